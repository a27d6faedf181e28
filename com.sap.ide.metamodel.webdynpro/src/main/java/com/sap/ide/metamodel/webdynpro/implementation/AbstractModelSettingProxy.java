/*
 * Implements AbstractModelSetting as a proxy. Its "value" lives in an AbstractModelSettingState
 * held in the inherited _mState. Its "translatableValue" lives in the text pool of the object
 * returned by _getMDO, under a key made of this object's path plus "@translatableValue". Accessors
 * lock the shared _mMetamodel. setValue and the child add and remove methods load the object for
 * modification first and set the data state to MODIFIED afterwards, and text and value changes
 * notify listeners when eventing is enabled on the root. Equality, comparison and deletion run the
 * superclass step and then handle the value and text-pool parts. A holder class builds the meta
 * class with two properties and six subclass names.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractModelSettingProxy
    extends CommonDevelopmentObjectProxy
        implements AbstractModelSetting {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractModelSettingProxy");


    protected AbstractModelSettingProxy() {

    }

    //------------------------------------------------------------------------------------------------------
    // package methods
    //------------------------------------------------------------------------------------------------------
    public Vector _getAllChildren(boolean includeMDOs) {
        // The superclass children are copied into a new Vector; this class adds no children of its
        // own.
        Vector lResult = new Vector();

        // children in base interface
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }


    /**
     * Return aggregated via role.
     *
     * @param   child
     * @return  role or "" if child is no aggregation object
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Only the superclass role can apply here. An empty string from it, like the final
        // fallback, means the child is not aggregated via this object.
        String lRole = null;

        // aggregated via inherited object
        lRole = super._getAggregatedViaRole(child);
        if ( ! lRole.equals("") ) {
            return lRole;
        }

        // not found
        return "";
    }

    
    /**
     * For internal use only!
     *
     * @param   parentPath
     * @param   state
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {

        super._injectState(parentPath, state);

    }


    /**
     * For internal use only!
     *
     * @param   state
     * @param   objectStates
     * @param   languageStates
     * @param   sourcePathIdentifier
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }


    /**
     * For internal use only!
     *
     * @param   aggregation
     * @param   targetAggregations
     * @param   objectStatesOrdered
     * @param   objectStates
     * @param   languageStates
     * @param   sourcePathIdentifier
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {

        // Any failure while loading the object for modification is rethrown as CreateException,
        // the only checked exception this method declares.
        try{_prepareForModify();}catch(Exception ex){throw new CreateException(ex);}

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the ownership check. An aggregation missing from this meta
        // class's list is passed whole to the superclass, and its result is returned directly.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            // not aggregated via own aggregation: delegate to super class
            if (! lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // delegate aggregated children to super class
        if (! objectStatesOrdered.isEmpty()) {
            // With no ordered states nothing is pasted and an empty list is returned; otherwise
            // the superclass results are collected into lResult.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }


  
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        super._childObjectRefactored(oldAggregationKey, childObject);
    }


    /**
     * For internal use only!
     *
     * @param   object
     * @param   roleName
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

        // The object is loaded before the child list changes and marked MODIFIED afterwards, the
        // same order _addChildObject uses.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }


    /**
     * For internal use only!
     *
     * @param   object
     * @param   roleName
     */
    public void _addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName) {

        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }


   
    //------------------------------------------------------------------------------------------------------
    // public methods
    //------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------
    // properties
    //------------------------------------------------------------------------------------------------------
    public String getTranslatableValue() {
        synchronized (_mMetamodel) {

            // MDO's text pool
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            // A missing pool entry gives "" rather than null, so an absent text and an empty text
            // read the same.
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@translatableValue";

            TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData != null) { return lTextData.getText(); }
            else { return ""; }
        }
    }

    public String getTranslatableValue(String language) {
        synchronized (_mMetamodel) {

            // MDO's text pool
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@translatableValue";

            // Uses the same key, with the lookup limited to one language; no entry in that
            // language also gives "".
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData != null) { return lTextData.getText(); }
            else { return ""; }
        }
    }

    public void setTranslatableValue(String text) {
        synchronized (_mMetamodel) {

            // These defaults apply only when the pool has no entry for the key. An existing entry
            // keeps its own maximum length and text type, and only the text changes; for example,
            // an entry stored with maximum length "60" is rewritten with "60", not "255".
            String lMaxLength = "255";
            String lTextType = "label";

            // MDO's text pool
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@translatableValue";

            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }

            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

            // fire notification on property change
            if (_mRoot.isEventingEnabled()) {
                // The old text sent to listeners is null when no entry existed before.
                _notifyPropertyChanged("translatableValue", (lOldData != null) ? lOldData.getText() : null, text);
            }
        }
    }

    /**
     * Get the property "translatableValue" as TranslatableText.
     */
    public com.sap.ide.metamodel.general.i18n.TranslatableText getTranslatableValueAsTranslatableText() {
        synchronized (_mMetamodel) {

            // MDO's text pool
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

            // Returns the pool's text object for this key, which _delete uses to remove the entry.
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@translatableValue");
        }
    }

    public void setValue(String value) {
        synchronized (_mMetamodel) {

            // in case this DO is a proxy without attributes
            _prepareForModify();

            String lOldValue = getAbstractModelSettingState().getValue();

            // The two checks return early when nothing changes: both values are null, or the texts
            // are equal. Example: old "a" and new "a" returns at once without marking or
            // notifying. Old null and new "x" stores "x", marks MODIFIED and fires ("value", null,
            // "x"). Passing null over "a" unsets the state's value.
            if (lOldValue == null && value == null) { return; }
            if (lOldValue != null && value != null) {
                if (lOldValue.equals(value)) return;
            }

            getAbstractModelSettingState().setValue(value);

            // flag this object modified
            _setDataState(DataState.MODIFIED);

            // fire notification on property change
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("value", lOldValue, value);
            }
        }
    }

    public String getValue() {
        synchronized (_mMetamodel) {

            // in case this DO is a proxy without attributes
            _prepareForRead();

            // Returns null when no value is set, because the state stores null on unset.
            return getAbstractModelSettingState().getValue();
        }
    }


    //------------------------------------------------------------------------------------------------------
    // other
    //------------------------------------------------------------------------------------------------------
   
    public void _delete(boolean unsetAssociations)
        throws DeleteException {

        // delete the translatable text from the text pool
        TranslatableText lText = null;

        // The text-pool entry keyed by this object's path is deleted before the superclass
        // deletion runs. A null text object leaves nothing to remove.
        lText = getTranslatableValueAsTranslatableText();
        if (lText != null) {
            lText.delete();
        }

        super._delete(unsetAssociations);
    }

    /**
     * Three stages run in order: the superclass check, the two states compared through isEqualTo,
     * then the translatable text. A missing text and an empty text count as equal because
     * getTranslatableValue maps absence to "".
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

        // compare super classes
        if ( ! super._isEqualTo(object, compareService, isRootObject) ) {
            return false;
        }

        // The cast expects the other object to be a proxy of this kind.
        AbstractModelSettingProxy lProxy = (AbstractModelSettingProxy) object;

        if ( ! this._mState.isEqualTo(lProxy._mState, isRootObject) ) {
            return false;
        }

        if ( ! getTranslatableValue().equals(lProxy.getTranslatableValue()) ) {
            return false;
        }

        return true;
    }


    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

        AbstractModelSettingProxy lProxy = (AbstractModelSettingProxy) object;

        // compare super classes
        super._compareTo(object, compareService, isRootObject);


        // After the superclass step, only the translatable text is passed to the compare service
        // for a delta here.
        compareService.computeDeltaForTranslatableProperty(this, lProxy, "translatableValue");
    }

   //------------------------------------------------------------------------------------------------------
    // private methods
    //------------------------------------------------------------------------------------------------------
    private AbstractModelSettingState getAbstractModelSettingState() {
        // The cast holds only while _mState is an AbstractModelSettingState, which setValue and
        // getValue rely on.
        return (AbstractModelSettingState) _mState;
    }


    //------------------------------------------------------------------------------------------------------
    // meta class stuff
    //------------------------------------------------------------------------------------------------------
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }


    /**
     * The holder class is initialized on first access, so the meta class is built once, on the
     * first call, under the JVM's class-initialization lock.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }


    /**
     * Return class name.
     */
    public String _getClassName() {
        return "AbstractModelSetting";
    }


    /**
     * Checks object's data.
     *
     */
    public Vector _validate() {

        Vector lResult = new Vector();

        // Only the superclass checks run, under the metamodel lock, and their findings go into a
        // new Vector.
        synchronized (_mMetamodel) {


            // check super class
            lResult.addAll(super._validate());
        }

        return lResult;
    }


    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;

        static {

            // Two property rows of six strings each are declared. Every other table is empty, the
            // class is flagged abstract, and the subclass list names six settings.
            String[][] lProperties = new String[][] {

                // translatableValue
                {"translatableValue","TranslatableText","String","","255","false"},

                // value
                {"value","String","String","","255","false"},

            };

            String[][] lOverriddenDefaultValues = new String[][] {
            };

            String[][] lOutgoingAggregations = new String[][] {
            };

            String[][] lIncomingAggregations = new String[][] {
            };

            String[][] lAssociations = new String[][] {
            };

            String[][] lIncomingAssociations = new String[][] {
            };

            String[]   lSubClasses = new String[] {"ModelClassMethodSetting", "ModelClassPropertySetting", "ModelClassSetting", "ModelRelationRoleSetting", "ModelRelationSetting", "ModelSetting"};

            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting", // fully qualified class name
                "CommonDevelopmentObject", // super class name
                lSubClasses,
                true,  // abstract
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


    public String _toString() {

        StringBuffer lText = new StringBuffer();
        // Builds a multi-line dump with one line per property, each ending in the system line
        // separator. The value is read through getValue and therefore through _prepareForRead.
        lText.append("AbstractModelSetting[" + _getDataState()+ "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        //  name
        lText.append(" ->name: "+this.getName()+System.getProperty("line.separator"));

        //  translatableValue
        lText.append(" ->translatableValue: "+this.getTranslatableValue()+System.getProperty("line.separator"));

        //  value
        lText.append(" ->value: "+this.getValue()+System.getProperty("line.separator"));

        return lText.toString();
    }
}
