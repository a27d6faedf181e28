package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a BOInfoshape object. It adds the "bo_id" property on top of InfoshapeProxy and keeps
 * its data in a BOInfoshapeState.
 */
class BOInfoshapeProxy extends InfoshapeProxy implements BOInfoshape {
	/**
	 * Location for logging and tracing.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.BOInfoshapeProxy");

	/**
	 * Holds the metaClass for {@link BOInfoshape}
	 */
	private static class MetaClassHolder {
		/**
		 * Created Metaclass for {@link BOInfoshape}
		 */
		static CompositionMetaClass metaClass = null;

		static {
			// structures needed to create the meta class
			String[][] lProperties = {{"bo_id", "String", "String", "", "255", "false"}};
			// The meta class only declares the "bo_id" property. It has no own aggregations or
			// associations, so these arrays are empty.
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			// This is built once, when the holder class is first loaded, and it names "Infoshape"
			// as the parent class.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.BOInfoshape", "Infoshape", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}

	}

	/**
	 * Default constructor for subclasses only.
	 */
	protected BOInfoshapeProxy() {
	}

	/**
	 * creates an instance of the object with a hollow data state.
	 */
	public BOInfoshapeProxy(RootImpl root, String bOInfoshapeName, DevelopmentObjectProxy parent) {
		// The root is initialized before the fields are set. The aggregation key is computed after
		// the name and parent, which it may depend on.
		_initialize(root);
		_mName = bOInfoshapeName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A hollow state means the data has not been loaded yet. Reads and modifications load it
		// through _prepareForRead and _prepareForModify.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Returns the enum value of this development object type.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.BOINFOSHAPE;
	}

	/**
	 * Only visitors of type {@link CompositionVisitor} are served.
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors of any other type are silently ignored.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor) visitor).visitBOInfoshape(this);
		}
	}

	/**
	 * Creates the state for this object.
	 * @return the created state for this object.
	 */
	protected DevelopmentObjectState _createState() {
		// The new state gets this proxy's name, so both stay in step right after creation.
		_mState = new BOInfoshapeState();
		_setDataState(DataState.NEW);
		_mState.setName(this._mName);
		return _mState;
	}

	/** returns a Vector containing all children of this object as collected by the superclass
	  */
	public Vector _getAllChildren(boolean includeMDOs) {
		// A fresh Vector is returned, so callers can change it without affecting the superclass
		// result.
		Vector lResult = new Vector();
		// first add the all objects from the super classes
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/** returns a String containing the Key of the Aggregation role, in which the given child is contained,
	  * or an empty String if the superclass finds none.
	  */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// load the data before reading
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// The superclass answer is returned in every case, including the empty string when no role
		// matches.
		if(!lRole.equals(""))
			return lRole;
		return "";
	}

	/** Injects the passed state into this object and marks this object as synced.
	  */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// _mState is assigned before the superclass call, so the superclass works on the same
		// state object.
		_mState = state;
		super._injectState(parentPath, _mState);
		// set this objects data state
		_setDataState(DataState.SYNCED);
	}

	/** Injects the passed state from the clipboard into this object, adds the clipboard texts
	  * of this state to the text pool and marks this object as new.
	  */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
		_mState = state;
		// The texts for this state are added to the text pool once and then removed from the map,
		// so the same language state cannot be pasted twice.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if(lLanguageState != null){
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}// call superclass
		super._injectStateFromClipboard(_mState, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects are marked as new, unlike _injectState, which marks them as synced.
		_setDataState(DataState.NEW);
	}

	/** Pastes the passed states from the clipboard. Aggregations which are not part of this
	  * meta class are handled by the superclass directly. */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
		// Any load failure is turned into a CreateException, so the paste fails instead of
		// creating no node.
		try{
			// prepare the dummies for modifications
			_prepareForModify();
		}catch(Exception ex){
			// Used to verify if the data can be loaded. Instead of creating no node, a CreateException is thrown.
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// A null aggregation skips the role check and goes straight to the ordered-states branch
		// below.
		if(aggregation != null){
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// check if the aggregation role is an internal role of this object or not
			if(!lAggregations.contains(aggregation))
				// it is not an internal aggregation which means we have to use the default mechanism to create the object
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}
		// When there are no states to paste, the result is an empty list and the superclass is not
		// called.
		if(!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		return lResult;
	}

	/** Delegates to the superclass.
	  */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject){
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/** Removes the child object from the given aggregation role
	  */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName){
		// prepare before modify
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// mark this object as modified
		_setDataState(DataState.MODIFIED);
	}

	/** Adds the child object to the given aggregation role
	  */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName){
		// prepare before modify
		_prepareForModify();
		super._addChildObject(object, roleName);
		// mark this object as modified
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets value of attribute <code>bo_id<code>.
	 * @param value The new value (may be equal to <code>null</code>).
	 */
	public void setBo_id(String value) {
		// The whole read, compare and write sequence runs under the metamodel lock, so concurrent
		// setters cannot interleave between the check and the update.
		synchronized(_mMetamodel){
			_prepareForModify();
			String lOldValue = getBOInfoshapeState().getBo_id();
			// Setting the same value, including null to null, returns early. That avoids a
			// MODIFIED mark and a change event.
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getBOInfoshapeState().setBo_id(value);
			_setDataState(DataState.MODIFIED);
			// Listeners are told only after the state has changed, and only if eventing is on.
			if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("bo_id", lOldValue, value);
			}
		}
	}

	/**
	 * Gets the attribute <code>bo_id<code>.
	 * @return value
	 */
	public String getBo_id() {
		synchronized(_mMetamodel){
			_prepareForRead();
			return getBOInfoshapeState().getBo_id();
		}
	}

	/** Delegates to the superclass.
	  */
	public void _delete(boolean unsetAssociations) throws DeleteException{
		super._delete(unsetAssociations);
	}

	/** Compares with the superclass first, then uses the isEqualTo method of <code>DevelopmentObjectState</code> to compare the states
	  * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
	*/
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject){
		// compare with the superclass first
		if(!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The cast assumes the superclass has already made sure the object is a BOInfoshapeProxy.
		if(!_mState.isEqualTo(((BOInfoshapeProxy) object)._mState, isRootObject))
			return false;
		return true;
	}

	/**
	  * Delegates the comparison to the superclass.
	  */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject){
		// lProxy is not used. The comparison relies entirely on the superclass.
		BOInfoshapeProxy lProxy = (BOInfoshapeProxy) object;
		super._compareTo(object, compareService, isRootObject);
	}

	/**
	 * Returns {@link #_mState} as {@link BOInfoshapeState}.
	 * @return Current state of this object casted to {@link BOInfoshapeState}
	 */
	private BOInfoshapeState getBOInfoshapeState() {
		// This cast assumes _mState was created by _createState or injected as a BOInfoshapeState.
		return (BOInfoshapeState) _mState;
	}

	/**
	 * Returns the meta class of this object.
	 * @return The meta class of this object.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the meta class of this object.
	 * @return MetaClass of {@link BOInfoshape}
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/** Returns class name for this Object.
	 * @return class name of this object.
	 */
	public String _getClassName() {
		return "BOInfoshape";
	}

	/**
	 * Validates this object.
	 * @return the validation messages
	 */
	public Vector _validate(){
		Vector lResult = new Vector();
		// The superclass validation runs under the metamodel lock.
		synchronized(_mMetamodel){
			// call the validate of the super class
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Returns a string, representing contents of this object.
	 * This method is needed solemnly for debugging and logging purposes.
	 * @return a string, representing contents of this object.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// The getters below call _prepareForRead, so building this text can load a hollow object.
		lText.append("BOInfoshape[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator") + "");
		lText.append(" ->bo_id: " + getBo_id() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
