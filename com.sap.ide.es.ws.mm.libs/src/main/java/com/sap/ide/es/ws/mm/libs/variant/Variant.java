package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A variant consists of operation feature sets and a service endpoint interface feature set.
 */
public interface Variant extends WebServicesObject {

  /**
   * Create a member <em>operationFeatureSet</em> with the given owned element <em>operationId</em>.
   * 
   * @param operationId id of the operation, which is related to the <em>operationFeatureSet</em>
   * @return the new member <em>operationFeatureSet</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public OperationFeatureSet createOperationFeatureSet(String operationId) throws CreateException;

  /**
   * Check the existence of a member <em>operationFeatureSet</em> with the given id.
   * 
   * @param operationId the member element <em>operationFeatureSet</em> for check of existence.
   * @return <em>true</em>: the member element exists with this id.
   *         <em>false</em>: the member element doesn't exist with this id.
   */
  public boolean hasOperationFeatureSet(String operationId);

  /**
   * Get the count of member elements <em>operationFeatureSet</em>.
   * 
   * @return the count of member elements <em>operationFeatureSet</em>.
   */
  public int getOperationFeatureSetCount();

  /**
   * Get a member <em>operationFeatureSet</em> with the given id.
   * 
   * @param operationId the member element <em>operationFeatureSet</em> to retrieve.
   * @return the member element <em>operationFeatureSet</em> with this id.
   */
  public OperationFeatureSet getOperationFeatureSet(String operationId);

  /**
   * Get all member elements <em>operationFeatureSet</em>.
   * 
   * @return an array of all member elements of <em>operationFeatureSet</em>.
   */
  public OperationFeatureSet[] getOperationFeatureSets();

  /**
   * Create a member <em>serviceEndpointInterfaceFeatureSet</em> with a default id.
   * 
   * @return the new member <em>serviceEndpointInterfaceFeatureSet</em> with the default id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public ServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet() throws CreateException;

  /**
   * Create a member <em>serviceEndpointInterfaceFeatureSet</em> with the given id.
   * 
   * @param uuid id of the <em>serviceEndpointInterfaceFeatureSet</em>.
   * @return the new member <em>serviceEndpointInterfaceFeatureSet</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public ServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet(String uuid) throws CreateException;

  /**
   * Check the existence of a member <em>serviceEndpointInterfaceFeatureSet</em>.
   * 
   * @return <em>true</em> : exists a <em>serviceEndpointInterfaceFeatureSet</em>.
   *         <em>false</em> : a <em>serviceEndpointInterfaceFeatureSet</em> doesn't exist.
   */
  public boolean hasServiceEndpointInterfaceFeatureSet();

  /**
   * Get the member <em>serviceEndpointInterfaceFeatureSet</em>.
   * 
   * @return the member <em>serviceEndpointInterfaceFeatureSet</em>.
   */
  public ServiceEndpointInterfaceFeatureSet getServiceEndpointInterfaceFeatureSet();
}
