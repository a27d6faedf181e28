package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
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
 * Partner class for type 'DirectPlug'.
 */
class DirectPlugProxy extends PlugProxy implements DirectPlug {
	
	/************************************************************************************************
	 * Location
	 ************************************************************************************************/

	private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.composition.implementation.DirectPlugProxy" );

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
			// DirectPlug declares no properties, aggregations or associations of its own; every
			// table stays empty and all structure comes from the parent meta class named "Plug".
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
			// order must match the CompositionMetaClass constructor.
			metaClass = new CompositionMetaClass(
					"com.sap.ide.metamodel.composition.composition.DirectPlug",  "Plug",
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
	protected DirectPlugProxy() {}
	
	/**
	 * Public constructor.
	 * @param directPlugName
	 */
	public DirectPlugProxy( RootImpl root, String directPlugName, DevelopmentObjectProxy parent ) {
		// invoke constructor of base class
		super();
		
		// initialize base part before working on partner
		_initialize(root);
		
		// initialize partner data
		_mName 			= directPlugName;
		// The parent must be set before the key is computed, because getKey receives this proxy.
		_mParent 		= parent;
		// The key is computed once, here, from the name already assigned.
		_mAggregationKey 	= AggregationCollectionImpl.getKey(this);
		
		// switch state to HOLLOW
		_setDataState(DataState.HOLLOW);	
	}
	
	/************************************************************************************************
	 * Methods from DevelopmentObjectProxy
	 ************************************************************************************************/	

	/**
	 * Return wrapper type key for DirectPlug.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// This enum value must stay in step with _getClassName and with visitDirectPlug.
		return CompositionDevelopmentObjectEnum.DIRECTPLUG;
	}
	
	/**
	 * Visitor pattern implementation.
	 * Invoke corresponding method on visitor.
	 * 
	 * @param visitor <code>MetamodelVisitor</code>
	 */
	public void accept( MetamodelVisitor visitor ) {
		// Visitors that are not CompositionVisitor are ignored silently.
		if( visitor instanceof CompositionVisitor ) {
			((CompositionVisitor) visitor).visitDirectPlug(this);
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
		_mState = new DirectPlugState();
		// The data state is marked NEW before the name is copied into the fresh state.
		_setDataState(DataState.NEW);
		// Collection lookups read the name from the state, so it must be copied here.
		_mState.setName(_mName);		// assign name because of
												// access by collection accessor 
		return _mState;
	}
	
	/**
	 * The list is a fresh copy that holds only the parent's children.
	 */
	public Vector _getAllChildren( boolean includeMDOs ) {
		Vector lResult = new Vector();
		
		lResult.addAll( super._getAllChildren( includeMDOs ) );
		
		return lResult;
	}
	
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
		// The state is loaded before the parent looks up roles.
		_prepareForRead();
		
		// try base class
		String lRole = super._getAggregatedViaRole( child );
		// An empty string means the child was not found in any role.
		if( ! lRole.equals("") )
			return lRole;

		return "";
	}

	/**
	 * Inject the passed the passed 'state class' into partner.
	 * @param state 'state class' instance.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// inject passed state
		_mState = state;
		// _mState is assigned before the parent injects, so parent code that reads it sees the new
		// state.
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
		
			// Each language state is removed once its texts are added, so it is not pasted twice.
			languageStates.remove(state);	
		}
		
		// The texts are added to the pool before the parent injection runs.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// Pasted objects stay NEW until they are saved.
		_setDataState( DataState.NEW );
	}
	
	/**
	 * Override. Calls super if aggregation can't be found in DirectPlug meta class.  
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, 
											   HashMap targetAggregations, 
											   ArrayList objectStatesOrdered,
											   HashMap  objectStates,
			   						           HashMap  languageStates,
			   						           SourcePathIdentifier sourcePathIdentifier	
			   						          ) throws CreateException {
		try {
			// Any failure while preparing for change becomes a CreateException, the declared
			// exception.
			_prepareForModify();
		} catch( Exception ex ) {
			throw new CreateException( ex );
		}
		
		ArrayList lResult = new ArrayList();
		
		if( aggregation != null ) {
			// There are no own aggregations, so any non-null aggregation goes to the parent.
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			
			if( ! lAggregations.contains(aggregation) ) {
				// An ancestor's aggregation is handled fully by the parent.
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		// paste partner's content
		if( ! objectStatesOrdered.isEmpty() ) {
			// The parent is called only when states are queued; otherwise an empty list is
			// returned.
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
		super._childObjectRefactored( oldAggregationKey, childObject );
	}
	
	public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {
		// Prepare first, then change through the parent, then mark MODIFIED.
		_prepareForModify();
		
		super._removeChildObject( object, roleName );
		
		_setDataState( DataState.MODIFIED );
	}
	public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {
		// Same order as removal.
		_prepareForModify();
		
		super._addChildObject( object, roleName );
		
		_setDataState( DataState.MODIFIED );
	}
	public void _delete( boolean unsetAssociations ) throws DeleteException {
		super._delete( unsetAssociations );
	}
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
		// The parent check runs first, so the cast below is reached only when it passes.
		if( ! super._isEqualTo( object, compareService, isRootObject ) )
			return false;
		
		// Assumes the parent check rejected other types; otherwise this cast throws
		// ClassCastException.
		DirectPlugProxy lProxy = (DirectPlugProxy) object;
		
		// compare partner state
		if( ! _mState.isEqualTo( lProxy._mState, isRootObject ) ) {
			return false;
		}
		
		return true;
	}
	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {
		// The cast throws for objects of another type, even though the result is unused.
		DirectPlugProxy lProxy = (DirectPlugProxy) object;
		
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
	private DirectPlugState getDirectPlugState() {
		// The cast holds only because this proxy only ever receives a DirectPlugState.
		return (DirectPlugState) _mState;
	}
	
	/************************************************************************************************
	 * Meta Class Support
	 ************************************************************************************************/

	/**
	 * Return bound meta class instance to the invoker.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	/**
	 * Return meta class instance from holder.
	 * @return meta class instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The meta class is built lazily, once, when the holder is first used.
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Return class name of DirectPlug.   
	 */
	public String _getClassName() {
		// Must match the simple name in the meta class's qualified class name.
		return "DirectPlug";
	}
	
	/************************************************************************************************
	 * Structural Validation Support
	 ************************************************************************************************/
	
	/**
	 * Validate Structural Model Elements.
	 * @return <code>Vector<DevelopmentObjectProxy></code> invalid objects.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		
		// Validation runs while holding the shared metamodel lock.
		synchronized( _mMetamodel ) {
			lResult.addAll( super._validate() );
		}
		
		return lResult;
	}
	
	/************************************************************************************************
	 * Operational Support
	 ************************************************************************************************/	
	
	/**
	 * Creates a string representation of the DirectPlug with all its properties.
	 * 
	 * @return String representation of the DirectPlug.  
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// The output is for diagnostics only, with platform line endings.
		lText.append( "DirectPlug[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );

		// add properties
		lText.append( " ->gmlRealClass: " + getGmlRealClass() + System.getProperty( "line.separator" ) );
		lText.append( " ->id: " + getId() + System.getProperty( "line.separator" ) );
		lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
		lText.append( " ->notes: " + getNotes() + System.getProperty( "line.separator" ) );
		lText.append( " ->roleName: " + getRoleName() + System.getProperty( "line.separator" ) );
		lText.append( " ->tags: " + getTags() + System.getProperty( "line.separator" ) );

		return lText.toString();
	}		
}
