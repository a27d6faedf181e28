/*
 * Models a LinkToURL UI element as a proxy over a LinkToURLState, adding two string properties,
 * reference and target, to what LinkProxy provides. A proxy built from a root, name and parent
 * starts HOLLOW. Its state is created empty and marked NEW, injected from storage and marked
 * SYNCED, or injected from a clipboard paste and marked NEW. The reference and target getters and
 * setters lock the metamodel and run a read or modify preparation before touching the state. A
 * setter changes nothing when the value is unchanged; otherwise it stores the value, marks
 * MODIFIED and notifies listeners when eventing is enabled. The metaclass is built once, in a
 * static holder, and lists the two properties.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

// Proxy class for LinkToURL
/*package*/ class LinkToURLProxy extends LinkProxy implements LinkToURL
{
    /**
     * Logging location keyed by this class's fully qualified name.
     */
    private static final Location sLocation = Location.getLocation(LinkToURLProxy.class.getName());

    /**
     * Only the superclass constructor runs, so root, name, parent and aggregation key stay unset.
     */
    protected LinkToURLProxy ()
    {
        super();
    }

    public LinkToURLProxy  (RootImpl root, String linkToURLName, DevelopmentObjectProxy parent)
    {
        super();

            // The root is initialized first, and name and parent are assigned before the
            // aggregation key is computed from this proxy.
            _initialize(root);
            _mName = linkToURLName;
            _mParent = parent;
            _mAggregationKey = AggregationCollectionImpl.getKey(this);
            // HOLLOW because no state object exists yet.
            _setDataState(DataState.HOLLOW);
    }

    //---------------------------------------------------------------------
    // general information
    //---------------------------------------------------------------------

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Fixed enum constant used to identify this kind of development object.
        return WebDynproDevelopmentObjectEnum.LINKTOURL;
    }

    public void accept(MetamodelVisitor visitor)
    {
        
            // Only a WebDynproVisitor gets visitLinkToURL; any other visitor is ignored without
            // error.
            if(visitor instanceof WebDynproVisitor) {
                ((WebDynproVisitor) visitor).visitLinkToURL(this);
                return;
            }
        
    }

    // create new state   
    protected DevelopmentObjectState _createState()
    {
        
            // A fresh, empty state is stored in _mState, marked NEW, and given the proxy's name;
            // the same instance is returned.
            _mState = new LinkToURLState();
            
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
        
            // The read preparation runs before LinkProxy is asked. A non-empty role is passed
            // through; otherwise the empty string is returned, since no aggregations are declared
            // here.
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
            // state; SYNCED is set only after it returns.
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
            // Texts found for this state are added to the text pool of the object returned by
            // _getMDO(). The map entry is then removed before the map goes to LinkProxy, so that
            // call no longer sees it.
            if(lLanguageState != null)
            {
                TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
                lTextPool.addTextsOnClipboardPaste(lLanguageState);
                languageStates.remove(state);
            }

            super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
            
            // A pasted object ends NEW, unlike the SYNCED of ordinary injection.
            _setDataState(DataState.NEW);
        
    }

    // clipboard paste
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        
        try
        {
            // Any failure here is wrapped in CreateException, the only checked exception this
            // method declares.
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }
            ArrayList lResult = new ArrayList();

            // only add objects to list to create, if applicable   
            if(aggregation != null)
            {
              // An aggregation that is not among this metaclass's aggregations is handed to
              // LinkProxy unconditionally, and its list is returned directly.
              ArrayList lAggregations = _getMetaClass()._getAggregations();
              if(!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
              }
            }

            // LinkProxy is called only when there are ordered states. A null aggregation with an
            // empty objectStatesOrdered yields an empty list and no superclass call.
            if(!objectStatesOrdered.isEmpty())
                lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

            return lResult;
        
    }

    /**
      * Triggered after a refactoring. ChildObject is the newly refactored object
      */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        
            // No state of its own changes on a child refactoring, so LinkProxy handles it alone.
            super._childObjectRefactored(oldAggregationKey, childObject);

            return;
        
    }

    // remove child object
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        
        // Prepare, delegate, then mark MODIFIED; a throwing removal leaves the data state
        // untouched.
        _prepareForModify();

            super._removeChildObject(object, roleName);
            _setDataState(DataState.MODIFIED);
        
    }

    // add child object
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        
        // Same order as removal, so MODIFIED is set only after LinkProxy's add returns.
        _prepareForModify();

            super._addChildObject(object, roleName);
            _setDataState(DataState.MODIFIED);
        
    }

    //---------------------------------------------------------------------
    // attribute reference    (java.lang.String)
    //---------------------------------------------------------------------
     /**
      * set property value of reference  
      */
    public void setReference(String value)
    {
        
            // The whole read-compare-write sequence holds the metamodel lock, so the old value
            // used in the comparison and in the event is the one actually replaced.
            synchronized(_mMetamodel)
            {
                _prepareForModify();

                // The old value is read only after the modify preparation, which runs first inside
                // the lock.
                String lOldValue = getLinkToURLState().getReference();

                // cancel, if target value is equal to old value
                if(lOldValue == null  &&
                   value == null)
                    return;

                // Together with the null-null case above, this is a null-safe equality check. For
                // example, old "a" and new "a" returns early, with no MODIFIED and no event. Old
                // null and new "x" falls through.
                if(lOldValue != null  &&
                   value != null  &&
                   lOldValue.equals(value))
                    return;

                // The value is stored before the data state changes, and the event comes last, so
                // listeners see the new value already in place.
                getLinkToURLState().setReference(value);
                _setDataState(DataState.MODIFIED);

                    // Continuing the example, the event is ("reference", null, "x"); nothing is
                    // sent when the root has eventing disabled.
                    if(_mRoot.isEventingEnabled()) {
                        _notifyPropertyChanged("reference", lOldValue, value);
                    }
                    
            }
        
    }

     /**
      * get property value of reference  
      */
    public String getReference()
    {
        
        // Reads under the metamodel lock after the read preparation; null is passed through as
        // stored.
        synchronized(_mMetamodel)
        {
            _prepareForRead();

            return (getLinkToURLState().getReference());
                
        }
        
    }

    //---------------------------------------------------------------------
    // attribute target    (java.lang.String)
    //---------------------------------------------------------------------
     /**
      * set property value of target  
      */
    public void setTarget(String value)
    {
        
            // Same sequence as setReference: lock, prepare, compare, store, mark MODIFIED, then
            // optionally notify.
            synchronized(_mMetamodel)
            {
                _prepareForModify();

                // Old value taken after preparation and inside the lock, for both the comparison
                // and the event.
                String lOldValue = getLinkToURLState().getTarget();

                // cancel, if target value is equal to old value
                if(lOldValue == null  &&
                   value == null)
                    return;

                // Null-safe equality: null to null, or equal strings, returns without marking
                // MODIFIED or firing an event.
                if(lOldValue != null  &&
                   value != null  &&
                   lOldValue.equals(value))
                    return;

                // Only a real change reaches this point; for example, old "_BLANK" and new "x"
                // stores "x" and marks MODIFIED.
                getLinkToURLState().setTarget(value);
                _setDataState(DataState.MODIFIED);

                    // For that change the event is ("target", "_BLANK", "x"), sent only when
                    // eventing is enabled on the root.
                    if(_mRoot.isEventingEnabled()) {
                        _notifyPropertyChanged("target", lOldValue, value);
                    }
                    
            }
        
    }

     /**
      * get property value of target  
      */
    public String getTarget()
    {
        
        // Reads under the metamodel lock after the read preparation; null is passed through as
        // stored.
        synchronized(_mMetamodel)
        {
            _prepareForRead();

            return (getLinkToURLState().getTarget());
                
        }
        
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
            
            // Assumes the other object is a LinkToURLProxy once LinkProxy has accepted it; any
            // other type throws ClassCastException here.
            LinkToURLProxy lProxy = (LinkToURLProxy) object;

            if(!_mState.isEqualTo(lProxy._mState, isRootObject))
                return false;

            return true;
        
    }
    
    // compares object to another object   

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        
        // The cast throws ClassCastException for a non-LinkToURLProxy before the comparison is
        // delegated to LinkProxy.
        LinkToURLProxy lProxy = (LinkToURLProxy) object;

        // delegate call to super
        super._compareTo(object, compareService, isRootObject);
        
    }

    //---------------------------------------------------------------------
    // access state information
    //---------------------------------------------------------------------
    
    private LinkToURLState getLinkToURLState ()
    {
        
            // Unchecked cast of the shared state, used by both property accessors; it holds once
            // _mState came from _createState or was injected as a LinkToURLState.
            return (LinkToURLState) _mState;
        
    }

    //---------------------------------------------------------------------
    // access metainfo
    //---------------------------------------------------------------------

    private static class MetaClassHolder
    {
        /**
         * Set once by the static initializer on the first _getMetaClass call.
         */
        static WebDynproMetaClass metaClass;

        static
        {
                metaClass = null;

                // One row per property declared by this class, each starting with the property
                // name: reference and target. The target row carries "_BLANK" where the reference
                // row has an empty string. All other tables stay empty.
                String [] [] lProperties = 
                {
                    new String[] {"reference", "String", "String", "", "255", "false"},
                    new String[] {"target", "String", "String", "_BLANK", "255", "false"}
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
                
                // Built from the LinkToURL interface name, with "Link" passed as the second
                // argument, both boolean flags false, and the tables above.
                metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL", "Link", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
      
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        // Static accessor shared by every instance; it triggers the holder's one-time
        // initialization.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        
            // Fixed class name, independent of the object's own name.
            return "LinkToURL";
        
    }

    // validity check

    public Vector _validate ()
    {
        
            Vector lResult = new Vector();

            // LinkProxy's validation runs while holding the metamodel lock; this class adds no
            // checks for reference or target.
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
        
            // Builds a multi-line dump: a header with data state and key, then one line per
            // property in alphabetical order, each ending with the platform line separator.
            StringBuffer lText = new StringBuffer();

            lText.append("LinkToURL[" + _getDataState() + "]:" +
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
            // reference and target sit in alphabetical order among the inherited properties and
            // are read through the locking getters of this class.
            lText.append(" ->reference: " + getReference() + System.getProperty("line.separator"));
            lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
            lText.append(" ->target: " + getTarget() + System.getProperty("line.separator"));
            lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
            lText.append(" ->text_isDependent: " + getText_isDependent() + System.getProperty("line.separator"));
            lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
            lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
            lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
            lText.append(" ->wrapping: " + getWrapping() + System.getProperty("line.separator"));
            
            return lText.toString();
        
    }

}
