/*
 * Proxy for a tab-strip UI element in the metamodel. It keeps a state object (TabStripState) that
 * holds the height, selectedTab and width properties and an ordered list of tab states. In mTabs
 * it mirrors that list with an ordered collection of TabProxy children. Readers call
 * _prepareForRead and writers call _prepareForModify before touching the state. The create, add,
 * remove, move and sort paths update the proxy collection and the state collection together, so
 * both stay in the same order. _injectState rebuilds the children from loaded state, reusing tab
 * proxies matched by name, while the clipboard paths build new proxies; public accessors lock
 * _mMetamodel and fire events only when the root has eventing enabled.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Tab children are held in mTabs, which is null whenever there are no tabs. Every reader treats
 * null as an empty list, and the remove paths set it back to null once it becomes empty.
 */
class TabStripProxy extends com.sap.ide.metamodel.webdynpro.implementation.UIElementProxy
	implements com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip  
{
	/**
	 * Logging location for the error traces written before createTab and _clipboardPaste throw a
	 * CreateException.
	 */
	private static final com.sap.tc.logging.Location sLocation = 
		com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TabStripProxy");

	/** The meta class of this class */
	private static class MetaClassHolder
	{		
		/**
		 * Built once, in the static initializer, when MetaClassHolder is first loaded; by Java
		 * class-initialisation rules that happens on the first call to _getMetaClass, not when
		 * TabStripProxy loads.
		 */
		static com.sap.ide.metamodel.webdynpro.implementation.WebDynproMetaClass metaClass = null;

		/**
		 * Declares three properties, height, selectedTab and width, matching the setters below. It
		 * also declares one outgoing aggregation "Tabs" of multiple Tab children, whose role "Tab"
		 * is the roleName that _addChildObject and _removeChildObject test. The other tables are
		 * empty, so there are no incoming aggregations, associations or subclasses.
		 */
		static
		{
			// properties
			String[][] lProperties = 
				{
					new String[] { "height", "String", "String", "", "255", "false" },
					new String[] { "selectedTab", "String", "String", "", "255", "false" },
					new String[] { "width", "String", "String", "", "255", "false" }
				};
			// overridden default values
			String[][] lOverriddenDefaultValues = new String[0][];
			// outgoing aggregations
			String[][] lOutgoingAggregations = 
				{
					new String[] { "Tabs", "Tab", "multiple", "Tab", "true", "TabStrip", "normal", "TabStrip" }
				};
			// incoming aggregations
			String[][] lIncomingAggregations = new String[0][];
			// associations
			String[][] lAssociations = new String[0][];
			// incoming associations
			String[][] lIncomingAssociations = new String[0][];
			// subclasses
			String[] lSubClasses = new String[0];

			// Registered under the TabStrip interface name with "UIElement" as its parent class;
			// the booleans and the two empty strings are passed as they stand.
			metaClass
				= new com.sap.ide.metamodel.webdynpro.implementation.WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip",
					"UIElement",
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
					"");
		}
	}

	/** Aggregation collections */
	private OrderedAggregationCollectionImpl mTabs = null;

	
	/**
	 * Asks the superclass first and returns its collection if it knows the relation. For "Tabs" it
	 * hands out a clone of mTabs rather than the field itself. A caller gets null when no tabs
	 * exist or when cloning fails.
	 */
	public com.sap.ide.metamodel.general.MetamodelCollection getRelationCollection(com.sap.ide.metamodel.general.metainfo.Relation relation)
	{
		com.sap.ide.metamodel.general.MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if(lProxyCollection != null)
			return lProxyCollection;
		
		com.sap.ide.metamodel.general.MetamodelCollection lStateCollection = null;
		
		if ( relation.getName().equals("Tabs") )
		{
			if(mTabs == null)
			{
				// lProxyCollection is always null by this point because non-null results returned
				// above; a strip with no tabs yields null, not an empty collection.
				return lProxyCollection;
			}
			try
			{
				return (com.sap.ide.metamodel.general.MetamodelCollection)mTabs.clone();
			}
			catch (CloneNotSupportedException ex )
			{
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}
	
	/** 
	 * Constructor.  
	 */
	protected TabStripProxy() 
	{
	}
    	
	/**
	 * Constructor to create a brand new object. 
	 */		
	public TabStripProxy(com.sap.ide.metamodel.core.RootImpl root, String tabStripName, DevelopmentObjectProxy parent) 
	{
		// The name and parent are assigned before the aggregation key is taken from this proxy.
		// The proxy starts HOLLOW, with no state object yet.
		_initialize(root);
		_mName = tabStripName;
		_mParent = parent;
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
		_setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW); 
	}

	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum.TABSTRIP;
	}

	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor)
	{
		WebDynproVisitor myVisitor;
		// Visitors of any other type are ignored without error.
		if (visitor instanceof WebDynproVisitor)
		{
			myVisitor = (WebDynproVisitor) visitor;
			myVisitor.visitTabStrip(this);
		}
	}

	/**	 
	 * 	create a new development object state and put it in the dev object proxy
	 *  return the new created development object state
	 *	@return DevelopmentObjectState
	 */
	protected DevelopmentObjectState _createState() {
		// Makes a fresh state marked NEW and carrying the proxy's name. createTab calls this on
		// the new child to get the TabState it inserts into the parent's state collection.
		_mState = new com.sap.ide.metamodel.webdynpro.implementation.TabStripState();
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
		_mState.setName( _mName);
		return _mState;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren
	 */
	public java.util.Vector _getAllChildren(boolean includeMDOs)
	{
		// Inherited children come first, then the tabs in their current order; includeMDOs only
		// affects the superclass part.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if(mTabs != null)
		{
			lResult.addAll(mTabs);
		}
		return lResult;
	}

	
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Returns "Tab" for a child held in mTabs, the same role string the add and remove methods
		// match. The empty string means neither this class nor its superclass aggregates the
		// child.
		_prepareForRead();
		String lRole;
		lRole = super._getAggregatedViaRole(child);
		if(!lRole.equals(""))
			return lRole;
		if ( mTabs != null )
		{
			if (mTabs.contains(child))
			{
				return "Tab";
			}
		}
		return "";
	}

	/** 
	 * Reinitializes this proxy with the given state. 
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) 
	{
		// The state is assigned before the superclass injection runs, so getTabStripState already
		// sees the new state below.
		_mState = state;
		super._injectState(parentPath,  state);

		MetamodelCollection stateCollection = null;
		
		// lPreviousTabs is a snapshot of the current tab proxies. Each proxy that is reused is
		// removed from it, so whatever remains after the loop no longer exists in the new state.
		com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lPreviousTabs = null;
		com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lOrderedTabs = null;
		
		if(mTabs != null)
		{
			try
			{
				lPreviousTabs = (com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl)mTabs.clone();
			}
			catch (CloneNotSupportedException ex) 
			{
			}
		}
		
		if(getTabStripState().hasTab()) 
		{
			lOrderedTabs = new com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl(this, "Tabs");
			try
			{
				// Iterates over a clone of the state's tab collection rather than the live one.
				stateCollection = (MetamodelCollection) getTabStripState().getTabsCollection().clone();
			} 
			catch (CloneNotSupportedException ex) 
			{
			}
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) 
			{
				TabState lState = (TabState) it.next();
				TabProxy lProxy = null;
				
				if(mTabs != null)
				{
					// Reuses an existing proxy stored under the lower-cased state name. A reloaded
					// state therefore keeps the same TabProxy object, and listeners holding it
					// stay attached.
					lProxy = (TabProxy)mTabs.getWithExactCase(lState.getNameToLower());
				}
				
				if(lProxy == null) {
					lProxy = new TabProxy(_mRoot, lState.getName(), this);
				} else {
					// A reused proxy is taken out of the snapshot so the deletion pass below skips
					// it.
					lPreviousTabs.remove(lProxy);
				}
				lOrderedTabs.add(lProxy);
				// Builds the child's cache path. For example, parentPath "V/TS" and tab "T1" give
				// "V/TS/Tab:T1", and a null parentPath gives just "Tab:T1".
				String childPath = parentPath != null
					? (parentPath + "/Tab:" + lState.getName() )
					: ("Tab:" + lState.getName() );
				
				// The proxy is cached under its path before its own state is injected; the same
				// childPath is then handed down as that child's parent path.
				_getMDO().cachePut( childPath, lProxy);
				lProxy._injectState(childPath,  lState);
			}
			mTabs = lOrderedTabs;
		}
		else
		{
			// A state without tabs clears mTabs, so every previous proxy falls through to the
			// deletion pass.
			mTabs = null;
		}
		
		if(lPreviousTabs != null)
		{
			Iterator it = lPreviousTabs.iterator();
			while(it.hasNext())
			{
				TabProxy proxy = (TabProxy)it.next();
				// Leftover proxies still HOLLOW are skipped; only those that had state are deleted
				// internally.
				if(proxy._getDataState() != com.sap.ide.metamodel.core.DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}
		// After a load the proxy matches its stored state, so it is marked SYNCED, unlike the
		// clipboard paths, which mark it NEW.
		_setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
	}
	
	/**
	 * Reinitializes this proxy with the given state (clipboard).
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException 
	{
		_mState = state;

		// Texts tied to this state are added to the text pool and then removed from the map, so
		// each language state is pasted once.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if(lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;
		// Only proxies are added here, through getTabsCollection, which creates mTabs on demand.
		// The pasted state already contains these tab states.
		if(getTabStripState().hasTab()) 
		{
			Iterator it = getTabStripState().getTabsCollection().iterator();
			while(it.hasNext()) 
			{
				TabState lState = (TabState) it.next();
				TabProxy lProxy = new TabProxy(_mRoot, lState.getName(), this);
				getTabsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// Pasted objects are NEW regardless of what the superclass injection set.
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any failure to prepare for modification is rethrown wrapped in a CreateException.
		try
		{
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		
		if(aggregation != null)
		{
			// If an aggregation is given and it does not belong to this meta class, the whole
			// paste goes to the superclass.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if(!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		boolean lModified = false;
		DevelopmentObjectState lState = null;
		Iterator it = objectStatesOrdered.iterator();
	
		while(it.hasNext()) 
		{
			lState = (DevelopmentObjectState) it.next();
			// Only states whose class is exactly TabState are handled here; all others are left in
			// the list for the superclass.
			if(lState.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TabState.class)
			{  
				// A name already present aborts the paste with a CreateException; tabs pasted
				// earlier in this loop stay in place. The message calls the check
				// case-insensitive.
				if(hasTab(lState.getName())) {
					String lMessage = "Tab \"" + lState.getName() + "\" already exists (ignoring case)";
					if(sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
	
				// Proxy and state are both added before injection. If injection fails, the proxy
				// is deleted internally and the exception is passed on.
				TabProxy lProxy = new TabProxy(_mRoot, lState.getName(), this);
				getTabsCollection().add(lProxy);
				getTabStripState().getTabsCollection().add((com.sap.ide.metamodel.webdynpro.implementation.TabState)lState);

				try 
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} 
				catch (CreateException ex) 
				{
					lProxy._deleteInternal();
					throw ex;
				}
	
				// Consumes the state from the caller's list so that only unhandled states reach
				// the superclass call below.
				it.remove();
	
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("Tabs", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				
				lResult.add(lProxy); 
	
			}
		}
		// MODIFIED is set only if at least one tab was pasted.
		if ( lModified ) 
		{
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);  
		}
		// The superclass is skipped when every state was consumed here; otherwise its results are
		// appended after the tabs.
		if(!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
		
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// When a tab child is renamed, both the proxy collection and the state collection re-key
		// the entry. The parent is then marked MODIFIED.
		super._childObjectRefactored(oldAggregationKey, childObject);
		if(mTabs != null && mTabs.contains(childObject))
		{
			_prepareForModify();
			mTabs.updateKey( childObject);
			getTabStripState().getTabsCollection().updateKey( childObject._getState());
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED); 
		}
	}

	
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) 
	{
		// Removing the last tab sets mTabs back to null and frees the state's tab collection. An
		// emptied strip then looks the same as one that never had tabs.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if ( roleName.equals("Tab")) 
		{
			if(mTabs != null)
			{
				mTabs.remove(object);
				if(mTabs.isEmpty())
				{
					mTabs = null;
				}
			}
			// The state entry is removed even when mTabs is already null.
			getTabStripState().getTabsCollection().remove((TabState) object._getState());
			if(getTabStripState().getTabsCollection().isEmpty()) {
				getTabStripState().freeTabsCollection();
			}
		}
		_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED); 
	}

	
	/**
	 * Appends the child to the end of both collections; other roles are left to the superclass but
	 * still mark this proxy MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("Tab"))
		{
			getTabsCollection().add(object);
			getTabStripState().getTabsCollection().add((TabState) object._getState());
		}
		
		_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED); 
	}
	
	public void setHeight(String value)
	{  
		// Setting the same value, or null over null, returns early without MODIFIED or an event.
		// For example, setHeight("100px") when height is already "100px" does nothing after
		// _prepareForModify.
		synchronized (_mMetamodel) 
		{
			_prepareForModify();
			String lOldValue;
			lOldValue = getTabStripState().getHeight(); 
			if ( lOldValue == null  &&   value == null) 
			{
				return;
			}
			if ( lOldValue != null  &&   value != null  &&  lOldValue.equals(value)) 
			{
				return;
			}
		
			getTabStripState().setHeight(value);		
		
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

			// The property event carries the old and new value and fires only when eventing is on.
			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("height", lOldValue, value);
			}
		}
	}

	/**
	 * Reads under the metamodel lock after preparing the state for reading.
	 */
	public String getHeight()
	{ 
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			return getTabStripState().getHeight();
		}
	}

    /**
     * Same pattern as setHeight: no change, no MODIFIED flag and no event for an equal or
     * null-over-null value.
     */
    public void setSelectedTab(String value)
	{  
		synchronized (_mMetamodel) 
		{
			_prepareForModify();
			String lOldValue;
			lOldValue = getTabStripState().getSelectedTab(); 
			if ( lOldValue == null  &&   value == null) 
			{
				return;
			}
			if ( lOldValue != null  &&   value != null  &&  lOldValue.equals(value)) 
			{
				return;
			}
		
			getTabStripState().setSelectedTab(value);		
		
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("selectedTab", lOldValue, value);
			}
		}
	}

	public String getSelectedTab()
	{ 
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			return getTabStripState().getSelectedTab();
		}
	}

    /**
     * Same no-op rule as the other setters, applied to width.
     */
    public void setWidth(String value)
	{  
		synchronized (_mMetamodel) 
		{
			_prepareForModify();
			String lOldValue;
			lOldValue = getTabStripState().getWidth(); 
			if ( lOldValue == null  &&   value == null) 
			{
				return;
			}
			if ( lOldValue != null  &&   value != null  &&  lOldValue.equals(value)) 
			{
				return;
			}
		
			getTabStripState().setWidth(value);		
		
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("width", lOldValue, value);
			}
		}
	}

	public String getWidth()
	{ 
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			return getTabStripState().getWidth();
		}
	}

	/**
	 * Checks run in order: name syntax first, then duplicates. The new tab is appended to the end
	 * of both collections, with the NEW state made by its _createState. A DataStateException from
	 * preparation is rethrown as a CreateException.
	 */
	public Tab createTab( String tabName) throws CreateException {
		final String method = "createTab()";
		synchronized (_mMetamodel) 
		{
			try
			{
				_prepareForModify();
				try 
				{
					com.sap.ide.metamodel.core.DevelopmentObjectProxy.sNamingService.checkDevelopmentObjectName(tabName);
				}
				catch ( com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
				{
					String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if(hasTab(tabName)) {
					String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
					if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
				getTabsCollection().add(lProxy);
				getTabStripState().getTabsCollection().add((TabState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("Tabs", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts at the same position in the proxy and state collections so their indexes stay
	 * aligned; for example, position 0 makes the tab first in both.
	 */
	public Tab createTab( String tabName,  int position) throws CreateException {
		final String method = "createTab()";
		synchronized (_mMetamodel) 
		{
			try
			{
				_prepareForModify();
				try 
				{
					com.sap.ide.metamodel.core.DevelopmentObjectProxy.sNamingService.checkDevelopmentObjectName(tabName);
				}
				catch ( com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
				{
					String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if(hasTab(tabName)) {
					String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
					if(sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
				getTabsCollection().add(position, lProxy);
				getTabStripState().getTabsCollection().add(position, (TabState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("Tabs", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Looks the tab up by name in mTabs; null when the strip has no tabs or the name is not found.
	 */
	public Tab getTab(String tabName) 
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();

			if (mTabs == null) 
			{
				return null;
			} else 
			{
				return (Tab) (mTabs.get(tabName));
			}
		}
	}
	
	/**
	 * Index lookup in mTabs; null only when the strip has no tabs, otherwise whatever mTabs.get
	 * returns for that index.
	 */
	public Tab getTab(int position) 
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();

			if (mTabs == null) 
			{
				return null;
			} else 
			{
				return (Tab) (mTabs.get(position));
			}
		}
	}
	
	/**
	 * Never returns null; no tabs yields an empty array.
	 */
	public Tab[] getTabs()
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();

			if (mTabs == null) 
			{
				return new Tab[0];
			} else 
			{
				return (Tab[]) (mTabs.toArray(new Tab[0]));
			}
		}
	}

	/**
	 * Creates mTabs on demand, which is why callers adding tabs use this rather than the field. It
	 * takes no lock and does not call _prepareForRead.
	 */
	MetamodelOrderedCollection getTabsCollection() {
		if(mTabs == null) 
		{
			mTabs = new OrderedAggregationCollectionImpl(this, "Tabs");
		}
		return (MetamodelOrderedCollection)mTabs;
	}

	/**
	 * True when getTab finds the name; createTab and _clipboardPaste use it to reject duplicates.
	 */
	public boolean hasTab(String tabName)
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			return getTab(tabName) != null;
		}
	}	
	
	public int getTabCount()
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();

			if (mTabs == null) 
			{
				return 0;
			} else 
			{
				return mTabs.size();
			}
		}
	}

	/**
	 * An invalid proxy throws IllegalObjectException before any lookup. With no tabs the result is
	 * -1; otherwise it is whatever mTabs.indexOf reports.
	 */
	public int getTabPosition(Tab object) 
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			
			if (! ((DevelopmentObjectProxy)object)._isValid())
			{
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException(
					"Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			
			if (mTabs == null) 
			{
				return -1;
			} else 
			{
				return mTabs.indexOf(object);
			}
		}
	}	

	/**
	 * Both positions must lie in 0 to size-1; with three tabs, moveTab(0, 3) throws. With no tabs
	 * the call does nothing.
	 */
	public void moveTab(int fromPosition,  int toPosition)
	{
		synchronized (_mMetamodel) 
		{
			_prepareForRead();
			
			if(mTabs == null)
			{
				return;
			}
			if (fromPosition < 0 || 
				fromPosition > mTabs.size() - 1) 
			{
				throw new IndexOutOfBoundsException(
					"fromPosition must be an integer value between 0 and " + (mTabs.size() - 1));
			}
			if (toPosition < 0 ||
				toPosition > mTabs.size() - 1)
			{
				throw new IndexOutOfBoundsException(
					"toPosition must be an integer value between 0 and " + (mTabs.size() - 1));
			}
			
			// The moved proxy is fetched before the move so the event can name it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mTabs.get(fromPosition);
			
			// Modification is prepared only after both bounds checks pass.
			_prepareForModify();
			
			mTabs.move(fromPosition, toPosition);

			// The state collection is moved with the same indexes to keep it in step with mTabs.
			getTabStripState().getTabsCollection().move(fromPosition, toPosition);

			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) 
			{
				_notifySubObjectMoved("Tabs", lProxy, fromPosition, toPosition);
			}
		}
	}
	
	/**
	 * Delegates entirely to the superclass.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
	}

	/**
	 * Acts only when the child is in mTabs; otherwise nothing changes and no event fires. The last
	 * removal sets mTabs to null and frees the state collection, as in _removeChildObject.
	 */
	void _removeTab(TabProxy child)
	{
		_prepareForModify();
		if(mTabs != null)
		{
			if (mTabs.contains(child)) 
			{
				mTabs.remove(child);
				if(mTabs.isEmpty())
				{
					mTabs = null;
				}
				getTabStripState().getTabsCollection().remove((TabState)child._getState());
				if(getTabStripState().getTabsCollection().isEmpty()) {
					getTabStripState().freeTabsCollection();
				}
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectDeleted("Tabs",   child);
				}
				_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
			}
		}
	}

	/**
	 * Compares the superclass data first, then the state, then, if children are included, the tabs
	 * by index. Order counts: [A,B] is compared as A with the other's first tab and B with its
	 * second. A null list against a non-null one is unequal.
	 */
	public boolean _isEqualTo(
		DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{
		if(!super._isEqualTo(object, compareService, isRootObject))
			return false;
		TabStripProxy lProxy = (TabStripProxy) object;
	
		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;				

		if(compareService.getIncludeChildren())
		{
			if((mTabs == null && lProxy.mTabs != null) || 
			   (mTabs != null && lProxy.mTabs == null))
			{
				return false;
			}
			if ( mTabs != null  &&  lProxy.mTabs != null)
			{
				if ( mTabs.size() != lProxy.mTabs.size() )
					return false;
				for ( int i = 0; i < mTabs.size(); i++)
				{	
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mTabs.get(i);
					if(lAggregatedProxy == null)
					{
						return false;
					}
					if(! (  (DevelopmentObjectProxy)mTabs.get(i)  )
						._isEqualTo(
							lAggregatedProxy,
							compareService,
							false))
							return false;
				} 
			}
		}
		return true;
	}

	/**
	 * Casts first, so a non-TabStripProxy argument fails before the superclass comparison. The
	 * child delta for "Tabs" is computed only when children are included.
	 */
	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		TabStripProxy lProxy = (TabStripProxy) object;
	
		super._compareTo(object, compareService, isRootObject);
		if(compareService.getIncludeChildren())
		{
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Tabs", mTabs, lProxy.mTabs);
		}
	}

	/**
	 * Sorts the proxies, then rebuilds the state collection in the same order by matching names.
	 * For example, proxies sorted to [B, A] turn states [A, B] into [B, A]. This depends on each
	 * tab state having the same name as its proxy.
	 */
	public void sortTabs(Comparator comparator)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			if(mTabs == null)
			{
				return;
			}
			mTabs.sort(comparator);
	
			OrderedStateCollection osc = getTabStripState().getTabsCollection();
			HashMap map = new HashMap();
			Iterator it = osc.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			osc.clear();
	
			it = mTabs.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
		}
	}
                     	
	/**
	 * Casts the shared _mState; every property and tab access above goes through here.
	 */
	private TabStripState getTabStripState()
	{
		return (TabStripState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return TabStripProxy._getMetaClass();
	}

	/**
	 * Static accessor that triggers MetaClassHolder initialisation on first use.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return TabStripProxy.MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "TabStrip";
	}

	/**
	 * Adds no checks of its own; it returns a copy of the superclass results gathered under the
	 * metamodel lock.
	 */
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
	 * Builds the dump through the public getters, so each property read takes the lock and runs
	 * _prepareForRead.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append( "TabStrip[" + _getDataState() + "]:" + " Key=" + _getKey()
				  	+ System.getProperty("line.separator") );
		lText.append( " ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append( " ->height: " + getHeight() + System.getProperty("line.separator"));
		lText.append( " ->name: " + getName() + System.getProperty("line.separator"));
		lText.append( " ->selectedTab: " + getSelectedTab() + System.getProperty("line.separator"));
		lText.append( " ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append( " ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append( " ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append( " ->width: " + getWidth() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
