package com.sap.ide.es.ws.soapapp.internal;

import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.es.ws.mm.services.external.services.CommonServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonVariant;
import com.sap.ide.es.ws.soapapp.internal.ejb.EnumImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.EnumValueImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.FeatureDtImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.PropertyDtImpl;
import com.sap.ide.es.ws.soapapp.internal.text.Texts;

import java.util.Vector;

public abstract class BaseSOAPApplicationDt implements SOAPApplicationDt, FeatureConstants {
	
	protected static final String SECURITY_NO = "No security";
	protected static final String SECURITY_BASIC = "Basic security";
	protected static final String SECURITY_STRONG = "Strong security";
	
	protected static final String EN = "en";	
	protected static final String TRUE = "true";
	protected static final String FALSE = "false";
		
	/**
	 * The configuration template names.
	 */
	private String defConfigurationNames[] = new String[] { SECURITY_NO, SECURITY_BASIC, SECURITY_STRONG };
	
	
	protected FeatureDt[] variantFeatureList;
	protected FeatureDt[] operationFeatureList;
	
	/**
	 * This Method returns the dt variant feature.
	 * @return variantFeatureList
	 */
	public FeatureDt[] getVariantFeatures() {
		return variantFeatureList;
	}
	
	/**
	 * This Method returns the dt operation feature.
	 * @return operationFeatureList
	 */
	public FeatureDt[] getOperationFeatures() {
		return operationFeatureList;
	}
	
	/**
	 * This Method to be called for initialized the dt variant and operation features.
	 */
	public void initialize() {
		initializeVariantFeatures();
		initializeOperationFeatures();
	}

	/**
	 * Initializes the deployment time variant features with their properties and possible values.
	 */  
	private void initializeVariantFeatures() {				
		
		// initialize the variant properties with their EnumValues
		PropertyDt[] authenticationProperties = new PropertyDtImpl[1];
		
		// properties with their enum value in language EN
		Vector<EnumValueImpl> authenticationValues = new Vector<EnumValueImpl>();
        authenticationValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.authNo"), EN, "None"));
        authenticationValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.authBasic"), EN, "Basic"));
        authenticationValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.authStrong"), EN, "Strong"));
        Enum authenticationEnum = new EnumImpl(authenticationValues);
        authenticationProperties[0] = new PropertyDtImpl("AuthenticationLevel", "AuthenticationLevel", Texts.getString("BaseSOAPApplicationDt.selectAuthLevel"), EN, true, true, "None", authenticationEnum);
 
        PropertyDt[] authorizationProperties = new PropertyDtImpl[0];
        
        PropertyDt[] transportProperties = new PropertyDtImpl[1];
        
        Vector<EnumValueImpl> transportValues = new Vector<EnumValueImpl>();
        transportValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.no"), EN, "No"));
        transportValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.transportGuaranteeBoth"), EN, "Both"));        
        Enum transportEnum = new EnumImpl(transportValues);
        transportProperties[0] = new PropertyDtImpl("Level", "Level", Texts.getString("BaseSOAPApplicationDt.selectTransportGuaranteeLevel"), EN, true, true, "No", transportEnum);
        
        PropertyDt[] messageIdProperties = new PropertyDtImpl[0];

        PropertyDt[] sessionProperties = new PropertyDtImpl[0];

        // the variants properties
		variantFeatureList = new FeatureDtImpl[6];
		String name = Texts.getString("BaseSOAPApplicationDt.session");		
		FeatureDt sessionFeature = new FeatureDtImpl(
			"http://www.sap.com/webas/630/soap/features/session/",
			name, name, 
			EN,
			false,
			sessionProperties);        
		name = Texts.getString("BaseSOAPApplicationDt.authentication");
		FeatureDt authenticationFeature = new FeatureDtImpl(
			"http://www.sap.com/webas/630/soap/features/authentication",
			name, name,
			EN,
			true,
			authenticationProperties);
		name = Texts.getString("BaseSOAPApplicationDt.authorization");		
		FeatureDt authorizationFeature = new FeatureDtImpl(
			"http://www.sap.com/webas/630/soap/features/authorization",
			name, name, 
			EN,
			false,
			authorizationProperties);        
		name = Texts.getString("BaseSOAPApplicationDt.transportGuarantee");		
		FeatureDt transportFeature = new FeatureDtImpl(
			"http://www.sap.com/webas/630/soap/features/transportguarantee",
			name, name, 
			EN, 
			true,
			transportProperties);
		name = Texts.getString("BaseSOAPApplicationDt.messageID");		
		FeatureDt messageIdFeature = new FeatureDtImpl(
			"http://www.sap.com/webas/640/soap/features/messageId",
			name, name,
			EN,
			false,
			messageIdProperties);
		
		// fill feature object to list
		variantFeatureList[0] = sessionFeature;
		variantFeatureList[1] = authenticationFeature;
		variantFeatureList[2] = authorizationFeature;
		variantFeatureList[3] = transportFeature;
		variantFeatureList[4] = messageIdFeature;
		// The variant and operation message exchange features share one name but have different
		// properties; each list holds one of them.
		variantFeatureList[5] = createVariantMessageExchangePatternFeature();
	}

	private FeatureDtImpl createVariantMessageExchangePatternFeature() {
					
		//Initialize properties for feature MessageExchangePattern
		PropertyDt[] properties = new PropertyDtImpl[2];				
		                 
		//Property InterfaceCategory with possible enum values
		Vector<EnumValueImpl> posibleValues = new Vector<EnumValueImpl>(3);
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.interfaceCategorySender"), EN, "Outbound"));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.interfaceCategoryReceiver"), EN, "Inbound"));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.interfaceCategoryInitial"), EN, "Initial"));
		Enum values = new EnumImpl(posibleValues);
		properties[0] = new PropertyDtImpl("InterfaceCategory", Texts.getString("BaseSOAPApplicationDt.interfaceCategory"), 
					Texts.getString("BaseSOAPApplicationDt.interfaceCategoryDesc"),
					EN, true, true, "Initial", values);
		
		//Property PayloadStyle with possible enum values		
		posibleValues = new Vector<EnumValueImpl>(2);		
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.payloadStyleRPC"), EN, "RPC"));		
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.payloadStyleDocument"), EN, "Document"));
		values = new EnumImpl(posibleValues);
		properties[1] = new PropertyDtImpl("PayloadStyle",
					Texts.getString("BaseSOAPApplicationDt.payloadStyle"),
					Texts.getString("BaseSOAPApplicationDt.payloadStyleDesc"),					
					EN, false, true, "Document", values);
																				
		
		// Required feature; its InterfaceCategory is required with default "Initial", while
		// PayloadStyle is not.
		return new FeatureDtImpl("http://www.sap.com/710/soap/features/messageExchange",
					Texts.getString("BaseSOAPApplicationDt.messageExchangePattern"),
					Texts.getString("BaseSOAPApplicationDt.messageExchangePatternDesc"),										
					EN, true, properties);
	}

	/**
	 * Initialize the operation features
	 */
	private void initializeOperationFeatures() {
		
		// Three entries: reliable messaging, message exchange pattern, transaction handling.
		operationFeatureList = new FeatureDtImpl[3];
		Enum values;
		PropertyDt[] properties;
		
		//Possible values for feature ReliableMessaging and releated properties
		Vector<EnumValueImpl> posibleValues = new Vector<EnumValueImpl>(2);
		// Here the display text and the stored value are the same literal.
		posibleValues.add(new EnumValueImpl(TRUE, EN, TRUE));
		posibleValues.add(new EnumValueImpl(FALSE, EN, FALSE));
		values = new EnumImpl(posibleValues);
		
		//Property array for feature ReliableMessaging
		properties = new PropertyDtImpl[1];
		String name = Texts.getString("BaseSOAPApplicationDt.reliableMessageExchange");
		String description = Texts.getString("BaseSOAPApplicationDt.reliableMessageExchangeDescr");
		// Display name and description both use the name text, while the feature below uses a
		// separate description.
		properties[0] = new PropertyDtImpl("ReliableMessaging", name, name, 
					EN, true, true, FALSE, values);
		
		//Feauture ReliableMessaging which can be added to Operation
		operationFeatureList[0] = new FeatureDtImpl("http://www.sap.com/710/soap/features/reliableMessaging/", 
					name, description, EN, false, properties);
		
		this.operationFeatureList[1] = createOperationMessageExchangePatternFeature();
		
		this.operationFeatureList[2] = createOperationTransactionHandlingFeature();
				
	}
	
	private FeatureDtImpl createOperationMessageExchangePatternFeature() {
								
		//Possible values for feature MessageExchangePattern
		Vector<EnumValueImpl> posibleValues = new Vector<EnumValueImpl>(2);
		posibleValues.add(new EnumValueImpl("OneWay", EN, "OneWay"));
		posibleValues.add(new EnumValueImpl("RequestResponse", EN, "RequestResponse"));
		EnumImpl values = new EnumImpl(posibleValues);
		
		//Property array for feature MessageExchangePattern
		PropertyDt[] properties = new PropertyDtImpl[2];
		properties[0] = new PropertyDtImpl("MessageExchangePattern", 
					Texts.getString("BaseSOAPApplicationDt.messageExchangePattern"),  
					Texts.getString("BaseSOAPApplicationDt.messageExchangePatternDesc"),									
					EN, true, true, "RequestResponse", values);
		
		//Possible values for property EnableBlockingCall
		posibleValues = new Vector<EnumValueImpl>(2);		
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.blockingCallNo"), EN, FALSE));		
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.blockingCallYes"), EN, "true"));
		values = new EnumImpl(posibleValues);
		
		properties[1] = new PropertyDtImpl("EnableBlockingCall", 
					Texts.getString("BaseSOAPApplicationDt.blockingCall"), 
					Texts.getString("BaseSOAPApplicationDt.blockingCallDesc"),
					EN, false, true, FALSE, values);
		
		return new FeatureDtImpl("http://www.sap.com/710/soap/features/messageExchange", 
					Texts.getString("BaseSOAPApplicationDt.messageExchangePattern"), 
					Texts.getString("BaseSOAPApplicationDt.messageExchangePatternDesc"), 
					EN, true, properties);
	}
	
	private FeatureDtImpl createOperationTransactionHandlingFeature() {
		
		//Property array for feature TransactionHandling, starting with EnableTransactionalProcessing
		PropertyDt[] properties = new PropertyDtImpl[2];
		Vector<EnumValueImpl> posibleValues = new Vector<EnumValueImpl>(2);
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.no"), EN, FALSE));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.yes"), EN, "true"));
		EnumImpl values = new EnumImpl(posibleValues);
		
		properties[0] = new PropertyDtImpl("EnableTransactionalProcessing", 
					Texts.getString("BaseSOAPApplicationDt.transactionalProcessing"), 
					Texts.getString("BaseSOAPApplicationDt.transactionalProcessingDesc"),
					EN, true, true, "true", values);
		
		//Possible values for property CommitHandling
		posibleValues = new Vector<EnumValueImpl>(4);		
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.commitHandlingCommit"), EN, "doCommit"));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.commitHandlingRollback"), EN, "doRollback"));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.commitHandlingEXTriggered"), EN, "exceptionTriggered"));
		posibleValues.add(new EnumValueImpl(Texts.getString("BaseSOAPApplicationDt.commitHandlingNoCommit"), EN, "noCommitHandling"));
		values = new EnumImpl(posibleValues);
		properties[1] = new PropertyDtImpl("CommitHandling", 
					Texts.getString("BaseSOAPApplicationDt.commitHandling"),  
					Texts.getString("BaseSOAPApplicationDt.commitHandlingDesc"),
					EN, false, true, "exceptionTriggered", values);
		
		return new FeatureDtImpl("http://www.sap.com/710/features/transactionHandling/",
							Texts.getString("BaseSOAPApplicationDt.transactionHandling"),
							Texts.getString("BaseSOAPApplicationDt.transactionHandlingDesc"),
							EN, false,
							properties);
	}
	
	/** 
	 * This method returns an array of the configuration template names.
	 *  
	 * @return String[] of the template names
	 */	
	public String[] getTemplateNames() {
		// The internal array itself is returned, so changes made by callers alter later results.
		return defConfigurationNames;
	}
		
	/** 
	 * This method returns the description for a service configuration template.
	 * 
	 * @param cfgname String name of the configuration template
	 * @return String description of the given configuration template
	 */
	public String getDescriptionForTemplate(String cfgname) {
		// A null name throws NullPointerException; an unknown name gets the generic no-description
		// text.
		if (cfgname.equals(SECURITY_NO)) { 
			return Texts.getString("BaseSOAPApplicationDt.securityNoDesc");
		} else if (cfgname.equals(SECURITY_BASIC)) { 
			return Texts.getString("BaseSOAPApplicationDt.securityBasicDesc");
		} else if (cfgname.equals(SECURITY_STRONG)) { 
			return Texts.getString("BaseSOAPApplicationDt.securityStrongDesc");
		}
		return Texts.getString("BaseSOAPApplicationDt.noDesc");
	}

	/**
	 * This method returns the url name for an SOAP interface.
	 * 
	 * @param wsname the name of the service definition
	 * @param cfgname the name of the service configuration
	 * @return return the name of the url
	 */
	public String getAccessUrlName(String wsname, String cfgname) {
		// No escaping or checks: e.g. "ws" and "cfg" give "/ws/cfg".
		return "/" + wsname + "/"+cfgname;
	}
	
	/**
	 * This method creates and initializes the service configuration in the produced
	 * descriptor object depending on the selected templates.
	 * 
	 * @param commonDtVariantContainer the descriptor container
	 * @param templateName the name of the template that should be created
	 * @param variantName the name of the configuration
	 * @return the created variant, or null if it could not be created
	 */
	public CommonDtVariant createDtVariant(CommonDtVariantContainer commonDtVariantContainer, String templateName, String variantName) {
				
		// Any exception below is swallowed, so the caller may get null or a variant that is only
		// partly filled; the return value is still the variant if it was created.
		CommonDtVariant variant = null;
		try {
			// create the variant
			variant = commonDtVariantContainer.createDtVariant(variantName);
			// create the sei feature set
			variant.createServiceEndpointInterfaceFeatureSet(commonDtVariantContainer.getName());
						
			String[] functionNames = commonDtVariantContainer.getFunctionNames();
			
            // An empty function list creates no operation feature sets, and initRequiredFeatures
            // then only fills the service endpoint set.
            if (functionNames.length > 0) {
                for (int fi = 0; fi < functionNames.length; ++fi) {
                	CommonOperationFeatureSet ofs = variant.createOperationFeatureSet(functionNames[fi]);
                	// The operation name is taken from the name the created set reports, not from
                	// functionNames directly.
                	ofs.setOperationName(ofs.getName());
                }
            }
			
			// add the required annotations
			initRequiredFeatures(variant);
			// set feature values depending on template name
			if (templateName.equals(SECURITY_NO)) {				
				setValueOf(variant, "http://www.sap.com/webas/630/soap/features/authentication","AuthenticationLevel", "None");				
			} else if (templateName.equals(SECURITY_BASIC)) {				
				setValueOf(variant, "http://www.sap.com/webas/630/soap/features/authentication","AuthenticationLevel", "Basic");
			} else if (templateName.equals(SECURITY_STRONG)) {				
				setValueOf(variant, "http://www.sap.com/webas/630/soap/features/authentication","AuthenticationLevel", "Strong");																											
				// A null property name only makes sure the authorization feature exists, which
				// checkDtVariant treats as authorization being on.
				setValueOf(variant, "http://www.sap.com/webas/630/soap/features/authorization", null, null);
				setValueOf(variant, "http://www.sap.com/webas/630/soap/features/transportguarantee", "Level", "Both");																						
			}	
		} catch (Exception e) {
		}			
		return variant;
	}
	
	/**
	 * Checks the new created Dt variant for invalid SA configurations.
	 * 
	 * @param dtVariant the deployment variant to check
	 * @throws InvalidSAConfigurationException if the feature combination is not allowed
	 */
	public void checkDtVariant(DtVariant dtVariant) throws InvalidSAConfigurationException {		
		
		Feature f[] = dtVariant.getServiceEndpointInterfaceFeatureSet().getFeatures();
		boolean authennone = false;
		boolean authenstrong = false;
		boolean transportboth = false;
		boolean author = false;
		for (int i = 0; i < f.length; i++) {
			Property props[] = f[i].getProperties();
			if (f[i].getName().equals("http://www.sap.com/webas/630/soap/features/authentication")) { 
				// Only the first property of the feature is read, so AuthenticationLevel has to be
				// stored at index 0 for it to count.
				if (props != null && props.length != 0) {
					Property prop = props[0];
					if (prop.getName().equals("AuthenticationLevel")) {
						if (prop.getValue().equals("None")) {
							authennone = true;
						} else if (prop.getValue().equals("Strong")) {
							authenstrong = true;
						}
					}
				}												
			} else if (f[i].getName().equals("http://www.sap.com/webas/630/soap/features/transportguarantee")) {
				if (props != null && props.length != 0) {
						// This is the same first element as props[0], fetched again from the
						// feature.
						Property prop = f[i].getProperties()[0];	
						if (prop.getName().equals("Level") && prop.getValue().equals("Both")) {
							transportboth = true;
						}
				}				
			} else if (f[i].getName().equals("http://www.sap.com/webas/630/soap/features/authorization")) {
				author = true;
			}
		}		
		// Strong authentication is only accepted together with transport guarantee level "Both";
		// the SECURITY_STRONG template sets both, so it passes this check.
		if (authenstrong && !transportboth) {
			throw new InvalidSAConfigurationException("Feature combination not allowed. Please change authentication or transport guarantee!");
		}
		// Authorization is counted as present once its feature exists, whatever its properties;
		// with authentication "None" the variant is rejected.
		if (authennone && author) {
			throw new InvalidSAConfigurationException("Feature combination not allowed. Please change authentication or authorization!");
		}		
	}
	
	/**
	 * Sets the value of a property of a service endpoint feature. A missing feature or property is created.
	 * A (@Link CommonCreateException) during creation is ignored.
	 * 
	 * @param variant the variant
	 * @param featureName the feature identifier
	 * @param propertyName the property identifier, or null to only ensure the feature exists
	 * @param value the value
	 */
	public static void setValueOf(CommonVariant variant, String featureName, String propertyName, String value) {
		// find or create the feaature
		CommonFeature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature(featureName);
		try {						
			// After a create, the feature is fetched again so the handle comes from the feature
			// set rather than from the create call.
			if (feature == null) {			
				variant.getServiceEndpointInterfaceFeatureSet().createFeature(featureName);
				feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature(featureName);
			}			
			// Returning here still creates a missing feature, which is the only effect when no
			// property is given.
			if (propertyName == null) {			
				return;
			}
			CommonProperty property = feature.getProperty(propertyName);
			// An existing property is overwritten; a missing one is created first, so setting a
			// value is always attempted.
			if (property == null) {
				property = feature.createProperty(propertyName);
				property.setValue(value);			
			} else {
				property.setValue(value);
			}
		} catch (CommonCreateException e) {
		}		
	}
	  
	
	/**
	 * Gets the required features, or the non-required features that have a required property
	 * 
	 * @param requiredFeatureSearched true to search required features, false to search
	 *        non-required features with a required property
	 * @param features array of feature objects to search
	 * @return FeatureDt[] the result array
	 */
	private static FeatureDt[] getFeaturesWithRequiredProperties(boolean requiredFeatureSearched, FeatureDt[] features) {		
		
		// return empty array if features not set
		if (features == null || features.length == 0){
			// Null and empty input give an empty array, never null, so callers can loop without
			// checks.
			return new FeatureDt[0];
		}		
		Vector<FeatureDt> resultVector = new Vector<FeatureDt>();
		for (int i = 0; i < features.length; i++){
			// if features are searched and whether requiered property set
			if (features[i].isRequired() && requiredFeatureSearched){
				resultVector.add(features[i]);
			} else if (!features[i].isRequired() && !requiredFeatureSearched){
				// if properties are searched in featureproperties 
				PropertyDt[] properties = features[i].getProperties();
                // In the false mode, a feature is added at most once, at its first required
                // property.
                for (int j = 0; j < properties.length; j++){
                    if (properties[j].isRequired()){
                    	resultVector.add(features[i]);
                    	break;
                    }
                }                
			}			
		}
		// fill results in FeatureDt array 
		FeatureDt[] requiredFeatures = new FeatureDt [resultVector.size()];
		for (int i=0; i < resultVector.size(); i++)	{
			requiredFeatures[i] = resultVector.get(i);
		}
		return requiredFeatures;
	}	

	/**
	 * Add all libray features and properties with required property set to
	 * service endpoint (@Link CommonDtVariant).
	 * 
	 * @param variant the service endpoint
	 */
	public void initRequiredFeatures(CommonDtVariant variant) {

		// A null variant is a no-op; operation sets are filled only when the variant reports a
		// non-null array.
		if (variant == null) {
			return;
		}
		
		// for service endpoint
		FeatureDt[] requiredFeatures = getFeaturesWithRequiredProperties(true, getVariantFeatures());		
        CommonServiceEndpointInterfaceFeatureSet sei = variant.getServiceEndpointInterfaceFeatureSet();
        initRequiredFeatures(sei, requiredFeatures);

        // for service endpoint operations with properties
        requiredFeatures = getFeaturesWithRequiredProperties(true, getOperationFeatures());
    	CommonOperationFeatureSet[] operationFSets = variant.getOperationFeatureSets();
        if (operationFSets == null) {
        	return;
        }
        for (int k = 0; k < operationFSets.length; k++) {
        	CommonOperationFeatureSet operationFSet = operationFSets[k];
        	initRequiredFeatures(operationFSet, requiredFeatures);
        }  		
	}
	
	/**
	 * Creates a new operation in a dt variant.
	 * @param variant the dt variant to which the operation will be added
	 * @param methodName the method name 
	 * @return the created operation feature set, or null if it could not be created
	 */
	public CommonOperationFeatureSet createMethodInDtVariant(CommonDtVariant variant, String methodName) {
		
		try {			
			// A failed create returns null; setOperationName is given the requested name itself.
			CommonOperationFeatureSet ofs = variant.createOperationFeatureSet(methodName);
        	ofs.setOperationName(methodName);
			initOperationRequiredFeatures(ofs);
			return ofs;
			
		} catch (CommonCreateException e) {
			return null;
		}		
	}

	/**
	 * Add all required libray features and properties to operation (@Link FeatureSet).
	 * 
	 * @param operation the operation
	 */
	private void initOperationRequiredFeatures(CommonFeatureSet operation) {				
         
		// for operations with properties
		FeatureDt[] requiredFeatures = getFeaturesWithRequiredProperties(true, getOperationFeatures());		
        initRequiredFeatures(operation, requiredFeatures);		
	}	
	
	/**
	 * Init new features in deployment descriptor
	 * @param featureSet the feature set
	 * @param requiredFeatures the array of features
	 */
	private void initRequiredFeatures(CommonFeatureSet featureSet, FeatureDt[] requiredFeatures) {

		// Each feature has its own try, so one CommonCreateException skips the rest of that
		// feature but not later features.
		for (int i = 0; i < requiredFeatures.length; i++) {
	        try {
	        	featureSet.createFeature(requiredFeatures[i].getName());
	        
	        	PropertyDt[] properties = requiredFeatures[i].getProperties();
	        	for (int j=0; j < properties.length; j++){
	        		if (properties[j].isRequired()) {
	        			// Only properties flagged as required get a value, set to their default,
	        			// e.g. "RequestResponse" for MessageExchangePattern.
	        			CommonFeature f = featureSet.getFeature(requiredFeatures[i].getName());	        	        	
	        			CommonProperty p = f.createProperty(properties[j].getName());
	        			p.setValue(properties[j].getDefaultValue());
	        		}
	        	}
	        } catch (CommonCreateException e) {
	        }
		}
	}

}
