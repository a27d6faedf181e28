/*
 * Converts a design-time web services metamodel into the runtime descriptor files of a project,
 * written under the project root or its META-INF folder. convert runs fixed steps in order. A
 * configuration root is built and saved as configurations.xml. Per-service types.xml files are
 * copied or generated. Mapping rules are saved as mappings.xml. Finally
 * webservices-j2ee-engine.xml is assembled while createWSDLs writes the WSDL files it lists.
 * Fields filled by earlier steps (cfgRoot, viTypes, typeFiles, schemaSourcesHashTable,
 * mappingRules) are read by later ones, so that order must be kept.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.ObjectList;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLDescriptor;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLSerializer;
import com.sap.engine.services.webservices.espbase.wsdl.misc.OutsideInWSDLUtils;
import com.sap.engine.services.webservices.espbase.wsdl.misc.XIDefaultBindingAppender;
import com.sap.engine.services.webservices.espbase.wsdl.wsdl11.InterfaceMappingProcessor;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaToJavaConfig;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaToJavaGeneratorException;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaToJavaGeneratorNew;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.engine.services.webservices.runtime.wsdl.WSDLCreationException;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConverterConstants;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps per-conversion state in its fields, which convert fills step by step and never clears.
 */
public class DTMDtoRTMD_AllParts
{
	/**
	 * Base package handed to schema-to-Java generation; classes generated for non outside-in
	 * services are placed under it.
	 */
	private static String OUTPUT_PACKAGE_ROOT_STR  = "com.sap.webservice.";
	
	private Document restoringDocument = null;
	/**
	 * Text of webservices-j2ee-engine.xml, rebuilt from the XML header on each
	 * createNewWebserviceJ2EE call before it is written.
	 */
	private String newWebserviceJ2EE = "";
	/**
	 * Root given to the last convert call; createWSDLs and isOutsideInGeneratedEndpoint read
	 * service collections and services through it again.
	 */
	private WebServicesRoot wsRoot = null;
	private ConfigurationRoot cfgRoot = null;
	private boolean needMetamodelConversion = false;
	/**
	 * Base directory for every written file and for the relative paths recorded in the descriptor;
	 * set by convert before any step runs.
	 */
	private String projectRootDirectory = null;
	/**
	 * Java-to-QName mappings collected by createTypes and passed on to the mapping-rules step;
	 * null until createTypes has run.
	 */
	private HashMap viTypes = null;
	/**
	 * Set by createWSDLInterfaceMapping and read by getInterfaceMappingForService, so generated
	 * WSDLs can only be built after that step.
	 */
	private MappingRules mappingRules = null;
	
	/**
	 * Service name to the schema DOM sources parsed for it; only services without an outside-in
	 * interface definition get an entry, and only those are looked up in createWSDLs.
	 */
	private Hashtable schemaSourcesHashTable = new Hashtable();
	/**
	 * Service name to the project-relative path of its types file, e.g. META-INF/Order_types.xml;
	 * createNewWebserviceJ2EE reads an entry for every service it lists.
	 */
	private Hashtable typeFiles = new Hashtable();
	
  
	public DTMDtoRTMD_AllParts()
	{
		super();
	}
	
	/**
	 * Runs the steps in dependency order: the design-time part produces cfgRoot, which the runtime
	 * part completes and saves, and createTypes fills viTypes and typeFiles before the mapping
	 * step and the descriptor writer use them. Every checked failure from these steps is wrapped
	 * in ConversionException, so callers handle a single exception type.
	 */
	public void convert(WebServicesRoot wsRoot, String projectRootDirectory, boolean needMetaInfFolder, boolean isJavaBasedProject) throws ConversionException
	{
		this.wsRoot = wsRoot;
		this.projectRootDirectory = projectRootDirectory;
		// One timestamp is taken per call and handed both to the runtime configuration step and to
		// the descriptor writer, so anything derived from it in configurations.xml and in the
		// descriptor uses the same value.
		String timeStamp = Long.toString(java.lang.System.currentTimeMillis());
		
		try
		{
			createDTPart(wsRoot);
			createRTPart(wsRoot, projectRootDirectory, needMetaInfFolder, timeStamp);
			createTypes(wsRoot, projectRootDirectory, needMetaInfFolder);
			createWSDLInterfaceMapping(wsRoot, projectRootDirectory, viTypes, needMetaInfFolder);
		} catch (LoadException e)
		{
			throw new ConversionException(e);
		} catch (TypeMappingException e)
		{
			throw new ConversionException(e);
		} catch (IOException e)
		{
			throw new ConversionException(e);
		} catch (SchemaToJavaGeneratorException e)
		{
			throw new ConversionException(e);
		} catch (WSDLCreationException e)
		{
			throw new ConversionException(e);
		} catch (WSDLException e)
		{
			throw new ConversionException(e);
		} catch (CreateException e)
		{
			throw new ConversionException(e);
		}

		
		// The descriptor goes into the folder chosen here. The configuration and mapping names it
		// records are relative to the project root, e.g. META-INF/configurations.xml, and must
		// match where createRTPart and createWSDLInterfaceMapping saved those files.
		if(needMetaInfFolder)
		{
			String webserviceJ2EEFileName = projectRootDirectory + File.separator + "META-INF" + File.separator + "webservices-j2ee-engine.xml";
			String configurationFileNameValue = "META-INF" + File.separator + "configurations.xml"; 
			String wsdlMappingFileNameValue = "META-INF" + File.separator + "mappings.xml";
			
			try
			{
				createNewWebserviceJ2EE(wsRoot.getWebServices(), wsRoot.getServices(), webserviceJ2EEFileName, configurationFileNameValue, wsdlMappingFileNameValue, timeStamp);
			} catch (LoadException e)
			{
				throw new ConversionException(e);
			} catch (TypeMappingException e)
			{
				throw new ConversionException(e);
			} catch (com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException e)
			{
				throw new ConversionException(e);
			} catch (IOException e)
			{
				throw new ConversionException(e);
			}
		}
		else
		{
			String webserviceJ2EEFileName = projectRootDirectory + File.separator + "webservices-j2ee-engine.xml";
			String configurationFileNameValue = "configurations.xml"; 
			String wsdlMappingFileNameValue = "mappings.xml";
			
			try
			{
				createNewWebserviceJ2EE(wsRoot.getWebServices(), wsRoot.getServices(), webserviceJ2EEFileName, configurationFileNameValue, wsdlMappingFileNameValue, timeStamp);
			} catch (LoadException e)
			{
				throw new ConversionException(e);
			} catch (TypeMappingException e)
			{
				throw new ConversionException(e);
			} catch (com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException e)
			{
				throw new ConversionException(e);
			} catch (IOException e)
			{
				throw new ConversionException(e);
			}				
		}
		
		// Java-based projects also get application.xml and application-j2ee-engine.xml next to the
		// descriptor; the metamodel name supplies the display name, so a metamodel named MyWS
		// yields MyWSEAR.
		if(isJavaBasedProject)
		{
			String applicationFileName;
			String applicationJ2EEEngineFileName;
			if(needMetaInfFolder)
			{
				applicationFileName = projectRootDirectory + File.separator + "META-INF" + File.separator + "application.xml";
				applicationJ2EEEngineFileName = projectRootDirectory + File.separator + "META-INF" + File.separator + "application-j2ee-engine.xml";
			}
			else 
			{
				applicationFileName = projectRootDirectory + File.separator + "application.xml";
				applicationJ2EEEngineFileName = projectRootDirectory + File.separator + "application-j2ee-engine.xml";				
			}
			
			createNewApplicationJ2EEEngine(applicationJ2EEEngineFileName);
			createNewApplication(applicationFileName, wsRoot.getMetamodel().getName(), wsRoot.getMetamodel().getName(), "/Context/Root");
		}
	}
		
	/**
	 * Builds the initial configuration root from the design-time metamodel; createRTPart hands
	 * cfgRoot to the runtime converter, so this must run first.
	 */
	private void createDTPart(WebServicesRoot wsRoot) throws LoadException, ConversionException
	{
		DTMDtoRTMD_DTPart converter = new DTMDtoRTMD_DTPart(wsRoot);
		cfgRoot = converter.createDTPart();
	}
	
	/**
	 * Produces one <service>_types.xml per service in the output folder and records its relative
	 * path in typeFiles. The whole root is first parsed to obtain viTypes. Each service then
	 * either gets the outside-in types.xml of its service collection copied, or gets Java classes
	 * generated from its schemas, with the adjusted type set saved.
	 */
	private void createTypes(WebServicesRoot wsRoot, String projectRootDirectory, boolean needMetaInfFolder) throws ConversionException, LoadException, TypeMappingException, IOException, SchemaToJavaGeneratorException, WSDLCreationException, WSDLException, CreateException
	{
		String outputPackage = OUTPUT_PACKAGE_ROOT_STR;
	    DOMSource[] schemaSources = null;
    	SchemaTypeSet tmpSchemaTypeSet;
	    String outputDirectory;
	    String typeXmlfilesDirectory;
	    
    	if(needMetaInfFolder)
    	{
    		// outputDirectory is where files are written; typeXmlfilesDirectory is the prefix of
    		// the path recorded for the descriptor, empty when files sit directly in the project
    		// root.
    		outputDirectory = projectRootDirectory  + "/" + "META-INF";
    		typeXmlfilesDirectory = "META-INF";
    	}
    	else
    	{
    		outputDirectory = projectRootDirectory;
    		typeXmlfilesDirectory = "";
    	}
    			    	
        SchemaConvertorParis tmpscParis = new SchemaConvertorParis();
        // This whole-root parse is kept only for its Java-to-QName mappings; per-service schema
        // parsing below uses separate converter instances.
        tmpscParis.parseInLiteralMode(wsRoot);
	    viTypes = tmpscParis.getJavaToQNameMappings();
	    
        Service[] services =  wsRoot.getServices();
        int servicesCount = services.length;
        
        // Keyed by package.name of each service collection that references a runtime
        // configurations.xml with interface definitions.
        Hashtable interfaceDefinitionsHashTable = loadOutsideInGeneratedInterfaceDefinitions(wsRoot);
        
        for(int si = 0; si < servicesCount; ++si)
        {
      	  InterfaceDefinition interfaceDefinition = null;
      	  
      	  // A non-null result marks the service as outside-in: its collection's configurations.xml
      	  // holds an interface definition named like the service, ignoring case.
      	  interfaceDefinition = getOutsideInInterfaceDefinition(interfaceDefinitionsHashTable, services[si]);
      	  
      	  if(interfaceDefinition != null)
      	  {
      		  com.sap.ide.es.ws.mm.libs.File ousideInTypesFile = extractWSRTTypesDescriptorFromService(services[si]);          		  
      		  
      		  String baseFolder = services[si].getMetamodel().getMDOLocator().getSourcePath();
      		  // strip leading segments of the relative location that the base folder already ends with
      		  IPath relativePath = new Path(ousideInTypesFile.getRelativeLocation());
      		  // With base folder /ws/src/pkg and relative location pkg/x/types.xml, the first
      		  // segment pkg is a suffix of the base and is dropped, while x is not, giving
      		  // /ws/src/pkg/x/types.xml. endsWith is a plain string test, so a segment that only
      		  // matches the tail of the last folder name is dropped too.
      		  for ( ; baseFolder.endsWith(relativePath.segment(0)); relativePath = relativePath.removeFirstSegments(1)) ;
      		  String rtDescriptorAbsoluteFileName = baseFolder + File.separatorChar + relativePath;
      		  
      		  File srcFile = new File(rtDescriptorAbsoluteFileName);
      		  // The copy gets a service-specific name, e.g. Order_types.xml, so the types files of
      		  // several services in one folder do not overwrite each other.
      		  File destFile = new File(outputDirectory  + "/" + services[si].getName() + "_" + "types.xml");
      		  destFile.getParentFile().mkdirs();
      		  
      		  copyFiles(srcFile, destFile);
	              
            // The recorded path uses the platform separator here; createNewWebserviceJ2EE converts
            // it to the descriptor's separator when writing.
            if(typeXmlfilesDirectory.equalsIgnoreCase(""))
            	typeFiles.put(services[si].getName(),  services[si].getName() + "_" + "types.xml");
            else
            	typeFiles.put(services[si].getName(),  typeXmlfilesDirectory + File.separator + services[si].getName() + "_" + "types.xml");

      	  }
      	  else
      	  {          		 
    	    SchemaConvertorParis scParis = new SchemaConvertorParis();
    	    // Sources are stored per service because createWSDLs needs the same schemas to build
    	    // the generated WSDLs for this service.
    	    schemaSources = scParis.parseInLiteralMode(services[si], true);
    	    schemaSourcesHashTable.put(services[si].getName(), schemaSources);
    	    
    	    SchemaToJavaGeneratorNew generatorNew = new SchemaToJavaGeneratorNew();
	        SchemaToJavaConfig config = new SchemaToJavaConfig();

	        config.setFileBufferOutput(true);
	        
	        for(int i = 0; i < schemaSources.length; ++i)
	        {
	          config.addSchemaSource(schemaSources[i]);
	        }
	        
	        // Generated classes go into the same folder as the types files, under the package root
	        // in OUTPUT_PACKAGE_ROOT_STR.
	        config.setOutputDir(new File(outputDirectory));
	        config.setBasePackageName(outputPackage);
	        config.setGenerationMode(1);
	        
    	    generatorNew.generateAll(config);
    	      
    	    // The type set left by generation is adjusted against the metamodel before being saved
    	    // as this service's types file.
    	    tmpSchemaTypeSet = config.getTypeSet();
    	    
    	    // modify the typeSet
    	    DTMDtoSchemaTypeSetModifier modifier = new DTMDtoSchemaTypeSetModifier( tmpSchemaTypeSet, wsRoot );
    	    tmpSchemaTypeSet = modifier.ModifySchemaTypeSet();
    	    tmpSchemaTypeSet.saveSettings(new FileOutputStream (  outputDirectory  + "/" + services[si].getName() + "_" + "types.xml"));
    	    
    	    if(typeXmlfilesDirectory.equalsIgnoreCase(""))
    	    	typeFiles.put(services[si].getName(),  services[si].getName() + "_" + "types.xml");
    	    else
    	    	typeFiles.put(services[si].getName(),  typeXmlfilesDirectory + File.separator + services[si].getName() + "_" + "types.xml");
      	  }
        }
	}
	
	/**
	 * Completes cfgRoot with runtime data and saves it as configurations.xml; it must run after
	 * createDTPart, whose result the runtime converter receives.
	 */
	private void createRTPart(WebServicesRoot wsRoot, String projectRootDirectory, boolean needMetaInfFolder, String timeStamp) throws LoadException, ConversionException, TypeMappingException, IOException
	{
		String outputDirectory;
		
		if(needMetaInfFolder)
		{
			outputDirectory = projectRootDirectory  + "/" + "META-INF";
		}
		else
		{
			outputDirectory = projectRootDirectory;
		}

		DTMDtoRTMD_RTPart converter = new DTMDtoRTMD_RTPart(wsRoot, cfgRoot);
		cfgRoot = converter.createRTPart(timeStamp);

		File descriptor = new File(outputDirectory  + "/" + "configurations.xml");
		// Creates only the last directory level when missing, so the project root itself must
		// already exist.
		descriptor.getParentFile().mkdir();
		
		ConfigurationFactory.save(cfgRoot, descriptor.getAbsolutePath());
	}
	
	/**
	 * Builds mapping rules from the metamodel and the viTypes collected by createTypes, keeps them
	 * in mappingRules and saves them as mappings.xml, which createWSDLs reloads from disk for
	 * outside-in services.
	 */
	private void createWSDLInterfaceMapping(WebServicesRoot wsRoot, String projectRootDirectory, HashMap viTypes, boolean needMetaInfFolder) throws LoadException, ConversionException, TypeMappingException, IOException
	{
		String outputDirectory;
		
		if(needMetaInfFolder)
		{
			outputDirectory = projectRootDirectory  + "/" + "META-INF";
		}
		else
		{
			outputDirectory = projectRootDirectory;
		}

		DTMDtoRTMD_WSDLInterfaceMappingPart converter = new DTMDtoRTMD_WSDLInterfaceMappingPart(wsRoot, viTypes);
		mappingRules = converter.createMappingRules();
		
		MappingFactory.save(mappingRules, outputDirectory  + "/" + "mappings.xml");
	}
	
	/**
	 * Writes the WSDL files for one service and returns the <wsdl> elements that list them, ready
	 * to go inside the descriptor's wsdl-file element. Outside-in services reuse the WSDL folder
	 * of their wsdlroot file. Other services get WSDLs generated from their interface mapping and
	 * the schema sources stored by createTypes.
	 */
	private String createWSDLs(Service service, boolean needMetaInfFolder, String wsdlMappingFile) throws ConversionException, TypeMappingException, LoadException, IOException, com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException
	{
		// Reloaded from the referenced configuration files on every call, that is once per listed
		// web service and service.
		Hashtable interfaceDefinitionsHashTable = loadOutsideInGeneratedInterfaceDefinitions(wsRoot);
  	  	InterfaceDefinition interfaceDefinition = null;
  	  
  	  	interfaceDefinition = getOutsideInInterfaceDefinition(interfaceDefinitionsHashTable, service);
  	  	if(interfaceDefinition != null)
  	  	{
	  		com.sap.ide.es.ws.mm.libs.File wsdlRootFile = extractWSRTWSDLRootDescriptorFromService(service);
	  		
	  		String baseFolder = service.getMetamodel().getMDOLocator().getSourcePath();
		    IPath relativePath = new Path(wsdlRootFile.getRelativeLocation());
	  		// Resolves the wsdlroot location against the base folder the same way createTypes
	  		// resolves the types file.
	  		for ( ; baseFolder.endsWith(relativePath.segment(0)); relativePath = relativePath.removeFirstSegments(1)) ;
	  		String wsdlFileNameOldValue = baseFolder + File.separatorChar + relativePath;
	  		
	  		// Copies the whole folder of the root WSDL into the project and returns the
	  		// project-relative path of the copied wsdlroot file.
	  		String wsdlFileNameNewValue = createNewWSDLFileName(service, true, wsdlFileNameOldValue);
	  		
	  		WSDLLoader wsdlLoader = new WSDLLoader();
			Definitions wsdlDefinitions = wsdlLoader.load(projectRootDirectory + File.separator + wsdlFileNameNewValue);
			
			ObjectList interfaces = wsdlDefinitions.getInterfaces();
			ObjectList bindings = wsdlDefinitions.getBindings();
			
			// A WSDL with one port type and no binding gets a binding named DefaultBinding added
			// in memory, so the definitions used below contain a binding.
			if (interfaces.getLength() == 1 && bindings.getLength() == 0)
			{				
				XIDefaultBindingAppender appender = new XIDefaultBindingAppender();
				try {
					appender.appendDefaultBinding(wsdlDefinitions, "DefaultBinding");
				} catch (Exception e) {
					throw new com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException("Problem during appending Default Binding to XI WSDL", e);
				}
			}
	  		
			// Reads back the mappings.xml saved by createWSDLInterfaceMapping; wsdlMappingFile is
			// relative to the project root.
			MappingRules tmpMappingRules = MappingFactory.load(projectRootDirectory + File.separator + wsdlMappingFile);
			InterfaceMapping tmpInterfaceMapping = getInterfaceMapping(tmpMappingRules.getInterface(), interfaceDefinition);
			
			String bindingWSDLFileName ;
			wsdlFileNameNewValue.lastIndexOf("wsdlroot");
			
			// replace the "wsdlroot" part of the file name with "binding"
			bindingWSDLFileName = wsdlFileNameNewValue.substring(0, wsdlFileNameNewValue.lastIndexOf("wsdlroot")) + "binding" + wsdlFileNameNewValue.substring(wsdlFileNameNewValue.lastIndexOf("wsdlroot") + 8);
			try
			{
				// The binding named by the service's interface mapping is saved to its own file
				// before the copied WSDLs are stripped of bindings and services below.
				OutsideInWSDLUtils.extractAndSaveBindingTemplate(wsdlDefinitions, tmpInterfaceMapping.getBindingQName(), projectRootDirectory + File.separator + bindingWSDLFileName);
			}
			catch(Exception e)
			{
				throw new ConversionException(e);
			}
			
			// Strips bindings and services from the copied WSDLs, except files whose names contain
			// binding_ such as the one just written, and returns the absolute path of the file
			// whose target namespace is the port type's namespace.
			String root = removeBindingsAndServicesFromXMLs(projectRootDirectory + File.separator + wsdlFileNameNewValue, tmpInterfaceMapping.getPortType().getNamespaceURI());
			
			String result = "";
			
	  		// Cuts the project root and one separator off the absolute path, e.g. root /p and
	  		// /p/META-INF/wsdls/x/a.wsdl give META-INF/wsdls/x/a.wsdl, then writes it with the
	  		// descriptor's separator.
	  		result = "      <wsdl type='root' style='default'>" + root.substring(projectRootDirectory.length() + 1).replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</wsdl>\n";
	  		result = result + "      <wsdl type='binding' style='default'>" + bindingWSDLFileName.replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</wsdl>\n";

			
			return result;
		}
  		else
  		{
  			// createTypes stored sources for every service without an outside-in definition, which
  			// is the same test that leads to this branch.
  			DOMSource[] wsSchemaDOMSources = (DOMSource[]) schemaSourcesHashTable.get(service.getName());
  			
  			String result = "";
			InterfaceMappingProcessor imProcessor = new InterfaceMappingProcessor();
  			String styles[] = { "rpc-literal", "doc-literal" };
  			InterfaceMapping interfaceMapping = getInterfaceMappingForService(service);
  			// SOAP and MIME mappings yield one WSDL set per style, rpc-literal and doc-literal;
  			// any other binding type goes through the HTTP path with a single default style.
  			if (interfaceMapping.getBindingType().equals("Soap") || interfaceMapping.getBindingType().equals("Mime"))
  			{
    	  		Map wsdls = imProcessor.processSOAPMappings(interfaceMapping, wsSchemaDOMSources, styles);
    	      	Definitions defRPC = (Definitions) wsdls.get(styles[0]);
    	  		Definitions defDOC = (Definitions) wsdls.get(styles[1]);
    	      	
    	  		WSDLSerializer serializer = new WSDLSerializer();
    	      	// Each serialized descriptor is routed by its content. One with a binding goes to
    	      	// META-INF/wsdls/bindings, named after its first binding. One with only port types
    	      	// goes to META-INF/wsdls/porttypes. A descriptor with neither gets no file name
    	      	// and no entry. Entry text always uses / while file names use the platform
    	      	// separator.
    	      	List list = serializer.serialize(defRPC);
    	      	for ( int i=0; i < list.size(); i++ )
    	      	{
    	      		WSDLDescriptor tmpWSDLDescriptor = (WSDLDescriptor) list.get(i);
    	      		if (tmpWSDLDescriptor.getBindings().size() > 0 )
    	      		{
    	      			result = result + "      <wsdl style='rpc' type='binding'>META-INF" + "/" + "wsdls" + "/" + "bindings" + "/" + tmpWSDLDescriptor.getBindings().get(0) + "_rpc.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" +  File.separator + "wsdls" + File.separator + "bindings" + File.separator + tmpWSDLDescriptor.getBindings().get(0) + "_rpc.wsdltmp");
    	      		} else
    	      		if (tmpWSDLDescriptor.getInterfaces().size() > 0)
    	      		{
    	      			result = result + "      <wsdl style='rpc' type='porttype'>META-INF" + "/" + "wsdls" + "/" + "porttypes" + "/" + tmpWSDLDescriptor.getInterfaces().get(0) + "_rpc.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" + File.separator + "wsdls" + File.separator + "porttypes" + File.separator + tmpWSDLDescriptor.getInterfaces().get(0) + "_rpc.wsdltmp");
    	      		}
    	      	}
    	      	
    	      	// Saves the descriptors relative to the project root, under the file names set in
    	      	// the loop above.
    	      	serializer.save(list, projectRootDirectory);
    	      	
    	      	// Same routing for the document style; the _document suffix keeps these files
    	      	// apart from the rpc files of the same binding or port type.
    	      	list = serializer.serialize(defDOC);
    	      	for ( int i=0; i < list.size(); i++ )
    	      	{
    	      		WSDLDescriptor tmpWSDLDescriptor = (WSDLDescriptor) list.get(i);
    	      		if (tmpWSDLDescriptor.getBindings().size() > 0 )
    	      		{
    	      			result = result + "      <wsdl style='document' type='binding'>META-INF" + "/" + "wsdls" + "/" + "bindings" + "/" + tmpWSDLDescriptor.getBindings().get(0) + "_document.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" +  File.separator + "wsdls" + File.separator + "bindings" + File.separator + tmpWSDLDescriptor.getBindings().get(0) + "_document.wsdltmp");
    	      		} else
    	      		if (tmpWSDLDescriptor.getInterfaces().size() > 0)
    	      		{
    	      			result = result + "      <wsdl style='document' type='porttype'>META-INF" + "/" + "wsdls" + "/" + "porttypes" + "/" + tmpWSDLDescriptor.getInterfaces().get(0) + "_document.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" +  File.separator + "wsdls" + File.separator + "porttypes" + File.separator + tmpWSDLDescriptor.getInterfaces().get(0) + "_document.wsdltmp");
    	      		}
    	      	}
    	      	
    	      	serializer.save(list, projectRootDirectory);    	      	
  			}
  			else
  			{
  				// HTTP mappings produce one definitions set, whose files end in _default.wsdltmp.
  				Definitions def = imProcessor.processHTTPMappings(interfaceMapping, wsSchemaDOMSources);    
  				WSDLSerializer serializer = new WSDLSerializer();
    	      	List list = serializer.serialize(def);
    	      	for ( int i=0; i < list.size(); i++ )
    	      	{
    	      		WSDLDescriptor tmpWSDLDescriptor = (WSDLDescriptor) list.get(i);
    	      		if (tmpWSDLDescriptor.getBindings().size() > 0 )
    	      		{
    	      			result = result + "      <wsdl style='default' type='binding'>META-INF" + "/" + "wsdls" + "/" + "bindings" + "/" + tmpWSDLDescriptor.getBindings().get(0) + "_default.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" +  File.separator + "wsdls" + File.separator + "bindings" + File.separator + tmpWSDLDescriptor.getBindings().get(0) + "_default.wsdltmp");
    	      		} else
    	      		if (tmpWSDLDescriptor.getInterfaces().size() > 0)
    	      		{
    	      			result = result + "      <wsdl style='default' type='porttype'>META-INF" + "/" + "wsdls" + "/" + "porttypes" + "/" + tmpWSDLDescriptor.getInterfaces().get(0) + "_default.wsdltmp</wsdl>\n";
    	      			tmpWSDLDescriptor.setFileName("META-INF" +  File.separator + "wsdls" + File.separator + "porttypes" + File.separator + tmpWSDLDescriptor.getInterfaces().get(0) + "_default.wsdltmp");
    	      		}
    	      	}  				
    	      	serializer.save(list, projectRootDirectory);
  			}
  			
  			return result;
  		}
	}

	private void deteleFiles(String projectRoot)
	{
		File tmpFile = new File("mappings.xml");
		tmpFile.delete();
		tmpFile = new File("configurations.xml");
		tmpFile.delete();
		tmpFile = new File("types.xml");
		tmpFile.delete();		
	}
	
	/**
	 * Assembles webservices-j2ee-engine.xml as text. Header entries name the configuration and
	 * mapping files. Then comes one webservice-description per configured web service and one per
	 * service, each holding the WSDL entries returned by createWSDLs and the types file from
	 * typeFiles. Since createWSDLs writes WSDL files as it goes, this method also produces all
	 * WSDL output.
	 */
	private void createNewWebserviceJ2EE(WebService[] webServices, Service[] services, String webserviceJ2EEFileName, String configurationFileNameValue, String wsdlMappingFileNameValue, String timeStamp) throws ConversionException, TypeMappingException, LoadException, com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException, IOException
	{
		newWebserviceJ2EE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		newWebserviceJ2EE = newWebserviceJ2EE + "<ns1:webservices xmlns:ns1='http://www.sap.com/webas/710/ws/webservices-j2ee-engine-descriptor'>\n";
		// Paths are converted from the platform separator to
		// ConverterConstants.FILE_SEPARATOR_CHAR so the descriptor uses one separator on every
		// platform.
		newWebserviceJ2EE = newWebserviceJ2EE + "  <configuration-file>" + configurationFileNameValue.replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</configuration-file>\n";
		newWebserviceJ2EE = newWebserviceJ2EE + "  <wsdl-mapping-file>" + wsdlMappingFileNameValue.replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</wsdl-mapping-file>\n";

		for(int wsi = 0; wsi < webServices.length; ++wsi)
    	{
    		newWebserviceJ2EE = newWebserviceJ2EE +  "  <webservice-description>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <webservice-name>" + webServices[wsi].getName() + "</webservice-name>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <wsdl-file>\n";
    		// A configured web service is listed under its own name but uses the WSDLs and types
    		// file of the service it references.
    		String wsdlsString = createWSDLs(webServices[wsi].getService(), true, wsdlMappingFileNameValue);
    		newWebserviceJ2EE = newWebserviceJ2EE + wsdlsString; 
    		newWebserviceJ2EE = newWebserviceJ2EE + "    </wsdl-file>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <type-mapping-file style='literal' type='config'>" + ((String) typeFiles.get(webServices[wsi].getService().getName())).replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</type-mapping-file>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "  </webservice-description>\n";
    	}		

		for(int si = 0; si < services.length; ++si)
    	{
    		newWebserviceJ2EE = newWebserviceJ2EE +  "  <webservice-description>\n";
    		// A plain service gets a runtime name derived from its own name and the conversion
    		// timestamp.
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <webservice-name>" + MetaModelConverterHelperFunctions.getDefaultRTMMServiceName(services[si].getName(), timeStamp) + "</webservice-name>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <wsdl-file>\n";
    		String wsdlsString = createWSDLs(services[si], true, wsdlMappingFileNameValue);
    		newWebserviceJ2EE = newWebserviceJ2EE + wsdlsString; 
    		newWebserviceJ2EE = newWebserviceJ2EE + "    </wsdl-file>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "    <type-mapping-file style='literal' type='config'>" + ((String) typeFiles.get(services[si].getName())).replace(File.separatorChar, ConverterConstants.FILE_SEPARATOR_CHAR) + "</type-mapping-file>\n";
    		newWebserviceJ2EE = newWebserviceJ2EE + "  </webservice-description>\n";
    	}		
		
		newWebserviceJ2EE = newWebserviceJ2EE + "</ns1:webservices>";
		File WebserviceJ2EEFile = new File(webserviceJ2EEFileName);

		// The writer is closed in finally, and a write failure is printed and rethrown for convert
		// to wrap.
		FileWriter fwr = null;
		try
		{
			fwr = new FileWriter(WebserviceJ2EEFile);
			fwr.write(newWebserviceJ2EE);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if(fwr != null)
				fwr.close();
		}
		
	}
	
    private void restoreWebserviceJ2EE(Document document)
    {
    	
    }
    
    private void updateWebserviceJ2EE() throws com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException, LoadException
    {
    	
    }
	
    /**
     * Sets the text of the first node whose name contains wsdl-mapping-file, matched as a
     * substring so a prefixed name such as ns1:wsdl-mapping-file counts; later matches are left
     * alone, and the node needs a first child.
     */
    private static void changeWSDLMappingValue(NodeList nodesList, String newWSDLMappingValue)
    {
    	for(int i = 0; i < nodesList.getLength(); ++i)
    	{
    		if(nodesList.item(i).getNodeName().indexOf("wsdl-mapping-file") != -1)
    		{
       				nodesList.item(i).getFirstChild().setNodeValue(newWSDLMappingValue);
    				break;
    		}
    	}
    }
    
    /**
     * Same substring search and first-child update for the configuration-file element.
     */
    private void changeConfigurationValue(NodeList nodesList, String newConfigurationValue)
    {
    	for(int i = 0; i < nodesList.getLength(); ++i)
    	{
    		if(nodesList.item(i).getNodeName().indexOf("configuration-file") != -1)
    		{
       				nodesList.item(i).getFirstChild().setNodeValue(newConfigurationValue);
    				break;
    		}
    	}
    }
    
    /**
     * Returns the first node whose name contains webservices, e.g. ns1:webservices, or null when
     * none does; webservice-description and webservice-name do not match.
     */
    private Node getRootNode(NodeList nodesList)
    {
    	for(int i = 0; i < nodesList.getLength(); ++i)
    	{
    		if(nodesList.item(i).getNodeName().indexOf("webservices") != -1)
    		{
    			return nodesList.item(i);
    		}
    	}

    	return null;
    }
    
    private void updateWebserviceJ2EE(String webserviceJ2EEFileName) throws com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException, LoadException
    {
		
    }
    
    /**
     * Returns the mapping whose ID equals the one the helper derives for the service, or null when
     * mappingRules holds no mappings or none matches.
     */
    private InterfaceMapping getInterfaceMappingForService(Service service)
    {
    	InterfaceMapping[] tmpInterfaceMappings = mappingRules.getInterface();
    	
    	if(tmpInterfaceMappings == null || tmpInterfaceMappings.length < 1)
    	{
    		return null;
    	}
    	else
    	{
    		String interfaceMappingID = MetaModelConverterHelperFunctions.getInterfaceMappingID(service);
    		for(int imi = 0; imi < tmpInterfaceMappings.length; ++imi)
    		{
    			if(tmpInterfaceMappings[imi].getInterfaceMappingID().equals(interfaceMappingID))
    			{
    				return tmpInterfaceMappings[imi];
    			}
    		}
    	}
    	
    	return null;
    }
    
	/**
	 * Writes a fixed application-j2ee-engine.xml; an IOException is only printed, so convert
	 * finishes normally.
	 */
	private void createNewApplicationJ2EEEngine(String applicationJ2EEEngineFileName)
	{
		String newApplilcationJ2EE = "";
		newApplilcationJ2EE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		newApplilcationJ2EE = newApplilcationJ2EE + "<!DOCTYPE application-j2ee-engine SYSTEM 'application-j2ee-engine.dtd'>\n\n";
		newApplilcationJ2EE = newApplilcationJ2EE + "<application-j2ee-engine>\n";
		newApplilcationJ2EE = newApplilcationJ2EE + "   <provider-name>sap.com</provider-name>\n";
		newApplilcationJ2EE = newApplilcationJ2EE + "\t<fail-over-enable mode=\"disable\" />\n";
		newApplilcationJ2EE = newApplilcationJ2EE + "</application-j2ee-engine>";
	
		File applicationJ2EEEngineFile = new File(applicationJ2EEEngineFileName);

		try
		{
			FileWriter fwr = new FileWriter(applicationJ2EEEngineFile);
			fwr.write(newApplilcationJ2EE);
			fwr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes application.xml whose display name is displayName followed by EAR; webURI and
	 * contextRoot do not appear in the text, and IO failures are printed, not thrown.
	 */
	private void createNewApplication(String applicationFileName, String displayName, String webURI, String contextRoot)
	{
		String newApplilcation = "";
		newApplilcation = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		newApplilcation = newApplilcation + "<!DOCTYPE application PUBLIC \"-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN\"\n";
		newApplilcation = newApplilcation + "                             \"http://java.sun.com/dtd/application_1_3.dtd\">\n";		
		newApplilcation = newApplilcation + "<application>\n";
		newApplilcation = newApplilcation + "    <display-name>" + displayName + "EAR" + "</display-name>\n";
		newApplilcation = newApplilcation + "    <description>EAR description</description>\n";
		newApplilcation = newApplilcation + "</application>";
	
		File applicationFile = new File(applicationFileName);

		try
		{
			FileWriter fwr = new FileWriter(applicationFile);
			fwr.write(newApplilcation);
			fwr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Single-line variant that uses applicationName unchanged as the display name.
	 */
	private void createNewApplication(String applicationFileName, String applicationName)
	{
    	String newApllicationFile = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE application PUBLIC \"-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN\" \"http://java.sun.com/dtd/application_1_3.dtd\"><application><display-name>" + applicationName + "</display-name></application>";
		File applicationFile = new File(applicationFileName);

		try
		{
			FileWriter fwr = new FileWriter(applicationFile);
			fwr.write(newApllicationFile);
			fwr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps package.name of each service collection to a Vector of the interface definitions read
	 * from the runtime configurations.xml it references. Collections without such a file or
	 * without definitions get no key, so a missing key means the collection has no outside-in
	 * definitions.
	 */
	private Hashtable loadOutsideInGeneratedInterfaceDefinitions(WebServicesRoot wsRoot) throws TypeMappingException, IOException, LoadException
	{
		ServiceCollection[] serviceCollections =  wsRoot.getServiceCollections();
		Hashtable resultTable = new Hashtable();
		if(serviceCollections != null && serviceCollections.length > 0)
		{
			for(int sci = 0; sci < serviceCollections.length; ++sci)
			{
				com.sap.ide.es.ws.mm.libs.File rtMMConfigurationDescriptorFile = extractWSRTConfigurationDescriptorFromServiceCollection(serviceCollections[sci]);
				
				if(rtMMConfigurationDescriptorFile != null)
				{
					ConfigurationRoot rtMMConfigurationRoot = null;
					rtMMConfigurationDescriptorFile.getRelativeLocation();
					
		      		String baseFolder = serviceCollections[sci].getMetamodel().getMDOLocator().getSourcePath();
		      		IPath relativePath = new Path(rtMMConfigurationDescriptorFile.getRelativeLocation());
		      		// Resolves the referenced file against the collection's source path the same
		      		// way createTypes resolves types files.
		      		for ( ; baseFolder.endsWith(relativePath.segment(0)); relativePath = relativePath.removeFirstSegments(1)) ;
		      		String rtDescriptorAbsoluteFileName = baseFolder + File.separatorChar + relativePath;					
		      		rtMMConfigurationRoot = ConfigurationFactory.load(rtDescriptorAbsoluteFileName);
		      		InterfaceDefinition[] tmpInterfaceDefinitions = rtMMConfigurationRoot.getDTConfig().getInterfaceDefinition();
		      		
		      		if(tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0)
		      		{
		      			Vector resultVector = new Vector();
		      			for(int idi = 0; idi < tmpInterfaceDefinitions.length; ++idi)
		      			{
		      				resultVector.add(tmpInterfaceDefinitions[idi]);
		      			}
		      			resultTable.put(serviceCollections[sci].getPackage() +"." + serviceCollections[sci].getName(), resultVector);
		      		}
				}
			}
		}
		
		return resultTable;
	}
  
	/**
	 * Returns the first referenced file whose name ends with configurations.xml, or null when
	 * there is none.
	 */
	private com.sap.ide.es.ws.mm.libs.File extractWSRTConfigurationDescriptorFromServiceCollection(ServiceCollection serviceCollection)
	{
  		com.sap.ide.es.ws.mm.libs.File[] tmpReferencedFiles = serviceCollection.getReferencedFiles();

  		if(tmpReferencedFiles != null && tmpReferencedFiles.length > 0)
  		{
  			for(int rfi = 0; rfi < tmpReferencedFiles.length; ++rfi)
  			{
  				if(tmpReferencedFiles[rfi].getName().endsWith("configurations.xml"))
  				{
  					return tmpReferencedFiles[rfi];
  				}
  			}
  		}

		return null;
	}
	
	/**
	 * Same search through the service's collection, for a name ending with types.xml.
	 */
	private com.sap.ide.es.ws.mm.libs.File extractWSRTTypesDescriptorFromService(Service service)
	{
  		com.sap.ide.es.ws.mm.libs.File[] tmpReferencedFiles = ServiceServiceFactory.getServiceCollection(service).getReferencedFiles();

  		if(tmpReferencedFiles != null && tmpReferencedFiles.length > 0)
  		{
  			for(int rfi = 0; rfi < tmpReferencedFiles.length; ++rfi)
  			{
  				if(tmpReferencedFiles[rfi].getName().endsWith("types.xml"))
  				{
  					return tmpReferencedFiles[rfi];
  				}
  			}
  		}

		return null;
	}
	
	/**
	 * Here any name containing wsdlroot matches, not only a suffix; the first such file is
	 * returned.
	 */
	private com.sap.ide.es.ws.mm.libs.File extractWSRTWSDLRootDescriptorFromService(Service service)
	{
  		com.sap.ide.es.ws.mm.libs.File[] tmpReferencedFiles = ServiceServiceFactory.getServiceCollection(service).getReferencedFiles();

  		if(tmpReferencedFiles != null && tmpReferencedFiles.length > 0)
  		{
  			for(int rfi = 0; rfi < tmpReferencedFiles.length; ++rfi)
  			{
  				if(tmpReferencedFiles[rfi].getName().contains("wsdlroot"))
  				{
  					return tmpReferencedFiles[rfi];
  				}
  			}
  		}

		return null;
	}
  
	/**
	 * Returns the definition from the collection's entry whose name equals the service name
	 * ignoring case; null when the collection has no entry or no such definition.
	 */
	private InterfaceDefinition getOutsideInInterfaceDefinition(Hashtable hashTable, Service service)
	{
  		ServiceCollection tmpServiceCollection = ServiceServiceFactory.getServiceCollection(service);
  		if(hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName()) != null)
  		{
  			Vector interfaceDefinitionsVector = (Vector) hashTable.get(tmpServiceCollection.getPackage() + "." + tmpServiceCollection.getName());
			for(int idvi = 0; idvi < interfaceDefinitionsVector.size(); ++idvi)
			{
				InterfaceDefinition tmpInterfaceDefinition = (InterfaceDefinition) interfaceDefinitionsVector.get(idvi);
				if(tmpInterfaceDefinition.getName().equalsIgnoreCase(service.getName()))
				{
					return tmpInterfaceDefinition;  
				}
			}
  		}
  
		return null;
	}
	
	/**
	 * Returns null for a class endpoint, for no match, or when wsRoot has no services. Any other
	 * endpoint is read as an EJB endpoint, and the result is the first service in wsRoot whose
	 * endpoint is a server proxy with the same bean name.
	 */
	private Service isOutsideInGeneratedEndpoint(Service service) throws LoadException
	{
  		Service[] tmpServices = wsRoot.getServices();
  		if(tmpServices != null && tmpServices.length > 0)
  		{
  			if(service.getInterfaceDescription().getEndpointReference() instanceof ClassEndpointReference)
  			{
  				return null;
  			}
  			else
  			{
  				String myServiceBeanName = ((EjbEndpointReference)service.getInterfaceDescription().getEndpointReference()).getBeanName();
  				for(int tsi = 0; tsi < tmpServices.length; ++tsi)
  				{
  					if((tmpServices[tsi].getInterfaceDescription().getEndpointReference() instanceof ServerProxyEndpointReference) 
  							&& ((ServerProxyEndpointReference)tmpServices[tsi].getInterfaceDescription().getEndpointReference()).getBeanName().equals(myServiceBeanName))
  					{
  						return tmpServices[tsi];
  					}
  				}
  
  				return null;
  			}
  		}
		
		return null;
	}
	
    /**
     * Copies the whole source into destFile, creating or replacing it, with one channel transfer
     * from position 0; the destination folder must exist, which callers ensure with mkdirs.
     */
    public void copyFiles(File srcFile, File destFile) throws ConversionException ,IOException
    {
        java.nio.channels.FileChannel sourceChannel = new java.io.FileInputStream(srcFile).getChannel();
        java.nio.channels.FileChannel destinationChannel = new java.io.FileOutputStream(destFile).getChannel();
        sourceChannel.transferTo(0, sourceChannel.size(),
                destinationChannel);
        sourceChannel.close();
        destinationChannel.close();    	
    }
    
	/**
	 * Copies every entry in the folder of the old root WSDL into wsdls/<package as
	 * folders>/<collection name> under the project root, prefixed with META-INF when
	 * needMetaInfFolder is true. Returns the relative path of the copy whose name starts with
	 * wsdlroot, or an empty string if none does. With package x.y and collection S,
	 * wsdlroot_a.wsdl becomes META-INF/wsdls/x/y/S/wsdlroot_a.wsdl.
	 */
	private String createNewWSDLFileName(Service service, boolean needMetaInfFolder, String wsdlFileNameOldValue) throws ConversionException, IOException
	{
        ServiceCollection serviceCollection = ServiceServiceFactory.getServiceCollection(service);

      	File[] oldWSDLFiles = new File(wsdlFileNameOldValue).getParentFile().listFiles();
		String result = "";
		
      	for(int owfi = 0; owfi < oldWSDLFiles.length; ++owfi)
      	{
      		String newWSDLFileName;
      		if(needMetaInfFolder)
        		newWSDLFileName = "META-INF" +  File.separator + "wsdls" +  File.separator + serviceCollection.getPackage().replace('.', File.separatorChar) + File.separator + serviceCollection.getName() + File.separator + oldWSDLFiles[owfi].getName();
        	else
        		newWSDLFileName = "wsdls" +  File.separator + serviceCollection.getPackage().replace('.', File.separatorChar) + File.separator + serviceCollection.getName() + File.separator + oldWSDLFiles[owfi].getName();			

  			File srcFile = new File(oldWSDLFiles[owfi].getAbsolutePath());
  			File destFile = new File(projectRootDirectory + File.separator + newWSDLFileName);
  			destFile.getParentFile().mkdirs();
  			
  			copyFiles(srcFile, destFile);

  			if(oldWSDLFiles[owfi].getName().startsWith("wsdlroot"))
  			{
  				result = newWSDLFileName;
  			}
      	}
      	
      	return result;
	}
	
	/**
	 * The first pass rewrites every file in the root WSDL's folder without its bindings and
	 * services, skipping names containing binding_. The second pass returns the absolute path of
	 * the file whose target namespace equals portTypeNamespace. If several match, the last listed
	 * wins; an empty string means none matched. Both passes use one listing taken before the first
	 * pass.
	 */
	private String removeBindingsAndServicesFromXMLs(String rootWSDL, String portTypeNamespace) throws ConversionException
	{
		File root = new File(rootWSDL);
		File[] files = root.getParentFile().listFiles();
		String result = "";
		for (int fi = 0; fi < files.length; fi++)
		{
			if (!files[fi].getName().contains("binding_"))
			{
				try {
					OutsideInWSDLUtils.removeBindingAndServiceFromXMLAndSave(files[fi].getAbsolutePath());
				} catch (Exception e) {
					throw new ConversionException(e);
				}
			}
		}
		for (int fi = 0; fi < files.length; fi++)
		{
			try {
				if (OutsideInWSDLUtils.checkWSDLTargetNamespace(files[fi].getAbsolutePath(), portTypeNamespace))
				{
					result = files[fi].getAbsolutePath();
				}
			} catch (Exception e) {
				throw new ConversionException(e);
			}
		}
		
		return result;
	}
	
    /**
     * Matches by the interface mapping ID stored in the outside-in interface definition; returns
     * null when the array is null or empty or nothing matches.
     */
    private InterfaceMapping getInterfaceMapping(InterfaceMapping[] interfaceMappings, InterfaceDefinition interfaceDefinition)
    {
    	if(interfaceMappings != null && interfaceMappings.length > 0)
    	{
    		for(int imi = 0; imi < interfaceMappings.length; ++imi)
    		{
    			if(interfaceMappings[imi].getInterfaceMappingID().equals(interfaceDefinition.getInterfaceMappingId()))
    			{
    				return interfaceMappings[imi];
    			}
    		}
    	}
    	
    	return null;
    }
}
