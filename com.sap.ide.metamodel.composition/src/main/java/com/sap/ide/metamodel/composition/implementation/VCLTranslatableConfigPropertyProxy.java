package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/*****************************************************************************************
 *
 * <p>
 *     The class <code>VCLTranslatableConfigPropertyProxy</code> defines the proxy for the extension 
 *     "VCLTranslatableConfigProperty" Proxy of the MetaClass "VCLTranslatableConfigProperty"
 *     of the CompositionMetamodel
 * </p>
 *
 *****************************************************************************************/
class VCLTranslatableConfigPropertyProxy extends VCLConfigPropertyProxy implements VCLTranslatableConfigProperty
{ 
	/**
	 * Trace messages to this object
	 */
	private final static Location sLocation = Location.getLocation(
			"com.sap.ide.metamodel.composition.implementation.VCLTranslatableConfigPropertyProxy" );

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
		static CompositionMetaClass metaClass ;

		static
		{
			metaClass = null ;

			// The "value" property is declared as "TranslatableText". Its text lives in the text
			// pool under the key "<object path>@value", not in the state.
			final String[][] lProperties =
			{ { "value", "TranslatableText", "String", "", "255", "false" } } ;

			final String[][] lOverriddenDefaultValues = new String[ 0 ][] ;
			final String[][] lOutgoingAggregations    = new String[ 0 ][] ;
			final String[][] lIncomingAggregations    = new String[ 0 ][] ;
			final String[][] lAssociations            = new String[ 0 ][] ;
			final String[][] lIncomingAssociations    = new String[ 0 ][] ;
			final String[]   lSubClasses              = new String[ 0 ] ;

			// This mirrors the simple property's metaclass, with VCLConfigProperty as the
			// superclass metaclass and no own aggregations.
			metaClass = new CompositionMetaClass( "com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty",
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
	protected VCLTranslatableConfigPropertyProxy()
	{
	} 

	/*****************************************************************************************
	 * <p>
	 * 	Constructor which defines the class.
	 * </p>
	 *
	 * @param root - the location in memory where all objects are held.
	 * @param vCLTranslatableConfigPropertyName - the simple name.
	 * @param parent - the object in which the object is defined.
	 *
	 *****************************************************************************************/
	public VCLTranslatableConfigPropertyProxy( RootImpl root, String vCLTranslatableConfigPropertyName, DevelopmentObjectProxy parent )
	{
		_initialize( root ) ;
		_mName                                                  = vCLTranslatableConfigPropertyName ;
		_mParent                                                = parent ;
		// The key is derived from the name and parent set just above, so the order must stay.
		_mAggregationKey                                        = AggregationCollectionImpl.getKey( this ) ;
		_setDataState( DataState.HOLLOW ) ;
	} 

    /************************************************************************************
     * The DevelopmentObjectEnum for this development object type
     ************************************************************************************/
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.VCLTRANSLATABLECONFIGPROPERTY ;
    }

    /************************************************************************************
     * Invokes the visitor for the metamodel object to provide the extension of this 
     * metamodel by new objects in this package.
     * 
     * @param  visitor the visitor
     ************************************************************************************/
    public void accept( MetamodelVisitor visitor )
    {
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitVCLTranslatableConfigProperty( this ) ;
        } 
    }

    /**********************************************************************************
     * Creates a new state object for this proxy.
     **********************************************************************************/
	protected DevelopmentObjectState _createState()
	{
		// This state holds no value field. The value comes only from the text pool.
		_mState = new VCLTranslatableConfigPropertyState();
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
        _prepareForRead() ;        
        String role = super._getAggregatedViaRole( child );
        if (!role.equals( "" )) 
        {
            return role ;
        }
        return "";
    }

    /**********************************************************************************
     * Assigns a whole state object to this proxy.
     **********************************************************************************/
	protected void _injectState( String parentPath, DevelopmentObjectState state )
	{
		// The state is bound before delegating, and SYNCED is set after the superclass returns.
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
        _mState = state;
        // When pasting, this object's texts are copied into the target text pool and removed from
        // the map, so the superclass does not add them twice.
        LanguageState languageState = (LanguageState)languageStates.get( state );
        if (languageState != null) 
        {
            // load the language state from the clipboard into the text pool
            TextPoolProxy textPoolProxy = (TextPoolProxy)_getMDO().getTextPool();
            textPoolProxy.addTextsOnClipboardPaste( languageState );
            // remove the state the associated states will not be injected in the text pool 
            languageStates.remove( state );
        }
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );                
        // A pasted object is always NEW.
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
            _prepareForModify();
        }
        catch( Exception ex )
        {
            throw new CreateException( ex );
        }

        ArrayList result = new ArrayList();

        if (aggregation != null)
        {
            // No own aggregations are declared, so any non-null aggregation goes to the
            // superclass.
            ArrayList aggregations = _getMetaClass()._getAggregations();
            if (!aggregations.contains( aggregation )) return super._clipboardPaste( aggregation
                                                                                   , targetAggregations 
                                                                                   , objectStatesOrdered 
                                                                                   , objectStates 
                                                                                   , languageStates 
                                                                                   , sourcePathIdentifier );
        }
        
        // An empty list yields an empty result.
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
     * Gets the value property.
     * 
     * @return value, or an empty string if no text exists
     **********************************************************************************/
	public String getValue()
    {
        String result = "";
        synchronized ( _mMetamodel )
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // The text key is the object path plus "@value", for example "a/b/prop@value". After a
            // rename or move, the path changes and so does the key.
            String lKey = sObjectPathResolver.getPathFromObject( this ) + "@value" ;
            TextData lTextData = lTextPool.getTextData( lKey );
            // A missing text yields "" rather than null, so callers such as _isEqualTo can call
            // equals on the result directly.
            if (lTextData != null) 
            {
                result = lTextData.getText();             
            }
            return result;
        }
    }

    /**********************************************************************************
     * Gets the value property in the given language.
     * 
     * @return value, or an empty string if no text exists
     **********************************************************************************/
	public String getValue( String language )
    {
        String result = "";
        synchronized ( _mMetamodel )
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject( this ) + "@value" ;
            // Same key, looked up in the given language. A missing translation gives "".
            TextData lTextData = lTextPool.getTextData( lKey, language );
            if (lTextData != null) 
            {
                result = lTextData.getText();             
            }
            return result;
        }
    }

    /**********************************************************************************
     * Sets the value property.
     * If the text has not been filled yet, the maxlength is 255 and the text type is "label".
     * Otherwise, the maxlength and the text type of the old text are kept.
     * 
     * @param text
     **********************************************************************************/
	public void setValue( String text )
    {
        // Unlike the simple property, this setter does not call _prepareForModify, does not set
        // MODIFIED and has no early return for an equal value. The text pool holds the change
        // instead.
        synchronized ( _mMetamodel )
        {         
            // These defaults apply only on first write: a max length of "255" and the type
            // "label". Existing texts keep their own length and type.
            String lMaxLength = "255" ;
            String lTextType = "label" ;
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject( this ) + "@value" ;
            //if it already exists, we get max length and type of the old text
            TextData lOldData = lTextPool.getTextData( lKey );         
            if (lOldData != null) 
            {                
                lMaxLength = lOldData.getMaxLength() ;
                lTextType  = lOldData.getType() ;
            }             
            lTextPool.setTextData( lKey, text, lTextType, lMaxLength );    
            if ( _mRoot.isEventingEnabled() )
            {                
                // The old value is null when no text existed, not "".
                _notifyPropertyChanged( "value", lOldData != null ? lOldData.getText() : null, text ) ;
            } 
        } 
    } 

    /**********************************************************************************
     * Gets the value property as TranslatableText element.
     * 
     * @return value
     **********************************************************************************/
	public TranslatableText getValueAsTranslatableText()
    {
        synchronized ( _mMetamodel )
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // This may return null when no text exists for the key. _delete checks for that.
            return lTextPool.getText( sObjectPathResolver.getPathFromObject( this ) + "@value" );
        }
    }

    /**********************************************************************************
     * Deletes the object together with its translatable value text
     **********************************************************************************/
    public void _delete( boolean unsetAssociations ) throws DeleteException
    {
        TranslatableText lText = null ;
        // The text must be deleted before super._delete, because the key depends on the object
        // path that is resolved from this object.
        lText = getValueAsTranslatableText() ;
        if (lText != null)
        {
            lText.delete() ;
        }
		super._delete( unsetAssociations );
    }

    /**********************************************************************************
     * Returns true if the object is equal to the given one.
     **********************************************************************************/
    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
        if (!super._isEqualTo( object, compareService, isRootObject )) return false;
        VCLTranslatableConfigPropertyProxy proxy = (VCLTranslatableConfigPropertyProxy)object;
        // consider the state and the text pool value
        if (!_mState.isEqualTo( proxy._mState, isRootObject )) return false;
		// Both getValue calls return "" rather than null, so this equals call is always safe from
		// a NullPointerException on the receiver.
		if ( !getValue().equals(proxy.getValue()) ) return false;
        return true;
    }

    /**********************************************************************************
     * Computes the deltas between this object and the given one.
     **********************************************************************************/
    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
        VCLTranslatableConfigPropertyProxy proxy = (VCLTranslatableConfigPropertyProxy)object;
        super._compareTo( object, compareService, isRootObject );
        // compute delta for the state; this is local, proxy is the other
        _mState.compareTo( this, proxy._mState, compareService, isRootObject );
		// compute delta for textPool
		compareService.computeDeltaForTranslatableProperty( this, proxy, "value" ) ;
    }

    /**********************************************************************************
     * Gets the associated VCLTranslatableConfigPropertyState state explicitly cast to access 
     * the attributes.
     * 
     * @return the associated VCLTranslatableConfigPropertyState state.
     **********************************************************************************/
    private VCLTranslatableConfigPropertyState getVCLTranslatableConfigPropertyState()
    {
        return (VCLTranslatableConfigPropertyState) _mState;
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
        return MetaClassHolder.metaClass;
    }

    /**********************************************************************************
     * Gets the simple class name of this class proxy.
     * 
     * @return simple class name
     **********************************************************************************/
    public String _getClassName()
    {
        return "VCLTranslatableConfigProperty";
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
            "VCLTranslatableConfigProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );
            text.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
            // getValue reads the text pool under the metamodel lock. It prints "" when no text
            // exists.
            text.append( " ->value: " + getValue() + System.getProperty( "line.separator" ) );
		return text.toString(); 
	} 

}
