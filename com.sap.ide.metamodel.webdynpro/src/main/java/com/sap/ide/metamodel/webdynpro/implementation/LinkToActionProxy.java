/*
 * Models a LinkToAction UI element as a proxy over a LinkToActionState, declaring no properties,
 * aggregations or associations beyond those handled by LinkProxy. A proxy built from a root, name
 * and parent starts HOLLOW. Its state is then created empty by _createState, which marks it NEW.
 * It may instead be injected from storage, which marks it SYNCED, or from a clipboard paste, which
 * marks it NEW. Adding or removing a child marks it MODIFIED. Most methods run a read or modify
 * preparation step first and then delegate to LinkProxy. The metaclass is built once, in a static
 * holder, from empty tables.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

// Proxy class for LinkToAction
/*package*/ class LinkToActionProxy extends LinkProxy implements LinkToAction
{
    /**
     * Logging location keyed by this class's fully qualified name.
     */
    private static final Location sLocation = Location.getLocation(LinkToActionProxy.class.getName());

    /**
     * Only the superclass constructor runs, so root, name, parent and aggregation key stay unset.
     */
    protected LinkToActionProxy ()
    {
        super();
    }

    /**
     * The root is initialized first, and name and parent are assigned before the aggregation key
     * is computed from this proxy. That way, whatever getKey reads from the proxy is already in
     * place. The proxy ends HOLLOW because no state object exists yet.
     */
    public LinkToActionProxy  (RootImpl root, String linkToActionName, DevelopmentObjectProxy parent)
    {
        super();

            _initialize(root);
            _mName = linkToActionName;
            _mParent = parent;
            _mAggregationKey = AggregationCollectionImpl.getKey(this);
            _setDataState(DataState.HOLLOW);
    }

    //---------------------------------------------------------------------
    // general information
    //---------------------------------------------------------------------

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Fixed enum constant used to identify this kind of development object.
        return WebDynproDevelopmentObjectEnum.LINKTOACTION;
    }

    public void accept(MetamodelVisitor visitor)
    {
        
            // Only a WebDynproVisitor gets the typed visitLinkToAction callback; any other visitor
            // is ignored without error.
            if(visitor instanceof WebDynproVisitor) {
                ((WebDynproVisitor) visitor).visitLinkToAction(this);
                return;
            }
        
    }

    // create new state   
    protected DevelopmentObjectState _createState()
    {
        
            // A fresh, empty state is stored in _mState, marked NEW, and given the proxy's name so
            // that proxy and state agree on the name. The same instance is returned.
            _mState = new LinkToActionState();
            
            _setDataState(DataState.NEW);
            _mState.setName(_mName);
            
            return _mState;
        
    }

    // returns all children of a development object proxy, independently of their relationship to the proxy

    public Vector _getAllChildren(boolean includeMDOs)
    {
        
            // Collects LinkProxy's children into a new Vector; this class adds no children of its
            // own.
            Vector lResult = new Vector();
            lResult.addAll(super._getAllChildren(includeMDOs));
            return lResult;
        
    }

    // get the name of the role that the child is aggregated via (within this object)

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        
            // The read preparation runs before LinkProxy is asked for the role. A non-empty role
            // from LinkProxy is returned as is; otherwise the empty string is returned, since this
            // class declares no aggregations of its own.
            _prepareForRead();

            String lRole = super._getAggregatedViaRole(child);
            if(!lRole.equals(""))
                return lRole;

            return "";
        
    }

    // inject state.

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        
            // _mState is assigned before the superclass call so LinkProxy works on the injected
            // state. SYNCED is set only after that call returns.
            _mState = state;

            super._injectState(parentPath, state);
            _setDataState(DataState.SYNCED);
        
    }

    // inject state (in the context of clipboard paste)

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        
            _mState = state;
            
            // if texts contained for this object, add them to textpool
            LanguageState lLanguageState = (LanguageState) languageStates.get(state);
            // languageStates is keyed by state object. When texts exist for this state, they go
            // into the text pool of the object returned by _getMDO(). The entry is then removed
            // before the map is handed to LinkProxy, so that call no longer finds it.
            if(lLanguageState != null)
            {
                TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
                lTextPool.addTextsOnClipboardPaste(lLanguageState);
                languageStates.remove(state);
            }

            super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
            
            // A pasted object ends NEW, whereas ordinary injection ends SYNCED.
            _setDataState(DataState.NEW);
        
    }

    // clipboard paste
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        
        // Any failure of the modify preparation is wrapped in CreateException, the only checked
        // exception this method declares.
        try
        {
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }
            // Result list returned when no superclass paste is performed.
            ArrayList lResult = new ArrayList();

            // only add objects to list to create, if applicable   
            if(aggregation != null)
            {
              // If an aggregation is given but is not among this metaclass's aggregations, the
              // paste is handed to LinkProxy unconditionally and its list is returned directly.
              ArrayList lAggregations = _getMetaClass()._getAggregations();
              if(!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
              }
            }

            // LinkProxy is called only when there are ordered states to create. For example, with
            // a null aggregation and an empty objectStatesOrdered, an empty list is returned
            // without any superclass call.
            if(!objectStatesOrdered.isEmpty())
                lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

            return lResult;
        
    }

    /**
      * Triggered after a refactoring. ChildObject is the newly refactored object
      */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        
            // No state of its own changes when a child is refactored, so LinkProxy handles it
            // alone.
            super._childObjectRefactored(oldAggregationKey, childObject);

            return;
        
    }

    // remove child object
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        
        // The modify preparation runs before delegation. MODIFIED is set only after LinkProxy's
        // removal returns, so a throwing removal leaves the data state untouched.
        _prepareForModify();

            super._removeChildObject(object, roleName);
            _setDataState(DataState.MODIFIED);
        
    }

    // add child object
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        
        // Same order as removal: prepare, delegate to LinkProxy, then mark MODIFIED once the add
        // returns.
        _prepareForModify();

            super._addChildObject(object, roleName);
            _setDataState(DataState.MODIFIED);
        
    }

    // delete the development object proxy, possibly not removing associations in this object

    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        
            // Deletion is handled entirely by LinkProxy.
            super._delete(unsetAssociations);
        
    }

    // compare object to another object (returns true, if equal) 

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        
            // LinkProxy's comparison runs first, and any inequality there ends the check.
            if (!super._isEqualTo(object, compareService, isRootObject))
                return false;
            
            // The cast assumes the other object is a LinkToActionProxy; any other type throws
            // ClassCastException here.
            LinkToActionProxy lProxy = (LinkToActionProxy) object;

            // Equality finally depends on the two states' isEqualTo with the same root flag.
            if(!_mState.isEqualTo(lProxy._mState, isRootObject))
                return false;

            return true;
        
    }
    
    // compares object to another object   

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        
        // The cast throws ClassCastException for an object that is not a LinkToActionProxy before
        // the comparison is delegated to LinkProxy.
        LinkToActionProxy lProxy = (LinkToActionProxy) object;

        // delegate call to super
        super._compareTo(object, compareService, isRootObject);
        
    }

    //---------------------------------------------------------------------
    // access state information
    //---------------------------------------------------------------------
    
    private LinkToActionState getLinkToActionState ()
    {
        
            // Unchecked cast of the shared state; it holds whenever _mState came from _createState
            // or was injected as a LinkToActionState.
            return (LinkToActionState) _mState;
        
    }

    //---------------------------------------------------------------------
    // access metainfo
    //---------------------------------------------------------------------

    private static class MetaClassHolder
    {
        /**
         * Set once by the static initializer when MetaClassHolder is first loaded, which happens
         * on the first _getMetaClass call.
         */
        static WebDynproMetaClass metaClass;

        static
        {
                metaClass = null;

                // All tables are empty: LinkToAction declares no properties, default overrides,
                // aggregations, associations or subclasses of its own.
                String [] [] lProperties = 
                {
                    
                };

                String [] [] lOverriddenDefaultValues = 
                {
                    
                };

                String [] [] lOutgoingAggregations = 
                {
                    
                };

                String [] [] lIncomingAggregations = 
                {
                    
                };

                String [] [] lAssociations = 
                {
                    
                };
                String [] [] lIncomingAssociations = 
                {
                    
                };

                String [] lSubClasses = 
                {
                    
                };
                
                // Built from the LinkToAction interface name, with "Link" passed as the second
                // argument, both boolean flags false, and the empty tables.
                metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction", "Link", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
      
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Static accessor shared by every instance; reading the holder field triggers the holder's
     * one-time initialization.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        
            // Fixed class name, independent of the object's own name.
            return "LinkToAction";
        
    }

    // validity check

    public Vector _validate ()
    {
        
            Vector lResult = new Vector();

            // LinkProxy's validation runs while holding the metamodel lock; its results are copied
            // into a new Vector.
            synchronized(_mMetamodel)
            {
                lResult.addAll(super._validate());
            }

            return lResult;
        
    }

    //---------------------------------------------------------------------
    // output
    //---------------------------------------------------------------------

    public String _toString ()
    {
        
            // Builds a multi-line dump: a header with data state and key, then one " ->name:
            // value" line per property in alphabetical order. Each line ends with the platform
            // line separator.
            StringBuffer lText = new StringBuffer();

            lText.append("LinkToAction[" + _getDataState() + "]:" +
            			 " Key=" + _getKey() +
                         System.getProperty("line.separator"));            
            
            lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
            lText.append(" ->imageAlt: " + getImageAlt() + System.getProperty("line.separator"));
            lText.append(" ->imageFirst: " + getImageFirst() + System.getProperty("line.separator"));
            lText.append(" ->imageHeight: " + getImageHeight() + System.getProperty("line.separator"));
            lText.append(" ->imageSource: " + getImageSource() + System.getProperty("line.separator"));
            lText.append(" ->imageSource_isDependent: " + getImageSource_isDependent() + System.getProperty("line.separator"));
            lText.append(" ->imageWidth: " + getImageWidth() + System.getProperty("line.separator"));
            lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
            lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
            lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
            lText.append(" ->text_isDependent: " + getText_isDependent() + System.getProperty("line.separator"));
            lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
            lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
            lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
            lText.append(" ->wrapping: " + getWrapping() + System.getProperty("line.separator"));
            
            return lText.toString();
        
    }

}
