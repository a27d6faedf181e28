/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives the names of the children of an entity.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;

public interface ChildrenProvider {

  boolean isChildrenProviderApplicable(Entity entity);

  UniqueNameEnumeration children(Entity entity);
}
