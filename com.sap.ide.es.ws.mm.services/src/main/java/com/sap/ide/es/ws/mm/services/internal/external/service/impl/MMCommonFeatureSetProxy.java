/*
 * Wraps a FeatureSet in the CommonFeatureSet interface, forwarding lookup, count, creation and
 * deletion to it. Returned features are wrapped in MMCommonFeatureProxy objects, and
 * MMCommonOperationFeatureSetProxy builds on this class for operation feature sets.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.FeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeatureSet;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonFeatureSetProxy implements CommonFeatureSet {

  private FeatureSet featureSet;
    
  MMCommonFeatureSetProxy(FeatureSet featureSet){
    this.featureSet = featureSet;
  }
    
  /**
   * A null feature from the library stays null through MMCommonEntityFactory, and CreateException
   * becomes CommonCreateException.
   */
  public CommonFeature createFeature(String featureName) throws CommonCreateException{
    try {
      return MMCommonEntityFactory.createCommonFeature(featureSet.createFeature(featureName));
    } catch (CreateException e) {
      throw new CommonCreateException(e);
    }
  }

  public void delete() throws CommonDeleteException{
    try {
      featureSet.delete();
    } catch (DeleteException e) {
      throw new CommonDeleteException(e);
    }
  }
  
  /**
   * Returns null for an unknown name instead of a proxy around null.
   */
  public CommonFeature getFeature(String featureName){
    Feature feature = featureSet.getFeature(featureName);
    MMCommonFeatureProxy commonFeature = null;
    if(feature != null){
      commonFeature = new MMCommonFeatureProxy(feature);
    }
    return commonFeature;
  }
  
  public int getFeatureCount(){
    return featureSet.getFeatureCount();
  }
  
  /**
   * One new proxy per model feature, with the same length and order as the model array.
   */
  public CommonFeature[] getFeatures(){
    Feature[] feat = featureSet.getFeatures();
    CommonFeature[] feature = new CommonFeature[feat.length];
    for(int ii=0;ii<feature.length;ii++){
      feature[ii] = new MMCommonFeatureProxy(feat[ii]);
    }
    return feature;
  }
  
  public boolean hasFeature(String featureName){
    return featureSet.hasFeature(featureName);
  }
  
  /**
   * Gives the raw model object to callers that need the metamodel API directly.
   */
  public FeatureSet getFeatureSet(){
    return featureSet;
  }
}
