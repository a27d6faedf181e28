/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives the name of the parent of an element.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;

public interface ParentProvider {

  UniqueName getParentUniqueName(Element element);
}
