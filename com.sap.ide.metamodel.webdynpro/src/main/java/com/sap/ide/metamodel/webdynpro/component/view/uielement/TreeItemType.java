/*
 * Marks a tree item as an AbstractTreeNodeType subtype that adds no members.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface TreeItemType extends AbstractTreeNodeType {

}
