/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): told when models are created and removed.
 */
package com.tssap.selena.model.elements;

public interface ModelAccessListener {

  void modelCreated(ModelAccessEvent event);

  void modelRemoved(ModelAccessEvent event);
}
