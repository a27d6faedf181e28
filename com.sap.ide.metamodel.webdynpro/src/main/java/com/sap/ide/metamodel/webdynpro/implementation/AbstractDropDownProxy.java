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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractDropDown;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the abstract drop-down UI element; adds the "state" and "width" properties on top of
 * UIElement and keeps their values in an AbstractDropDownState held in _mState.
 */
abstract class AbstractDropDownProxy extends UIElementProxy
   implements AbstractDropDown {

	private final static Location sLocation = Location.getLocation(
		"com.sap.ide.metamodel.webdynpro.implementation.AbstractDropDownProxy");
	
	/**
	 * The nested holder builds the meta class on first use of _getMetaClass(), so the tables below
	 * are set up only when something asks for the meta class.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;


		static {
			// Each property row lists name, type name, Java type, default, a length of 255 and a
			// boolean flag; "state" defaults to "normal" and "width" defaults to the empty string.
			String[][] lProperties = { {"state", "State", "com.sap.ide.metamodel.webdynpro.component.view.uielement.State", "normal", "255", "false"}, {"width", "String", "String", "", "255", "false"}, };
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			// Only these two subclasses are declared, which matches the class being abstract.
			String[] lSubClasses = { "AbstractDropDownByIndex", "AbstractDropDownByKey", };
			
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractDropDown", "UIElement", lSubClasses, true, false,
				lProperties, lOverriddenDefaultValues,
				lOutgoingAggregations, lIncomingAggregations,
				lAssociations, lIncomingAssociations, 
				"","");
		}
		

	}
   
    ///////////////////////////////////////////////////////
    // AbstractDropDown specific implementation: START
    ///////////////////////////////////////////////////////

    /**
     * Retrieves children of this ModelObject.
     *
     * @param includeMDOs if true MDOs part of this object hierarchy are included; otherwise not.
     * @return Collection of <code>DevelopmentObjects</code>. If no objects exist the Collection is empty but not null.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // A fresh Vector is returned so callers can change it without touching the superclass
        // result; this class adds no children of its own.
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        
        return lResult;
    }

    /**
     * Gets the role this object is aggregated via by its parent object.
     *
     * @param child the object which parent we want to know
     * @return the role this object has within its direct environment storing the reference to it
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // Any non-empty role found by the superclass wins; this class declares no aggregations, so
        // the fallback is always "".
        String lRole = super._getAggregatedViaRole(child);
        if (!(lRole.equals(""))) {
            return lRole;
        }
        
        return "";
    }

    /**
     * Injects state into the object.
     * @param parentPath the path of the parent object
     * @param state the state for the object
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        super._injectState(parentPath, state);

        
    }

    /**
     * Inject state read out from the clipboard.
     *
     * @param state Injected state
     * @param objectStates map of object key to associated object state
     * @param languageStates map of object key to associated objece's language state
     * @throws CreateException if something goes wrong, incl. missing reference instance
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier pathId)
       throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, pathId);

        
    }

    /**
     * Pastes the object contained in the clipboard as a child of this object.
     *
     * @param aggr meta aggregation over which the MDO was collected.
     * @param targetAggregations HashMap of child MDOs.
     * @param objectStatesOrdered ArrayList ordered list of object keys of newly pasted objects.
     * @param objectStates state of all kept objects.
     * @param languageStates language states of all kept objects.
     * @param pathId source path identifier of the pasted objects.
     * @return List of new development objects
     */
    public ArrayList _clipboardPaste(AggregationImpl aggr, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier pathId)
       throws CreateException
    {
        // The write check runs before anything is pasted, and any failure, runtime ones included,
        // is wrapped in CreateException so callers see a single exception type.
        try {

            _prepareForModify();
                           
        }
        catch (Exception ex) {
            
            throw new CreateException(ex);
            
        }

        ArrayList lResult = new ArrayList();

        if (aggr != null) {
            // Aggregations not declared by this meta class are handled by the superclass
            ArrayList lAggregations =
                _getMetaClass()._getAggregations();
            // An aggregation this meta class does not declare is passed whole to the superclass,
            // and its result is returned directly.
            if (!(lAggregations.contains(aggr))) {
                return super._clipboardPaste(aggr, targetAggregations, objectStatesOrdered, objectStates, languageStates, pathId);
            }
        }

        // With nothing ordered to paste, the result is an empty list, not null.
        if (!objectStatesOrdered.isEmpty()) {

            // Paste contained objects
            lResult.addAll(super._clipboardPaste(aggr, targetAggregations, objectStatesOrdered, objectStates, languageStates, pathId));

        }

        
        return lResult;
        
    }

    /**
     * Refactoring callback used when child objects have been refactored.
     *
     * @aggregation the role of this object in which the child is aggregated
     * @object the refactored child object
     */
    public void _childObjectRefactored(String aggregation, DevelopmentObjectProxy object)
    {
        super._childObjectRefactored(aggregation, object);

        
    }

    /**
     * Removes a child from this object.
     *
     * @param object reference to child object.
     * @aggregation the aggregation role within which you navigate.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String aggregation)
    {
        // Test write access, i.e. check if object is locked
        _prepareForModify();

        
        // The write check runs before the child list changes, and the object is marked modified
        // only after the superclass call returns normally.
        super._removeChildObject(object, aggregation);

        _setDataState(DataState.MODIFIED);
        
    }

    /**
     * Adds a new child to this object.
     *
     * For internal usage only.
     *
     * @param object the object that is added.
     * @param aggregation the aggregation role via which the object is added.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String aggregation)
    {
        // Test write access, i.e. check if object is locked
        _prepareForModify();

        
        super._addChildObject(object, aggregation);

        _setDataState(DataState.MODIFIED);
        
    }

    /**
     * @param value value to set
     */
    public void setState(com.sap.ide.metamodel.webdynpro.component.view.uielement.State value)
    {
        // The write, the data-state change and the event are all made under the metamodel lock, so
        // readers never see a half-applied change.
        synchronized (_mMetamodel) {

            _prepareForModify();

            // The stored value is a string, so the comparison is made on string form; value must
            // not be null, or toString throws before anything changes.
            String lOldValue = String.valueOf(getAbstractDropDownState().getState());
            // Setting the same value again does not mark the object modified and fires no event.
            if (lOldValue.equals(value.toString()))
                return;

            
            getAbstractDropDownState().setState(value.toString());

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {

                // The event carries string forms of the old and new values, not State objects.
                _notifyPropertyChanged("state", lOldValue, String.valueOf(value));

            }

        }
    }

    /**
     * 
     * @return value of property
     */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.State getState()
    {
        synchronized (_mMetamodel) {

            _prepareForRead();

            // The stored string is turned back into a State on each read; a value with no matching
            // constant gives whatever State.valueOf yields.
            return com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf(getAbstractDropDownState().getState());

            
        }
    }

    /**
     * @param value value to set
     */
    public void setWidth(String value)
    {
        synchronized (_mMetamodel) {

            _prepareForModify();

            String lOldValue = getAbstractDropDownState().getWidth();
            // Both null or both equal counts as no change; null against a value, either way round,
            // is a change and fires an event.
            if ((lOldValue == null) && (value == null)) {
                return;
            }
            if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
                return;
            }

            
            // Passing null here unsets the width in the state, so hasWidth turns false.
            getAbstractDropDownState().setWidth(value);

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {

                _notifyPropertyChanged("width", lOldValue, value);

            }

        }
    }

    /**
     * 
     * @return value of property
     */
    public String getWidth()
    {
        synchronized (_mMetamodel) {

            _prepareForRead();

            return getAbstractDropDownState().getWidth();

            
        }
    }

    /**
     * Invokes deletion of model object.
     *
     * Never call this method directly for an object you got from the API. Call {@link #delete} instead.
     *
     * @param cleanAssociations If set, connections to all dependent objects must be removed.
     */
    public void _delete(boolean cleanAssociations)
        throws DeleteException
    {
        super._delete(cleanAssociations);

        
    }

    /**
     * Compares this object's state to the give one.
     *
     * For internal use only - this function is mostly not intended to be overridden
     * on meta class level.
     *
     * @param object state the state to compare with
     * @param compareService service to use for storing delta information
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean beforeRefactoring)
    {
        if (!(super._isEqualTo(object, compareService, beforeRefactoring)))
            return false;

        // This cast assumes the superclass check has already rejected objects of another class;
        // the state comparison then covers state and width.
        AbstractDropDownProxy lProxy = (AbstractDropDownProxy) object;

        
        if (!(_mState.isEqualTo(lProxy._mState, beforeRefactoring)))
            return false;

        return true;

        
    }

    /**
     * Compares this object's state to the target one.
     *
     * This operation is NOT symmetric. The result might depend on the order of
     * arguments. For this it uses the object's _compareTo method.
     *
     * For internal use only - this function is mostly not intended to be overridden
     * on meta class level.
     *
     * @param object the object to compare with
     * @param compareService service to use for storing delta information
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean beforeRefactoring)
    {
        // The cast fails fast with ClassCastException on a foreign proxy; property deltas come
        // from the state's compareTo, not from here.
        AbstractDropDownProxy lProxy = (AbstractDropDownProxy) object;

        super._compareTo(object, compareService, beforeRefactoring);

        
    }

    private AbstractDropDownState getAbstractDropDownState()
    {
        // Valid only while _mState holds an AbstractDropDownState; every accessor in this class
        // depends on it.
        return (AbstractDropDownState) _mState;
    }

    /**
     * Get the ModelObject's meta class description.
     * @return a MetaModel object describing the meta class of this model object
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {

    	return MetaClassHolder.metaClass;
    	
    }

    public String _getClassName() {

        return "AbstractDropDown";
        
    }

    /**
     * Adds no checks of its own; the superclass errors are collected under the metamodel lock.
     */
    public Vector _validate() {

        Vector lResult = new Vector();

        synchronized (_mMetamodel) {

            // Collect errors of superclass
            lResult.addAll(super._validate());

        }

        return lResult;

    }

    /**
     * Returns this object as a string.
     * This method is used for debugging purposes.
     */
    public String _toString()
    {
        // Calls the public getters, so building the text takes the metamodel lock and runs the
        // read check for each property.
        StringBuffer lText = new StringBuffer();
        lText.append("AbstractDropDown[" + _getDataState() + "]:"
            + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
        lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
        lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

        return lText.toString();
    }

    ///////////////////////////////////////////////////////
    // AbstractDropDown specific implementation: END
    ///////////////////////////////////////////////////////

}
