/*
 * Implementations keep whatever they need from the two neighbour lists.
 */
package app.shapes;

import java.util.List;

/** A piece of a shape layer, told which contents come before and after it. */
public interface Content {
  void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
