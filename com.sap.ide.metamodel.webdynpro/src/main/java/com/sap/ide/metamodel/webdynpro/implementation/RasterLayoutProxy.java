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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CSSSizeUnit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * ProxyClass for Layout 'RasterLayout'. 
 *
 */
class RasterLayoutProxy extends LayoutProxy implements RasterLayout {

	/**
	 * MetaClass and MetaInfo holder, i.e. lazy initialization of MetaClass
	 */
	private static class MetaClassHolder {

		/**
		 * Static initializer building the attribute data of the metaclass and then the metaclass itself.
		 */
		static {
			final String[][] lProperties;
			final String[][] lOverriddenDefaultValues;
			final String[][] lOutgoingAggregations;
			final String[][] lIncomingAggregations;
			final String[][] lAssociations;
			final String[][] lIncomingAssociations;
			final String[] lSubClasses;

			// Each property row gives name, type name, Java type, default text, a numeric column
			// and a flag. The defaults "ex" and "em" match the initial unit values in
			// RasterLayoutState and must be kept in step with them; the raster sizes have an empty
			// default.
			lProperties = new String[][] {
				{ // Begin 'compression'
					"compression",
					"Boolean",
					"boolean",
					"false",
					"255",
					"false"
				}, // End 'compression'
				{ // Begin 'rasterHeight'
					"rasterHeight",
					"Double",
					"double",
					"",
					"255",
					"false"
				}, // End 'rasterHeight'
				{ // Begin 'rasterHeightUnit'
					"rasterHeightUnit",
					"CSSSizeUnit",
					"com.sap.ide.metamodel.webdynpro.component.view.uielement.CSSSizeUnit",
					"ex",
					"255",
					"false"
				}, // End 'rasterHeightUnit'
				{ // Begin 'rasterWidth'
					"rasterWidth",
					"Double",
					"double",
					"",
					"255",
					"false"
				}, // End 'rasterWidth'
				{ // Begin 'rasterWidthUnit'
					"rasterWidthUnit",
					"CSSSizeUnit",
					"com.sap.ide.metamodel.webdynpro.component.view.uielement.CSSSizeUnit",
					"em",
					"255",
					"false"
				} // End 'rasterWidthUnit'
			};

			lOverriddenDefaultValues = new String[0][0];

			lOutgoingAggregations = new String[0][0];

			lIncomingAggregations = new String[0][0];

			lAssociations = new String[0][0];

			lIncomingAssociations = new String[0][0];

			lSubClasses = new String[0];

			// Meta-class for RasterLayout with parent class "Layout"; it has no subclasses, no
			// overridden defaults, no aggregations and no associations, only the five properties
			// listed above.
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout",
				"Layout",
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

		/**
		 * Static Variable Meta-Class
		 */
		static WebDynproMetaClass metaClass;
	}

	// declaration for specific logging and tracing
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.RasterLayoutProxy");


	/**
	 * Protected Constructor to ensure framework-controlled instantiation.
	 */
	protected RasterLayoutProxy() {
		// constructor must be protected
	}
	
	/**
	 * Constructor of class RasterLayoutProxy. 
	 * The constructor stores the essential model data of a new proxy.
	 * @param mRoot The root object of the structure
	 * @param	rasterLayoutName New object name
	 * @param parent Parent Object
	 */
	public RasterLayoutProxy(RootImpl mRoot, String rasterLayoutName, DevelopmentObjectProxy parent){
		// The holder class is loaded on the first call to _getMetaClass(), so the meta-class is
		// built lazily and only once.
		super();

		// attach new object to its meta environment (structural object like Root within the model)
		_initialize(mRoot);

		// store name
		_mName = rasterLayoutName;
		// store the parent
		_mParent = parent;

		// compute and store the unique aggregation key
		_mAggregationKey  = AggregationCollectionImpl.getKey(this);
		
		// a specific constructor always sets the state to 'hollow'
		_setDataState(DataState.HOLLOW);
	}


	/**
	 * Get access to devolopmentobject type.
	 * @return development object type
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.RASTERLAYOUT;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitors are silently ignored for this type.
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor)visitor).visitRasterLayout(this);
	}

	/**
	 * Create the specific state object.
	 * @return created specific state object
	 */
	protected DevelopmentObjectState _createState() {
		// The state is created on demand, so the object counts as NEW, not as loaded from storage.
		// The name kept in the proxy since construction is copied into the fresh state.
		_mState = new RasterLayoutState();


		_setDataState(DataState.NEW);
		_mState.setName(_mName);


		return _mState;
	}


	/**
	 * Get access to AllChildrenRoles
	 * @param includeMDOs 
	 * @return set of strings with all valid AllChildrenRoles
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// result vector
		Vector lResult = new Vector();

		// initialize service vectors
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}


	/**
	 * Returns the name of the role via which an object is aggregated from the current one 
	 * @param child child object
	 * @return name of the role via which an object is aggregated from the current one
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The state is loaded before the role is looked up. This class adds no roles of its own,
		// so only a role found by the superclass can be returned; otherwise the result is the
		// empty string.
		_prepareForRead();
		
		// get the role of the super class
		String lRole = super._getAggregatedViaRole(child);

		// check if the role has been found
		if (!lRole.equals("")) {
			return lRole;
		}

		// member is not found
		return "";
	}


	/**
	 * Injects a specific state into the proxy.
	 * This is only allowed for objects which are only related to one state in the DD.
	 * Do NOT use this method for merging techniques. Use the standard constructor instead.
	 * @param roleName path of the parent
	 * @param state State delivered from the DD.
	 */
	protected void _injectState(String roleName, DevelopmentObjectState state) {
	// The state is assigned before the superclass runs, so superclass logic already sees the
	// injected state. The object is then marked SYNCED, since it matches the stored data.
	_mState = state;
	super._injectState(roleName,state);

	_setDataState(DataState.SYNCED);	
	}


	/**
	 * Inject state from clipboard.
	 * @param newState state to be injected
	 * @param objectStates Map between old object states and inserted object states
	 * @param languageStates map between language states and new object states containing the corresponding text
	 * @param sourcePathIdentifier identifier of the project the state originates from
	 * @throws CreateException exception occurred during creation
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState newState, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// set the state
		_mState = newState;

		// store the relation in the model
		LanguageState lLanguageState = (LanguageState)languageStates.get(newState);
		// Texts for this state are moved into the text pool once, and the entry is removed from
		// the map so a later pass does not add them again.
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(newState);
		}


		// update aggregation for new objects assuming a given order
		super._injectStateFromClipboard(newState, objectStates, languageStates, sourcePathIdentifier);

		// set the data state to 'NEW' since this object has not been created but cloned
		_setDataState(DataState.NEW);
	}

	/**
	 * Paste the object at the given aggregation.
	 * @param role the aggregation at which we paste
	 * @param lookUpTable target aggregation where objects have to be attached to
	 * @param pastedStates list of pasted objects
	 * @param stateLookUpTable table of objectstates with their objects
	 * @param languageStates map between language states and new object states containing the corresponding text
	 * @param sourcePathIdentifier identifier of the project the states originate from
	 * @return result objects which have been generated while pasting
	 * @throws CreateException exception occurred during creation
	 */
	public ArrayList _clipboardPaste(AggregationImpl role, HashMap lookUpTable, ArrayList pastedStates, HashMap stateLookUpTable, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {			
		// Any failure while preparing for modification is wrapped, so callers only see
		// CreateException.
		_prepareForModify();
	} catch (Exception ex) {throw new CreateException(ex);}

	// prepare result
	ArrayList lResult = new ArrayList();
	
	
	// Layout aggregation found?
	if (role!=null){
	 	ArrayList lRoles =  _getMetaClass()._getAggregations(); 
		// A role that is not one of this meta-class's aggregations is handed to the superclass
		// unchanged. This meta-class declares no aggregations, so every non-null role is delegated
		// here.
		if (!lRoles.contains(role)){
			return super._clipboardPaste(role, lookUpTable, pastedStates, stateLookUpTable, languageStates, sourcePathIdentifier);	
		}
	}
	
	// there are objects to paste?
	if (!pastedStates.isEmpty()) {
	
	// add the roots of the pasted objects to the result			
	lResult.addAll(super._clipboardPaste(role, lookUpTable, pastedStates, stateLookUpTable, languageStates, sourcePathIdentifier));
	}

	
	// return the result
	return lResult;	
	}

	
	//** "Childs" Management (Aggregations) - Overriding Custom Zone **/

	/**
	 * Custom preprocessor method.
	 * This method is called by the proxy, if an object in aggregation was refactored e.g. PasteSpecial (object copy and paste incl. rename and references). Can be employed by subclasses for updating related aggregations.
	 * @param partnerRole Role of the original object, which was refactored
	 * @param partner Original object, which was refactored
	 */
	public void _childObjectRefactored(String partnerRole, DevelopmentObjectProxy	partner){
		
		// call the equivalent method of the superclass
		super._childObjectRefactored(partnerRole, partner);
		
	}
	
	
	/**
	 * Custom preprocessor method.
	 * This method is called by the proxy, if an object is removed from an aggregation. Can be employed by subclasses for updating related aggregations.
	 * @param child Object that is removed
	 * @param role Role associated to the aggregation
	 */
	public void _removeChildObject(DevelopmentObjectProxy child, String role) {
		// Adding and removing children follow the same order: prepare for modification, change
		// through the superclass, then mark the object MODIFIED.
		_prepareForModify();

		super._removeChildObject(child, role);

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Custom preprocessor method.
	 * This method is called, if an object is added to an aggregation. It should be employed by subclasses for updating related aggregations.
	 * @param child Object that is added
	 * @param role Role associated to the aggregation
	 */
	public void _addChildObject(DevelopmentObjectProxy child, String role) {
		_prepareForModify();

		super._addChildObject(child, role);

		_setDataState(DataState.MODIFIED);
	}
	

	
	
	//** Attribute Methods **//

	/**
	 * Sets attribute compression of type Boolean
	 * @param value Boolean
	 */
	public void setCompression(boolean value) {
	
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  Prepare underlying instance to be modified
		_prepareForModify();

		//  get current value
		String lOldValue = String.valueOf(getRasterLayoutState().getCompression());

		//  check if the current and new value is the same
		if ((lOldValue.equals(String.valueOf(value)))) {
			// Values are compared as strings, so an unchanged value causes no state change and no
			// event.
			return;
		} 

		//  set the attribute to the new value
		getRasterLayoutState().setCompression(value);

		//  mark this object as modified
		_setDataState(DataState.MODIFIED);

		// raise the propertyChanged event
		if (_mRoot.isEventingEnabled()) {
			// Old and new values are sent as strings. No event is sent while eventing is disabled
			// on the root, but the value is still changed.
			_notifyPropertyChanged("compression", lOldValue, String.valueOf(value));
		}
		}
	}

	/**
	 * Returns the attribute compression of type Boolean
	 * @return Boolean
	 */
	public boolean getCompression() {
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  prepare the underlying instance to be read
		_prepareForRead();

		//  return the attribute value
		return getRasterLayoutState().getCompression();
		}
	}

	/**
	 * Sets attribute rasterHeight of type Double
	 * @param value Double
	 */
	public void setRasterHeight(double value) {
	
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  Prepare underlying instance to be modified
		_prepareForModify();

		//  get current value
		String lOldValue = String.valueOf(getRasterLayoutState().getRasterHeight());

		//  check if the current and new value is the same
		if ((lOldValue.equals(String.valueOf(value)))) {
			// Doubles are compared by their String.valueOf text; for example, 1.0 and 1.0 match
			// and give no event, while 0.0 and -0.0 differ.
			return;
		} 

		//  set the attribute to the new value
		getRasterLayoutState().setRasterHeight(value);

		//  mark this object as modified
		_setDataState(DataState.MODIFIED);

		// raise the propertyChanged event
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("rasterHeight", lOldValue, String.valueOf(value));
		}
		}
	}

	/**
	 * Returns the attribute rasterHeight of type Double
	 * @return Double
	 */
	public double getRasterHeight() {
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  prepare the underlying instance to be read
		_prepareForRead();

		//  return the attribute value
		return getRasterLayoutState().getRasterHeight();
		}
	}

	/**
	 * Sets attribute rasterHeightUnit of type CSSSizeUnit
	 * @param value CSSSizeUnit
	 */
	public void setRasterHeightUnit(CSSSizeUnit value) {
	
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  Prepare underlying instance to be modified
		_prepareForModify();

		//  get current value
		String lOldValue = String.valueOf(getRasterLayoutState().getRasterHeightUnit());

		//  check if the current and new value is the same
		if ((lOldValue.equals(value.toString()))) {
			// The new value is dereferenced, so a null unit throws NullPointerException before
			// anything changes. The unit is stored as its toString text and turned back into a
			// CSSSizeUnit by valueOf in the getter.
			return;
		} 

		//  set the attribute to the new value
		getRasterLayoutState().setRasterHeightUnit(value.toString());

		//  mark this object as modified
		_setDataState(DataState.MODIFIED);

		// raise the propertyChanged event
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("rasterHeightUnit", lOldValue, String.valueOf(value));
		}
		}
	}

	/**
	 * Returns the attribute rasterHeightUnit of type CSSSizeUnit
	 * @return CSSSizeUnit
	 */
	public CSSSizeUnit getRasterHeightUnit() {
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  prepare the underlying instance to be read
		_prepareForRead();

		//  return the attribute value
		return CSSSizeUnit.valueOf(getRasterLayoutState().getRasterHeightUnit());
		}
	}

	/**
	 * Sets attribute rasterWidth of type Double
	 * @param value Double
	 */
	public void setRasterWidth(double value) {
	
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  Prepare underlying instance to be modified
		_prepareForModify();

		//  get current value
		String lOldValue = String.valueOf(getRasterLayoutState().getRasterWidth());

		//  check if the current and new value is the same
		if ((lOldValue.equals(String.valueOf(value)))) {
			return;
		} 

		//  set the attribute to the new value
		getRasterLayoutState().setRasterWidth(value);

		//  mark this object as modified
		_setDataState(DataState.MODIFIED);

		// raise the propertyChanged event
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("rasterWidth", lOldValue, String.valueOf(value));
		}
		}
	}

	/**
	 * Returns the attribute rasterWidth of type Double
	 * @return Double
	 */
	public double getRasterWidth() {
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  prepare the underlying instance to be read
		_prepareForRead();

		//  return the attribute value
		return getRasterLayoutState().getRasterWidth();
		}
	}

	/**
	 * Sets attribute rasterWidthUnit of type CSSSizeUnit
	 * @param value CSSSizeUnit
	 */
	public void setRasterWidthUnit(CSSSizeUnit value) {
	
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  Prepare underlying instance to be modified
		_prepareForModify();

		//  get current value
		String lOldValue = String.valueOf(getRasterLayoutState().getRasterWidthUnit());

		//  check if the current and new value is the same
		if ((lOldValue.equals(value.toString()))) {
			return;
		} 

		//  set the attribute to the new value
		getRasterLayoutState().setRasterWidthUnit(value.toString());

		//  mark this object as modified
		_setDataState(DataState.MODIFIED);

		// raise the propertyChanged event
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("rasterWidthUnit", lOldValue, String.valueOf(value));
		}
		}
	}

	/**
	 * Returns the attribute rasterWidthUnit of type CSSSizeUnit
	 * @return CSSSizeUnit
	 */
	public CSSSizeUnit getRasterWidthUnit() {
		// synchronize access to model
		synchronized (_mMetamodel) {
	
		//  prepare the underlying instance to be read
		_prepareForRead();

		//  return the attribute value
		return CSSSizeUnit.valueOf(getRasterLayoutState().getRasterWidthUnit());
		}
	}


	
 	//** Delete **/
	// call super delete method
 	public void _delete(boolean	unsetCrossReference) throws DeleteException	{
		super._delete(unsetCrossReference);
	}

	//** Compare **/
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean ignoreObjectKeys){
		
		// The superclass check runs first; only then is the object cast to RasterLayoutProxy,
		// which throws ClassCastException if it is another type.
		if(!super._isEqualTo(object, compareService, ignoreObjectKeys))
			return false;
		
		RasterLayoutProxy lProxy = (RasterLayoutProxy)object;
		
		// compare the states
		if(!_mState.isEqualTo(lProxy._mState, ignoreObjectKeys))
			return false;
	
		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean ignoreObjectKeys) {
		RasterLayoutProxy lProxy = (RasterLayoutProxy)object;
		
		super._compareTo(object, compareService, ignoreObjectKeys);
	
	}

	/**
	 * Private method to get the state with its proper type
	 */
	private RasterLayoutState getRasterLayoutState() {
		return (RasterLayoutState) _mState;
	}


	//** MetaInfo **/
	/**
	 * Returns the associated metaClass.
	 * @return Metaclass
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the associated metaClass as implementation class.
	 * @return WebDynproMetaClass
	 */
	public static MetaClassImpl _getMetaClass() {
		// This touches MetaClassHolder and so triggers its static initializer on first use.
		return RasterLayoutProxy.MetaClassHolder.metaClass;
	}

	/**
	 * Return the implementation Class of the Proxy
	 * @return Proxy Class name
	 */
	public String _getClassName() {
		return "RasterLayout";
	}

	//** Validation **/
	/**
	 *  Validation of object data.
	 *  @return Result of validation.
	 */
	public Vector _validate() {
		// prepare result
		Vector lResult = new Vector();
		// Validation runs under the model lock so the state cannot change while it is checked.
		synchronized (_mMetamodel) {
			// call the validator for this object
			lResult.addAll(super._validate());
		}		
		return lResult;
	}


	//** Auxiliary methods **/
	/**
	 * Returns a textual dump of the object.
	 */
	public String _toString() {

		StringBuffer lText;
		lText = new StringBuffer();
		// Each getter takes the model lock and prepares for reading, so dumping a HOLLOW object
		// loads its state.
		lText.append("RasterLayout[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->compression: " + getCompression() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->rasterHeight: " + getRasterHeight() + System.getProperty("line.separator"));
		lText.append(" ->rasterHeightUnit: " + getRasterHeightUnit() + System.getProperty("line.separator"));
		lText.append(" ->rasterWidth: " + getRasterWidth() + System.getProperty("line.separator"));
		lText.append(" ->rasterWidthUnit: " + getRasterWidthUnit() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
