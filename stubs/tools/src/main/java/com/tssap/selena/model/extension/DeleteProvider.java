/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): decides whether elements may be deleted, and deletes them.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;

public interface DeleteProvider {

  boolean isDeleteProviderApplicable(Element element);

  boolean canDelete(Element element);

  void delete(Element element);

  boolean isDeleted(Element element);
}
