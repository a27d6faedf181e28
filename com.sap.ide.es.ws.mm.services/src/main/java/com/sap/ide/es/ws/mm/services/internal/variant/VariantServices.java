package com.sap.ide.es.ws.mm.services.internal.variant;

import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.es.ws.mm.services.external.services.CommonVariant;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.ConsumerConfigurationServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Static helpers for reading and changing variants and their service endpoint interface feature
 * set.
 */
public class VariantServices {

	/**
	 * Retrieves the OperationFeatureSet corresponding to the Function given.
	 * 
	 * @param variant The variant from which we want to obtain the OperationFeatureSet
	 * @param function The function we want to get the OperationFeatureSet for
	 * @return OperationFeatureSet corresponding to the Function or <code>null</code>
	 *         if none was found.
	 */
	public static OperationFeatureSet getOperationFeatureSet( Variant variant, Function function ) {
    	// Matches by exact, case-sensitive operation name and returns the first match; null when
    	// none matches or the array is empty.
    	OperationFeatureSet[] operationFeatureSets = variant.getOperationFeatureSets();
    	for(int i=0;i<operationFeatureSets.length;i++){
    		if( operationFeatureSets[i].getOperationName().equals( function.getName() ) ) {
    			return operationFeatureSets[i];
    		}
    	}
    	return null;		
	}
	

	
	/**
	 * Creates an operation feature set in the DtVariant.
	 * 
	 * @param variant The variant to be used.
	 * @param nameWithSignature The signature of the method being added, useful to calculate
	 *                  the name of the operation feature set. 
	 */
	public static void createOperationFeatureSet(DtVariant variant, String nameWithSignature ) {
		// If the variant has no interface description or no SOAP application is found for it,
		// nothing is created and no error is raised.
		InterfaceDescription collection = VariantServices.getInterfaceDescription( variant );
		SOAPApplicationDt soapApp = ServiceServiceFactory.getSOAPApplicationDt( collection );
		if( soapApp != null ){
			CommonDtVariant common = MMCommonEntityFactory.createCommonDtVariant( variant );
			soapApp.createMethodInDtVariant(common, nameWithSignature );
		}
	}

	
	
    public static String getValueOf( CommonVariant variant, String xCoreFeatureName, String xCoreName ) {
    	// Returns null when the feature is absent, "" when it exists but no property name is
    	// given, else the property value or null.
    	CommonFeature feature =  variant.
                                    getServiceEndpointInterfaceFeatureSet().
                                    getFeature( xCoreFeatureName );
        if( feature == null ){
        	return null;
        }
        if( xCoreName == null ){
    		// An empty string, not null, signals the feature is present, so callers can tell a
    		// configured aspect from a missing one.
    		return ""; // in order to know we are using this config aspect
        }
        CommonProperty property = feature.getProperty( xCoreName );
        if( property != null ){
        	return property.getValue();
        }else{
        	return null;
        }
    }
    

    /**
     * True if the given variant can be deleted.
     */
    public static boolean canDeleteRtVariant(RtVariant aVariant) {
    	// Always true; deletion is never refused by this check.
    	return true;
    }

    /**
     * Deletes the given runtime variant.
     */
   public static void deleteRtVariant(RtVariant aVariant) {
       try{
           aVariant.delete();
       }catch( DeleteException e ){
           // The DeleteException is dropped and the reported class is
           // ConsumerConfigurationServiceFactory, not this class.
           throw new MMServiceException( ConsumerConfigurationServiceFactory.class,
                                         "deleteRtVariant",
                                         "id value not supported" );
       }
   }

   
   /**
    * Sets a new value in the given variant
    * @param variant The variant to set this value to
    * @param xCoreFeatureName The feature within the variant
    * @param xCoreName The property to set
    * @param xCoreValue The value of the property
    */ 
   public static void setValueOf( Variant variant, String xCoreFeatureName, String xCoreName, String xCoreValue ){
       // Feature and property are created on demand, so setting a value also configures a
       // previously unused aspect.
       Feature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature( xCoreFeatureName );
       try{
           if( feature == null ) {
               feature = variant.getServiceEndpointInterfaceFeatureSet().createFeature( xCoreFeatureName );
           }
           Property property = feature.getProperty( xCoreName );
           if( property == null ){
               property = feature.createProperty( xCoreName );
           }
           // Overwrites any existing value of the property.
           property.setValue( xCoreValue );
       }catch( CreateException e ){
           throw new MMServiceException( WebServiceRtVariantServices.class, "setValueOf", "could not create DO", e );
       }
   }
   
    /**
    * Creates a configuration feature in the given variant
    * @param variant The variant to set this value to
    * @param xCoreFeatureName The feature within the variant
    */ 
    public static void createFeature( Variant variant, String xCoreFeatureName ){
        // Idempotent: an existing feature with this name is left untouched.
        Feature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature( xCoreFeatureName );
        try{
            if( feature == null ) {
                feature = variant.getServiceEndpointInterfaceFeatureSet().createFeature( xCoreFeatureName );
            }
        }catch( CreateException e ){
            throw new MMServiceException( WebServiceRtVariantServices.class, "createFeature", "could not create DO", e );
        }
    }
    
    /**
     * Removes a feature from the given variant
     * @param variant Variant to modify
     * @param xCoreFeatureName Name of the feature to remove
     */
    public static void removeFeature( Variant variant, String xCoreFeatureName ){
        Feature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature( xCoreFeatureName );
        try{
            // Removing a feature that does not exist is a no-op.
            if( feature != null ){
                feature.delete();
            }
        }catch( DeleteException e ){
            throw new MMServiceException( WebServiceRtVariantServices.class, "removeFeature", "could not delete DO", e );
        }
    }

    /**
     * Retrieves the interface description the given variant belongs to.
     * @param variant Design time or runtime variant
     * @return The interface description or <code>null</code> if there is none
     */
    public static InterfaceDescription getInterfaceDescription(Variant variant) {
        // A design time variant hangs directly under its interface description; a runtime variant
        // is resolved through its design time variant.
        if( variant instanceof DtVariant ){
            DtVariant dtVariant = ( (DtVariant) variant );
            if( dtVariant.getParent() instanceof InterfaceDescription ){
                return (InterfaceDescription) dtVariant.getParent();
            }
            return null;
        } else if( variant instanceof RtVariant ){
            RtVariant rtVariant = ( (RtVariant) variant );
            // Assumes every runtime variant has a design time variant; a null one would throw
            // here.
            if( rtVariant.getDtVariant().getParent() instanceof InterfaceDescription ){
                return (InterfaceDescription) rtVariant.getDtVariant().getParent();
            }
            return null;
        }
        // Any other Variant subtype yields null.
        return null;
    }

    
    /**
     * Retrieves the original name of the function corresponding to an operation in the
     * variant given.
     * @param variant Variant to query data from
     * @param operationFeatureSet Feature set for the variant corresponding to the operation
     * @return Original name of the function or <code>null</code> if not found
     */
    public static String getFunctionOriginalName( Variant variant, OperationFeatureSet operationFeatureSet ) {
        InterfaceDescription collection = VariantServices.getInterfaceDescription( variant );
        if( collection != null ){
        	// Function is looked up by the operation name of the feature set; null when no
        	// interface description or function is found.
        	Function function = collection.getFunction( operationFeatureSet.getOperationName() );
        	if(function != null){
        		return function.getOriginalName();
        	}else{
        		return null;
        	}
        }
        return null;
    }

    /**
     * Retrieves the mapped name of the function corresponding to an operation in the
     * variant given.
     * @param variant Variant to query data from
     * @param operationFeatureSet Feature set for the variant corresponding to the operation
     * @return Mapped name of the function or <code>null</code> if not found
     */
    public static String getFunctionNameMappedTo(Variant variant, OperationFeatureSet operationFeatureSet) {
        InterfaceDescription collection = VariantServices.getInterfaceDescription( variant );
        if( collection != null ){
        	// Same lookup as getFunctionOriginalName, returning the name the function is mapped
        	// to.
        	Function function = collection.getFunction( operationFeatureSet.getOperationName() );
        	if(function != null){
        		return function.getNameMappedTo();
        	}else{
        		return null;
        	}
        }
        return null;
    }

    /**
     * Whether the function corresponding to the operation is exposed or not
     * @param variant Variant to query data from
     * @param operationFeatureSet Feature set for the variant corresponding to the operation
     * @return Whether the function is exposed or not
     */
    public static boolean getFunctionIsExposed(Variant variant, OperationFeatureSet operationFeatureSet) {
        InterfaceDescription collection = VariantServices.getInterfaceDescription( variant );
        if( collection != null ){
        	// A missing interface description or function counts as not exposed.
        	Function function = collection.getFunction( operationFeatureSet.getOperationName() );
        	if(function != null){
        		return function.getIsExposed();
        	}else{
        		return false;
        	}
        }
        return false;
    }

    
}
