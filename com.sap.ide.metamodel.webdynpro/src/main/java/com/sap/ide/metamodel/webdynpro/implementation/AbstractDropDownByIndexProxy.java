/*
 * Acts as the proxy for the abstract drop-down-by-index UI element: it builds the element's
 * metaclass once and passes children, clipboard paste, comparison and validation on to
 * AbstractDropDownProxy. The metaclass lives in a nested holder class and is built with empty
 * tables for properties, defaults, aggregations and associations, plus a list of two subclass
 * names. The object's data sits in the inherited _mState field, which this level reads as an
 * AbstractDropDownByIndexState. The methods that add or remove children call _prepareForModify
 * first and set the data state to MODIFIED last. _toString lists the key, the data state and seven
 * property values.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractDropDownByIndex;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractDropDownByIndexProxy extends AbstractDropDownProxy implements AbstractDropDownByIndex {

    /**
     * Logging location keyed by this class's fully qualified name.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractDropDownByIndexProxy");

/*  ---------------------------------------------------------------------
     MetaClass
----------------------------------------------------------------------*/

    private static class MetaClassHolder {
        /**
         * The static initializer below sets this field when the holder class is first loaded.
         * Since only _getMetaClass reads it, the metaclass is built on the first request and then
         * shared by all instances.
         */
        static WebDynproMetaClass metaClass  = null;

        static {

    // All six tables are empty, so this metaclass declares no properties, overridden defaults,
    // aggregations or associations of its own.
    final String[][] lProperties = new String[][]{
            };

    final String[][] lOverriddenDefaultValues = new String[][]{
            };

    final String [][] lOutgoingAggregations = new String[][]{
        };
        final String [][] lIncomingAggregations = new String[][]{
        };


    final String[][] lAssociations = new String[][]{
            };

    final String[][] lIncomingAssociations = new String[][]{
        };


    // These class names are passed to the metaclass as its subclass list.
    final String[] lSubClasses = new String[]{"DropDownByIndex","ToolBarDropDownByIndex" };

        // The metaclass is built from the fully qualified name of the AbstractDropDownByIndex
        // interface this proxy implements, the name AbstractDropDown, the subclass list, two
        // boolean flags, the empty tables and two empty strings.
        metaClass =
                new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractDropDownByIndex",
                        "AbstractDropDown",
                        lSubClasses,
                        true, false,
                        lProperties,
                        lOverriddenDefaultValues,
                        lOutgoingAggregations,
                        lIncomingAggregations,
                        lAssociations,
                        lIncomingAssociations,
                        "", "");}
    }


/*  ---------------------------------------------------------------------
     Implementation of inherited methods
----------------------------------------------------------------------*/

    /**
     * @see com.sap.ide.metamodel.webdynpro.implementation.MetamodelProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // The superclass's children are copied into a new Vector, so the caller gets its own
        // collection and this level adds no children.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
       // A non-empty role found by the superclass is returned as is. This level has no
       // aggregations of its own to search, so an empty role stays the answer.
       String lRole = super._getAggregatedViaRole(child);
       if (!lRole.equals("")) {
           return lRole;
       }

       return "";
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.implementation.MetamodelProxy#_injectState(String, DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // State injection is left entirely to the superclass, and no extra fields are read from
        // state.
        super._injectState(parentPath, state);

    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.implementation.MetamodelProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Clipboard injection is handled by the superclass, and any CreateException it throws
        // passes through.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
            HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // The proxy is prepared for modification before any paste work. Any exception from
            // that step is wrapped in a CreateException, so callers see paste failures as a single
            // type.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the membership check and goes on to the general paste below.
        if (aggregation != null) {
            // If the target aggregation is not in this metaclass's aggregation list, the paste
            // goes straight to the superclass and its list is returned without copying.
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation))
                return super._clipboardPaste(aggregation, targetAggregations,
                        objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier);
        }

        // objectStatesOrdered must not be null here. When it is empty, super is not called and an
        // empty list comes back.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                    objectStatesOrdered, objectStates, languageStates,
                    sourcePathIdentifier));
        }


        // The result holds whatever the superclass paste produced, copied into a new list.
        return lResult;

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey,
            DevelopmentObjectProxy childObject) {
        // Child renames are handled by the superclass, and no aggregation key is tracked at this
        // level.
        super._childObjectRefactored(oldAggregationKey, childObject);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
       // The steps run in order: prepare, detach the child through the superclass, then mark the
       // proxy MODIFIED. If either earlier call throws, the data state is not changed.
       _prepareForModify();
        super._removeChildObject(object, roleName);


       _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // The same order applies as for removal: prepare, attach through the superclass, then mark
        // MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);


      _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Deletion, including unsetting associations when requested, is done by the superclass.
        super._delete(unsetAssociations);

    }


/*  ---------------------------------------------------------------------
      Implementation of methods for metamodel proxy handling and query methods
      ----------------------------------------------------------------------*/

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public boolean _isEqualTo(DevelopmentObject object,
            CompareService compareService, boolean isRootObject) {

        // The cast below assumes object is an AbstractDropDownByIndexProxy, and it is reached only
        // after super._isEqualTo has returned true.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        final AbstractDropDownByIndexProxy lProxy = (AbstractDropDownByIndexProxy)object;

        // The two proxies' states are compared next, and compareService is not used in this step.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        return true;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object,
            CompareService compareService, boolean isRootObject) {
        final AbstractDropDownByIndexProxy lProxy = (AbstractDropDownByIndexProxy)object;

        // The superclass does the comparison and reports differences to compareService.
        super._compareTo(object, compareService, isRootObject);
    }



    /**
     * Returns the core state (all attributes and 1:1 aggregations & associations)
     *
     * @return Returns a AbstractDropDownByIndexState
     */
    private AbstractDropDownByIndexState getAbstractDropDownByIndexState() {
        // The inherited _mState field is cast to this level's state type.
        return (AbstractDropDownByIndexState)this._mState;
    }


    /**
     * Returns the Metaclass.
     *
     * @return the metaclass.
     */
    public MetaClass getMetaClass() {
    // Instance access to the same shared metaclass returned by the static _getMetaClass.
    return _getMetaClass();
    }

    /**
     * Returns the Metaclass.
     *
     * @return the metaclass.
     */
    public static MetaClassImpl _getMetaClass() {
        // The first call loads MetaClassHolder and runs its static initializer, and later calls
        // return the same object.
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the name of this class.
     *
     * @return The classname.
     */
    public String _getClassName() {
            // This short class name, without its package, is also the prefix of the _toString
            // header.
            return "AbstractDropDownByIndex";
    }


    /**
     * Returns a vector containing issues for the current development object
     *
     * @return A vector containing messages
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        // Superclass validation runs while holding the _mMetamodel monitor, so it cannot
        // interleave with other blocks that synchronize on the same object. Its messages are
        // copied into a new Vector.
        synchronized (_mMetamodel) {
        lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Returns a readable dump of this object's key, data state and properties.
     */
    public String _toString() {
    StringBuffer lText = new StringBuffer();
      // The header gives the class name, the data state in brackets and the key, in the form
      // AbstractDropDownByIndex[<data state>]: Key=<key>. Each line ends with the platform line
      // separator.
      lText.append("AbstractDropDownByIndex[" + (_getDataState()) + "]:"
        + " Key=" + _getKey() + System.getProperty("line.separator"));
      // The seven values that follow come from the inherited getters, in this fixed order, one per
      // line.
      lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
      lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
      lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
      lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
      lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
    return lText.toString();
    }
}
