package com.sap.ide.es.ws.soapapp.internal;

import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;

/**
 * Defines behaviour for the server implementation types.
 * 
 *  
 */
public interface SOAPApplicationDt {

	/** 
	 * Defines the variant feature set possible options.
	 */
	public FeatureDt[] getVariantFeatures();
	
	/** 
	 * Defines the operation feature set possible options.
	 */
	public FeatureDt[] getOperationFeatures();

	/** 
	 * Returns the technological type name.
	 */
	public String getName();
	
	/** 
	 * Returns the technical type.
	 */	
	public String getType();
	
	/** 
	 * Returns the description for the technological type.
	 */
	public String getDescription();
	
	/** 
	 * Returns the implemented templates.
	 */
	public String[] getTemplateNames();

	/** 
	 * Defines the descriptions to the templates.
	 */
	public String getDescriptionForTemplate(String templateName);
	
	/** 
	 * Defines the DT Variant creation step.
	 */
	public CommonDtVariant createDtVariant(CommonDtVariantContainer parent, String name, String version);

	/** 
	 * Defines the method implementation in the DT Variant.
	 */
	public CommonOperationFeatureSet createMethodInDtVariant(CommonDtVariant variant, String methodName);
	
	/** 
	 * Returns the used accessURL to address a operation signature.
	 */
	public String getAccessUrlName(String methodName, String templateName);
		
	/**
	 * Certifies the DtVariant configuration data.
	 * 
	 * @param dtVariant - instance which should be checked for errors
	 * 
	 * @exception InvalidSAConfigurationException is thrown when invalid configuration 
	 * is found.
	 */	
	public void checkDtVariant(DtVariant dtVariant) throws InvalidSAConfigurationException;
}
