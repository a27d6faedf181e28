/*
 * Backs a view element property: a string value plus a single "Definition" association to a
 * ViewElementPropertyDef. Every public read or write takes the metamodel lock and calls
 * _prepareForRead or _prepareForModify before it touches the ViewElementPropertyState held in
 * _mState. That state is either created fresh by _createState (NEW) or injected (SYNCED when
 * loaded, NEW when pasted). The definition is stored as a reference; getDefinition resolves it and
 * can swap the stored reference between its resolvable and unresolvable forms. Setters mark the
 * object MODIFIED and, when eventing is on, fire change notifications.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class Representation of MOF meta class "ViewElementProperty". For a detailed
 * description of this class see {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty}.
 */
class ViewElementPropertyProxy 
  extends AbstractViewElementPropertyProxy
  implements ViewElementProperty {

  /**
   * Logging location used when the custom resolver throws in getDefinition and for the info trace
   * in _validate.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementPropertyProxy");
  
  /**
   * Returns the {@link DevelopmentObjectProxy} instance for the passed relation.
   * 
   * Returns null, if no {@link DevelopmentObjectProxy} instance exists in memory.
   * 
   * @param relation
   * @return {@link DevelopmentObjectProxy} instance or null. 
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // A proxy already known to the superclass wins; the Definition handling below runs only when
    // none exists in memory.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    
    if(lProxy != null) {
      return lProxy;
    }
    
    // getDefinition is called before the reference is read because it may replace an unresolved
    // reference with an UnresolvableReference. The read that follows then sees that form and
    // returns an UnresolvableObjectProxy instead of the null resolved object.
    if(relation.getName().equals("Definition")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefinition();
      ReferenceManager.Reference lReference = getViewElementPropertyState().getDefinition();
      
      if( lReference != null && 
          lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }
    
    // Any relation other than Definition that the superclass did not answer has no proxy here.
    return null;
  }

  /**
   * Leaves root, name, parent and state unset.
   */
  protected ViewElementPropertyProxy(){}
  
  /**
   * Creates a {@link ViewElementProperty} instance.
   * 
   * @param root
   * @param viewElementPropertyName
   * @param parent
   */
  public ViewElementPropertyProxy(
    com.sap.ide.metamodel.core.RootImpl root,
    java.lang.String viewElementPropertyName, 
    com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
    
    // No state object is created here; it stays absent until _createState or one of the
    // _injectState methods supplies it.
    _initialize(root);
    _mName = viewElementPropertyName;
    _mParent = parent;

    // The aggregation key is computed from this proxy only after name and parent have been
    // assigned.
    _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
    
    // HOLLOW marks a proxy whose data has not been loaded or created yet.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns this object's development object enum.
   * 
   * @return This object's development object enum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.VIEWELEMENTPROPERTY;
  }
  
  /**
   * Invokes {link com.sap.ide.metamodel.webdynpro.WebDynproVisitor#visitViewElementProperty}.  
   * @param visitor The visitor that traverses through metamodel.
   */
  public void accept(MetamodelVisitor visitor) { 
    if(visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitViewElementProperty(this);
    }
  }

  /**
   * A freshly created state starts out NEW and takes over the name given to the constructor.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ViewElementPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    
    return _mState;
  }
  
  
  /**
   * Returns a Vector of all children.
   * 
   * @param includeMDOs
   * @return Vector of all children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // The meta class declares no outgoing aggregations, so the result holds exactly the
    // superclass's children.
    Vector lResult = new Vector();
    
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult;
  }
  
  /**
   * The superclass role is returned when it is non-empty; this class has no aggregations of its
   * own, so otherwise the result is the empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(child);
    
    if(!lRole.equals("")) {
      return lRole;
    }
    
    return "";
  }
  
  /**
   * The state is assigned before the superclass call so that inherited code already works on it;
   * the proxy ends up SYNCED.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;
   
    super._injectState(parentPath, state);

    //no adjust paths called, since we do not have aggregations

    _setDataState(DataState.SYNCED);
  }
  
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    
    // Texts belonging to the pasted state are added to the owning MDO's text pool and then removed
    // from the map.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    // A pasted object ends up NEW, unlike the SYNCED result of _injectState.
    _setDataState(DataState.NEW);
  }
  
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation, HashMap targetAggregations,
    ArrayList objectStatesOrdered, HashMap objectStates, 
    HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    
    // A failure to prepare for modification is rethrown as a CreateException, the only checked
    // exception this method declares.
    try {
      _prepareForModify();
    }
    catch(Exception e) {
      throw new CreateException(e);
    }
    
    ArrayList lResult = new ArrayList();
    
    // aggregations not owned by this meta class are handled entirely by the superclass
    if(aggregation != null) {
      // An aggregation that does not belong to this meta class goes unchanged to the superclass,
      // and its result is returned directly.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      if(lAggregations.contains(aggregation) == false) {
        return super._clipboardPaste(
            aggregation, 
            targetAggregations, 
            objectStatesOrdered, objectStates, 
            languageStates, 
            sourcePathIdentifier
          );
      }
    }
    
    // When there is nothing to paste, the superclass is not called and an empty list is returned.
    if(!objectStatesOrdered.isEmpty()) {
      lResult.addAll(
        super._clipboardPaste(
          aggregation, 
          targetAggregations, 
          objectStatesOrdered, objectStates, 
          languageStates, 
          sourcePathIdentifier
        )
      );
    }
    
    return lResult;
  }
    
  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The same pattern as _addChildObject: prepare, delegate, then mark MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty#setValue(String)
   * 
   * @param value new value (can be null).
   */
  public void setValue(String value){
    // The old and new values are compared null-safely: null to null, or "a" to "a", returns
    // without changing the state or firing an event. A null value unsets the value in the state,
    // clearing its has-value flag.
    synchronized(_mMetamodel) {
      _prepareForModify();
      
      String lOldValue = getViewElementPropertyState().getValue();
      
      if(lOldValue == null && value == null) {
        return;
      }
      if(lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }
      
      getViewElementPropertyState().setValue(value);
      _setDataState(DataState.MODIFIED);
      
      if(_mRoot.isEventingEnabled()) {
        // The event carries both the old and the new value, and it fires only after the state has
        // changed.
        _notifyPropertyChanged("value", lOldValue, value);
      };
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty#getValue()
   * @return String or null
   */
  public String getValue(){
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getViewElementPropertyState().getValue();
    }
  }
  
  public boolean hasDefinition(){
    synchronized(_mMetamodel) {
      // Goes through getDefinition, so a reference that cannot be resolved counts as no
      // definition. The call may also rewrite the stored reference.
      return getDefinition() != null;
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty#setDefinition(ViewElementPropertyDef)
   * 
   * @param object new object for role definition.
   */
  public void setDefinition(ViewElementPropertyDef object){
    synchronized(_mMetamodel) {
      _prepareForModify();

      // The old proxy is fetched before anything changes so that its key can be reported in the
      // change event.
      ViewElementPropertyDefProxy lOldProxy = (ViewElementPropertyDefProxy) getDefinition();// try old object proxy
      
      // Setting null is a no-op only when no reference is stored at all, so null still clears a
      // stored unresolvable reference. A non-null object is a no-op only when it is the identical
      // resolved proxy.
      if( (object == null && getViewElementPropertyState().getDefinition() == null) || 
          (object != null && object == lOldProxy)
      ) {
        return;
      }
    
      ViewElementPropertyDefProxy lNewProxy = (ViewElementPropertyDefProxy)object;
      if(lNewProxy != null) {
        // Proxies from another metamodel are rejected before the state is touched.
        if(lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }  
        //set object reference in state
        getViewElementPropertyState().setDefinition(lNewProxy._getReference());
      }
      else {
        //set object to null; no association required anymore
        getViewElementPropertyState().setDefinition(null);
      }
      _setDataState(DataState.MODIFIED);
      
      if(_mRoot.isEventingEnabled()) {
        // The old key stays null when the previous definition was missing or could not be
        // resolved.
        DevelopmentObjectKey lKey = null;
        if(lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("Definition", lKey, lNewProxy);
      };
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty#getDefinition()
   * @return ViewElementPropertyDef or null
   */
  public ViewElementPropertyDef getDefinition(){
    // Resolution runs in three steps. First the reference is looked up in the metamodel. If that
    // finds nothing, ViewResolver is asked. Finally the stored reference is adjusted to match the
    // outcome.
    final String method = "getDefinition()";
    synchronized(_mMetamodel) {
      _prepareForRead();
      ViewElementPropertyDefProxy lResult = null;
      
      if(getViewElementPropertyState().getDefinition() != null) {
        ReferenceManager.Reference lReference = getViewElementPropertyState().getDefinition();

        if(_mMetamodel.objectExists(lReference)) {
          lResult = (ViewElementPropertyDefProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        
        if(lResult == null) {
          try {
            // Any Throwable from the custom resolver is logged and swallowed, which leaves the
            // result null.
            lResult = (ViewElementPropertyDefProxy) ViewResolver.resolveDefinition(this, lReference);
          }
          catch(Throwable t) {
            LoggingService.getInstance().logException(t, sLocation, sCategoryIntegrity, method, "Custom resolver 'ViewResolver' threw exception: ");
          }
        }
        // An unresolved plain reference is replaced by an UnresolvableReference with the same
        // package, name, type and path. A previously unresolvable one that now resolves is
        // replaced by the resolved proxy's own reference. Neither change alters the data state.
        if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          //register unresolved reference
          ReferenceManager.UnresolvableReference unresolvableRef = 
            _mReferenceManager.getUnresolvableReference(
              lReference.getMDOPackage(),
              lReference.getMDOName(),
              lReference.getMDOType(),
              lReference.getPath()
              );
          getViewElementPropertyState().setDefinition(unresolvableRef);
        }
        else if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          //resolve previously unresolvable reference
          getViewElementPropertyState().setDefinition(lResult._getReference());
        }
      }
      // The result is null when no reference is stored or it could not be resolved.
      return lResult;
    }
  }
  
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }
  
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if( !super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast assumes the superclass check has accepted an object of this class.
    ViewElementPropertyProxy lProxy = (ViewElementPropertyProxy)object;

    // The states are compared first; associations are checked only if compareService asks for
    // them.
    if( !_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }    
              
    //equality for associations - check keys
    if(compareService.getIncludeAssociations()) {
      // definition (association)
      // object can be typesafely cast to DevelopmentObjectProxy   
      if(getMetamodel() == lProxy.getMetamodel()) {
        // same metamodel
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefinition();          
        // Within one metamodel, two inner objects are compared through the compare service; any
        // other pair must be the identical proxy.
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefinition();      
          
        if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          if(! compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }            
        } 
        else {      
          if(object1 != object2 ) {
            return false;
          }
        }
      }
      else {     
        // different metamodel - different key space
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefinition();          
        // Across metamodels, identity is meaningless. Two nulls are equal and exactly one null
        // differs. Two inner objects are compared through the compare service; otherwise the keys
        // must be equal.
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefinition();
          
        if(object1 != null || object2 != null) {
          // at least one is not null
          if(object1 == null ^ object2 == null) {
            // only one is null --> difference
            return false;
          }
            
          if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
       
            if(! compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          }
          else {
            if(! object1._getKey().equals(object2._getKey())) {
              return false;
            }
          }
        }
      }  
    } // partial compare
    
    return true;
  }
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ViewElementPropertyProxy lProxy = (ViewElementPropertyProxy)object;
    
    super._compareTo(object, compareService, isRootObject);
    
    // Property deltas come from the state; the Definition delta is computed from both the resolved
    // objects and the raw stored references.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    //equality for associations - check keys
    if(compareService.getIncludeAssociations()) {
      // definition (association)
      compareService.computeDeltaForSingleAssociation(
        this,
        "Definition",
        (DevelopmentObjectProxy)getDefinition(),
        (DevelopmentObjectProxy)lProxy.getDefinition(),
        getViewElementPropertyState().getDefinition(), 
        lProxy.getViewElementPropertyState().getDefinition());
    }
  }
  
  private ViewElementPropertyState getViewElementPropertyState() {
    // Assumes _mState holds a ViewElementPropertyState, as _createState and the inject methods set
    // it.
    return (ViewElementPropertyState)_mState;
  }
    
  /**
   * Returns meta class of this meta object.
   * 
   * @return MetaClass
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
    
  /**
   * Returns meta class of this meta object (internal).
   * 
   * @return WebDynproMetaClass
   */
  public static MetaClassImpl _getMetaClass() {
    // Reading MetaClassHolder.metaClass triggers its static initializer on first use, so the meta
    // class is built only when first needed.
    return MetaClassHolder.metaClass;
  }
  
  /**
   * Describes one property, "value", and one single association, "Definition", to
   * ViewElementPropertyDef, with no aggregations, incoming relations or subclasses.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    
    static {
      String[][] lProperties = {
        { "value","String","String","","255","false"}
      };
      String[][] lOverriddenDefaultValues = {
      };
      String[][] lOutgoingAggregations = {
      };
      
      String[][] lIncomingAggregations = {};
      String[][] lAssociations = {
        { "Definition","Definition","single","ViewElementPropertyDef","false","normal","","false"}
      };
      String[][] lIncomingAssociations = {};
      
      String[] lSubClasses = {
      };

      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty",
        "AbstractViewElementProperty",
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
				""      );
    }
  }
  
  public String _getClassName() {
    return "ViewElementProperty";
  }
  
  public Vector _validate() {
    Vector lResult = new Vector();
        
    synchronized( _mMetamodel ) {
      lResult.addAll( super._validate() );

      // hasDefinition resolves the reference, so a stored but unresolvable definition also
      // produces an ObjectRequiredException. The info trace is written only when info level is
      // enabled.
      if(! hasDefinition()) {
        if(sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Definition\", object: " + getKey());
        lResult.add(new ObjectRequiredException(this, "ViewElementProperty", "Definition", "1"));
      }
    }

    return lResult;
  }
  
  /**
   * Returns this object as string.
   *
   * @return This object as string.
   */
  public String _toString() {
    // Each line ends with the system line separator. getValue takes the metamodel lock and
    // prepares the proxy for reading.
    StringBuffer lText = new StringBuffer();

    lText.append("ViewElementProperty" + "[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));

    lText.append(" ->" + "isDependent"  + ": " + getIsDependent() + System.getProperty("line.separator"));
    lText.append(" ->" + "name"  + ": " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "value" + ": " + this.getValue() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
