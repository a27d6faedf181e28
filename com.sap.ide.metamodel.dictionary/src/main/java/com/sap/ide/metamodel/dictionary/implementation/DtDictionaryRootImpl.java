/*
 * Serves as the in-memory root of one dictionary model: it creates, looks up, lists, reloads and
 * pastes seven kinds of top-level objects (composed types, lists, logical dictionaries, simple
 * types, structures, tables and views), and also resolves two kinds of index that no collection
 * holds. Each of the seven kinds is kept as lightweight proxies in its own aggregation collection,
 * paired with a _searched flag. Once that flag is set by a full search, per-package queries answer
 * from memory until a reload or a state drop. A single lookup checks memory, then the object
 * cache, then a path from the MDO locator or the archive manager, and builds a proxy only when the
 * file at that path exists. Lookups, creation, has-checks and the per-aggregation reloads lock on
 * the shared metamodel object, and the private _get helpers rely on their callers already holding
 * that lock.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryRootMDOEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class DtDictionaryRootImpl extends RootImpl
 implements DtDictionaryRoot
{
   /**
    * Logging location for every trace and error message in this class; messages are written only
    * when the matching severity test, such as beInfo or beError, passes.
    */
   private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDictionaryImpl");

   /**
    * Category used only by the constructor's info message.
    */
   private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");

   private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");

   /**
    * Holder class whose static initializer builds the one metaclass for this root. The JVM runs
    * that initializer only when metaClass is first read, which happens through _getMetaClass, so
    * the metaclass is built once, on first demand, and class initialization rules keep concurrent
    * first readers from seeing a half-built value.
    */
   private static class MetaClassHolder
   {
      static DtDictionaryMetaClass metaClass;
      static
      {
         metaClass = null;

         // Empty arrays fill every metaclass table except the outgoing aggregations, so those
         // tables exist but contain no rows.
         String [][] lTwoDimensionalEmptyStringArray = new String[0][];
         String [] lOneDimensionalEmptyStringArray = new String[0];
         // One row per aggregation, seven in all. The first column equals the role string that the
         // matching AggregationCollectionImpl field is built with, the second equals the singular
         // name _getAggregatedViaRole returns, and the fourth equals a class name _isPasteAllowed
         // accepts. For example, the Tables row pairs "Tables", "Table" and "DtDbTable". Adding an
         // aggregation means keeping all three of those places in step with a new row here.
         String [][] lOutgoingAggregations = new String[][] 
            { new String[] {"ComposedTypes", "ComposedType", "multiple", "DtCoreComponentType", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"Lists", "List", "multiple", "DtList", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"LogicalDictionaries", "LogicalDictionary", "multiple", "DtLogicalDictionary", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"SimpleTypes", "SimpleType", "multiple", "DtSimpleType", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"Structures", "Structure", "multiple", "DtGeneralStructure", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"Tables", "Table", "multiple", "DtDbTable", "false", "Dictionary", "normal", "Dictionary"},
            new String[] {"Views", "View", "multiple", "DtDbView", "false", "Dictionary", "normal", "Dictionary"}
         };

         // The metaclass is keyed to the qualified interface name, not to this implementation
         // class; the arguments are positional, so their order must follow the
         // DtDictionaryMetaClass constructor.
         metaClass = new DtDictionaryMetaClass(
            "com.sap.ide.metamodel.dictionary.DtDictionaryRoot", 
            "",
            lOneDimensionalEmptyStringArray, 
            false,
            false,
            lTwoDimensionalEmptyStringArray, 
            lTwoDimensionalEmptyStringArray,
            lOutgoingAggregations,
            lTwoDimensionalEmptyStringArray,
            lTwoDimensionalEmptyStringArray,
            lTwoDimensionalEmptyStringArray,
            "",
            "");
      }
   }

   private DtDictionaryRootImpl() {
      super();
   }

   /**
    * Connects one root to the services it shares with the rest of the metamodel. Only the
    * filesystem service is not passed in: it is fetched from the persistence service for this
    * metamodel, so the metamodel field has to be assigned first.
    */
   public DtDictionaryRootImpl( Metamodel metaModel,
      MDOLocator mdoLocator, 
      ObjectCacheManager objectCacheManager, 
      ArchiveManager archiveManager, 
      XMLParsingService xmlParsingService, 
      ReferenceManager referenceManager) 
   {
      super();

      String method = "constructor()";

      _mMetamodel = metaModel;
      _mMDOLocator = mdoLocator;
      _mObjectCacheManager = objectCacheManager;
      _mArchiveManager = archiveManager;
      _mXMLParsingService = xmlParsingService;
      // Relies on _mMetamodel being assigned a few lines above; moved before that assignment, it
      // would pass null to PersistenceService.getInstance.
      _mFilesystemService = PersistenceService.getInstance(_mMetamodel).getFileSystemService();
      _mReferenceManager = referenceManager;

      // The model name "DtDictionary" is the same literal that every object cache lookup, the key
      // check in getObjectFromKey and getMetaClass(DevelopmentObjectEnum) compare against, so
      // these must stay in step.
      _mName = "DtDictionary";
      mModelXMLMarshaller = new DtDictionaryXMLMarshaller();

      // Logs the notification service field as it stands after super(); this constructor never
      // assigns it.
      if (sLocation.beInfo())
      {
         sCategoryInitialization.infoT(sLocation, method,
           "created NotificationService: " + _mNotificationService);
      }
   }

   public MDOEnum _getMDOEnum(String mdoType) {
      return DtDictionaryMDOEnum.valueOf(mdoType);
   }

   public ArrayList _getMDOEnums() {
      return DtDictionaryMDOEnum.getValues();
   }

   /**
    * Copies the enum value list into a typed array. Passing a zero-length array lets toArray
    * allocate an array of the right size and element type, and the cast succeeds because that
    * element type is DevelopmentObjectEnum.
    */
   public DevelopmentObjectEnum[] getDevelopmentObjectEnums() 
   {
      return
        (DevelopmentObjectEnum[]) DtDictionaryDevelopmentObjectEnum.
          getValues().toArray(new DevelopmentObjectEnum[0]);
   }

   /**
    * Same array copy as getDevelopmentObjectEnums, over the model's MDO enum values; single
    * lookups, creation and getObjectFromKey compare against these constants.
    */
   public MDOEnum[] getMDOEnums() 
   {
      return
        (MDOEnum[]) DtDictionaryMDOEnum.
          getValues().toArray(new MDOEnum[0]);
   }

   /**
    * The root MDO enum values are the ones the per-package and full getters of the seven
    * aggregations hand to the locator and archive manager, while single lookups and creation use
    * DtDictionaryMDOEnum constants instead.
    */
   public RootMDOEnum[] getRootMDOEnums() 
   {
      return
        (RootMDOEnum[]) DtDictionaryRootMDOEnum.
          getValues().toArray(new RootMDOEnum[0]);
   }

   /**
    * Static, so every instance of this root shares one state factory, and getStateFactory returns
    * that same object on each call.
    */
   private static StateFactory sStateFactory = new DtDictionaryStateFactory();

   public StateFactory getStateFactory()
   {
      return sStateFactory;
   }

   /**
    * Proxies for composed types. The collection is keyed so that get(package, name) finds a
    * member, and its role string must equal the first column of the matching metaclass row. It
    * fills lazily through single lookups, creation, clipboard paste and the full getter.
    */
   private AggregationCollectionImpl mComposedTypes = new AggregationCollectionImpl(this, "ComposedTypes");

   /**
    * True once getComposedTypes() has run its full search. While true, the full getter only copies
    * the collection and the per-package getter filters it in memory without disk access.
    * _dropState and reloadComposedTypes set it back to false; _reload keeps it and searches again.
    */
   private boolean mComposedTypes_searched = false;

   /**
    * Proxies for DtList objects under role "Lists", paired with the via-role "List"; the flag
    * below works like the composed-type flag.
    */
   private AggregationCollectionImpl mLists = new AggregationCollectionImpl(this, "Lists");

   private boolean mLists_searched = false;

   /**
    * Proxies for DtLogicalDictionary objects under role "LogicalDictionaries", paired with the
    * via-role "LogicalDictionary".
    */
   private AggregationCollectionImpl mLogicalDictionaries = new AggregationCollectionImpl(this, "LogicalDictionaries");

   private boolean mLogicalDictionaries_searched = false;

   /**
    * Proxies for DtSimpleType objects under role "SimpleTypes", with its own searched flag below.
    */
   private AggregationCollectionImpl mSimpleTypes = new AggregationCollectionImpl(this, "SimpleTypes");

   private boolean mSimpleTypes_searched = false;

   /**
    * Proxies for DtGeneralStructure objects under role "Structures", paired with the via-role
    * "Structure".
    */
   private AggregationCollectionImpl mStructures = new AggregationCollectionImpl(this, "Structures");

   private boolean mStructures_searched = false;

   /**
    * Proxies for DtDbTable objects under role "Tables", paired with the via-role "Table".
    */
   private AggregationCollectionImpl mTables = new AggregationCollectionImpl(this, "Tables");

   private boolean mTables_searched = false;

   /**
    * Proxies for DtDbView objects under role "Views", paired with the via-role "View"; like the
    * other six, its flag starts false so the first full getter call searches.
    */
   private AggregationCollectionImpl mViews = new AggregationCollectionImpl(this, "Views");

   private boolean mViews_searched = false;

   /*
    * Aggregation access methods for aggregation 'ComposedTypes'
    */

   /**
    * Creates a new DtCoreComponentType MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtCoreComponentType MDO will be contained in the DtDictionary
    * via the 'ComposedTypes' role.
    */
   public DtCoreComponentType createComposedType (String dtCoreComponentTypePackage, String dtCoreComponentTypeName)  
      throws CreateException
   {
      // Delegates with a null source path identifier, which the three-argument form passes
      // unchanged to computeAbsolutePath and setSourcePathIdentifier.
      return createComposedType(dtCoreComponentTypePackage, dtCoreComponentTypeName, (SourcePathIdentifier) null);
   }

   /**
    * Runs its steps in a fixed order: check the name, check the package, reject duplicates, retire
    * a deleted cached instance, compute the path, then build and register the proxy. Every failing
    * step throws CreateException before the proxy is added, so a failure leaves mComposedTypes
    * unchanged. All steps up to notification run under the metamodel lock, so two creators in this
    * class cannot both pass the duplicate check for the same package and name.
    */
   public DtCoreComponentType createComposedType (String dtCoreComponentTypePackage, String dtCoreComponentTypeName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      // Method label attached to each error logged below.
      String method = "createComposedType()";

      DtCoreComponentTypeProxy lProxy;

      // Locks on the shared metamodel rather than on this root, so creation is serialized against
      // every lookup, reload and has-check in this class, which take the same monitor.
      synchronized (_mMetamodel)
      {
         try
         {
            // The name is checked before the package, so input that fails both, for example an
            // empty name in an invalid package, reports the name error; the IllegalNamingException
            // is kept as the cause of the CreateException.
            sNamingService.checkMainDevelopmentObjectName(dtCoreComponentTypeName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtCoreComponentType name \"" + dtCoreComponentTypeName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtCoreComponentTypePackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtCoreComponentType package \"" + dtCoreComponentTypePackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         // hasComposedType looks in this root's collection and then asks the metamodel's
         // objectExists, so a match in either place blocks creation. This CreateException carries
         // no cause, unlike the naming failures above.
         if (hasComposedType(dtCoreComponentTypePackage, dtCoreComponentTypeName))
         {
            String lMessage = "DtCoreComponentType \"" + dtCoreComponentTypePackage + "." + dtCoreComponentTypeName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // An instance under the same package and name may still sit in the object cache. If its
         // state is DELETED, the cache manager is told that a new object replaces it; a cached
         // instance in any other state is not acted on here.
         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtCoreComponentTypePackage, 
            dtCoreComponentTypeName,
            DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         // The path is derived from the locator, package, name, type and optional source path
         // identifier. A null result counts as no usable path, which the message attributes to a
         // possibly over-long path. It aborts creation after any deleted cached instance has
         // already been reported as replaced.
         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtCoreComponentTypePackage, dtCoreComponentTypeName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtCoreComponentType \"" + dtCoreComponentTypePackage + "." + dtCoreComponentTypeName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // The proxy joins the aggregation before its state is created, so later hasComposedType
         // and getComposedType calls for this package and name find it in memory. It then receives
         // new state, the computed path and the identifier that was passed in, which may be null.
         lProxy = new DtCoreComponentTypeProxy(this, dtCoreComponentTypePackage, dtCoreComponentTypeName);
         mComposedTypes.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         // Creation listeners are told only when eventing is on; with eventing off the proxy is
         // still fully registered and returned.
         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'Lists'
    */

   /**
    * Creates a new DtList MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtList MDO will be contained in the DtDictionary
    * via the 'Lists' role.
    */
   public DtList createList (String dtListPackage, String dtListName)  
      throws CreateException
   {
      // Same null-identifier delegation as the two-argument createComposedType.
      return createList(dtListPackage, dtListName, (SourcePathIdentifier) null);
   }

   /**
    * Follows createComposedType step for step for DtList objects in the Lists aggregation.
    * Example: createList("a.b", "Codes") with a valid package, while mLists already holds
    * a.b.Codes, fails at hasList with a CreateException. No cache or path work is done in that
    * case.
    */
   public DtList createList (String dtListPackage, String dtListName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createList()";

      DtListProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            // An invalid name stops creation before the package is even looked at; the exception
            // keeps the naming failure as its cause.
            sNamingService.checkMainDevelopmentObjectName(dtListName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtList name \"" + dtListName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtListPackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtList package \"" + dtListPackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         if (hasList(dtListPackage, dtListName))
         {
            String lMessage = "DtList \"" + dtListPackage + "." + dtListName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Same retirement of a DELETED cached instance as in createComposedType, here for DTLIST.
         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtListPackage, 
            dtListName,
            DtDictionaryMDOEnum.DTLIST);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         // A null path aborts creation; at that point mLists is still unchanged.
         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtListPackage, dtListName, DtDictionaryMDOEnum.DTLIST, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtList \"" + dtListPackage + "." + dtListName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Registration order matters: the proxy is in mLists before _createState runs, so a
         // has-check made after this point reports the list as existing.
         lProxy = new DtListProxy(this, dtListPackage, dtListName);
         mLists.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'LogicalDictionaries'
    */

   /**
    * Creates a new DtLogicalDictionary MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtLogicalDictionary MDO will be contained in the DtDictionary
    * via the 'LogicalDictionaries' role.
    */
   public DtLogicalDictionary createLogicalDictionary (String dtLogicalDictionaryPackage, String dtLogicalDictionaryName)  
      throws CreateException
   {
      // Delegates with a null source path identifier.
      return createLogicalDictionary(dtLogicalDictionaryPackage, dtLogicalDictionaryName, (SourcePathIdentifier) null);
   }

   /**
    * Same creation sequence, for logical dictionaries. The path check comes after the cache step,
    * so when computeAbsolutePath returns null the exception is thrown after any DELETED cached
    * DtLogicalDictionary has already been reported to the cache manager as replaced; only
    * mLogicalDictionaries stays untouched.
    */
   public DtLogicalDictionary createLogicalDictionary (String dtLogicalDictionaryPackage, String dtLogicalDictionaryName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createLogicalDictionary()";

      DtLogicalDictionaryProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            sNamingService.checkMainDevelopmentObjectName(dtLogicalDictionaryName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtLogicalDictionary name \"" + dtLogicalDictionaryName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtLogicalDictionaryPackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtLogicalDictionary package \"" + dtLogicalDictionaryPackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         // Duplicate check by package and name through hasLogicalDictionary, which looks in memory
         // first and then asks the metamodel.
         if (hasLogicalDictionary(dtLogicalDictionaryPackage, dtLogicalDictionaryName))
         {
            String lMessage = "DtLogicalDictionary \"" + dtLogicalDictionaryPackage + "." + dtLogicalDictionaryName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtLogicalDictionaryPackage, 
            dtLogicalDictionaryName,
            DtDictionaryMDOEnum.DTLOGICALDICTIONARY);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtLogicalDictionaryPackage, dtLogicalDictionaryName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtLogicalDictionary \"" + dtLogicalDictionaryPackage + "." + dtLogicalDictionaryName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // New proxy is built, registered, given fresh state, path and identifier, and only then
         // announced.
         lProxy = new DtLogicalDictionaryProxy(this, dtLogicalDictionaryPackage, dtLogicalDictionaryName);
         mLogicalDictionaries.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'SimpleTypes'
    */

   /**
    * Creates a new DtSimpleType MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtSimpleType MDO will be contained in the DtDictionary
    * via the 'SimpleTypes' role.
    */
   public DtSimpleType createSimpleType (String dtSimpleTypePackage, String dtSimpleTypeName)  
      throws CreateException
   {
      // Delegates with a null source path identifier.
      return createSimpleType(dtSimpleTypePackage, dtSimpleTypeName, (SourcePathIdentifier) null);
   }

   /**
    * Same creation sequence, for simple types kept in mSimpleTypes. Example: an empty
    * dtSimpleTypeName fails at checkMainDevelopmentObjectName, and the resulting message reports
    * the name as empty or containing illegal characters. The package is not examined at all in
    * that case.
    */
   public DtSimpleType createSimpleType (String dtSimpleTypePackage, String dtSimpleTypeName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createSimpleType()";

      DtSimpleTypeProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            sNamingService.checkMainDevelopmentObjectName(dtSimpleTypeName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtSimpleType name \"" + dtSimpleTypeName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtSimpleTypePackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtSimpleType package \"" + dtSimpleTypePackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         // Blocks creation when a simple type with this package and name is in memory or known to
         // the metamodel.
         if (hasSimpleType(dtSimpleTypePackage, dtSimpleTypeName))
         {
            String lMessage = "DtSimpleType \"" + dtSimpleTypePackage + "." + dtSimpleTypeName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtSimpleTypePackage, 
            dtSimpleTypeName,
            DtDictionaryMDOEnum.DTSIMPLETYPE);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtSimpleTypePackage, dtSimpleTypeName, DtDictionaryMDOEnum.DTSIMPLETYPE, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtSimpleType \"" + dtSimpleTypePackage + "." + dtSimpleTypeName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Build, register, then create state and record path and identifier, in the same order as
         // the other creators.
         lProxy = new DtSimpleTypeProxy(this, dtSimpleTypePackage, dtSimpleTypeName);
         mSimpleTypes.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'Structures'
    */

   /**
    * Creates a new DtGeneralStructure MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtGeneralStructure MDO will be contained in the DtDictionary
    * via the 'Structures' role.
    */
   public DtGeneralStructure createStructure (String dtGeneralStructurePackage, String dtGeneralStructureName)  
      throws CreateException
   {
      // Delegates with a null source path identifier.
      return createStructure(dtGeneralStructurePackage, dtGeneralStructureName, (SourcePathIdentifier) null);
   }

   /**
    * Same creation sequence, for general structures in mStructures. Listeners receive the created
    * notification only after the proxy already has state and a path. A listener that queries this
    * root during that callback therefore sees a fully registered object, and since the lock is
    * reentrant it can call back into these methods on the same thread.
    */
   public DtGeneralStructure createStructure (String dtGeneralStructurePackage, String dtGeneralStructureName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createStructure()";

      DtGeneralStructureProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            sNamingService.checkMainDevelopmentObjectName(dtGeneralStructureName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtGeneralStructure name \"" + dtGeneralStructureName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtGeneralStructurePackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtGeneralStructure package \"" + dtGeneralStructurePackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         if (hasStructure(dtGeneralStructurePackage, dtGeneralStructureName))
         {
            String lMessage = "DtGeneralStructure \"" + dtGeneralStructurePackage + "." + dtGeneralStructureName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // A DELETED cached structure under the same package and name is reported as replaced
         // before the new proxy takes its key.
         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtGeneralStructurePackage, 
            dtGeneralStructureName,
            DtDictionaryMDOEnum.DTGENERALSTRUCTURE);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         // Path computation is the last check that can abort creation.
         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtGeneralStructurePackage, dtGeneralStructureName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtGeneralStructure \"" + dtGeneralStructurePackage + "." + dtGeneralStructureName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         lProxy = new DtGeneralStructureProxy(this, dtGeneralStructurePackage, dtGeneralStructureName);
         mStructures.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'Tables'
    */

   /**
    * Creates a new DtDbTable MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtDbTable MDO will be contained in the DtDictionary
    * via the 'Tables' role.
    */
   public DtDbTable createTable (String dtDbTablePackage, String dtDbTableName)  
      throws CreateException
   {
      // Delegates with a null source path identifier.
      return createTable(dtDbTablePackage, dtDbTableName, (SourcePathIdentifier) null);
   }

   /**
    * Same creation sequence, for database tables in mTables.
    */
   public DtDbTable createTable (String dtDbTablePackage, String dtDbTableName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createTable()";

      DtDbTableProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            sNamingService.checkMainDevelopmentObjectName(dtDbTableName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtDbTable name \"" + dtDbTableName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtDbTablePackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtDbTable package \"" + dtDbTablePackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         if (hasTable(dtDbTablePackage, dtDbTableName))
         {
            String lMessage = "DtDbTable \"" + dtDbTablePackage + "." + dtDbTableName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Only the DELETED state triggers existingMDOReplaced. A cached table in any other state
         // that still got past hasTable is left alone, and the new proxy is added beside it.
         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtDbTablePackage, 
            dtDbTableName,
            DtDictionaryMDOEnum.DTDBTABLE);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         // A null path aborts creation with a message naming the full package and table name.
         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtDbTablePackage, dtDbTableName, DtDictionaryMDOEnum.DTDBTABLE, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtDbTable \"" + dtDbTablePackage + "." + dtDbTableName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Registered in mTables before state creation, so hasTable reports it from here on.
         lProxy = new DtDbTableProxy(this, dtDbTablePackage, dtDbTableName);
         mTables.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation access methods for aggregation 'Views'
    */

   /**
    * Creates a new DtDbView MDO together with a corresponding
    * object-to-XML File mapping.
    * 
    * The DtDbView MDO will be contained in the DtDictionary
    * via the 'Views' role.
    */
   public DtDbView createView (String dtDbViewPackage, String dtDbViewName)  
      throws CreateException
   {
      // Delegates with a null source path identifier.
      return createView(dtDbViewPackage, dtDbViewName, (SourcePathIdentifier) null);
   }

   /**
    * Same creation sequence, for database views in mViews.
    */
   public DtDbView createView (String dtDbViewPackage, String dtDbViewName, SourcePathIdentifier sourcePathIdentifier)  
      throws CreateException
   {
      _prepareForAccess();

      String method = "createView()";

      DtDbViewProxy lProxy;

      synchronized (_mMetamodel)
      {
         try
         {
            sNamingService.checkMainDevelopmentObjectName(dtDbViewName);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtDbView name \"" + dtDbViewName + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         try
         {
            sNamingService.checkMainDevelopmentObjectPackage(dtDbViewPackage);
         }
         catch (IllegalNamingException ex)
         {
            String lMessage = "DtDbView package \"" + dtDbViewPackage + "\" is not a valid MDO package";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

         // Blocks a view whose package and name are already in mViews or reported by the
         // metamodel.
         if (hasView(dtDbViewPackage, dtDbViewName))
         {
            String lMessage = "DtDbView \"" + dtDbViewPackage + "." + dtDbViewName + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", 
            dtDbViewPackage, 
            dtDbViewName,
            DtDictionaryMDOEnum.DTDBVIEW);

         if (lObject != null)
         {
            if (lObject._getDataState() == DataState.DELETED)
            {
               _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
            }
         }

         MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, 
               dtDbViewPackage, dtDbViewName, DtDictionaryMDOEnum.DTDBVIEW, sourcePathIdentifier);
         if (lAbsolutePath == null)
         {
            String lMessage = "could not get a valid path for DtDbView \"" + dtDbViewPackage + "." + dtDbViewName + "\" (path too long?)";
            if (sLocation.beError())
            {
               sCategoryMisc.errorT(sLocation, method, lMessage);
            }
            throw new CreateException(lMessage);
         }

         // Proxy is added to mViews, then given state, path and identifier; with eventing enabled
         // the created notification follows last.
         lProxy = new DtDbViewProxy(this, dtDbViewPackage, dtDbViewName);
         mViews.add(lProxy);
         lProxy._createState();
         lProxy.setAbsolutePath(lAbsolutePath);
         lProxy.setSourcePathIdentifier(sourcePathIdentifier);

         if (isEventingEnabled()) {
            lProxy._notifyObjectCreated();
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'ComposedTypes'
    */

   /**
    * Returns the DtCoreComponentType MDO from the DtDictionary
    * via the 'ComposedTypes' role. If the DtCoreComponentType with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtCoreComponentType getComposedType (String dtCoreComponentTypePackage, String dtCoreComponentTypeName)  
      throws LoadException
   {
      // Wraps the private lookup in the metamodel lock and passes a null path, which makes the
      // lookup check the names and ask the locator and archive itself.
      DtCoreComponentTypeProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getComposedType(dtCoreComponentTypePackage, dtCoreComponentTypeName, null);
      }
      return proxy;
   }

   /**
    * Resolution order: the in-memory aggregation, then the object cache, then a file path supplied
    * by the caller or found through the locator and archive manager. The method takes no lock, so
    * callers must hold the metamodel lock, and every caller in this class does. Any proxy it
    * returns, whether from the cache or newly built, is put into mComposedTypes, so the next
    * lookup for the same package and name stops at the first step.
    */
   private DtCoreComponentTypeProxy _getComposedType (String dtCoreComponentTypePackage, String dtCoreComponentTypeName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getComposedType()";

      // An aggregation hit is returned as is, without any data-state check; only proxies taken
      // from the cache are screened for DELETED and CANCELLED below.
      DtCoreComponentTypeProxy lProxy = (DtCoreComponentTypeProxy) mComposedTypes.get(dtCoreComponentTypePackage, dtCoreComponentTypeName);
      if (lProxy == null)
      {
         lProxy = (DtCoreComponentTypeProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtCoreComponentTypePackage, dtCoreComponentTypeName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
         if (lProxy != null)
         {
            // A cached proxy that is deleted or cancelled makes the lookup report absence at once
            // and is not added to the aggregation. Example: if the cache holds p.T in state
            // DELETED, _getComposedType("p", "T", path) returns null even when path points to an
            // existing file.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            // A path supplied by the caller, as the enumerating getters do, skips name checking
            // and both source queries. Without one, invalid names skip the queries too, leaving
            // path null.
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtCoreComponentTypePackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtCoreComponentTypeName))
               {
                  try
                  {
                     // The locator is asked first; the archive manager is asked only when the
                     // locator gave no path, whether it returned null or threw. Any Throwable from
                     // either source is logged and swallowed, so a failing source turns into a
                     // miss rather than failing the lookup.
                     path = _mMDOLocator.getMDOPath(dtCoreComponentTypePackage, dtCoreComponentTypeName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtCoreComponentTypePackage, dtCoreComponentTypeName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // The file check alone decides whether a new proxy is built; if it fails, lProxy stays
            // null and null is returned. The new proxy holds only its path.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtCoreComponentTypeProxy(this, dtCoreComponentTypePackage, dtCoreComponentTypeName);
               lProxy.setAbsolutePath(path);
            }
         }
         // Both cache hits and newly built proxies are registered here.
         if (lProxy != null)
         {
            mComposedTypes.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'ComposedTypes'
    */

   /**
    * Returns all DtCoreComponentType MDOs from the DtDictionary
    * via the 'ComposedTypes' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtCoreComponentType' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtCoreComponentType[] getComposedTypes(String dtCoreComponentTypePackage)  
      throws LoadException
   {
      // Answers in one of three ways: from memory when a full search has already run, by searching
      // locator and archive when the package name is valid, or with an empty array when it is not.
      // Package matching on in-memory proxies uses equalsIgnoreCase, so "P" and "p" select the
      // same members. This method only reads the searched flag and never sets it, so a per-package
      // search does not stand in for the full one.
      _prepareForAccess();

      String method = "getComposedTypes(String)";

      ArrayList lComposedTypes = new ArrayList();
      synchronized (_mMetamodel)
      {
         // Memory-only branch: no package check and no disk access, so a package with no members
         // in memory yields an empty array even when files exist for it.
         if (mComposedTypes_searched) // look in memory
         {
            Iterator it = mComposedTypes.iterator();
            while (it.hasNext())
            {
               DtCoreComponentTypeProxy lObject = (DtCoreComponentTypeProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtCoreComponentTypePackage))
               {
                  lComposedTypes.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtCoreComponentTypePackage)) //search
         {
            // Unlike a single lookup, both sources are queried and their paths concatenated. A
            // path reported by both appears twice in lPaths, but the second lookup returns the
            // proxy already registered by the first, and the contains check keeps it out of the
            // result twice.
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtCoreComponentTypePackage, DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtCoreComponentTypePackage, DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               // The name comes from the path through the filesystem service and the package from
               // the argument. Passing the path along stops _getComposedType from asking the
               // locator again.
               DtCoreComponentTypeProxy lObject =  _getComposedType(dtCoreComponentTypePackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lComposedTypes.contains(lObject))
                  {
                     lComposedTypes.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtCoreComponentType\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lComposedTypes.iterator();
            // Needed because _getComposedType returns aggregation hits without checking their
            // state, while a cache hit in state DELETED never reaches this list.
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mComposedTypes.iterator();
            // Appends members of the package that are in memory but were not reached through any
            // path, for example a proxy registered by createComposedType that neither source
            // listed.
            while (it.hasNext())
            {
               DtCoreComponentTypeProxy lObject = (DtCoreComponentTypeProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtCoreComponentTypePackage) && !lComposedTypes.contains(lObject))
               {
                  lComposedTypes.add(lObject);
               }
            }
         }
         // Returned inside the synchronized block, so the array is built while the lock is still
         // held.
         return (DtCoreComponentType[]) lComposedTypes.toArray(new DtCoreComponentType[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'ComposedTypes'
    */

   /**
    * Returns all DtCoreComponentType MDOs from the DtDictionary
    * via the 'ComposedTypes' role.
    * The array returned is not null but of size 0 if
    * the 'DtCoreComponentType' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtCoreComponentType[] getComposedTypes()  
      throws LoadException
   {
      // The first call collects every location the locator and archive manager report for this
      // type, resolves each through _getComposedType and sets the searched flag; later calls only
      // copy the collection. The flag is set even when both sources threw. A failed search is then
      // not repeated until reloadComposedTypes, _reload or _dropState causes another.
      _prepareForAccess();
      String method = "getComposedTypes()";

      synchronized (_mMetamodel)
      {
      if (!mComposedTypes_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            // Root enum values are used here, while single lookups use DtDictionaryMDOEnum;
            // locator results come first in lList, archive results after them.
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            // An MDOLocation is passed where an MDOPath is expected, so each location is used
            // directly as the path for the file check; the package comes from the location and the
            // name from the filesystem service.
            DtCoreComponentTypeProxy lObject =  _getComposedType(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mComposedTypes.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtCoreComponentType\" type root MDOs: " + lList);
            }
         }
         mComposedTypes_searched = true;
      }
      // Returns every member regardless of package, including proxies that were created or looked
      // up before the search ran.
      return (DtCoreComponentType[]) mComposedTypes.toArray(new DtCoreComponentType[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Lists'
    */

   /**
    * Returns the DtList MDO from the DtDictionary
    * via the 'Lists' role. If the DtList with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtList getList (String dtListPackage, String dtListName)  
      throws LoadException
   {
      // Locked wrapper with a null path, as in getComposedType.
      DtListProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getList(dtListPackage, dtListName, null);
      }
      return proxy;
   }

   /**
    * Same four-stage resolution as _getComposedType, over mLists and DTLIST. Example: with mLists
    * empty, nothing cached and a valid package and name, suppose the locator throws and the
    * archive manager returns a path whose file exists. The exception is logged, the archive path
    * is used, and a new DtListProxy is built, added to mLists and returned.
    */
   private DtListProxy _getList (String dtListPackage, String dtListName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getList()";

      DtListProxy lProxy = (DtListProxy) mLists.get(dtListPackage, dtListName);
      if (lProxy == null)
      {
         lProxy = (DtListProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtListPackage, dtListName, DtDictionaryMDOEnum.DTLIST);
         if (lProxy != null)
         {
            // A deleted or cancelled cache hit ends the lookup with null and leaves mLists
            // unchanged.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtListPackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtListName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtListPackage, dtListName, DtDictionaryMDOEnum.DTLIST);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  // Fallback to the archive manager runs only when the locator produced no path.
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtListPackage, dtListName, DtDictionaryMDOEnum.DTLIST);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // No proxy is built unless fileExists reports the file at the chosen path.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtListProxy(this, dtListPackage, dtListName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mLists.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'Lists'
    */

   /**
    * Returns all DtList MDOs from the DtDictionary
    * via the 'Lists' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtList' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtList[] getLists(String dtListPackage)  
      throws LoadException
   {
      // Same three-way answer as getComposedTypes(String), over mLists. Example: before any full
      // search, getLists("p") with a valid package joins the locator's and archive's paths and
      // resolves each name. It then removes DELETED entries and appends in-memory members of
      // package p that neither source listed.
      _prepareForAccess();

      String method = "getLists(String)";

      ArrayList lLists = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mLists_searched) // look in memory
         {
            Iterator it = mLists.iterator();
            while (it.hasNext())
            {
               DtListProxy lObject = (DtListProxy) it.next();
               // Package comparison ignores case, so a proxy in package "P" matches the argument
               // "p".
               if (lObject.getPackage().equalsIgnoreCase(dtListPackage))
               {
                  lLists.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtListPackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtListPackage, DtDictionaryRootMDOEnum.DTLIST)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtListPackage, DtDictionaryRootMDOEnum.DTLIST)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               // Each path is resolved with the caller's package spelling and the name taken from
               // the path.
               DtListProxy lObject =  _getList(dtListPackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lLists.contains(lObject))
                  {
                     lLists.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtList\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lLists.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Removes entries in state DELETED; these can only be aggregation hits, since
               // deleted cache hits already came back as null.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mLists.iterator();
            while (it.hasNext())
            {
               DtListProxy lObject = (DtListProxy) it.next();
               // Adds in-memory lists of this package that the search did not return, skipping any
               // already in the result.
               if (lObject.getPackage().equalsIgnoreCase(dtListPackage) && !lLists.contains(lObject))
               {
                  lLists.add(lObject);
               }
            }
         }
         return (DtList[]) lLists.toArray(new DtList[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Lists'
    */

   /**
    * Returns all DtList MDOs from the DtDictionary
    * via the 'Lists' role.
    * The array returned is not null but of size 0 if
    * the 'DtList' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtList[] getLists()  
      throws LoadException
   {
      // Full search for lists; once it has run, getLists(String) stops searching and filters
      // mLists in memory instead.
      _prepareForAccess();
      String method = "getLists()";

      synchronized (_mMetamodel)
      {
      if (!mLists_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTLIST)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTLIST)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtListProxy lObject =  _getList(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               // _getList has already registered each returned proxy in mLists; the result array
               // below reflects the whole collection.
               mLists.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtList\" type root MDOs: " + lList);
            }
         }
         // Set whether or not the sources answered, so later calls rely on memory until a reload.
         mLists_searched = true;
      }
      return (DtList[]) mLists.toArray(new DtList[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'LogicalDictionaries'
    */

   /**
    * Returns the DtLogicalDictionary MDO from the DtDictionary
    * via the 'LogicalDictionaries' role. If the DtLogicalDictionary with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtLogicalDictionary getLogicalDictionary (String dtLogicalDictionaryPackage, String dtLogicalDictionaryName)  
      throws LoadException
   {
      // Locked wrapper with a null path.
      DtLogicalDictionaryProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getLogicalDictionary(dtLogicalDictionaryPackage, dtLogicalDictionaryName, null);
      }
      return proxy;
   }

   /**
    * Same resolution as the other private lookups, over mLogicalDictionaries. A caller-supplied
    * path is trusted without a name check: if it points to a file that does not exist, the result
    * is null and nothing is registered, and the locator is not asked for a better path.
    */
   private DtLogicalDictionaryProxy _getLogicalDictionary (String dtLogicalDictionaryPackage, String dtLogicalDictionaryName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getLogicalDictionary()";

      DtLogicalDictionaryProxy lProxy = (DtLogicalDictionaryProxy) mLogicalDictionaries.get(dtLogicalDictionaryPackage, dtLogicalDictionaryName);
      if (lProxy == null)
      {
         lProxy = (DtLogicalDictionaryProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtLogicalDictionaryPackage, dtLogicalDictionaryName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY);
         if (lProxy != null)
         {
            // Deleted or cancelled cached instances make the lookup return null straight away.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtLogicalDictionaryPackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtLogicalDictionaryName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtLogicalDictionaryPackage, dtLogicalDictionaryName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtLogicalDictionaryPackage, dtLogicalDictionaryName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // A new proxy is created only for an existing file and carries that path.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtLogicalDictionaryProxy(this, dtLogicalDictionaryPackage, dtLogicalDictionaryName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mLogicalDictionaries.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'LogicalDictionaries'
    */

   /**
    * Returns all DtLogicalDictionary MDOs from the DtDictionary
    * via the 'LogicalDictionaries' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtLogicalDictionary' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtLogicalDictionary[] getLogicalDictionaries(String dtLogicalDictionaryPackage)  
      throws LoadException
   {
      // Same three-way answer over mLogicalDictionaries. Example: before any full search, a
      // package string that isValidMainDevelopmentObjectPackage rejects skips both branches, and
      // the method returns an empty array without asking either source.
      _prepareForAccess();

      String method = "getLogicalDictionaries(String)";

      ArrayList lLogicalDictionaries = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mLogicalDictionaries_searched) // look in memory
         {
            Iterator it = mLogicalDictionaries.iterator();
            while (it.hasNext())
            {
               DtLogicalDictionaryProxy lObject = (DtLogicalDictionaryProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtLogicalDictionaryPackage))
               {
                  lLogicalDictionaries.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtLogicalDictionaryPackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtLogicalDictionaryPackage, DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtLogicalDictionaryPackage, DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtLogicalDictionaryProxy lObject =  _getLogicalDictionary(dtLogicalDictionaryPackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  // Skips a proxy already in the result, as happens when both sources list the
                  // same path.
                  if(!lLogicalDictionaries.contains(lObject))
                  {
                     lLogicalDictionaries.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtLogicalDictionary\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lLogicalDictionaries.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Only DELETED is filtered here; a CANCELLED cache hit already became null inside
               // _getLogicalDictionary.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mLogicalDictionaries.iterator();
            while (it.hasNext())
            {
               DtLogicalDictionaryProxy lObject = (DtLogicalDictionaryProxy) it.next();
               // Adds in-memory logical dictionaries of this package that neither source listed.
               if (lObject.getPackage().equalsIgnoreCase(dtLogicalDictionaryPackage) && !lLogicalDictionaries.contains(lObject))
               {
                  lLogicalDictionaries.add(lObject);
               }
            }
         }
         return (DtLogicalDictionary[]) lLogicalDictionaries.toArray(new DtLogicalDictionary[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'LogicalDictionaries'
    */

   /**
    * Returns all DtLogicalDictionary MDOs from the DtDictionary
    * via the 'LogicalDictionaries' role.
    * The array returned is not null but of size 0 if
    * the 'DtLogicalDictionary' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtLogicalDictionary[] getLogicalDictionaries()  
      throws LoadException
   {
      // Full search for logical dictionaries. Locator locations are resolved before archive
      // locations, and the returned array follows the collection's own order.
      _prepareForAccess();
      String method = "getLogicalDictionaries()";

      synchronized (_mMetamodel)
      {
      if (!mLogicalDictionaries_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtLogicalDictionaryProxy lObject =  _getLogicalDictionary(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mLogicalDictionaries.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtLogicalDictionary\" type root MDOs: " + lList);
            }
         }
         // Marks the aggregation as searched so later package queries filter memory only.
         mLogicalDictionaries_searched = true;
      }
      return (DtLogicalDictionary[]) mLogicalDictionaries.toArray(new DtLogicalDictionary[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'SimpleTypes'
    */

   /**
    * Returns the DtSimpleType MDO from the DtDictionary
    * via the 'SimpleTypes' role. If the DtSimpleType with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtSimpleType getSimpleType (String dtSimpleTypePackage, String dtSimpleTypeName)  
      throws LoadException
   {
      // Locked wrapper with a null path.
      DtSimpleTypeProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getSimpleType(dtSimpleTypePackage, dtSimpleTypeName, null);
      }
      return proxy;
   }

   /**
    * Same resolution over mSimpleTypes. When the enumerating getters supply a path, the package
    * and name are not checked by the naming service, because that check only runs on the null-path
    * branch.
    */
   private DtSimpleTypeProxy _getSimpleType (String dtSimpleTypePackage, String dtSimpleTypeName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getSimpleType()";

      DtSimpleTypeProxy lProxy = (DtSimpleTypeProxy) mSimpleTypes.get(dtSimpleTypePackage, dtSimpleTypeName);
      if (lProxy == null)
      {
         lProxy = (DtSimpleTypeProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtSimpleTypePackage, dtSimpleTypeName, DtDictionaryMDOEnum.DTSIMPLETYPE);
         if (lProxy != null)
         {
            // A deleted or cancelled cache hit ends the lookup with null.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtSimpleTypePackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtSimpleTypeName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtSimpleTypePackage, dtSimpleTypeName, DtDictionaryMDOEnum.DTSIMPLETYPE);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtSimpleTypePackage, dtSimpleTypeName, DtDictionaryMDOEnum.DTSIMPLETYPE);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // Builds a new simple type proxy only when its file exists.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtSimpleTypeProxy(this, dtSimpleTypePackage, dtSimpleTypeName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mSimpleTypes.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'SimpleTypes'
    */

   /**
    * Returns all DtSimpleType MDOs from the DtDictionary
    * via the 'SimpleTypes' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtSimpleType' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtSimpleType[] getSimpleTypes(String dtSimpleTypePackage)  
      throws LoadException
   {
      // Same three-way answer over mSimpleTypes. Example: if the locator and archive manager both
      // report the path for p.Amount, the first resolution registers the proxy and the second
      // returns that same registered proxy, so the contains check leaves a single entry.
      _prepareForAccess();

      String method = "getSimpleTypes(String)";

      ArrayList lSimpleTypes = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mSimpleTypes_searched) // look in memory
         {
            Iterator it = mSimpleTypes.iterator();
            while (it.hasNext())
            {
               DtSimpleTypeProxy lObject = (DtSimpleTypeProxy) it.next();
               // Memory branch filters by package, ignoring case, and needs no package check.
               if (lObject.getPackage().equalsIgnoreCase(dtSimpleTypePackage))
               {
                  lSimpleTypes.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtSimpleTypePackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtSimpleTypePackage, DtDictionaryRootMDOEnum.DTSIMPLETYPE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtSimpleTypePackage, DtDictionaryRootMDOEnum.DTSIMPLETYPE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtSimpleTypeProxy lObject =  _getSimpleType(dtSimpleTypePackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lSimpleTypes.contains(lObject))
                  {
                     lSimpleTypes.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtSimpleType\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lSimpleTypes.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Drops DELETED entries, which can only come from aggregation hits.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mSimpleTypes.iterator();
            while (it.hasNext())
            {
               DtSimpleTypeProxy lObject = (DtSimpleTypeProxy) it.next();
               // Appends in-memory simple types of this package not already in the result.
               if (lObject.getPackage().equalsIgnoreCase(dtSimpleTypePackage) && !lSimpleTypes.contains(lObject))
               {
                  lSimpleTypes.add(lObject);
               }
            }
         }
         return (DtSimpleType[]) lSimpleTypes.toArray(new DtSimpleType[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'SimpleTypes'
    */

   /**
    * Returns all DtSimpleType MDOs from the DtDictionary
    * via the 'SimpleTypes' role.
    * The array returned is not null but of size 0 if
    * the 'DtSimpleType' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtSimpleType[] getSimpleTypes()  
      throws LoadException
   {
      // Full search for simple types; _getAllChildren calls this before copying mSimpleTypes, so
      // the children list always reflects at least one full search.
      _prepareForAccess();
      String method = "getSimpleTypes()";

      synchronized (_mMetamodel)
      {
      if (!mSimpleTypes_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTSIMPLETYPE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTSIMPLETYPE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtSimpleTypeProxy lObject =  _getSimpleType(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mSimpleTypes.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtSimpleType\" type root MDOs: " + lList);
            }
         }
         // Flag is set even if both source queries threw.
         mSimpleTypes_searched = true;
      }
      return (DtSimpleType[]) mSimpleTypes.toArray(new DtSimpleType[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Structures'
    */

   /**
    * Returns the DtGeneralStructure MDO from the DtDictionary
    * via the 'Structures' role. If the DtGeneralStructure with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtGeneralStructure getStructure (String dtGeneralStructurePackage, String dtGeneralStructureName)  
      throws LoadException
   {
      // Locked wrapper with a null path.
      DtGeneralStructureProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getStructure(dtGeneralStructurePackage, dtGeneralStructureName, null);
      }
      return proxy;
   }

   /**
    * Same resolution over mStructures and DTGENERALSTRUCTURE: memory first, then cache, then a
    * located file. A proxy found in memory is returned even if its state is DELETED, because only
    * cache hits are state-checked.
    */
   private DtGeneralStructureProxy _getStructure (String dtGeneralStructurePackage, String dtGeneralStructureName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getStructure()";

      DtGeneralStructureProxy lProxy = (DtGeneralStructureProxy) mStructures.get(dtGeneralStructurePackage, dtGeneralStructureName);
      if (lProxy == null)
      {
         lProxy = (DtGeneralStructureProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtGeneralStructurePackage, dtGeneralStructureName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE);
         if (lProxy != null)
         {
            // A deleted or cancelled cache hit yields null.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               // Both package and name must pass the naming checks before either source is asked.
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtGeneralStructurePackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtGeneralStructureName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtGeneralStructurePackage, dtGeneralStructureName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtGeneralStructurePackage, dtGeneralStructureName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // A new structure proxy exists only for a file that exists.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtGeneralStructureProxy(this, dtGeneralStructurePackage, dtGeneralStructureName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mStructures.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'Structures'
    */

   /**
    * Returns all DtGeneralStructure MDOs from the DtDictionary
    * via the 'Structures' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtGeneralStructure' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtGeneralStructure[] getStructures(String dtGeneralStructurePackage)  
      throws LoadException
   {
      // Same three-way answer over mStructures; after a full search, matching members are returned
      // from memory even for a package string the naming service would reject.
      _prepareForAccess();

      String method = "getStructures(String)";

      ArrayList lStructures = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mStructures_searched) // look in memory
         {
            Iterator it = mStructures.iterator();
            while (it.hasNext())
            {
               DtGeneralStructureProxy lObject = (DtGeneralStructureProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtGeneralStructurePackage))
               {
                  lStructures.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtGeneralStructurePackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtGeneralStructurePackage, DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtGeneralStructurePackage, DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtGeneralStructureProxy lObject =  _getStructure(dtGeneralStructurePackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lStructures.contains(lObject))
                  {
                     lStructures.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtGeneralStructure\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lStructures.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Removes DELETED structures before the in-memory members are appended.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mStructures.iterator();
            while (it.hasNext())
            {
               DtGeneralStructureProxy lObject = (DtGeneralStructureProxy) it.next();
               // Appends in-memory structures of this package that the search missed.
               if (lObject.getPackage().equalsIgnoreCase(dtGeneralStructurePackage) && !lStructures.contains(lObject))
               {
                  lStructures.add(lObject);
               }
            }
         }
         return (DtGeneralStructure[]) lStructures.toArray(new DtGeneralStructure[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Structures'
    */

   /**
    * Returns all DtGeneralStructure MDOs from the DtDictionary
    * via the 'Structures' role.
    * The array returned is not null but of size 0 if
    * the 'DtGeneralStructure' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtGeneralStructure[] getStructures()  
      throws LoadException
   {
      // Full search for structures; later calls only copy mStructures.
      _prepareForAccess();
      String method = "getStructures()";

      synchronized (_mMetamodel)
      {
      if (!mStructures_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtGeneralStructureProxy lObject =  _getStructure(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mStructures.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtGeneralStructure\" type root MDOs: " + lList);
            }
         }
         // Set even when neither source answered, so a failed search is not repeated until a
         // reload.
         mStructures_searched = true;
      }
      return (DtGeneralStructure[]) mStructures.toArray(new DtGeneralStructure[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Tables'
    */

   /**
    * Returns the DtDbTable MDO from the DtDictionary
    * via the 'Tables' role. If the DtDbTable with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbTable getTable (String dtDbTablePackage, String dtDbTableName)  
      throws LoadException
   {
      // Locked wrapper with a null path.
      DtDbTableProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getTable(dtDbTablePackage, dtDbTableName, null);
      }
      return proxy;
   }

   /**
    * Same resolution over mTables and DTDBTABLE. Worked case: a table created through createTable
    * is already in mTables, so this returns it at the first step without asking the cache or
    * checking a file.
    */
   private DtDbTableProxy _getTable (String dtDbTablePackage, String dtDbTableName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getTable()";

      DtDbTableProxy lProxy = (DtDbTableProxy) mTables.get(dtDbTablePackage, dtDbTableName);
      if (lProxy == null)
      {
         lProxy = (DtDbTableProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtDbTablePackage, dtDbTableName, DtDictionaryMDOEnum.DTDBTABLE);
         if (lProxy != null)
         {
            // A deleted or cancelled cache hit yields null and is not registered.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbTablePackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtDbTableName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtDbTablePackage, dtDbTableName, DtDictionaryMDOEnum.DTDBTABLE);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        // Asked only when the locator gave nothing.
                        path = _mArchiveManager.getMDOPath(dtDbTablePackage, dtDbTableName, DtDictionaryMDOEnum.DTDBTABLE);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // A new table proxy is built only for an existing file.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtDbTableProxy(this, dtDbTablePackage, dtDbTableName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mTables.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'Tables'
    */

   /**
    * Returns all DtDbTable MDOs from the DtDictionary
    * via the 'Tables' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtDbTable' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbTable[] getTables(String dtDbTablePackage)  
      throws LoadException
   {
      // Same three-way answer over mTables. Tables are collected from both sources, filtered for
      // DELETED, then extended with in-memory tables of the same package.
      _prepareForAccess();

      String method = "getTables(String)";

      ArrayList lTables = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mTables_searched) // look in memory
         {
            Iterator it = mTables.iterator();
            while (it.hasNext())
            {
               DtDbTableProxy lObject = (DtDbTableProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtDbTablePackage))
               {
                  lTables.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbTablePackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtDbTablePackage, DtDictionaryRootMDOEnum.DTDBTABLE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtDbTablePackage, DtDictionaryRootMDOEnum.DTDBTABLE)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtDbTableProxy lObject =  _getTable(dtDbTablePackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lTables.contains(lObject))
                  {
                     lTables.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtDbTable\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lTables.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Drops DELETED tables from the search result.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mTables.iterator();
            while (it.hasNext())
            {
               DtDbTableProxy lObject = (DtDbTableProxy) it.next();
               // Appends in-memory tables of this package not yet listed.
               if (lObject.getPackage().equalsIgnoreCase(dtDbTablePackage) && !lTables.contains(lObject))
               {
                  lTables.add(lObject);
               }
            }
         }
         return (DtDbTable[]) lTables.toArray(new DtDbTable[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Tables'
    */

   /**
    * Returns all DtDbTable MDOs from the DtDictionary
    * via the 'Tables' role.
    * The array returned is not null but of size 0 if
    * the 'DtDbTable' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbTable[] getTables()  
      throws LoadException
   {
      // Full search for tables; reloadTables and _reload run it again by clearing or resetting
      // mTables_searched first.
      _prepareForAccess();
      String method = "getTables()";

      synchronized (_mMetamodel)
      {
      if (!mTables_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTDBTABLE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTDBTABLE)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtDbTableProxy lObject =  _getTable(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mTables.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtDbTable\" type root MDOs: " + lList);
            }
         }
         // Set regardless of source failures.
         mTables_searched = true;
      }
      return (DtDbTable[]) mTables.toArray(new DtDbTable[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Views'
    */

   /**
    * Returns the DtDbView MDO from the DtDictionary
    * via the 'Views' role. If the DtDbView with this 
    * name cannot be found, null is returned.
    * The object returned is architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbView getView (String dtDbViewPackage, String dtDbViewName)  
      throws LoadException
   {
      // Locked wrapper with a null path.
      DtDbViewProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getView(dtDbViewPackage, dtDbViewName, null);
      }
      return proxy;
   }

   /**
    * Same resolution over mViews and DTDBVIEW: memory, cache with DELETED and CANCELLED screening,
    * then a located file.
    */
   private DtDbViewProxy _getView (String dtDbViewPackage, String dtDbViewName, MDOPath path)  
      throws LoadException
   {
      _prepareForAccess();

      String method = "_getView()";

      DtDbViewProxy lProxy = (DtDbViewProxy) mViews.get(dtDbViewPackage, dtDbViewName);
      if (lProxy == null)
      {
         lProxy = (DtDbViewProxy) _mObjectCacheManager.getMDOInstance("DtDictionary",
            dtDbViewPackage, dtDbViewName, DtDictionaryMDOEnum.DTDBVIEW);
         if (lProxy != null)
         {
            // A deleted or cancelled cache hit yields null.
            if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
            {
               return null;
            }
         }
         if (lProxy == null)
         {
            if (path == null)
            {
               if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbViewPackage) && 
                  sNamingService.isValidMainDevelopmentObjectName(dtDbViewName))
               {
                  try
                  {
                     path = _mMDOLocator.getMDOPath(dtDbViewPackage, dtDbViewName, DtDictionaryMDOEnum.DTDBVIEW);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (path == null)
                  {
                     try
                     {
                        path = _mArchiveManager.getMDOPath(dtDbViewPackage, dtDbViewName, DtDictionaryMDOEnum.DTDBVIEW);
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                     }
                  }
               }

            }
            // Builds a view proxy only when its file exists.
            if (_mFilesystemService.fileExists(path))
            {
               lProxy = new DtDbViewProxy(this, dtDbViewPackage, dtDbViewName);
               lProxy.setAbsolutePath(path);
            }
         }
         if (lProxy != null)
         {
            mViews.add(lProxy);
         }
      }
      return lProxy;
   }

   /*
    * Aggregation getter method for aggregation 'Views'
    */

   /**
    * Returns all DtDbView MDOs from the DtDictionary
    * via the 'Views' role and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'DtDbView' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbView[] getViews(String dtDbViewPackage)  
      throws LoadException
   {
      // Same three-way answer over mViews; in-memory package matching ignores case in both the
      // memory branch and the final append.
      _prepareForAccess();

      String method = "getViews(String)";

      ArrayList lViews = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (mViews_searched) // look in memory
         {
            Iterator it = mViews.iterator();
            while (it.hasNext())
            {
               DtDbViewProxy lObject = (DtDbViewProxy) it.next();
               if (lObject.getPackage().equalsIgnoreCase(dtDbViewPackage))
               {
                  lViews.add(lObject);
               }
            }
         }
         else if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbViewPackage)) //search
         {
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtDbViewPackage, DtDictionaryRootMDOEnum.DTDBVIEW)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtDbViewPackage, DtDictionaryRootMDOEnum.DTDBVIEW)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtDbViewProxy lObject =  _getView(dtDbViewPackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lObject != null)
               {
                  if(!lViews.contains(lObject))
                  {
                     lViews.add(lObject);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtDbView\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lViews.iterator();
            while (it.hasNext())
            {
               DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) it.next();
               // Drops DELETED views from the search result.
               if (lObject._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }

            //add elements currently in memory
            it = mViews.iterator();
            while (it.hasNext())
            {
               DtDbViewProxy lObject = (DtDbViewProxy) it.next();
               // Appends in-memory views of this package not yet listed.
               if (lObject.getPackage().equalsIgnoreCase(dtDbViewPackage) && !lViews.contains(lObject))
               {
                  lViews.add(lObject);
               }
            }
         }
         return (DtDbView[]) lViews.toArray(new DtDbView[0]);
      }
   }

   /*
    * Aggregation getter method for aggregation 'Views'
    */

   /**
    * Returns all DtDbView MDOs from the DtDictionary
    * via the 'Views' role.
    * The array returned is not null but of size 0 if
    * the 'DtDbView' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbView[] getViews()  
      throws LoadException
   {
      // Full search for views; afterwards mViews is copied on each call.
      _prepareForAccess();
      String method = "getViews()";

      synchronized (_mMetamodel)
      {
      if (!mViews_searched)
      {
         ArrayList lList = new ArrayList();

         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryRootMDOEnum.DTDBVIEW)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryRootMDOEnum.DTDBVIEW)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         for (int i = 0; i < lList.size(); i++)
         {
            MDOLocation lMDOLocation = (MDOLocation) lList.get(i);
            DtDbViewProxy lObject =  _getView(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lObject != null)
            {
               mViews.add(lObject);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtDbView\" type root MDOs: " + lList);
            }
         }
         // Set even if both sources failed.
         mViews_searched = true;
      }
      return (DtDbView[]) mViews.toArray(new DtDbView[0]);
      }
   }

// END  Aggregations


// BEGIN  Non-aggregation getters

   /**
    * Returns the DtDbIndex MDO from the DtDictionary. If it cannot be found,
    * <code>null</code> is returned.
    * 
    * The object returned is in state DISK (i.e. NO state is loaded).
    */
   public DtDbIndex getDbIndex(String dtDbIndexPackage, String dtDbIndexName)  
     throws LoadException
   {
      // Locked wrapper; unlike the aggregation getters, index lookups have no collection of their
      // own.
      DtDbIndexProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getDbIndex(dtDbIndexPackage, dtDbIndexName, null);
      }
      return proxy;
   }

   /**
    * Skips the in-memory step, because indexes have no aggregation: resolution starts at the
    * object cache and, on a miss, builds a proxy from a path found by the locator or the archive
    * manager. Nothing is stored in this root, so a later lookup repeats the search unless the
    * cache answers first. The fourth constructor argument is null for the proxies built here.
    */
   private DtDbIndexProxy _getDbIndex(String dtDbIndexPackage, String dtDbIndexName, MDOPath path)  
     throws LoadException
   {
      _prepareForAccess();
      String method = "_getDbIndex()";
      DtDbIndexProxy lProxy = (DtDbIndexProxy) _mObjectCacheManager.getMDOInstance("DtDictionary", 
         dtDbIndexPackage, 
         dtDbIndexName,
         DtDictionaryMDOEnum.DTDBINDEX);
      if (lProxy != null)
      {
         // A deleted or cancelled cached index makes the lookup return null.
         if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
         {
            return null;
         }
      }
      if (lProxy == null)
      {
         if (path == null)
         {
            if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbIndexPackage) && 
               sNamingService.isValidMainDevelopmentObjectName(dtDbIndexName))
            {
               try
               {
                  path = _mMDOLocator.getMDOPath(dtDbIndexPackage, dtDbIndexName, DtDictionaryMDOEnum.DTDBINDEX);
               }
               catch (Throwable t)
               {
                  sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
               }
               if (path == null)
               {
                  try
                  {
                     path = _mArchiveManager.getMDOPath(dtDbIndexPackage, dtDbIndexName, DtDictionaryMDOEnum.DTDBINDEX);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                  }
               }
            }

         }
         // A new index proxy is built only when the file exists.
         if (_mFilesystemService.fileExists(path))
         {
            lProxy = new DtDbIndexProxy(this, dtDbIndexPackage, dtDbIndexName, null);
            lProxy.setAbsolutePath(path);
         }
      }
      return lProxy;
   }

   /**
    * Returns all DtDbIndex MDOs from the Dtdb
    * and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'dtdbindex' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbIndex[] getDbIndexes(String dtDbIndexPackage)  
     throws LoadException
   {
      // Always searches, since indexes have no searched flag; the enum passed is
      // DtDictionaryMDOEnum.DTDBINDEX, not a root enum. Paths from both sources are resolved one
      // by one. A path listed twice adds one entry only when both lookups give proxies that
      // contains treats as equal. An invalid package returns an empty array.
      _prepareForAccess();

      String method = "getDbIndexes(String)";

      ArrayList lResult = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (sNamingService.isValidMainDevelopmentObjectPackage(dtDbIndexPackage)) 
         {
            // search
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtDbIndexPackage, DtDictionaryMDOEnum.DTDBINDEX)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtDbIndexPackage, DtDictionaryMDOEnum.DTDBINDEX)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtDbIndexProxy lProxy =  _getDbIndex(dtDbIndexPackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lProxy != null)
               {
                  if(!lResult.contains(lProxy))
                  {
                     lResult.add(lProxy);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtDbIndex\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lResult.iterator();
            // Removes DELETED entries; deleted or cancelled cache hits were already turned into
            // null by _getDbIndex.
            DevelopmentObjectProxy lProxy = null;
            while (it.hasNext())
            {
               lProxy = (DevelopmentObjectProxy) it.next();
               if (lProxy._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }
         }
      }
      // Returned after the lock is released; lResult is local, so no shared state is read here.
      return (DtDbIndex[]) lResult.toArray(new DtDbIndex[0]);
   }

   /**
    * Returns all DtDbIndex MDOs from the Dtdb.
    * The array returned is not null but of size 0 if
    * the 'DtDbIndex' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtDbIndex[] getDbIndexes()  
     throws LoadException
   {
      // Resolves every index location on each call, without a flag or collection. Every non-null
      // result is added in location order, and this form neither checks for duplicates nor removes
      // DELETED entries.
      _prepareForAccess();
      String method = "getDbIndexes()";
      ArrayList lResult = new ArrayList();
      synchronized (_mMetamodel)
      {
         ArrayList lList = new ArrayList();
         DtDbIndexProxy lProxy = null;
         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryMDOEnum.DTDBINDEX)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryMDOEnum.DTDBINDEX)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         Iterator it = lList.iterator();
         while (it.hasNext())
         {
            MDOLocation lMDOLocation = (MDOLocation) it.next();
            lProxy =  _getDbIndex(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lProxy != null)
            {
               lResult.add(lProxy);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtDbIndex\" type root MDOs: " + lList);
            }
         }
      }
      return (DtDbIndex[]) lResult.toArray(new DtDbIndex[0]);
   }

   /**
    * Returns the DtIndex MDO from the DtDictionary. If it cannot be found,
    * <code>null</code> is returned.
    * 
    * The object returned is in state DISK (i.e. NO state is loaded).
    */
   public DtIndex getIndex(String dtIndexPackage, String dtIndexName)  
     throws LoadException
   {
      // Locked wrapper for plain indexes, also without a collection.
      DtIndexProxy proxy;
      synchronized (_mMetamodel)
      {
         proxy = _getIndex(dtIndexPackage, dtIndexName, null);
      }
      return proxy;
   }

   /**
    * Same cache-then-path resolution as _getDbIndex, for DTINDEX and DtIndexProxy, again with a
    * null fourth constructor argument and nothing stored in this root.
    */
   private DtIndexProxy _getIndex(String dtIndexPackage, String dtIndexName, MDOPath path)  
     throws LoadException
   {
      _prepareForAccess();
      String method = "_getIndex()";
      DtIndexProxy lProxy = (DtIndexProxy) _mObjectCacheManager.getMDOInstance("DtDictionary", 
         dtIndexPackage, 
         dtIndexName,
         DtDictionaryMDOEnum.DTINDEX);
      if (lProxy != null)
      {
         // A deleted or cancelled cached index yields null.
         if ((lProxy._getDataState() == DataState.DELETED) || (lProxy._getDataState() == DataState.CANCELLED))
         {
            return null;
         }
      }
      if (lProxy == null)
      {
         if (path == null)
         {
            if (sNamingService.isValidMainDevelopmentObjectPackage(dtIndexPackage) && 
               sNamingService.isValidMainDevelopmentObjectName(dtIndexName))
            {
               try
               {
                  path = _mMDOLocator.getMDOPath(dtIndexPackage, dtIndexName, DtDictionaryMDOEnum.DTINDEX);
               }
               catch (Throwable t)
               {
                  sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
               }
               if (path == null)
               {
                  try
                  {
                     path = _mArchiveManager.getMDOPath(dtIndexPackage, dtIndexName, DtDictionaryMDOEnum.DTINDEX);
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                  }
               }
            }

         }
         // A proxy is built only for an existing file.
         if (_mFilesystemService.fileExists(path))
         {
            lProxy = new DtIndexProxy(this, dtIndexPackage, dtIndexName, null);
            lProxy.setAbsolutePath(path);
         }
      }
      return lProxy;
   }

   /**
    * Returns all DtIndex MDOs from the Dtdb
    * and the given package.
    * The array returned is not null but of size 0 if the 
    * package contains no 'dtindex' MDOs of this type.
    * If the package is invalid, an empty array is returned.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtIndex[] getIndexes(String dtIndexPackage)  
     throws LoadException
   {
      // Same search as getDbIndexes(String), for DTINDEX: both sources queried, duplicates skipped
      // through contains, DELETED entries removed, and an empty array for an invalid package.
      _prepareForAccess();

      String method = "getIndexes(String)";

      ArrayList lResult = new ArrayList();
      synchronized (_mMetamodel)
      {
         if (sNamingService.isValidMainDevelopmentObjectPackage(dtIndexPackage)) 
         {
            // search
            ArrayList lPaths = new ArrayList();         
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOPaths(dtIndexPackage, DtDictionaryMDOEnum.DTINDEX)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
            }
            try
            {
               lPaths.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOPaths(dtIndexPackage, DtDictionaryMDOEnum.DTINDEX)));
            }
            catch (Throwable t)
            {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
            }
            for (int i = 0; i < lPaths.size(); i++)
            {
               MDOPath lPath = (MDOPath) lPaths.get(i);
               DtIndexProxy lProxy =  _getIndex(dtIndexPackage, _mFilesystemService.getMDOName(lPath), lPath);
               if (lProxy != null)
               {
                  if(!lResult.contains(lProxy))
                  {
                     lResult.add(lProxy);
                  }
               }
            }

            if (lPaths.size() > 0)
            {
               if (sLocation.beInfo())
               {
                  sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"DtIndex\" type root MDOs: " + lPaths);
               }
            }

            // filter deleted components
            Iterator it = lResult.iterator();
            DevelopmentObjectProxy lProxy = null;
            while (it.hasNext())
            {
               lProxy = (DevelopmentObjectProxy) it.next();
               // Drops DELETED indexes from the result.
               if (lProxy._getDataState() == DataState.DELETED)
               {
                  it.remove();
               }
            }
         }
      }
      return (DtIndex[]) lResult.toArray(new DtIndex[0]);
   }

   /**
    * Returns all DtIndex MDOs from the Dtdb.
    * The array returned is not null but of size 0 if
    * the 'DtIndex' aggregation contains no MDOs.
    * The objects returned are architecturally in state DISK (i.e. NO state is loaded).
    */
   public DtIndex[] getIndexes()  
     throws LoadException
   {
      // Same uncached full search as getDbIndexes(), for DTINDEX locations, adding each non-null
      // result in order.
      _prepareForAccess();
      String method = "getIndexes()";
      ArrayList lResult = new ArrayList();
      synchronized (_mMetamodel)
      {
         ArrayList lList = new ArrayList();
         DtIndexProxy lProxy = null;
         try
         {
            lList.addAll(java.util.Arrays.asList(_mMDOLocator.getMDOLocations(DtDictionaryMDOEnum.DTINDEX)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
         }
         try
         {
            lList.addAll(java.util.Arrays.asList(_mArchiveManager.getMDOLocations(DtDictionaryMDOEnum.DTINDEX)));
         }
         catch (Throwable t)
         {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
         }
         Iterator it = lList.iterator();
         while (it.hasNext())
         {
            MDOLocation lMDOLocation = (MDOLocation) it.next();
            lProxy =  _getIndex(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
            if (lProxy != null)
            {
               lResult.add(lProxy);
            }
         }
         if (lList.size() > 0)
         {
            if (sLocation.beInfo())
            {
               sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"DtIndex\" type root MDOs: " + lList);
            }
         }
      }
      return (DtIndex[]) lResult.toArray(new DtIndex[0]);
   }

   /** Collects all directly children that were marked as an owned aggregation.
    *  @undocumented
    */
   public Vector _getAllChildren()
   {
      // Forces a full search of each of the seven aggregations, then copies each collection into
      // the result in a fixed order: composed types, lists, logical dictionaries, simple types,
      // structures, tables, views. A LoadException from one aggregation skips only that copy, so
      // the others still contribute. Indexes are never included because they have no aggregation.
      // The getters lock, but each addAll runs after its getter has released the lock.
      Vector lResult = new Vector();
      try
      {
         getComposedTypes();
         lResult.addAll(mComposedTypes);
      }
      catch (LoadException ex) {}
      try
      {
         getLists();
         lResult.addAll(mLists);
      }
      catch (LoadException ex) {}
      try
      {
         getLogicalDictionaries();
         lResult.addAll(mLogicalDictionaries);
      }
      catch (LoadException ex) {}
      try
      {
         getSimpleTypes();
         lResult.addAll(mSimpleTypes);
      }
      catch (LoadException ex) {}
      try
      {
         getStructures();
         lResult.addAll(mStructures);
      }
      catch (LoadException ex) {}
      try
      {
         getTables();
         lResult.addAll(mTables);
      }
      catch (LoadException ex) {}
      try
      {
         getViews();
         lResult.addAll(mViews);
      }
      catch (LoadException ex) {}
      return lResult;
   }

   /** Returns the role through which the given child development object was aggregated.
    *  @undocumented
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child)
   {
      // Tests membership in the same fixed order and returns the singular role from the metaclass
      // table, for example "Table" for a proxy held in mTables. A child in none of the
      // collections, which includes every index proxy, yields the empty string.
      if (mComposedTypes.contains(child))
      {
         return "ComposedType";
      }
      if (mLists.contains(child))
      {
         return "List";
      }
      if (mLogicalDictionaries.contains(child))
      {
         return "LogicalDictionary";
      }
      if (mSimpleTypes.contains(child))
      {
         return "SimpleType";
      }
      if (mStructures.contains(child))
      {
         return "Structure";
      }
      if (mTables.contains(child))
      {
         return "Table";
      }
      if (mViews.contains(child))
      {
         return "View";
      }
      return "";
   }


// END  Non-aggregation getters


// BEGIN  Removal from aggregations

   /** Removes the DtCoreComponentType object from this Dictionary's ComposedTypes aggregation.
    *  @undocumented
    */
   void _removeComposedType (DtCoreComponentTypeProxy object)
   {
      // Removes only the in-memory entry and leaves the searched flag set, so after a full search
      // the object no longer appears in either list getter until a reload or state drop searches
      // again.
      mComposedTypes.remove(object);
   }

   /** Removes the DtList object from this Dictionary's Lists aggregation.
    *  @undocumented
    */
   void _removeList (DtListProxy object)
   {
      // Same memory-only removal, for lists.
      mLists.remove(object);
   }

   /** Removes the DtLogicalDictionary object from this Dictionary's LogicalDictionaries aggregation.
    *  @undocumented
    */
   void _removeLogicalDictionary (DtLogicalDictionaryProxy object)
   {
      // Same memory-only removal, for logical dictionaries.
      mLogicalDictionaries.remove(object);
   }

   /** Removes the DtSimpleType object from this Dictionary's SimpleTypes aggregation.
    *  @undocumented
    */
   void _removeSimpleType (DtSimpleTypeProxy object)
   {
      // Same memory-only removal, for simple types.
      mSimpleTypes.remove(object);
   }

   /** Removes the DtGeneralStructure object from this Dictionary's Structures aggregation.
    *  @undocumented
    */
   void _removeStructure (DtGeneralStructureProxy object)
   {
      // Same memory-only removal, for structures.
      mStructures.remove(object);
   }

   /** Removes the DtDbTable object from this Dictionary's Tables aggregation.
    *  @undocumented
    */
   void _removeTable (DtDbTableProxy object)
   {
      // Same memory-only removal, for tables.
      mTables.remove(object);
   }

   /** Removes the DtDbView object from this Dictionary's Views aggregation.
    *  @undocumented
    */
   void _removeView (DtDbViewProxy object)
   {
      // Same memory-only removal, for views.
      mViews.remove(object);
   }


// END  Removal from aggregations


// BEGIN  Reload methods

   /** Reloads the Dictionary by clearing all aggregation  
    * collections and (if previously loaded) re-searching them from the disk.
    *  @undocumented
    */
   public void _reload()
      throws LoadException
   {
      // Each aggregation is cleared and searched again only if it had been fully searched before;
      // one never searched stays empty with its flag false and fills lazily later. Example: if
      // only tables had been listed, this empties all seven collections and refills tables alone.
      // The clear also drops proxies that lived only in memory, such as newly created ones.
      mComposedTypes.clear();
      if (mComposedTypes_searched)
      {
         reloadComposedTypes();
      }
      mLists.clear();
      if (mLists_searched)
      {
         reloadLists();
      }
      mLogicalDictionaries.clear();
      if (mLogicalDictionaries_searched)
      {
         reloadLogicalDictionaries();
      }
      mSimpleTypes.clear();
      if (mSimpleTypes_searched)
      {
         reloadSimpleTypes();
      }
      mStructures.clear();
      if (mStructures_searched)
      {
         reloadStructures();
      }
      mTables.clear();
      if (mTables_searched)
      {
         reloadTables();
      }
      mViews.clear();
      if (mViews_searched)
      {
         reloadViews();
      }
   }

   /** 
    * Drops all state from memory: clears collections and resets flags.
    *  @undocumented
    */
   public void _dropState()
   {
      // Unlike _reload, searches nothing: every collection is emptied and every flag reset, so the
      // next lookup or list call goes back to the cache, locator and archive manager.
      mComposedTypes.clear();
      mComposedTypes_searched = false;
      mLists.clear();
      mLists_searched = false;
      mLogicalDictionaries.clear();
      mLogicalDictionaries_searched = false;
      mSimpleTypes.clear();
      mSimpleTypes_searched = false;
      mStructures.clear();
      mStructures_searched = false;
      mTables.clear();
      mTables_searched = false;
      mViews.clear();
      mViews_searched = false;
   }

   /** Reloads the ComposedTypes aggregation.  
    * @hidden
    */
   public void reloadComposedTypes()
      throws LoadException
   {
      // Resets the flag and runs the full search again under the lock. The collection is not
      // cleared here, so existing proxies stay and search results are added beside them; _reload
      // clears first and then calls this.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mComposedTypes_searched = false;
         getComposedTypes();
      }
   }

   /** Reloads the Lists aggregation.  
    * @hidden
    */
   public void reloadLists()
      throws LoadException
   {
      // Same reset and search for lists, without clearing mLists.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mLists_searched = false;
         getLists();
      }
   }

   /** Reloads the LogicalDictionaries aggregation.  
    * @hidden
    */
   public void reloadLogicalDictionaries()
      throws LoadException
   {
      // Same reset and search for logical dictionaries.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mLogicalDictionaries_searched = false;
         getLogicalDictionaries();
      }
   }

   /** Reloads the SimpleTypes aggregation.  
    * @hidden
    */
   public void reloadSimpleTypes()
      throws LoadException
   {
      // Same reset and search for simple types.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mSimpleTypes_searched = false;
         getSimpleTypes();
      }
   }

   /** Reloads the Structures aggregation.  
    * @hidden
    */
   public void reloadStructures()
      throws LoadException
   {
      // Same reset and search for structures.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mStructures_searched = false;
         getStructures();
      }
   }

   /** Reloads the Tables aggregation.  
    * @hidden
    */
   public void reloadTables()
      throws LoadException
   {
      // Same reset and search for tables.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mTables_searched = false;
         getTables();
      }
   }

   /** Reloads the Views aggregation.  
    * @hidden
    */
   public void reloadViews()
      throws LoadException
   {
      // Same reset and search for views.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         mViews_searched = false;
         getViews();
      }
   }


// END  Reload methods


// BEGIN  'hasXXX' accessors

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a ComposedType with the given name
    */
   public boolean hasComposedType(String dtCoreComponentTypePackage, String dtCoreComponentTypeName)
   {
      // Two-step check under the lock: a member of mComposedTypes under this package and name
      // returns true at once, and otherwise the metamodel decides through objectExists with
      // DTCORECOMPONENTTYPE. createComposedType and _clipboardPaste use this as their duplicate
      // check.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mComposedTypes.get(dtCoreComponentTypePackage, dtCoreComponentTypeName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtCoreComponentTypePackage, dtCoreComponentTypeName, 
            DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a List with the given name
    */
   public boolean hasList(String dtListPackage, String dtListName)
   {
      // Memory first, then the metamodel, for DTLIST; used by createList and by the list branch of
      // _clipboardPaste.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mLists.get(dtListPackage, dtListName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtListPackage, dtListName, 
            DtDictionaryMDOEnum.DTLIST);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a LogicalDictionary with the given name
    */
   public boolean hasLogicalDictionary(String dtLogicalDictionaryPackage, String dtLogicalDictionaryName)
   {
      // Memory first, then the metamodel, for DTLOGICALDICTIONARY.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mLogicalDictionaries.get(dtLogicalDictionaryPackage, dtLogicalDictionaryName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtLogicalDictionaryPackage, dtLogicalDictionaryName, 
            DtDictionaryMDOEnum.DTLOGICALDICTIONARY);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a SimpleType with the given name
    */
   public boolean hasSimpleType(String dtSimpleTypePackage, String dtSimpleTypeName)
   {
      // Memory first, then the metamodel, for DTSIMPLETYPE.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mSimpleTypes.get(dtSimpleTypePackage, dtSimpleTypeName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtSimpleTypePackage, dtSimpleTypeName, 
            DtDictionaryMDOEnum.DTSIMPLETYPE);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a Structure with the given name
    */
   public boolean hasStructure(String dtGeneralStructurePackage, String dtGeneralStructureName)
   {
      // Memory first, then the metamodel, for DTGENERALSTRUCTURE.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mStructures.get(dtGeneralStructurePackage, dtGeneralStructureName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtGeneralStructurePackage, dtGeneralStructureName, 
            DtDictionaryMDOEnum.DTGENERALSTRUCTURE);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a Table with the given name
    */
   public boolean hasTable(String dtDbTablePackage, String dtDbTableName)
   {
      // Memory first, then the metamodel, for DTDBTABLE.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mTables.get(dtDbTablePackage, dtDbTableName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtDbTablePackage, dtDbTableName, 
            DtDictionaryMDOEnum.DTDBTABLE);
      }
   }

   /** Returns <CODE>true</CODE> iff the Dictionary  
    * has a View with the given name
    */
   public boolean hasView(String dtDbViewPackage, String dtDbViewName)
   {
      // Memory first, then the metamodel, for DTDBVIEW; a view removed with _removeView is then
      // judged by objectExists alone.
      _prepareForAccess();
      synchronized (_mMetamodel)
      {
         if (mViews.get(dtDbViewPackage, dtDbViewName) != null)
         {
            return true;
         }
         return _mMetamodel.objectExists(dtDbViewPackage, dtDbViewName, 
            DtDictionaryMDOEnum.DTDBVIEW);
      }
   }


// END  'hasXXX' accessors


   public MetaClass getMetaClass()
   {
      // Returns the shared metaclass, which the holder class builds on first use.
      _prepareForAccess();
      return _getMetaClass();
   }

   public MetaClass getMetaClass(DevelopmentObjectEnum clazz)
   {
      // Only enums of this model are resolved, by their string form; an enum from another model
      // yields null.
      if(clazz.getModelName().equals("DtDictionary"))
      {
        return DtDictionaryMetaClass._getMetaClassForName(clazz.toString());
      }
      return null;
   }

   public MetaClass getMetaClass(String clazz)
   {
      // A null name yields null without calling _getMetaClassForName.
      if(clazz != null)
      {
        return DtDictionaryMetaClass._getMetaClassForName(clazz);
      }
      return null;
   }

   public static MetaClassImpl _getMetaClass()
   {
      // Reading the holder's field is what triggers its static initializer the first time.
      return MetaClassHolder.metaClass;
   }

   public DevelopmentObject getObjectFromKey(ReferenceManager.Reference key)
   {
      // Resolves a reference key in up to three stages. First the keyed non-MDO cache. Then the
      // main object by package, name and type, through the object cache or a path found by locator
      // and archive manager. Last, for non-MDO keys, the object at the key's path inside that main
      // object. A result that is null or fails _isValid is reported as null.
      _prepareForAccess();
      String method = "getObjectFromKey()";

      // Keys of other models are rejected before any lookup, by the same "DtDictionary" literal
      // the constructor uses as the root's name.
      if (key == null || !key.getModelName().equals("DtDictionary"))
      {
         return null;
      }

      DevelopmentObjectProxy lResult = null;
      // The keyed cache is tried only for keys that point inside an object and only while key
      // caching is on; a hit skips everything below except the final validity check.
      if (!key.refersToMDO() && _mObjectCacheManager.getKeyCachingEnabled())
      {
         lResult = _mObjectCacheManager.getKeyedNonMDO(key);
      }

      if (lResult == null) 
      {
         DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance(key.getModelName(), key.getMDOPackage(),
             key.getMDOName(), key.getMDOType());

         if (lMDO == null) 
         {
            // On a cache miss the key's type picks which proxy class to build, with one branch for
            // each of nine types, both index kinds included; any other type leaves lMDO null.
            // Proxies built here are not added to any aggregation, and no naming check runs before
            // the locator is asked.
            if (key.getMDOType() == DtDictionaryMDOEnum.DTCORECOMPONENTTYPE)
            {
               // Same locator-then-archive search as the private lookups, with thrown errors
               // logged and ignored.
               MDOPath lPath = null;
               try
               {
                  lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
               }
               catch (Throwable t)
               {
                  sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                      "MDOLocator " + _mMDOLocator + " threw exception: ");
               }
               if (lPath == null)
               {
                  try
                  {
                     lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                         "ArchiveManager threw exception: ");
                  }
               }
               if (_mFilesystemService.fileExists(lPath))
               {
                  lMDO = new DtCoreComponentTypeProxy(this, key.getMDOPackage(), key.getMDOName());
                  ((DtCoreComponentTypeProxy) lMDO).setAbsolutePath(lPath);
               }
            }
            else
               if (key.getMDOType() == DtDictionaryMDOEnum.DTDBINDEX)
               {
                  // The index branch builds its proxy with the same null fourth argument as
                  // _getDbIndex.
                  MDOPath lPath = null;
                  try
                  {
                     lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                  }
                  catch (Throwable t)
                  {
                     sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                         "MDOLocator " + _mMDOLocator + " threw exception: ");
                  }
                  if (lPath == null)
                  {
                     try
                     {
                        lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                            "ArchiveManager threw exception: ");
                     }
                  }
                  if (_mFilesystemService.fileExists(lPath))
                  {
                     lMDO = new DtDbIndexProxy(this, key.getMDOPackage(), key.getMDOName(), null);
                     ((DtDbIndexProxy) lMDO).setAbsolutePath(lPath);
                  }
               }
               else
                  if (key.getMDOType() == DtDictionaryMDOEnum.DTDBTABLE)
                  {
                     // Table branch: a proxy is built only when the located file exists.
                     MDOPath lPath = null;
                     try
                     {
                        lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                     }
                     catch (Throwable t)
                     {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                            "MDOLocator " + _mMDOLocator + " threw exception: ");
                     }
                     if (lPath == null)
                     {
                        try
                        {
                           lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t)
                        {
                           sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                               "ArchiveManager threw exception: ");
                        }
                     }
                     if (_mFilesystemService.fileExists(lPath))
                     {
                        lMDO = new DtDbTableProxy(this, key.getMDOPackage(), key.getMDOName());
                        ((DtDbTableProxy) lMDO).setAbsolutePath(lPath);
                     }
                  }
                  else
                     if (key.getMDOType() == DtDictionaryMDOEnum.DTDBVIEW)
                     {
                        // View branch, same search and file check.
                        MDOPath lPath = null;
                        try
                        {
                           lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                        }
                        catch (Throwable t)
                        {
                           sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                               "MDOLocator " + _mMDOLocator + " threw exception: ");
                        }
                        if (lPath == null)
                        {
                           try
                           {
                              lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                           }
                           catch (Throwable t)
                           {
                              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                  "ArchiveManager threw exception: ");
                           }
                        }
                        if (_mFilesystemService.fileExists(lPath))
                        {
                           lMDO = new DtDbViewProxy(this, key.getMDOPackage(), key.getMDOName());
                           ((DtDbViewProxy) lMDO).setAbsolutePath(lPath);
                        }
                     }
                     else
                        if (key.getMDOType() == DtDictionaryMDOEnum.DTGENERALSTRUCTURE)
                        {
                           // Structure branch, same search and file check.
                           MDOPath lPath = null;
                           try
                           {
                              lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                           }
                           catch (Throwable t)
                           {
                              sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                  "MDOLocator " + _mMDOLocator + " threw exception: ");
                           }
                           if (lPath == null)
                           {
                              try
                              {
                                 lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                              }
                              catch (Throwable t)
                              {
                                 sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                     "ArchiveManager threw exception: ");
                              }
                           }
                           if (_mFilesystemService.fileExists(lPath))
                           {
                              lMDO = new DtGeneralStructureProxy(this, key.getMDOPackage(), key.getMDOName());
                              ((DtGeneralStructureProxy) lMDO).setAbsolutePath(lPath);
                           }
                        }
                        else
                           if (key.getMDOType() == DtDictionaryMDOEnum.DTINDEX)
                           {
                              // Plain index branch, again with a null fourth constructor argument.
                              MDOPath lPath = null;
                              try
                              {
                                 lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                              }
                              catch (Throwable t)
                              {
                                 sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                     "MDOLocator " + _mMDOLocator + " threw exception: ");
                              }
                              if (lPath == null)
                              {
                                 try
                                 {
                                    lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                 }
                                 catch (Throwable t)
                                 {
                                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                        "ArchiveManager threw exception: ");
                                 }
                              }
                              if (_mFilesystemService.fileExists(lPath))
                              {
                                 lMDO = new DtIndexProxy(this, key.getMDOPackage(), key.getMDOName(), null);
                                 ((DtIndexProxy) lMDO).setAbsolutePath(lPath);
                              }
                           }
                           else
                              if (key.getMDOType() == DtDictionaryMDOEnum.DTLIST)
                              {
                                 // List branch, same search and file check.
                                 MDOPath lPath = null;
                                 try
                                 {
                                    lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                 }
                                 catch (Throwable t)
                                 {
                                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                        "MDOLocator " + _mMDOLocator + " threw exception: ");
                                 }
                                 if (lPath == null)
                                 {
                                    try
                                    {
                                       lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                    }
                                    catch (Throwable t)
                                    {
                                       sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                           "ArchiveManager threw exception: ");
                                    }
                                 }
                                 if (_mFilesystemService.fileExists(lPath))
                                 {
                                    lMDO = new DtListProxy(this, key.getMDOPackage(), key.getMDOName());
                                    ((DtListProxy) lMDO).setAbsolutePath(lPath);
                                 }
                              }
                              else
                                 if (key.getMDOType() == DtDictionaryMDOEnum.DTLOGICALDICTIONARY)
                                 {
                                    // Logical dictionary branch, same search and file check.
                                    MDOPath lPath = null;
                                    try
                                    {
                                       lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                    }
                                    catch (Throwable t)
                                    {
                                       sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                           "MDOLocator " + _mMDOLocator + " threw exception: ");
                                    }
                                    if (lPath == null)
                                    {
                                       try
                                       {
                                          lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                       }
                                       catch (Throwable t)
                                       {
                                          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                              "ArchiveManager threw exception: ");
                                       }
                                    }
                                    if (_mFilesystemService.fileExists(lPath))
                                    {
                                       lMDO = new DtLogicalDictionaryProxy(this, key.getMDOPackage(), key.getMDOName());
                                       ((DtLogicalDictionaryProxy) lMDO).setAbsolutePath(lPath);
                                    }
                                 }
                                 else
                                    if (key.getMDOType() == DtDictionaryMDOEnum.DTSIMPLETYPE)
                                    {
                                       // Simple type branch; it is the last type tested, after
                                       // which lMDO stays null for any unlisted type.
                                       MDOPath lPath = null;
                                       try
                                       {
                                          lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                       }
                                       catch (Throwable t)
                                       {
                                          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                              "MDOLocator " + _mMDOLocator + " threw exception: ");
                                       }
                                       if (lPath == null)
                                       {
                                          try
                                          {
                                             lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
                                          }
                                          catch (Throwable t)
                                          {
                                             sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                                 "ArchiveManager threw exception: ");
                                          }
                                       }
                                       if (_mFilesystemService.fileExists(lPath))
                                       {
                                          lMDO = new DtSimpleTypeProxy(this, key.getMDOPackage(), key.getMDOName());
                                          ((DtSimpleTypeProxy) lMDO).setAbsolutePath(lPath);
                                       }
                                    }

         }

         // A key that refers to a main object returns that object itself. Any other key resolves
         // its path below that object, and an exception in that step gives null instead of
         // propagating.
         if (key.refersToMDO())
         {
            lResult = lMDO;
         }
         else
         {
            try
            {
               lResult = sObjectPathResolver.getObjectFromPathNoWarning(lMDO,
                   key.getPath());
            }
            catch (Exception ex)
            {
               lResult = null;
            }
         }

      }

      // Cached and freshly built objects alike must pass _isValid to be returned.
      if (lResult != null && lResult._isValid())
      {
         return lResult;
      }

      return null;
   }

   public boolean _isPasteAllowed(HashSet classNames)
   {
      // Accepts the set only if every name is one of the seven aggregated class names from the
      // metaclass table. A single other name, for example "DtDbIndex", rejects the whole set, and
      // an empty set is accepted.
      Iterator it = classNames.iterator();
      while (it.hasNext())
      {
         String lClassName = (String) it.next();
         if (!lClassName.equals("DtCoreComponentType") && !lClassName.equals("DtList") && !lClassName.equals("DtLogicalDictionary") && !lClassName.equals("DtSimpleType") && !lClassName.equals("DtGeneralStructure") && !lClassName.equals("DtDbTable") && !lClassName.equals("DtDbView"))
         {
            return false;
         }
      }
      return true;
   }

   public ArrayList _clipboardPaste(HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      // Walks the pasted states, and for each whose exact class is one of the seven aggregated
      // state classes it checks for a duplicate, retires a deleted cached instance, computes a
      // path and registers a new proxy that takes its state from the clipboard. Handled entries
      // are removed from objectStates through the values iterator, which removes the map entry.
      // What remains afterwards is what this root did not consume. The first failure throws, and
      // proxies registered for earlier states stay in their aggregations.
      String method = "_clipboardPaste()";

      ArrayList lResult = new ArrayList();

      Iterator it = objectStates.values().iterator();
      while (it.hasNext())
      {
         DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

         // Matches on exact class with ==, so an instance of a subclass of a state class is not
         // handled here and stays in the map.
         if (lState.getClass() == DtCoreComponentTypeState.class)
         {
            String lPackage = ((DtCoreComponentTypeState) lState).getPackage();
            String lName = ((DtCoreComponentTypeState) lState).getName();
            // Unlike createComposedType, the names are not passed through the naming checks; the
            // duplicate test is the only gate before path computation.
            if (hasComposedType(lPackage, lName))
            {
               String lMessage = "DtCoreComponentType \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);

            if (lObject != null)
            {
               if (lObject._getDataState() == DataState.DELETED)
               {
                  _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
               }
            }

            // Uses the sourcePathIdentifier given to the paste for every pasted object.
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE, sourcePathIdentifier);
            if (lAbsolutePath == null)
            {
               String lMessage = "could not get a valid path for DtCoreComponentType \"" + lPackage + "." + lName + "\" (path too long?)";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            // The order differs from creation: the path is set before state injection, and instead
            // of _createState the proxy receives lState together with both maps and the source
            // path identifier.
            DtCoreComponentTypeProxy lProxy = new DtCoreComponentTypeProxy(this, lPackage, lName);
            mComposedTypes.add(lProxy);
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            // Removing through the iterator is the only way to drop the entry during this loop
            // without a ConcurrentModificationException on the next step.
            it.remove();

            if (isEventingEnabled())
            {
               lProxy._notifyObjectCreated();
            }

            // The result lists proxies in the map's iteration order, which HashMap does not
            // define.
            lResult.add(lProxy);
         }
         else
            if (lState.getClass() == DtListState.class)
            {
               // List states follow the same duplicate, cache, path, register, inject and remove
               // sequence into mLists.
               String lPackage = ((DtListState) lState).getPackage();
               String lName = ((DtListState) lState).getName();
               if (hasList(lPackage, lName))
               {
                  String lMessage = "DtList \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                  if (sLocation.beError())
                  {
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTLIST);

               if (lObject != null)
               {
                  if (lObject._getDataState() == DataState.DELETED)
                  {
                     _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                  }
               }

               MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTLIST, sourcePathIdentifier);
               if (lAbsolutePath == null)
               {
                  String lMessage = "could not get a valid path for DtList \"" + lPackage + "." + lName + "\" (path too long?)";
                  if (sLocation.beError())
                  {
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               DtListProxy lProxy = new DtListProxy(this, lPackage, lName);
               mLists.add(lProxy);
               lProxy.setAbsolutePath(lAbsolutePath);
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               it.remove();

               if (isEventingEnabled())
               {
                  lProxy._notifyObjectCreated();
               }

               lResult.add(lProxy);
            }
            else
               if (lState.getClass() == DtLogicalDictionaryState.class)
               {
                  // Logical dictionary states go into mLogicalDictionaries by the same sequence.
                  String lPackage = ((DtLogicalDictionaryState) lState).getPackage();
                  String lName = ((DtLogicalDictionaryState) lState).getName();
                  if (hasLogicalDictionary(lPackage, lName))
                  {
                     String lMessage = "DtLogicalDictionary \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                     if (sLocation.beError())
                     {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                     }
                     throw new CreateException(lMessage);
                  }

                  DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY);

                  if (lObject != null)
                  {
                     if (lObject._getDataState() == DataState.DELETED)
                     {
                        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                     }
                  }

                  MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY, sourcePathIdentifier);
                  if (lAbsolutePath == null)
                  {
                     String lMessage = "could not get a valid path for DtLogicalDictionary \"" + lPackage + "." + lName + "\" (path too long?)";
                     if (sLocation.beError())
                     {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                     }
                     throw new CreateException(lMessage);
                  }

                  DtLogicalDictionaryProxy lProxy = new DtLogicalDictionaryProxy(this, lPackage, lName);
                  mLogicalDictionaries.add(lProxy);
                  lProxy.setAbsolutePath(lAbsolutePath);
                  lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                  it.remove();

                  if (isEventingEnabled())
                  {
                     lProxy._notifyObjectCreated();
                  }

                  lResult.add(lProxy);
               }
               else
                  if (lState.getClass() == DtSimpleTypeState.class)
                  {
                     // Simple type states go into mSimpleTypes by the same sequence.
                     String lPackage = ((DtSimpleTypeState) lState).getPackage();
                     String lName = ((DtSimpleTypeState) lState).getName();
                     if (hasSimpleType(lPackage, lName))
                     {
                        String lMessage = "DtSimpleType \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                        if (sLocation.beError())
                        {
                           sCategoryMisc.errorT(sLocation, method, lMessage);
                        }
                        throw new CreateException(lMessage);
                     }

                     DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTSIMPLETYPE);

                     if (lObject != null)
                     {
                        if (lObject._getDataState() == DataState.DELETED)
                        {
                           _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                        }
                     }

                     MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTSIMPLETYPE, sourcePathIdentifier);
                     if (lAbsolutePath == null)
                     {
                        String lMessage = "could not get a valid path for DtSimpleType \"" + lPackage + "." + lName + "\" (path too long?)";
                        if (sLocation.beError())
                        {
                           sCategoryMisc.errorT(sLocation, method, lMessage);
                        }
                        throw new CreateException(lMessage);
                     }

                     DtSimpleTypeProxy lProxy = new DtSimpleTypeProxy(this, lPackage, lName);
                     mSimpleTypes.add(lProxy);
                     lProxy.setAbsolutePath(lAbsolutePath);
                     lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                     it.remove();

                     if (isEventingEnabled())
                     {
                        lProxy._notifyObjectCreated();
                     }

                     lResult.add(lProxy);
                  }
                  else
                     if (lState.getClass() == DtGeneralStructureState.class)
                     {
                        // Structure states go into mStructures by the same sequence.
                        String lPackage = ((DtGeneralStructureState) lState).getPackage();
                        String lName = ((DtGeneralStructureState) lState).getName();
                        if (hasStructure(lPackage, lName))
                        {
                           String lMessage = "DtGeneralStructure \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                           if (sLocation.beError())
                           {
                              sCategoryMisc.errorT(sLocation, method, lMessage);
                           }
                           throw new CreateException(lMessage);
                        }

                        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE);

                        if (lObject != null)
                        {
                           if (lObject._getDataState() == DataState.DELETED)
                           {
                              _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                           }
                        }

                        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTGENERALSTRUCTURE, sourcePathIdentifier);
                        if (lAbsolutePath == null)
                        {
                           String lMessage = "could not get a valid path for DtGeneralStructure \"" + lPackage + "." + lName + "\" (path too long?)";
                           if (sLocation.beError())
                           {
                              sCategoryMisc.errorT(sLocation, method, lMessage);
                           }
                           throw new CreateException(lMessage);
                        }

                        DtGeneralStructureProxy lProxy = new DtGeneralStructureProxy(this, lPackage, lName);
                        mStructures.add(lProxy);
                        lProxy.setAbsolutePath(lAbsolutePath);
                        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                        it.remove();

                        if (isEventingEnabled())
                        {
                           lProxy._notifyObjectCreated();
                        }

                        lResult.add(lProxy);
                     }
                     else
                        if (lState.getClass() == DtDbTableState.class)
                        {
                           // Table states go into mTables by the same sequence.
                           String lPackage = ((DtDbTableState) lState).getPackage();
                           String lName = ((DtDbTableState) lState).getName();
                           if (hasTable(lPackage, lName))
                           {
                              String lMessage = "DtDbTable \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                              if (sLocation.beError())
                              {
                                 sCategoryMisc.errorT(sLocation, method, lMessage);
                              }
                              throw new CreateException(lMessage);
                           }

                           DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTDBTABLE);

                           if (lObject != null)
                           {
                              if (lObject._getDataState() == DataState.DELETED)
                              {
                                 _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                              }
                           }

                           MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTDBTABLE, sourcePathIdentifier);
                           if (lAbsolutePath == null)
                           {
                              String lMessage = "could not get a valid path for DtDbTable \"" + lPackage + "." + lName + "\" (path too long?)";
                              if (sLocation.beError())
                              {
                                 sCategoryMisc.errorT(sLocation, method, lMessage);
                              }
                              throw new CreateException(lMessage);
                           }

                           DtDbTableProxy lProxy = new DtDbTableProxy(this, lPackage, lName);
                           mTables.add(lProxy);
                           lProxy.setAbsolutePath(lAbsolutePath);
                           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                           it.remove();

                           if (isEventingEnabled())
                           {
                              lProxy._notifyObjectCreated();
                           }

                           lResult.add(lProxy);
                        }
                        else
                           if (lState.getClass() == DtDbViewState.class)
                           {
                              // View states go into mViews; a state of any other class falls
                              // through every branch and stays in objectStates.
                              String lPackage = ((DtDbViewState) lState).getPackage();
                              String lName = ((DtDbViewState) lState).getName();
                              if (hasView(lPackage, lName))
                              {
                                 String lMessage = "DtDbView \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                                 if (sLocation.beError())
                                 {
                                    sCategoryMisc.errorT(sLocation, method, lMessage);
                                 }
                                 throw new CreateException(lMessage);
                              }

                              DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTDBVIEW);

                              if (lObject != null)
                              {
                                 if (lObject._getDataState() == DataState.DELETED)
                                 {
                                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                                 }
                              }

                              MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName, DtDictionaryMDOEnum.DTDBVIEW, sourcePathIdentifier);
                              if (lAbsolutePath == null)
                              {
                                 String lMessage = "could not get a valid path for DtDbView \"" + lPackage + "." + lName + "\" (path too long?)";
                                 if (sLocation.beError())
                                 {
                                    sCategoryMisc.errorT(sLocation, method, lMessage);
                                 }
                                 throw new CreateException(lMessage);
                              }

                              DtDbViewProxy lProxy = new DtDbViewProxy(this, lPackage, lName);
                              mViews.add(lProxy);
                              lProxy.setAbsolutePath(lAbsolutePath);
                              lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                              it.remove();

                              if (isEventingEnabled())
                              {
                                 lProxy._notifyObjectCreated();
                              }

                              lResult.add(lProxy);
                           }
      }

      return lResult;
   }

   /**
    * Dispatches on the child's exact proxy class and, if the matching aggregation holds the child,
    * asks that collection to update the key it stores for it. A child missing from that
    * collection, or of any other class such as an index proxy, is ignored.
    */
   @Override
   public void _childObjectRefactored(DevelopmentObjectProxy childObject)
   {
      if (childObject.getClass() == DtCoreComponentTypeProxy.class)
      {
         if (mComposedTypes.contains(childObject))
         {
            mComposedTypes.updateKey(childObject);
         }
      }
      else
         if (childObject.getClass() == DtListProxy.class)
         {
            if (mLists.contains(childObject))
            {
               mLists.updateKey(childObject);
            }
         }
         else
            if (childObject.getClass() == DtLogicalDictionaryProxy.class)
            {
               if (mLogicalDictionaries.contains(childObject))
               {
                  mLogicalDictionaries.updateKey(childObject);
               }
            }
            else
               if (childObject.getClass() == DtSimpleTypeProxy.class)
               {
                  if (mSimpleTypes.contains(childObject))
                  {
                     mSimpleTypes.updateKey(childObject);
                  }
               }
               else
                  if (childObject.getClass() == DtGeneralStructureProxy.class)
                  {
                     if (mStructures.contains(childObject))
                     {
                        mStructures.updateKey(childObject);
                     }
                  }
                  else
                     if (childObject.getClass() == DtDbTableProxy.class)
                     {
                        if (mTables.contains(childObject))
                        {
                           mTables.updateKey(childObject);
                        }
                     }
                     else
                        if (childObject.getClass() == DtDbViewProxy.class)
                        {
                           if (mViews.contains(childObject))
                           {
                              mViews.updateKey(childObject);
                           }
                        }
   }
}
