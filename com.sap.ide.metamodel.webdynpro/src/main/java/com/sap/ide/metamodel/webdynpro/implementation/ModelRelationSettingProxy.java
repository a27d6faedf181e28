package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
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
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

//-------------------------------------------------------------
/**
 * Description Of ModelRelationSettingProxy
 *
 * A ModelRelationSetting is a setting of a model-relation.
 * It has an association to the SettingDefinition
 * of that model-relation-setting.
 */
class ModelRelationSettingProxy extends AbstractModelSettingProxy implements ModelRelationSetting {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelRelationSettingProxy");

  /**
   * Metaclass holder of the class 'ModelRelationSetting'
   */
  private static class MetaClassHolder {
    /**
     * Built once when the holder class is first loaded; the one association "SettingDefinition" is
     * single-valued and targets ModelRelationSettingDefinition.
     */
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[][]{
      };
  
      String[][] lOverriddenDefaultValues = new String[][]{
      };
  
      String[][] lOutgoingAggregations = new String[][]{
      };
  
      String[][] lIncomingAggregations = new String[][]{
        {"ModelRelation","Settings"},
      };
  
      String[][] lAssociations = new String[][]{
        {"SettingDefinition","SettingDefinition","single","ModelRelationSettingDefinition","false","normal","","false"},
      };
  
      String[][] lIncomingAssociations = new String[][]{
      };
  
      String[] lSubClasses = new String[]{
      };
  
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting",
                                             "AbstractModelSetting",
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
                                             "");
    }
  
  }
  
  
  /** {@inheritDoc} */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }
  
    // Relations the superclass does not resolve are matched by name here; "SettingDefinition" is
    // the only one this class adds, and any other name yields null.
    if (relation.getName().equals("SettingDefinition")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getSettingDefinition();
      // getSettingDefinition() above may have swapped the stored reference for an unresolvable
      // one, so the state is read only after that call.
      ReferenceManager.Reference lReference = getModelRelationSettingState().getSettingDefinition();
      if (lReference != null) {
        // A reference whose target is missing comes back as a placeholder proxy that carries the
        // reference, rather than as null.
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          return new UnresolvableObjectProxy(lReference);
        }
      } 
      return lAssociatedObject;
    }
  
    return null;
  }
  
  
  // constructors
  
  protected ModelRelationSettingProxy() {
    super();
  }

  /**
   * Constructor
   *
   * @param root to be used root-instance
   * @param modelRelationSettingName name of ModelRelationSetting
   * @param parent parent MDO of ModelRelationSetting
   */
  public ModelRelationSettingProxy( RootImpl root, String modelRelationSettingName,  DevelopmentObjectProxy parent  ) {
    _initialize( root );

    _mName = modelRelationSettingName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    _setDataState( DataState.HOLLOW );
  }


  /******************************************************************************
   *** implementation of interface DevelopmentObject
   ******************************************************************************/

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MODELRELATIONSETTING;
  }
  
  
  /**
   * Visitor pattern implementation for the class 'ModelRelationSetting'.
   *
   * @param visitor The visitor to be accepted.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitModelRelationSetting(this);
    }
  }

  /**
   * Creation of new initial attribute state
   *
   * The attributes will be initialized with default values
   *
   * @return initial created new state-object
   */
  protected DevelopmentObjectState _createState() {
    // A freshly created state is marked NEW and takes its name from the proxy.
    _mState = new ModelRelationSettingState();
    _setDataState( DataState.NEW );
    _mState.setName( _mName );
    return _mState;
  }
  
  /**
   * compute all children including implicitly added ones
   *
   * @param aDependentMDO whether dependent MDOs are to be considered or not
   * @return a vector with all direct and indirect children
   **/
  public Vector _getAllChildren(boolean aDependentMDO) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(aDependentMDO));

    return lResult;
  }
  

  // getter for relations with lower cardinality
  
  /**
   * Returns the 'ModelRelation' parent of this object.
   *
   * @return the parent-object of this object or null, if the object has no parent.
   */
  public ModelRelation getModelRelation () {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Only a parent that aggregates this object via the role "Setting" counts as the
      // ModelRelation; any other parent yields null.
      if( _mParent != null && _mParent._getAggregatedViaRole(this).equals("Setting")) {
        return (ModelRelation)_mParent;
      }
      
      return null;
    }
  }
  /**
   * Returns the role via which the given child is aggregated.
   *
   * @param child the aggregated child object
   * @return the role name, or an empty string if none is found.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    
    
    return "";
  }
  
    

  /** {@inheritDoc}
   * 
   * The DataState is set to 'synced' after restoring the state.
   */
  protected void _injectState(String aParentPath, DevelopmentObjectState aState) {
    _mState = aState;
    super._injectState(aParentPath, aState);
    // The state is assigned before the superclass call so that the superclass already sees this
    // object's state.
    _setDataState(DataState.SYNCED);
    
    
  }


  /** {@inheritDoc}
   */
  protected void _injectStateFromClipboard (DevelopmentObjectState aState, HashMap aObjectStates, HashMap aLanguageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = aState;
  
    // texts of the pasted state are added to the text pool of the MDO
    LanguageState lLanguageState = (LanguageState)aLanguageStates.get(aState);
    // Texts of the pasted state are moved into this MDO's text pool and removed from the map, so
    // the superclass does not handle them a second time.
    if (lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      aLanguageStates.remove(aState);
    }
  
    // pass to superclass for default handling
    super._injectStateFromClipboard(aState, aObjectStates, aLanguageStates, sourcePathIdentifier);
  
    // A pasted object counts as new even after the superclass injection, unlike _injectState,
    // which marks restored objects as synced.
    _setDataState(DataState.NEW);
  }

 /**
  * {@inheritDoc}
  */
  public ArrayList _clipboardPaste(AggregationImpl rootOfSubtreeAggregation, HashMap aObjectMap, ArrayList aObjectStatesOrdered, HashMap aObjectStates, HashMap aLanguageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown as a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    } catch ( Exception e ) {
      throw new CreateException(e);
    }
  
    ArrayList lResult = new ArrayList();
  
    if (rootOfSubtreeAggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations this class does not define are passed on whole to the superclass.
      if (!lAggregations.contains(rootOfSubtreeAggregation)) {
        // aggregation is not defined by this class
        // pass to super class for default handling
        return super._clipboardPaste(rootOfSubtreeAggregation, aObjectMap, aObjectStatesOrdered,  aObjectStates, aLanguageStates, sourcePathIdentifier);
      }
    }
  
  
    // An empty list of ordered states leaves nothing to paste, so an empty list is returned.
    if (!aObjectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(rootOfSubtreeAggregation, aObjectMap, aObjectStatesOrdered,  aObjectStates, aLanguageStates, sourcePathIdentifier));
    }
  
  
    return lResult;
  }
  
  public void _childObjectRefactored(String aOldKey, DevelopmentObjectProxy aObject) {
    super._childObjectRefactored(aOldKey, aObject);
  
    // delegate this event to superclass
  }

  public void _removeChildObject(DevelopmentObjectProxy aObject, String aRoleName) {
    _prepareForModify();
    super._removeChildObject(aObject, aRoleName);
    // Only this object's data state becomes MODIFIED; the root's state is left as it was.
    _setDataState( DataState.MODIFIED );
    // don't set root state to modified
  }

  public void _addChildObject(DevelopmentObjectProxy aObject, String aRoleName) {
    _prepareForModify();
    super._addChildObject(aObject, aRoleName);
    _setDataState( DataState.MODIFIED );
    // don't set root state to modified
  }

  /******************************************************************************
   *** uni directional associations
   ******************************************************************************/

  /**
   * Returns whether a 'SettingDefinition' reference exists.
   *
   * @return whether a 'SettingDefinition' reference exists.
   */
  public boolean hasSettingDefinition() {
    synchronized(_mMetamodel) {
      return (getSettingDefinition() != null);
    }
  }
  /**
   * Defines the reference to the 'SettingDefinition' given <code>ModelRelationSettingDefinition</code> object.
   *
   * @param object Defines the reference to this object.
   */
  public void setSettingDefinition(ModelRelationSettingDefinition object) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      ModelRelationSettingDefinitionProxy lOldProxy = (ModelRelationSettingDefinitionProxy)getSettingDefinition();
      // Nothing changes, no state flag is set and no event fires when the reference is already
      // empty and null is passed, or when the same proxy is passed again.
      if (((object == null) && (getModelRelationSettingState().getSettingDefinition() == null))
       || ((object != null) && (object == lOldProxy))) {
        return;
      }
  
      ModelRelationSettingDefinitionProxy lNewProxy = (ModelRelationSettingDefinitionProxy)object;
      if (lNewProxy != null) {
        // A reference may only point into the same metamodel; a proxy from another metamodel is
        // rejected before the state is touched.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getModelRelationSettingState().setSettingDefinition(lNewProxy._getReference());
      }
      else {
        getModelRelationSettingState().setSettingDefinition (null);
      }
  
      _setDataState( DataState.MODIFIED );
      // notify referenced object
      if( _mRoot.isEventingEnabled() ) {
        // The old key is taken from the proxy resolved before the change, so listeners receive
        // null when the old reference could not be resolved.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        
        _notifyReferencedObjectChanged("SettingDefinition", lKey, lNewProxy);
      }
    }
  }
  
  /**
   * Returns the 'SettingDefinition' reference of this ModelRelationSetting.
   *
   * @return the 'SettingDefinition' reference of this ModelRelationSetting or null if no reference is set.
   */
  public ModelRelationSettingDefinition getSettingDefinition() {
    final String method = "getSettingDefinition()";
    synchronized(_mMetamodel) {
      _prepareForRead();
  
      ModelRelationSettingDefinitionProxy lResult = null;
      // Reading can rewrite the stored reference: a reference whose target is gone becomes an
      // unresolvable reference, and an unresolvable reference whose target exists again becomes a
      // regular one. Callers may therefore see the state change on a plain getter.
      if (getModelRelationSettingState().getSettingDefinition() != null) {
        ReferenceManager.Reference lReference = getModelRelationSettingState().getSettingDefinition();

        if (_mMetamodel.objectExists(lReference) ) {
          lResult = (ModelRelationSettingDefinitionProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        
        // check if object could be returned
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          // unresolvable reference exists
          // fetch the uref from the referencemanager
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                     lReference.getMDOName(),
                                                                                     lReference.getMDOType(),
                                                                                     lReference.getPath());
          // The method still returns null here; only the stored form of the reference changes.
          getModelRelationSettingState().setSettingDefinition( unresolvableRef);
          
        } else if (lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference)){
          // uref points to existing object -> which means we have to exchange the uref by the regular reference
          getModelRelationSettingState().setSettingDefinition( lResult._getReference());
        }
      }
      return lResult;
    }
  }

  /** {@inheritDoc}
   */
  public void _delete(boolean forImport) throws DeleteException {
    super._delete(forImport);

    // The parent's setting list is updated only after the superclass delete has finished, and only
    // when the parent is a ModelRelationProxy.
    if( _mParent != null && _mParent instanceof ModelRelationProxy ) {
      ((ModelRelationProxy) _mParent)._removeSetting( this );
    }

  }

  /******************************************************************************
   *** standard behaviour
   ******************************************************************************/

  
  /** {@inheritDoc}
   */
  public boolean _isEqualTo(DevelopmentObject aObject, CompareService aCompareService, boolean aSameMetamodel) {
    if (!super._isEqualTo(aObject, aCompareService, aSameMetamodel)) {
      return false;
    }
    
    ModelRelationSettingProxy lProxy = (ModelRelationSettingProxy)aObject;
    if (!_mState.isEqualTo(lProxy._mState, aSameMetamodel)) {
      return false;
    }


    //association: SettingDefinition
    if (aCompareService.getIncludeAssociations()) {
      // Within one metamodel, non-inner definitions must be the very same proxy; across
      // metamodels, definitions that are not inner objects are compared by key instead.
      if (this.getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy lObject1 = (DevelopmentObjectProxy)getSettingDefinition();
        DevelopmentObjectProxy lObject2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
        if (aCompareService.isInnerObject1(lObject1) && aCompareService.isInnerObject2(lObject2)) {
          if (!aCompareService.associateSameInnerObject(lObject1, lObject2)) {
            return false;
          }
        }
        else {
          if (lObject1 != lObject2) {
            return false;
          }
        }

      } else {
        // the proxies belong to different address spaces
        DevelopmentObjectProxy lObject1 = (DevelopmentObjectProxy)getSettingDefinition();
        DevelopmentObjectProxy lObject2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
        // not both null
        if (!(lObject1 == null && lObject2 == null)) {
          // not exact one is null
          if (lObject1 == null ^ lObject2 == null) {
            return false;
          }
          if (aCompareService.isInnerObject1(lObject1) && aCompareService.isInnerObject2(lObject2)) {
            if (!aCompareService.associateSameInnerObject(lObject1, lObject2)) {
              return false;
            }
          }
          else {
            // Both sides are known to be non-null here, because the case of exactly one null has
            // already returned false.
            if (!lObject1._getKey().equals(lObject2._getKey())) {
              return false;
            }
          }
        }
      }
    }
    


    return true;
  }

  public void _compareTo(DevelopmentObjectProxy aObject, CompareService aCompareService, boolean aSameMetamodel) {
    ModelRelationSettingProxy lProxy = (ModelRelationSettingProxy)aObject;

    super._compareTo(aObject, aCompareService, aSameMetamodel);
    
    _mState.compareTo(this, lProxy._mState, aCompareService, aSameMetamodel);

    //association: SettingDefinition
    if (aCompareService.getIncludeAssociations()) {
      // The raw references are passed along with the resolved proxies, so a delta can still be
      // computed when a target cannot be resolved.
      aCompareService.computeDeltaForSingleAssociation(this, "SettingDefinition", (DevelopmentObjectProxy)getSettingDefinition(), (DevelopmentObjectProxy)lProxy.getSettingDefinition(), getModelRelationSettingState().getSettingDefinition(), lProxy.getModelRelationSettingState().getSettingDefinition());
    }


  }

  private ModelRelationSettingState getModelRelationSettingState() {
    return (ModelRelationSettingState)_mState;
  }

  /** {@inheritDoc}
   */
  public MetaClass getMetaClass() {
    return ModelRelationSettingProxy._getMetaClass();
  }

  /** {@inheritDoc}
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }
  
  
  /** {@inheritDoc}
   */
  public String _getClassName () {
    return "ModelRelationSetting";
  }

  /** {@inheritDoc}
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
      
      // A missing SettingDefinition is reported as an ObjectRequiredException with a minimum of
      // "1"; it is added to the result, not thrown.
      if( !hasSettingDefinition() ) {
        if( sLocation.beInfo()) {
          sCategoryValidation.infoT( sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SettingDefinition\", object: " + getKey() );
        }
        lResult.add( new ObjectRequiredException( this, "ModelRelationSetting", "SettingDefinition", "1" ) );
      }


    }

    return lResult;
  }

  /** {@inheritDoc}
   */
  public String _toString () {
    StringBuffer lText = new StringBuffer();
  
    lText.append("ModelRelationSetting["+_getDataState()+"]:"
            + " Key=" + _getKey() + System.getProperty("line.separator"));
  
    lText.append( " ->name: " + getName() + System.getProperty("line.separator") );
    lText.append( " ->translatableValue: " + getTranslatableValue() + System.getProperty("line.separator") );
    lText.append( " ->value: " + getValue() + System.getProperty("line.separator") );



  
    return lText.toString();
  }
}
