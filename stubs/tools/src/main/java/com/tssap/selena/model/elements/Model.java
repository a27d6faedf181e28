/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the root entity of a tree, with its providers.
 */
package com.tssap.selena.model.elements;

import com.tssap.selena.model.extension.ExtensionManager;

public interface Model extends Entity {

  Entity findEntity(UniqueName name);

  ExtensionManager getExtensionManager();
}
