/*
 * Represents one parameter as a proxy over a separate state object (ParameterState) that holds the
 * deprecatedSince number, an optional single native-type child and a reference to an associated
 * type. The translatable texts (deprecated description, documentation) are not in that state: they
 * live in the owning object's text pool, keyed by this object's path plus "@" and the property
 * name. State arrives through _injectState (ends SYNCED), through _injectStateFromClipboard or
 * _clipboardPaste during a paste (ends NEW or MODIFIED), or through _createState for a brand-new
 * object. Public accessors lock the shared _mMetamodel, and state-backed ones call _prepareForRead
 * or _prepareForModify first. Each method shown that sets or clears the native type updates both
 * the mNativeType field and the state's entry.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * proxy class for MetaObject Parameter.
 */
class ParameterProxy extends CommonDevelopmentObjectProxy implements Parameter{
  /**
   * Logging location for the error messages written by _clipboardPaste and
   * createNativeTypeAsJavaNativeType before they throw CreateException.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ParameterProxy");
  /**
   * Nested holder class: by Java class-initialization rules, the static block below runs only when
   * _getMetaClass first reads metaClass, so the meta class is built lazily and once.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
    // One row per property. The two translatable rows carry the same 16384 that
    // setDeprecatedDescription and setDocumentation use as their default maximum length.
    String [][] lProperties               = { {"deprecatedDescription",  "TranslatableText",  "String",  "",  "16384",  "false"},{"deprecatedSince",  "Integer",  "int",  "",  "255",  "false"},{"documentation",  "TranslatableText",  "String",  "",  "16384",  "false"} };
    String [][] lOverriddenDefaultValues  = {  };
    // The single "NativeType" aggregation is the one held in mNativeType and reported under the
    // role "NativeType{1}".
    String [][] lOutgoingAggregations     = { {"NativeType",  "NativeType",  "single",  "NativeType",  "false",  "",  "normal",  ""} };
    String [][] lIncomingAggregations     = { {"ParameterizedFeature",  "Parameters"} };
    // The single "Type" association, stored in the state as a ReferenceManager.Reference rather
    // than as a proxy.
    String [][] lAssociations             = { {"Type",  "Type",  "single",  "Type",  "false",  "normal",  "",  "true"} };
    String [][] lIncomingAssociations     = { {"ParameterMapping",  "From"},{"ParameterMapping",  "To"} };
    String []   lSubClasses               = {  };
      // Registered with no subclasses and with "CommonDevelopmentObject" as its base, matching the
      // superclass of this proxy.
      metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.base.Parameter", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "" );
    }
  }
  /**
   * The native-type child, or null when there is none; it mirrors
   * getParameterState().getNativeType().
   */
  private NativeTypeProxy mNativeType  = null;

  /**
   * returns the object held by the given relation; an unresolvable type reference yields a placeholder proxy.
   */
  public DevelopmentObjectProxy getRelationVariable( Relation relation ){

    // Relations known to the superclass are answered first; this class's two relations are checked
    // only when the superclass returns null.
    DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
    if( lProxy != null ) return lProxy;
    if( relation.getName().equals( "NativeType" ) ) return mNativeType;
    if( relation.getName().equals( "Type" ) )
    {
      // getType is called before the reference is read because getType may swap the stored
      // reference between resolved and unresolvable. For example, if the target cannot be found,
      // getType stores an UnresolvableReference and returns null, so this method returns an
      // UnresolvableObjectProxy instead of null.
      final DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getType();
      final ReferenceManager.Reference lReference = getParameterState().getType();
      if( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
        return new UnresolvableObjectProxy( lReference );
      return lAssociatedObject;
    }
    // Any other relation name yields null.
    return null;
  }

  /**
   * protected constructor for meta object creation only.
   */
  protected ParameterProxy(){}

  /**
   * public constructor for single object creation only.
   */
  public ParameterProxy( RootImpl root, String parameterName, DevelopmentObjectProxy parent ){

    // The root is set up before the name and parent are assigned.
    _initialize( root );
    _mName = parameterName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    // Starts HOLLOW with no state attached; state is supplied later by _injectState or
    // _createState.
    _setDataState( DataState.HOLLOW );
  }

  /**
   * return the ObjectEnum for this object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum(){

    return WebDynproDevelopmentObjectEnum.PARAMETER;
  }

  /**
   * accept a visitor (per definition only a WebDynproVisitor is allowed).
   */
  public void accept( MetamodelVisitor visitor ){

    // Visitors of any other kind are ignored without error.
    if( visitor instanceof WebDynproVisitor )
      ((WebDynproVisitor)visitor).visitParameter( this );
  }

  /**
   * Builds an empty state, marks this object NEW and copies in the name given to the constructor,
   * so a fresh parameter is named before any other property is set.
   */
  protected DevelopmentObjectState _createState(){
    _mState = new ParameterState();
    _setDataState( DataState.NEW );
    _mState.setName( _mName );
    return _mState;
  }

  /**
   * The result is the superclass children plus the native type when present; includeMDOs is only
   * passed up.
   */
  public Vector _getAllChildren( boolean includeMDOs ){

    Vector lResult = new Vector();
    lResult.addAll( super._getAllChildren( includeMDOs ) );
    if( mNativeType   != null ) lResult.add( mNativeType );
    return lResult;
  }

  public ParameterizedFeature getOwner(){

    synchronized( _mMetamodel ){

      _prepareForRead();
      // Returns the parent only when the parent reports that it aggregates this object under the
      // role "Parameter"; otherwise the result is null even when a parent exists.
      if( _mParent!= null && _mParent._getAggregatedViaRole( this ).equals("Parameter") )
        return (ParameterizedFeature) _mParent;
      return null;
    }
  }

  /**
   * Returns the role name under which the child is held, or "" when it is not held here;
   * "NativeType{1}" is the string that _addChildObject and _removeChildObject compare against.
   */
  public String _getAggregatedViaRole( DevelopmentObjectProxy child ){

    _prepareForRead();
    String lRole = super._getAggregatedViaRole( child );
    if( !lRole.equals("") ) return lRole;
    if( mNativeType   == child ) return "NativeType{1}";
    return "";
  }

  protected void _injectState( String parentPath, DevelopmentObjectState state ){

    // The state is assigned before the superclass call so that getParameterState works here and
    // during that call.
    _mState = state;
    super._injectState( parentPath, state );
    if( mNativeType != null )
    {
      Object lObject = getParameterState().getNativeType();
      // The existing proxy is kept only when the state still has a native type whose name matches
      // ignoring case; for example, a proxy named "NativeType" against a state named "nativetype"
      // counts as a match and is reused.
      if( lObject==null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase( mNativeType.getName() )  )
      {
        // A proxy that is still HOLLOW is dropped without _deleteInternal; any other proxy is
        // deleted before it is replaced.
        if( mNativeType._getDataState() != DataState.HOLLOW )
          mNativeType._deleteInternal();
        if( lObject != null )
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mNativeType = new JavaNativeTypeProxy( _mRoot, lState.getName(), this );
          // Child path example: a parentPath of "A/B" gives "A/B/NativeType", and a null
          // parentPath gives "NativeType". The proxy is put in the cache under this path before
          // its own state is injected.
          final String childPath = parentPath != null ? parentPath+"/NativeType" : "NativeType";
          _getMDO().cachePut( childPath, mNativeType );
          mNativeType._injectState( childPath, lState );
        }
        else
          mNativeType = null;
      }
      else if( lObject instanceof DevelopmentObjectState )
      {
        // Same name: the existing proxy is kept, re-cached and given the new state.
        final String childPath = parentPath != null ? parentPath+"/NativeType" : "NativeType";
        _getMDO().cachePut( childPath, mNativeType );
        mNativeType._injectState( childPath,(DevelopmentObjectState)lObject );
      }
    }
    else if ( getParameterState().getNativeType()   != null  )
    {
      // No proxy yet, but the state has a native type, so a proxy is created for it.
      Object lObject = getParameterState().getNativeType();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mNativeType = new JavaNativeTypeProxy( _mRoot, lState.getName(), this );
      final String childPath = parentPath != null ? parentPath+"/NativeType" : "NativeType";
      _getMDO().cachePut( childPath, mNativeType );
      mNativeType._injectState( childPath, lState );
    }
    // SYNCED is set whichever branch ran, including when the native type was removed.
    _setDataState( DataState.SYNCED );
  }

  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {

    _mState = state;
    // The language states are keyed by the state object; a missing entry gives null and no texts
    // are added.
    LanguageState lLanguageState = (LanguageState)languageStates.get( state );
    if( lLanguageState != null ){
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
      // The entry is removed once its texts are added, so the superclass call and later pastes no
      // longer see it.
      languageStates.remove( state );
    }
    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
    if( getParameterState().getNativeType()   != null )
    {
      Object lObject = getParameterState().getNativeType();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mNativeType = new JavaNativeTypeProxy( _mRoot, lState.getName(), this );
      mNativeType._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
    }
    // A pasted object ends NEW, unlike _injectState, which ends SYNCED.
    _setDataState( DataState.NEW );
  }

  /**
   * Takes JavaNativeTypeState entries out of objectStatesOrdered and attaches each as the native
   * type; whatever remains goes to the superclass. When an aggregation is given that this meta
   * class does not own, the whole call is handed to the superclass unchanged.
   */
  public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {

    // Any failure to prepare for modification is wrapped as a CreateException.
    try { _prepareForModify(); } catch( Exception ex ){ throw new CreateException( ex ); }
    ArrayList lResult = new ArrayList();
    if( aggregation != null )
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if( !lAggregations.contains( aggregation ) )
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
    }
    boolean lModified = false;
    Iterator it       = objectStatesOrdered.iterator();
    while( it.hasNext() )
    {
      final DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // Matches the exact class, so subclasses of JavaNativeTypeState are left for the superclass.
      if( lState.getClass() == JavaNativeTypeState.class )
      {
        // Only one native type is allowed. With two native-type states in the list, the first is
        // attached and the second then throws, because hasNativeType is true by then.
        if( hasNativeType() ) {
          final String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
          if( sLocation.beError() )
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          throw new CreateException( exceptionMessage( lMessage ) );
        }
        final JavaNativeTypeProxy lProxy = new JavaNativeTypeProxy( _mRoot, lState.getName(), this );
        mNativeType = lProxy;
        // The state is linked before injection. If injection fails, the new proxy is deleted
        // internally and the same exception is rethrown.
        getParameterState().setNativeType( (JavaNativeTypeState)lState );
        try{ lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier ); }
        catch( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the consumed entry means the superclass call below sees only the states not
        // handled here.
        it.remove();
        if( _mRoot.isEventingEnabled() ){
          _notifySubObjectCreated( "NativeType", lProxy );
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add( lProxy );
      }
    }

    // MODIFIED is set only when at least one native type was attached.
    if( lModified ) _setDataState( DataState.MODIFIED );

    // The superclass is called only for leftover states; an emptied list skips it.
    if( !objectStatesOrdered.isEmpty() )
    {
      lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
    }
    return lResult;
  }

  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ){

    // Adds nothing to the superclass behaviour.
    super._childObjectRefactored( oldAggregationKey, childObject );
  }

  public void _removeChildObject( DevelopmentObjectProxy object, String roleName ){

    _prepareForModify();
    super._removeChildObject( object, roleName );
    // Only the native-type role clears the field and state here; MODIFIED is set for every role.
    if( roleName.equals( "NativeType{1}" ) )
    {
      mNativeType = null;
      getParameterState().setNativeType( null );
    }
    _setDataState( DataState.MODIFIED );
  }

  public void _addChildObject( DevelopmentObjectProxy object, String roleName ){

    _prepareForModify();
    super._addChildObject( object, roleName );
    if( roleName.equals( "NativeType{1}" ) )
    {
      // For this role the object must be a NativeTypeProxy, otherwise the cast throws
      // ClassCastException; its current state is linked into this parameter's state.
      mNativeType = (NativeTypeProxy)object;
      getParameterState().setNativeType((NativeTypeState)mNativeType._getState());
    }
    _setDataState( DataState.MODIFIED );
  }

  // property DeprecatedDescription
  public String getDeprecatedDescription(){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      // Key example: an object path "X/P" gives the key "X/P@deprecatedDescription". A missing
      // text yields "" rather than null. The state is not consulted, so there is no
      // _prepareForRead.
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@deprecatedDescription";
      final TextData lTextData = lTextPool.getTextData( lKey );
      if( lTextData != null )
        return lTextData.getText();
      else
        return "";
    }
  }

  // property DeprecatedDescription
  public String getDeprecatedDescription( String language ){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@deprecatedDescription";
      // Same lookup, but for the given language.
      final TextData lTextData = lTextPool.getTextData( lKey, language );
      if( lTextData != null )
        return lTextData.getText();
      else
        return "";
    }
  }

  public void setDeprecatedDescription( String text ){

    synchronized( _mMetamodel ){

      // The defaults "technicaltextlong" and 16384 apply only when no text exists yet; an existing
      // text keeps its own type and maximum length.
      String lMaxLength = "16384";
      String lTextType  = "technicaltextlong";
      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@deprecatedDescription";
      final TextData lOldData = lTextPool.getTextData( lKey );
      if( lOldData != null )
      {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData( lKey, text, lTextType, lMaxLength );
      // The event's old value is null when there was no earlier text. The data state is not
      // changed here, because the text is stored in the text pool.
      if( _mRoot.isEventingEnabled() )
        _notifyPropertyChanged( "deprecatedDescription", lOldData != null ? lOldData.getText() : null, text );
    }
  }

  public TranslatableText getDeprecatedDescriptionAsTranslatableText(){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      // Can return null, which _delete checks for.
      return lTextPool.getText( sObjectPathResolver.getPathFromObject( this )
                                       + "@deprecatedDescription" );
    }
  }

  // property DeprecatedSince
  public void setDeprecatedSince( int value ){

    synchronized( _mMetamodel ){

      _prepareForModify();
      // Old and new values are compared as strings. Setting the stored value again (for example 3
      // when 3 is stored) returns early, with no state change and no event.
      final String lOldValue = String.valueOf( getParameterState().getDeprecatedSince() );
      if( lOldValue.equals( String.valueOf( value ) ) )
        return;
      getParameterState().setDeprecatedSince( value );
      _setDataState( DataState.MODIFIED );
      if( _mRoot.isEventingEnabled() )
        _notifyPropertyChanged( "deprecatedSince", lOldValue, String.valueOf( value ) );
    }
  }

  // property DeprecatedSince
  public int getDeprecatedSince(){

    synchronized( _mMetamodel ){

      _prepareForRead();
      // Reads from the state, so _prepareForRead runs first.
      return getParameterState().getDeprecatedSince();
    }
  }

  // property Documentation
  public String getDocumentation(){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      // Same scheme as the deprecated description, with the suffix "@documentation"; a missing
      // text gives "".
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@documentation";
      final TextData lTextData = lTextPool.getTextData( lKey );
      if( lTextData != null )
        return lTextData.getText();
      else
        return "";
    }
  }

  // property Documentation
  public String getDocumentation( String language ){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@documentation";
      final TextData lTextData = lTextPool.getTextData( lKey, language );
      if( lTextData != null )
        return lTextData.getText();
      else
        return "";
    }
  }

  public void setDocumentation( String text ){

    synchronized( _mMetamodel ){

      // New texts default to "technicaltextlong" and 16384; existing texts keep their own type and
      // length.
      String lMaxLength = "16384";
      String lTextType  = "technicaltextlong";
      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      final String lKey = sObjectPathResolver.getPathFromObject( this ) + "@documentation";
      final TextData lOldData = lTextPool.getTextData( lKey );
      if( lOldData != null )
      {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData( lKey, text, lTextType, lMaxLength );
      if( _mRoot.isEventingEnabled() )
        _notifyPropertyChanged( "documentation", lOldData != null ? lOldData.getText() : null, text );
    }
  }

  public TranslatableText getDocumentationAsTranslatableText(){

    synchronized( _mMetamodel ){

      final TextPoolProxy lTextPool =(TextPoolProxy)_getMDO().getTextPool();
      // May be null when no documentation text exists; _delete relies on that check.
      return lTextPool.getText( sObjectPathResolver.getPathFromObject( this )
                                       + "@documentation" );
    }
  }

  public JavaNativeType createNativeTypeAsJavaNativeType() throws CreateException{

    // Uses "NativeType" as the child's name.
    return createNativeTypeAsJavaNativeType( "NativeType" );
  }

  public JavaNativeType createNativeTypeAsJavaNativeType( String javaNativeTypeName ) throws CreateException{

    final String method = "createNativeTypeAsJavaNativeType()";
    synchronized( _mMetamodel ){

      try{
        _prepareForModify();
        // The name is checked before the single-child check, so an illegal name fails first even
        // when a native type already exists.
        try{ sNamingService.checkDevelopmentObjectName( javaNativeTypeName ); }
        catch( IllegalNamingException ex )
        {
          final String lMessage = "JavaNativeType name \"" + javaNativeTypeName + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
            sCategoryMisc.errorT( sLocation, method, lMessage );
          throw new CreateException( lMessage, ex );
        }
        if( hasNativeType() )
        {
          final String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
          if( sLocation.beError() )
            sCategoryMisc.errorT( sLocation, method, lMessage );
          throw new CreateException( lMessage );
        }
        mNativeType = new JavaNativeTypeProxy( _mRoot, javaNativeTypeName, this );
        // The child's _createState marks the child NEW and gives it its name, and that state is
        // linked into this parameter's state. The parameter's own data state is not changed here.
        getParameterState().setNativeType( (JavaNativeTypeState)((JavaNativeTypeProxy)mNativeType)._createState() );
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "NativeType", mNativeType );
          mNativeType._notifyObjectCreated();
        }
        // DataStateException from any step inside the block is rethrown as CreateException.
        return (JavaNativeType)mNativeType;
      } catch( DataStateException ex ){ throw new CreateException( ex ); }
    }
  }

  public NativeType getNativeType(){

    synchronized( _mMetamodel ){

      _prepareForRead();
      return mNativeType;
    }
  }

  public boolean hasNativeType(){

    synchronized( _mMetamodel ){

      _prepareForRead();
      // Calls getNativeType while holding the same lock; Java monitors are reentrant, so this does
      // not deadlock.
      return getNativeType() != null;
    }
  }

  public boolean hasType(){

    synchronized( _mMetamodel ){

      // Goes through getType, so checking for a type can also rewrite the stored reference.
      return getType() != null;
    }
  }

  public void setType( DevelopmentObject object ){

    synchronized( _mMetamodel ){

      _prepareForModify();
      final DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy)getType();
      // No-op cases: both the new value and the stored reference are null, or the same proxy is
      // set again. If a stored reference is unresolvable, getType returns null, but setting null
      // still goes ahead and clears it.
      if( ( object == null && getParameterState().getType() == null )
       || ( object != null && object == lOldProxy  ) )
        return;
      final DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy)object;
      if( lNewProxy == null )
        getParameterState().setType( null );
      else if( lNewProxy instanceof TypeProxy ){
        // Type proxies must come from the same metamodel. Other objects are checked by
        // _checkForeignObject against the allowed pair given there.
        if(lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");
        getParameterState().setType( lNewProxy._getReference() );
      }else{
        _checkForeignObject( lNewProxy, new String[][] {{"DtDictionary","DtScalarType"}} );
        getParameterState().setType( lNewProxy._getReference() );
      }
      _setDataState( DataState.MODIFIED );
      if( _mRoot.isEventingEnabled() ){
        DevelopmentObjectKey lKey=null;
        // The old key is null when no type was set before.
        if(lOldProxy != null) lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged( "Type"
                                      , lKey
                                      , lNewProxy
                                      );
      }
    }
  }

  public DevelopmentObject getType(){

    final String method = "getType()";
    synchronized( _mMetamodel ){

      _prepareForRead();
      DevelopmentObjectProxy lResult  = null;
      final ReferenceManager.Reference lReference = getParameterState().getType();
      if( lReference  != null ){
        // A reference naming another model is resolved through _retrieveForeignObject. A local
        // reference is resolved only if the object exists; otherwise the result stays null.
        if( !lReference.getModelName().equals( "WebDynpro" ) )
          lResult = _retrieveForeignObject( lReference );
        else if( _mMetamodel.objectExists( lReference ) )
          lResult = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey( lReference );
        // The stored reference is then normalized. An unresolved, ordinary reference is replaced
        // by an unresolvable one built from the same package, name, type and path. An unresolvable
        // reference whose target now resolves is replaced by that object's own reference.
        if( lResult == null && !( lReference instanceof ReferenceManager.UnresolvableReference ) ){
          getParameterState().setType( _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() ) );
        }else if( lResult != null && lReference instanceof ReferenceManager.UnresolvableReference ){
          getParameterState().setType( lResult._getReference() );
        }
      }
      return lResult;
    }
  }

  public void _delete( boolean unsetAssociations )
                     throws DeleteException
  {

    // Both translatable texts are deleted from the text pool before the superclass deletion, while
    // this object's path is still used to build their keys.
    TranslatableText lText = null;
    lText = getDeprecatedDescriptionAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }
    lText = getDocumentationAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }
    super._delete( unsetAssociations );
    // Afterwards the parameter is detached from a ParameterizedFeatureProxy parent.
    if( _mParent != null && _mParent instanceof ParameterizedFeatureProxy )
      ((ParameterizedFeatureProxy)_mParent)._removeParameter( this );
  }

  void _removeNativeType( NativeTypeProxy child ){

    // A proxy other than the current child is ignored: no state change and no event.
    _prepareForModify();
    if( mNativeType == child )
    {
      getParameterState().setNativeType( null );
      mNativeType = null;
      _setDataState( DataState.MODIFIED );
      if( _mRoot.isEventingEnabled() )
        _notifySubObjectDeleted( "NativeType", child );
    }
  }

  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ){

    // The superclass check runs first, and the cast below follows it.
    if( !super._isEqualTo( object, compareService, isRootObject ) )
    {
      return false;
    }
    final ParameterProxy lProxy = (ParameterProxy)object;
    // Compares the states, then the texts in the default language via the plain getters.
    if( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
    {
      return false;
    }
    if( !getDeprecatedDescription().equals( lProxy.getDeprecatedDescription() ) )
    {
      return false;
    }
    if( !getDocumentation().equals( lProxy.getDocumentation() ) )
    {
      return false;
    }
    if( compareService.getIncludeChildren() )
    {
      // Two absent native types are equal. When only this side is absent, the objects are unequal;
      // a present child is compared with _isEqualTo as a non-root object.
      if( !(mNativeType == null && lProxy.mNativeType == null) )
      {
        if( mNativeType == null || !mNativeType._isEqualTo( lProxy.mNativeType, compareService, false ) )
        {
          return false;
        }
      }
    }
    if( compareService.getIncludeAssociations() )
    {
      if( getMetamodel() == lProxy.getMetamodel() )
      {
        final DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
        final DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
        // When both types lie inside the compared scope, compareService decides whether they
        // correspond. Otherwise, within one metamodel, the proxies must be the same instance.
        if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
        {
          if( !compareService.associateSameInnerObject( object1, object2 ) )
        {
          return false;
        }
        }
        else if( object1 != object2 )
        {
          return false;
        }
      }
      else
      {
        final DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
        final DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
        if( (object1 != null || object2 != null) )
        {
          // Across metamodels, exactly one missing type means unequal, and resolved types outside
          // the scope are compared by key.
          if( object1 == null ^ object2 == null )
          {
            return false;
          }
          if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
          {
            if( !compareService.associateSameInnerObject( object1, object2 ) )
            {
              return false;
            }
          }
          else if( !object1._getKey().equals( object2._getKey() ) )
          {
            return false;
          }
        }
      }
    }
    return true;
  }

  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ){

    // Unlike _isEqualTo, this method returns nothing; it records each difference in
    // compareService.
    final ParameterProxy lProxy = (ParameterProxy)object;
    super._compareTo( object, compareService, isRootObject );
    _mState.compareTo( this, lProxy._mState, compareService, isRootObject );
    compareService.computeDeltaForTranslatableProperty( this, lProxy, "deprecatedDescription" );
    compareService.computeDeltaForTranslatableProperty( this, lProxy, "documentation" );
    if( compareService.getIncludeChildren() )
    {
      // The native type is compared only when children are included, and the type only when
      // associations are included.
      compareService.computeDeltaForSingleNonMDOAggregation( this, "NativeType", mNativeType, lProxy.mNativeType );
    }
    if( compareService.getIncludeAssociations() )
    {
      compareService.computeDeltaForSingleAssociation( this, "Type", (DevelopmentObjectProxy)getType(), (DevelopmentObjectProxy)lProxy.getType(), getParameterState().getType(), lProxy.getParameterState().getType() );
    }
  }

  private ParameterState getParameterState(){
    // Throws ClassCastException if the attached state is not a ParameterState.
    return (ParameterState)_mState;
  }

  /**
   * returns the MetaClass.
   */
  public MetaClass getMetaClass(){

    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass(){

    // The first call triggers MetaClassHolder's initialization.
    return MetaClassHolder.metaClass;
  }

  /**
   * returns the class name.
   */
  public String _getClassName(){

    return "Parameter";
  }

  public Vector _validate(){

    final Vector lResult = new Vector();
    synchronized( _mMetamodel ){
      // Only the superclass checks run, under the metamodel lock; no parameter-specific problems
      // are added.
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  public String _toString(){

    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform line separator. The texts come from the text pool, and
    // deprecatedSince is read from the state.
    lText.append( "Parameter[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator") );
    lText.append( " ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator") );
    lText.append( " ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator") );
    lText.append( " ->documentation: " + getDocumentation() + System.getProperty("line.separator") );
    lText.append( " ->name: " + getName() + System.getProperty("line.separator") );
    return lText.toString();
  }
}
