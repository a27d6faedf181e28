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
import com.sap.ide.metamodel.webdynpro.model.ModelClassEventHandler;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation of the proxy representing a model class' event handler
 * 
 */
class ModelClassEventHandlerProxy extends EventHandlerProxy implements ModelClassEventHandler {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassEventHandlerProxy");

  /**
   * holder for metaclass
   * init-on-demand
   */
  private static class MetaClassHolder {

    /**
     * Assigned once in the static initializer, which runs when _getMetaClass() first touches the
     * holder.
     */
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[][] {};

      String[][] lOverriddenDefaultValues = new String[][] {};

      String[][] lOutgoingAggregations = new String[][] {};

      // The only relation declared here: this class is aggregated by ModelClass under the role
      // "EventHandlers".
      String[][] lIncomingAggregations = new String[][] {
        {
          "ModelClass", "EventHandlers"
        }
      };
      String[][] lAssociations = new String[][] {};

      String[][] lIncomingAssociations = new String[][] {};

      String[] lSubClasses = new String[] {

      };

      // No subclasses, properties or outgoing relations are declared; the second name passed is
      // "EventHandler".
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelClassEventHandler", "EventHandler", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
        lAssociations, lIncomingAssociations, "", "");
    }

  }

  /**
   * default constructor<br>
   * provides a default implementation for creation from clipboard.
   */
  protected ModelClassEventHandlerProxy() {
  }

  /**
   * @param root
   * @param modelClassEventHandlerName
   * @param parent
   */
  public ModelClassEventHandlerProxy(RootImpl root, String modelClassEventHandlerName, DevelopmentObjectProxy parent) {
    // Starts HOLLOW: the state object is not yet loaded or created.
    _initialize(root);
    _mName = modelClassEventHandlerName;
    _mParent = parent;
    // The aggregation key is taken after name and parent are set, since it is computed from this
    // proxy.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /**
   * The development object's enum.
   * 
   * @return the enum of this object
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MODELCLASSEVENTHANDLER;
  }

  /**
   * Passes metamodel visitor to this concrete object.
   * 
   * @param visitor
   *          the visitor to accept
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitModelClassEventHandler(this);
    }
  }

  /**
   * component model creates a new state object internally
   * 
   * @return the newly created state
   */
  protected DevelopmentObjectState _createState() {
    this._mState = new ModelClassEventHandlerState();
    // A state created on demand is marked NEW, as it has no stored counterpart.
    _setDataState(DataState.NEW);
    // the new state takes the proxy's name
    ((ModelClassEventHandlerState)this._mState).setName(this._mName);
    return this._mState;
  }

  /**
   * Delivers all children of this object.
   * 
   * @param includeMDOs
   *          information whether nested MDOs have to be included
   * @return the children of this object
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * @param obj
   *          the aggregated object
   * @return name of the aggregation role
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy obj) {
    // Loads the state before the superclass looks up the role.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(obj);
    // An empty string means the object is not aggregated through any role known here; this class
    // adds no roles of its own.
    if (!lRole.equals(""))
      return lRole;

    return "";
  }

  /**
   * injects state into proxy<br>
   * has to be called after (conventional) creation (by component model)
   * 
   * @param parentPath
   * @param state
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state must be set before the superclass traverses the children, which read from it.
    this._mState = state;
    // traverse to all children
    super._injectState(parentPath, state);

    // Injected state counts as matching its stored form, so it is SYNCED.
    _setDataState(DataState.SYNCED);
  }

  /**
   * injects a state duplicated for clipboard paste
   * 
   * @param duplicatedState
   *          state duplicated for clipboard paste
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState duplicatedState, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is set before the text pool is filled and children are traversed.
    this._mState = duplicatedState;
    // create the text pool
    LanguageState lLanguageState = (LanguageState)languageStates.get(duplicatedState);
    // Each language state is consumed once: removing it from the map keeps it from being added
    // again for the same state.
    if (lLanguageState != null) {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(duplicatedState);
    }
    // traverse to all children
    super._injectStateFromClipboard(duplicatedState, objectStates, languageStates, sourcePathIdentifier);

    // a pasted object is new
    _setDataState(DataState.NEW);

  }

  /**
   * pastes duplicated children to this proxy.
   * 
   * @param aggregation
   *          role between the proxy's meta object and the child
   * @param targetAggregations
   *          the target aggregations of the paste
   * @param objectStatesOrdered
   *          Position dependend n-to-m-array with the torsi of the objects
   * @param languageStates
   *          states containing the text pool entries to store <br>
   *          indexed through their parent object's state
   * @param sourcePathIdentifier
   *          identifies the torsi's source, computes the IDE path
   * @return the duplicates of the objects after pasting
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {

    // Any failure while preparing for modification is rethrown as CreateException, the only
    // checked exception this method declares.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation skips the ownership check and goes on to the paste below.
    if (aggregation != null) {
      // aggregations not owned by this class are handled by the superclass
      if (!_getMetaClass()._getAggregations().contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    // Nothing is pasted for an empty list; the result is then an empty list, not null.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * After refactoring inner keys change.
   * 
   * @param previousKey
   *          inner key before change, identifies the object
   * @param childObject
   *          the refactored child object
   */
  public void _childObjectRefactored(String previousKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(previousKey, childObject);
  }

  /**
   * removes a child object and sets the datastate to MODIFIED.
   * 
   * @param child
   *          the deleted child object
   * @param roleName
   *          the aggregation type which was affected by deletion
   */
  public void _removeChildObject(DevelopmentObjectProxy child, String roleName) {
    // The state is prepared before the child changes, and marked MODIFIED only after the
    // superclass succeeded.
    _prepareForModify();

    super._removeChildObject(child, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds a child object and sets the datastate to MODIFIED.
   * 
   * @param child
   *          the added child object
   * @param roleName
   *          the role the added child is contained.
   */
  public void _addChildObject(DevelopmentObjectProxy child, String roleName) {
    _prepareForModify();
    super._addChildObject(child, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Invalidates this instance and all its children.
   * Removes all references to referenced objects.
   * 
   * @param deleteParentRef
   *          information whether parent reference has to be deleted as well
   * @throws DeleteException
   *           when deletion has detected a problem
   */
  public void _delete(boolean deleteParentRef) throws DeleteException {
    super._delete(deleteParentRef);

    // After the superclass delete, a ModelClassProxy parent also drops this handler from its event
    // handlers; other parent types are left alone.
    if (_mParent != null) {
      if (_mParent instanceof ModelClassProxy) {
        ((ModelClassProxy)_mParent)._removeEventHandler(this);
      }
    }
  }

  /**
   * Compares a proxy with another.
   * 
   * @param sourceObject
   *          the object to compare to
   * @param compareService
   *          the compare service to use for the compare subtask
   * @param isRootObject
   *          information whether this is a root object or not
   * @return information whether the 2 objects are equal
   */
  public boolean _isEqualTo(DevelopmentObject sourceObject, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(sourceObject, compareService, isRootObject)) {
      return false;
    }

    // The superclass check is done first; this cast assumes the source is of the same proxy type,
    // otherwise it throws ClassCastException.
    ModelClassEventHandlerProxy lObject = (ModelClassEventHandlerProxy)sourceObject;

    // Proxy equality also requires equal states, so both states must be loaded.
    if (!this._mState.isEqualTo(lObject._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares a proxy with another.
   * 
   * @param sourceObject
   *          the object to compare to
   * @param compareService
   *          the compare service to use for the compare task
   * @param isRootObject
   *          information whether this is a root object or not
   */
  public void _compareTo(DevelopmentObjectProxy sourceObject, CompareService compareService, boolean isRootObject) {
    // The cast comes first so a wrong source type fails before any comparison work starts.
    ModelClassEventHandlerProxy lObject = (ModelClassEventHandlerProxy)sourceObject;
    super._compareTo(sourceObject, compareService, isRootObject);
    _mState.compareTo(this, lObject._mState, compareService, isRootObject);
  }

  /**
   * Returns the state of this proxy with a cast to the type of this development object.
   * 
   * @return the state of this proxy with a cast to the type of this development object
   */
  private ModelClassEventHandlerState getModelClassEventHandlerState() {
    return (ModelClassEventHandlerState)this._mState;
  }

  /**
   * Returns the meta class of this development object.
   * 
   * @return the development object's class
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the meta class of this proxy.
   * 
   * @return the meta class of this proxy
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the class name of this proxy.
   * 
   * @return the class of this proxy
   */
  public String _getClassName() {
    return "ModelClassEventHandler";
  }

  /**
   * validates meta data to be consistent within itself and subobjects
   * 
   * @return the found errors
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // Validation runs while holding the metamodel lock, so it does not interleave with other work
    // locked on the same object.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Returns a simple serialization of the instance's state.
   * Shows only the instance's own state, does not output association links.
   * 
   * @return string with readable serialization of the object
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Each line ends with the platform line separator, read from the system property each time.
    lText.append("ModelClassEventHandler[" + this._getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
