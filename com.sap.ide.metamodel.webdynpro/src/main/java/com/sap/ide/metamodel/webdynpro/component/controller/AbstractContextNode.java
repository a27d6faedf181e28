package com.sap.ide.metamodel.webdynpro.component.controller;

/**
 * A common superinterface of {@code ContextNode} and {@code ContextRecursionNode}.
 */
public interface AbstractContextNode extends ContextElement {
   
  ContextNode getParentNode();

}
