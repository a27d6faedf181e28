/*
 * Static helpers for converting between the design-time web service meta model (services,
 * consumers, variants, interface descriptions) and the engine's configuration and mapping model
 * (ConfigurationRoot, MappingRules, operation and parameter mappings). They build the composed
 * names and IDs that link objects across the two models, and they look up matching definitions,
 * services, mappings and binding data by QName or ID. No state is shared: every method works only
 * on its arguments, so the methods can be called in any order. Lookups report a missing match
 * either by returning null or by throwing ConversionException, and which one applies differs from
 * method to method.
 */
package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.EndpointMapping;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.engine.services.webservices.espbase.mappings.ServiceMapping;
import com.sap.engine.services.webservices.espbase.wsdl.Interface;
import com.sap.engine.services.webservices.jaxrpc.schema2java.AttributeMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.CustomizationType;
import com.sap.engine.services.webservices.jaxrpc.schema2java.ElementMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeInfo;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

/**
 * Utility class that provides some methods that are used several times within
 * the meta model converter.
 */
public class MetaModelConverterHelperFunctions {

	public MetaModelConverterHelperFunctions() {

	}

	/**
	 * Maps the two security flags to one keyword: both true gives "SignatureAndEncryption", only
	 * signature gives "Signature", only encryption gives "Encryption", and neither gives "None".
	 */
	public static String getSignatureEncryptionEnabledString(
			boolean encryptionEnabled, boolean signatureEnabled) {

		if (encryptionEnabled && signatureEnabled) {
			return "SignatureAndEncryption";
		} else if (!encryptionEnabled && signatureEnabled) {
			return "Signature";
		} else if (encryptionEnabled && !signatureEnabled) {
			return "Encryption";
		}
		if (!encryptionEnabled && !signatureEnabled) {
			return "None";
		}

		return "";
	}

	/**
	 * Builds a lookup from Java class to schema type over every SchemaTypeInfo in the set. If two
	 * infos report the same Java class, the later one in the enumeration overwrites the earlier.
	 * Hashtable.put throws NullPointerException for a null key or value, so each info must have
	 * both a Java class and a schema type.
	 */
	public static Hashtable javaTypeToSchemaTypeHashtable(
			SchemaTypeSet schemaTypeSet) {
		Hashtable tmpHashtable = new Hashtable();

		// get the schema types of the schemaTypeSet
		Enumeration schemaTypes = schemaTypeSet.getSchemaTypes();

		SchemaTypeInfo tmpSchemaTypeInfo;

		// Walk through the enumeration with the schema types.
		while (schemaTypes.hasMoreElements()) {
			tmpSchemaTypeInfo = (SchemaTypeInfo) schemaTypes.nextElement();
			// fill up the Hashtable. The keys are the java types and the values
			// the schema types
			tmpHashtable.put(tmpSchemaTypeInfo.getJavaClass(),
					tmpSchemaTypeInfo.getSchemaType());
		}

		return tmpHashtable;
	}

	/**
	 * Indexes the attribute and element customizations of one schema type by Java variable name.
	 * Each value is a MappingsData holding the Java name, the XML name and a kind tag, either
	 * "ATTRIBUTE_MAPPING" or "ELEMENT_MAPPING". A type without customizations yields an empty
	 * table, and a repeated variable name keeps only the last mapping seen.
	 */
	public static Hashtable javaVarToSchemaVarHashtable(
			SchemaTypeInfo schemaTypeInfo) {
		Hashtable tmpHashtable = new Hashtable();

		// get the Customization Types of the SchemaTypeInfo
		CustomizationType[] customizationTypes = schemaTypeInfo
				.getAllCustomizations();

		AttributeMapping tmpAttributeMapping;
		ElementMapping tmpElementMapping;

		MappingsData tmpMappingsData;

		if (customizationTypes != null) {

			for (int i = 0; i < customizationTypes.length; i++) {

				if (customizationTypes[i] instanceof AttributeMapping) {
					tmpAttributeMapping = (AttributeMapping) customizationTypes[i];

					tmpMappingsData = new MappingsData(tmpAttributeMapping
							.getJavaVarName(), tmpAttributeMapping.getXmlName(),
							"ATTRIBUTE_MAPPING");

					tmpHashtable.put(tmpAttributeMapping.getJavaVarName(),
							tmpMappingsData);
				}

				if (customizationTypes[i] instanceof ElementMapping) {
					tmpElementMapping = (ElementMapping) customizationTypes[i];

					tmpMappingsData = new MappingsData(tmpElementMapping
							.getJavaVarName(), tmpElementMapping.getXmlName(),
							"ELEMENT_MAPPING");

					tmpHashtable.put(tmpElementMapping.getJavaVarName(),
							tmpMappingsData);
				}

			}
		}

		return tmpHashtable;
	}

	public static String getInterfaceDefinitionName(Service service) {
		return service.getInterfaceDescription().getName();
	}

	/**
	 * The definition ID joins metamodel name, package and interface name with dots. For example,
	 * metamodel "mm", package "pkg" and interface "If" give "mm.pkg.If".
	 */
	public static String getInterfaceDefinitionID(Service service) {
		return service.getMetamodel().getName() + "." + service.getPackage()
				+ "." + service.getInterfaceDescription().getName();
	}

	/**
	 * Uses the same three parts as the definition ID but joins them with underscores, so the same
	 * example gives "mm_pkg_If". The Consumer overload below builds its ID the same way.
	 */
	public static String getInterfaceMappingID(Service service) {
		return service.getMetamodel().getName() + "_" + service.getPackage()
				+ "_" + service.getInterfaceDescription().getName();
	}

	public static String getInterfaceMappingID(Consumer consumer) {
		return consumer.getMetamodel().getName() + "_" + consumer.getPackage()
				+ "_" + consumer.getInterfaceDescription().getName();

	}

	/**
	 * Returns true when at least one of the four properties SoapRequestWrapper,
	 * SoapResponseWrapper, InputNamespace or OutputNamespace is set on the operation mapping, and
	 * false only when all four are absent.
	 */
	public static boolean needSoapExtensionFunction(
			OperationMapping operationMapping) {
		boolean hasSoapRequestWrapper = true;
		boolean hasSoapResponceWrapper = true;
		boolean hasInputNamespace = true;
		boolean hasOutputNamespace = true;

		if (operationMapping.getProperty("SoapRequestWrapper") == null) {
			hasSoapRequestWrapper = false;
		}

		if (operationMapping.getProperty("SoapResponseWrapper") == null) {
			hasSoapResponceWrapper = false;
		}

		if (operationMapping.getProperty("InputNamespace") == null) {
			hasInputNamespace = false;
		}

		if (operationMapping.getProperty("OutputNamespace") == null) {
			hasOutputNamespace = false;
		}
		
		return (hasSoapRequestWrapper || hasSoapResponceWrapper || hasInputNamespace || hasOutputNamespace );

	}
	
	/**
	 * Get the InterfaceDefinition that corresponds to the PortTypeQName
	 *  
	 * @param cfgRoot {@link ConfigurationRoot}
	 * @param portTypeQName Corresponding QName
	 * @return {@link InterfaceDefinition}
	 * @throws ConversionException
	 */
	public static InterfaceDefinition getInterfaceDefinitionFromPortTypeQName(ConfigurationRoot cfgRoot, QName portTypeQName)
	throws ConversionException {
		// Interface definitions are scanned in array order, and each one is identified by the
		// namespace and name of its first variant's interface data. Because a definition without
		// variants throws as soon as the loop reaches it, one empty definition placed before the
		// matching one stops the search.
		InterfaceDefinition[] interfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();
		QName tmpQName;
		if(interfaceDefinitions != null && interfaceDefinitions.length > 0) {
			for(int i = 0; i < interfaceDefinitions.length; ++i) {
				Variant[] variants = interfaceDefinitions[i].getVariant();
				if(variants != null && variants.length > 0) {
					tmpQName = new QName(variants[0].getInterfaceData().getNamespace(), variants[0].getInterfaceData().getName());
					if(portTypeQName.equals(tmpQName)) {
						return interfaceDefinitions[i];
					}
				}
				else {
					throw new ConversionException("Variants are missing.");
				}
			}			
			// Null means definitions exist but none matches the QName. An absent or empty
			// definition array throws instead.
			return null;
		}
		else {
			throw new ConversionException("Interface Definitions are missing.");
		}		
	}
	
	/**
	 * Get the InterfaceDefinition that corresponds to the PortTypeMapping
	 *  
	 * @param cfgRoot {@link ConfigurationRoot}
	 * @param theInterfaceMapping Corresponding InterfaceMapping
	 * @return {@link InterfaceDefinition}
	 * @throws ConversionException
	 */
	public static InterfaceDefinition getInterfaceDefinitionFromPortTypeMapping(ConfigurationRoot cfgRoot, InterfaceMapping theInterfaceMapping)
	throws ConversionException {
		InterfaceDefinition[] interfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();
		if(interfaceDefinitions != null && interfaceDefinitions.length > 0) {
			for(int idi = 0; idi < interfaceDefinitions.length; ++idi) {
				// Matching is by exact, case-sensitive comparison of the interface mapping ID
				// strings, and the first equal entry wins.
				if(interfaceDefinitions[idi].getInterfaceMappingId().equals(theInterfaceMapping.getInterfaceMappingID())) {
					return interfaceDefinitions[idi];
				}
			}			
			return null;
		}
		else {
			throw new ConversionException("Interface Definitions are missing.");
		}		
	}
	
	public static com.sap.engine.services.webservices.espbase.configuration.Service getServiceFromWSDLService(ConfigurationRoot cfgRoot, QName wsdlServiceQName) throws ConversionException {
		com.sap.engine.services.webservices.espbase.configuration.Service[] services = cfgRoot.getRTConfig().getService();
		QName tmpQName;
		if(services != null && services.length > 0) {
			for(int i = 0; i < services.length; ++i) {
				// The first pass requires both the namespace and the local name of the service
				// data to match.
				tmpQName = new QName(services[i].getServiceData().getNamespace(), services[i].getServiceData().getName());
				if(wsdlServiceQName.equals(tmpQName)) {
					return services[i];
				}
			}
			// The fallback pass pairs each service name with an empty namespace. This finds a
			// service when the requested QName carries no namespace but the configured service has
			// one.
			for(int si = 0; si < services.length; ++si) {
				tmpQName = new QName("", services[si].getServiceData().getName());
				if(wsdlServiceQName.equals(tmpQName)) {
					return services[si];
				}
			}
			// When neither pass finds a match, this throws rather than returning null, so callers
			// such as getBindingDataFromEndpointMapping receive the exception.
			throw new ConversionException("Service is missing.");
		}
		else {
			throw new ConversionException("Services are missing.");
		}		
	}

	public static InterfaceDefinition getInterfaceDefinitionFromPortType(ConfigurationRoot cfgRoot, Interface theInterface) throws ConversionException {
		InterfaceDefinition[] interfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();
		QName tmpQName;
		if(interfaceDefinitions != null && interfaceDefinitions.length > 0) {
			for(int i = 0; i < interfaceDefinitions.length; ++i) {
				Variant[] variants = interfaceDefinitions[i].getVariant();
				if(variants != null && variants.length > 0) {
					// The search works like getInterfaceDefinitionFromPortTypeQName, but the
					// comparison key is the name of the given Interface. A definition without
					// variants throws as soon as the loop reaches it.
					tmpQName = new QName(variants[0].getInterfaceData().getNamespace(), variants[0].getInterfaceData().getName());
					if(theInterface.getName().equals(tmpQName)) {
						return interfaceDefinitions[i];
					}	
				}
				else {
					throw new ConversionException("Variants are missing.");
				}
			}			
			return null;
		}
		else {
			throw new ConversionException("Interface Definitions are missing.");
		}		
	}
	
	public static String getDTVariantName(Service service, DtVariant dtVariant) {				
		// Prefixes the variant name with the owning package. For example, package "pkg" and
		// variant "Default" give "pkg_Default". The Consumer overload below does the same.
		return service.getPackage() + "_" + dtVariant.getName();
	}

	public static String getDTVariantName(Consumer consumer, DtVariant dtVariant) {				
		return consumer.getPackage() + "_" + dtVariant.getName();
	}
	
	/**
	 * Keeps only the text after the last dot, so "a.b.MyBean" becomes "MyBean", while a name
	 * without any dot is returned unchanged.
	 */
	public static String getEJBName(String beanName){
		if(beanName.lastIndexOf(".") == -1){
			return beanName;
		}
		return beanName.substring(beanName.lastIndexOf(".")+1);
	}

	/**
	 * Performs a linear search by exact interface mapping ID and returns null for a missing or
	 * empty interface array or when no entry matches.
	 */
	public static InterfaceMapping getInterfaceMappingFromInterfaceMappingID(MappingRules mappingRules, String interfaceMappingID){
		
		InterfaceMapping[] tmpInterfaceMappings = mappingRules.getInterface();
		
		if(tmpInterfaceMappings != null && tmpInterfaceMappings.length > 0){
			for(int i = 0; i < tmpInterfaceMappings.length; ++i){
				if(tmpInterfaceMappings[i].getInterfaceMappingID().equals(interfaceMappingID)){
					return tmpInterfaceMappings[i];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Works the same way for service mappings, comparing service mapping IDs and returning null
	 * when nothing matches.
	 */
	public static ServiceMapping getServiceMappingFromServiceMappingID(MappingRules mappingRules, String serviceMappingID){

		ServiceMapping[] tmpServiceMappings = mappingRules.getService();

		if(tmpServiceMappings != null && tmpServiceMappings.length > 0){
			for(int smi = 0; smi < tmpServiceMappings.length; ++smi){
				if(tmpServiceMappings[smi].getServiceMappingId().equals(serviceMappingID)){
					return tmpServiceMappings[smi];
				}
			}
		}

		return null;
	}

	/**
	 * Builds a readable signature from the Java method name and the Java types of the parameters
	 * that count as input. For example, method "find" with incoming String and int parameters plus
	 * a return value gives "find(String,int)".
	 */
	public static String createFunctionName(OperationMapping operationMapping) {
		String tmpName = operationMapping.getJavaMethodName().toString() + "(";
		ParameterMapping[] parameterMappings = operationMapping.getParameter();
		if(parameterMappings != null) {	
			for(int i = 0; i < parameterMappings.length; ++i) {
				// only incoming (1) and in/out (8) parameters belong to the signature
				if(parameterMappings[i].getParameterType() == 1 || parameterMappings[i].getParameterType() == 8) {
					tmpName += (parameterMappings[i].getJavaType().toString() + ",");
				}
			}
			// Strips the trailing comma left after the last appended type. The search covers the
			// whole string, which at this point holds only the method name, the "(" and the
			// appended types.
			if(tmpName.indexOf(',') != -1 ) {
				tmpName = tmpName.substring(0, tmpName.length() - 1);
			}
		}
		// If nothing followed the "(" (no parameter mappings, or none incoming or in/out), the
		// parenthesis is removed, so the result is the bare name, for example "find", and no ")"
		// is appended.
		if(tmpName.indexOf('(') == tmpName.length() - 1) {
			tmpName = tmpName.substring(0, tmpName.length() - 1);
		}
		else {
			tmpName += ")";
		}
		return tmpName;
	}
	
	/**
	 * Copies exposure, optionality, WSDL name, header flag and default value from a parameter
	 * mapping onto the matching meta model parameter. Incoming parameters are looked up by Java
	 * parameter name, while the outgoing side is always the parameter named "Response".
	 */
	public static void updateParameter(Function function, ParameterMapping parameterMapping, boolean isIncomingParameter) throws CreateException {
		Parameter parameter;
		SoapExtensionParameter seParameter;
		DefaultValue defaultValue;

		if(isIncomingParameter) {
			parameter = function.getIncomingParameter(parameterMapping.getJavaParamName().toString());
		}
		else {
			parameter = function.getOutgoingParameter("Response");
		}
		parameter.setIsExposed(parameterMapping.isExposed());
		parameter.setIsOptional(parameterMapping.isOptional());
		parameter.setNameMappedTo(parameterMapping.getWSDLParameterName().toString());
		// The header flag is written in both branches. The SOAP extension parameter is created
		// first if the parameter does not have one yet.
		if(parameter.hasSoapExtensionParameter()) {
			seParameter = parameter.getSoapExtensionParameter();
			seParameter.setIsHeader(parameterMapping.isHeader());
		}
		else {
			seParameter = parameter.createSoapExtensionParameter();
			seParameter.setIsHeader(parameterMapping.isHeader());
		}

		// An existing default value only has its initial flag cleared, and the mapping's default
		// is not copied over it. A new default is created only when the mapping supplies one, so a
		// parameter with neither default stays without one.
		if(parameter.hasDefaultValue()) {
			defaultValue = parameter.getDefaultValue();
			defaultValue.setIsInitial(false);
		}
		else if(parameterMapping.getDefaultValue() != null)  {
			defaultValue = parameter.createDefaultValue(parameterMapping.getDefaultValue().toString());
			defaultValue.setIsInitial(false);
		}
	}
	
	/**
	 * Creates a fault on the function named after the mapping's WSDL parameter name. No other
	 * attribute of the mapping is used.
	 */
	public static void updateFaultParameter(Function function, ParameterMapping parameterMapping) throws CreateException {
		function.createFault(parameterMapping.getWSDLParameterName().toString());		
	}

	/**
	 * Treats a missing property, or any value other than "yes", as stateless. Only a value exactly
	 * equal to "yes" returns false.
	 */
	public static boolean isComunicationStateless(PropertyType property) {
		if(property != null) {
			if(property.get_value().equals("yes")) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Picks the design-time variant whose name equals the binding data's variant name and returns
	 * null when the array is null or empty or when no name matches.
	 */
	public static DtVariant extractDTVariantFromBindingData(DtVariant[] dtVariants, BindingData bindingData) {
		if(dtVariants != null && dtVariants.length > 0) {
			for(int dti = 0; dti < dtVariants.length; ++dti) {
				if(dtVariants[dti].getName().equals(bindingData.getVariantName())) {
					return dtVariants[dti];
				} 

			}
		}
		return null;
	}

	/**
	 * Keeps exposed functions in their original order. The array must not be null, because its
	 * length is read without a check.
	 */
	public static Vector getExposedOperations(Function[] functions) {
		Vector result = new Vector();
		for(int fi = 0; fi < functions.length; ++fi) {
			if(functions[fi].getIsExposed()) {
				result.add(functions[fi]);
			}
		}
		return result;
	}

	/**
	 * Keeps only the feature sets whose operation name resolves to a function in the interface
	 * description that is also exposed. Names with no matching function are skipped, and a null or
	 * empty array gives an empty Vector.
	 */
	public static Vector getExposedOperationFeatureSets(InterfaceDescription interfaceDescription, OperationFeatureSet[] operationFeatureSets ) {
		Vector result = new Vector();
		if(operationFeatureSets != null  && operationFeatureSets.length >= 1){
			for(int ofsi = 0; ofsi < operationFeatureSets.length; ++ofsi) {
				if(interfaceDescription.getFunction(operationFeatureSets[ofsi].getOperationName()) != null && interfaceDescription.getFunction(operationFeatureSets[ofsi].getOperationName()).getIsExposed()) {
					result.add(operationFeatureSets[ofsi]);
				}
			}
			return result;
		}else{
			return result;
		}			
	}
	
	/**
	 * Each feature getter looks up a feature by its exact URI, so the session URI's trailing slash
	 * and the 640 path used for the message ID must match the stored keys exactly.
	 */
	public static Feature getTransportGuaranteeFeature(ServiceEndpointInterfaceFeatureSet seifs){
		return seifs.getFeature("http://www.sap.com/webas/630/soap/features/transportguarantee");
	}
	
	public static Feature getAuthenticationFeature(ServiceEndpointInterfaceFeatureSet seifs){
		return seifs.getFeature("http://www.sap.com/webas/630/soap/features/authentication");
	}
	
	public static Feature getSessionFeature(ServiceEndpointInterfaceFeatureSet seifs){
		return seifs.getFeature("http://www.sap.com/webas/630/soap/features/session/");
	}
	
	public static Feature getAuthorizationFeature(ServiceEndpointInterfaceFeatureSet seifs){
		return seifs.getFeature("http://www.sap.com/webas/630/soap/features/authorization");
	}

	public static Feature getMessageIDFeature(ServiceEndpointInterfaceFeatureSet seifs){
		return seifs.getFeature("http://www.sap.com/webas/640/soap/features/messageId");
	}
	
	/**
	 * The default names depend only on the design-time service name, so "Orders" gives
	 * "DefaultService_Orders", "DefaultServiceData_Orders" and "DefaultBinding_Orders" for equal
	 * inputs.
	 */
	public static String getDefaultRTMMServiceName(String dtmmServiceName, String timeStamp){
		return "DefaultService_" + dtmmServiceName;
	}
	
	public static String getDefaultRTMMServiceDataName(String dtmmServiceName, String timeStamp){
		return "DefaultServiceData_" + dtmmServiceName;
	}
	
	public static String getDefaultRTMMBindingName(String dtmmServiceName, String timeStamp){
		return "DefaultBinding_" + dtmmServiceName;
	}
	
	/**
	 * Resolves the runtime service from the service mapping's WSDL service QName, then returns the
	 * first binding data whose name equals the endpoint's port QName. The service lookup throws
	 * when no service matches, and this method returns null when no binding data matches.
	 */
	public static BindingData getBindingDataFromEndpointMapping(EndpointMapping endpointMapping, ServiceMapping serviceMapping, ConfigurationRoot cfgRoot) throws ConversionException {
		com.sap.engine.services.webservices.espbase.configuration.Service tmpService = getServiceFromWSDLService(cfgRoot, serviceMapping.getServiceName());
		if(tmpService != null){
			BindingData[] tmpBindingDatas = tmpService.getServiceData().getBindingData();
			if(tmpBindingDatas != null && tmpBindingDatas.length > 0){
				for(int tbdi = 0; tbdi < tmpBindingDatas.length; ++tbdi){
					if(tmpBindingDatas[tbdi].getName().equals(endpointMapping.getPortQName())){
						return tmpBindingDatas[tbdi];
					}
				}
			}
		}
		return null;
	}
	
	public static void main (String[] args) {
	}
}
