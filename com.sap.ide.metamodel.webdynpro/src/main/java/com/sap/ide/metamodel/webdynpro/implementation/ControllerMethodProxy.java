package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerMethod;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ControllerMethodProxy extends MethodProxy implements ControllerMethod {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ControllerMethodProxy");

  /**
   *  Creates an uninitialized proxy.
   */
  protected ControllerMethodProxy() {
  }

  /**
   *  Creates a child proxy with the specified parameters.
   *
   *  @param root the root of this object
   *  @param controllerMethodName the name of the development object
   *  @param parent the parent of this object or <code>null</code>
   */
  public ControllerMethodProxy(RootImpl root, String controllerMethodName, DevelopmentObjectProxy parent) {
    // A new child proxy starts HOLLOW: its state has not been created or loaded yet.
    _initialize(root);
    _mName = controllerMethodName;
    _mParent = parent;
    // The aggregation key is derived from the name and parent set just above, so those two
    // assignments must come first.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the enumeration value.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.CONTROLLERMETHOD;
  }

  /**
   * Implementation of the Accept-Method of the pattern Visitor
   *
   * @param visitor visitor
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebDynproVisitor are ignored silently.
    if((Object)visitor instanceof WebDynproVisitor) ((WebDynproVisitor)(Object)visitor).visitControllerMethod(this);
  }

  /**
   *  Creates a state object for this proxy and sets it inside this proxy object.
   *
   *  @return the state object
   */
  protected DevelopmentObjectState _createState() {
    // A freshly created state is NEW and takes over the proxy's current name.
    _mState = new ControllerMethodState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  //--- attributes and relations of this class

  /**
   *  Returns aggregated children of type <code>DevelopmentObjectProxy</code>
   *  and its subclasses.
   *
   *  @param includeMDOs flag indicating the return of meta data development objects
   *  @return a collection containing the children
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // The superclass returns an empty string when the child is not aggregated here; this class
    // adds no roles of its own, so the result is the same either way.
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  //--- state handling ----------------------------------------------------------------------

  //--- injectState

  /**
   *  Injection for the change management service.
   *
   *  @param parentPath the path to the state tree 
   *  @param state the state object to be injected into this proxy 
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is set before the superclass call so that the superclass works on the injected
    // state; the proxy is then marked SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier)
                                           throws CreateException {
    _mState = state;
    // Texts tied to this state are added to the text pool once and removed from the map, so a
    // later injection of the same state does not add them again.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Pasted objects are marked NEW, unlike change-management injection, which marks them SYNCED.
    _setDataState(DataState.NEW);
  }

  //--- internal management -----------------------------------------------------------------

  /**
   * Paste of DevelopmentObjects during the paste operation of the clipboard.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is turned into a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if(aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations not owned by this meta class go straight to the superclass, whatever the
      // ordered states hold.
      if (!lAggregations.contains(aggregation)) {
        // aggregations not owned by this class are handled by the superclass
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With no ordered states, nothing is pasted and an empty list is returned.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  //--- reference and children handling -----------------------------------------------------

  /**
   *  Management after renaming and moving of development objects
   *
   *  @param oldAggregationKey the former aggregation key
   *  @param childObject the aggregation's child
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   *  Removes an aggregated or associated child from the specified role.
   *
   *  @param object the child to be removed
   *  @param roleName the name of the role
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // After the superclass changes the children, the proxy is marked MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   *  Adds an aggregated or associated child via the specified role.
   *
   *  @param object the object to be added
   *  @param roleName the name of the role
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   *  Deletes this development object and its children.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    // After the deletion the method is also removed from its parent controller's list of methods;
    // any other kind of parent is left unchanged.
    if(_mParent!=null && _mParent instanceof ControllerProxy) {
      ((ControllerProxy)_mParent)._removeMethod(this);
    }
  }

  //--- comparing and cloning ----------------------------------------------------------------

  /**
   * Compares this development object with another development object of the same type.
   *
   * @param object the development object to compare this development object to
   * @param compareService the compare service
   * @param isRootObject specifies whether the development object is the selected root development object
   * @return true if both are the same.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast assumes the superclass check has already rejected objects of another type.
    ControllerMethodProxy lProxy = (ControllerMethodProxy)object;
    // Both proxies must already have a state here, or this call fails on null.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares this development object with another development object.
   *
   * @param object the development object to compare this development object to
   * @param compareService the compare service
   * @param isRootObject specifies whether the development object is the selected root development object
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ControllerMethodProxy lProxy = (ControllerMethodProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  /**
   * Casts state.
   */
  private ControllerMethodState getControllerMethodState() {
    return (ControllerMethodState)_mState;
  }

  //--- meta.class ------------------------------------------------------------------------------

  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // The only incoming aggregation is the "Methods" role of a Controller; the class declares no
      // properties or outgoing relations of its own.
      String[][] lIncomingAggregations = {{"Controller", "Methods"}};
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses ={};

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ControllerMethod","Method",
                                            lSubClasses,
                                            false,false,
                                            lProperties,
                                            lOverriddenDefaultValues,
                                            lOutgoingAggregations,
                                            lIncomingAggregations,
                                            lAssociations,
                                            lIncomingAssociations,
                                            "","");
    }
  }

  /**
   * Returns the meta class.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the meta class.
   */
  public static MetaClassImpl _getMetaClass() {
    // The holder class delays building the meta class until it is first asked for, and the JVM's
    // class initialization builds it only once.
    return MetaClassHolder.metaClass;
  }

  //--- behaviour ---------------------------------------------------------------------------

  /**
   *  Returns the class name (leaf).
   *  @return the class name
   */
  public String _getClassName() {
    return "ControllerMethod";
  }

  /**
   *  Initiates validation. All warnings and ModelExceptions are returned by a list. 
   *  @return vector of exceptions and warnings
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // Validation holds the metamodel lock so the state does not change while the superclass checks
    // it.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  //--- tests -------------------------------------------------------------------------------

  /**
   * Print test string representation.
   * 
   * @return test string property representation 
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each field goes on its own line using the platform line separator.
    lText.append( "ControllerMethod[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
