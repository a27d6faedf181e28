/*
 * Keeps the proxy side of a config aggregation: an ordered list of LocalConfigObject child
 * proxies, paired entry for entry with an ordered list of LocalConfigObjectState entries in the
 * ConfigAggregationState held in _mState. Each mutator (create, move, sort, add, remove, paste)
 * calls _prepareForModify, changes the proxy list and the state list at the same positions, and
 * marks the data state MODIFIED. Readers take the _mMetamodel lock and call _prepareForRead first.
 * _injectState rebuilds the proxy list from a state, reusing proxies found by name and deleting
 * leftovers, while the clipboard methods build fresh proxies from pasted states. The proxy list
 * field stays null while empty and is created on demand by getAggregatedConfigObjectsCollection.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy of a ConfigAggregation, which aggregates an ordered list of LocalConfigObjects.
 */
class ConfigAggregationProxy extends ConfigRelationProxy  implements ConfigAggregation
{
	/*******************************************************************************************************************************
	* Meta class holder
	*******************************************************************************************************************************/
  private static class MetaClassHolder
	{
		/**
		 * Built once in the static initializer of this nested holder, which the JVM runs on first
		 * access, so the first _getMetaClass call triggers construction.
		 */
		static WebDynproMetaClass metaClass = null;
		static
		{
			String[][] lProperties = new String[][]
			{
			};
			String[][] lOverriddenDefaultValues = new String[][]
			{
			};
			// The only outgoing aggregation row, with role collection name
			// "AggregatedConfigObjects", singular role "AggregatedConfigObject" and target
			// "LocalConfigObject"; the same two role literals are compared in
			// getRelationCollection, _getAggregatedViaRole, _addChildObject and
			// _removeChildObject.
			String[][] lOutgoingAggregations = new String[][]
			{
				{"AggregatedConfigObjects","AggregatedConfigObject","multiple","LocalConfigObject","true","IncomingAggregation","normal","IncomingAggregation"}
			};
			// Declares that this class is itself aggregated by ConfigurationObject through its
			// OutgoingAggregations.
			String[][] lIncomingAggregations = new String[][]
			{
				{"ConfigurationObject","OutgoingAggregations"}
			};
			String[][] lAssociations = new String[][]
			{
			};
			String[][] lIncomingAssociations = new String[][]
			{
			};
			String[] lSubClasses = new String[]
			{
			};
			// Registered under the ConfigAggregation interface name with "ConfigRelation" as the
			// second argument; every other table is empty apart from the two aggregation rows
			// above.
			metaClass = new WebDynproMetaClass(
				ConfigAggregation.class.getName(),
				"ConfigRelation",
				lSubClasses,
				false,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				""
			);
		}
	}

 /*******************************************************************************************************************************
	* Location
	*******************************************************************************************************************************/
	private static final com.sap.tc.logging.Location sLocation =
			com.sap.tc.logging.Location.getLocation(ConfigAggregationProxy.class.getName());

	/*******************************************************************************************************************************
	* Aggregations
	*******************************************************************************************************************************/

	private OrderedAggregationCollectionImpl mAggregatedConfigObjects = null;

	/*******************************************************************************************************************************
	* Direct accessing
	*******************************************************************************************************************************/

	public MetamodelCollection getRelationCollection(Relation relation)
	{
		// Relations known to the superclass win; this class only answers for its own aggregation
		// when the superclass returns null.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// For the own aggregation, a clone of the collection is returned instead of the live
		// field; a null list or a failed clone falls through to the final return.
		if ((relation.getName().equals("AggregatedConfigObjects"))&&(mAggregatedConfigObjects != null))
		{
			try
			{
				return (MetamodelCollection)mAggregatedConfigObjects.clone();
			}
			catch (CloneNotSupportedException ex)
			{}
		}
		// At this point lProxyCollection is null, because a non-null value was returned above.
		return lProxyCollection;
	}

	/*******************************************************************************************************************************
	* Proxy construction
	*******************************************************************************************************************************/

	/**
	 * Creates an empty, uninitialized proxy.
	 */
	protected ConfigAggregationProxy()
	{
		super();
	}

	public ConfigAggregationProxy(RootImpl roo, String configAggregation, DevelopmentObjectProxy parent)
	{
		// No state object exists yet; the proxy stays HOLLOW until _injectState or _createState
		// supplies one.
		_initialize(roo);
		_mName = configAggregation;
		_mParent = parent;
		// Computed only after the name and parent are assigned, so anything it reads from this
		// proxy is already set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/*******************************************************************************************************************************
	* DevelopmentObjectProxy implementation
	*******************************************************************************************************************************/

	/**
	 * Returns the development object enum object of the development object.
	 * @return the enum object of the development object
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.CONFIGAGGREGATION;
	}

	/**
	 * Calls the <code>accept()</code> method of the <code>MetamodelVisitor</code>
	 * @param visitor the visitor object
	 */
	public void accept (MetamodelVisitor visitor)
	{
		// Visitors that are not a WebDynproVisitor are ignored without error.
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitConfigAggregation(this);
		}
	}

	/**
	 * Creates a new instance of the state object. The state object name is set to the
	 * proxy name at this point.
	 */
	protected DevelopmentObjectState _createState()
	{
		// Marks the proxy NEW and copies the proxy name into the state so that proxy and state are
		// keyed by the same name.
		_mState = new ConfigAggregationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Collects the children of the superclass and the aggregated config objects into a new vector.
	 * @param includeMDOs passed on to the superclass
	 */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Returns a new vector each call: superclass children first, then the LocalConfigObject
    // proxies in list order; nothing is added when the list is null.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mAggregatedConfigObjects != null)
    {
      lResult.addAll(mAggregatedConfigObjects);
    }
    return lResult;
  }

	/**
	 * @return the ConfigurationObject of the DevelopmentObject or null if none available
	 */
	public com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject getParentObject()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				if (_mParent != null)
				{
					// The parent is returned only when it aggregates this proxy via the role
					// "OutgoingAggregation"; any other role gives null even though a parent is
					// set.
					if (_mParent._getAggregatedViaRole(this).equals("OutgoingAggregation"))
					{
						return (com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject)_mParent;
					}
				}
			return null;
		}
	}

	/**
	 * Returns the name of the role by which a child object is aggregated (empty if not).
	 * @return the name of the role
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		// An empty string means "not aggregated here", so superclass roles are checked first and
		// this class only adds its own role.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
			return lRole;
		}
		if ((mAggregatedConfigObjects != null)&&(mAggregatedConfigObjects.contains(child)))
		{
			return "AggregatedConfigObject";
		}
		return "";
	}

	/**
	 * Fills a proxy from the data in a state object. At this point the
	 * proxy version of all aggregated objects and associations are created
	 * but not filled with the data.
	 * @param state the state object
	 * @param parentPath the absolute path of the parent object
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Assigned before the superclass call so that both the superclass and
		// getConfigAggregationState below work on the incoming state.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousAggregatedConfigObjects = null;
		OrderedAggregationCollectionImpl lOrderedAggregatedConfigObjects = null;
		// A snapshot of the current children; after rebuilding, whatever is still in it has no
		// matching state and is removed.
		if (mAggregatedConfigObjects != null)
		{
			try
			{
				lPreviousAggregatedConfigObjects = (OrderedAggregationCollectionImpl)mAggregatedConfigObjects.clone();
			}
			catch (CloneNotSupportedException ex)
			{}
		}
		// When the state has no config objects, the proxy list becomes null and every previous
		// child ends up in the leftover loop below.
		if (getConfigAggregationState().hasAggregatedConfigObject())
		{
			lOrderedAggregatedConfigObjects = new OrderedAggregationCollectionImpl(this, "AggregatedConfigObjects");
			try
			{
				// A clone of the state collection is iterated, not the live one.
				stateCollection = (MetamodelCollection)getConfigAggregationState().getAggregatedConfigObjectsCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{}
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				LocalConfigObjectState lState = (LocalConfigObjectState)it.next();
				LocalConfigObjectProxy lProxy = null;
        if (mAggregatedConfigObjects != null)
        {
          // Reuses an existing proxy found by the state's lower-cased name, so callers holding
          // that proxy keep a valid object after re-injection.
          lProxy = (LocalConfigObjectProxy)mAggregatedConfigObjects.getWithExactCase(lState.getNameToLower());
        }
				if (lProxy == null)
				{
					lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
				}
				else
				{
					// Reused proxies are taken out of the snapshot so they are not deleted below.
					// Example: old children A, B, C and state children B, D give the new list B
					// (reused), D (new), and leave A and C in the snapshot.
					lPreviousAggregatedConfigObjects.remove(lProxy);
				}
				lOrderedAggregatedConfigObjects.add(lProxy);
				// Builds the child path, for example "P/AggregatedConfigObject:lco1" for parent
				// path "P" and state name "lco1", or "AggregatedConfigObject:lco1" when parentPath
				// is null; it is cached before the child is filled recursively.
				String childPath = (parentPath!=null)? parentPath+"/AggregatedConfigObject:"+lState.getName() : "AggregatedConfigObject:"+lState.getName();
				_getMDO().cachePut(childPath,lProxy);
				lProxy._injectState(childPath,lState);
			}
			// The new list replaces the old one wholesale, so proxy order now follows state order.
			mAggregatedConfigObjects = lOrderedAggregatedConfigObjects;
		}
		else
		{
			mAggregatedConfigObjects = null;
		}
		if (lPreviousAggregatedConfigObjects != null)
		{
			Iterator it = lPreviousAggregatedConfigObjects.iterator();
			while (it.hasNext())
			{
				LocalConfigObjectProxy proxy = (LocalConfigObjectProxy)it.next();
				// Only leftovers that were filled at some point get _deleteInternal; HOLLOW ones
				// are skipped.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}

		}
		// The proxy counts as SYNCED only after every child has been injected and every leftover
		// handled.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Fills a proxy from the data in a state object. At this point the
	 * proxy version of all aggregated objects and associations are created
	 * but not filled with the data.
	 * @param state the state object
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		_mState = state;
		// Language states are keyed by state object; this entry's texts go into the text pool and
		// are then removed from the map so they are added once.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		// Runs after the texts are added, so superclass handling sees them in the text pool.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;
		if (getConfigAggregationState().hasAggregatedConfigObject())
		{
			// Unlike _injectState, no proxy is reused: each state gets a fresh proxy, added
			// through the on-demand getter before the child is filled recursively.
			Iterator it = getConfigAggregationState().getAggregatedConfigObjectsCollection().iterator();
			while (it.hasNext())
			{
				LocalConfigObjectState lState = (LocalConfigObjectState)it.next();
				LocalConfigObjectProxy lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
				getAggregatedConfigObjectsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// Ends as NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	 * Paste the object and its children from the clipboard into the target object.
	 * @param aggregation the aggregation of the object in the target object or null if aggregation from clipboard should be used
	 * @param targetAggregations map with meta aggregations as key and a list of filtered children on role as value
	 * @param newChildren the ordered state objects to paste; pasted ones are removed from the list
	 * @param objectStates the state objects of the clipboard
	 * @param languageStates the language state objects of the clipboard
	 * @return the newly created proxies of all root nodes of the pasted tree
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList newChildren
		, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any failure to prepare for modification is rethrown as a CreateException.
		try {
			_prepareForModify();
		} catch(Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// With an explicit aggregation, this class only pastes when that aggregation belongs to
		// its own meta class; otherwise the whole paste is delegated to the superclass.
		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (lAggregations.contains(aggregation))
			{
				boolean lModified = false;
				Iterator it = newChildren.iterator();
				while (it.hasNext())
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
					// Exact class comparison, so states of other classes, subclasses of
					// LocalConfigObjectState included, are left in newChildren for the superclass.
					if (lState.getClass() == LocalConfigObjectState.class)
					{
						// A name clash with an existing child aborts the paste with a
						// CreateException.
						if (hasAggregatedConfigObject(lState.getName()))
						{
							String lMessage = "LocalConfigObject \"" + lState.getName() + "\" already exists (ignoring case)";
							if (sLocation.beError())
							{
								sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
							}
							throw new CreateException(exceptionMessage(lMessage));
						}
						LocalConfigObjectProxy lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
						// Proxy and state are appended to the ends of their lists together,
						// keeping both lists aligned by position.
						getAggregatedConfigObjectsCollection().add(lProxy);
						getConfigAggregationState().getAggregatedConfigObjectsCollection().add((LocalConfigObjectState)lState);
						try
						{
							lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
						}
						catch (CreateException ex)
						{
							// If filling the new child fails, the child is deleted before the
							// exception is passed on.
							lProxy._deleteInternal();
							throw ex;
						}
						// Removing the consumed state leaves only unhandled states for the
						// superclass call.
						it.remove();
						// With eventing on, the parent is notified of the new sub-object before
						// the child announces its own creation.
						if (_mRoot.isEventingEnabled())
						{
							_notifySubObjectCreated("AggregatedConfigObjects", lProxy);
							lProxy._notifyObjectCreated();

						}
						lModified = true;
						lResult.add(lProxy);
					}
				}
				// The data state changes only if at least one child was pasted here.
				if (lModified)
				{
					_setDataState(DataState.MODIFIED);
				}
				// Remaining states are pasted by the superclass and its results appended after
				// this class's proxies.
				if (!newChildren.isEmpty())
				{
					lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, newChildren, objectStates, languageStates, sourcePathIdentifier));
				}
				return lResult;
			}
			else
			{
				return super._clipboardPaste(aggregation, targetAggregations, newChildren, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		else
		{
			// With no aggregation given, the same loop runs for every LocalConfigObjectState in
			// newChildren.
			boolean lModified = false;
			Iterator it = newChildren.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (lState.getClass() == LocalConfigObjectState.class)
				{
					if (hasAggregatedConfigObject(lState.getName()))
					{
						String lMessage = "LocalConfigObject \"" + lState.getName() + "\" already exists (ignoring case)";
						if (sLocation.beError())
						{
							sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}
					// Same steps as the branch above: duplicate check, append proxy and state,
					// fill the child, delete it on failure.
					LocalConfigObjectProxy lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
					getAggregatedConfigObjectsCollection().add(lProxy);
					getConfigAggregationState().getAggregatedConfigObjectsCollection().add((LocalConfigObjectState)lState);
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
						_notifySubObjectCreated("AggregatedConfigObjects", lProxy);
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
			// Leftover states of other classes go to the superclass, as in the branch above.
			if (!newChildren.isEmpty())
			{
				lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, newChildren, objectStates, languageStates, sourcePathIdentifier));
			}
			return lResult;
		}
	}

	/**
	 * Updates the collection keys of a child object whose key has changed.
	 * @param oldAggregationKey
	 * @param childObject
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
		// Only a child in this list is handled; its key is refreshed in both the proxy list and
		// the state list.
		if ((mAggregatedConfigObjects != null)&&(mAggregatedConfigObjects.contains(childObject)))
		{
			_prepareForModify();
			mAggregatedConfigObjects.updateKey(childObject);
			getConfigAggregationState().getAggregatedConfigObjectsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * Removes the child object from internal collections.
	 * @param object
	 * @param roleName the aggregation role playing
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Modification is prepared before the superclass removes the child from its own
		// collections.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("AggregatedConfigObject"))
		{
			// Once the last child is gone, the proxy list goes back to null, matching the
			// null-while-empty rule used by the readers.
			if (mAggregatedConfigObjects != null)
			{
				mAggregatedConfigObjects.remove(object);
				if (mAggregatedConfigObjects.isEmpty())
				{
					mAggregatedConfigObjects = null;
				}
			}
			// The state entry is removed even when the proxy list was already null, and an empty
			// state collection is freed.
			getConfigAggregationState().getAggregatedConfigObjectsCollection().remove((LocalConfigObjectState)object._getState());
			if (getConfigAggregationState().getAggregatedConfigObjectsCollection().isEmpty())
			{
				getConfigAggregationState().freeAggregatedConfigObjectsCollection();
			}
		}
		// Set for every role, including roles handled only by the superclass.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the child object to internal collections.
	 * @param object
	 * @param roleName the aggregation role playing
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("AggregatedConfigObject"))
		{
			// Appends to the end of both lists; the on-demand getter creates the proxy list if
			// needed.
			getAggregatedConfigObjectsCollection().add(object);
			getConfigAggregationState().getAggregatedConfigObjectsCollection().add((LocalConfigObjectState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/*******************************************************************************************************************************
	* ConfigAggregation implementation
	*******************************************************************************************************************************/

	public com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject createAggregatedConfigObject(String localConfigObjectName)
		throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createAggregatedConfigObject()";
		LocalConfigObjectProxy lProxy;

		// Validation and creation all run under the metamodel lock.
		synchronized (_mMetamodel)
		{
			try
			{
				// A DataStateException from here is rethrown as a CreateException by the outer
				// catch.
				_prepareForModify();
							try
							{
								// The name is checked for legal form before uniqueness; either
								// failure throws before anything is created.
								sNamingService.checkDevelopmentObjectName(localConfigObjectName);
							}
							catch (IllegalNamingException ex)
							{
								String lMessage = "LocalConfigObject name \"" + localConfigObjectName + "\" is empty or contains illegal characters";
								if (sLocation.beError())
								{
									sCategoryMisc.errorT(sLocation, method, lMessage);
								}
								throw new CreateException(lMessage, ex);
							}
				if (hasAggregatedConfigObject(localConfigObjectName))
				{
					String lMessage = "LocalConfigObject \"" + localConfigObjectName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new LocalConfigObjectProxy(_mRoot, localConfigObjectName, this);
				getAggregatedConfigObjectsCollection().add(lProxy);
				// The child's _createState makes a new NEW state carrying the child's name, which
				// is appended at the same end as the proxy.
				getConfigAggregationState().getAggregatedConfigObjectsCollection().add((LocalConfigObjectState)lProxy._createState());
				// The parent's sub-object event fires before the child's own created event.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedConfigObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	public com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject createAggregatedConfigObject(String localConfigObjectName, int position)
		throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createAggregatedConfigObject()";
		LocalConfigObjectProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
							try
							{
								sNamingService.checkDevelopmentObjectName(localConfigObjectName);
							}
							catch (IllegalNamingException ex)
							{
								String lMessage = "LocalConfigObject name \"" + localConfigObjectName + "\" is empty or contains illegal characters";
								if (sLocation.beError())
								{
									sCategoryMisc.errorT(sLocation, method, lMessage);
								}
								throw new CreateException(lMessage, ex);
							}
				if (hasAggregatedConfigObject(localConfigObjectName))
				{
					String lMessage = "LocalConfigObject \"" + localConfigObjectName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new LocalConfigObjectProxy(_mRoot, localConfigObjectName, this);
				// The proxy and its new state are inserted at the same index in both lists so
				// positions stay paired.
				getAggregatedConfigObjectsCollection().add(position, lProxy);
				getConfigAggregationState().getAggregatedConfigObjectsCollection().add(position, (LocalConfigObjectState)lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedConfigObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	public com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject getAggregatedConfigObject(String localConfigObjectName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				if (mAggregatedConfigObjects == null)
				{
					return null;
				}
			// Returns null when the list is absent; otherwise the collection's name lookup
			// decides.
			return (com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject)mAggregatedConfigObjects.get(localConfigObjectName);
		}
	}

	public com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject getAggregatedConfigObject(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				if (mAggregatedConfigObjects == null)
				{
					return null;
				}
			// Returns null when the list is absent; otherwise indexing is left to the collection.
			return (com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject)mAggregatedConfigObjects.get(position);
		}
	}

	public com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject[] getAggregatedConfigObjects()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				if (mAggregatedConfigObjects == null)
				{
					// An empty array is returned rather than null when there are no children.
					return new com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject[]{};
				}
			return (com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject[])mAggregatedConfigObjects.toArray(new com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject[]{});

		}
	}

	/**
	 * Package-private and unlocked: it neither takes the lock nor prepares for modification, so
	 * callers do that first. It only creates the proxy list, not the state list.
	 */
	MetamodelOrderedCollection getAggregatedConfigObjectsCollection()
	{
		if (mAggregatedConfigObjects == null)
		{
			//Lazy initialization of aggregation collections
			mAggregatedConfigObjects = new OrderedAggregationCollectionImpl(this, "AggregatedConfigObjects");
		}
		return mAggregatedConfigObjects;
	}

	public boolean hasAggregatedConfigObject(String localConfigObjectName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				// The lookup re-enters the same monitor, which Java allows on the same thread.
				return (getAggregatedConfigObject(localConfigObjectName) != null);
		}
	}

	public int getAggregatedConfigObjectCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				if (mAggregatedConfigObjects == null)
				{
					return 0;
				}
			return mAggregatedConfigObjects.size();
		}
	}

	public int getAggregatedConfigObjectPosition(com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
				// An invalid object throws IllegalObjectException before the list is looked at,
				// even when the list is absent.
				if (!((DevelopmentObjectProxy)object)._isValid())
				{
					throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
				}
				// -1 when the list is absent; otherwise indexOf gives -1 for an object that is not
				// a child.
				if (mAggregatedConfigObjects == null)
				{
					return -1;
				}
			return mAggregatedConfigObjects.indexOf(object);
		}
	}

	public void moveAggregatedConfigObject(int fromPosition, int toPosition)
	{
		synchronized (_mMetamodel)
		{	_prepareForRead();
			// Moving in an absent list does nothing.
			if (mAggregatedConfigObjects == null)
			{
				return;
			}
			// Both positions must lie in 0..size-1. Example: with three children, positions 0 to 2
			// pass and 3 throws IndexOutOfBoundsException.
			if ((fromPosition < 0)||(fromPosition > (mAggregatedConfigObjects.size() - 1)))
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mAggregatedConfigObjects.size() - 1));
			}
			if ((toPosition < 0)||(toPosition > (mAggregatedConfigObjects.size() - 1)))
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mAggregatedConfigObjects.size() - 1));
			}
			// The moved proxy is captured before the move so the event can name it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mAggregatedConfigObjects.get(fromPosition);
			// Modification is prepared only after both positions are validated.
			_prepareForModify();
			mAggregatedConfigObjects.move(fromPosition, toPosition);
			// The state list gets the same move, keeping its order identical to the proxy list.
			getConfigAggregationState().getAggregatedConfigObjectsCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectMoved("AggregatedConfigObjects", lProxy, fromPosition, toPosition);
			}
		}
	}

 /*******************************************************************************************************************************
	* Internal proxy methods
	*******************************************************************************************************************************/

	/**
	 * Deletes this object and removes it from its parent ConfigurationObject.
	 * @throws DeleteException
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// After the superclass deletion, a ConfigurationObjectProxy parent also drops this proxy
		// from its outgoing aggregations.
		super._delete(unsetAssociations);
		if ((_mParent != null)&&(_mParent instanceof ConfigurationObjectProxy))
		{
			((ConfigurationObjectProxy)_mParent)._removeOutgoingAggregation(this);
		}
	}

	/**
	 * Removes an aggregated config object from the proxy and state collections.
	 * @param child the aggregated config object to remove
	 */
	void _removeAggregatedConfigObject(LocalConfigObjectProxy child)
	{
		_prepareForModify();
		// Non-members are ignored: nothing changes, no event fires and the data state stays as it
		// was.
		if ((mAggregatedConfigObjects != null)&&(mAggregatedConfigObjects.contains(child)))
		{
			mAggregatedConfigObjects.remove(child);
			// Mirrors _removeChildObject: an empty proxy list goes back to null and an empty state
			// collection is freed.
			if (mAggregatedConfigObjects.isEmpty())
			{
				mAggregatedConfigObjects = null;
			}
			getConfigAggregationState().getAggregatedConfigObjectsCollection().remove((LocalConfigObjectState)child._getState());
			if (getConfigAggregationState().getAggregatedConfigObjectsCollection().isEmpty())
			{
				getConfigAggregationState().freeAggregatedConfigObjectsCollection();
			}
			// Unlike _removeChildObject, this path fires a sub-object deleted event.
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("AggregatedConfigObjects", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/*******************************************************************************************************************************
	* Comparing
	*******************************************************************************************************************************/

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// The superclass comparison runs first, then the state comparison; children are compared
		// only when the compare service asks for them.
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}
		ConfigAggregationProxy lProxy = (ConfigAggregationProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}
		if (compareService.getIncludeChildren())
		{
			// Exactly one side having a null list counts as unequal.
			if (((mAggregatedConfigObjects == null)&&(lProxy.mAggregatedConfigObjects != null))||
					((mAggregatedConfigObjects != null)&&(lProxy.mAggregatedConfigObjects == null)))
			{
				return false;
			}
			if ((mAggregatedConfigObjects != null)&&(lProxy.mAggregatedConfigObjects != null))
			{
				if (mAggregatedConfigObjects.size() != lProxy.mAggregatedConfigObjects.size())
				{
					return false;
				}
				// Children are compared by position, so order matters. Example: [A, B] against [B,
				// A] returns false at index 0 even though the same children are present.
				for (int i = 0; i < mAggregatedConfigObjects.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mAggregatedConfigObjects.get(i);
					if ((lAggregatedProxy == null)||(!((DevelopmentObjectProxy)mAggregatedConfigObjects.get(i))._isEqualTo(lAggregatedProxy, compareService, false)))
					{
						return false;
					}
				}
			}
		}
		return true;
	}
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		ConfigAggregationProxy lProxy = (ConfigAggregationProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren())
		{
			// The compare service computes the child delta from both lists, either of which may be
			// null.
			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"AggregatedConfigObjects",
				mAggregatedConfigObjects,
				lProxy.mAggregatedConfigObjects
				);
		}
	}

	/*******************************************************************************************************************************
	* Sorting
	*******************************************************************************************************************************/

  public void sortAggregatedConfigObjects(Comparator comparator)
  {
    synchronized (_mMetamodel)
    {
      // Modification is prepared before the null check, so an absent list returns early with the
      // data state unchanged.
      _prepareForModify();
      if (mAggregatedConfigObjects == null) return;
      // Only the proxy list is sorted by the comparator; the state list is then rebuilt to match
      // it.
      mAggregatedConfigObjects.sort(comparator);
      OrderedStateCollection osc = getConfigAggregationState().getAggregatedConfigObjectsCollection();
      // States are indexed by exact name, and the state list is refilled in proxy order. Example:
      // states [a, b] with proxies sorted to [b, a] become states [b, a].
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = mAggregatedConfigObjects.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }
    	_setDataState(DataState.MODIFIED);
    }
  }
  
	/*******************************************************************************************************************************
	* Misc.
	*******************************************************************************************************************************/

	private ConfigAggregationState getConfigAggregationState()
	{
		// The cast is valid only once _mState holds a ConfigAggregationState, that is after
		// _createState or one of the inject methods.
		return (ConfigAggregationState)_mState;
	}

  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
  {
    // Reading the holder field is what triggers the holder's static initialization.
    return com.sap.ide.metamodel.webdynpro.implementation.ConfigAggregationProxy.MetaClassHolder.metaClass;
  }

	public String _getClassName()
	{
		return "ConfigAggregation";
	}

	/**
	 * Checks object data.
	 * @return a vector with all errors of this test
	 */
	public Vector _validate()
	{
		// Adds no checks of its own; it copies the superclass results into a new vector under the
		// metamodel lock.
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
			return lResult;
		}
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// Produces two lines, each ending with the platform line separator: data state and key
		// first, then the name.
		lText.append("ConfigAggregation[" + _getDataState() + "]:" + " Key=" + _getKey() +System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
