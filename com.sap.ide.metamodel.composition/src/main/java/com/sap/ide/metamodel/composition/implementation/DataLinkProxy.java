/*
 * Represents a data link in the composition metamodel as a proxy that adds one boolean property,
 * navigable, to the event-link behaviour it inherits. The constructor leaves the proxy HOLLOW,
 * holding only its name, parent and aggregation key. Its state object is built empty by
 * _createState (marked NEW), loaded by _injectState (marked SYNCED) or pasted by
 * _injectStateFromClipboard (marked NEW), and is kept in _mState as a DataLinkState. Readers call
 * _prepareForRead and writers call _prepareForModify before touching that state, and the navigable
 * accessors also lock on _mMetamodel. Changes mark the proxy MODIFIED and, when the root has
 * eventing enabled, send a property-change notice.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.DataLink;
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
 * _mState must hold a DataLinkState, because getDataLinkState casts it without a check.
 */
class DataLinkProxy extends EventLinkProxy implements DataLink {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.DataLinkProxy");





  protected DataLinkProxy() {
  }

  /**
   * Sets identity only and leaves the state unbuilt. The aggregation key is taken from this proxy
   * after the name and parent have been assigned.
   */
  public DataLinkProxy(RootImpl root, String dataLinkName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dataLinkName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.DATALINK;
  }

  /**
   * Visitors that are not CompositionVisitor instances are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor) visitor).visitDataLink(this);
    }
  }

  /**
   * Builds a fresh, empty DataLinkState, marks the proxy NEW and copies the proxy name into the
   * state so that the two agree.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DataLinkState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns a new Vector holding only the inherited children, so callers may change it without
   * affecting the superclass result.
   */
  public Vector _getAllChildren(boolean pIncludeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(pIncludeMDOs));
    return lResult;
  }


  /**
   * Both branches give back the superclass role, so the result is that role, and an empty string
   * means no role matched.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy object) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(object);
    if (!lRole.equals("")) {
      return lRole;
    } else {
      return "";
    }

  }

  /**
   * The loaded state replaces _mState before the superclass runs, and the proxy is marked SYNCED
   * only after the superclass has finished.
   */
  protected void _injectState(String componentPath, DevelopmentObjectState state) {
    _mState = state;
    super._injectState(componentPath, state);

    _setDataState(DataState.SYNCED);
  }

  /**
   * Texts captured for this state are added to the target text pool and then removed from
   * languageStates, so a later paste step cannot add them twice. The pasted proxy then ends NEW,
   * like a newly created object.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }


  /**
   * A failure in _prepareForModify is rethrown as CreateException. An aggregation outside this
   * metaclass's list is handed entirely to the superclass. Otherwise the superclass is called only
   * when objectStatesOrdered is non-empty, so an empty list, or a null aggregationImpl with an
   * empty list, returns an empty result.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregationImpl, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregationImpl != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregationImpl)) {
        return super._clipboardPaste(aggregationImpl, targetAggregations, objectStatesOrdered, objectStates,
            languageStates, sourcePathIdentifier);
      }
    }
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregationImpl, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }


  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }


  /**
   * Marks the proxy MODIFIED only after the superclass has removed the child.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Marks the proxy MODIFIED only after the superclass has added the child.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Compares the old and new values as strings, so if the stored value is false and false is
   * passed, "false" equals "false" and the method returns without marking MODIFIED or firing an
   * event. Listeners receive the old and new values as "true" or "false".
   */
  public void setNavigable(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getDataLinkState().getNavigable());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      } else {
        getDataLinkState().setNavigable(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("navigable", lOldValue, String.valueOf(value));
        }
      }
    }
  }


  /**
   * Reads under the same metamodel lock that setNavigable takes, so a reader never overlaps a
   * write.
   */
  public boolean getNavigable() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDataLinkState().getNavigable();
    }
  }



  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }



  /**
   * Checks the superclass equality first. The cast assumes that object is a DataLinkProxy once
   * that check passes, and the navigable value is then compared through the two states.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DataLinkProxy lProxy = (DataLinkProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DataLinkProxy lProxy = (DataLinkProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }



  /**
   * Throws ClassCastException if a state of another type was injected.
   */
  private DataLinkState getDataLinkState() {
    return (DataLinkState) _mState;
  }

  // -- class part: _metaClass

  private static class MetaClassHolder {

    /**
     * Built once, when MetaClassHolder is first used, which happens on the first call to
     * _getMetaClass.
     */
    static CompositionMetaClass metaClass;

    static {
      metaClass = null;

      // A single property row, for navigable.
      String[][] lProperties =
          {
              { "navigable",
                  "Boolean",
                  "boolean",
                  "",
                  "255",
                  "false" }
      };
      String[][] lOverriddenDefaultValues = new String[0][0];
      String[][] lOutgoingAggregations = new String[0][0];
      String[][] lIncomingAggregations = new String[0][0];
      String[][] lAssociations = new String[0][0];
      String[][] lIncomingAssociations = new String[0][0];
      String[] lSubClasses = new String[0];

      // Declares DataLink under EventLink, which matches the EventLinkProxy superclass, with no
      // subclasses, aggregations or associations.
      metaClass =
          new CompositionMetaClass(
              "com.sap.ide.metamodel.composition.composition.DataLink",
              "EventLink",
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

  // -- methods: metaClass
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DataLink";
  }

  /**
   * Adds no checks of its own. It collects the superclass results while holding the metamodel
   * lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }


  /**
   * Each line ends with the platform line separator. getNavigable, which is called here, takes the
   * metamodel lock and prepares the state for reading.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("DataLink[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->eventName: " + getEventName() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->navigable: " + getNavigable() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->targetEventName: " + getTargetEventName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
