/*
 * Represents a translatable property of a view element as a proxy. Its maxLength and its reference
 * to a definition are kept in a TranslatableViewElementPropertyState, and its text is kept in the
 * text pool of the owning main object under the key "<object path>@value". Most accessors lock the
 * metamodel and call _prepareForRead or _prepareForModify first. Setters then mark the data state
 * MODIFIED and send a change event when eventing is enabled. The Definition association is stored
 * only as a reference and is resolved lazily in getDefinition. Comparison, validation, clipboard
 * paste and delete extend the base class with the text and the definition.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TranslatableViewElementPropertyProxy
	extends AbstractViewElementPropertyProxy
	implements TranslatableViewElementProperty {

	/**
	 * Logging location used by getDefinition when the custom resolver throws, and by _validate for
	 * its info trace.
	 */
	private static final Location sLocation =  Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TranslatableViewElementPropertyProxy");
  /**
   * The base class is asked first, and only a null answer falls through to the "Definition"
   * handling here.
   */
  public DevelopmentObjectProxy getRelationVariable( Relation relation ){
  	DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
  	if(lProxy != null){
  		return lProxy;
  	}

	if ( relation.getName().equals("Definition") ) {
		// getDefinition runs before the stored reference is read because a failed resolution there
		// replaces the reference with an UnresolvableReference. The check below then sees that
		// replacement and returns an UnresolvableObjectProxy instead of null.
		DevelopmentObjectProxy lAssociatedObject  = (DevelopmentObjectProxy) getDefinition();
		ReferenceManager.Reference lReference = getTranslatableViewElementPropertyState().getDefinition();
		if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference){
			return new UnresolvableObjectProxy(lReference);
		}
		return lAssociatedObject;
	}
	return null;

  }

  protected TranslatableViewElementPropertyProxy () {}

  /**
   * The new proxy starts HOLLOW with no state object; a state appears later through _createState
   * or one of the _injectState methods. The aggregation key is computed from this object only
   * after the name and parent are assigned.
   */
  public TranslatableViewElementPropertyProxy( RootImpl root, String translatableViewElementPropertyName, DevelopmentObjectProxy parent ) {

    _initialize( root );
    _mName = translatableViewElementPropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey ( this );
    _setDataState( DataState.HOLLOW );
  }
  //---------------------------------------------------------------------------------------------
    public DevelopmentObjectEnum getDevelopmentObjectEnum(){ return WebDynproDevelopmentObjectEnum.TRANSLATABLEVIEWELEMENTPROPERTY; }

  //---------------------------------------------------------------------------------------------
  //-- Visitor
  //---------------------------------------------------------------------------------------------

  public void accept(MetamodelVisitor visitor )
  {
    // Visitors that are not WebDynproVisitor instances are ignored without any call.
    if((Object)visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor)(Object)visitor).visitTranslatableViewElementProperty( this );      }
  }

  //---------------------------------------------------------------------------------------------
  //-- Methods for handling States
  //---------------------------------------------------------------------------------------------
  protected DevelopmentObjectState _createState(){
    // A fresh state is marked NEW, and the name given to the constructor is copied into it.
    _mState = new TranslatableViewElementPropertyState();
    _setDataState( DataState.NEW );
	_mState.setName(_mName);

    return _mState;

  }

  /**
   * The meta class declares no outgoing aggregations, so the result is a new Vector holding only
   * the base class children.
   */
  public Vector _getAllChildren( boolean includeMDOs ){
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
	// Loads the state before the base lookup; a non-empty role from the base class is returned,
	// otherwise the empty string.
	_prepareForRead();
	String lRole = super._getAggregatedViaRole( child );
	if ( ! lRole.equals("") ) {
	  return lRole;
	}
	return "";
  }
  protected void _injectState( String parentPath, DevelopmentObjectState state ){
    // The state is set before calling super so that the base class works on the same object; an
    // injected state ends as SYNCED.
    _mState = state;
    super._injectState(parentPath, state);

    _setDataState( DataState.SYNCED );
  }

  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
    _mState = state;

	  // Add the cloned translations
	LanguageState lLanguageState = (LanguageState) languageStates.get(state);
	if( lLanguageState != null) {
		  ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
		  languageStates.remove(state);
	 }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object ends as NEW, unlike an injected one, which ends as SYNCED.
    _setDataState( DataState.NEW );}

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
  	try
    {
    	// Any failure to prepare for modification is wrapped in a CreateException.
    	_prepareForModify();
    }
    catch( Exception ex )
    {
    	throw new CreateException(ex);
    }

  	ArrayList lResult = new ArrayList();

  	if(aggregation != null){ //check if aggregation is null
  		ArrayList lAggregations = _getMetaClass()._getAggregations();
  		// An aggregation that this meta class does not list is handed straight to the base class,
  		// and its result is returned unchanged.
  		if(!lAggregations.contains(aggregation)){

  			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
  		}
  	}
  	// With an empty objectStatesOrdered list the base class is not called and an empty list is
  	// returned.
  	if ( ! objectStatesOrdered.isEmpty() ) {
  		lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
  	}

  	return lResult;
  }
  //-------------------------------------------------------
  //-- Overrides of DevelopmentObject methods
  //-------------------------------------------------------

  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
  	super._childObjectRefactored(oldAggregationKey, childObject);

	}
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
	  // The state is loaded for modification before the base class changes the children, and the
	  // object is then marked MODIFIED.
	  _prepareForModify();
	  super._removeChildObject(object, roleName);
	  _setDataState( DataState.MODIFIED );
  }
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
	  _prepareForModify();
	  super._addChildObject(object, roleName);
	  _setDataState( DataState.MODIFIED );
  }

  //****************************************
  //Methods for Management of Attribute: "maxLength"
  //****************************************

  public void setMaxLength ( int value ) {
  	synchronized(_mMetamodel){

	String lOldValue ;

    _prepareForModify();
	// Old and new values are compared in their decimal string forms. For example, an old 255 and a
	// new 255 return early with no state change and no event.
	lOldValue = String.valueOf(getTranslatableViewElementPropertyState().getMaxLength());
  	if ( lOldValue.equals(String.valueOf(value)) ){// Check if we have a modification
  		return;
  	}
    getTranslatableViewElementPropertyState().setMaxLength(value);
    _setDataState( DataState.MODIFIED );

	if ( _mRoot.isEventingEnabled() )

		{
			// The old and new values are sent as strings, matching the comparison above.
			_notifyPropertyChanged("maxLength", lOldValue, String.valueOf(value));
		}

  	}
  }
  public int getMaxLength () {
  			synchronized (_mMetamodel){
  			   _prepareForRead();
  				return getTranslatableViewElementPropertyState().getMaxLength();
  			}
  }
  //****************************************
  //Methods for Management of Attribute: "value"
  //****************************************

  public String getValue () {

		TextPoolProxy lTextPool;
		String lKey;
		TextData lTextData;

	   // The text-pool key is this object's path plus "@value", so a path "P" gives "P@value".
	   // When no text data exists, the empty string is returned rather than null.
	   synchronized (_mMetamodel){
		   lTextPool = ((TextPoolProxy) _getMDO().getTextPool());
		   lKey = (sObjectPathResolver.getPathFromObject( this ) + '@' + "value");
		   lTextData =  lTextPool.getTextData(lKey);

		   if (lTextData!=null){

			  return lTextData.getText();
		   }

		   return "";

	   }
  }
  /**
   * Same lookup as getValue(), but for the given language, again returning "" when there is no
   * entry.
   */
  public String getValue ( String language ) {

	TextPoolProxy lTextPool;
	String lKey;
	TextData lTextData;

	 synchronized (_mMetamodel){
		 lTextPool = ((TextPoolProxy) _getMDO().getTextPool());
		 lKey = (sObjectPathResolver.getPathFromObject( this ) + '@' + "value");
		 lTextData =  lTextPool.getTextData(lKey, language);

		 if (lTextData != null) {

			 return lTextData.getText();
		 }

	return "";

	 }
  }
  public void setValue ( String text ) {

	 synchronized (_mMetamodel){

		TextPoolProxy lTextPool;
		String lKey;
		TextData lOldData = null;
		// These defaults apply only to a text that has no entry yet; an existing entry keeps its
		// own type and max length.
		String lMaxLength = "255";
		String lTextType = "label";

		lTextPool = ((TextPoolProxy) _getMDO().getTextPool());
		lKey = (sObjectPathResolver.getPathFromObject( this ) + '@' + "value");
		lOldData = lTextPool.getTextData(lKey);
		if (lOldData != null){
			lMaxLength = lOldData.getMaxLength();
			lTextType = lOldData.getType();
		}
		// The text is written only to the text pool, so this setter neither prepares the state for
		// modification nor changes the data state.
		lTextPool.setTextData( lKey, text, lTextType, lMaxLength);

		if( _mRoot.isEventingEnabled())
		{
			// When there was no previous entry, the event reports null as the old text.
			_notifyPropertyChanged("value", lOldData != null ? lOldData.getText() : null, text);
	    }

	 }
  }
  public TranslatableText getValueAsTranslatableText () {
	  synchronized (_mMetamodel){

		TextPoolProxy lTextPool = ((TextPoolProxy) _getMDO().getTextPool());

		// Uses the same "<path>@value" key as getValue and setValue.
		return lTextPool.getText(sObjectPathResolver.getPathFromObject( this ) + '@' + "value");

	  	}
  }
   public boolean  hasDefinition  () {

   	synchronized( _mMetamodel){
   	 	// getDefinition returns null for an unresolvable reference, so such a reference counts as
   	 	// having no definition.
   	 	return getDefinition()!= null;
   	}
   }
  public void  setDefinition    ( TranslatableViewElementPropertyDef object ) {

  	synchronized(_mMetamodel) {

  		_prepareForModify();

  		// Resolving the old proxy through getDefinition may itself rewrite the stored reference,
  		// which the check below then reads.
  		TranslatableViewElementPropertyDefProxy lOldProxy = (TranslatableViewElementPropertyDefProxy) getDefinition();
   		// Returns early when both the new and the stored value are null, or when the same proxy is
   		// set again. A null object with a stored but unresolvable reference still goes on and
   		// clears it.
   		if((object == null && getTranslatableViewElementPropertyState().getDefinition() == null) || (object != null && object == lOldProxy) ) return;
   		// The argument must be a TranslatableViewElementPropertyDefProxy, otherwise the cast
   		// throws ClassCastException.
   		TranslatableViewElementPropertyDefProxy lNewProxy = (TranslatableViewElementPropertyDefProxy) object;

   		if(lNewProxy != null){
   			if(lNewProxy.getMetamodel() != getMetamodel()){
   				throw new IllegalObjectException("Object belongs to different address space!");
   			}
   			// Only the proxy's reference is stored, not the proxy, so the association survives
   			// reloading of the target.
   			getTranslatableViewElementPropertyState().setDefinition(lNewProxy._getReference());
   		}else{
   			getTranslatableViewElementPropertyState().setDefinition(null);
   		}

 		_setDataState( DataState.MODIFIED );

	// Event notification
	if ( _mRoot.isEventingEnabled() ) {
		DevelopmentObjectKey lKey = null;
		if ( lOldProxy != null ) {
			lKey = lOldProxy._getKey();
		}
	// The event carries the old target's key, or null when there was none, together with the new
	// proxy.
	_notifyReferencedObjectChanged("Definition", lKey, lNewProxy );
	}
  	}
  }

  public TranslatableViewElementPropertyDef getDefinition(){
  	String method = "getDefinition()";

  	synchronized(_mMetamodel) {
  		_prepareForRead();
  	  //use here the explicit
   	  //TranslatableViewElementPropertyDefProxy to avoid cast exceptions
   	  TranslatableViewElementPropertyDefProxy lResult  =  null;
   	  //Check whether there is a reference
   	  if(getTranslatableViewElementPropertyState().getDefinition()!= null ){
   	  	//Retrieve reference
   	  	ReferenceManager.Reference lReference = getTranslatableViewElementPropertyState().getDefinition();
   	  	//Check whether object already exists in the address space
   	  	//If yes just return the object
   	  	if(_mMetamodel.objectExists(lReference)){
   	  		// A target already loaded in this metamodel is taken directly, without calling the
   	  		// resolver.
   	  		lResult = (TranslatableViewElementPropertyDefProxy ) _mMetamodel.getObjectFromKey(lReference);
   	  	}
   	  	//If no, try to resolve
   	  	if(lResult == null ){
   	  		try{
				// Any Throwable from the custom resolver is logged and treated as "not resolved".
				lResult = (TranslatableViewElementPropertyDefProxy ) ViewResolver.resolveDefinition(this,lReference);
			}catch(Throwable t){
	  			LoggingService.getInstance().logException(t, sLocation, sCategoryIntegrity, "getDefinition()","Custom resolver 'ViewResolver' threw exception: ");
   	  		}
   	  	}
   	  	//If not resolvable set flag accordingly
   	  	if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)){
   	  		// An unresolved normal reference is replaced by an UnresolvableReference built from
   	  		// the same package, name, type and path. For example, if the target is not loaded and
   	  		// the resolver returns null, the stored reference becomes unresolvable and
   	  		// getRelationVariable later wraps it.
   	  		ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
   	  		getTranslatableViewElementPropertyState().setDefinition(unresolvableRef);
   	  	}else if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference){
   	  		// When a target that was unresolvable resolves later, the normal reference of the
   	  		// found proxy is stored again.
   	  		getTranslatableViewElementPropertyState().setDefinition(lResult._getReference());
   	  	}
   	  }

    return lResult;
  }
}



 //-------------------------------------------------------
 //-- Overrides of DevelopmentObject methods with special
 //-- requirements regarding TranslatableViewElementProperty
 //-------------------------------------------------------

  public void _delete( boolean unsetAssociations ) throws DeleteException{

  	TranslatableText lText = null;

  	// The translations are removed from the text pool before the base deletion, so that no text
  	// entry stays behind for this object.
  	lText = this.getValueAsTranslatableText();

  	if ( lText != null ) {

		lText.delete();
	}

	super._delete( unsetAssociations );
  }
  //-------------------------------------------------------
  //--  Implementation of DevelopmentObject
  //-------------------------------------------------------

  // isEqualTo
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ){
  	// Checks the base class, then the state fields, then the text in the default language, and
  	// finally, if requested, the Definition association.
  	if(!super._isEqualTo(object,compareService, isRootObject)) return false;

  	TranslatableViewElementPropertyProxy lProxy = (TranslatableViewElementPropertyProxy) object;

 	if(!_mState.isEqualTo( lProxy._mState, isRootObject )) return false;

	// Only the text returned by getValue() is compared here; other languages are not checked.
	if(!this.getValue().equals(lProxy.getValue())) return false;
  	if ( compareService.getIncludeAssociations() ) {
  		// Compare referenced objects
  	  	if ( getMetamodel() == lProxy.getMetamodel() ) {
  	  		DevelopmentObjectProxy object1 = null;
  	  		DevelopmentObjectProxy object2 = null;

  	  		object1 = (DevelopmentObjectProxy) this.getDefinition();
  	  		object2 = (DevelopmentObjectProxy) lProxy.getDefinition();

  	  		// Inside one metamodel, targets that are both inner objects of the compared trees must
  	  		// be mapped to each other by the compare service; any other targets must be the
  	  		// identical proxy.
  	  		if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
  	  			if (! compareService.associateSameInnerObject ( object1, object2 ) ) return false;
  	  		}
  	  		else {
  	  			if ( object1 != object2 ) return false;
  	  		}
  	  	}
  	  	else {
  	  		DevelopmentObjectProxy object1 = null;
  	  		DevelopmentObjectProxy object2 = null;
  	  		object1 = (DevelopmentObjectProxy) this.getDefinition();

  	  		object2 = (DevelopmentObjectProxy) lProxy.getDefinition();

  	  		// Across metamodels, two null targets are equal.
  	  		if ( (object1 != null) || (object2 != null) ) {
  	  			boolean b1 = object1 == null;
  	  			boolean b2 = object2 == null;
  	  			// Exactly one null target makes the objects unequal. For example, object1 null and
  	  			// object2 set gives true ^ false, which returns false.
  	  			if ( b1 ^ b2 ) {
  	  				return false;
  	  			}
  	  			if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
  	  				if (! compareService.associateSameInnerObject ( object1, object2 ) ) return false;
  	  			}
  	  			else {
  	  				// Targets outside the compared trees are matched by key, because proxies from
  	  				// different metamodels are never identical.
  	  				if (! object1._getKey().equals(object2._getKey()) ) return false;
  	  			}
  	  		}
  	  	}
  	}

  	return true;
  }
  // compareTo
  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ){
  	TranslatableViewElementPropertyProxy lProxy = (TranslatableViewElementPropertyProxy) object;

   	super._compareTo( object, compareService, isRootObject );

   	// State deltas, a delta for the translatable "value" text and, if requested, a
   	// single-association delta for Definition are recorded in that order.
   	this._mState.compareTo( this, (lProxy)._mState, compareService, isRootObject );

	compareService.computeDeltaForTranslatableProperty(this, lProxy, "value");

  	if ( compareService.getIncludeAssociations() ) {
		// Both the resolved targets and the raw stored references are passed, so the compare
		// service also sees unresolvable references.
		compareService.computeDeltaForSingleAssociation(this, "Definition" , (DevelopmentObjectProxy)this.getDefinition(), (DevelopmentObjectProxy)lProxy.getDefinition(), this.getTranslatableViewElementPropertyState().getDefinition(), lProxy.getTranslatableViewElementPropertyState().getDefinition());
  	}
  }
  //-------------------------------------------------------
  //--  Internal Methods
  //-------------------------------------------------------
  private TranslatableViewElementPropertyState getTranslatableViewElementPropertyState(){
  	// Valid only once a state has been created or injected; before that it returns null.
  	return (TranslatableViewElementPropertyState ) _mState;
  }
  //-------------------------------------------------------
  //-- Meta Info Data
  //-------------------------------------------------------
  public MetaClass getMetaClass(){
  	return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass(){
  	// One meta class is shared by all instances and is built once in the holder's static
  	// initializer, when the holder class is first used.
  	return MetaClassHolder.metaClass;
  }

  public String _getClassName(){
  	return "TranslatableViewElementProperty";
  }
  //-------------------------------------------------------
  //-- Meta Info Inner Class
  //-------------------------------------------------------
  private static class MetaClassHolder{
   	static WebDynproMetaClass metaClass = null;
   static{
	     if ( metaClass == null) {
 			// Declares the two properties, maxLength and value, and a single association,
 			// Definition, to TranslatableViewElementPropertyDef, with no aggregations, incoming
 			// associations or subclasses.
 			String[][] lProperties = {
			{"maxLength","Integer","int","","255","false"},
{"value","TranslatableText","String","","255","false"}			};
		String[][] lOverriddenDefaultValues = {
			};
		String[][] lOutgoingAggregations = {
			};
		String[][] lIncomingAggregations = {
			};
		String[][] lAssociations = {
			{"Definition","Definition","single","TranslatableViewElementPropertyDef","false","normal","","false"}			};
		String[][] lIncomingAssociations = {
			};
		String[] lSubClasses = { };

			metaClass = new WebDynproMetaClass(
				   "com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty",
				   "AbstractViewElementProperty",
				   	lSubClasses,
			 false,			 false,lProperties,
			lOverriddenDefaultValues,
			lOutgoingAggregations,
			lIncomingAggregations,
			lAssociations,
			lIncomingAssociations,
			"",
			"");
		}
	}
}   //-------------------------------------------------------
   //-- Validation
   //-------------------------------------------------------
public Vector _validate(){

	Vector lResult = new Vector();
	//check Obligation level of the associations

	synchronized(_mMetamodel)
	{
	lResult.addAll(super._validate());
	// A missing or unresolvable definition adds an ObjectRequiredException asking for one
	// Definition; the info trace is written only when the location has the info level enabled.
	if(!this.hasDefinition()){
		if (sLocation.beInfo())
		sCategoryValidation.infoT(sLocation,"_validate()" ,"a minimum of " + 1 + " object(s) is required for " + '"' + "Definition" + '"' + ", object: " + this.getKey());
		lResult.add(new ObjectRequiredException(this, "TranslatableViewElementProperty", "Definition", "1"));
	}
	}
	return lResult;
}

  public String _toString(){
  	StringBuffer lText = new StringBuffer();
 	// Every getter used here takes the metamodel lock and may load the state, and getValue also
 	// reads the text pool.
 	lText.append( "TranslatableViewElementProperty[" + _getDataState() + "]:" + " Key=" + _getKey() +  System.getProperty("line.separator") );
	lText.append(" ->isDependent: " + this.getIsDependent() +  System.getProperty("line.separator") );
	lText.append(" ->maxLength: " + this.getMaxLength() +  System.getProperty("line.separator") );
	lText.append(" ->name: " + this.getName() +  System.getProperty("line.separator") );
	lText.append(" ->value: " + this.getValue() +  System.getProperty("line.separator") );
  	return lText.toString();
  }
}
