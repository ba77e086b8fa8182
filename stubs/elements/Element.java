package elements;

/** Stands in for the element type of descriptors.Descriptor, from no served library; empty. */
public interface Element {
}
