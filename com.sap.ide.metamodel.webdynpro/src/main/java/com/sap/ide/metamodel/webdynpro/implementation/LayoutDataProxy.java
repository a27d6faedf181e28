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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a LayoutData element of a view; its data lives in a LayoutDataState that is created,
 * injected or pasted, and its data state moves between HOLLOW, NEW, SYNCED and MODIFIED.
 */
class LayoutDataProxy extends ViewElementProxy implements LayoutData {
	// Location for logging/tracing.
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LayoutDataProxy");

	/**
	 * Inner class holding correct instance of WebDynproMetaClass.
	 */
	private static class MetaClassHolder {

		// Correct instance of WebDynproMetaClass.
		static WebDynproMetaClass metaClass = null;

		// Initialize meta class.
		static {

			// Attributes.
			String[][] attributes = {};

			// Default values of overridden attributes.
			String[][] defaultValuesOfOverriddenAttributes = {};

			// Outgoing aggregations.
			String[][] outgoingAggregations = {};

			// Incoming aggregations.
			String[][] incomingAggregations = { { "UIElement", "LayoutData" } };

			// Associations.
			String[][] associations = {};

			// Incoming associations.
			String[][] incomingAssociations = {};

			// List of child classes.
			String[] childClassNames =
												{
													"FlowData",
													"GridData",
													"RasterData",
												};

			// Create meta class.
			metaClass =
							new WebDynproMetaClass(
													"com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData",
													"ViewElement",
													// superClassName
													childClassNames,
													false,
													false,
													attributes,
													defaultValuesOfOverriddenAttributes,
													outgoingAggregations,
													incomingAggregations,
													associations,
													incomingAssociations,
													"",
													"");
		}
	}

	/**
	 * Default constructor.
	 */
	protected LayoutDataProxy() {
		// Used for subclasses only; fields such as name, parent and aggregation key stay unset
		// until assigned elsewhere.
		super();
	}

	/**
	 * Constructor.
	 */
	public LayoutDataProxy(RootImpl root,
						String layoutDataName,
						DevelopmentObjectProxy parent) {
		// Initialize base class.
		_initialize(root);

		// Initialize not-initialized variables.
		_mName = layoutDataName;
		// Name and parent must be assigned before the aggregation key is computed, since the key
		// is derived from this object.
		_mParent = parent;

		// Compute aggregation key.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Set data state to HOLLOW.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Internal method for getting development object enumeration.
	 *
	 * @return Development object enumeration WebDynproDevelopmentObjectEnum.LAYOUTDATA
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.LAYOUTDATA;
	}

	/**
	 * Dynamic method dispatch, automatically called inside derived accept methods in superclasses.
	 * <p>
	 * @param aVisitor MetamodelVisitor
	 */
	public void accept(MetamodelVisitor aVisitor) {

		// Test if visitor is an instance of WebDynproVisitor interface.
		if(aVisitor instanceof WebDynproVisitor) {

			// Dynamic method dispatch with specific type of metamodel visitor.
			((WebDynproVisitor) aVisitor).visitLayoutData(this);
		}
	}
	
	/**
	 * Method creating state object.
	 * <p>
	 * @return The state object for this meta model object proxy.
	 */
	protected DevelopmentObjectState _createState() {
		// Creating a state always marks the object NEW, and the proxy name is copied into the
		// state so both agree.
		_mState = new LayoutDataState();
		_setDataState(DataState.NEW);

		// Name is stored in state.
		_mState.setName(_mName);
		return _mState;
	}
	
	/**
	 * @return Returns a vector of all children of this meta model object including the meta data objecs if
	 * 		<code>includeMDOs</code> is true.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Allocate return value.
		Vector result = new Vector();
		
		// Adds nothing of its own, since the meta class declares no outgoing aggregations; the
		// result is a fresh vector, so callers may change it.
		result.addAll(super._getAllChildren(includeMDOs));
		return result;
	}
	/**
	 * @see LayoutData#getUIElement
	 */
	public UIElement getUIElement() {
	    // Synchronize on metamodel.
	    synchronized(_mMetamodel) {

	        // Prepare for read/set.
	        _prepareForRead();

	        // If parent is UIElement...
	        if (_mParent != null) {
	            // The parent answers the role through which it aggregates this object; only the
	            // "LayoutData{1}" role makes the parent the owning UI element.
	            String aRole = _mParent._getAggregatedViaRole(this);
	            // A parent that holds this object under any other role is not treated as its UI
	            // element, so null is returned.
	            if (aRole.equals("LayoutData{1}")) {
	                return (UIElement)_mParent;
	            }
	            return null;
	        }
	        else {
	            return null;
	        }
	    }
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy childObject) {
		// Prepare for read/set.
		_prepareForRead();

		// Ask parent(s).
		String aRole = super._getAggregatedViaRole(childObject);
		// An empty string means no role was found, and that empty string is passed back unchanged.
		if( !aRole.equals("") ) return aRole;
				
		// Nothing to do.
		return "";
	}

	/**
	 * Injects the given <code>DevelopmentObjectState</code> object into <code>this DevelopmentObjectProxy</code>.
	 * <p>
	 * This method will make deep injections that means every nested state will be injected into its appropriate
	 * <code>MofObjectProxy</code>.
	 * <p>
	 * @param parentKey the path of the parent of this object
	 * @param state State which shall be injected in <code>this DevelopmentObjectProxy</code>.
	 */
	protected void _injectState(String parentKey, DevelopmentObjectState state) {
		// Take over state.
		_mState = state;

		// Basic stuff.
		super._injectState(parentKey,state);

		// Now <code>this</code> is synchronized with the LayoutDataState object.
		_setDataState(DataState.SYNCED);
	}
	/**
	 * Injects the given internal root <code>DevelopmentObjectState</code> object into <code>this DevelopmentObjectProxy</code> after clipboard paste operation.
	 * <p>
	 * @param state State which shall be injected in <code>this DevelopmentObjectProxy</code>.
	 * @param objectStates Mapping from <code>String</code> containing <code>Object</code>s to <code>Model</code> that must be resolved. Data is used as lookup table.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
					HashMap languageStates, SourcePathIdentifier sourcePaths) throws CreateException {
		// Injects state into this child instance.
		_mState = state;

		//set text
		LanguageState languageState = (LanguageState)languageStates.get(state);                	
		// Texts for the pasted state are added to the text pool once and then removed from the
		// map, so later injections of the same state skip them.
		if (languageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
			languageStates.remove(state);
		}   
		// Base injection runs after the texts are in the pool; the object ends as NEW because
		// pasted data is not yet saved.
		super._injectStateFromClipboard(state,objectStates, languageStates, sourcePaths);

		// Set the data state to <code>NEW</code>.
		_setDataState(DataState.NEW);
	}
	/**
	 * Paste this layout data and its children copied into the clipboard to this aggregation.
	 *
	 * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
					ArrayList objectStatesOrdered, HashMap objectStates,
					HashMap languageStates, SourcePathIdentifier sourcePaths) throws CreateException {
		// Block dirty access to internal data.
		try {
			// Any failure while preparing to modify surfaces as CreateException, the only checked
			// exception this method declares.
			_prepareForModify();
		}
		catch(Exception ex) {
			// Convert to CreateException.
			throw new CreateException(ex);
		}

		// Placeholder for <code>MofReference</code> objects to resolve from this part of the parse tree.
		ArrayList resolveReferences = new ArrayList();

		//if aggregation == null => paste into layout data element
		if (aggregation != null) {
			// An aggregation this meta class does not declare is passed wholly to the base class,
			// whose result is returned as is.
			ArrayList aList = _getMetaClass()._getAggregations();
			if (!aList.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
														objectStates, languageStates, sourcePaths);
			}
		}

		// An empty ordered state list skips the base paste and yields an empty list of references
		// to resolve.
		if (!objectStatesOrdered.isEmpty()) {
			resolveReferences.addAll(super._clipboardPaste(aggregation, targetAggregations,
					objectStatesOrdered,objectStates,languageStates,sourcePaths));
		}

		// Return collection of resolve references.
		return resolveReferences;
	}
	
	/**
	 * Internal method to tell this object, that a child was refactored.
	 *
	 * @param oldAggregationKey the old key of the aggregation
	 * @param childObject the child object with the new name/key
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// Notify base class.
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	/**
	 * Removes the given child object from the given role.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String role) {
		// Prepare for modify.
		_prepareForModify();

		// The state is marked MODIFIED only after the base removal returns without an exception.
		super._removeChildObject(object, role);

		// Set data state to MODIFIED.
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Adds the given child object to the given role.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String role) {
		// Prepare for modify.
		_prepareForModify();

		// The state is marked MODIFIED only after the base addition returns without an exception.
		super._addChildObject(object, role);

		// Set data state to MODIFIED.
		_setDataState(DataState.MODIFIED);
	}
	/**
	* Deletes this element.
	* @param unsetAssociations passed on to the base class
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
        // Base deletion runs first; only a UIElementProxy parent is then told to drop this layout
        // data.
        super._delete(unsetAssociations);

		// Remove this layout data from the parent UI element.
		if(this._mParent instanceof UIElementProxy) {
			((UIElementProxy)_mParent)._removeLayoutData(this);
		}
	}

	/**
	 * Returns a boolean indicating if {@link com.sap.ide.metamodel.general.DevelopmentObject}
	 * this.equals(object).
	 * <p>
	 * It will check the base class attributes and the state of the two objects.
	 * <p>
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// Tests on meta attributes.
		if( !super._isEqualTo(object, compareService, isRootObject) ) return false;

		// Cast to object to <code>LayoutData</code>.
		LayoutDataProxy compareLayoutData = (LayoutDataProxy)object;

		// Test on state.
		if( !_mState.isEqualTo(compareLayoutData._mState, isRootObject) ) return false;

		// Positive answer.
		return true;
	}
	/**
	 * Compares this development object with the given development object.
	 * <p>
	 * @param compareObject This object is compared to the <code>this</code> object.
	 * @param compareService the compare service collecting the comparison information.
	 */
	public void _compareTo(DevelopmentObjectProxy compareObject, CompareService compareService, boolean isRootObject) {
		//cast
		LayoutDataProxy compareLayoutData = (LayoutDataProxy)compareObject;

		// Notify base class.
		super._compareTo(compareObject, compareService, isRootObject);
	}

	/**
	 * Returns state object.
	 *
	 * @return The state object for this meta model object proxy.
	 */
	private LayoutDataState getLayoutDataState() {
		// Return state.
		return (LayoutDataState)_mState;
	}
	/**
	 * returns the <code>MetaClass</code>.
	 *
	 * @return The meta class.
	 */
	public MetaClass getMetaClass() {
		// Every instance shares the one meta class built once in MetaClassHolder.
		return _getMetaClass();
	}
	/**
	 * returns the <code>MetaClass</code>.
	 *
	 * @return The meta class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The holder's static block runs on first access, so the meta class is built lazily and
		// once.
		return MetaClassHolder.metaClass;
	}
	/**
	 * returns the class name.
	 *
	 * @return The class name.
	 */
	public String _getClassName() {
		// Must match the short name used by the meta class and in incoming aggregation entries.
		return "LayoutData";
	}
	
	/**
	 * Checks consistency of <code>this</code> and returns the collected validation results.
	 */
	public Vector _validate() {
		//synchronize on _mMetamodel to ensure thread safe operation!
		Vector errors = new Vector();
		// Validation of the base class runs while the metamodel is locked; the vector is filled
		// inside the lock and returned after it.
		synchronized(_mMetamodel) {
			// validate parent
			errors.addAll(super._validate());
		}
		return errors;
	}
	
	/**
	 * Returns a String representation of this object.
	 */
	public String _toString() {
		// Lines are split with the system line separator, so output differs between platforms.
		StringBuffer text = new StringBuffer();

		// Header.
		text.append( "LayoutData[" + _getDataState() + "]:"
						+ " Key="    + this._getKey() + System.getProperty("line.separator") );

		// getName is called here as declared for this object; the state must allow the call.
		text.append(" ->name: " + getName() + System.getProperty("line.separator") );
		

		// Return generated string.
		return text.toString();
	}
}
