package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
* Provides methods for accessing and navigating a ToolBarDropDownByKey UI element.
*/
class ToolBarDropDownByKeyProxy extends AbstractDropDownByKeyProxy implements ToolBarDropDownByKey
{
    
    /**
    * the logger to use
    */
    private final static Location sLocation = Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByKeyProxy" ) ;
    
    
    /**
     * The meta class is built lazily, on the first call to _getMetaClass(), because the JVM only
     * initializes this nested holder class when it is first used; class loading also makes that
     * first build thread-safe.
     */
    private static class MetaClassHolder
    {
      static WebDynproMetaClass metaClass = null;
      // initialize metaclass
      static{
        // properties: name, class, type, length, nullable
          String[][] lProperties = { 
            { "labelText", "TranslatableText", "String", "", "255", "false" } };
          // overridden default values: name, value
          String[][] lOverriddenDefaultValues = { };
          // outgoing aggregations : name, target, role, modifiable
          String[][] lOutgoingAggregations = { };
          // incoming aggregations : name, role, modifiable
          String[][] lIncomingAggregations = { };
          // associations : name, target, role
          String[][] lAssociations = { };
          // incoming associations : name, role
          String[][] lIncomingAssociations = { };
          // sub classes
          String[] lSubClasses = { };
          // Each property row reads name, class, type, an empty column, length, nullable. So
          // labelText is a TranslatableText stored as a String of at most 255 characters that may
          // not be null. setLabelText falls back to the same 255.
          metaClass = new WebDynproMetaClass( 
            "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey",
            "AbstractDropDownByKey", 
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
    
    
    /**
    * Construct an empty ToolBarDropDownByKey Development Object Proxy.
    */
    protected ToolBarDropDownByKeyProxy()
    {
        super();
    }
    
    
    /**
    * Construct a ToolBarDropDownByKey Proxy.
    * This constructor is used when a new ToolBarDropDownByKey is created.
    * @param root the metamodel root.
    * @param toolBarDropDownByKeyName the name of the toolBarDropDownByKey.
    * @param parent the parent of the new toolBarDropDownByKey.
    */
    public ToolBarDropDownByKeyProxy( RootImpl root, String toolBarDropDownByKeyName, DevelopmentObjectProxy parent )
    {
        super();
        // _initialize must run before the name, parent and aggregation key are set. The key is
        // taken from this proxy, so it has to be computed after _mName and _mParent hold their
        // final values.
        _initialize( root );
        // set initial data members
        _mName = toolBarDropDownByKeyName;
        _mParent = parent;
        // The aggregation key is computed once, here. When a refactoring changes it, the parent is
        // told through _childObjectRefactored with the old key.
        _mAggregationKey = AggregationCollectionImpl.getKey( this );
        // set initial state to HOLLOW
        _setDataState( DataState.HOLLOW );
        
    }
    
    /**
    * Gets the development object enum associated with the development object.
    *
    * @return the development object enum: <code> TOOLBARDROPDOWNBYKEY</code>.
    */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() 
    {
        return WebDynproDevelopmentObjectEnum.TOOLBARDROPDOWNBYKEY;
    }
    
    
    /**
    * Accepts visitor callback for double-dispatch of concrete visitors.
    * @param visitor the visitor of the application which wants to visit this object.
    * @see WebDynproVisitor#visitToolBarDropDownByKey(ToolBarDropDownByKey)
    */
    public void accept( MetamodelVisitor visitor )
    {
        // Visitors that are not WebDynproVisitor instances are ignored without any error, so a
        // plain MetamodelVisitor never sees this element.
        if( visitor instanceof WebDynproVisitor )
            ((WebDynproVisitor) visitor).visitToolBarDropDownByKey( this );
    }
    
    
    /**
    * Creates a new, empty toolBarDropDownByKey state.
    * @return a new, empty toolBarDropDownByKey state
    */
    protected DevelopmentObjectState _createState()
    {
        // The new state is stored in _mState before it is returned, so the proxy and its caller
        // share the same state object.
        _mState = new ToolBarDropDownByKeyState();
        
        // new State
        _setDataState( DataState.NEW );
         
        // The state copies the proxy's name here. Later renames must update the state as well, as
        // refactor does.
        _mState.setName( _mName );
        
        return _mState;
    }
    
    /**
     * Returns all children of this ToolBarDropDownByKey.
     * @param includeMDOs flag whether all MDOs shall be included.
     * @return a vector with all children.
     */
    public Vector _getAllChildren(boolean includeMDOs) 
    {
        Vector lResult = new Vector();

        // add all children from the super class
        lResult.addAll(super._getAllChildren(includeMDOs ));
		
        
        return lResult;
    }
    
    /**
     * Gets the aggregation role via which a given object is aggregated by this object. 
     * If the object is not aggregated an empty string is returned.
     * @param child the child object.
     * @return the aggregation role.
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
        // The object is loaded before the role is looked up. This class adds no aggregations of
        // its own, so any role other than the one the super class reports comes back as an empty
        // string, never null.
        _prepareForRead();        
        String lRole = super._getAggregatedViaRole( child );
        if ( !lRole.equals( "" )       )
            return lRole;
        
        return "";
    }
    
    
    /**
    * Injects a state of a ToolBarDropDownByKey into this proxy.
    * @param parentPath source parent of moved proxy.
    * @param state the state to be injected.
    */
    protected void _injectState( String parentPath, DevelopmentObjectState state )
    {
        // _mState is assigned before the super call so that the super class works on the injected
        // state. The object is only marked SYNCED after that call has returned.
        _mState = state;
        super._injectState( parentPath, state );
        _setDataState( DataState.SYNCED );
    }
    
    /**
    * Inject the state of a development object from the clipboard. This method is called, when
    * a new proxy for an object is to be created. Translations of the pasted object are
    * added to the text pool.
    * @param state the new state of the development object.
    * @param objectStates
     a <code>HashMap</code> which maps the pasted proxies
    * from the clipboard to the new (inserted) proxies.
    * @param languageStates
     a <code>HashMap</code> which maps the pasted states
    * to their translations. The values are the corresponding LanguageState's.
    * @param sourcePathIdentifier
     a <code>SourcePathIdentifier</code> which identifies the
    * copied objects uniquely.
    * @throws CreateException
     if something went wrong when injecting the state.
    */
    protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
    {
        _mState = state;
        
        // The translations of the pasted state go into this object's text pool. The entry is then
        // removed from languageStates, so the super call does not add the same texts a second
        // time.
        LanguageState lLanguageState = (LanguageState) languageStates.get( state );
        if ( lLanguageState != null )
        {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
            // the texts are now held by the text pool
            languageStates.remove( state );
        }
        
        // The super call runs with the reduced languageStates map. The object is marked NEW
        // afterwards, so the pasted object counts as unsaved.
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
        // after pasting the state is new
        _setDataState( DataState.NEW );
    }
    
	/**
	* Adds pasted objects to this object on clipboard paste. Aggregations not belonging to
	* this class are handled by the super class.
	* @param aggregation the target aggregation, or <code>null</code>.
	* @param aNewAggregations a <code>HashMap</code> of the target aggregations.
	* @return the list of pasted objects.
	* @throws CreateException if the object cannot be prepared or the paste fails.
	*/
	public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap aNewAggregations, ArrayList aObjectStatesOrdered, HashMap aObjectStates, HashMap aLanguageStates, SourcePathIdentifier aSourcePathIdentifier ) throws CreateException
	{
    // The object must be modifiable before anything is pasted into it. Any failure while preparing
    // it is wrapped and rethrown as a CreateException.
    try
    {
      // prepare object
      _prepareForModify();
    }
    catch( Exception ex )
    {
      // prepare failed
      throw new CreateException( ex );
    }

    ArrayList lResult = new ArrayList();
    
    // A null aggregation, or one that belongs to this meta class, is handled below. Any
    // aggregation this class does not declare is passed straight to the super class.
    if ( aggregation != null )
    {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        if ( !lAggregations.contains(aggregation))
            return super._clipboardPaste( aggregation, aNewAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier );
    }

	// When there are no ordered object states, the super class is not called and an empty list is
	// returned.
	if (!aObjectStatesOrdered.isEmpty())
	{
		lResult.addAll( super._clipboardPaste( aggregation, aNewAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier ) );
	}
    return lResult;
    }
    
    
    /**
    * Informs this object, that the referenced child has been refactored by another metamodel object.
    * @param oldAggregationKey the key of the refactored object as it was used within the aggregation implementation.
    * @param aChild the child object that has been refactored by another metamodel object.
    */
    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy aChild )
    {
        super._childObjectRefactored( oldAggregationKey, aChild );
    }
    
    
    /**
    * Removes a child object from the given aggregation and marks this object as modified.
    * @param object the child object to be removed.
    * @param role the name of the aggregation role.
    */
    public void _removeChildObject( DevelopmentObjectProxy object, String role )
    {
        // Both adding and removing a child follow the same order: prepare the object, change the
        // aggregation, then mark the object MODIFIED. Skipping the prepare step would change an
        // object that has not been loaded.
        _prepareForModify();
        super._removeChildObject( object, role );
        _setDataState( DataState.MODIFIED );
    }
    
    /**
    * Adds a child object to the given aggregation and marks this object as modified.
    * @param object the child object to be added.
    * @param role the name of the aggregation role.
    */
    public void _addChildObject( DevelopmentObjectProxy object, String role )
    {
        _prepareForModify();
        super._addChildObject( object, role );
        _setDataState( DataState.MODIFIED );
    }

    public String getLabelText()
    { 
      // Every labelText accessor locks on _mMetamodel so that text pool reads and writes do not
      // interleave with other metamodel changes.
      synchronized( _mMetamodel )
      {
        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
        // Texts are stored in the text pool under the object's path plus "@labelText". If the
        // object's path changes, the key changes with it. An unknown key gives an empty string,
        // never null.
        String lKey = sObjectPathResolver.getPathFromObject( this ) + "@" + "labelText";
        TextData lTextData = lTextPool.getTextData( lKey );
        if ( lTextData != null )
            return lTextData.getText();
        return "";
      }
    }

    public String getLabelText( String aLanguageCode )
    { 
      synchronized( _mMetamodel )
      {
        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
        String lKey = sObjectPathResolver.getPathFromObject( this ) + "@" + "labelText";
        // This variant reads the text for the given language code. A missing translation also
        // gives an empty string.
        TextData lTextData = lTextPool.getTextData( lKey, aLanguageCode );
        if ( lTextData != null )
            return lTextData.getText();
        return "";
      }
    }

    public void setLabelText( String text )
    {
      synchronized( _mMetamodel )
      {
            // These defaults only apply when no text exists yet. An existing entry keeps its own
            // maximum length and text type, and only the text itself is replaced.
            String lMaxLength = "255";
            String lTextType = "label";
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject( this ) + "@" + "labelText";  
            TextData lOldData = lTextPool.getTextData( lKey );
            if ( lOldData != null )
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            lTextPool.setTextData( lKey, text, lTextType, lMaxLength );    
        
        // Change listeners are notified only while eventing is on. The old value is null when no
        // text existed before.
        if ( _mRoot.isEventingEnabled() )
            _notifyPropertyChanged( "labelText", lOldData!=null?lOldData.getText():null, text );
        
      }
    }

    public TranslatableText getLabelTextAsTranslatableText()
    { 
      synchronized( _mMetamodel )
      {
        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
        // Unlike getLabelText, this may return null when the text pool has no entry for the key.
        return lTextPool.getText( sObjectPathResolver.getPathFromObject( this ) + "@" + "labelText" );
      }
    }     
    
    public void _delete( boolean aUnsetAssociations ) throws DeleteException
    {
        // The translatable text is deleted before super._delete runs, while the object's path
        // still resolves to the same text pool key. Deleting it afterwards could leave the text
        // orphaned in the pool.
        TranslatableText lText = null;
        lText = getLabelTextAsTranslatableText();
        if ( lText != null )
        {
            lText.delete();
        }

        super._delete( aUnsetAssociations );
    }     


    
    /**
    * Invoked by <code>DevelopmentObject.isEqualTo()</code> on the destination object of the comparison.
    * state variables must be compared explicitly.
    * @param developmentObject the object on which the comparison has been started.
    * @param compareService an object implementing <code>CompareService</code> for retrieving the 
    * objects which are equal to each other.
    * @param aWithChildren whether this object is the root object of the comparison.
    * @return true if the objects are equal.
    */
    public boolean _isEqualTo( DevelopmentObject developmentObject, CompareService compareService, boolean aWithChildren )
    {
      if ( ! super._isEqualTo( developmentObject, compareService, aWithChildren ) )
        return false;

      // The cast assumes the super comparison has already returned false for any object that is
      // not a ToolBarDropDownByKeyProxy.
      ToolBarDropDownByKeyProxy lProxy = ( ToolBarDropDownByKeyProxy ) developmentObject;
      
      if ( !_mState.isEqualTo( lProxy._mState, aWithChildren ) )
        return false;

      // labelText is held in the text pool rather than in the state, so it has to be compared on
      // its own. Only the text returned by getLabelText() is compared, not other translations.
      if ( !getLabelText().equals( lProxy.getLabelText() ) )
        return false;
    
      return true;
    }
    
    /**
    * Compares all details not contained in the development objects state.
    * @param toCompare the other proxy to be compared with this.
    * @param aCompareService the compare service.
    * @param aWithChildren whether this object is the root object of the comparison.
    */
    public void _compareTo( DevelopmentObjectProxy toCompare, CompareService aCompareService, boolean aWithChildren )
    {
        ToolBarDropDownByKeyProxy lProxy = (ToolBarDropDownByKeyProxy) toCompare;
        
        super._compareTo( toCompare, aCompareService, aWithChildren );
    
        // labelText is not part of the state, so its delta is computed separately as a
        // translatable property.
        aCompareService.computeDeltaForTranslatableProperty( this, lProxy, "labelText" );
    
    }
    
    /**
    * Gets the toolBarDropDownByKey state.
    * @return the toolBarDropDownByKey state.
    */
    private ToolBarDropDownByKeyState getToolBarDropDownByKeyState()
    {
        return ( ToolBarDropDownByKeyState ) _mState;
    }
    
    
    /**
    * Gets the meta class for object initialization and introspection.
    * @return the meta class for runtime type information.
    */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    
     /**
     * Retrieves the meta class for this proxy.
     */
     public static MetaClassImpl _getMetaClass()
     {
          return MetaClassHolder.metaClass;
    }
    
    /** returns the name of this class */
    public String _getClassName()
    {
        return "ToolBarDropDownByKey";
    }
    
    
    /**
     * Validation runs under the metamodel lock. This class adds no checks beyond those of the
     * super class.
     */
    public Vector _validate() 
    {
         Vector lResult = new Vector();
         synchronized( _mMetamodel )
         {
             // super class validation
             lResult.addAll( super._validate() );
         }
         return lResult;
    }
    
    
    /**
    * Returns a String representation of this object.
    * @return a String representation of this object.
    */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Each property goes on its own line using the platform line separator. labelText shows
        // the text returned by getLabelText().
        lText.append( "ToolBarDropDownByKey[" + _getDataState() + "]:" 
                        + " Key=" + _getKey() + System.getProperty( "line.separator" ) );
                
        lText.append( " ->enabled: " + getEnabled() + System.getProperty( "line.separator" ) );
        lText.append( " ->labelText: " + getLabelText() + System.getProperty( "line.separator" ) );
        lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
        lText.append( " ->state: " + getState() + System.getProperty( "line.separator" ) );
        lText.append( " ->tooltip: " + getTooltip() + System.getProperty( "line.separator" ) );
        lText.append( " ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty( "line.separator" ) );
        lText.append( " ->visible: " + getVisible() + System.getProperty( "line.separator" ) );
        lText.append( " ->width: " + getWidth() + System.getProperty( "line.separator" ) );
        
        return lText.toString();
    }
 }
