/*
 * Implements the Control development object as a proxy over a ControlState. The proxy holds the
 * sixteen Control properties, an "AdditionalProps" aggregation of ControlPropertiesProxy children,
 * and a single "Definition" association to a Field that is stored as a reference. The proxy-side
 * collection mAdditionalProps is kept in step with the state's AdditionalProps collection: create,
 * add, remove, re-key, inject and paste each update both. Public readers and writers lock on
 * _mMetamodel and call _prepareForRead or _prepareForModify before touching the state. Writers
 * mark the object MODIFIED and fire change events only when eventing is enabled on the root.
 * _injectState and the clipboard methods rebuild or reuse child proxies from incoming states.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a Control that adds its own properties, children and association on top of what
 * ConfigurationItemProxy already handles. Every relation or child method first asks the superclass
 * and falls back to the Control-specific part only when the superclass has no answer.
 */
class ControlProxy
    extends ConfigurationItemProxy
    implements Control
{
    /**
     * Holds the meta class in a nested class whose static initializer runs only when metaClass is
     * first read, which is through _getMetaClass. Building the tables therefore waits until
     * something actually asks for the meta class.
     */
    static private class MetaClassHolder
    {
        /**
         * Set exactly once by the static initializer below and never reassigned afterwards.
         */
        static CompositionMetaClass metaClass = null;
    
        static
        {
            // One row per Control property, sorted by name. The columns are the property name, a
            // wrapper type name, a Java type name and the default value text, followed by two more
            // columns that are passed on unchanged. The names in the first column are the same
            // strings the setters pass to _notifyPropertyChanged, for example "colspan" with
            // default "1".
            String[][] lProperties =
            {
                { "colspan", "Integer", "int", "1", "255", "false" },
                { "disable", "String", "String", "false", "255", "false" },
                { "explanation", "String", "String", "", "255", "false" },
                { "hasCRLF", "Boolean", "boolean", "", "255", "false" },
                { "hide", "String", "String", "false", "255", "false" },
                { "index", "Integer", "int", "0", "255", "false" },
                { "label", "String", "String", "", "255", "false" },
                { "mandatory", "String", "String", "false", "255", "false" },
                { "pos", "String", "String", "0 0", "255", "false" },
                { "readOnly", "String", "String", "false", "255", "false" },
                { "rowspan", "Integer", "int", "1", "255", "false" },
                { "size", "String", "String", "100 14", "255", "false" },
                { "sortAllowed", "Boolean", "boolean", "true", "255", "false" },
                { "tab", "String", "String", "0", "255", "false" },
                { "tooltip", "String", "String", "", "255", "false" },
                { "wrap", "Boolean", "boolean", "true", "255", "false" }
            };
    
            // Control overrides no default values that it inherits from ConfigurationItem.
            String[][] lOverriddenDefaultValues = new String[][]{};
    
            // Declares the only outgoing aggregation. "AdditionalProps" is the role used by
            // getRelationCollection and the events, "AdditionalProp" is the per-child role used in
            // _getAggregatedViaRole and child paths, and the children are ControlProperties with
            // multiplicity "multiple".
            String[][] lOutgoingAggregations =
            {
                { "AdditionalProps", "AdditionalProp", "multiple", "ControlProperties", "false", "", "normal", "" }
            };
    
            // A Control can be aggregated by a ControlGroup through "Controls" or by an Interactor
            // through "Uicontrols". These are the same two parent proxy types that _delete
            // detaches from.
            String[][] lIncomingAggregations =
            {
                { "ControlGroup", "Controls" },
                { "Interactor", "Uicontrols" }
            };
    
            // The single association "Definition" points to a Field. getRelationVariable,
            // setDefinition and the compare methods all handle it by this name.
            String[][] lAssociations =
            {
                { "Definition", "Definition", "single", "Field", "false", "normal", "", "false" }
            };
    
            String[][] lIncomingAssociations = new String[][]{};
    
            // ControlGroup and SimpleControl are registered as subclasses of this meta class.
            String[] lSubClasses = { "ControlGroup", "SimpleControl" };
            
            // Registers the meta class under the Control interface name, with ConfigurationItem as
            // superclass and the tables built above.
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.Control",
                "ConfigurationItem",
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
    };
	
	// This constant defines the location for this class
	private static final Location sLocation = Location.getLocation(ControlProxy.class.getName());
	
	/**
	 * Proxy-side children of the AdditionalProps aggregation. It is null while there are none:
	 * getAdditionalPropsCollection creates it on demand, and the removal paths reset it to null
	 * once it is empty. Its entries must match the state's AdditionalProps collection one for one.
	 */
	private AggregationCollectionImpl mAdditionalProps = null;

	/**
	 * Resolves a single-valued relation to a proxy. Relations the superclass knows are answered
	 * there; the only one handled here is "Definition", and every other relation gives null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		// The superclass gets the first chance, so an inherited relation is never shadowed by this
		// class.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null)
		{
			return lProxy;
		}

		if (relation.getName().equals("Definition"))
		{
            // getDefinition is called before the state is read because it may rewrite the stored
            // reference. If the Field cannot be found, the state reference is replaced by an
            // UnresolvableReference, which the check below then sees.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefinition();
            
            // Check if value is unresolvable
            
            ReferenceManager.Reference lReference = getControlState().getDefinition();
            // An unresolvable reference is wrapped in UnresolvableObjectProxy, so a dangling
            // Definition gives a placeholder proxy instead of null.
            if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))
            {
                return new UnresolvableObjectProxy(lReference);
            }

            // return associated(!) object

            return lAssociatedObject;
        }
        
		// Any relation other than "Definition" that the superclass also did not handle.
		return null;
	}

	/**
	 * Resolves a multi-valued relation. Only "AdditionalProps" is handled here, and a clone of
	 * mAdditionalProps is returned instead of the field itself.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		// Inherited aggregations are resolved by the superclass first.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}

		MetamodelCollection lStateCollection = null;

		if (relation.getName().equals("AdditionalProps"))
		{
            // When no AdditionalProp child exists, the field is null and the method falls through
            // to return null, not an empty collection.
            if (mAdditionalProps != null)
            {
                try
                {
                    return (MetamodelCollection) mAdditionalProps.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                   // this will not happen 
                }
            }
		}
        
		// lProxyCollection is still null at this point, so unhandled relations and a null
		// AdditionalProps collection both give null.
		return lProxyCollection;
	}
	
    //****************************************************************************
	
	protected ControlProxy()
	{
        // no code
	}

    //****************************************************************************
    
	public ControlProxy(
        RootImpl root,
        String controlName,
        DevelopmentObjectProxy parent)
	{
        // The root is attached before any other field is filled in.
        _initialize(root);
        
		_mName = controlName;
		_mParent = parent;
		// The aggregation key is computed after the name and parent are assigned, so that
		// getKey(this) already sees both.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        // A new proxy has no state yet. The state arrives later through _createState, _injectState
        // or _injectStateFromClipboard.
        _setDataState(DataState.HOLLOW);
	}
	
	//****************************************************************************
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.CONTROL;
	}

	//****************************************************************************
	
	public void accept(MetamodelVisitor visitor)
	{
        // Only CompositionVisitor instances are dispatched to visitControl; any other
        // MetamodelVisitor is ignored without error.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor) visitor).visitControl(this);
        }
	}
	
    //****************************************************************************
    
    protected DevelopmentObjectState _createState()
    {
        // Creates an empty state for a brand-new Control, used when the object is created and not
        // loaded. The data state becomes NEW instead of SYNCED.
        _mState = new ControlState();

        _setDataState(DataState.NEW);
        
        // Copies the proxy's name into the fresh state so that the proxy and the state agree from
        // the start.
        _mState.setName(_mName);
        
        return _mState;
    }
             
    //****************************************************************************

	public Vector _getAllChildren( boolean includeMDOs )
	{
		// Returns the superclass's children followed by every AdditionalProp proxy. This is a new
		// Vector, so changing it does not touch mAdditionalProps.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		if (mAdditionalProps != null)
		{
			lResult.addAll(mAdditionalProps);
		}
		
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Prepares for reading before the lookup, like every other reader in this class.
		_prepareForRead();
		
		// The superclass returns "" when the child is not one of its own, and only in that case is
		// the AdditionalProps collection checked.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
			return lRole;
		}
		
		if ((mAdditionalProps != null) && mAdditionalProps.contains(child))
		{
			// This is the singular role name that _addChildObject and _removeChildObject compare
			// against.
			return "AdditionalProp";
		}
		
		// The empty string means the child is not aggregated by this Control in any role.
		return "";
	}

	//****************************************************************************
	
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
        // Assigns the new state before calling the superclass, so getControlState in the
        // superclass and in the code below works on the incoming state.
        _mState = state;
        
        super._injectState(parentPath, state);

		// Injecting aggregations for "AdditionalProps"
		
        MetamodelCollection lCollection = null;

        // Snapshot of the current child proxies. Each proxy matched by an incoming state is
        // removed from the snapshot, so whatever is left afterwards belongs to children that no
        // longer exist in the state.
        AggregationCollectionImpl lPreviousAdditionalProps = null;
        if (mAdditionalProps != null)
        {
             try
             {
                 lPreviousAdditionalProps = (AggregationCollectionImpl) mAdditionalProps.clone();
             }
             catch (CloneNotSupportedException ex)
             {
                // this will not happen 
             }
        }

        // Rebuilds the AdditionalProp children only when the new state has any.
        if (getControlState().hasAdditionalProp())
		{
			try
			{
				// The loop walks a clone of the state's collection, not the collection itself.
				lCollection = (MetamodelCollection) getControlState().getAdditionalPropsCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
				// this will not happen 
			}
	
			for (Iterator it = lCollection.iterator(); it.hasNext();)
			{
				ControlPropertiesState lState = (ControlPropertiesState) it.next();
		
                ControlPropertiesProxy lProxy = null;
                if (mAdditionalProps != null)
                {
                    // Looks up an existing proxy by the state's lower-cased name. When one is
                    // found it is reused, so a child that is still present keeps the same proxy
                    // object and only receives new state.
                    lProxy = (ControlPropertiesProxy) mAdditionalProps.getWithExactCase(lState.getNameToLower());
                }

                // No proxy exists for this name yet, so a new one is created.
                // getAdditionalPropsCollection creates mAdditionalProps if it is still null.
                if (lProxy == null)
                {
                    lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(), this);
                    getAdditionalPropsCollection().add(lProxy);
                }
                else
                {
                    // Remove found object from previous collection
                    
                    lPreviousAdditionalProps.remove(lProxy);
                }
			
                // update cache

                String childPath;
                // Builds the child path from the parent path. For example, parentPath "a/b" with
                // child name "x" gives "a/b/AdditionalProp:x", and a null parentPath gives
                // "AdditionalProp:x".
                if (parentPath != null)
                {
                childPath = parentPath + "/" + "AdditionalProp" + ":" + lState.getName();
                }
                else
                {
                    childPath = "AdditionalProp" + ":" + lState.getName();
                }
                // The proxy is cached under its path before its own state is injected.
                _getMDO().cachePut(childPath, lProxy);
                
                // Recurses so that the child injects its own state, and through it its own
                // children, using its path as their parent path.
                lProxy._injectState(childPath, lState);
			}
		}
        // Delete previous additional props because they are not reflected
        // because current set of additional props is empty
		else
		{
			// The proxy collection is dropped here, but the snapshot still holds the old proxies,
			// so they are handled by the loop below.
			mAdditionalProps = null;
		}
		
        if (lPreviousAdditionalProps != null)
        {
            // Iterate over all proxies that were removed from collection
            // (additional props were deleted) and handle them correctly
            // when object is in modifyable state.
            
            for (Iterator it = lPreviousAdditionalProps.iterator(); it.hasNext(); /* */)
            {
                ControlPropertiesProxy proxy = (ControlPropertiesProxy) it.next(); 
                // Only proxies that have left HOLLOW are deleted with _deleteInternal. Proxies
                // that never loaded state are simply left out of the new collection.
                if (proxy._getDataState() != DataState.HOLLOW)
                {
                    proxy._deleteInternal();
                }
            }
        }
        
		// After injection the proxy matches its state, so it is marked SYNCED and not MODIFIED.
		_setDataState(DataState.SYNCED);
	}
	
    //****************************************************************************
	
	protected void _injectStateFromClipboard(
	    DevelopmentObjectState state,
	    HashMap objectStates,
	    HashMap languageStates,
	    SourcePathIdentifier sourcePathIdentifier)
	throws CreateException
	{
        // Assigns the pasted state before anything else, so that the getControlState calls below
        // read it.
        _mState = state;
        
        // Language texts are looked up by the state object itself. When texts exist, they are
        // added to the text pool of this object's MDO.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null)
        {
            TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();
            textPool.addTextsOnClipboardPaste(lLanguageState);

			// Removing the entry after use means a later lookup for the same state finds nothing
			// and does not add the same texts a second time.
			languageStates.remove(state);
        }

        // The superclass handles the inherited part of the pasted state only after the texts have
        // been handled.
        super._injectStateFromClipboard(
                state,
                objectStates,
                languageStates,
                sourcePathIdentifier);
        
		MetamodelCollection lCollection = null;

        lCollection = null;

		if (getControlState().hasAdditionalProp())
		{
			// Unlike _injectState, no existing proxies are reused: every pasted child gets a new
			// ControlPropertiesProxy that is added to mAdditionalProps.
			lCollection = getControlState().getAdditionalPropsCollection();
			
			for (Iterator it = lCollection.iterator(); it.hasNext();)
			{
				ControlPropertiesState lState = (ControlPropertiesState) it.next();
		
				ControlPropertiesProxy lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(), this);
				getAdditionalPropsCollection().add(lProxy);
				
                // Each child takes the same maps and source path identifier, so the same rules
                // apply to its texts and nested states.
                lProxy._injectStateFromClipboard(
                        lState,
                        objectStates,
                        languageStates,
                        sourcePathIdentifier);
            }
		}
		
		// A pasted object counts as new, in the same way as one built by _createState.
		_setDataState(DataState.NEW);
	}

    /**
     * Pastes states into this Control and returns the proxies created. ControlPropertiesState
     * entries become AdditionalProp children; every other state is passed on to the superclass.
     * Used states are removed from objectStatesOrdered as they are consumed.
     */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregation,
        HashMap targetAggregations,
        ArrayList objectStatesOrdered,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
    {
        try
        {
            // Any failure while preparing for modification is wrapped in a CreateException, so
            // callers only have to handle one exception type.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex); 
        } 

        ArrayList lResult = new ArrayList();
        
        if (aggregation != null)
		{
			// A target aggregation that is not declared by this meta class is left entirely to the
			// superclass, and nothing is pasted here.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			
			if (!lAggregations.contains(aggregation))
			{
	            return super._clipboardPaste(
	                    aggregation,
	                    targetAggregations,
	                    objectStatesOrdered,
	                    objectStates,
	                    languageStates,
                    	sourcePathIdentifier);
			}
		}
        
		boolean lModified = false;

		// Paste "AdditionalProps"
		
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); /* */)
        {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			
			// Compares the exact class, so only a state whose runtime class is exactly
			// ControlPropertiesState is taken; subclasses are not.
			if (lState.getClass() == ControlPropertiesState.class)
			{
                // A duplicate name aborts the paste with a CreateException. Children already
                // pasted earlier in this loop stay in place.
                if (hasAdditionalProp(lState.getName()))
                {
                    String lMessage = "ControlProperties \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                // The proxy and its state are added to the proxy collection and the state
                // collection before the child's state is injected, which keeps the two collections
                // parallel.
                ControlPropertiesProxy lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(), this);
    		    getAdditionalPropsCollection().add(lProxy);
                getControlState().getAdditionalPropsCollection().add( (ControlPropertiesState) lState);
                
				try
				{
                    lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier);
                }
            	catch (CreateException ex)
                {
                    // On failure the new child is deleted through _deleteInternal before the same
                    // exception is rethrown.
                    lProxy._deleteInternal();
                    
                    // Rethrow exception
                    
                    throw ex;
                }
            
                // Removes the consumed state from the list, so that the superclass call below only
                // sees states that were not pasted here.
                it.remove();
                
				// Creation events fire only after the child has been fully injected: first on this
				// Control for the aggregation, then on the child itself.
				if (_mRoot.isEventingEnabled())
				{
		   	    	_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				lModified = true;
				lResult.add(lProxy);
			}
		}

		if (lModified)
		{
			// The Control is marked MODIFIED only when at least one child was pasted. Otherwise
			// its data state stays as it was.
			_setDataState(DataState.MODIFIED);
		}

        // The superclass is called only if states are left, and its results are appended to those
        // pasted here.
        if (!objectStatesOrdered.isEmpty())
        {
			lResult.addAll(
                super._clipboardPaste(
                    aggregation,
	            	targetAggregations,
	            	objectStatesOrdered,
	            	objectStates,
	            	languageStates,
                    sourcePathIdentifier));
        }
        
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        // The superclass handles children in its own aggregations first.
        super._childObjectRefactored(oldAggregationKey, childObject);

        // Childs of type "AdditionalProperties" are aggregated by this Control via
        // the aggregation "AdditionalProps". Additionally they may only be aggregated
        // by this aggregation!

        if ((mAdditionalProps != null) && (mAdditionalProps.contains(childObject)))
        {
            // Both collections are re-keyed for the child, so that lookups by its new key find it
            // in the proxy collection and in the state.
            _prepareForModify();

            mAdditionalProps.updateKey(childObject);
            getControlState().getAdditionalPropsCollection().updateKey(childObject._getState());

            _setDataState(DataState.MODIFIED);
            // Returns right after handling the child, because an AdditionalProp child is
            // aggregated only here.
            return;
        }
    
        // Childs of other types are not aggregated by this Controls!
    }
  
    //****************************************************************************
    
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// _prepareForModify runs before the superclass sees the child.
		_prepareForModify();

		super._removeChildObject(object, roleName);
	    
		// Removes an AdditionalProp child from both collections. An emptied proxy collection is
		// reset to null and an emptied state collection is freed, which mirrors the null
		// convention of mAdditionalProps.
		if (roleName.equals("AdditionalProp"))
	    {
	        if (mAdditionalProps != null)
	        {
	            mAdditionalProps.remove(object);
	            if (mAdditionalProps.isEmpty())
	            {
	                mAdditionalProps = null;
	            }
	        }
	        getControlState().getAdditionalPropsCollection().remove( (ControlPropertiesState) object._getState());
	        if (getControlState().getAdditionalPropsCollection().isEmpty())
	        {
	            getControlState().freeAdditionalPropsCollection();
	        }
	    }
		// The Control is marked MODIFIED whatever the role name was.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		// The superclass gets the child first; the AdditionalProp role is then handled here.
		super._addChildObject(object, roleName);
	    
	    if (roleName.equals("AdditionalProp"))
	    {
	        // Adds the child to both collections together, so that they stay parallel.
	        getAdditionalPropsCollection().add(object);
	        getControlState().getAdditionalPropsCollection().add( (ControlPropertiesState) object._getState());
	    }
	    
		_setDataState(DataState.MODIFIED);
	}

	//****************************************************************************

    public void setColspan(int value)
	{
        // Each setter runs under the metamodel lock and calls _prepareForModify before it reads
        // the old value.
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Compares int values through their text. For example, a stored colspan of 1 and
            // setColspan(1) give "1" equal to "1", so the method returns without marking MODIFIED
            // or firing an event.
            String lOldValue = String.valueOf(getControlState().getColspan());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setColspan(value);
            // The state is written first and the change event afterwards, with the old and new
            // values as strings.
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("colspan", lOldValue, String.valueOf(value));
            }
        }
	}
	
    /**
     * The getters lock on the metamodel and call _prepareForRead before reading the state.
     */
    public int getColspan()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getColspan();
        }
	}
	
    //****************************************************************************

    public void setDisable(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // For String properties, both values null counts as unchanged, and so do two equal
            // non-null values. Null versus a non-null value counts as a change.
            String lOldValue = getControlState().getDisable();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setDisable(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                // The event carries the raw old and new strings, and either may be null.
                _notifyPropertyChanged("disable", lOldValue, value);
            }
        }
	}
	
    public String getDisable()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getDisable();
        }
	}
	
    //****************************************************************************

    public void setExplanation(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like setDisable; for example, setting "" over a stored null is a change and
            // fires an event.
            String lOldValue = getControlState().getExplanation();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setExplanation(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("explanation", lOldValue, value);
            }
        }
	}
	
    public String getExplanation()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getExplanation();
        }
	}
	
    //****************************************************************************

    public void setHasCRLF(boolean value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Boolean values are compared through "true" and "false", so setting the same value
            // twice does not mark the object MODIFIED a second time.
            String lOldValue = String.valueOf(getControlState().getHasCRLF());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setHasCRLF(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("hasCRLF", lOldValue, String.valueOf(value));
            }
        }
	}
	
    public boolean getHasCRLF()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getHasCRLF();
        }
	}
	
    //****************************************************************************

    public void setHide(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters, with the same handling of null.
            String lOldValue = getControlState().getHide();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setHide(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("hide", lOldValue, value);
            }
        }
	}
	
    public String getHide()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getHide();
        }
	}
	
    //****************************************************************************

    public void setIndex(int value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like setColspan. For example, an index of 0 replaced by 3 compares "0" with
            // "3" and fires an event with those two strings.
            String lOldValue = String.valueOf(getControlState().getIndex());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setIndex(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("index", lOldValue, String.valueOf(value));
            }
        }
	}
	
    public int getIndex()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getIndex();
        }
	}
	
    //****************************************************************************

    public void setLabel(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters.
            String lOldValue = getControlState().getLabel();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setLabel(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("label", lOldValue, value);
            }
        }
	}
	
    public String getLabel()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getLabel();
        }
	}
	
    //****************************************************************************

    public void setMandatory(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters.
            String lOldValue = getControlState().getMandatory();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setMandatory(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("mandatory", lOldValue, value);
            }
        }
	}
	
    public String getMandatory()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getMandatory();
        }
	}
	
    //****************************************************************************

    public void setPos(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // The whole text is compared as one string, so "0 0" and "0  0" count as different
            // values.
            String lOldValue = getControlState().getPos();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setPos(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("pos", lOldValue, value);
            }
        }
	}
	
    public String getPos()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getPos();
        }
	}
	
    //****************************************************************************

    public void setReadOnly(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters.
            String lOldValue = getControlState().getReadOnly();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setReadOnly(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("readOnly", lOldValue, value);
            }
        }
	}
	
    public String getReadOnly()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getReadOnly();
        }
	}
	
    //****************************************************************************

    public void setRowspan(int value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like setColspan, by comparing text forms.
            String lOldValue = String.valueOf(getControlState().getRowspan());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setRowspan(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("rowspan", lOldValue, String.valueOf(value));
            }
        }
	}
	
    public int getRowspan()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getRowspan();
        }
	}
	
    //****************************************************************************

    public void setSize(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // The whole text is compared as one string; no part of it is parsed here.
            String lOldValue = getControlState().getSize();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setSize(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("size", lOldValue, value);
            }
        }
	}
	
    public String getSize()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getSize();
        }
	}
	
    //****************************************************************************

    public void setSortAllowed(boolean value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like setHasCRLF, by comparing "true" and "false".
            String lOldValue = String.valueOf(getControlState().getSortAllowed());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setSortAllowed(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("sortAllowed", lOldValue, String.valueOf(value));
            }
        }
	}
	
    public boolean getSortAllowed()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getSortAllowed();
        }
	}
	
    //****************************************************************************

    public void setTab(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters.
            String lOldValue = getControlState().getTab();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setTab(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("tab", lOldValue, value);
            }
        }
	}
	
    public String getTab()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getTab();
        }
	}
	
    //****************************************************************************

    public void setTooltip(String value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like the other String setters.
            String lOldValue = getControlState().getTooltip();
            
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) &&
                lOldValue.equals(value))
            {
                return;
            }
    		
            getControlState().setTooltip(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("tooltip", lOldValue, value);
            }
        }
	}
	
    public String getTooltip()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getTooltip();
        }
	}
	
    //****************************************************************************

    public void setWrap(boolean value)
	{
        synchronized (_mMetamodel)
        {
    		_prepareForModify();

            // Works like setHasCRLF.
            String lOldValue = String.valueOf(getControlState().getWrap());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }
    		
            getControlState().setWrap(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("wrap", lOldValue, String.valueOf(value));
            }
        }
	}
	
    public boolean getWrap()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            return getControlState().getWrap();
        }
	}
	
    //****************************************************************************
	
	public com.sap.ide.metamodel.composition.composition.ControlProperties createAdditionalProp(String controlPropertiesName)
	throws CreateException
    {
        String method = "createAdditionalProp()";
        ControlPropertiesProxy lProxy = null;
        
        // Validation, the duplicate check and creation all happen under one lock, so no other
        // thread using the same metamodel lock can add a child with the same name in between.
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
            
                try
                {
                    // The naming service rejects illegal names, and the naming exception is kept
                    // as the cause of the CreateException.
                    sNamingService.checkDevelopmentObjectName(controlPropertiesName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "ControlProperties name \"" + controlPropertiesName +
                                      "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createAdditionalProp()", lMessage);
                    throw new CreateException(lMessage, ex);
                }
                
                // A name that is already present is rejected before any proxy is built, so a
                // failed call leaves both collections unchanged.
                if (hasAdditionalProp(controlPropertiesName))
                {
                    String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createAdditionalProp()", lMessage);
                    throw new CreateException(lMessage);
                }
            
                lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
                getAdditionalPropsCollection().add(lProxy);
                    
                // _createState on the child builds its state and marks it NEW. That state is added
                // to this Control's state collection so that it matches the proxy just added.
                getControlState().getAdditionalPropsCollection().add((ControlPropertiesState) lProxy._createState());  

                // The creation events fire only after both collections hold the new child.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("AdditionalProps", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
				// A DataStateException from _prepareForModify becomes a CreateException.
				throw new CreateException(ex); 
            }
        }

		return lProxy;
	}

    public com.sap.ide.metamodel.composition.composition.ControlProperties getAdditionalProp(String controlPropertiesName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            // Returns null when no AdditionalProp child exists at all.
            if (mAdditionalProps == null)
            {
                return null;
            }
        
            return (ControlProperties) mAdditionalProps.get(controlPropertiesName); 
        }
    }
    
    public com.sap.ide.metamodel.composition.composition.ControlProperties[] getAdditionalProps()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            // Returns an empty array, never null, when there are no children.
            if (mAdditionalProps == null)
            {
                return new com.sap.ide.metamodel.composition.composition.ControlProperties[0];
            }
		
			return (com.sap.ide.metamodel.composition.composition.ControlProperties[])
                mAdditionalProps.toArray(new com.sap.ide.metamodel.composition.composition.ControlProperties[0]);
		}
    }
    
	/**
	 * Gives the proxy collection, creating it on first use. Unlike the public readers, it neither
	 * locks nor prepares for reading, and it is the only place where mAdditionalProps is created.
	 */
	MetamodelCollection getAdditionalPropsCollection()
	{
        if (mAdditionalProps == null)
        {
            mAdditionalProps = new AggregationCollectionImpl(this, "AdditionalProps");
        }

		return mAdditionalProps;
	}
    
	public boolean hasAdditionalProp(String controlPropertiesName)
	{
        boolean lHasAdditionalProp;
        
        // Java monitors are reentrant, so getAdditionalProp can lock _mMetamodel again inside this
        // block.
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            lHasAdditionalProp = getAdditionalProp(controlPropertiesName) != null;
        }

        return lHasAdditionalProp;
	}
    
	public int getAdditionalPropCount()
	{
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            // A null collection means zero children.
            if (mAdditionalProps == null)
            {
                return 0;
            }
		
			return mAdditionalProps.size();
		}
	}
    
	//****************************************************************************

    public boolean hasDefinition()
	{
        boolean lHasDefinition;
        
        // Delegates to getDefinition, which prepares for reading and may rewrite the stored
        // reference. An unresolvable Definition therefore reports false here.
        synchronized (_mMetamodel)
        {
            lHasDefinition = getDefinition() != null;
        }
        
        return lHasDefinition;
	}
    
    public void setDefinition(com.sap.ide.metamodel.composition.composition.Field object)
	{
        synchronized (_mMetamodel)
        {
            _prepareForModify();
            
            // The current target as resolved by getDefinition; it is null when there is none or
            // when the target cannot be resolved.
            FieldProxy lOldProxy = (FieldProxy) getDefinition();
            
            // Nothing changes in two cases: clearing a Definition that is already null, or setting
            // the same proxy again. Clearing over an unresolvable reference is not a no-op,
            // because the stored reference is not null.
            if (((object == null) && (getControlState().getDefinition() == null)) ||
                ((object != null) && (object == lOldProxy)))
            {
                return;
            }

            FieldProxy lNewProxy = (FieldProxy) object;
            if (lNewProxy != null)
            {
                // A Field from another metamodel is rejected with IllegalObjectException, and the
                // state is left unchanged.
                if (lNewProxy.getMetamodel() != getMetamodel())
                {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
            
				// The state stores the Field's reference, not the proxy, so getDefinition has to
				// resolve it again on each read.
				getControlState().setDefinition(lNewProxy._getReference());
            }
            else
            {
		        getControlState().setDefinition(null);
            }

            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                // The event carries the old target's key, which is null when no target was
                // resolved, together with the new proxy, which is null when clearing.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null)
                {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("Definition", lKey, lNewProxy);
            }
        }
	}
	
    public com.sap.ide.metamodel.composition.composition.Field getDefinition()
	{
		 String method = "getDefinition()";
		 FieldProxy proxy = null;
		 synchronized (_mMetamodel)
		 {
			 _prepareForRead();
		 
			 FieldProxy lResult = null;
	
			 // Resolves the stored reference and updates it in either direction. A reference that
			 // no longer resolves is replaced by an UnresolvableReference built from its package,
			 // name, type and path, and null is returned. An unresolvable reference whose target
			 // exists again is swapped back for that Field's own reference. Neither change marks
			 // the object MODIFIED.
			 if (getControlState().getDefinition() != null)
			 {
				ReferenceManager.Reference lReference = getControlState().getDefinition();
				 
				if (_mMetamodel.objectExists(lReference))
				{
					 lResult = (FieldProxy) _mMetamodel.getObjectFromKey(lReference);
				}
	
				// Only a reference that is not already unresolvable gets replaced, so repeated
				// reads of a missing target do not request a new unresolvable reference each time.
				if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),lReference.getMDOName(),lReference.getMDOType(),lReference.getPath());
					getControlState().setDefinition(unresolvableRef); 
				}
				else
				if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference))
				{
					getControlState().setDefinition(lResult._getReference());
				}
			 }
				
			 proxy = lResult;
		 }
		 
		 return proxy;
	}
    
	//****************************************************************************

	public void _delete(boolean unsetAssociations)
	throws DeleteException
	{
        // The superclass delete runs first, and then the Control detaches itself from its parent
        // according to the parent's proxy type.
        super._delete(unsetAssociations);

       	if (_mParent != null)
        {
        	// Detaches from a ControlGroup or an Interactor, the two parents listed in the
        	// incoming aggregations. Any other parent type is left alone.
        	if (_mParent instanceof ControlGroupProxy)
            {
        		((ControlGroupProxy) _mParent)._removeControl(this);
            }
        	if (_mParent instanceof InteractorProxy)
			{
        		((InteractorProxy) _mParent)._removeUicontrol(this);
			}
        }
	}

	void _removeAdditionalProp(ControlPropertiesProxy child)
	{
        // _prepareForModify runs even when the child turns out not to be present.
        _prepareForModify();

		// A child that is not in the collection causes no change, no event and no MODIFIED state.
		if (mAdditionalProps != null && (mAdditionalProps.contains(child)))
		{
			mAdditionalProps.remove(child);
			// An emptied proxy collection goes back to null, and an emptied state collection is
			// freed, matching _removeChildObject.
			if (mAdditionalProps.isEmpty())
			{
				mAdditionalProps = null;
			}
		    getControlState().getAdditionalPropsCollection().remove((ControlPropertiesState) child._getState());
		    if (getControlState().getAdditionalPropsCollection().isEmpty())
		    {
		        getControlState().freeAdditionalPropsCollection();
		    }

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("AdditionalProps", child);
			}
			
			_setDataState(DataState.MODIFIED);
		}
	}

    public boolean _isEqualTo(
        DevelopmentObject object,
        CompareService compareService,
        boolean isRootObject)
    {
        // Equality is checked in stages and returns false at the first difference: superclass,
        // then state, then children if the compare service includes them, then associations if
        // included.
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }

        // The superclass check has passed, and this code relies on the other object being a
        // ControlProxy.
        ControlProxy lProxy = (ControlProxy) object;
        
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }
        
		// Compare children
		
		if (compareService.getIncludeChildren())
		{
			// Compare multimapped

			if ((mAdditionalProps == null) && (lProxy.mAdditionalProps != null) ||
				(mAdditionalProps != null) && (lProxy.mAdditionalProps == null))
			{
				// One side has AdditionalProp children and the other has none.
				return false;
			}
			else
			if ((mAdditionalProps != null) && (lProxy.mAdditionalProps != null))
			{
				// Children are matched by name after the sizes are compared. For example, {a, b}
				// against {a, c} has equal sizes, but the lookup of "b" finds nothing and the
				// method returns false.
				if (mAdditionalProps.size() != lProxy.mAdditionalProps.size())
				{
					return false;
				}
		    
				for (Iterator it = mAdditionalProps.iterator(); it.hasNext();)
				{
		     		DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
		     		DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mAdditionalProps.get(lFirstProxy.getName());
					// Children are compared with isRootObject set to false.
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
						return false;
					}
				}
			}
		}

		// Compare associations
		
		if (compareService.getIncludeAssociations())
		{
	        // Compare single associations
	        
	        if (getMetamodel() == lProxy.getMetamodel())
	        {
	        	// Both sides belong to the same metamodel. Targets that the compare service treats
	        	// as inner objects are compared through it, and all others must be the identical
	        	// proxy; two null targets pass.
	        	DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getDefinition();
	        	DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();

	            if (compareService.isInnerObject1(object1) &&
	                compareService.isInnerObject2(object2))
	            {
	                if (!compareService.associateSameInnerObject(object1, object2))
	                {
	                    return false;
	                }
	            }
	            else
	            {
                    if (object1 != object2)
	                {
	                    return false;
	                }
                }
            }
            else
            {
            	// The sides belong to different metamodels. Here a Definition set on only one side
            	// fails, and two outer targets must have equal keys instead of being the same
            	// proxy.
            	DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getDefinition();
            	DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();
    			if ((object1 == null) && (object2 == null))
    			{
    	        	// No object referenced
    			}
    			else
    			if ((object1 == null) ^ (object2 == null))
    			{
    	        	// One object is not set
    				return false;
    			}
    			else
	            if (compareService.isInnerObject1(object1) &&
	                compareService.isInnerObject2(object2))
	            {
	                if (!compareService.associateSameInnerObject(object1, object2))
	                {
	                    return false;
	                }
	            }
	            else
	            {
	                if (!object1._getKey().equals(object2._getKey()))
	                {
	                    return false;
	                }
	            }
            }
		}
		
		return true;
	}
	
    public void _compareTo(
        DevelopmentObjectProxy object,
        CompareService compareService,
        boolean isRootObject)
    {
		ControlProxy lProxy = (ControlProxy) object;

		// The superclass delta is computed before the Control-specific deltas.
		super._compareTo(object, compareService, isRootObject);
		
		// Compare children
		
		if (compareService.getIncludeChildren())
		{
			// Compare multimapped
			
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "AdditionalProps", mAdditionalProps, lProxy.mAdditionalProps);
		}
		
		// Compare associations
		
		if (compareService.getIncludeAssociations())
		{
			// Compare single associations
			
			compareService.computeDeltaForSingleAssociation(this, "Definition", (DevelopmentObjectProxy) getDefinition(), (DevelopmentObjectProxy) lProxy.getDefinition(), getControlState().getDefinition(), lProxy.getControlState().getDefinition());
		}
	}
	
    //****************************************************************************
    //****************************************************************************
    //****************************************************************************
	
	private ControlState getControlState()
	{
		// This cast throws ClassCastException if _mState holds a state of another type.
		return (ControlState) _mState;
	}

	//****************************************************************************
	
	public MetaClass getMetaClass()
	{
		// The first call initializes MetaClassHolder and with it the shared meta class.
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
 
	public String _getClassName()
	{
		// The plain class name, used instead of the implementing class name.
		return "Control";
	}

	//****************************************************************************
    
    public Vector _validate()
    {
        // Adds no Control-specific checks; it returns the superclass results, collected under the
        // metamodel lock.
        Vector lResult = new Vector();

        synchronized(_mMetamodel)
        {
            lResult.addAll(super._validate());
        }
        
        return lResult;
    }

	public String _toString()
	{
        StringBuffer lText = new StringBuffer();
        
        // Lists the data state and key, followed by one line per property in alphabetical order,
        // including those inherited from ConfigurationItem. Each value goes through its public
        // getter, so every read locks and prepares like any other caller.
        lText.append("Control[" + _getDataState() + "]: Key=" + _getKey() + System.getProperty("line.separator"));
        
    		lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
		lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
		lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));
		lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
		lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));
		lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));
  
        // The text ends with a line separator after the last property.
        return lText.toString();
	}
}
