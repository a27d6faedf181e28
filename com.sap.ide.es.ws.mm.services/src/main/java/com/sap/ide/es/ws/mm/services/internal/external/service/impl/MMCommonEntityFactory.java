/*
 * Turns metamodel objects into their Common proxy wrappers, one create method per metamodel type.
 * Each single-object method returns null for a null input instead of wrapping it, and the proxies
 * rely on this when they forward the results of model create calls. The proxy constructors shown
 * here, apart from the container's, are package-private, so outside code reaches them through
 * these methods. Each call builds a new proxy, so two calls on the same model object give two
 * distinct wrappers.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.FeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.es.ws.mm.services.external.services.CommonRtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonUDDITModelPublication;
import com.sap.ide.es.ws.mm.services.external.services.CommonVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;

public class MMCommonEntityFactory {
    
    /**
     * The container proxy's constructor is public, but going through here adds the null guard.
     */
    public static CommonDtVariantContainer createCommonDtVariantContainer(InterfaceDescription interfaceDescription) {
        MMCommonDtVariantContainerProxy commonDtVariantContainer = null;
        if (interfaceDescription != null) {
          commonDtVariantContainer = new MMCommonDtVariantContainerProxy(interfaceDescription);
        }
        return commonDtVariantContainer;
      }
    
    /**
     * Design-time variants get the subtype proxy, which also passes the object to
     * MMCommonVariantProxy.
     */
    public static CommonDtVariant createCommonDtVariant(DtVariant dtVariant){
      MMCommonDtVariantProxy commonDtVariant = null;
        if (dtVariant != null) {
          commonDtVariant = new MMCommonDtVariantProxy(dtVariant);
        }
      return commonDtVariant;
    }

    /**
     * Converts element by element through createCommonDtVariant, so a null entry stays null at the
     * same index. The array itself must be non-null because its length is read first, and an empty
     * array gives an empty result.
     */
    public static CommonDtVariant[] createCommonDtVariants(DtVariant[] dtVariants){
      CommonDtVariant[] commonDtVariants = new CommonDtVariant[dtVariants.length];
      for (int ii = 0; ii < commonDtVariants.length; ii++) {
        commonDtVariants[ii] = createCommonDtVariant(dtVariants[ii]);
      }
      return commonDtVariants;
    }

    public static CommonRtVariant createCommonRtVariant(RtVariant rtVariant){
      MMCommonRtVariantProxy commonRtVariant = null;
        if (rtVariant != null) {
          commonRtVariant = new MMCommonRtVariantProxy(rtVariant);
        }
      return commonRtVariant;
    }

    /**
     * Wraps in the base proxy class even when the variant is a DtVariant or RtVariant, so the
     * result offers none of their specific methods. Use the dedicated methods when the concrete
     * kind is known.
     */
    public static CommonVariant createCommonVariant(Variant variant){
      MMCommonVariantProxy commonVariant = null;
        if (variant != null) {
          commonVariant = new MMCommonVariantProxy(variant);
        }
      return commonVariant;
    }
    
    public static CommonFeature createCommonFeature(Feature feature){
      MMCommonFeatureProxy commonFeature = null;
        if (feature != null) {
          commonFeature = new MMCommonFeatureProxy(feature);
        }
      return commonFeature;
    }

    public static CommonFeatureSet createCommonFeatureSet(FeatureSet featureSet){
      MMCommonFeatureSetProxy commonFeatureSet = null;
        if (featureSet != null) {
          commonFeatureSet = new MMCommonFeatureSetProxy(featureSet);
        }
      return commonFeatureSet;
    }

    /**
     * The returned proxy also hands the set to its MMCommonFeatureSetProxy base, so it answers
     * both feature-set and operation-name queries.
     */
    public static CommonOperationFeatureSet createCommonOperationFeatureSet(OperationFeatureSet opFeatureSet){
      MMCommonOperationFeatureSetProxy commonOpFeatureSet = null;
        if (opFeatureSet != null) {
          commonOpFeatureSet = new MMCommonOperationFeatureSetProxy(opFeatureSet);
        }
      return commonOpFeatureSet;
    }

    public static CommonProperty createCommonProperty(Property property){
      MMCommonPropertyProxy commonProperty = null;
        if (property != null) {
          commonProperty = new MMCommonPropertyProxy(property);
        }
      return commonProperty;
    }
    
    public static CommonServiceEndpointInterfaceFeatureSet createCommonServiceEndpointInterfaceFeatureSet(
        ServiceEndpointInterfaceFeatureSet sEIFeatureSet){
      MMCommonServiceEndpointInterfaceFeatureSetProxy commonsEIFeatureSet = null;
        if (sEIFeatureSet != null) {
          commonsEIFeatureSet = new MMCommonServiceEndpointInterfaceFeatureSetProxy(sEIFeatureSet);
        }
      return commonsEIFeatureSet;
    }

    /**
     * MMCommonDtVariantProxy.getUDDITModelPublication builds this proxy directly with its own null
     * check instead of calling here.
     */
    public static CommonUDDITModelPublication createCommonUDDITModelPublication(UDDITModelPublication uddiTModelPub){
      MMCommonUDDITModelPublicationProxy commonUDDITModelPub = null;
        if (uddiTModelPub != null) {
          commonUDDITModelPub = new MMCommonUDDITModelPublicationProxy(uddiTModelPub);
        }
      return commonUDDITModelPub;
    }
    
    public static CommonWebService createCommonWebService(WebService webService) {
      MMCommonWebServiceProxy commonWebService = null;
        if (webService != null) {
            commonWebService = new MMCommonWebServiceProxy(webService);
        }
      return commonWebService;
    }
    
}
