/*
 * Wraps a variant Property in the CommonProperty interface, forwarding value, name and deletion to
 * the model object.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonPropertyProxy implements CommonProperty {

  private Property property;
                                        
  MMCommonPropertyProxy(Property prop){
    this.property = prop;
  }
    
  /**
   * A DeleteException from the model is rethrown as CommonDeleteException.
   */
  public void delete() throws CommonDeleteException {
    try {
      property.delete();
    } catch (DeleteException e) {
      throw new CommonDeleteException(e);
    }
  } 

  public String getValue(){
    return property.getValue();
  }

  /**
   * Passes value unchanged to the model property; this method does no checking.
   */
  public void setValue(String value){
    property.setValue(value);
  }
    
  public Property getProperty(){
    return property;
  }
  public String getName(){
    return property.getName();
  }
}
