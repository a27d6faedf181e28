package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A variant feature element.
 * 
 * The feature element contains member features and member properties.
 * By this structure the availability of features can be described.
 * Additionaly values of features (variant properties) can be described.
 */
public interface Feature extends WebServicesObject {

  /**
   * Create a member element <em>feature</em> with the given owned element <em>id</em>.
   * 
   * @param id id of the feature.
   * @return the new member element <em>feature</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public Feature createFeature(String id) throws CreateException;

  /**
   * Check the existence of a member feature with the given id.
   * 
   * @param id the member element <em>feature</em> for check of existence.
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
   * Get a member element with its id.
   * 
   * @param id the member element <em>feature</em> to retrieve
   * @return the member element <em>feature</em> with this id.
   */
  public Feature getFeature(String id);

  /**
   * Get all member elements <em>feature</em>.
   * 
   * @return an array of all member elements of <em>feature</em>.
   */
  public Feature[] getFeatures();

  /**
   * Create a member element <em>property</em> with the given owned element <em>id</em>.
   * 
   * @param id id of the property.
   * @return the new member element <em>property</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public Property createProperty(String id) throws CreateException;

  /**
   * Check the existence of a member element <em>property</em> with the given id.
   * 
   * @param id the member element <em>property</em> for check of existence.
   * @return <em>true</em>: the member element exists with this id.
   *         <em>false</em>: the member element doesn't exist with this id.
   */
  public boolean hasProperty(String id);

  /**
   * Get the count of member elements <em>property</em>.
   * 
   * @return the count of member elements of <em>property</em>.
   */
  public int getPropertyCount();

  /**
   * Get a member element with its id.
   * 
   * @param id the member element <em>property</em> to retrieve
   * @return the member element <em>property</em> with this id.
   */
  public Property getProperty(String id);

  /**
   * Get all member elements <em>property</em>.
   * 
   * @return an array of all member elements <em>property</em>.
   */
  public Property[] getProperties();
}
