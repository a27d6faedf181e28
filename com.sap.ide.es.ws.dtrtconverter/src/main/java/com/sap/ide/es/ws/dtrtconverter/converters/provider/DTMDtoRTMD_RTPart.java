/*
 * Builds the runtime part of a web-services configuration from a design-time model and stores it
 * in the configuration root. createRTPart turns each design-time web service into a runtime
 * Service, with one BindingData per runtime variant, one OperationData per exposed operation and
 * fixed property lists, and then appends one default Service per design-time service of wsRoot.
 * Outside-in generated services are recognized by loading the configurations.xml and mappings.xml
 * files referenced by their service collections. When a matching interface definition is found
 * there, it supplies the interface id, mapping id and variant name in place of the helper-derived
 * values. The two fields are set once in the constructor and are only read afterwards.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.ServiceCollection;
import com.sap.engine.services.webservices.espbase.configuration.ServiceData;
import com.sap.engine.services.webservices.espbase.configuration.URLSchemeType;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.wssec.admin.ide.WSSIDEUIMetadataManager;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.File;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.variant.VariantServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.CommonWebServiceRtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.metamodel.general.exception.LoadException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Converter that reads the design-time model from wsRoot and fills the RT config of cfgRoot; each
 * createRTPart call replaces the RT config that an earlier call set.
 */
public class DTMDtoRTMD_RTPart {
	/**
	 * Design-time source: its web services, service collections and services are read, and the
	 * one-argument loadOutsideInGeneratedMappingRules resolves collection names against it.
	 */
	private WebServicesRoot wsRoot; 
	/**
	 * Target of the conversion; its DT config must already be present, because loadServicesRT
	 * reads its interface definitions before the default services are added.
	 */
	private ConfigurationRoot cfgRoot;
	
	public DTMDtoRTMD_RTPart( WebServicesRoot _wsRoot, ConfigurationRoot _cfgRoot) {		
		wsRoot = _wsRoot;
		cfgRoot = _cfgRoot;
	}	
	
	/**
	 * Returns the same cfgRoot instance it was built with, not a new root; the timeStamp only
	 * affects the names of the default services. Any load or type-mapping failure from reading
	 * descriptor files propagates to the caller.
	 */
	public ConfigurationRoot createRTPart(String timeStamp) throws LoadException, ConversionException, TypeMappingException, IOException {
		ServiceCollection sc = new ServiceCollection();
		WebService[] dTVariants = null;

		// May yield null or an empty array; in that case loadServicesRT produces only the default
		// services.
		dTVariants = wsRoot.getWebServices();
		Service[] rTCfgServices = loadServicesRT(dTVariants, timeStamp);
		sc.setService(rTCfgServices);	
	
		// Overwrites any RT config already present on cfgRoot.
		cfgRoot.setRTConfig(sc);
		
		return cfgRoot;
	}

	/**
	 * Result order is fixed: first one Service per design-time web service, in array order, then
	 * one default Service per design-time service of wsRoot. For each web service, the outside-in
	 * tables are rebuilt from that web service's own root rather than from wsRoot.
	 */
	private Service[] loadServicesRT( WebService[] dTVariants, String timeStamp) throws ConversionException, LoadException, TypeMappingException, IOException {
		Vector servicesRTV = new Vector();
		Service tmpServiceRT;		
		ServiceData tmpServiceDataRT;
		// Read from wsRoot before the loop; used only for the default services appended at the
		// end.
		com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection[] serviceCollectionsDT = wsRoot.getServiceCollections();
		
		//hold the outside-in interface definitions
		Hashtable outsideInInterfaceDefinitionsHashTable = null;
		
		// With no web services, the loop is skipped and only the default services are returned.
		if( dTVariants != null && dTVariants.length > 0 ){
			for ( int dtsi=0; dtsi<dTVariants.length; dtsi++){
				// The cast requires that every web service's root be a WebServicesRoot; any other
				// root type throws ClassCastException.
				WebServicesRoot webServicesRoot = (WebServicesRoot)dTVariants[dtsi].getRoot(); 
				
				// Table keyed "package.name" of each collection that references a
				// configurations.xml with interface definitions; the value is a Vector of those
				// definitions.
				outsideInInterfaceDefinitionsHashTable = loadOutsideInGeneratedInterfaceDefinitions(webServicesRoot.getServiceCollections());
				Map<String, MappingRules> outsideInMappingRulesHashTable = new HashMap<>();
				// Mapping rules are only worth loading when some collection has outside-in
				// definitions; otherwise the empty map leaves every lookup without an
				// interface-definition name.
				if (!outsideInInterfaceDefinitionsHashTable.isEmpty()) {
					// The web service's own root is passed so that the collection names in the key
					// set resolve in that root.
					outsideInMappingRulesHashTable = loadOutsideInGeneratedMappingRules(outsideInInterfaceDefinitionsHashTable.keySet(), webServicesRoot);
				}
								
				// Non-null only when the service's collection has a definition whose name equals
				// the port-type local part taken from that collection's mapping rules.
				InterfaceDefinition tmpInterfaceDefinition = getOutsideInInterfaceDefinition(outsideInInterfaceDefinitionsHashTable, dTVariants[dtsi].getService(), outsideInMappingRulesHashTable);
								
				tmpServiceRT = new Service();
				tmpServiceRT.setName(dTVariants[dtsi].getName());
				// The service type records whether the service was generated outside-in; every
				// other service gets type 0.
				if (tmpInterfaceDefinition != null) {
					tmpServiceRT.setType(Service.SAP_OUTSIDEIN_SERVICE_TYPE);
				} else {
					tmpServiceRT.setType(new Integer(0));
				}
				
				tmpServiceRT.setId("");
				
				// Requires that the service has an interface description; a missing SOAP extension
				// is tolerated and becomes the namespace "urn:null".
				tmpServiceDataRT = loadServiceData(dTVariants[dtsi], dTVariants[dtsi].getService().getInterfaceDescription().getSoapExtensionVI(), dTVariants[dtsi].getService(), outsideInMappingRulesHashTable);
				tmpServiceRT.setServiceData(tmpServiceDataRT);
				servicesRTV.addElement(tmpServiceRT);
			}
		}
		
		// Load the outside-in interface definitions of the root's service collections.
		outsideInInterfaceDefinitionsHashTable = loadOutsideInGeneratedInterfaceDefinitions(serviceCollectionsDT);
		// Second lookup, this time over wsRoot's own collections, for the default services below.
		Map<String, MappingRules> outsideInMappingRulesHashTable = new HashMap<>();
		if (!outsideInInterfaceDefinitionsHashTable.isEmpty()) {
			outsideInMappingRulesHashTable = loadOutsideInGeneratedMappingRules(outsideInInterfaceDefinitionsHashTable.keySet());
		}		
		
		// Add a default RTMM service for each DT service
		addDefaultServices(servicesRTV, wsRoot.getServices(), cfgRoot.getDTConfig().getInterfaceDefinition(), timeStamp, outsideInInterfaceDefinitionsHashTable, outsideInMappingRulesHashTable);
		
		// Copies the raw Vector into a typed array; with no services at all the result is a
		// zero-length array.
		Object[] servicesRTArray = servicesRTV.toArray();
		Service[] services = new Service[servicesRTArray.length];
		for ( int i=0; i<servicesRTArray.length; i++){			
			services[i] = (Service)servicesRTArray[i];			
		}
		
		return services;
	}

	/**
	 * Builds the service data from the web service name, a "urn:"-prefixed namespace and the web
	 * service's context root. For example, namespace "a/b" gives "urn:a/b", and a null SOAP
	 * extension gives "urn:null". Binding data is added only when runtime variants exist.
	 */
	private ServiceData loadServiceData( WebService webServicesDT, SoapExtensionVI soapExtensionVI, com.sap.ide.es.ws.mm.libs.service.Service serviceDT, Map<String, MappingRules> outsideInMappingRulesHashTable) throws ConversionException, TypeMappingException, LoadException, IOException {
		String serviceNamespace = null;
		if (soapExtensionVI == null){
			serviceNamespace = "null";
		} else {
			serviceNamespace = soapExtensionVI.getNamespace();
		}
		
		ServiceData tmpServiceData = new ServiceData();
		tmpServiceData.setName(webServicesDT.getName());//Service name
		tmpServiceData.setNamespace("urn:" + serviceNamespace);
		tmpServiceData.setDomainId("");
		tmpServiceData.setContextRoot(WebServiceServices.getContextRoot(webServicesDT));		
		
		RtVariant[] rtVariants = webServicesDT.getRtVariants();
		// Without runtime variants the binding data is left unset, not set to an empty array.
		if (rtVariants == null || rtVariants.length < 1) {
			   return tmpServiceData;
		}
		
		tmpServiceData.setBindingData(loadBindingDatas(rtVariants, serviceDT, outsideInMappingRulesHashTable));
		
		return tmpServiceData;
	}
	
	/**
	 * Creates one BindingData per runtime variant, in array order. The outside-in interface
	 * definition is looked up from serviceDT's own root collections, but with the mapping rules
	 * supplied by the caller, so both must come from the same root for a match.
	 */
	private BindingData[] loadBindingDatas( RtVariant[] rtVariantsDT, com.sap.ide.es.ws.mm.libs.service.Service serviceDT, Map<String, MappingRules> outsideInMappingRulesHashTable) throws ConversionException, TypeMappingException, LoadException, IOException {
		BindingData tmpBindingData;
		Vector bindingDatasV = new Vector();	
		
		Hashtable outsideInInterfaceDefinitionsHashTable = loadOutsideInGeneratedInterfaceDefinitions(((WebServicesRoot)serviceDT.getRoot()).getServiceCollections());
		InterfaceDefinition tmpInterfaceDefinition = getOutsideInInterfaceDefinition(outsideInInterfaceDefinitionsHashTable, serviceDT, outsideInMappingRulesHashTable);		
		
		for (int i=0; i<rtVariantsDT.length; i++){			
			tmpBindingData = new BindingData();				
			tmpBindingData.setName(WebServiceRtVariantServices.getPortName(rtVariantsDT[i]));
			tmpBindingData.setBindingName(WebServiceRtVariantServices.getBindingName(rtVariantsDT[i]));
			// Binding namespace joins the design-time and runtime variant names; for example, dt
			// variant "V1" and rt variant "R1" give "urn:V1/R1".
			tmpBindingData.setBindingNamespace("urn:"+ rtVariantsDT[i].getDtVariant().getName() + "/" + rtVariantsDT[i].getName());

			// An outside-in definition supplies all three ids; the variant name is taken from its
			// first variant, so that definition must have at least one variant.
			if (tmpInterfaceDefinition != null) {
				tmpBindingData.setInterfaceId(tmpInterfaceDefinition.getId());
				tmpBindingData.setInterfaceMappingId(tmpInterfaceDefinition.getInterfaceMappingId());
				tmpBindingData.setVariantName(tmpInterfaceDefinition.getVariant()[0].getName());
			} else {
				tmpBindingData.setInterfaceId(MetaModelConverterHelperFunctions.getInterfaceDefinitionID(serviceDT));
				tmpBindingData.setInterfaceMappingId(MetaModelConverterHelperFunctions.getInterfaceMappingID(serviceDT));
				tmpBindingData.setVariantName(MetaModelConverterHelperFunctions.getDTVariantName(serviceDT, rtVariantsDT[i].getDtVariant()));
			}
	
			tmpBindingData.setActive(true);
			tmpBindingData.setUrl(WebServiceRtVariantServices.getPath(rtVariantsDT[i]));
			tmpBindingData.setGroupConfigId("");
			// The runtime variant name doubles as the configuration id; default bindings built in
			// addDefaultServices use an empty id instead.
			tmpBindingData.setConfigurationId(rtVariantsDT[i].getName());
			tmpBindingData.setEditable(true);
			// Set to null when the variant exposes no operation feature sets, because
			// loadOperationDatas returns null then.
			tmpBindingData.setOperation(loadOperationDatas(rtVariantsDT[i]));				
			// The URL scheme is fixed to http; the HTTP/HTTPS choice of the variant is recorded
			// only as the TLSType property built in loadBindingDataPropertyType.
			tmpBindingData.setUrlScheme(URLSchemeType.http);
			tmpBindingData.setPropertyList(loadBindingDataPropertyList(rtVariantsDT[i]));
			
			bindingDatasV.addElement(tmpBindingData);
		}
		
		Object[] bindingDatasResult = bindingDatasV.toArray();
		BindingData[] bindingDatasToSet = new BindingData[bindingDatasResult.length];
		for ( int i=0; i<bindingDatasResult.length; i++){			
			bindingDatasToSet[i] = (BindingData)bindingDatasResult[i];				
		}
		
		return bindingDatasToSet;				
	}

	/**
	 * Wraps the binding properties in one property list marked as selected.
	 */
	private PropertyListType[] loadBindingDataPropertyList(RtVariant rtVariant){
		PropertyListType[] propertyListType = new PropertyListType[1];
		
		// The array has length 1, so this loop runs exactly once.
		for (int i=0; i < propertyListType.length; i++){
			propertyListType[i] = new PropertyListType();
			propertyListType[i].setSelected(new Boolean(true));
			propertyListType[i].setProperty(loadBindingDataPropertyType(rtVariant));
		}
		return propertyListType;
	}
	
	/**
	 * Collects the binding properties in this order: the reliable-messaging block (if any
	 * operation of the design-time variant enables it), the session property, one TLSType
	 * property, then the properties of the chosen authentication template.
	 */
	private PropertyType[] loadBindingDataPropertyType(RtVariant rtVariant){
		Vector propertiesV = new Vector();
		
		PropertyType tmpPropertyType = null;
		
		// Transport Guarantee.
		String transportGuaranteeLevel = "None";
		// Both levels stay "None" throughout this method and only feed the WSSIDEUIMetadataManager
		// constructor below.
		String transportGuaranteeAuthenticationLevel = "None";
		// Set by the TLSType branch and then passed to each authentication-template lookup.
		boolean isHTTPSTransportProtocol = false;
		
		// Set Reliable Messaging Properties.
		ServiceEndpointInterfaceFeatureSet dtVatiantSEIFS = rtVariant.getDtVariant().getServiceEndpointInterfaceFeatureSet();
		// The feature sets come from the design-time variant, not from the runtime variant.
		if (rtVariant.getDtVariant().getOperationFeatureSetCount() > 0) {
			OperationFeatureSet[] operationFeatureSets = rtVariant.getDtVariant().getOperationFeatureSets();

			for (int ofsi=0; ofsi<operationFeatureSets.length; ofsi++) {
				// The feature is looked up by this exact namespace string; a feature set without
				// it is skipped.
				Feature reliableMessageFeature = operationFeatureSets[ofsi].getFeature("http://www.sap.com/710/soap/features/reliablemessaging/");
				
				if (reliableMessageFeature != null) {
					Property reliableMessageProperty = reliableMessageFeature.getProperty("ReliableMessaging");
					
					if (reliableMessageProperty != null) {
						// Only the literal value "true" enables reliable messaging; any other
						// value adds nothing.
						if (reliableMessageProperty.getValue().equals("true")) {
							//---add default RM properties
							PropertyType propertyType = new PropertyType();
							
							// Start of a block of nine default properties: the RM protocol,
							// WS-Addressing enabled plus its protocol, and the RM sequence,
							// timing, backoff and transport-pattern settings.
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("RMprotocol");
							propertyType.set_value("http://schemas.xmlsoap.org/ws/2005/02/rm");												
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/WSAddressing/");
							propertyType.setName("enabled");
							propertyType.set_value("true");						
							propertiesV.addElement(propertyType);

							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/WSAddressing/");
							propertyType.setName("WSAProtocol");
							propertyType.set_value("http://www.w3.org/2005/03/addressing");						
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("SequenceLifetime");
							propertyType.set_value("0");																				
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("InactivityTimeout");
							propertyType.set_value("18000000");						
							propertiesV.addElement(propertyType);

							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("RetransmissionInterval");
							propertyType.set_value("15000");						
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("AckInterval");
							propertyType.set_value("10000");												
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("ExponentialBackoff");
							propertyType.set_value("true");												
							propertiesV.addElement(propertyType);
							
							propertyType = new PropertyType();
							propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
							propertyType.setName("TransportPattern");
							propertyType.set_value("Async");												
							propertiesV.addElement(propertyType);													
							
							// Leaves the loop after the first operation with reliable messaging
							// enabled, so the nine properties appear at most once per binding even
							// when several operations enable it.
							break;
						}
					}
				}
			}
		}

		// Set Session Manager property.
		Feature dtvSessionFeature = MetaModelConverterHelperFunctions.getSessionFeature(dtVatiantSEIFS); 
		// A session feature on the SEI feature set adds the cookie session method; without one, no
		// session property is written.
		if (dtvSessionFeature != null) {
			PropertyType propertyType = new PropertyType();					
			
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
			propertyType.setName("SessionMethod");
			propertyType.set_value("httpCookies");						
			propertiesV.addElement(propertyType);
		} 

		// Set Transport Guarantee settings.
		if (WebServiceRtVariantServices.getTransportProtocol(rtVariant) == CommonWebServiceRtVariantServices.TRANSPORT_PROTOCOL_HTTPS) {
			tmpPropertyType = new PropertyType();					
			tmpPropertyType.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
			tmpPropertyType.setName("TLSType");
			tmpPropertyType.set_value("sapsp:HTTPS");
			propertiesV.add(tmpPropertyType);
			isHTTPSTransportProtocol = true;
		} else {
			tmpPropertyType = new PropertyType();					
			tmpPropertyType.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
			tmpPropertyType.setName("TLSType");
			tmpPropertyType.set_value("sapsp:HTTP");
			propertiesV.add(tmpPropertyType);
			isHTTPSTransportProtocol = false;
		}
					
		// Set WS-Security settings.
		WSSIDEUIMetadataManager securityPropertyManager = new WSSIDEUIMetadataManager(transportGuaranteeLevel, transportGuaranteeAuthenticationLevel);
		PropertyType[] tmpPropertyTypes;
		
		// The three template checks are independent ifs on the same value, so at most one matches;
		// a template equal to none of them adds no security properties.
		if (WebServiceRtVariantServices.getAuthenticationTemplate(rtVariant) == CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_NO) {
			// Index 0 is used for the no-authentication template, 1 for the default template and 2
			// for the strong-message template.
			tmpPropertyTypes = securityPropertyManager.getAuthTemplatePropertyValues(0, isHTTPSTransportProtocol);
			
			for (int tpti=0; tpti<tmpPropertyTypes.length; tpti++) {
				propertiesV.add(tmpPropertyTypes[tpti]);
			}							
		}
		if (WebServiceRtVariantServices.getAuthenticationTemplate(rtVariant) == CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_DEFAULT) {
			tmpPropertyTypes = securityPropertyManager.getAuthTemplatePropertyValues(1, isHTTPSTransportProtocol);
			
			for (int tpti=0; tpti<tmpPropertyTypes.length; tpti++) {
				propertiesV.add(tmpPropertyTypes[tpti]);
			}
		}
		if (WebServiceRtVariantServices.getAuthenticationTemplate(rtVariant) == CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_STRONG_MESSAGE) {
			tmpPropertyTypes = securityPropertyManager.getAuthTemplatePropertyValues(2, isHTTPSTransportProtocol);
			
			for (int tpti=0; tpti<tmpPropertyTypes.length; tpti++) {
				propertiesV.add(tmpPropertyTypes[tpti]);
			}
		}
		
		// Typed copy of the collected properties; it always holds at least the TLSType property.
		Object[] propertiesResult = propertiesV.toArray();
		PropertyType[] propertiesToSet = new PropertyType[propertiesResult.length];
		for ( int i=0; i<propertiesResult.length; i++){			
			propertiesToSet[i] = (PropertyType)propertiesResult[i];				
		}
		
		return propertiesToSet;
	}
	
	/**
	 * Returns null rather than an empty array when the variant exposes no operation feature sets.
	 * It throws ConversionException as soon as an exposed operation has no mapped function name,
	 * and no partial result is returned.
	 */
	private OperationData[] loadOperationDatas( RtVariant rtVariantDT) throws ConversionException {
		Vector operationDatasV = new Vector();
		OperationData tmpOperationData;
		
		InterfaceDescription tmpInterfaceDescription = VariantServices.getInterfaceDescription(rtVariantDT);
		// Keeps only the runtime variant's operation feature sets that the helper reports as
		// exposed for the variant's interface description.
		Vector exposedOperationFeatureSets = MetaModelConverterHelperFunctions.getExposedOperationFeatureSets(tmpInterfaceDescription, rtVariantDT.getOperationFeatureSets());
		int operationFeatureSetsCount = exposedOperationFeatureSets.size();
		
		if( operationFeatureSetsCount < 1 ) return null;
		
		for (int ofsi=0; ofsi<operationFeatureSetsCount; ofsi++){
			OperationFeatureSet ofs = (OperationFeatureSet)exposedOperationFeatureSets.get(ofsi);
			tmpOperationData = new OperationData(); 			
			
			// The runtime operation name is the function name the feature set is mapped to, not
			// the feature set's own name.
			String operationNameMappedTo = VariantServices.getFunctionNameMappedTo(rtVariantDT, ofs);
			if (operationNameMappedTo == null || operationNameMappedTo.equals("")) {
				throw new ConversionException("Operation name is missing.");
			}
			tmpOperationData.setName(operationNameMappedTo);	
			tmpOperationData.setPropertyList(loadOperationDataPropertyList(rtVariantDT, ofs));
			
			operationDatasV.addElement(tmpOperationData);
		}
		
		Object[] operationDatasRes = operationDatasV.toArray();
		OperationData[] operationDatasToSet = new OperationData[operationDatasRes.length];
		for ( int i=0; i<operationDatasRes.length; i++){			
			operationDatasToSet[i] = (OperationData)operationDatasRes[i];
		}
		
		return operationDatasToSet;
	}

	/**
	 * Same single, selected list wrapper as for bindings, here holding per-operation properties.
	 */
	private PropertyListType[] loadOperationDataPropertyList(RtVariant rtVariant, OperationFeatureSet ofs){
		PropertyListType[] propertyListType = new PropertyListType[1];
		
		for (int i=0; i < propertyListType.length; i++){
			propertyListType[i] = new PropertyListType();
			propertyListType[i].setSelected(new Boolean(true));
			propertyListType[i].setProperty(loadOperationDataPropertyType(rtVariant, ofs));
		}
		return propertyListType;
	}

	/**
	 * Per-operation properties: an Async TransportPattern when the matching design-time operation
	 * enables reliable messaging, then the security-roles entries when authorization is enabled on
	 * the runtime variant.
	 */
	private PropertyType[] loadOperationDataPropertyType(RtVariant rtVariant, OperationFeatureSet ofs){
		Vector propertiesV = new Vector();
		
		// Set Reliable Messaging.
		if (rtVariant.getDtVariant().getOperationFeatureSetCount() > 0) {
			// Finds the design-time counterpart by the runtime feature set's name; this lookup
			// runs only when the design-time variant has operation feature sets at all.
			OperationFeatureSet operationFeatureSet = rtVariant.getDtVariant().getOperationFeatureSet(ofs.getName());

			Feature reliableMessageFeature = operationFeatureSet.getFeature("http://www.sap.com/710/soap/features/reliablemessaging/");
			if (reliableMessageFeature != null) {
				Property reliableMessageProperty = reliableMessageFeature.getProperty("ReliableMessaging");
				if (reliableMessageProperty != null) {
					if (reliableMessageProperty.getValue().equals("true")) {
						
						PropertyType propertyType = new PropertyType();
						
						propertyType.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
						propertyType.setName("TransportPattern");
						propertyType.set_value("Async");						
						propertiesV.addElement(propertyType);
					}
				}
			} 
		}
		
		// Set authorization.
		if (WebServiceRtVariantServices.getAuthorizationEnabled(rtVariant)) {
			PropertyType tmpPropertiesType;
			Property[] securityRolesProperties;
			// Without a roles feature, a single security-roles property with an empty value is
			// written.
			if (!ofs.hasFeature("OPERATION_SECURITY_ROLES")) {
				// There are not any roles for this operation. 
				// In RT the property is defined without value.
				tmpPropertiesType = new PropertyType();					
				
				tmpPropertiesType.setNamespace("http://sap.com/webservices/authorization");
				tmpPropertiesType.setName("security-roles");
				tmpPropertiesType.set_value("");
				propertiesV.addElement(tmpPropertiesType);
			} else {
				securityRolesProperties = ofs.getFeature("OPERATION_SECURITY_ROLES").getProperties();
				
				// One property per role: for example, roles "A" and "B" produce two security-roles
				// properties with values "A" and "B".
				for (int srpi=0; srpi<securityRolesProperties.length; srpi++) {
					tmpPropertiesType = new PropertyType();					
					
					tmpPropertiesType.setNamespace("http://sap.com/webservices/authorization");
					tmpPropertiesType.setName("security-roles");
					tmpPropertiesType.set_value(securityRolesProperties[srpi].getName());
					propertiesV.addElement(tmpPropertiesType);
				}
			}
		}	
		
		Object[] propertiesResult = propertiesV.toArray();
		PropertyType[] propertiesToSet = new PropertyType[propertiesResult.length];
		for ( int i=0; i<propertiesResult.length; i++){			
			propertiesToSet[i] = (PropertyType)propertiesResult[i];				
		}
		
		return propertiesToSet;
	}	
	
	/**
	 * For each design-time service, adds one default Service with one binding. Every name is
	 * derived from rtmmServiceName and timeStamp: rtmmServiceName is the outside-in definition
	 * name when one matches, else the design-time service name. The bindings get no operations and
	 * no property lists.
	 */
	private void addDefaultServices(Vector servicesV, com.sap.ide.es.ws.mm.libs.service.Service[] dtServices, InterfaceDefinition[] interfaceDefinitions, String timeStamp, Hashtable ousideInInterfaceDefinitionsHashTable, Map<String, MappingRules> outsideInMappingRulesHashTable) {
		if( dtServices != null && dtServices.length > 0 ) {
			
			for (int dtsi=0; dtsi<dtServices.length; dtsi++) {
				
				InterfaceDefinition tmpInterfaceDefinition = getOutsideInInterfaceDefinition(ousideInInterfaceDefinitionsHashTable, dtServices[dtsi], outsideInMappingRulesHashTable);
								
				// create the service
				Service tmpServiceRT = new Service();		
				
				// Chosen per service below; an outside-in service is named after its interface
				// definition rather than after the design-time service.
				String rtmmServiceName = "";
				if (tmpInterfaceDefinition != null) {
					tmpServiceRT.setType(Service.SAP_OUTSIDEIN_SERVICE_TYPE);
					rtmmServiceName = tmpInterfaceDefinition.getName();
				}
				else {
					tmpServiceRT.setType(new Integer(0));
					rtmmServiceName = dtServices[dtsi].getName();
				}

				// The service name comes from the same helper and arguments as the context root
				// set further down, so the two are equal.
				tmpServiceRT.setName(MetaModelConverterHelperFunctions.getDefaultRTMMServiceName(rtmmServiceName, timeStamp));
				
				// create and add the service data for this service
				ServiceData tmpServiceData = new ServiceData();
				
				tmpServiceRT.setId("");
				
				tmpServiceData.setName(MetaModelConverterHelperFunctions.getDefaultRTMMServiceDataName(rtmmServiceName, timeStamp));
				// Namespace rule is the same as in loadServiceData: "urn:" plus the SOAP extension
				// namespace, or "urn:null" when there is none.
				if( dtServices[dtsi].getInterfaceDescription().getSoapExtensionVI() != null) {
					tmpServiceData.setNamespace("urn:" + dtServices[dtsi].getInterfaceDescription().getSoapExtensionVI().getNamespace());
				} 
				else {
					tmpServiceData.setNamespace("urn:" + "null");
				}
				
				tmpServiceData.setDomainId("");
				tmpServiceData.setContextRoot(MetaModelConverterHelperFunctions.getDefaultRTMMServiceName(rtmmServiceName, timeStamp));
				
				// create and add the binding data for this service 
				BindingData[] tmpBindingDatas = new BindingData[1];
				tmpBindingDatas[0] = new BindingData();
				// Binding name and port name come from the same helper and arguments, so they are
				// always identical.
				tmpBindingDatas[0].setName(MetaModelConverterHelperFunctions.getDefaultRTMMBindingName(rtmmServiceName, timeStamp));
				tmpBindingDatas[0].setBindingName(MetaModelConverterHelperFunctions.getDefaultRTMMBindingName(rtmmServiceName, timeStamp));
				// Uses the first service variant of the interface description, so each design-time
				// service needs at least one; the runtime part of the namespace is the literal
				// "null".
				tmpBindingDatas[0].setBindingNamespace("urn:"+ dtServices[dtsi].getInterfaceDescription().getServiceVariants()[0].getName() + "/" + "null");

				if (tmpInterfaceDefinition != null) {
					tmpBindingDatas[0].setInterfaceId(tmpInterfaceDefinition.getId());
					tmpBindingDatas[0].setVariantName(tmpInterfaceDefinition.getVariant()[0].getName());
				} else {
					tmpBindingDatas[0].setInterfaceId(MetaModelConverterHelperFunctions.getInterfaceDefinitionID(dtServices[dtsi]));
					// Without an outside-in match, the variant name is computed by the helper from
					// that same first service variant.
					tmpBindingDatas[0].setVariantName(MetaModelConverterHelperFunctions.getDTVariantName(dtServices[dtsi], dtServices[dtsi].getInterfaceDescription().getServiceVariants()[0]));
				}

				// Like the interface id and variant name, the interface mapping id comes from the
				// outside-in interface definition when there is one.
				tmpBindingDatas[0].setInterfaceMappingId(tmpInterfaceDefinition != null ? tmpInterfaceDefinition.getInterfaceMappingId() : MetaModelConverterHelperFunctions.getInterfaceMappingID(dtServices[dtsi]));
				tmpBindingDatas[0].setActive(true);
				
				// URL path built from the service-data name and binding name; for example, service
				// data "S" and binding "B" give "/S/B".
				tmpBindingDatas[0].setUrl("/" + tmpServiceData.getName() + "/" + tmpBindingDatas[0].getBindingName());
				tmpBindingDatas[0].setGroupConfigId("");
				// Empty configuration id, unlike variant-based bindings, which use the runtime
				// variant name.
				tmpBindingDatas[0].setConfigurationId("");
				tmpBindingDatas[0].setEditable(true);
				tmpBindingDatas[0].setUrlScheme(URLSchemeType.http);				
				tmpServiceData.setBindingData(tmpBindingDatas);
				
				// Put the newly created data in the RTMMService and the RTMMService in the Vector
				tmpServiceRT.setServiceData(tmpServiceData);
				servicesV.add(tmpServiceRT);
			}
		}
	}	
	
	/**
	 * Maps each collection's "package.name" to a Vector of the runtime Services from its
	 * configurations.xml. Collections without such a file, or whose file lists no services, get no
	 * entry.
	 */
	private Hashtable loadOutsideInGeneratedServices(com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection[] serviceCollections) throws TypeMappingException, IOException, LoadException {
		Hashtable resultHashTable = new Hashtable();
		
		for (int sci=0; sci<serviceCollections.length; sci++) {
			File rtMMConfigurationDescriptorFile = extractWSRTConfigurationDescriptorFromServiceCollection(serviceCollections[sci]);
			if (rtMMConfigurationDescriptorFile != null) {
				ConfigurationRoot rtMMConfigurationRoot; 
				
				rtMMConfigurationDescriptorFile.getRelativeLocation();
				// Absolute source folder of the collection's metamodel; the descriptor's relative
				// location is resolved against it below.
				String baseFolder = serviceCollections[sci].getMetamodel().getMDOLocator().getSourcePath();
				
				// Drop leading segments of the relative location that the base folder already ends with
				IPath p = new Path(rtMMConfigurationDescriptorFile.getRelativeLocation());
				String firstSegment = p.segment(0);

				// endsWith compares plain string suffixes, not whole segments, so a base folder
				// ending in "mywsdl" would also drop a first segment "wsdl".
				while (baseFolder.endsWith(firstSegment)) {
					p = p.removeFirstSegments(1);
					firstSegment = p.segment(0);
				}
				
				String rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separatorChar + p;
				
				// Parses the runtime configuration descriptor from disk; read or parse failures
				// propagate as IOException or TypeMappingException.
				rtMMConfigurationRoot = ConfigurationFactory.load(rtDescriptorAbsoluteFileName);
				
				Service[] tmpServices = rtMMConfigurationRoot.getRTConfig().getService();
				if (tmpServices != null && tmpServices.length > 0) {
					Vector resultVector = new Vector();

					for (int si=0; si<tmpServices.length; si++) {
						resultVector.add(tmpServices[si]);
					}
					
					// The key format "package.name" must match the keys built in
					// getOutsideInInterfaceDefinition and the split in
					// loadOutsideInGeneratedMappingRules.
					resultHashTable.put(serviceCollections[sci].getPackage() + "." + serviceCollections[sci].getName(), resultVector);
				}
			}
		}
		
		return resultHashTable;
	}
	
	/**
	 * Returns the first referenced file whose name ends with "configurations.xml", or null when
	 * the collection references no such file or no files at all.
	 */
	private File extractWSRTConfigurationDescriptorFromServiceCollection(com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection serviceCollection) {
		File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();
		
		if (tmpReferencedFiles != null && tmpReferencedFiles.length > 0) {				
			for (int rfi=0; rfi<tmpReferencedFiles.length; rfi++) {
				if (tmpReferencedFiles[rfi].getName().endsWith("configurations.xml")) {
					return tmpReferencedFiles[rfi];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same descriptor loading as loadOutsideInGeneratedServices, but it collects the descriptor's
	 * DT interface definitions. A null or empty collection array yields an empty table, and
	 * collections without a descriptor or definitions get no entry.
	 */
	private Hashtable loadOutsideInGeneratedInterfaceDefinitions(com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection[] serviceCollections) throws TypeMappingException, IOException {
		Hashtable resultHashTable = new Hashtable();
		
		if (serviceCollections != null && serviceCollections.length > 0){
			for (int sci=0; sci<serviceCollections.length; sci++) {
				File rtMMConfigurationDescriptorFile = extractWSRTConfigurationDescriptorFromServiceCollection(serviceCollections[sci]);
				
				if (rtMMConfigurationDescriptorFile != null) {
					ConfigurationRoot rtMMConfigurationRoot; 
									
					rtMMConfigurationDescriptorFile.getRelativeLocation();
					String baseFolder = serviceCollections[sci].getMetamodel().getMDOLocator().getSourcePath();
					
					IPath p = new Path(rtMMConfigurationDescriptorFile.getRelativeLocation());
					String firstSegment = p.segment(0);
					
					// Same leading-segment trimming as in loadOutsideInGeneratedServices, so both
					// methods resolve the same configurations.xml to the same absolute path.
					while (baseFolder.endsWith(firstSegment)) {
						p = p.removeFirstSegments(1);
						firstSegment = p.segment(0);
					}
					
					String rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separatorChar + p;
					rtMMConfigurationRoot = ConfigurationFactory.load(rtDescriptorAbsoluteFileName);
					
					InterfaceDefinition[] tmpInterfaceDefinitions = rtMMConfigurationRoot.getDTConfig().getInterfaceDefinition();
					if (tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0) {
						Vector resultVector = new Vector();
						
						for (int idi=0; idi<tmpInterfaceDefinitions.length; idi++) {
							resultVector.add(tmpInterfaceDefinitions[idi]);
						}
						
						resultHashTable.put(serviceCollections[sci].getPackage() + "." + serviceCollections[sci].getName(), resultVector);
					}
				}
			}
		}
		
		return resultHashTable;
	}
			
	/**
	 * Resolves the service's collection, builds its "package.name" key and takes the
	 * interface-definition name from that collection's mapping rules. It returns the first
	 * definition in the Vector with that exact name, or null when the key is absent or no name was
	 * found.
	 */
	private InterfaceDefinition getOutsideInInterfaceDefinition(Hashtable hashTable, com.sap.ide.es.ws.mm.libs.service.Service service, Map<String, MappingRules> outsideInMappingRulesHashTable) {		
		com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
		if (hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null) {
			Vector interfaceDefinitionsVector = (Vector)hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			
			String interfaceDefinitionName = getInterfaceDefinitionNameFromServiceName(outsideInMappingRulesHashTable,service);
			
			for (int idvi=0; idvi<interfaceDefinitionsVector.size(); idvi++) {
				InterfaceDefinition tmpInterfaceDefinition = (InterfaceDefinition)interfaceDefinitionsVector.get(idvi);
				// A null name from the mapping rules never equals a definition name, so the method
				// then returns null.
				if (tmpInterfaceDefinition.getName().equals(interfaceDefinitionName)) {
					return tmpInterfaceDefinition;
				}
			}
		}
		
		return null;
	}

	/**
	 * Scans every interface mapping of the collection's rules; the last mapping whose SEI name
	 * ends with the service name wins. The result is the local part of that mapping's port-type
	 * QName, e.g. SEI "com.x.FooService" matching service "FooService".
	 */
	private String getInterfaceDefinitionNameFromServiceName (Map<String, MappingRules> hashTable, com.sap.ide.es.ws.mm.libs.service.Service service) {
		String result = null;
		com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);		
		if (hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null) {
			MappingRules tmpMappingRules = hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			// The key can be present with a null value when the collection had no mappings.xml,
			// hence this second check.
			if (tmpMappingRules != null) {
				InterfaceMapping[] tmpInterfaceMappings = tmpMappingRules.getInterface();
				if (tmpInterfaceMappings != null) {
					for (int timi=0; timi<tmpInterfaceMappings.length; timi++) {
						if (tmpInterfaceMappings[timi].getSEIName().endsWith(service.getName())) {
							result = tmpInterfaceMappings[timi].getPortType().getLocalPart();
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Resolves collection names against wsRoot.
	 */
	private Map<String, MappingRules> loadOutsideInGeneratedMappingRules(Set<String> set) throws LoadException, TypeMappingException, IOException {
		return loadOutsideInGeneratedMappingRules(set, wsRoot);
	}

	/**
	 * Each key is split at its last dot, so "a.b.C" gives package "a.b" and name "C". Every key in
	 * the set gets an entry, holding null when the collection references no mappings.xml, which
	 * getInterfaceDefinitionNameFromServiceName tolerates.
	 */
	private Map<String, MappingRules> loadOutsideInGeneratedMappingRules(Set<String> set, WebServicesRoot root) throws LoadException, TypeMappingException, IOException {
		Map<String, MappingRules> result = new HashMap<>();
	
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			MappingRules rtMMMappingRules = null;
			String collectionQName = (String)iter.next();
			String collectionPackage = collectionQName.substring(0, collectionQName.lastIndexOf("."));
			String collectionName = collectionQName.substring(collectionPackage.length()+1);
						
			// The lookup uses the given root, so keys must name collections of that root.
			com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection tmpServiceCollection = root.getServiceCollection(collectionPackage, collectionName);
			File rtMMMappingDescriptorFile = extractWSRTMappingDescriptorFromServiceCollection(tmpServiceCollection);
			if (rtMMMappingDescriptorFile != null) {
								
				rtMMMappingDescriptorFile.getRelativeLocation();
				String baseFolder = tmpServiceCollection.getMetamodel().getMDOLocator().getSourcePath();
				
				IPath p = new Path(rtMMMappingDescriptorFile.getRelativeLocation());
				String firstSegment = p.segment(0);
				
				// Same trimming rule as for configurations.xml: leading segments that the base
				// folder already ends with are removed before the two paths are joined.
				while (baseFolder.endsWith(firstSegment)) {
					p = p.removeFirstSegments(1);
					firstSegment = p.segment(0);
				}			
				String rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separator + p;
				// Loads the mapping rules; read or parse failures propagate to the caller.
				rtMMMappingRules = MappingFactory.load(rtDescriptorAbsoluteFileName);
			}	
			result.put(collectionQName, rtMMMappingRules);
		}
		
		return result;		
	}
	
	
	/**
	 * Returns the first referenced file whose name ends with "mappings.xml", or null when there is
	 * none.
	 */
	private File extractWSRTMappingDescriptorFromServiceCollection(com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection serviceCollection) {
		File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();
		
		if (tmpReferencedFiles != null && tmpReferencedFiles.length > 0) {				
			for (int rfi=0; rfi<tmpReferencedFiles.length; rfi++) {
				if (tmpReferencedFiles[rfi].getName().endsWith("mappings.xml")) {
					return tmpReferencedFiles[rfi];
				}
			}
		}
		
		return null;
	}
		
	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}

}
