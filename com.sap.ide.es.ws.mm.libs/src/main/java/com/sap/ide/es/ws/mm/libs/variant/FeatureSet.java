package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A feature set.
 * 
 * The feature set contains an array of variant features.
 */
public interface FeatureSet extends WebServicesObject {

  /**
   * Create a member element <em>feature</em> with the given id.
   * 
   * @param id the id of the feature.
   * @return the new <em>feature</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public Feature createFeature(String id) throws CreateException;

  /**
   * Check the existence of a member element <em>feature</em> with the given id.
   * 
   * @param id the id of the <em>feature</em> for check of existence.
   * @return <em>true</em>: the member element exists with this id.
   *         <em>false</em>: the member element doesn't exist with this id.
   */
  public boolean hasFeature(String id);

  /**
   * Get the count of member elements <em>feature</em>.
   * 
   * @return the count of member elements <em>feature</em>.
   */
  public int getFeatureCount();

  /**
   * Get a member element <em>feature</em> with its id.
   * 
   * @param id the id of the <em>feature</em> to retrieve.
   * @return the member element with this id.
   */
  public Feature getFeature(String id);

  /**
   * Get all member elements <em>feature</em>.
   * 
   * @return an array of all member elements of <em>feature</em>.
   */
  public Feature[] getFeatures();
}
