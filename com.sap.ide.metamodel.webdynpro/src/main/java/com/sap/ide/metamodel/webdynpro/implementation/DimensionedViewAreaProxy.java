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
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The DimensionedViewAreaProxy is part of the implementation of the web dynpro
 * java component meta model.
 */
class DimensionedViewAreaProxy extends ViewAreaProxy implements DimensionedViewArea {

    /**
     * Location object for logging and tracing
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.DimensionedViewAreaProxy");

    // the following private class is responsible for filling the
    // static meta class object with life only when it is needed
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null; // it is updated in class intializer to avoid forward reference error
        static {
            // inner arrays such as lProperties contain:
            // {name, proxyScalarType, scalarType, defaultValue, maxLength, isKey}
            String[][] lProperties = {
                { "alias", "String", "String", "", "255", "false" },
                { "x", "Integer", "int", "", "255", "false" },
                { "y", "Integer", "int", "", "255", "false" },
                { "z", "Integer", "int", "", "255", "false" }
            };

            String[][] lOverriddenDefaultValues = { };
            String[][] lOutgoingAggregations = { };
            String[][] lIncomingAggregations = { };
            String[][] lAssociations = { };
            String[][] lIncomingAssociations = { };
            String[] lSubClasses = { };

            metaClass = new WebDynproMetaClass(
                    "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea",
                    "ViewArea",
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

    /**
     * Constructor for empty objects.
     */
    protected DimensionedViewAreaProxy() {}

    // ----------------- general --------------------------------------------

    /**
     * Constructor for a new object. Implicitly generated when a new aggregation
     * is created (which does NOT inherit). Is NOT generated if !mHasParent.
     *
     * @param  root        The metamodel root.
     * @param  dimensionedViewAreaName  The specified name. When null, the KeyGenerator
     *                     creates a name.
     * @param parent       the parent
     *
     *                                   @generated
     */
    public DimensionedViewAreaProxy(RootImpl root, String dimensionedViewAreaName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = dimensionedViewAreaName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns the associated enum value for the development object type.
     *
     * @return  WebDynproDevelopmentObjectEnum.DIMENSIONEDVIEWAREA
     *
     *          @generated
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.DIMENSIONEDVIEWAREA;
    }

    /**
     * Convenience visitor pattern for generated metamodels.
     *
     * @param  visitor   The passed visitor.
     *
     * @generated
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitDimensionedViewArea(this);
        }
    }

    // ----------------- internal methods invoked by the statecycle -------------------------------
    /**
     * The method to construct a state object for a new development object.
     *
     * @return The state object for the new development object.
     *
     * @generated
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DimensionedViewAreaState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName); // set name in state
        return _mState;
    }

    /**
     * The method _getChildren is not generated if the meta model class has no composite
     * outgoing aggregations or incoming associations. Method should only be called
     * on prepared objects.
     *
     * The methods query the state for the children keys and the parent for the key of the parent.
     *
     * @param  includeMDOs  Include MDO-decisions into the result set
     * @return              Result set of children MDO nodes
     *
     *                               @generated
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * The method _getAggregatedViaRole is not generated if the meta model class has no
     * composite outgoing aggregations. Method should only be called
     * on prepared objects. In subclasses, this method has additional
     * logic to query the superclasses.
     *
     * The method resolves the roleName in which the requested child object is aggregated.
     *
     * @param  child  The child object for which the role shall be retrieved.
     *
     *                                   @generated
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        // try own class
        String lRole = super._getAggregatedViaRole(child);
        if (!(lRole.equals(""))) {
            return lRole;
        }
        // try other superclasses
        // for this class there are no other..
        return "";
    }

    /**
     * The method to inject a state into a new development object.
     *
     * @param parentPath  The mdo repository path of the parent.
     * @param state   The state object.
     *
     * @generated
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects a DimensionedViewArea development object and all its children as
     * in a clipboard paste operation.
     *
     * @param  state The state to inject.
     *         objectStates The hashmap containing all object states.
     *         languageStates The hashmap containing all language states.
     *         sourcePathIdentifier The SourcePathIdentifier for this operation.
     *
     *                                   @generated
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;

        // get the LanguageState for this DimensionedViewArea from the languageStates Hashmap...
        LanguageState lLanguageState = (LanguageState)  languageStates.get(state);

        // ...and add the LanguageState to the TextPool object (if applicable)
        if (null != lLanguageState) { // can be null if DimensionedViewArea has no internal object (i.e. a TextPool)
            ((TextPoolProxy) (_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes a DimensionedViewArea development object and all its children.
     *
     * @param  aggregation The aggregation into which the clipboard object shall be pasted
     *         targetAggregations The hashmap containing all target aggregations.
     *         objectStatesOrdered The collection containing the object states in reverse order
     *         objectStates The map containing all object states.
     *         languageStates The hashmap containing all language states.
     *         sourcePathIdentifier The SourcePathIdentifier for this operation.
     *
     * @generated
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        // if the target aggregation is specified, check if it is an aggregation of this object
        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            if (!_getMetaClass()._getAggregations().contains(aggregation)) {
                // try to paste the object on super classes
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,  objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (objectStatesOrdered.isEmpty() == false) {
            // childs remain in the objectStatesOrdered collection, therefore DimensionedViewArea cannot be pasted completely.
            // Paste next objects
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * The method _childObjectRefactored is not generated if the meta model class has no
     * outgoing aggregations or outgoing associations. This method is
     * called by a child object if it was successfully refactored in order to force the
     * parent to propagate this information to other objects that refer to the object
     * that was actuall refactored.
     *
     * @param oldAggregationKey the old aggregation key of the object that was refactored
     * @param childObject       the new version of the refactored object
     *
     *                                   @generated
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a children (if not cascading).
     *
     * @param  object    The child to remove.
     * @param  roleName  The role name.
     *
     * @generated
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a new children (only if cardinality is 0..n).
     *
     * @param  object   The child to add.
     * @param  roleName The role name of the aggregation through which the child shall be referenced.
     *
     * @generated
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    // ----------------- property and role handling methods -------------------------------

    // ----- PROPERTIES OF THIS OBJECT --------------------------------------                
    /**
      * Sets [alias] value.
      *
      * @param  value     The value to set.
      *
      * @generated
      */
    public void setAlias(String value) {
       synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = ( (DimensionedViewAreaState) _mState).getAlias();
            if (lOldValue==null && value==null) { return; }
            if (lOldValue!=null && value!=null && lOldValue.equals(value)) { return; }
            (getDimensionedViewAreaState()).setAlias(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
               _notifyPropertyChanged("alias",lOldValue,value);
            }
       }
    }

    /**
      * Returns [alias].
      *
      * @return   The returned value.
      *
      * @generated
      */
    public String getAlias() {
       synchronized (_mMetamodel) {
            _prepareForRead();
            return ((DimensionedViewAreaState) _mState).getAlias();
       }
    }

    /**
      * Sets [x] value.
      *
      * @param  value     The value to set.
      *
      * @generated
      */
    public void setX(int value) {
       synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = Integer.toString( ( (DimensionedViewAreaState) _mState).getX());
            if (lOldValue.equals( String.valueOf(value))) { return; }
            ((DimensionedViewAreaState)_mState).setX(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
               _notifyPropertyChanged("x",lOldValue,String.valueOf(value));
            }
       }
    }

    /**
      * Returns [x].
      *
      * @return   The returned value.
      *
      * @generated
      */
    public int getX() {
       synchronized (_mMetamodel) {
            _prepareForRead();
            return ((DimensionedViewAreaState) _mState).getX();
       }
    }

    /**
      * Sets [y] value.
      *
      * @param  value     The value to set.
      *
      * @generated
      */
    public void setY(int value) {
       synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = Integer.toString( ( (DimensionedViewAreaState) _mState).getY());
            if (lOldValue.equals( String.valueOf(value))) { return; }
            ((DimensionedViewAreaState)_mState).setY(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
               _notifyPropertyChanged("y",lOldValue,String.valueOf(value));
            }
       }
    }

    /**
      * Returns [y].
      *
      * @return   The returned value.
      *
      * @generated
      */
    public int getY() {
       synchronized (_mMetamodel) {
            _prepareForRead();
            return ((DimensionedViewAreaState) _mState).getY();
       }
    }

    /**
      * Sets [z] value.
      *
      * @param  value     The value to set.
      *
      * @generated
      */
    public void setZ(int value) {
       synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = Integer.toString( ( (DimensionedViewAreaState) _mState).getZ());
            if (lOldValue.equals( String.valueOf(value))) { return; }
            ((DimensionedViewAreaState)_mState).setZ(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
               _notifyPropertyChanged("z",lOldValue,String.valueOf(value));
            }
       }
    }

    /**
      * Returns [z].
      *
      * @return   The returned value.
      *
      * @generated
      */
    public int getZ() {
       synchronized (_mMetamodel) {
            _prepareForRead();
            return ((DimensionedViewAreaState) _mState).getZ();
       }
    }

    // ----------------- method delete --------------------------------------------

    /**
     * Deletes the development object together with its outgoing associations.
     *
     * Important Notes:   The Object must be prepared before you invoke _delete, but
     *                    it is the responsibility of the caller to set the MDO to
     *                    modified (this is typically done when creating child objects).
     *                    This differs from the usual _prepareForModify.
     *
     * @param  unsetAssociations  Indicates whether associations shall be unset.
     * @exception DeleteException
     *
     *                               @generated
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    // ----------------- method _isEqualTo -----------------------------------------

    /**
     * Compares two development objects for equality (without checking root object ids and names).
     * Method applicable to the state. Does NOT check children !!!
     *
     * @param object     The object to compare.
     * @param compareService context the compare service to be used
     * @param isRootObject true for the root object, children are compared by the calling routine
     *        because theire sequence must be the same but not there key ...
     * @return           True, if both are equal ...
     *
     * @generated
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

        // first compare properties in current class (returns false if there was a difference in the own properties)
        if( !super._isEqualTo(object, compareService, isRootObject) )
            return false;

        // then compare state objects in the current class (returns false if there was a difference in the state)
        DimensionedViewAreaProxy lProxy = (DimensionedViewAreaProxy)object;
        if( !_mState.isEqualTo(lProxy._mState, isRootObject) )
            return false;

        // any children have to be compared in ERepository !!!

        // everything is equal
        return true;
    }

    // ----------------- method _compareTo -----------------------------------------

    /**
     * Compares two development objects for equality (without checking root object ids and names).
     * Method applicable to the state. Does NOT check children !!!
     *
     * @param object     The object to compare to.
     * @param compareService context the compare service to be used
     * @param isRootObject true for the root object, children are compared by the calling routine
     *        because theire sequence must be the same but not there key ...
     *
     * @generated
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        DimensionedViewAreaProxy lProxy = (DimensionedViewAreaProxy)object;

        // compare properties in current class (if there are differences, they will be added as deltas to the context)
        super._compareTo(object, compareService, isRootObject);

        // any children have to be compared in ERepository !!!
        return;
    }

    // ----------- private --------------------

    /**
     * Private access to state object.
     */
    private DimensionedViewAreaState getDimensionedViewAreaState() {
        return (DimensionedViewAreaState) _mState;
    }

    // ----------------- meta model stuff -------------------------------------
    /**
     * Returns the meta class info, single instance, this class encapsulates all
     * meta info about the class.
     *
     * @generated
     */
    public MetaClass getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the meta class info of this proxy.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the name of this class. We have to use our own method here
     * because the static method getClassName() is NOT overwritten and
     * allways returns the class name of the same class !!
     *
     * @return           The name of this class as string.
     *
     * @generated
     */
    public String _getClassName() {
        return "DimensionedViewArea";
    }

    /**
     * Validates the development object for integrity and consistency, returns all errors
     * and messages in a newly created vector.
     *
     * @return          The error vector.
     *
     * @generated
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll ( super._validate() );
        }
        return lResult;
    }

    // ----------------- debugging ---------------------------------------------
    /**
     * Returns a string representation of the development object for trace output.
     *
     * @return           The string representation.
     *
     * @generated
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        lText.append("DimensionedViewArea[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        // append property details ...
         lText.append(" ->alias: " + this.getAlias() + System.getProperty("line.separator"));
         lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
         lText.append(" ->x: " + this.getX() + System.getProperty("line.separator"));
         lText.append(" ->y: " + this.getY() + System.getProperty("line.separator"));
         lText.append(" ->z: " + this.getZ() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
