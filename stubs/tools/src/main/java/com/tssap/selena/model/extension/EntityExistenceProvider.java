/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): decides whether elements exist, and creates and deletes them.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;

public interface EntityExistenceProvider extends DeleteProvider {

  boolean exists(UniqueName name);

  boolean isDeleteProviderApplicable(Element element);

  boolean canDelete(Element element);

  void delete(Element element);

  boolean isDeleted(Element element);

  boolean canCreateUniqueName(Entity parent, String shapeType, Entity template);

  UniqueName createUniqueName(Entity parent, String shapeType, Entity template);
}
