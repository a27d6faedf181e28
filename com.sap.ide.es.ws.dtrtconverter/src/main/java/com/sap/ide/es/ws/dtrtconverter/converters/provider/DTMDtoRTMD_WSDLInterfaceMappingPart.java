/*
 * Converts the design-time web-service model reached through the WebServicesRoot into runtime
 * MappingRules. For each service, loadInterfaceMappings first looks in the mappings.xml files
 * referenced by the service collections for an interface mapping whose SEI name ends with the
 * service name. If one is found it is reused as it stands, with a new implementation link and an
 * outside-in marker. Otherwise a mapping is built from the interface description: port type and
 * binding QNames, a binding type agreed by all runtime variants, operations, and their parameters
 * and faults. The viTypes map given to the constructor supplies schema QNames for type and fault
 * names that StandardTypes does not know.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.services.webservices.espbase.mappings.EndpointMapping;
import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.engine.services.webservices.espbase.mappings.PropertyType;
import com.sap.engine.services.webservices.espbase.mappings.ServiceMapping;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.StandardTypes;
import com.sap.ide.es.ws.mm.libs.File;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.dtvariant.WebServiceDtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.metamodel.general.exception.LoadException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

public class DTMDtoRTMD_WSDLInterfaceMappingPart {
	/**
	 * Source of the services and service collections that every load method reads.
	 */
	private WebServicesRoot wsRoot;
	/**
	 * Keyed by type or fault name. Values are turned into schema QName strings, and some lookups
	 * cast them to QName, so entries are expected to be QName instances.
	 */
	private HashMap viTypes;

	public DTMDtoRTMD_WSDLInterfaceMappingPart(WebServicesRoot wsRoot,
			HashMap viTypes) {
		this.wsRoot = wsRoot;
		this.viTypes = viTypes;
	}

	/**
	 * Interface mappings are built first, then service mappings. Exceptions from reading a
	 * mappings.xml file or from converting the model pass straight to the caller.
	 */
	public MappingRules createMappingRules() throws LoadException,
			ConversionException, TypeMappingException, IOException {
		MappingRules mappingRules = new MappingRules();
		mappingRules.setInterface(loadInterfaceMappings());
		mappingRules.setService(loadServiceMappings());
		return mappingRules;
	}

	/**
	 * Returns null, not an empty array, when the root has no services. Otherwise it returns one
	 * mapping per service, in service order. The outside-in table is loaded before that check, so
	 * mappings.xml files are read even when there are no services.
	 */
	public InterfaceMapping[] loadInterfaceMappings() throws ConversionException, LoadException,
			TypeMappingException, IOException {
		Hashtable interfaceMappingsHashTable = loadOutsideInGeneratedInterfaceMappings();
		Service[] services = wsRoot.getServices();
		if ((services == null) || (services.length < 1))
			return null;
			
		Vector interfaceMappingsVector = new Vector();
		InterfaceMapping interfaceMapping = null;
		for (int si = 0; si < services.length; si++) {
			// A reused mapping keeps the operations and properties read from mappings.xml; only
			// its implementation link is replaced. The object comes straight from the table, so it
			// is changed in place.
			interfaceMapping = getOutsideInInterfaceMapping(interfaceMappingsHashTable, services[si]); 
			if (interfaceMapping != null) {
				interfaceMapping.setImplementationLink(loadInterfaceImplementationLink(
																services[si].getInterfaceDescription()));
				interfaceMapping.setProperty("OutsideInInterface", "true");
				interfaceMappingsVector.addElement(interfaceMapping);
			} else {
				// all properties assoated with one InterfaceDescription will be added to interfaceMapping
				InterfaceDescription interfaceDescription = services[si].getInterfaceDescription();
				// Throws ConversionException when the service's runtime variants disagree on the
				// binding, which stops conversion of every remaining service.
				String bindingType = getBindingType(ServiceServiceFactory.getWebServices(services[si]));
				interfaceMapping = new InterfaceMapping();
				interfaceMapping.setSEIName(interfaceDescription.getName());
				String PortTypeQName, BindingQName;
				// With SOAP namespace "ns" and interface name "Calc", this gives
				// "{urn:ns}CalcPortType" and "{urn:nsBindingNS}CalcBinding", since "BindingNS" is
				// appended to the namespace with no separator. Without a namespace, the result is
				// "{urn:PortTypeNS}CalcPortType" and "{urn:BindingNS}CalcBinding".
				if (interfaceDescription.getSoapExtensionVI() != null &&
					interfaceDescription.getSoapExtensionVI().getNamespace() != null) {
					PortTypeQName = "{urn:" + interfaceDescription.getSoapExtensionVI().getNamespace()
									+ "}" + interfaceDescription.getName() + "PortType";
					BindingQName = "{urn:" + interfaceDescription.getSoapExtensionVI().getNamespace()
									+ "BindingNS}" + interfaceDescription.getName() + "Binding";
				} else {
					PortTypeQName = "{urn:PortTypeNS}" + interfaceDescription.getName() + "PortType";
					BindingQName = "{urn:BindingNS}" + interfaceDescription.getName() + "Binding";
				}
				interfaceMapping.setProperty("PortTypeQName", PortTypeQName);
				interfaceMapping.setProperty("BindingQName", BindingQName);
				String interfaceMappingId = MetaModelConverterHelperFunctions.
											getInterfaceMappingID(services[si]);
				interfaceMapping.setProperty("InterfaceMappingID", interfaceMappingId);
				interfaceMapping.setProperty("BindingType", bindingType);
				interfaceMapping.setOperation(loadOperations(interfaceDescription));
				interfaceMapping.setImplementationLink(loadInterfaceImplementationLink(
																		interfaceDescription));
				interfaceMappingsVector.addElement(interfaceMapping);
			}
		}
		// Vector.toArray() returns Object[], so each element is cast one at a time into a typed
		// InterfaceMapping array.
		Object[] result = interfaceMappingsVector.toArray();
		InterfaceMapping[] interfaceMappingsResult = new InterfaceMapping[result.length];
		for (int i=0; i<result.length; i++)
		{
			interfaceMappingsResult[i] = (InterfaceMapping)result[i];
		}
		return interfaceMappingsResult;
	}

	/**
	 * Only functions that MetaModelConverterHelperFunctions reports as exposed become operations,
	 * so the array length is the exposed count rather than the function count. Returns null when
	 * the description has no function array.
	 */
	private OperationMapping[] loadOperations(
		InterfaceDescription interfaceDescription) throws ConversionException {
		// Shared by every fault of every operation, for example "urn:/Calc" for interface "Calc".
		String defFaultNamespace = "urn:/" + interfaceDescription.getName();
		
		DtVariant dtVariant = null;
		// Only the first service variant is consulted. When there is none, no operation gets an
		// OperationMep property.
		if (interfaceDescription.getServiceVariantCount() > 0)
			dtVariant = interfaceDescription.getServiceVariants()[0];

		Function[] functions = interfaceDescription.getFunctions();
		if (functions == null)
			return null;
		boolean needNamespace = false;
		
		Vector exposedFunctions = MetaModelConverterHelperFunctions.getExposedOperations(functions);
		int operationsCount = exposedFunctions.size();
		OperationMapping[] operationMappings = new OperationMapping[operationsCount];
		for (int oi = 0; oi < operationsCount; oi++) {
			Function function = (Function)exposedFunctions.elementAt(oi);
			operationMappings[oi] = new OperationMapping();
			operationMappings[oi].setWSDLOperationName(function.getNameMappedTo());
			operationMappings[oi].setJavaMethodName(function.getOriginalName());
			// The interface description is the same on every pass, so each function sees the same
			// flag value. The flag stays false when there is no SOAP extension.
			if (interfaceDescription.hasSoapExtensionVI())
				needNamespace = interfaceDescription.getSoapExtensionVI().getUseNamespaces();
			// Defaults derived from the mapped name, for example "add" and "addResponse". A
			// function SOAP extension overwrites both just below with its own request and response
			// names.
			operationMappings[oi].setProperty("SoapRequestWrapper", function.getNameMappedTo());
			operationMappings[oi].setProperty("SoapResponseWrapper", function.getNameMappedTo() + "Response");
			String tmpNamespace;	// is used as namespace for parameters
			if (function.hasSoapExtensionFunction()) {
				operationMappings[oi].setProperty("SoapRequestWrapper", function.getSoapExtensionFunction().getSOAPRequestName());
				operationMappings[oi].setProperty("SoapResponseWrapper", function.getSoapExtensionFunction().getSOAPResponseName());
				operationMappings[oi].setProperty("InputNamespace", function.getSoapExtensionFunction().getNamespace());
				operationMappings[oi].setProperty("OutputNamespace", function.getSoapExtensionFunction().getNamespace());
				tmpNamespace = function.getSoapExtensionFunction().getNamespace();
			}
			else {
				operationMappings[oi].setProperty("InputNamespace", "");
				operationMappings[oi].setProperty("OutputNamespace", "");
				// Without a function SOAP extension, parameters get no function-level namespace,
				// even when namespaces are enabled.
				tmpNamespace = "";
			}
			operationMappings[oi].setProperty("SoapAction", "");
			operationMappings[oi].setProperty("OmitResponsePartWrapper", "");
			// Passing null when namespaces are off makes every parameter fall back to "" unless it
			// has its own SOAP extension namespace.
			if (needNamespace)
				operationMappings[oi].setParameter(loadOMParameter(function, tmpNamespace, defFaultNamespace));
			else
				operationMappings[oi].setParameter(loadOMParameter(function, null, defFaultNamespace));
			if (dtVariant != null) {
				// Any pattern other than "OneWay" is recorded as request-response.
				boolean mepOneWay = WebServiceDtVariantServices.getMessageExchangePattern(dtVariant, function.getName()).equals("OneWay");
				operationMappings[oi].setProperty("OperationMep", (mepOneWay?"mep_one_way":"mep_req_resp"));
			}
		}
		return operationMappings;
	}

	/**
	 * Fills one array in three groups by advancing k: incoming parameters, then outgoing
	 * parameters, then faults. The counts are expected to match the array lengths. Positions
	 * restart at 0 in each parameter group. For example, 2 in, 1 out and 1 fault fill indexes 0
	 * and 1 with positions 0 and 1, index 2 with position 0, and index 3 with a fault that has no
	 * position.
	 */
	private ParameterMapping[] loadOMParameter(Function function, String functionNamespace, String defaultFaultNamespace)
		throws ConversionException {
		// we make sure that parameter pf type "in" are written
		// before the "out" parameters followed by the faults of the function
		int incomingParametersCount = function.getIncomingParameterCount();
		int outgoingParametersCount = function.getOutgoingParameterCount();
		int faultsCount = function.getFaultCount();
		Parameter[] inParameters = function.getIncomingParameters();
		Parameter[] outParameters = function.getOutgoingParameters();
		Fault[] faults = function.getFaults();
		int parametersCount = incomingParametersCount + outgoingParametersCount + faultsCount;
		ParameterMapping[] parameterMappings = new ParameterMapping[parametersCount];
		int k=0;
		for (int i=0; i<incomingParametersCount; i++)
		{
			Parameter parameter = inParameters[i];
			parameterMappings[k] = new ParameterMapping();
			parameterMappings[k].setPosition(i);
			// Incoming parameters get parameter type code 1. Outgoing parameters get 16 and faults
			// get 4.
			parameterMappings[k].setParameterType(1);
			parameterMappings[k].setWSDLParameterName(parameter.getNameMappedTo());
			// A table maps to its line type's original Java type plus "[]", for example "Item"
			// becomes "Item[]". The schema QName is looked up under the table's own name.
			if (parameter.getMappedTypeReference() instanceof ConvertedTableReference) {
				ConvertedTableReference convertedTable = (ConvertedTableReference)parameter.getMappedTypeReference();
				parameterMappings[k].setJavaType(convertedTable.getLineType().getOriginalType() + "[]");
                String qName;
                if (StandardTypes.isStandardType(convertedTable.getName()))
                    qName = StandardTypes.getMapTypeInQNameForm(convertedTable.getName()).toString();
                else
                    qName = viTypes.get(convertedTable.getName()).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			// The three type checks are separate ifs. The third one excludes tables so that a
			// table reference is not handled a second time as a plain converted type. A reference
			// that matches none of them leaves JavaType and SchemaQName unset.
			if (parameter.getMappedTypeReference() instanceof ComplexTypeReference) {
				ComplexTypeReference complexType = (ComplexTypeReference)parameter.getMappedTypeReference();
				String complexTypeName = complexType.getName();
				parameterMappings[k].setJavaType(complexTypeName);
                String qName;
                if (StandardTypes.isStandardType(complexTypeName))
                    qName = StandardTypes.getMapTypeInQNameForm(complexTypeName).toString();
                else
                    qName = viTypes.get(complexTypeName).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			// Standard type names resolve through StandardTypes. Any other name must be present in
			// viTypes.
			if (parameter.getMappedTypeReference() instanceof ConvertedTypeReference &&					
				!(parameter.getMappedTypeReference() instanceof ConvertedTableReference)) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference)parameter.getMappedTypeReference();
				String convertedTypeName = convertedType.getName();
				parameterMappings[k].setJavaType(convertedTypeName);
                String qName;
                if (StandardTypes.isStandardType(convertedTypeName))
                    qName = StandardTypes.getMapTypeInQNameForm(convertedTypeName).toString();
                else
                    qName = ((QName)viTypes.get(convertedTypeName)).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			// String.valueOf on the boolean yields "true" or "false".
			parameterMappings[k].setProperty("IsOptional", String.valueOf(parameter.getIsOptional()).toString());
			parameterMappings[k].setExposed(parameter.getIsExposed());
			// Namespace precedence, from lowest to highest: "", then the function namespace, then
			// a non-null namespace from the parameter's own SOAP extension, which overwrites the
			// earlier value.
			if (functionNamespace != null)
				parameterMappings[k].setProperty("Namespace", functionNamespace);
			else
				parameterMappings[k].setProperty("Namespace", "");
			if (parameter.hasSoapExtensionParameter()) {
				parameterMappings[k].setHeader(parameter.getSoapExtensionParameter().getIsHeader());
				if (parameter.getSoapExtensionParameter().getNamespace() != null)
					parameterMappings[k].setProperty("Namespace", parameter.getSoapExtensionParameter().getNamespace().toString());
			}
			else
				parameterMappings[k].setHeader(false);
			// A default value is recorded by its name, and "" stands for no default.
			if (parameter.hasDefaultValue())
				parameterMappings[k].setDefaultValue(parameter.getDefaultValue().getName());
			else
				parameterMappings[k].setDefaultValue("");
			k++;
		}
		// Same mapping as the incoming loop, but with parameter type code 16 and positions counted
		// from 0 among the outgoing parameters.
		for (int i=0; i<outgoingParametersCount; i++)
		{
			Parameter parameter = outParameters[i];
			parameterMappings[k] = new ParameterMapping();
			parameterMappings[k].setPosition(i);
			parameterMappings[k].setParameterType(16);
			parameterMappings[k].setWSDLParameterName(parameter.getNameMappedTo());
			if (parameter.getMappedTypeReference() instanceof ConvertedTableReference) {
				ConvertedTableReference convertedTable = (ConvertedTableReference)parameter.getMappedTypeReference();
				parameterMappings[k].setJavaType(convertedTable.getLineType().getOriginalType() + "[]");
                String qName;
                if (StandardTypes.isStandardType(convertedTable.getName()))
                    qName = StandardTypes.getMapTypeInQNameForm(convertedTable.getName()).toString();
                else
                    qName = viTypes.get(convertedTable.getName()).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			if (parameter.getMappedTypeReference() instanceof ComplexTypeReference) {
				ComplexTypeReference complexType = (ComplexTypeReference)parameter.getMappedTypeReference();
				String complexTypeName = complexType.getName();
				parameterMappings[k].setJavaType(complexTypeName);
                String qName;
                if (StandardTypes.isStandardType(complexTypeName))
                    qName = StandardTypes.getMapTypeInQNameForm(complexTypeName).toString();
                else
                    qName = ((QName)viTypes.get(complexTypeName)).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			if (parameter.getMappedTypeReference() instanceof ConvertedTypeReference &&					
				!(parameter.getMappedTypeReference() instanceof ConvertedTableReference)) {
				ConvertedTypeReference convertedType = (ConvertedTypeReference)parameter.getMappedTypeReference();
				String convertedTypeName = convertedType.getName();
				parameterMappings[k].setJavaType(convertedTypeName);
                String qName;
                if (StandardTypes.isStandardType(convertedTypeName))
                    qName = StandardTypes.getMapTypeInQNameForm(convertedTypeName).toString();
                else
                    qName = ((QName)viTypes.get(convertedTypeName)).toString();
                parameterMappings[k].setProperty("SchemaQName", qName);
			}
			parameterMappings[k].setProperty("IsOptional", String.valueOf(parameter.getIsOptional()).toString());
			parameterMappings[k].setExposed(parameter.getIsExposed());
			if (functionNamespace != null)
				parameterMappings[k].setProperty("Namespace", functionNamespace);
			else
				parameterMappings[k].setProperty("Namespace", "");
			if (parameter.hasSoapExtensionParameter()) {
				parameterMappings[k].setHeader(parameter.getSoapExtensionParameter().getIsHeader());
				if (parameter.getSoapExtensionParameter().getNamespace() != null)
					parameterMappings[k].setProperty("Namespace", parameter.getSoapExtensionParameter().getNamespace().toString());
			}
			else
				parameterMappings[k].setHeader(false);
			if (parameter.hasDefaultValue())
				parameterMappings[k].setDefaultValue(parameter.getDefaultValue().getName());
			else
				parameterMappings[k].setDefaultValue("");
			k++;
		}
		
		// Each fault uses its name as both the WSDL name and the Java type, untrimmed, and that
		// name is also the viTypes key for its schema QName.
		for (int i=0; i<faultsCount; i++) {
			Fault fault = faults[i];
			parameterMappings[k] = new ParameterMapping();
			parameterMappings[k].setParameterType(4);
			parameterMappings[k].setWSDLParameterName(fault.getName());
			parameterMappings[k].setJavaType(fault.getName());
			// The local part is trimmed only here. For example, function "add" and fault "DivErr "
			// in namespace "urn:/Calc" give "{urn:/Calc}add_DivErr", in the {namespace}local form
			// that QName.toString produces.
			QName tmpFaultQName = new QName(defaultFaultNamespace, function.getNameMappedTo() + "_" + (fault.getName()).trim());
			parameterMappings[k].setProperty("FaultElementName", tmpFaultQName.toString());
			parameterMappings[k].setProperty("SchemaQName", ((QName)viTypes.get(fault.getName())).toString());
			k++;
		}
		
		return parameterMappings;
	}

	/**
	 * Chooses the link properties from the kind of endpoint reference, using separate instanceof
	 * checks. A reference of none of the three kinds, or no reference at all, yields a link with
	 * no properties set.
	 */
	private ImplementationLink loadInterfaceImplementationLink(
									InterfaceDescription interfaceDescription) {
		ImplementationLink implLink = new ImplementationLink();
		EndpointReference endpoinReference = interfaceDescription.getEndpointReference();
		if (endpoinReference instanceof ClassEndpointReference) {
			// The Java class is written as "package.Name", for example "com.x" and "CalcImpl" give
			// "com.x.CalcImpl".
			String javaClass = ((ClassEndpointReference)endpoinReference).getImplementationClass().getPackage() +
				"." + ((ClassEndpointReference)endpoinReference).getImplementationClass().getName();
			implLink.setProperty("implementation-id", "javaclass-impllink");
			implLink.setProperty("java-class", javaClass);
		}
		if (endpoinReference instanceof EjbEndpointReference) {
			// Only the EJB name comes from the model. The interface type, session type and empty
			// JNDI name are fixed values.
			implLink.setProperty("implementation-id", "ejb-impllink");
			implLink.setProperty("ejb-name", 
				MetaModelConverterHelperFunctions.getEJBName(((EjbEndpointReference) endpoinReference).getBeanName()));
			implLink.setProperty("interface-type", "remote");
			implLink.setProperty("session-type", "stateless");
			implLink.setProperty("jndi-name", "");
		}
		if (endpoinReference instanceof ParEndpointReference) {
			implLink.setProperty("implementation-id", "portalservice-impllink");
			String serviceName = ((ParEndpointReference)endpoinReference).getServiceName();
			String serviceAlias = ((ParEndpointReference)endpoinReference).getServiceAlias();
			JavaInterface javaInterface = ((ParEndpointReference)endpoinReference).getServiceEndpointInterface();
			// The portal service interface is built as "package.Name" from the service endpoint
			// interface, the same way as the class name above.
			String serviceInterface = javaInterface.getPackage() + "." + javaInterface.getName();
			implLink.setProperty("portal-service-interface", serviceInterface);
			implLink.setProperty("portal-service-alias", serviceAlias);
			implLink.setProperty("portal-service-name", serviceName);
		}
		return implLink;
	}

	public ServiceMapping[] loadServiceMappings() {
		ServiceMapping[] serviceMappings = new ServiceMapping[0];
		for (int i=0; i<serviceMappings.length; i++)
		{
			serviceMappings[i] = new ServiceMapping();
			serviceMappings[i].setProperty(loadSMProperty());
			serviceMappings[i].setEndpoint(loadEndpoint());
			serviceMappings[i].setImplementationLink(loadServiceImplementationLink());
		}
		return serviceMappings;
	}

	/**
	 * Builds a single property whose name and value are both empty strings.
	 */
	private PropertyType[] loadSMProperty() {
		PropertyType[] pType = new PropertyType[1];
		for (int i=0; i<pType.length; i++)
		{
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
		return pType;	
	}

	/**
	 * Builds one endpoint mapping that carries the single empty-named property from
	 * loadEMProperty.
	 */
	private EndpointMapping[] loadEndpoint() {
		EndpointMapping[] endpointMappings = new EndpointMapping[1];
		for (int i=0; i<endpointMappings.length; i++)
		{
			endpointMappings[i] = new EndpointMapping();
			endpointMappings[i].setProperty(loadEMProperty());
		}
		return endpointMappings;
	}

	private PropertyType[] loadEMProperty() {
		PropertyType[] pType = new PropertyType[1];
		for (int i=0; i<pType.length; i++)
		{
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
		return pType;	
	}

	/**
	 * The link carries only the single empty property built by loadILProperty.
	 */
	private ImplementationLink loadServiceImplementationLink() {
		ImplementationLink implLink = new ImplementationLink();
		implLink.setProperty(loadILProperty());
		return implLink;
	}

	private PropertyType[] loadILProperty() {
		PropertyType[] pType = new PropertyType[1];
		for (int i=0; i<pType.length; i++)
		{
			pType[i] = new PropertyType();
			pType[i].setName("");
			pType[i].set_value("");
		}
		return pType;	
	}

	/**
	 * Every runtime variant of every web service of the service must agree on one binding type; a
	 * mix throws ConversionException. With no web services or runtime variants the result is "Soap".
	 */
	private String getBindingType(WebService[] webServices) throws ConversionException {
		// Unknown binding codes are ignored.
		String bindingType = "";
		if ((webServices == null) || (webServices.length < 1))
			return "Soap";

		for (int wsi = 0; wsi < webServices.length; wsi++) {
			RtVariant[] rtVariants = webServices[wsi].getRtVariants();
			// The variant array is fetched before the count check, and it is iterated only when
			// the count is positive.
			if (webServices[wsi].getRtVariantCount() > 0)
			{
				for (int rtvi = 0; rtvi < rtVariants.length; rtvi++) {
					// 10 = HTTP GET, 11 = HTTP POST, 12 = SOAP, 13 = MIME
					switch (WebServiceRtVariantServices.getBindingType(rtVariants[rtvi]))
					{
						case 10:
							// The first recognised code fixes the binding type, and every later
							// recognised code must match it. For example, codes 12 and 12 give
							// "Soap", while 12 followed by 10 throws, naming the web service where
							// the clash appeared.
							if (bindingType.equals("HttpGet") || bindingType.equals(""))
								bindingType = "HttpGet";
							else
								throw new ConversionException("Problem with Binding Types of WebService: " + 
																webServices[wsi].getName());
							break;
						case 11:
							if (bindingType.equals("HttpPost") || bindingType.equals(""))
								bindingType = "HttpPost";
							else
								throw new ConversionException("Problem with Binding Types of WebService: " + 
																webServices[wsi].getName());
							break;
						case 12:
							if (bindingType.equals("Soap") || bindingType.equals(""))
								bindingType = "Soap";
							else
								throw new ConversionException("Problem with Binding Types of WebService: " + 
																webServices[wsi].getName());
							break;
						case 13:
							if (bindingType.equals("Mime") || bindingType.equals(""))
								bindingType = "Mime";
							else
								throw new ConversionException("Problem with Binding Types of WebService: " + 
																webServices[wsi].getName());
							break;
					}
				}
			}
		}
		// If only unrecognised codes were seen, bindingType is still "" and the result falls back
		// to "Soap".
		return bindingType.equals("") ? "Soap" : bindingType;
	}

	private Vector getInterfaceMappingServicesFromWebServicesVector(WebService[] webServices) {
		// vector contains only unique Services (weed out duplicates)
		Vector result = new Vector();
		for(int i=0; i<webServices.length; i++)
		{
			if(result.contains(webServices[i].getService())==false)
			{
				result.add(webServices[i].getService());
			}
		}
		return result;
	}

	/**
	 * Collections without a mappings.xml file, or whose file defines no interface mappings, get no
	 * entry. If two collections produce the same key, the later one replaces the earlier one.
	 */
	private Hashtable loadOutsideInGeneratedInterfaceMappings() throws TypeMappingException, IOException, LoadException {
		// maps "package.name" of each service collection to the InterfaceMappings read from its mappings.xml
		ServiceCollection[] serviceCollections = wsRoot.getServiceCollections();
		Hashtable resultTable = new Hashtable();

		if ((serviceCollections != null) && (serviceCollections.length > 0)) {
			for (int sci = 0; sci < serviceCollections.length; sci++) {	// search for the mappings.xml
				// Only the first referenced file whose name ends with "mappings.xml" is used for
				// each collection.
				File rtMMMappingDescriptorFile = extractWSRTMappingDescriptorFromServiceCollection(serviceCollections[sci]);
				if (rtMMMappingDescriptorFile != null) {
					MappingRules rtMMMappingRules = null;
					rtMMMappingDescriptorFile.getRelativeLocation();
					String baseFolder = serviceCollections[sci].getMetamodel().getMDOLocator().getSourcePath(); // gets back the base folder
					IPath descriptorPath = new Path(rtMMMappingDescriptorFile.getRelativeLocation()); // create an IPath
					// Strips leading segments of the relative path while the base folder's string
					// ends with them. For example, base "/ws/src" and path "src/meta/mappings.xml"
					// drop "src", then stop at "meta", giving "/ws/src" plus a separator plus
					// "meta/mappings.xml".
					while (baseFolder.endsWith(descriptorPath.segment(0)))
						descriptorPath = descriptorPath.removeFirstSegments(1); // remove the first segment
					String rtDescriptorAbsoluteFileName = baseFolder + java.io.File.separatorChar + descriptorPath; 
					// Reading and parsing the descriptor may throw IOException or
					// TypeMappingException, and both end the whole conversion.
					rtMMMappingRules = MappingFactory.load(rtDescriptorAbsoluteFileName);
					InterfaceMapping[] tmpInterfaceMappings = rtMMMappingRules.getInterface(); // list of existing InterfaceMappings
					if ((tmpInterfaceMappings != null) && (tmpInterfaceMappings.length > 0)) {
						Vector resultVector = new Vector();
						for (int imi = 0; imi < tmpInterfaceMappings.length; imi++) {
							resultVector.add(tmpInterfaceMappings[imi]);
						}
						resultTable.put(serviceCollections[sci].getPackage() + "." + serviceCollections[sci].getName(), resultVector);
					}
				}						
			}
		}
		
		return resultTable;
	}

	/**
	 * Returns the first referenced file, in array order, whose name ends with "mappings.xml".
	 * Returns null when there is none or the collection references no files.
	 */
	private File extractWSRTMappingDescriptorFromServiceCollection(ServiceCollection serviceCollection) {
		File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();
		if ((tmpReferencedFiles != null) && (tmpReferencedFiles.length > 0)) {
			for (int rfi = 0; rfi < tmpReferencedFiles.length; rfi++) {
				if (tmpReferencedFiles[rfi].getName().endsWith("mappings.xml"))
					return tmpReferencedFiles[rfi];
			}
		}
		return null;
	}

	/**
	 * Looks up the service's collection by its "package.name" key. Returns the first stored
	 * mapping whose SEI name ends with the service name, so an SEI named "com.x.Calc" matches
	 * service "Calc". Returns null when the collection has no entry or no mapping matches.
	 */
	private InterfaceMapping getOutsideInInterfaceMapping(Hashtable hashTable, Service service) {
		ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
		if (hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null) {
			Vector interfaceMappingsVector = (Vector) hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			for (int imvi = 0; imvi < interfaceMappingsVector.size(); imvi++) {
				InterfaceMapping tmpInterfaceMapping = (InterfaceMapping)interfaceMappingsVector.get(imvi);
				if (tmpInterfaceMapping.getSEIName().endsWith(service.getName())) {
					return tmpInterfaceMapping;
				}
			}
		}
		return null;
	}
}
