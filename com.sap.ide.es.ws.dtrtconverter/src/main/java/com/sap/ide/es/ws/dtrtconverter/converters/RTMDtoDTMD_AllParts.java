package com.sap.ide.es.ws.dtrtconverter.converters;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.Description;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.UDDIEntity;
import com.sap.engine.services.webservices.espbase.configuration.UDDIServer;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeInfo;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MappingsData;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.IWebServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.util.Hashtable;

import javax.xml.namespace.QName;

public class RTMDtoDTMD_AllParts {

	// global class variables
	private String viPackage; 
	private ConfigurationRoot cfgRoot;
	private WebServicesRoot wsRoot;	
	private MappingRules mappingRules;
	
	/**  
	 * Constructor
	 * @param ConfigurationRoot RTMD configuration metamodel object.
	 * @param WebServicesRoot empty DTMD metamodel object.
	 */	
	public RTMDtoDTMD_AllParts(ConfigurationRoot config, WebServicesRoot wsRoot_, MappingRules mappingRules, 
			String packageName) {
		wsRoot = wsRoot_;
		cfgRoot = config;
		this.mappingRules = mappingRules;
		viPackage = packageName;
	}

	/**
	 * This method executes the conversion process.
	 * @param  none
	 * @return the generated WebServicesRoot DTMD root object.
	 */
	public WebServicesRoot startConversion() throws ConversionException, CreateException, LoadException {

		// DtConfiguration/InterfaceDefinition <-> Service + ServiceFolder + SoapExtensionVi + Configuration + Variant + Documentation + Function
		InterfaceDefinition[] interfaceDefinitionsRT = cfgRoot.getDTConfig().getInterfaceDefinition();		
		if ( interfaceDefinitionsRT != null && interfaceDefinitionsRT.length > 0) {
			int iDCount = interfaceDefinitionsRT.length; // number of interface definitions
			ServiceCollection serviceCollection = null;
			try {
				// One service collection in the target package holds every service created in the
				// loop below.
				serviceCollection = wsRoot.createServiceCollection(viPackage, "serviceCollectionName"); 
			} 
			catch (CreateException ex1) {
				ex1.printStackTrace();
				throw new ConversionException(ex1.getMessage());	
			}
			for (int i = 0; i < iDCount; i++) {
				Service service = null;
				IServiceCreationService s = 
					ServiceServiceFactory.createService(serviceCollection, new MdoIdentifier(viPackage, interfaceDefinitionsRT[i].getName()));
				s.execute();
				service = s.getCreatedService();				
				// A service is added to the collection only when the creation service actually
				// produced one.
				if (service != null && serviceCollection != null) {
					serviceCollection.addService(service);
				}				
				// Definitions for which no service was created are skipped without further
				// conversion steps.
				if (service != null) {
					
					// InterfaceDescription
					InterfaceDescription interfaceDescription = null;
					interfaceDescription = service.getInterfaceDescription();					
					// Every converted interface is marked as a Java class interface and set to not
					// changeable.
					interfaceDescription.setInterfaceType(InterfaceType.JAVACLASS);
					interfaceDescription.setChangeable(false);
										
					// InterfaceMapping/ImplementationLink <-> EndpointReference
					InterfaceMapping interfaceMapping = MetaModelConverterHelperFunctions.getInterfaceMappingFromInterfaceMappingID(mappingRules, interfaceDefinitionsRT[i].getInterfaceMappingId());
					try {
						createEndpointReference(interfaceDescription,interfaceMapping);
					} 
					catch (CreateException ex2) {
						ex2.printStackTrace();
						throw new ConversionException(ex2.getMessage());	
					}					
					
					// InterfaceMapping <-> SoapExtensionVI
					try {
						createSoapExtensionVI(interfaceDescription,interfaceMapping);
					} 
					catch (CreateException ex3) {
						ex3.printStackTrace();
						throw new ConversionException(ex3.getMessage());	
					}					
					
					// InterfaceDefinition <-> Variant
					try {
						createVariant(interfaceDescription,interfaceDefinitionsRT[i]);
					} 
					catch (CreateException ex4) {
						ex4.printStackTrace();
						throw new ConversionException(ex4.getMessage());	
					}					
					
                // Description <-> Documentation
					try {
						// Every variant's interface data carries the same descriptions of the interface.
						createDocumentation(interfaceDescription,interfaceDefinitionsRT[i].getVariant().length > 0 ? interfaceDefinitionsRT[i].getVariant()[0].getInterfaceData().getDescription() : new Description[0]);
					} 
					catch (CreateException ex5) {
						ex5.printStackTrace();
						throw new ConversionException(ex5.getMessage());	
					}					
					
					// InterfaceMapping <-> Function
					try {
						createFunction(interfaceDescription,interfaceMapping);
					} 
					catch (CreateException ex6) {
						ex6.printStackTrace();
						throw new ConversionException(ex6.getMessage());	
					}					
				}				
			}
		}
		
		// RtConfiguration/Service/BindingData <-> WebService + RtVariant
		com.sap.engine.services.webservices.espbase.configuration.Service [] rtServices = cfgRoot.getRTConfig().getService();
		if ( rtServices != null && rtServices.length > 0) {
			for (int i = 0; i < rtServices.length; i++) {
				BindingData[] bindingDataArray = rtServices[i].getServiceData().getBindingData();
				if (bindingDataArray != null && bindingDataArray.length != 0) {
					for (int j = 0; j < bindingDataArray.length; j++) {
						String wsPackage = "";
						String wsName = rtServices[i].getName();
						WebService ws = null;
						// try to find a web service
						ws = wsRoot.getWebService(wsPackage,wsName);
						// Resolved through the interface id of the binding; getService returns
						// null when no service has an interface description with that name; such a binding is skipped.
						Service serv = getService(bindingDataArray[j].getInterfaceId());
						if (serv == null) {
							continue;
						}
						// If no web service was found create one
						if (ws == null) {
							IWebServiceCreationService s = WebServiceServiceFactory.createWebService(serv, new MdoIdentifier(wsPackage, rtServices[i].getName()));
							s.execute();
							ws = s.getCreatedWebService();							
						}
						// Returns null when the service has no design-time variant with this name.
						DtVariant dtVariant = getDTVariant(serv,bindingDataArray[j].getVariantName());
						// Every binding adds its own RtVariant, named after the binding, to the
						// web service found or created above.
						RtVariant rtVariant = WebServiceServiceFactory.createRtVariant(ws,bindingDataArray[j].getName(), dtVariant, 1);
						updateRTVariant(rtVariant);
					}
				}
			}
		}
		
		// return WebServicesRoot
		return wsRoot;
	
	}
	
	/**
	 * Returns the MappingRules object passed to the constructor.
	 * 
	 * @param  none
	 * @return  the WSDLInterfaceMapping MappingRules object.    
	 */		
	public MappingRules startWSDLInterfaceMappingConversion() {
		return mappingRules;
	}

	/**
	 * This method updates the existing types within the DTMD metamodel with 
	 * information coming from the schema called SchemaTypeSet.
	 * 
	 * @param SchemaTypeSet Represents the complete Schema.
	 */	
   private void updateTypes(SchemaTypeSet schemaTypeSet) throws LoadException, CreateException { 
      // A Hashtable to store the link between the Java type name (key) and the
      // Schema type QName as value.
      // Create Hashtable.
      Hashtable hashtableJavaTypeToSchemaType = null;
      // Maps Java type names to schema type QNames. It is built once and queried for every type in
      // every collection.
      hashtableJavaTypeToSchemaType = MetaModelConverterHelperFunctions.javaTypeToSchemaTypeHashtable(schemaTypeSet);
      // Get all service collections
      ServiceCollection[] tmpServiceCollection = wsRoot.getServiceCollections();
      // With no service collections there is nothing to update.
      if (tmpServiceCollection == null) {
         return;  
      }
      for(int i=0 ; i<tmpServiceCollection.length ; i++ ) {
         // Get all types
         Type[] tmpTypes = tmpServiceCollection[i].getTypes();
         if (tmpTypes != null) {
            for(int j=0 ; j<tmpTypes.length ; j++) {
               // Get the Java type name
               String typeJavaName = tmpTypes[j].getName();                                                
               // Ask the Hashtable, if there is an entry called typeJavaName.
               Object obj;                  
               obj = hashtableJavaTypeToSchemaType.get(typeJavaName);
               // Types with no schema entry keep their current SOAP extension name and namespace.
               if (obj != null) {  // Entry in Hastable exists
                  QName tmpTypeSchemaQName = (QName) obj;
                  // Yes, there is a valid entry in hastable
                  // Put Schema local name and namespace into meta model object
                  tmpTypes[j].getSoapExtensionType().setLocalname(tmpTypeSchemaQName.getLocalPart());
                  tmpTypes[j].getSoapExtensionType().setNamespace(tmpTypeSchemaQName.getNamespaceURI()); 

                  // Only structures get their fields updated. Tables carry no per-element schema
                  // information here.
                  if (tmpTypes[j] instanceof Structure) {
                     // Set information about sub elements of a complex type
                     updateTypesStructure((Structure)tmpTypes[j], schemaTypeSet, tmpTypeSchemaQName);
                  }
                  if (tmpTypes[j] instanceof Table) {
                     // No Schema informations about elements used in Schema
                  } 
               }
            }                         
         }     
      }
   }
   
	/* Set information about sub elements of a complex type within the DTMD metamodel  */
   private void updateTypesStructure(Structure structure, SchemaTypeSet schemaTypeSet, 
	      								QName schemaTypeInfoQName) {

      Hashtable hashtableJavaVarToSchemaVar = null;  
         
      // Get schema part for structure type (QName is used for addressing)
      SchemaTypeInfo tmpSchemaTypeInfo = schemaTypeSet.get(schemaTypeInfoQName);
      // Create Hastable
      hashtableJavaVarToSchemaVar = MetaModelConverterHelperFunctions.javaVarToSchemaVarHashtable(tmpSchemaTypeInfo);

      // Get the subfields of this type
      Field[] fields = structure.getFields();
      // Iterate on all fields
      for (int i=0; i<structure.getFieldCount(); i++) {
         // and search in Hastable for entry
         Object obj = null;
         obj = hashtableJavaVarToSchemaVar.get(fields[i].getName());
         // The instanceof check also covers a missing entry, since null is never an instance.
         if (obj instanceof MappingsData) {
            MappingsData tmpMappingsData = null;
            tmpMappingsData = (MappingsData)obj;
            // This field has a corresponding Schema element, so set informations.
            fields[i].setFieldName(tmpMappingsData.getXmlName().getLocalPart());
            // Fields that map to elements are marked as attributes on their converted type or
            // table line type. Other mapping types only receive the schema local name.
            if (tmpMappingsData.getMappingType().equals("ELEMENT_MAPPING")){
               // This is a element of complex type -> field is attribute.
             	TypeReference typeReference = fields[i].getTypeReference();                
               if (typeReference instanceof ConvertedTypeReference) {
              		((ConvertedTypeReference)typeReference).getSoapExtensionConvertedTypeRef().setIsAttribute(true);
               } 
               if (typeReference instanceof ConvertedTableReference ) {
                  ((ConvertedTableReference)typeReference).getLineType().getSoapExtensionConvertedTypeRef().setIsAttribute(true);
               }
            }
         }
      }
   }
	

	/**
	 * This method updates the ImplementationLink within the DTMD metamodel with 
	 * information coming from the RTMD metamodel part.
	 * 
	 * @param InterfaceDescription the DTMD metamodel object
	 * @param InterfaceMapping the RTMD metamodel object
	 */				
   private void createEndpointReference(InterfaceDescription interfaceDescription, 
		  				InterfaceMapping interfaceMappingRT) throws CreateException {
	   // InterfaceMapping/ImplementationLink <-> EndpointReference
		ImplementationLink implementationLinkRT = null;
        implementationLinkRT = interfaceMappingRT.getImplementationLink();
        //Fill javaclass ClassEndpointReference data
        if ( implementationLinkRT.getProperty("implementation-id").equals("javaclass-impllink") ) {
        	ClassEndpointReference classEndpointReference = null;
        	classEndpointReference = interfaceDescription.createEndpointReferenceAsClassEndpointReference();
        	//Set Implementation class
            JavaClass javaClass = null;
            String javaPackageAndClass = implementationLinkRT.getProperty("java-class").toString();
            // The class name is the text after the last dot, e.g. "a.b.Impl" gives "Impl". Without
            // a dot, lastIndexOf returns -1 and the whole string becomes the class name.
            javaClass = classEndpointReference.createImplementationClass(javaPackageAndClass.substring(javaPackageAndClass.lastIndexOf(".")+1));
            // The package is the text before the last dot, e.g. "a.b.Impl" gives "a.b". This line
            // needs a dot in the value, because substring(0, -1) throws.
            javaClass.setPackage(javaPackageAndClass.substring(0,javaPackageAndClass.lastIndexOf(".")));            
        }
        //Fill ejb EjbEndpointReference data
        if ( implementationLinkRT.getProperty("implementation-id").equals("ejb-impllink") ) {
	       	EjbEndpointReference ejbEndpointReference = null;
	       	ejbEndpointReference = interfaceDescription.createEndpointReferenceAsEjbEndpointReference();
	       	//Set bean name
	       	ejbEndpointReference.setBeanName(implementationLinkRT.getProperty("ejb-name"));
        }
        //Fill portalservice ParEndpointReference data
        if ( implementationLinkRT.getProperty("implementation-id").equals("portalservice-impllink") ) {
	       	ParEndpointReference parEndpointReference = null;
	       	parEndpointReference = interfaceDescription.createEndpointReferenceAsParEndpointReference();
	       	//Set Service alias
	       	parEndpointReference.setServiceAlias( implementationLinkRT.getProperty("portal-service-alias").toString());     	
	       	//Set Service name
	       	parEndpointReference.setServiceName( implementationLinkRT.getProperty("portal-service-name").toString());
	       	//Set ServiceEndpointInterface
            JavaInterface javaInterface = null;
            javaInterface = parEndpointReference.createServiceEndpointInterface("viName");
            javaInterface.setPackage(viPackage);
        }
   }

	/**
	 * This method creates the SOAPExtensionVI within the DTMD metamodel.
	 * 
	 * @param InterfaceDescription the DTMD metamodel object
	 * @param InterfaceMapping the RTMD metamodel object
	 */					
   private void createSoapExtensionVI(InterfaceDescription interfaceDescription, 
   		InterfaceMapping interfaceMappingRT) throws CreateException {
		interfaceDescription.createSoapExtensionVI();
   }

   /**
    * This method updates the Variants within the DTMD metamodel with 
    * information coming from the RTMD metamodel interface definitions part.
    * 
    * @param InterfaceDescription the DTMD metamodel object
    * @param InterfaceDefinitions the RTMD metamodel object
    */					   
   	private void createVariant(InterfaceDescription interfaceDescription, 
			   						InterfaceDefinition interfaceDefinitionRT) 
											throws CreateException {
		// DtConfiguration/InterfaceDefinition/Variant <-> Variant
		Variant[] variantsRT = interfaceDefinitionRT.getVariant();
		int variantsCount = variantsRT.length; // number of RT variants
		for (int i = 0; i < variantsCount; i++) {
			Variant variantRT = variantsRT[i];
			// One design-time variant is created for each runtime variant, under the same name.
			DtVariant variantDT = interfaceDescription.createServiceVariant(variantRT.getName());				
			// Variant/InterfaceData/UDDIEntity <-> UDDITModelPublication
			InterfaceData interfaceData = variantRT.getInterfaceData();
			// Variant/InterfaceData/Operation <-> Variant/OperationFeatureSet
			OperationData[] operationDatas = interfaceData.getOperation();
			// Variant/InterfaceData/UDDIEntity <-> UDDIModelPublication
			UDDIEntity[] uddiEntities = interfaceData.getUDDIEntity();
			// Each UDDI entity becomes a tModel publication keyed by its UDDI key, with the
			// inquiry URL taken from its server.
			for (int k = 0; k < uddiEntities.length; k++) {
				UDDIServer uddiServer = uddiEntities[k].getUDDIServer();
				UDDITModelPublication uddiTModelPublication = variantDT.createUDDITModelPublication(uddiEntities[k].getUddiKey());
				uddiTModelPublication.setInquiryUrl(uddiServer.getInquiryURL());
			} 
			// Variant/InterfaceData/PropertyList/Properts <-> Variant/ServiceEndpointInterfaceFeatureSet/Feature/Property
			ServiceEndpointInterfaceFeatureSet serviceEndpointInterfaceFeatureSet = variantDT.createServiceEndpointInterfaceFeatureSet();
			PropertyListType[] propertyLists = interfaceData.getPropertyList();
			String oldNamespace = null;
			Feature feature = null;
			for (int n = 0; n < propertyLists.length; n++) {
				PropertyType[] properties = propertyLists[n].getProperty();
				for (int m = 0; m < properties.length; m++) {
					// create a new Feature <-> If the namespace of the currenct property is equal to the previous property skip this
					if (oldNamespace == null || !oldNamespace.equals(properties[m].getNamespace())) {				
						feature = serviceEndpointInterfaceFeatureSet.createFeature(properties[m].getNamespace());
						// Remembered as a string so that the next property's namespace can be
						// compared with equals.
						oldNamespace = properties[m].getNamespace().toString();
					}
					// create the property
					Property property = feature.createProperty(properties[m].getName());
					property.setValue(properties[m].get_value());
				}
			}						
			// Variant/InterfaceData/Operation <-> Variant/OperationFeatureSet
			for (int j = 0; j < operationDatas.length; j++) {
				// Each operation gets its own OperationFeatureSet, all created under the same
				// fixed name.
				OperationFeatureSet operationFeatureSet = variantDT.createOperationFeatureSet("featureSetName");
				// Variant/InterfaceData/Operation/PropertyList/Properts <-> Variant/OperationFeatureSet/Feature/Property
				propertyLists = operationDatas[j].getPropertyList();
				// The namespace and Feature tracking is reset for each operation so that Features
				// never cross from one OperationFeatureSet into another.
				oldNamespace = null;	
				feature = null;
				for (int n = 0; n < propertyLists.length; n++) {
					PropertyType[] properties = propertyLists[n].getProperty();
					for (int m = 0; m < properties.length; m++) {
						// create a new Feature <-> If the namespace of the currenct property is equal to the previous property skip this
						if (oldNamespace == null || !oldNamespace.equals(properties[m].getNamespace())) {				
							feature = operationFeatureSet.createFeature(properties[m].getNamespace());
							oldNamespace = properties[m].getNamespace().toString();
						}
						// create the property
						Property property = feature.createProperty(properties[m].getName());
						property.setValue(properties[m].get_value());
					}
				}							
			}
		}				
   }
   
	/**
	 * This method updates the Documentation within the DTMD metamodel with 
	 * information coming from the RTMD metamodel part.
	 * 
	 * @param InterfaceDescription the DTMD metamodel object
	 * @param Description the RTMD metamodel object
	 */					   
   private void createDocumentation(InterfaceDescription interfaceDescription, 
   				Description[] documentationsRT) 
   							throws CreateException {
		// DtConfiguration/InterfaceDefinition <-> Documentation
		if (documentationsRT != null) {
			// Created only for a non-null array, so a null argument leaves the interface without
			// Documentation.
			Documentation documentation = interfaceDescription.createDocumentation();		
			documentation.setLongText("");
			documentation.setShortText("");
			for (int i = 0; i < documentationsRT.length; i++) {
				Description description = documentationsRT[i];
				// The descriptions are the lines of the texts, each with its own line end, so they
				// are joined as they are. With an empty array the Documentation is still created,
				// holding empty texts.
				documentation.setLongText(documentation.getLongText() + description.getLongText());
				documentation.setShortText(documentation.getShortText() + description.getShortText());
			}
		}
   }

	/**
	 * This method updates the Function within the DTMD metamodel with 
	 * information coming from the RTMD metamodel part.
	 * 
	 * @param InterfaceDescription the DTMD metamodel object
	 * @param InterfaceMapping the RTMD metamodel object
	 */					   
   private void createFunction(InterfaceDescription interfaceDescription, 
   								InterfaceMapping interfaceMappingRT) 
											throws CreateException {
		OperationMapping[] functionsRT = interfaceMappingRT.getOperation();
		// InterfaceMapping/Operation <-> Function
		if (functionsRT != null) {
			for (int i = 0; i < functionsRT.length; i++) {
				OperationMapping operationMapping = functionsRT[i];
				String functionName = createFunctionName(operationMapping);
				Function function = interfaceDescription.createFunction(functionName);
				function.setNameMappedTo(operationMapping.getWSDLOperationName());
				function.setOriginalName(operationMapping.getJavaMethodName());
				// Do the Operation <-> SoapExtensionFunction mapping
				if (MetaModelConverterHelperFunctions.needSoapExtensionFunction(operationMapping)) {
					SoapExtensionFunction seFunction = function.createSoapExtensionFunction();
					// These three properties are read only when a SOAP extension function is
					// needed, and each must be present, since toString is called on them.
					seFunction.setSOAPRequestName(operationMapping.getProperty("SoapRequestWrapper").toString());
					seFunction.setSOAPResponseName(operationMapping.getProperty("SoapResponseWrapper").toString());
					seFunction.setNamespace(operationMapping.getProperty("InputNamespace").toString());
				}
				// and for each Operation the ParameterMapping <-> Parameter or Fault mapping
				ParameterMapping[] functionParametersRT = operationMapping.getParameter();
				if (functionParametersRT != null) {
					for (int j = 0; j < functionParametersRT.length; j++) {
						ParameterMapping parameterMapping = functionParametersRT[j]; 
						// 1 = incoming, 2 and 16 = outgoing, 4 = fault
						if (parameterMapping.getParameterType() == 1) {
							addParameter(function,parameterMapping,true);
						}
						if (parameterMapping.getParameterType() == 2 || parameterMapping.getParameterType() == 16) {
							addParameter(function,parameterMapping,false);
						}
						if (parameterMapping.getParameterType() == 4) {
							addFaultParameter(function,parameterMapping);
						}
					}
				}
			}			
		}					
   }	

   private String createFunctionName(OperationMapping operationMapping) {
		// Builds a signature-style name from the Java method name and the Java types of all
		// parameters, e.g. method "add" with parameters of types "int" and "int" gives
		// "add(int,int)". With no parameters the result is "add()".
		String tmpName =  operationMapping.getJavaMethodName().toString() + "(";
		ParameterMapping[] functionParametersRT = operationMapping.getParameter();
		if (functionParametersRT != null) {
			for (int i = 0; i < functionParametersRT.length; i++) {
				tmpName = tmpName + functionParametersRT[i].getJavaType().toString() + ",";
			}		
			// drop the trailing comma
			if (functionParametersRT.length > 0) {
				// Each type was followed by a comma, so the last character is cut off only when at
				// least one parameter was appended; otherwise this would remove the opening
				// parenthesis.
				tmpName = tmpName.substring(0,tmpName.length()-1);
			}
		}
		tmpName += ")";
		return tmpName;	   	
   }

   private void addFaultParameter(Function function, ParameterMapping parameterMapping) throws CreateException {
		function.createFault(parameterMapping.getWSDLParameterName().toString());   	
   }
   
   private void addParameter(Function function, ParameterMapping parameterMapping, boolean isIncomingParameter) throws CreateException {
	   Parameter parameter; 
		if (isIncomingParameter) {
			parameter = function.createIncomingParameter(parameterMapping.getWSDLParameterName().toString(),parameterMapping.getPosition());
		} else {
			parameter = function.createOutgoingParameter(parameterMapping.getWSDLParameterName().toString(),parameterMapping.getPosition());
		}		
		parameter.setIsExposed(parameterMapping.isExposed());
		parameter.setIsOptional(parameterMapping.isOptional());
		parameter.setNameMappedTo(parameterMapping.getWSDLParameterName().toString());
		SoapExtensionParameter seParameter = parameter.createSoapExtensionParameter();
		seParameter.setIsHeader(parameterMapping.isHeader());
		if (parameterMapping.getDefaultValue() != null) {
			// A default value exists only when the mapping supplies one, and it is always stored
			// as not initial.
			DefaultValue defaultValue = parameter.createDefaultValue(parameterMapping.getDefaultValue().toString());
			defaultValue.setIsInitial(false);
		}
	}
   
	private WebService addWebService(Service service, String packageName, String name) throws CreateException {
		IWebServiceCreationService s = WebServiceServiceFactory.createWebService(service, new MdoIdentifier(packageName, name));
		s.execute();
		WebService ws = s.getCreatedWebService();
		// A new web service always starts with one runtime variant.
		ws.createRtVariant("configurationName");		
		return ws;
	}
	
	private void createConfiguration() {}
	
	private Service getService(String interfaceDefinitionName) throws LoadException {
		Service[] tmpServices = wsRoot.getServices();
		if (tmpServices != null) {
			for (int i = 0; i < tmpServices.length; i++) {
				Service tmpService = tmpServices[i];
				// The first service whose interface description name matches is returned, so with
				// duplicate names the later ones are never found.
				if (tmpService.getInterfaceDescription().getName().equals(interfaceDefinitionName)) {
					return tmpService;
				}
			}
		}
		return null;
	}
	
	private DtVariant getDTVariant(Service service, String variantName) {
		// The loop is bounded by the reported count, which must not exceed the length of the
		// returned array.
		int variantsCount = service.getInterfaceDescription().getServiceVariantCount();
		if (variantsCount > 0) {
			DtVariant[] dtVariants = service.getInterfaceDescription().getServiceVariants();
			for (int i = 0; i < variantsCount; i++) {
				if (dtVariants[i].getName().equals(variantName)) {
					return dtVariants[i];
				}
			}
		}
		return null;
	}
	
	private void updateRTVariant(RtVariant rtVariant) {}

	public static void main(String[] args) {
		
	}
	
}
