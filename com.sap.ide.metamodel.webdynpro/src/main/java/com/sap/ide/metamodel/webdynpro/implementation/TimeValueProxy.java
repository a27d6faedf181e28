/*
 * Wraps one time value element of the metamodel as a proxy that holds its data in a TimeValueState
 * and exposes a single long property named "value". A new proxy starts HOLLOW. It then gets its
 * state in one of three ways: created empty by _createState (NEW), injected from storage by
 * _injectState (SYNCED), or injected from a clipboard paste (NEW). Child and value edits move it
 * to MODIFIED. Reads call _prepareForRead and writes call _prepareForModify before touching
 * _mState, and the value accessors hold the shared _mMetamodel lock. A static meta class describes
 * the property and names AbstractValue as the base class.
 */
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TimeValueProxy extends AbstractValueProxy implements TimeValue {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TimeValueProxy");
	
	// Holder class: the meta class is built on first use.
	private static class MetaClassHolder {
		/**
		 * Assigned by the static block below, which the JVM runs exactly once, on first access to
		 * MetaClassHolder, so concurrent first calls to _getMetaClass wait for the same instance.
		 */
		static WebDynproMetaClass metaClass = null;
		static {
			// The only row declares "value" as a Long held in a primitive long, with length bounds
			// 0 and 255 and not dependent, in the column order given above.
			String[][] lProperties = new String[][] {

			// <[propName],
			//  [propType],
			//  [implTypeName],
			//  [minLength],
			//  [maxLength],
			//  [isDependent] >
			new String[] { "value","Long","long","0","255","false" },

			};
			// Left empty: TimeValue declares no default overrides, aggregations, associations or
			// subclasses of its own here.
			String[][] lOverriddenDefaultValues = new String[][] {

			// <[propName],
			//  [implTypeName],
			//  [defaultValue] >
			};
			String[][] lOutgoingAggregations = new String[][] {

			// <[aggregationName],
			//  [targetClassName] >
			};
			String[][] lIncomingAggregations = new String[][] {

			// <[aggregationName],
			//  [sourceClassName] >
			};			
			String[][] lAssociations = new String[][] {

			// <[assocName],
			//  [categoryName],
			//  [targetClassName],
			//  [minOccurence],
			//  [maxOccurence],
			//  [multipleAssociation]>

			};
			String[][] lIncomingAssociations = new String[][] {

			// <[assocName], 
			//  [categoryName],
			//  [targetClassName],
			//  [minOccurence],
			//  [maxOccurence],
			//  [sourceClassName],
			//  [srcAssocName],
			//  [multipleAssociation]>

			};
			
			String[] lSubClasses = new String[] {

			};
			
			// Full interface name first and base class short name second; the two false flags fill
			// _mIsLeaf and _mIsRefClosure, and both text fields are empty strings.
			metaClass = new WebDynproMetaClass(
				
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue",					//_mClassName
				"AbstractValue",				//_mBaseClassName
				lSubClasses,			//_mSubClasses
				false,			//_mIsLeaf
				false,			//_mIsRefClosure

				lProperties,			//_mPropertyDefinitions
				
				lOverriddenDefaultValues,		//_mOverriddenPropertyDefaultValues

				lOutgoingAggregations,		//_mAggregations
		 		lIncomingAggregations,		//_mIncomingAggregations
				lAssociations,		//_mAssociations
				lIncomingAssociations,	//_mIncomingAssociationDefinitions

				"",										//_mTextClass
				""										//_mTextInstance
			); 
		}
		
	}

	/**
	 * Returns a new instance of TimeValueProxy without initialization.
	 */
	protected TimeValueProxy(){
	}
	
	/**
	 * Builds an unloaded proxy: no TimeValueState exists until one is created or injected. The
	 * aggregation key is computed only after _mName and _mParent are assigned, because getKey
	 * receives this proxy and can read them.
	 */
	public TimeValueProxy(RootImpl root, String timeValueName, DevelopmentObjectProxy parent ) { 

		_initialize(root); 
		_mName = timeValueName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW); 
		
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum(){
	 
		return WebDynproDevelopmentObjectEnum.TIMEVALUE;
		
	}

	/**
	 * Only a WebDynproVisitor gets the typed visitTimeValue callback; any other MetamodelVisitor
	 * is ignored without error.
	 */
	public void accept( MetamodelVisitor visitor ){
	 
		if( visitor instanceof WebDynproVisitor ) {
			
			((WebDynproVisitor)visitor).visitTimeValue( this );
			
		}
			
	}
	
	/**
	 * A fresh state holds value 0 with its has-value flag false. The proxy becomes NEW and the
	 * state takes over the proxy's name.
	 */
	protected DevelopmentObjectState _createState(){
		
		_mState = new TimeValueState();

		_setDataState( DataState.NEW );
		_mState.setName( _mName );
		
		return _mState;
		
	}

    /**
     * {@inheritDoc}
     */ 
	public Vector _getAllChildren(boolean includeMDOs) {

		// Adds nothing of its own. Copying into a new Vector hands the caller a list object
		// separate from the one the superclass returned.
		Vector lResult = new Vector();
		
		lResult.addAll( super._getAllChildren(includeMDOs) );	 
		
		return lResult;
		
	}

    /**
     * {@inheritDoc}
     */ 
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ){
		
		// Loads the state before the superclass lookup. An empty string means child is not
		// aggregated here, and since this class adds no roles, that empty result is passed through
		// unchanged.
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole( child );
		if ( !lRole.equals("") ){
			
			return lRole;
			
		}
		
		return "";
		
	}	

	/**
	 * {@inheritDoc}
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state){

		// The state is stored before the super call so that code reached from it already finds
		// _mState. The proxy ends SYNCED whatever data state the superclass set.
		_mState = state;
		
		super._injectState( parentPath, state );
		
		_setDataState( DataState.SYNCED );
		
	}

	/**
	 * {@inheritDoc}
	 */
	protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException{

		_mState = state;
		
		// languageStates maps a pasted state to its translatable texts. These are added to the
		// text pool of _getMDO(), and the entry is removed so later steps of the same paste no
		// longer find it.
		LanguageState lLanguageState = (LanguageState) languageStates.get( state );
		if ( lLanguageState != null ){
			
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
			languageStates.remove( state );
			
		}
		
		super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );	
		
		// A pasted object ends NEW rather than SYNCED, since its state came from the clipboard.
		_setDataState( DataState.NEW );
		
	}	

    /**
     * {@inheritDoc}
     */ 
	public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException{
		
		// Any failure while preparing for modification is rethrown wrapped in CreateException, the
		// only checked exception this method declares.
		try {
			
			_prepareForModify();
			
		} catch( Exception ex ){
			
			throw new CreateException( ex );
			
		}
		
		ArrayList lResult = new ArrayList();
		
		// If a target aggregation is given that is not listed in this class's meta class, the
		// whole paste is handed to the superclass and its result returned directly.
		if ( aggregation != null ){

			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if ( !lAggregations.contains( aggregation ) ){
				
				return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
				
			}
			
		}
		
		// With a null or own aggregation, the superclass is called only when there are states to
		// paste; an empty list yields an empty result.
		if ( ! objectStatesOrdered.isEmpty() ){
			
			lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
			
		}
		
		return lResult;
		
	}

    /**
     * {@inheritDoc}
     */ 
	public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ){
		
		super._childObjectRefactored( oldAggregationKey, childObject );
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void _removeChildObject( DevelopmentObjectProxy object , String roleName ) {

		// Removing and adding children follow the same steps: make the state writable, let the
		// superclass change the collection, then set MODIFIED.
		_prepareForModify();

		super._removeChildObject( object, roleName );

		_setDataState( DataState.MODIFIED );
				
	}
 
	/**
	 * {@inheritDoc}
	 */
	public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {

		_prepareForModify();

		super._addChildObject( object, roleName );

		_setDataState( DataState.MODIFIED );
		
	}			
	/**
	 * Sets the value with a long.
	 * @param value as long 
	 */
	public void setValue( long value ){
		// Runs under the metamodel lock. Comparing decimal strings gives the same result as
		// comparing the longs, so setting 5 over 5 returns early with no MODIFIED state and no
		// event. Setting 0 on a fresh state also returns early, so its has-value flag stays false.
		// Otherwise the state records the value, the proxy becomes MODIFIED, and, when eventing is
		// on, listeners receive old and new values as strings such as "5" and "7".
		synchronized( _mMetamodel ){
			_prepareForModify(); 
			String lOldValue = String.valueOf( getTimeValueState().getValue() );
			
			if( lOldValue.equals( String.valueOf( value ) ) ) {
				return;
			}
				
			getTimeValueState().setValue( value );
			_setDataState( DataState.MODIFIED );
	
			if ( _mRoot.isEventingEnabled() ){
				
				_notifyPropertyChanged( "value", lOldValue, String.valueOf( value ) );
				
			}
		
		}
	}
	/**
	 * Returns the value of the "value" property.
	 * @return the current value as long
	 */
	public long getValue(){
		// Holds the same lock as setValue, so a read cannot interleave with a write on the same
		// model. _prepareForRead runs before the state is cast and read.
		synchronized( _mMetamodel ){
			_prepareForRead();
			return getTimeValueState().getValue();
		}
	}
	/**
	 * {@inheritDoc}
	 */
	public void _delete( boolean unsetAssociations ) throws DeleteException{

		super._delete( unsetAssociations );
		
	}
 
	/**
	 * {@inheritDoc}
	 */
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ){

		// The two states, including the value property, are compared only after the superclass
		// reports equality.
		if ( ! super._isEqualTo( object, compareService, isRootObject ) ){
			
			return false;
			
		}

		TimeValueProxy lProxy = (TimeValueProxy)object;
		
		if ( ! _mState.isEqualTo( lProxy._mState, isRootObject ) ){
			
			return false;
			
		}
		
		return true;
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ){

		TimeValueProxy lProxy = (TimeValueProxy)object;
		
		// compare state
		super._compareTo( object, compareService, isRootObject );

	}

	/**
	 * Casts _mState unchecked. An injected state of another type makes this throw
	 * ClassCastException.
	 */
	private TimeValueState getTimeValueState(){
		
		return ((TimeValueState) _mState	);
		
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static so the meta class can be read without an instance; the first call triggers the
	 * holder's initialization.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * Short name only, unlike the full interface name given to the meta class.
	 */
	public String _getClassName(){
		
		return "TimeValue";
		
	}

    /**
     * {@inheritDoc}
     */ 
	public Vector _validate() {

		Vector lResult = new Vector();
		
		// Collects the superclass problems while holding the metamodel lock; this class adds no
		// checks of its own.
		synchronized( _mMetamodel ){

			lResult.addAll( super._validate() );
						
			return lResult;		
			
		}	

	}

    /**
     * {@inheritDoc}
     */ 
	public String _toString() {

		StringBuffer lText = new StringBuffer();
		
		// Debug dump with one property per line using the platform line separator. getValue takes
		// the metamodel lock and calls _prepareForRead like any other read.
		lText.append( "TimeValue[" + _getDataState() + "]:" + " Key="+ this._getKey() + System.getProperty("line.separator") );
		lText.append( " ->name: " + getName() + System.getProperty("line.separator") );
		lText.append( " ->value: " + getValue() + System.getProperty("line.separator") );
		
		return lText.toString();		

	}
	
}
