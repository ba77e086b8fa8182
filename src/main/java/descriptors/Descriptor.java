/*
 * Contract describing a type through its Class, its Element array and a parent Descriptor.
 */
package descriptors;

import elements.Element;

public interface Descriptor {

    public Class<?> getType();

    public Element[] getElements();

    public Descriptor getParent();
}
