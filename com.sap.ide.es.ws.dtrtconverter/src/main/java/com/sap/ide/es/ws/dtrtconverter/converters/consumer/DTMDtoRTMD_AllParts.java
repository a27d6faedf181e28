/*
 * Migrates the consumer collections of a web services root into runtime descriptor files under a
 * project root. For each collection with at least one consumer, it finds the old configuration,
 * WSDL mapping, type mapping and root WSDL files in the project source folders. It loads them,
 * runs them through the design-time, runtime and WSDL service mapping converters, saves them under
 * new names and copies the WSDL folder. It then writes ws-clients-j2ee-engine.xml with one service
 * reference group per converted collection. The configuration file finder must run first, because
 * it records the source folder that the other finders search before all others.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.consumer;

import com.sap.engine.lib.xml.parser.ParserException;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.StatelessCommunicationException;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.transform.dom.DOMSource;

public class DTMDtoRTMD_AllParts 
{
	//Static variables	
	private static String OUTPUT_PACKAGE_ROOT_STR  = "com.sap.webservice.";
	
	//Objects
	private WebServicesRoot wsRoot = null;	

	//Strings
	private String   projectRootDirectory = null;
	private String[] projectSourceFolders  = null;
	/**
	 * Source folder where the last configuration file was found; the mapping, types and WSDL
	 * finders try it first. It is only overwritten when a configuration file is found, so it is
	 * not cleared between collections.
	 */
	private String   consumerCollectionSourceFolder = null;

	//Other
	private HashMap viTypes = null;
	/**
	 * Descriptor XML built up one collection at a time; createNewWSClientsJ2EE resets it first, so
	 * repeated convert calls on one instance do not pile up entries.
	 */
	private String  newWSClientsJ2EE = "";
	private DOMSource[] schemaSources = null;
	private Hashtable schemaSourcesHashTable = new Hashtable();
	private Hashtable typeFiles = new Hashtable();

	//Public methods
	public void convert(WebServicesRoot wsRoot, String projectRootDirectory, boolean needMetaInfFolder, String[] projectSourceFolders) 
		throws ConversionException
	{
		this.wsRoot = wsRoot;
		this.projectRootDirectory = projectRootDirectory;
		this.projectSourceFolders = projectSourceFolders;
		
		// With needMetaInfFolder set, the descriptor goes to
		// <root>/META-INF/ws-clients-j2ee-engine.xml, otherwise directly under the project root;
		// the per-collection file names follow the same switch.
		String webserviceJ2EEFileName;
		if(needMetaInfFolder)
			webserviceJ2EEFileName = projectRootDirectory +"/"+ "META-INF" +"/"+ "ws-clients-j2ee-engine.xml";
		else
			webserviceJ2EEFileName = projectRootDirectory +"/"+ "ws-clients-j2ee-engine.xml";
	
		// Every checked failure of the conversion, including a ConversionException raised inside
		// it, comes back wrapped in a new ConversionException, so callers handle one exception
		// type.
		try
		{
			createNewWSClientsJ2EE(webserviceJ2EEFileName, needMetaInfFolder);
		}		
		catch (TypeMappingException e)
		{
			throw new ConversionException(e);
		}
		catch (FileNotFoundException e)
		{
			throw new ConversionException(e);
		} 
		catch (LoadException e)
		{
			throw new ConversionException(e);
		} 
		catch (IOException e)
		{
			throw new ConversionException(e);
		} 
		catch (ParserException e)
		{
			throw new ConversionException(e);
		} 
		catch (ConversionException e)
		{
			throw new ConversionException(e);
		} 
		catch (StatelessCommunicationException e) 
		{
			throw new ConversionException(e);
		}		
	}
	
	//Private methods							
	private ConfigurationRoot updateDTPart(ConfigurationRoot cfgRoot, 
										   ConsumerCollection consumerCollection, 
										   MappingRules mappingRules)
		throws LoadException, ConversionException, StatelessCommunicationException
	{
		// The design-time converter works on the loaded configuration and mapping rules and
		// returns the configuration that the later steps use.
		DTMDtoRTMD_DTPart converter = new DTMDtoRTMD_DTPart(cfgRoot, mappingRules);
		cfgRoot = converter.updateDTPart(consumerCollection);
		
		return cfgRoot;
	}
	
	private ConfigurationRoot updateRTPart(ConfigurationRoot cfgRoot, 
										   ConsumerCollection consumerCollection, 
										   MappingRules mappingRules) 
		throws LoadException, ConversionException, StatelessCommunicationException
	{
		//Update configuration rules		
		DTMDtoRTMD_RTPart converter = new DTMDtoRTMD_RTPart(cfgRoot, mappingRules);
		// Runs after the design-time update and receives its result, so runtime settings are
		// applied to the already updated configuration.
		cfgRoot = converter.updateRTPart(consumerCollection);
		
		return cfgRoot;
	}
	
	private MappingRules updateWSDLInterfaceMapping(ConfigurationRoot cfgRoot, 
													MappingRules mappingRules, 
													ConsumerCollection consumerCollection)
	{
		// Returns the rules unchanged, so the interface mapping is passed on as loaded.
		return mappingRules;
	}
	
	private MappingRules updateWSDLServiceMapping(ConfigurationRoot cfgRoot, 
										 		  MappingRules mappingRules,
										 		  ConsumerCollection consumerCollection)
	{
		DTMDtoRTMD_WSDLServiceMappingPart converter = new DTMDtoRTMD_WSDLServiceMappingPart(mappingRules);
		// Only the mapping rules go to this converter; the configuration argument plays no part in
		// the service mapping.
		mappingRules = converter.updateMappingRules(consumerCollection);
		
		return mappingRules;
	}
	
	private void updateWSDLInterfaceMapping(String projectRootDirectory, HashMap viTypes, boolean needMetaInfFolder) 
		throws LoadException, ConversionException, TypeMappingException, IOException
	{
	}
	
	private void updateTypes(WebServicesRoot wsRoot, String projectRootDirectory, boolean needMetaInfFolder) 
		throws ConversionException
	{
	}
	
	private void createNewWSClientsJ2EE(String wsClientsJ2EEFileName, boolean needMetaInfFolder) 
		throws TypeMappingException, FileNotFoundException, IOException, ParserException, 
			   LoadException, ConversionException, StatelessCommunicationException
	{
		newWSClientsJ2EE = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n";
		newWSClientsJ2EE += "<ws-clients xmlns=\"http://www.sap.com/j2ee-engine/paris/ws/webservices-j2ee-engine-descriptor\">\n";
		
		//Create new files
		ConsumerCollection[] consumerCollections = wsRoot.getConsumerCollections();
		// A null or empty collection list still yields a descriptor with an empty ws-clients
		// element.
		if(consumerCollections!=null && consumerCollections.length>0){
			for(int cci=0; cci < consumerCollections.length; cci++)
			{
				// Collections without consumers get no files and no descriptor entry.
				if(consumerCollections[cci].getConsumerCount() >= 1)
				{					
					// The configuration finder runs before the other three because it sets
					// consumerCollectionSourceFolder, which they search first. Each finder returns
					// an empty string when no source folder holds the file.
					String configurationFileNameOldValue = extractOldConfigurationFileName(consumerCollections[cci]);					
					String wsdlMappingFileNameOldValue   = extractOldMappingFileName(consumerCollections[cci]);					
					String typeMappingFileNameOldValue   = extractOldTypesMappingFileName(consumerCollections[cci]);					
					String wsdlFileNameOldValue          = extractOldWSDLFileName(consumerCollections[cci]);
					
					String configurationFileNameNewValue = createNewConfigurationFileName(consumerCollections[cci], needMetaInfFolder);					
					String wsdlMappingFileNameNewValue   = createNewMappingFileName(consumerCollections[cci], needMetaInfFolder);					
					String typeMappingFileNameNewValue   = createNewTypesMappingFileName(consumerCollections[cci], needMetaInfFolder);					
					// Copies the WSDL files as a side effect and needs the old root WSDL path; an
					// empty path has no parent folder and raises FileNotFoundException.
					String wsdlFileNameNewValue          = createNewWSDLFileName(consumerCollections[cci], needMetaInfFolder, wsdlFileNameOldValue);					
					
					// Old files are loaded from absolute source paths; the type mapping settings
					// are read here and written back unchanged by this class.
					ConfigurationRoot tmpCfgRoot = ConfigurationFactory.load(configurationFileNameOldValue);
					MappingRules tmpMappingRules = MappingFactory.load(wsdlMappingFileNameOldValue);
			        SchemaTypeSet tmpSchemaTypeSet = new SchemaTypeSet();
			        tmpSchemaTypeSet.loadSettings(new FileInputStream(typeMappingFileNameOldValue));
					
					//Update configuration and mapping rules
					tmpCfgRoot       = updateDTPart                (tmpCfgRoot, consumerCollections[cci], tmpMappingRules);					
					tmpCfgRoot       = updateRTPart                (tmpCfgRoot, consumerCollections[cci], tmpMappingRules);	
					tmpMappingRules  = updateWSDLInterfaceMapping  (tmpCfgRoot, tmpMappingRules, consumerCollections[cci]);
					tmpMappingRules  = updateWSDLServiceMapping    (tmpCfgRoot, tmpMappingRules, consumerCollections[cci]);
					
					//Save everything
					File descriptor = new File(projectRootDirectory + "/" + configurationFileNameNewValue);  
					// mkdir creates only one level, either the META-INF folder or the project root
					// itself, which is all these flat file names need.
					descriptor.getParentFile().mkdir();
					ConfigurationFactory.save(tmpCfgRoot, descriptor.getAbsolutePath());

					descriptor = new File(projectRootDirectory + "/" + wsdlMappingFileNameNewValue);  
					descriptor.getParentFile().mkdir();
					MappingFactory.save(tmpMappingRules, descriptor.getAbsolutePath());

			        // The types file sits in the same parent folder already created for the
			        // configuration file, so no folder is made for it here.
			        tmpSchemaTypeSet.saveSettings(new FileOutputStream(projectRootDirectory + "/" + typeMappingFileNameNewValue));			        
			        
					//Create entry for ws-clients-j2ee-engine.xml
					newWSClientsJ2EE += "  <service-ref-group-description>\n";
					// The group name joins package and collection name with a dot, e.g. p.q and
					// Svc give p.q.Svc, the same prefix the new file names use.
					newWSClientsJ2EE += "    <service-ref-group-name>" +consumerCollections[cci].getPackage()+"."+consumerCollections[cci].getName()+ "</service-ref-group-name>\n";
					newWSClientsJ2EE += "    <configuration-file>" +configurationFileNameNewValue+ "</configuration-file>\n";
					newWSClientsJ2EE += "    <wsdl-mapping-file>" +wsdlMappingFileNameNewValue+ "</wsdl-mapping-file>\n";
					newWSClientsJ2EE += "    <wsdl-file>" +wsdlFileNameNewValue+ "</wsdl-file>\n";
					newWSClientsJ2EE += "    <type-mapping-file>" +typeMappingFileNameNewValue+ "</type-mapping-file>\n";
					newWSClientsJ2EE += "  </service-ref-group-description>\n";																		
				}	
			}
		}
		newWSClientsJ2EE += "</ws-clients>";
		
		//Create ws-clients-j2ee-engine.xml
	    File WebserviceJ2EEFile = new File(wsClientsJ2EEFileName);
		// Failure to write the descriptor is printed and passed on to the caller, after
		// the per-collection files are saved.
		FileWriter fwr = null;
		try
		{
		    fwr = new FileWriter(WebserviceJ2EEFile);
		    // The descriptor is only opened after every collection has been saved, so an exception
		    // inside the loop leaves the existing descriptor file untouched, although earlier
		    // collections' files are already written.
		    fwr.write(newWSClientsJ2EE);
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
	
	/**
	 * Builds a flat file name from package and collection name, e.g. package p.q and name Svc give
	 * META-INF/p.q.Svc_configurations.xml, or p.q.Svc_configurations.xml without META-INF. The
	 * mapping and types names below follow the same pattern with their own suffixes.
	 */
	private String createNewConfigurationFileName(ConsumerCollection consumerCollection, boolean needMetaInfFolder)
	{
		String result = "";
		if(needMetaInfFolder)
			result = "META-INF/" +consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"configurations.xml";
		else
			result = consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"configurations.xml";
		
		return result;
	}
	
	private String createNewMappingFileName(ConsumerCollection consumerCollection, boolean needMetaInfFolder)
	{
		String result = "";
		if(needMetaInfFolder)
			result = "META-INF/" +consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"mappings.xml";
		else
			result = consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"mappings.xml";
		
		return result;
	}
	
	private String createNewTypesMappingFileName(ConsumerCollection consumerCollection, boolean needMetaInfFolder)
	{
		String result = "";
		if(needMetaInfFolder)
			result = "META-INF/" +consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"types.xml";
		else
			result = consumerCollection.getPackage()+ "." +consumerCollection.getName()+"_" +"types.xml";
		
		return result;
	}
	
	/**
	 * Copies every entry of the old root WSDL's folder to wsdls/<package as path>/<name>/, under
	 * META-INF if requested, and returns the new relative path of the copied file whose name
	 * starts with wsdlroot. For p.q and Svc with META-INF, wsdlroot_Svc.wsdl becomes
	 * META-INF/wsdls/p/q/Svc/wsdlroot_Svc.wsdl.
	 */
	private String createNewWSDLFileName(ConsumerCollection consumerCollection, boolean needMetaInfFolder, String wsdlFileNameOldValue) 
		throws IOException
	{
		String result = "";
		
		File oldWSDLFile       = new File(wsdlFileNameOldValue);
		// An empty or bare file name has no parent, which is how a root WSDL the finders could not
		// locate ends up here.
		if(oldWSDLFile.getParentFile() == null)
			throw new FileNotFoundException("Root WSDL not found for " + consumerCollection.getName());
		File[] oldWSDLFiles    = oldWSDLFile.getParentFile().listFiles();
		
		for(int owfi=0; owfi < oldWSDLFiles.length; owfi++){
			String newWSDLFileName;
			
			//Copy each separate file
			if(needMetaInfFolder)
			{
				newWSDLFileName    = "META-INF/wsdls/"+consumerCollection.getPackage().replace('.','/')+ "/"+consumerCollection.getName() + "/" + oldWSDLFiles[owfi].getName(); 
				copyWSDLFile(oldWSDLFiles[owfi].getAbsolutePath(), projectRootDirectory +"/"+newWSDLFileName);
			}
			else
			{
				newWSDLFileName    = "wsdls/"+consumerCollection.getPackage().replace('.','/')+ "/"+consumerCollection.getName() + "/" + oldWSDLFiles[owfi].getName();	
				copyWSDLFile(oldWSDLFiles[owfi].getAbsolutePath(), projectRootDirectory +"/"+newWSDLFileName);
			}
			
			// If no name starts with wsdlroot the result stays an empty string; if several do, the
			// last one listed wins.
			if(oldWSDLFiles[owfi].getName().startsWith("wsdlroot")){
				result = newWSDLFileName;
			}	
		}
		
		return result;
	}
	
	/**
	 * Copies the whole source file in one transferTo call after creating every missing destination
	 * folder, which for WSDLs nests several package levels.
	 */
	private void copyWSDLFile(String sourceFileName, String destFileName) throws IOException
	{	
		File sourceFile = new File(sourceFileName);
		File destFile   = new File(destFileName);
		destFile.getParentFile().mkdirs();
		
		FileChannel sourceFileChannel = null;
		FileChannel destFileChannel   = null;
		sourceFileChannel = new FileInputStream(sourceFile).getChannel();
		destFileChannel   = new FileOutputStream(destFile).getChannel();
		sourceFileChannel.transferTo(0, sourceFileChannel.size(), destFileChannel);
		
		if(sourceFileChannel!=null)
			sourceFileChannel.close();
		
		if(destFileChannel!=null)
			destFileChannel.close();
	}
	
	/**
	 * Searches the source folders in order for <folder>/<package as
	 * path>/<name>_configurations.xml, e.g. src/p/q/Svc_configurations.xml. It returns the
	 * absolute path of the first file that exists and records that file's folder for the later
	 * finders.
	 */
	private String extractOldConfigurationFileName(ConsumerCollection consumerCollection)
	{
		String result = "";
		File rtmmFile = null;
		
		for(int fi=0; fi<projectSourceFolders.length; fi++){
			rtmmFile = new File(projectSourceFolders[fi]+"/"+
								consumerCollection.getPackage().replace('.','/')+"/"+
								consumerCollection.getName()+"_"+
								"configurations.xml");
			if(rtmmFile.exists()){
				result = rtmmFile.getAbsolutePath();
				consumerCollectionSourceFolder = projectSourceFolders[fi];
				break;
			}
		}
		
		return result;
	}
	
	private String extractOldMappingFileName(ConsumerCollection consumerCollection)
	{
		String result = "";
		File rtmmFile = null;
		
		//Look first in the folder holding the configuration file
		rtmmFile = new File(consumerCollectionSourceFolder+"/"+
				consumerCollection.getPackage().replace('.','/')+"/"+
				consumerCollection.getName()+"_"+
				"mappings.xml");
		if(rtmmFile.exists()){
			result = rtmmFile.getAbsolutePath();
			return result;
		}
		
		// Falls back to scanning all source folders in order, and the first match wins.
		for(int fi=0; fi<projectSourceFolders.length; fi++){
			rtmmFile = new File(projectSourceFolders[fi]+"/"+
								consumerCollection.getPackage().replace('.','/')+"/"+
								consumerCollection.getName()+"_"+
								"mappings.xml");
			if(rtmmFile.exists()){
				result = rtmmFile.getAbsolutePath();
				break;
			}
		}
		
		return result;
	}

	private String extractOldTypesMappingFileName(ConsumerCollection consumerCollection)
	{
		String result = "";
		File rtmmFile = null;
		
		//Look first in the folder holding the configuration file
		rtmmFile = new File(consumerCollectionSourceFolder+"/"+
				consumerCollection.getPackage().replace('.','/')+"/"+
				consumerCollection.getName()+"_"+
				"types.xml");
		if(rtmmFile.exists()){
			result = rtmmFile.getAbsolutePath();
			return result;
		}
		
		for(int fi=0; fi<projectSourceFolders.length; fi++){
			rtmmFile = new File(projectSourceFolders[fi]+"/"+
								consumerCollection.getPackage().replace('.','/')+"/"+
								consumerCollection.getName()+"_"+
								"types.xml");
			if(rtmmFile.exists()){
				result = rtmmFile.getAbsolutePath();
				break;
			}
		}
		
		return result;
	}

	
	
	/**
	 * Expects the root WSDL as wsdls/wsdlroot_<name>.wsdl inside the package folder, e.g.
	 * p/q/wsdls/wsdlroot_Svc.wsdl, searched the same way as the mapping files.
	 */
	private String extractOldWSDLFileName(ConsumerCollection consumerCollection)
	{
		String result = "";
		File rtmmFile = null;
		
		//Look first in the folder holding the configuration file
		rtmmFile = new File(consumerCollectionSourceFolder+"/"+
							consumerCollection.getPackage().replace('.','/')+"/"+
							"wsdls"+"/"+
							"wsdlroot"+"_"+consumerCollection.getName()+".wsdl");
		if(rtmmFile.exists()){
			result = rtmmFile.getAbsolutePath();
			return result;
		}
					
		for(int fi=0; fi<projectSourceFolders.length; fi++){
			rtmmFile = new File(projectSourceFolders[fi]+"/"+
								consumerCollection.getPackage().replace('.','/')+"/"+
								"wsdls"+"/"+
								"wsdlroot"+"_"+consumerCollection.getName()+".wsdl");
			if(rtmmFile.exists()){
				result = rtmmFile.getAbsolutePath();
				break;
			}
		}
		
		return result;
	}	
}
