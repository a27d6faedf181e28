/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a change of one element of a model.
 */
package com.tssap.selena.model.elements;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public interface ModelDeltaNode {

  /** The changed element as the model holds it now; null where it is gone. */
  Element getElement();

  UniqueName getElementUniqueName();

  /** The element's name before the change. */
  UniqueName getOriginalElementUniqueName();

  /** The changes of the element's children. */
  Enumeration changedChildren();

  boolean isChanged();

  boolean isDeleted();

  boolean isEmpty();

  boolean isNew();

  boolean isTotallyChanged();

  default Model getModel() {
    Element element = getElement();
    return element == null ? null : element.getModel();
  }

  default ModelDeltaNode[] getChildren() {
    List<?> children = Collections.list(changedChildren());
    return children.toArray(new ModelDeltaNode[children.size()]);
  }
}
