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
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOptionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * OIM proxy.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class ViewElementPropertyDefProxy extends AbstractViewElementPropertyDefProxy implements ViewElementPropertyDef
{
    /** Logging Location */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementPropertyDefProxy");
    
    /** MetaClass holder class */
    private static class MetaClassHolder {
        /**
         * The meta class is built once, when MetaClassHolder is first touched through
         * _getMetaClass(), so loading the proxy class alone does not build it.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            // Each row lists name, wrapper type, primitive type, default value, a length of 255
            // and a trailing flag; the defaults here must match what the state class reports for a
            // fresh object, for example isCSSSize starts false.
            String[][] lProperties = {
                { "initialValue", "String", "String", "", "255", "false" },
                { "isCSSSize", "Boolean", "boolean", "false", "255", "false" },
                { "isImageUrl", "Boolean", "boolean", "false", "255", "false" },
                { "isUrl", "Boolean", "boolean", "false", "255", "false" }
            };
            String[][] lOverriddenDefaultValues = {
            };
            // The single outgoing aggregation is ordered and "multiple"; the role name
            // "FormattingOptionDefinitions" must match the string passed to
            // OrderedAggregationCollectionImpl and to the _notifySub... calls, or relation lookups
            // and events will not line up.
            String[][] lOutgoingAggregations = {
                { "FormattingOptionDefinitions", "FormattingOptionDefinition", "multiple", "FormattingOptionDefinition", "true", "", "normal", "" }
            };
            String[][] lIncomingAggregations = {
            };
            String[][] lAssociations = {
            };
            // Other objects point at this definition through the "Definition" role of
            // ViewElementProperty; this class keeps no collection for that direction.
            String[][] lIncomingAssociations = {
		        { "ViewElementProperty", "Definition" }
            };
            String[] lSubClasses = {
            };
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef",
                "AbstractViewElementPropertyDef",
                lSubClasses,
                false, // handle IDs
                false, // standard properties
		        lProperties,
		        lOverriddenDefaultValues,
		        lOutgoingAggregations,
		        lIncomingAggregations,
		        lAssociations,
		        lIncomingAssociations,
		        "", // short description
		        ""); // long description
        }
    }
    /** aggregation 'FormattingOptionDefinitions' */
	private OrderedAggregationCollectionImpl mFormattingOptionDefinitions = null;

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection(com.sap.ide.metamodel.general.metainfo.Relation)
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		// look for this relation in the base class
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

		// found?
		if (lProxyCollection != null)
		{
			// A relation known to the base class is answered there and never reaches the checks
			// below.
			return lProxyCollection;
		}
		else
		{
			// reset
			lProxyCollection = lProxyCollection = null;
		}
		
		// FormattingOptionDefinitions - aggregation?
		if (relation.getName().equals("FormattingOptionDefinitions"))
		{
			// A null field means there are no children; in that case null is returned rather than
			// an empty collection, so callers must handle null.
			if (mFormattingOptionDefinitions != null)
			{
        		// clone!
        		try
                {
        			// A clone is handed out so callers cannot change the proxy's own child list;
        			// if cloning fails the code falls through and returns null.
        			return (MetamodelCollection) mFormattingOptionDefinitions.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // this should never happen.. OIM proxy collections are clonable
                    // NOP
                }
        	}
			return lProxyCollection;
		}

		// Any relation name other than "FormattingOptionDefinitions" that the base class did not
		// know gives null.
		return lProxyCollection; // nothing found...
	}
    
    
    /**
     * Constructor used by the cache factory to retrieve a new uninitialized instance of this proxy.
     * Must not be called by any code.
     */
	protected ViewElementPropertyDefProxy()
	{
		// Leaves the proxy uninitialized; the cache factory fills in root, name and state
		// afterwards.
		super();
	}
	
    /**
     * Standard constructor.
     * @param root root
     * @param viewElementPropertyDefName name of new view element property definition
     * @param parent parent object
     */
    public ViewElementPropertyDefProxy(RootImpl root, String viewElementPropertyDefName, DevelopmentObjectProxy parent)
	{
		super();
		_initialize(root);
		_mName = viewElementPropertyDefName;
		_mParent = parent;
		// The aggregation key is computed from this proxy, so it is taken only after the name and
		// parent are set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is loaded yet; the state is supplied later by _injectState or
		// _createState.
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Returns the development object type of this object.
	 * For relations meta info use the relation's collection!
	 * @return development object type enum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.VIEWELEMENTPROPERTYDEF;
	}
	
	/**
	 * Accepts a metamodel visitor and calls the corresponding <i>visit...</i> method for this meta model object.
	 * @param visitor visitor to accept
	 */
	public void accept(MetamodelVisitor visitor)
	{
		// Visitors that are not WebDynproVisitor are silently ignored for this object.
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor) visitor).visitViewElementPropertyDef(this);
		}
	}
	
	/**
	 * Creates a transient state for this object and its aggregated children.
	 * @return state
	 */
    protected DevelopmentObjectState _createState()
	{
		// create ViewElementPropertyDefState
		_mState = new ViewElementPropertyDefState();
		// A state made here is new and not yet saved, so the data state becomes NEW, not SYNCED.
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}
	
	/**
	 * Returns a vector containing the direct children of this object, i.e. aggregated objects
	 * (no associated objects, no aggregated objects of aggregated objects are returned).
	 * @param aIncludeMDOs specifies if MDO children should be included
	 * @return vector containing the direct children of this object (no double entries!)
	 */
	public Vector _getAllChildren(boolean aIncludeMDOs)
	{
        // return vector
		Vector lResult = new Vector();
		
		// super class might find children, too, for instance MDO enclosures...
		lResult.addAll(super._getAllChildren(aIncludeMDOs));
		
		// A null collection means no formatting option definitions, so only the children found by
		// the superclass are returned.
		if (mFormattingOptionDefinitions != null)
		{
			lResult.addAll(mFormattingOptionDefinitions);
		}
		return lResult;
	}
	
	/**
	 * Determines the role of the specified direct child of this object that is aggregated by
	 * this object. If no inverse role exists, this implementation can be used (retrieves the
	 * parent's role via the aggregation collection's role name).
	 * @param object child
	 * @return role name this object is aggregated via or empty string if the object is not a direct child of this object
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy object)
	{
		_prepareForRead();
		// Check super class
		String lRole = super._getAggregatedViaRole(object);
		// A role found by the superclass wins; this class only checks its own aggregation when the
		// superclass returns "".
		if (!lRole.equals(""))
			return lRole;
			
		if (mFormattingOptionDefinitions != null && mFormattingOptionDefinitions.contains(object))
		{
			// The role returned is the singular "FormattingOptionDefinition", the name
			// _removeChildObject and _addChildObject compare against, not the plural collection
			// name.
			return "FormattingOptionDefinition";
		}
		return "";
	}
	
	/**
	 * Injects the specified state into this proxy and creates/injects all (MDO) children.
	 * Clears modification and aggregation state.
	 * @param parentPath logical path of the parent object with the object types included
	 * @param state state
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// set state
		_mState = state;
		// The superclass is given the state before the children are rebuilt, because the code
		// below reads this object's state for its child list.
		super._injectState(parentPath, state);
		
		// children
	    MetamodelCollection stateCollection = null;
		
	    // we use this to determine removed children
		OrderedAggregationCollectionImpl lPreviousFormattingOptionDefinitions = null;
		// The child list is rebuilt into a new collection so the order follows the injected state,
		// while proxies that already exist are reused.
		OrderedAggregationCollectionImpl lOrderedFormattingOptionDefinitions = null;
		if (mFormattingOptionDefinitions != null)
		{
			try
	        {
				// Snapshot of the current children; each reused proxy is removed from it, so
				// whatever is left over at the end is a child the new state no longer has.
				lPreviousFormattingOptionDefinitions = (OrderedAggregationCollectionImpl) mFormattingOptionDefinitions.clone();
	        }
	        catch (CloneNotSupportedException ex)
	        {
	            // this should never happen.. business objects are clonable
	            // NOP
	        }
		}

		// FormattingOptionDefinition
		if (getViewElementPropertyDefState().hasFormattingOptionDefinition())
		{
			lOrderedFormattingOptionDefinitions = new OrderedAggregationCollectionImpl(this, "FormattingOptionDefinitions");
			// clone!
			try
			{
				// The loop iterates over a clone, so changes to the state's collection during
				// child injection do not disturb the iteration.
				stateCollection = (MetamodelCollection) getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
				// this should never happen.. OIM collections are clonable
				// NOP
			}

			for (Iterator it = stateCollection.iterator(); it.hasNext(); /* NOP */)
			{
				FormattingOptionDefinitionState lState = (FormattingOptionDefinitionState) it.next();
				FormattingOptionDefinitionProxy lProxy = null;
				// check predecesor
				if (mFormattingOptionDefinitions != null)
				{
					// An existing proxy is found through the lower-cased name, so a child keeps
					// its proxy across re-injection even if its case differs.
					lProxy = (FormattingOptionDefinitionProxy) mFormattingOptionDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null)
				{
					// proxy does not exist: create
					lProxy = new FormattingOptionDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else
				{
					// reuse proxy, remove from old collection
					lPreviousFormattingOptionDefinitions.remove(lProxy);
				}
				// add proxy to new collection
				lOrderedFormattingOptionDefinitions.add(lProxy);
				// Path example: with parent path "A/B" and child "x" the result is
				// "A/B/FormattingOptionDefinition:x"; with a null parent path it is
				// "FormattingOptionDefinition:x".
				String childPath = (parentPath != null)
					? parentPath + "/FormattingOptionDefinition:" + lState.getName()
					: "FormattingOptionDefinition:" + lState.getName();
				// cache
				_getMDO().cachePut(childPath, lProxy);
				// inject state
				lProxy._injectState(childPath, lState);
			}
			// The field is replaced only after every child has been matched and injected, so the
			// lookup above always searches the old list.
			mFormattingOptionDefinitions = lOrderedFormattingOptionDefinitions;
		}
		else
		{
			// no FormattingOptionDefinition
			mFormattingOptionDefinitions = null;
		}
		
		// check for deleted proxies
		if (lPreviousFormattingOptionDefinitions != null)
		{
			// FormattingOptionDefinition
			for (Iterator it = lPreviousFormattingOptionDefinitions.iterator(); it.hasNext(); /* NOP */)
			{
				// delete all remaining proxies in lPreviousFormattingOptionDefinitions
				final FormattingOptionDefinitionProxy proxy = (FormattingOptionDefinitionProxy) it.next();
				// Proxies left over that are still HOLLOW never loaded a state and are not deleted
				// here; all other leftovers are deleted.
				if (proxy._getDataState() != DataState.HOLLOW)
					{
						proxy._deleteInternal();
					}
			}
		}
		// finally
		_setDataState(DataState.SYNCED);
	}
	
	/**
	 * Injects state from clipboard. NOT FOR CLIENT USE!
	 * @param state state
	 * @param developmentObjectStates HashMap containing all {@link DevelopmentObjectState}s (Key: DevelopmentObjectState, Value: DevelopmentObjectState)
	 * @param languageStates translations of all texts from the pasted objects, can be null if the objects have been obtained from the clipboard
	 * @param sourcePathIdentifier  contains the source paths of all readable aggregated MDOs; can be null if the objects have been obtained from the clipboard
	 * @throws CreateException
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap developmentObjectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// set state
		_mState = state;
		
		// text pool
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// languageStates is read without a null check, so it must not be null here, whatever the
		// parameter docs say.
		if (lLanguageState != null)
		{
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// Texts are added only once per state; removing the entry keeps later lookups in the
			// map short.
			languageStates.remove(state); // remove used entries to gain performance
		}
		
		// super call
		super._injectStateFromClipboard(state, developmentObjectStates, languageStates, sourcePathIdentifier);

		// children
		// FormattingOptionDefinition
		Vector lVector = null;
		if (getViewElementPropertyDefState().hasFormattingOptionDefinition())
		{
			// Unlike _injectState, no existing proxies are reused here: every pasted child gets a
			// new proxy, and the object ends up NEW.
			for (Iterator it = getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().iterator(); it.hasNext(); /* NOP */)
			{
				FormattingOptionDefinitionState lState = (FormattingOptionDefinitionState) it.next();
				FormattingOptionDefinitionProxy lProxy = new FormattingOptionDefinitionProxy(_mRoot, lState.getName(), this);
				getFormattingOptionDefinitionsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, developmentObjectStates, languageStates, sourcePathIdentifier);
			}
		}
		// finally
		_setDataState(DataState.NEW);
	}

	/**
	 * NOT FOR CLIENT USE!
	 * @param relation aggregation
	 * @param computedAggregations HashMap (Key: DevelopmentObjectState, Value: DevelopmentObjectProxy)
	 * @param objectStates ArrayList containing DevelopmentObjectState
	 * @param developmentObjectStates HashMap containing all {@link DevelopmentObjectState}s (Key: DevelopmentObjectState, Value: DevelopmentObjectState)
	 * @param languageStates translations of all texts from the pasted objects, can be null if the objects have been obtained from the clipboard
	 * @param sourcePathIdentifier contains the source paths of all readable aggregated MDOs; can be null if the objects have been obtained from the clipboard
	 * @return list of recently created proxies
	 * @throws CreateException
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl relation,
		HashMap computedAggregations,
		ArrayList objectStates,
		HashMap developmentObjectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
    	{
		try
		{
			// Any failure while preparing for modification is wrapped, so callers only ever see
			// CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;
		DevelopmentObjectState lState;
		FormattingOptionDefinitionProxy lProxy;
		
		// valid relation?
		if (relation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation this meta class does not declare is handed straight to the superclass
			// without handling any states here.
			if (!lAggregations.contains(relation))
			{
				// if got here and the relation is not a valid outgoing aggregation, a new one has been introduced -> super call
				return super._clipboardPaste(relation, computedAggregations, objectStates, developmentObjectStates, languageStates, sourcePathIdentifier);
			}
		}
		// process states in order of paste sequence
		for (Iterator it = objectStates.iterator(); it.hasNext(); /* NOP */)
		{
			// Only states whose class is exactly FormattingOptionDefinitionState are taken here;
			// subclasses and other types stay in the list for the superclass.
			lState = (DevelopmentObjectState) it.next();
			// check type
			if (lState.getClass() == FormattingOptionDefinitionState.class)
			{
				// child of FormattingOptionDefinition, check if exists
				String lMessage;
		        // Names must be unique ignoring case; a duplicate stops the whole paste, and
		        // children already pasted in this call stay in place.
		        if (hasFormattingOptionDefinition(lState.getName()))
		        {
					lMessage = "FormattingOptionDefinition \"" + lState.getName() + "\"" + " already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
		        }
		        // create proxy
		        lProxy = new FormattingOptionDefinitionProxy(_mRoot, lState.getName(), this);
		        // The proxy and its state are both added before injection, so the two collections
		        // stay the same length and in the same order.
		        getFormattingOptionDefinitionsCollection().add(lProxy);
				getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().add((FormattingOptionDefinitionState) lState);
				// inject state
				try
				{
					lProxy._injectStateFromClipboard(lState, developmentObjectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					// delete proxy
					lProxy._deleteInternal();
					// On failure the new proxy is deleted before rethrowing, so a half-made child
					// is not left in the collection.
					throw ex;
				}
				// Handled states are removed from objectStates, so the superclass sees only the
				// states left over.
				it.remove(); // child handled
				// call back
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("FormattingOptionDefinitions", lProxy);
					// notify new object
					lProxy._notifyObjectCreated();
				}
				// Eventing is optional, but the data state is still marked modified even when no
				// events are sent.
				lModified = true;
				// return
				lResult.add(lProxy);
			}
		}

		// finally
		if (lModified)
		{
			// The data state is set before the superclass handles the rest, and only when at least
			// one child was pasted here.
			_setDataState(DataState.MODIFIED);
		}
		// continue with super call if there are still objects to insert
		if (!objectStates.isEmpty())
		{
			// The superclass results are added after this class's own, so the result list keeps
			// this class's children first.
			lResult.addAll(super._clipboardPaste(relation, computedAggregations, objectStates, developmentObjectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}
	
	/**
	 * Callback method for refactorings that are propagated upwards.
	 * @param oldAggregationKey old aggregation key of child
	 * @param child the refactored MDO
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy child)
	{
		// let super class check children first...
		super._childObjectRefactored(oldAggregationKey, child);

		// Both the proxy collection and the state collection must re-key the renamed child, or
		// name lookups would miss it afterwards.
		if (mFormattingOptionDefinitions != null && mFormattingOptionDefinitions.contains(child))
		{
			_prepareForModify();
			mFormattingOptionDefinitions.updateKey(child);
			getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().updateKey(child._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Both the proxy collection and the state collection are emptied in step and set back to
		// null or freed when empty, so a null field and an absent state collection go together.
		_prepareForModify();

		// ensure that the superclass's hashmaps are in a consistent state
		super._removeChildObject(object, roleName);
		
        // FormattingOptionDefinition
		if (roleName.equals("FormattingOptionDefinition"))
		{
			if (mFormattingOptionDefinitions != null)
			{
				mFormattingOptionDefinitions.remove(object);
				if (mFormattingOptionDefinitions.isEmpty())
				{
					mFormattingOptionDefinitions = null;
				}
			}
			// The state collection is updated even if the proxy collection was already null.
			getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().remove((FormattingOptionDefinitionState) object._getState());
			if (getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().isEmpty())
			{
				getViewElementPropertyDefState().freeFormattingOptionDefinitionsCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * <b>WARNING:</b> This method should not be invoked by clients!
	 * <p>
	 * Directly creates an aggregation/association entry in this object as well as the
	 * respective inverse entry.
	 * @param object object to be added as a child
	 * @param roleName role name of child collection in this object's <CODE>DevelopmentObjectState</CODE>
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// getFormattingOptionDefinitionsCollection creates the collection on demand, so adding
		// works even when there were no children.
		_prepareForModify();

		// ensure that the superclass's hashmaps are in a consistent state
		super._addChildObject(object, roleName);
		
        // FormattingOptionDefinition
		if (roleName.equals("FormattingOptionDefinition"))
		{
			getFormattingOptionDefinitionsCollection().add(object);
			getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().add((FormattingOptionDefinitionState) object._getState());
		}

		_setDataState(DataState.MODIFIED);
	}				

	/**
	 * Sets the initialValue.
	 * @param value initialValue
	 */
	public void setInitialValue(String value)
	{
		// Every accessor locks on the shared metamodel object, so reads and writes across all
		// proxies of one metamodel are serialized.
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getViewElementPropertyDefState().getInitialValue();
			// Two nulls, or two equal strings, count as no change: the data state is kept and no
			// event is sent.
			if ((lOldValue == null) && (value == null))
			{
				return; // no modification
			}
			else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
			{
				return; // no modification
			}
			getViewElementPropertyDefState().setInitialValue(value);
			_setDataState(DataState.MODIFIED);
			// call back
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("initialValue", lOldValue, value);
			}
		}
	}
	
	/**
	 * Returns the initialValue.
	 * @return initialValue
	 */
	public String getInitialValue()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementPropertyDefState().getInitialValue();
		}
	}
	
	/**
	 * Sets the isCSSSize.
	 * @param value isCSSSize
	 */
	public void setIsCSSSize(boolean value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			// Old and new values are compared and sent as the strings "true" or "false", since
			// property events carry string values.
			String lOldValue = String.valueOf(getViewElementPropertyDefState().getIsCSSSize());
			if (lOldValue.equals(String.valueOf(value)))
			{
				return; // no modification
			}
			else
			{
				getViewElementPropertyDefState().setIsCSSSize(value);
				_setDataState(DataState.MODIFIED);
				// call back
				if (_mRoot.isEventingEnabled())
				{
					_notifyPropertyChanged("isCSSSize", lOldValue, String.valueOf(value));
				}
			}
		}
	}
	
	/**
	 * Returns the isCSSSize.
	 * @return isCSSSize
	 */
	public boolean getIsCSSSize()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementPropertyDefState().getIsCSSSize();
		}
	}
	
	/**
	 * Sets the isImageUrl.
	 * @param value isImageUrl
	 */
	public void setIsImageUrl(boolean value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getViewElementPropertyDefState().getIsImageUrl());
			if (lOldValue.equals(String.valueOf(value)))
			{
				return; // no modification
			}
			else
			{
				getViewElementPropertyDefState().setIsImageUrl(value);
				_setDataState(DataState.MODIFIED);
				// call back
				if (_mRoot.isEventingEnabled())
				{
					_notifyPropertyChanged("isImageUrl", lOldValue, String.valueOf(value));
				}
			}
		}
	}
	
	/**
	 * Returns the isImageUrl.
	 * @return isImageUrl
	 */
	public boolean getIsImageUrl()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementPropertyDefState().getIsImageUrl();
		}
	}
	
	/**
	 * Sets the isUrl.
	 * @param value isUrl
	 */
	public void setIsUrl(boolean value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getViewElementPropertyDefState().getIsUrl());
			if (lOldValue.equals(String.valueOf(value)))
			{
				return; // no modification
			}
			else
			{
				getViewElementPropertyDefState().setIsUrl(value);
				_setDataState(DataState.MODIFIED);
				// call back
				if (_mRoot.isEventingEnabled())
				{
					_notifyPropertyChanged("isUrl", lOldValue, String.valueOf(value));
				}
			}
		}
	}
	
	/**
	 * Returns the isUrl.
	 * @return isUrl
	 */
	public boolean getIsUrl()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementPropertyDefState().getIsUrl();
		}
	}
	
    /**
     * Creates a aggregated formatting option definition at the end of the <i>formattingOptionDefinitions</i> collection.
     * @param formattingOptionDefinitionName initial name of new object (mandatory, unique for every FormattingOptionDefinition within the <i>formattingOptionDefinitions</i> collection), ignoring the case
     * @return new FormattingOptionDefinition
     * @throws CreateException if the name already exists (ignoring case) or an illegal formattingOptionDefinitionName is given
     */
    public FormattingOptionDefinition createFormattingOptionDefinition(String formattingOptionDefinitionName) throws CreateException
    {
    	final String method = "createFormattingOptionDefinition()";
		FormattingOptionDefinitionProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
           	// The name is checked for syntax first and then for uniqueness ignoring case; only
           	// after both checks is anything changed.
           	_prepareForModify();
            // check name
            try
            {
                sNamingService.checkDevelopmentObjectName(formattingOptionDefinitionName);
            }
            catch (IllegalNamingException ex)
            {
				String lMessage = "FormattingOptionDefinition name \"" + formattingOptionDefinitionName + "\" is empty or contains illegal characters";
				if (sLocation.beError())
				{
					sCategoryMisc.errorT(sLocation, "createFormattingOptionDefinition()", lMessage);
				}
                throw new CreateException(lMessage, ex);
            }
            // name exists?
            if (hasFormattingOptionDefinition(formattingOptionDefinitionName))
            {
				String lMessage = "FormattingOptionDefinition \"" + formattingOptionDefinitionName + "\"" + " already exists (ignoring case)";
				if (sLocation.beError())
				{
					sCategoryMisc.errorT(sLocation, "createFormattingOptionDefinition()", lMessage);
				}
				throw new CreateException(lMessage);
            }
			// create proxy
			lProxy = new FormattingOptionDefinitionProxy(_mRoot, formattingOptionDefinitionName, this);
			getFormattingOptionDefinitionsCollection().add(lProxy);
			getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().add((FormattingOptionDefinitionState) lProxy._createState());
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectCreated("FormattingOptionDefinitions", lProxy);
				// send to new object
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
    
	/**
	 * Creates a new formatting option definition at the specified position in the collection.
	 * @param formattingOptionDefinitionName initial name of new object (mandatory, unique for every FormattingOptionDefinition within the <i>formattingOptionDefinitions</i> collection), ignoring the case
	 * @param position index at which the specified element is to be inserted
	 * @return new FormattingOptionDefinition
	 * @throws CreateException if the name already exists (ignoring case) or an illegal formattingOptionDefinitionName is given
	 */
	public FormattingOptionDefinition createFormattingOptionDefinition(String formattingOptionDefinitionName, int position) throws CreateException
	{
		final String method = "createFormattingOptionDefinition()";
		FormattingOptionDefinitionProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				// check name
				try
				{
					sNamingService.checkDevelopmentObjectName(formattingOptionDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage =
						"FormattingOptionDefinition name \""
							+ formattingOptionDefinitionName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createFormattingOptionDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// name exists?
				if (hasFormattingOptionDefinition(formattingOptionDefinitionName))
				{
					String lMessage =
						"FormattingOptionDefinition \""
							+ formattingOptionDefinitionName
							+ "\""
							+ " already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createFormattingOptionDefinition()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create proxy
				lProxy =
					new FormattingOptionDefinitionProxy(
						_mRoot,
						formattingOptionDefinitionName,
						this);
				// The same position is used for the proxy and the state list; an index outside the
				// range fails in the collection add calls.
				getFormattingOptionDefinitionsCollection().add(position, lProxy);
				getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().add(position, (FormattingOptionDefinitionState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("FormattingOptionDefinitions", lProxy);
					// notify new object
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
	
    /**
     * Returns the existing formatting option definition identified by the given formattingOptionDefinitionName.
     * @param formattingOptionDefinitionName name of needed formatting option definition
     * @return formatting option definition object or <code>null</code> if no formatting option definition specified by <i>formattingOptionDefinitionName</i> could be found
     */
    public FormattingOptionDefinition getFormattingOptionDefinition(String formattingOptionDefinitionName)
    {
    	synchronized (_mMetamodel)
		{
    		_prepareForRead();
			// check if reference is set
			if (mFormattingOptionDefinitions == null)
	    	{
	    		return null;
	    	}
			
			// Lookup by name goes through the collection's get, the same call
			// hasFormattingOptionDefinition uses for its case-insensitive uniqueness test.
			return (FormattingOptionDefinition) mFormattingOptionDefinitions.get(formattingOptionDefinitionName);
		}
    }
    
	/**
	 * Returns the existing formatting option definition at the specified position.
	 * @param position index at which the requested element is
	 * @return FormattingOptionDefinition at the specified position or <code>null</code> if there are no formatting option definitions
	 */
	public FormattingOptionDefinition getFormattingOptionDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// check if reference is set
			if (mFormattingOptionDefinitions == null)
			{
				return null;
			}
			
			// Returns null only when there are no children at all; a bad index on a non-empty
			// collection is left to the collection's get.
			return (FormattingOptionDefinition) mFormattingOptionDefinitions.get(position);
		}
	}
	
	/**
	 * Returns a list of all aggregated FormattingOptionDefinition objects.
	 * @return list of FormattingOptionDefinition objects (empty if no elements in collection)
	 */
    public FormattingOptionDefinition[] getFormattingOptionDefinitions()
    {
    	synchronized (_mMetamodel)
    	{
    	    _prepareForRead();
    		// check if reference is set
    		if (mFormattingOptionDefinitions == null)
    		{
    			return new FormattingOptionDefinition[0];
    		}
    		else
    		{
    	        return (FormattingOptionDefinition[]) mFormattingOptionDefinitions.toArray(new FormattingOptionDefinition[0]);
    		}
    	}
    }
    
    /**
     * Returns the formatting option definitions collection.
     * NOT FOR CLIENT USE!
     * @return formatting option definitions collection
     */
    MetamodelOrderedCollection getFormattingOptionDefinitionsCollection()
    {
		// Creates an empty collection on demand; any caller that then adds nothing leaves an
		// empty, non-null collection behind.
		if (mFormattingOptionDefinitions == null)
		{
			mFormattingOptionDefinitions = new OrderedAggregationCollectionImpl(this, "FormattingOptionDefinitions");
		}
    	return mFormattingOptionDefinitions;
    }
    
	/**
	 * Checks if a formatting option definition specified by the given formattingOptionDefinitionName exists.
	 * @param formattingOptionDefinitionName name of needed formatting option definition
	 * @return true if a formatting option definition specified by <i>formattingOptionDefinitionName</i> exists, false otherwise
	 */
	public boolean hasFormattingOptionDefinition(String formattingOptionDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getFormattingOptionDefinition(formattingOptionDefinitionName) != null;
		}
	}
	
	/**
	 * Returns the number of elements in the collection.
	 * @return number of elements in the collection
	 */
	public int getFormattingOptionDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// check if reference is set
			if (mFormattingOptionDefinitions == null)
			{
				return 0;
			}
			else
			{
				return mFormattingOptionDefinitions.size();
			}
		}
	}
	
	/**
	 * Returns the position of the specified object in the aggregated collection.
	 * @param object object to get the position of
	 * @return position of the specified object or -1 if the object is not contained in the collection
	 * @throws IllegalObjectException if the specified object is invalid
	 */
	public int getFormattingOptionDefinitionPosition(FormattingOptionDefinition object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// check object
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				// An invalid object is rejected before the empty check, so it raises
				// IllegalObjectException even when there are no children.
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			// check if reference is set
			if (mFormattingOptionDefinitions == null)
			{
				return -1;
			}
				
			return mFormattingOptionDefinitions.indexOf(object);
		}
	}
	
	/**
	 * Moves an object from one position to another in the aggregated collection. Does nothing if the collection is empty.
	 * @param fromPosition current position
	 * @param toPosition desired position
	 * @throws IndexOutOfBoundsException if fromPosition or toPosition are less than zero or greater than the collection's size -1
	 */
	public void moveFormattingOptionDefinition(final int fromPosition, final int toPosition)
	{
		synchronized (_mMetamodel)
		{
			// Only read access is prepared until the indexes pass their checks; modify access is
			// taken just before the move.
			_prepareForRead();
			// check if reference is set
			if (mFormattingOptionDefinitions == null)
			{
				return;
			}

			// fromPosition check
			if ((fromPosition < 0) || (fromPosition > mFormattingOptionDefinitions.size() - 1))
			{
				// Valid indexes run from 0 to size - 1; for example with 3 children, 3 is
				// rejected.
				throw new IndexOutOfBoundsException(
					"fromPosition must be an integer value between 0 and "
						+ (mFormattingOptionDefinitions.size() - 1));
			}
			// toPosition check
			if ((toPosition < 0) || (toPosition > mFormattingOptionDefinitions.size() - 1))
			{
				throw new IndexOutOfBoundsException(
					"toPosition must be an integer value between 0 and "
						+ (mFormattingOptionDefinitions.size() - 1));
			}
			// The moved proxy is fetched before the move so the event can name it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mFormattingOptionDefinitions.get(fromPosition);

			_prepareForModify();
			// update OIM collections
			mFormattingOptionDefinitions.move(fromPosition, toPosition);
			// update MM object collections
			getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().move(fromPosition, toPosition);

			_setDataState(DataState.MODIFIED);
			// notify
			if (_mRoot.isEventingEnabled())
				_notifySubObjectMoved("FormattingOptionDefinitions", lProxy, fromPosition, toPosition);
		}
	}
	
    /**
     * Deletes the ViewElementPropertyDef.
     * @param unsetAssociations specifies if associations should be deleted if no other objects reference the current one
     * @throws DeleteException if the object cannot be deleted
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
		// super
		super._delete(unsetAssociations);
    }
    
    /**
     * NOT FOR CLIENT USE!
     * @param object object to remove
     */
    void _removeFormattingOptionDefinition(FormattingOptionDefinitionProxy object)
    {
		_prepareForModify();
		// Removing an object that is not a child does nothing: no state change and no event.
		if (mFormattingOptionDefinitions == null || !mFormattingOptionDefinitions.contains(object))
		{
        	return;
		}
		mFormattingOptionDefinitions.remove(object);
		if (mFormattingOptionDefinitions.isEmpty())
		{
	     	mFormattingOptionDefinitions = null;
		}
		getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().remove((FormattingOptionDefinitionState) object._getState());
		if (getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection().isEmpty())
		{
			getViewElementPropertyDefState().freeFormattingOptionDefinitionsCollection();
		}
		if (_mRoot.isEventingEnabled())
		{
			_notifySubObjectDeleted("FormattingOptionDefinitions", object);
		}
		_setDataState(DataState.MODIFIED);
   }

	/**
	 * Specifies whether this MetamodelObject is equal to another one.
	 * @param object other MetamodelObject to compare this one to
	 * @param compareService compare service to be used
	 * @param rootObject true if this object is the root object of this isEqualTo() call, false otherwise. Either <i>rootObject</i> or <i>compareService.includeChildren</i> must be set to true to check for equality.
	 * @return true if all attributes are equal and, if applicable, all references to other objects are also equal
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean rootObject)
	{
		if (!super._isEqualTo(object, compareService, rootObject))
		{
			return false;
		}
		ViewElementPropertyDefProxy lProxy = (ViewElementPropertyDefProxy) object;
		// _mState is compared without a null check, so both objects must already carry a state.
		if (!(_mState.isEqualTo(lProxy._mState, rootObject)))
		{
			return false;
		}
		if (compareService.getIncludeChildren())
		{
			// A null collection and an empty one count as different here, since only null against
			// non-null is tested.
			if (((mFormattingOptionDefinitions == null) && (lProxy.mFormattingOptionDefinitions != null)) || ((mFormattingOptionDefinitions != null) && (lProxy.mFormattingOptionDefinitions == null)))
			{
				return false;
			}
			else if ((mFormattingOptionDefinitions != null) && (lProxy.mFormattingOptionDefinitions != null))
			{
				if (mFormattingOptionDefinitions.size() != lProxy.mFormattingOptionDefinitions.size())
				{
					return false;
				}
				else
				{
					// sizes match: compare child objects
					for (int i = 0; i < mFormattingOptionDefinitions.size(); i++)
					{
						// given two equal indices get corresponding objects and compare them
						DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mFormattingOptionDefinitions.get(i);
						// Children are compared in order with rootObject false, so the same
						// children in a different order count as unequal.
						if ((lAggregatedProxy == null) || (! ((DevelopmentObjectProxy) mFormattingOptionDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)))
						{
							return false;
						}
					}
				}
			}
		}
		// all referenced objects turned out to be equal
		return true;
	}

	/**
	 * If attributes of this MetamodelObject are not equal to the corresponding attributes of the given
	 * other one, this will be recorded by the CompareService.
	 * @param object other MetamodelObject to compare this one to
	 * @param compareService compare service to be used
	 * @param rootObject true if this object is the root object of this compareTo() call, false otherwise.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean rootObject)
	{
		ViewElementPropertyDefProxy lProxy = (ViewElementPropertyDefProxy) object;
		super._compareTo(object, compareService, rootObject);
		_mState.compareTo(this, lProxy._mState, compareService, rootObject);
		if (compareService.getIncludeChildren())
		{
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "FormattingOptionDefinitions", mFormattingOptionDefinitions, lProxy.mFormattingOptionDefinitions);
		}
	}
	
    /**
     * Sorts this collection according to the order induced by the specified {@link Comparator}.
     * @param comparator Comparator to determine the order of the collection
     */
    public void sortFormattingOptionDefinitions(Comparator comparator) {
        synchronized (_mMetamodel) {
            // Modify access is taken even when there is nothing to sort, before the null check.
            _prepareForModify();
            
            if (mFormattingOptionDefinitions == null)
            	return;
            mFormattingOptionDefinitions.sort(comparator);
            
            OrderedStateCollection osc = getViewElementPropertyDefState().getFormattingOptionDefinitionsCollection();
            
            // clear state
            HashMap map = new HashMap(); // <String, DevelopmentObjectState>
            for (Iterator it = osc.iterator(); it.hasNext(); ) {
            	DevelopmentObjectState state = (DevelopmentObjectState) it.next();
            	// States are matched to proxies by exact name, so the state list is rebuilt in the
            	// new proxy order; this relies on child names being unique.
            	map.put(state.getName(), state);
            }
            // The state list is cleared and refilled so its order matches the sorted proxy list,
            // keeping index-based moves consistent.
            osc.clear();
            
            for (Iterator it = mFormattingOptionDefinitions.iterator(); it.hasNext(); ) {
            	DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

	/**
	 * Returns the state object for this ViewElementPropertyDef.
	 * @return state object
	 */
	private ViewElementPropertyDefState getViewElementPropertyDefState()
	{
		// Cast without a check; _mState must be a ViewElementPropertyDefState, as _createState
		// makes it.
		return (ViewElementPropertyDefState) _mState;
	}
	
	/**
     * Returns the meta class of this meta model object.
     * @return meta class
     */
	public MetaClass getMetaClass()
	{
        return _getMetaClass();
	}
	
    /**
     * Returns the meta class of this meta model object.
     * @return meta class
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }
	
    /**
     * Returns the name of this meta model object's class.
     * @return class name
     */
	public String _getClassName()
	{
	    return "ViewElementPropertyDef";
	}

	/**
	 * Validates one DevelopmentObject and returns a list of ValidateException.
	 * @return list of ValidateException (empty if no inconsistencies are detected)
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();

		// Only the superclass checks run; this class adds no rules of its own.
		synchronized (_mMetamodel)
		{
			// run super
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * Returns a string representation of the object.
	 * @return textual representation of this object
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("ViewElementPropertyDef[" + _getDataState() + "]:" + " Key="	+ _getKey() + System.getProperty("line.separator"));
		lText.append(" ->advanced: " + getAdvanced() + System.getProperty("line.separator"));
		lText.append(" ->apiVisible: " + getApiVisible() + System.getProperty("line.separator"));
		lText.append(" ->bindable: " + getBindable() + System.getProperty("line.separator"));
		lText.append(" ->bindingType: " + getBindingType() + System.getProperty("line.separator"));
		lText.append(" ->convertible: " + getConvertible() + System.getProperty("line.separator"));
		lText.append(" ->ddicBindable: " + getDdicBindable() + System.getProperty("line.separator"));
		lText.append(" ->dependencySupported: " + getDependencySupported() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
		lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
		lText.append(" ->initialValue: " + getInitialValue() + System.getProperty("line.separator"));
		lText.append(" ->isCSSSize: " + getIsCSSSize() + System.getProperty("line.separator"));
		lText.append(" ->isImageUrl: " + getIsImageUrl() + System.getProperty("line.separator"));
		lText.append(" ->isUrl: " + getIsUrl() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->primary: " + getPrimary() + System.getProperty("line.separator"));
		lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
		lText.append(" ->required: " + getRequired() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
