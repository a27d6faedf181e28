package com.sap.ide.metamodel.webdynpro.component.controller;

/**
 * The purpose of recursion nodes is to allow recursion in the tree structure of a given context.
 */
public interface ContextRecursionNode extends AbstractContextNode {
   
  /**
   * Sets the node whose structure is repeated at this point of the tree.
   */
  void setRepeatedNode(ContextNode repeatedNode);

  /**
   * Mandatory attribute
   */
  ContextNode getRepeatedNode();

  /**
   * Check before reading, because the mandatory repeated node may still be unset.
   */
  boolean hasRepeatedNode();

}
