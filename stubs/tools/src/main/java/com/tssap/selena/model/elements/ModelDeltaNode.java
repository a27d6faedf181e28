/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a change of one element of a model.
 */
package com.tssap.selena.model.elements;

public interface ModelDeltaNode {

  Model getModel();

  ModelDeltaNode[] getChildren();
}
