package com.sap.ide.metamodel;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.PostOrderIterator;
import com.sap.ide.metamodel.core.PreOrderIterator;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.clipboard.MetamodelClipboardImpl;
import com.sap.ide.metamodel.core.compare.CompareResultImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringRequestImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.MetamodelNotificationService;
import com.sap.ide.metamodel.core.service.MultipleRootPathMDOLocator;
import com.sap.ide.metamodel.core.service.NamingServiceImpl;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.SingleRootPathMDOLocator;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.I18NException;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ObjectInvalidException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.query.MMXPathImpl;
import com.sap.ide.metamodel.general.query.api.QueryExecutor;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.service.NamingService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.PropertiesConfigurator;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

/**
  * This is the central entry point for Metamodel functionality. 
  * A Metamodel instance manages an independent set of root objects
  */
public class Metamodel {
  
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.Metamodel");
  private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
  private static final Category sCategoryFinalization = Category.getCategory("/MetamodelCore/Finalization");
  private static final Category sCategoryCaching = Category.getCategory("/MetamodelCore/Caching");
  private static final Category sCategoryClipboard = Category.getCategory("/MetamodelCore/Clipboard");
  private static final Category sCategoryRefactoring = Category.getCategory("/MetamodelCore/Refactoring");
  private static final Category sCategoryMisc = Category.getCategory("/MetamodelCore/Misc");
  private static final Category sCategoryMDOLocating = Category.getCategory("/MetamodelCore/MDOLocating");
  private static final Category sCategoryObjectAccess = Category.getCategory("/MetamodelCore/ObjectAccess");
  private static final Category sCategorySecurity = Category.getCategory("/MetamodelCore/Security");
  
  private static LinkedHashMap sInstances = new LinkedHashMap();
  private static boolean sLoggingConfigured = false;
 
  private static MetamodelClipboard sClipboard = new MetamodelClipboardImpl();
  private static NamingServiceImpl sNamingService = NamingServiceImpl.getInstance();
  private static I18NService sI18NService = I18NService.getInstance();
  private MetamodelNotificationService mMetamodelNotificationService;
  private ObjectCacheManager mObjectCacheManager;
  private ArchiveManager mArchiveManager;
  private XMLParsingService mXMLParsingService;
  private TreeMap mRoots;
  private MDOLocator mMDOLocator;
  private MetamodelTicket mMetamodelTicket;
  private boolean mTransientModeEnabled;
  private boolean mIsValid;
  private String mLanguage;
  private String mName;
  private String mUserId;
  
  private boolean mAuthoringModeEnabled;
  private ReferenceManager mReferenceManager;
        
  /** PRIVATE CONSTRUCTOR
    */
  private Metamodel() {  
  }
  
  /** Create a new Metamodel instance, providing a single base path where MDO XML files should 
    * be stored relative to.
    * <p>
    * Only one metamodel instance per name can exist in a JVM.
    * @param name
    * @param sourcePath
    * @throws MetamodelException
    * This call is equivalent to calling <code>Metamodel(String, String, "en")</code>, thus
    * setting the language key to english. 
    * @see #Metamodel(String, String, String)
    */
  public Metamodel(String name, String sourcePath) throws MetamodelException {
    this(name, sourcePath, "en");
  }

  /** Create a new Metamodel instance, providing a single base path where MDO XML files should 
    * be stored relative to, and a language key
    * @param name
    * @param sourcePath
    * @param language
    * @throws MetamodelException
    * @see #Metamodel(String, String)
    */
  public Metamodel(String name, String sourcePath, String language) throws MetamodelException {
    this(name, new SingleRootPathMDOLocator(sourcePath), language);
  }


  /** Create a new Metamodel instance, providing a base path where MDO XML files should 
    * be stored relative to, and additional base paths.
    * <p>
    * Only one metamodel instance per name can exist in a JVM.
    * @param name
    * @param defaultSourcePath
    * @param additionalSourcePaths
    * @throws MetamodelException
    * This call is equivalent to calling <code>Metamodel(String, String, String{}, "en")</code>, thus
    * setting the language key to english. 
    * @see #Metamodel(String, String, String[], String)
    */
  public Metamodel(String name, String defaultSourcePath, String[] additionalSourcePaths) throws MetamodelException {
    this(name, defaultSourcePath, additionalSourcePaths, "en");
  }

  /** Create a new Metamodel instance, providing a base path where MDO XML files should 
    * be stored relative to, and additional base paths, as well as a language key.
    * @param name
    * @param defaultSourcePath
    * @param additionalSourcePaths
    * @param language
    * @throws MetamodelException
    * @see #Metamodel(String, String, String[])
    */
  public Metamodel(String name, String defaultSourcePath, String[] additionalSourcePaths, String language) throws MetamodelException {
    this(name, new MultipleRootPathMDOLocator(defaultSourcePath, additionalSourcePaths), language);
  }
  
  /** Create a new Metamodel instance, providing a MDO Locator instance, which is responsible 
    * for providing access to XML files.
    * @param name
    * @param mdoLocator
    * @throws MetamodelException
    * This call is equivalent to calling <code>Metamodel(String, MDOLocator, "en")</code>, thus
    * setting the language key to english. 
    * @see #Metamodel(String, MDOLocator, String)
    */
  public Metamodel(String name, MDOLocator mdoLocator) throws MetamodelException {
    this(name, mdoLocator, "en");
  }

  /** Create a new Metamodel instance, providing a MDO Locator instance, which is responsible
    * for providing access to XML files, and a language key.
    * @param name
    * @param mdoLocator
    * @throws MetamodelException
    * @see #Metamodel(String, MDOLocator)
    */
  public Metamodel(String name, MDOLocator mdoLocator, String language) throws MetamodelException {
    final String method = "constructor()";
    String lMessage;
    
    //ensure that the name is valid
    if (name == null || name.length() == 0) {
      lMessage = "metamodel must be named";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }
    
    mName = name;

    // The name check and the later put are in separate synchronized blocks, so two threads may
    // both pass this check for the same name; the later put then replaces the earlier instance.
    synchronized(sInstances) {
      //ensure that no other metamodel with the specified name already exists
      if (sInstances.containsKey(name)) {
        lMessage = "metamodel \"" + name + "\" already exists";
        sCategoryInitialization.fatalT(sLocation, method, lMessage);
        throw new MetamodelException(exceptionMessage(lMessage));      
      }           
    }
    
    //validate the language key
    if (! sI18NService.isLanguageValid(language)) {
      lMessage = "invalid language key: \"" + language + "\"";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new I18NException(exceptionMessage(lMessage));      
    }
      
    mLanguage = language;

    //initialize MDO Locator
    if (mdoLocator == null) {
      lMessage = "invalid MDOLocator (null)";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    mMDOLocator = mdoLocator;
    
    //retrieve the name of the user
    try {
      mUserId = System.getProperty("user.name");
    } catch (SecurityException ex) {
      if (sLocation.beInfo()) {
        sCategoryInitialization.infoT(sLocation, method, "unable to retrieve system user");
      }
      mUserId = "unknown";
    }

    synchronized(sInstances) {
      //register this instance for later retrieval from the static instance map
      sInstances.put(name, this);
    }

    if (sLocation.beInfo()) {
      sCategoryInitialization.infoT(sLocation, method, "created Metamodel instance: " + this.hashCode() + 
                                                       ", language key: \"" + mLanguage + "\"" +
                                                       ", MDOLocator: " + mMDOLocator);
    }
    
    //create services for this Metamodel instance
    mArchiveManager = new ArchiveManager(PersistenceService.getInstance(this).getFileSystemService());    
    mMetamodelNotificationService = new MetamodelNotificationService();
    mReferenceManager = new ReferenceManager();
    mObjectCacheManager = new ObjectCacheManager(this, mMetamodelNotificationService, mReferenceManager);
    mXMLParsingService = new XMLParsingService();
    
    //no roots are present yet
    mRoots = new TreeMap();
    
    //no ticket (it's disabled)
    mMetamodelTicket = null;
    
    mTransientModeEnabled = false;
    
    mIsValid = true;
    
    mAuthoringModeEnabled = false;
  }

  
  /** Retrieve a metamodel instance based on the name of the instance
    * @param name name of metamodel instance to look for.
    * @return a reference to the metamodel instance for the specified name, or null, if no metamodel instance
    *         is active under the specified name. 
    */
  public static Metamodel getInstance(String name) {
    return (Metamodel)sInstances.get(name);
  }

  /** get the name for this Metamodel instance
    */
  public String getName() {
    return mName;   
  }    
    
  /** determine the validity of the metamodel instance
    * @return TRUE, if the instance can be used, else false. When FALSE is returned,
    *         the Metamodel instance is no longer available for further operations.
    *         This will happen after a call to <code>shutDown()</code>.
    */
  public synchronized boolean isValid() {
    return mIsValid;
  }
  
  /** get the MDOLocator for this Metamodel instance
    * @return reference to this instance's MDOLocator.
    */
  public MDOLocator getMDOLocator() {    
    _prepareForAccess();
    
    return mMDOLocator;
  }
  private QueryExecutor mQueryExecutor = null;
  /**
   * Query method interface.
   * 
   * @return query executor for this instance, created on first use
   */
  public QueryExecutor getQueryExecutor(){
	  // Lazily created without synchronization; concurrent first calls may each create an
	  // executor.
	  if (mQueryExecutor == null){
		  mQueryExecutor = MMXPathImpl.createQueryExecutor(this);
	  }
	  return mQueryExecutor;
  }

    
  /** get language key
    * @return the current language. The returned language is one of the supported languages
    *         provided by the <code>I18NService</code> class
    * @see com.sap.ide.metamodel.general.i18n.I18NService
    */
  public synchronized String getLanguage() {
    _prepareForAccess();
    
    return mLanguage;
  }

  /** set language key
    * @param language the language to be set. The language must be one of the supported languages
    *         provided by the <code>I18NService</code> class
    * @throws I18NException thrown when an invalid language has been specified
    * @see com.sap.ide.metamodel.general.i18n.I18NService
    */
  public synchronized void setLanguage(String language) throws I18NException {
    _prepareForAccess();
    
    final String method = "setLanguage()";
    String lMessage;
    
    if (! sI18NService.isLanguageValid(language)) {
      lMessage = "invalid language key: \"" + language + "\"";
      if (sLocation.beError()) {
        sCategoryInitialization.errorT(sLocation, method, lMessage);
      }
      throw new I18NException(exceptionMessage(lMessage));      
    }
    
    mLanguage = language;
    
    if (sLocation.beInfo()) {
      sCategoryInitialization.infoT(sLocation, method, "setting language key to \"" + mLanguage + "\"");
    }    
  }


  /** shut down this Metamodel instance
    * @throws MetamodelException thrown when an error in the shutdown process occurs
    */
  public synchronized void shutDown() throws MetamodelException {
    _prepareForAccess();
    
    if (sLocation.beInfo()) {
      sCategoryFinalization.infoT(sLocation, "shutDown()", "shutting down Metamodel instance " + this);
    }
    
    //invalidate all roots
    final Iterator lIterator = mRoots.values().iterator();
    RootImpl lRoot;
    
    while (lIterator.hasNext()) {
      lRoot = (RootImpl)lIterator.next();
      lRoot._invalidate();
    }

    //shutdown the object cache manager
    mObjectCacheManager.shutDown();
    
    //if the clipboard belongs to this instance, clear it
    if (sClipboard.getSourceMetamodel() == this) {
      sClipboard.clear();
    }
    
    //de-reference the persistence service for this instance
    PersistenceService.freeInstance(this);
    
    //kick out this instance from the instance pool
    sInstances.remove(mName);
    
    //mark the instance as invalid
    mIsValid = false;
  }

  /** set user ID.
    * @param userId user name to set
    */
  public synchronized void setUserId(String userId) {
    _prepareForAccess();
    
    mUserId = userId;
  }


  /** get user ID.
    * @return user name
    */
  public synchronized String getUserId() {
    _prepareForAccess();
    
    return mUserId;
  }
  
  
  /** create a root object for the specified root interface
    * @param rootInterface root interface this model root should represent
    * @throws MetamodelException thrown in case of any error during initialization
    * @return a new root object that represents the model
    */
  public synchronized Root createRoot(Class rootInterface) throws MetamodelException {
    _prepareForAccess();
    
    final String method = "createRoot()";
    String lMessage;

    if (rootInterface == null) {
      lMessage = "invalid root class (null)";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    final String lModelName = getModelName(rootInterface);

    //ensure we have only one root per name
    if (hasRoot(lModelName)) {
      lMessage = "metamodel \"" + lModelName + "\" is already initialized";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));            
    }

    String lClassName = rootInterface.getName();
    // The implementation class must sit in the ".implementation" subpackage next to the interface
    // and be named model name plus "RootImpl". Example: "a.b.UIMRoot" maps to
    // "a.b.implementation.UIMRootImpl".
    lClassName = lClassName.substring(0, lClassName.lastIndexOf('.')) + ".implementation." + lModelName + "RootImpl";
    
    //Create root instance using reflection.
    Class lClass = null;
    try {
      lClass = Class.forName(lClassName, true, rootInterface.getClassLoader());
    } catch (Exception ex) {
      lMessage = "root class " + rootInterface.getName() + " cannot be accessed";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    //validate whether the root class extends RootImpl
    boolean valid = false;
    // Starts at the superclass, so RootImpl itself is rejected; only strict subclasses pass.
    for (Class lSuperClass = lClass.getSuperclass(); lSuperClass != null; lSuperClass = lSuperClass.getSuperclass()) {
      if (lSuperClass == RootImpl.class) {
        valid = true;
        break;
      }
    }

    if (!valid) {
      lMessage = rootInterface.getName() + " is not a valid metamodel root class";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    Root lResult = null;
    
    try {
      // The parameter types must match the root class's public constructor exactly, in this order,
      // or getConstructor fails and instantiation is reported as an error.
      Class[] lParams = new Class[]{Metamodel.class, 
                                    MDOLocator.class,
                                    ObjectCacheManager.class,
                                    ArchiveManager.class,
                                    XMLParsingService.class,
                                    ReferenceManager.class};
      final Constructor lConstructor = lClass.getConstructor(lParams);
      Object[] lArgs = new Object[] {this, mMDOLocator, mObjectCacheManager, mArchiveManager, mXMLParsingService, mReferenceManager};
      lResult = (Root)lConstructor.newInstance(lArgs);
    } catch (Exception ex) {
      lMessage = rootInterface.getName() + " could not be instantiated";
      sCategoryInitialization.fatalT(sLocation, method, lMessage);
      throw new MetamodelException(exceptionMessage(lMessage));      
    }
    
    // Registered before registerRoot, so a failure there leaves the root in mRoots and a second
    // createRoot for the same model is refused.
    mRoots.put(lModelName, lResult);

    if (sLocation.beInfo()) {
      sCategoryInitialization.infoT(sLocation, method, "instantiated root for model \"" + lModelName + "\": " + lResult);
    }

    mArchiveManager.registerRoot(lResult);
    
    return lResult;
  }

  
  /** get a root object based on a unique model name
    * @param modelName unique model name (examples: "UIM", "SWIFT"), case sensitive. If no such root can be found,
    *        NULL is returned
    * @return root object or NULL, if no root with specified name is present
    */
  public synchronized Root getRoot(String modelName) {
    _prepareForAccess();
    
    return (Root)mRoots.get(modelName);
  }
    
  /** get root object based on the root class the root object represents. If no such root can be found,
    * NULL is returned
    * @param rootInterface root interface this model root should represent, or NULL
    * @return root object or NULL, if no root with specified name is present or rootInterface is NULL
    */  
  public synchronized Root getRoot(Class rootInterface) {
    _prepareForAccess();
    
    if (rootInterface == null) {
      return null;
    }
    
    return getRoot(getModelName(rootInterface));
  }
  

  /** Retrieve all active roots for this Metamodel instance
    * @return array holding all active roots, or an empty array if no roots are active
    */
  public synchronized Root[] getRoots() {
    _prepareForAccess();
    
    return (Root[])mRoots.values().toArray(new Root[0]);
  }
    
  
  /** validate if a root with the specified name is present. 
    * @param modelName unique model name (examples: "UIM", "SWIFT"), case sensitive.
    * @return TRUE, if a root with the specified name is present, else FALSE     
    */

  public synchronized boolean hasRoot(String modelName) {
    _prepareForAccess();
    
    return getRoot(modelName) != null;
  }
      
  /** validate if a root with the specified rootInterface is present. 
    * @param rootInterface root interface, or NULL
    * @return TRUE, if the specified root is present, else FALSE.     
    */
  public synchronized boolean hasRoot(Class rootInterface) {
    _prepareForAccess();
    
    if (rootInterface == null) {
      return false;
    }
    
    return hasRoot(getModelName(rootInterface));
  }
  

  /** get the metaclass for the specified class, given as an enumeration. 
    */  
  public MetaClass getMetaClass(DevelopmentObjectEnum clazz) {
    _prepareForAccess();
    
    if (clazz == null) {
      return null;
    }
    
    final RootImpl lRootImpl = (RootImpl)mRoots.get(clazz.getModelName());
    
    if (lRootImpl == null) {
      return null;
    }
    
    return lRootImpl.getMetaClass(clazz);
  }


  /** get the metaclass for the specified class, given as a String. 
    */  
  public MetaClass getMetaClass(String className) {
    _prepareForAccess();
    
    if (className == null || className.equals("")) {
      return null;
    }
    
    RootImpl root;
    MetaClass metaClass;
    
    for (Iterator it = mRoots.values().iterator(); it.hasNext();) {
      root = (RootImpl) it.next();
      metaClass = root.getMetaClass(className);
      if (metaClass != null) {
        return metaClass;
      }
    }
    
    return null;
  }
  
  
  public MetaClass getRootMetaClass(Class rootInterface) throws MetamodelException {
    _prepareForAccess();

    final String method = "getRootMetaClass()";
    String lMessage;

    if (rootInterface == null) {
      lMessage = "invalid root class (null)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    String lClassName = rootInterface.getName();
    // Builds the same implementation class name as createRoot and loads it through the interface's
    // loader, as createRoot does.
    lClassName = lClassName.substring(0, lClassName.lastIndexOf('.')) + ".implementation." + getModelName(rootInterface) + "RootImpl";
    
    //Load the root implementation class using reflection.
    Class lClass = null;
    Class[] interfaces = new Class[0];
    
    try {
      lClass = Class.forName(lClassName, true, rootInterface.getClassLoader());
      interfaces = rootInterface.getInterfaces();
    } catch (Exception ex) {
      lMessage = rootInterface.getName() + " cannot be accessed";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    //validate whether the root interface directly extends Root
    boolean valid = false;
    // Only direct superinterfaces are checked, so an interface extending Root indirectly through
    // another interface is rejected.
    for (int i = 0; i < interfaces.length; i++) {
      if (interfaces[i] == Root.class) {
        valid = true;
        break;
      }
    }

    if (!valid) {
      lMessage = rootInterface.getName() + " is not a valid metamodel root class";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));      
    }

    MetaClass lResult = null;
    
    try {
      final Method lGetMetaClassMethod = lClass.getMethod("_getMetaClass");
      // _getMetaClass is invoked with the class object as receiver; this works only if the method
      // is static, where the receiver is ignored.
      lResult = (MetaClass)lGetMetaClassMethod.invoke(lClass);
    } catch (Exception ex) {
      lMessage = "MetaClass access failed";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));
    }
    
    return lResult;    
  }
    
  
  private String getModelName(Class rootInterface) {
    String lModelName = rootInterface.getName();
    // Strips the package and the last four characters of the simple name. Example: "com.x.UIMRoot"
    // yields "UIM", which must match the "RootImpl" class name built from it and the key in
    // mRoots.
    lModelName = lModelName.substring(lModelName.lastIndexOf('.') + 1, lModelName.length() - 4);
  
    return lModelName;
  }

  /** enable secure mode. Once this method is called, several restrictions on operations apply.
    * The only way to reverse these restrictions is to call <code>disableSecureMode()</code>
    * @return a fresh MetamodelTicket instance
    */
  public synchronized MetamodelTicket enableSecureMode() {
    _prepareForAccess();
    
    final String method = "enableSecureMode()";
    String lMessage;
    
    if (mMetamodelTicket != null) {
      lMessage = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      // A second enable is refused while a ticket is active, so only one ticket exists at a time
      // and only its holder can disable it.
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    // A fresh anonymous instance, so a ticket is matched by identity only and cannot be forged
    // with another object.
    mMetamodelTicket = new MetamodelTicket() {};    
    return mMetamodelTicket;
  }

  /** disable secure mode. This call will remove the currently active ticket.
    * @param ticket the active ticket
    */
  public synchronized void disableSecureMode(MetamodelTicket ticket) {
    _prepareForAccess();
    
    final String method = "disableSecureMode()";
    String lMessage;
    
    if (mMetamodelTicket == null) {
      // Disabling when secure mode is off is a no-op, whatever ticket is passed.
      return;
    }
    
    // Compared by identity. In secure mode only the active ticket passes; outside it only null
    // passes.
    if (mMetamodelTicket != ticket) {
      lMessage = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    mMetamodelTicket = null;
  }

  /** check if secure mode is enabled, i.e. a MetamodelTicket instance is currently active
    * @return TRUE, if secure mode is enabled
    */
  public synchronized boolean isSecureModeEnabled() {
    return mMetamodelTicket != null;
  }


  /** check if the specified ticket is valid for this Metamodel instance, i.e the ticket is
    * currently active.
    * @param ticket ticket instance
    * @return TRUE, if the specified ticket is valid for this instance, else FALSE
    */
  public synchronized boolean isTicketValid(MetamodelTicket ticket) {
    return mMetamodelTicket == ticket;
  }


  
  /** commit changes made since the last commit.
    * @throws SaveException
    * @throws DeleteException
    */
  public synchronized CommitResult commitChanges() throws SaveException, DeleteException {
    _prepareForAccess();
    
    final String method = "commitChanges()";
    String lMessage;
    
    // The no-ticket variants are refused in secure mode; the ticketed variant then checks that
    // null matches the missing ticket.
    if (mMetamodelTicket != null) {
      lMessage = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    return commitChanges((MetamodelTicket)null);
  }


  public synchronized CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    _prepareForAccess();
    
    final String method = "commitChanges(MetamodelTicket)";
    String lMessage;
    
    if (mMetamodelTicket != ticket) {
      lMessage = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    // Transient mode forbids commits. It is left only by a rollback, so changes made in transient
    // mode can never be committed.
    if (mTransientModeEnabled) {
      lMessage = "commit not allowed in transient mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }

    return mObjectCacheManager.commitChanges();
  }


  /** rollback changes made since the last commit.
    * @throws LoadException
    */
  public synchronized RollbackResult rollbackChanges() throws LoadException {
    _prepareForAccess();
    
    final String method = "rollbackChanges()";
    String lMessage;
    
    if (mMetamodelTicket != null) {
      lMessage = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    return rollbackChanges((MetamodelTicket)null);
  }


  public synchronized RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    _prepareForAccess();
    
    final String method = "rollbackChanges(MetamodelTicket)";
    String lMessage;
    
    if (mMetamodelTicket != ticket) {
      lMessage = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    final RollbackResult lResult = mObjectCacheManager.rollbackChanges();
    
    //reload all roots
    Iterator lIterator = mRoots.values().iterator();
    RootImpl lRootImpl;

    while (lIterator.hasNext()) {
      lRootImpl = (RootImpl)lIterator.next();
      lRootImpl._reload();
    }

    mTransientModeEnabled = false;

    return lResult;
  }


  /** clear the existing metamodel (clears all roots). Notice that this does not affect
    * any settings or security mechanism related to this instance.
    * @throws MetamodelException
    */
  public synchronized void clear() throws MetamodelException {
    _prepareForAccess();
    
    final String method = "clear()";
    String lMessage;
    
    if (mMetamodelTicket != null) {
      lMessage = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    clear((MetamodelTicket)null);
  }

  
  public synchronized void clear(MetamodelTicket ticket) throws MetamodelException {
    _prepareForAccess();

    final String method = "clear(MetamodelTicket)";
    String lMessage;
    
    if (mMetamodelTicket != ticket) {
      lMessage = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, method, lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }

    //clear all object caches
    mObjectCacheManager.clear();
         
    //clear all roots
    Iterator it = mRoots.values().iterator();
    RootImpl lRootImpl;

    while (it.hasNext()) {
      lRootImpl = (RootImpl)it.next();
      lRootImpl.clear();
    }

    //rescan installed archives
    rescanArchives();
  }


  /** enable key caching.
    */
  public synchronized void enableKeyCaching() {
    _prepareForAccess();
    mObjectCacheManager.setKeyCachingEnabled(true);
  }


  /** disable key caching.
    */
  public synchronized void disableKeyCaching() {
    _prepareForAccess();
    mObjectCacheManager.setKeyCachingEnabled(false);
  }


  /** check if key caching is currently enabled
    */
  public synchronized boolean isKeyCachingEnabled() {
    _prepareForAccess();
    return mObjectCacheManager.getKeyCachingEnabled();
  }


  public static DevelopmentObjectKey createDevelopmentObjectKey(String mdoPackage, String mdoName, MDOEnum mdoType, String objectPath) throws InvalidKeyException {
    return createDevelopmentObjectKey(mdoPackage, mdoName, mdoType, objectPath, true);
  }
  
  private DevelopmentObjectKey createDevelopmentObjectKeyNoError(String mdoPackage, String mdoName, MDOEnum mdoType, String objectPath) {
    DevelopmentObjectKey lKey = null;
    
    try {
      lKey = createDevelopmentObjectKey(mdoPackage, mdoName, mdoType, objectPath, false);
    } catch (InvalidKeyException ex) {
      // suppress exception
    }
       
    return lKey; 
  }
  
  private static DevelopmentObjectKey createDevelopmentObjectKey(String mdoPackage, String mdoName, MDOEnum mdoType, String objectPath, boolean logError) throws InvalidKeyException {
    String lModelName = null;
    
    if (mdoType != null) {
      lModelName = mdoType.getModelName();
    }
    
    if (lModelName == null || mdoType == null || 
             ! sNamingService.isValidMainDevelopmentObjectName(mdoName) || 
             ! sNamingService.isValidMainDevelopmentObjectPackage(mdoPackage)) {
      String key = "Model name: " + lModelName + ", MDO package: " + mdoPackage + ", MDO name: " + mdoName + ", MDO type: " + mdoType;
      if (logError && sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createDevelopmentObjectKey()", "Invalid key: " + key);
      }
      throw new InvalidKeyException(key);      
    }
  
      // Uses whichever instance was registered first (insertion order of the linked map) to build
      // the key, so keys are shared across instances. With no live instance, next() throws
      // NoSuchElementException instead of InvalidKeyException.
      Metamodel metamodel = (Metamodel)sInstances.values().iterator().next();
      return metamodel.mReferenceManager.getReference(mdoPackage, mdoName, mdoType, objectPath);
  }

  public static DevelopmentObjectKey createDevelopmentObjectKey(String mdoPackage, String mdoName, MDOEnum mdoType) throws InvalidKeyException {
    return createDevelopmentObjectKey(mdoPackage, mdoName, mdoType, null);
  }

  public synchronized DevelopmentObjectKey createDevelopmentObjectKeyFromString(String key) throws InvalidKeyException {
    _prepareForAccess();
    
    final String method = "createDevelopmentObjectKeyFromString()";

    if (key == null) {
      throw new InvalidKeyException(key);      
    }
    
    if (key.length() == 0) {
      throw new InvalidKeyException(key);      
    }

    String lMDOPackage, lMDOName;
    String lObjectPath;

    try {
            
      //eliminate prefix
      String lkey = key.substring(2);

      int lDelimiterPosition;

      //extract object path
      lObjectPath = "";
      lDelimiterPosition = lkey.indexOf('/');

      //extract model name
      final String lModelName = lkey.substring(0, lDelimiterPosition);

      //check if model exist
      final RootImpl lRoot = (RootImpl)mRoots.get(lModelName);
      if (lRoot == null) {
        throw new InvalidKeyException(key);
      }

      lkey = lkey.substring(lDelimiterPosition + 1);

      lDelimiterPosition = lkey.indexOf('/');

      // Everything after the second '/' is kept verbatim as the object path; without it the path
      // stays "".
      if (lDelimiterPosition != -1) {
        lObjectPath = lkey.substring(lDelimiterPosition + 1);
        lkey = lkey.substring(0, lDelimiterPosition);
      }

      //extract MDO name
      lDelimiterPosition = lkey.lastIndexOf('.');
      lMDOName = lkey.substring(lDelimiterPosition + 1);

      if (! sNamingService.isValidMainDevelopmentObjectName(lMDOName)) {
        throw new InvalidKeyException(key);
      }
      
      lkey = lkey.substring(0, lDelimiterPosition);

      //extract MDO package
      lDelimiterPosition = lkey.indexOf(':');
      lMDOPackage = lkey.substring(lDelimiterPosition + 1);
      
      if (! sNamingService.isValidMainDevelopmentObjectPackage(lMDOPackage)) {
        throw new InvalidKeyException(key);
      }
      
      final String lMDOType = lkey.substring(0, lDelimiterPosition);

      return mReferenceManager.getReference(lMDOPackage, lMDOName, lRoot._getMDOEnum(lMDOType), lObjectPath);
      
    } catch (Exception ex) {
      if (sLocation.beError()) {
        sCategoryCaching.errorT(sLocation, method, "invalid development object key: " + key);
      }
      throw new InvalidKeyException(key);
    }

    //not reached
  }


  /** check if the specified object exists in the current instance
    * @param key
    * @return true, if the object exists, else false
    */
  public boolean objectExists(String key) {
    _prepareForAccess();
    
    DevelopmentObjectKey lKey = null;
    
    try {
      lKey = createDevelopmentObjectKeyFromString(key);
    } catch (InvalidKeyException ex) {
      return false;
    }
    
    return objectExists(lKey);    
  }


  /** check if the specified object exists in the current instance
    * @param key
    * @return true, if the object exists, else false
    */
  public synchronized boolean objectExists(DevelopmentObjectKey key) {
    _prepareForAccess();
    
    final String method = "objectExists(DevelopmentObjectKey)";
    
    if (key == null 
          || key.getModelName() == null 
          || key.getMDOPackage() == null
          || key.getMDOName() == null
          || key.getMDOType() == null) {                                               
      return false;
    }
    
    // A cached key is enough to answer true without consulting the locator or archives.
    if (isDevelopmentObjectCacheEnabled() && mObjectCacheManager.cacheContainsKey(key)) {
      return true;
    }
    
    final DevelopmentObjectProxy lMDO = 
      mObjectCacheManager.getMDOInstance(key.getModelName(), 
                                         key.getMDOPackage(), 
                                         key.getMDOName(), 
                                         key.getMDOType());
    
    // Key of an MDO itself. A loaded proxy decides by its validity; otherwise it is looked up on
    // disk first, then in archives. Locator or archive errors are logged and count as not found.
    if (key.refersToMDO()) {
      if (lMDO != null) {
        return lMDO._isValid();
      }
      
      boolean lFound = false;
      
      try {
        lFound = mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()) != null;
      } catch (Throwable t) {
        LoggingService.getInstance().logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + mMDOLocator + " threw exception: ");
      }

      if (! lFound) {
        try {
          lFound = mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()) != null;
        } catch (Throwable t) {
          LoggingService.getInstance().logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");          
        }
      }                               

      // An MDO marked as refactored is reported as missing even if its file still exists.
      return lFound && (! mObjectCacheManager.isMDORefactored(key));       
    } else {
      // Key of an object inside an MDO: an invalid loaded MDO hides all its children; otherwise
      // the object must resolve.
      if (lMDO != null && (! lMDO._isValid())) {          
        return false;
      }
      
      return getObjectFromKey(key) != null;
    }                              
  }


  /** check if the specified object exists in the current instance
    * @param mdoPackage
    * @param mdoName
    * @param mdoType
    * @param objectPath
    * @return true, if the object exists
    */
  public boolean objectExists(String mdoPackage, String mdoName, MDOEnum mdoType, String objectPath) {
    _prepareForAccess();
    
    if (mdoType == null) {
      return false;
    }
    
    final DevelopmentObjectKey lKey = createDevelopmentObjectKeyNoError(mdoPackage, mdoName, mdoType, objectPath);
    
    if (lKey == null) {
      return false;
    }

    return objectExists(lKey);
  }


  /** overloaded method without ObjectPath parameter
    * @param mdoPackage
    * @param mdoName
    * @param mdoType
    * @return true, if the object exists
    */  
  public boolean objectExists(String mdoPackage, String mdoName, MDOEnum mdoType) {
    _prepareForAccess();
    
    return objectExists(mdoPackage, mdoName, mdoType, null);   
  }
  
  
  /** retrieve an object instance based on the specified key
    * @param key development object key
    * @return development object instance or null if no such object exists
    */
  public synchronized DevelopmentObject getObjectFromKey(DevelopmentObjectKey key) {
    _prepareForAccess();
    
    if (key == null) {
      return null;
    }

    RootImpl lRoot;
    DevelopmentObjectProxy result;

    if (isDevelopmentObjectCacheEnabled()) {
      //check explicitly if the correct object is cached.
      result = mObjectCacheManager.cacheGet(key);
      
      if (result != null) {
        return result;
      }
    }

    //retrieve the root instance
    lRoot = (RootImpl)mRoots.get(key.getModelName());

    if (lRoot == null) {
      return null;
    }
    
    //get an object instance based on the specified key
    result = (DevelopmentObjectProxy)lRoot.getObjectFromKey((ReferenceManager.Reference)key);
    
    if (result != null && isDevelopmentObjectCacheEnabled()) {
      mObjectCacheManager.cachePut(result);
    }
    
    return result;
  }


  /** enable metamodel eventing, i.e. notifications to observers registered via 
    * <code>attachMetamodelObserver()</code>.
    */
  public synchronized void enableMetamodelEventing(){
    _prepareForAccess();

    //enable eventing
    mMetamodelNotificationService.enableMetamodelEventing();
  }


  /** disable metamodel eventing, i.e. no notifications to observers will be sent.
    */
  public synchronized void disableMetamodelEventing(){
    _prepareForAccess();
    
    //disable eventing
    mMetamodelNotificationService.disableMetamodelEventing();
  }


  /** enable AutoNotify function. If enabled, changes to this Metamodel
    * result in notification of observers without an explicit call to
    * <code>notifyMetamodelObservers()</code>.
    */
  public synchronized void enableAutoNotify(){
    _prepareForAccess();
    
    //enable AutoNotify
    mMetamodelNotificationService.setAutoNotify(true);
  }


  /** disable AutoNotify function.
    */
  public synchronized void disableAutoNotify(){
    _prepareForAccess();
    
    //disable AutoNotify
    mMetamodelNotificationService.setAutoNotify(false);
  }


  /** notify metamodel observers immediately (when AutoNotify is disabled)
    */
  public synchronized void notifyMetamodelObservers() {
    _prepareForAccess();
    
    //send notifications to MetamodelObservers
    mMetamodelNotificationService.notifyObservers();
  }


  /** check if eventing is enabled
    * @return metamodel eventing status
    */
  public synchronized boolean isMetamodelEventingEnabled() {
    _prepareForAccess();
    return mMetamodelNotificationService.isMetamodelEventingEnabled();
  }


  /** attach a metamodel observer. When metamodel eventing is enabled, this observer will
    * be notified of any metamodel changes.
    * @param observer metamodel observer
    */
  public synchronized void attachMetamodelObserver(MetamodelObserver observer) {
    _prepareForAccess();
    
    //attach the observer
    mMetamodelNotificationService.attachMetamodelObserver(observer);
  }


  /** detach a metamodel observer
    * @param observer metamodel observer
    */
  public synchronized void detachMetamodelObserver(MetamodelObserver observer) {
    _prepareForAccess();
    
    //detach the observer
    mMetamodelNotificationService.detachMetamodelObserver(observer);
  }


  /** detach all metamodel observers
    */
  public synchronized void detachAllMetamodelObservers() {
    _prepareForAccess();
    
    //detach all observers
    mMetamodelNotificationService.detachAllMetamodelObservers();
  }



  /** check if metamodel has been modified since last commit
    * @return true, if the metamodel has been modified
    */
  public synchronized boolean isModified() {
    _prepareForAccess();
    
    return (! mObjectCacheManager.getDirtyMDOs().isEmpty());
  }


  

  /** add a new archive with the specified name.
    * @param path URL to archive
    */
  public synchronized void addArchive(String path) {
    _prepareForAccess();
    
    mArchiveManager.addArchive(path);
  }
  
  
  /** add a new archive with the specified name and root folder.
    * @param path URL or path to archive
    */
  public synchronized void addArchive(String path, String rootFolder) {
    _prepareForAccess();
    
    mArchiveManager.addArchive(path, rootFolder);
  }


  /** remove an archive with the specified name.
    * @param path URL to archive
    */
  public synchronized void removeArchive(String path) {
    _prepareForAccess();
    
    mArchiveManager.removeArchive(path);
    // Cached objects loaded from the archive are dropped after rescan or removal so stale content
    // is not served.
    mObjectCacheManager.archiveRemoved(path);
  }

  /** Remove all archives from this metamodel instance.
    */
  public synchronized void removeAllArchives() {
    _prepareForAccess();
    
    mArchiveManager.removeAllArchives();
    mObjectCacheManager.allArchivesRemoved();    
  }


  /** Rescan the specified archive, e.g. when an archive has been changed
    * outside of the metamodel.
    * @param path URL to the specified archive
    */
  public synchronized void rescanArchive(String path) {
    _prepareForAccess();
    
    mArchiveManager.rescanArchive(path);
    mObjectCacheManager.archiveRemoved(path);
  }


  /** Rescan all installed archives, e.g. when archives have been changed
    * outside of the metamodel.
    */
  public synchronized void rescanArchives() {
    _prepareForAccess();
    
    mArchiveManager.rescanArchives();
    mObjectCacheManager.allArchivesRemoved();    
  }


  
  /** Retrieve the names of all archives being active for this Metamodel.
    * @return array of URLs for active archives
    */
  public synchronized String[] getArchives() {
    _prepareForAccess();
    
    return mArchiveManager.getArchives();
  }


  /** enable 'transient mode' for this Metamodel instance, i.e. all modifications
    * are considered temporary; commits are not allowed, and modifications can be
    * rolled back via <code>disableTransientModeAndRollbackChanges()</code> or
    * <code>disableTransientModeAndDoFastRollback()</code>
    */
  public synchronized void enableTransientMode() {
    _prepareForAccess();
    
    mTransientModeEnabled = true;
  }

  
  /** disable 'transient mode' for this Metamodel instance and rollback
    * all modifications performed in the meantime
    */
  public synchronized RollbackResult disableTransientModeAndRollbackChanges() throws LoadException {
    _prepareForAccess();
    
    RollbackResult lResult = null;
    
    if (mTransientModeEnabled) {
      // Passes the current ticket so the rollback's ticket check always succeeds, even in secure
      // mode.
      lResult = rollbackChanges(mMetamodelTicket);
    }
    
    return lResult;
  }


  /**
   * Discards transient changes without reloading roots. It returns no result and leaves transient
   * mode even when it was not on.
   */
  public synchronized void disableTransientModeAndDoFastRollback() {
    _prepareForAccess();
    
    if (mTransientModeEnabled) {
      mObjectCacheManager.fastRollback();
    }
    
    mTransientModeEnabled = false;
  }


  /** Check if transient mode is currently enabled.
    * @return flag that indicates current transient mode status.
    */
  public synchronized boolean isTransientModeEnabled() {
    _prepareForAccess();
    
    return mTransientModeEnabled;
  }


  /** Disable the deletion of archive elements and MDO XML files by the 
    * metamodel.
    */
  public synchronized void disableFileDeletion() {
    _prepareForAccess();
    
    mObjectCacheManager.setFileDeletionEnabled(false);
  }

  
  /** (Re)enable the deletion of archive elements and MDO XML files by the 
    * metamodel.
    */
  public synchronized void enableFileDeletion() {
    _prepareForAccess();
    
    mObjectCacheManager.setFileDeletionEnabled(true);
  }

  
  /** Returns whether the deletion of archive elements and MDO XML files by the 
    * metamodel is enabled.
    * @return file deletion enabled status
    */
  public boolean isFileDeletionEnabled() {
    _prepareForAccess();
    
    return mObjectCacheManager.getFileDeletionEnabled();
  }



  /** Retrieve the naming service instance.
    * @return naming service
    */
  public static NamingService getNamingService() {
    return sNamingService;
  }



  /** Retrieve the clipboard instance.
    * @return metamodel clipboard
    */
  public static MetamodelClipboard getClipboard() {
    return sClipboard;
  }


  /** Create an internal clipboard instance, separate from the shared clipboard.
    * @return metamodel clipboard
    */
  public static MetamodelClipboard createInternalClipboard() {
    final String method = "createInternalClipboard()";

    if (sLocation.beInfo()) {
      sCategoryClipboard.infoT(sLocation, method, "created internal metamodel clipboard");
    }
    
    return new MetamodelClipboardImpl();
  }



  
  /** Create a refactoring request instance.
    * @return new metamodel refactoring request
    */
  public RefactoringRequest createRefactoringRequest() {
    _prepareForAccess();

    final String method = "createRefactoringRequest()";

    if (sLocation.beInfo()) {
      sCategoryRefactoring.infoT(sLocation, method, "created refactoring request for Metamodel instance: " + this );
    }
    
    return new RefactoringRequestImpl(this);
  }
  


  /** method to be called on any access to the metamodel that checks
    * for the validity of this instance.
    * @throws ObjectInvalidException
    */
  private void _prepareForAccess() throws ObjectInvalidException {
    final String method = "_prepareForAccess()";
    String lMessage;
    
    if (! mIsValid) {
      lMessage = "attempt to access invalid metamodel instance (already shut down): " + getName();
      sCategoryObjectAccess.errorT(sLocation, method, lMessage);
      throw new ObjectInvalidException(exceptionMessage(lMessage));  
    }
    
  }
  
  private String exceptionMessage(String message) {
    // Capitalizes the first letter with English rules and appends "!". Example: "metamodel must be
    // named" becomes "Metamodel must be named!". An empty message throws.
    return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
  }



  /** Create a new iterator to traverse the MDOs in this Metamodel instance. MDOs
    * will be provided in preorder mode, and the iterator will traverse through archives
    * as well as files.
    * @return iterator
    */
  public MetamodelIterator iterator() {
    return iterator(TraverseModeEnum.PREORDER, true);
  }


  /** Create a new iterator to traverse the MDOs in this Metamodel instance. The 
    * iterator will traverse through archives as well as files. 
    * @return iterator
    */
  public MetamodelIterator iterator(TraverseModeEnum traverseMode) {
    return iterator(traverseMode, true);
  }


  /** Create a new iterator to traverse the MDOs in this Metamodel instance. Note
    * that the traversal mode provided by this method refers only to MDOs, and no further
    * traversal through children and associations is performed.
    * @param traverseMode MDO traverse mode
    * @param includeMDOsFromArchives parameter to determine if MDOs from archives should be included 
    * or not
    */
  public synchronized MetamodelIterator iterator(TraverseModeEnum traverseMode, boolean includeMDOsFromArchives) {
    // Any mode other than PREORDER, including null, yields post-order traversal.
    if(traverseMode == TraverseModeEnum.PREORDER) {
      return new PreOrderIterator(this, includeMDOsFromArchives);
    }
    return new PostOrderIterator(this, includeMDOsFromArchives);  
  }

  /** Compare the current metamodel instance with another metamodel instance, including
    * children and associations, but neither unresolvables nor archives. Only roots
    * present in both instances are compared.
    * @param metamodel metamodel instance to compare the current instance with.
    * @return compare result
    */  
  public CompareResult compareTo(Metamodel metamodel) {
    return compareTo(metamodel, true, true, false, false);  
  }

  /** Compare the current metamodel instance with another metamodel instance. Only roots
    * present in both instances are compared.
    * @param metamodel metamodel instance to compare the current instance with.
    * @param includeChildren TRUE, if children should be compared
    * @param includeAssociations TRUE, if associations should be compared
    * @param includeUnresolvables TRUE, if unresolvables should be compared
    * @param includeArchives TRUE, if affected MDOs in archive(s) should be compared
    * @return compare result
    */
  public CompareResult compareTo(Metamodel metamodel, boolean includeChildren, boolean includeAssociations, boolean includeUnresolvables, boolean includeArchives) {
    final CompareResultImpl lResult = new CompareResultImpl();
    Iterator it = mRoots.keySet().iterator();
    String lModelName;
    Root root1, root2;

    while (it.hasNext()) {
      lModelName = (String)it.next();
      // Roots present in only one of the two instances are skipped silently.
      if (! metamodel.mRoots.containsKey(lModelName)) {
        continue;
      }
      
      root1 = (Root)mRoots.get(lModelName);
      root2 = (Root)metamodel.mRoots.get(lModelName);
      lResult.merge(root1.compareTo(root2, includeChildren, includeAssociations, includeUnresolvables, includeArchives));
    }    
    
    return lResult;
  }

  
  
  /** Retrieve an MDO from the persistence (file system) based on its path
    * in the file system, rather than a symbolic package-name mapping.
    * @param sourcePath source path the MDO is stored under
    * @param relativePath path of the MDO relative to the source path
    * @return MDO instance or NULL, if the MDO cannot be retrieved.
    */
  public MainDevelopmentObject getMDOFromAbsolutePath(String sourcePath, String relativePath) {
    return PersistenceService.getInstance(this).getFileSystemService().getMDOFromAbsolutePath(this, sourcePath, relativePath);
  }


  /** enable authoring mode.
    * By default, authoring mode is off.
    */
  public synchronized void enableAuthoringMode() {
    _prepareForAccess();

    mAuthoringModeEnabled = true;
  }


  /** disable authoring mode.
    * By default, authoring mode is off.
    */
  public synchronized void disableAuthoringMode() {
    _prepareForAccess();

    mAuthoringModeEnabled = false;
  }


  /** check if authoring mode is currently enabled.
    */
  public synchronized boolean isAuthoringModeEnabled() {
    _prepareForAccess();

    return mAuthoringModeEnabled;
  }


  /** Get an array with all dirty MDOs.
    * @return array of dirty MDOs, possibly of length 0.
    */
  public synchronized MainDevelopmentObject [] getDirtyMDOs() {
    // Unlike most accessors, this does not check validity, so after shutDown it goes straight to
    // the shut-down cache manager.
    return (MainDevelopmentObject[])mObjectCacheManager.getDirtyMDOs().toArray(new MainDevelopmentObject[0]);
  }


  /** Enable the caching of development objects in memory.
    */
  public synchronized void enableDevelopmentObjectCache() {
    _prepareForAccess();
    
    mObjectCacheManager.enableDevelopmentObjectCache();
  }


  /** Disable in-memory caching of development objects.
    */
  public synchronized void disableDevelopmentObjectCache() {
    _prepareForAccess();
    
    mObjectCacheManager.disableDevelopmentObjectCache();
  }


  /** Return the status of in-memory caching for development objects.
    * @return development object caching status
    */
  public boolean isDevelopmentObjectCacheEnabled() {
    _prepareForAccess();
    
    return mObjectCacheManager.isDevelopmentObjectCacheEnabled();
  }
  

  /** Set cache eviction parameters for ALL Metamodel instances in this VM.
    * @param evictionInterval time interval in milliseconds in which eviction should be performed.
    * @param maxTimeToLive time interval in milliseconds since last access of an object after which it should be removed from the cache.
    */
  public static synchronized void setCacheEvictionParameters(long evictionInterval, long maxTimeToLive) {
    ObjectCacheManager.setCacheEvictionParameters(evictionInterval, maxTimeToLive);
  }
  
  /** Enable cache eviction.
    * Notice that parameters for the cache eviction process are global for all Metamodel
    * instances in a VM and may therefore be changed by other Metamodel instances.
    */
  public synchronized void enableCacheEviction() {
    _prepareForAccess();
    
    mObjectCacheManager.enableCacheEviction();
  }
  
  
  /** Disable cache eviction.
    */
  public synchronized void disableCacheEviction() {
    _prepareForAccess();
    
    mObjectCacheManager.disableCacheEviction();
  }

  
  /** Check if cache eviction is currently enabled.
    * @return true, if cache eviction is enabled
    */
  public boolean isCacheEvictionEnabled() {
    _prepareForAccess();

    return mObjectCacheManager.isCacheEvictionEnabled();
  }


  @Override
  public String toString() {
    final StringBuilder buf = new StringBuilder();
    buf.append("Name: " + mName + System.getProperty("line.separator"));
    buf.append("Valid: " + mIsValid + System.getProperty("line.separator"));
    buf.append("Language: " + mLanguage + System.getProperty("line.separator"));
    buf.append("User-ID: " + mUserId + System.getProperty("line.separator"));
    buf.append("MDOLocator: " + mMDOLocator.getClass().getName() + System.getProperty("line.separator"));
    
    if (!mRoots.isEmpty()) {
      buf.append("Roots: ");
      final Iterator it = mRoots.keySet().iterator();
      while (it.hasNext()) {
        buf.append((String)it.next() + " ");
      }
      buf.append(System.getProperty("line.separator"));
    }
    
    // toString calls getArchives, which throws once the instance is shut down.
    final String[] archives = getArchives();
    if (archives.length > 0) {
      buf.append("Archives:" + System.getProperty("line.separator"));
      for (int i = 0; i < archives.length; i++) {
        buf.append("  " + archives[i] + System.getProperty("line.separator"));
      }
      buf.append(System.getProperty("line.separator"));
    }
    
    return buf.toString(); 
  }
  
  private static void configureLogging() {
    InputStream is = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream("metamodel_logging.properties");

    // Without the properties file on the context class path, logging keeps its default setup. A
    // load failure is only printed, and the configurator then runs with whatever was read.
    if (is != null) {
      Properties lProperties = new Properties();
      
      try {  
        lProperties.load(is);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      
      PropertiesConfigurator lConfigurator = new PropertiesConfigurator(lProperties);
      lConfigurator.configure();

      if (sLocation.beInfo()) {
        sCategoryInitialization.infoT(sLocation, 
        		"logging: using configuration file 'metamodel_logging.properties' from CLASSPATH");
      }
    }    
  }
  
  static {
    // Runs once when the class is loaded, before any instance exists.
    configureLogging();
  }

}
