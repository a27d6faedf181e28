/*
 * Represents a data port as a proxy that declares no properties beyond those it inherits from the
 * port proxy. Its metaclass names Inport and Outport as subclasses. The proxy starts HOLLOW with
 * only its name, parent and aggregation key. Its DataPortState is then created (marked NEW),
 * loaded (marked SYNCED) or pasted from the clipboard (marked NEW). Child additions and removals
 * call _prepareForModify first and mark the proxy MODIFIED afterwards, while equality checks,
 * validation and deletion defer to the superclass apart from a final comparison of the two states.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.DataPort;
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
 * _mState must hold a DataPortState, because getDataPortState casts it without a check.
 */
class DataPortProxy extends PortProxy implements DataPort {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.DataPortProxy");




  protected DataPortProxy() {
  }

  /**
   * The proxy starts HOLLOW, holding only identity fields. The aggregation key is taken from this
   * proxy once the name and parent are set.
   */
  public DataPortProxy(RootImpl root, String dataPortName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dataPortName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.DATAPORT;
  }

  /**
   * Visitors that are not CompositionVisitor instances are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor) visitor).visitDataPort(this);
    }
  }

  /**
   * The new state gets the proxy's name, and the proxy is marked NEW.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DataPortState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Copies the inherited children into a new Vector that the caller owns.
   */
  public Vector _getAllChildren(boolean pIncludeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(pIncludeMDOs));
    return lResult;
  }


  /**
   * Always yields the superclass role, with an empty string when no role matched.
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
   * The injected state replaces _mState before the superclass handles it, and the proxy is marked
   * SYNCED last.
   */
  protected void _injectState(String componentPath, DevelopmentObjectState state) {
    _mState = state;
    super._injectState(componentPath, state);

    _setDataState(DataState.SYNCED);
  }

  /**
   * Texts for this state are moved into the target text pool and their entry is removed from
   * languageStates, so the same texts cannot be added again. The proxy is then marked NEW.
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
   * A failure in _prepareForModify is rethrown as CreateException. A foreign aggregation is
   * delegated to the superclass as a whole. With no objects to paste, the result is an empty list.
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
   * Marks the proxy MODIFIED after the superclass has removed the child.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Marks the proxy MODIFIED after the superclass has added the child.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }



  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }



  /**
   * Returns false as soon as the superclass finds a difference, and otherwise compares the two
   * states. The cast assumes a DataPortProxy.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DataPortProxy lProxy = (DataPortProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DataPortProxy lProxy = (DataPortProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }



  /**
   * Throws ClassCastException if _mState holds a state of another type.
   */
  private DataPortState getDataPortState() {
    return (DataPortState) _mState;
  }

  // -- class part: _metaClass

  private static class MetaClassHolder {

    /**
     * Created once, on the first use of MetaClassHolder.
     */
    static CompositionMetaClass metaClass;

    static {
      metaClass = null;

      // DataPort adds no properties of its own.
      String[][] lProperties =
          {
      };
      String[][] lOverriddenDefaultValues = new String[0][0];
      String[][] lOutgoingAggregations = new String[0][0];
      String[][] lIncomingAggregations = new String[0][0];
      String[][] lAssociations = new String[0][0];
      String[][] lIncomingAssociations = new String[0][0];
      // The two subclass names listed in the metaclass.
      String[] lSubClasses = {"Inport", "Outport"};

      // Declares DataPort under Port, which matches the PortProxy superclass.
      metaClass =
          new CompositionMetaClass(
              "com.sap.ide.metamodel.composition.composition.DataPort",
              "Port",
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
    return "DataPort";
  }

  /**
   * Adds no checks of its own. It returns the superclass results, gathered under the metamodel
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
   * Lists only the inherited properties, since DataPort declares none. Each line ends with the
   * platform line separator.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("DataPort[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
