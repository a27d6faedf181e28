package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.base.Procedure;

/**
 * A supply function places values from the model into a context node.
 */
public interface SupplyFunction extends Procedure {
   
  /**
   * The controller that owns this supply function.
   */
  Controller getController();

  /**
   * Setting is possible only if there is no {@code ContextNode} for which this {@code SupplyFunction} is already set.
   */
  void setSuppliedNode(ContextNode suppliedNode);

  /**
   * Returns, if the given {@code ContextNode} is allowed to be set.
   */
  boolean canSetSuppliedNode(ContextNode suppliedNode);

  /**
   * Mandatory
   */
  ContextNode getSuppliedNode();

  /**
   * Check before reading, because the mandatory supplied node may still be unset.
   */
  boolean hasSuppliedNode();

}
