/*
 * Represents a base table inside a dictionary database view as a lazily loaded proxy over a
 * DtBaseTableState. The constructor leaves the proxy HOLLOW. Its state arrives later in one of
 * three ways: freshly created (NEW), injected from storage (SYNCED) or pasted from the clipboard
 * (NEW). Structural changes mark it MODIFIED. Reads and changes of the structure first call
 * _prepareForRead or _prepareForModify, and several methods synchronize on the shared _mMetamodel.
 * Most behaviour is delegated to CommonDevelopmentObjectProxy; this class adds the link to its
 * owning view, which getDbView reads and _delete updates, and a statically built meta class.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtBaseTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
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

class DtBaseTableProxy extends CommonDevelopmentObjectProxy implements DtBaseTable {
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtBaseTableProxy");
  
  /**
   * Keeps the meta class in a nested class, so the JVM builds it exactly once, the first time
   * _getMetaClass touches the holder.
   */
  private static class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;
    
    static {
      final String [][] lProperties = new String[0][];
      final String [][] lOverriddenDefaultValues = new String[0][];
      final String [][] lOutgoingAggregations = new String[0][];
      // The only relation declared is incoming: a DtDbView aggregates base tables through its
      // "Basetables" role. No properties, outgoing aggregations, associations or subclasses are
      // declared.
      final String [][] lIncomingAggregations = new String [][] {
          {"DtDbView", "Basetables"}, 
      };
      final String [][] lAssociations = new String[0][];
      final String [][] lIncomingAssociations = new String[0][];
      final String [] lSubClasses = new String[0];
      
      // Registered under the DtBaseTable interface name with CommonDevelopmentObject as parent
      // class; the empty subclass array means no further types derive from it in this metamodel.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtBaseTable",
                                            "CommonDevelopmentObject",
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
   * Creates a bare proxy; unlike the standard constructor it sets no root, name, parent or data
   * state.
   */
  protected DtBaseTableProxy() {
  }

  /**
   * Standard constructor.
   */
  public DtBaseTableProxy(RootImpl root, String dtBaseTableName, DevelopmentObjectProxy parent) {
    // The root is initialized first, and the aggregation key is computed last, after root, name
    // and parent have been assigned.
    _initialize( root);
    _mName = dtBaseTableName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means there is no state object yet; one is supplied later by _createState,
    // _injectState or _injectStateFromClipboard.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTBASETABLE;
  }

  /**
   * Only dictionary visitors are dispatched to; any other MetamodelVisitor is ignored without
   * error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtBaseTable(this);
    }
  }

  /**
   * Builds an empty state for a newly created table, marks the proxy NEW and copies the proxy's
   * name into the state so both agree.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtBaseTableState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Base tables add no children of their own, so the result is a copy of the superclass's
   * children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * The parent is returned only when it aggregates this table via "BaseTable", the role that
   * DtDbViewProxy._getAggregatedViaRole reports for its base tables.
   */
  public DtDbView getDbView() {
    // Locks on the shared metamodel and loads the proxy before inspecting its parent. Example: a
    // parent that reports "BaseTable" for this child yields that parent cast to DtDbView; any
    // other role, or no parent at all, yields null.
    synchronized(_mMetamodel) {
      _prepareForRead();

      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("BaseTable") ){
        return (DtDbView)_mParent;
      }

      return null;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead(); // lock the root before reading the structure
    // The superclass's role is returned when non-empty; otherwise the empty string signals that
    // child is not aggregated here.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state){
    // The proxy takes the state before the superclass processes it, and becomes SYNCED only once
    // the superclass returns.
    _mState = state;

    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  // inject a DevelopmentObject from a DevelopmentObjectState to a DevelopmentObjectProxy
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // add the textpool data to the textpool of the mdo
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // Language states are keyed by the object state. When one exists, its texts are added to the
    // text pool of _getMDO() and the entry is removed, so the map keeps only language states not
    // yet placed.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted table ends up NEW, like a freshly created one, rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Any failure while locking is wrapped in a CreateException, so callers of a paste see only
    // that exception type.
    try {
      _prepareForModify(); // lock the root before changing the structure
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // When a specific target aggregation is not owned by this meta class, the paste is handed to
    // the superclass unchanged and its list is returned directly.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        // the aggregation cannot be handled at this level
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Otherwise the superclass instantiates any remaining states here. Example: a null aggregation
    // with an empty objectStatesOrdered returns an empty list without calling the superclass.
    if (!objectStatesOrdered.isEmpty()) {
      // there are objectstates left for beeing instantiated at the current object.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /*
   * Checks the state and modifies the root if needed.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Locks before the change and marks the table MODIFIED only after the superclass has removed
    // the child; if the superclass throws, the data state is left as it was.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: lock, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException{
    // The superclass deletes first. Only if that succeeds does an owning DtDbViewProxy drop this
    // table from its base tables, so a DeleteException leaves the view's list untouched.
    super._delete(unsetAssociations);

    if ((_mParent != null) && (_mParent instanceof DtDbViewProxy)) {
      ((DtDbViewProxy) _mParent)._removeBaseTable(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Superclass checks run first. The cast that follows requires object to be a DtBaseTableProxy,
    // and the two states are then compared with the same isRootObject flag.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DtBaseTableProxy lProxy = (DtBaseTableProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast happens before any comparison, so an object of another type fails with
    // ClassCastException before the superclass comparison runs. Afterwards the state comparison
    // reports differences with this proxy as source.
    DtBaseTableProxy lProxy = (DtBaseTableProxy) object;

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject );
  }

  private DtBaseTableState getDtBaseTableState() {
    return (DtBaseTableState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static so the meta class can be obtained without an instance; every caller gets the holder's
   * single shared object.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtBaseTable";
  }

  /**
   * Adds no table-specific checks; the superclass results are gathered while holding the metamodel
   * lock.
   */
  public java.util.Vector _validate() {
    java.util.Vector lResult = new java.util.Vector();
    
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // The header carries the data state and key, followed by the name; each line ends with the
    // platform line separator.
    lText.append("DtBaseTable["+ _getDataState() +"]:" +
                 " Key=" + _getKey() +
                 System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
