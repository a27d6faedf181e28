/*
 * Stands in for a stereotype definition in the Web Dynpro metamodel, a development object
 * aggregated by a model type under the role "ClassStereotypes". The proxy holds the name, parent
 * and aggregation key, while a StereotypeDefinitionState, created or injected later, holds the
 * data. Its data state moves from HOLLOW at construction to NEW when a state is created or pasted,
 * SYNCED when a loaded state is injected, and MODIFIED after child changes. Most operations defer
 * to the common superclass proxy; this class adds the state transitions, its meta-class, visitor
 * dispatch, and unlinking from a parent ModelTypeProxy on delete.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * @see com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition
 */
class StereotypeDefinitionProxy extends CommonDevelopmentObjectProxy implements StereotypeDefinition {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.StereotypeDefinitionProxy");

	/** Meta-information */
	private static class MetaClassHolder {
		/**
		 * Built in the holder's static initializer, so it is created the first time _getMetaClass
		 * touches MetaClassHolder, not when the proxy class loads.
		 */
		static WebDynproMetaClass metaClass = null;
		// Initialize meta-information of this class
		static {
			// Properties, Overridden Default Values, Aggregations, Associations
			String[][] lProperties                  = {  };
			String[][] lOverriddenDefaultValues     = {  };
			String[][] lOutgoingAggregations        = {  };
			// The only relationship declared: an incoming aggregation from ModelType via the role
			// "ClassStereotypes"; there are no properties, outgoing aggregations, associations or
			// subclasses.
			String[][] lIncomingAggregations        = { { "ModelType", "ClassStereotypes" } };
			String[][] lAssociations                = {  };
			String[][] lIncomingAssociations        = {  };
			String   [] lSubClasses                 = { };
			metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
										lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "" );
		}
	}


	/**
	 * Constructor, creates empty StereotypeDefinitionProxy.
	 */
	protected StereotypeDefinitionProxy() {
		// Empty Constructor for injectState-Creation
	}


	/**
	 * Constructor, creates StereotypeDefinitionProxy.
	 * @param aRoot Root object of metamodel instance <i>(not null)</i>.
	 * @param stereotypeDefinitionName Name of stereotype definition.
	 * @param aParent Parent object.
	 */
	public StereotypeDefinitionProxy( RootImpl aRoot, String stereotypeDefinitionName, DevelopmentObjectProxy aParent ) {
		super();
		// Initialization with the root comes first so that the fields assigned next belong to a
		// proxy already bound to its metamodel instance.
		_initialize( aRoot );
		_mName = stereotypeDefinitionName;
		_mParent = aParent;
		// Computed only after name and parent are assigned, because the key is derived from this
		// proxy.
		_mAggregationKey = AggregationCollectionImpl.getKey( this );
		// HOLLOW: no state object exists yet until one is created through _createState or
		// injected.
		_setDataState( DataState.HOLLOW );
	}


	/** @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.STEREOTYPEDEFINITION;
	}


	/** @see com.sap.ide.metamodel.general.DevelopmentObject#accept */
	public void accept( MetamodelVisitor aVisitor ) {
		// Visitors that are not WebDynproVisitor instances are ignored silently.
		if( aVisitor instanceof WebDynproVisitor )
			((WebDynproVisitor)aVisitor).visitStereotypeDefinition( this );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState */
	protected DevelopmentObjectState _createState() {
		_mState = new StereotypeDefinitionState();
		// A freshly created state has never been persisted, so it is marked NEW and takes over the
		// name held by the proxy.
		_setDataState( DataState.NEW );
		_mState.setName( _mName );
		return _mState;
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren */
	public Vector _getAllChildren( boolean aIncludeMDOs ) {
		// A new Vector is returned, so callers may change it without touching the list built by
		// the superclass.
		Vector lResult = new Vector();
		// Add all children collected by the superclass
		lResult.addAll( super._getAllChildren( aIncludeMDOs ) );
		return lResult;
	}


    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole */
    public String _getAggregatedViaRole( DevelopmentObjectProxy aChild ) {

    	// load the regarded object
        _prepareForRead();

    	// Loading through _prepareForRead must happen before this lookup; both branches end up
    	// returning the superclass role, and an empty role gives "".
    	String lRole = super._getAggregatedViaRole( aChild );
    	if( !lRole.equals( "" ) )
    		return lRole;

        return "";
    }


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState */
	protected void _injectState( String aParentPath, DevelopmentObjectState aState ) {
	    // take over state
		_mState = aState;
		// _mState is assigned before the superclass call so that inherited code already sees the
		// injected state; the object is then SYNCED because it mirrors stored data.
		super._injectState( aParentPath, aState );
		// change state of DO
		_setDataState( DataState.SYNCED );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard */
	protected void _injectStateFromClipboard( DevelopmentObjectState aState, HashMap aProxies, HashMap aLanguageStates, SourcePathIdentifier aSourcePathIdentifier )
					throws CreateException {
	    // take over state
		_mState = aState;
		// Language texts are keyed by the pasted state; when present they are added to the text
		// pool of the main development object and removed from the shared map so they are not
		// pasted twice.
		LanguageState lLanguageState = (LanguageState)aLanguageStates.get( aState );
		if( lLanguageState != null ) {
			((TextPoolProxy)_getMDO ().getTextPool ()).addTextsOnClipboardPaste( lLanguageState );
			aLanguageStates.remove( aState );
		}
		super._injectStateFromClipboard( aState, aProxies, aLanguageStates,  aSourcePathIdentifier );
		// state:= new
		_setDataState( DataState.NEW );
	}


	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste */
	public ArrayList _clipboardPaste( AggregationImpl aAggregation, HashMap aTargetAggregations, ArrayList aObjectStates, HashMap aProxies, HashMap aLanguageStates, SourcePathIdentifier aSourcePathIdentifier ) throws CreateException {
		try {
			// Any failure to make the object modifiable is wrapped, so callers only see
			// CreateException.
			_prepareForModify();
		}
		catch( Exception e ) {
			throw new CreateException( e );
		}

		ArrayList lResult = new ArrayList();

		if( aAggregation != null ) {
        	// Get all allowed aggregations
        	ArrayList lAggregations = _getMetaClass()._getAggregations();
			// If the target aggregation is not one of this meta-class's aggregations, the whole
			// paste is handed to the superclass and its result is returned unchanged.
			if( !lAggregations.contains( aAggregation ) ) {
				// aggregation is not among the allowed ones: leave the paste to the superclass
				return super._clipboardPaste( aAggregation, aTargetAggregations, aObjectStates, aProxies, aLanguageStates, aSourcePathIdentifier );
			}
		}
		// With nothing to paste the superclass is not called; for example, a null aggregation and
		// an empty state list return an empty list.
		if( !aObjectStates.isEmpty() ) {
			lResult.addAll( super._clipboardPaste( aAggregation,  aTargetAggregations, aObjectStates, aProxies, aLanguageStates, aSourcePathIdentifier ) );
		}
	    return lResult;
	}



	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored */
	public void _childObjectRefactored( String aAggregation, DevelopmentObjectProxy aChild ) {
		super._childObjectRefactored( aAggregation, aChild );
	}


	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject */
	public void _removeChildObject( DevelopmentObjectProxy aChildObject, String aAggregation ) {
		// The object must be modifiable before the child list changes; afterwards it is marked
		// MODIFIED so the change is saved.
		_prepareForModify();
		super._removeChildObject( aChildObject, aAggregation );

		// set dirty flag
		_setDataState( DataState.MODIFIED );
	}


	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject */
	public void _addChildObject( DevelopmentObjectProxy aChildObject, String aAggregation ) {
		// Same order as removal: prepare for modification, add through the superclass, then mark
		// the object MODIFIED.
		_prepareForModify();
		super._addChildObject( aChildObject, aAggregation );

		// set dirty flag
		_setDataState( DataState.MODIFIED );
	}


	/**
	 * Delete this object and remove it from its parent model type.
	 *
	 * @param aUnsetAssociations passed on to the superclass.
	 */
	public void _delete( boolean aUnsetAssociations ) throws DeleteException {
		// The superclass deletion runs first; only then is the definition removed from the class
		// stereotypes of its parent, and only when that parent is a ModelTypeProxy.
		super._delete( aUnsetAssociations );
		// remove stereotype definition from model type
		if( ( _mParent != null ) && _mParent instanceof ModelTypeProxy )
			((ModelTypeProxy)_mParent)._removeClassStereotype( this );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo  */
	public boolean _isEqualTo( DevelopmentObject aObject, CompareService aCompareService, boolean aDeep ) {
		if( !super._isEqualTo( aObject, aCompareService, aDeep ) ) {
			return false;
		}
		// The cast requires aObject to be a StereotypeDefinitionProxy; the state comparison runs
		// only after the superclass check has passed.
		StereotypeDefinitionProxy lProxy = (StereotypeDefinitionProxy)aObject;
		// execute state-specific compare-function
		if( !_mState.isEqualTo( lProxy._mState, aDeep ) ) {
			return false;
		}
		return true;
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo  */
	public void _compareTo( DevelopmentObjectProxy aObject, CompareService aCompareService, boolean aDeep ) {
		// The cast comes before the superclass comparison, so an object of another type fails
		// before any protocol is written by super._compareTo.
		StereotypeDefinitionProxy lProxy = (StereotypeDefinitionProxy)aObject;
		super._compareTo( aObject, aCompareService, aDeep );
		// execute state-specific compare-function
		_mState.compareTo( this, lProxy._mState, aCompareService, aDeep );
	}


	private StereotypeDefinitionState getStereotypeDefinitionState() {
		return ( ( StereotypeDefinitionState ) _mState );
	}


	/** @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}


	/** Definition of meta-information.
	 *  @return Meta-information */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName */
	public String _getClassName() {
		return "StereotypeDefinition";
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate */
	public Vector _validate() {
		Vector lResult = new Vector();

		// The superclass validation runs while holding the metamodel's monitor, so it does not
		// interleave with other code synchronized on the same metamodel.
		synchronized( _mMetamodel ) {
			// Search for other objects / roots
			lResult.addAll( super._validate() );
		}

		return lResult;
	}

	/** Textual representation
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Produces, for example, "StereotypeDefinition[<data state>]: Key=<key>" followed by the
		// platform line separator, then a " ->name: <name>" line.
		lText.append( new StringBuilder().append("StereotypeDefinition[").append( _getDataState()).append( "]:" ).append( " Key=" ).append( _getKey() ).append( System.getProperty( "line.separator" ) ).toString() );
		lText.append(  " ->name: " +  getName() + System.getProperty( "line.separator" ) );

		return lText.toString();
	}


}
