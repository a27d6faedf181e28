package com.sap.ide.eclipse.component.provider.objects;

import com.tssap.selena.model.elements.UniqueName;

/**
 * IComponentModelObject is a wrapper interface for all Component Objects.
 * 
 * 
 */
public interface IComponentModelObject {

  /**
   * Null for a model's own entry, which has no parent.
   */
  public UniqueName getParentUin();
  
  /**
   * @return the object which is linked to the element. 
   *         Can be an IDevelopmentComponentNode, IProject...
   */
  public Object getObject();

  /**
   * Changes the entry that every later lookup through the map returns.
   */
  public void setObject(Object obj);
}
