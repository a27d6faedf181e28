/*
 * Acts as the root container of the WebDynpro model: it creates, finds, lists, reloads and pastes
 * root-level development objects, each handled through a proxy class. Eleven kinds live in
 * AggregationCollectionImpl fields, each paired with a searched flag that records whether a full
 * listing has been merged in; eleven more kinds are resolved afresh on each call and kept in no
 * collection. Lookups try the own collection where one exists, then the object cache, then a path
 * from the MDO locator or the archive manager, and build a proxy only when the filesystem service
 * confirms that path. Most public methods lock on the shared metamodel object.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRootMDOEnum;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.exception.LoadException;
import java.util.Arrays;
import java.util.Iterator;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import java.util.Vector;
import com.sap.ide.metamodel.general.DevelopmentObject;
import java.util.HashSet;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import java.util.HashMap;

/**
 * Implementation of the root node in the WebDynpro metamodel.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot
{
  // the logging location and categories
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");
  /**
   * Used only for the constructor's info message. The error and locating messages elsewhere go to
   * sCategoryMisc and sCategoryMDOLocating, which are not declared in this class and so come from
   * the superclass.
   */
  private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
  private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
  
  /**
   * Holder class for the MetaClass (lazy initialization idiom).
   */
  private static class MetaClassHolder {
    /**
     * Filled by the static block below the first time MetaClassHolder is touched, which happens on
     * the first read in _getMetaClass. The JVM runs a class initializer once and makes concurrent
     * readers wait until it finishes, so this lazy set-up needs no explicit locking. The table is
     * also not built when the root class itself loads.
     */
    static WebDynproMetaClass metaClass = null;
    
    static {
      // initialize metaClass
      String[] []lTwoDimensionalEmptyStringArray = new String[0][];
      // Single empty one-dimensional array, passed once as the third argument of the meta class
      // constructor.
      String[]  lOneDimensionalEmptyStringArray = new String[0];
      // One row per outgoing aggregation, in the same order as the collection fields further down.
      // The first column equals the role string given to the matching AggregationCollectionImpl,
      // the second is what _getAggregatedViaRole returns for a child of that collection, and the
      // fourth is the class name _isPasteAllowed accepts. The ComponentConfigurations row, for
      // example, pairs ComponentConfiguration with MainComponentConfig. When a role or type is
      // renamed, keep this table, the collection field, _getAggregatedViaRole and _isPasteAllowed
      // in step.
      String[][] lOutgoingAggregations = {
        { "AllProjectProperties", "ProjectProperties", "multiple", "ProjectProperties", "false", "Root", "normal", "" },
        { "ApplicationPropertyDefinitionSets", "ApplicationPropertyDefinitionSet", "multiple", "ApplicationPropertyDefinitionSet", "false", "Root", "normal", "" },
        { "Applications", "Application", "multiple", "Application", "false", "Root", "normal", "" },
        { "ComponentConfigurations", "ComponentConfiguration", "multiple", "MainComponentConfig", "false", "Root", "normal", "" },
        { "ComponentInterfaceDefinitions", "ComponentInterfaceDefinition", "multiple", "ComponentInterfaceDefinition", "false", "Root", "normal", "" },
        { "Components", "Component", "multiple", "Component", "false", "Root", "normal", "" },
        { "ConfigurationObjects", "ConfigurationObject", "multiple", "MainConfigObject", "false", "Root", "normal", "" },
        { "ModelTypes", "ModelType", "multiple", "ModelType", "false", "Root", "normal", "" },
        { "Models", "Model", "multiple", "Model", "false", "Root", "normal", "" },
        { "UIElementLibraries", "UIElementLibrary", "multiple", "UIElementLibrary", "false", "Root", "normal", "" },
        { "ViewsetDefinitions", "ViewsetDefinition", "multiple", "ViewsetDefinition", "false", "Root", "normal", "" }
      };
      
      // Built from the qualified interface name plus the table above. Apart from
      // lOutgoingAggregations, every array slot receives one of the two empty arrays and the
      // string slots receive empty strings, so the outgoing aggregations are the only data this
      // meta class gets from here.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.WebDynproRoot",  "",
        lOneDimensionalEmptyStringArray, false, false, lTwoDimensionalEmptyStringArray,
        lTwoDimensionalEmptyStringArray, lOutgoingAggregations, lTwoDimensionalEmptyStringArray,
        lTwoDimensionalEmptyStringArray, lTwoDimensionalEmptyStringArray, "", "");
    }
  }  
  
  /**
   * state factory for WebDynpro
   * 
   * @see StateFactory 
   */
  private static StateFactory sStateFactory = new WebDynproStateFactory();

  // outgoing aggregations, each with a flag telling whether it has been searched
  private AggregationCollectionImpl mAllProjectProperties = new AggregationCollectionImpl(this, "AllProjectProperties");
  /**
   * Each collection in this block is paired with a flag like this one. It stays false until the
   * no-argument getter, here getAllProjectProperties(), has merged every location from the MDO
   * locator and the archive manager into the collection. While false, the package getter asks the
   * locators itself instead of trusting the collection; once true, both getters answer from the
   * collection alone. _dropState and the reload methods set the flags back to false.
   */
  private boolean mAllProjectProperties_searched = false;
  private AggregationCollectionImpl mApplicationPropertyDefinitionSets = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");
  private boolean mApplicationPropertyDefinitionSets_searched = false;
  private AggregationCollectionImpl mApplications = new AggregationCollectionImpl(this, "Applications");
  private boolean mApplications_searched = false;
  private AggregationCollectionImpl mComponentConfigurations = new AggregationCollectionImpl(this, "ComponentConfigurations");
  private boolean mComponentConfigurations_searched = false;
  private AggregationCollectionImpl mComponentInterfaceDefinitions = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");
  private boolean mComponentInterfaceDefinitions_searched = false;
  private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");
  private boolean mComponents_searched = false;
  private AggregationCollectionImpl mConfigurationObjects = new AggregationCollectionImpl(this, "ConfigurationObjects");
  private boolean mConfigurationObjects_searched = false;
  private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");
  private boolean mModelTypes_searched = false;
  private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");
  private boolean mModels_searched = false;
  private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");
  private boolean mUIElementLibraries_searched = false;
  private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");
  private boolean mViewsetDefinitions_searched = false;
  
  /**
   * standard constructor is private, we need the metamodel instance
   */
  private WebDynproRootImpl() 
  {
  }
  
  /**
   * Wires in the services that all lookups depend on: the locator and archive manager supply
   * paths, the object cache manager holds live proxies, the XML parsing service and reference
   * manager go into inherited fields, and the filesystem service is fetched for this metamodel.
   * _mMetamodel is assigned first because the filesystem lookup and every later synchronized block
   * use it.
   */
  public WebDynproRootImpl(Metamodel pMetamodel, 
                             MDOLocator pMDOLocator, 
                             ObjectCacheManager pObjectCacheManager, 
                             ArchiveManager pArchiveManager,
                             XMLParsingService pXMLParsingService,
                             ReferenceManager pReferenceManager)
  { 
    String method = "constructor()";

    _mMetamodel = pMetamodel;
    
    _mMDOLocator = pMDOLocator;
    _mObjectCacheManager = pObjectCacheManager;
    _mArchiveManager = pArchiveManager;
    _mXMLParsingService = pXMLParsingService;
    
    // Must come after _mMetamodel is set, because PersistenceService is asked for the instance
    // tied to that metamodel. computeAbsolutePath, fileExists and getMDOName in every other method
    // go through the service obtained here.
    _mFilesystemService = PersistenceService.getInstance(_mMetamodel).getFileSystemService();
    
    _mReferenceManager = pReferenceManager;
    // The model name. The same literal is passed to every getMDOInstance call, compared against
    // reference keys in getObjectFromKey and against enum model names in
    // getMetaClass(DevelopmentObjectEnum).
    _mName = "WebDynpro";    
    
    this.mModelXMLMarshaller = new WebDynproXMLMarshaller();
    
    // Logs _mNotificationService, which this constructor does not assign, so the text shows
    // whatever value the superclass holds at this point. The string is concatenated only when info
    // logging is enabled for the location.
    if(sLocation.beInfo())
      sCategoryInitialization.infoT(sLocation, method, "created NotificationService: " + _mNotificationService);
  }

  /**
   * Resolves a type name to its WebDynproMDOEnum constant through valueOf; how an unknown name is
   * answered is decided by that enum class.
   */
  public MDOEnum _getMDOEnum(String pMDOType)
  {
    return WebDynproMDOEnum.valueOf(pMDOType);
  }

  /**
   * Passes the enum's own value list through; the three array getters below convert the same kind
   * of list into typed arrays.
   */
  public ArrayList _getMDOEnums()
  {
    return WebDynproMDOEnum.getValues();
  }

  public DevelopmentObjectEnum[] getDevelopmentObjectEnums()
  {
    // Each of these three getters turns an enum's value list into a typed array; the zero-length
    // argument only fixes the element type, and toArray allocates an array as long as the list.
    return (DevelopmentObjectEnum[]) WebDynproDevelopmentObjectEnum.getValues().toArray(new DevelopmentObjectEnum[0]);
  }

  public MDOEnum[] getMDOEnums()
  {
    return (MDOEnum[]) WebDynproMDOEnum.getValues().toArray(new MDOEnum[0]);
  }

  public RootMDOEnum[] getRootMDOEnums()
  {
    return (RootMDOEnum[]) WebDynproRootMDOEnum.getValues().toArray(new RootMDOEnum[0]);
  }

  /**
   * The factory is a static field, so every WebDynpro root hands out the same
   * WebDynproStateFactory instance.
   */
  public StateFactory getStateFactory()
  {
    return sStateFactory;
  }

  /**
   * Convenience form that passes a null source path identifier; computeAbsolutePath receives it
   * and the new proxy stores it unchanged.
   */
  public ProjectProperties createProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName) throws CreateException
  {
    return createProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName, (SourcePathIdentifier) null);
  }
  /**
   * Creates a new ProjectProperties under the metamodel lock in a fixed order: check name, check
   * package, reject an existing object, retire a deleted cache entry with the same key, compute
   * the path, then build, register and announce the proxy. Every failed check logs at error level
   * and throws CreateException before the collection changes. Example: if
   * hasProjectProperties("p.a", "X") is true, the call fails with ProjectProperties "p.a.X"
   * already exists (ignoring case) and nothing is created.
   */
  public ProjectProperties createProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    // Called before the lock is taken, as in every create method; the private lookup helpers
    // instead call it while their caller already holds the lock.
    _prepareForAccess();
    String method = "createProjectProperties()";
    ProjectPropertiesProxy lProxy;
    // The metamodel object is the one lock shared by creation, lookup and reload, so the existence
    // check and the insertion further down cannot interleave with another thread creating the same
    // key through this root.
    synchronized (_mMetamodel)
    {
      try
      {
        // The name is checked before the package, so when both are invalid only the name is
        // reported; the IllegalNamingException is kept as the cause of the CreateException.
        sNamingService.checkMainDevelopmentObjectName(pProjectPropertiesName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ProjectProperties name \"" + pProjectPropertiesName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        // Reached only with an accepted name; an invalid package produces the "is not a valid MDO
        // package" message and again keeps the naming exception as cause.
        sNamingService.checkMainDevelopmentObjectPackage(pProjectPropertiesPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ProjectProperties package \"" + pProjectPropertiesPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // True when the collection already holds the key or the metamodel reports an object of this
      // type under it; either answer stops creation here, before the object cache or the
      // filesystem service is touched.
      if (hasProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName) != false)
      {
        String lMessage = "ProjectProperties \"" + pProjectPropertiesPackage + "." + pProjectPropertiesName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // A cached instance may outlive the deletion of the object it stands for. Only an instance
      // in state DELETED is handed to existingMDOReplaced; a cached instance in any other state is
      // left as it is.
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      // Combines locator, package, name, type and the optional source path identifier into the
      // target path. A null result aborts creation with the path-too-long message; the
      // deleted-entry replacement just above has already happened by then, but no proxy is built.
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for ProjectProperties \"" + pProjectPropertiesPackage + "." + pProjectPropertiesName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // Reached only after every check passes. The proxy joins mAllProjectProperties first, so
      // later has and get calls find it, then its state is created and the path and source path
      // identifier are recorded on it.
      lProxy = new ProjectPropertiesProxy(this, pProjectPropertiesPackage, pProjectPropertiesName);
      mAllProjectProperties.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      // Listeners hear of the new object only when eventing is enabled, and only after path and
      // identifier have been set on the proxy.
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  /**
   * Convenience overload that forwards a null source path identifier to the three-argument form
   * below.
   */
  public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName) throws CreateException
  {
    return createApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, (SourcePathIdentifier) null);
  }
  /**
   * Same sequence as createProjectProperties, applied to mApplicationPropertyDefinitionSets and
   * the APPLICATIONPROPERTYDEFINITIONSET type. A failing check throws CreateException while still
   * holding the lock and leaves the collection unchanged.
   */
  public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createApplicationPropertyDefinitionSet()";
    ApplicationPropertyDefinitionSetProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pApplicationPropertyDefinitionSetName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ApplicationPropertyDefinitionSet name \"" + pApplicationPropertyDefinitionSetName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "ApplicationPropertyDefinitionSet package \"" + pApplicationPropertyDefinitionSetPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // hasApplicationPropertyDefinitionSet takes the same lock again; Java monitors are
      // reentrant, so this nested synchronized block does not wait on the lock already held here.
      if (hasApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName) != false)
      {
        String lMessage = "ApplicationPropertyDefinitionSet \"" + pApplicationPropertyDefinitionSetPackage + "." + pApplicationPropertyDefinitionSetName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
      // The cache is asked with the model name, package, name and type; a hit that is not DELETED
      // is neither replaced nor reused, creation simply continues with a new proxy.
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for ApplicationPropertyDefinitionSet \"" + pApplicationPropertyDefinitionSetPackage + "." + pApplicationPropertyDefinitionSetName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // The proxy is built from root, package and name only; _createState then gives it a fresh
      // state, which the getters never do for proxies they find on disk.
      lProxy = new ApplicationPropertyDefinitionSetProxy(this, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
      mApplicationPropertyDefinitionSets.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  /**
   * Two-argument overload; the created Application gets a null source path identifier.
   */
  public Application createApplication(String pApplicationPackage, String pApplicationName) throws CreateException
  {
    return createApplication(pApplicationPackage, pApplicationName, (SourcePathIdentifier) null);
  }
  /**
   * Creates an Application: validates name and package, refuses a key that hasApplication already
   * knows, retires a DELETED cache entry, computes the path and registers a new ApplicationProxy
   * in mApplications. Example: with a name the naming service rejects, the call fails at the first
   * check with Application name "..." is empty or contains illegal characters, and neither the
   * cache nor the collection is touched.
   */
  public Application createApplication(String pApplicationPackage, String pApplicationName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createApplication()";
    ApplicationProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pApplicationName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "Application name \"" + pApplicationName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pApplicationPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "Application package \"" + pApplicationPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // Both strings have passed the naming service by this point, so the duplicate test only ever
      // sees validated package and name values.
      if (hasApplication(pApplicationPackage, pApplicationName) != false)
      {
        String lMessage = "Application \"" + pApplicationPackage + "." + pApplicationName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPackage, pApplicationName, WebDynproMDOEnum.APPLICATION);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pApplicationPackage, pApplicationName, WebDynproMDOEnum.APPLICATION, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for Application \"" + pApplicationPackage + "." + pApplicationName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // The proxy becomes visible in mApplications before _createState runs; both steps happen
      // under the same lock, so no other thread going through this root observes the proxy in
      // between.
      lProxy = new ApplicationProxy(this, pApplicationPackage, pApplicationName);
      mApplications.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }
  /**
   * Forwards to the three-argument form with a null source path identifier.
   */
  public MainComponentConfig createComponentConfiguration(String pMainComponentConfigPackage, String pMainComponentConfigName) throws CreateException
  {
    return createComponentConfiguration(pMainComponentConfigPackage, pMainComponentConfigName, (SourcePathIdentifier) null);
  }
  /**
   * Creates a MainComponentConfig. The interface calls it a component configuration, so the
   * collection is mComponentConfigurations and the type constant MAINCOMPONENTCONFIG, while the
   * error texts use the MainComponentConfig class name.
   */
  public MainComponentConfig createComponentConfiguration(String pMainComponentConfigPackage, String pMainComponentConfigName, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
  {
    _prepareForAccess();
    String method = "createComponentConfiguration()";
    MainComponentConfigProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        sNamingService.checkMainDevelopmentObjectName(pMainComponentConfigName);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "MainComponentConfig name \"" + pMainComponentConfigName + "\" is empty or contains illegal characters";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      try
      {
        sNamingService.checkMainDevelopmentObjectPackage(pMainComponentConfigPackage);
      }
      catch (IllegalNamingException ex)
      {
        String lMessage = "MainComponentConfig package \"" + pMainComponentConfigPackage + "\" is not a valid MDO package";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage, ex);
      }
      // hasComponentConfiguration checks the collection first and only then asks the metamodel, so
      // a proxy created earlier through this root is caught even when the metamodel itself does
      // not report it.
      if (hasComponentConfiguration(pMainComponentConfigPackage, pMainComponentConfigName) != false)
      {
        String lMessage = "MainComponentConfig \"" + pMainComponentConfigPackage + "." + pMainComponentConfigName + "\" already exists (ignoring case)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      DevelopmentObjectProxy lObject = this._mObjectCacheManager.getMDOInstance("WebDynpro", pMainComponentConfigPackage, pMainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
      if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pMainComponentConfigPackage, pMainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG, pSourcePathIdentifier);
      
      if (lAbsolutePath == null)
      {
        String lMessage = "could not get a valid path for MainComponentConfig \"" + pMainComponentConfigPackage + "." + pMainComponentConfigName + "\" (path too long?)";
        if (sLocation.beError())
          sCategoryMisc.errorT(sLocation, method, lMessage);
        throw new CreateException(lMessage);
      }
      // Order matters for later lookups: once added here, _getComponentConfiguration returns this
      // proxy from its first step without consulting the cache or the locators.
      lProxy = new MainComponentConfigProxy(this, pMainComponentConfigPackage, pMainComponentConfigName);
      mComponentConfigurations.add(lProxy);
      lProxy._createState();
      lProxy.setAbsolutePath(lAbsolutePath);
      lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
      if (isEventingEnabled()) {
        lProxy._notifyObjectCreated();
      }
    }
    return lProxy;
  }


    /**
     * Delegates with a null source path identifier, exactly like the other two-argument create
     * methods.
     */
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) throws CreateException {
        return createComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a ComponentInterfaceDefinition in the same order as the other create methods; the
     * inline step comments mark each stage. The deleted-entry test is written as two nested ifs,
     * which has the same effect as the combined condition used elsewhere.
     */
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createComponentInterfaceDefinition()";
        ComponentInterfaceDefinitionProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(componentInterfaceDefinitionName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ComponentInterfaceDefinition name \""+componentInterfaceDefinitionName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ComponentInterfaceDefinition package \""+componentInterfaceDefinitionPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName)) {
                String lMessage = "ComponentInterfaceDefinition \""+componentInterfaceDefinitionPackage+"."+componentInterfaceDefinitionName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION, sourcePathIdentifier);
            // computeAbsolutePath receives the caller's source path identifier, null for the
            // two-argument form, and returns null when no valid path can be formed, which ends
            // creation with a CreateException.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for ComponentInterfaceDefinition \""+componentInterfaceDefinitionPackage+"."+componentInterfaceDefinitionName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ComponentInterfaceDefinitionProxy(this, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
            // remember in collection
            mComponentInterfaceDefinitions.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Delegates with a null source path identifier.
     */
    public Component createComponent(String componentPackage, String componentName) throws CreateException {
        return createComponent(componentPackage, componentName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a Component registered in mComponents under the COMPONENT type. The path is computed
     * last among the checks, so a rejected path leaves the replacement of a DELETED cache entry
     * already done but adds nothing to mComponents.
     */
    public Component createComponent(String componentPackage, String componentName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createComponent()";
        ComponentProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(componentName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Component name \""+componentName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(componentPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Component package \""+componentPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasComponent(componentPackage, componentName)) {
                String lMessage = "Component \""+componentPackage+"."+componentName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
            // Only a DELETED cache entry is replaced; a CANCELLED one stays in the cache, even
            // though the getters treat both states as absent.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, componentPackage, componentName, WebDynproMDOEnum.COMPONENT, sourcePathIdentifier);
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for Component \""+componentPackage+"."+componentName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ComponentProxy(this, componentPackage, componentName);
            // remember in collection
            mComponents.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Delegates with a null source path identifier.
     */
    public MainConfigObject createConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) throws CreateException {
        return createConfigurationObject(mainConfigObjectPackage, mainConfigObjectName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a MainConfigObject registered in mConfigurationObjects under MAINCONFIGOBJECT;
     * "configuration object" is the interface name, MainConfigObject the class name used in
     * messages and in _isPasteAllowed.
     */
    public MainConfigObject createConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createConfigurationObject()";
        MainConfigObjectProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(mainConfigObjectName);
            } catch (IllegalNamingException ex) {
                String lMessage = "MainConfigObject name \""+mainConfigObjectName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(mainConfigObjectPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "MainConfigObject package \""+mainConfigObjectPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasConfigurationObject(mainConfigObjectPackage, mainConfigObjectName)) {
                String lMessage = "MainConfigObject \""+mainConfigObjectPackage+"."+mainConfigObjectName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
            // The cache key uses the literal model name and the MAINCONFIGOBJECT type, the same
            // key getObjectFromKey and _getConfigurationObject use.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT, sourcePathIdentifier);
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for MainConfigObject \""+mainConfigObjectPackage+"."+mainConfigObjectName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new MainConfigObjectProxy(this, mainConfigObjectPackage, mainConfigObjectName);
            // remember in collection
            mConfigurationObjects.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Forwards with a null source path identifier.
     */
    public ModelType createModelType(String modelTypePackage, String modelTypeName) throws CreateException {
        return createModelType(modelTypePackage, modelTypeName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a ModelType in mModelTypes following the shared create sequence; the proxy stores
     * whichever source path identifier arrives, including null from the two-argument form.
     */
    public ModelType createModelType(String modelTypePackage, String modelTypeName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createModelType()";
        ModelTypeProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(modelTypeName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ModelType name \""+modelTypeName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(modelTypePackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ModelType package \""+modelTypePackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasModelType(modelTypePackage, modelTypeName)) {
                String lMessage = "ModelType \""+modelTypePackage+"."+modelTypeName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", modelTypePackage, modelTypeName, WebDynproMDOEnum.MODELTYPE);
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, modelTypePackage, modelTypeName, WebDynproMDOEnum.MODELTYPE, sourcePathIdentifier);
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for ModelType \""+modelTypePackage+"."+modelTypeName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ModelTypeProxy(this, modelTypePackage, modelTypeName);
            // remember in collection
            mModelTypes.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Forwards with a null source path identifier.
     */
    public Model createModel(String modelPackage, String modelName) throws CreateException {
        return createModel(modelPackage, modelName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a Model in mModels. The proxy is returned after the lock is released; its state was
     * created inside the lock.
     */
    public Model createModel(String modelPackage, String modelName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createModel()";
        ModelProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(modelName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Model name \""+modelName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(modelPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Model package \""+modelPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasModel(modelPackage, modelName)) {
                String lMessage = "Model \""+modelPackage+"."+modelName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", modelPackage, modelName, WebDynproMDOEnum.MODEL);
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, modelPackage, modelName, WebDynproMDOEnum.MODEL, sourcePathIdentifier);
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for Model \""+modelPackage+"."+modelName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ModelProxy(this, modelPackage, modelName);
            // remember in collection
            mModels.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Forwards with a null source path identifier.
     */
    public UIElementLibrary createUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) throws CreateException {
        return createUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a UIElementLibrary in mUIElementLibraries under the UIELEMENTLIBRARY type, with the
     * same checks and failures as the other create methods.
     */
    public UIElementLibrary createUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createUIElementLibrary()";
        UIElementLibraryProxy lProxy;

        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(uIElementLibraryName);
            } catch (IllegalNamingException ex) {
                String lMessage = "UIElementLibrary name \""+uIElementLibraryName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(uIElementLibraryPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "UIElementLibrary package \""+uIElementLibraryPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName)) {
                String lMessage = "UIElementLibrary \""+uIElementLibraryPackage+"."+uIElementLibraryName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", uIElementLibraryPackage, uIElementLibraryName, WebDynproMDOEnum.UIELEMENTLIBRARY);
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, uIElementLibraryPackage, uIElementLibraryName, WebDynproMDOEnum.UIELEMENTLIBRARY, sourcePathIdentifier);
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for UIElementLibrary \""+uIElementLibraryPackage+"."+uIElementLibraryName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new UIElementLibraryProxy(this, uIElementLibraryPackage, uIElementLibraryName);
            // remember in collection
            mUIElementLibraries.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }

    /**
     * Forwards with a null source path identifier to the documented three-argument form below.
     */
    public ViewsetDefinition createViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) throws CreateException {
        return createViewsetDefinition(viewsetDefinitionPackage, viewsetDefinitionName, (SourcePathIdentifier)null);
    }

	
	//////////////////////// Creators //////////////////////////
	
	/**
	 * Creates a new viewset definition.
	 * @param pViewsetDefinitionPackage		plain name of the package the viewset definition should belong to
	 * @param pViewsetDefinitionName			plain name of the viewset definition
	 * @param pSourcePathIdentifier			source path identifier
	 * @throws  CreateException				if the creation fails
	 * @return  the empty viewset definition (initialized with package and name)
	 */
	public ViewsetDefinition createViewsetDefinition(String pViewsetDefinitionPackage, String pViewsetDefinitionName, SourcePathIdentifier pSourcePathIdentifier)
	throws CreateException
	{
		// Called before locking, as in the other create methods. lProxy starts as null, but every
		// path that reaches the return has assigned it, because each failing check throws.
		_prepareForAccess();       
		String method = "createViewsetDefinition()";	
		ViewsetDefinitionProxy lProxy = null;
		synchronized (_mMetamodel)
		{   
			// check name and package
			try {
				sNamingService.checkMainDevelopmentObjectName(pViewsetDefinitionName);
			}
			catch (IllegalNamingException e) {
				String lMessage = "ViewsetDefinition name \"" + pViewsetDefinitionName + "\" is empty or contains illegal characters";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage, e);
			}
			try {
				sNamingService.checkMainDevelopmentObjectPackage(pViewsetDefinitionPackage);
			}
			catch (IllegalNamingException e) {
				String lMessage = "ViewsetDefinition package \"" + pViewsetDefinitionPackage + "\" is not a valid MDO package";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage, e);
			}

			
			// check for duplicate MDO
			if (hasViewsetDefinition(pViewsetDefinitionPackage, pViewsetDefinitionName)) {
				String lMessage = "ViewsetDefinition \"" + pViewsetDefinitionPackage + "."+ pViewsetDefinitionName + "\" already exists (ignoring case)";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
			
			// replace deleted object if existing
			DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", pViewsetDefinitionPackage, pViewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION);
			// Same replacement rule as everywhere else: a cached ViewsetDefinition in DELETED
			// state is handed to existingMDOReplaced before the new one is built.
			if (lObject != null){
	    		if (lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
	    		}
			}
	    	
			// compute path for new MDO
			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, pViewsetDefinitionPackage, pViewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION, pSourcePathIdentifier);
			if (lAbsolutePath == null) {
				String lMessage = "could not get a valid path for ViewsetDefinition \"" + pViewsetDefinitionPackage + "."+ pViewsetDefinitionName + "\" (path too long?)";
				if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
				throw new CreateException(lMessage);
			}
		
			// create proxy object
			lProxy = new ViewsetDefinitionProxy(this, pViewsetDefinitionPackage, pViewsetDefinitionName);
			// Registered in mViewsetDefinitions before _createState, so hasViewsetDefinition
			// returns true for this key from here on.
			mViewsetDefinitions.add(lProxy);
			
			// mark the MDO as created and set its path
			lProxy._createState();
			lProxy.setAbsolutePath(lAbsolutePath);
			// set the source path identifier
			lProxy.setSourcePathIdentifier(pSourcePathIdentifier);
			   
			// notify MDO created event
			if (isEventingEnabled()) {
				lProxy._notifyObjectCreated();
			}
		}
		return lProxy;
	}
	
	//////////////////////// Getters ////////////////////////////
	
	/**
	 * Gets a ProjectProperties instance for specified package and name.
	 * @param pProjectPropertiesPackage    plain name of package qualifying the ProjectProperties
	 * @param pProjectPropertiesName       plain name of the ProjectProperties
	 * @throws LoadException               if the ProjectProperties cannot be loaded
	 * @return adapter for ProjectProperties under specified package and name, or null, if the ProjectProperties doesn't exist
	 */
	public ProjectProperties getProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName)
	throws LoadException
	{
		// Takes the lock itself and passes a null path, so _getProjectProperties asks the locators
		// when neither the collection nor the cache knows the key. The result is null when the
		// object is deleted, cancelled or cannot be found.
		synchronized (_mMetamodel)
		{
			return _getProjectProperties(pProjectPropertiesPackage, pProjectPropertiesName, null);
		}
	}
	
	/**
	 * Resolves one ProjectProperties by package and name and expects the caller to hold the
	 * metamodel lock. Order: own collection, then object cache, then a path from the MDO locator
	 * or, failing that, the archive manager, and last a filesystem existence check. A cache hit in
	 * DELETED or CANCELLED state yields null at once; any other hit or new proxy is added to the
	 * collection, so the next call returns it from the first step.
	 */
	private ProjectPropertiesProxy _getProjectProperties(String pProjectPropertiesPackage, String pProjectPropertiesName, MDOPath pMDOPath)
	throws LoadException
	{
		_prepareForAccess();      
		String method = "_getProjectProperties()";
		// A collection hit is returned without any state check, which is why the package getter
		// later strips DELETED proxies from its result.
		ProjectPropertiesProxy lProxy = (ProjectPropertiesProxy) mAllProjectProperties.get(pProjectPropertiesPackage, pProjectPropertiesName);
		
		if (lProxy == null)
		{
			lProxy = (ProjectPropertiesProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
			if (lProxy != null) {
	    		// Returning here skips the registration below, so a deleted or cancelled cached
	    		// instance never enters the collection through this method.
	    		if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
					return null;
	    		}
			}
			
			if (lProxy == null)
			{
				// A path handed in by a list getter is used as is; only a direct lookup with a
				// well-formed package and name asks the locators. Exceptions from either locator
				// are logged and treated as no path, so one failing source does not abort the
				// lookup.
				if ((pMDOPath == null) && (sNamingService.isValidMainDevelopmentObjectPackage(pProjectPropertiesPackage)) && (sNamingService.isValidMainDevelopmentObjectName(pProjectPropertiesName)))
				{
					try {
						pMDOPath = _mMDOLocator.getMDOPath(pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
					}
					catch (Throwable t) {
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					// The archive manager is asked only when the MDO locator gave no path, so a
					// locator path wins over an archive path for the same key.
					if (pMDOPath == null) {
						try {
							pMDOPath = _mArchiveManager.getMDOPath(pProjectPropertiesPackage, pProjectPropertiesName, WebDynproMDOEnum.PROJECTPROPERTIES);
						}
						catch (Throwable t) {
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}
				}
										
				// A proxy is built only when the filesystem service confirms the path. It receives
				// the path but no _createState call, unlike the proxies made by the create
				// methods.
				if (_mFilesystemService.fileExists(pMDOPath))
				{
					lProxy = new ProjectPropertiesProxy(this, pProjectPropertiesPackage, pProjectPropertiesName);
					lProxy.setAbsolutePath(pMDOPath);			
				}
			}
						
			// Every non-null result, whether from the cache or newly built, is registered here so
			// that the collection answers the next lookup for this key.
			if (lProxy != null) {
				mAllProjectProperties.add(lProxy);
			}
		}
		
		return lProxy;
	}
	
	/**
	 * Gets all currently existing ProjectProperties instances for specified package.
	 * @param pProjectPropertiesPackage    plain name of package
	 * @throws LoadException               if a ProjectProperties MDO cannot be loaded
	 * @return array of adapters for ProjectPropertiess in specified package
	 */
	public ProjectProperties[] getAllProjectProperties(String pProjectPropertiesPackage)
	throws LoadException
	{
		// Lists the ProjectProperties of one package. With the searched flag set, the collection
		// is filtered by package, ignoring case, and nothing else is asked. Otherwise both sources
		// are queried for this package only, each path is resolved through _getProjectProperties,
		// DELETED proxies are dropped, and collection entries of the same package that the sources
		// did not report are appended. This method never sets the searched flag.
		_prepareForAccess();
		String method = "getAllProjectProperties(String)";
		ArrayList lAllProjectProperties = new ArrayList();

		synchronized (_mMetamodel) 
		{
			// The cached branch neither validates the package nor drops DELETED entries; it trusts
			// what the full search and later creates and removals left in the collection.
			if (mAllProjectProperties_searched)
			{
				for (Iterator it = mAllProjectProperties.iterator(); it.hasNext(); ) {
					ProjectPropertiesProxy lObject = (ProjectPropertiesProxy) it.next();
					if (lObject.getPackage().equalsIgnoreCase(pProjectPropertiesPackage))  lAllProjectProperties.add(lObject);
				}				
			}
			else
			{
				// An invalid package name yields an empty array without any locator being
				// contacted.
				if (sNamingService.isValidMainDevelopmentObjectPackage(pProjectPropertiesPackage))
				{ 
					ArrayList lPaths = new ArrayList();
					try {
						// Paths from both sources are concatenated, so one object can be listed
						// twice. _getProjectProperties returns the already registered proxy for a
						// key it has seen, so the contains test in the loop keeps a single entry.
						lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(pProjectPropertiesPackage, WebDynproRootMDOEnum.PROJECTPROPERTIES)));
					} catch (Throwable t) {
					  // log exception and continue
				      sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					try {
						lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(pProjectPropertiesPackage, WebDynproRootMDOEnum.PROJECTPROPERTIES)));
					} catch (Throwable t) {
					      // log exception and continue
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
					
					for (int i = 0; i < lPaths.size(); i++)
					{
						MDOPath lPath = (MDOPath) lPaths.get(i);  
						// The object name is derived from the path by the filesystem service while
						// the package is the requested one; passing the path skips the locator
						// lookup inside the helper.
						ProjectPropertiesProxy lObject = _getProjectProperties(pProjectPropertiesPackage, _mFilesystemService.getMDOName(lPath), lPath);
						if ((lObject != null)&&(!lAllProjectProperties.contains(lObject))) {
							lAllProjectProperties.add(lObject);
						}
					}
					// Logged only when at least one path arrived and info logging is on; the
					// list's string form is built only in that case.
					if ((lPaths.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ProjectProperties\" type root MDOs: "+lPaths);
					
					// Removal goes through the iterator, the only way to shrink an ArrayList while
					// walking it without a ConcurrentModificationException.
					for (Iterator it = lAllProjectProperties.iterator(); it.hasNext(); ) {
						DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
						if (lObject._getDataState() == DataState.DELETED) it.remove();
					}
					
					// Adds collection members of this package that the sources did not report, for
					// example a proxy created through this root in the current session; the
					// contains test avoids listing one twice.
					for (Iterator it = mAllProjectProperties.iterator(); it.hasNext(); ) {
						ProjectPropertiesProxy lObject = (ProjectPropertiesProxy) it.next();
						if ((lObject.getPackage().equalsIgnoreCase(pProjectPropertiesPackage))&&(!lAllProjectProperties.contains(lObject))) lAllProjectProperties.add(lObject);
					}	
				}
			}
			return (ProjectProperties[])lAllProjectProperties.toArray( new ProjectProperties[0] );
		}
	}
	
	/**
	 * Gets all currently existing ProjectProperties instances.
	 * @throws LoadException               if a ProjectProperties MDO cannot be loaded
	 * @return array of adapters for all ProjectPropertiess
	 */
	public ProjectProperties[] getAllProjectProperties()
	throws LoadException
	{
		// Lists every ProjectProperties. The first call asks both sources for all locations,
		// resolves each through _getProjectProperties with the MDOLocation doubling as the path,
		// adds the hits and sets the flag; later calls return the collection as it stands,
		// including proxies created or removed since. The search repeats only after _dropState or
		// reloadAllProjectProperties clears the flag.
		_prepareForAccess();       
		String method = "getAllProjectProperties()";
		synchronized (_mMetamodel) 
		{
			if (!mAllProjectProperties_searched) 
			{
				ArrayList lList = new ArrayList();
				
				try {
					lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.PROJECTPROPERTIES)));
				} catch (Throwable t) {
					// log exception and continue
			        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try {
					lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.PROJECTPROPERTIES)));
				} catch (Throwable t) {
				      // log exception and continue
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}
				
				for (int i = 0; i < lList.size(); i++) 					
				{
					MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
					// The package comes from each location, so objects of all packages are
					// gathered; no DELETED filter runs on this path.
					ProjectPropertiesProxy lObject = _getProjectProperties(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
					
					if (lObject != null) {
						mAllProjectProperties.add(lObject);
					}
				}
				if ((lList.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ProjectProperties\" type root MDOs: "+lList);
				// Set even when a locator threw, so a failed source is not asked again until the
				// flag is cleared by a reload or _dropState.
				mAllProjectProperties_searched = true;
			}
			// Returns a snapshot array; later changes to the collection do not affect it.
			return (ProjectProperties[])mAllProjectProperties.toArray( new ProjectProperties[0] );
		}
	}
	
	/**
	 * Gets an ApplicationPropertyDefinitionSet instance for specified package and name.
	 * @param pApplicationPropertyDefinitionSetPackage    plain name of package qualifying the ApplicationPropertyDefinitionSet
	 * @param pApplicationPropertyDefinitionSetName       plain name of the ApplicationPropertyDefinitionSet
	 * @throws LoadException               if the ApplicationPropertyDefinitionSet cannot be loaded
	 * @return adapter for ApplicationPropertyDefinitionSet under specified package and name, or null, if the ApplicationPropertyDefinitionSet doesn't exist
	 */
	public ApplicationPropertyDefinitionSet getApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName)
	throws LoadException
	{
		// Locks, then resolves with a null path so the helper consults the locators when
		// collection and cache have nothing.
		synchronized (_mMetamodel)
		{
			return _getApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, null);
		}
	}
	
	/**
	 * Resolver for ApplicationPropertyDefinitionSet with the same four stages as
	 * _getProjectProperties: collection, object cache, locator or archive path, filesystem check.
	 * The caller must hold the metamodel lock; results are registered in
	 * mApplicationPropertyDefinitionSets.
	 */
	private ApplicationPropertyDefinitionSetProxy _getApplicationPropertyDefinitionSet(String pApplicationPropertyDefinitionSetPackage, String pApplicationPropertyDefinitionSetName, MDOPath pMDOPath)
	throws LoadException
	{
		_prepareForAccess();      
		String method = "_getApplicationPropertyDefinitionSet()";
		ApplicationPropertyDefinitionSetProxy lProxy = (ApplicationPropertyDefinitionSetProxy) mApplicationPropertyDefinitionSets.get(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
		
		if (lProxy == null)
		{
			lProxy = (ApplicationPropertyDefinitionSetProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
			if (lProxy != null) {
	    		// A cached instance that is DELETED or CANCELLED makes the lookup answer null
	    		// without trying the locators, even if a file still exists at the old path.
	    		if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
					return null;
	    		}
			}
			
			if (lProxy == null)
			{
				if ((pMDOPath == null) && (sNamingService.isValidMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage)) && (sNamingService.isValidMainDevelopmentObjectName(pApplicationPropertyDefinitionSetName)))
				{
					try {
						pMDOPath = _mMDOLocator.getMDOPath(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
					}
					catch (Throwable t) {
				        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if (pMDOPath == null) {
						try {
							pMDOPath = _mArchiveManager.getMDOPath(pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
						}
						catch (Throwable t) {
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}
				}
										
				// With a null path, which happens when the package or name is invalid or no source
				// knows the key, whether a proxy is built depends only on fileExists.
				if (_mFilesystemService.fileExists(pMDOPath))
				{
					lProxy = new ApplicationPropertyDefinitionSetProxy(this, pApplicationPropertyDefinitionSetPackage, pApplicationPropertyDefinitionSetName);
					lProxy.setAbsolutePath(pMDOPath);			
				}
			}
						
			if (lProxy != null) {
				mApplicationPropertyDefinitionSets.add(lProxy);
			}
		}
		
		return lProxy;
	}
	
	/**
	 * Gets all currently existing ApplicationPropertyDefinitionSet instances for specified package.
	 * @param pApplicationPropertyDefinitionSetPackage    plain name of package
	 * @throws LoadException               if a ApplicationPropertyDefinitionSet MDO cannot be loaded
	 * @return array of adapters for ApplicationPropertyDefinitionSets in specified package
	 */
	public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets(String pApplicationPropertyDefinitionSetPackage)
	throws LoadException
	{
		// Package-filtered listing of ApplicationPropertyDefinitionSet, built exactly like
		// getAllProjectProperties(String): collection only once searched, otherwise a fresh query
		// of both sources for this package merged with matching collection entries.
		_prepareForAccess();
		String method = "getApplicationPropertyDefinitionSets(String)";
		ArrayList lApplicationPropertyDefinitionSets = new ArrayList();

		synchronized (_mMetamodel) 
		{
			// Flag set means the full listing ran, so every located object of any package is
			// already in the collection and filtering it suffices.
			if (mApplicationPropertyDefinitionSets_searched)
			{
				for (Iterator it = mApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
					ApplicationPropertyDefinitionSetProxy lObject = (ApplicationPropertyDefinitionSetProxy) it.next();
					if (lObject.getPackage().equalsIgnoreCase(pApplicationPropertyDefinitionSetPackage))  lApplicationPropertyDefinitionSets.add(lObject);
				}				
			}
			else
			{
				if (sNamingService.isValidMainDevelopmentObjectPackage(pApplicationPropertyDefinitionSetPackage))
				{ 
					ArrayList lPaths = new ArrayList();
					try {
						lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(pApplicationPropertyDefinitionSetPackage, WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
					} catch (Throwable t) {
					  // log exception and continue
				      sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					try {
						lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(pApplicationPropertyDefinitionSetPackage, WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
					} catch (Throwable t) {
					      // log exception and continue
					        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
					
					// Each path is resolved individually; a path whose file no longer exists
					// yields null and is skipped.
					for (int i = 0; i < lPaths.size(); i++)
					{
						MDOPath lPath = (MDOPath) lPaths.get(i);  
						ApplicationPropertyDefinitionSetProxy lObject = _getApplicationPropertyDefinitionSet(pApplicationPropertyDefinitionSetPackage, _mFilesystemService.getMDOName(lPath), lPath);
						if ((lObject != null)&&(!lApplicationPropertyDefinitionSets.contains(lObject))) {
							lApplicationPropertyDefinitionSets.add(lObject);
						}
					}
					if ((lPaths.size()>0)&&(sLocation.beInfo())) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ApplicationPropertyDefinitionSet\" type root MDOs: "+lPaths);
					
					for (Iterator it = lApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
						DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
						// Collection hits from _getApplicationPropertyDefinitionSet carry no state
						// check, so DELETED proxies are removed here before the result is
						// returned.
						if (lObject._getDataState() == DataState.DELETED) it.remove();
					}
					
					// Brings in proxies of this package that are registered but were not reported
					// by the sources, ignoring case in the package comparison.
					for (Iterator it = mApplicationPropertyDefinitionSets.iterator(); it.hasNext(); ) {
						ApplicationPropertyDefinitionSetProxy lObject = (ApplicationPropertyDefinitionSetProxy) it.next();
						if ((lObject.getPackage().equalsIgnoreCase(pApplicationPropertyDefinitionSetPackage))&&(!lApplicationPropertyDefinitionSets.contains(lObject))) lApplicationPropertyDefinitionSets.add(lObject);
					}	
				}
			}
			return (ApplicationPropertyDefinitionSet[])lApplicationPropertyDefinitionSets.toArray( new ApplicationPropertyDefinitionSet[0] );
		}
	}

  /**
 *  MM implementation for root level development objects of WebDynPro.
 */

  public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets() throws LoadException {
    // Full listing of ApplicationPropertyDefinitionSet: searches both sources once, registers
    // every resolved proxy and sets the flag, then answers from the collection on later calls.
    _prepareForAccess();
    final String METHOD = "getApplicationPropertyDefinitionSets()";
    ApplicationPropertyDefinitionSetProxy lObject;
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mApplicationPropertyDefinitionSets_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.APPLICATIONPROPERTYDEFINITIONSET)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        // Each location is resolved with its own package; a location whose cached instance is
        // DELETED or CANCELLED returns null and is skipped.
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          lObject = _getApplicationPropertyDefinitionSet(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mApplicationPropertyDefinitionSets.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"ApplicationPropertyDefinitionSet\" type root MDOs: " + lList);
        }
        // Set whether or not a source failed; a reload or _dropState is needed to search again.
        mApplicationPropertyDefinitionSets_searched = true;
      }
      
      // return contents in collection
      return (ApplicationPropertyDefinitionSet[]) mApplicationPropertyDefinitionSets.toArray(new ApplicationPropertyDefinitionSet[0]);
    }
  }
  
  /**
   * Locks and delegates with a null path, so the helper looks the key up in the locators when
   * needed.
   */
  public com.sap.ide.metamodel.webdynpro.Application getApplication(String applicationPackage, String applicationName) throws com.sap.ide.metamodel.general.exception.LoadException {
    synchronized (_mMetamodel) {
      return _getApplication(applicationPackage, applicationName, null);
    }
  }

  /**
   * Resolves an Application: mApplications first, then the object cache, then a locator or archive
   * path, then the filesystem check. The inline comments name the stages; any non-null result is
   * stored in mApplications before returning.
   */
  private ApplicationProxy _getApplication(String applicationPackage, String applicationName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getApplication()";
    ApplicationProxy lProxy;
    // try collection of immediate child elements
    lProxy = (ApplicationProxy) mApplications.get(applicationPackage, applicationName);
    if (lProxy == null) {
      // try object cache
      lProxy = (ApplicationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
      // Returning null here keeps a cached but deleted or cancelled Application out of
      // mApplications, so a later create of the same key is not blocked by the collection.
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      // Reached only when neither the collection nor the cache knows the key; a supplied path
      // skips the locator queries.
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(applicationPackage)
          && sNamingService.isValidMainDevelopmentObjectName(applicationName)) {
          try {
            path = _mMDOLocator.getMDOPath(applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(applicationPackage, applicationName, WebDynproMDOEnum.APPLICATION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new ApplicationProxy(this, applicationPackage, applicationName);
          lProxy.setAbsolutePath(path);
        }
      }
      // Registration covers both cache hits and new proxies, making the collection the first
      // answer for this key from now on.
      if (lProxy != null) mApplications.add(lProxy);
    }
    return lProxy;
  } //_getApplication

  /**
   * Package listing of Applications. Once the full search has run, mApplications is filtered by
   * package ignoring case; before that, both sources are queried for the package, DELETED proxies
   * are removed and matching collection entries appended. An invalid package in the unsearched
   * state yields an empty array.
   */
  public Application[] getApplications(String applicationPackage) throws LoadException {
    _prepareForAccess();
    final String METHOD = "getApplications(String)";
    ArrayList lApplications = new ArrayList();
    ApplicationProxy lObject;
    synchronized (_mMetamodel) {
      // In this branch entries are returned regardless of their data state.
      if (mApplications_searched) {
        Iterator it = mApplications.iterator();
        while (it.hasNext()) {
          lObject = (ApplicationProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(applicationPackage)) {
            lApplications.add(lObject);
          }
        }
      } else {
        // The name check is skipped here because only a package is given; names come from the
        // located paths.
        if (sNamingService.isValidMainDevelopmentObjectPackage(applicationPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(applicationPackage, WebDynproRootMDOEnum.APPLICATION)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(applicationPackage, WebDynproRootMDOEnum.APPLICATION)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) lPaths.get(i);
            lObject = _getApplication(applicationPackage, _mFilesystemService.getMDOName(lPath), lPath);
            // The contains test keeps one entry when both sources report the same Application.
            if (lObject != null && ! lApplications.contains(lObject)) lApplications.add(lObject);
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO paths for \"Application\" type root MDOs: " + lPaths);
          }
          // remove any objects with state DELETED from the list
          for (Iterator it = lApplications.iterator(); it.hasNext();) {
            DevelopmentObjectProxy o = (DevelopmentObjectProxy) it.next();
            if (o._getDataState() == DataState.DELETED) it.remove();
          }
          // also add objects that were explicitly added by other API calls
          for (Iterator it = mApplications.iterator(); it.hasNext();) {
            lObject = (ApplicationProxy) it.next();
            if ((lObject.getPackage().equalsIgnoreCase(applicationPackage)) && (! lApplications.contains(lObject)) ) {
              lApplications.add(lObject);
            }
          }

        }
      }
      return (Application[]) lApplications.toArray(new Application[0]);
    }
  } //getApplications


  /**
   * Full listing of Applications; it registers all located proxies once and thereafter returns
   * mApplications unchanged, including objects created through createApplication after the search.
   */
  public Application[] getApplications() throws LoadException {
    _prepareForAccess();
    final String METHOD = "getApplications()";
    ApplicationProxy lObject;
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mApplications_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.APPLICATION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.APPLICATION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          // The MDOLocation serves as the path, so _getApplication does not ask the locators again
          // for this key.
          lObject = _getApplication(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mApplications.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"Application\" type root MDOs: " + lList);
        }
        // Marks the collection as complete; the package getter relies on this flag to skip its own
        // search.
        mApplications_searched = true;
      }
      
      // return contents in collection
      return (Application[]) mApplications.toArray(new Application[0]);
    }
  } //getApplications

  
  /**
   * Locks and delegates to the resolver with a null path.
   */
  public MainComponentConfig getComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getComponentConfiguration(mainComponentConfigPackage, mainComponentConfigName, null);
    }
  }

  /**
   * Resolves a MainComponentConfig through mComponentConfigurations, the object cache, locator or
   * archive path and the filesystem check, registering any non-null result in
   * mComponentConfigurations.
   */
  private MainComponentConfigProxy _getComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getComponentConfiguration()";
    MainComponentConfigProxy lProxy;
    // try collection of immediate child elements
    lProxy = (MainComponentConfigProxy) mComponentConfigurations.get(mainComponentConfigPackage, mainComponentConfigName);
    if (lProxy == null) {
      // try object cache
      lProxy = (MainComponentConfigProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
      // Deleted or cancelled cached instances count as absent and are not registered.
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(mainComponentConfigPackage)
          && sNamingService.isValidMainDevelopmentObjectName(mainComponentConfigName)) {
          try {
            path = _mMDOLocator.getMDOPath(mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(mainComponentConfigPackage, mainComponentConfigName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        // The proxy gets the resolved path; no state is created for it here, in contrast to
        // createComponentConfiguration.
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new MainComponentConfigProxy(this, mainComponentConfigPackage, mainComponentConfigName);
          lProxy.setAbsolutePath(path);
        }
      }
      if (lProxy != null) mComponentConfigurations.add(lProxy);
    }
    return lProxy;
  } //_getComponentConfiguration

  /**
   * Package listing of MainComponentConfig objects, following the same searched-or-query scheme as
   * the other aggregated kinds; the DELETED filter runs only in the query branch.
   */
  public MainComponentConfig[] getComponentConfigurations(String mainComponentConfigPackage) throws LoadException {
    _prepareForAccess();
    final String METHOD = "getComponentConfigurations(String)";
    ArrayList lComponentConfigurations = new ArrayList();
    MainComponentConfigProxy lObject;
    synchronized (_mMetamodel) {
      if (mComponentConfigurations_searched) {
        Iterator it = mComponentConfigurations.iterator();
        while (it.hasNext()) {
          lObject = (MainComponentConfigProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(mainComponentConfigPackage)) {
            lComponentConfigurations.add(lObject);
          }
        }
      } else {
        // Invalid package names skip the query and return an empty array.
        if (sNamingService.isValidMainDevelopmentObjectPackage(mainComponentConfigPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(mainComponentConfigPackage, WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(mainComponentConfigPackage, WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) lPaths.get(i);
            // The name is taken from the path, the package from the argument; the resolver returns
            // the registered proxy when the key is already known.
            lObject = _getComponentConfiguration(mainComponentConfigPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && ! lComponentConfigurations.contains(lObject)) lComponentConfigurations.add(lObject);
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO paths for \"MainComponentConfig\" type root MDOs: " + lPaths);
          }
          // remove any objects with state DELETED from the list
          for (Iterator it = lComponentConfigurations.iterator(); it.hasNext();) {
            DevelopmentObjectProxy o = (DevelopmentObjectProxy) it.next();
            if (o._getDataState() == DataState.DELETED) it.remove();
          }
          // also add objects that were explicitly added by other API calls
          for (Iterator it = mComponentConfigurations.iterator(); it.hasNext();) {
            lObject = (MainComponentConfigProxy) it.next();
            if ((lObject.getPackage().equalsIgnoreCase(mainComponentConfigPackage)) && (! lComponentConfigurations.contains(lObject)) ) {
              lComponentConfigurations.add(lObject);
            }
          }
        }
      }
      return (MainComponentConfig[]) lComponentConfigurations.toArray(new MainComponentConfig[0]);
    }
  } //getComponentConfigurations


  /**
   * Full listing of MainComponentConfig objects; one search per flag reset, then answers from
   * mComponentConfigurations.
   */
  public MainComponentConfig[] getComponentConfigurations() throws LoadException {
    _prepareForAccess();
    final String METHOD = "getComponentConfigurations()";
    MainComponentConfigProxy lObject;
    synchronized (_mMetamodel) {
      
      // search the contents of this container if it hasn't been done already
      if (! mComponentConfigurations_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.MAINCOMPONENTCONFIG)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
          lObject = _getComponentConfiguration(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mComponentConfigurations.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, METHOD, "MDOLocator provided MDO locations for \"MainComponentConfig\" type root MDOs: " + lList);
        }
        // Set even after a logged locator failure; the collection then holds only what the working
        // source supplied.
        mComponentConfigurations_searched = true;
      }
      
      // return contents in collection
      return (MainComponentConfig[]) mComponentConfigurations.toArray(new MainComponentConfig[0]);
    }
  } //getComponentConfigurations

  
  /**
   * Locks and delegates with a null path.
   */
  public ComponentInterfaceDefinition getComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, null);
    }
  }

  /**
   * Resolves a ComponentInterfaceDefinition through mComponentInterfaceDefinitions, cache, locator
   * or archive path and filesystem check; a non-null result is registered before returning.
   */
  private ComponentInterfaceDefinitionProxy _getComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName, MDOPath path) throws LoadException {
    _prepareForAccess();
    final String METHOD = "_getComponentInterfaceDefinition()";
    ComponentInterfaceDefinitionProxy lProxy;
    // try collection of immediate child elements
    lProxy = (ComponentInterfaceDefinitionProxy) mComponentInterfaceDefinitions.get(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
    if (lProxy == null) {
      // try object cache
      lProxy = (ComponentInterfaceDefinitionProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
      // A cached instance marked DELETED or CANCELLED makes the answer null, so
      // getComponentInterfaceDefinition reports such an object as missing.
      if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
        // MDO has been deleted but is still in cache
        return null;
      }
      if (lProxy == null) {
        // try creating a new instance
        if (path == null
          && sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage)
          && sNamingService.isValidMainDevelopmentObjectName(componentInterfaceDefinitionName)) {
          try {
            path = _mMDOLocator.getMDOPath(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, METHOD, "ArchiveManager threw exception: ");
            }
          }
        }
        if (_mFilesystemService.fileExists(path)) {
          lProxy = new ComponentInterfaceDefinitionProxy(this, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
          lProxy.setAbsolutePath(path);
        }
      }
      // Registers cache hits as well as new proxies, so both kinds are found in the collection
      // next time.
      if (lProxy != null) mComponentInterfaceDefinitions.add(lProxy);
    }
    return lProxy;
  } //_getComponentInterfaceDefinition


  /**
   * Package listing of ComponentInterfaceDefinition objects. The searched branch filters the
   * collection by package ignoring case; the else-if branch queries both sources only for a valid
   * package and otherwise leaves the list empty.
   */
  public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions(String componentInterfaceDefinitionPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getComponentInterfaceDefinitions(String)";

      synchronized (_mMetamodel) {
        final ArrayList lComponentInterfaceDefinitions = new ArrayList();

        // No DELETED filter and no package validity check are applied in this branch.
        if (mComponentInterfaceDefinitions_searched) {
          Iterator it = mComponentInterfaceDefinitions.iterator();

          while (it.hasNext()) {
            com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(componentInterfaceDefinitionPackage)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentInterfaceDefinitionPackage, WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentInterfaceDefinitionPackage, WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          // Resolves each reported path; the contains test prevents duplicates when both sources
          // list the same object.
          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            final ComponentInterfaceDefinitionProxy lObject = _getComponentInterfaceDefinition(
                componentInterfaceDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && !lComponentInterfaceDefinitions.contains(lObject)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"ComponentInterfaceDefinition\" type root MDOs: " + lPaths);
          }

          Iterator it = lComponentInterfaceDefinitions.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Adds registered proxies of this package that the sources did not report, such as ones
          // created earlier through this root.
          Iterator it1 = mComponentInterfaceDefinitions.iterator();
          while (it1.hasNext()) {
           final com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(componentInterfaceDefinitionPackage) &&
                !lComponentInterfaceDefinitions.contains(lObject)) {
              lComponentInterfaceDefinitions.add(lObject);
            }
          }
        }

        return(ComponentInterfaceDefinition[])lComponentInterfaceDefinitions.toArray(new ComponentInterfaceDefinition[0]);
      }
   }

/**
 * Full listing of ComponentInterfaceDefinition objects; the first call merges all locations into
 * the collection and sets the flag.
 */
public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions() throws LoadException {
      _prepareForAccess();
      final String method = "getComponentInterfaceDefinitions()";

      synchronized (_mMetamodel) {
        if (!mComponentInterfaceDefinitions_searched) {
          final ArrayList lList = new ArrayList();
          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.COMPONENTINTERFACEDEFINITION)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            final ComponentInterfaceDefinitionProxy lObject = _getComponentInterfaceDefinition(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              mComponentInterfaceDefinitions.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"ComponentInterfaceDefinition\" type root MDOs: " + lList);
          }

          // Later calls skip the search and return the collection until a reload or _dropState
          // clears this flag.
          mComponentInterfaceDefinitions_searched = true;
        }

        return(ComponentInterfaceDefinition[])mComponentInterfaceDefinitions.toArray(new ComponentInterfaceDefinition[0]);
      }
   }

/**
 * Locks and delegates with a null path.
 */
public Component getComponent(String componentPackage, String componentName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getComponent(componentPackage, componentName, null);
      }
   }

   /**
    * Resolves a Component: mComponents, then the object cache, then a locator or archive path,
    * then a filesystem check; non-null results are added to mComponents.
    */
   private ComponentProxy _getComponent(String componentPackage, String componentName, MDOPath path) throws LoadException {
      _prepareForAccess();
      final String method = "_getComponent()";

      ComponentProxy lProxy = (ComponentProxy)mComponents.get(componentPackage, componentName);

      if (lProxy == null) {
        lProxy = (ComponentProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", componentPackage, componentName,
            WebDynproMDOEnum.COMPONENT);
        // DELETED and CANCELLED cached Components return null right away.
        if (lProxy != null && (lProxy._getDataState() == DataState.DELETED ||
            lProxy._getDataState() == DataState.CANCELLED)) {
          return null;
        }

        if (lProxy == null) {
          if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(componentPackage) && sNamingService.isValidMainDevelopmentObjectName(componentName)) {
            try {
              path = _mMDOLocator.getMDOPath(componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                  "MDOLocator " + _mMDOLocator + " threw exception: ");
            }

            if (path == null) {
              try {
                path = _mArchiveManager.getMDOPath(componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                    "ArchiveManager threw exception: ");
              }
            }
          }

          // Only an existing file yields a proxy; otherwise the result stays null and nothing is
          // registered.
          if (_mFilesystemService.fileExists(path)) {
            lProxy = new ComponentProxy(this, componentPackage, componentName);
            lProxy.setAbsolutePath(path);
          }
        }
        if (lProxy != null) {
          mComponents.add(lProxy);
        }
      }

      return lProxy;
   }

/**
 * Package listing of Components using the collection once searched, otherwise a query of both
 * sources merged with registered proxies of the same package.
 */
public Component[] getComponents(String componentPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getComponents(String)";

      synchronized (_mMetamodel) {
        final ArrayList lComponents = new ArrayList();

        // Trusts the collection fully once the full listing has run.
        if (mComponents_searched) {
          Iterator it = mComponents.iterator();

          while (it.hasNext()) {
            ComponentProxy lObject = (ComponentProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(componentPackage)) {
              lComponents.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(componentPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentPackage, WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentPackage, WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          // Each path is turned into a proxy by _getComponent; null results are skipped.
          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            final ComponentProxy lObject = _getComponent(componentPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && !lComponents.contains(lObject)) {
              lComponents.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"Component\" type root MDOs: " + lPaths);
          }

          Iterator it = lComponents.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Appends registered Components of this package that the query did not return, comparing
          // packages without regard to case.
          Iterator it1 = mComponents.iterator();
          while (it1.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(componentPackage) && !lComponents.contains(lObject)) {
              lComponents.add(lObject);
            }
          }
        }

        return(Component[])lComponents.toArray(new Component[0]);
      }
   }

/**
 * Full listing of Components: one search, then the collection. Because the search adds proxies
 * without clearing the collection first, proxies created beforehand stay in it.
 */
public Component[] getComponents() throws LoadException {
      _prepareForAccess();
      final String method = "getComponents()";

      synchronized (_mMetamodel) {
        if (!mComponents_searched) {
          final ArrayList lList = new ArrayList();

          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.COMPONENT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            // The location's own package is used, so Components of every package are gathered.
            final ComponentProxy lObject = _getComponent(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              mComponents.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"Component\" type root MDOs: " + lList);
          }

          mComponents_searched = true;
        }

        return (Component[])mComponents.toArray(new Component[0]);
      }
   }

/**
 * Locks and delegates with a null path.
 */
public MainConfigObject getConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getConfigurationObject(mainConfigObjectPackage, mainConfigObjectName, null);
      }
   }

   /**
    * Resolves a MainConfigObject through mConfigurationObjects, cache, locator or archive path and
    * filesystem check, registering any non-null result.
    */
   private MainConfigObjectProxy _getConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName, MDOPath path) throws LoadException {
      _prepareForAccess();
      final String method = "_getConfigurationObject()";

      MainConfigObjectProxy lProxy = (MainConfigObjectProxy)mConfigurationObjects.get(mainConfigObjectPackage, mainConfigObjectName);

      if (lProxy == null) {
        lProxy = (MainConfigObjectProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
        // Cached instances in DELETED or CANCELLED state are reported as missing.
        if (lProxy != null && (lProxy._getDataState() == DataState.DELETED ||
              lProxy._getDataState() == DataState.CANCELLED)) {
          return null;
        }

        if (lProxy == null) {
          if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(mainConfigObjectPackage) && sNamingService.isValidMainDevelopmentObjectName(mainConfigObjectName)) {
            try {
              path = _mMDOLocator.getMDOPath(mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                  "MDOLocator " + _mMDOLocator + " threw exception: ");
            }

            if (path == null) {
              try {
                path = _mArchiveManager.getMDOPath(mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                    "ArchiveManager threw exception: ");
              }
            }
          }

          if (_mFilesystemService.fileExists(path)) {
            lProxy = new MainConfigObjectProxy(this, mainConfigObjectPackage, mainConfigObjectName);
            lProxy.setAbsolutePath(path);
          }
        }
        // Stores cache hits and new proxies alike in mConfigurationObjects.
        if (lProxy != null) {
          mConfigurationObjects.add(lProxy);
        }
      }

      return lProxy;
   }

/**
 * Package listing of MainConfigObject objects; the same searched-or-query scheme as the other
 * aggregated kinds, with DELETED proxies dropped only in the query branch.
 */
public MainConfigObject[] getConfigurationObjects(String mainConfigObjectPackage) throws LoadException {
      _prepareForAccess();
      final String method = "getConfigurationObjects(String)";

      synchronized (_mMetamodel) {
        final ArrayList lConfigurationObjects = new ArrayList();

        // Packages are compared ignoring case, so "P.A" and "p.a" select the same entries.
        if (mConfigurationObjects_searched) {
          Iterator it = mConfigurationObjects.iterator();

          while (it.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy)it.next();

            if (lObject.getPackage().equalsIgnoreCase(mainConfigObjectPackage)) {
              lConfigurationObjects.add(lObject);
            }
          }
        }
        else if (sNamingService.isValidMainDevelopmentObjectPackage(mainConfigObjectPackage)) {
          final ArrayList lPaths = new ArrayList();

          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(mainConfigObjectPackage, WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(mainConfigObjectPackage, WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          // Resolves each path with the requested package and the name taken from the path.
          for (int i = 0; i < lPaths.size(); i++) {
            final MDOPath lPath = (MDOPath)lPaths.get(i);
            final MainConfigObjectProxy lObject = _getConfigurationObject(mainConfigObjectPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && !lConfigurationObjects.contains(lObject)) {
              lConfigurationObjects.add(lObject);
            }
          }

          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO paths for \"MainConfigObject\" type root MDOs: " + lPaths);
          }

          Iterator it = lConfigurationObjects.iterator();
          while (it.hasNext()) {
            final DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }

          // Brings in registered proxies of the package that the sources missed, without
          // duplicates.
          Iterator it1 = mConfigurationObjects.iterator();

          while (it1.hasNext()) {
            final com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy lObject = (com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjectProxy)it1.next();

            if (lObject.getPackage().equalsIgnoreCase(mainConfigObjectPackage) && !lConfigurationObjects.contains(lObject)) {
              lConfigurationObjects.add(lObject);
            }
          }
        }

        return(MainConfigObject[])lConfigurationObjects.toArray(new MainConfigObject[0]);
      }
   }

/**
 * Full listing of MainConfigObject objects with the one-time search and flag.
 */
public MainConfigObject[] getConfigurationObjects() throws LoadException {
      _prepareForAccess();
      final String method = "getConfigurationObjects()";

      synchronized (_mMetamodel) {
        if (!mConfigurationObjects_searched) {
          final ArrayList lList = new ArrayList();

          try {
            lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " +
                _mMDOLocator + " threw exception: ");
          }

          try {
            lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.MAINCONFIGOBJECT)));
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }

          for (int i = 0; i < lList.size(); i++) {
            final MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
            final MainConfigObjectProxy lObject = _getConfigurationObject(lMDOLocation.getPackage(),
                _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null) {
              mConfigurationObjects.add(lObject);
            }
          }

          if (lList.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method,
                "MDOLocator provided MDO locations for \"MainConfigObject\" type root MDOs: " + lList);
          }

          // The flag makes later calls return mConfigurationObjects as is.
          mConfigurationObjects_searched = true;
        }

        return(MainConfigObject[])mConfigurationObjects.toArray(new MainConfigObject[0]);
      }
   }

/**
 * Locks and delegates with a null path.
 */
public ModelType getModelType(String modelTypePackage, String modelTypeName) throws LoadException {
      synchronized (_mMetamodel) {
        return _getModelType(modelTypePackage, modelTypeName, null);
      }
   }

  // Looks up model types, models and UI element libraries by package and name, and lists them.


  // Looks in the own collection first, then in the object cache, then asks the MDO locator
  // and the archive manager for a path.
  private ModelTypeProxy _getModelType(String mModelTypePackage, String mModelTypeName, MDOPath mPath) throws LoadException {
    // The stages match the other aggregated resolvers; the caller must hold the metamodel lock,
    // which the public getter and list methods take before calling.
    String method = "_getModelType()";
    _prepareForAccess();
    ModelTypeProxy lProxy = (ModelTypeProxy) mModelTypes.get(mModelTypePackage, mModelTypeName);
    if (lProxy == null) {
      lProxy = (ModelTypeProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        // A path supplied by a list getter bypasses both the naming checks and the locator
        // queries.
        if (mPath == null) {
          if (sNamingService.isValidMainDevelopmentObjectPackage(mModelTypePackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mModelTypeName)) {
            try {
              mPath = _mMDOLocator.getMDOPath(mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mModelTypePackage, mModelTypeName, (WebDynproMDOEnum.MODELTYPE)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new ModelTypeProxy(this, mModelTypePackage, mModelTypeName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      // Registers the result in mModelTypes so that hasModelType and later lookups see it.
      if (lProxy != null) {
        mModelTypes.add(lProxy);
      }
    }

    return lProxy; 
  } 

  /**
   * Package listing of ModelTypes: the collection once searched, otherwise a query of both sources
   * for the package, DELETED removal and a merge with registered proxies.
   */
  public ModelType[] getModelTypes(String modelTypePackage) throws LoadException {
    String method = "getModelTypes(String)";
    ArrayList lModelTypes = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      // This branch returns collection members of the package in whatever data state they are in.
      if (mModelTypes_searched) {
        Iterator it = mModelTypes.iterator();
        while (it.hasNext()) {
          ModelTypeProxy lObject = (ModelTypeProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(modelTypePackage)) {
            lModelTypes.add(lObject);
          }
        }
      } else {
        // Invalid packages yield an empty array in the unsearched state only; the searched branch
        // above does not validate.
        if (sNamingService.isValidMainDevelopmentObjectPackage(modelTypePackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(modelTypePackage, (WebDynproRootMDOEnum.MODELTYPE)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(modelTypePackage, (WebDynproRootMDOEnum.MODELTYPE)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            ModelTypeProxy lObject = _getModelType(modelTypePackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && (lModelTypes.contains(lObject) == false)) {
              lModelTypes.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ModelType\" type root MDOs: " + lPaths); 
          }

          // Deleted ModelTypes are removed before the merge, so the merge below can still bring a
          // DELETED proxy back if it sits in the collection under this package.
          Iterator it = lModelTypes.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Appends registered proxies of this package missing from the query result.
          it = mModelTypes.iterator();
          while (it.hasNext()) {
            ModelTypeProxy lObject = (ModelTypeProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(modelTypePackage) && (lModelTypes.contains(lObject) == false)) {
              lModelTypes.add(lObject);
            }
          }
        }
      }
      return ((ModelType[]) lModelTypes.toArray(new ModelType[0]));
    }
  }
  
  /**
   * Full listing of ModelTypes with the one-time search.
   */
  public ModelType[] getModelTypes() throws LoadException {
    String method = "getModelTypes()";
    _prepareForAccess();
    synchronized (_mMetamodel) {
      if (!mModelTypes_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations((WebDynproRootMDOEnum.MODELTYPE)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations((WebDynproRootMDOEnum.MODELTYPE)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) (lList.get(i));
          ModelTypeProxy lObject = _getModelType(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mModelTypes.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ModelType\" type root MDOs: " + lList); 
        }
        // Set after the loop regardless of logged source failures.
        mModelTypes_searched = true;
      }
      return ((ModelType[]) mModelTypes.toArray(new ModelType[0])); 
    }
  }
  
  /**
   * Locks and delegates with a null path.
   */
  public Model getModel(String modelPackage, String modelName) throws LoadException {
    synchronized (_mMetamodel) {
      return (_getModel(modelPackage, modelName, null));
    }
  }

  /**
   * Resolves a Model: mModels, then the cache, then a locator or archive path, then the filesystem
   * check, registering any non-null result in mModels.
   */
  private ModelProxy _getModel(String mModelPackage, String mModelName, MDOPath mPath) throws LoadException {
    String method = "_getModel()";
    _prepareForAccess();
    ModelProxy lProxy = (ModelProxy) mModels.get(mModelPackage, mModelName);
    if (lProxy == null) {
      lProxy = (ModelProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        // A supplied path is trusted and the naming checks are skipped; otherwise both package and
        // name must be valid before the sources are asked.
        if (mPath == null) {
          if (sNamingService.isValidMainDevelopmentObjectPackage(mModelPackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mModelName)) {
            try {
              mPath = _mMDOLocator.getMDOPath(mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mModelPackage, mModelName, (WebDynproMDOEnum.MODEL)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new ModelProxy(this, mModelPackage, mModelName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      // Registration makes the next lookup for this key end at the collection step.
      if (lProxy != null) {
        mModels.add(lProxy);
      }
    }

    return lProxy; 
  } 

  /**
   * Package listing of Models using the same scheme as the other aggregated kinds.
   */
  public Model[] getModels(String modelPackage) throws LoadException {
    String method = "getModels(String)";
    ArrayList lModels = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      if (mModels_searched) {
        Iterator it = mModels.iterator();
        while (it.hasNext()) {
          ModelProxy lObject = (ModelProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(modelPackage)) {
            lModels.add(lObject);
          }
        }
      } else {
        // An invalid package returns an empty array before any source is asked.
        if (sNamingService.isValidMainDevelopmentObjectPackage(modelPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(modelPackage, (WebDynproRootMDOEnum.MODEL)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(modelPackage, (WebDynproRootMDOEnum.MODEL)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            ModelProxy lObject = _getModel(modelPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && (lModels.contains(lObject) == false)) {
              lModels.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Model\" type root MDOs: " + lPaths); 
          }

          // Removes Models whose proxies are in DELETED state from the query result.
          Iterator it = lModels.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Merges in registered Models of this package that the sources did not report.
          it = mModels.iterator();
          while (it.hasNext()) {
            ModelProxy lObject = (ModelProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(modelPackage) && (lModels.contains(lObject) == false)) {
              lModels.add(lObject);
            }
          }
        }
      }
      return ((Model[]) lModels.toArray(new Model[0]));
    }
  }
  
  /**
   * Full listing of Models; searched once, then served from mModels.
   */
  public Model[] getModels() throws LoadException {
    String method = "getModels()";
    _prepareForAccess();
    synchronized (_mMetamodel) {
      if (!mModels_searched) {
        ArrayList lList = new ArrayList();
        try {
          lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations((WebDynproRootMDOEnum.MODEL)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations((WebDynproRootMDOEnum.MODEL)))); 
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lList.size(); i++) {
          MDOLocation lMDOLocation = (MDOLocation) (lList.get(i));
          ModelProxy lObject = _getModel(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
          if (lObject != null) {
            mModels.add(lObject);
          }
        }
        if (lList.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Model\" type root MDOs: " + lList); 
        }
        // Marks mModels as complete for the package getter.
        mModels_searched = true;
      }
      return ((Model[]) mModels.toArray(new Model[0])); 
    }
  }
  
  /**
   * Locks and delegates with a null path.
   */
  public UIElementLibrary getUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) throws LoadException {
    synchronized (_mMetamodel) {
      return (_getUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName, null));
    }
  }

  /**
   * Resolves a UIElementLibrary through mUIElementLibraries, the cache, a locator or archive path
   * and the filesystem check.
   */
  private UIElementLibraryProxy _getUIElementLibrary(String mUIElementLibraryPackage, String mUIElementLibraryName, MDOPath mPath) throws LoadException {
    String method = "_getUIElementLibrary()";
    _prepareForAccess();
    UIElementLibraryProxy lProxy = (UIElementLibraryProxy) mUIElementLibraries.get(mUIElementLibraryPackage, mUIElementLibraryName);
    if (lProxy == null) {
      lProxy = (UIElementLibraryProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
      if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) ) {
        return null;
      }
      if (lProxy == null) {
        // Only consulted when the key is unknown to both collection and cache and no path was
        // passed in.
        if (mPath == null) {
          if (sNamingService.isValidMainDevelopmentObjectPackage(mUIElementLibraryPackage) && 
              sNamingService.isValidMainDevelopmentObjectName(mUIElementLibraryName)) {
            try {
              mPath = _mMDOLocator.getMDOPath(mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (mPath == null) {
              try {
                mPath = _mArchiveManager.getMDOPath(mUIElementLibraryPackage, mUIElementLibraryName, (WebDynproMDOEnum.UIELEMENTLIBRARY)); 
              } catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }
          }
        }
        if (_mFilesystemService.fileExists(mPath)) {
          lProxy = new UIElementLibraryProxy(this, mUIElementLibraryPackage, mUIElementLibraryName);
          lProxy.setAbsolutePath(mPath);
        }
      }
      // Non-null results go into mUIElementLibraries for later lookups.
      if (lProxy != null) {
        mUIElementLibraries.add(lProxy);
      }
    }

    return lProxy; 
  } 

  /**
   * Package listing of UIElementLibraries, served from the collection once searched and otherwise
   * built from a query of both sources plus matching registered proxies.
   */
  public UIElementLibrary[] getUIElementLibraries(String uIElementLibraryPackage) throws LoadException {
    String method = "getUIElementLibraries(String)";
    ArrayList lUIElementLibraries = new ArrayList();
    _prepareForAccess();
    synchronized (_mMetamodel) {
      if (mUIElementLibraries_searched) {
        Iterator it = mUIElementLibraries.iterator();
        while (it.hasNext()) {
          UIElementLibraryProxy lObject = (UIElementLibraryProxy) it.next();
          if (lObject.getPackage().equalsIgnoreCase(uIElementLibraryPackage)) {
            lUIElementLibraries.add(lObject);
          }
        }
      } else {
        // Invalid package names yield an empty array in the unsearched state.
        if (sNamingService.isValidMainDevelopmentObjectPackage(uIElementLibraryPackage)) {
          ArrayList lPaths = new ArrayList();
          try {
            lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(uIElementLibraryPackage, (WebDynproRootMDOEnum.UIELEMENTLIBRARY)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          try {
            lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(uIElementLibraryPackage, (WebDynproRootMDOEnum.UIELEMENTLIBRARY)))); 
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
          for (int i = 0; i < lPaths.size(); i++) {
            MDOPath lPath = (MDOPath) (lPaths.get(i));
            UIElementLibraryProxy lObject = _getUIElementLibrary(uIElementLibraryPackage, _mFilesystemService.getMDOName(lPath), lPath);
            if (lObject != null && (lUIElementLibraries.contains(lObject) == false)) {
              lUIElementLibraries.add(lObject);
            }
          }
          if (lPaths.size() > 0 && sLocation.beInfo()) {
            sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"UIElementLibrary\" type root MDOs: " + lPaths); 
          }

          Iterator it = lUIElementLibraries.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) (it.next());
            if (lObject._getDataState() == DataState.DELETED) {
              it.remove();
            }
          }
          // Adds registered proxies of this package missing from the query result, comparing
          // packages ignoring case.
          it = mUIElementLibraries.iterator();
          while (it.hasNext()) {
            UIElementLibraryProxy lObject = (UIElementLibraryProxy) it.next();
            if (lObject.getPackage().equalsIgnoreCase(uIElementLibraryPackage) && (lUIElementLibraries.contains(lObject) == false)) {
              lUIElementLibraries.add(lObject);
            }
          }
        }
      }
      return ((UIElementLibrary[]) lUIElementLibraries.toArray(new UIElementLibrary[0]));
    }
  }
                                                

    /**
     * Full listing of UIElementLibraries with the one-time search.
     */
    public UIElementLibrary[] getUIElementLibraries() throws LoadException
    {
        _prepareForAccess();


        final String method = "getUIElementLibraries()"; 

        synchronized (_mMetamodel)
        {
            if (!mUIElementLibraries_searched)
            {
                ArrayList lList = new ArrayList();
                try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.UIELEMENTLIBRARY))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.UIELEMENTLIBRARY))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lList.size(); i++)
                {
                    MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
                    UIElementLibraryProxy lObject = _getUIElementLibrary(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                    if (lObject != null) 
                    {
                        mUIElementLibraries.add(lObject);
                    }
                }
                if (lList.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"UIElementLibrary\" type root MDOs: " + lList);
                // After this, the package getter and this method answer from the collection alone.
                mUIElementLibraries_searched = true;
            }
            return (UIElementLibrary[]) mUIElementLibraries.toArray(new UIElementLibrary[0]);
        }
    }

    /**
     * Locks and delegates with a null path.
     */
    public ViewsetDefinition getViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getViewsetDefinition(viewsetDefinitionPackage, viewsetDefinitionName, null);
        }
    }

    /**
     * Resolves a ViewsetDefinition through mViewsetDefinitions, the cache, a locator or archive
     * path and the filesystem check.
     */
    private ViewsetDefinitionProxy _getViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getViewsetDefinition()"; 

        ViewsetDefinitionProxy lProxy = (ViewsetDefinitionProxy) mViewsetDefinitions.get(viewsetDefinitionPackage, viewsetDefinitionName);
        if (lProxy == null)
        {
            lProxy = (ViewsetDefinitionProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION);
            if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
            {
                // Nulling the variable and returning it is equivalent to returning null; such a
                // cached instance is not registered.
                lProxy = null; // Do not use cached proxy because MDO is actually not longer available
                return lProxy;
            }
            if (lProxy == null)
            {
                if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(viewsetDefinitionPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(viewsetDefinitionName))
                {
                    try { path = _mMDOLocator.getMDOPath(viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                    if (path == null)
                    {
                        try { path= _mArchiveManager.getMDOPath(viewsetDefinitionPackage, viewsetDefinitionName, WebDynproMDOEnum.VIEWSETDEFINITION); } 
                        catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                    }
                }
                if (_mFilesystemService.fileExists(path))
                {
                    lProxy = new ViewsetDefinitionProxy(this, viewsetDefinitionPackage, viewsetDefinitionName);
                    lProxy.setAbsolutePath(path);
                }
            }
            if (lProxy != null)
            {
                mViewsetDefinitions.add(lProxy);
            }
        }
        return lProxy;
    }

    /**
     * Package listing of ViewsetDefinitions: collection once searched, otherwise a fresh query
     * with DELETED removal and a merge of matching registered proxies.
     */
    public ViewsetDefinition[] getViewsetDefinitions(String viewsetDefinitionPackage) throws LoadException
    {
        _prepareForAccess();


        final String method = "getViewsetDefinitions(String)"; 

        synchronized (_mMetamodel)
        {
            ArrayList lViewsetDefinitions = new ArrayList();
            // No DELETED filter here, unlike the query branch.
            if (mViewsetDefinitions_searched)
            {
                for (Iterator it=mViewsetDefinitions.iterator(); it.hasNext();)
                {
                    ViewsetDefinitionProxy lObject = (ViewsetDefinitionProxy) it.next();
                    if (lObject.getPackage().equalsIgnoreCase(viewsetDefinitionPackage))
                    {
                        lViewsetDefinitions.add(lObject);
                    }
                }
            }
            else if (sNamingService.isValidMainDevelopmentObjectPackage(viewsetDefinitionPackage))
            {
                ArrayList lPaths = new ArrayList();
                try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(viewsetDefinitionPackage, WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(viewsetDefinitionPackage, WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lPaths.size(); i++)
                {
                    MDOPath lPath = (MDOPath) lPaths.get(i);
                    ViewsetDefinitionProxy lObject = _getViewsetDefinition(viewsetDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
                    if (lObject != null   &&   !lViewsetDefinitions.contains(lObject))
                    {
                        lViewsetDefinitions.add(lObject);
                    }
                }
                if (lPaths.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ViewsetDefinition\" type root MDOs: " + lPaths);
                // Deleted DevelopmentObjects must not be in the collection
                for (Iterator it=lViewsetDefinitions.iterator(); it.hasNext();)
                {
                    DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
                    if (lObject._getDataState() == DataState.DELETED)
                    {
                        it.remove();
                    }
                }
                // Registered proxies of this package that the sources missed are appended if not
                // already present.
                for (Iterator it=mViewsetDefinitions.iterator(); it.hasNext();)
                {
                    ViewsetDefinitionProxy lObject = (ViewsetDefinitionProxy) it.next();
                    if (lObject.getPackage().equalsIgnoreCase(viewsetDefinitionPackage))
                    {
                       if (!lViewsetDefinitions.contains(lObject))
                       {
                          lViewsetDefinitions.add(lObject);
                       }
                    }
                }
            }
            return (ViewsetDefinition[])lViewsetDefinitions.toArray(new ViewsetDefinition[0]);
        }
    }

    /**
     * Full listing of ViewsetDefinitions with the one-time search.
     */
    public ViewsetDefinition[] getViewsetDefinitions() throws LoadException
    {
        _prepareForAccess();


        final String method = "getViewsetDefinitions()"; 

        synchronized (_mMetamodel)
        {
            if (!mViewsetDefinitions_searched)
            {
                ArrayList lList = new ArrayList();
                try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproRootMDOEnum.VIEWSETDEFINITION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lList.size(); i++)
                {
                    MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
                    ViewsetDefinitionProxy lObject = _getViewsetDefinition(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                    if (lObject != null) 
                    {
                        mViewsetDefinitions.add(lObject);
                    }
                }
                if (lList.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ViewsetDefinition\" type root MDOs: " + lList);
                // Set after merging, so the next call skips the locators.
                mViewsetDefinitions_searched = true;
            }
            return (ViewsetDefinition[]) mViewsetDefinitions.toArray(new ViewsetDefinition[0]);
        }
    }

    /**
     * Locks and delegates with a null path.
     */
    public ComponentInterfaceImplementation getComponentInterfaceImplementation(String componentInterfaceImplementationPackage, String componentInterfaceImplementationName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getComponentInterfaceImplementation(componentInterfaceImplementationPackage, componentInterfaceImplementationName, null);
        }
    }


    /**
     * Resolves a ComponentInterfaceImplementation without any collection: the object cache is
     * asked first, and only when it has nothing are the locators and the filesystem consulted. The
     * caller must hold the metamodel lock.
     */
    private ComponentInterfaceImplementationProxy _getComponentInterfaceImplementation(String componentInterfaceImplementationPackage, String componentInterfaceImplementationName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getComponentInterfaceImplementation()"; 

        // This kind has no collection in this root, so the cache is the first and only in-memory
        // source.
        ComponentInterfaceImplementationProxy lProxy = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);
        if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
        {
            lProxy = null; // Do not use cached proxy because MDO is actually not longer available
            return lProxy;
        }
        if (lProxy == null)
        {
            if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceImplementationPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(componentInterfaceImplementationName))
            {
                try { path = _mMDOLocator.getMDOPath(componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                if (path == null)
                {
                    try { path= _mArchiveManager.getMDOPath(componentInterfaceImplementationPackage, componentInterfaceImplementationName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                }
            }
            if (_mFilesystemService.fileExists(path))
            {
                // The proxy is built with a null fourth argument and stored in no collection by
                // this method, so a later call without a cache hit builds another proxy for the
                // same key.
                lProxy = new ComponentInterfaceImplementationProxy(this, componentInterfaceImplementationPackage, componentInterfaceImplementationName, null);
                lProxy.setAbsolutePath(path);
            }
        }
        return lProxy;
    }

    /**
     * Package listing of ComponentInterfaceImplementations. There is no searched flag: both
     * sources are queried on every call, each path resolved, duplicates skipped and DELETED
     * proxies removed. Proxies not reported by the sources are never included.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations(String componentInterfaceImplementationPackage) throws LoadException
    {
        _prepareForAccess();


        final String method = "getComponentInterfaceImplementations(String)"; 

        synchronized (_mMetamodel)
        {
            ArrayList lResult = new ArrayList();
            // An invalid package leaves the result empty.
            if (sNamingService.isValidMainDevelopmentObjectPackage(componentInterfaceImplementationPackage))
            {
                ArrayList lPaths = new ArrayList();
                try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(componentInterfaceImplementationPackage, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(componentInterfaceImplementationPackage, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                for (int i = 0; i < lPaths.size(); i++)
                {
                    MDOPath lPath = (MDOPath) lPaths.get(i);
                    ComponentInterfaceImplementationProxy lProxy = _getComponentInterfaceImplementation(componentInterfaceImplementationPackage, _mFilesystemService.getMDOName(lPath), lPath);
                    if (lProxy != null   &&   !lResult.contains(lProxy))
                    {
                        lResult.add(lProxy);
                    }
                }
                if (lPaths.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"ComponentInterfaceImplementation\" type root MDOs: " + lPaths);
                // Deleted DevelopmentObjects must not be in the collection
                for (Iterator it=lResult.iterator(); it.hasNext();)
                {
                    DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
                    // A proxy can still be DELETED here only if it came from the cache in that
                    // state after the resolver's own check; the filter guarantees none is
                    // returned.
                    if (lProxy._getDataState() == DataState.DELETED)
                    {
                        it.remove();
                    }
                }
            }
            return (ComponentInterfaceImplementation[])lResult.toArray(new ComponentInterfaceImplementation[0]);
        }
    }

    /**
     * Lists all ComponentInterfaceImplementations by querying both sources on each call and
     * resolving every location; nothing is cached between calls.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations() throws LoadException
    {
        _prepareForAccess();


        final String method = "getComponentInterfaceImplementations()"; 

        synchronized (_mMetamodel)
        {
            ArrayList lResult = new ArrayList();
            ArrayList lLocations = new ArrayList();
            // Location queries use WebDynproMDOEnum here, whereas the aggregated kinds use
            // WebDynproRootMDOEnum.
            try { lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
            catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
            try { lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))); } 
            catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
            for (Iterator it = lLocations.iterator(); it.hasNext(); )
            {
                MDOLocation lMDOLocation = (MDOLocation) it.next();
                ComponentInterfaceImplementationProxy lProxy = _getComponentInterfaceImplementation(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
                if (lProxy != null) 
                {
                    // Results are appended without a contains test, so an object reported by both
                    // sources can appear twice.
                    lResult.add(lProxy);
                }
            }
            if (lLocations.size() > 0) if (sLocation.beInfo()) sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"ComponentInterfaceImplementation\" type root MDOs: " + lLocations);
            return (ComponentInterfaceImplementation[])lResult.toArray(new ComponentInterfaceImplementation[0]);
        }
    }

    /**
     * Locks and delegates with a null path.
     */
    public Controller getController(String controllerPackage, String controllerName) throws LoadException
    {
        synchronized (_mMetamodel)
        {
            return _getController(controllerPackage, controllerName, null);
        }
    }


    /**
     * Resolves a Controller from the object cache or, failing that, from a locator or archive path
     * confirmed by the filesystem service; no collection is involved.
     */
    private ControllerProxy _getController(String controllerPackage, String controllerName, MDOPath path) throws LoadException
    {
        _prepareForAccess();


        final String method = "_getController()"; 

        // A cached Controller in DELETED or CANCELLED state ends the lookup with null.
        ControllerProxy lProxy = (ControllerProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER);
        if (lProxy != null   &&   (lProxy._getDataState() == DataState.DELETED   ||   lProxy._getDataState() == DataState.CANCELLED))
        {
            lProxy = null; // Do not use cached proxy because MDO is actually not longer available
            return lProxy;
        }
        if (lProxy == null)
        {
            if (path == null   &&   sNamingService.isValidMainDevelopmentObjectPackage(controllerPackage)   &&   sNamingService.isValidMainDevelopmentObjectName(controllerName))
            {
                try { path = _mMDOLocator.getMDOPath(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER); } 
                catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");}
                if (path == null)
                {
                    try { path= _mArchiveManager.getMDOPath(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER); } 
                    catch (Throwable t) {sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");}
                }
            }
            if (_mFilesystemService.fileExists(path))
            {
                // Built with a null fourth argument; this method keeps no reference to it.
                lProxy = new ControllerProxy(this, controllerPackage, controllerName, null);
                lProxy.setAbsolutePath(path);
            }
        }
        return lProxy;
    }

  /**
   * Package listing of Controllers, recomputed from both sources on every call and filtered for
   * DELETED proxies.
   */
  public Controller[] getControllers(String controllerPackage) throws LoadException {
    _prepareForAccess();
    String method = "getControllers(String)";
    ArrayList lResult = new ArrayList();
    synchronized (_mMetamodel) {
      // An invalid package returns an empty array without querying.
      if (sNamingService.isValidMainDevelopmentObjectPackage(controllerPackage)) {

        ArrayList lPaths = new ArrayList();
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(controllerPackage, WebDynproMDOEnum.CONTROLLER)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(controllerPackage, WebDynproMDOEnum.CONTROLLER)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          ControllerProxy lProxy = _getController(controllerPackage, _mFilesystemService.getMDOName(lPath), lPath);
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Controller\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        // Iterator removal drops DELETED proxies while walking the list.
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      return (Controller[])lResult.toArray(new Controller[0]);
    }

  }

  /**
   * Lists all Controllers from a fresh location query on each call, appending every resolved
   * proxy.
   */
  public Controller[] getControllers() throws LoadException {
    _prepareForAccess();
    String method = "getControllers()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.CONTROLLER)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.CONTROLLER)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      // Each location is resolved with its own package, so Controllers of all packages are
      // included.
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        ControllerProxy lProxy = _getController(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Controller\" type root MDOs: " + lLocations);
      }

      return (Controller[])lResult.toArray(new Controller[0]);
    }

  }

  /**
   * Locks and delegates with a null path.
   */
  public InterfaceView getInterfaceView(String interfaceViewPackage, String interfaceViewName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getInterfaceView(interfaceViewPackage, interfaceViewName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private InterfaceViewProxy _getInterfaceView(String interfaceViewPackage, String interfaceViewName, MDOPath path) throws LoadException {
    // The caller must hold the metamodel lock; there is no collection step for InterfaceView.
    _prepareForAccess();
    String method = "_getInterfaceView()";
    InterfaceViewProxy lProxy = (InterfaceViewProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
    // A cache hit short-circuits the locators: it is either rejected as DELETED or CANCELLED or
    // returned unchanged.
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      if (path == null) {
        if (sNamingService.isValidMainDevelopmentObjectPackage(interfaceViewPackage) && sNamingService.isValidMainDevelopmentObjectName(interfaceViewName)) {
          try {
            path = _mMDOLocator.getMDOPath(interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      // Only reached without a cache hit; the proxy is created with a null fourth argument and the
      // resolved path.
      if (_mFilesystemService.fileExists(path)) {
        lProxy = new InterfaceViewProxy(this, interfaceViewPackage, interfaceViewName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    return lProxy;
  }

  /**
   * Package listing of InterfaceViews, rebuilt from both sources on each call, de-duplicated and
   * stripped of DELETED proxies.
   */
  public InterfaceView[] getInterfaceViews(String interfaceViewPackage) throws LoadException {
    _prepareForAccess();
    String method = "getInterfaceViews(String)";
    ArrayList lResult = new ArrayList();
    synchronized (_mMetamodel) {
      if (sNamingService.isValidMainDevelopmentObjectPackage(interfaceViewPackage)) {

        ArrayList lPaths = new ArrayList();
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(interfaceViewPackage, WebDynproMDOEnum.INTERFACEVIEW)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(interfaceViewPackage, WebDynproMDOEnum.INTERFACEVIEW)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        // Name from the path, package from the argument, path handed through so the resolver skips
        // the locators.
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          InterfaceViewProxy lProxy = _getInterfaceView(interfaceViewPackage, _mFilesystemService.getMDOName(lPath), lPath);
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"InterfaceView\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      return (InterfaceView[])lResult.toArray(new InterfaceView[0]);
    }

  }

  /**
   * Lists all InterfaceViews from both sources on each call, without a contains test or DELETED
   * filter.
   */
  public InterfaceView[] getInterfaceViews() throws LoadException {
    _prepareForAccess();
    String method = "getInterfaceViews()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.INTERFACEVIEW)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.INTERFACEVIEW)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      // Proxies found in the cache are returned as is; others are built fresh for this call.
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        InterfaceViewProxy lProxy = _getInterfaceView(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"InterfaceView\" type root MDOs: " + lLocations);
      }

      return (InterfaceView[])lResult.toArray(new InterfaceView[0]);
    }

  }

  /**
   * Locks and delegates with a null path.
   */
  public LayoutDefinition getLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getLayoutDefinition(layoutDefinitionPackage, layoutDefinitionName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private LayoutDefinitionProxy _getLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName, MDOPath path) throws LoadException {
    // Resolves a LayoutDefinition from the object cache or from a located path; no collection is
    // kept for this kind.
    _prepareForAccess();
    String method = "_getLayoutDefinition()";
    LayoutDefinitionProxy lProxy = (LayoutDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
    // Cache hits decide the answer: null for DELETED or CANCELLED, otherwise the cached proxy.
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      if (path == null) {
        if (sNamingService.isValidMainDevelopmentObjectPackage(layoutDefinitionPackage) && sNamingService.isValidMainDevelopmentObjectName(layoutDefinitionName)) {
          try {
            path = _mMDOLocator.getMDOPath(layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      // The proxy is created only for an existing file; otherwise the result is null.
      if (_mFilesystemService.fileExists(path)) {
        lProxy = new LayoutDefinitionProxy(this, layoutDefinitionPackage, layoutDefinitionName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    return lProxy;
  }

  /**
   * Package listing of LayoutDefinitions from a fresh query, de-duplicated and with DELETED
   * proxies removed.
   */
  public LayoutDefinition[] getLayoutDefinitions(String layoutDefinitionPackage) throws LoadException {
    _prepareForAccess();
    String method = "getLayoutDefinitions(String)";
    ArrayList lResult = new ArrayList();
    synchronized (_mMetamodel) {
      if (sNamingService.isValidMainDevelopmentObjectPackage(layoutDefinitionPackage)) {

        ArrayList lPaths = new ArrayList();
        try {
          lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(layoutDefinitionPackage, WebDynproMDOEnum.LAYOUTDEFINITION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
        }
        try {
          lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(layoutDefinitionPackage, WebDynproMDOEnum.LAYOUTDEFINITION)));
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
        }
        // Each path resolved individually; null results are skipped.
        for (int i = 0; i < lPaths.size(); i++) {
          MDOPath lPath = (MDOPath)lPaths.get(i);
          LayoutDefinitionProxy lProxy = _getLayoutDefinition(layoutDefinitionPackage, _mFilesystemService.getMDOName(lPath), lPath);
          if (lProxy != null && !lResult.contains(lProxy)) {
            lResult.add(lProxy);
          }
        }
        if (lPaths.size() > 0 && sLocation.beInfo()) {
          sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"LayoutDefinition\" type root MDOs: " + lPaths);
        }

        // drop proxies of objects that have been deleted
        Iterator it = lResult.iterator();
        while (it.hasNext()) {
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
            if (lProxy._getDataState() == DataState.DELETED) it.remove();
        }
      }
      return (LayoutDefinition[])lResult.toArray(new LayoutDefinition[0]);
    }

  }

  /**
   * Lists all LayoutDefinitions by querying both sources on every call.
   */
  public LayoutDefinition[] getLayoutDefinitions() throws LoadException {
    _prepareForAccess();
    String method = "getLayoutDefinitions()";
    synchronized (_mMetamodel) {
      ArrayList lResult = new ArrayList();
      ArrayList lLocations = new ArrayList();
      try {
        lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.LAYOUTDEFINITION)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
      }
      try {
        lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.LAYOUTDEFINITION)));
      } catch (Throwable t) {
        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
      }
      // The location serves as the path argument, so the resolver does not query the locators
      // again.
      for (Iterator it = lLocations.iterator(); it.hasNext(); ) {
        MDOLocation lMDOLocation = (MDOLocation)it.next();
        LayoutDefinitionProxy lProxy = _getLayoutDefinition(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
        if (lProxy != null) {
          lResult.add(lProxy);
        }
      }
      if (lLocations.size() > 0 && sLocation.beInfo()) {
        sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"LayoutDefinition\" type root MDOs: " + lLocations);
      }

      return (LayoutDefinition[])lResult.toArray(new LayoutDefinition[0]);
    }

  }

  /**
   * Locks and delegates with a null path.
   */
  public LocalComponentInterface getLocalComponentInterface(String localComponentInterfacePackage, String localComponentInterfaceName) throws LoadException {
    synchronized (_mMetamodel) {
      return _getLocalComponentInterface(localComponentInterfacePackage, localComponentInterfaceName, null);
    }
  }

  // Returns the cached proxy, or resolves the path via the MDO locator and then the archive manager.
  private LocalComponentInterfaceProxy _getLocalComponentInterface(String localComponentInterfacePackage, String localComponentInterfaceName, MDOPath path) throws LoadException {
    // Resolves a LocalComponentInterface from the object cache or a confirmed locator or archive
    // path; no collection is involved.
    _prepareForAccess();
    String method = "_getLocalComponentInterface()";
    LocalComponentInterfaceProxy lProxy = (LocalComponentInterfaceProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
    // A cache hit is accepted unless its state is DELETED or CANCELLED.
    if (lProxy != null) {
      if (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED) {
        return null;
      }
    } else {
      if (path == null) {
        if (sNamingService.isValidMainDevelopmentObjectPackage(localComponentInterfacePackage) && sNamingService.isValidMainDevelopmentObjectName(localComponentInterfaceName)) {
          try {
            path = _mMDOLocator.getMDOPath(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
          }
          if (path == null) {
            try {
              path = _mArchiveManager.getMDOPath(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
            } catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
          }
        }
      }
      // Built with a null fourth argument when the file exists.
      if (_mFilesystemService.fileExists(path)) {
        lProxy = new LocalComponentInterfaceProxy(this, localComponentInterfacePackage, localComponentInterfaceName, null);
        lProxy.setAbsolutePath(path);
      }
    }

    return lProxy;
  }

  /**
 * <b>WebDynproRoot</b>-Implementation
 */
	
	/* _______________________________________________________________
	 * public interface contract:
	 * _______________________________________________________________ */
	
	/**
	 * Returns all local component interfaces beneath the specified package
	 */
	public LocalComponentInterface[] getLocalComponentInterfaces(String localComponentInterfacePackage) throws LoadException {
		
		// Called before locking, then the whole search runs under the metamodel lock.
		_prepareForAccess();
		
		String										lMethod 	= "getLocalComponentInterfaces(String)";
		ArrayList 									lResult 	= new ArrayList();
		LocalComponentInterface[] 					lcis 		= null;
		synchronized(_mMetamodel) {

			// The empty branch leaves lResult empty, so an invalid package returns a zero-length
			// array.
			if (!sNamingService.isValidMainDevelopmentObjectPackage(localComponentInterfacePackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 	lPaths = new ArrayList();
				// Reused for both source results; if a source throws, addAll is skipped for that
				// source and only the logged exception remains.
				MDOPath[]					lP		= null;

				// (1.1) Get MDO paths from MDOLocator:
				try {
					lP = _mMDOLocator.getMDOPaths(localComponentInterfacePackage, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}

				// (1.2) Get MDO paths from ArchiveManager:
				try {
					lP = _mArchiveManager.getMDOPaths(localComponentInterfacePackage, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all local component interface proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					// Name from the path via the filesystem service, package from the argument.
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					LocalComponentInterfaceProxy 	lProxy 		= _getLocalComponentInterface(localComponentInterfacePackage, _mFilesystemService.getMDOName(lPath), lPath);
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"LocalComponentInterface\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted interfaces" are not in the result set
				Iterator	lIter 	= lResult.iterator();
				// Removes DELETED proxies; the result can only shrink here.
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			// Converted inside the lock; the array is returned after the lock is released.
			lcis = (LocalComponentInterface[])lResult.toArray(new LocalComponentInterface[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns all local componentinterfaces
	 */
	public LocalComponentInterface[] getLocalComponentInterfaces() throws LoadException {
		
		// Full listing of LocalComponentInterfaces, recomputed from both sources on every call.
		_prepareForAccess();
		
		LocalComponentInterface[] lcis = null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String										lMethod 	= "getLocalComponentInterfaces()";
			ArrayList 	lResult 	= new ArrayList();
			ArrayList 	lLocations 	= new ArrayList();
			// Holds each source's result before it is appended; a throwing source adds nothing.
			MDOLocation[] 								lL 			= null;
			
			// (0.1) Get MDO locations from MDOLocator:
			try {
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
			
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
	
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				// Each location is resolved with its own package; null results are dropped,
				// duplicates are not.
				MDOLocation 	lMDOLocation 	= (MDOLocation)lI.next();
				LocalComponentInterfaceProxy	lProxy	 		= _getLocalComponentInterface(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"LocalComponentInterface\" type root MDOs: " + lLocations);
			}
			lcis = (LocalComponentInterface[]) lResult.toArray(new LocalComponentInterface[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns the message pool with the specified name in the specified package
	 */
	public MessagePool getMessagePool(String messagePoolPackage, String messagePoolName) throws LoadException {
		
		// Locks and delegates with a null path.
		synchronized(_mMetamodel) {
			return _getMessagePool(messagePoolPackage, messagePoolName, null);
		}
	}

	/**
	 * Returns the message pool with the specified name in the specified package, located at the given path if one is given
	 */
	private MessagePoolProxy _getMessagePool(String messagePoolPackage, String messagePoolName, MDOPath path) throws LoadException {
		
		// The caller holds the lock. A MessagePool comes from the object cache, or else from a
		// locator or archive path confirmed by the filesystem service.
		_prepareForAccess();
		
		String 					lMethod	= "_getMessagePool()";
		MessagePoolProxy 	lProxy	= (MessagePoolProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
		// A DELETED or CANCELLED cached MessagePool makes the lookup return null; the else branch
		// runs only when the cache has nothing.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			if (path == null) {
				if (sNamingService.isValidMainDevelopmentObjectPackage(messagePoolPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(messagePoolName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							path = _mMDOLocator.getMDOPath(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// Whether a proxy appears depends on fileExists for the path found, or the path passed
			// in.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new MessagePoolProxy(this, messagePoolPackage, messagePoolName, null);
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.WebDynproRoot#getMessagePools(java.lang.String)
	 */
	public MessagePool[] getMessagePools(String messagePoolPackage) throws LoadException {
		
		// Package listing of MessagePools, recomputed on each call: invalid packages give an empty
		// array, otherwise both sources are queried, results de-duplicated and DELETED proxies
		// removed.
		_prepareForAccess();
		
		String 					lMethod	= "getMessagePools(String)";
		ArrayList 				lResult 	= new ArrayList();
		MessagePool[] 		lcis 		= null;
		synchronized(_mMetamodel) {

			// Empty branch: the result stays empty for an invalid package.
			if (!sNamingService.isValidMainDevelopmentObjectPackage(messagePoolPackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 			lPaths = new ArrayList();
				MDOPath[]						lP		= null;
				
				// (1.1) Get MDO paths from MDOLocator:
				try {
					lP = _mMDOLocator.getMDOPaths(messagePoolPackage, WebDynproMDOEnum.MESSAGEPOOL);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				
				// (1.2) Get MDO paths from ArchiveManager:
				try {
					lP = _mArchiveManager.getMDOPaths(messagePoolPackage, WebDynproMDOEnum.MESSAGEPOOL);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all message pool proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					// The resolver receives the path, so it skips its own locator queries.
					MessagePoolProxy 	lProxy 		= _getMessagePool(messagePoolPackage, _mFilesystemService.getMDOName(lPath), lPath);
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"MessagePool\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted" message pools are not in the result set
				Iterator	lIter 	= lResult.iterator();
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			lcis = (MessagePool[])lResult.toArray(new MessagePool[0]);
		}
		
		return lcis;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.WebDynproRoot#getMessagePools()
	 */
	public MessagePool[] getMessagePools() throws LoadException {
		
		// Lists all MessagePools from both sources on every call, without de-duplication or
		// DELETED filter.
		_prepareForAccess();
		
		MessagePool[] 		lcis 		= null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String 					lMethod	= "getMessagePools()";
			ArrayList 				lResult 	= new ArrayList();
			ArrayList 				lLocations 	= new ArrayList();
			MDOLocation[] 						lL 			= null;
					
			// (0.1) Get MDO locations from MDOLocator:
			try {
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.MESSAGEPOOL);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
					
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.MESSAGEPOOL);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
			
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				// Each location is resolved through _getMessagePool with its own package.
				MDOLocation 		lMDOLocation 	= (MDOLocation)lI.next();
				MessagePoolProxy 	lProxy	 		= _getMessagePool(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"MessagePool\" type root MDOs: " + lLocations);
			}
			lcis = (MessagePool[]) lResult.toArray(new MessagePool[0]);
		}
		
		return lcis;
	}

	/**
	 * Returns the model class with the specified name in the specified package
	 */
	public ModelClass getModelClass(String modelClassPackage, String modelClassName)
	throws LoadException {
		
		// Locks and delegates with a null path.
		synchronized(_mMetamodel) {
			return _getModelClass(modelClassPackage, modelClassName, null);
		}
	}

	/**
	 * Returns the model class with the specified name in the specified package, located at the given path if one is given
	 */
	private ModelClassProxy _getModelClass(String modelClassPackage, String modelClassName, MDOPath path)
	throws LoadException {
		
		// The caller holds the lock. A ModelClass is taken from the object cache or resolved from
		// a locator or archive path, with no collection in between.
		_prepareForAccess();
		
		String 					lMethod	= "_getModelClass()";
		ModelClassProxy 	lProxy	= (ModelClassProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
		// Deleted or cancelled cached model classes are reported as missing.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			if (path == null) {
				if (sNamingService.isValidMainDevelopmentObjectPackage(modelClassPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(modelClassName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							path = _mMDOLocator.getMDOPath(modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(modelClassPackage, modelClassName, WebDynproMDOEnum.MODELCLASS);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// Built with a null fourth argument only when the file exists.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new ModelClassProxy(this, modelClassPackage, modelClassName, null);
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}

	/**
	 * Returns all model classes in the specified package
	 */
	public ModelClass[] getModelClasses(String modelClassPackage) throws LoadException {
		
		// Package listing of ModelClasses, queried afresh on each call and filtered for duplicates
		// and DELETED proxies.
		_prepareForAccess();
		
		String 					lMethod	= "getModelClasses(String)";
		ArrayList 				lResult 	= new ArrayList();
		ModelClass[] 						mcs 		= null;
		synchronized(_mMetamodel) {

			if (!sNamingService.isValidMainDevelopmentObjectPackage(modelClassPackage)) {
				// return empty array
			} else {
				// MDO Locating:
				ArrayList 	lPaths = new ArrayList();
				MDOPath[]					lP		= null;

				// (1.1) Get MDO paths from MDOLocator:
				try {
					lP = _mMDOLocator.getMDOPaths(modelClassPackage, WebDynproMDOEnum.MODELCLASS);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}

				// (1.2) Get MDO paths from ArchiveManager:
				try {
					lP = _mArchiveManager.getMDOPaths(modelClassPackage, WebDynproMDOEnum.MODELCLASS);
					lPaths.addAll(Arrays.asList(lP));
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
				}
				
				// (1) create all model class proxy objects for the determined MDO paths:
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath 				lPath 		= (MDOPath)lPaths.get(i);
					// Name from the path, package from the argument; null results are skipped.
					ModelClassProxy 	lProxy 		= _getModelClass(modelClassPackage, _mFilesystemService.getMDOName(lPath), lPath);
					if (lProxy != null && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
				if (lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO paths for \"ModelClass\" type root MDOs: " + lPaths);
				}
				// ensure that "deleted" model classes are not in the result set
				Iterator	lIter 	= lResult.iterator();
				while (lIter.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lIter.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						lIter.remove();
					}
				}
			}
			mcs = (ModelClass[])lResult.toArray(new ModelClass[0]);
		}
		
		return mcs;
	}

	/**
	 * Returns all model classes
	 */
	public ModelClass[] getModelClasses() throws LoadException {
		
		// Lists all ModelClasses by querying both sources on each call.
		_prepareForAccess();
		
		ModelClass[] 		mcs 		= null;
		synchronized(_mMetamodel) {
			// MDO Locating:
			String 					lMethod	= "getModelClasses()";
			ArrayList 				lResult 	= new ArrayList();
			ArrayList 				lLocations 	= new ArrayList();
			MDOLocation[] 						lL 			= null;
					
			// (0.1) Get MDO locations from MDOLocator:
			try {
				lL = _mMDOLocator.getMDOLocations(WebDynproMDOEnum.MODELCLASS);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
			}
					
			// (0.2) Get MDO locations from ArchiveManager:
			try {
				lL = _mArchiveManager.getMDOLocations(WebDynproMDOEnum.MODELCLASS);
				lLocations.addAll(Arrays.asList(lL));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
			}
	
			// (1) convert to interface core types:
			for (Iterator lI=lLocations.iterator(); lI.hasNext(); ) {
				MDOLocation 			lMDOLocation 	= (MDOLocation)lI.next();
				// Results are appended without a contains test.
				ModelClassProxy	lProxy	 		= _getModelClass(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			if (lLocations.size() > 0 && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation, lMethod, "MDOLocator provided MDO locations for \"ModelClass\" type root MDOs: " + lLocations);
			}
			mcs = (ModelClass[]) lResult.toArray(new ModelClass[0]);
		}
		
		return mcs;
	}

	/**
	 * Returns the navigation link collection with the specified name in the specified package
	 */
	public NavigationLinks getNavigationLinksCollection(String navigationLinksPackage, String navigationLinksName)
	throws LoadException {
		
		// Locks and delegates with a null path.
		synchronized(_mMetamodel) {
			return _getNavigationLinksCollection(navigationLinksPackage, navigationLinksName, null);
		}
	}

	/**
	 * Returns the navigation link collection with the specified name in the specified package, located at the given path if one is given
	 */
	private NavigationLinksProxy _getNavigationLinksCollection(String navigationLinksPackage, String navigationLinksName, MDOPath path)
	throws LoadException {
		
		// The caller holds the lock. A NavigationLinks object is taken from the object cache or
		// resolved from a locator or archive path confirmed by the filesystem service.
		_prepareForAccess();
		
		String 					lMethod	= "_getNavigationLinksCollection()";
		NavigationLinksProxy 	lProxy	= (NavigationLinksProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", navigationLinksPackage, navigationLinksName,
		WebDynproMDOEnum.NAVIGATIONLINKS);
		// A cache hit in DELETED or CANCELLED state gives null.
		if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
			return null;
		} else if (lProxy == null) {
			if (path == null) {
				if (sNamingService.isValidMainDevelopmentObjectPackage(navigationLinksPackage)) {
					if (sNamingService.isValidMainDevelopmentObjectName(navigationLinksName)) {
						// (0.1) Get MDO path from MDOLocator:
						try {
							path = _mMDOLocator.getMDOPath(navigationLinksPackage, navigationLinksName, WebDynproMDOEnum.NAVIGATIONLINKS);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "MDOLocator " + _mMDOLocator + " threw exception: ");
						}
						
						// (0.2) Get MDO path from ArchiveManager:
						if (path == null) {
							try {
								path = _mArchiveManager.getMDOPath(navigationLinksPackage, navigationLinksName, WebDynproMDOEnum.NAVIGATIONLINKS);
							} catch (Throwable t) {
								sLoggingService.logException(t, sLocation, sCategoryMDOLocating, lMethod, "ArchiveManager threw exception: ");
							}
						}
					}
				}
			}
			// The proxy gets the resolved path; no collection keeps it.
			if (_mFilesystemService.fileExists(path)) {
				lProxy = new NavigationLinksProxy(this, navigationLinksPackage, navigationLinksName, null);
				lProxy.setAbsolutePath(path);
			}
		}
		
		return lProxy;
	}

	
	/**
	 * Package listing of NavigationLinks, recomputed per call; the method name is also written out
	 * as a literal in the logging calls rather than taken from the local constant.
	 */
	public NavigationLinks[] getNavigationLinksCollections(String navigationLinksPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getNavigationLinksCollections(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			// An invalid package leaves the result empty.
			if (sNamingService.isValidMainDevelopmentObjectPackage(navigationLinksPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(navigationLinksPackage,
																				   		 WebDynproMDOEnum.NAVIGATIONLINKS)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getNavigationLinksCollections(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(navigationLinksPackage,
																									 WebDynproMDOEnum.NAVIGATIONLINKS)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getNavigationLinksCollections(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// The resolver receives the path and so does not query the locators again.
					NavigationLinksProxy lProxy = _getNavigationLinksCollection(navigationLinksPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getNavigationLinksCollections(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"NavigationLinks\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				// DELETED proxies are removed from the result.
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (NavigationLinks[]) lResult.toArray(new NavigationLinks[0]);
		}
	}
	
	/**
	 * Lists all NavigationLinks objects from both sources on every call, without de-duplication.
	 */
	public NavigationLinks[] getNavigationLinksCollections() throws LoadException {
		_prepareForAccess();
		final String method = "getNavigationLinksCollections()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
		
			// ask the MDO locator
		
			try {
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.NAVIGATIONLINKS)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getNavigationLinksCollections()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.NAVIGATIONLINKS)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getNavigationLinksCollections()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
		
			// - Step 2 - Iterate over locations and their file systems content:
		
			Iterator it = lLocations.iterator();
			// Each location is resolved with its own package and appended when non-null.
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				NavigationLinksProxy lProxy = _getNavigationLinksCollection(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
		
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
		
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getNavigationLinksCollections()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"NavigationLinks\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
		
			return (NavigationLinks[]) lResult.toArray(new NavigationLinks[0]);
		}
	}

	/**
	 * Locks and delegates with a null path.
	 */
	public UIElementDefinition getUIElementDefinition(String uIElementDefinitionPackage,
													  String uIElementDefinitionName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getUIElementDefinition(uIElementDefinitionPackage,
										   uIElementDefinitionName,
										   null);
		}
	}
	
	/**
	 * The caller holds the lock; the two commented steps are the object cache and then a located
	 * path checked by the filesystem service.
	 */
	private UIElementDefinitionProxy _getUIElementDefinition(String uIElementDefinitionPackage,
															 String uIElementDefinitionName,
															 MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getUIElementDefinition()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			UIElementDefinitionProxy lProxy = 
				(UIElementDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	uIElementDefinitionPackage,
																	 uIElementDefinitionName,
																	 WebDynproMDOEnum.UIELEMENTDEFINITION); 
			// DELETED or CANCELLED cached definitions count as absent.
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(uIElementDefinitionPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(uIElementDefinitionName)) {
					try {
						path = _mMDOLocator.getMDOPath(uIElementDefinitionPackage, 
																			  uIElementDefinitionName,
																			   WebDynproMDOEnum.UIELEMENTDEFINITION);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getUIElementDefinition()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(uIElementDefinitionPackage,
									uIElementDefinitionName,
									WebDynproMDOEnum.UIELEMENTDEFINITION);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getUIElementDefinition()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					// Created with a null fourth argument when the file exists.
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.UIElementDefinitionProxy(this,
																								uIElementDefinitionPackage,
																								 uIElementDefinitionName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Package listing of UIElementDefinitions, recomputed per call, de-duplicated and filtered for
	 * DELETED proxies.
	 */
	public UIElementDefinition[] getUIElementDefinitions(String uIElementDefinitionPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getUIElementDefinitions(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(uIElementDefinitionPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(uIElementDefinitionPackage,
																				   		 WebDynproMDOEnum.UIELEMENTDEFINITION)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getUIElementDefinitions(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(uIElementDefinitionPackage,
																									 WebDynproMDOEnum.UIELEMENTDEFINITION)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getUIElementDefinitions(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// Name from the path, package from the argument; null results are skipped.
					UIElementDefinitionProxy lProxy = _getUIElementDefinition(uIElementDefinitionPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getUIElementDefinitions(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"UIElementDefinition\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (UIElementDefinition[]) lResult.toArray(new UIElementDefinition[0]);
		}
	}

	/**
	 * Lists all UIElementDefinitions from both sources on every call.
	 */
	public UIElementDefinition[] getUIElementDefinitions() throws LoadException {
		_prepareForAccess();
		final String method = "getUIElementDefinitions()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
		
			// ask the MDO locator
		
			try {
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.UIELEMENTDEFINITION)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getUIElementDefinitions()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.UIELEMENTDEFINITION)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getUIElementDefinitions()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
		
			// - Step 2 - Iterate over locations and their file systems content:
		
			Iterator it = lLocations.iterator();
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				// Each location yields at most one proxy; duplicates across sources are not
				// removed.
				UIElementDefinitionProxy lProxy = _getUIElementDefinition(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
		
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
		
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getUIElementDefinitions()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"UIElementDefinition\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
		
			return (UIElementDefinition[]) lResult.toArray(new UIElementDefinition[0]);
		}
	}

	/**
	 * Locks and delegates with a null path.
	 */
	public View getView(String viewPackage, String viewName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getView(viewPackage,
							viewName,
							null);
		}
	}
	
	/**
	 * The caller holds the lock; a View comes from the object cache or from a located path checked
	 * by the filesystem service.
	 */
	private ViewProxy _getView(String viewPackage, String viewName, MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getView()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			ViewProxy lProxy = (ViewProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	viewPackage,
																	 viewName,
																	 WebDynproMDOEnum.VIEW); 
			// Deleted or cancelled cached Views make the lookup answer null.
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(viewPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(viewName)) {
					try {
						path = _mMDOLocator.getMDOPath(viewPackage, 
																			  viewName,
																			   WebDynproMDOEnum.VIEW);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getView()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(viewPackage,
									viewName,
									WebDynproMDOEnum.VIEW);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getView()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					// The new View proxy gets the resolved path; this method stores it nowhere.
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ViewProxy(this,
																								viewPackage,
																								 viewName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Package listing of Views, recomputed per call, de-duplicated and filtered for DELETED
	 * proxies.
	 */
	public View[] getViews(String viewPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getViews(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(viewPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(viewPackage,
																				   		 WebDynproMDOEnum.VIEW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getViews(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(viewPackage,
																									 WebDynproMDOEnum.VIEW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getViews(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// Path handed through, so the resolver skips the locators.
					ViewProxy lProxy = _getView(viewPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getViews(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"View\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (View[]) lResult.toArray(new View[0]);
		}
	}

	/**
	 * Lists all Views from both sources on every call.
	 */
	public View[] getViews() throws LoadException {
		_prepareForAccess();
		final String method = "getViews()"; //$NON-NLS-1$

		synchronized (_mMetamodel) {
			ArrayList lResult = new ArrayList();
			ArrayList lLocations = new ArrayList();
			
			// - Step 1 - Retrieve physical MDO locations
	
			// ask the MDO locator
		
			try {
				lLocations.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(WebDynproMDOEnum.VIEW)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getViews()", //$NON-NLS-1$
											 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// ask the archive manager
		
			try {
				lLocations.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(WebDynproMDOEnum.VIEW)));
			} catch (Throwable t) {
				sLoggingService.logException(t,
											 sLocation,
											 sCategoryMDOLocating,
											 "getViews()", //$NON-NLS-1$
											 "ArchiveManager threw exception: "); //$NON-NLS-1$
			}
	
			// - Step 2 - Iterate over locations and their file systems content:
	
			Iterator it = lLocations.iterator();
			while (it.hasNext()) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				// Each location is resolved with its own package; non-null results are appended.
				ViewProxy lProxy = _getView(lMDOLocation.getPackage(),
															  		  _mFilesystemService.getMDOName(lMDOLocation),
															  		  lMDOLocation);
	
				if (lProxy != null) {
					lResult.add(lProxy);
				}
			}
			
			if ((lLocations.size() > 0) && sLocation.beInfo()) {
				sCategoryMDOLocating.infoT(sLocation,
										   "getViews()", //$NON-NLS-1$
										   "MDOLocator provided MDO locations for \"View\" type root MDOs: " + lLocations); //$NON-NLS-1$
			}
	
			return (View[]) lResult.toArray(new View[0]);
		}
	}

	/**
	 * Locks and delegates with a null path.
	 */
	public Window getWindow(String windowPackage, String windowName) throws LoadException {
		synchronized (_mMetamodel) {
			return _getWindow(windowPackage,
							  windowName,
							  null);
		}
	}
	
	/**
	 * The caller holds the lock; a Window comes from the object cache or from a located path
	 * checked by the filesystem service.
	 */
	private WindowProxy _getWindow(String windowPackage, String windowName, MDOPath path) throws LoadException {
			_prepareForAccess();
			final String method = "_getWindow()"; //$NON-NLS-1$

			// - Step 1 - Look into the MDO instance cache:
			
			WindowProxy lProxy = (WindowProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	windowPackage,
																	 windowName,
																	 WebDynproMDOEnum.WINDOW); 
			// DELETED or CANCELLED cached Windows are reported as missing.
			if ((lProxy != null) && ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))) {
				return null;
			}
		
			// - Step 2 - Locate physical location using an MDO path objects 
			//            according to the physical MDO location.
				
			if (lProxy == null) {
	
				if ((path == null) && sNamingService.isValidMainDevelopmentObjectPackage(windowPackage)
								   && sNamingService.isValidMainDevelopmentObjectName(windowName)) {
					try {
						path = _mMDOLocator.getMDOPath(windowPackage, 
																			  windowName,
																			   WebDynproMDOEnum.WINDOW);
					} catch (Throwable t) {
						sLoggingService.logException(t,
													 sLocation,
													 sCategoryMDOLocating,
													 "_getWindow()",  //$NON-NLS-1$
													 "MDOLocator " + _mMDOLocator + " threw exception: "); //$NON-NLS-1$ //$NON-NLS-2$
					}
			
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(windowPackage,
									windowName,
									WebDynproMDOEnum.WINDOW);
						} catch (Throwable t) {
							sLoggingService.logException(t,
									sLocation,
						 sCategoryMDOLocating,
						 "_getWindow()", //$NON-NLS-1$
						 "ArchiveManager threw exception: "); //$NON-NLS-1$
						}
					}
				}
		
				// Make sure the MDO exists:
					
				if (_mFilesystemService.fileExists(path)) {
					// Built with a null fourth argument only when the file exists.
					lProxy = new com.sap.ide.metamodel.webdynpro.implementation.WindowProxy(this,
																								windowPackage,
																								 windowName,
																								 null); 
					lProxy.setAbsolutePath(path);
				}
			}
		
			return lProxy;
	}

	/**
	 * Package listing of Windows, recomputed per call, de-duplicated and filtered for DELETED
	 * proxies.
	 */
	public Window[] getWindows(String windowPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getWindows(String)"; //$NON-NLS-1$
		ArrayList lResult = new ArrayList();

		synchronized (_mMetamodel) {
			if (sNamingService.isValidMainDevelopmentObjectPackage(windowPackage)) {
				// - Step 1 - Retrieve MDO paths for location resolution:
				
				ArrayList lPaths = new ArrayList();
				
				// ask the MDO locator
					
				try {
					lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(windowPackage,
																				   		 WebDynproMDOEnum.WINDOW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getWindows(String)", //$NON-NLS-1$
												 "MDOLocator " + _mMDOLocator + " threw exception: ");  //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// ask the archive manager
		
				try {
					lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(windowPackage,
																									 WebDynproMDOEnum.WINDOW)));
				} catch (Throwable t) {
					sLoggingService.logException(t,
												 sLocation,
												 sCategoryMDOLocating,
												 "getWindows(String)", //$NON-NLS-1$
												 "ArchiveManager threw exception: "); //$NON-NLS-1$
				}
		
				// - Step 2 - Iterate over locations and their file systems content:
		
				for (int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath) lPaths.get(i);
		
					// Name from the path, package from the argument.
					WindowProxy lProxy = _getWindow(windowPackage,
																				_mFilesystemService.getMDOName(lPath),
																				lPath);
		
					if ((lProxy != null) && !lResult.contains(lProxy)) {
						lResult.add(lProxy);
					}
				}
		
				if ((lPaths.size() > 0) && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation,
											   "getWindows(String)", //$NON-NLS-1$
											   "MDOLocator provided MDO paths for \"Window\" type root MDOs: " + lPaths); //$NON-NLS-1$
				}
		
				Iterator it = lResult.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
			}
		
			return (Window[]) lResult.toArray(new Window[0]);
		}
	}
		
	/**
	 * Lists all Windows from both sources on every call.
	 */
	public Window[] getWindows() throws LoadException {
		_prepareForAccess();
		String method = "getWindows()";
		synchronized ( _mMetamodel ) {
			ArrayList lResult = new ArrayList();

			// get the locations from the MDOLocator(s)
			ArrayList lLocations = new ArrayList();
			try {
				lLocations.addAll(Arrays.asList( _mMDOLocator.getMDOLocations( WebDynproMDOEnum.WINDOW ) ));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation,
						sCategoryMDOLocating, method,
						"MDOLocator " + _mMDOLocator + " threw exception: ");
			}
			try {
				lLocations.addAll(Arrays.asList( _mArchiveManager.getMDOLocations( WebDynproMDOEnum.WINDOW ) ));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
						method, "ArchiveManager threw exception: ");
			}

			// retrieve the located (root) MDOs and add them to the result
			for( Iterator it = lLocations.iterator(); it.hasNext(); ) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				// Each location is resolved with its own package; duplicates across sources are
				// not removed.
				WindowProxy lProxy = _getWindow( lMDOLocation.getPackage(),
						_mFilesystemService.getMDOName(lMDOLocation),
						lMDOLocation );
				if ( lProxy != null ) {
					lResult.add( lProxy );
				}
			}

			// Logged only when some location arrived and info logging is on.
			if (lLocations.size() != 0 && sLocation.beInfo() )
				sCategoryMDOLocating.infoT(sLocation, method,
						"MDOLocator provided MDO locations for \"Window\" type root MDOs: "
								+ lLocations);

			return (Window[]) lResult.toArray( new Window[0] );
		}
	}

/**
 * Collects the children of all eleven aggregations, in the order of the meta class table. Each
 * full getter runs first, so a collection not yet searched is filled before its contents are
 * copied; a LoadException from one kind is swallowed and that kind is skipped, while the other
 * kinds are still collected. Kinds without a collection are never included.
 */
public java.util.Vector _getAllChildren() {
	Vector lResult = new Vector();
	// The getter's return value is ignored; only its side effect of filling mAllProjectProperties
	// matters before addAll.
	try {
		getAllProjectProperties();
		lResult.addAll(mAllProjectProperties);
	} catch (LoadException ex) {  }
	try {
		getApplicationPropertyDefinitionSets();
		lResult.addAll(mApplicationPropertyDefinitionSets);
	} catch (LoadException ex) {  }
	try {
		getApplications();
		lResult.addAll(mApplications);
	} catch (LoadException ex) {  }
	try {
		getComponentConfigurations();
		lResult.addAll(mComponentConfigurations);
	} catch (LoadException ex) {  }
	try {
		getComponentInterfaceDefinitions();
		lResult.addAll(mComponentInterfaceDefinitions);
	} catch (LoadException ex) {  }
	try {
		getComponents();
		lResult.addAll(mComponents);
	} catch (LoadException ex) {  }
	try {
		getConfigurationObjects();
		lResult.addAll(mConfigurationObjects);
	} catch (LoadException ex) {  }
	try {
		getModelTypes();
		lResult.addAll(mModelTypes);
	} catch (LoadException ex) {  }
	try {
		getModels();
		lResult.addAll(mModels);
	} catch (LoadException ex) {  }
	try {
		getUIElementLibraries();
		lResult.addAll(mUIElementLibraries);
	} catch (LoadException ex) {  }
	try {
		getViewsetDefinitions();
		lResult.addAll(mViewsetDefinitions);
	} catch (LoadException ex) {  }
	// A new Vector holds the copies, so changes to the result do not alter the collections.
	return lResult;			
}

/**
 * Names the role through which this root aggregates the child by testing the collections in table
 * order and returning the first that contains it; a child in none of them yields an empty string.
 */
public String _getAggregatedViaRole(
	DevelopmentObjectProxy child) {

	// Example: a ComponentProxy held in mComponents returns "Component", the second column of the
	// Components row.
	if (mAllProjectProperties.contains(child)) {
		return "ProjectProperties";
	} else 		if (mApplicationPropertyDefinitionSets.contains(child)) {
		return "ApplicationPropertyDefinitionSet";
	} else 		if (mApplications.contains(child)) {
		return "Application";
	} else 		if (mComponentConfigurations.contains(child)) {
		return "ComponentConfiguration";
	} else 		if (mComponentInterfaceDefinitions.contains(child)) {
		return "ComponentInterfaceDefinition";
	} else 		if (mComponents.contains(child)) {
		return "Component";
	} else 		if (mConfigurationObjects.contains(child)) {
		return "ConfigurationObject";
	} else 		if (mModelTypes.contains(child)) {
		return "ModelType";
	} else 		if (mModels.contains(child)) {
		return "Model";
	} else 		if (mUIElementLibraries.contains(child)) {
		return "UIElementLibrary";
	} else 		if (mViewsetDefinitions.contains(child)) {
		return "ViewsetDefinition";
	} else  {
		return "";
	}
}

	
	/**
	 * Package-private removal hooks; each takes the proxy out of one collection and leaves the
	 * searched flag as it is, so a later full getter does not bring the proxy back from a new
	 * search.
	 */
	void _removeProjectProperties( ProjectPropertiesProxy object ) {
		mAllProjectProperties.remove(  object );
	}
	void _removeApplicationPropertyDefinitionSet( ApplicationPropertyDefinitionSetProxy object ) {
		mApplicationPropertyDefinitionSets.remove(  object );
	}
	void _removeApplication( ApplicationProxy object ) {
		mApplications.remove(  object );
	}
	void _removeComponentConfiguration( MainComponentConfigProxy object ) {
		mComponentConfigurations.remove(  object );
	}
	void _removeComponentInterfaceDefinition( ComponentInterfaceDefinitionProxy object ) {
		mComponentInterfaceDefinitions.remove(  object );
	}
	void _removeComponent( ComponentProxy object ) {
		mComponents.remove(  object );
	}
	void _removeConfigurationObject( MainConfigObjectProxy object ) {
		mConfigurationObjects.remove(  object );
	}
	void _removeModelType( ModelTypeProxy object ) {
		mModelTypes.remove(  object );
	}
	void _removeModel( ModelProxy object ) {
		mModels.remove(  object );
	}
	void _removeUIElementLibrary( UIElementLibraryProxy object ) {
		mUIElementLibraries.remove(  object );
	}
	void _removeViewsetDefinition( ViewsetDefinitionProxy object ) {
		mViewsetDefinitions.remove(  object );
	}

	/**
	 * Refreshes all eleven collections: each is cleared and, if it had been fully searched,
	 * searched again through its reload method. A kind never searched stays empty until next asked
	 * for. A LoadException from one reload propagates and leaves the later collections as they
	 * were.
	 */
	public void _reload() throws LoadException {
			// Clearing first matters because the reload methods only add what they find; without
			// it, proxies whose files are gone would remain.
			mAllProjectProperties.clear();
		if (mAllProjectProperties_searched)
		  reloadAllProjectProperties();
	
			mApplicationPropertyDefinitionSets.clear();
		if (mApplicationPropertyDefinitionSets_searched)
		  reloadApplicationPropertyDefinitionSets();
	
			mApplications.clear();
		if (mApplications_searched)
		  reloadApplications();
	
			mComponentConfigurations.clear();
		if (mComponentConfigurations_searched)
		  reloadComponentConfigurations();
	
			mComponentInterfaceDefinitions.clear();
		if (mComponentInterfaceDefinitions_searched)
		  reloadComponentInterfaceDefinitions();
	
			mComponents.clear();
		if (mComponents_searched)
		  reloadComponents();
	
			mConfigurationObjects.clear();
		if (mConfigurationObjects_searched)
		  reloadConfigurationObjects();
	
			mModelTypes.clear();
		if (mModelTypes_searched)
		  reloadModelTypes();
	
			mModels.clear();
		if (mModels_searched)
		  reloadModels();
	
			mUIElementLibraries.clear();
		if (mUIElementLibraries_searched)
		  reloadUIElementLibraries();
	
			mViewsetDefinitions.clear();
		if (mViewsetDefinitions_searched)
		  reloadViewsetDefinitions();
	}

	/**
	 * This method discards all cached information about all children.
	 */
	public void _dropState() {
		// All eleven collections are emptied and their flags reset, so every next getter call
		// searches the sources again.
		mAllProjectProperties.clear();
  mAllProjectProperties_searched = false;
  		mApplicationPropertyDefinitionSets.clear();
  mApplicationPropertyDefinitionSets_searched = false;
  		mApplications.clear();
  mApplications_searched = false;
  		mComponentConfigurations.clear();
  mComponentConfigurations_searched = false;
  		mComponentInterfaceDefinitions.clear();
  mComponentInterfaceDefinitions_searched = false;
  		mComponents.clear();
  mComponents_searched = false;
  		mConfigurationObjects.clear();
  mConfigurationObjects_searched = false;
  		mModelTypes.clear();
  mModelTypes_searched = false;
  		mModels.clear();
  mModels_searched = false;
  		mUIElementLibraries.clear();
  mUIElementLibraries_searched = false;
  		mViewsetDefinitions.clear();
  mViewsetDefinitions_searched = false;

	}

	/**
	 * Forces a new full search: resets the flag under the lock and runs getAllProjectProperties(),
	 * discarding its result. The collection is not cleared here, so _reload clears it beforehand.
	 * The other reload methods below follow the same pattern for their kinds.
	 */
	public void reloadAllProjectProperties() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mAllProjectProperties_searched = false;
		getAllProjectProperties();
		}
	}
	public void reloadApplicationPropertyDefinitionSets() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mApplicationPropertyDefinitionSets_searched = false;
		getApplicationPropertyDefinitionSets();
		}
	}
	public void reloadApplications() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mApplications_searched = false;
		getApplications();
		}
	}
	public void reloadComponentConfigurations() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponentConfigurations_searched = false;
		getComponentConfigurations();
		}
	}
	public void reloadComponentInterfaceDefinitions() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponentInterfaceDefinitions_searched = false;
		getComponentInterfaceDefinitions();
		}
	}
	public void reloadComponents() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponents_searched = false;
		getComponents();
		}
	}
	public void reloadConfigurationObjects() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mConfigurationObjects_searched = false;
		getConfigurationObjects();
		}
	}
	public void reloadModelTypes() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mModelTypes_searched = false;
		getModelTypes();
		}
	}
	public void reloadModels() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mModels_searched = false;
		getModels();
		}
	}
	public void reloadUIElementLibraries() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mUIElementLibraries_searched = false;
		getUIElementLibraries();
		}
	}
	public void reloadViewsetDefinitions() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mViewsetDefinitions_searched = false;
		getViewsetDefinitions();
		}
	}


  /**
   * Answers from the collection first, then from _mMetamodel.objectExists for the
   * PROJECTPROPERTIES type. createProjectProperties and _clipboardPaste rely on it to refuse
   * duplicates; a proxy removed through _removeProjectProperties is afterwards judged by
   * objectExists alone.
   */
  public boolean hasProjectProperties(String projectPropertiesPackage, String projectPropertiesName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mAllProjectProperties.get(projectPropertiesPackage, projectPropertiesName) != null )
        return true;
      // Reached only when the collection has no entry for the key; the metamodel decides for
      // objects this root has not registered.
      return _mMetamodel.objectExists(projectPropertiesPackage, projectPropertiesName,
            WebDynproMDOEnum.PROJECTPROPERTIES);
    }
  }
  /**
   * Same two-step test for ApplicationPropertyDefinitionSet: collection, then objectExists with
   * the APPLICATIONPROPERTYDEFINITIONSET type.
   */
  public boolean hasApplicationPropertyDefinitionSet(String applicationPropertyDefinitionSetPackage, String applicationPropertyDefinitionSetName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mApplicationPropertyDefinitionSets.get(applicationPropertyDefinitionSetPackage, applicationPropertyDefinitionSetName) != null )
        return true;
      return _mMetamodel.objectExists(applicationPropertyDefinitionSetPackage, applicationPropertyDefinitionSetName,
            WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
    }
  }
  /**
   * Collection test on mApplications, then objectExists with APPLICATION; createApplication fails
   * whenever this returns true.
   */
  public boolean hasApplication(String applicationPackage, String applicationName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mApplications.get(applicationPackage, applicationName) != null )
        return true;
      return _mMetamodel.objectExists(applicationPackage, applicationName,
            WebDynproMDOEnum.APPLICATION);
    }
  }
  public boolean hasComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponentConfigurations.get(mainComponentConfigPackage, mainComponentConfigName) != null )
        return true;
      return _mMetamodel.objectExists(mainComponentConfigPackage, mainComponentConfigName,
            WebDynproMDOEnum.MAINCOMPONENTCONFIG);
    }
  }
  public boolean hasComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponentInterfaceDefinitions.get(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName) != null )
        return true;
      return _mMetamodel.objectExists(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName,
            WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
    }
  }
  public boolean hasComponent(String componentPackage, String componentName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponents.get(componentPackage, componentName) != null )
        return true;
      return _mMetamodel.objectExists(componentPackage, componentName,
            WebDynproMDOEnum.COMPONENT);
    }
  }
  public boolean hasConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mConfigurationObjects.get(mainConfigObjectPackage, mainConfigObjectName) != null )
        return true;
      return _mMetamodel.objectExists(mainConfigObjectPackage, mainConfigObjectName,
            WebDynproMDOEnum.MAINCONFIGOBJECT);
    }
  }
  public boolean hasModelType(String modelTypePackage, String modelTypeName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mModelTypes.get(modelTypePackage, modelTypeName) != null )
        return true;
      return _mMetamodel.objectExists(modelTypePackage, modelTypeName,
            WebDynproMDOEnum.MODELTYPE);
    }
  }
  public boolean hasModel(String modelPackage, String modelName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mModels.get(modelPackage, modelName) != null )
        return true;
      return _mMetamodel.objectExists(modelPackage, modelName,
            WebDynproMDOEnum.MODEL);
    }
  }
  public boolean hasUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mUIElementLibraries.get(uIElementLibraryPackage, uIElementLibraryName) != null )
        return true;
      return _mMetamodel.objectExists(uIElementLibraryPackage, uIElementLibraryName,
            WebDynproMDOEnum.UIELEMENTLIBRARY);
    }
  }
  /**
   * Same pattern for ViewsetDefinition; the lock is reentrant, so calling this from inside
   * createViewsetDefinition is allowed.
   */
  public boolean hasViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mViewsetDefinitions.get(viewsetDefinitionPackage, viewsetDefinitionName) != null )
        return true;
      return _mMetamodel.objectExists(viewsetDefinitionPackage, viewsetDefinitionName,
            WebDynproMDOEnum.VIEWSETDEFINITION);
    }
  }

  /**
   * Instance access to the static meta class built by MetaClassHolder.
   */
  public MetaClass getMetaClass() {
    _prepareForAccess();
    return _getMetaClass();
  }

  /**
   * By calling this method the meta class of this element can be accessed
   * without having an instance of this element.
   * @return the static MetaClassImpl object for this meta element
   */
  public static MetaClassImpl _getMetaClass() {
    // Reading the holder field is what triggers the one-time construction of the meta class.
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the meta class for the given enum if it belongs to the WebDynpro model, otherwise null.
   */
  public MetaClass getMetaClass(DevelopmentObjectEnum clazz) {
    // Returns a meta class only for enums of the WebDynpro model, looked up by the enum's string
    // form; enums of other models get null.
    if (clazz.getModelName().equals("WebDynpro"))
      return WebDynproMetaClass._getMetaClassForName(clazz.toString());
    else
      return null;
  }

  /**
   * A null name gives null; other names are looked up by name in WebDynproMetaClass.
   */
  public MetaClass getMetaClass(String clazz) {
    if (clazz != null)
      return WebDynproMetaClass._getMetaClassForName(clazz);
    else
      return null;
  }

  /**
 * WebDynpro root implementation. Resolves a model reference key to its
 * development object, creating the matching proxy when the object's file
 * exists, and checks whether a set of class names may be pasted.
 */


    public DevelopmentObject getObjectFromKey(ReferenceManager.Reference key) {
      // Resolves a reference key to a live object. Keys of other models and null give null.
      // Non-MDO keys first try the keyed cache when key caching is on; otherwise the main object
      // is fetched from the object cache or, for each of the twenty-two known types, built from a
      // locator or archive path, and a non-MDO key is then followed by path inside it. Anything
      // null or not _isValid ends as null.
      _prepareForAccess();
      final String method = "getObjectFromKey()";

      // The model check compares against the literal "WebDynpro", the name set in the constructor.
      if (key == null || !key.getModelName().equals("WebDynpro")) {
        return null;
      }

      DevelopmentObjectProxy lResult = null;

      // Only keys pointing inside an object can be answered from the keyed non-MDO cache, and only
      // when key caching is enabled.
      if (!key.refersToMDO()) {
        if (_mObjectCacheManager.getKeyCachingEnabled()) {
          lResult = _mObjectCacheManager.getKeyedNonMDO(key);
        }
      }

      // Also reached for non-MDO keys that the keyed cache did not answer; the main object is
      // needed as the starting point for the path lookup.
      if (lResult == null) {
        // A cached instance is taken in whatever data state it has; the final _isValid test is
        // what rejects unusable ones.
        DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance(key.getModelName(), key.getMDOPackage(), key.getMDOName(), key.getMDOType());
        if (lMDO == null) {
          // Each branch repeats the same scheme for one type: locator path, archive path if none,
          // then a proxy when the file exists. Unlike the _get helpers, naming validity is not
          // checked and this method adds the proxy to no collection.
          if (key.getMDOType() == WebDynproMDOEnum.APPLICATION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            // Example: for an Application key whose file the locator reports, a new
            // ApplicationProxy with that path becomes lMDO; with no path from either source, lMDO
            // stays null and the method returns null.
            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ApplicationProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ApplicationProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ApplicationPropertyDefinitionSetProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ApplicationPropertyDefinitionSetProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENT) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ComponentProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ComponentProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ComponentInterfaceDefinitionProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ComponentInterfaceDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              // Types without a collection in this root are built with the same four-argument
              // constructor, including the null argument, as in their _get helpers.
              lMDO = new ComponentInterfaceImplementationProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ComponentInterfaceImplementationProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.CONTROLLER) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ControllerProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ControllerProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.INTERFACEVIEW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new InterfaceViewProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((InterfaceViewProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.LAYOUTDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new LayoutDefinitionProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((LayoutDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.LOCALCOMPONENTINTERFACE) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new LocalComponentInterfaceProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((LocalComponentInterfaceProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MAINCOMPONENTCONFIG) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MainComponentConfigProxy(this, key.getMDOPackage(), key.getMDOName());
              ((MainComponentConfigProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MAINCONFIGOBJECT) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MainConfigObjectProxy(this, key.getMDOPackage(), key.getMDOName());
              ((MainConfigObjectProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MESSAGEPOOL) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new MessagePoolProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((MessagePoolProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODEL) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ModelProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODELCLASS) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelClassProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ModelClassProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.MODELTYPE) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ModelTypeProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ModelTypeProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.NAVIGATIONLINKS) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new NavigationLinksProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((NavigationLinksProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.PROJECTPROPERTIES) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              // ProjectProperties keys are resolved here as well, so a reference to project
              // properties works even if the collection was never searched.
              lMDO = new ProjectPropertiesProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ProjectPropertiesProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.UIELEMENTDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new UIElementDefinitionProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((UIElementDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.UIELEMENTLIBRARY) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new UIElementLibraryProxy(this, key.getMDOPackage(), key.getMDOName());
              ((UIElementLibraryProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.VIEW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ViewProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((ViewProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.VIEWSETDEFINITION) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new ViewsetDefinitionProxy(this, key.getMDOPackage(), key.getMDOName());
              ((ViewsetDefinitionProxy)lMDO).setAbsolutePath(lPath);
            }
          }
          else if (key.getMDOType() == WebDynproMDOEnum.WINDOW) {
        	MDOPath lPath = null;
            try {
              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
            }
            catch (Throwable t) {
              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            if (lPath == null) {
              try {
                lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
              }
              catch (Throwable t) {
                sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
              }
            }

            if (_mFilesystemService.fileExists(lPath)) {
              lMDO = new WindowProxy(this, key.getMDOPackage(), key.getMDOName(), null);
              ((WindowProxy)lMDO).setAbsolutePath(lPath);
            }
          }
        }

        // For a key naming the main object itself, the proxy is the answer; otherwise the key's
        // path is followed from it.
        if (key.refersToMDO()) {
          lResult = lMDO;
        }
        else {
          // Any exception from the path resolver turns into a null result rather than propagating
          // to the caller.
          try {
            lResult = sObjectPathResolver.getObjectFromPathNoWarning(lMDO, key.getPath());
          }
          catch (Exception ex) {
            lResult = null;
          }
        }
      }

      // A result that reports itself invalid is treated like a missing one.
      if (lResult == null || !lResult._isValid()) {
        return null;
      }

      return lResult;
    }


  	/**
  	 * Returns true only when every class name in the set is one of the eleven kinds this root can
  	 * paste, using the class names of the meta class table. An empty set returns true because the
  	 * loop never runs; one unknown name returns false at once.
  	 */
  	public boolean _isPasteAllowed(HashSet classNames) {
  		Iterator it = classNames.iterator();

  		while (it.hasNext())
  		{
  		    // Names are compared exactly, so case differences count as unknown.
  		    String lClassName = (String)it.next();

  		    //Do paste of ProjectProperties objects...
  		    if (lClassName.equals("ProjectProperties")) continue;

  		    //Do paste of ApplicationPropertyDefinitionSet objects...
  		    if (lClassName.equals("ApplicationPropertyDefinitionSet")) continue;

  		    //Do paste of Application objects...
  		    if (lClassName.equals("Application")) continue;

  		    //Do paste of MainComponentConfig objects...
  		    if (lClassName.equals("MainComponentConfig"))
  		        continue;

  		    //Do paste of ComponentInterfaceDefinition objects...
  		    if (lClassName.equals("ComponentInterfaceDefinition")) continue;

  		    //Do paste of Component objects...
  		    if (lClassName.equals("Component")) continue;

  		    //Do paste of MainConfigObject objects...
  		    if (lClassName.equals("MainConfigObject"))
  		        continue;

  		    //Do paste of ModelType objects...
  		    if (lClassName.equals("ModelType")) continue;

  		    //Do paste of Model objects...
  		    if (lClassName.equals("Model")) continue;

  		    //Do paste of UIElementLibrary objects...
  		    if (lClassName.equals("UIElementLibrary")) continue;

  		    //Do paste of ViewsetDefinition objects...
  		    if (lClassName.equals("ViewsetDefinition")) continue;

  		    //This class name is not handled by this paste implementation
  		    return false;
  		}

  		//All mentioned class names are handled
  		return true;
  	}




   // Pastes clipboard object states into this root: each main object state of a known kind is
   // checked for a name clash, gets a new proxy and is removed from objectStates.
   public ArrayList _clipboardPaste( HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
   {
      // Messages from duplicate and path failures are logged under this method name.
      final String method = "_clipboardPaste()";
      ArrayList                        lResult = new ArrayList();
      // Iterates over the state objects of the map's values view; removing through this iterator
      // removes the whole entry from objectStates.
      Iterator                         it = objectStates.values().iterator();
      DevelopmentObjectState           lState;
      DevelopmentObjectProxy           lObject;
      String                           lPackage;
      String                           lName;
      String                           lMessage;    // CreateException, logging
      MDOPath                          lAbsolutePath;
      ProjectPropertiesProxy           lProjectPropertiesProxy;
      ApplicationPropertyDefinitionSetProxy lApplicationPropertyDefinitionSetProxy;
      ApplicationProxy                 lApplicationProxy;
      MainComponentConfigProxy         lComponentConfigurationProxy;
      ComponentInterfaceDefinitionProxy lComponentInterfaceDefinitionProxy;
      ComponentProxy                   lComponentProxy;
      MainConfigObjectProxy            lConfigurationObjectProxy;
      ModelTypeProxy                   lModelTypeProxy;
      ModelProxy                       lModelProxy;
      UIElementLibraryProxy            lUIElementLibraryProxy;
      ViewsetDefinitionProxy           lViewsetDefinitionProxy;

      // Each state is matched by exact class against the eleven state types; a state of any other
      // class, including a subclass, is skipped and left in the map.
      while( it.hasNext() )
      {
         lState = (DevelopmentObjectState) it.next();

         // Example: a ProjectPropertiesState for p.a.X is pasted when hasProjectProperties("p.a",
         // "X") is false and a path can be computed; the new proxy then receives the clipboard
         // state and its map entry is removed.
         if( lState.getClass() == ProjectPropertiesState.class )
         {
            // The package comes from the concrete state class, the name from the base class.
            lPackage = ((ProjectPropertiesState) lState).getPackage();
            lName    = lState.getName();

            // Unlike the create methods, the name and package are not checked by the naming
            // service here; only duplicates and path failures are rejected.
            if( hasProjectProperties( lPackage, lName ) )
            {
               lMessage = "ProjectProperties \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               // Thrown midway through the map: proxies pasted earlier in this call stay
               // registered and their entries are already gone from objectStates.
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.PROJECTPROPERTIES );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            // The caller's source path identifier applies to every object pasted in this call.
            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.PROJECTPROPERTIES, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ProjectProperties \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // The path is set before the state is injected, while the create methods call
            // _createState before setting the path.
            lProjectPropertiesProxy = new ProjectPropertiesProxy( this, lPackage, lName );
            mAllProjectProperties.add(lProjectPropertiesProxy );
            lProjectPropertiesProxy.setAbsolutePath( lAbsolutePath );
            // The proxy receives its own state together with both maps and the identifier; the
            // maps are handed over while this method is still iterating objectStates.
            lProjectPropertiesProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            // Removing the consumed state leaves in objectStates only the entries this root did
            // not handle.
            it.remove();
            // Creation events fire after injection, so listeners see the proxy with its pasted
            // state.
            if (isEventingEnabled()) 
            {
              lProjectPropertiesProxy._notifyObjectCreated();
            }

            lResult.add( lProjectPropertiesProxy );
            // Skips the remaining type tests for this state.
            continue;
         }


         // ApplicationPropertyDefinitionSet states follow the same sequence, registering in
         // mApplicationPropertyDefinitionSets.
         if( lState.getClass() == ApplicationPropertyDefinitionSetState.class )
         {
            lPackage = ((ApplicationPropertyDefinitionSetState) lState).getPackage();
            lName    = lState.getName();

            if( hasApplicationPropertyDefinitionSet( lPackage, lName ) )
            {
               lMessage = "ApplicationPropertyDefinitionSet \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ApplicationPropertyDefinitionSet \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lApplicationPropertyDefinitionSetProxy = new ApplicationPropertyDefinitionSetProxy( this, lPackage, lName );
            mApplicationPropertyDefinitionSets.add(lApplicationPropertyDefinitionSetProxy );
            lApplicationPropertyDefinitionSetProxy.setAbsolutePath( lAbsolutePath );
            lApplicationPropertyDefinitionSetProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lApplicationPropertyDefinitionSetProxy._notifyObjectCreated();
            }

            lResult.add( lApplicationPropertyDefinitionSetProxy );
            continue;
         }


         // Application states: duplicate check through hasApplication, then path, proxy, injection
         // and removal from the map.
         if( lState.getClass() == ApplicationState.class )
         {
            lPackage = ((ApplicationState) lState).getPackage();
            lName    = lState.getName();

            if( hasApplication( lPackage, lName ) )
            {
               lMessage = "Application \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.APPLICATION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.APPLICATION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Application \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lApplicationProxy = new ApplicationProxy( this, lPackage, lName );
            mApplications.add(lApplicationProxy );
            lApplicationProxy.setAbsolutePath( lAbsolutePath );
            lApplicationProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lApplicationProxy._notifyObjectCreated();
            }

            lResult.add( lApplicationProxy );
            continue;
         }


         // MainComponentConfig states land in mComponentConfigurations, matching the
         // ComponentConfigurations role.
         if( lState.getClass() == MainComponentConfigState.class )
         {
            lPackage = ((MainComponentConfigState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponentConfiguration( lPackage, lName ) )
            {
               lMessage = "MainComponentConfig \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MAINCOMPONENTCONFIG );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MAINCOMPONENTCONFIG, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for MainComponentConfig \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lComponentConfigurationProxy = new MainComponentConfigProxy( this, lPackage, lName );
            mComponentConfigurations.add(lComponentConfigurationProxy );
            lComponentConfigurationProxy.setAbsolutePath( lAbsolutePath );
            lComponentConfigurationProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentConfigurationProxy._notifyObjectCreated();
            }

            lResult.add( lComponentConfigurationProxy );
            continue;
         }


         // ComponentInterfaceDefinition states land in mComponentInterfaceDefinitions.
         if( lState.getClass() == ComponentInterfaceDefinitionState.class )
         {
            lPackage = ((ComponentInterfaceDefinitionState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponentInterfaceDefinition( lPackage, lName ) )
            {
               lMessage = "ComponentInterfaceDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ComponentInterfaceDefinition \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lComponentInterfaceDefinitionProxy = new ComponentInterfaceDefinitionProxy( this, lPackage, lName );
            mComponentInterfaceDefinitions.add(lComponentInterfaceDefinitionProxy );
            lComponentInterfaceDefinitionProxy.setAbsolutePath( lAbsolutePath );
            lComponentInterfaceDefinitionProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentInterfaceDefinitionProxy._notifyObjectCreated();
            }

            lResult.add( lComponentInterfaceDefinitionProxy );
            continue;
         }


         // Component states land in mComponents.
         if( lState.getClass() == ComponentState.class )
         {
            lPackage = ((ComponentState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponent( lPackage, lName ) )
            {
               lMessage = "Component \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.COMPONENT );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.COMPONENT, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Component \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lComponentProxy = new ComponentProxy( this, lPackage, lName );
            mComponents.add(lComponentProxy );
            lComponentProxy.setAbsolutePath( lAbsolutePath );
            lComponentProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentProxy._notifyObjectCreated();
            }

            lResult.add( lComponentProxy );
            continue;
         }


         // MainConfigObject states land in mConfigurationObjects, matching the
         // ConfigurationObjects role.
         if( lState.getClass() == MainConfigObjectState.class )
         {
            lPackage = ((MainConfigObjectState) lState).getPackage();
            lName    = lState.getName();

            if( hasConfigurationObject( lPackage, lName ) )
            {
               lMessage = "MainConfigObject \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MAINCONFIGOBJECT );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MAINCONFIGOBJECT, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for MainConfigObject \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lConfigurationObjectProxy = new MainConfigObjectProxy( this, lPackage, lName );
            mConfigurationObjects.add(lConfigurationObjectProxy );
            lConfigurationObjectProxy.setAbsolutePath( lAbsolutePath );
            lConfigurationObjectProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lConfigurationObjectProxy._notifyObjectCreated();
            }

            lResult.add( lConfigurationObjectProxy );
            continue;
         }


         // ModelType states land in mModelTypes.
         if( lState.getClass() == ModelTypeState.class )
         {
            lPackage = ((ModelTypeState) lState).getPackage();
            lName    = lState.getName();

            if( hasModelType( lPackage, lName ) )
            {
               lMessage = "ModelType \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MODELTYPE );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MODELTYPE, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ModelType \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lModelTypeProxy = new ModelTypeProxy( this, lPackage, lName );
            mModelTypes.add(lModelTypeProxy );
            lModelTypeProxy.setAbsolutePath( lAbsolutePath );
            lModelTypeProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lModelTypeProxy._notifyObjectCreated();
            }

            lResult.add( lModelTypeProxy );
            continue;
         }


         // Model states land in mModels.
         if( lState.getClass() == ModelState.class )
         {
            lPackage = ((ModelState) lState).getPackage();
            lName    = lState.getName();

            if( hasModel( lPackage, lName ) )
            {
               lMessage = "Model \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MODEL );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MODEL, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Model \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lModelProxy = new ModelProxy( this, lPackage, lName );
            mModels.add(lModelProxy );
            lModelProxy.setAbsolutePath( lAbsolutePath );
            lModelProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lModelProxy._notifyObjectCreated();
            }

            lResult.add( lModelProxy );
            continue;
         }


         // UIElementLibrary states land in mUIElementLibraries.
         if( lState.getClass() == UIElementLibraryState.class )
         {
            lPackage = ((UIElementLibraryState) lState).getPackage();
            lName    = lState.getName();

            if( hasUIElementLibrary( lPackage, lName ) )
            {
               lMessage = "UIElementLibrary \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.UIELEMENTLIBRARY );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.UIELEMENTLIBRARY, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for UIElementLibrary \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lUIElementLibraryProxy = new UIElementLibraryProxy( this, lPackage, lName );
            mUIElementLibraries.add(lUIElementLibraryProxy );
            lUIElementLibraryProxy.setAbsolutePath( lAbsolutePath );
            lUIElementLibraryProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lUIElementLibraryProxy._notifyObjectCreated();
            }

            lResult.add( lUIElementLibraryProxy );
            continue;
         }


         // ViewsetDefinition is the last test, so its block needs no continue.
         if( lState.getClass() == ViewsetDefinitionState.class )
         {
            lPackage = ((ViewsetDefinitionState) lState).getPackage();
            lName    = lState.getName();

            if( hasViewsetDefinition( lPackage, lName ) )
            {
               lMessage = "ViewsetDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.VIEWSETDEFINITION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.VIEWSETDEFINITION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ViewsetDefinition \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lViewsetDefinitionProxy = new ViewsetDefinitionProxy( this, lPackage, lName );
            mViewsetDefinitions.add(lViewsetDefinitionProxy );
            lViewsetDefinitionProxy.setAbsolutePath( lAbsolutePath );
            lViewsetDefinitionProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lViewsetDefinitionProxy._notifyObjectCreated();
            }

            // The result lists pasted proxies in the iteration order of the HashMap, which Java
            // does not define.
            lResult.add( lViewsetDefinitionProxy );
         }

      }

      // Returns only the newly created root objects; states of other kinds remain in objectStates
      // for the caller.
      return( lResult );
   }

  /**
 * Holds the collections of child objects owned by the root and the handler that
 * refreshes a collection's key when a child object of the matching type has been
 * refactored.
 */

    /**
     * @see com.sap.ide.metamodel.core.RootImpl#_childObjectRefactored(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     * 
     * Recalculate key of the refactored child object within the according data structures
     */
	@Override
	public void _childObjectRefactored( DevelopmentObjectProxy childObject )
	{
		// Re-keys a renamed or moved child within the collection that holds it. The proxy class is
		// matched exactly, and updateKey runs only when the collection already contains the child;
		// a child of another class, or one not registered, is left alone.
		if (childObject.getClass() == ProjectPropertiesProxy.class) {
            if (mAllProjectProperties.contains(childObject)) {
                mAllProjectProperties.updateKey(childObject);
            }
		} else if (childObject.getClass() == ApplicationPropertyDefinitionSetProxy.class) {
            if (mApplicationPropertyDefinitionSets.contains(childObject)) {
                mApplicationPropertyDefinitionSets.updateKey(childObject);
            }
		} else if (childObject.getClass() == ApplicationProxy.class) {
            if (mApplications.contains(childObject)) {
                mApplications.updateKey(childObject);
            }
		} else if (childObject.getClass() == MainComponentConfigProxy.class) {
            if (mComponentConfigurations.contains(childObject)) {
                mComponentConfigurations.updateKey(childObject);
            }
		} else if (childObject.getClass() == ComponentInterfaceDefinitionProxy.class) {
            if (mComponentInterfaceDefinitions.contains(childObject)) {
                mComponentInterfaceDefinitions.updateKey(childObject);
            }
		} else if (childObject.getClass() == ComponentProxy.class) {
            if (mComponents.contains(childObject)) {
                mComponents.updateKey(childObject);
            }
		} else if (childObject.getClass() == MainConfigObjectProxy.class) {
            if (mConfigurationObjects.contains(childObject)) {
                mConfigurationObjects.updateKey(childObject);
            }
		} else if (childObject.getClass() == ModelTypeProxy.class) {
            if (mModelTypes.contains(childObject)) {
                mModelTypes.updateKey(childObject);
            }
		} else if (childObject.getClass() == ModelProxy.class) {
            if (mModels.contains(childObject)) {
                mModels.updateKey(childObject);
            }
		} else if (childObject.getClass() == UIElementLibraryProxy.class) {
            if (mUIElementLibraries.contains(childObject)) {
                mUIElementLibraries.updateKey(childObject);
            }
		} else if (childObject.getClass() == ViewsetDefinitionProxy.class) {
            if (mViewsetDefinitions.contains(childObject)) {
                mViewsetDefinitions.updateKey(childObject);
            }
		}
	}
}
