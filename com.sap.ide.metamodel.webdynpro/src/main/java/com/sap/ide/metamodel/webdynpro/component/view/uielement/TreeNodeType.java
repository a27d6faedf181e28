/*
 * Marks a tree node as an AbstractTreeNodeType subtype that adds no members.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface TreeNodeType extends AbstractTreeNodeType {

}
