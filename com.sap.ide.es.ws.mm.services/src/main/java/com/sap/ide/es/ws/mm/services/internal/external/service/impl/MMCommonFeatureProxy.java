/*
 * Wraps a variant Feature in the CommonFeature interface. Features nest: a feature holds child
 * features and properties. This proxy forwards lookups, counts and creation to the wrapped feature
 * and wraps each result in a new MMCommonFeatureProxy or MMCommonPropertyProxy. Library create and
 * delete exceptions are rethrown as their Common counterparts.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonFeatureProxy implements CommonFeature {

  private Feature feature;
    
  MMCommonFeatureProxy(Feature feature){
    this.feature = feature;
  }
    
  /**
   * Creation goes through MMCommonEntityFactory, so a null child from the library comes back as
   * null instead of a proxy around null.
   */
  public CommonFeature createFeature(String featureName) throws CommonCreateException{
    try {
      return MMCommonEntityFactory.createCommonFeature(feature.createFeature(featureName));
    } catch (CreateException e) {
      throw new CommonCreateException(e);
    }
  }
  
  public CommonProperty createProperty(String propertyName) throws CommonCreateException{
    try {
      return MMCommonEntityFactory.createCommonProperty(feature.createProperty(propertyName));
    } catch (CreateException e) {
      throw new CommonCreateException(e);
    }
  }

  /**
   * Deletes the wrapped feature in the model and converts a DeleteException into a
   * CommonDeleteException built from it.
   */
  public void delete() throws CommonDeleteException{
    try {
      feature.delete();
    } catch (DeleteException e) {
      throw new CommonDeleteException(e);
    }
  }
  
  /**
   * An unknown name gives null, not a proxy around null.
   */
  public CommonFeature getFeature(String featureName){
    Feature esdFeature = feature.getFeature(featureName);
    MMCommonFeatureProxy commonFeature = null;
    if(esdFeature != null){
      commonFeature = new MMCommonFeatureProxy(esdFeature);
    }
    return commonFeature;
  }
  
  public int getFeatureCount(){
    return feature.getFeatureCount();
  }
  
  /**
   * The local array named feature shadows the field from its declaration on. The field is read
   * first to get the children, and the later uses of feature refer to the result array.
   */
  public CommonFeature[] getFeatures(){
    Feature[] feat = feature.getFeatures();
    CommonFeature[] feature = new CommonFeature[feat.length];
    for(int ii=0;ii<feature.length;ii++){
      feature[ii] = new MMCommonFeatureProxy(feat[ii]);
    }
    return feature;
  }
  
  public CommonProperty[] getProperties(){
    Property[] prop = feature.getProperties();
    CommonProperty[] property = new CommonProperty[prop.length];
    for(int ii=0;ii<property.length;ii++){
      property[ii] = new MMCommonPropertyProxy(prop[ii]);
    }
    return property;
  }
  
  public CommonProperty getProperty(String propertyName){
    Property property = feature.getProperty(propertyName);
    MMCommonPropertyProxy commonProperty = null;
    if(property != null){
      commonProperty = new MMCommonPropertyProxy(property);
    }
    return commonProperty;
  }
  
  public int getPropertyCount(){
    return feature.getPropertyCount();
  }
  
  public boolean hasFeature(String featureName){
    return feature.hasFeature(featureName);
  }
  
  public boolean hasProperty(String propertyName){
    return feature.hasProperty(propertyName);
  }
  
  /**
   * This overload takes no argument and returns the raw model object, unlike getFeature(String),
   * which looks up a child and wraps it.
   */
  public Feature getFeature(){
    return feature;
  }
  
  public String getName(){
    return feature.getName();
  }
  
}
