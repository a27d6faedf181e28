package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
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
 * Proxy for a read-only control. It declares no properties, aggregations or associations of its
 * own, so almost every operation is handled by the simple control proxy, with data state
 * bookkeeping added on top.
 */
class ReadonlyControlProxy extends SimpleControlProxy implements ReadonlyControl {

  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ReadonlyControlProxy");

  /**
   * Creates object.
   */
  protected ReadonlyControlProxy() {
    super();
  }

  /**
   * Use this constructor only if you know what you are doing!
   */
  public ReadonlyControlProxy(RootImpl root, String readonlyControlName, DevelopmentObjectProxy parent) {
    // The root must be set before the aggregation key is derived, because the key is computed from
    // this proxy.
    _initialize(root);

    _mName = readonlyControlName;
    _mParent = parent;

    // The name and parent are assigned first because the aggregation key is built from this object
    // after they are set.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state is loaded yet; it is read on first access.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the development object type for this development object proxy.
   * 
   * @return Development object type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.READONLYCONTROL;
  }

  /**
   * Accepts ReadonlyControl by metamodel visitor
   * 
   * @param visitor MetamodelVisitor
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor) visitor).visitReadonlyControl(this);
    }
  }

  /**
   * Creates new state object
   */
  protected DevelopmentObjectState _createState() {
    // A fresh state is NEW and takes the proxy's name, so the name survives until the first save.
    _mState = new ReadonlyControlState();
    _setDataState(DataState.NEW);

    _mState.setName(_mName);

    return _mState;
  }

  /**
   * This method can be used to cascade up all DevelopmentObjectProxy children which can be made
   * persistent into a given vector.
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {

    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Returns the role via which a given aggregated DevelopmentObject instance is aggregated by this
   * instance. If the aggregation exists multiple times (keyed aggregation) only one role is
   * provided. If the object is not aggregated an empty string is returned.
   * 
   * @param child The child object
   * @return String role under which the child object is aggregated
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Loads the state first, so a hollow proxy can still resolve its roles.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    // With no local aggregations, the result is always the superclass role, or the empty string
    // when the child is not aggregated.
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * Called by _initialize(DevelopmentObjectState, RootImpl) This method must be overwritten in
   * derived SubProxy's by the part of initialization that copies the passed state into the Proxy.
   * 
   * @param parentPath path to this SubNodes parent
   * @param state The state to initialize with
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is assigned before the superclass call, because that call may read this proxy's
    // state. Afterwards the proxy matches its stored state, so it is SYNCED.
    _mState = state;
    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  /**
   * Injects the given development object state into the given proxy. This is necessary when new
   * design time objects are initialized from the clipboard.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Texts belonging to this state are added to the text pool and then removed from the map, so
    // they are pasted only once.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object has not been stored yet, so it is NEW regardless of the state the superclass
    // leaves.
    _setDataState(DataState.NEW);
  }

  /**
   * Handles the process of inserting the objects from the clipboard into this aggregation.
   * 
   * @param aggregation MetaAttribute for which the new objects are added
   * @param targetAggregations Hash map of the aggregations of all copied objects (key = old SourcePathIdentifier,
   *        value = aggregation)
   * @param objectStatesOrdered Array of the states of all top-level objects that are added
   * @param objectStates Hash map of all object states that are added (key = old SourcePathIdentifier, value = state)
   * @param languageStates Hash map of all effected texts (key = attribute state, value = attribute)
   * @param sourcePathIdentifier The identifier of the current aggregation or root object
   * @return ArrayList of the new objects
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
    try {
      // Any failure while preparing for modification is wrapped in a CreateException, so callers
      // see a single paste exception type.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // only do special paste for local aggregations !
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation not declared on this meta class belongs to a superclass and is forwarded
      // unchanged. For this class the declared list is empty, so every non-null aggregation is
      // forwarded here.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // old aggregation was local -> forward
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * Called if the child object was refactored and thus got a new key. Thus the association must be
   * updated accordingly.
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Removes the given object from the aggregation with the given name. If the object does not exist
   * within the aggregation it is ignored and nothing is performed.
   * 
   * @param object The object to remove
   * @param roleName The role name of the aggregation, from which the object must be removed
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);

    // Any change to a child marks this object MODIFIED, so the change is saved.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds the given object to the given list.
   * 
   * @param object The DevelopmentObjectProxy to be added
   * @param roleName The role name of the aggregation, to which the object should be added
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Deletes the current object from the models. Therefore it removes the object from it's parent
   * instance...
   * 
   * @throws DeleteException Thrown if the object can not be deleted
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   * @param unsetAssociations flag whether definitions shall directly unset associations
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  /**
   * Checks whether this development object is equal to the given development object of checked-in
   * state with ist own children and references.
   * 
   * @param object The checked-in object, which should be compared with this object
   * @param compareService The compare service
   * @param isRootObject Flag to indicate the object is the root object
   * @return True if this is equal to the given object, else false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // Safe only because the superclass check has already returned true for this object; the states
    // are then compared, and the key is not part of that comparison.
    ReadonlyControlProxy lProxy = (ReadonlyControlProxy) object;

    // ignore key
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * Compares the attributes of two objects and collects all differences. To this end, all
   * attributes and also all referenced and aggregated objects are compared.
   * 
   * @param object The object for comparison
   * @param compareService The compare service
   * @param isRootObject Flag to indicate the object is the root object
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast fails early with ClassCastException when the other object is not a read-only
    // control.
    ReadonlyControlProxy lProxy = (ReadonlyControlProxy) object;

    super._compareTo(object, compareService, isRootObject);
  }

  /**
   * Gets the current state of this development object.
   * 
   * @return ReadonlyControlState
   */
  private ReadonlyControlState getReadonlyControlState() {
    return (ReadonlyControlState) _mState;
  }

  /**
   * Returns the meta class corresponding to this development object.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the meta class corresponding to this development object instance.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the Java class name for this development object
   */
  public String _getClassName() {
    return "ReadonlyControl";
  }

  /**
   * Validates the object state
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    // Validation holds the metamodel lock, so the model cannot change while it is being checked.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  } //_validate

  /**
   * String representation of the development object for debugging only.
   * 
   * @return String The object in string representation
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Debug output only: the data state, key and every inherited property, one per line.
    lText.append("ReadonlyControl[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));

    lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));
    lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
    lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));
    lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
    lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
    lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));
    lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
    lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
    lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
    lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));
    lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
    lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));
    lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
    lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
    lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
    lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));

    return lText.toString();
  } //_toString

  /**
   * The meta class is created on first use of this holder class. It declares no members of its
   * own; it names SimpleControl as its parent and lists the four subclasses.
   */
  private static class MetaClassHolder {
    static CompositionMetaClass metaClass = null;

    static {
      // Create meta class instance.
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      String[][] lIncomingAggregations = {};
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses = { "Hyperlink", "ImageLoader", "PlainText", "ProgressBar" };

      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.ReadonlyControl", "SimpleControl", lSubClasses,
          false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
          lAssociations, lIncomingAssociations, "", ""
      );
    }
  }
}
