package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Abstract proxy for one element of a structure; its subclasses are listed in the meta class.
 * Reads and writes lock on _mMetamodel and go through _prepareForRead or _prepareForModify before
 * the state is touched.
 */
abstract class DtStructureElementProxy extends CommonDevelopmentObjectProxy implements DtStructureElement {

    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtStructureElementProxy");

    /**
     * Holder class so the meta class is built only when _getMetaClass() is first called, not when
     * the proxy class itself loads.
     */
    static private class MetaClassHolder {
        private static DtDictionaryMetaClass metaClass = null;
        static {
            // Each row gives property name, interface type, state type, default value, max length
            // and a flag; description is translatable and so lives in the text pool, while
            // position is kept in the state.
            String[][] lProperties =
                new String[][] {
                      {"description", "TranslatableText", "String", "", "255", "false"},
                      {"position", "Integer", "int", "", "255", "false"}
            };

            String[][] lOverriddenDefaultValues =
                new String[0][];

            String[][] lOutgoingAggregations =
                new String[0][];

            // The element is aggregated by DtStructure through the StructureElements role, which
            // matches the role name DtStructureState.addData stores under.
            String[][] lIncomingAggregations =
                new String[][] {
                    {"DtStructure", "StructureElements"}
            };

            String[][] lAssociations =
                new String[0][];

            // Primary keys point at structure elements through KeyElements, so an element can be
            // referenced from outside its own structure.
            String[][] lIncomingAssociations =
                new String[][] {
                    {"DtPrimaryKey", "KeyElements"}
            };

            String[] lSubClasses =
                new String[] {"DtField", "DtImportFromOtherStructure"};

            // The two empty strings close the constructor's argument list; the subclass list must
            // stay in step with the concrete subclasses of this proxy.
            metaClass =
                new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtStructureElement",
                                      "CommonDevelopmentObject",
                                      lSubClasses,
                                      true,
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

    /**
     * Gets all composite children.
     * 
     * @param                includeMDOs If true, also children at the level of MDO are considered as
     * children, otherwise they are skipped.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // A fresh Vector is returned, so callers may change the result without touching the
        // parent's collection.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Returns the aggregating structure, or null if the parent is not a structure.
     * 
     * @return The references aggregating structure.
     */
    public DtStructure getStructure() {
        // Lazy loading must finish before _mParent is read, otherwise the parent link may not be
        // set yet.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent != null) {
                // Returns the parent only when it aggregates this element under that exact role
                // name; any other parent yields null.
                if (_mParent._getAggregatedViaRole(this).equals("StructureElement")) {
                    return (DtStructure)_mParent;
                }
            }
            return null;
        }
    }

  
    /**
     * An empty role from the superclass is passed on unchanged, so callers test for "" and never
     * get null from here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * Inject the passed state into the current proxy object.
     * 
     * See super class.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);
    }

    /**
     * Inject the passed state into the current proxy object.
     * 
     * See super class.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }

    /**
     * Pastes the passed object states into <code>this</code>.
     * 
     * See super class.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        // we have to prepare here. Otherwise, if <code>_clipboardPaste(...)</code> is being called for <code>this</code> with a wrong relation,
        // we won't have any lazy loading.
        try {
            // Any failure while preparing is wrapped, so callers only have to handle
            // CreateException.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the meta class check and goes straight on to the paste below.
        if (aggregation != null) {
            // check if meta model relation
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations not declared by this meta class are left to the superclass to resolve.
            if (!lAggregations.contains(aggregation)) {
                // ok, go to the parent class.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // With nothing to paste the superclass is not called and an empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * Called when a child object has been refactored.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a child object and marks this object as modified.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // The object is prepared before the child list changes, then flagged as modified so the
      // change is saved.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a child object and marks this object as modified.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
    }

    /**
     * Returns the description text, or an empty string if there is none.
     * 
     * @return The text value.
     */
    
    public String getDescription() {
        synchronized (_mMetamodel) {
            // The description is not held in the state; it sits in the text pool of the main
            // development object, keyed by this object's path plus "@description".
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // For a path "A/B" the key is "A/B@description"; moving or renaming the object changes
            // the key, so the text must move with it.
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
            TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                return "";
            }
        }
    }

    /**
     * Returns the description text in the passed language, or an empty string if there is none.
     * 
     * @return The text value.
     */
    
    public String getDescription(String language) {
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
            // Same key as the one-argument form, but looked up in the given language.
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                return "";
            }
        }
    }

    /**
     * Sets the description text, keeping type and max length of an existing entry.
     * 
     * @param text
     * 
     */
    
    public void setDescription(String text) {
        synchronized (_mMetamodel) {
            // Defaults for a new entry; an entry that already exists keeps its own max length and
            // type, so they are never reset to these values.
            String lMaxLength = "255";
            String lTextType = "description";

            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

            String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }

            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

            // The old value is null when there was no earlier entry, so listeners can tell a first
            // set apart from a change.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("description",
                                       (lOldData != null ? lOldData.getText() : null),
                                       text);
            }
        }
    }

    /**
     * The method returns a TranslatableText for the passed property description.
     * 
     * @return The <code>TranslatableText</code> for the attribute.
     */
    public TranslatableText getDescriptionAsTranslatableText() {
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // Same key as getDescription, built from the path plus "@" and the property name.
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "description");
        }
    }

    /**
     * @param value
     *            The value to be set.
     */
    

    public void setPosition(int value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Values are compared as strings, in the same way the state compares them; setting an
            // equal value returns early, with no modified flag and no event.
            String lOldValue = String.valueOf(getDtStructureElementState().getPosition());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getDtStructureElementState().setPosition(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("position", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * @return The value requested.
     */
    

    public int getPosition() {
        synchronized (_mMetamodel) {
            // Lazy loading must finish before the state is cast and read.
            _prepareForRead();
            return getDtStructureElementState().getPosition();
        }
    }

    /**
     * Physically deletes the object.
     * 
     * @throws DeleteException
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // delete the text pool mapping, if any.
        TranslatableText lText = null;
        // The text pool entry is deleted first, while the object path used for the key can still
        // be resolved; otherwise the description would stay behind in the pool.
        lText = getDescriptionAsTranslatableText();
        if (lText != null) {
            lText.delete();
        }
        // now delete the rest
        super._delete(unsetAssociations);

        // After deletion the element is also taken out of the parent structure's element list, but
        // only when the parent is a DtStructureProxy.
        if ((_mParent != null) && _mParent instanceof DtStructureProxy) {
            ((DtStructureProxy)_mParent)._removeStructureElement(this);
        }
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The superclass check has already passed, so object is expected to be of this type; any
        // other type fails with ClassCastException.
        DtStructureElementProxy lProxy = (DtStructureElementProxy)object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        
        // The description is compared on its own because it lives in the text pool, not in
        // _mState.
        if (!getDescription().equals(lProxy.getDescription())) {
            return false;
        }
        

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        DtStructureElementProxy lProxy = (DtStructureElementProxy)object;

        super._compareTo(object, compareService, isRootObject);

        
        // The text pool description is reported as a translatable property; the state-held
        // properties come through super._compareTo.
        compareService.computeDeltaForTranslatableProperty(this, lProxy, "description");
        

    }

    /**
     * Cast helper; _mState must be a DtStructureElementState for every method that calls it.
     */
    private DtStructureElementState getDtStructureElementState() {
        return (DtStructureElementState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static so callers can reach the meta class without an instance; the first call builds it in
     * MetaClassHolder.
     */
    static public MetaClassImpl _getMetaClass() {
        return (MetaClassImpl)MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "DtStructureElement";
    }

    /**
     * Validates the object.
     * 
     * @return A vector with validation errors/warnings/infos.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Returns a textual representation of the current object.  
     * 
     * @return Textual representation of the current object.  
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Each line ends with the platform line separator, so the output differs between operating
        // systems.
        lText.append("DtStructureElement[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->position: " + getPosition() +  System.getProperty("line.separator"));
        return lText.toString();
    }
}
