/*
 * Abstract generator that turns metamodel objects into output files: each step fills a context map
 * and passes it with a generation unit id to doPersistentGeneration or doTransientGeneration of
 * GenerationBase. setTargetPath must run first, because it creates the naming and dependency
 * services that every initial context carries. generatePersistentArchive drops external objects
 * and can check the rest. It then writes runtime repository and text files for interface
 * definitions, components, configuration objects, component configurations and applications, in
 * that order, and finally collects component references and writes the archive descriptors.
 * Runtime repository units share a lazily built stream factory and a generator state value, and
 * check and validation results are cached per object key until cleanup.
 */
package com.sap.ide.webdynpro.generation;

import com.sap.ide.cmi.generation.naming.GenericNamingService;
import com.sap.ide.cmi.generation.plug.GenerationManager;
import com.sap.ide.cmi.generation.plug.GenerationManagerBase;
import com.sap.ide.cmi.generation.plug.GenerationParameters;
import com.sap.ide.generationfwk.GenerationBase;
import com.sap.ide.generationfwk.dc.DCReference;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.generationfwk.pp.Entity;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicParts;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.ValidationException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.enums.FailOverModeEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.project.EngineParameters;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.common.checklayer.IgnoreCheckResultFilter;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.mmservices.generation.GenerationService;
import com.sap.ide.mmservices.generation.TextArchiveService;
import com.sap.ide.mmservices.generation.dc.DCDependencyInfo;
import com.sap.ide.mmservices.generation.dc.DevelopmentComponent;
import com.sap.ide.webdynpro.checklayer.CheckerProvider;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.checklayer.view.acc.AccCheckResultFilter;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;
import com.sap.ide.webdynpro.generation.pp.PPEntityFileResolver;
import com.sap.ide.webdynpro.generation.util.Util;
import com.sap.ide.webdynpro.generation.util.dc.DevComponentService;
import com.sap.ide.webdynpro.generation.util.viewset.ServiceViewSetGeneration;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarFile;

/**
 * Subclasses supply isGeneration(DevelopmentObject) and getGenerationUnitDisplayName. The first
 * decides objects whose output file the base class does not already force. The second labels every
 * unit in messages. Nothing can be generated until setTargetPath has run, because getNamingService
 * and getDependencyService return null before that.
 */
public abstract class Generation extends GenerationBase
{
	private static final Location TRACE_LOCATION = Location.getLocation(Generation.class.getName());
  
  public static final String GENERATION_CONFIGURATION_FILE = "WebDynproGenerationConfiguration.xml";
  public static final String GENERATION_CONFIGURATION_FILE_COMPILED = "WebDynproGenerationConfigurationCompiled.xml";

	/**
	 * Keys under which objects are stored in a generation context map. A generation unit finds its
	 * inputs only by these exact strings, so a value here and the key the unit reads must stay
	 * equal.
	 */
	private static final String CONTEXT_ID_APPLICATION = "application";
	private static final String CONTEXT_ID_APPLICATIONS = "applications";
	private static final String CONTEXT_ID_COMP_CONFIG = "componentConfiguration";
	private static final String CONTEXT_ID_COMPONENT = "component";
	private static final String CONTEXT_ID_COMPONENTS = "components";
	private static final String CONTEXT_ID_COMPONENT_INTERFACE_DEFINITION = "componentInterfaceDefinition";
	private static final String CONTEXT_ID_COMPONENT_INTERFACE_DEFINITIONS= "componentInterfaceDefinitions";
	private static final String CONTEXT_ID_CONFIG_OBJECT = "configurationObject";
  /**
   * Both the single-node and the multi-node context schema units read their nodes under these
   * keys. The first holds one ContextNode and the second holds an array of them.
   */
  private static final String CONTEXT_ID_CONEXT_NODE = "contextNode";
  private static final String CONTEXT_ID_CONEXT_NODES = "contextNodes";
  private static final String CONTEXT_ID_NAMESPACE = "namespace";
	private static final String CONTEXT_ID_CONTROLLER = "controller";
  private static final String CONTEXT_ID_DC_REFERENCES = "dcReferences";
  private static final String CONTEXT_ID_FAILOVER_MODE = "failOverMode";
  private static final String CONTEXT_ID_FAILOVER_SCOPE = "failOverScope";
	private static final String CONTEXT_ID_GENERATE_S2X = "generateS2X";
	private static final String CONTEXT_ID_GENERATOR_STATE = "generatorState";
	private static final String CONTEXT_ID_MESSAGE_POOL = "messagePool";
	private static final String CONTEXT_ID_NAMING_SERVICE_CMI = "namingServiceCmi";
  private static final String CONTEXT_ID_PASS = "pass";
  private static final String CONTEXT_ID_PROJECT_PROPERTIES = "projectProperties";
  private static final String CONTEXT_ID_SIMPLE_TYPES_SCHEMA_INCLUDE = "simpleTypesSchemaInclude";
  private static final String CONTEXT_ID_STARTUP_MODE = "startupMode";
	private static final String CONTEXT_ID_STREAM_FACTORY = "streamFactory";

  /**
   * Ids of generation units. Each id selects the unit that writes one kind of file. A method that
   * passes an id the configuration does not know gets a failing doPersistentGeneration call, and
   * most callers then clear status.
   */
  private static final String GENERATION_UNIT_ID_ARCHIVE_SDM_WEB_DYNPRO = "archiveSdmWd";
	private static final String GENERATION_UNIT_ID_ARCHIVE_SDM_MANIFEST = "archiveSdmManifest";
  private static final String GENERATION_UNIT_ID_ARCHIVE_SDM_SAP_MANIFEST = "archiveSdmSapManifest";
  private static final String GENERATION_UNIT_ID_ARCHIVE_APPLICATION_XML = "archiveApplicationXml";
  private static final String GENERATION_UNIT_ID_ARCHIVE_APPLICATION_J2EE_ENGINE_XML = "archiveApplicationJ2eeEngineXml";
  private static final String GENERATION_UNIT_ID_ARCHIVE_WEBDYNPRO_XML = "archiveWebDynproXml";
  private static final String GENERATION_UNIT_ID_COMPONENT_MESSAGE_POOL = "componentMessagePool";
	private static final String GENERATION_UNIT_ID_COMPONENT_CONSTANTS = "componentConstants";
	private static final String GENERATION_UNIT_ID_COMPONENT_S2X = "ComponentS2X";
	private static final String GENERATION_UNIT_ID_CONTROLLER_CONTEXT_TO_SCHEMA = "controllerContext2Schema";
	private static final String GENERATION_UNIT_ID_CONTROLLER_CONTEXT_TO_SCHEMA_FOR_GALAXY = "controllerContext2SchemaForGalaxy";
	private static final String GENERATION_UNIT_ID_CONTROLLER_EDITABLE = "editableController";
	private static final String GENERATION_UNIT_ID_CONTROLLER_GENERATED = "generatedController";
	private static final String GENERATION_UNIT_ID_CONTROLLER_INTERFACE_EXTERNAL = "externalControllerInterface";
	private static final String GENERATION_UNIT_ID_CONTROLLER_INTERFACE_PRIVATE = "privateControllerInterface";
	private static final String GENERATION_UNIT_ID_CONTROLLER_INTERFACE_PUBLIC = "publicControllerInterface";
	private static final String GENERATION_UNIT_ID_CONTROLLER_PUBLISH_PUBLIC_PART = "publicPartPublishController";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION = "rtRepositoryApplication";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION_RESOURCE = "rtRepositoryApplicationResource";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION_S2X = "rtRepositoryApplicationS2X";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_COMP_CONFIG = "rtRepositoryComponentConfiguration";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT = "rtRepositoryComponent";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_INTERFACE_DEFINITION = "rtRepositoryComponentInterfaceDefinition";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_RESOURCE = "rtRepositoryComponentResource";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_S2X = "rtRepositoryComponentS2X";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT = "rtRepositoryConfigurationObject";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT_RESOURCE = "rtRepositoryConfigurationObjectResource";
	private static final String GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT_S2X = "rtRepositoryConfigurationObjectS2X";

	/**
	 * Key into the dcdefInfo map. addReferencesFromDcdefInfo reads its value as a Set of
	 * DCReference and adds the whole set to the archive references.
	 */
	protected static final String DCDEF_DC_REFERENCES = "dcReferences";
  public static final String DCDEF_NAMESPACE_WEBDYNPRO = "http://xml.sap.com/2004/07/DCProperties/WebDynpro";
  /**
   * Key into the dcdefInfo map. Its value is read as an Integer project version.
   * getReferencesForArchive only consults the map when this key is present.
   */
  public static final String DCDEF_PROJECT_VERSION = "projectVersion";
	
  /**
   * The component name compared against dcName. When the archive being built carries this very
   * name, it gets a service reference instead of a reference to itself.
   */
  private static final String DC_NAME_WD_API = "tc/wd/api";
  /**
   * Fixed references in vendor+name form, which splitFixedRtReference splits at the first '+'.
   * REFERENCE_WD_API splits into the default vendor and the name held in DC_NAME_WD_API.
   */
  private static final String REFERENCE_JARM = "sap.com+com.sap.util.monitor.jarm";
  private static final String REFERENCE_WD_API = "sap.com+tc/wd/api";

	/**
	 * Static, so one flag is shared by every instance in the class loader. Each constructor resets
	 * it to false, and an error message from any instance sets it to true.
	 */
	private static boolean mErrorIndicator = false;
  /**
   * Per-instance twin of mErrorIndicator. setErrorIndicator writes both together, and hasErrors
   * reports this one.
   */
  private boolean mHasErrors = false;

  /**
   * Created by setTargetPath for the current target path and set to null again by cleanup.
   */
  private NamingService mNamingService = null;
  private DependencyService mDependencyService = null;

	/**
	 * Normalised by setTargetPath. A null argument is stored as the empty string, so this field is
	 * never null.
	 */
	private String mTargetPath = "";

	/**
	 * Caches the outcome of validate and of check per object key, so each object is validated and
	 * checked at most once between cleanups. A cached FALSE makes later calls fail at once without
	 * printing the error again.
	 */
	private Map<DevelopmentObjectKey, Boolean> mValidatedObjectCache = new HashMap<DevelopmentObjectKey, Boolean>();
	private Map<DevelopmentObjectKey, Boolean> mCheckedObjectCache = new HashMap<DevelopmentObjectKey, Boolean>();

  /**
   * Holds the mapping from <code>View</code> instances to <code>Viewset</code> instances
   * for the transient generation
   */
  private Map<View, Viewset> mViewToViewset = new HashMap<View, Viewset>();

  /**
   * Built once per instance in the constructor and shared by every check call. cleanup releases it
   * and does not create a new one.
   */
  private ICheckContext mCheckContext = null;

  /**
   * Set only by the constructors. createCheckContext reads PublicPartList.xml below this path, so
   * the path must be set before the check context is built.
   */
  private String mMetadataPath = "";
  
  /**
   * Shared by all runtime repository units of a run. commit and rollback act on it and do nothing
   * while it is null.
   */
  private GenerationStreamFactory mGenerationStreamFactory = null;
	/**
	 * Opaque value passed from one runtime repository unit to the next. Each unit finds it under
	 * the generatorState key. After a successful unit, whatever the unit left under that key
	 * replaces this field. After a failure the field keeps its previous value.
	 * generateMDOsForArchive resets it to null at its start and its end.
	 */
	private Object mGeneratorState = null;
	/**
	 * Properties object which holds all needed information to generate the s2x mapping file for the archive
	 */
	private Properties mS2XMappingProperties = null;
  
	/**
	 * Starts true and is only ever combined with false, so the first failing unit leaves it false
	 * for the rest of this instance's life. No shown method sets it back to true.
	 */
	protected boolean status = true;
	
  /**
   * A set to keep track on generatedMainDevelopmentObjects
   */
  protected Set<MainDevelopmentObject> mGeneratedMDOs = new HashSet<MainDevelopmentObject>();
  
  

  /**
   * Returns, whether generation was successfull or not.
   * @return status <code>true</code> if generation was successfull, <code>false</code> otherwise.
   */
  public boolean isStatus()
  {
    return status;
  }

  /**
   * Get list of generated MainDevelopmentObjects
   * 
   * @return set of MainDevelopmentObjects
   */
  public Set<MainDevelopmentObject> getGeneratedMDOs() 
  {
    // Returns the live set, not a copy. Callers see later additions, and any change they make
    // affects this instance.
    return mGeneratedMDOs;
  }
  
	/**
	 * Resetting the error indicator here also clears a static error flag raised by any earlier
	 * instance. The check context is built last because it needs the environment from super and
	 * the metadata path.
	 */
	public Generation(int environment)
	{
		super(environment);
		setErrorIndicator(false);
    setMetadataPath("");
		createCheckContext();
	}

	/**
	 * Delegates with an empty metadata path, so the check context is built without public parts.
	 */
	public Generation(int environment, String templateConfigurationFile)
	{
    this(environment, templateConfigurationFile, "");
	}

  /**
   * setMetadataPath must come before createCheckContext, because the check context loads its
   * public parts from this path.
   */
  public Generation(int environment, String templateConfigurationFile, String metadataPath) 
	{
		super(environment, templateConfigurationFile);
    setErrorIndicator(false);
    setMetadataPath(metadataPath);
    createCheckContext();
	}

	/**
	 * Returns the absolute output path, or null in three cases: when isGeneration skips the
	 * object, when checkAndValidate fails, or when the unit fails. Only the third case rolls back
	 * pending stream-factory output and clears status. The component, configuration and
	 * interface-definition variants below follow the same pattern with their own context key and
	 * unit id.
	 */
	private String doPersistentGenerationForApplicationRuntimeRepository(Application application, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(application);
		// isGeneration refuses external objects outright. Otherwise a file forced by the base
		// class, or the subclass decision, lets generation go ahead.
		if(isGeneration(application, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(application) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_APPLICATION, application);
		// The unit receives a source path derived from the output file path by applying
		// NamingServiceBase.getFilePath three times in a row.
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
    // The first call of a run builds the stream factory from this object's metamodel archives.
    // Later units reuse it even when their object belongs to another metamodel.
    lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(application.getMetamodel()));
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
  		// The generator state is read back before commit, so the next unit sees what this unit
  		// stored. If the unit had failed, the older state would be kept.
  		mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(application);
      return lNaming.getAbsoluteFilePath();
    }
    // rollback discards whatever this failed unit had buffered in the stream factory, so commits
    // of earlier units stay untouched.
    rollback();
		status &= false;
    return null;
	}	

	/**
	 * Writes the runtime repository file of one component. This is the same pattern as the
	 * application variant, with the component stored under the component key.
	 */
	private String doPersistentGenerationForComponentRuntimeRepository(Component component, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(component);
		if(isGeneration(component, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(component) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_COMPONENT, component);
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
		lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(component.getMetamodel()));
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
  		mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(component);
      return lNaming.getAbsoluteFilePath();
    }
    rollback();
		status &= false;
    return null;
	}	

	/**
	 * Writes the runtime repository file of a main component configuration. Only main
	 * configurations reach this method, and local ones are only traversed by the recursive caller.
	 */
	private String doPersistentGenerationForComponentConfigurationRuntimeRepository(MainComponentConfig compConfig, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(compConfig);
		if(isGeneration(compConfig, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(compConfig) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_COMP_CONFIG, compConfig);
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
    lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(compConfig.getMetamodel()));
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(GENERATION_UNIT_ID_RT_REPOSITORY_COMP_CONFIG, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(compConfig);
      return lNaming.getAbsoluteFilePath();
    }
    rollback();
		status &= false;
    return null;
	}	

	/**
	 * Called twice per configuration object. firstPass true sends "first" and false sends "second"
	 * under the pass key, so the unit can behave differently in each pass. Both passes use the
	 * same output file path.
	 */
	private String doPersistentGenerationForConfigurationObjectRuntimeRepository(MainConfigObject configObject, boolean check, boolean firstPass)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(configObject);
		if(isGeneration(configObject, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(configObject) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_CONFIG_OBJECT, configObject);
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
		lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(configObject.getMetamodel()));
    lGenerationContext.put(CONTEXT_ID_PASS, firstPass ? "first" : "second");
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(configObject);
      return lNaming.getAbsoluteFilePath();
    }
    rollback();
		status &= false;
    return null;
	}	

  /**
   * Writes the language-neutral runtime repository resource first, and then one resource per
   * language. Take languages {"", "de", "en"} with project language "en": it writes the neutral
   * file, skips "", writes "de" and "en", and adds nothing more because "en" was found. With
   * {"de"} it writes the neutral file and "de", then an extra file with language "" named for
   * target "en". S2X files follow each resource when generateS2X is set.
   */
  private void doPersistentGenerationForMainDevObjectResourcesRuntimeRepository(MainDevelopmentObject mainDevObject, String[] languages, boolean generateS2X, boolean check, List<String> outputFileList)
  {
    long lStartingTime = System.currentTimeMillis();
    StringBuffer s2xLanguages = new StringBuffer();
    String s2xFileName = null;
    String lOutputFileName;
    
    lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(mainDevObject, "", "", generateS2X, false);
    if(lOutputFileName!=null && lOutputFileName.length() > 0)
    {
      outputFileList.add(lOutputFileName);
      if(generateS2X)
      {
        // The neutral S2X file is the only one that sets s2xFileName. If it is not produced, no
        // mapping entry is added for this object, even when language S2X files were written.
        lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(mainDevObject, "", "", false);
        if(lOutputFileName!=null && lOutputFileName.length() > 0 && generateS2X)
        {
          outputFileList.add(lOutputFileName);
          s2xFileName = getNamingService().getMainDevObjectS2XRuntimeRepositoryFileNameForS2XMappingList(mainDevObject);
          TextArchiveService.appendS2XLanguage(s2xLanguages, "");    
        }
      }
    }

    // An empty array means the caller gave no languages, so the languages available on the object
    // and its children are used instead.
    if(languages.length == 0)
    {
      languages = GenerationService.evaluateAvailableLanguagesDeeply(mainDevObject); 
    }
    String projectLanguage = mainDevObject.getMetamodel().getLanguage();
    boolean containsProjectLanguage = false;
    
    for(int i = 0; i < languages.length; i++)
    {
      // Empty entries are skipped because the neutral resource was already produced above.
      if(languages[i].length() != 0)
      {
        if (languages[i].equals(projectLanguage))
        {
          containsProjectLanguage = true;
        }
        lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(mainDevObject, languages[i], languages[i], generateS2X, false);
        if(lOutputFileName!=null && lOutputFileName.length() > 0)
        {
          outputFileList.add(lOutputFileName);
          if(generateS2X)
          {
            lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(mainDevObject, languages[i], languages[i], false);
            if(lOutputFileName!=null && lOutputFileName.length() > 0)
            {
              outputFileList.add(lOutputFileName);
              TextArchiveService.appendS2XLanguage(s2xLanguages, languages[i]);
            }
          }
        }
      }
    }
    // The project language needs its own resource even when it was not listed. That resource is
    // generated with empty content language and the project language as target, and the target
    // decides the file name.
    if (!containsProjectLanguage)
    {
      lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(mainDevObject, "", projectLanguage, generateS2X, false);
      if(lOutputFileName!=null && lOutputFileName.length() > 0)
      {
        outputFileList.add(lOutputFileName);
        if(generateS2X)
        {
          lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(mainDevObject, "", projectLanguage, false);
          if(lOutputFileName!=null && lOutputFileName.length() > 0)
          {
            outputFileList.add(lOutputFileName);
            TextArchiveService.appendS2XLanguage(s2xLanguages, projectLanguage);
          }
        }
      }
    }
    // Records the S2X file name together with the languages gathered in s2xLanguages, in order,
    // for the mapping file that generateMDOsForArchive writes later.
    if(s2xFileName!=null && generateS2X)
    {
      TextArchiveService.addS2XMappingProperty(mS2XMappingProperties, s2xFileName, s2xLanguages.toString());
    }
    GenerationService.printTime(lStartingTime, "Generating RR resources for "+mainDevObject.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
  }

	/**
	 * Writes the runtime repository file of an interface definition. This is the same pattern as
	 * the application variant, with the definition under its own context key.
	 */
	private String doPersistentGenerationForComponentInterfaceDefinitionRuntimeRepository(ComponentInterfaceDefinition componentInterfaceDefinition, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(componentInterfaceDefinition);
		if(isGeneration(componentInterfaceDefinition, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(componentInterfaceDefinition) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_COMPONENT_INTERFACE_DEFINITION, componentInterfaceDefinition);
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
    lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(componentInterfaceDefinition.getMetamodel()));
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_INTERFACE_DEFINITION, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(componentInterfaceDefinition);
      return lNaming.getAbsoluteFilePath();
    }
    rollback();
		status &= false;
    return null;
	}	

	/**
	 * Writes the message pool Java class with the package and class name from the naming service.
	 * Unlike the runtime repository units, it neither commits nor rolls back the stream factory,
	 * and on failure it only clears status. The time is printed on every path that reaches the
	 * unit.
	 */
	private String doPersistentGenerationForComponentMessagePool(MessagePool messagePool, boolean check)
	{
    long lStartingTime = System.currentTimeMillis();
		NamingGenerationUnitJava lNaming = getNamingService().getComponentMessagePoolNaming(messagePool);
		if(isGeneration(messagePool, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(messagePool) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_MESSAGE_POOL, messagePool);
    String lOutputFileName;
    if(doPersistentGeneration(GENERATION_UNIT_ID_COMPONENT_MESSAGE_POOL, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      lOutputFileName = lNaming.getAbsoluteFilePath();
      ((Set)mGeneratedMDOs).add(messagePool);
    }
    else
    {
      lOutputFileName = null;
			status &= false;
    }
    GenerationService.printTime(lStartingTime, "Generating "+messagePool.getDevelopmentObjectEnum()
        +" "+messagePool.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
		return lOutputFileName;
	}

	/**
	 * Writes the component constants class. There is no checkAndValidate step here even when check
	 * is true, so the caller must have checked the component already.
	 */
	private String doPersistentGenerationForComponentConstants(Component component, boolean check)
	{
    long lStartingTime = System.currentTimeMillis();
		NamingGenerationUnitJava lNaming = getNamingService().getComponentConstantsNaming(component);
		if(isGeneration(component, lNaming.getAbsoluteFilePath()) == false) { return null; }
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_COMPONENT, component);
    String lOutputFileName;
    if(doPersistentGeneration(GENERATION_UNIT_ID_COMPONENT_CONSTANTS, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      lOutputFileName = lNaming.getAbsoluteFilePath();
      mGeneratedMDOs.add(component);
    }
    else
    {
      lOutputFileName = null;
			status &= false;
    }
    GenerationService.printTime(lStartingTime, "Generating constants for component "+component.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
		return lOutputFileName;
	}

  /**
   * Writes the default resource with the naming for an empty language. A failing unit returns null
   * without clearing status, which differs from the language resources below.
   */
  private String doPersistentGenerationForComponentDefaultResource(Component component, boolean check) 
	{
	  NamingGenerationUnitFile lNaming = getNamingService().getComponentResourceNaming(component,"");
	  if (isGeneration(component, lNaming.getAbsoluteFilePath()) == false) 
	  {
		return null;
	  }
	  if (check == true) {
		if (checkAndValidate(component) == false) {
		  return null;
		}
	  }
	  Map<String, Object> lGenerationContext = getInitialGenerationContext();
	  lGenerationContext.put(CONTEXT_ID_COMPONENT, component);
	  if (doPersistentGeneration("defaultResource", lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true) {
		mGeneratedMDOs.add(component);
		return lNaming.getAbsoluteFilePath();
	  }
	  return null;
	}

	/**
	 * language is the content language placed in the context, and targetLanguage picks the file
	 * name. The project-language fallback in doPersistentGenerationForComponentResources passes ""
	 * and the project language.
	 */
	private String doPersistentGenerationForComponentResource(Component component, String language, String targetLanguage, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getComponentResourceNaming(component, targetLanguage);
		if(isGeneration(component, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(component) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_COMPONENT, component);
		lGenerationContext.put("language", language);
		lGenerationContext.put("targetLanguage", targetLanguage);
    if (doPersistentGeneration("resource", lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(component);      
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	/**
	 * targetLanguage only picks the file name. The context receives language alone.
	 */
	private String doPersistentGenerationForComponentS2X(Component component, String language, String targetLanguage, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getComponentS2XNaming(component, targetLanguage);
		if(isGeneration(component, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(component) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_COMPONENT, component);
		lGenerationContext.put("language", language);
    if (doPersistentGeneration(GENERATION_UNIT_ID_COMPONENT_S2X, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(component);      
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	/**
	 * The unit id depends on the runtime type of the object: Component, Application or
	 * MainConfigObject. Any other type returns null before a unit runs, and does so without
	 * touching status.
	 */
	private String doPersistentGenerationForMainDevObjectResourceRuntimeRepository(MainDevelopmentObject mainDevObject, String language, String targetLanguage, boolean generateS2X, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectResourceRuntimeRepositoryNaming(mainDevObject, targetLanguage);
		if(isGeneration(mainDevObject, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(mainDevObject) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		String lGenerationUnitId = null;
		if(mainDevObject instanceof Component)
		{
			lGenerationContext.put(CONTEXT_ID_COMPONENT, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_RESOURCE;
		}
		else if(mainDevObject instanceof Application)
		{
			lGenerationContext.put(CONTEXT_ID_APPLICATION, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION_RESOURCE;
		}
		else if(mainDevObject instanceof MainConfigObject)
		{
			lGenerationContext.put(CONTEXT_ID_CONFIG_OBJECT, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT_RESOURCE;
		}
		else { return null; }
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
    lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(mainDevObject.getMetamodel()));
		lGenerationContext.put("language", language);
		lGenerationContext.put("targetLanguage", targetLanguage);
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    // generateS2X reaches the unit as a Boolean under the generateS2X key.
    lGenerationContext.put(CONTEXT_ID_GENERATE_S2X, new Boolean(generateS2X));
    if (doPersistentGeneration(lGenerationUnitId, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
      {
        mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
        List<String> outputFiles = commit();
        mGeneratedMDOs.add(mainDevObject);
        // commit lists the files it actually wrote. An empty list means the content needed no new
        // file, so the method reports that and returns null. The object still counts as generated.
        if (outputFiles.isEmpty()) {
     	  printMessage(MESSAGE_CATEGORY_INFO, "Creating file " + getGenerationUnitDisplayName(lNaming) 
 	    		+ " not necesseary");
     	  return null;
        }
        return lNaming.getAbsoluteFilePath();
      }
      rollback();
	  status &= false;
	  return null;
	}
	
	/**
	 * Writes the S2X counterpart of a runtime repository resource, with the same dispatch by type
	 * and the same pattern as the application variant. No generateS2X flag is placed in the
	 * context.
	 */
	private String doPersistentGenerationForMainDevObjectS2XRuntimeRepository(MainDevelopmentObject mainDevObject, String language, String targetLanguage, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getMainDevObjectS2XRuntimeRepositoryNaming(mainDevObject, targetLanguage);
		if(isGeneration(mainDevObject, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(mainDevObject) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		String lGenerationUnitId = null;
		if(mainDevObject instanceof Component)
		{
			lGenerationContext.put(CONTEXT_ID_COMPONENT, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_COMPONENT_S2X;
		}
		else if(mainDevObject instanceof Application)
		{
			lGenerationContext.put(CONTEXT_ID_APPLICATION, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_APPLICATION_S2X;
		}
		else if(mainDevObject instanceof MainConfigObject)
		{
			lGenerationContext.put(CONTEXT_ID_CONFIG_OBJECT, mainDevObject);
			lGenerationUnitId = GENERATION_UNIT_ID_RT_REPOSITORY_CONFIG_OBJECT_S2X;
		}
		else { return null; }
		lGenerationContext.put("sourcePath", getSourcePathForRuntimeRepository(lNaming.getAbsoluteFilePath()));
    lGenerationContext.put(CONTEXT_ID_STREAM_FACTORY, getGenerationStreamFactory(mainDevObject.getMetamodel()));
		lGenerationContext.put("language", language);
		lGenerationContext.put("targetLanguage", targetLanguage);
		lGenerationContext.put(CONTEXT_ID_GENERATOR_STATE, mGeneratorState);
    if(doPersistentGeneration(lGenerationUnitId, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratorState = lGenerationContext.get(CONTEXT_ID_GENERATOR_STATE);
      commit();
      mGeneratedMDOs.add(mainDevObject);
      return lNaming.getAbsoluteFilePath();
    }
    rollback();
		status &= false;
    return null;
	}

	/**
	 * Writes an empty class under the given naming. It does not consult isGeneration, runs no
	 * check and leaves status alone on failure.
	 */
	private String doPersistentGenerationForEmptyJavaClass(NamingGenerationUnitJava naming)
	{
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", naming.getPackage());
		lGenerationContext.put("className", naming.getClassName());
    if(doPersistentGeneration("emptyJavaClass", lGenerationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
	}

	/**
	 * Generation goes ahead only if the dependency service asks for the editable class and
	 * isGenerationForController agrees. The code body of the controller is passed to the unit as
	 * an extra argument, apart from the context.
	 */
	private String doPersistentGenerationForControllerEditable(Controller controller, boolean check)
	{
		NamingGenerationUnitJava lNaming = getNamingService().getControllerEditableNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerEditableGeneration() == false) 
		{ 
			return null; 
		}
		if(isGenerationForController(controller, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
		String lCodeBody = controller.getCodeBody();
    // A null or empty body is replaced by a single space, so the unit always receives a non-empty
    // body. Any other body first goes through GenerationService.modifyCodeBody.
    if((lCodeBody == null)||(lCodeBody.length()==0))
    {
      lCodeBody = " ";
    }
    else
    {
      lCodeBody = GenerationService.modifyCodeBody(lCodeBody);
    }
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_EDITABLE, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming), lCodeBody) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	/**
	 * Writes the generated controller class, gated by the dependency service and by
	 * isGenerationForController. The external, public and private interface methods below repeat
	 * this shape, each with its own dependency flag and unit id.
	 */
	private String doPersistentGenerationForControllerGenerated(Controller controller, boolean check)
	{
		NamingGenerationUnitJava lNaming = getNamingService().getControllerGeneratedNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerGeneratedGeneration() == false) 
		{ 
			return null; 
		}
		if(isGenerationForController(controller, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_GENERATED, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	private String doPersistentGenerationForControllerExternalInterface(Controller controller, boolean check)
	{
		NamingGenerationUnitJava lNaming = getNamingService().getControllerExternalInterfaceNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerExternalInterfaceGeneration() == false) 
		{ 
			return null; 
		}
		if(isGenerationForController(controller, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_INTERFACE_EXTERNAL, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	private String doPersistentGenerationForControllerPublicInterface(Controller controller, boolean check)
	{
		NamingGenerationUnitJava lNaming = getNamingService().getControllerPublicInterfaceNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerPublicInterfaceGeneration() == false) 
		{ 
			return null; 
		}
		if(isGenerationForController(controller, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_INTERFACE_PUBLIC, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	private String doPersistentGenerationForControllerPrivateInterface(Controller controller, boolean check)
	{
		NamingGenerationUnitJava lNaming = getNamingService().getControllerPrivateInterfaceNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerPrivateInterfaceGeneration() == false) 
		{ 
			return null; 
		}
		if(isGenerationForController(controller, lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("package", lNaming.getPackage());
		lGenerationContext.put("className", lNaming.getClassName());
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_INTERFACE_PRIVATE, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

	/**
	 * Writes the public part publish file of the controller. This path has no isGeneration test,
	 * only the dependency flag. It switches the metamodel of the controller into transient mode
	 * and does not switch it back here. generatePersistentController calls it only in the
	 * build-tool environment.
	 */
	private String doPersistentGenerationForControllerForPublishPublicPart(Controller controller, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getControllerPublishPublicPartNaming(controller);
		if(getDependencyService().getControllerDependencies(controller).isControllerPublishPublicPartGeneration() == false) 
		{ 
			return null; 
		}
		if(check == true)
		{
			if(checkAndValidate(controller) == false) { return null; }
		}
		enableTransientMode(controller);
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put(CONTEXT_ID_CONTROLLER, controller);
    if(doPersistentGeneration(GENERATION_UNIT_ID_CONTROLLER_PUBLISH_PUBLIC_PART, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      mGeneratedMDOs.add(controller);
      return lNaming.getAbsoluteFilePath();
    }
    status &= false;
    return null;
	}

  /**
   * Transient changes are only made when the metamodel has no dirty objects. Otherwise an empty
   * array comes back and nothing is transferred. The returned windows are those whose viewsets
   * produced at least one view mapping, and callers pass them to
   * undoTransientGenerationForWindowsViewsetsToViews.
   */
  private Window[] doTransientGenerationForWindowsViewsetsToViews(Component component, Window[] windows, boolean check)
  {
    if(component.getMetamodel().getDirtyMDOs().length > 0) { return new Window[0]; }
    List<Window> lGeneratedWindowsVector = new ArrayList<Window>();
    for(int i=0; i<windows.length; i++)
    {
      long lStartingTime = System.currentTimeMillis();
      if(doTransientGenerationForWindowViewsetsToViews(component, windows[i], check) == true)
      {
        lGeneratedWindowsVector.add(windows[i]);
        GenerationService.printTime(lStartingTime, "Generating "+windows[i].getDevelopmentObjectEnum()
            +" "+windows[i].getQualifiedName(), getEnvironment(), TRACE_LOCATION);
      }
    }
    Window[] lGeneratedWindows = new Window[lGeneratedWindowsVector.size()];
    return lGeneratedWindowsVector.toArray(lGeneratedWindows);
  }

  /**
   * In incremental mode, windows that isGeneration rejects are left alone. Otherwise the method
   * switches on transient mode, turns off metamodel and root eventing while viewsets are
   * transferred to views, and restores both flags to their previous state afterwards.
   */
  private boolean doTransientGenerationForWindowViewsetsToViews(Component component, Window window, boolean check)
  {
    if(isIncremental() == true)
    {
      if(isGeneration(window) == false)
      {
        return false;
      }
    }

    if(check == true)
    {
      if(checkAndValidate(window) == false) { return false; }
    }

    // Transient mode stays enabled even when this method returns false. The undo method always
    // disables it for the component.
    enableTransientMode(component);
    
    boolean lMetamodelEventingEnabled = component.getMetamodel().isMetamodelEventingEnabled();
    if(lMetamodelEventingEnabled == true)
    {
      component.getMetamodel().disableMetamodelEventing();
    }
    boolean lEventingEnabled = component.getRoot().isEventingEnabled();
    if(lEventingEnabled == true)
    {
      window.getRoot().disableEventing();
    }
    Map lViewToViewset = com.sap.ide.webdynpro.generation.util.viewset.ServiceViewSetGeneration.transferViewsetsToViews(window.getComponent(), window);
    Iterator lKeyIterator = lViewToViewset.keySet().iterator();
    View lView = null;
    while(lKeyIterator.hasNext())
    {
      lView = (View)lKeyIterator.next();
      // Only the first viewset found for a view is recorded. Later windows that map the same view
      // do not replace it.
      if(getViewToViewset().containsKey(lView) == false)
      {
        getViewToViewset().put(lView, (Viewset)lViewToViewset.get(lView));
      }
    }
    if(lEventingEnabled == true)
    {
      component.getRoot().enableEventing();
    }
    if(lMetamodelEventingEnabled == true)
    {
      component.getMetamodel().enableMetamodelEventing();
    }
    // A window that yields no view mappings counts as not generated.
    if(lViewToViewset.size() == 0) { return false; }
    return true;
  }

  /**
   * Eventing is turned off before template views are cleaned and transient mode is disabled with a
   * fast rollback, and it is restored afterwards. This lets the removal run without firing events.
   * The rollback happens even for an empty window array.
   */
  private void undoTransientGenerationForWindowsViewsetsToViews(Component component, Window[] windows)
  {
    boolean lMetamodelEventingEnabled = component.getMetamodel().isMetamodelEventingEnabled();
    if(lMetamodelEventingEnabled == true)
    {
      component.getMetamodel().disableMetamodelEventing();
    }
    
    boolean lEventingEnabled = component.getRoot().isEventingEnabled();
    if(lEventingEnabled == true)
    {
      component.getRoot().disableEventing();
    }
    for(int i=0; i<windows.length; i++)
    {
      ServiceViewSetGeneration.cleanTemplateViewInstances(component, windows[i]);
    }
    disableTransientMode(component);
    
    if(lEventingEnabled == true)
    {
      component.getRoot().enableEventing();
    }
    if(lMetamodelEventingEnabled == true)
    {
      component.getMetamodel().enableMetamodelEventing();
    }
  }

  /**
   * Archive-level units have no development object, so only the file-based isGeneration of the
   * base class decides.
   */
  private String doPersistentGenerationForArchiveSdmWebDynpro(boolean check)
  {
    NamingGenerationUnitFile lNaming = getNamingService().getArchiveSdmWebDynproNaming();
    if(isGeneration(lNaming.getAbsoluteFilePath()) == false) { return null; }
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
    if(doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_SDM_WEB_DYNPRO, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      return lNaming.getAbsoluteFilePath();
    }
    return null;
  }

	private String doPersistentGenerationForArchiveSdmManifest(String vendorName, String dcName, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getArchiveSdmManifestNaming();
		if(isGeneration(lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("vendorName", vendorName);
		lGenerationContext.put("dcName", dcName);
    if(doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_SDM_MANIFEST, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      return lNaming.getAbsoluteFilePath();
    }
    return null;
	}

  private String doPersistentGenerationForArchiveSdmSapManifest(String vendorName, String archiveName, String dcName, String versionId, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getArchiveSdmSapManifestNaming();
		if(isGeneration(lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
		// A non-empty archive name gets ".war" appended, so "myapp" becomes "myapp.war", while an
		// empty name stays empty.
		String lArchiveName = archiveName;
    if(lArchiveName.length() > 0)
    {
      lArchiveName = lArchiveName.concat(".war");
    }
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("dcName", dcName);
		lGenerationContext.put("vendorName", vendorName);
		lGenerationContext.put("archiveName", lArchiveName);
    lGenerationContext.put("versionId", versionId);
    if(doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_SDM_SAP_MANIFEST, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      return lNaming.getAbsoluteFilePath();
    }
    return null;
	}

  private String doPersistentGenerationForArchiveApplicationXml(String archiveName, String vendorName, String dcName, boolean check)
	{
		NamingGenerationUnitFile lNaming = getNamingService().getArchiveApplicationXmlNaming();
		if(isGeneration(lNaming.getAbsoluteFilePath()) == false) 
		{ 
			return null; 
		}
    // The component name is turned into its runtime reference form before it goes into
    // application.xml.
    dcName = DevComponentService.getRuntimeReference(dcName, "");
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
		lGenerationContext.put("archiveName", archiveName);
		lGenerationContext.put("vendorName", vendorName);
    lGenerationContext.put("dcName", dcName);
    if(doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_APPLICATION_XML, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      return lNaming.getAbsoluteFilePath();
    }
    return null;
	}

  /**
   * Writes the engine descriptor of the archive. The startup mode, failover mode and failover
   * scope all stay null when there are no project properties or engine parameters. dcReferences
   * must not be null because it is copied into an array.
   */
  private String doPersistentGenerationForArchiveApplicationJ2eeEngineXml(String vendorName, String archiveName, ProjectProperties projectProperties, Set<DCReference> dcReferences, boolean check)
  {
    NamingGenerationUnitFile lNaming = getNamingService().getArchiveApplicationXmlJ2eeEngineNaming();
    if (isGeneration(lNaming.getAbsoluteFilePath()) == false) {
      return null;
    }
    String startUpMode = null;
    String failOverMode = null;
    String failOverScope = null;
    if (projectProperties != null)
    {
    	EngineParameters engineParameters = projectProperties.getEngineParameters();
    	if (engineParameters != null)
    	{
	    	startUpMode = engineParameters.getStartUpMode().toString();
	    	failOverMode = engineParameters.getFailOverMode().toString();
	    	// With failover disabled the scope is the empty string. In every other case the scope
	    	// is read from the engine parameters.
	    	if (failOverMode.equals(FailOverModeEnum.DISABLE.toString())) {
	    		failOverScope = "";
	    	}
	    	else {
	    		failOverScope = engineParameters.getFailOverScope().toString();
	    	}
    	}
	}
    // This context does not start from getInitialGenerationContext, so the naming and dependency
    // services are not available to this unit.
    Map<String, Object> lGenerationContext = new HashMap<String, Object>();
    lGenerationContext.put("archiveName", archiveName);
    lGenerationContext.put("vendorName", vendorName);
    lGenerationContext.put(CONTEXT_ID_DC_REFERENCES, dcReferences.toArray(new DCReference[dcReferences.size()]));
    lGenerationContext.put(CONTEXT_ID_STARTUP_MODE, startUpMode);
    lGenerationContext.put(CONTEXT_ID_FAILOVER_MODE, failOverMode);
    lGenerationContext.put(CONTEXT_ID_FAILOVER_SCOPE, failOverScope);

    if (doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_APPLICATION_J2EE_ENGINE_XML, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      return lNaming.getAbsoluteFilePath();
    }
    return null;
  }

  /**
   * Only the arrays with external objects removed and the project properties are placed in the
   * context. The full arrays, simple types and structures do not reach the webdynpro.xml unit.
   */
  private String doPersistentGenerationForArchiveWebDynproXml(Application[] applications, Application[] localApplications,
                                                              Model[] models, Model[] localModels,
                                                              Component[] components, Component[] localComponents,
                                                              ComponentInterfaceDefinition[] componentInterfaceDefinitions,
                                                              ComponentInterfaceDefinition[] localComponentInterfaceDefinitions,
                                                              DtSimpleType[] simpleTypes, DtGeneralStructure[] structures,
                                                              ProjectProperties projectProperties)
  {
    long lStartingTime = System.currentTimeMillis();
    NamingGenerationUnitFile lNaming = getNamingService().getArchiveWebDynproXmlNaming();
    if (isGeneration(lNaming.getAbsoluteFilePath()) == false)
    {
      return null;
    }
    Map<String, Object> lGenerationContext = getInitialGenerationContext();
    lGenerationContext.put(CONTEXT_ID_APPLICATIONS, localApplications);
    lGenerationContext.put("models", localModels);
    lGenerationContext.put(CONTEXT_ID_COMPONENTS, localComponents);
    lGenerationContext.put(CONTEXT_ID_COMPONENT_INTERFACE_DEFINITIONS, localComponentInterfaceDefinitions);

    lGenerationContext.put(CONTEXT_ID_PROJECT_PROPERTIES, projectProperties);
    boolean isGenerated = doPersistentGeneration(GENERATION_UNIT_ID_ARCHIVE_WEBDYNPRO_XML, lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming));
    GenerationService.printTime(lStartingTime, "Generating webdynpro.xml", getEnvironment(), TRACE_LOCATION);
    if(isGenerated)
    {
      return lNaming.getAbsoluteFilePath();
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Collects the references of the archive in a set. The project version comes from the
   * DCDependencyInfo file when one was read, or else from dcdefInfo when it holds a version key,
   * or else it is 0. A version of 0 adds references derived from the archives of external objects.
   * Project property references are always added, followed by the Web Dynpro API entry.
   */
  private Set<DCReference> getReferencesForArchive(Application[] applications, Application[] localApplications,
                                       Model[] models, Model[] localModels,
                                       Component[] components, Component[] localComponents,
                                       ComponentInterfaceDefinition[] componentInterfaceDefinitions,
                                       ComponentInterfaceDefinition[] localComponentInterfaceDefinitions,
                                       DtSimpleType[] simpleTypes, DtGeneralStructure[] structures,
                                       ProjectProperties projectProperties, DCDependencyInfo dcDependencyInfo,
                                       Map dcdefInfo, String metadataPath, String dcName)
  {
    long lStartingTime = System.currentTimeMillis();

    int projectVersion = 0;
    Set<DCReference> dcReferences = new HashSet<DCReference>();
    if (dcDependencyInfo != null) {
      projectVersion = addReferencesFromDCDependencyInfo(dcDependencyInfo, dcReferences);
    }
    else if (dcdefInfo.containsKey(DCDEF_PROJECT_VERSION)) {
      projectVersion = addReferencesFromDcdefInfo(dcdefInfo, dcReferences);
    }
    else {
      // no project version information available
      projectVersion = 0;
    }

    // Archive scanning uses the full input arrays, because eliminating external objects would
    // remove exactly the objects whose archives matter here.
    if (projectVersion == 0)
    {
      Set<String> lArchivePaths = new HashSet<String>();
      // One set of archive paths is shared across all object kinds, so each archive yields at most
      // one reference for the whole archive run.
      addReferencesFromArchives(applications, dcReferences, lArchivePaths, false);
      addReferencesFromArchives((MainDevelopmentObject[])models, dcReferences, lArchivePaths, false);
      addReferencesFromArchives(components, dcReferences, lArchivePaths, false);
      addReferencesFromArchives(componentInterfaceDefinitions, dcReferences, lArchivePaths, false);
      // simpleTypes and structures may originate in webdynpro.text.content which should not be added
      addReferencesFromArchives((MainDevelopmentObject[])simpleTypes, dcReferences, lArchivePaths, true);
      addReferencesFromArchives((MainDevelopmentObject[])structures, dcReferences, lArchivePaths, true);
    }
    addReferencesFromProjectProperties(projectProperties, dcReferences);
  
    // Every other component gets a sharing reference to the API component unless one is already
    // present. The API component itself gets a service reference instead.
    if (!dcName.equals(DC_NAME_WD_API))
    {
      if(!containsReferenceToWebDynproAPI(dcReferences))
      {
        dcReferences.add(new DCReference("sap.com", DC_NAME_WD_API, "application"));
      }
    }
    else
    {
      // only for the case of sap.com/tc/wd/api the namespace entry wd references the development component whose
      // type is service 
      dcReferences.add(new DCReference("sap.com", "tc/wd/webdynpro", "service"));
    }
  
    GenerationService.printTime(lStartingTime, "Getting sharing, library and service references", getEnvironment(), TRACE_LOCATION);

    return dcReferences;
  }

	/**
	 * Writes the public part file list in three steps: it reads PublicPartList.xml under
	 * metadataPath, resolves the files of each entity through the given objects, and adds files
	 * from a previous generation. It needs a non-empty metadata path and that file to exist. A
	 * parse or resolve failure returns null with a warning and leaves status unchanged.
	 */
	protected String doPersistentGenerationForArchivePublicPartFileList(String metadataPath, Component[] components, ComponentInterfaceDefinition[] componentInterfaceDefinitions, MainComponentConfig[] mainComponentConfigs, MainConfigObject[] mainConfigObjects, boolean check)
	{
		long lStartingTime = System.currentTimeMillis();
    if(metadataPath.length() == 0) { return null; }
    NamingGenerationUnitFile lNaming = com.sap.ide.mmservices.generation.dc.DevComponentService.getArchivePublicPartFileListNaming(metadataPath);
    if(isGeneration(lNaming.getAbsoluteFilePath()) == false) { return null; }

    File lFile = new File(metadataPath+'/'+"PublicPartList.xml");
    if(lFile.exists() == false)
    {
      printMessage(MESSAGE_CATEGORY_INFO, "No generation of PublicPartFileList.xml: "+lFile.getName()+" not found");
      return null;
    }
    if(check == true)
    {
      if(checkPublicPartEntities(components, componentInterfaceDefinitions, mainComponentConfigs, mainConfigObjects) == false) { return null; }
    }

  	// The object arrays are indexed by qualified name so that the resolver can find the object
  	// behind each public part entity.
  	Map lComponentMap = putMDOsIntoMap(components);
  	Map lComponentInterfaceDefinitionMap = putMDOsIntoMap(componentInterfaceDefinitions);
  	Map lMainComponentConfigMap = putMDOsIntoMap(mainComponentConfigs);
  	Map lMainConfigObjectMap = putMDOsIntoMap(mainConfigObjects);

    PPEntityFileResolver lPPEntityFileResolver = new PPEntityFileResolver();

    String lFileName = null;
    Map<String, Object> lGenerationContext = getInitialGenerationContext();

    try
    {
	    PublicParts lPublicParts = new PublicParts(metadataPath+'/'+"PublicPartList.xml");
	    PublicPart[] lPublicPartArray = lPublicParts.parsePublicParts();
	    Entity[] lEntityArray = null;
	    for(int i=0; i<lPublicPartArray.length; i++)
	    {
        lEntityArray = lPublicPartArray[i].getEntities();
	    	for(int j=0; j<lEntityArray.length; j++)
	    	{
	    		// The view-to-viewset map is passed along, so the entries filled by the transient
	    		// viewset generation affect which files are resolved.
	    		lPPEntityFileResolver.resolveFiles(getNamingService(), getDependencyService(), lComponentMap, lComponentInterfaceDefinitionMap, lMainComponentConfigMap, lMainConfigObjectMap, getViewToViewset(), lPublicPartArray[i], lEntityArray[j]);
	    	}
	    }
      com.sap.ide.mmservices.generation.dc.DevComponentService.addPublicPartFilesFromPreviousGeneration(metadataPath, lPublicPartArray);
      lGenerationContext.put("publicParts", lPublicPartArray);
    }
    catch(Exception e)
    {
      TRACE_LOCATION.catching(e);
		  printGenerationStackTrace(e);
      printMessage(MESSAGE_CATEGORY_WARNING, "Generation of PublicPartFileList.xml failed: "+e.getMessage());
			return null;
    }

    if(doPersistentGeneration("archivePublicPartFileList", lGenerationContext, lNaming.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNaming)) == true)
    {
      lFileName = lNaming.getAbsoluteFilePath();
      GenerationService.printTime(lStartingTime, "Generating WebDynpro PublicPartFileList", getEnvironment(), TRACE_LOCATION);
    	return lFileName;
    }
		return null;
	}

	/**
	 * Produces the schema as a returned string. No file path is given and nothing is committed.
	 * The check flag does not influence the result.
	 */
	private String doTransientGenerationForControllerContext2XSD(ContextNode contextNode, String simpleTypesSchemaInclude, boolean check)
	{
		Map<String, Object> lGenerationContext = getInitialGenerationContext();
    lGenerationContext.put(CONTEXT_ID_CONEXT_NODE, contextNode);
    lGenerationContext.put(CONTEXT_ID_SIMPLE_TYPES_SCHEMA_INCLUDE, simpleTypesSchemaInclude);
    return doTransientGeneration(GENERATION_UNIT_ID_CONTROLLER_CONTEXT_TO_SCHEMA, lGenerationContext, null);
	}

  /**
   * Same as the single-node schema, for several nodes and with the namespace key added to the
   * context.
   */
  private String doTransientGenerationForControllerContext2XSDForGalaxy(ContextNode[] contextNodes, String simpleTypesSchemaInclude, boolean check, String namespace)
  {
    Map<String, Object> lGenerationContext = getInitialGenerationContext();
    lGenerationContext.put(CONTEXT_ID_CONEXT_NODES, contextNodes);
    lGenerationContext.put(CONTEXT_ID_SIMPLE_TYPES_SCHEMA_INCLUDE, simpleTypesSchemaInclude);
    lGenerationContext.put(CONTEXT_ID_NAMESPACE, namespace);
    return doTransientGeneration(GENERATION_UNIT_ID_CONTROLLER_CONTEXT_TO_SCHEMA_FOR_GALAXY, lGenerationContext, null);
  }

	protected final String generateTransientControllerContext2XSD(ContextNode contextNode, String simpleTypesSchemaInclude, boolean check)
	{
		return doTransientGenerationForControllerContext2XSD(contextNode, simpleTypesSchemaInclude, check);
	}

  protected final String generateTransientControllerContext2XSDForGalaxy(ContextNode[] contextNodes, String simpleTypesSchemaInclude, boolean check, String namespace)
  {
    return doTransientGenerationForControllerContext2XSDForGalaxy(contextNodes, simpleTypesSchemaInclude, check, namespace);
  }

  /**
   * Checks the component once, then does all sub-steps with check false. Viewsets are transferred
   * to views before controllers run, so that isGenerationForController can see them, and they are
   * undone at the end. Output order: component controllers, interface controllers, message pool,
   * constants.
   */
  protected final String[] generatePersistentComponent(Component component, boolean check)
	{
		String lOutputFileName = null;
		String[] lOutputFileNames = new String[0];
		List<String> lOutputFileList = new ArrayList<String>();
    long lStartingTime = System.currentTimeMillis();
    if(check == true)
    {
      if(checkAndValidate(component) == false) { return new String[0]; }
    }
		Window[] lGeneratedWindows = doTransientGenerationForWindowsViewsetsToViews(component, component.getWindows(), false);
		Controller[] lControllers = component.getControllers();
    if(lControllers != null)
    {
			for(int i=0; i<lControllers.length; i++)
			{
				lOutputFileNames = generatePersistentController(lControllers[i], false);
        for(int z=0; z<lOutputFileNames.length; z++)
        {
          lOutputFileList.add(lOutputFileNames[z]);
        }
			}
    }
		ComponentInterface lComponentInterface = null;
		// With an implemented interface, all controllers of that interface are generated.
		// Otherwise only the interface controller of the local interface is generated, if there is
		// one.
		if(component.hasComponentInterface() == true) 
    { 
			//component implements interface
			lComponentInterface = component.getComponentInterface();
			Controller[] lInterfaceControllers = lComponentInterface.getControllers();
      if(lInterfaceControllers != null)
      {
        for(int i=0; i<lInterfaceControllers.length; i++)
        {
  				lOutputFileNames = generatePersistentController(lInterfaceControllers[i], false);
          for(int z=0; z<lOutputFileNames.length; z++)
          {
            lOutputFileList.add(lOutputFileNames[z]);
          }
        }
      }
    }
		else 
    {
			//interface is part of component. So generate interface in the scope of this generation, because the
			//interface of the component can change and the interface is generated per component
			lComponentInterface = component.getLocalInterface();
      if(lComponentInterface!=null)
      {
        Controller lInterfaceController = lComponentInterface.getInterfaceController();
        if(lInterfaceController != null)
        {
          lOutputFileNames = generatePersistentController(lInterfaceController, false);
          for(int z=0; z<lOutputFileNames.length; z++)
          {
            lOutputFileList.add(lOutputFileNames[z]);
          }
        }
      }
		}

    if(component.hasMessagePool() == true)
    {
      lOutputFileName = doPersistentGenerationForComponentMessagePool(component.getMessagePool(), false);
      if(lOutputFileName!=null && lOutputFileName.length() > 0)
      {
        lOutputFileList.add(lOutputFileName);
      }
    }
		
		lOutputFileName = doPersistentGenerationForComponentConstants(component, false);
		if(lOutputFileName!=null && lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}

		// Undoes the transient changes with the windows returned above.
		undoTransientGenerationForWindowsViewsetsToViews(component, lGeneratedWindows);
    if(!lOutputFileList.isEmpty())
    {
      GenerationService.printTime(lStartingTime, "Generating "+component.getDevelopmentObjectEnum()
          +" "+component.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
    }
    lOutputFileNames = new String[lOutputFileList.size()];
    return lOutputFileList.toArray(lOutputFileNames);
	}
	
	/**
	 * Tries the five controller files in a fixed order: public, external and private interfaces,
	 * then the editable and the generated class. Each step may return null when its gate refuses,
	 * and only non-empty paths are collected. The publish file is added in the build-tool
	 * environment only.
	 */
	protected final String[] generatePersistentController(Controller controller, boolean check)
	{
		String lOutputFileName = null;
		String[] lOutputFileNames = new String[0];
		List<String> lOutputFileList = new ArrayList<String>();
    long lStartingTime = System.currentTimeMillis();
		lOutputFileName = doPersistentGenerationForControllerPublicInterface(controller, check);
		if(lOutputFileName!=null && lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}
		lOutputFileName = doPersistentGenerationForControllerExternalInterface(controller, check);
		if(lOutputFileName!=null && lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}
		lOutputFileName = doPersistentGenerationForControllerPrivateInterface(controller, check);
		if(lOutputFileName!=null && lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}
		lOutputFileName = doPersistentGenerationForControllerEditable(controller, check);
		if(lOutputFileName!=null&&lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}
		lOutputFileName = doPersistentGenerationForControllerGenerated(controller, check);
		if(lOutputFileName!=null&&lOutputFileName.length() > 0)
		{
			lOutputFileList.add(lOutputFileName);
		}
		if(getEnvironment() == ENVIRONMENT_ANT)
		{
			lOutputFileName = doPersistentGenerationForControllerForPublishPublicPart(controller, check);
			if(lOutputFileName!=null&&lOutputFileName.length() > 0)
			{
				lOutputFileList.add(lOutputFileName);
			}
		}
    if(!lOutputFileList.isEmpty())
    {
      GenerationService.printTime(lStartingTime, "Generating "+controller.getDevelopmentObjectEnum()
          +" "+controller.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
    }
    lOutputFileNames = new String[lOutputFileList.size()];
    return lOutputFileList.toArray(lOutputFileNames);
	}

	/**
	 * Writes an empty class under the editable-controller naming. No gating or checks apply.
	 */
	protected final String generatePersistentControllerEmpty(Controller controller)
	{
		return doPersistentGenerationForEmptyJavaClass(getNamingService().getControllerEditableNaming(controller));
	}

	/**
	 * Models and their classes are generated by the common model generation of their model type,
	 * into the same target path.
	 */
	protected final String[] generatePersistentModel(Model model, boolean check)
	{
		// Each call builds a fresh ModelGeneration, which copies the target path current at that
		// moment.
		return new ModelGeneration().generatePersistentModel(model, check);
	}

	protected final String generatePersistentModelClass(ModelClass modelClass, boolean check)
	{
		// Only the first output file of the model class is returned. An empty result gives null.
		String[] lOutputFileNames = new ModelGeneration().generatePersistentModelClass(modelClass, check);
		return lOutputFileNames.length > 0 ? lOutputFileNames[0] : null;
	}

	protected final String generatePersistentModelClassEmpty(ModelClass modelClass)
	{
		return doPersistentGenerationForEmptyJavaClass(getNamingService().getModelClassNaming(modelClass));
	}

	/**
	 * Adapter onto the common model generation. isGeneration, display names, messages and check
	 * results are forwarded to the enclosing instance, so model output obeys the same decisions
	 * and raises the same error flags.
	 */
	private final class ModelGeneration extends com.sap.ide.cmi.generation.Generation
	{
		ModelGeneration()
		{
			super(Generation.this.getEnvironment());
			setTargetPath(Generation.this.getTargetPath());
		}

		/**
		 * Uses the standard build step and the available languages of the model plus the raw
		 * language.
		 */
		String[] generatePersistentModel(Model model, boolean check)
		{
			return generatePersistentPluggableModel(model, new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD,
				GenerationService.getAvailableLanguagesAndRawLanguage(model, new String[0])), check);
		}

		String[] generatePersistentModelClass(ModelClass modelClass, boolean check)
		{
			// the model class is generated with the configuration of its model's type
			setConfiguration(getGenerationManager().getGenerationConfiguration(
				com.sap.ide.cmi.generation.service.GenerationService.getModelType(modelClass.getModel()), this, isGenerationCompiledTemplates()));
			// The configuration for the model type of the class is loaded first, as set above, and
			// then the class is generated with the same build step and languages as its model.
			return generatePersistentPluggableModelClass(modelClass, new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD,
				GenerationService.getAvailableLanguagesAndRawLanguage(modelClass.getModel(), new String[0])), check);
		}

		protected boolean isGeneration(DevelopmentObject devObject)
		{
			return Generation.this.isGeneration(devObject);
		}

		protected String getGenerationUnitDisplayName(NamingGenerationUnitFile naming)
		{
			return Generation.this.getGenerationUnitDisplayName(naming);
		}

		public void printMessage(int category, String messageText)
		{
			Generation.this.printMessage(category, messageText);
		}

		protected void showCheckResult(CheckResult checkResult)
		{
			Generation.this.showCheckResult(checkResult);
		}
	}

  /**
   * Entry point for a whole archive. It normalises null arguments, drops external objects and, if
   * asked, checks five object kinds (models excluded). It then generates all development object
   * outputs and collects references. Descriptors follow, depending on the environment: manifests
   * in the IDE, the public part list in the build tool. The return value is every written path in
   * order.
   */
  protected final String[] generatePersistentArchive(String archiveName, String vendorName, String dcName, String metadataPath, 
		boolean generateS2X, ProjectProperties projectProperties, Map dcdefInfo, Application[] applications, Model[] models, 
		Component[] components, ComponentInterfaceDefinition[] componentInterfaceDefinitions, MainComponentConfig[] compConfigs, 
		MainConfigObject[] configObjects, DtSimpleType[] simpleTypes, DtGeneralStructure[] structures, String[] languages, boolean check)
	{
		String lOutputFileName = null;
		String[] lOutputFileNames = new String[0];
		List<String> lOutputFileList = new ArrayList<String>();
    long lStartingTime = System.currentTimeMillis();
    // The view-to-viewset map is emptied first, so mappings from a previous archive run cannot
    // affect controller or public part decisions.
    getViewToViewset().clear();  

	// Null arguments become empty values, so the steps below never see null. An empty archive name
	// also gives "myapp.war"-style naming no suffix.
	if(archiveName == null || archiveName.length() == 0) { archiveName = ""; }
	if(vendorName == null) { vendorName = ""; }
	if(dcName == null) { dcName = ""; }
    if(metadataPath == null) { metadataPath = ""; }
	if(dcdefInfo == null) { dcdefInfo = new HashMap(); }
	if(languages == null) { languages = new String[0];}
	if(applications == null) { applications = new Application[0]; }
	if(components == null) { components = new Component[0]; }
	if(compConfigs == null) { compConfigs = new MainComponentConfig[0]; }
	if(configObjects == null) { configObjects = new MainConfigObject[0]; }
	if(componentInterfaceDefinitions == null) { componentInterfaceDefinitions = new ComponentInterfaceDefinition[0]; }
	if(models == null) { models = new Model[0]; }
	if(simpleTypes == null) {simpleTypes = new DtSimpleType[0]; }
	if(structures == null) { structures = new DtGeneralStructure[0]; }
		
	
	// Remove external devObjects since we do not want to generate these
	List<DevelopmentObject> lObjectList = GenerationService.eliminateExternalDevObjects(applications);
	// Only the filtered arrays are generated. The original arrays are still passed on for
	// reference collection.
	Application[] lApplications = new Application[lObjectList.size()];
	lApplications = lObjectList.toArray(lApplications);
	
	lObjectList = GenerationService.eliminateExternalDevObjects(components);
	Component[] lComponents = new Component[lObjectList.size()];
	lComponents = lObjectList.toArray(lComponents);
	
	lObjectList = GenerationService.eliminateExternalDevObjects(compConfigs);
	MainComponentConfig[] lCompConfigs = new MainComponentConfig[lObjectList.size()];
	lCompConfigs = lObjectList.toArray(lCompConfigs);
	
	lObjectList = GenerationService.eliminateExternalDevObjects(configObjects);
	MainConfigObject[] lConfigObjects = new MainConfigObject[lObjectList.size()];
	lConfigObjects = lObjectList.toArray(lConfigObjects);
	
	lObjectList = GenerationService.eliminateExternalDevObjects(componentInterfaceDefinitions);
	ComponentInterfaceDefinition[] lComponentInterfaceDefinitions = new ComponentInterfaceDefinition[lObjectList.size()];
	lComponentInterfaceDefinitions = lObjectList.toArray(lComponentInterfaceDefinitions);
	
	lObjectList = GenerationService.eliminateExternalDevObjects((DevelopmentObject[])models);
	Model[] lModels = new Model[lObjectList.size()];
	lModels = lObjectList.toArray(lModels);
	
    // The first kind with a failing object stops the whole archive, and nothing is generated.
    // Models are not checked here.
    if(check == true)
    {
			if(checkAndValidateDevObjects(lApplications) == false)
			{
	            return new String[0];
			}
			if(checkAndValidateDevObjects(lComponents) == false)
			{
	            return new String[0];
			}
			if(checkAndValidateDevObjects(lConfigObjects) == false)
			{
	            return new String[0];
			}
			if(checkAndValidateDevObjects(lCompConfigs) == false)
			{
	            return new String[0];
			}
			if(checkAndValidateDevObjects(lComponentInterfaceDefinitions) == false)
			{
	            return new String[0];
			}
    }

    // Writes the runtime repository and text outputs, appending to lOutputFileList.
    generateMDOsForArchive(lComponentInterfaceDefinitions, lComponents, lConfigObjects, lCompConfigs, lApplications, languages, archiveName, metadataPath, generateS2X, lOutputFileList);    
    
     
	// Dependency info is only read in the build-tool environment with a metadata path. A read
	// failure prints an error, which sets the error indicator, and generation goes on with
	// dcdefInfo instead.
	DCDependencyInfo dcDependencyInfo = null;
    if(getEnvironment() == ENVIRONMENT_ANT)
    {
      if (metadataPath.length() > 0) {
        try {
          dcDependencyInfo = new DCDependencyInfo(metadataPath+'/'+"DCDependencyInfo.xml");
        }
        catch (Exception e) {
          TRACE_LOCATION.catching(e);
          printGenerationStackTrace(e);
          printMessage(MESSAGE_CATEGORY_ERROR, "generatePersistentArchive: DCDependencyInfo.xml could not be read ("+e.getMessage()+")");
        }
      }
    }
    Set<DCReference> dcReferences = new HashSet<DCReference>();
    // Both the full and the filtered arrays are passed. The full ones feed archive scanning and
    // the filtered ones are what gets generated.
    dcReferences.addAll(getReferencesForArchive(applications, lApplications, models, lModels, components, lComponents, 
                                 componentInterfaceDefinitions, lComponentInterfaceDefinitions, simpleTypes, structures,
                                 projectProperties, dcDependencyInfo, dcdefInfo, metadataPath, dcName));

    lOutputFileName = doPersistentGenerationForArchiveWebDynproXml(applications, lApplications, models, lModels, components, lComponents, 
							componentInterfaceDefinitions, lComponentInterfaceDefinitions, simpleTypes, structures, projectProperties);
    if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }


    lOutputFileName = doPersistentGenerationForArchiveSdmWebDynpro(false);
    if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }
    
	// application.xml is skipped when isProjectJsfEnabled finds a wdFacesVersion of 1 or more.
	if(!isProjectJsfEnabled(dcDependencyInfo, dcdefInfo))
	{
		lOutputFileName = doPersistentGenerationForArchiveApplicationXml(archiveName, vendorName, dcName, false);
		if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }
	}
	
	// The engine descriptor receives the references collected above.
	lOutputFileName = doPersistentGenerationForArchiveApplicationJ2eeEngineXml(vendorName, archiveName, projectProperties, dcReferences, false);
    if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }
    
	if(getEnvironment() == ENVIRONMENT_ECLIPSE)
    {
			lOutputFileName = doPersistentGenerationForArchiveSdmManifest(vendorName, dcName, false);
			if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }
	      
      // The version id is taken from Util.getTimeStamp on every IDE archive run.
      String versionId = Util.getTimeStamp();
      lOutputFileName = doPersistentGenerationForArchiveSdmSapManifest(vendorName, archiveName, dcName, versionId, false);
	    if(lOutputFileName!=null) { lOutputFileList.add(lOutputFileName); }
    }
    else if(getEnvironment() == ENVIRONMENT_ANT)
    {
      lOutputFileName = doPersistentGenerationForArchivePublicPartFileList(metadataPath, lComponents, lComponentInterfaceDefinitions, lCompConfigs, lConfigObjects, false);
      if(lOutputFileName != null)
      {
        lOutputFileList.add(lOutputFileName);
      }
    }
    GenerationService.printTime(lStartingTime, "Generating WebDynpro archive "+archiveName, getEnvironment(), TRACE_LOCATION);
    lOutputFileNames = new String[lOutputFileList.size()];
    return lOutputFileList.toArray(lOutputFileNames);
  }

	/**
	 * Runs the check when requested and always returns an empty array.
	 */
	protected final String[] generatePersistentApplication(Application application, boolean check)
	{
    if(check == true)
    {
      if(checkAndValidate(application) == false) { return new String[0]; }
    }
    // Currently no application specific generation
	  return new String[0];
	}


  /**
   * Visits used components depth first, so a used component is written before the component that
   * uses it. The component is marked before recursion, which ends cycles: A uses B and B uses A
   * visits each once. Transient viewset changes are undone in finally even when a step throws.
   */
  private void doPersistentGenerationForComponentRecursively(Component component, String[] languages, boolean generateS2X, boolean check, List<String> outputFileList, Set<Component> alreadyGenerated)
  {
    if(alreadyGenerated.contains(component)) { return; }
    alreadyGenerated.add(component);
  	String lOutputFileName = null;
    
    // Generation for used components of this component must be done before the generation
    // for this component itself
    
    for(int i=0; i<component.getComponentUsages().length; i++)
    {
    	// Usages whose used interface or its parent is null are skipped. The parent is cast to
    	// Component.
    	ComponentUsage lComponentUsage = component.getComponentUsages()[i];
    	if(lComponentUsage != null)
    	{
    		ComponentInterface lComponentInterface = lComponentUsage.getUsedComponent();
    		if(lComponentInterface != null && lComponentInterface.getParent() != null)
    		{
              doPersistentGenerationForComponentRecursively((Component)component.getComponentUsages()[i].getUsedComponent().getParent(), languages, generateS2X, check, outputFileList, alreadyGenerated);
          }
    		}
  		}
  	
    Window[] lGeneratedWindows = new Window[0];
    try
    {
	    // Here check is passed on, unlike in generatePersistentComponent, so windows are checked
	    // and validated before transfer.
	    lGeneratedWindows = doTransientGenerationForWindowsViewsetsToViews(component, component.getWindows(), check);
	
	    lOutputFileName = doPersistentGenerationForComponentRuntimeRepository(component, check);
	    if(lOutputFileName!=null && lOutputFileName.length() > 0)
	    {
        outputFileList.add(lOutputFileName);
	    }
	    outputFileList.addAll(doPersistentGenerationForComponentResources(component, languages, generateS2X, check, outputFileList));
    }
    finally
    {
      undoTransientGenerationForWindowsViewsetsToViews(component, lGeneratedWindows);
    }  	
  }    

	/**
	 * Extended interfaces are generated before the interface itself, so a base interface file is
	 * written before the interfaces that extend it. The interface is marked only after its
	 * extended interfaces were visited. The check flag is not passed on, and the runtime
	 * repository call runs without checks.
	 */
	private void doPersistentGenerationForComponentInterfaceDefinitionRecursively(ComponentInterfaceDefinition componentInterfaceDefinition, boolean check, List<String> outputFileList, Set<ComponentInterfaceDefinition> alreadyGenerated)
	{
    if(alreadyGenerated.contains(componentInterfaceDefinition)) { return; }
    // Generation for extended interfaces must be done before generation for the interface itself
    ComponentInterfaceDefinition[] extendedInterfaces = componentInterfaceDefinition.getExtendedInterfaces();
    for(int i=0; i<extendedInterfaces.length; i++)
    {
      doPersistentGenerationForComponentInterfaceDefinitionRecursively(extendedInterfaces[i], check, outputFileList, alreadyGenerated);
    }
		if (TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("Generating runtime repository for component interface = "+componentInterfaceDefinition.getQualifiedName());
		}
		printMessage(4, "Generating runtime repository for component interface = "+componentInterfaceDefinition.getQualifiedName());
		alreadyGenerated.add(componentInterfaceDefinition);
		String lOutputFileName = doPersistentGenerationForComponentInterfaceDefinitionRuntimeRepository(componentInterfaceDefinition, false);
		if(lOutputFileName!=null && lOutputFileName.length() > 0) 
		{
			outputFileList.add(lOutputFileName);
		}
  }

  /**
   * Visits the main and the local configuration of each component usage configuration before the
   * configuration itself, and marks it first to stop cycles. Only a MainComponentConfig writes a
   * runtime repository file. Local configurations are visited only to reach their nested
   * configurations.
   */
  private void doPersistentGenerationForComponentConfigurationRecursivly(ComponentConfiguration compConfig, boolean check, List<String> outputFileList, Set<ComponentConfiguration> alreadyGenerated)
  {
    if(alreadyGenerated.contains(compConfig)) { return; }
    alreadyGenerated.add(compConfig);
  	// Generation for the configurations of used components must be done before the generation
  	// for this configuration itself
  	for(int i=0; i<compConfig.getCompUsgConfigurations().length; i++)
  	{
    	CompUsgConfiguration lComponentUsageConfiguration = compConfig.getCompUsgConfigurations()[i];
    	if(lComponentUsageConfiguration != null)
    	{
    		MainComponentConfig lMainComponentConfiguration = lComponentUsageConfiguration.getMainComponentConfiguration();
    		if(lMainComponentConfiguration != null)
    		{
          doPersistentGenerationForComponentConfigurationRecursivly(lMainComponentConfiguration, check, outputFileList, alreadyGenerated);
        }
    		LocalComponentConfig lLocalComponentConfiguration = lComponentUsageConfiguration.getLocalComponentConfiguration();
    		if(lLocalComponentConfiguration != null)
    		{
          doPersistentGenerationForComponentConfigurationRecursivly(lLocalComponentConfiguration, check, outputFileList, alreadyGenerated);
        }
  		}
  	}
    if (compConfig instanceof MainComponentConfig)
    {
      String lOutputFileName = null;
      lOutputFileName = doPersistentGenerationForComponentConfigurationRuntimeRepository((MainComponentConfig)compConfig, check);
      if(lOutputFileName!=null && lOutputFileName.length() > 0)
      {
        outputFileList.add(lOutputFileName);
      }
    }
  }

	/**
	 * Generates the configuration controller and then the interface controller, each if present,
	 * passing check down to both. The time is printed even when nothing was written.
	 */
	protected final String[] generatePersistentComponentInterfaceDefinition(ComponentInterfaceDefinition componentInterfaceDefinition, boolean check)
	{
		String[] lOutputFileNames = new String[0];
    List<String> lOutputFileList = new ArrayList<String>();
    long lStartingTime = System.currentTimeMillis();
    if(check == true)
    {
      if(checkAndValidate(componentInterfaceDefinition) == false) { return new String[0]; }
    }
    if(componentInterfaceDefinition.hasConfigurationController())
    {
      lOutputFileNames = generatePersistentController(componentInterfaceDefinition.getConfigurationController(), check);
      for(int z=0; z<lOutputFileNames.length; z++)
      {
        lOutputFileList.add(lOutputFileNames[z]);
      }
    }
    
    if(componentInterfaceDefinition.hasInterfaceController())
    {
      lOutputFileNames = generatePersistentController(componentInterfaceDefinition.getInterfaceController(), check);
      for(int z=0; z<lOutputFileNames.length; z++)
      {
        lOutputFileList.add(lOutputFileNames[z]);
      }
    }
    GenerationService.printTime(lStartingTime, "Generating "+componentInterfaceDefinition.getDevelopmentObjectEnum()
        +" "+componentInterfaceDefinition.getQualifiedName(), getEnvironment(), TRACE_LOCATION);
   	lOutputFileNames = new String[lOutputFileList.size()];
   	return lOutputFileList.toArray(lOutputFileNames);
	}

	/**
	 * Errors are printed unconditionally and set the error indicator. Info, warning and category 5
	 * are printed only while logging is on, with 5 using the info prefix. Any other category is
	 * printed without a prefix.
	 */
	public void printMessage(int category, String messageText)
	{
		switch(category)
		{
			case MESSAGE_CATEGORY_INFO:
						if (isLogging())
							System.out.println("[Info]    "+ messageText);
						break;
			case MESSAGE_CATEGORY_ERROR:
						/* always log errors */
						System.out.println("[Error]   "+ messageText);
						setErrorIndicator(true);
						break;
			case MESSAGE_CATEGORY_WARNING:
						if (isLogging())
							System.out.println("[Warning] "+ messageText);
						break;
			case 5:
						if (isLogging())
							System.out.println("[Info]    "+ messageText);
						break;
			default:
						if (isLogging())
							System.out.println(messageText);
						break;
		}				
	}

	/**
	 * Writes both the static flag and the per-instance flag together.
	 */
	protected final void setErrorIndicator(boolean errorIndicator)
	{
		mErrorIndicator = errorIndicator;
		mHasErrors = errorIndicator;
	}

	public final static boolean isErrorIndicator()
	{
		return mErrorIndicator;   
	}
  
  public final boolean hasErrors()
  {
    return mHasErrors;
  }

	protected DependencyService getDependencyService()
	{
		return mDependencyService;  
	}

	private void setDependencyService(DependencyService dependencyService)
	{
		mDependencyService = dependencyService;  
	}

	protected final NamingService getNamingService()
	{
		return mNamingService;  
	}

	private void setNamingService(NamingService namingService)
	{
		mNamingService = namingService;  
	}
  
	/**
	 * Every call replaces the naming and dependency services with new ones for the normalised
	 * path. A null path gives the empty string and services built for it.
	 */
	protected void setTargetPath(String targetPath)
	{
		if(targetPath == null)
		{
			mTargetPath = "";
		}
		else
		{
			mTargetPath = NamingService.getNormalizedFileName(targetPath); 
		}
		setNamingService(new NamingService(getTargetPath()));
		setDependencyService(new DependencyService(getTargetPath()));
	}

	protected String getTargetPath()
	{
		return mTargetPath;  
	}

  /**
   * Every initial context gets the current naming and dependency services plus a new
   * GenericNamingService for the same target path. Units whose context is built from an empty map
   * do not get these.
   */
  private Map<String, Object> getInitialGenerationContext()
	{
    Map<String, Object> lGenerationContext = new HashMap<String, Object>();
    lGenerationContext.put("namingService", getNamingService());
    lGenerationContext.put(CONTEXT_ID_NAMING_SERVICE_CMI, new GenericNamingService(getCmiGenerationManager(), getTargetPath()));
    lGenerationContext.put("dependencyService", getDependencyService());
		return lGenerationContext;
  }

	/**
	 * External objects are never generated. A true answer from the base class for the output file
	 * forces generation. Otherwise the subclass decides for the object itself.
	 */
	protected final boolean isGeneration(DevelopmentObject devObject, String outputFilePath)
	{
    if(devObject.getMDO().isExternal()) { return false; }
		if(super.isGeneration(outputFilePath) == true)
		{
			return true;
		}
		return isGeneration(devObject);
	}
	
  protected abstract boolean isGeneration(DevelopmentObject devObject);

	/**
	 * A view controller also qualifies when the viewset recorded for its view qualifies. This is
	 * why the viewset transfer must run before controllers are generated.
	 */
	private boolean isGenerationForController(Controller controller, String outputFile)
	{ 
		if(isGeneration(controller, outputFile) == true)
		{ 
			return true; 
		}
		if(controller.hasView() && getViewToViewset().containsKey(controller.getView()))
		{
			return isGeneration((DevelopmentObject)getViewToViewset().get(controller.getView()));
		}
		return false;
	}

  /**
   * Returns the cached result if there is one. Otherwise it calls validate on the object and
   * caches the result. Only a ValidationException stays without a printed stack trace. The error
   * names the simple class name, so "com.x.View" is shown as "View".
   */
  private boolean validate(DevelopmentObject devObject)
  {
		if(getValidatedObjectCache().containsKey(devObject.getKey()) == true)
    {
      return getValidatedObjectCache().get(devObject.getKey()).booleanValue();
    }
    try
    {
      printMessage(4, "Validating "+devObject.getKey());
      devObject.validate();
    }
    catch(Exception e)
    {
      if(e instanceof ValidationException == false)
      {
		    printGenerationStackTrace(e);
      }
      String lMetaClassName = devObject.getMetaClass().getName();
      lMetaClassName = lMetaClassName.substring(lMetaClassName.lastIndexOf('.')+1);
      printMessage(MESSAGE_CATEGORY_ERROR, "Metadata constraint of "+lMetaClassName+" "+devObject.getName()+" is violated: "+e.getMessage());
      getValidatedObjectCache().put(devObject.getKey(), Boolean.FALSE);
      return false;
    }
    getValidatedObjectCache().put(devObject.getKey(), Boolean.TRUE);
    return true;
	}

	private Map<DevelopmentObjectKey, Boolean> getValidatedObjectCache()
	{
    return mValidatedObjectCache;
	}
  
  /**
   * Objects without a checker pass and are not cached. Otherwise the check runs with the shared
   * context, its result is shown, and every main object it covered is cached. The object's own
   * entry is then set from the total error count, which overrides what putCheckedMDOsIntoCache
   * stored for it.
   */
  private boolean check(DevelopmentObject devObject)
  {
    if(getCheckedObjectCache().containsKey(devObject.getKey()) == true)
    {
      return getCheckedObjectCache().get(devObject.getKey()).booleanValue();
    }
    IDevelopmentObjectChecker lChecker = CheckerProvider.getChecker(devObject);
    if(lChecker != null)
    {
      printMessage(4, "Checking "+devObject.getKey());

      ICheckContext checkContext = getCheckContext();
      CheckResult lCheckResult = new CheckResult(checkContext);
      lChecker.check(checkContext, devObject, true, lCheckResult);
      showCheckResult(lCheckResult);
      putCheckedMDOsIntoCache(devObject, lCheckResult);
      if(lCheckResult.getErrorCount() > 0)
      {
      	getCheckedObjectCache().put(devObject.getKey(), Boolean.FALSE);
        return false;
      }
      getCheckedObjectCache().put(devObject.getKey(), Boolean.TRUE);
    }
    return true;
  }

	private Map<DevelopmentObjectKey, Boolean> getCheckedObjectCache()
	{
    return mCheckedObjectCache;
	}
  
  /**
   * The base version only raises the error flag when the result has errors. ModelGeneration
   * forwards its results here, so an override also sees model checks.
   */
  protected void showCheckResult(CheckResult checkResult)
  {
    if(checkResult.getErrorCount() > 0)
    {
  	  setErrorIndicator(true);
    }
  }

	protected abstract String getGenerationUnitDisplayName(NamingGenerationUnitFile naming);

  private Map<View, Viewset> getViewToViewset()
  {
    return mViewToViewset;
  }

  /**
   * null is replaced by a new empty map, so getViewToViewset never returns null after cleanup.
   */
  private void setViewToViewset(Map<View, Viewset> viewToViewset)
  {
    if(viewToViewset != null)
    {
      mViewToViewset = viewToViewset;
    }
    else
    {
      mViewToViewset = new HashMap<View, Viewset>();
    }
  }

	/**
	 * Applies NamingServiceBase.getFilePath three times in a row to the output file path. The
	 * result is what runtime repository units receive as sourcePath.
	 */
	private String getSourcePathForRuntimeRepository(String absolutePath)
	{
		String lSourcePath = NamingServiceBase.getFilePath(absolutePath);
		lSourcePath = NamingServiceBase.getFilePath(lSourcePath);
		return NamingServiceBase.getFilePath(lSourcePath);
	}

  /**
   * Failures are reported but not rethrown. In the IDE they go to the trace, elsewhere they go out
   * as an info message, which does not set the error indicator.
   */
  protected final void disableTransientMode(MainDevelopmentObject mainDevObject)
  {
    try
    {
      if(mainDevObject.getMetamodel().isTransientModeEnabled() == true)
      {
        mainDevObject.getMetamodel().disableTransientModeAndDoFastRollback();
      }
    }
    catch(Exception e)
    {
      String message = "Disabling of metamodel transient mode fails ("+e.getClass().getName()+": "+e.getMessage()+")";
      if(getEnvironment() == ENVIRONMENT_ECLIPSE)
      {
        TRACE_LOCATION.errorT(message);
      }
      else
      {
        printMessage(MESSAGE_CATEGORY_INFO, message);
      }
      printGenerationStackTrace(e);
    }
  }

  /**
   * Enabling is skipped when transient mode is already on, so repeated calls in one run are
   * harmless.
   */
  private void enableTransientMode(MainDevelopmentObject mainDevObject)
  {
    if(mainDevObject.getMetamodel().isTransientModeEnabled() == false)
    {
      mainDevObject.getMetamodel().enableTransientMode();
    }
  }

  /**
   * Keeps only paths that exist as files or directories. A null array gives an empty one.
   */
  private String[] checkArchivePaths(String[] archivePaths)
  {
    if(archivePaths == null) { return new String[0]; }
    List<String> lCheckedArchivePathList = new ArrayList<String>();
    for(int i=0; i<archivePaths.length; i++)
    {
      if(new File(archivePaths[i]).exists() == true)
      {
        lCheckedArchivePathList.add(archivePaths[i]);
      }
    }
    String[] lCheckedArchivePaths = new String[lCheckedArchivePathList.size()];
    return lCheckedArchivePathList.toArray(lCheckedArchivePaths);
  }

  /**
   * A path that cannot be opened as a JAR is traced and skipped, so the list may be shorter than
   * the input. The opened files pass to the stream factory.
   */
  private List<JarFile> getArchiveJars(String[] archivePaths)
  {
    if((archivePaths == null) || (archivePaths.length == 0)) { return new ArrayList<JarFile>(); }
    List<JarFile> jarFiles = new ArrayList<JarFile>();
    for(int i=0; i<archivePaths.length; i++)
    {
      try
      {
        JarFile jarFile = new JarFile(archivePaths[i]);
        jarFiles.add(jarFile);
      }
      catch(IOException e)
      {
        TRACE_LOCATION.catching(e);
        TRACE_LOCATION.errorT("Could not get JarFile for "+archivePaths[i]);
      }
    }
    return jarFiles;
  }

	/**
	 * Clears the packages and configuration folders through the base class, then every other
	 * subfolder, and then deletes each top-level entry that is not read-only. File.delete only
	 * removes a directory once it is empty. Without a target path only an error is printed.
	 */
	public void deleteOutputFolderContent()
	{
		if(getTargetPath() == null || getTargetPath().length() == 0) 
    { 
      printMessage(MESSAGE_CATEGORY_ERROR, "Generation output folder is not set");
      return; 
    }
    super.deleteOutputFolderContent(getTargetPath()+'/'+"packages");
    super.deleteOutputFolderContent(getTargetPath()+'/'+"configuration");
		File lTargetPathFile = new File(getTargetPath());
		File[] lFileList = lTargetPathFile.listFiles();
		if(lFileList != null)
		{
			for(int i=0; i<lFileList.length; i++)
			{
				if(lFileList[i].isDirectory() == true)
				{
          if(lFileList[i].getName().equals("packages") == true) { continue; }
          if(lFileList[i].getName().equals("configuration") == true) { continue; }
					super.deleteOutputFolderContent(lFileList[i].getAbsolutePath());
				}
				if(GenerationBase.isOutputFileReadOnly(lFileList[i].getAbsolutePath()) == false)
				{
					// only delete the file when it is not read only
					lFileList[i].delete();
				}
			}
		}
	}

  /**
   * After cleanup the naming and dependency services are null and the check context is released.
   * setTargetPath must run again before the next generation.
   */
  protected void cleanup()
  {
    super.cleanup();
    setNamingService(null);
    setDependencyService(null);
		getValidatedObjectCache().clear();
		getCheckedObjectCache().clear();
    setViewToViewset(null);
    clearCheckContext();
  }

  /**
   * Stops at the first object that fails checkAndValidate. Earlier objects keep their cached
   * results.
   */
  private boolean checkPublicPartEntities(Component[] components,
                                          ComponentInterfaceDefinition[] componentInterfaceDefinitions,
                                          MainComponentConfig[] mainComponentConfigs,
                                          MainConfigObject[] mainConfigObjects)
  {
    for(int i=0; i<components.length; i++)
    {
      if(checkAndValidate(components[i]) == false) { return false; }
    }
    for(int i=0; i<componentInterfaceDefinitions.length; i++)
    {
      if(checkAndValidate(componentInterfaceDefinitions[i]) == false) { return false; }
    }
    for(int i=0; i<mainComponentConfigs.length; i++)
    {
      if(checkAndValidate(mainComponentConfigs[i]) == false) { return false; }
    }
    for(int i=0; i<mainConfigObjects.length; i++)
    {
      if(checkAndValidate(mainConfigObjects[i]) == false) { return false; }
    }
    return true;
  }

  
	/** puts the given MDOs into a map where they are accessible by their qualified name
	 * @param MDOs MDO array to put in the map
	 * @return the resulting map
	 */
	private Map putMDOsIntoMap(MainDevelopmentObject[] MDOs)
  {
  	// Duplicate qualified names keep the last object of the array.
  	Map<String, MainDevelopmentObject> lMDOMap = new HashMap<String, MainDevelopmentObject>();
  	for(int i=0; i<MDOs.length; i++)
  	{
  		lMDOMap.put(MDOs[i].getQualifiedName(), MDOs[i]);
  	}
  	return lMDOMap;
  }

  /**
   * Adds a reference for each runtime component with a non-empty name and one of the four runtime
   * types application, library, service or interface. Entries of any other type are ignored.
   * Returns the project version stated in the file.
   */
  private int addReferencesFromDCDependencyInfo(DCDependencyInfo dcDependencyInfo, Set<DCReference> dcReferences)
  {
    int projectVersion = 0;
    if (dcDependencyInfo == null) {
      return projectVersion;
    }

    long lStartingTime = System.currentTimeMillis();

    printMessage(4, "Adding references from DCDependencyInfo.xml ...");
    projectVersion = dcDependencyInfo.getProjectVersion();
    printMessage(MESSAGE_CATEGORY_INFO, "projectVersion = "+projectVersion);

    DevelopmentComponent[] developmentComponents = dcDependencyInfo.getDevelopmentComponents();
    printMessage(4, "... number of referenced DCs = "+developmentComponents.length);

    for (int i = 0; i < developmentComponents.length; i++) {
      if (developmentComponents[i].isAtRunTime()) {
        if (developmentComponents[i].getName().length() == 0) {
          continue;
        }
        printMessage(4, "       " + developmentComponents[i].getVendor() + " " +
            developmentComponents[i].getName() + developmentComponents[i].getRuntimeType() + ")");

        if (developmentComponents[i].getRuntimeType().equals("application")) {
          dcReferences.add(new DCReference(developmentComponents[i].getVendor(),
              developmentComponents[i].getName(), "application"));
        }
        else if (developmentComponents[i].getRuntimeType().equals("library")) {
          dcReferences.add(new DCReference(developmentComponents[i].getVendor(),
              developmentComponents[i].getName(), "library"));
        }
        else if (developmentComponents[i].getRuntimeType().equals("service")) {
          dcReferences.add(new DCReference(developmentComponents[i].getVendor(),
              developmentComponents[i].getName(), "service"));
        }
        else if (developmentComponents[i].getRuntimeType().equals("interface")) {
          dcReferences.add(new DCReference(developmentComponents[i].getVendor(),
              developmentComponents[i].getName(), "interface"));
        }
      }
    }

    GenerationService.printTime(lStartingTime, "Adding references from DCDependencyInfo.xml", getEnvironment(), TRACE_LOCATION);
    return projectVersion;
  }

  /**
   * An empty map returns version 0 and adds nothing. A missing version key also gives 0. The
   * references value must be a Set of DCReference, because it is added without conversion.
   */
  private int addReferencesFromDcdefInfo(Map dcdefInfo, Set<DCReference> dcReferences)
  {
    int projectVersion = 0;
    if (dcdefInfo.isEmpty()) {
      return projectVersion;
    }

    Integer version = (Integer)dcdefInfo.get(Generation.DCDEF_PROJECT_VERSION);
    if (version != null) {
      projectVersion = Integer.valueOf(version).intValue();
    }

    Set references = (Set)dcdefInfo.get(Generation.DCDEF_DC_REFERENCES);
    if (references != null) {
      dcReferences.addAll(references);
    }

    return projectVersion;
  }
  
  /**
   * A path is marked as seen on the first object that carries it, whether or not that object
   * produces a reference. Only external objects from archives that are not content archives
   * produce one. With checkWebDynproArchive, the archive must also be a Web Dynpro archive. The
   * reference type is library for "LibrariesReference" deploy files and application for all
   * others.
   */
  private void addReferencesFromArchives(MainDevelopmentObject[] mainDevObjects, Set<DCReference> dcReferences,
                                         Set<String> archivePaths, boolean checkWebDynproArchive)
	{
    for(int i=0; i < mainDevObjects.length; i++)
    {
      if(archivePaths.contains(mainDevObjects[i].getArchivePath()) == false)
      {
        archivePaths.add(mainDevObjects[i].getArchivePath());
        if(   (mainDevObjects[i].isExternal())
           && ((!checkWebDynproArchive) || (com.sap.ide.mmservices.generation.dc.DevComponentService.originatesInWebDynproArchive(mainDevObjects[i])))
           && (!com.sap.ide.mmservices.generation.dc.DevComponentService.originatesInContentArchive(mainDevObjects[i]))
          )
        {
          String archivePath = mainDevObjects[i].getArchivePath();
          String refType = DevComponentService.getPublicPartDeployFileRefType(archivePath);
          String dcName = DevComponentService.getDevelopmentComponentName(archivePath);
          String vendor = DevComponentService.getVendor(archivePath);
          // A missing vendor falls back to the default vendor. A missing component name only
          // produces a warning and no reference.
          if((vendor == null) || (vendor.length() == 0))
          {
            vendor = "sap.com";
          }
          
          if(dcName.length() == 0)
          {
              printMessage(MESSAGE_CATEGORY_WARNING, "Could not get DC name for "+ archivePath);
          }
          else if(refType.equals("LibrariesReference"))
          {
            dcReferences.add(new DCReference(vendor, dcName, "library"));
          }
          else
          {
            dcReferences.add(new DCReference(vendor, dcName, "application"));
          }
        }
      }
    }
  }

  /**
   * Adds the fixed references from the defaults file. The API sharing reference is left out when
   * building the API component itself. The JARM library is added only for project version 0 or
   * below, so version 2 omits it. All fixed service references are added.
   */
  private void addFixedRtReferences(Set<DCReference> dcReferences, String dcName, int projectVersion)
  {

    String[] reference = new String[2];

    FixedRtReferencesResolver lFixedRtReferences = FixedRtReferencesResolver.newInstance();
    if(lFixedRtReferences == null)
    {
      printMessage(MESSAGE_CATEGORY_ERROR, "Could not load predefined runtime references");
      return;
    }
    
    // Fixed sharing references defined in the defaults
    String[] fixedSharingReferences = lFixedRtReferences.getFixedSharingReferences();
    for(int i=0; i<fixedSharingReferences.length; i++)
    {
      if (!fixedSharingReferences[i].equals(REFERENCE_WD_API) || !dcName.equals(DC_NAME_WD_API)) {
        reference = splitFixedRtReference(fixedSharingReferences[i]);
        dcReferences.add(new DCReference(reference[0], reference[1], "application"));
      }
    }

    // Fixed library references defined in the defaults
    String[] fixedLibraryReferences = lFixedRtReferences.getFixedLibrariesReferences();
    for(int i=0; i<fixedLibraryReferences.length; i++)
    {
      if (!fixedLibraryReferences[i].equals(REFERENCE_JARM)
          || projectVersion <= 0)
      {
        reference = splitFixedRtReference(fixedLibraryReferences[i]);
        dcReferences.add(new DCReference(reference[0], reference[1], "library"));
      }
    }

    // Fixed service references defined in the defaults
    String[] fixedServiceReferences = lFixedRtReferences.getFixedServiceReferences();
    for(int i=0; i<fixedServiceReferences.length; i++)
    {
      reference = splitFixedRtReference(fixedServiceReferences[i]);
      dcReferences.add(new DCReference(reference[0], reference[1], "service"));
    }

    if (dcName.equals(DC_NAME_WD_API))
    {
      // the tc/wd/api DC itself references the service tc/wd/webdynpro
      dcReferences.add(new DCReference("sap.com", "tc/wd/webdynpro", "service"));
    }
  }

  /**
   * Maps the four reference lists of the project properties to application, library, service and
   * interface references, splitting each name with splitProjectPropertiesReference.
   */
  private void addReferencesFromProjectProperties(ProjectProperties projectProperties, Set<DCReference> dcReferences)
  {
    if(projectProperties == null) { return; }
    printMessage(4, "Adding references from ProjectProperties...");
    
    String[] reference = new String[2];
    

    // Sharing references defined in the ProjectProperties
    LibraryReference[] references = projectProperties.getSharingReferences();
    for(int i=0; i<references.length; i++)
    {
      reference = splitProjectPropertiesReference(references[i].getLibraryName());
      dcReferences.add(new DCReference(reference[0], reference[1], "application"));
      printMessage(4, "      sharing reference "+references[i].getLibraryName()+" added");
    }

    // Library references defined in the ProjectProperties
    references = projectProperties.getLibraryReferences();
    for(int i=0; i<references.length; i++)
    {
      reference = splitProjectPropertiesReference(references[i].getLibraryName());
      dcReferences.add(new DCReference(reference[0], reference[1], "library"));
      printMessage(4, "      library reference "+references[i].getLibraryName()+" added");
    }

    // Service references defined in the ProjectProperties
    references = projectProperties.getServiceReferences();
    for(int i=0; i<references.length; i++)
    {
      reference = splitProjectPropertiesReference(references[i].getLibraryName());
      dcReferences.add(new DCReference(reference[0], reference[1], "service"));
      printMessage(4, "      service reference "+references[i].getLibraryName()+" added");
    }

    // Interface references defined in the ProjectProperties
    references = projectProperties.getInterfaceReferences();
    for(int i=0; i<references.length; i++)
    {
      reference = splitProjectPropertiesReference(references[i].getLibraryName());
      dcReferences.add(new DCReference(reference[0], reference[1], "interface"));
      printMessage(4, "      interface reference "+references[i].getLibraryName()+" added");
    }
  }
  
  /**
   * A checked main object is cached as failed only when an error entry names that object itself.
   * Errors on its child objects leave it cached as passed.
   */
  private void putCheckedMDOsIntoCache(DevelopmentObject devObject, CheckResult checkResult)
  {
    Set<DevelopmentObject> errorDOs = new HashSet<DevelopmentObject>();
    CheckResultEntry[] checkEntries = checkResult.getEntries();
    for(int i=0; i<checkEntries.length; i++)
    {
      CheckResultEntry checkResultEntry = checkEntries[i];
      // kind 0 marks an error entry
      if (checkResultEntry.getKind() == 0) {
        errorDOs.add(checkResultEntry.getDevelopmentObject());
      }
    }
    
    MainDevelopmentObject[] checkedMDOs = checkResult.getCheckedMDOs();
    for(int i=0; i<checkedMDOs.length; i++)
    {
      MainDevelopmentObject mainDevObject = checkedMDOs[i];
      if(mainDevObject != null)
      {
        if (errorDOs.contains(mainDevObject)) {
          getCheckedObjectCache().put(mainDevObject.getKey(), Boolean.FALSE);
        }
        else {
          getCheckedObjectCache().put(mainDevObject.getKey(), Boolean.TRUE);
        }
      }
    }
  }
  
  /**
   * Validation runs only after the check passes, so a failed check never validates the object.
   */
  private boolean checkAndValidate(DevelopmentObject devObject)
	{
    if(check(devObject) == false) { return false; }
    if(validate(devObject) == false) { return false; }
		return true;
	}
	
	/**
	 * Stops at the first failing object.
	 */
	protected boolean checkAndValidateDevObjects(DevelopmentObject[] devObjects)
	{
		for(int i=0; i<devObjects.length; i++)
    {
			if(checkAndValidate(devObjects[i]) == false) { return false; }
		}
		return true;
	}

  /**
   * Runs the five generation steps in a fixed order and writes the S2X mapping only in the IDE
   * with generateS2X. The S2X file list is written in every environment.
   */
  protected void generateMDOsForArchive(ComponentInterfaceDefinition[] componentInterfaceDefinitions,
                                         Component[] components,
                                         MainConfigObject[] configObjects, MainComponentConfig[] compConfigs,
                                         Application[] applications, String[] languages, String archiveName, String metadataPath, boolean generateS2X, List<String> outputFileList)
  {
  	//Init generator state with NULL and create new S2XMappingProperties object
  	mGeneratorState = null;
  	// Resource methods collect mapping entries into these properties during the steps below. The
  	// properties are cleared again after use, so entries never carry over between runs.
  	mS2XMappingProperties = new Properties();
  	 
    generateComponentInterfaceDefinitionsForArchive(componentInterfaceDefinitions, outputFileList);
    generateComponentsForArchive(components, languages, generateS2X, outputFileList);
    generateConfigurationObjectsForArchive(configObjects, languages, generateS2X, outputFileList);
    generateComponentConfigurationsForArchive(compConfigs, outputFileList);
    generateApplicationsForArchive(applications, languages, generateS2X, outputFileList);
    
    //Generate the s2x mapping file and clear the s2x mapping properties.
    if(getEnvironment() == ENVIRONMENT_ECLIPSE)
    {
      if (generateS2X)
      {
        generateS2XMapping(mS2XMappingProperties, outputFileList);
      }
    }
    // Cleared even when no mapping file was written, so the next run starts empty.
    mS2XMappingProperties.clear();
    
    //Generate the list of s2x / t2x files used within a webdynpro archive
    generateS2XFileList(metadataPath, getMDOList(componentInterfaceDefinitions, components, configObjects, compConfigs, applications), outputFileList);
    // The stream factory is created lazily by the first runtime repository unit and keeps the
    // metamodel's archive JARs open. They are closed here, once per archive run, and not after
    // each unit. The factory is then dropped, so the next run creates a new one.
    if(mGenerationStreamFactory != null){
    	mGenerationStreamFactory.closeJarFiles();
    	mGenerationStreamFactory = null;
    }
    mGeneratorState = null;
  }
  
  private void generateComponentInterfaceDefinitionsForArchive(ComponentInterfaceDefinition[] componentInterfaceDefinitions, List<String> outputFileList)
  {
    long lStartingTime = System.currentTimeMillis();
    // One set for the whole run, so an interface that several definitions extend is written once.
    Set<ComponentInterfaceDefinition> lAlreadyGenerated = new HashSet<ComponentInterfaceDefinition>();
    for(int i=0; i<componentInterfaceDefinitions.length; i++)
    {
      doPersistentGenerationForComponentInterfaceDefinitionRecursively(componentInterfaceDefinitions[i], false, outputFileList, lAlreadyGenerated);
    }
    if(componentInterfaceDefinitions.length > 0)
    {
      GenerationService.printTime(lStartingTime, "Generating ComponentInterfaceDefinitions RR for archive", getEnvironment(), TRACE_LOCATION);
    }
  }
  
  private void generateComponentsForArchive(Component[] components, String[] languages, boolean generateS2X, List<String> outputFileList)
  {
    long lStartingTime = System.currentTimeMillis();
    // One set for the whole run, so a component used by several others is generated once.
    Set<Component> lAlreadyGenerated = new HashSet<Component>();
    for(int i=0; i<components.length; i++)
    {
      doPersistentGenerationForComponentRecursively(components[i], languages, generateS2X, false, outputFileList, lAlreadyGenerated);
    }
    if(components.length > 0)
    {
      GenerationService.printTime(lStartingTime, "Generating Components for archive", getEnvironment(), TRACE_LOCATION);
    }
  }
  
  private void generateComponentConfigurationsForArchive(MainComponentConfig[] compConfigs, List<String> outputFileList)
  {
    long lStartingTime = System.currentTimeMillis();
    // One set for the whole run, shared by main and local configurations.
    Set<ComponentConfiguration> lAlreadyGenerated = new HashSet<ComponentConfiguration>();
    for(int i=0; i<compConfigs.length; i++)
    {
      doPersistentGenerationForComponentConfigurationRecursivly(compConfigs[i], false, outputFileList, lAlreadyGenerated);
    }
    if(compConfigs.length > 0)
    {
      GenerationService.printTime(lStartingTime, "Generating component configurations for archive", getEnvironment(), TRACE_LOCATION);
    }
  }
  
  private void generateApplicationsForArchive(Application[] applications, String[] languages, boolean generateS2X, List<String> outputFileList)
  {
    String lOutputFileName = null;

    // Each application gets its runtime repository file followed by its resources and S2X files.
    for(int i=0; i<applications.length; i++)
    {
      lOutputFileName = doPersistentGenerationForApplicationRuntimeRepository(applications[i], false);
      if(lOutputFileName!=null && lOutputFileName.length() > 0)
      {
        outputFileList.add(lOutputFileName);
      }
      doPersistentGenerationForMainDevObjectResourcesRuntimeRepository(applications[i], languages, generateS2X, false, outputFileList);
    }
  }

	private void generateS2XMapping(Properties s2xMapping, List<String> outputFileList)
	{
    String outputFileName = doPersistentGenerationForTextArchiveS2XMapping(s2xMapping);
    // Only a non-empty path is recorded.
    if(outputFileName != null && outputFileName.length() > 0)
    {
      outputFileList.add(outputFileName);
    }
	}

  /**
   * Writes the mapping properties to the text archive mapping file under the target path. The
   * context holds only the properties.
   */
  private String doPersistentGenerationForTextArchiveS2XMapping(Properties s2xMapping)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveS2XMappingNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    generationContext.put("s2xMapping", s2xMapping);
    if(doPersistentGeneration("textArchiveS2XMapping", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

  // Generates the RR of the configuration objects for an archive in a first and a second pass
  private void generateConfigurationObjectsForArchive(MainConfigObject[] configObjects, String[] languages, boolean generateS2X, List<String> outputFileList)
  {
    String lOutputFileName = null;
    long lStartingTime = System.currentTimeMillis();
    // The first pass writes each object's runtime repository file and resources. The second pass
    // runs the unit again for every object with the second-pass key, once all first-pass files
    // exist. Second-pass paths are not added to the output list, but a failure still clears
    // status.
    for(int i=0; i<configObjects.length; i++)
    {
      lOutputFileName = doPersistentGenerationForConfigurationObjectRuntimeRepository(configObjects[i], false, true);
      if(lOutputFileName!=null && lOutputFileName.length() > 0)
      {
        outputFileList.add(lOutputFileName);
      }
      doPersistentGenerationForMainDevObjectResourcesRuntimeRepository(configObjects[i], languages, generateS2X, false, outputFileList);
    }
    for(int i=0; i<configObjects.length; i++)
    {
      lOutputFileName = doPersistentGenerationForConfigurationObjectRuntimeRepository(configObjects[i], false, false);
    }
    if(configObjects.length > 0)
    {
      GenerationService.printTime(lStartingTime, "Generating configuration objects for archive", getEnvironment(), TRACE_LOCATION);
    }
  }
	
  /**
   * Prints the elapsed milliseconds only while logging is on.
   */
  public void printTime(long startingTime, String text)
	{
		long endingTime = System.currentTimeMillis();
		if (isLogging())
      System.out.println("[Info]    " + text+": "+(endingTime-startingTime)+" ms");
	}

  private ICheckContext getCheckContext()
  {
    return mCheckContext;
  }

  private void setCheckContext(ICheckContext checkContext)
  {
    mCheckContext = checkContext;
  }

  /**
   * The build-tool environment marks the context as a component build. Public parts come from the
   * metadata path, and the two result filters are attached before the context is stored.
   */
  private void createCheckContext()
  {
  	CheckContext checkContext = new CheckContext();
	if (getEnvironment() == ENVIRONMENT_ANT) {
		checkContext.setDCBuild(true);
	} else { 
		checkContext.setDCBuild(false);
	}
	checkContext.setPublicParts(getPublicPartsForCheckContext());
	Collection<ICheckResultFilter> filters = createCheckResultFilters();
	for (ICheckResultFilter lFilter : filters) {
		checkContext.addCheckResultFilter(lFilter);
	}
	setCheckContext(checkContext);
  }

  /**
   * Two filters are returned: one that drops results marked as ignored and one for view
   * accessibility checks.
   */
  private Collection<ICheckResultFilter> createCheckResultFilters() {
    List<ICheckResultFilter> filters = new ArrayList<ICheckResultFilter>(1);
    filters.add(new IgnoreCheckResultFilter());
    filters.add(new AccCheckResultFilter());
    return filters;
}

  protected final Collection<ICheckResultFilter> getCheckResultFilters() {
    return getCheckContext().getCheckResultFilters();
}

  /**
   * After this getCheckContext returns null, and nothing in the shown code rebuilds it.
   */
  private void clearCheckContext()
  {
    if(getCheckContext() != null)
    {
      getCheckContext().cleanup();
      setCheckContext(null);
    }
  }

  public final String getMetadataPath()
  {
    return mMetadataPath;
  }

  /**
   * null is stored as the empty string, so later length tests never fail on null.
   */
  private void setMetadataPath(String metadataPath)
  {
    if(metadataPath == null)
    {
      mMetadataPath = "";
    }
    else
    {
      mMetadataPath = metadataPath;
    }
  }

  /**
   * Returns an empty array without a metadata path, without the file, or when parsing fails, and
   * prints a warning only in the last case.
   */
  private PublicPart[] getPublicPartsForCheckContext()
  {
    PublicPart[] publicParts = new PublicPart[0];
    if(getMetadataPath().length() == 0) { return publicParts; }
    File lFile = new File(getMetadataPath()+'/'+"PublicPartList.xml");
    if(lFile.exists() == false)
    {
      return publicParts;
    }
    try
    {
      PublicParts lPublicParts = new PublicParts(getMetadataPath()+'/'+"PublicPartList.xml");
      publicParts = lPublicParts.parsePublicParts();
    }
    catch(Exception e)
    {
      TRACE_LOCATION.catching(e);
		  printGenerationStackTrace(e);
      printMessage(MESSAGE_CATEGORY_WARNING, "Could not get PublicPart[] for CheckContext: "+e.getMessage());
    }
    return publicParts;
  }

  /**
   * Splits at the first '+': "v+a/b" gives vendor "v" and name "a/b". A name without '+' gets the
   * default vendor. A null or empty name returns an array with two null entries.
   */
  private String[] splitFixedRtReference(String name)
  {
    String[] reference = new String[2];
  
    if ((name == null) || (name.length() == 0)) {
      return reference;
    }
    
    int index = name.indexOf("+");
    if (index != -1) {
      reference[0] = name.substring(0, index);
      reference[1] = name.substring(index + 1, name.length());
    }
    else {
      reference[0] = "sap.com";
      reference[1] = name;
    }
    
    return reference;
  }

  /**
   * Strips a leading "PORTAL:" (7 characters) and then splits at the first '/' only when the part
   * before it is one of the two vendors tested below. "x/y" with unknown "x" keeps the name "x/y"
   * and the default vendor. An empty name gives the default vendor and an empty name.
   */
  private String[] splitProjectPropertiesReference(String name)
  {
    String[] reference = new String[2];
    reference[0] = "sap.com";
    reference[1] = "";
    
    if (name == null || name.length() == 0) {
      return reference;
    }
    if (name.startsWith("PORTAL:")) {
      name = name.substring(7, name.length());
    }
    reference[1] = name;
    int index = name.indexOf("/");

    if (index != -1) {
      String provider = name.substring(0, index);
      if (provider.equals("sap.com")) {
        reference[1] = name.substring(index + 1, name.length());
      }
      else if (provider.equals("test.sap.com")) {
        reference[0] = "test.sap.com";
        reference[1] = name.substring(index + 1, name.length());
      }
    }

    return reference;
  }
 
	/**
	 * Subclasses can override this to supply another manager for the CMI naming service placed in
	 * every initial context.
	 */
	protected GenerationManagerBase getCmiGenerationManager()
	{
		return GenerationManager.getInstance();
	}
	
	/**
	 * The first call of a run fixes the archive list from this metamodel. Only existing paths that
	 * open as JARs are handed to the factory, together with the target path.
	 */
	private GenerationStreamFactory getGenerationStreamFactory(Metamodel metamodel)
	{
		if(mGenerationStreamFactory == null)
		{
			String[] checkedArchivePaths = checkArchivePaths(metamodel.getArchives());
			ArrayList<JarFile> archiveJarList = new ArrayList<JarFile>();
			archiveJarList.addAll(getArchiveJars(checkedArchivePaths));
			mGenerationStreamFactory = new GenerationStreamFactory(getTargetPath(), archiveJarList);
		}
		return mGenerationStreamFactory;
	}
  
  /**
   * Without a factory it returns an empty list, which
   * doPersistentGenerationForMainDevObjectResourceRuntimeRepository reads as nothing written.
   */
  private List<String> commit()
  {
		if(mGenerationStreamFactory != null)
		{
			return mGenerationStreamFactory.commit();
		}
    return new ArrayList<String>();
  }

	private void rollback()
	{
		if(mGenerationStreamFactory != null)
		{
			mGenerationStreamFactory.rollback();
		}
	}

  /**
   * Generates deployment descriptors and content archives of the specified {@code archiveName} for the text bundle project.
   * @param archiveName
   * @param vendorName
   * @param dcName
   * @return full file names of generated deployment descriptors and content archives, if successfully generated
   * an empty list otherwise.
   */
  public List<String> generateDeploymentDescriptorsForTextArchive(String archiveName, String vendorName, String dcName)
  {
    // Runs five text archive units in a fixed order: manifest, platform manifest, deployment
    // descriptor, content and text unit content. Each unit may skip or fail independently, and
    // only non-empty paths are returned.
    List<String> outputFileList = new ArrayList<String>();
    String outputFileName;
    
    outputFileName = doPersistentGenerationForTextArchiveManifest(vendorName, dcName);
    if(outputFileName != null && outputFileName.length() > 0)
    {
      outputFileList.add(outputFileName);
    }
    outputFileName = doPersistentGenerationForTextArchiveSapManifest(vendorName, dcName);
    if(outputFileName != null && outputFileName.length() > 0)
    {
      outputFileList.add(outputFileName);
    }
    outputFileName = doPersistentGenerationForTextArchiveSdaDd(vendorName, dcName);
    if(outputFileName != null && outputFileName.length() > 0)
    {
      outputFileList.add(outputFileName);
    }
	outputFileName = doPersistentGenerationForTextArchiveContent();
      if(outputFileName != null && outputFileName.length() > 0)
      {
        outputFileList.add(outputFileName);
      }
    outputFileName = doPersistentGenerationForTextArchiveTextUnitContent(vendorName, dcName);
    if(outputFileName != null && outputFileName.length() > 0)
    {
      outputFileList.add(outputFileName);
    }
    return outputFileList;
  }
  
  /**
   * Contexts here start from an empty map, so these units receive only the values put in
   * explicitly.
   */
  private String doPersistentGenerationForTextArchiveManifest(String vendorName, String dcName)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveManifestNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    generationContext.put("vendorName", vendorName);
    generationContext.put("dcName", dcName);
    if(doPersistentGeneration("textArchiveManifest", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }
  
  private String doPersistentGenerationForTextArchiveSapManifest(String vendorName, String dcName)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveSapManifestNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    generationContext.put("vendorName", vendorName);
    generationContext.put("dcName", dcName);
    if(doPersistentGeneration("textArchiveSapManifest", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

  private String doPersistentGenerationForTextArchiveSdaDd(String vendorName, String dcName)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveSdaDdNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    // This unit gets an empty context.
    if(doPersistentGeneration("textArchiveSdaDd", new HashMap(), naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

  private String doPersistentGenerationForTextArchiveContent()
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveContentNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    // The content unit receives a fixed text unit id.
    generationContext.put("textUnit", "TU_1");
    if(doPersistentGeneration("textArchiveContent", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

  private String doPersistentGenerationForTextArchiveTextUnitContent(String vendorName, String dcName)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveTextUnitContentNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    generationContext.put("vendorName", vendorName);
    generationContext.put("dcName", dcName);
    if(doPersistentGeneration("textArchiveTextUnitContent", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

  /**
   * Same file and unit as the Properties variant, but fed with vendor and component name instead
   * of mapping properties.
   */
  private String doPersistentGenerationForTextArchiveS2XMapping(String vendorName, String dcName)
  {
    NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveS2XMappingNaming(getTargetPath());
    if(isGeneration(naming.getAbsoluteFilePath()) == false) { return null; }
    Map<String, Object> generationContext = new HashMap<String, Object>();
    generationContext.put("vendorName", vendorName);
    generationContext.put("dcName", dcName);
    if(doPersistentGeneration("textArchiveS2XMapping", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)) == true)
    {
      return naming.getAbsoluteFilePath();
    }
    return null;
  }

	/**
	 * Produces two families of files for each language: component resources and runtime repository
	 * resources, each optionally followed by S2X. Languages are tracked per family, and each
	 * family adds its own mapping entry only when its neutral S2X file was written. Files go
	 * straight into outputFileList. Unlike the application variant, empty language entries are not
	 * skipped.
	 */
	private List<String> doPersistentGenerationForComponentResources(Component component, String[] languages, boolean generateS2X, boolean check, List<String> outputFileList)
	{
		List<String> outputFiles = new ArrayList<String>();
	    String lOutputFileName = "";
	    // the following variables are to record the languages per s2x-file per component / runtime repository to create the s2x-mapping file per dc
	    StringBuffer s2xLanguagesComponent = new StringBuffer();
	    StringBuffer s2xLanguagesRuntimeRepository = new StringBuffer();
	    
	    
	    String s2xFileNameComponent = null;
	    String s2xFileNameRuntimeRepository = null;
	    
	    // The default resource comes first, and its neutral S2X file sets the mapping name for the
	    // component family.
	    lOutputFileName = doPersistentGenerationForComponentDefaultResource(component,false);
	    if(lOutputFileName!=null&&lOutputFileName.length() > 0)
	    {
	    	outputFileList.add(lOutputFileName);
	    	if(generateS2X)
	    	{
	    		lOutputFileName = doPersistentGenerationForComponentS2X(component, "", "", false);
	    		if(lOutputFileName!=null&&lOutputFileName.length() > 0)
	    		{
	    			outputFileList.add(lOutputFileName);
	    			s2xFileNameComponent = getNamingService().getComponentS2XFileNameForS2XMappingList(component);
	    			TextArchiveService.appendS2XLanguage(s2xLanguagesComponent, "");
	    		}
	    	}	    	
	    }	    	
	    // The neutral runtime repository resource sets the mapping name for the runtime repository
	    // family.
	    lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(component, "", "", generateS2X, false);
	    if(lOutputFileName!=null && lOutputFileName.length() > 0)
	    {
	    	outputFileList.add(lOutputFileName);
	    	if(generateS2X)
	    	{
	    		lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(component, "", "", false);
	    		if(lOutputFileName!=null&&lOutputFileName.length() > 0)
	    		{
	    			outputFileList.add(lOutputFileName);
	    			s2xFileNameRuntimeRepository = getNamingService().getMainDevObjectS2XRuntimeRepositoryFileNameForS2XMappingList(component);
	    			TextArchiveService.appendS2XLanguage(s2xLanguagesRuntimeRepository, "");
	    		}
	    	}
	    }
	    // An empty array means the caller gave no languages, so the languages available on the
	    // component and its children are used.
	    if(languages.length == 0)
	    {
	      languages = GenerationService.evaluateAvailableLanguagesDeeply((MainDevelopmentObject)component); 
	    }
	    String projectLanguage = component.getMetamodel().getLanguage();
	    boolean containsProjectLanguage = false;
	    for(int i = 0; i < languages.length; i++)
	    {
	      if (languages[i].equals(projectLanguage))
	      {
	        containsProjectLanguage = true;
	      }
	      lOutputFileName = doPersistentGenerationForComponentResource(component, languages[i], languages[i], false);
	      if(lOutputFileName!=null&&lOutputFileName.length() > 0)
	      {
	        outputFileList.add(lOutputFileName);
	        if(generateS2X)
	        {
	          lOutputFileName = doPersistentGenerationForComponentS2X(component, languages[i], languages[i], false);
	          if(lOutputFileName!=null&&lOutputFileName.length() > 0)
	          {
	            outputFileList.add(lOutputFileName);
				TextArchiveService.appendS2XLanguage(s2xLanguagesComponent, languages[i]);
	          }
	        }
	      }
	      lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(component, languages[i], languages[i], generateS2X, false);
	      if(lOutputFileName!=null && lOutputFileName.length() > 0)
	      {
	        outputFileList.add(lOutputFileName);
	        if(generateS2X)
	        {
	          lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(component, languages[i], languages[i], false);
	          if(lOutputFileName!=null && lOutputFileName.length() > 0)
	          {
	            outputFileList.add(lOutputFileName);
				TextArchiveService.appendS2XLanguage(s2xLanguagesRuntimeRepository, languages[i]);
	          }
	        }
	      }
	    }
	    // When the project language was not listed, both families get a resource named for it with
	    // empty content language.
	    if (!containsProjectLanguage)
	    {
	      lOutputFileName = doPersistentGenerationForComponentResource(component, "", projectLanguage, false);
	      if(lOutputFileName!=null && lOutputFileName.length() > 0)
	      {
	        outputFileList.add(lOutputFileName);
	        if(generateS2X)
	        {
	          lOutputFileName = doPersistentGenerationForComponentS2X(component, "", projectLanguage, false);
	          if(lOutputFileName!=null && lOutputFileName.length() > 0)
	          {
	            outputFileList.add(lOutputFileName);
				TextArchiveService.appendS2XLanguage(s2xLanguagesComponent, projectLanguage);
	          }
	        }
	      }
	      lOutputFileName = doPersistentGenerationForMainDevObjectResourceRuntimeRepository(component, "", projectLanguage, generateS2X, false);
	      if(lOutputFileName!=null && lOutputFileName.length() > 0)
	      {
	        outputFileList.add(lOutputFileName);
	        if(generateS2X)
	        {
	          lOutputFileName = doPersistentGenerationForMainDevObjectS2XRuntimeRepository(component, "", projectLanguage, false);
	          if(lOutputFileName!=null && lOutputFileName.length() > 0)
	          {
	            outputFileList.add(lOutputFileName);
				TextArchiveService.appendS2XLanguage(s2xLanguagesRuntimeRepository, projectLanguage);
	          }
	        }
	      }
	    }
	    //Add to the s2x archive mapping properties if a filename was created and the generateS2X flag is set 
	    if (s2xFileNameComponent != null && generateS2X) 
	    {
	    	TextArchiveService.addS2XMappingProperty(mS2XMappingProperties, s2xFileNameComponent, s2xLanguagesComponent.toString());
	    }
	    if (s2xFileNameRuntimeRepository != null && generateS2X)
	    {
	    	TextArchiveService.addS2XMappingProperty(mS2XMappingProperties, s2xFileNameRuntimeRepository, s2xLanguagesRuntimeRepository.toString());
	    }
	    // Callers add this list to their own.
	    return outputFiles;
	}
	
    /** Checks whether the given references already contain the sharing reference to the Web Dynpro API.
     * @param dcReferences - the collected DC references of the archive
     */
    private boolean containsReferenceToWebDynproAPI(Set<DCReference> dcReferences) {
      // Relies on DCReference equality with the default vendor, the API name and the application
      // type.
      DCReference dcReference = new DCReference("sap.com", DC_NAME_WD_API, "application");
      if (dcReferences.contains(dcReference)) {
          return true;
      }
      return false;
    }

	/**
	 * The S2X file names of all given objects and their children are merged in a set, so a name
	 * reached twice appears once. Timing is printed only when the file was written.
	 */
	private void generateS2XFileList(String metadataPath, List<MainDevelopmentObject> mainDevObjects, List<String> outputFileList)
	{
		Set<String> s2xFileNames = new HashSet<String>();
		long startingTime = System.currentTimeMillis();
		Iterator iter = mainDevObjects.iterator();
		while (iter.hasNext()) {
			s2xFileNames.addAll(GenerationService.getAvailableS2XFileNamesDeeply((MainDevelopmentObject)iter.next()));
		}
		String outputFileName = doPersistentGenerationForS2XFileList(metadataPath, s2xFileNames);
		if (outputFileName != null && outputFileName.length() > 0) {
			outputFileList.add(outputFileName);
			GenerationService.printTime(startingTime, "Generating S2XFileList for WebDynpro", 
					getEnvironment(), TRACE_LOCATION);
		}
	}
	
	/**
	 * Requires a metadata path because the list file is named below it. Without one, null is
	 * returned.
	 */
	private String doPersistentGenerationForS2XFileList(String metadataPath, Set<String> s2xFileNames)
	{
		if (metadataPath.length() == 0)
		{
			return null;
		}
		NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getS2XFileListNaming(metadataPath);
		if (isGeneration(naming.getAbsoluteFilePath()) == false) {
			return null;
		}
		Map<String, Object> generationContext = new HashMap<String, Object>();
		generationContext.put("s2xFileNames", s2xFileNames);
		if (doPersistentGeneration("textArchiveS2XFileList", generationContext, naming.getAbsoluteFilePath(), 
                                   getGenerationUnitDisplayName(naming)) == true) {
			return naming.getAbsoluteFilePath();
		}
		return null;
	}
	
	/**
	 * Keeps the same kind order as generateMDOsForArchive.
	 */
	private List<MainDevelopmentObject> getMDOList(ComponentInterfaceDefinition[] componentInterfaceDefinitions,
			Component[] components, MainConfigObject[] configObjects, MainComponentConfig[] compConfigs,
			Application[] applications)
	{
		List<MainDevelopmentObject> mdoList = new ArrayList<MainDevelopmentObject>();
		mdoList.addAll(Arrays.asList(componentInterfaceDefinitions));
		mdoList.addAll(Arrays.asList(components));
		mdoList.addAll(Arrays.asList(configObjects));
		mdoList.addAll(Arrays.asList(compConfigs));
		mdoList.addAll(Arrays.asList(applications));
		return mdoList;
	}

	/**
	 * Dependency info takes priority and dcdefInfo is the fallback. The trimmed value is parsed as
	 * a float: "1.0" and "2" give true, "0.9" gives false, and unparsable text gives false.
	 */
	private boolean isProjectJsfEnabled(DCDependencyInfo dcDependencyInfo, Map dcdefInfo)
	{
		String wdFacesVersion = null;
	    if (dcDependencyInfo != null) 
	    {
			wdFacesVersion = dcDependencyInfo.getWdFacesVersion();
	    }
	    else if (dcdefInfo != null && dcdefInfo.containsKey("wdFacesVersion"))
	    {
	    	wdFacesVersion = (String)dcdefInfo.get("wdFacesVersion");
	    }
	    if(wdFacesVersion == null || wdFacesVersion.length() <= 0)
	    {
	    	return false;
	    }
	    printMessage(MESSAGE_CATEGORY_INFO, "wdFacesVersion = "+wdFacesVersion);
	    try
	    {
	    	float value = Float.parseFloat(wdFacesVersion.trim());
	    	if(value >= 1)
	    	{
	    		return true;
	    	}
	    }
	    catch(NumberFormatException e)
	    {
	    	return false;
	    }
	    return false;		
	}
}
