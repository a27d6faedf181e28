package com.sap.ide.es.ws.mm.libs.variant;

/**
 * A variant operation feature set is a feature set which is related to an operation.
 * 
 * Additional to a feature set, this element contains the name of the related operation.
 */
public interface OperationFeatureSet extends FeatureSet {

  /**
   * Set the operation name of the related operation.
   * 
   * @param operationName the operation name of the related operation.
   */
  public void setOperationName(String operationName);

  /**
   * Get the operation name of the related operation.
   * 
   * @return the operation name of the related operation.
   */
  public String getOperationName();
}
