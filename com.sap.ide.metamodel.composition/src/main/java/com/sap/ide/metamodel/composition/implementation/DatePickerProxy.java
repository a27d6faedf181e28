package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.DatePicker;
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
 * Partner class for type 'DatePicker'.
 */
class DatePickerProxy extends RangeControlProxy implements DatePicker {
	
	/************************************************************************************************
	 * Location
	 ************************************************************************************************/

	private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.composition.implementation.DatePickerProxy" );

	/************************************************************************************************
	 * Static class holder for meta class
	 ************************************************************************************************/
	
	/**
	 * Static class holder for meta class.
	 */
	private static class MetaClassHolder {
		/** Meta class instance. */
		static CompositionMetaClass metaClass = null;
		
		static {
			// DatePicker declares no properties, aggregations or associations of its own; every
			// table stays empty and all structure comes from the parent meta class named
			// "RangeControl".
			String[][] lProperties = {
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
				String[] lSubClasses = {};
				
			// The two false flags and the empty trailing strings are passed positionally, so their
			// order must match the CompositionMetaClass constructor exactly.
			metaClass = new CompositionMetaClass(
					"com.sap.ide.metamodel.composition.composition.DatePicker",  "RangeControl",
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
					"" );
			}
		}
	

	
	/************************************************************************************************
	 * LifeCycle Management
	 ************************************************************************************************/
	
	/**
	 * Protected default constructor.
	 */
	protected DatePickerProxy() {}
	
	/**
	 * Public constructor.
	 * @param datePickerName
	 */
	public DatePickerProxy( RootImpl root, String datePickerName, DevelopmentObjectProxy parent ) {
		// invoke constructor of base class
		super();
		
		// initialize base part before working on partner
		_initialize(root);
		
		// initialize partner data
		_mName 			= datePickerName;
		// The parent must be set before the aggregation key is computed, because getKey receives
		// this proxy and may read its name and parent.
		_mParent 		= parent;
		// The key is computed once, here, from the name already assigned; a later rename does not
		// update it in this constructor.
		_mAggregationKey 	= AggregationCollectionImpl.getKey(this);
		
		// switch state to HOLLOW
		_setDataState(DataState.HOLLOW);	
	}
	
	/************************************************************************************************
	 * Methods from DevelopmentObjectProxy
	 ************************************************************************************************/	

	/**
	 * Return wrapper type key for DatePicker.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// This enum value must stay in step with _getClassName and with the visitor method called
		// in accept.
		return CompositionDevelopmentObjectEnum.DATEPICKER;
	}
	
	/**
	 * Visitor pattern implementation.
	 * Invoke corresponding method on visitor.
	 * 
	 * @param visitor <code>MetamodelVisitor</code>
	 */
	public void accept( MetamodelVisitor visitor ) {
		// Visitors that are not CompositionVisitor are ignored silently, so a plain
		// MetamodelVisitor never sees DatePicker nodes.
		if( visitor instanceof CompositionVisitor ) {
			((CompositionVisitor) visitor).visitDatePicker(this);
		}
	}

	/**
	 * Template method pattern is used here.
	 * This method is invoked within lazy loading machanism.
	 * Implementation has to create appropriate instance of 'partner state class'
	 * and it must be added into the instance variable '_mState'.
	 */
	protected DevelopmentObjectState _createState() {
		// Create instance of partner state class.
		_mState = new DatePickerState();
		// The data state is set to NEW before the name is copied, so the proxy counts as new even
		// though only the name is known.
		_setDataState(DataState.NEW);
		// Collection lookups read the name from the state, so a fresh state needs the proxy name
		// or lookups by name fail.
		_mState.setName(_mName);		// assign name because of
												// access by collection accessor 
		return _mState;
	}
	
	/**
	 * The list is a fresh copy, so callers may change it without touching the parent's children.
	 */
	public Vector _getAllChildren( boolean includeMDOs ) {
		Vector lResult = new Vector();
		
		// DatePicker adds no child roles, so the parent's children are the complete set.
		lResult.addAll( super._getAllChildren( includeMDOs ) );
		
		return lResult;
	}
	
	/**
	 * _prepareForRead runs first so the parent sees a loaded state rather than a hollow one.
	 */
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
		_prepareForRead();
		
		// try base class
		String lRole = super._getAggregatedViaRole( child );
		// An empty string means the child was not found in any role; equals would throw if the
		// parent ever returned null.
		if( ! lRole.equals("") )
			return lRole;

		// DatePicker has no roles of its own, so nothing is left to search after the parent.
		return "";
	}

	/**
	 * Inject the passed the passed 'state class' into partner.
	 * @param state 'state class' instance.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// inject passed state
		_mState = state;
		// _mState is assigned before the parent injects, so parent code that reads _mState sees
		// the new state.
		super._injectState(parentPath, state);
		
		// existing state is always stable 
		_setDataState( DataState.SYNCED );
	}
	
	/**
	 * Internal injection from clipboard 
	 * @param state State to be injected.
	 * @param sourcePathIdentifier key mapping from old to new names
	 * @throws CreateException Injection failed.
	 */
	protected void _injectStateFromClipboard( DevelopmentObjectState state, 
											  HashMap objectStates, 
											  HashMap languageStates,
											  SourcePathIdentifier sourcePathIdentifier		 											  
           								     ) throws CreateException {
		// The state is attached first, because _getMDO and the parent call below may read it.
		_mState = state;
		
		// Get corresponding language state with current key
		LanguageState lLanguageState = ((LanguageState) languageStates.get(state));
		
		// Add language states to Text Pool
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
		
			// Each language state is removed once its texts are added, so a second pass over the
			// same map cannot paste the texts twice.
			languageStates.remove(state);	
		}
		
		// The parent injection runs only after the texts are in the pool, so objects pasted with
		// it can resolve those texts.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// Pasted objects count as NEW, not SYNCED, because nothing has been saved for them yet.
		_setDataState( DataState.NEW );
	}
	
	/**
	 * Override. Calls super if aggregation can't be found in DatePicker meta class.  
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, 
											   HashMap targetAggregations, 
											   ArrayList objectStatesOrdered,
											   HashMap  objectStates,
			   						           HashMap  languageStates,
			   						           SourcePathIdentifier sourcePathIdentifier	
			   						          ) throws CreateException {
		// Any failure while preparing for change becomes a CreateException, the only checked
		// exception this method declares.
		try {
			_prepareForModify();
		} catch( Exception ex ) {
			throw new CreateException( ex );
		}
		
		// When there is nothing to paste, this empty list is returned instead of null.
		ArrayList lResult = new ArrayList();
		
		if( aggregation != null ) {
			// The meta class declares no aggregations, so for any non-null aggregation this check
			// sends the call to the parent.
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			
			if( ! lAggregations.contains(aggregation) ) {
				// An aggregation this meta class does not declare belongs to an ancestor, so the
				// parent handles it fully and its result is returned as is.
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		// paste partner's content
		if( ! objectStatesOrdered.isEmpty() ) {
			// The parent is called only when at least one state is queued; an empty queue gives an
			// empty result without calling it.
			lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
		}		
		
		return lResult;
	}

	/**
	 * Called after a child has been refactored.
	 * @param oldAggregationKey Key of old aggregation name.
	 * @param childObject The child that has been refactored
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// Nothing here depends on the refactored child, so the parent's handling is all that
		// happens.
		super._childObjectRefactored( oldAggregationKey, childObject );
	}
	
	public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {
		// The proxy must be loaded and ready for change before the parent changes its child list.
		_prepareForModify();
		
		super._removeChildObject( object, roleName );
		
		// Set after the parent call, so the proxy is marked dirty only once the removal has
		// returned normally.
		_setDataState( DataState.MODIFIED );
	}
	public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {
		// Same order as removal: prepare, change through the parent, then mark MODIFIED.
		_prepareForModify();
		
		super._addChildObject( object, roleName );
		
		_setDataState( DataState.MODIFIED );
	}
	public void _delete( boolean unsetAssociations ) throws DeleteException {
		// DatePicker holds nothing extra to release on delete.
		super._delete( unsetAssociations );
	}
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
		// The parent check runs first; if it returns false, the cast below is never reached.
		if( ! super._isEqualTo( object, compareService, isRootObject ) )
			return false;
		
		// Assumes the parent check already rejected objects of another type; otherwise this cast
		// throws ClassCastException.
		DatePickerProxy lProxy = (DatePickerProxy) object;
		
		// compare partner state
		if( ! _mState.isEqualTo( lProxy._mState, isRootObject ) ) {
			// The states are compared as well, so two proxies with the same identity but different
			// data are not equal.
			return false;
		}
		
		return true;
	}
	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {
		// The cast fails fast with ClassCastException when the object is of another type, even
		// though the result is not used.
		DatePickerProxy lProxy = (DatePickerProxy) object;
		
		// compare base part
		super._compareTo( object, compareService, isRootObject );
	}

	/************************************************************************************************
	 * Internal State Support
	 ************************************************************************************************/
	
	/**
	 * Return 'state class' instance.
	 * @return 'state class' instance.
	 */
	private DatePickerState getDatePickerState() {
		// The cast holds only because _createState and the inject methods put a DatePickerState
		// here.
		return (DatePickerState) _mState;
	}
	
	/************************************************************************************************
	 * Meta Class Support
	 ************************************************************************************************/

	/**
	 * Return bound meta class instance to the invoker.
	 */
	public MetaClass getMetaClass() {
		// Every instance returns the same shared meta class from the holder.
		return _getMetaClass();
	}
	
	/**
	 * Return meta class instance from holder.
	 * @return meta class instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The holder class is loaded on first call, so the meta class is built lazily and exactly
		// once.
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Return class name of DatePicker.   
	 */
	public String _getClassName() {
		// Must match the simple name in the meta class's qualified class name.
		return "DatePicker";
	}
	
	/************************************************************************************************
	 * Structural Validation Support
	 ************************************************************************************************/
	
	/**
	 * Validate Structural Model Elements.
	 * @return <code>Vector<DevelopmentObjectProxy></code> invalid objects.
	 */
	public Vector _validate() {
		// The parent's result is copied, so callers get their own list.
		Vector lResult = new Vector();
		
		// Validation runs while holding the metamodel lock, so it does not overlap other code that
		// locks the same metamodel.
		synchronized( _mMetamodel ) {
			lResult.addAll( super._validate() );
		}
		
		return lResult;
	}
	
	/************************************************************************************************
	 * Operational Support
	 ************************************************************************************************/	
	
	/**
	 * Creates a string representation of the DatePicker with all its properties.
	 * 
	 * @return String representation of the DatePicker.  
	 */
	public String _toString() {
		// The output is for diagnostics only and lists the inherited properties in alphabetical
		// order.
		StringBuffer lText = new StringBuffer();

		// The platform line separator is read for every line, so the output follows the host's
		// line endings.
		lText.append( "DatePicker[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );

		// add properties
		lText.append( " ->action: " + getAction() + System.getProperty( "line.separator" ) );
		lText.append( " ->colspan: " + getColspan() + System.getProperty( "line.separator" ) );
		lText.append( " ->dataType: " + getDataType() + System.getProperty( "line.separator" ) );
		lText.append( " ->disable: " + getDisable() + System.getProperty( "line.separator" ) );
		lText.append( " ->explanation: " + getExplanation() + System.getProperty( "line.separator" ) );
		lText.append( " ->forceSync: " + getForceSync() + System.getProperty( "line.separator" ) );
		lText.append( " ->gmlRealClass: " + getGmlRealClass() + System.getProperty( "line.separator" ) );
		lText.append( " ->hasCRLF: " + getHasCRLF() + System.getProperty( "line.separator" ) );
		lText.append( " ->hide: " + getHide() + System.getProperty( "line.separator" ) );
		lText.append( " ->id: " + getId() + System.getProperty( "line.separator" ) );
		lText.append( " ->index: " + getIndex() + System.getProperty( "line.separator" ) );
		lText.append( " ->label: " + getLabel() + System.getProperty( "line.separator" ) );
		lText.append( " ->mandatory: " + getMandatory() + System.getProperty( "line.separator" ) );
		lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
		lText.append( " ->notes: " + getNotes() + System.getProperty( "line.separator" ) );
		lText.append( " ->pos: " + getPos() + System.getProperty( "line.separator" ) );
		lText.append( " ->readOnly: " + getReadOnly() + System.getProperty( "line.separator" ) );
		lText.append( " ->roleName: " + getRoleName() + System.getProperty( "line.separator" ) );
		lText.append( " ->rowspan: " + getRowspan() + System.getProperty( "line.separator" ) );
		lText.append( " ->size: " + getSize() + System.getProperty( "line.separator" ) );
		lText.append( " ->sortAllowed: " + getSortAllowed() + System.getProperty( "line.separator" ) );
		lText.append( " ->tab: " + getTab() + System.getProperty( "line.separator" ) );
		lText.append( " ->tags: " + getTags() + System.getProperty( "line.separator" ) );
		lText.append( " ->tooltip: " + getTooltip() + System.getProperty( "line.separator" ) );
		lText.append( " ->value: " + getValue() + System.getProperty( "line.separator" ) );
		lText.append( " ->width: " + getWidth() + System.getProperty( "line.separator" ) );
		lText.append( " ->wrap: " + getWrap() + System.getProperty( "line.separator" ) );

		return lText.toString();
	}		
}
