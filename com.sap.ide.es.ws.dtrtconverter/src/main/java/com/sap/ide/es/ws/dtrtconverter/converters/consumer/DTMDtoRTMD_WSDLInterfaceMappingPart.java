/*
 * Converts design-time web-service consumer metadata into runtime MappingRules. createMappingRules
 * asks createInterfaceMappings for one InterfaceMapping per distinct consumer found in the
 * WebServicesRoot's consumer configurations. For each consumer, getTypes first refills the shared
 * viTypes map (original type name to schema QName). createOperations then builds one
 * OperationMapping per function, and createOMParameter builds the parameter, result and fault
 * mappings, looking up non-standard types in viTypes. Because viTypes holds only the current
 * consumer's types, a consumer's types must be loaded before its operations are converted. wsRoot
 * must also be supplied through the three-argument constructor before interface mappings are
 * created.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.consumer;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.EndpointMapping;
import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.engine.services.webservices.espbase.mappings.PropertyType;
import com.sap.engine.services.webservices.espbase.mappings.ServiceMapping;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.StandardTypes;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Elementary;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

public class DTMDtoRTMD_WSDLInterfaceMappingPart {
	
	/**
	 * Rules passed in by the caller and read only by extractInterfaceMappingIDs;
	 * createMappingRules builds its own local MappingRules and leaves this field untouched.
	 */
	private MappingRules mappingRules;
	private ConfigurationRoot cfgRoot;
	/**
	 * Type lookup for the consumer being converted, keyed by a type's original name with a QName
	 * as value; it is replaced for every consumer in createInterfaceMappings.
	 */
	private HashMap viTypes;
	/**
	 * Stays null unless the three-argument constructor is used, and createInterfaceMappings, and
	 * so createMappingRules, dereference it.
	 */
	private WebServicesRoot wsRoot = null;

	/**
	 * Sets only the rules and configuration root, so wsRoot remains null for instances built this
	 * way.
	 */
	public DTMDtoRTMD_WSDLInterfaceMappingPart(MappingRules mappingRules, ConfigurationRoot cfgRoot) {
		super();
		this.mappingRules = mappingRules;
		this.cfgRoot = cfgRoot;
	}

	/**
	 * Chains to the two-argument constructor first, then records the root that
	 * createInterfaceMappings reads its consumer configurations from.
	 */
	public DTMDtoRTMD_WSDLInterfaceMappingPart(WebServicesRoot webServicesRoot, MappingRules mappingRules, ConfigurationRoot cfgRoot) {
		this(mappingRules, cfgRoot);
		wsRoot = webServicesRoot;
	}

	public ConfigurationRoot updateInterfaceMappings(ConsumerCollection consumerCollection) {
		
		Vector consumerNamesVector = extractConsumerNames(consumerCollection);
		Vector interfaceMappingIDsVector = extractInterfaceMappingIDs();
		
		for (int cni = 0; cni < consumerNamesVector.size(); cni++) {
		}
		
		for (int imidi = 0; imidi < interfaceMappingIDsVector.size(); imidi++) {
		}
		return null;
	}
	
	/**
	 * Returns the consumer names in the collection's order, keeping duplicates; a null or empty
	 * consumer array gives an empty vector rather than null.
	 */
	private Vector extractConsumerNames(ConsumerCollection consumerCollection) {
		Vector result = new Vector();
		Consumer[] tmpConsumers = consumerCollection.getConsumers();
		
		if (tmpConsumers == null || tmpConsumers.length == 0)
			return result;
		
		for (int i = 0; i < tmpConsumers.length; i++) {
			result.add(tmpConsumers[i].getName());
		}
		
		return result;		
	}
	
	/**
	 * Same pattern as extractConsumerNames, applied to the interface mapping IDs of the
	 * mappingRules field; null or empty input gives an empty vector.
	 */
	private Vector extractInterfaceMappingIDs() {
		Vector result = new Vector();
		InterfaceMapping[] tmpInterfaceMappings = mappingRules.getInterface();
		
		if (tmpInterfaceMappings == null || tmpInterfaceMappings.length == 0)
			return result;
		
		for (int i = 0; i < tmpInterfaceMappings.length; i++) {
			result.add(tmpInterfaceMappings[i].getInterfaceMappingID());
		}
		
		return result;
	}
	   
	/**
	 * The local variable shadows the field, so the result is a new object. Its interface part is
	 * null when wsRoot has no consumer configurations.
	 */
	public MappingRules createMappingRules() throws LoadException, ConversionException{
		MappingRules mappingRules = new MappingRules();	
	    mappingRules.setInterface(createInterfaceMappings());
	    mappingRules.setService(createServiceMappings());	
		return mappingRules;
	}
	    
	
	/**
	 * Returns null, not an empty array, when there are no consumer configurations; otherwise it
	 * returns one mapping per distinct consumer, in the order of first appearance.
	 */
	public InterfaceMapping[] createInterfaceMappings() throws ConversionException, LoadException {
		// wsRoot is set only by the constructor that takes a WebServicesRoot.
		ConsumerConfiguration[] consumerConfigurations = wsRoot.getConsumerConfigurations();
	 
		if (consumerConfigurations == null || consumerConfigurations.length < 1)
			return null;
	 	 
		// Several configurations can point at the same consumer, and deduplicating here keeps them
		// from producing duplicate interface mappings.
		Vector consumersVector = getInterfaceMappingConsumersFromConsumerConfigurationsVector(consumerConfigurations);    	
		Vector interfaceMappingsVector = new Vector();

		/* 
		 * For each Consumer in consumersVector create an InterfaceMapping
		 * with its ID, PortTypeQName, BindingQName.
		 * PortTypeQName and BindingQName are currently derived from Name and Namespace.
		 */
		for (int ci = 0; ci < consumersVector.size(); ci++) {
			Consumer tmpConsumer = (Consumer) consumersVector.get(ci);
			InterfaceDescription tmpInterfaceDescription = tmpConsumer.getInterfaceDescription();
			// The binding type is derived from every configuration the factory returns for this
			// consumer, not only from those listed in wsRoot, and a ConversionException from
			// mismatched bindings aborts the whole conversion.
			String bindingType = getBindingType(ConsumerServiceFactory.getConsumerConfigurations(tmpConsumer));
			String PortTypeQName;
			String BindingQName;
			String interfaceMappingId = MetaModelConverterHelperFunctions.getInterfaceMappingID((Consumer) consumersVector.get(ci));
			InterfaceMapping interfaceMapping = new InterfaceMapping(); 
			interfaceMapping.setSEIName(tmpInterfaceDescription.getName());
		
			// With SOAP namespace "sample.ns" and interface name "Calc" this gives
			// "{urn:sample.ns}CalcPortType" and "{urn:sample.ns}CalcBinding"; without a namespace
			// the fallback is "{urn:PortTypeNS}CalcPortType" and "{urn:BindingNS}CalcBinding".
			if ( (tmpInterfaceDescription.getSoapExtensionVI() != null) &&
			     (tmpInterfaceDescription.getSoapExtensionVI().getNamespace() != null) ) {
					 PortTypeQName = "{urn:" +
						   	  tmpInterfaceDescription.getSoapExtensionVI().getNamespace() + 
						   	  "}" + tmpInterfaceDescription.getName() + "PortType";
					 BindingQName = "{urn:" + 
					   	  tmpInterfaceDescription.getSoapExtensionVI().getNamespace() + 
					   	  "}" + tmpInterfaceDescription.getName() + "Binding";
			} else {
				 PortTypeQName = "{urn:PortTypeNS}" +
								 tmpInterfaceDescription.getName() + "PortType";
				 BindingQName = "{urn:BindingNS}" + 
								tmpInterfaceDescription.getName() + "Binding";
			}

			interfaceMapping.setProperty("PortTypeQName", PortTypeQName);
			interfaceMapping.setProperty("BindingQName", BindingQName);
			interfaceMapping.setProperty("InterfaceMappingID", interfaceMappingId);
			interfaceMapping.setProperty("BindingType",bindingType);
			// The type map must be rebuilt before createOperations, because createOMParameter
			// resolves non-standard parameter types through viTypes; keeping the previous
			// consumer's map would resolve against the wrong types.
			viTypes = new HashMap(getTypes(tmpConsumer));
			interfaceMapping.setOperation(createOperations(tmpInterfaceDescription));
			interfaceMappingsVector.addElement(interfaceMapping);
		}
	  
		// Copies element by element to turn the untyped Vector contents into a typed
		// InterfaceMapping array.
		Object[] result = interfaceMappingsVector.toArray();
		InterfaceMapping[] interfaceMappingsResult = new InterfaceMapping[result.length]; 
	  
		for (int imi = 0; imi < result.length; imi ++) {
			interfaceMappingsResult[imi] = (InterfaceMapping) result[imi];
		}
	  
		return interfaceMappingsResult;
	}
	
/**
 * Returns null when the interface has no function array; otherwise the operation mappings line up
 * one to one, by index, with the functions.
 */
private OperationMapping[] createOperations(InterfaceDescription interfaceDescription) throws ConversionException {

	// For interface "Calc" this is "urn:/Calc", the namespace given to every fault element QName
	// built in createOMParameter.
	String defFaultNamespace = "urn:/" + interfaceDescription.getName();
	Function[] functions = interfaceDescription.getFunctions();
	
	if (functions == null){
		return null;
	}

	// Stays false unless the interface has a SOAP extension. Because the extension is read from
	// the same interface on every pass, the value is the same for all functions.
	boolean 			needNamespace = false;

	int 				operationsCount = functions.length;
	OperationMapping[] 	operationMappings = new OperationMapping[operationsCount];
	
	for(int omi = 0; omi < operationsCount; omi++){
		Function function = functions[omi];
		operationMappings[omi] = new OperationMapping();
		operationMappings[omi].setWSDLOperationName(function.getNameMappedTo());
		operationMappings[omi].setJavaMethodName(function.getOriginalName()); 
		String tmpNamespace;

		if (interfaceDescription.hasSoapExtensionVI()) {
			needNamespace = interfaceDescription.getSoapExtensionVI().getUseNamespaces();
		}
		
		// Defaults taken from the WSDL operation name, so "add" gives wrappers "add" and
		// "addResponse"; a SOAP extension on the function overwrites both just below.
		operationMappings[omi].setProperty("SoapRequestWrapper", function.getNameMappedTo());
		operationMappings[omi].setProperty("SoapResponseWrapper",function.getNameMappedTo()+"Response");
		
		if (function.hasSoapExtensionFunction()) {
			operationMappings[omi].setProperty("SoapRequestWrapper",function.getSoapExtensionFunction().getSOAPRequestName());
			operationMappings[omi].setProperty("SoapResponseWrapper",function.getSoapExtensionFunction().getSOAPResponseName());
			// The input and output namespaces both take the function's SOAP namespace, which is
			// also kept in tmpNamespace for the parameters.
			operationMappings[omi].setProperty("InputNamespace",function.getSoapExtensionFunction().getNamespace());
			operationMappings[omi].setProperty("OutputNamespace",function.getSoapExtensionFunction().getNamespace());
			tmpNamespace = function.getSoapExtensionFunction().getNamespace();
		} else {
			operationMappings[omi].setProperty("InputNamespace","");
			operationMappings[omi].setProperty("OutputNamespace","");
			tmpNamespace = "";
		}
	
		// Style, MEP, use and SOAP action are always written as empty strings, so every operation
		// carries these keys.
		operationMappings[omi].setProperty("OperationStyle","");
		operationMappings[omi].setProperty("OperationMep","");
		operationMappings[omi].setProperty("OperationUse","");
		operationMappings[omi].setProperty("SoapAction","");                                 
		
		// The function namespace is handed to the parameters only when the interface uses
		// namespaces. Passing null instead makes each parameter's namespace "" unless its own SOAP
		// extension supplies one.
		if (needNamespace) {
			operationMappings[omi].setParameter(createOMParameter(function, tmpNamespace, defFaultNamespace));	
		} else {
			operationMappings[omi].setParameter(createOMParameter(function, null, defFaultNamespace));	
		}
	}
	return operationMappings;
}

	/**
	 * Fills one array in a fixed order: inputs, then outputs, then faults. For example, 2 inputs,
	 * 1 output and 1 fault fill slots 0–1, 2 and 3. The array is sized from the count getters, so
	 * those counts must not exceed the lengths of the returned arrays.
	 */
	private ParameterMapping[] createOMParameter(Function function, String functionNamespace, String defaultFaultNamespace) throws ConversionException {
		
		int incomingParametersCount = function.getIncomingParameterCount();
		int outgoingParametersCount = function.getOutgoingParameterCount();
		int faultsCount = function.getFaultCount();
		
		Parameter[] inParameters = function.getIncomingParameters();
		Parameter[] outParameters = function.getOutgoingParameters();
		Fault[] faults = function.getFaults();
		
		int parametersCount = incomingParametersCount + outgoingParametersCount + faultsCount;
		
		ParameterMapping[] parameterMappings = new ParameterMapping[parametersCount];
		
		// Running slot index shared by all three loops, so each group starts right after the
		// previous one.
		int ispi = 0; // Index for parameterMappings
		
		for(int ipmi = 0; ipmi < incomingParametersCount; ipmi++){		
		
			Parameter parameter = inParameters[ipmi];
			parameterMappings[ispi] = new ParameterMapping();
			// The position is the index within the input group, not within the combined array;
			// outputs restart at 0.
			parameterMappings[ispi].setPosition(ipmi);
			// Inputs are marked with code 1, outputs with 16 and faults with 4, which is the only
			// thing that separates the groups in the combined array.
			parameterMappings[ispi].setParameterType(1);
		
			// COMPLEX TYPE in Parameter
		
			parameterMappings[ispi].setWSDLParameterName(parameter.getNameMappedTo());
			// A table reference takes its Java type from the original type, and its schema QName
			// always comes from StandardTypes without a viTypes lookup; the third check below
			// excludes table references, so only this branch handles them.
			if (parameter.getMappedTypeReference() instanceof ConvertedTableReference) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference) parameter.getMappedTypeReference();
				parameterMappings[ispi].setJavaType(convertedType.getOriginalType());
				String qNameString = StandardTypes.getMapTypeInQNameForm(convertedType.getName()).toString();
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}
		
			// Standard complex type names map through StandardTypes; any other name is resolved
			// from the current consumer's viTypes.
			if (parameter.getMappedTypeReference() instanceof ComplexTypeReference) {
				ComplexTypeReference complexType = (ComplexTypeReference) parameter.getMappedTypeReference();
				String complexTypeName = complexType.getName();
				parameterMappings[ispi].setJavaType(complexTypeName);
				String qNameString;
				if (StandardTypes.isStandardType(complexTypeName)) {
					qNameString = StandardTypes.getMapTypeInQNameForm(complexTypeName).toString();
				} else {
					// For a non-standard complex type the name must be a key in viTypes, or
					// toString on the missing entry throws NullPointerException. viTypes is filled
					// from the consumer's types before its operations are created.
					qNameString = viTypes.get(complexTypeName).toString();
				}		
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}
		
			// Converted types that are not tables use the same standard-or-viTypes lookup, but the
			// Java type is the converted name rather than the original type.
			if (parameter.getMappedTypeReference() instanceof ConvertedTypeReference && 
					!(parameter.getMappedTypeReference() instanceof ConvertedTableReference)) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference) parameter.getMappedTypeReference();
				String convertedTypeName = convertedType.getName();
				parameterMappings[ispi].setJavaType(convertedTypeName);
				String qNameString;
				if (StandardTypes.isStandardType(convertedTypeName)) {
					qNameString = StandardTypes.getMapTypeInQNameForm(convertedTypeName).toString();
				} else {
					qNameString = ((QName) viTypes.get(convertedTypeName)).toString();	
				}		
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}	
		
			// The function namespace, or "", is written first so that a non-null namespace from
			// the parameter's SOAP extension can overwrite it just below.
			if (functionNamespace != null){
				parameterMappings[ispi].setProperty("Namespace", functionNamespace);
			} else {
				parameterMappings[ispi].setProperty("Namespace", "");
			}
		
			// The header flag comes from the SOAP extension and defaults to false, so every
			// mapping has an explicit value.
			if (parameter.hasSoapExtensionParameter()) {
				parameterMappings[ispi].setHeader(parameter.getSoapExtensionParameter().getIsHeader());
				if (parameter.getSoapExtensionParameter().getNamespace() != null) {
					parameterMappings[ispi].setProperty("Namespace", parameter.getSoapExtensionParameter().getNamespace().toString());
				}
			} else {
				parameterMappings[ispi].setHeader(false);
			}
		
			// The default value's name is stored when there is one, otherwise an empty string, so
			// the field is never left unset.
			if (parameter.hasDefaultValue()) {
				parameterMappings[ispi].setDefaultValue(parameter.getDefaultValue().getName());
			} else { 
				parameterMappings[ispi].setDefaultValue("");
			}
			
			ispi++;
		}
	
		// Handled exactly like the inputs except for the group code and a position counter that
		// restarts at 0.
		for(int opmi = 0; opmi < outgoingParametersCount; opmi++){	
			// COMPLEX TYPE in Parameter
			Parameter parameter = outParameters[opmi];
			
			parameterMappings[ispi] = new ParameterMapping();
			parameterMappings[ispi].setPosition(opmi);
			parameterMappings[ispi].setParameterType(16);
		
			parameterMappings[ispi].setWSDLParameterName(parameter.getNameMappedTo());
				
			if (parameter.getMappedTypeReference() instanceof ConvertedTableReference) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference) parameter.getMappedTypeReference();
				parameterMappings[ispi].setJavaType(convertedType.getOriginalType());
				String qNameString = StandardTypes.getMapTypeInQNameForm(convertedType.getName()).toString();
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}
				
			if (parameter.getMappedTypeReference() instanceof ComplexTypeReference) {
				ComplexTypeReference complexType = (ComplexTypeReference) parameter.getMappedTypeReference();
				String complexTypeName = complexType.getName();
				parameterMappings[ispi].setJavaType(complexTypeName);
				String qNameString;
				if (StandardTypes.isStandardType(complexTypeName)) {
					qNameString = StandardTypes.getMapTypeInQNameForm(complexTypeName).toString();
				} else {
					qNameString = ((QName) viTypes.get(complexTypeName)).toString();
				}		
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}
		
			if (parameter.getMappedTypeReference() instanceof ConvertedTypeReference && 
					!(parameter.getMappedTypeReference() instanceof ConvertedTableReference)) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference) parameter.getMappedTypeReference();
				String convertedTypeName = convertedType.getName();
				parameterMappings[ispi].setJavaType(convertedTypeName);
				String qNameString;
				if (StandardTypes.isStandardType(convertedTypeName)) {
					qNameString = StandardTypes.getMapTypeInQNameForm(convertedTypeName).toString();
				} else {
					qNameString = ((QName) viTypes.get(convertedTypeName)).toString();	 
				}		
				parameterMappings[ispi].setProperty("SchemaQName", qNameString);
			}
															
			if (functionNamespace != null){
				parameterMappings[ispi].setProperty("Namespace", functionNamespace);
			} else {
				parameterMappings[ispi].setProperty("Namespace", "");
			}
			
			if (parameter.hasSoapExtensionParameter()) {
				parameterMappings[ispi].setHeader(parameter.getSoapExtensionParameter().getIsHeader());
				if (parameter.getSoapExtensionParameter().getNamespace() != null) {
					parameterMappings[ispi].setProperty("Namespace", parameter.getSoapExtensionParameter().getNamespace().toString());
				}
			} else {
				parameterMappings[ispi].setHeader(false);
			}
			
			if (parameter.hasDefaultValue()) {
				parameterMappings[ispi].setDefaultValue(parameter.getDefaultValue().getName());
			} else { 
				parameterMappings[ispi].setDefaultValue("");
			}
			ispi++;
		} 	
	
		// Faults get no position, namespace or header. The fault name serves as both the WSDL name
		// and the Java type.
		for(int fpmi = 0; fpmi < faultsCount; fpmi++){	
			Fault fault = faults[fpmi];
			parameterMappings[ispi] = new ParameterMapping();					
			parameterMappings[ispi].setParameterType(4);	
			parameterMappings[ispi].setWSDLParameterName(fault.getName());
			parameterMappings[ispi].setJavaType(fault.getName());				
			// For interface "Calc", function "add" and fault " Overflow " this gives
			// "{urn:/Calc}add_Overflow"; the name is trimmed only here, not in the WSDL name or
			// Java type above.
			QName tmpFaultQName = new QName(defaultFaultNamespace, function.getNameMappedTo() + "_" + fault.getName().trim());
			parameterMappings[ispi].setProperty("FaultElementName", tmpFaultQName.toString());
			ispi++;
		}
	
	    return parameterMappings;
	}
                                                                                                  
public ServiceMapping[] createServiceMappings(){
	return null;
}  
	
	/**
	 * Builds a single endpoint whose property array holds one entry with an empty name and value.
	 */
	private EndpointMapping[] createEndpoint() {
  
		EndpointMapping[] endpointMappings = new EndpointMapping[1];
		
		for(int i = 0 ; i < endpointMappings.length; i++){
			endpointMappings[i] = new EndpointMapping();
			endpointMappings[i].setProperty(loadEMProperty());
		}
  
		return endpointMappings;
	}
  
	/**
	 * Returns a one-element property array whose name and value are empty strings.
	 */
	private PropertyType[] loadSMProperty() {
		PropertyType[] pType = new PropertyType[1];
  
		for (int i = 0; i < pType.length; i++) {
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
  
		return pType;
	}
  
	/**
	 * Same shape as loadSMProperty: one property with an empty name and value, used by
	 * createEndpoint.
	 */
	private PropertyType[] loadEMProperty() {
		PropertyType[] pType = new PropertyType[1];
  
		for (int i = 0; i < pType.length; i++) {
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
		
		return pType;
	}
	
	/**
	 * Wraps the single empty property from loadILProperty in a new implementation link.
	 */
	private ImplementationLink loadServiceImplementationLink() {
  
		ImplementationLink implLink = new ImplementationLink();
		implLink.setProperty(loadILProperty());
		return implLink;
	}
	
	/**
	 * One property with an empty name and value, as in the other load helpers.
	 */
	private PropertyType[] loadILProperty() {
  
		PropertyType[] pType = new PropertyType[1];
       
		for (int i = 0 ; i < pType.length; i++) {
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
       
		return pType;
	}
 
   /**
    * Maps each Structure, Elementary or Table type's original name to a QName built from its SOAP
    * extension namespace and local name; other type kinds are skipped. A repeated name keeps the
    * last type, and Hashtable rejects a null name.
    */
   private Hashtable getTypes(Consumer consumer) throws ConversionException {
  	
   	// Types are read from the consumer's whole collection, so every type in that collection is
   	// available for lookup, not only those its functions use.
   	ConsumerCollection consumerCollection = ConsumerServiceFactory.getConsumerCollection(consumer);  
	Hashtable types = new Hashtable();  
	Type[] interfaceTypes = consumerCollection.getTypes();
  	
	// A null or empty type array gives an empty table, after which any non-standard parameter type
	// fails to resolve.
	if (interfaceTypes == null || interfaceTypes.length == 0){
		return types;
	}
  
	for(int i = 0; i < interfaceTypes.length; i++){
		Type type = interfaceTypes[i];
  	
		if(type instanceof Structure){
		    Structure structure = (Structure) type;
  		    String name = structure.getOriginal().getName();
			String namespace = structure.getSoapExtensionType().getNamespace();
			String localName = structure.getSoapExtensionType().getLocalname();
			types.put(name, new QName(namespace, localName));  
		}   

		if(type instanceof Elementary){
		    Elementary elementary = (Elementary) type;
  		    String name = elementary.getOriginal().getName();
			String namespace = elementary.getSoapExtensionType().getNamespace();
			String localName = elementary.getSoapExtensionType().getLocalname();
			types.put(name, new QName(namespace, localName));  
		}
  	
		if(type instanceof Table){
		    Table table = (Table) type;
  		    String name = table.getOriginal().getName();
			String namespace = table.getSoapExtensionType().getNamespace();
			String localName = table.getSoapExtensionType().getLocalname();
			types.put(name, new QName(namespace, localName));  
		}
	}
		return types;
}  	
      
    /**
     * Starts from "" and lets each runtime variant pick a binding through the switch. A case
     * throws a ConversionException naming the configuration when a different non-empty binding was
     * already chosen, so all variants must agree. With no variants the result stays "".
     */
    private String getBindingType(ConsumerConfiguration[] consumerConfigurations) throws ConversionException {
    	String bindingType = "";
   
    	for (int cci = 0; cci < consumerConfigurations.length; cci++) {
    	    RtVariant[] rtVariants = consumerConfigurations[cci].getRtVariants();

    	    // The variant array is iterated only when the reported count is positive, so a
    	    // configuration without variants leaves the binding type unchanged.
    	    if (consumerConfigurations[cci].getRtVariantCount() > 0) {
    	   	
                for (int rtvi = 0; rtvi < rtVariants.length; rtvi++) {

    		        switch (1) {
    			        case 0: {
							if (! bindingType.equals("HttpGet") && ! bindingType.equals("")) { 
										throw new ConversionException("Problem with Binding Types" +
										  " of WebService: " + consumerConfigurations[cci].getName());
							}
							bindingType = "HttpGet";
							break;   
    			        }
    			
						case 1: {
    				        if (! bindingType.equals("Mime") && ! bindingType.equals("")) {
    					        throw new ConversionException("Problem with Binding Types" +
    						          " of WebService: " + consumerConfigurations[cci].getName());
    				        }
    				        bindingType = "Mime";
    				        break;
    			        }
    			
						case 2: {
    				        if (! bindingType.equals("HttpPost") && ! bindingType.equals("")) {
    					        throw new ConversionException("Problem with Binding Types" +
    						         " of WebService: " + consumerConfigurations[cci].getName());
    				        }
    				        bindingType = "HttpPost";
    				        break;
    			        }
	
						case 3: {
							if (! bindingType.equals("Soap") && ! bindingType.equals("")) {
								throw new ConversionException("Problem with Binding Types" +
									      " of WebService: " + consumerConfigurations[cci].getName());
							}
							bindingType = "Soap";
							break;
						}
	
						default: {
						}
					}
				}
			}
		}
   		return bindingType; 
	}


/**
 * Collects the distinct consumers of the given consumer configurations.
 */
private Vector getInterfaceMappingConsumersFromConsumerConfigurationsVector(
		ConsumerConfiguration[] consumerConfigurations) {
	Vector result = new Vector();
    // Membership is tested with equals through Vector.contains, which keeps the first occurrence
    // of each consumer and its order at the cost of a linear scan per configuration.
    for (int i = 0; i < consumerConfigurations.length; i++) {
    	 if (! result.contains(consumerConfigurations[i].getConsumer())) {
    	 	 result.add(consumerConfigurations[i].getConsumer());
    	 }    
    }
	return result;	
}

	/**
	 * Fills properties according to the kind of endpoint reference; a reference of any other kind,
	 * or none, yields a link with no properties. Class references set the class name, EJB
	 * references get fixed remote, stateless and empty-JNDI values, and portal references set
	 * interface, alias and name.
	 */
	private ImplementationLink createInterfaceImplementationLink(InterfaceDescription interfaceDescription) {
		ImplementationLink implLink = new ImplementationLink();
    
		EndpointReference endpoinReference = interfaceDescription.getEndpointReference();
		if(endpoinReference instanceof ClassEndpointReference){
			// The class name is formed by joining the implementation class's package and name
			// strings as returned.
			String javaClass = ((ClassEndpointReference) endpoinReference).getImplementationClass().getPackage() +((ClassEndpointReference) endpoinReference).getImplementationClass().getName();
			implLink.setProperty("implementation-id", "javaclass-impllink");
			implLink.setProperty("java-class", javaClass);
		}

		if(endpoinReference instanceof EjbEndpointReference){
			implLink.setProperty("implementation-id", "ejb-impllink");
			// The EJB name is derived from the bean name by the shared helper, while interface
			// type, session type and JNDI name are fixed values.
			implLink.setProperty("ejb-name", MetaModelConverterHelperFunctions.getEJBName(((EjbEndpointReference) endpoinReference).getBeanName()));
			implLink.setProperty("interface-type", "remote");
			implLink.setProperty("session-type", "stateless");
			implLink.setProperty("jndi-name", "");
		}
    
	    if(endpoinReference instanceof ParEndpointReference){
			implLink.setProperty("implementation-id", "portalservice-impllink");
			String serviceName = ((ParEndpointReference) endpoinReference).getServiceName();
			String serviceAlias = ((ParEndpointReference) endpoinReference).getServiceAlias();
			JavaInterface javaInterface = ((ParEndpointReference) endpoinReference).getServiceEndpointInterface();
			// The service interface string joins the endpoint interface's package and name in the
			// same way as the class case.
			String serviceInterface = javaInterface.getPackage()+javaInterface.getName();
			implLink.setProperty("portal-service-interface", serviceInterface);
			implLink.setProperty("portal-service-alias", serviceAlias);
			implLink.setProperty("portal-service-name", serviceName);
	     }
    
	return implLink;
            
	}
}
