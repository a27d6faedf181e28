package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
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
 * Proxy for a scenario usage; adds the properties index, pos, showInLayout and size to a component
 * usage. Reads and writes of these properties lock on _mMetamodel and load or prepare the state
 * first.
 */
class ScenarioUsageProxy
	extends ComponentUsageProxy
	implements ScenarioUsage {

	/**
	 * Location for Logging & Tracing.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ScenarioUsageProxy");


	/**
	 * MetaClass information.
	 */
	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null;
		static {
			// Each row lists property name, wrapper type, primitive type, default value, a limit
			// of 255 and a flag; the defaults here must match the field initializers in
			// ScenarioUsageState, or a freshly created state and the metaclass disagree about the
			// value of an unset property.
			String[][] lProperties = {
				{"index", "Integer","int","0","255","false"},
				{"pos", "String","String","0 0","255","false"},
				{"showInLayout", "Boolean","boolean","true","255","false"},
				{"size", "String","String","320 240","255","false"},
			};
			String[][] lOverriddenDefaultValues = {
			};
			String[][] lOutgoingAggregations = {
			};
			String[][] lIncomingAggregations = {
			};
			String[][] lAssociations = {
			};
			String[][] lIncomingAssociations = {
			};
			String[] lSubClasses = {
			};
			// Built once, when _getMetaClass first touches the holder class; the JVM class
			// initialization makes this lazy and single-threaded without explicit locking. Every
			// other array is empty, so this class adds properties only and no aggregations or
			// associations of its own.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.ScenarioUsage", "ComponentUsage", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Protected constructor. To create a new proxy object, use the new operator.
	 */
	protected ScenarioUsageProxy() {
	}
	
	/**
	 * Creates a new object Proxy for an existing object in the data base.
	 */
	public ScenarioUsageProxy( RootImpl root, String scenarioUsageName, DevelopmentObjectProxy parent ) {
		// Initialization must precede the aggregation key, because getKey reads this proxy's name
		// and parent set in the next two lines.
		_initialize(root);
		_mName = scenarioUsageName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// Hollow: the proxy knows its identity but no state is loaded yet; _prepareForRead is
		// expected to load it on first access.
		_setDataState(DataState.HOLLOW);
	}


	/**
	 * Returns the development object enum of this class.
	 */
	 public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.SCENARIOUSAGE;
	 }


	/**
   * The development object can be visited with the <code>MetamodelVisitor</code> interface. 
	 * Only the visit method for the class is called. The visitation of the parent class must be called
	 * explicitly.
	 */
	 public void accept(MetamodelVisitor visitor) {
		// Visitors that do not implement CompositionVisitor are ignored without error; the parent
		// class visit is not chained here.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor) visitor).visitScenarioUsage( this );
		}
	}
	
	/**
	 * Create the state of the development object.
	 *
	 * @return              the state.           
	 */
	protected DevelopmentObjectState _createState() {
		// A newly created state starts NEW and takes the proxy's name, so an object created in
		// memory is not treated as already stored.
		_mState = new ScenarioUsageState();
		_setDataState(DataState.NEW);
		_mState.setName( _mName );
		return _mState;
	}

	/**
	 * Gets all children of the development object, regardless if it is an aggregation or not.
	 *
	 * @param   includeMDOs         passed on to the superclass.
	 * @return                      vector fill with proxies for the children. Or an empty vector. 
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

	/**
	 * Returns role of an aggregated child object. 
	 *
	 * @return  role of aggregated child object.
	 * @param   child child object, which is aggregated.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		// Never returns null: an empty string means the child is not aggregated under any role
		// known to this class or its superclasses.
		if (!lRole.equals("")) {
			return lRole;
		}

		return "";
	}








	/**
	 * Set the data of the development object.
	 *
	 * @param  state restore state for the object.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state must be assigned before the superclass call, which may read _mState; SYNCED is
		// set last so the injected data is not marked as a change.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Set the data of the development object.
	 *
	 * @param  state              the state of the object which has to be injected.
	 * @param  objectStates       a HashMap with all states of the related objects.
	 * @param  languageStates     a HashMap with all language states of this object and the related objects.
	 * @param  sourcePathIdentifier identifier for the source path.
	 * @exception CreateException if an error occured during injecting the state.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The language state is looked up by the state object itself as key and removed after use,
		// so texts are pasted only once even if the superclass walks the same map again.
		this._mState = state;
		// handle the LanguageState
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
			
		// Pasted objects end NEW, unlike _injectState, because they do not yet exist in storage.
		_setDataState(DataState.NEW);
}
	
	/**
	 * Paste an object from clipboard. Aggregations which are not defined by this class
	 * are handed over to the superclass.
	 *
	 * @param   aggregation             the current processed aggregation.
	 * @param   targetAggregations      <code>HashMap</code> with candidate of objects, which are the target for the pasted objects.
	 * @param   objectStatesOrdered     <code>ArrayList</code> with state of the objects to be pasted
	 * @param   objectStates            <code>HashMap</code> with all objects states handled by this paste function
	 * @param   languageStates          <code>HashMap</code> with all language states of this object and the related objects.
	 * @param   sourcePathIdentifier    <code>SourcePathIdentifier</code> object to store source meta information.
	 * @return                          <code>ArrayList</code> with the Proxy of pasted objects.
	 * @exception CreateException if an error occured during create.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure preparing for modification is rethrown as CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();

		if ( aggregation != null ) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// Aggregations not declared by this metaclass belong to a superclass and are delegated
			// as-is.
			if (!lAggregations.contains(aggregation)) {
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
	 * Handle child objects, which where refactored.
	 *
	 * @param  oldAggregationKey the old aggregation key.
	 * @param  childObject the child object.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes a child object and marks the object as modified.
	 *
	 * @param  object   the child object.
	 * @param  roleName the role of the child object.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object and marks the object as modified.
	 *
	 * @param  object   the child object.
	 * @param  roleName the role of the child object.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the property index.
	 */
	public void setIndex( int value ) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// The old value is compared and reported as a string, e.g. 3 becomes "3"; setting the
			// same value returns early, so no MODIFIED state and no change event occur.
			String lOldValue = String.valueOf(getScenarioUsageState().getIndex());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getScenarioUsageState().setIndex(value);
			_setDataState(DataState.MODIFIED);
			// The change event carries old and new values as strings and is only sent when the
			// root has eventing enabled.
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("index", lOldValue, String.valueOf(value));
			}
			return;
		}
	}

	/**
	 * Returns the property index.
	 */
	public int getIndex() {
		int index;
		synchronized (_mMetamodel) {
			_prepareForRead();
			index = getScenarioUsageState().getIndex();
		}
		return index;
	}

	/**
	 * Sets the property pos.
	 */
	public void setPos( String value ) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getScenarioUsageState().getPos();
			// Null-safe equality: two nulls or two equal strings count as no change.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value)) {
				return;
			}
			// A null value resets pos to its default "0 0" in the state, yet the event still
			// reports null as the new value.
			getScenarioUsageState().setPos(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("pos", lOldValue, value);
			}
			return;
		}
	}

	/**
	 * Returns the property pos.
	 */
	public String getPos() {
		String pos;
		synchronized (_mMetamodel) {
			_prepareForRead();
			pos = getScenarioUsageState().getPos();
		}
		return pos;
	}

	/**
	 * Sets the property showInLayout.
	 */
	public void setShowInLayout( boolean value ) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getScenarioUsageState().getShowInLayout());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getScenarioUsageState().setShowInLayout(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("showInLayout", lOldValue, String.valueOf(value));
			}
			return;
		}
	}

	/**
	 * Returns the property showInLayout.
	 */
	public boolean getShowInLayout() {
		boolean showInLayout;
		synchronized (_mMetamodel) {
			_prepareForRead();
			showInLayout = getScenarioUsageState().getShowInLayout();
		}
		return showInLayout;
	}

	/**
	 * Sets the property size.
	 */
	public void setSize( String value ) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getScenarioUsageState().getSize();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value)) {
				return;
			}
			// A null value resets size to its default "320 240" in the state, while the event
			// reports null.
			getScenarioUsageState().setSize(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("size", lOldValue, value);
			}
			return;
		}
	}

	/**
	 * Returns the property size.
	 */
	public String getSize() {
		String size;
		synchronized (_mMetamodel) {
			_prepareForRead();
			size = getScenarioUsageState().getSize();
		}
		return size;
	}

	/**
	 * Removes all references to the object.
	 * @param  unsetAssociations <code>boolean</code> parameter to indicate the association unsetting.
	 * @exception DeleteException if an error occured during deleting.
	 */
	public void _delete( boolean unsetAssociations ) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Checks if the object and another <code>DevelopmentObject</code> 
	 * are logically equal or not.
	 *
	 * @param       object          <code>DevelopmentObject</code> to compare.
	 * @param       compareService  <code>CompareService</code> to be used for comparison.
	 * @param       isRootObject    indicates if the element is the root object.
	 * @return                      true, if objects are logical equal. Else false.
	 */
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
		if( !super._isEqualTo( object, compareService, isRootObject ) ) {
			return false;
		}
		// The cast is assumed safe because the superclass check is expected to reject objects of
		// another class.
		ScenarioUsageProxy lProxy = (ScenarioUsageProxy) object;

		// Compares the four properties of this class through the state, after the superclass
		// compared inherited data.
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}

	/**
	 * Compare this development object to another development object.
	 *
	 * @param       object          <code>DevelopmentObject</code> to compare.
	 * @param       compareService <code>CompareService</code> to be used for comparison.
	 * @param       isRootObject    indicates if the element is the root object.
	 */
	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ScenarioUsageProxy lProxy = (ScenarioUsageProxy) object;
		
		super._compareTo(object, compareService, isRootObject);
	}


	/**
	 * Returns the state of the development object as <code>ScenarioUsageState</code>.
	 *
	 * @return           the state.
	 */
	private ScenarioUsageState getScenarioUsageState() {
		// Valid only once _mState holds a ScenarioUsageState; callers run _prepareForRead or
		// _prepareForModify first.
		return (ScenarioUsageState)_mState;
	}


/**
	 * Returns the meta class of the development object.
	 *
	 * @return           Metaclass for this class.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns metaclass for this class. The metaclass holds information about the properties,
	 * aggregations and associations.
	 *
	 * @return           Metaclass for this class.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	public String _getClassName() {
		return "ScenarioUsage";
	}

	/**
	 * Validate the development object. The validation result will be returned in a <code>Vector</code>
	 *
	 * @return           the validation result. A zero size vector if no validation messages are available.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// Validation runs under the metamodel lock like property access.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return( lResult );
	}

	/**
	 * Returns a human readable string of the development object.
	 *
	 * @return           string which shows the value of the development object.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Each getter called below takes the lock and may load the state, so printing a hollow
		// proxy loads it.
		lText.append("ScenarioUsage" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->isPrimary: " + getIsPrimary() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
