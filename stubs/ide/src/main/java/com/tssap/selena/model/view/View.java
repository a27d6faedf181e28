/*
 * Stand-in for the maker's tree/data model framework: a view shown on the elements of one model.
 */
package com.tssap.selena.model.view;

import com.tssap.selena.model.elements.UniqueName;

public class View {

  private final UniqueName modelName;
  private final Object referenceCollection;

  /** Creates the view and registers it with the view manager of its model. */
  public View(UniqueName modelName, Object referenceCollection) {
    this.modelName = modelName;
    this.referenceCollection = referenceCollection;
    ViewAccess.getViewManager(modelName).add(this);
  }

  public Object getReferenceCollection() {
    return referenceCollection;
  }

  /** Shows the model's current contents again; a view that displays them overrides this. */
  public void update() {
  }

  public void dispose() {
    ViewAccess.getViewManager(modelName).remove(this);
  }
}
