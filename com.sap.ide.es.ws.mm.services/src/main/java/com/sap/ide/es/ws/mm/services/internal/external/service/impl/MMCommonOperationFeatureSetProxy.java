/*
 * Extends the feature-set proxy with operation-name access for an OperationFeatureSet, keeping a
 * typed reference so no cast is needed.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonOperationFeatureSetProxy extends MMCommonFeatureSetProxy implements CommonOperationFeatureSet {

  private OperationFeatureSet operationFeatureSet;
  
    MMCommonOperationFeatureSetProxy(OperationFeatureSet opFSet){
      super(opFSet);
      operationFeatureSet = opFSet;
    }
    
  /**
   * Overrides the inherited delete but calls it on the same object the superclass field holds, so
   * the effect matches the superclass version.
   */
  public void delete() throws CommonDeleteException{
    try {
      operationFeatureSet.delete();
    } catch (DeleteException e) {
      throw new CommonDeleteException(e);
    }    
  }

  public String getOperationName(){
    return operationFeatureSet.getOperationName();
  }

  /**
   * Writes straight through to the model object; nothing checks value here.
   */
  public void setOperationName(String value){
    operationFeatureSet.setOperationName(value);    
  }
  
  public OperationFeatureSet getOperationFeatureSet(){
    return operationFeatureSet;
  }

  public String getName(){
    return operationFeatureSet.getName();
  }
}
