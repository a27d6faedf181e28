package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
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

/**
* <code>ControlPropertiesProxy</code> implements an object proxy for an
* external development object.
*
* Implementation of the <code>ConfigurationItem</code> Configuration.
* The definition of the <code>ControlPropertiesProxy</code> is complete. Do not modify
*/
class ControlPropertiesProxy extends ConfigurationItemProxy implements ControlProperties {

  /**
   * ControlPropertiesProxy logging location for Java Logging API
   * @see com.sap.tc.logging
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ControlPropertiesProxy");

  /**
   * Holder class so the metaclass is built on first use of _getMetaClass(), under the JVM's
   * class-initialization guarantee, and only once.
   */
  private static class MetaClassHolder {
    static CompositionMetaClass metaClass = null;
    static {
      // compose user attributes
      String[][] lProperties = new String[][] {  };

      String[][] lOverriddenDefaultValues = new String[][] {  };

      String[][] lOutgoingAggregations = new String[][] {  };

      // The only relation declared: this type is aggregated by "Control" under the role
      // "AdditionalProps", with no children of its own.
      String[][] lIncomingAggregations = new String[][] {
        { "Control",
          "AdditionalProps" }
      };

      String[][] lAssociations = new String[][] {  };

      String[][] lIncomingAssociations = new String[][] {  };

      String[] lSubClasses = new String[] {  };

      // Every table except the incoming aggregation is empty, and no subclasses are listed.
      metaClass = new CompositionMetaClass(
          "com.sap.ide.metamodel.composition.composition.ControlProperties",
          "ConfigurationItem",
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
   * empty constructor, required by persistency layer (backend)
   * do not use for anything else
   */
  protected ControlPropertiesProxy() {
    super();
  }

  /**
   * Creates a new ControlPropertiesProxy with initializes the RootObject and sets the name.
   * @param root the root object, which provides access to metamodel
   * @param controlPropertiesName the name of the Object
   * @param parent the container proxy that owns this object
   */
  public ControlPropertiesProxy(RootImpl root, String controlPropertiesName, DevelopmentObjectProxy parent) {
    // The no-argument super() is used, then the fields are filled directly; _initialize must come
    // before anything that needs the root.
    super();
    _initialize(root);
    // set the name
    this._mName = controlPropertiesName;
    this._mParent = parent;
    // set the key
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    // set the object state to hollow (empty state object will be created on demand only)
    this._setDataState(DataState.HOLLOW);
  }

  /**
   * Returns a type-identifying enum-value for this instance.
   * @return the DevelopmentObjectEnum to identify the class of the object
   * @see com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.CONTROLPROPERTIES;
  }

  /**
   * Visitor pattern
   * @param visitor the visitor that visits this class instance
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not CompositionVisitors are ignored without any error.
    if (visitor instanceof CompositionVisitor) ((CompositionVisitor)visitor).visitControlProperties(this);
  }

  /**
   * Creates a state object and sets the data state to NEW.
   * @return DevelopmentObjectState the new object state
   * @see com.sap.ide.metamodel.composition.implementation.ControlPropertiesState
   */
  protected DevelopmentObjectState _createState() {
    // The new state gets only the name; the data state becomes NEW, not SYNCED.
    this._mState = new ControlPropertiesState();
    this._setDataState(DataState.NEW);
    // do basic initialization
    this._mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns all children of this object, including all hierarchically lower-lying levels, including the MDO.
   * @param includeMDOs <code>true</code> if the MDOs should be included, <code>false</code> otherwise
   * @return a new Vector with references to all children objects
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // add children of parent class
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Returns the role name via which the given child is aggregated, or an empty string.
   * @param child the aggregated object
   * @return the role name
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // Both branches return the same value, so the result is exactly the inherited role, or "" when
    // there is none.
    if (!lRole.equals("")) return lRole;
    return "";
  }

  /**
   * Replaces the current data with the given data. Only allowed if the dataState
   * is DataState.HOLLOW.
   * @param name the name of the aggregation or the DevelopmentObjectProxy
   * @param state a DevelopmentObjectState
   */
  protected void _injectState(String name, DevelopmentObjectState state) {
    // The state must be assigned before super._injectState so that code inherited from the parent
    // sees the injected state.
    this._mState = state;
    // inject states of children
    super._injectState(name, state);
    // SYNCED marks the state as matching its stored source, unlike the NEW set for pasted states.
    this._setDataState(DataState.SYNCED);
  }

  /**
   * Replaces the current data with the given data, which is coming from the clipboard.
   * Only allowed if the dataState is DataState.HOLLOW.
   * @param state CLone of the object being pasted
   * @param objectStates Map storing all objects and their clones that are being pasted
   * @param languageStates Map storing all languageStates of one development object
   * @param sourcePathIdentifier identification of the object being pasted.
   * @throws CreateException thrown by restoration of parent state
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    this._mState = state;
    // pasting from clipboard should always behave like a new object, because there are no texts synced for pasting
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are added, so another call with the same map does not
      // add the texts twice.
      languageStates.remove(state);
    }
    // inject states of children
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // NEW rather than SYNCED, because pasted content has no persisted copy yet.
    this._setDataState(DataState.NEW);
  }

  /**
   * Paste clone.
   * @param aggregation the aggregation object (role name)
   * @param targetAggregations Map storing all proxies and their clones that are being pasted
   * @param objectStatesOrdered List representing the order of cloned objects
   * @param objectStates Map storing all objects and their clones that are being pasted
   * @param languageStates Map storing all languageStates of one development object
   * @param sourcePathIdentifier identification of the object being pasted.
   * @return ArrayList
   * @throws CreateException thrown by restoration of parent state
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is turned into a CreateException, so callers
      // only deal with that type.
      _prepareForModify();
    }
    catch (Exception ex) {
      CreateException lException = new CreateException(ex);
      throw lException;
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      // check if the method is called on a leaf composition object. It is done in this way instead of comparison
      // of mdoKeys because of mdoKeys are being swapped when we paste clone of MDO back
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation this metaclass does not declare is handed straight to the parent. Since
      // this metaclass declares no outgoing aggregations, every non-null aggregation takes this
      // path.
      if (!lAggregations.contains(aggregation)) return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }
    // With nothing to paste, an empty list is returned without calling the parent.
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    return lResult;
  }

  /**
   * Implementation of MetamodelAggregationObserver interface method
   * to handle the aggregation of the aggregating DevelopmentObjectProxy
   * oldAggregationKey The key of the aggregated DevelopmentObjectProxy
   * before its name is changed.
   * childObject reference of aggregated object
   * @param oldAggregationKey the object's old key to be replaced
   * @param childObject the aggregated object
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // update the children collections' keys
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Remove a child object (inclusive descendants).
   * @param object the object to remove
   * @param roleName the role name from root to leaf, e.g. "Living.Room"
   */
  public void _removeChildObject(DevelopmentObjectProxy object,
                                 String roleName) {
    // Prepared before the change and marked MODIFIED after it, so a failure during removal leaves
    // the data state unchanged.
    _prepareForModify();
    // call default implementation
    super._removeChildObject(object, roleName);
     _setDataState(DataState.MODIFIED);
  }

  /**
   * Implementation of MetamodelAggregationObserver interface method
   * to handle the aggregation of the aggregating DevelopmentObjectProxy
   * object An aggregated DevelopmentObjectProxy which is being added.
   * @param object the aggregated object
   * @param roleName the role name of the aggregated object
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: prepare, delegate, then mark MODIFIED.
    _prepareForModify();
    // call default implementation
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Delete the Object
   * @param unsetAssociations delete the associations as well
   * @exception DeleteException is thrown to prevent that an MDO object can be deleted
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // just do basic removal
    super._delete(unsetAssociations);
    // remove object also from AdditionalProps collection of parent
    if (_mParent != null && _mParent instanceof ControlProxy)
      ((ControlProxy)_mParent)._removeAdditionalProp(this);
  }

 /**
   * Compares <code>this</code> with the <code>ControlPropertiesProxy</code> <code>object</code>,
   * but ignores properties that are listed in the <code>CompareProtectionList</code> of the containing
   * composition.
   * @param object An object of type <code>ControlPropertiesProxy</code> with which to compare,
   * <code>null</code> results in a <code>false</code> return value.
   * @param compareService must be used for comparing of state objects (e.g. getState().equalTo(...)).
   * @param isRootObject Indicates whether the comparing object is a root object.
   * @return <code>true</code> if and only if this object contains the same relevant
   * DevelopmentObject properties as the object argument.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

    // The cast below is reached only if the parent comparison succeeds; that comparison has to
    // reject null or foreign types, or the cast fails.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    ControlPropertiesProxy lProxy = (ControlPropertiesProxy)object;
    // Comparing states directly needs both _mState fields to be non-null; a hollow proxy with no
    // state would throw NullPointerException here.
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false ;
    }
    return true;
  }

  /**
   * Compares <code>this</code> with the <code>ControlPropertiesProxy</code> <code>object</code>,
   * and adds found differences into the <code>compareService</code> object.
   * If the <code>null</code> is commited as <code>compareService</code> object, the comparison
   * will be stopped during the execution. Alternatively the <code>isEqualTo(DevelopmentObject)</code> method can be called.
   * @param object An object of type <code>ControlPropertiesProxy</code> with which to compare,
   * <code>null</code> results in a <code>false</code> return value.
   * @param compareService to save the found differences.
   * @param isRootObject true indicates that a composition will be compared, false - two MDOs.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ControlPropertiesProxy lProxy = (ControlPropertiesProxy)object;
    super._compareTo(object, compareService, isRootObject);
    return;
  }

  /**
   * Private method to access the state safely
   * The state must be casted to the concrete type of the state representation
   * @return ControlPropertiesState
   */
  private ControlPropertiesState getControlPropertiesState() {
    return ((ControlPropertiesState) _mState);
  }

  /**
   * Return the MetaClass of the metamodel object.
   * @return MetaClass for this object
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Return the MetaClass of the metamodel object.
   * @return MetaClass for this object
   */
  public static MetaClassImpl _getMetaClass() {
    return ControlPropertiesProxy.MetaClassHolder.metaClass;
  }

  /**
   * Return the name of the metamodel class (also known as the role type name)
   * @return the MetaClass name
   */
  public String _getClassName() {
    return "ControlProperties";
  }

  
  /**
   * Validate this result, create list of ValidateResult objects
   * The semantic of the validation is to check the DevelopmentObject for restrictions as defined in 
   * the model property validation of the MultiplicityItem. It thus checks for a membership in the aggregation
   * and association collections of other objects
   * @return Vector List of ValidateResult objects
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // The inherited validation runs while holding the metamodel lock, so it does not overlap other
    // code that locks on _mMetamodel.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }  // end validate()

  /**
   * Textual output of this class
   * @return String with general object data about this object
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform line separator, so the output differs between operating
    // systems.
    lText.append("ControlProperties[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
    // append attributes
    lText.append(" ->gmlRealClass: " + this.getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + this.getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + this.getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + this.getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + this.getTags() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
