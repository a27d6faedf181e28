/*
 * Roots the "Common" model: it owns two lazily filled aggregations of proxies, Diagrams and
 * MainTemplateInstances, and creates, finds, lists, reloads, resolves by reference key and pastes
 * them. Creation checks package and name, rejects existing objects, retires cached deleted
 * instances, computes a file path, then registers the proxy and fires an event. Single lookups try
 * the aggregation, then the object cache manager, then the MDO locator and archive manager, making
 * a proxy only for an existing file. Most public operations lock the shared metamodel, and
 * per-kind _searched flags record whether a full scan filled an aggregation.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonMDOEnum;
import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.common.CommonRootMDOEnum;
import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.template.MainTemplateInstance;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Model root implementation
 *
 */

public class CommonRootImpl extends RootImpl implements CommonRoot {

	/**
	 * Logging location behind every beInfo/beError guard in this class; messages are built and
	 * written only when that level is enabled for it.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.CommonImpl");
	/**
	 * Category for the constructor's initialization info message.
	 */
	private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");
	private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");

	/**
	 * Holds the meta class in a nested class so that its static block runs once, at the JVM's
	 * class initialization, when _getMetaClass first reads the field rather than when this root
	 * class loads.
	 */
	private static class MetaClassHolder {
		static CommonMetaClass metaClass = null;

		static {
			String[][] lTwoDimensionalEmptyStringArray = new String[][] {};
			String[] lOneDimensionalEmptyStringArray = new String[] {};
			// One row per outgoing aggregation; the first entry of each row matches the role name
			// given to the corresponding AggregationCollectionImpl field below.
			String[][] lOutgoingAggregations = new String[][] {
				{ "Diagrams", "Diagram", "multiple", "Diagram", "false", "", "normal", "" },
				{ "MainTemplateInstances", "MainTemplateInstance", "multiple", "MainTemplateInstance", "false", "", "normal", "" }
			};

			// Describes the CommonRoot interface with no attributes, relations or other
			// aggregations beyond the two rows above; every other array argument is empty.
			metaClass = new CommonMetaClass("com.sap.ide.metamodel.common.CommonRoot", "",
				lOneDimensionalEmptyStringArray,
				false, false, false,
				lTwoDimensionalEmptyStringArray, lTwoDimensionalEmptyStringArray,
				lOutgoingAggregations, lTwoDimensionalEmptyStringArray, lTwoDimensionalEmptyStringArray,
				lTwoDimensionalEmptyStringArray, "", "");
		}
	}

	// ----------------------------------------------------------------------

	private static StateFactory sStateFactory = new CommonStateFactory();
	/**
	 * Proxies of known diagrams, looked up by package and name; filled by createDiagram, single
	 * lookups, full scans and clipboard paste, and emptied by _reload and _dropState.
	 */
	private AggregationCollectionImpl mDiagrams;
	/**
	 * Becomes true once getDiagrams() has asked the locator and archives for every diagram; while
	 * true, getDiagrams(String) answers from mDiagrams alone instead of searching again.
	 */
	private boolean mDiagrams_searched;
	private AggregationCollectionImpl mMainTemplateInstances;
	private boolean mMainTemplateInstances_searched;


	// ----------------------------------------------------------------------
	// constructors
	// ----------------------------------------------------------------------

	private CommonRootImpl() {
		// creation is always done via constructor with parameters below
		mDiagrams = new AggregationCollectionImpl(this, "Diagrams");
		// The search flags start false so the first listing call does a full scan.
		mDiagrams_searched = false;
		mMainTemplateInstances = new AggregationCollectionImpl(this, "MainTemplateInstances");
		mMainTemplateInstances_searched = false;
	}

	/**
	 * Main constructor: wires the services this root uses for locating, caching, parsing and
	 * reference handling into the fields inherited from RootImpl.
	 */
	public CommonRootImpl(Metamodel metamodel, MDOLocator mdoLocator, ObjectCacheManager objectCacheManager, 
			ArchiveManager archiveManager, XMLParsingService xmlParsingService, ReferenceManager referenceManager) {
		
		super();
		
		final String method = "constructor()";
		// The aggregations are created empty; nothing is loaded until a getter or create method is
		// called.
		mDiagrams = new AggregationCollectionImpl(this, "Diagrams"); //$NON-NLS-1$
		mDiagrams_searched = false;
		mMainTemplateInstances = new AggregationCollectionImpl(this, "MainTemplateInstances"); //$NON-NLS-1$
		mMainTemplateInstances_searched = false;
		_mMetamodel = metamodel;
		_mMDOLocator = mdoLocator;
		_mObjectCacheManager = objectCacheManager;
		_mArchiveManager = archiveManager;
		_mXMLParsingService = xmlParsingService;
		// Depends on _mMetamodel being assigned above, because the persistence service is looked
		// up per metamodel; moving this line earlier would pass null.
		_mFilesystemService = PersistenceService.getInstance(_mMetamodel).getFileSystemService();
		_mReferenceManager = referenceManager;
		// The model name "Common" is the same string used for cache lookups and for matching
		// reference keys and enums elsewhere in this class.
		_mName = "Common";
		mModelXMLMarshaller = new CommonXMLMarshaller();

		if(sLocation.beInfo()) {
			sCategoryInitialization.infoT(sLocation, method, "created NotificationService: " + _mNotificationService);
		}
	}


	// ----------------------------------------------------------------------
	// class getters
	// ----------------------------------------------------------------------

	public MDOEnum _getMDOEnum(String mdoType) {
		// Maps a type name to this model's MDO enum; any failure for an unknown name comes from
		// CommonMDOEnum.
		return CommonMDOEnum.valueOf(mdoType);
	}

	public ArrayList _getMDOEnums() {
		return CommonMDOEnum.getValues();
	}

	public DevelopmentObjectEnum[] getDevelopmentObjectEnums() {
		// Copies the enum value list into a typed array; the zero-length array argument fixes the
		// runtime element type so the cast holds.
		return (DevelopmentObjectEnum[]) CommonDevelopmentObjectEnum.getValues().toArray(new DevelopmentObjectEnum[0]);
	}

	public MDOEnum[] getMDOEnums() {
		return (MDOEnum[]) CommonMDOEnum.getValues().toArray(new MDOEnum[0]);
	}

	public RootMDOEnum[] getRootMDOEnums() {
		return (RootMDOEnum[]) CommonRootMDOEnum.getValues().toArray(new RootMDOEnum[0]);
	}

	/**
	 * A single static factory is shared by every CommonRootImpl instance.
	 */
	public StateFactory getStateFactory() {
		return sStateFactory;
	}

	// node root object(s)

	public Diagram createDiagram(String diagramPackage, String diagramName) throws CreateException  {
		// Convenience overload that passes a null SourcePathIdentifier to the full variant below.
		return createDiagram(diagramPackage, diagramName, (SourcePathIdentifier)null);
	}

	public Diagram createDiagram(String diagramPackage, String diagramName, SourcePathIdentifier sourcePathIdentifier) throws CreateException  {
		// Runs before the lock so the root is ready for access; the rest of creation happens under
		// the metamodel lock so checks and registration are not interleaved with other model work.
		_prepareForAccess();
		final String method = "createDiagram()"; //$NON-NLS-1$
		DiagramProxy lProxy = null;

		synchronized (_mMetamodel) {
			//Check for valid MainDevelopmentObjectName
			try {
				// The name is checked before the package, so a call with both invalid reports only
				// the name error; the IllegalNamingException is kept as the cause.
				sNamingService.checkMainDevelopmentObjectName(diagramName);
			} catch (IllegalNamingException ex) {
				final String lMessage = "Diagram name \"" + diagramName + "\" is empty or contains illegal characters";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage, ex);
			}

			//Check for valid MainDevelopmentObjectPackage
			try {
				sNamingService.checkMainDevelopmentObjectPackage(diagramPackage);
			} catch (IllegalNamingException ex) {
				final String lMessage = "Diagram package \"" + diagramPackage + "\" is not a valid MDO package";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage, ex);
			}

			// hasDiagram consults the aggregation first, then the metamodel, so an object known
			// only on disk also counts as existing and blocks creation.
			if (hasDiagram(diagramPackage, diagramName)) {
				final String lMessage = "Diagram \"" + diagramPackage + "." + diagramName + "\" already exists (ignoring case)";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
			}

			// The cache can still hold an instance of the same package and name that was marked
			// deleted; it is reported as replaced so the new proxy takes its place.
			DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("Common", diagramPackage, diagramName,
				CommonMDOEnum.DIAGRAM); // may get MDOs marked deleted
			if(lObject != null && lObject._getDataState() == DataState.DELETED) {
				_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
			}

 			// The target file path is computed before any proxy exists, so a null path aborts
 			// creation with nothing registered in mDiagrams.
 			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, diagramPackage, diagramName,
 				CommonMDOEnum.DIAGRAM, sourcePathIdentifier);
 			if (lAbsolutePath == null) {
				final String lMessage = "could not get a valid path for Diagram \"" + diagramPackage + "." + diagramName + "\" (path too long?)";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
 			}

 			// Only after every check passes is the proxy built, added to the aggregation, given
 			// fresh state and then assigned its path and source path identifier.
 			lProxy = new DiagramProxy(this, diagramPackage, diagramName);
			mDiagrams.add(lProxy);
			lProxy._createState();
			lProxy.setAbsolutePath(lAbsolutePath);
			lProxy.setSourcePathIdentifier(sourcePathIdentifier);

			// Listeners hear of the new object only when eventing is enabled on this root.
			if (isEventingEnabled()) {
				lProxy._notifyObjectCreated();
			}
		}

		return(lProxy);
	}

	public MainTemplateInstance createMainTemplateInstance(String mainTemplateInstancePackage, String mainTemplateInstanceName) throws CreateException  {
		// Same delegation as the two-argument createDiagram, with a null SourcePathIdentifier.
		return createMainTemplateInstance(mainTemplateInstancePackage, mainTemplateInstanceName, (SourcePathIdentifier)null);
	}

	public MainTemplateInstance createMainTemplateInstance(String mainTemplateInstancePackage, String mainTemplateInstanceName, SourcePathIdentifier sourcePathIdentifier) throws CreateException  {
		// Mirrors createDiagram step for step, using the MainTemplateInstance naming checks, enum,
		// proxy class and mMainTemplateInstances aggregation.
		_prepareForAccess();
		final String method = "createMainTemplateInstance()"; //$NON-NLS-1$
		MainTemplateInstanceProxy lProxy = null;

		synchronized (_mMetamodel) {
			//Check for valid MainDevelopmentObjectName
			try {
				sNamingService.checkMainDevelopmentObjectName(mainTemplateInstanceName);
			} catch (IllegalNamingException ex) {
				final String lMessage = "MainTemplateInstance name \"" + mainTemplateInstanceName + "\" is empty or contains illegal characters";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage, ex);
			}

			//Check for valid MainDevelopmentObjectPackage
			try {
				sNamingService.checkMainDevelopmentObjectPackage(mainTemplateInstancePackage);
			} catch (IllegalNamingException ex) {
				final String lMessage = "MainTemplateInstance package \"" + mainTemplateInstancePackage + "\" is not a valid MDO package";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage, ex);
			}

			if (hasMainTemplateInstance(mainTemplateInstancePackage, mainTemplateInstanceName)) {
				final String lMessage = "MainTemplateInstance \"" + mainTemplateInstancePackage + "." + mainTemplateInstanceName + "\" already exists (ignoring case)";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
			}

			// As for diagrams, a cached instance marked deleted is reported replaced before the
			// new one is created.
			DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("Common", mainTemplateInstancePackage, mainTemplateInstanceName,
				CommonMDOEnum.MAINTEMPLATEINSTANCE); // may get MDOs marked deleted
			if(lObject != null && lObject._getDataState() == DataState.DELETED) {
				_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
			}

 			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, mainTemplateInstancePackage, mainTemplateInstanceName,
 				CommonMDOEnum.MAINTEMPLATEINSTANCE, sourcePathIdentifier);
 			if (lAbsolutePath == null) {
				final String lMessage = "could not get a valid path for MainTemplateInstance \"" + mainTemplateInstancePackage + "." + mainTemplateInstanceName + "\" (path too long?)";
				if(sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
 			}

 			lProxy = new MainTemplateInstanceProxy(this, mainTemplateInstancePackage, mainTemplateInstanceName);
			// Registration order matches createDiagram: add to the aggregation, create state, then
			// set the path and source path identifier.
			mMainTemplateInstances.add(lProxy);
			lProxy._createState();
			lProxy.setAbsolutePath(lAbsolutePath);
			lProxy.setSourcePathIdentifier(sourcePathIdentifier);

			if (isEventingEnabled()) {
				lProxy._notifyObjectCreated();
			}
		}

		return(lProxy);
	}

	public Diagram getDiagram(String diagramPackage, String diagramName) throws LoadException {
		// Passing a null path makes _getDiagram locate the file itself; the lock is taken here
		// because _getDiagram does not synchronize on its own.
		synchronized (_mMetamodel) {
			return(_getDiagram(diagramPackage, diagramName, null));
		}
	}

	private DiagramProxy _getDiagram(String diagramPackage, String diagramName, MDOPath path) throws LoadException {
		// Callers hold the metamodel lock. A non-null path, as supplied by the listing methods,
		// skips the locator and archive lookup.
		_prepareForAccess();
		final String method = "_getDiagram()"; //$NON-NLS-1$
		DiagramProxy lProxy = null;

		// A hit in the aggregation is returned directly, without any data state check.
		lProxy = (DiagramProxy)mDiagrams.get(diagramPackage, diagramName);

		if(lProxy == null) {
			lProxy = (DiagramProxy)_mObjectCacheManager.getMDOInstance("Common", diagramPackage, diagramName, CommonMDOEnum.DIAGRAM);
			// A cached proxy that is deleted or cancelled yields null and is not added to the
			// aggregation.
			if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
				return (null);
			}

			if (lProxy == null) {
				// The locator and archive manager are asked only when no path was given and both
				// package and name pass the naming service's checks.
				if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(diagramPackage) && sNamingService.isValidMainDevelopmentObjectName(diagramName)) {
					try {
						// Any Throwable from the locator is logged and swallowed, leaving path
						// null so the archive manager is tried next.
						path = _mMDOLocator.getMDOPath(diagramPackage, diagramName, CommonMDOEnum.DIAGRAM);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "_getDiagram()", "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(diagramPackage, diagramName, CommonMDOEnum.DIAGRAM);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "_getDiagram()", "ArchiveManager threw exception: ");
						}
					}
				}

				// A new proxy is made only if the file exists, so a name the locator knows without
				// a file on disk gives null.
				if (_mFilesystemService.fileExists(path)) {
					lProxy = new DiagramProxy(this, diagramPackage, diagramName);
					lProxy.setAbsolutePath(path);
				}
			}

			// Proxies found in the object cache manager or created from a file are added to the
			// aggregation, so the next lookup hits at the first step.
			if(lProxy != null) {
				mDiagrams.add(lProxy);
			}
		}
		return(lProxy);
	}


	/**
	 * Get all Diagrams with the given package name (compared ignoring case).
	 * <p>
	 * Once all Diagrams were searched, only the cached ones are returned. Otherwise the MDOLocator and the
	 * archives are searched for the package and MDOs marked deleted are left out of the result.
	 * <p>
	 * @param diagramPackage
	 *				the package to filter by
	 */

	public Diagram[] getDiagrams(String diagramPackage) throws LoadException {
		_prepareForAccess();
		final String method = "getDiagrams(String)"; //$NON-NLS-1$
		ArrayList lDiagrams = new ArrayList();
		Diagram[] diagrams;

		synchronized (_mMetamodel) {
			// After a full scan the cached proxies are filtered by package, compared ignoring
			// case; no deleted-state filter is applied on this branch.
			if(mDiagrams_searched) {
				Iterator it = mDiagrams.iterator();
				while(it.hasNext()) {
					DiagramProxy lObject = (DiagramProxy)it.next();
					if(lObject.getPackage().equalsIgnoreCase(diagramPackage)) {
						lDiagrams.add(lObject);
					}
				}
			}
			else if(sNamingService.isValidMainDevelopmentObjectPackage(diagramPackage)) {
				// Not yet scanned and a valid package: paths from both locator and archives are
				// gathered; a failure in either source is logged and the other's paths are still
				// used. An invalid package leaves the result empty.
				ArrayList lPaths = new ArrayList();
				try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(diagramPackage, CommonRootMDOEnum.DIAGRAM))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(diagramPackage, CommonRootMDOEnum.DIAGRAM))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}
				// The name is derived from each path. If the locator and an archive report the
				// same diagram, the first _getDiagram call adds its proxy to mDiagrams and the
				// second gets that same proxy back, so the contains check keeps one copy.
				for(int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath)lPaths.get(i);
					DiagramProxy lObject = _getDiagram(diagramPackage, _mFilesystemService.getMDOName(lPath), lPath);
					if(lObject != null && !lDiagrams.contains(lObject)) { // avoid duplicates
						lDiagrams.add(lObject);
					}
				}
				if(lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"Diagram\" type root MDOs: " + lPaths);
				}

				// leave out MDOs marked deleted
				Iterator it = lDiagrams.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
					if(lObject._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
				// Proxies of this package already in the aggregation but not reported by any path,
				// such as ones made by createDiagram, are appended after the deleted filter above.
				it = mDiagrams.iterator();
				while(it.hasNext()) {
					DiagramProxy lObject = (DiagramProxy)it.next();
					if(lObject.getPackage().equalsIgnoreCase(diagramPackage) && !lDiagrams.contains(lObject)) {
						lDiagrams.add(lObject);
					}
				}
			}
			// This method does not set mDiagrams_searched, so a later getDiagrams() still performs
			// the full scan.
			diagrams = (Diagram[])lDiagrams.toArray(new Diagram[0]);
		}

		return(diagrams);
	}

	public Diagram[] getDiagrams() throws LoadException {
		_prepareForAccess();
		final String method = "getDiagrams()"; //$NON-NLS-1$
		Diagram[] diagrams;

		synchronized (_mMetamodel) {
			// The full scan runs once; later calls just copy the aggregation until reloadDiagrams
			// or _dropState clears the flag.
			if(!mDiagrams_searched) {
				ArrayList lList = new ArrayList();
				// Locations from both sources are combined; each exception is logged and the scan
				// continues with whatever the other source returned.
				try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(CommonRootMDOEnum.DIAGRAM))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(CommonRootMDOEnum.DIAGRAM))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}

				for(int i = 0; i < lList.size(); i++) {
					MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
					// Each MDOLocation supplies the package and is passed as the path, so
					// _getDiagram skips its own locator lookup and only checks the file exists.
					DiagramProxy lObject = _getDiagram(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
					if(lObject != null) {
						mDiagrams.add(lObject);
					}
				}
				if(lList.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"Diagram\" type root MDOs: " + lList);
				}

				// The flag is set even if a source threw above, so those diagrams are not looked
				// for again until the next reload or state drop.
				mDiagrams_searched = true;
			}
			// Returns the whole aggregation, including proxies created or looked up before the
			// scan.
			diagrams = (Diagram[])mDiagrams.toArray(new Diagram[0]);
		}

		return(diagrams);
	}

	public MainTemplateInstance getMainTemplateInstance(String mainTemplateInstancePackage, String mainTemplateInstanceName) throws LoadException {
		// Locks the metamodel and lets the private lookup find the path itself, as getDiagram
		// does.
		synchronized (_mMetamodel) {
			return(_getMainTemplateInstance(mainTemplateInstancePackage, mainTemplateInstanceName, null));
		}
	}

	private MainTemplateInstanceProxy _getMainTemplateInstance(String mainTemplateInstancePackage, String mainTemplateInstanceName, MDOPath path) throws LoadException {
		// Same lookup chain as _getDiagram: aggregation, then object cache manager with deleted or
		// cancelled instances giving null, then locator, archives and a file existence check.
		_prepareForAccess();
		final String method = "_getMainTemplateInstance()"; //$NON-NLS-1$
		MainTemplateInstanceProxy lProxy = null;

		lProxy = (MainTemplateInstanceProxy)mMainTemplateInstances.get(mainTemplateInstancePackage, mainTemplateInstanceName);

		if(lProxy == null) {
			lProxy = (MainTemplateInstanceProxy)_mObjectCacheManager.getMDOInstance("Common", mainTemplateInstancePackage, mainTemplateInstanceName, CommonMDOEnum.MAINTEMPLATEINSTANCE);
			if (lProxy != null && (lProxy._getDataState() == DataState.DELETED || lProxy._getDataState() == DataState.CANCELLED)) {
				return (null);
			}

			if (lProxy == null) {
				if (path == null && sNamingService.isValidMainDevelopmentObjectPackage(mainTemplateInstancePackage) && sNamingService.isValidMainDevelopmentObjectName(mainTemplateInstanceName)) {
					try {
						path = _mMDOLocator.getMDOPath(mainTemplateInstancePackage, mainTemplateInstanceName, CommonMDOEnum.MAINTEMPLATEINSTANCE);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "_getMainTemplateInstance()", "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if (path == null) {
						try {
							path = _mArchiveManager.getMDOPath(mainTemplateInstancePackage, mainTemplateInstanceName, CommonMDOEnum.MAINTEMPLATEINSTANCE);
						} catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "_getMainTemplateInstance()", "ArchiveManager threw exception: ");
						}
					}
				}

				if (_mFilesystemService.fileExists(path)) {
					lProxy = new MainTemplateInstanceProxy(this, mainTemplateInstancePackage, mainTemplateInstanceName);
					lProxy.setAbsolutePath(path);
				}
			}

			if(lProxy != null) {
				mMainTemplateInstances.add(lProxy);
			}
		}
		return(lProxy);
	}


	/**
	 * Get all MainTemplateInstances with the given package name (compared ignoring case).
	 * <p>
	 * Once all MainTemplateInstances were searched, only the cached ones are returned. Otherwise the MDOLocator
	 * and the archives are searched for the package and MDOs marked deleted are left out of the result.
	 * <p>
	 * @param mainTemplateInstancePackage
	 *				the package to filter by
	 */

	public MainTemplateInstance[] getMainTemplateInstances(String mainTemplateInstancePackage) throws LoadException {
		_prepareForAccess();
		final String method = "getMainTemplateInstances(String)"; //$NON-NLS-1$
		ArrayList lMainTemplateInstances = new ArrayList();
		MainTemplateInstance[] instances;

		synchronized (_mMetamodel) {
			// Like getDiagrams(String): after a full scan the cached proxies are filtered by
			// package ignoring case; otherwise paths are searched, deduplicated and cleaned of
			// deleted entries, and an invalid package gives an empty array.
			if(mMainTemplateInstances_searched) {
				Iterator it = mMainTemplateInstances.iterator();
				while(it.hasNext()) {
					MainTemplateInstanceProxy lObject = (MainTemplateInstanceProxy)it.next();
					if(lObject.getPackage().equalsIgnoreCase(mainTemplateInstancePackage)) {
						lMainTemplateInstances.add(lObject);
					}
				}
			}
			else if(sNamingService.isValidMainDevelopmentObjectPackage(mainTemplateInstancePackage)) {
				ArrayList lPaths = new ArrayList();
				try { lPaths.addAll(Arrays.asList(_mMDOLocator.getMDOPaths(mainTemplateInstancePackage, CommonRootMDOEnum.MAINTEMPLATEINSTANCE))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try { lPaths.addAll(Arrays.asList(_mArchiveManager.getMDOPaths(mainTemplateInstancePackage, CommonRootMDOEnum.MAINTEMPLATEINSTANCE))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}
				for(int i = 0; i < lPaths.size(); i++) {
					MDOPath lPath = (MDOPath)lPaths.get(i);
					MainTemplateInstanceProxy lObject = _getMainTemplateInstance(mainTemplateInstancePackage, _mFilesystemService.getMDOName(lPath), lPath);
					if(lObject != null && !lMainTemplateInstances.contains(lObject)) { // avoid duplicates
						lMainTemplateInstances.add(lObject);
					}
				}
				if(lPaths.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO paths for \"MainTemplateInstance\" type root MDOs: " + lPaths);
				}

				// leave out MDOs marked deleted
				Iterator it = lMainTemplateInstances.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
					if(lObject._getDataState() == DataState.DELETED) {
						it.remove();
					}
				}
				// Appends cached instances of this package that no path reported, after the
				// deleted filter has already run.
				it = mMainTemplateInstances.iterator();
				while(it.hasNext()) {
					MainTemplateInstanceProxy lObject = (MainTemplateInstanceProxy)it.next();
					if(lObject.getPackage().equalsIgnoreCase(mainTemplateInstancePackage) && !lMainTemplateInstances.contains(lObject)) {
						lMainTemplateInstances.add(lObject);
					}
				}
			}
			instances = (MainTemplateInstance[])lMainTemplateInstances.toArray(new MainTemplateInstance[0]);
		}

		return(instances);
	}

	public MainTemplateInstance[] getMainTemplateInstances() throws LoadException {
		_prepareForAccess();
		final String method = "getMainTemplateInstances()"; //$NON-NLS-1$
		MainTemplateInstance[] instances;

		synchronized (_mMetamodel) {
			// Full scan over both sources, done once until the flag is reset by
			// reloadMainTemplateInstances or _dropState.
			if(!mMainTemplateInstances_searched) {
				ArrayList lList = new ArrayList();
				try { lList.addAll(Arrays.asList(_mMDOLocator.getMDOLocations(CommonRootMDOEnum.MAINTEMPLATEINSTANCE))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
				}
				try { lList.addAll(Arrays.asList(_mArchiveManager.getMDOLocations(CommonRootMDOEnum.MAINTEMPLATEINSTANCE))); } catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
				}

				for(int i = 0; i < lList.size(); i++) {
					MDOLocation lMDOLocation = (MDOLocation)lList.get(i);
					MainTemplateInstanceProxy lObject = _getMainTemplateInstance(lMDOLocation.getPackage(), _mFilesystemService.getMDOName(lMDOLocation), lMDOLocation);
					if(lObject != null) {
						mMainTemplateInstances.add(lObject);
					}
				}
				if(lList.size() > 0 && sLocation.beInfo()) {
					sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided MDO locations for \"MainTemplateInstance\" type root MDOs: " + lList);
				}

				// Set even when a source threw and was only logged.
				mMainTemplateInstances_searched = true;
			}
			instances = (MainTemplateInstance[])mMainTemplateInstances.toArray(new MainTemplateInstance[0]);
		}

		return(instances);
	}


	public Vector _getAllChildren() {
		// Each getter forces a full scan before its aggregation is copied. If a getter throws
		// LoadException, that kind's addAll is skipped, so its children are left out rather than
		// the whole call failing.
		Vector lResult = new Vector();
		try {getDiagrams(); lResult.addAll(mDiagrams);} catch (LoadException ex) {}
		try {getMainTemplateInstances(); lResult.addAll(mMainTemplateInstances);} catch (LoadException ex) {}
		return(lResult);
	}

	/**
	 * Returns the singular role name of the aggregation holding the child, Diagram before
	 * MainTemplateInstance, or an empty string when neither holds it.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		if(mDiagrams.contains(child)) return "Diagram";
		if(mMainTemplateInstances.contains(child)) return "MainTemplateInstance";
		return("");
	}

	/**
	 * Package-private; removes the proxy from the aggregation only and leaves mDiagrams_searched
	 * unchanged.
	 */
	void _removeDiagram(DiagramProxy object) {
		mDiagrams.remove(object);
	}

	void _removeMainTemplateInstance(MainTemplateInstanceProxy object) {
		mMainTemplateInstances.remove(object);
	}

	public void _reload() throws LoadException {
		// Each aggregation is cleared, but rescanned only if it had been fully scanned before; an
		// unscanned kind stays empty and is filled on the next access.
		mDiagrams.clear();
		if(mDiagrams_searched) {
			reloadDiagrams();
		}
		mMainTemplateInstances.clear();
		if(mMainTemplateInstances_searched) {
			reloadMainTemplateInstances();
		}
	}

	public void _dropState() {
		// Unlike _reload, nothing is reloaded here: both aggregations are emptied and the flags
		// reset, so the next listing call scans again.
		mDiagrams.clear();
		mDiagrams_searched = false;
		mMainTemplateInstances.clear();
		mMainTemplateInstances_searched = false;
	}


	public void reloadDiagrams() throws LoadException {
		_prepareForAccess();
		// Resetting the flag inside the lock and calling getDiagrams() forces a fresh full scan
		// whose results are added to the current aggregation contents.
		synchronized (_mMetamodel) {
			mDiagrams_searched = false;
			getDiagrams();
		}
	}

	public void reloadMainTemplateInstances() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel) {
			mMainTemplateInstances_searched = false;
			getMainTemplateInstances();
		}
	}

	public boolean hasDiagram(String diagramPackage, String diagramName) {
		_prepareForAccess();
		synchronized (_mMetamodel) {
			// Cheap aggregation check first; otherwise the metamodel decides whether an object
			// with this package, name and type exists.
			if(mDiagrams.get(diagramPackage, diagramName) != null) {
				return(true);
			}
			return(_mMetamodel.objectExists(diagramPackage, diagramName, CommonMDOEnum.DIAGRAM));
		}
	}

	public boolean hasMainTemplateInstance(String mainTemplateInstancePackage, String mainTemplateInstanceName) {
		_prepareForAccess();
		synchronized (_mMetamodel) {
			if(mMainTemplateInstances.get(mainTemplateInstancePackage, mainTemplateInstanceName) != null) {
				return(true);
			}
			return(_mMetamodel.objectExists(mainTemplateInstancePackage, mainTemplateInstanceName, CommonMDOEnum.MAINTEMPLATEINSTANCE));
		}
	}


	// node class hierarchie root object

	public MetaClass getMetaClass() {
		// Every instance returns the same static meta class from the holder.
		_prepareForAccess();
		return _getMetaClass();
	}

	public MetaClass getMetaClass(DevelopmentObjectEnum clazz) {
		// Enums from another model give null; for "Common" the enum's string form is used as the
		// meta class name.
		if(clazz.getModelName().equals("Common")) {
			return CommonMetaClass._getMetaClassForName(clazz.toString());
		}
		return(null);
	}

	public MetaClass getMetaClass(String clazz) {
		// A null name gives null without a lookup.
		if(clazz != null) {
			return CommonMetaClass._getMetaClassForName(clazz);
		}
		return(null);
	}

	/**
	 * The first call here triggers MetaClassHolder's static initialization.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	// used for reference keeping

	public DevelopmentObject getObjectFromKey(ReferenceManager.Reference key) {
		_prepareForAccess();
		final String method = "getObjectFromKey()"; //$NON-NLS-1$

		// Keys that are null or belong to a different model are rejected at once.
		if(key == null || !key.getModelName().equals("Common")) {
			return(null);
		}

		DevelopmentObjectProxy lResult = null;

		// For keys that point inside an MDO, the keyed cache of non-MDO objects is tried first,
		// and only when key caching is enabled.
		if(!key.refersToMDO() && _mObjectCacheManager.getKeyCachingEnabled()) {
			lResult = _mObjectCacheManager.getKeyedNonMDO(key);
		}

		if(lResult == null) {
			// Otherwise the owning MDO comes from the object cache manager, which may also hold
			// instances marked deleted.
			DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance(key.getModelName(),
				key.getMDOPackage(), key.getMDOName(), key.getMDOType());

			if(lMDO == null) {
				// If the cache misses, a proxy is built from a located file, as in _getDiagram,
				// but it is not added to mDiagrams and its naming is not checked.
				if(key.getMDOType() == CommonMDOEnum.DIAGRAM) {
					MDOPath lPath = null;
					try { lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()); } catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if(lPath == null) {
						try { lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()); } catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}

					if(_mFilesystemService.fileExists(lPath)) {
						lMDO = new DiagramProxy(this, key.getMDOPackage(), key.getMDOName());
						((DiagramProxy)lMDO).setAbsolutePath(lPath);
					}
				}
				else if(key.getMDOType() == CommonMDOEnum.MAINTEMPLATEINSTANCE) {
					MDOPath lPath = null;
					try { lPath = _mMDOLocator.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()); } catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mMDOLocator + " threw exception: ");
					}
					if(lPath == null) {
						try { lPath = _mArchiveManager.getMDOPath(key.getMDOPackage(), key.getMDOName(), key.getMDOType()); } catch (Throwable t) {
							sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
						}
					}

					if(_mFilesystemService.fileExists(lPath)) {
						lMDO = new MainTemplateInstanceProxy(this, key.getMDOPackage(), key.getMDOName());
						((MainTemplateInstanceProxy)lMDO).setAbsolutePath(lPath);
					}
				}
			}

			// An MDO key resolves to the MDO itself; any other key is resolved by the object path
			// resolver from that MDO along the key's path, and a resolver exception turns into
			// null.
			if(key.refersToMDO()) {
				lResult = lMDO;
			}
			else {
				try {
					lResult = sObjectPathResolver.getObjectFromPathNoWarning(lMDO, key.getPath());
				} catch (Exception ex) {
					lResult = null;
				}
			}
		}

		// The object is returned only if _isValid holds; otherwise the caller gets null.
		if(lResult != null && lResult._isValid()) {
			return(lResult);
		}
		else {
			return(null);
		}
	}


	// methods for copy & paste

	public boolean _isPasteAllowed(HashSet classNames) {
		// True only when every class name is Diagram or MainTemplateInstance; an empty set gives
		// true.
		Iterator it = classNames.iterator();
		while(it.hasNext()) {
			String lClassName = (String)it.next();
			if(!lClassName.equals("Diagram") && !lClassName.equals("MainTemplateInstance")) {
				return(false);
			}
		}
		return(true);
	}

	/**
	 * Pastes each state whose exact class is DiagramState or MainTemplateInstanceState; states of
	 * subclasses or other classes stay in objectStates untouched.
	 */
	public ArrayList _clipboardPaste(HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		final String method = "_clipboardPaste()"; //$NON-NLS-1$
		DevelopmentObjectState lState;
		String lPackage;
		String lName;
		ArrayList lResult = new ArrayList();

		Iterator it = objectStates.values().iterator();
		while(it.hasNext()) {
			lState = (DevelopmentObjectState)it.next();
			// Same order as createDiagram, except that the proxy gets its state from
			// _injectStateFromClipboard instead of _createState.
			if(lState.getClass() == DiagramState.class) {
				lPackage = ((DiagramState)lState).getPackage();
				lName = lState.getName();
				// A duplicate throws CreateException and ends the loop; objects pasted earlier in
				// this call are already in mDiagrams and already removed from objectStates.
				if (hasDiagram(lPackage, lName)) {
					final String lMessage = "Diagram \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("Common", lPackage, lName,
					CommonMDOEnum.DIAGRAM); // may get MDOs marked deleted
				if(lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
	 			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName,
	 				CommonMDOEnum.DIAGRAM, sourcePathIdentifier);
	 			if (lAbsolutePath == null) {
					final String lMessage = "could not get a valid path for Diagram \"" + lPackage + "." + lName + "\" (path too long?)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
	 			}
				DiagramProxy lProxy = new DiagramProxy(this, lPackage, lName);
				mDiagrams.add(lProxy);
				lProxy.setAbsolutePath(lAbsolutePath);

				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);

				// Removing through the values iterator deletes the entry from the caller's
				// objectStates map, so after the call it holds only the states this root did not
				// consume.
				it.remove();

				if (isEventingEnabled()) {
					lProxy._notifyObjectCreated();
				}

				lResult.add(lProxy);
			}
			else if(lState.getClass() == MainTemplateInstanceState.class) {
				lPackage = ((MainTemplateInstanceState)lState).getPackage();
				lName = lState.getName();
				if (hasMainTemplateInstance(lPackage, lName)) {
					final String lMessage = "MainTemplateInstance \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("Common", lPackage, lName,
					CommonMDOEnum.MAINTEMPLATEINSTANCE); // may get MDOs marked deleted
				if(lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
	 			MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, lPackage, lName,
	 				CommonMDOEnum.MAINTEMPLATEINSTANCE, sourcePathIdentifier);
	 			if (lAbsolutePath == null) {
					final String lMessage = "could not get a valid path for MainTemplateInstance \"" + lPackage + "." + lName + "\" (path too long?)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
	 			}
				MainTemplateInstanceProxy lProxy = new MainTemplateInstanceProxy(this, lPackage, lName);
				mMainTemplateInstances.add(lProxy);
				lProxy.setAbsolutePath(lAbsolutePath);

				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);

				// Consumed entries leave objectStates here too, after their state has been
				// injected.
				it.remove();

				if (isEventingEnabled()) {
					lProxy._notifyObjectCreated();
				}

				lResult.add(lProxy);
			}
		}

		return(lResult);
	}


	@Override
	public void _childObjectRefactored(DevelopmentObjectProxy childObject) {
		// The exact proxy class chooses the aggregation; updateKey is called only for a child that
		// aggregation already contains, so lookups by package and name reach it under its current
		// key.
		if(childObject.getClass() == DiagramProxy.class) {
			if(mDiagrams.contains(childObject)) {
				mDiagrams.updateKey(childObject);
			}
		}
		else if(childObject.getClass() == MainTemplateInstanceProxy.class) {
			if(mMainTemplateInstances.contains(childObject)) {
				mMainTemplateInstances.updateKey(childObject);
			}
		}
	}

}
