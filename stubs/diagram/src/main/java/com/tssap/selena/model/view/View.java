/*
 * Stand-in for the maker's model framework (com.tssap.selena): an open view of a diagram.
 */
package com.tssap.selena.model.view;

import com.tssap.selena.model.elements.ReferenceCollection;

public interface View {

  ReferenceCollection getReferenceCollection();

  /** Closes the view. */
  void dispose();
}
