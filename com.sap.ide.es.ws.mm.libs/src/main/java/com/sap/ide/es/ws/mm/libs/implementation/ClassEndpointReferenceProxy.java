package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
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
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *  This proxy class represents the implementation of the metaclass ClassEndpointReference
 */
class ClassEndpointReferenceProxy
  extends ProviderEndpointReferenceProxy
  implements ClassEndpointReference
{
  /**
   *  Location for tracing
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ClassEndpointReferenceProxy");

  /**
   *  Reference to aggregated object ImplementationClass
   */
  private JavaClassProxy mImplementationClass = null;

  /**
   *  Internal: return the proxy for relation variable of this metaclass.
   *
   *  @param            relation  Relation whose variable is to be accessed
   *  @return                     MDO if exist or null.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Relations declared on the superclass are resolved first; only when it yields nothing is the
    // relation name matched against this class's single aggregation.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }

    if (relation.getName().equals("ImplementationClass")) {
      return mImplementationClass;
    }
    return null;
  }

  /**
   *  Constructor
   */
  protected ClassEndpointReferenceProxy() {
    // no-op
  }

  /**
   *  Constructor
   *
   *  @param  root      Metamodel context.
   *  @param  name      Name of this object.
   *  @param  parent    The parent of this object.
   */
  public ClassEndpointReferenceProxy(RootImpl root, String name, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = name;
    _mParent = parent;
    // The aggregation key is derived from this object, so name and parent must already be set
    // before this call.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // A proxy built this way has no state yet; HOLLOW marks that its state must still be created
    // or injected before use.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.CLASSENDPOINTREFERENCE;
  }

  /**
   *  Accept a visitor.
   *
   *  @param  visitor  Visitor.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebServicesVisitor) {
      ((WebServicesVisitor)visitor).visitClassEndpointReference(this);
    }
  }

  /**
   *  Create State object for this object.
   *
   *  @return State object.
   */
  protected DevelopmentObjectState _createState() {
    // The fresh state replaces any previous one, and the object counts as NEW until it is synced
    // or modified.
    _mState = new ClassEndpointReferenceState();
    _setDataState(DataState.NEW);
    // initialize state with private data
    _mState.setName(_mName);
	
    return _mState;
  }

  /**
   *  Return all children of the current object.
   *  Only children whose proxies already exist are returned.
   *
   *  @return     Vector of all children of the current object
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mImplementationClass != null) {
      lResult.add(mImplementationClass);
    }
    return lResult;
  }

  /**
   *  Returns the role name for the aggregation via which the child is attached to this object.
   *  It returns "" if the child is not aggregated by this object.
   *
   *  @param    child  The child object whose role name is to be returned.
   *  @return   String role name or "" if not available
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Brings the proxy into a readable state before the child field is consulted.
    _prepareForRead();

    // try super classes
    String lRole = super._getAggregatedViaRole(child);
    // The superclass signals "not aggregated here" with an empty string, so any other value means
    // a superclass role matched.
    if (!lRole.equals("")) {
      return lRole;
    }

    if (mImplementationClass == child) {
      // The "{1}" suffix marks the single-valued role; _addChildObject and _removeChildObject
      // match this exact string.
      return "ImplementationClass{1}";
    }

    return "";
  }

  /**
   *  Inject a new object state into this object and all of its aggregated children.
   *
   *  @param  path            the path
   *  @param    state           the state object which must not be null
   */
  protected void _injectState(String path, DevelopmentObjectState state) {
    // The state must be set before the super call and before getClassEndpointReferenceState(),
    // which casts _mState.
    _mState = state;

    super._injectState(path, state);

    // single object: find out which state is correct
    if (mImplementationClass != null) {
      Object lObject = getClassEndpointReferenceState().getImplementationClass();

      // The existing child proxy is kept only when the injected child state has the same name,
      // compared ignoring case; otherwise it is replaced below.
      if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mImplementationClass.getName())) {
        if (lObject instanceof DevelopmentObjectState) {
          // Without a parent path the child path is just the role name, e.g. null gives
          // "ImplementationClass" and "a/b" gives "a/b/ImplementationClass".
          String lChildPath = (path != null ? path + "/ImplementationClass" : "ImplementationClass");
          _getMDO().cachePut(lChildPath, mImplementationClass);
          mImplementationClass._injectState(lChildPath, (DevelopmentObjectState)lObject);
        }
      } else {
        // delete proxy if needed
        if (mImplementationClass._getDataState() != DataState.HOLLOW) {
          // A HOLLOW child never received state, so only a child that did is deleted before being
          // replaced.
          mImplementationClass._deleteInternal();
        }

        // create new proxy
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mImplementationClass = new JavaClassProxy(_mRoot, lState.getName(), this);
          String lChildPath = (path != null ? path + "/ImplementationClass" : "ImplementationClass");
          _getMDO().cachePut(lChildPath, mImplementationClass);
          mImplementationClass._injectState(lChildPath, lState);
        } else {
          // The injected state has no child, so the stale proxy reference is dropped.
          mImplementationClass = null;
        }
      }
    } else {
      if (getClassEndpointReferenceState().getImplementationClass() != null) {
        Object lObject = getClassEndpointReferenceState().getImplementationClass();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mImplementationClass = new JavaClassProxy(_mRoot, lState.getName(), this);
        String lChildPath = (path != null ? path + "/ImplementationClass" : "ImplementationClass");
        _getMDO().cachePut(lChildPath, mImplementationClass);
        mImplementationClass._injectState(lChildPath, lState);
      }
    }

    // After injection this object and its child match the injected state.
    _setDataState(DataState.SYNCED);
  }

  /**
   *  Inject the state objects provided by a clipboard content to this object and
   *  all of its aggregated children.
   *
   *  @param  state             the new state object for this meta model object
   *  @param  objectStates      the hash of states contained in the clipboard state
   *  @param  languageStates    the corresponding map of language states
   *  @param  sourcePathIdentifier the source path identifier, needed for process
   *                              of references
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is set first because the super call and the child lookup below read it.
    _mState = state;

    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The language state is removed from the map once its texts are added, so they are added
      // only once.
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    if (getClassEndpointReferenceState().getImplementationClass() != null) {
      Object lObject = getClassEndpointReferenceState().getImplementationClass();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mImplementationClass = new JavaClassProxy(_mRoot, lState.getName(), this);
      mImplementationClass._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }

    // Objects pasted from the clipboard count as NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   *  Insert new children into the object tree of the current object.
   *
   *  @param aggregation
   *  @param aggregations
   *  @param objectStates
   *  @param objectStatesOrdered
   *  @param languageStates
   *  @return ArrayList of the pasted objects
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap aggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    try {
      // Any failure to prepare for modification is reported to callers as a CreateException.
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation not declared on this metaclass belongs to a superclass, so the whole paste
      // is delegated.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, aggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    boolean lModified = false;

    // treat all children
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

      // Only exact JavaClassState instances are matched; subclasses of it are left for the
      // superclass.
      if (lState.getClass() == com.sap.ide.es.ws.mm.libs.implementation.JavaClassState.class) {
        if (hasImplementationClass()) {
          // The aggregation is single-valued, so a second JavaClass in one paste, or one pasted
          // onto an existing child, fails.
          final String lMessage = "\"ImplementationClass\" already exists " +
            "(this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        JavaClassProxy lProxy = new JavaClassProxy(_mRoot,lState.getName(),this);
        // Proxy and state are linked to this parent before injection so the child can reach its
        // parent during injection.
        mImplementationClass = lProxy;
        getClassEndpointReferenceState().setImplementationClass((JavaClassState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // discard the partially pasted child
          lProxy._deleteInternal();
          // The partly pasted child is deleted before the exception is rethrown.
          throw ex;
        }

        // delete aggregated object from list
        it.remove();

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ImplementationClass", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;
        lResult.add(lProxy);
      }
    }
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }

    // The superclass is called only when states not handled here remain.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, aggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   *  A child object has been refactored (name change)
   *
   *  @param    oldAggregationKey   old aggregation key
   *  @param    childObject         child object
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   *  Remove a child object from this object.
   *
   *  @param    object    Object to be removed.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    // Only the single-valued role string clears the child; other roles are left to the superclass.
    if (roleName.equals("ImplementationClass{1}")) {
      mImplementationClass = null;
      getClassEndpointReferenceState().setImplementationClass(null);
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   *  Add a child object to this object.
   *
   *  @param    object    Object to be attached.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    // Replaces any existing child without a check and stores the child's current state in this
    // object's state.
    if (roleName.equals("ImplementationClass{1}")) {
      mImplementationClass = (JavaClassProxy)object;
      getClassEndpointReferenceState().setImplementationClass((JavaClassState)mImplementationClass._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   *  Create an aggregated object of meta type JavaClass.
   *
   *  @return the new JavaClass
   *  @exception CreateException Exception during object creation occurred.
   */
  public JavaClass createImplementationClass() throws CreateException {
    return createImplementationClass("ImplementationClass");
  }

  /**
   *  Create an aggregated object of meta type JavaClass.
   *
   *  @param    name    the name of the new JavaClass
   *  @return the new JavaClass
   *  @exception CreateException Exception during object creation occurred.
   */
  public JavaClass createImplementationClass(String name) throws CreateException {
    final String lMethod = "createImplementationClass()";
    // Check and creation run under the metamodel lock, so two callers cannot both pass the
    // existence check.
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal naming
        try {
          // The name is checked before the existence check, so an illegal name is reported even
          // when a child already exists.
          sNamingService.checkDevelopmentObjectName(name);
        } catch(IllegalNamingException ex) {
          final String lMessage = "JavaClass name \"" + name +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, lMethod, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasImplementationClass()) {
          final String lMessage = "\"ImplementationClass\" already exists " +
            "(this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, lMethod, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mImplementationClass = new JavaClassProxy(_mRoot,name,this);

        // create the internal state
        getClassEndpointReferenceState().setImplementationClass((JavaClassState)mImplementationClass._createState());

        // notify framework and other listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ImplementationClass", mImplementationClass);
          mImplementationClass._notifyObjectCreated();
        }
        return mImplementationClass;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   *  Return the sub object JavaClass.
   *  Return null if it does not exist.
   *
   *  @return Proxy the context-based proxy instance
   */
  public JavaClass getImplementationClass() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mImplementationClass;
    }
  }

  /**
   *  Return if the sub object JavaClass is existing.
   *  
   *  @return boolean is true if the subobject is existing.
   */
  public boolean hasImplementationClass() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // getImplementationClass takes the same lock again; Java monitors are reentrant, so this
      // does not block.
      return (getImplementationClass() != null);
    }
  }

  /**
   *  Delete this object and all of its descendants.
   *
   *  @exception    com.sap.ide.metamodel.general.exception.DeleteException   Delete failed
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  /**
   *  Remove aggregated implementation class.
   *  
   *  @param    child   JavaClassProxy   Implementation class to be removed.
   */
  void _removeImplementationClass(JavaClassProxy child) {
    _prepareForModify();
    // Only the current child is removed; any other proxy leaves this object unchanged.
    if (mImplementationClass == child) {
      getClassEndpointReferenceState().setImplementationClass(null);
      mImplementationClass = null;
      _setDataState(DataState.MODIFIED);
      // notify framework and other listeners
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ImplementationClass", child);
      }
    }
  }

  /**
   *  Compare the current meta model object with another one (optionally including its children).
   *
   *  @param  object  Another object which is compared to the current one
   *  @param  compareService  Service object controlling the compare process
   *  @param  isRootObject   true, if the current object is the root of the comparison
   *  @return       true, if both are equal. false, otherwise.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast assumes the super comparison has already rejected objects of another type.
    ClassEndpointReferenceProxy lProxy = (ClassEndpointReferenceProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // Two missing children compare equal, while a child present on only one side makes the
      // objects unequal.
      if ((mImplementationClass != null) || (lProxy.mImplementationClass != null)) {
        if ((mImplementationClass == null) || (!mImplementationClass._isEqualTo(lProxy.mImplementationClass, compareService, false))) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   *  Compare the current meta model object with another one (optionally including its children)
   *  and record the differences in the compare service.
   *
   *  @param  object    Another object which is compared to the current one
   *  @param  compareService  Service object controlling the compare process
   *  @param  isRootObject   true, if the current object is the root of the comparison
   *
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
   *  @see com.sap.ide.metamodel.core.compare.CompareService
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast precedes the super call, so an object of another class fails here with
    // ClassCastException.
    ClassEndpointReferenceProxy lProxy = (ClassEndpointReferenceProxy)object;
    super._compareTo(object, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "ImplementationClass",
        mImplementationClass, lProxy.mImplementationClass);
    }
  }

  /**
   *  Return the state implementation for the current metaclass.
   */
  private ClassEndpointReferenceState getClassEndpointReferenceState() {
    return (ClassEndpointReferenceState) _mState;
  }
    
  /**
   *  Return the meta class of the current object.
   */    
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * The metaclass is built lazily by the holder class on first access.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  private static class MetaClassHolder {
    static WebServicesMetaClass metaClass;

    static {
      metaClass=null;

      String[][] lProperties = new String[0][];
      String[][] lOverriddenDefaultValues = new String[0][];
      // Declares one single-valued, outgoing aggregation "ImplementationClass" whose target type
      // is JavaClass.
      String[][] lOutgoingAggregations = { { "ImplementationClass", "ImplementationClass", "single", "JavaClass", "false", "", "normal", "" } };
      String[][] lIncomingAggregations = new String[0][];
      String[][] lAssociations = new String[0][];
      String[][] lIncomingAssociations = new String[0][];
      String[] lSubClasses = new String[0];

      metaClass = new com.sap.ide.es.ws.mm.libs.implementation.WebServicesMetaClass(
        "com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference",
        "ProviderEndpointReference",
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

  /**
   *  Return the class name
   */
  public String _getClassName() {
    return "ClassEndpointReference";
  }

  /**
   *  Check the consistency of this object.
   *
   *  @return         Vector of exceptions (MetamodelException)
   *  @stereotype     check
   */
  public Vector _validate() {
  
    Vector lResult = new Vector();
  
    // enter check to avoid modifications by other threads
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
  
      // The aggregation requires exactly one child; a missing child is returned as an
      // ObjectRequiredException.
      if (mImplementationClass == null) {
        if (sLocation.beInfo()) { 
          sCategoryValidation.infoT(
            sLocation,
            "_validate()",
            "a minimum of 1 object(s) is required for \"ImplementationClass\", object: " +
            getKey());
        }

        lResult.add(new ObjectRequiredException(this,"ClassEndpointReference","ImplementationClass","1"));
      }

    }
    return lResult;
  }

  /**
   *  Return a textual description of this object
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform line separator.
    lText.append(
      "ClassEndpointReference[" + _getDataState() +  "]:" + " Key=" + _getKey() +
      System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
