/*
 * Acts as the proxy for a Category element under a BusinessGraphics parent, with the description
 * held in a CategoryState object and the tooltip held in the owning object's text pool. Most
 * public accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify before
 * touching state; the tooltip methods lock but go straight to the text pool. Writes to the
 * description mark the data state MODIFIED and fire a property-change event only when the root has
 * eventing enabled. The proxy starts HOLLOW and gets its state from _createState (NEW),
 * _injectState (SYNCED) or clipboard injection (NEW). Its metaclass is built lazily in a nested
 * holder class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxyobject representing a <code>Category</code>s element. 
 *
 */
class CategoryProxy extends ViewElementProxy implements Category {
    
    /**
     * Static field for tracing.
     */
    private static final Location sLocation = Location.getLocation(CategoryProxy.class);
    
    
    /**
     * This subclass will only be loaded during runtime when needed ! (Static attribute !)
     */
    private static class MetaClassHolder {

        /**
         * Assigned once by the static block below, when the holder class is first initialized
         * through _getMetaClass.
         */
        static WebDynproMetaClass metaClass = null;

        static {
           
            // One row per own property; the tooltip row is typed TranslatableText, matching how
            // tooltip accessors read the text pool instead of the state object.
            String[][] lProperties = new String[][] {
                        {"description", "String", "String", "", "255", "false"},
                        {"tooltip", "TranslatableText", "String", "", "255", "false"}
            };
            
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            
            String[][] lOutgoingAggregations = new String[][] {
            };
            
            // The only declared parent is BusinessGraphics through role Category, which
            // getBusinessGraphics and _delete rely on.
            String[][] lIncomingAggregations = new String[][] {
                        {"BusinessGraphics", "Category"}
            };
            
            String[][] lAssociations = new String[][] {
            };
            
            String[][] lIncomingAssociations = new String[][] {
            };

            String[] lSubClasses = new String[] {
            };

            // Superclass is ViewElement and the subclass list is empty, so no outgoing
            // aggregations or associations are added here.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Category", 
                                               "ViewElement", 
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
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     */
    protected CategoryProxy() {
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     */
    public CategoryProxy(RootImpl root, 
                   String categoryName, 
                   DevelopmentObjectProxy parent) {
        // Base initialization against the root must come before the fields below are set.
        _initialize(root);
        
        _mName = categoryName;
        _mParent = parent;
        
        // Name and parent are assigned first, so getKey sees both already set when it reads this
        // proxy.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        // No state object is created here; it is supplied later by _createState, _injectState or a
        // clipboard paste.
        _setDataState(DataState.HOLLOW);
    }
    
    // implementation of abstract methods (DevelopmentObjectProxy)

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.CATEGORY;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(MetamodelVisitor visitor)
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor instances are ignored without error.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor)visitor).visitCategory(this);
        }    
    }    
    
    /**
     * Creates a new state-object and registers it at parent, if created explicitely. 
     * @return created state-object
     */
    protected DevelopmentObjectState _createState() {
        _mState = new CategoryState();
        // A freshly created state is marked NEW, not SYNCED, since nothing has been loaded for it.
        _setDataState(DataState.NEW);
        
        // Copies the proxy's name into the new state so both report the same name.
        _mState.setName(_mName);
        
        return _mState;
    }

    
    // methods of DevelopmentObjectProxy handling children
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
    
        Vector lResult = new Vector();
        
        // Category declares no child aggregations of its own, so the result holds only the
        // inherited children in a fresh Vector.
        lResult.addAll(super._getAllChildren(includeMDOs));
    
        return lResult;
    }
       
    
    // implementation of 'Category'-interface
    
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#getBusinessGraphics()
     */

    public BusinessGraphics getBusinessGraphics(){
           
        synchronized (_mMetamodel) {
            _prepareForRead();
            // The parent is returned only when it aggregates this object through role
            // "Category{1}"; with no parent, or any other role, the result is null.
            if (_mParent != null 
                && _mParent._getAggregatedViaRole(this).equals("Category{1}")) {
                return (BusinessGraphics) _mParent;              
            }
            return null;
        }
    }
    
    /**
     * Returns the aggregation role of the given child.
     * 
     * @param child child whose role is to be found
     * @return      role of the given child
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = "";
        // Loads state if needed before the role lookup.
        _prepareForRead();
        
        lRole = super._getAggregatedViaRole(child);
        // An empty string from super means the child is not aggregated here; that same empty
        // string is returned below.
        if (!lRole.equals("")) {
            return lRole;
        }
        
        //no aggregation found:
        return "";   
    }
    
    
    // methods inherited from DevelopmentObject
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
                       
        // The supplied state is stored before super runs, so the inherited injection works on this
        // state.
        _mState = state;
        
        super._injectState(parentPath, state);

        // Marked SYNCED only after super finishes, so injected data is not reported as a local
        // change.
        _setDataState(DataState.SYNCED);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        _mState = state;
        
        // Language states are keyed by the state object being pasted.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Pasted texts are added to the text pool of the owning object, and the map entry is
        // removed so later steps that get the same map do not add them again.
        if (lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        
        // Pasted objects count as NEW because they have not been saved yet.
        _setDataState(DataState.NEW);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        try {
            // Any failure while preparing for modification is wrapped in CreateException, the only
            // checked exception this method declares.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();

        if (null != aggregation) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that this metaclass does not know is handed wholesale to super, whose
            // result is returned directly.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }                

        
        // With no ordered states to paste, super is not called and the empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
    

        return lResult;
    }


    
    // methods inherited from DevelopmentObjectProxy (children)
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
        
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepare, delegate to super, then mark MODIFIED; the same order is used for adding
        // children below.
        _prepareForModify();

        super._removeChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }
    
    
    // implementation of 'Category'-interface
       
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#setDescription(String)
     */
    public void setDescription(String value) {
        synchronized (_mMetamodel) {
            // Makes sure the state is loaded and writable before the old value is read.
            _prepareForModify();
            String lOldValue = getCategoryState().getDescription();
            // Both null means no change: no MODIFIED flag and no event.
            if (lOldValue == null && value == null) {
                return;
            }
            // Equal non-null values also return early; for example old "A" and new "A" changes
            // nothing, while old null and new "B" goes on.
            if (lOldValue != null && value != null && lOldValue.equals(value)){
                return;
            }
            // A null value here makes the state unset the description rather than store null with
            // its flag set.
            getCategoryState().setDescription(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // Old and new values are passed so listeners can see the change, e.g. null to "B".
                _notifyPropertyChanged("description", lOldValue, value);
            }
        }
    }
     
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#getDescription()
     */
    public String getDescription() {
        synchronized (_mMetamodel) {
            // May return null when the description has never been set or was unset.
            _prepareForRead();
            
            return getCategoryState().getDescription();
        }
    }
    
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#getTooltip()
     */
    public String getTooltip() {
        // Unlike getDescription, this reads the text pool directly without calling
        // _prepareForRead.
        synchronized (_mMetamodel) {
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // The text key is the object's resolved path plus "@tooltip"; a path P gives the key
            // "P@tooltip", the same key used by every tooltip method.
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
            TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                // A missing text entry yields an empty string, not null.
                return "";
            }
        }
    }
  
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#getTooltip(String)
     */
    public String getTooltip(String language) {
        synchronized (_mMetamodel) {
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
            // Same key, but the lookup is for the given language; a missing entry also yields an
            // empty string.
            TextData lTextData = lTextPool.getTextData(lKey,language);
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                return "";
            }
        }
    }
    
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#setTooltip(String)
     */
    public void setTooltip(String text) {
        synchronized (_mMetamodel) {
     
            // Defaults used only when no text entry exists yet for this key.
            String lMaxLength = "255";
            String lTextType = "quickInfo";

            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
            TextData lOldData = lTextPool.getTextData(lKey); 
            // An existing entry keeps its own max length and text type, so rewriting the text does
            // not reset them to the defaults.
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType  = lOldData.getType();
            }
            // Only the text pool is updated; the state object and its data state are left
            // untouched.
            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
           
            if (_mRoot.isEventingEnabled()) {
                // The old value in the event is the previous text, or null when no entry existed.
                _notifyPropertyChanged("tooltip", lOldData != null? lOldData.getText(): null, text);
            }
        }
    }
    
    /**
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Category#getTooltipAsTranslatableText()
     */
    public TranslatableText getTooltipAsTranslatableText() {
        synchronized (_mMetamodel) {
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // May be null when no tooltip text exists; _delete checks for that.
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@tooltip");
        }
    }
    
    
    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        TranslatableText lText = null;
        //Delete all translatables

        lText = getTooltipAsTranslatableText();
        // The tooltip text is deleted before super._delete so it does not stay behind in the text
        // pool.
        if (lText != null) {
            lText.delete();
        }
        
        super._delete(unsetAssociations);
      
        // After the inherited delete, a BusinessGraphics parent is told to drop this category from
        // its own bookkeeping.
        if(_mParent != null && _mParent instanceof BusinessGraphicsProxy) {
               ((BusinessGraphicsProxy) _mParent)._removeCategory(this); 
            
        }
    }
    
    // implementation of comparison methods
     
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        
        //properties...
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }	
        
        // Cast right after the inherited comparison succeeds; a non-Category object would throw
        // ClassCastException here.
        CategoryProxy lProxy = (CategoryProxy) object;
        
        // Compares the state objects, which for Category covers the description using string
        // forms, so null matches only null.
        if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        
        // The tooltip lives outside the state, so it is compared separately through getTooltip,
        // where a missing entry reads as "".
        if (!this.getTooltip().equals(lProxy.getTooltip())) {
            return false;
        }
        
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {    
        
        // Cast before super runs, so a wrong type fails before any delta is recorded.
        CategoryProxy lProxy = (CategoryProxy) object;
        
        // Inherited and state-held property deltas come from super; the tooltip needs its own
        // translatable delta because it sits in the text pool.
        super._compareTo(object, compareService, isRootObject);
                
        // translatable property 'Tooltip'
        compareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");
    }
    
    // methods of metamodel-element
    
     /**
      * Returns the internal state-object.
      * 
      * @return internal state-object
      */
    private CategoryState getCategoryState() {
        // Valid only once a state exists; on a hollow proxy _mState has not been filled yet.
        return ((CategoryState) _mState);
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    /**
    * @return getMetaClass
    */
    public static MetaClassImpl _getMetaClass() {
        // The first call triggers the lazy creation of the holder's metaclass.
        return MetaClassHolder.metaClass;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
     */
    public String _getClassName() {
        return "Category";
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        // The inherited validation runs while holding the metamodel lock; the result list is
        // returned after the lock is released.
        synchronized (_mMetamodel) {
            
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // The header shows data state and key, and each line ends with the platform line
        // separator.
        lText.append("Category[" + _getDataState() +"]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        //Properties
        lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        // getDescription and getTooltip each take the metamodel lock, and getDescription may load
        // state, so building this text can trigger a read.
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        return lText.toString();
    }
 
}
