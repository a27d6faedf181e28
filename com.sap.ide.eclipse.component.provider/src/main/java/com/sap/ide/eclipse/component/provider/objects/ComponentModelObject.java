package com.sap.ide.eclipse.component.provider.objects;

import com.tssap.selena.model.elements.UniqueName;

/**
 * ComponentModelObject is the base class for all Object wrappers.
 *
 */
public class ComponentModelObject implements IComponentModelObject {
  /**
   * Null only for the entry addAModel makes under a model's own name, so callers must allow for a
   * missing parent.
   */
  private UniqueName parentUin = null; // UniqueName of parent Element
  private Object object = null;

  public ComponentModelObject(UniqueName parentUin, Object object) {
    this.parentUin = parentUin;
    this.object = object;
  }

  public UniqueName getParentUin() {
    return parentUin;
  }
  
  public Object getObject() {
    return object;    
  }
  
  /**
   * Replaces the wrapped object in place, so every lookup of this entry sees the new value.
   */
  public void setObject(Object obj) {
    object = obj;  
  }

}
