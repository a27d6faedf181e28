/*
 * Converts a design-time web services model into the design-time section of a runtime
 * configuration root. createDTPart reads the services and service collections from the model and
 * builds one interface definition per service. For collections that reference a configurations.xml
 * descriptor, the loaded definitions are reused, with the matching definition picked by a port
 * type name taken from the collection's mappings.xml. All other services get a definition built
 * here from their variants, including interface data, UDDI entities, descriptions, interface- and
 * operation-level property lists and operations. The model root and the target configuration root
 * are held in fields, and the target is filled in and returned.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.Description;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinitionCollection;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.UDDIEntity;
import com.sap.engine.services.webservices.espbase.configuration.UDDIServer;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.File;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.variant.VariantServices;
import com.sap.ide.metamodel.general.exception.LoadException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class DTMDtoRTMD_DTPart {

	/**
	 * Source model; read by createDTPart and also by loadOutsideInGeneratedMappingRules to look
	 * collections up by package and name.
	 */
	private WebServicesRoot wsRoot;
	/**
	 * Target of the conversion, either supplied by the caller or created empty; createDTPart and
	 * aplayVariantsChangings both return this same instance.
	 */
	private ConfigurationRoot cfgRoot; 
	
	
	/**
	 * Lets the caller supply an existing configuration root, whose DT config createDTPart then
	 * sets to a newly built collection.
	 */
	public DTMDtoRTMD_DTPart(WebServicesRoot webServicesRoot, ConfigurationRoot configurationRoot)	{
		wsRoot = webServicesRoot;
		cfgRoot = configurationRoot;
	}

	/**
	 * Starts from an empty configuration root, so the result holds only what createDTPart adds.
	 */
	public DTMDtoRTMD_DTPart(WebServicesRoot webServicesRoot)	{
		wsRoot = webServicesRoot;
		cfgRoot = new ConfigurationRoot();
	}
	
	/**
	 * Returns cfgRoot untouched when the model has no services array, so no DT config is set in
	 * that case. Otherwise a fresh collection is set on each call, replacing any earlier one.
	 * TypeMappingException and IOException from loading descriptors are wrapped in
	 * ConversionException, while LoadException passes through unchanged.
	 */
	public ConfigurationRoot createDTPart() throws LoadException, ConversionException {
		Service[] services = wsRoot.getServices();
		if (services == null) {
			return cfgRoot;
		}
		
		// May be null; loadOutsideInGeneratedInterfaceDefinitions treats a null or empty array as
		// having no descriptors.
		ServiceCollection[] serviceCollections = wsRoot.getServiceCollections();

		
		InterfaceDefinitionCollection idCollection = null;
		try {
			idCollection = new InterfaceDefinitionCollection();
			idCollection.setInterfaceDefinition(loadInterfaceDefinitions(services, serviceCollections));
			cfgRoot.setDTConfig(idCollection);
		} catch (TypeMappingException e) {
			throw new ConversionException(e);
		} catch (IOException e) {
			throw new ConversionException(e);
		}
		
		return cfgRoot;
	}
	
	/**
	 * Each service adds exactly one element, either a reused outside-in definition or a newly
	 * built native one. The result therefore has services.length entries in service order.
	 */
	private	InterfaceDefinition[] loadInterfaceDefinitions(Service[] services, ServiceCollection[] serviceCollections) throws ConversionException, TypeMappingException, IOException, LoadException {
		// load the interface definitions of outside in generated service collections;
		// their mapping rules are loaded only if such definitions were found,
		// all other services get native interface definitions
		Map interfaceDefinitionsHashMap = loadOutsideInGeneratedInterfaceDefinitions(serviceCollections); 
		// Stays empty when no collection yielded definitions; getOutsideInInterfaceDefinition then
		// finds no entry for any service, and every service falls through to a native definition.
		Map outsideInGeneratedMappingRulesMap = new HashMap();
		if( !interfaceDefinitionsHashMap.keySet().isEmpty() ) {
				outsideInGeneratedMappingRulesMap = loadOutsideInGeneratedMappingRules(interfaceDefinitionsHashMap.keySet());
		}
		Vector interfaceDefinitionsVector = new Vector();
		
		InterfaceDefinition interfaceDefinition = null;
		
		for (int si = 0; si < services.length; si++) {
			
				// Non-null only when the service's collection has loaded definitions and one of
				// them is named after the port type found for this service in the mapping rules.
				interfaceDefinition = getOutsideInInterfaceDefinition(interfaceDefinitionsHashMap, services[si], outsideInGeneratedMappingRulesMap);
				if(interfaceDefinition != null){
					interfaceDefinitionsVector.addElement(interfaceDefinition);
				}
				else{
					// Native definition: name, id and mapping id are derived by helper functions
					// from the service, and variants are built from its interface description.
					interfaceDefinition = new InterfaceDefinition();		
					interfaceDefinition.setName(MetaModelConverterHelperFunctions.getInterfaceDefinitionName(services[si]));
					interfaceDefinition.setId(MetaModelConverterHelperFunctions.getInterfaceDefinitionID(services[si]));
					interfaceDefinition.setInterfaceMappingId(MetaModelConverterHelperFunctions.getInterfaceMappingID(services[si]));
					interfaceDefinition.setType(0);
					interfaceDefinition.setVariant(loadVariants(services[si]));
					interfaceDefinitionsVector.addElement(interfaceDefinition);
				}
		}

		// Copies the Vector into a typed array, because toArray() without an argument yields
		// Object[].
		Object[] result = interfaceDefinitionsVector.toArray();
		InterfaceDefinition[] iDef = new InterfaceDefinition[result.length];
		
		for (int idi = 0; idi < result.length; idi++) {
			iDef[idi] = (InterfaceDefinition) result[idi];
		}
		
		return iDef;
	}
	
	/**
	 * Sizes the array from getServiceVariantCount and reads getServiceVariants by index, so both
	 * must agree on the count; zero variants give an empty array. Each runtime variant gets a
	 * helper-derived name and its own interface data.
	 */
	private Variant[] loadVariants(Service service) throws ConversionException {
		// an interface description has many variants
	
		int variantsCount = service.getInterfaceDescription().getServiceVariantCount();
		Variant[] variantsRT = new Variant[variantsCount];
		DtVariant[] variantsDT = service.getInterfaceDescription().getServiceVariants();
	
		
		for (int i = 0; i < variantsCount; i++) {
			DtVariant variantDT = variantsDT[i];
			variantsRT[i] = new Variant();
			variantsRT[i].setName(MetaModelConverterHelperFunctions.getDTVariantName(service, variantDT));					
			variantsRT[i].setInterfaceData(loadInterfaceData(service.getInterfaceDescription(), variantDT));		
		}

		return variantsRT;
	}
	

	
	/**
	 * Builds the interface data for one variant; name and namespace come from the interface
	 * description and are the same for all its variants, while UDDI entities, property list and
	 * operations come from the variant.
	 */
	private InterfaceData loadInterfaceData(InterfaceDescription interfaceDescription, DtVariant variantDT) throws ConversionException {
		// one interface data per variant of the interface description
		ServiceEndpointInterfaceFeatureSet seifs = variantDT.getServiceEndpointInterfaceFeatureSet();
		InterfaceData interfaceData = new InterfaceData();
		interfaceData.setName(interfaceDescription.getName());
		
		// The SOAP extension namespace is used only when present and not blank or the text "null"
		// in any letter case. Otherwise the namespace is derived from the name, e.g. name "Orders"
		// gives "urn:Orders".
		if( interfaceDescription.hasSoapExtensionVI()
				&& interfaceDescription.getSoapExtensionVI().getNamespace() != null
				&& !interfaceDescription.getSoapExtensionVI().getNamespace().equalsIgnoreCase("") 
				&& !interfaceDescription.getSoapExtensionVI().getNamespace().equalsIgnoreCase("null")){
			
			interfaceData.setNamespace(interfaceDescription.getSoapExtensionVI().getNamespace());
		}
		else{
			interfaceData.setNamespace("urn:" + interfaceDescription.getName());
		}
		interfaceData.setUDDIEntity(loadUDDIEntity(variantDT));
		// Null when the interface description has no documentation.
		interfaceData.setDescription(loadDescription(interfaceDescription));
		interfaceData.setPropertyList(loadPropertyList(seifs,variantDT));
		interfaceData.setOperation(loadOperationData(variantDT));
		
		return interfaceData;
	}
	
	/**
	 * Sizes the array from the publication count. If the publications array is null, it returns
	 * that array with every slot still null, which is empty when the count is zero.
	 */
	private UDDIEntity[] loadUDDIEntity(DtVariant variantDT) {
		int uddiEntityCount = variantDT.getUDDITModelPublicationCount();
		UDDIEntity[] uddiEntity = new UDDIEntity[uddiEntityCount];
		UDDITModelPublication[] uddiTModelPublications = variantDT.getUDDITModelPublications();
		if(uddiTModelPublications == null){
			return uddiEntity;
		}
		for (int i = 0; i < uddiEntityCount; i++) {
			UDDITModelPublication uddiTModelPublication = uddiTModelPublications[i];
			uddiEntity[i] = new UDDIEntity();
			// The publication name becomes the UDDI key; the subscription key is always empty and
			// the type is always 0.
			uddiEntity[i].setUddiKey(uddiTModelPublication.getName());
			uddiEntity[i].setSubscribtionKey("");
			uddiEntity[i].setType(0);
			uddiEntity[i].setUDDIServer(loadUDDIServer(uddiTModelPublication.getInquiryUrl()));
		}
		return uddiEntity;
	}
	
	/**
	 * Only the inquiry URL is carried over; the SID name is always empty.
	 */
	private UDDIServer loadUDDIServer(String inquiryURL) {
		UDDIServer uddiServer = new UDDIServer();
		
		uddiServer.setInquiryURL(inquiryURL);
		uddiServer.setSIDName("");		
		
		return uddiServer;
	}
	
	/**
	 * Splits the documentation into one description per line of the long text, each with locale
	 * "en-us", cutting the short text in step. Example: long "a\nb" and short "x\ny" first give
	 * short "x\n" and long "a\n", leaving "b" and "y". The second pass finds no newline and adds
	 * "y"/"b". The result is two descriptions, i.e. one more than the number of newlines in the
	 * long text. Returns null without documentation.
	 */
	private Description[] loadDescription(InterfaceDescription interfaceDescription) {
		Documentation documentation = interfaceDescription.getDocumentation();
		if (documentation != null) {
			String documentationShortText = documentation.getShortText();
			String documentationLongText = documentation.getLongText();
		
			Vector tmpDescriptionsVector = new Vector();
			int newLineIndexLongText;
			do {
				// Only the long text decides whether another pass follows; the short text is cut
				// at its own next newline.
				newLineIndexLongText = documentationLongText.indexOf("\n");
				int newLineIndexShortText = documentationShortText.indexOf("\n");
				Description description;
			
				if (newLineIndexLongText == -1) {
					description = new Description();
					description.setLocale("en-us");
					description.setShortText(documentationShortText);
					description.setLongText(documentationLongText);	
				} else {		
					description = new Description();
					description.setLocale("en-us");
					// The +1 keeps the newline with the chunk and starts the remainder just after
					// it.
					description.setShortText(documentationShortText.substring(0, newLineIndexShortText+1));
					description.setLongText(documentationLongText.substring(0, newLineIndexLongText+1));	
					documentationLongText = documentationLongText.substring(newLineIndexLongText+1);
					documentationShortText = documentationShortText.substring(newLineIndexShortText+1);
				}	
				tmpDescriptionsVector.addElement(description);		
			} while (newLineIndexLongText != -1);
					
			Object[] results = tmpDescriptionsVector.toArray();
			Description[] descriptions = new Description[results.length];
		
			for (int i = 0; i < results.length; i++) {
				descriptions[i] = (Description) results[i];
			}

			return descriptions;
		}
		
		return null;
	}
	
	/**
	 * Only operation feature sets that the helper reports as exposed become operations, in the
	 * order it returns them. Each operation is named by the function name it is mapped to; a null
	 * or empty name aborts the whole conversion with ConversionException.
	 */
	private OperationData[] loadOperationData(DtVariant variantDT) throws ConversionException {
		InterfaceDescription tmpInterfaceDescription = VariantServices.getInterfaceDescription(variantDT);
		Vector exposedOperationFeatureSets = MetaModelConverterHelperFunctions.getExposedOperationFeatureSets(tmpInterfaceDescription, variantDT.getOperationFeatureSets());
		int operationFeatureSetsCount = exposedOperationFeatureSets.size();
		OperationData[] operationData = new OperationData[operationFeatureSetsCount];
		for (int i = 0; i < operationFeatureSetsCount; i++) {
			OperationFeatureSet ofs = (OperationFeatureSet) exposedOperationFeatureSets.get(i);
			operationData[i] = new OperationData();
			String operationNameMappedTo = VariantServices.getFunctionNameMappedTo(variantDT, ofs);
			if(operationNameMappedTo == null || operationNameMappedTo.equals("")){
				throw new ConversionException("Operation name is missing.");
			}
			operationData[i].setName(operationNameMappedTo);
			operationData[i].setPropertyList(loadPropertyList(ofs));			
		}
		return operationData;
	}
	
	protected PropertyListType[] loadPropertyList(ServiceEndpointInterfaceFeatureSet seifs, DtVariant variantDT) {
		// Always exactly one list, marked selected, holding the interface-level properties; the
		// loop runs once.
		PropertyListType[] propertyListType = new PropertyListType[1];
		for (int i = 0; i < propertyListType.length; i++) {
			propertyListType[i] = new  PropertyListType();
			propertyListType[i].setSelected(new Boolean(true));		
			propertyListType[i].setProperty(loadPropertyType(seifs, variantDT));
		}
		return propertyListType;
	}
	
	protected PropertyListType[] loadPropertyList(OperationFeatureSet ofs) {
		// Same single selected list as the interface-level variant, but filled from one
		// operation's features.
		PropertyListType[] propertyListType = new PropertyListType[1];
		for (int i = 0; i < propertyListType.length; i++) {
			propertyListType[i] = new  PropertyListType();
			propertyListType[i].setSelected(new Boolean(true));		
			propertyListType[i].setProperty(loadPropertyType(ofs));
		}
		return propertyListType;
	}
	
	/**
	 * Produces, in this order: an optional pair for reliable messaging, then one session property,
	 * at most one authentication property, one transport guarantee property and one message ID
	 * property. That makes three to six entries in all.
	 */
	private PropertyType[] loadPropertyType(ServiceEndpointInterfaceFeatureSet seifs, DtVariant variantDT) {
		Vector propertyTypes = new Vector();
		
		if(variantDT.getOperationFeatureSetCount() > 0){
			OperationFeatureSet[] operationFeatureSets = variantDT.getOperationFeatureSets();
			for(int ofsi = 0; ofsi < operationFeatureSets.length; ofsi++){
				// This lookup uses the lowercase "reliablemessaging" feature name, which the
				// filter in acceptFeature matches regardless of case.
				Feature reliableMessageFeature = operationFeatureSets[ofsi].getFeature("http://www.sap.com/710/soap/features/reliablemessaging/");
				if(reliableMessageFeature != null){
					Property reliableMessageProperty = reliableMessageFeature.getProperty("ReliableMessaging");
					// The value comparison is case-sensitive, so only exactly "true" enables the
					// pair.
					if( reliableMessageProperty != null && reliableMessageProperty.getValue().equals("true") ){
						PropertyType propertyType = new PropertyType();
						propertyType.setNamespace("http://www.sap.com/710/soap/features/WSAddressing/");
						propertyType.setName("enabled");
						propertyType.set_value("true");
						propertyTypes.addElement(propertyType);
						propertyType = new PropertyType();
						propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/runtime/interface/");
						propertyType.setName("SOAPApplication");
						propertyType.set_value("URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED");
						propertyTypes.addElement(propertyType);
						// Stops after the first operation with reliable messaging enabled, so the
						// pair is added at most once even if several operations enable it.
						break;
					}
				}
			}		
		}	
	
		// Only the presence of the session feature matters; its properties are not read.
		Feature sessionFeature = MetaModelConverterHelperFunctions.getSessionFeature(seifs);
	
		if (sessionFeature == null) {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
			propertyType.setName("enableSession");
			propertyType.set_value("false");
			propertyTypes.addElement(propertyType);
		} else {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
			propertyType.setName("enableSession");
			propertyType.set_value("true");
			propertyTypes.addElement(propertyType);
		}	
		
		Feature authenticationFeature = MetaModelConverterHelperFunctions.getAuthenticationFeature(seifs);
	
		if (authenticationFeature == null) {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
			propertyType.setName("AuthenticationLevel");
			propertyType.set_value("None");
			propertyTypes.addElement(propertyType);
		} else {
			// Missing or "None" yields "None", and "Basic" or "Strong" are copied. Any other value
			// matches no branch, so the list then has no authentication property.
			Property tmpProperty = authenticationFeature.getProperty("AuthenticationLevel");
			if (tmpProperty == null || (tmpProperty != null && tmpProperty.getValue().equals("None"))) {
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
				propertyType.setName("AuthenticationLevel");
				propertyType.set_value("None");
				propertyTypes.addElement(propertyType);
			}
			if (tmpProperty != null && tmpProperty.getValue().equals("Basic")) {
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
				propertyType.setName("AuthenticationLevel");
				propertyType.set_value("Basic");
				propertyTypes.addElement(propertyType);
			}
			if (tmpProperty != null && tmpProperty.getValue().equals("Strong")) {
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
				propertyType.setName("AuthenticationLevel");
				propertyType.set_value("Strong");
				propertyTypes.addElement(propertyType);
			}
		}
		
		// the authorization feature is looked up but not mapped to a property
		MetaModelConverterHelperFunctions.getAuthorizationFeature(seifs);
	
		Feature transportGuaranteeFeature = MetaModelConverterHelperFunctions.getTransportGuaranteeFeature(seifs);
	
		if (transportGuaranteeFeature != null) {   	
			// Only "Both" is passed through; any other value, a missing "Level" property or a
			// missing feature all yield "None".
			Property tmpProperty = transportGuaranteeFeature.getProperty("Level");
			if(tmpProperty != null && tmpProperty.getValue().equals("Both")){
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
				propertyType.setName("Level");
				propertyType.set_value("Both");
				propertyTypes.addElement(propertyType);				
			}
			else{
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
				propertyType.setName("Level");
				propertyType.set_value("None");
				propertyTypes.addElement(propertyType);
			}
		} else {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
			propertyType.setName("Level");
			propertyType.set_value("None");
			propertyTypes.addElement(propertyType);	
		}
				
		// As with session, only the presence of the feature decides between "true" and "false".
		Feature messageIDFeature = MetaModelConverterHelperFunctions.getMessageIDFeature(seifs);
		
		if (messageIDFeature == null) {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/640/soap/features/messageId/");
			propertyType.setName("enableMessageId");
			propertyType.set_value("false");
			propertyTypes.addElement(propertyType);
		} else {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/640/soap/features/messageId/");
			propertyType.setName("enableMessageId");
			propertyType.set_value("true");
			propertyTypes.addElement(propertyType);
		}
		
		Object[] result = propertyTypes.toArray();
		PropertyType[] propTypes = new PropertyType[result.length];
	
		for (int ri = 0; ri < result.length; ri++) {
			propTypes[ri] = (PropertyType) result[ri];
		}		
		
		return propTypes;
	}
		
	/**
	 * Returns null when the feature set has no features array, in which case the operation's
	 * property list carries a null property array. Features are read by index up to
	 * getFeatureCount.
	 */
	private PropertyType[] loadPropertyType(OperationFeatureSet ofs) {
		Vector propertyTypes = new Vector();
		Feature[] features = ofs.getFeatures();
		int featuresCount = ofs.getFeatureCount();
		if (features == null) {
			return null;
		}
		for (int i = 0; i < featuresCount; i++) {
			Feature feature = features[i];
			// Accepted features are copied property by property, with the feature name as
			// namespace. A feature without properties becomes a single "Enabled" = "true" entry.
			if (acceptFeature(feature)) {
				Property[] properties = feature.getProperties();
				int propertiesCount = feature.getPropertyCount();
				
				if (propertiesCount != 0) {
					for (int j = 0; j < propertiesCount; j++) {
						Property property = properties[j];
						PropertyType propertyType = new PropertyType();
						propertyType.setName(property.getName());
						propertyType.setNamespace(feature.getName());
						propertyType.set_value(property.getValue());
						propertyTypes.addElement(propertyType);
					}	
				} else {
					PropertyType propertyType = new PropertyType();
					propertyType.setName("Enabled");
					propertyType.setNamespace(feature.getName());
					propertyType.set_value("true");
					propertyTypes.addElement(propertyType);	
				}
			}
		}
		
		// The reliable messaging feature is filtered out above and, when its ReliableMessaging
		// property is exactly "true", is replaced by two derived entries, enabled and enableWSRM,
		// under their own namespaces. These entries are added after all copied features.
		Feature reliableMessageFeature = ofs.getFeature("http://www.sap.com/710/soap/features/reliablemessaging/");
		if(reliableMessageFeature != null){
			Property reliableMessageProperty = reliableMessageFeature.getProperty("ReliableMessaging");
			if(reliableMessageProperty != null && reliableMessageProperty.getValue().equals("true")){
				PropertyType propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
				propertyType.setName("enabled");
				propertyType.set_value("true");
				propertyTypes.addElement(propertyType);	
				propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/NW05/soap/features/wsrm/");
				propertyType.setName("enableWSRM");
				propertyType.set_value("true");
				propertyTypes.addElement(propertyType);
			}
		}
		
		Object[] result = propertyTypes.toArray();
		PropertyType[] propTypes = new PropertyType[result.length];
	
		for (int i = 0; i < result.length; i++) {
			propTypes[i] = (PropertyType) result[i];
		}
		return propTypes;	
	}
	
	/**
	 * The message exchange feature name is compared exactly, while the reliable messaging name is
	 * compared ignoring case; every other feature is accepted.
	 */
	private boolean acceptFeature(Feature feature) {
		if (feature.getName().equals("http://www.sap.com/710/soap/features/messageExchange")) {
			return false;
		}
		
		if (feature.getName().equalsIgnoreCase("http://www.sap.com/710/soap/features/reliableMessaging/")) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Performs no processing and returns the same configuration root that createDTPart fills.
	 */
	public ConfigurationRoot aplayVariantsChangings(){		
		return cfgRoot;
	}
	
	/**
	 * Resolves the collection that owns the service, then looks up its configurations descriptor
	 * there.
	 */
	private File extractWSRTConfigurationDescriptorFromService(Service service){
		ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
		return extractWSRTConfigurationDescriptorFromServiceCollection(tmpServiceCollection);
	}
	
	/**
	 * Returns the first referenced file whose name ends with "configurations.xml", or null when
	 * there are no referenced files or none match. The test is a plain suffix match on the name.
	 */
	private File extractWSRTConfigurationDescriptorFromServiceCollection(ServiceCollection serviceCollection){
		File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();
		if(tmpReferencedFiles != null && tmpReferencedFiles.length > 0){
			for(int rfi = 0; rfi < tmpReferencedFiles.length; rfi++){
				if(tmpReferencedFiles[rfi].getName().endsWith("configurations.xml")){
					return tmpReferencedFiles[rfi];
				}
			}
		}
		
		return null;
	}
		
	/**
	 * Maps "package.name" of each collection to a Vector of the interface definitions in its
	 * configurations descriptor. Collections without a descriptor, or whose descriptor holds no
	 * definitions, get no entry. If two collections produce the same key, the later one overwrites
	 * the earlier.
	 */
	private Map loadOutsideInGeneratedInterfaceDefinitions(ServiceCollection[] serviceCollections) throws TypeMappingException, IOException{
		
		Map resultMap = new HashMap();
		
		if(serviceCollections != null && serviceCollections.length > 0){
			for(int sci = 0; sci < serviceCollections.length; sci++){
				File rtMMConfigurationDescriptorFile = extractWSRTConfigurationDescriptorFromServiceCollection(serviceCollections[sci]);
				if(rtMMConfigurationDescriptorFile != null){
					ConfigurationRoot rtMMConfigurationRoot = null;
					String rtDescriptorAbsoluteFileName;
					IPath remainingPath = new Path(rtMMConfigurationDescriptorFile.getRelativeLocation());
					String baseFolder = serviceCollections[sci].getMetamodel().getMDOLocator().getSourcePath();
					// drop leading segments of the relative location that the source path already ends with
					while(baseFolder.endsWith(remainingPath.segment(0))){
						remainingPath = remainingPath.removeFirstSegments(1);
					}
					// Example: source path "/ws/proj/src" and location
					// "src/cfg/configurations.xml" drop "src", keep "cfg", giving "/ws/proj/src" +
					// separator + "cfg/configurations.xml". The loop tests a string suffix, not a
					// whole segment, so a base folder ending in "mysrc" would also drop a leading
					// "src".
					rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separatorChar + remainingPath;
				
					// The IOException and TypeMappingException declared here propagate to
					// createDTPart, which wraps them.
					rtMMConfigurationRoot = ConfigurationFactory.load(rtDescriptorAbsoluteFileName);	
					InterfaceDefinition[] tmpInterfaceDefinitions = rtMMConfigurationRoot.getDTConfig().getInterfaceDefinition();
					if(tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0){
						Vector resultVector = new Vector();
						for(int idi = 0; idi < tmpInterfaceDefinitions.length; idi++){
								resultVector.add(tmpInterfaceDefinitions[idi]);
						}
						// The key format "package.name" must match the key built in
						// getOutsideInInterfaceDefinition and the split in
						// loadOutsideInGeneratedMappingRules.
						resultMap.put(serviceCollections[sci].getPackage() + "." + serviceCollections[sci].getName(), resultVector);
					}
				}
			}
		}
		
		return resultMap;
	}
	
	/**
	 * Same lookup as for the configurations descriptor, matching names ending with "mappings.xml".
	 */
	private File extractWSRTMappingDescriptorFromServiceCollection(ServiceCollection serviceCollection){
		File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();
		if(tmpReferencedFiles != null && tmpReferencedFiles.length > 0){
			for(int rfi = 0; rfi < tmpReferencedFiles.length; rfi++){
				if(tmpReferencedFiles[rfi].getName().endsWith("mappings.xml")){
					return tmpReferencedFiles[rfi];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Produces one entry per key of the definitions map. The value is the loaded mapping rules, or
	 * null when the collection references no mappings descriptor;
	 * getInterfaceDefinitionNameFromServiceName treats null as no match.
	 */
	private Map loadOutsideInGeneratedMappingRules(Set interfaceDefinitions) throws LoadException, TypeMappingException, IOException{
		
		Map result = new HashMap();
		Iterator iter = interfaceDefinitions.iterator();
		
		while(iter.hasNext()){
			    MappingRules rtMMMappingRules = null;
			    String collectionQName = (String)iter.next();
				// Splits the key at its last dot, e.g. "com.acme.Orders" gives package "com.acme"
				// and name "Orders", to find the collection again in the model.
				String collectionPackage = collectionQName.substring(0, collectionQName.lastIndexOf("."));
				String collectionName = collectionQName.substring(collectionPackage.length()+1);
				ServiceCollection tmpServiceCollection = wsRoot.getServiceCollection(collectionPackage, collectionName);
				File rtMMMappingDescriptorFile = extractWSRTMappingDescriptorFromServiceCollection(tmpServiceCollection);
				if(rtMMMappingDescriptorFile != null){
					String rtDescriptorAbsoluteFileName;
					IPath remainingPath = new Path(rtMMMappingDescriptorFile.getRelativeLocation());
					String baseFolder = tmpServiceCollection.getMetamodel().getMDOLocator().getSourcePath();
					while(baseFolder.endsWith(remainingPath.segment(0))){
						remainingPath = remainingPath.removeFirstSegments(1);
					}
					// Uses the String separator where the configuration path uses the char form;
					// both build the same path.
					rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separator + remainingPath;
				
					rtMMMappingRules = MappingFactory.load(rtDescriptorAbsoluteFileName);	
				}
				result.put(collectionQName, rtMMMappingRules);
		}
				
		
		return result;
	}
	
		
	/**
	 * Returns the first loaded definition of the service's collection whose name equals the port
	 * type name from the mapping rules. It returns null when the collection has no entry or no
	 * definition matches, and a null expected name never matches.
	 */
	private InterfaceDefinition getOutsideInInterfaceDefinition(Map map, Service service, Map mappingRulesMap){
	
		ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
		
		if(map.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null ){
			Vector interfaceDefinitionsVector = (Vector)map.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			String interfaceDefinitionName = getInterfaceDefinitionNameFromServiceName(mappingRulesMap, service);
			for(int idvi = 0; idvi < interfaceDefinitionsVector.size(); idvi++){
						InterfaceDefinition tmpInterfaceDefinition = (InterfaceDefinition)interfaceDefinitionsVector.get(idvi);
						
						if(tmpInterfaceDefinition.getName().equals(interfaceDefinitionName)){
							return tmpInterfaceDefinition;
						}
						
			}	
		}	
		
		return null;
	}
	
	/**
	 * Scans every interface mapping without stopping, so when several SEI names end with the
	 * service name, the last one wins. The suffix test also matches a service "Order" against an
	 * SEI ending in "PurchaseOrder". Returns null when the collection has no mapping rules or
	 * nothing matches.
	 */
	private String getInterfaceDefinitionNameFromServiceName(Map map, Service service){	
		String result = null;
		ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
		if(map.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null ){
			MappingRules tmpMappingRules = (MappingRules)map.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			if(tmpMappingRules != null){
				InterfaceMapping[] tmpInterfaceMappings = tmpMappingRules.getInterface();
				if(tmpInterfaceMappings != null){
					for(int timi = 0; timi < tmpInterfaceMappings.length; timi++){
						if(tmpInterfaceMappings[timi].getSEIName().endsWith(service.getName())){
							result = tmpInterfaceMappings[timi].getPortType().getLocalPart();
						}
					}
				}
			}
		}
		
		
		return result;
	}
	
}
