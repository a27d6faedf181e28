package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.metamodel.webdynpro.enums.PublicPrivateEnum;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

class WindowProxy extends AbstractViewProxy implements Window, CoreMainDevelopmentObject
{

	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;
		static
		{
			String[][] lProperties =
			{
				{
					"hasCustomPadding",
					"Boolean", 
					"boolean",
					"false",
					"255",
					"false"
				},
				{
					"helpDescription",
					"TranslatableText", 
					"String",
					"",
					"255",
					"false"
				},
				{
					"helpLink",
					"String", 
					"String",
					"",
					"255",
					"false"
				},
				{
					"title",
					"TranslatableText", 
					"String",
					"",
					"255",
					"false"
				},
				{
					"visibility",
					"PublicPrivateEnum", 
					"com.sap.ide.metamodel.webdynpro.enums.PublicPrivateEnum",
					"public",
					"255",
					"false"
				}
			};
			String[][] lOverriddenDefaultValues =
			{
			};
			String[][] lOutgoingAggregations =
			{
				{
					"NavigationLinks",
					"NavigationLinks", 
					"single",
					"NavigationLinks",
					"false",
					"Window",
					"normal",
					"Window"
				},
				{
					"ViewsetHierarchyRootNodes",
					"ViewsetHierarchyRootNode", 
					"multiple",
					"ViewsetHierarchyNode",
					"false",
					"Window",
					"normal",
					"Window"
				}
			};
			String[][] lIncomingAggregations =
			{
				{
					"Component",
					"Windows"
				}
			};
			String[][] lAssociations =
			{
				{
					"InterfaceView",
					"InterfaceView", 
					"single",
					"InterfaceView",
					"false",
					"normal",
					"Window",
					"false"
				},
				{
					"DefaultViewsetHierarchyRootNode",
					"DefaultViewsetHierarchyRootNode", 
					"single",
					"ViewsetHierarchyNode",
					"false",
					"normal",
					"",
					"false"
				},
				{
					"ImplementedInterfaceViews",
					"ImplementedInterfaceView", 
					"multiple",
					"InterfaceView",
					"false",
					"normal",
					"",
					"false"
				}
			};
			String[][] lIncomingAssociations =
			{
				{
					"InterfaceView",
					"Window"
				}
			};
	
			String[] lSubClasses = new String[0];
	
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.Window",
										 		 "AbstractView",
										 		 lSubClasses,
										 		 false,
										 		 true,
										 		 lProperties,
										 		 lOverriddenDefaultValues,
										 		 lOutgoingAggregations,
										 		 lIncomingAggregations,
										 		 lAssociations,
										 		 lIncomingAssociations,
										 		 "wdwindow",
										 		 "");
		}
	} 

	/**
	 * Development Location instance for writing trace messages. 
	 * 	 */
	private static final Location sLocation = Location.getLocation(WindowProxy.class.getName());

	/**
	 * The NavigationLinks (Aggregation).
	 * 	 */
	private NavigationLinksProxy mNavigationLinks = null;

	private AggregationCollectionImpl mViewsetHierarchyRootNodes = null;

	/**
	 * The package this object belongs to. 
	 * 	 */
	protected String _mPackage;

	/**
	 * The package in lower case (lazily computed). 
	 * 	 */
	protected String _mPackageToLower;

	/**
	 * The MDO index key (lazily computed). 
	 * 	 */
	protected String _mMdoKey;

	/**
	 * The text pool. 
	 * 	 */
	protected TextPoolProxy _mTextPool = null;

	/**
	 * The absolute path. 
	 * 	 */
	protected MDOPath _mAbsolutePath = null;

	/**
	 * The source path identifier. 
	 * 	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * The last modification time-stamp. 
	 * 	 */
	private long _mLastModified = -1;

	/**
	 * The last synced time-stamp. 
	 * 	 */
	private long _mLastSynced = -1;

	/**
	 * The sub-object cache. 
	 * 	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * Returns the associated object which matches a specified relation.
	 * @param relation the requested relation 
	 * @return an instance of type DevelopmentObjectProxy
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null)
		{
			return lProxy;
		}
		if (relation.getName().equals("NavigationLinks"))
		{
			ReferenceManager.Reference lReference = getWindowState().getNavigationLinks();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return mNavigationLinks;
		}
		else if (relation.getName().equals("InterfaceView"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getInterfaceView();
			ReferenceManager.Reference lReference = getWindowState().getInterfaceView();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		else if (relation.getName().equals("DefaultViewsetHierarchyRootNode"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefaultViewsetHierarchyRootNode();
			ReferenceManager.Reference lReference = getWindowState().getDefaultViewsetHierarchyRootNode();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * Returns the associated objects which matches a specified relation.
	 * @param relation the requested relation 
	 * @return a MetamodelCollection with the associated objects
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("ViewsetHierarchyRootNodes"))
		{
			if (mViewsetHierarchyRootNodes != null)
			{
				try
				{
					lProxyCollection = (MetamodelCollection) mViewsetHierarchyRootNodes.clone();
				}
				catch (CloneNotSupportedException ex)
				{
				}
			}
		}
		else if (relation.getName().equals("ImplementedInterfaceViews"))
		{
			if (getWindowState().hasImplementedInterfaceView())
			{
				lProxyCollection = _getImplementedInterfaceViews();
				lStateCollection = getWindowState().getImplementedInterfaceViewsCollection();
			}
		} 
		if (lStateCollection != null && lProxyCollection != null)
		{			
			Iterator it = lStateCollection.iterator();
			while (it.hasNext())
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference instanceof ReferenceManager.UnresolvableReference) 
				{
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
					if (lProxyCollection instanceof MetamodelOrderedCollection)
					{
						((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
					}
					else
					{
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		return lProxyCollection;
	}

	/**
	 * Default constructor. <br>
	 * No initialization of object except initialization of Metamodel proxy. <br>
	 * Not usable on public API!
	 * 	 */
	protected WindowProxy()
	{
		super();
	}

	/**
	 * Constructor, bound to a filesystem representation.
	 * @param root The root Metamodel proxy for this object.
	 * @param windowPackage The package.
	 * @param windowName The unique name of the Window.
	 * @param parent The parent object.
	 * 	 */
	public WindowProxy(RootImpl root, String windowPackage, String windowName, DevelopmentObjectProxy parent)
	{
		// Initialize Metamodel proxy.
		_initialize(root);
		// Call internal method with initial data-state setup.
		_mName = windowName;
		_mParent = parent;
		_mPackage = windowPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.WINDOW;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(MetamodelVisitor visitor)
	 *
	 * @param visitor
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor) visitor).visitWindow(this);
		}
	}

	/**
	 * Creates the state for a new object .
	 *
	 * @return
	 * 	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new WindowState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((WindowState) _mState).setPackage(_mPackage);
		((WindowState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		((WindowState) _mState).setVersion(_getRootMDO().getVersion());
		((WindowState) _mState).setParent(_mParent._getReference());
		return _mState;
	}

	/**
	 * Returns all sub-objects of this object.
	 *
	 * @param includeMDOs true if MDOs shall be included.
	 * @return A Vector with all sub-objects.
	 * 	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (includeMDOs)
		{
			if (mNavigationLinks != null)
			{
				lResult.add(mNavigationLinks);
			}
		}
		if (mViewsetHierarchyRootNodes != null)
		{
			lResult.addAll(mViewsetHierarchyRootNodes);
		}
		return lResult;
	}

	/**
	 *
	 * @see com.sap.ide.metamodel.webdynpro.component.Window#getComponent()
	 *
	 * @return
	 */
	public Component getComponent()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Window"))
			{
				return (Component) _mParent;
			}
			return null;
		}
	}

	/**
	 * Returns the role of the child object for this object.
	 *
	 * @param child The child object.
	 * @return The role of the child object or an empty string if not aggregated right now.
	 * 	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
			return lRole;
		}
		if (mNavigationLinks == child)
		{
			return "NavigationLinks{1}";
		}
		else if (mViewsetHierarchyRootNodes != null && mViewsetHierarchyRootNodes.contains(child))
		{
			return "ViewsetHierarchyRootNode";
		}
		return "";
	}

	/**
	 * Injects a new state to an existing object. Used for refresh. The object destroys it's old
	 * sub-objects which are not contained in the new state. The newly contained sub-objets in the
	 * new state will be created.
	 *
	 * @param parentPath The parent path (used only for MDO overriding).
	 * @param state The new state.
	 *
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The children cache is cleared before the new state is applied, so that the cachePut
		// calls below rebuild it only with the sub-objects that the new state contains.
		cacheInvalidate();
		// The state must be assigned before super._injectState and before any getWindowState()
		// call below, because all of those read the new state through _mState.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;	
		if(mNavigationLinks != null)
		{
			Object lObject = getWindowState().getNavigationLinks();
			// The existing NavigationLinks proxy is kept only when the new state still refers to
			// the same object; the state is pushed down only when the reference is itself a
			// DevelopmentObjectState.
			if(lObject != null && ((ReferenceManager.Reference)lObject).equals(mNavigationLinks._getReference()))
			{ 
				if(lObject instanceof DevelopmentObjectState)
				{
					
				 		// Child paths are relative to the MDO: a null parentPath (top-level load)
				 		// gives "NavigationLinks", otherwise "parent/NavigationLinks".
				 		String childPath = (parentPath != null) ? parentPath + "/NavigationLinks" : "NavigationLinks";
				 		
				 		_getMDO().cachePut(childPath, mNavigationLinks);
						mNavigationLinks._injectState(childPath, (DevelopmentObjectState)lObject);
				}	
			}
			else
			{
				// A HOLLOW proxy was never loaded, so there is nothing to delete; any loaded proxy
				// that the new state no longer references is deleted internally.
				if (mNavigationLinks._getDataState() != DataState.HOLLOW)
				{
					mNavigationLinks._deleteInternal();
				}
				if(lObject != null)
				{
					ReferenceManager.Reference lReference = 
							  (ReferenceManager.Reference)lObject;
					// An already cached instance is reused so that two proxies never exist for the
					// same MDO; a cached but invalid one has its state dropped so that the
					// existence check starts from HOLLOW.
					NavigationLinksProxy lNavigationLinks =					
						(NavigationLinksProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																			  lReference.getMDOPackage(),
																			  lReference.getMDOName(),
																			  lReference.getMDOType());
					if (lNavigationLinks == null)
					{
						lNavigationLinks = new NavigationLinksProxy(_mRoot,
																  lReference.getMDOPackage(),	
																  lReference.getMDOName(),
																  this);
					}
					else if (!lNavigationLinks._isValid())
					{
						lNavigationLinks._dropState();
					}
					// _checkExistence marks a HOLLOW proxy INVALID when its file is missing, so
					// the _isValid test below decides whether the reference can be resolved.
					lNavigationLinks._checkExistence();
		
					if (lNavigationLinks._isValid())
					{
						mNavigationLinks = lNavigationLinks;
					}
					else
					{
						if (sLocation.beInfo())
						{
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"Window.NavigationLinks\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						mNavigationLinks = null;
						ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
																															  lReference.getMDOName(),
																															  lReference.getMDOType(),
																															  null);
						// An unresolvable reference is stored in place of the dangling one, so
						// getRelationVariable later reports it as an UnresolvableObjectProxy
						// instead of null.
						getWindowState().setNavigationLinks(unresolvableRef);
					}
				}
				else 
				{
					mNavigationLinks = null;
				}
			}
		}   
		else if(getWindowState().getNavigationLinks()!= null)
		{
			Object lObject = getWindowState().getNavigationLinks();
			
				ReferenceManager.Reference lReference = 
					  (ReferenceManager.Reference)lObject;
			NavigationLinksProxy lNavigationLinks =					
				(NavigationLinksProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",
																	  lReference.getMDOPackage(),
																	  lReference.getMDOName(),
																	  lReference.getMDOType());
			if (lNavigationLinks == null)
			{
				lNavigationLinks = new NavigationLinksProxy(_mRoot,
														  lReference.getMDOPackage(),	
														  lReference.getMDOName(),
														  this);
			}
			else if (!lNavigationLinks._isValid())
			{
				lNavigationLinks._dropState();
			}
			lNavigationLinks._checkExistence();

			if (lNavigationLinks._isValid())
			{
				mNavigationLinks = lNavigationLinks;
			}
			else
			{
				if (sLocation.beInfo())
				{
					sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"Window.NavigationLinks\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
				}
				mNavigationLinks = null;
				ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
																													  lReference.getMDOName(),
																													  lReference.getMDOType(),
																													  null);
				getWindowState().setNavigationLinks(unresolvableRef);
			}
		}
		// The old root nodes are snapshotted; every node that the new state still contains is
		// removed from the snapshot, and whatever remains afterwards is deleted.
		AggregationCollectionImpl lPreviousViewsetHierarchyRootNodes = null;
		if (mViewsetHierarchyRootNodes != null)
		{
			try
			{
				lPreviousViewsetHierarchyRootNodes = (AggregationCollectionImpl) mViewsetHierarchyRootNodes.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		if (getWindowState().hasViewsetHierarchyRootNode())
		{
			try
			{
				// The state collection is cloned so that the iteration is not affected if child
				// injection changes the underlying collection.
				stateCollection = (MetamodelCollection) getWindowState().getViewsetHierarchyRootNodesCollection().clone();
			} catch (CloneNotSupportedException ex){}
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				Object lObject = it.next();
				// Exact class comparison is used rather than instanceof, so subclasses of these
				// states are neither injected nor turned into proxies here.
				if (lObject.getClass() == ViewUsageState.class)
				{
					ViewUsageState lState = (ViewUsageState)lObject;
					ViewsetHierarchyNodeProxy lProxy = null;
					if (mViewsetHierarchyRootNodes != null)
					{
						// The lookup uses the lower-cased name, so existing proxies are matched
						// case-insensitively against the new state.
						lProxy = (ViewsetHierarchyNodeProxy) mViewsetHierarchyRootNodes.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ViewUsageProxy(_mRoot, lState.getName(), this);
						getViewsetHierarchyRootNodesCollection().add(lProxy);
					}
					else
					{
						// When lProxy was found, mViewsetHierarchyRootNodes was non-null, so the
						// snapshot exists and is not null here (unless the clone failed).
						lPreviousViewsetHierarchyRootNodes.remove(lProxy);
					}
					String childPath = (parentPath != null) ? parentPath + "/ViewsetHierarchyRootNode:" + lState.getName() : "ViewsetHierarchyRootNode:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
				else if (lObject.getClass() == ViewsetState.class)
				{
					ViewsetState lState = (ViewsetState)lObject;
					ViewsetHierarchyNodeProxy lProxy = null;
					if (mViewsetHierarchyRootNodes != null)
					{
						lProxy = (ViewsetHierarchyNodeProxy) mViewsetHierarchyRootNodes.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ViewsetProxy(_mRoot, lState.getName(), this);
						getViewsetHierarchyRootNodesCollection().add(lProxy);
					}
					else
					{
						lPreviousViewsetHierarchyRootNodes.remove(lProxy);
					}
					String childPath = (parentPath != null) ? parentPath + "/ViewsetHierarchyRootNode:" + lState.getName() : "ViewsetHierarchyRootNode:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
		}
		else
		{
			// With no root nodes in the new state the collection is dropped; the snapshot still
			// holds the old nodes, and they are deleted below.
			mViewsetHierarchyRootNodes = null;
		}
		if (lPreviousViewsetHierarchyRootNodes != null)
		{
			Iterator it = lPreviousViewsetHierarchyRootNodes.iterator();
			while (it.hasNext())
			{
				ViewsetHierarchyNodeProxy proxy = (ViewsetHierarchyNodeProxy) it.next();
				// Only loaded nodes are deleted; HOLLOW ones hold no state to clean up.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}
		}
		
		// A window loaded without a known parent resolves it from the parent reference in its
		// state, creating a ComponentProxy when none is cached yet.
		if(_mParent == null)
		{
			ReferenceManager.Reference lReference = getWindowState().getParent();
			DevelopmentObjectProxy lParentMDO = null;
			lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro",
																		  lReference.getMDOPackage(),
																		  lReference.getMDOName(),
																		  lReference.getMDOType());
			if(lParentMDO == null)
			{
				lParentMDO = new ComponentProxy(_mRoot,
											       lReference.getMDOPackage(),
											       lReference.getMDOName());
			}
			((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
			if (lParentMDO._isValid()) 
			{
				// The parent reference may point below the component's MDO, so the exact parent
				// object is resolved by its path inside that MDO.
				_mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
			}	
			else
			{
				_mParent = null;
			}
		}
		// SYNCED is set last, after all children are injected, so that the intermediate changes
		// made above are not reported as modifications.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Injects a new state to an existing object. Used for paste from clipboard. The object creates
	 * it's own sub-objects as required in the new data.
	 *
	 * @param state The new state.
	 * @param objectStates Map with key (as string in reference format) and DevelopmentObjectState pairs.
	 * @param languageStates Map with state and LanguageState pairs.
	 * @param sourcePathIdentifier the metamodel instance name, where the MDO orginiates
	 * if used the MDO will have this name, as initial part of the absolute path.
	 * May be null to use the default root directory.
	 * @throws CreateException
	 * 	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
								throws CreateException
	{
		// The state is assigned before the text pool and super calls, because both read this
		// object's state.
		_mState = state;
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		
		// The language state is taken out of the map once it is used, so that the same texts are
		// not attached to another object during the same paste.
		if (lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
				
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;

		if(getWindowState().getNavigationLinks() != null)
		{
			Object lObject = getWindowState().getNavigationLinks();
			ReferenceManager.Reference lReference = 
				  (ReferenceManager.Reference)lObject;
			
			// Unresolvable references are not recreated as proxies; the reference stays in the
			// state as it is.
			if (!(lReference instanceof ReferenceManager.UnresolvableReference))
			{						
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),
																				lReference.getMDOPackage(),
																				lReference.getMDOName(),
																				WebDynproMDOEnum.NAVIGATIONLINKS,
																				sourcePathIdentifier);
				// A null path means no valid location could be computed, for example because the
				// path is too long; the paste is aborted with CreateException.
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for NavigationLinks \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				mNavigationLinks = new NavigationLinksProxy(_mRoot,
														  lReference.getMDOPackage(),
														  lReference.getMDOName(), 
														  this);
				mNavigationLinks.setAbsolutePath(lAbsolutePath);											  
				mNavigationLinks._injectStateFromClipboard((DevelopmentObjectState) objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
			}
		}  
		if (getWindowState().hasViewsetHierarchyRootNode())
		{
			Iterator it = getWindowState().getViewsetHierarchyRootNodesCollection().iterator();
			while (it.hasNext())
			{
				Object lObject = it.next();
				if (lObject.getClass() == ViewUsageState.class)
				{
					ViewUsageState lState = (ViewUsageState)lObject;
					ViewsetHierarchyNodeProxy lProxy = new ViewUsageProxy(_mRoot, lState.getName(), this);
					getViewsetHierarchyRootNodesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				else
				if (lObject.getClass() == ViewsetState.class)
				{
					ViewsetState lState = (ViewsetState)lObject;
					ViewsetHierarchyNodeProxy lProxy = new ViewsetProxy(_mRoot, lState.getName(), this);
					getViewsetHierarchyRootNodesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		// Pasted objects are NEW until they are committed, even though their state came complete
		// from the clipboard.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes the given clipboard states as sub-objects of this object.
	 *
	 * @return The created sub-objects.
	 * 	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
							throws CreateException
	{
 
 		// Any failure to make this object modifiable is wrapped, so callers only have to handle
 		// CreateException.
 		try
		{
			_prepareForModify();
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		} 
		
		ArrayList lResult = new ArrayList(); 
		
		if (aggregation != null)
		{
			// An aggregation that is not defined on Window is handed entirely to the superclass.
			ArrayList lAggregations = _getMetaClass()._getAggregations();    
			if(!lAggregations.contains(aggregation))
			{		
				 return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}  
		}
		boolean lModified = false;								
	    // Each state handled here is removed from objectStatesOrdered, so that only the unhandled
	    // states are passed to the superclass at the end.
	    Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();  
			if (lState.getClass() == NavigationLinksState.class)
			{
				String lPackage = ((NavigationLinksState) lState).getPackage();
				String lName = lState.getName();
				
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																										   lPackage,
																										   lName,
																										   WebDynproMDOEnum.NAVIGATIONLINKS);
				// The existence test ignores case; a same-named object in the cache that was
				// merely DELETED is replaced instead of causing a failure.
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.NAVIGATIONLINKS))
				{
					String lMessage = "NavigationLinks \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				else if(lObject != null && lObject._getDataState() == DataState.DELETED)
				{
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				} 
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),
																				lPackage,
																				lName,
																				WebDynproMDOEnum.NAVIGATIONLINKS,
																				sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for NavigationLinks \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				NavigationLinksProxy lProxy = new NavigationLinksProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mNavigationLinks = lProxy;
				
				// The window's state reference is set before the child's state is injected; if
				// injection fails, the child is deleted and the exception is rethrown.
				getWindowState().setNavigationLinks(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} 
				catch (CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				} 
				// The pasted NavigationLinks takes over the version of the MDO that contains this
				// window.
				MDOVersionService.setMDOVersion(lProxy, _getMDO().getVersion(), true);  
				
				it.remove();	
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("NavigationLinks", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			
			else if (lState.getClass() == ViewUsageState.class)
			{
				// Root node names must be unique regardless of case, so pasting a name that
				// differs only in case is rejected.
				if (hasViewsetHierarchyRootNode(lState.getName()))
				{
					String lMessage = "ViewUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewUsageProxy lProxy = new ViewUsageProxy(_mRoot, lState.getName(), this);
				getViewsetHierarchyRootNodesCollection().add(lProxy);
				// Both the proxy collection and the state collection must be kept in step; every
				// add or remove in this class changes both.
				getWindowState().getViewsetHierarchyRootNodesCollection().add((ViewUsageState)lState);
				try
				{ 
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} 
				catch (CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				} 
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ViewsetHierarchyRootNodes", lProxy);
					lProxy._notifyObjectCreated();
				}  
				lModified = true;
				lResult.add(lProxy);
			}
			
			else if (lState.getClass() == ViewsetState.class)
			{
				if (hasViewsetHierarchyRootNode(lState.getName()))
				{
					String lMessage = "Viewset \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewsetProxy lProxy = new ViewsetProxy(_mRoot, lState.getName(), this);
				getViewsetHierarchyRootNodesCollection().add(lProxy);
				getWindowState().getViewsetHierarchyRootNodesCollection().add((ViewsetState)lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				} 
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ViewsetHierarchyRootNodes", lProxy);
					lProxy._notifyObjectCreated();
				}  
				lModified = true;
				lResult.add(lProxy);
			} 
		}
		if (lModified)
		{ 
			_setDataState(DataState.MODIFIED);
		}
		// Only the states that were not consumed above are passed on, so the superclass never sees
		// a state twice.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Is called by an object itself (through _setKey) after it has been refactored.
	 * The parent object then decides, if the refactoring needs to be informed to his own parent too.
	 *
	 * @param oldAggregationKey the old aggregation key.
	 * @param childObject The object that had been refactored.
	 * 	 */
	public void _childObjectRefactored(String oldAggregationKey, 
									   DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);

		// A refactored NavigationLinks has a new name or package, so the stored reference is
		// replaced with its current one.
		if(mNavigationLinks == childObject)
		{
			_prepareForModify();
			getWindowState().setNavigationLinks(childObject._getReference());
			_setDataState(DataState.MODIFIED);
			return;
		}
		
		else if (mViewsetHierarchyRootNodes != null && mViewsetHierarchyRootNodes.contains(childObject))
		{
			_prepareForModify();
			// The collections are keyed by name, so a renamed root node has to be re-keyed in both
			// the proxy and the state collection.
			mViewsetHierarchyRootNodes.updateKey(childObject);
			getWindowState().getViewsetHierarchyRootNodesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		
	}

	/**
	 * Remove a sub-object.
	 *
	 * @param object The sub-object.
	 * @param roleName The role name of the sub-object.
	 * 	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._removeChildObject(object, roleName);
		// The role strings must match those returned by _getAggregatedViaRole:
		// "NavigationLinks{1}" and "ViewsetHierarchyRootNode".
		if(roleName.equals("NavigationLinks{1}"))
		{
			mNavigationLinks = null;
			getWindowState().setNavigationLinks(null);
		}
		
		else if (roleName.equals("ViewsetHierarchyRootNode"))
		{    
			if (mViewsetHierarchyRootNodes != null)
			{
				mViewsetHierarchyRootNodes.remove(object);   
				// An empty collection is set back to null; getters treat null as "no nodes", and
				// getViewsetHierarchyRootNodesCollection recreates it lazily.
				if (mViewsetHierarchyRootNodes.isEmpty())
				{
					mViewsetHierarchyRootNodes = null;
				}
			}
			getWindowState().getViewsetHierarchyRootNodesCollection().remove((ViewsetHierarchyNodeState)object._getState());
			if (getWindowState().getViewsetHierarchyRootNodesCollection().isEmpty())
			{
				getWindowState().freeViewsetHierarchyRootNodesCollection();
			}
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Add a sub-object.
	 *
	 * @param object The sub-object.
	 * @param roleName The role name of the sub-object.
	 * 	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._addChildObject(object, roleName);
		if (roleName.equals("NavigationLinks{1}"))
		{
			mNavigationLinks = (NavigationLinksProxy)object;
			getWindowState().setNavigationLinks(mNavigationLinks._getReference());
		}
		
		else if (roleName.equals("ViewsetHierarchyRootNode"))
		{		      
			getViewsetHierarchyRootNodesCollection().add(object);
			getWindowState().getViewsetHierarchyRootNodesCollection().add((ViewsetHierarchyNodeState)object._getState());
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Set the version of this MDO.
	 *
	 * @param version the version as it is saved in persistent medium.
	 * 	 */
	public void setVersion(int version)
	{
		_prepareForModify();
		int oldVersion = getWindowState().getVersion();

		if (oldVersion == version)
		{
			return;
		}

		getWindowState().setVersion(version);
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled())
		{
			_notifyPropertyChanged("version", String.valueOf(oldVersion),  String.valueOf(version));
		}
	}

	/**
	 * Returns the version of this MDO.
	 *
	 * @return the version as it is saved in persistent medium.
	 * 	 */
	public int getVersion()
	{
		_prepareForRead();
		return getWindowState().getVersion();
	}

	/**
	 * Gets the Metamodel Release that is used to save this object.
	 *
	 * @return The Metamodel Release onto which the object is based.
	 * 	 */
	public String _getMetamodelRelease()
	{
		return getWindowState()._getMetamodelRelease();
	}

	/**
	 * Gets the Metamodel version from the metamodel, the object is saved with.
	 *
	 * @return The Metamodel version onto which the object is based.
	 * 	 */
	public String _getMetamodelVersion()
	{
		return getWindowState()._getMetamodelVersion();
	}

	/**
	 * Gets the Metamodel Timestamp that is used to save this object.
	 *
	 * @return The Metamodel Timestamp onto which the object is based.
	 * 	 */
	 public String _getMetamodelTimestamp()
	{
		return getWindowState()._getMetamodelTimestamp();
	}

	/**
	 * get the absolute path for this MDO.
	 * 
	 * @return MDOPath the absolute path for this MDO.
	 * 	 */
	 public MDOPath _getAbsolutePath()
	{
		return _mAbsolutePath;
	}

	/**
	 * set the absolute path for this MDO.
	 * 
	 * @param the absolute path for this MDO.
	 * 	 */
	public void setAbsolutePath(MDOPath path)
	{
		_mAbsolutePath = path;
	}

	/**
	 * Get the source path identifier of this MDO.
	 * 
	 * @return the source path identifier.
	 * 	 */
	public SourcePathIdentifier getSourcePathIdentifier()
	{
		return _mSourcePathIdentifier;
	}

	/**
	 * Set the source path identifier of this MDO.
	 * 
	 * @param sourcePathIdentifier the source path identifier.
	 * 	 */
	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
	{
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * Marks a not yet loaded MDO as invalid if its file does not exist.
	 * 	 */
	public void _checkExistence()
	{
		// Only unloaded objects are checked against the file system; loaded or new objects keep
		// their state even when no file exists.
		if( _getDataState() == DataState.HOLLOW ) 
		{
			if (!_mFilesystemService.fileExists(getAbsolutePath()))
			{
				_setDataState(DataState.INVALID);
			}
		}
	}

	/**
	 * Get the package this object belongs to.
	 * @return The package name.
	 */
	public String getPackage()
	{
		return _mPackage;
	}

	/**
	 * Returns the MDO package in lower case.
	 * @return The package name in lower case.
 	 * 	 */
	public String getPackageToLower()
	{
		if(_mPackageToLower == null)
		{
			// Locale.ENGLISH keeps lower-casing independent of the default locale, so keys such as
			// "I" do not become a dotless i.
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	/**
	 * Returns the MDO-globally unique key for indexing this MDO.
	 * @return String with the MDO index key.
	 */
	public String getMdoKey()
	{
		if(_mMdoKey == null)
		{
			// Example: package "Com.Acme" and name "MainWin" give the key "com.acme.mainwin".
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey; 
	}

	/**
	 * Set the package this object belongs to.
	 * @param newPackage The package name.
	 */
	public void setPackage(String newPackage)
	{
		// The cached lower-case package and MDO key are reset here so that they are recomputed
		// from the new package.
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getWindowState().setPackage(newPackage);
	}

	/**
	 * Returns the complete name of this MDO.
	 * @return String with qualified name.
	 */
	public String getQualifiedName() 
	{
		// A null or empty package yields the bare name, without a leading dot.
		if (_mPackage != null && _mPackage.length() > 0)
		{
			return _mPackage + "." + _mName;
		}
		return _mName;
	}

	/**
	 * Reload the MDO from the persistent version.
	 * @throws LoadException Loading could not be performed
	 */
	public void _reload() throws LoadException
	{
		synchronized(_mMetamodel)
		{
			// Reloading is skipped for HOLLOW objects, which load lazily on first access anyway,
			// for NEW objects, which have no persistent file yet, and for CANCELLED objects; every
			// other state is overwritten from disk, discarding unsaved changes.
			if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED)
			{
				_load();
			}
		}
	}

	/**
	 * Loads the MDO from the filesystem and injects its state.
	 *
	 */
	 public void _load()
	 	throws LoadException
	{
		// The state is injected before the timestamp is read, so the recorded modification time
		// belongs to the file that was actually loaded.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	/**
	 * Save the MDO to the persistent artifact.
	 * @throws SaveException saving could not be performed.
	 */
	public void _save()
			   	throws SaveException
	{
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		// After the file is written, this object and all its sub-objects are marked SYNCED.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}

	/**
	 * Undo refactoring of a leaf MDO.
	 * @param historyEntry The history of the object for unrefactoring.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		String lOldReferenceString     = ((ReferenceManager.Reference) _getKey()).toReferenceString();
		String lOldAggregationKey      = AggregationCollectionImpl.getKey(this);
		String lRoleName               = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
		// When the history records another parent, the object is detached now and attached to that
		// parent at the end, under the same role.
		if (lPreviousParent != _mParent)
		{
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}

		// Keys of this object and its children are cleared before the name and package change, so
		// they are rebuilt from the restored values.
		for (MetamodelIterator it = iterator(false, false, true); it.hasNext();)
		{
			((DevelopmentObjectProxy) it.next())._clearKey();
		}	
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey       = AggregationCollectionImpl.getKey(this);
	
		// With the same parent and a changed aggregation key, the parent (or the root, for
		// top-level objects) must re-key this object.
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
		{
			// Same parent: only the aggregation key has to be updated.
			if (_mParent == null)
			{	
				((RootImpl) getRoot())._childObjectRefactored(this);
			}
			else
			{
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		if (lPreviousParent != _mParent)
		{
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	/**
	 * Export the MDO to the filesystem.
	 * @param targetPath The name of the target path.
	 * @throws SaveException exporting could not be performed.
	 */
	public void exportToFilesystem(String targetPath)
			   	throws SaveException  
	{
		_mFilesystemService.exportMDOToFilesystem(this, targetPath);
	}

	/**
	 * Export the MDO via a Writer.
	 * @param writer The target writer.
	 * @throws SaveException exporting could not be performed.
	 */
	public void exportToWriter(OutputStreamWriter writer)
			   	throws SaveException  
	{
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * Commits all changes of this object.
	 * @return Returns a CommitResult object that has information about the commit 
	 * operation, like number of changed files.
	 * @throws SaveException 
	 * @throws DeleteException 
	 */
	public CommitResult commitChanges()
 		throws SaveException, 
		DeleteException
	{
		// In secure mode the ticket-less overload is refused; callers must use
		// commitChanges(MetamodelTicket).
		if (_mMetamodel.isSecureModeEnabled())
 		{
 			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
 			throw new SecurityException(exceptionMessage(message));
 		}
 		return commitChanges(null);
	}

	/**
	 * Commits all changes of this object. 
	 * Only callable if a ticket is given or the Metamodel secure mode is disabled. 
	 * @param ticket The Metamodel ticket or null if the secure mode is disabled.
	 * If the ticket is wrong or null an error message will be generated.
	 * @return Returns a CommitResult object that has information about the commit 
	 * operation, like number of changed files.
	 * @throws SaveException 
	 * @throws DeleteException 
	 */
	public CommitResult commitChanges(MetamodelTicket ticket)
 		throws SaveException, 
		DeleteException
	{
		// A null ticket is passed from the ticket-less overload; validity is decided entirely by
		// isTicketValid.
		if (!_mMetamodel.isTicketValid(ticket))
 			{
				String message = "invalid ticket for this operation";
				if (sLocation.beError())
				{
					sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
				}
 				throw new SecurityException(exceptionMessage(message));
 			}
 		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Returns reloads the MDO from the persistent version.
	 * @throws LoadException 
	 */
	public RollbackResult rollbackChanges()
 		throws LoadException
	{
		if (_mMetamodel.isSecureModeEnabled())
 		{
 			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
 			throw new SecurityException(exceptionMessage(message));
 		}
 		return rollbackChanges(null);
	}

	/**
	 * Returns reloads the MDO from the persistent version. 
	 * Only callable if a ticket is given or the Metamodel secure mode is disabled. 
	 * @param ticket The Metamodel ticket or null if the secure mode is disabled.
	 * If the ticket is wrong or null an error message will be generated.
	 * @throws LoadException 
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket)
 		throws LoadException
	{
		if (!_mMetamodel.isTicketValid(ticket))
 			{
				String message = "invalid ticket for this operation";
				if (sLocation.beError())
				{
					sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
				}
 				throw new SecurityException(exceptionMessage(message));
 			}
 		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}


	/**
	 * @see DevelopmentObject#getTextPool()
	 */
	public TextPool getTextPool()
	{
		synchronized(_mMetamodel)
		{
			if (_getDataState() == DataState.HOLLOW)
			{
				_prepareForRead();
			}
			if (_mTextPool == null)
			{
				// The final flag is false only for NEW objects, whose texts have nothing persisted
				// yet.
				_mTextPool = new TextPoolProxy(this, getWindowState().getMasterLanguage(), (_getDataState() != DataState.NEW));
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	/**
	 * @see DevelopmentObject#getMasterLanguage()
	 */
	public String getMasterLanguage() 
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getWindowState().getMasterLanguage();
		}
	}

	/**
	 * @see DevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer)
 	{
		// 65535 (0xFFFF) is the event mask used when the caller gives none; its meaning per bit is
		// defined by the notification service.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	/**
	 * @see DevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver, int)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
	{
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	/**
	 * @see DevelopmentObject#detachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver observer)
	{
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	/**
	 * @see DevelopmentObject#detachAllChildrenObservers()
	 */
	public void detachAllChildrenObservers()
	{
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	/**
	 * @see DevelopmentObject#getLastModified()
	 */
	public long getLastModified()
	{
		return _mLastModified;
	}

	/**
	 * @see DevelopmentObject#setLastModified(long)
	 */
	public void setLastModified(long lastModified)
	{
		_mLastModified = lastModified;
	}

	/**
	 * @see DevelopmentObject#getLastSynced()
	 */
	public long getLastSynced()
	{
		return _mLastSynced;
	}

	/**
	 * @see DevelopmentObject#setLastSynced(long)
	 */
	public void setLastSynced(long lastSynced)
	{
		_mLastSynced = lastSynced;
	}

   /**
     * @see CoreMainDevelopmentObject#needsCommit()
     */
	public boolean needsCommit()
	{
		DataState state = _getDataState();
		// Changed texts alone also require a commit, even when the object itself is SYNCED.
		return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED)
		|| (_mTextPool != null && _mTextPool.isModified());
	}

	/**
	 * @see CoreMainDevelopmentObject#cacheGet(String)
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath)
	{
		return _mChildrenCache.get(objectPath);
	}
	
	/**
	 * @see CoreMainDevelopmentObject#cachePut(String, DevelopmentObjectProxy)
	 */
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
	{
		_mChildrenCache.put(objectPath, developmentObject);
	}

	/**
	 * @see CoreMainDevelopmentObject#cacheInvalidate()
	 */
	public void cacheInvalidate()
	{
		_mChildrenCache.clear();
	}

	/**
	 * Get the absolute Path for this MDO.
	 * @return String containing the absolute path.
	 */
	 public String getAbsolutePath()
	 {
		 String method = "getAbsolutePath()";

		 synchronized (_mMetamodel)
		 {
			 // The path is resolved once: first through the MDO locator, then through the archive
			 // manager, and the result is cached; exceptions are logged rather than thrown, so
			 // null is returned when both fail.
			 if (_mAbsolutePath == null)
			 {
				 try
				 {
					 _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.WINDOW);
				 }
				 catch (Throwable t)
				 {
					 sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				 }
				 if (_mAbsolutePath == null)
				 {
					 try
					 {
						 _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.WINDOW);
					 }
					 catch (Throwable t)
					 {
						 sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "ArchiveManager threw exception: ");
					 }
				 }
			 }
		 
			 return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
		 }
	 }

	/**
	 * Returns the MDO type of this object.
	 *
	 *
	 */
	public MDOEnum _getType()
	{
		return WebDynproMDOEnum.WINDOW;
	}
	/**
	 * Set property 'hasCustomPadding'.
	 */
	public void setHasCustomPadding(boolean value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf(getWindowState().getHasCustomPadding());
			// Values are compared as strings, so setting the current value returns before the
			// state is marked MODIFIED or an event is sent.
			if (lOldValue.equals(String.valueOf(value)))
			{
				return;
			}

			getWindowState().setHasCustomPadding(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("hasCustomPadding", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Get property 'hasCustomPadding'.
	 */
	public boolean getHasCustomPadding()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getWindowState().getHasCustomPadding();
		}
	}
	/**
	 * Reads the default-text of the property 'helpDescription'.
	 */
	public String getHelpDescription()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// Texts are kept in the MDO's text pool under the object path plus "@helpDescription";
			// a missing entry is read as the empty string.
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lTextData =  lTextPool.getTextData(lKey);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			return "";
		}
	}

	/**
	 * Reads the string of the property 'helpDescription'.
	 */
	public String getHelpDescription(String language)
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lTextData =  lTextPool.getTextData(lKey, language);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			return "";
		}
	}

	/**
	 * Set property 'helpDescription'.
	 */
	public void setHelpDescription(String text)
	{
		synchronized (_mMetamodel)
		{
			// The defaults of 255 and "menuitem" apply only to a new text; an existing entry keeps
			// its own maximum length and type.
			String lMaxLength = "255";
			String lTextType = "menuitem";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lOldData =  lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("helpDescription", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}

	/**
	 * Returns the 'definitive' {@link TranslatableText} instance of the property 'helpDescription'.
	 */
	public TranslatableText getHelpDescriptionAsTranslatableText()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@helpDescription");
		}
	}

	/**
	 * Set property 'helpLink'.
	 */
	public void setHelpLink(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = getWindowState().getHelpLink();
			// Null-safe equality check: null to null and equal strings both return without change;
			// null to a value and the reverse count as changes.
			if (lOldValue == null && value == null)
			{
				return;
			}
			else if (lOldValue != null && value != null)
			{
				if (lOldValue.equals(value))
				{
					return;
				}
			}

			getWindowState().setHelpLink(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("helpLink", lOldValue, value);
			}
		}
	}

	/**
	 * Get property 'helpLink'.
	 */
	public String getHelpLink()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getWindowState().getHelpLink();
		}
	}
	/**
	 * Reads the default-text of the property 'title'.
	 */
	public String getTitle()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@title";
			TextData lTextData =  lTextPool.getTextData(lKey);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			return "";
		}
	}

	/**
	 * Reads the string of the property 'title'.
	 */
	public String getTitle(String language)
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@title";
			TextData lTextData =  lTextPool.getTextData(lKey, language);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			return "";
		}
	}

	/**
	 * Set property 'title'.
	 */
	public void setTitle(String text)
	{
		synchronized (_mMetamodel)
		{
			String lMaxLength = "255";
			String lTextType = "caption";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@title";
			TextData lOldData =  lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("title", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}

	/**
	 * Returns the 'definitive' {@link TranslatableText} instance of the property 'title'.
	 */
	public TranslatableText getTitleAsTranslatableText()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@title");
		}
	}

	/**
	 * Set property 'visibility'.
	 */
	public void setVisibility(PublicPrivateEnum value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf(getWindowState().getVisibility());
			// The old value is taken through String.valueOf, so a null stored visibility compares
			// as the text "null".
			if (lOldValue.equals(value.toString()))
			{
				return;
			}

			getWindowState().setVisibility(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("visibility", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Get property 'visibility'.
	 */
	public PublicPrivateEnum getVisibility()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return PublicPrivateEnum.valueOf(getWindowState().getVisibility());
		}
	}
	/**
	 * Create a new NavigationLinks aggregated object.
	 *
	 * @param navigationLinksPackage The package of the aggregated NavigationLinks object.
	 * @param navigationLinksName The name of the aggregated NavigationLinks object.
	 *
	 * @throws CreateException In case the aggregated NavigationLinks object could not be created.
	 * 	 */
	 public NavigationLinks createNavigationLinks(String navigationLinksPackage, String navigationLinksName)
			   		throws CreateException
	{
		return createNavigationLinks(navigationLinksPackage, navigationLinksName, (SourcePathIdentifier)null);
	}

	 /**
	 * Create a new NavigationLinks aggregated object.
	 *
	 * @param navigationLinksPackage The package of the aggregated NavigationLinks object.
	 * @param navigationLinksName The name of the aggregated NavigationLinks object.
	 * @param sourcePathIdentifier the metamodel instance name, where the MDO orginiates
	 * if used the MDO will have this name, as initial part of the absolute path.
	 * May be null to use the default root directory.
	 * @throws CreateException In case the aggregated NavigationLinks object could not be created.
	 * 	 */
	  public NavigationLinks createNavigationLinks(String navigationLinksPackage, String navigationLinksName, SourcePathIdentifier sourcePathIdentifier)
   		throws CreateException
	{
		String method = "createNavigationLinks()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				// Check incoming package or name.
				try
				{
					sNamingService.checkMainDevelopmentObjectName(navigationLinksName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "NavigationLinks name \"" + navigationLinksName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				
				try
				{
					sNamingService.checkMainDevelopmentObjectPackage(navigationLinksPackage);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "NavigationLinks package \"" + navigationLinksPackage + "\" is not a valid MDO package";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				
				
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																										   navigationLinksPackage,
																										   navigationLinksName,
																										   WebDynproMDOEnum.NAVIGATIONLINKS);
				// The existence check runs on the whole metamodel, not just this window, because
				// NavigationLinks is a main development object.
				if (_mMetamodel.objectExists(navigationLinksPackage, navigationLinksName, WebDynproMDOEnum.NAVIGATIONLINKS))
				{
					String lMessage = "NavigationLinks \"" + navigationLinksPackage + "." + navigationLinksName + "\" already exists";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else if(lObject != null && lObject._getDataState() == DataState.DELETED)
				{
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				} 
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),
	                                                                            navigationLinksPackage,
	                                                                            navigationLinksName,
	                                                                            WebDynproMDOEnum.NAVIGATIONLINKS,
	                                                                            sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for NavigationLinks \"" + navigationLinksPackage + "." + navigationLinksName + "\" (path too long?)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				
				mNavigationLinks = new NavigationLinksProxy(_mRoot, 
													      navigationLinksPackage, 
													      navigationLinksName, 
													      this);
				// The child's state is created before the window stores its reference, so the
				// reference describes a proxy that already has a state.
				mNavigationLinks._createState();
				mNavigationLinks.setAbsolutePath(lAbsolutePath);
				mNavigationLinks.setSourcePathIdentifier(sourcePathIdentifier);

				getWindowState().setNavigationLinks(mNavigationLinks._getReference());
				_setDataState(DataState.MODIFIED);

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("NavigationLinks", mNavigationLinks);
					mNavigationLinks._notifyObjectCreated();
				}

				return mNavigationLinks;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Create a new NavigationLinks aggregated object in the same package as the parent object.
	 *
	 * @param name The name of the aggregated NavigationLinks object.
	 *
	 * @throws CreateException In case the aggregated NavigationLinks object could not be created.
	 * 	 */
	public NavigationLinks createNavigationLinks(String name)
   		throws CreateException
	{
		// Pass through.
		return createNavigationLinks(name, (SourcePathIdentifier) null);
	}

	/**
	 * Create a new NavigationLinks aggregated object in the same package as the parent object.
	 *
	 * @param name The name of the aggregated NavigationLinks object.
	 * @param sourcePathIdentifier the metamodel instance name, where the MDO orginiates
	 * if used the MDO will have this name, as initial part of the absolute path.
	 * May be null to use the default root directory.
	 *
	 * @throws CreateException In case the aggregated NavigationLinks object could not be created.
	 * 	 */
	public NavigationLinks createNavigationLinks(String name, SourcePathIdentifier sourcePathIdentifier)
	   		throws CreateException
	{
		// Pass through.
		return createNavigationLinks(_mPackage, name, sourcePathIdentifier);
	}


	/**
	 * Creates a new ViewsetHierarchyRootNode aggregated object of type ViewUsage.
	 *
	 * @param viewusageName The name of the ViewUsage object.
	 *
	 * @throws CreateException In case the aggregated ViewUsage object could not be created.
	 * 	 */
	public ViewUsage createViewsetHierarchyRootNodeAsViewUsage(String viewusageName)
   		throws CreateException
	{
		String method = "createViewsetHierarchyRootNodeAsViewUsage()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check incoming name.
				try
				{
					sNamingService.checkDevelopmentObjectName(viewusageName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "ViewUsage name \"" + viewusageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (hasViewsetHierarchyRootNode(viewusageName))
				{
					String lMessage = "ViewUsage \"" + viewusageName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ViewUsageProxy lProxy = new ViewUsageProxy(_mRoot, viewusageName, this);
				getViewsetHierarchyRootNodesCollection().add(lProxy);
				// _createState also sets the child to NEW; its state is added to the window's
				// state collection so both collections stay in step.
				getWindowState().getViewsetHierarchyRootNodesCollection().add((ViewUsageState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ViewsetHierarchyRootNodes", lProxy);
					lProxy._notifyObjectCreated();
				}

				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

	
	/**
	 * Creates a new ViewsetHierarchyRootNode aggregated object of type Viewset.
	 *
	 * @param viewsetName The name of the Viewset object.
	 *
	 * @throws CreateException In case the aggregated Viewset object could not be created.
	 * 	 */
	public Viewset createViewsetHierarchyRootNodeAsViewset(String viewsetName)
			throws CreateException
	{
		String method = "createViewsetHierarchyRootNodeAsViewset()"; 
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check incoming name.
				try
				{
					sNamingService.checkDevelopmentObjectName(viewsetName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Viewset name \"" + viewsetName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				} 
				if (hasViewsetHierarchyRootNode(viewsetName))
				{
					String lMessage = "Viewset \"" + viewsetName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ViewsetProxy lProxy = new ViewsetProxy(_mRoot, viewsetName, this);
				getViewsetHierarchyRootNodesCollection().add(lProxy); 
				getWindowState().getViewsetHierarchyRootNodesCollection().add((ViewsetState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ViewsetHierarchyRootNodes", lProxy);
					lProxy._notifyObjectCreated();
				}

				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Get the aggregated NavigationLinks object.
	 *
	 * @return The NavigationLinks object.
	 * 	 */
	public NavigationLinks getNavigationLinks()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return mNavigationLinks;
		}
	}

	/**
	 * Returns the aggregated ViewsetHierarchyRootNode object with the given name.
	 * The comparison is case-insensitive.
	 *
	 * @param name The name of the object.
	 *
	 * @return The ViewsetHierarchyRootNode object with the given name or null if the object is not contained.
	 * 	 */
	public ViewsetHierarchyNode getViewsetHierarchyRootNode(String name)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mViewsetHierarchyRootNodes == null)
			{
				return null;
			}
			return (ViewsetHierarchyNode) mViewsetHierarchyRootNodes.get(name);
		}
	}

	/**
	 * Returns the aggregated ViewsetHierarchyRootNode objects.
	 *
	 * @return A list of all ViewsetHierarchyRootNode objects.
	 * 	 */
	public ViewsetHierarchyNode[] getViewsetHierarchyRootNodes()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mViewsetHierarchyRootNodes == null)
			{
				return new ViewsetHierarchyNode[0];
			}
			return (ViewsetHierarchyNode[]) mViewsetHierarchyRootNodes.toArray(new ViewsetHierarchyNode[0]);
		}
	}
	
	MetamodelCollection getViewsetHierarchyRootNodesCollection()
	{
		if (mViewsetHierarchyRootNodes == null)
		{
			mViewsetHierarchyRootNodes = new AggregationCollectionImpl(this, "ViewsetHierarchyRootNodes");
		}
		return mViewsetHierarchyRootNodes;
	}

	/**
	 * Returns true if the aggregated object NavigationLinks is available.
	 *
	 * @return true if the aggregated object NavigationLinks is available.
	 * 	 */
	public boolean hasNavigationLinks()
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getNavigationLinks() != null);
		}
		return lResult;
	}

	/**
	 * Returns true if the aggregated object ViewsetHierarchyRootNode with the given name is available.
	 * The name comparison is case-insensitive.
	 *
	 * @return True if the aggregated object ViewsetHierarchyRootNode with the given name is available.
	 * 	 */
	public boolean hasViewsetHierarchyRootNode(String name)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getViewsetHierarchyRootNode(name) != null);
		}
		return lResult;
	}  

	/**
	 * Get the count of aggregated objects ViewsetHierarchyRootNode.
	 *
	 * @return The count of aggregated objects ViewsetHierarchyRootNode.
	 * 	 */
	public int getViewsetHierarchyRootNodeCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mViewsetHierarchyRootNodes == null)
			{
				return 0;
			}
			return mViewsetHierarchyRootNodes.size();
		}
	}

	/**
	 * Returns true if the associated object InterfaceView is available.
	 *
	 * @return True if the associated object InterfaceView is available.
	 * 	 */
	public boolean hasInterfaceView()
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			lResult = (getInterfaceView() != null);
		}
		return lResult;
	}

	/**
	 * Returns true if the associated object DefaultViewsetHierarchyRootNode is available.
	 *
	 * @return True if the associated object DefaultViewsetHierarchyRootNode is available.
	 * 	 */
	public boolean hasDefaultViewsetHierarchyRootNode()
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			lResult = (getDefaultViewsetHierarchyRootNode() != null);
		}
		return lResult;
	}

	/**
	 * Returns true if the associated object ImplementedInterfaceView is contained.
	 *
	 * @param object The object to be checked.
	 *
	 * @return True if the associated object ImplementedInterfaceView is contained.
	 * 	 */
	public boolean hasImplementedInterfaceView(InterfaceView object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getWindowState().hasImplementedInterfaceView())
			{
				return false;
			}
			return _getImplementedInterfaceViews().contains(object);
		}
	}
 
	/**
	 * Set the associated object InterfaceView.
	 *
	 * @param object The new associated object.
	 * 	 */
	public void setInterfaceView(InterfaceView object)
	{								
		String method = "setInterfaceView()";

		synchronized (_mMetamodel)
		{
			// A reference across metamodel roots is rejected before anything is changed.
			if (object != null && object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}

			if (getInterfaceView() == object)
			{
				return;
			}

			// The relation is two-way; both sides must be writable, otherwise the window and the
			// interface view would disagree.
			if (!canSetInterfaceView(object))
			{
				if (sLocation.beError())
				{
					sCategoryObjectAccess.errorT(sLocation, method, "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + ((DevelopmentObjectProxy) object)._getKey());
				}
				throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + ((DevelopmentObjectProxy) object)._getKey());
			}

			// This side is updated first, and the previous interface view loses its back link
			// inside _setInterfaceView; the new view then gets its back link.
			_setInterfaceView((InterfaceViewProxy)object);

			if(object != null)
			{
				((InterfaceViewProxy)object)._setWindow(this);
			}

		}
	}

	/**
	 * Check if the associated object InterfaceView can be set.
	 *
	 * @param object The object to be checked.
	 *
	 * @return True if the associated object InterfaceView can be set.
	 * 	 */
	public boolean canSetInterfaceView(InterfaceView object)
	{
		synchronized (_mMetamodel)
		{
			if (object != null && object.getRoot() != _mRoot)
			{
				return false;
			}

			InterfaceView lInterfaceView = getInterfaceView();

			if (lInterfaceView == object)
			{
				return true;
			}

			return !isReadOnly()  &&
			       (object == null || object.canSetWindow(null)) &&
			       (lInterfaceView == null || !lInterfaceView.isReadOnly());
		}
	}

	/**
	 * Associated the objects.
	 *
	 * @param object the instance of InterfaceViewProxy, which should be set for the corrosponding association
	 * 	 */
	void _setInterfaceView(InterfaceViewProxy object)
	{								
		InterfaceViewProxy lOldProxy = (InterfaceViewProxy) getInterfaceView();
		if(object == lOldProxy)
		{
			return;
		}
		
		_prepareForModify();

		if (lOldProxy != null)
		{
			lOldProxy._unsetWindow();
		}

		if (object != null)
		{ 
			getWindowState().setInterfaceView(object._getReference());
		}
		else
		{
			getWindowState().setInterfaceView(null);
		}

		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled())
		{
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null)
			{
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("InterfaceView", lKey, object);
		}
	}

	/**
	 * Nulls the associated objects.
	 * 	 */
	void _unsetInterfaceView()
	{								
		_prepareForModify();

		InterfaceViewProxy lOldProxy = (InterfaceViewProxy) getInterfaceView();
		getWindowState().setInterfaceView(null);
		_setDataState(DataState.MODIFIED);	

		if (_mRoot.isEventingEnabled())
		{
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null)
			{
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("InterfaceView", lKey, null);
		}
	}

	/**
	 * Set the associated object DefaultViewsetHierarchyRootNode.
	 *
	 * @param object The new associated object.
	 * 	 */
	public void setDefaultViewsetHierarchyRootNode(ViewsetHierarchyNode object)
	{								
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			ViewsetHierarchyNodeProxy lOldProxy = (ViewsetHierarchyNodeProxy) getDefaultViewsetHierarchyRootNode();
			// Returns early when null is set and no reference is stored, or when the same node is
			// already set; a stored unresolvable reference can still be cleared with null.
			if (object == null && getWindowState().getDefaultViewsetHierarchyRootNode() == null || object != null && object == lOldProxy)
			{
				return;
			}

			ViewsetHierarchyNodeProxy lNewProxy = (ViewsetHierarchyNodeProxy) object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel())
				{
					throw new IllegalObjectException("Object belongs to different address space!");
				} 

				getWindowState().setDefaultViewsetHierarchyRootNode(lNewProxy._getReference());
			}
			else
			{
				getWindowState().setDefaultViewsetHierarchyRootNode(null);
			} 

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
				{
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("DefaultViewsetHierarchyRootNode", lKey, lNewProxy);
			}
		}
	}


	/**
	 * Add an associated object ImplementedInterfaceView.
	 *
	 * @param object The additional associated object.
	 * 	 */
	public void addImplementedInterfaceView(InterfaceView object)
	{								   
		synchronized (_mMetamodel)
		{
			if (object == null)
			{
				return;
			}

			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}

			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			_prepareForRead();

			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
			// Adding an interface view that is already referenced does nothing, so duplicates
			// never enter the collection.
			if (getWindowState().getImplementedInterfaceViewsCollection().get(lReference) != null)
			{
				return;
			}

			_prepareForModify();

			getWindowState().getImplementedInterfaceViewsCollection().add(lReference);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectAdded("ImplementedInterfaceViews", (DevelopmentObjectProxy)object);
			}
		}
	}

	/**
	 * Get the associated object InterfaceView.
	 *
	 * @return The associated object.
	 * 	 */
	public InterfaceView getInterfaceView()
	{                     
		String method = "getInterfaceView()";

		synchronized (_mMetamodel)
		{
			_prepareForRead();

			InterfaceViewProxy lResult = null;
			if (getWindowState().getInterfaceView() != null)
			{
				ReferenceManager.Reference lReference = getWindowState().getInterfaceView();
				// If the object exists return it.
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (InterfaceViewProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				// If there is no object and the reference was not an UnresolvableReference,
				// replace it with an UnresolvableReference.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference lUnresolvableReference =
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
						                                            lReference.getMDOName(),
						                                            lReference.getMDOType(),
						                                            lReference.getPath());
					getWindowState().setInterfaceView(lUnresolvableReference);								
				}
				// Set a normal reference if the an unresolvable reference was there but now the real object is available.
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getWindowState().setInterfaceView(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Get the associated object DefaultViewsetHierarchyRootNode.
	 *
	 * @return The associated object.
	 * 	 */
	public ViewsetHierarchyNode getDefaultViewsetHierarchyRootNode()
	{                     
		String method = "getDefaultViewsetHierarchyRootNode()";

		synchronized (_mMetamodel)
		{    
			_prepareForRead();

			ViewsetHierarchyNodeProxy lResult = null;
			if (getWindowState().getDefaultViewsetHierarchyRootNode() != null)
			{
				ReferenceManager.Reference lReference = getWindowState().getDefaultViewsetHierarchyRootNode();
				// If the object exists return it.
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (ViewsetHierarchyNodeProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				// If there is no object and the reference was not an UnresolvableReference,
				// replace it with an UnresolvableReference.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference lUnresolvableReference =
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
						                                            lReference.getMDOName(),
						                                            lReference.getMDOType(),
						                                            lReference.getPath());
					getWindowState().setDefaultViewsetHierarchyRootNode(lUnresolvableReference);								
				}
				// Set a normal reference if the an unresolvable reference was there but now the real object is available.
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getWindowState().setDefaultViewsetHierarchyRootNode(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Returns all the associated objects.
	 *
	 * @return An array with all the associated objects.
	 * 	 */
	public InterfaceView[] getImplementedInterfaceViews()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getWindowState().hasImplementedInterfaceView())
			{
				return new InterfaceView[0];
			}
			return (InterfaceView[]) _getImplementedInterfaceViews().toArray(new InterfaceView[0]);
		}
	}

	/**
	 * Returns all the associated objects.
	 *
	 * @return A MetamodelCollection with all the associated objects.
	 * 	 */
	private MetamodelCollection _getImplementedInterfaceViews()
	{
		String method = "_getImplementedInterfaceViews()";

		MetamodelCollection lResult = new AssociationCollectionImpl(this, "ImplementedInterfaceViews");
		MetamodelCollection lCollection = null;
		try
		{
			// The state collection is cloned because exchangeReferences modifies the original
			// collection during this loop.
			lCollection = (MetamodelCollection) getWindowState().getImplementedInterfaceViewsCollection().clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		Iterator it = lCollection.iterator();
		while (it.hasNext())
		{
			ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			// Unresolved targets are not included in the result but stay in the state as
			// unresolvable references, so they are kept when the object is saved.
			if (lProxy == null)
			{
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getWindowState().getImplementedInterfaceViewsCollection(), 
					                                     lReference,
					                                     _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), 
					                                                                                 lReference.getMDOName(),
					                                                                                 lReference.getMDOType(),
					                                                                                 lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);
				if (lReference instanceof ReferenceManager.UnresolvableReference)
				{
					AssociationHelper.exchangeReferences(getWindowState().getImplementedInterfaceViewsCollection(), 
					                                     lReference,
					                                     lProxy._getReference());
				}
			}
		}
		return lResult;
	}

	/**
	 * Returns the set of the associated objects.
	 *
	 * @return The count of the associated objects.
	 * 	 */
	public int getImplementedInterfaceViewCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getWindowState().hasImplementedInterfaceView())
			{
				return 0;
			}
			return _getImplementedInterfaceViews().size();
		}
	}

	/**
	 * Remove an associated object.
	 *
	 * @param object The object to be removed.
	 * 	 */
	public void removeImplementedInterfaceView(InterfaceView object)
	{								    
		synchronized (_mMetamodel)
		{
			if (object == null)
			{
				return;
			}

			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}

			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			_prepareForRead();
			if (!getWindowState().hasImplementedInterfaceView())
			{
				return;
			}

			if (getWindowState().getImplementedInterfaceViewsCollection().get(lReference) == null)
			{
				return;
			}

			_prepareForModify();

			getWindowState().getImplementedInterfaceViewsCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectRemoved("ImplementedInterfaceViews", (DevelopmentObjectProxy)object);
			}
		}
	}

	/**
	 * Removes all associated objects.
	 *
	 *
	 * 	 */
	public void removeAllImplementedInterfaceViews()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getWindowState().hasImplementedInterfaceView())
			{
				return;
			}

			_prepareForModify();

			// Only resolvable views are listed by _getImplementedInterfaceViews, so unresolvable
			// references remain in the state after this call.
			Iterator it = _getImplementedInterfaceViews().iterator();
			while (it.hasNext())
			{
				InterfaceViewProxy lProxy = (InterfaceViewProxy) it.next();

				ReferenceManager.Reference lReference = lProxy._getReference();
				getWindowState().getImplementedInterfaceViewsCollection().remove(lReference);
			}

			if (_mRoot.isEventingEnabled())
			{
				_notifyAllReferencedObjectsRemoved("ImplementedInterfaceViews");
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Deletes the object instance itself from the volatile Metamodel.
	 *
	 * @param unsetAssociations True if the object remains for association other associations shall be set to null,
	 * false if associations will have need to updated by other means.
	 *
	 * @throws DeleteException If the object could not be deleted.
	 * 	 */
	public void _delete(boolean unsetAssociations)
	 		throws DeleteException  
	{
		TranslatableText lText = null;
		
		// The translatable texts are deleted before super._delete, while the object path that
		// forms their keys can still be resolved.
		lText = getHelpDescriptionAsTranslatableText();
		if (lText != null)
		{
			lText.delete();
		}
		lText = getTitleAsTranslatableText();
		if (lText != null)
		{
			lText.delete();
		}


		super._delete(unsetAssociations);

		if (unsetAssociations)
		{

			InterfaceViewProxy lOldProxy = (InterfaceViewProxy) getInterfaceView();
			if (lOldProxy != null)
			{
				lOldProxy._unsetWindow();
			}
		}

		// The owning component is informed last so that it no longer lists this window.
		if (_mParent != null && _mParent instanceof ComponentProxy)
		{
			((ComponentProxy)_mParent)._removeWindow(this);
		}
	}

	/**
	 * Remove the aggregated NavigationLinks object.
	 *
	 * @param child The object to be removed.
	 * 	 */
	void _removeNavigationLinks(NavigationLinksProxy child)
	{
		_prepareForModify();
		if (mNavigationLinks == child)
		{
			getWindowState().setNavigationLinks(null);
			mNavigationLinks = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("NavigationLinks", child);
			}
		}
	}

	/**
	 * Remove an aggregated ViewsetHierarchyRootNode object.
	 *
	 * @param child The object to be removed.
	 * 	 */
	void _removeViewsetHierarchyRootNode(ViewsetHierarchyNodeProxy child)
	{
		_prepareForModify();
		if (mViewsetHierarchyRootNodes != null && mViewsetHierarchyRootNodes.contains(child))
		{
			mViewsetHierarchyRootNodes.remove(child);
			if (mViewsetHierarchyRootNodes.isEmpty())
			{
				mViewsetHierarchyRootNodes = null;
			}
			getWindowState().getViewsetHierarchyRootNodesCollection().remove((ViewsetHierarchyNodeState)child._getState());
			if (getWindowState().getViewsetHierarchyRootNodesCollection().isEmpty())
			{
				getWindowState().freeViewsetHierarchyRootNodesCollection();
			}
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("ViewsetHierarchyRootNodes", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}



	/**
	 * Compares this object with another one, including children and associations as configured
	 * in the compare service.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		WindowProxy lProxy = (WindowProxy)object;  
		
		if(!_mState.isEqualTo(lProxy._mState , isRootObject))
		{
			return false;
		} 
		
	
		if (!getHelpDescription().equals(lProxy.getHelpDescription())) 
		{
			return false;
		}
		if (!getTitle().equals(lProxy.getTitle())) 
		{
			return false;
		}

		if (compareService.getIncludeChildren())
		{  
			// Both null counts as equal; exactly one null, or children that differ, means not
			// equal.
			if ((mNavigationLinks != null || lProxy.mNavigationLinks != null) && (mNavigationLinks == null || !mNavigationLinks._isEqualTo(lProxy.mNavigationLinks, compareService, false)))
			{
				return false;
			}	
			
			
			if ((mViewsetHierarchyRootNodes == null && lProxy.mViewsetHierarchyRootNodes != null) || (mViewsetHierarchyRootNodes != null && lProxy.mViewsetHierarchyRootNodes == null)) 
			{
		    	return false;   
			} 
			if (mViewsetHierarchyRootNodes != null && lProxy.mViewsetHierarchyRootNodes != null)
			{
				if (mViewsetHierarchyRootNodes.size() != lProxy.mViewsetHierarchyRootNodes.size())
				{
			    	return false;
				} 
				Iterator it = mViewsetHierarchyRootNodes.iterator();
				while (it.hasNext())
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					// Root nodes are paired by name across the two windows, not by position.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mViewsetHierarchyRootNodes.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
				    	return false;
					}
				}             
			}
		}
		
		if (compareService.getIncludeAssociations())
		{
			// Within one metamodel, associations are compared by object identity; across
			// metamodels they are compared by key, further down.
			if (getMetamodel() == lProxy.getMetamodel())
			{
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getInterfaceView();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getInterfaceView();
	 
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
				{
					if (!compareService.associateSameInnerObject(object1, object2))
					{
						return false;
					} 
				}
				else
				if (object1 != object2)
				{
					return false;
				}
			
				DevelopmentObjectProxy object11 = (DevelopmentObjectProxy)getDefaultViewsetHierarchyRootNode();
				DevelopmentObjectProxy object21 = (DevelopmentObjectProxy)lProxy.getDefaultViewsetHierarchyRootNode();
	 
				if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21)) 
				{
					if (!compareService.associateSameInnerObject(object11, object21))
					{
						return false;
					} 
				}
				else
				if (object11 != object21)
				{
					return false;
				}
			
				if ((!getWindowState().hasImplementedInterfaceView() && lProxy.getWindowState().hasImplementedInterfaceView())
					 	|| (getWindowState().hasImplementedInterfaceView() && !lProxy.getWindowState().hasImplementedInterfaceView()))
				{
					return false;
				}
				if (getWindowState().hasImplementedInterfaceView())
				{
					MetamodelCollection proxies1 = _getImplementedInterfaceViews();
					MetamodelCollection proxies2 = lProxy._getImplementedInterfaceViews();
					if (proxies1.size() != proxies2.size())
					{
						return false;
					}
		 
					for (Iterator it = proxies1.iterator(); it.hasNext(); )
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
						if (compareService.isInnerObject1(lAssociatedProxy1))
						{
							boolean lSameObjectFound = false;
							for (Iterator it2 = proxies2.iterator(); it2.hasNext(); )
							{
								DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
								if (compareService.isInnerObject2(lAssociatedProxy2))
								{
									if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
									{
										lSameObjectFound = true;
										break;
									} 
								}
							}
							if (!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							if (!proxies2.contains(lAssociatedProxy1))
							{
								return false;
							}
						}
					}
				}
			} 
			else
			{
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getInterfaceView();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getInterfaceView();
				if (object1 != null || object2 != null)
				{
					if ((object1 == null) ^ (object2 == null))
					{
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
					{
						if (!compareService.associateSameInnerObject(object1, object2))
						{
							return false;
						} 
					}
					else
					if (!object1._getKey().equals(object2._getKey()))
					{
						return false;
					}
				}
				
				DevelopmentObjectProxy object11 = (DevelopmentObjectProxy)getDefaultViewsetHierarchyRootNode();
				DevelopmentObjectProxy object21 = (DevelopmentObjectProxy)lProxy.getDefaultViewsetHierarchyRootNode();
				if (object11 != null || object21 != null)
				{
					if ((object11 == null) ^ (object21 == null))
					{
						return false;
					}
					if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21))
					{
						if (!compareService.associateSameInnerObject(object11, object21))
						{
							return false;
						} 
					}
					else
					if (!object11._getKey().equals(object21._getKey()))
					{
						return false;
					}
				}
	   
				if ((!getWindowState().hasImplementedInterfaceView() && lProxy.getWindowState().hasImplementedInterfaceView())
					 	|| (getWindowState().hasImplementedInterfaceView() && !lProxy.getWindowState().hasImplementedInterfaceView()))
				{
					return false;
				}
				if (getWindowState().hasImplementedInterfaceView())
				{
					MetamodelCollection proxies1 = _getImplementedInterfaceViews();
					MetamodelCollection proxies2 = lProxy._getImplementedInterfaceViews();
					if (proxies1.size() != proxies2.size())
					{
						return false;
					}
		 
					for (Iterator it = proxies1.iterator(); it.hasNext(); )
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
						DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
						if (compareService.isInnerObject1(lAssociatedProxy1))
						{
							boolean lSameObjectFound = false;
							for (Iterator it2 = proxies2.iterator(); it2.hasNext(); )
							{
								DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
								if (compareService.isInnerObject2(lAssociatedProxy2))
								{
									if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
									{
										lSameObjectFound = true;
										break;
									} 
								}
							}
							if (!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							// The associated object is looked up by key in the other metamodel; if
							// it is missing there, the windows are not equal.
							if (lOtherObject == null || !proxies2.contains(lOtherObject))
							{
								return false;
							}
						}
					}
				}
			}
		}
		
		return true;

	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{   
		WindowProxy lProxy = (WindowProxy)object;

		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState , compareService, isRootObject);
		
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "helpDescription");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "title");
		if (compareService.getIncludeChildren())
		{
			compareService.computeDeltaForSingleMDOAggregation(this, "NavigationLinks", mNavigationLinks, lProxy.mNavigationLinks, getWindowState().getNavigationLinks(), lProxy.getWindowState().getNavigationLinks());
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ViewsetHierarchyRootNodes", mViewsetHierarchyRootNodes, lProxy.mViewsetHierarchyRootNodes);
		}
		if (compareService.getIncludeAssociations())
		{
			compareService.computeDeltaForSingleAssociation(this, "InterfaceView", (DevelopmentObjectProxy)getInterfaceView(), (DevelopmentObjectProxy)lProxy.getInterfaceView(), getWindowState().getInterfaceView(), lProxy.getWindowState().getInterfaceView());
			compareService.computeDeltaForSingleAssociation(this, "DefaultViewsetHierarchyRootNode", (DevelopmentObjectProxy)getDefaultViewsetHierarchyRootNode(), (DevelopmentObjectProxy)lProxy.getDefaultViewsetHierarchyRootNode(), getWindowState().getDefaultViewsetHierarchyRootNode(), lProxy.getWindowState().getDefaultViewsetHierarchyRootNode());
			if (getWindowState().hasImplementedInterfaceView() || lProxy.getWindowState().hasImplementedInterfaceView())
			{
				compareService.computeDeltaForMultipleAssociation(this, "ImplementedInterfaceViews", _getImplementedInterfaceViews(), lProxy._getImplementedInterfaceViews(), getWindowState().getImplementedInterfaceViewsCollection(), lProxy.getWindowState().getImplementedInterfaceViewsCollection());
			}
		}

	}

	/**
	 * Get the internal state object.
	 *
	 * @return The state of the object.
	 * 	 */
	 	private WindowState getWindowState()
	{
		return ((WindowState) _mState);
	}

	/**
	  * Access method for the meta class.
	  *
	  * @return the associated meta class
	  */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	* Access method for the meta class.
	*
	* @return the associated meta class
	*/
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	/**
	 * Access method for the meta class name.
	 *
	 * @return the associated meta class name
	 */
	 public String _getClassName()
	 {
		 return "Window";
	 }

	/**
	 * Check the object for validity.
	 *
	 * @return The possible validation messages.
	 * 	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
		lResult.addAll(super._validate());		
		}
		return lResult;
	}			
	
	/**
	 * Export object info.
	 *
	 * @return The information, as a string.
	 * 	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("Window[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		if (_getDataState() == DataState.HOLLOW)
		{
			return lText.toString();
		}
		lText.append(" ->hasCustomPadding: " + getHasCustomPadding() + System.getProperty("line.separator"));
		lText.append(" ->helpDescription: " + getHelpDescription() + System.getProperty("line.separator"));
		lText.append(" ->helpLink: " + getHelpLink() + System.getProperty("line.separator"));
		// In the HOLLOW case the method returns above before any getter runs, so printing an
		// object does not load it.
		lText.append(" ->lifespan: " + getLifespan() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->title: " + getTitle() + System.getProperty("line.separator"));
		lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
		lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
