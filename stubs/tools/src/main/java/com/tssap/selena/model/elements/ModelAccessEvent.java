/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the model that was created or removed.
 */
package com.tssap.selena.model.elements;

public class ModelAccessEvent {

  private final Model model;

  public ModelAccessEvent(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }
}
