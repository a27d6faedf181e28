package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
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

/*****************************************************************************************
 *
 * <p>
 *     The class <code>VCLSimpleConfigPropertyProxy</code> defines the proxy for the extension 
 *     "VCLSimpleConfigProperty" Proxy of the MetaClass "VCLSimpleConfigProperty"
 *     of the CompositionMetamodel
 * </p>
 *
 *****************************************************************************************/
class VCLSimpleConfigPropertyProxy extends VCLConfigPropertyProxy implements VCLSimpleConfigProperty
{ 
	/**
	 * Trace messages to this object
	 */
	private final static Location sLocation = Location.getLocation(
			"com.sap.ide.metamodel.composition.implementation.VCLSimpleConfigPropertyProxy" );

	/*****************************************************************************************
	 * <p>
	 * 	This is an internal class. This Holder class is defined to make the access to the
	 *  MetaClass more efficient. The metaClass attribute will not be instantiated until the class
	 *  MetaClassHolder is loaded. There is no need to serialize the MetaClassHolder. After a
	 *  deserialization the metaclass can be initialized again.
	 * </p>
	 *****************************************************************************************/
	private static class MetaClassHolder
	{
		/**
		 * Built once by the static initializer when MetaClassHolder is first touched, so the
		 * metaclass is only created on the first _getMetaClass() call and is shared by all
		 * instances.
		 */
		static CompositionMetaClass metaClass ;

		static
		{
			metaClass = null ;

			// One row per property. The single "value" property is declared with type "String" and
			// "255" as its fifth entry. The row is read positionally by CompositionMetaClass, so
			// entries must not be reordered.
			final String[][] lProperties =
			{ { "value", "String", "String", "", "255", "false" } } ;

			// Empty arrays rather than null, so the metaclass sees "no aggregations, associations
			// or subclasses" instead of missing data.
			final String[][] lOverriddenDefaultValues = new String[ 0 ][] ;
			final String[][] lOutgoingAggregations    = new String[ 0 ][] ;
			final String[][] lIncomingAggregations    = new String[ 0 ][] ;
			final String[][] lAssociations            = new String[ 0 ][] ;
			final String[][] lIncomingAssociations    = new String[ 0 ][] ;
			final String[]   lSubClasses              = new String[ 0 ] ;

			// The second argument names the superclass metaclass, "VCLConfigProperty", so
			// inherited properties and aggregations come from there. The qualified interface name
			// identifies this extension.
			metaClass = new CompositionMetaClass( "com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty",
			                                      "VCLConfigProperty",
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
			                                      "" ) ;
		} 
	}  

	/*****************************************************************************************
	 * <p>
	 * 	This constructor will be used internally for deserialization
	 * </p>
	 *
	 *****************************************************************************************/
	protected VCLSimpleConfigPropertyProxy()
	{
	} 

	/*****************************************************************************************
	 * <p>
	 * 	Constructor which defines the class.
	 * </p>
	 *
	 * @param root - the location in memory where all objects are held.
	 * @param vCLSimpleConfigPropertyName - the simple name.
	 * @param parent - the object in which the object is defined.
	 *
	 *****************************************************************************************/
	public VCLSimpleConfigPropertyProxy( RootImpl root, String vCLSimpleConfigPropertyName, DevelopmentObjectProxy parent )
	{
		// _initialize must run first so the root is known before the aggregation key is computed
		// from this object.
		_initialize( root ) ;
		_mName                                                  = vCLSimpleConfigPropertyName ;
		_mParent                                                = parent ;
		// The key is derived from the name and parent just assigned, so those two fields must be
		// set before this line.
		_mAggregationKey                                        = AggregationCollectionImpl.getKey( this ) ;
		// HOLLOW marks a proxy with no state yet. The state is created or injected later, so this
		// must stay the last step.
		_setDataState( DataState.HOLLOW ) ;
	} 

    /************************************************************************************
     * The DevelopmentObjectEnum for this development object type
     ************************************************************************************/
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.VCLSIMPLECONFIGPROPERTY ;
    }

    /************************************************************************************
     * Invokes the visitor for the metamodel object to provide the extension of this 
     * metamodel by new objects in this package.
     * 
     * @param  visitor the visitor
     ************************************************************************************/
    public void accept( MetamodelVisitor visitor )
    {
        // Visitors that are not CompositionVisitor are ignored silently, because only they know
        // visitVCLSimpleConfigProperty.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitVCLSimpleConfigProperty( this ) ;
        } 
    }

    /*****************************************************************************************
     *
     * <p>
     * 	Creates a new state objcet for this proxy.
     * </p>
     *
     * @return the state object for this proxy.
     *
     *****************************************************************************************/
	protected DevelopmentObjectState _createState()
	{
		// The state replaces any previous one, and the data state becomes NEW. The name is copied
		// in because the fresh state starts without one.
		_mState = new VCLSimpleConfigPropertyState();
		_setDataState( DataState.NEW ) ;
		_mState.setName( _mName );
		return _mState;
	}
	
    /**********************************************************************************
     * Returns all children of this object, including the associated children
     * if the modifydevelopmentobjects-flag is true.
     * 
     * @param modifyDevelopmentObjects if true the associated children are considered
     **********************************************************************************/
    public Vector _getAllChildren( boolean modifyDevelopmentObjects )
    {
        Vector result = new Vector();
        // No own aggregations are declared in the metaclass, so the children are exactly those of
        // the superclass. The copy into a new Vector keeps callers from changing the superclass
        // result.
        result.addAll( super._getAllChildren( modifyDevelopmentObjects ) );        
        return result;    
    }

    /*******************************************************************************
     * Returns the role via which the given object is connected. 
     * 
     * @param  child   the child object
     * @return         the name of the role
     *******************************************************************************/
    public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
        // Loads the state if needed before the superclass inspects the aggregations.
        _prepareForRead() ;        
        String role = super._getAggregatedViaRole( child );
        // Both branches return the superclass role, including the empty string when the child is
        // not aggregated here.
        if (!role.equals( "" )) 
        {
            return role ;
        }
        return "";
    }

    /*****************************************************************************************
     *
     * <p>
     * 	Assigns a whole state object to this proxy
     * </p>
     *
     * @param parentPath  path of the parent object
     * @param state  internal object
     *
     *****************************************************************************************/
	protected void _injectState( String parentPath, DevelopmentObjectState state )
	{
		// The state is assigned before delegating so that overrides reached from the superclass
		// already see it. SYNCED is set after the superclass finishes, so it wins over any state
		// set there.
		_mState = state ;
		super._injectState( parentPath, state );
        _setDataState( DataState.SYNCED ) ;
	}
	
    /**********************************************************************************
     * Injects a state from the clipboard. Means, that the given state and
     * all the contained states (descendants) must be cloned and added to the
     * detached objects. 
     **********************************************************************************/
    protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
    {
        // The state must be bound before the superclass clones and injects the descendants.
        _mState = state;
        // languageStates is keyed by the state object itself here, so a lookup only hits for this
        // exact instance.
        LanguageState languageState = (LanguageState)languageStates.get( state );
        if (languageState != null) 
        {
            // load the language state from the clipboard into the text pool
            TextPoolProxy textPoolProxy = (TextPoolProxy)_getMDO().getTextPool();
            // The texts are added to the text pool of this object's MDO, not to the source's, so
            // pasted texts belong to the target.
            textPoolProxy.addTextsOnClipboardPaste( languageState );
            // remove the state the associated states will not be injected in the text pool 
            languageStates.remove( state );
        }
        // The entry removed above is no longer visible to the superclass, so this object's texts
        // are pasted exactly once.
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );                
        // A pasted object is always NEW, even if the superclass set another data state.
        _setDataState( DataState.NEW ) ;
    }

	/**********************************************************************************
	 * Pastes the given clipboard states below this object.
	 * If the aggregation does not belong to this class, the call is delegated to the
	 * superclass.
	 * 
	 * @param  aggregation the role via which the below objects are pasted
	 * @param  targetAggregations the HashMap with sourcePath as keys and target aggregation objects as values
	 * @param  objectStatesOrdered the ordered list of states 
	 * @param  objectStates the HashMap with sourcePath as keys and a collection of states as value
	 * @param  languageStates the HashMap with sourcePath as keys 
	 *                        and the appropriate language states as value
	 * @param  sourcePathIdentifier the source path identifier of the objects below
	 **********************************************************************************/
    public ArrayList _clipboardPaste( AggregationImpl aggregation      
                                    , HashMap targetAggregations       
                                    , ArrayList objectStatesOrdered    
                                    , HashMap objectStates             
                                    , HashMap languageStates           
                                    , SourcePathIdentifier sourcePathIdentifier ) throws CreateException
    {
        try
        {
            // Any failure to get write access is wrapped, so callers only ever see
            // CreateException.
            _prepareForModify();
        }
        catch( Exception ex )
        {
            throw new CreateException( ex );
        }

        ArrayList result = new ArrayList();

        if (aggregation != null)
        {
            // The metaclass declares no own aggregations, so a non-null aggregation always takes
            // the superclass path.
            ArrayList aggregations = _getMetaClass()._getAggregations();
            if (!aggregations.contains( aggregation )) return super._clipboardPaste( aggregation
                                                                                   , targetAggregations 
                                                                                   , objectStatesOrdered 
                                                                                   , objectStates 
                                                                                   , languageStates 
                                                                                   , sourcePathIdentifier );
        }
        
        // An empty list returns an empty result without calling the superclass. A null aggregation
        // with states also goes to the superclass.
        if (!objectStatesOrdered.isEmpty()) 
        {
            result.addAll( super._clipboardPaste( aggregation
                                                , targetAggregations 
                                                , objectStatesOrdered 
                                                , objectStates 
                                                , languageStates 
                                                , sourcePathIdentifier ) );
        }
        return result;
    } 

    /**********************************************************************************
     * Called from a child during refactoring.
     * Changes the key in the development object class proxy.
     * 
     * @param oldAggregationKey    the old aggregationKey of the child development object
     * @param childObject   the child development object
     **********************************************************************************/
    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
	{
		super._childObjectRefactored( oldAggregationKey, childObject );
	}
	 

    /*******************************************************************************
     * Removes the given child object. Be aware that the role
     * is specified with a key containing the sourcePath of the childObject and its
     * name like this:<br> 
     *   <key>::=&lt;sourcePath&gt;::&lt;roleName&gt;  
     * @param  object  the child object to remove
     * @param  roleName the role name of the given child
     *******************************************************************************/
    public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
    {	
        // _prepareForModify before delegating, and MODIFIED after it, so the state is loaded first
        // and the flag reflects the completed change. The same pattern applies in _addChildObject.
        _prepareForModify();
		super._removeChildObject( object, roleName );
		_setDataState( DataState.MODIFIED );
    }
	

    /**********************************************************************************
     * Adds a new child. Must be called in the parent object.
     * @param  object  the child object
     * @param  roleName the role name via which the child is added.
     **********************************************************************************/
    public void _addChildObject( DevelopmentObjectProxy object, String roleName )
    {
        _prepareForModify();
		super._addChildObject( object, roleName );
		_setDataState( DataState.MODIFIED );
    }

    /**********************************************************************************
     * Sets the value property.
     * 
     * @param value
     **********************************************************************************/
    public void setValue( String value )
    {
        // All reads and writes of the value lock the shared metamodel, so this setter and getValue
        // never interleave.
        synchronized ( _mMetamodel )
        {
            _prepareForModify() ;   
            // The comparison happens after _prepareForModify, so the old value comes from a loaded
            // state.
            final String lOldValue = getVCLSimpleConfigPropertyState().getValue() ;
            // Setting null over null, or an equal string, returns before the data state is changed
            // and before any event is fired. This avoids spurious MODIFIED flags.
            if ( lOldValue == null && value == null )
            {
                return ;
            } 
            if ( lOldValue != null && value != null && lOldValue.equals( value ) )
            {
                return ;
            } 
            // A null value unsets the property in the state (hasValue becomes false) rather than
            // storing null as a value.
            getVCLSimpleConfigPropertyState().setValue( value ) ;
            _setDataState( DataState.MODIFIED ) ;
            // The event carries the old and new values. It is only sent when the root has eventing
            // on, but the data change happens either way.
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyPropertyChanged( "value", lOldValue, value ) ;
            } 
        } 
    } 

    /**********************************************************************************
     * Gets the value property.
     * 
     * @return value
     **********************************************************************************/
    public String getValue()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead() ;
            return getVCLSimpleConfigPropertyState().getValue() ;
        } 
    } 

    /**********************************************************************************
     * Deletes the object
     **********************************************************************************/
    public void _delete( boolean unsetAssociations ) throws DeleteException
    {
		super._delete( unsetAssociations );
    }

    /**********************************************************************************
     * Returns true if the object is equal to the given one.
     **********************************************************************************/
    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
        // The cast relies on the superclass check failing first for objects of another type.
        if (!super._isEqualTo( object, compareService, isRootObject )) return false;
        VCLSimpleConfigPropertyProxy proxy = (VCLSimpleConfigPropertyProxy)object;
        // The value lives only in the state, so comparing the states covers it.
        if (!_mState.isEqualTo( proxy._mState, isRootObject )) return false;
        return true;
    }

    /**********************************************************************************
     * Computes the deltas between this object and the given one.
     **********************************************************************************/
    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
        VCLSimpleConfigPropertyProxy proxy = (VCLSimpleConfigPropertyProxy)object;
        super._compareTo( object, compareService, isRootObject );
        // compute delta for the state; this is local, proxy is the other
        _mState.compareTo( this, proxy._mState, compareService, isRootObject );
    }

    /**********************************************************************************
     * Gets the associated VCLSimpleConfigPropertyState state explicitly cast to access 
     * the attributes.
     * 
     * @return the associated VCLSimpleConfigPropertyState state.
     **********************************************************************************/
    private VCLSimpleConfigPropertyState getVCLSimpleConfigPropertyState()
    {
        // The cast is only valid once a VCLSimpleConfigPropertyState is bound. Callers run
        // _prepareForRead or _prepareForModify first.
        return (VCLSimpleConfigPropertyState) _mState;
    }

    /**********************************************************************************
     * The meta class
     **********************************************************************************/
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**********************************************************************************
     * Delivers the associated metaclass
     **********************************************************************************/
    public static MetaClassImpl _getMetaClass()
    {
        // The first call triggers MetaClassHolder's static initializer. Later calls return the
        // same instance.
        return MetaClassHolder.metaClass;
    }

    /**********************************************************************************
     * Gets the simple class name of this class proxy.
     * 
     * @return simple class name
     **********************************************************************************/
    public String _getClassName()
    {
        return "VCLSimpleConfigProperty";
    }

    /**********************************************************************************
     * This method allows object-specific validations. The result contains a vector
     * of <code>ValidationResult</code> objects. If the vector is empty, it means, that
     * the object is valid. Non-empty vector indicates a problem, the returned 
     * <code>ValidationResult</code> objects describe the problem.
     * 
     * @return the vector of <code>ValidationResult</code> objects
     **********************************************************************************/
    public Vector _validate()
    {
        Vector result = new Vector();
        // The superclass validation runs under the metamodel lock. No validations are added for
        // "value".
        synchronized ( _mMetamodel )
        {
            // first perform the mandatory validation
            result.addAll( super._validate() );
        }
        return result;
    }

    /**********************************************************************************
     * Gets debug information about this object.
     * 
     * @return debug information
     **********************************************************************************/
	public String _toString()
	{
		StringBuffer text = new StringBuffer();
        text.append( 
            "VCLSimpleConfigProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );
            text.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
            // getValue takes the metamodel lock and prepares the state, so building this debug
            // text can load the object.
            text.append( " ->value: " + getValue() + System.getProperty( "line.separator" ) );
		return text.toString(); 
	} 

}
