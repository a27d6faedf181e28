package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.framework.formatting.AbstractFormattingOptionDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the abstract formatting option definition; it has no properties of its own, and its
 * state only handles name and renaming after a paste.
 */
abstract class AbstractFormattingOptionDefinitionProxy extends CommonDevelopmentObjectProxy
   implements AbstractFormattingOptionDefinition {

	private final static Location sLocation = Location.getLocation(
		"com.sap.ide.metamodel.webdynpro.implementation.AbstractFormattingOptionDefinitionProxy");
	
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;


		static {
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			// The one incoming association row names FormattingOption as the source, through the
			// FormattingOptionDefinition role.
			String[][] lIncomingAssociations = {{"FormattingOption", "FormattingOptionDefinition"}, };
			// These are the two subclasses declared for this abstract meta class.
			String[] lSubClasses = {"DtFormattingOptionDefinition", "FormattingOptionDefinition", };
			
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.framework.formatting.AbstractFormattingOptionDefinition", "CommonDevelopmentObject", lSubClasses, true, false,
				lProperties, lOverriddenDefaultValues,
				lOutgoingAggregations, lIncomingAggregations,
				lAssociations, lIncomingAssociations, 
				"","");
   		}

	}
   
    ///////////////////////////////////////////////////////
    // AbstractFormattingOptionDefinition specific implementation: START
    ///////////////////////////////////////////////////////

    /**
     * Retrieves children of this ModelObject.
     *
     * @param includeMDOs if true MDOs part of this object hierarchy are included; otherwise not.
     * @return Collection of <code>DevelopmentObjects</code>. If no objects exist the Collection is empty but not null.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // A new Vector is returned, holding only the superclass children.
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
        // Falls back to "" because this class declares no aggregations of its own.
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
        // Write access is checked first; any exception, runtime ones included, is wrapped as
        // CreateException.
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
            // Aggregations that are not declared here are passed whole to the superclass, and its
            // result is returned directly.
            if (!(lAggregations.contains(aggr))) {
                return super._clipboardPaste(aggr, targetAggregations, objectStatesOrdered, objectStates, languageStates, pathId);
            }
        }

        // An empty ordered list gives an empty result, never null.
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

        
        // Lock check first, then the change, then MODIFIED is set; if the superclass throws, the
        // data state is left as it was.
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

        // Relies on the superclass having already rejected a mismatched class before this cast.
        AbstractFormattingOptionDefinitionProxy lProxy = (AbstractFormattingOptionDefinitionProxy) object;

        
        // The state comparison includes the name through the superclass state.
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
        // The cast fails fast on a proxy of another kind; this class adds no deltas.
        AbstractFormattingOptionDefinitionProxy lProxy = (AbstractFormattingOptionDefinitionProxy) object;

        super._compareTo(object, compareService, beforeRefactoring);

        
    }

    private AbstractFormattingOptionDefinitionState getAbstractFormattingOptionDefinitionState()
    {
        // Valid only while _mState holds an AbstractFormattingOptionDefinitionState.
        return (AbstractFormattingOptionDefinitionState) _mState;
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

        return "AbstractFormattingOptionDefinition";
        
    }

    public Vector _validate() {

        Vector lResult = new Vector();

        // Validation adds nothing here; superclass errors are gathered while holding the metamodel
        // lock.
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
        StringBuffer lText = new StringBuffer();
        lText.append("AbstractFormattingOptionDefinition[" + _getDataState() + "]:"
            + " Key=" + _getKey() + System.getProperty("line.separator"));
        // Name is the only property reported, as this meta class declares none of its own.
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        return lText.toString();
    }

    ///////////////////////////////////////////////////////
    // AbstractFormattingOptionDefinition specific implementation: END
    ///////////////////////////////////////////////////////

}
