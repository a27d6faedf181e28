/*
 * Exposes one DtDb4TableProperty development object, an item aggregated by a DtDbTable, and keeps
 * its data in a DtDb4TablePropertyState held in _mState. Reads go through _prepareForRead and
 * writes through _prepareForModify, mostly under the _mMetamodel lock. The data state moves from
 * HOLLOW at construction to NEW (created or pasted), SYNCED (injected) or MODIFIED (changed).
 * Equality and comparison run the base checks first and then hand the text to the state object.
 * Deletion also detaches the object from its owning table proxy.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb4TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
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

class DtDb4TablePropertyProxy
    extends CommonDevelopmentObjectProxy
    implements DtDb4TableProperty {
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb4TablePropertyProxy");
  /**
   * Holder for static elements of the meta class.
   *
   */
  private static class MetaClassHolder {
    /**
     * Filled once by the static initializer below, which runs the first time the holder class is
     * used, i.e. on the first call to _getMetaClass.
     */
    static DtDictionaryMetaClass metaClass = null;

    static {
      // A single property row, for "text"; its remaining columns are passed to
      // DtDictionaryMetaClass as they stand.
      String[][] lProperties = { 
        { "text", "String", "String", "", "255", "false"},
      };
      String[][] lOverriddenDefaultValues = new String[0][];
      String[][] lOutgoingAggregations = new String[0][];
      // The only incoming aggregation is from DtDbTable through role "Db4Property", the role that
      // getDbTable checks for.
      String[][] lIncomingAggregations = {
        { "DtDbTable", "Db4Property" },
      };
      String[][] lAssociations = new String[0][];
      String[][] lIncomingAssociations = new String[0][];
      String[] lSubClasses = new String[0];

      // The meta class has no subclasses, no outgoing aggregations and no associations in either
      // direction.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb4TableProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }


  /////////////////////////////
  //  Construction / Cleanup //
  /////////////////////////////
  protected DtDb4TablePropertyProxy() {

  }


  /**
   * The aggregation key is taken from this proxy only after its name and parent are assigned.
   * HOLLOW stays until _createState or _injectState supplies a state.
   */
  public DtDb4TablePropertyProxy(RootImpl root,
                                 String dtDb4TablePropertyName,
                                 DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtDb4TablePropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }


  //////////////////////////
  // Public Methods       //
  //////////////////////////
  /**
   * Returns the type of this MetaObject.
   *
   * @return  DevelopmentObjectEnum  type of development object
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTDB4TABLEPROPERTY;
  }


  /**
   * Visitors that are not DtDictionaryVisitor instances are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtDb4TableProperty(this);
    }
  }


  /**
   * The proxy's name is copied into the new state so that proxy and state agree from the start.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtDb4TablePropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }


  //////////////////////////
  // Overwriting
  //////////////////////////
  public Vector _getAllChildren(boolean includeMDOs) {
    // Only the base class's children are returned, because this meta class declares no outgoing
    // aggregations of its own.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }


  public DtDbTable getDbTable() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // The parent is returned only when it reports this child under role "Db4Property{1}".
      // Otherwise, and when there is no parent, the result is null.
      if ( _mParent != null && _mParent._getAggregatedViaRole(this).equals("Db4Property{1}") ) {
        return (DtDbTable)_mParent;
      }
    }
    return null;
  }


  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    // check base class
    String lRole = super._getAggregatedViaRole(child);
    // An empty string means no role was found, so a non-empty role from the base class is passed
    // through unchanged.
    if ( !lRole.equals("") ) {
      return lRole;
    }
    return "";
  }


  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // _mState is set before the base call so that the base class works on the injected state. The
    // object then counts as SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }


  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // inject plain language texts
    LanguageState lLanguageState = (LanguageState) languageStates.get((Object) state);
    // Plain language texts are looked up by the state object itself. They are added to the MDO's
    // text pool and the entry is then removed, so later lookups for this state find nothing.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove((Object) state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }


  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
    // Any failure while preparing for modification is wrapped in a CreateException, the only
    // checked exception this method declares.
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation that this meta class does not declare is handed entirely to the base
      // class's paste.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }


    // With an empty ordered list nothing is pasted and an empty list is returned.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }


    return lResult;
  }


  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }


  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Modification is prepared before the base removes the child, and the object is marked
    // MODIFIED afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  public void setText(String value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = getDtDb4TablePropertyState().getText();
      // Null-safe equality check. Old null with new null, or old "A" with new "A", returns with no
      // state change and no event. Old null with new "B" falls through.
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }
      // Passing null to the state unsets the text. The object becomes MODIFIED, and a change event
      // with (old, new), e.g. (null, "B"), is sent only when the root has eventing enabled.
      getDtDb4TablePropertyState().setText(value);
      _setDataState(DataState.MODIFIED);
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }


  public String getText() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Returns null while no text is set.
      return getDtDb4TablePropertyState().getText();
    }
  }


  //////////////////////////////
  //  Delete //
  //////////////////////////////
  /**
   * Deletes <code>this</code> object by removing it from the metamodel. After deletion
   * <code>this<code> object is obsolete and cannot be used correctly.
   *
   * @param       unsetAssociations if <code>true</code>, an association link of another development object
   *              to <code>this</code> object is unset before deleting
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The base deletion runs first. The parent is then told to drop this entry, but only when it
    // is a DtDbTableProxy.
    super._delete(unsetAssociations);
    if ( _mParent != null && _mParent instanceof DtDbTableProxy ) {
      ((DtDbTableProxy)_mParent)._removeDb4Property(this);
    }
  }


  //////////////////////////
  // Comparison Helper
  //////////////////////////
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    DtDb4TablePropertyProxy lProxy = (DtDb4TablePropertyProxy)object;
    // Reached only after the base comparison succeeded. The state then decides equality by
    // comparing the text values.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DtDb4TablePropertyProxy lProxy = (DtDb4TablePropertyProxy)object;
    // Base differences are recorded first. The state then adds a "text" delta carrying the other
    // object's value when the texts differ.
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }


  //////////////////////////
  // Private Methods       //
  //////////////////////////
  private DtDb4TablePropertyState getDtDb4TablePropertyState() {
    // The cast holds once _mState was set by _createState or by injection of a
    // DtDb4TablePropertyState.
    return (DtDb4TablePropertyState) _mState;
  }


  //////////////////////////
  /** Meta model specific code */
  //////////////////////////
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }


  public static MetaClassImpl _getMetaClass() {
    // The first call triggers the holder's static initializer, which builds the meta class.
    return MetaClassHolder.metaClass;
  }


  public String _getClassName() {
    return "DtDb4TableProperty";
  }


  //////////////////////////
  // Validation             /
  //////////////////////////
  public Vector _validate() {
    Vector lResult = new Vector();
    // Runs only the base validation, under the metamodel lock; this class adds no checks of its
    // own.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }


  //////////////////////////
  // Other Impl
  //////////////////////////
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // getName and getText are called here, and getText takes the metamodel lock and prepares for
    // read itself, so the text may load lazily while printing.
    lText.append("DtDb4TableProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }


}
