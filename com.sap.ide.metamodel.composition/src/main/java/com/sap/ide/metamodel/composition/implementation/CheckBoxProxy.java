/*
 * Acts as the proxy for a checkbox development object that adds no properties or relations of its
 * own. Nearly every method delegates to SelectionControlProxy while keeping the proxy's data state
 * in step: HOLLOW after the standard constructor, NEW once _createState builds a CheckBoxState or
 * clipboard state is pasted in, SYNCED after _injectState, and MODIFIED after a child is added or
 * removed. The object's data lives in _mState, which this class shares with its superclasses and
 * casts to CheckBoxState where it needs to. The meta class is built once, on first use, by a
 * nested holder class whose property and relation tables are all empty.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.CheckBox;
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

// ----------------------------------------------------------------------------
/**
 *    class CheckBoxProxy
 *    ---------------------------------------------------------------------------
 *    Proxy class for MDO-class 'CheckBox'
 *    ---------------------------------------------------------------------------
 */
class CheckBoxProxy extends SelectionControlProxy
  implements CheckBox {

  // Special Methods for Classes Implementing the DevelopmentObjectProxy-Interface

  // Constructor used for Clone() and Load() methods
  protected CheckBoxProxy() {
    // Unlike the standard constructor, this one does not call _initialize and sets no name,
    // parent, aggregation key or data state, so whatever loads or clones the proxy must supply
    // them.
    super();

    return;
  } // end of CheckBoxProxy()

  // Standard-constructor
  public CheckBoxProxy(RootImpl root, String pCheckBoxName, DevelopmentObjectProxy pParent) {
    super();

    // The root is bound first, and the name and parent are assigned before
    // AggregationCollectionImpl.getKey(this) runs, so the key is computed from a proxy whose
    // fields are already set.
    _initialize(root);

    // Set instance-variables
    _mName = pCheckBoxName;

    // Set create-params
    _mParent = pParent;

    // aggregation-key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // Initialize _mDataState
    _setDataState(DataState.HOLLOW);

    return;
  } // end of CheckBoxProxy(RootImpl, String, DevelopmentObjectProxy)

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.CHECKBOX;
  } // end of getDevelopmentObjectEnum()

  public void accept(MetamodelVisitor aMetamodelVisitor) {
    // A visitor that is not a CompositionVisitor is ignored silently, and no callback is made.
    if (aMetamodelVisitor instanceof CompositionVisitor)
      ((CompositionVisitor)aMetamodelVisitor).visitCheckBox(this);

    return;
  } // end of accept(MetamodelVisitor)

  protected DevelopmentObjectState _createState() {
    // Create new state, the dataState of the mdo is NEW
    _mState = new CheckBoxState();
    _setDataState(DataState.NEW);
    // The state takes the proxy's name from the constructor; a proxy made with the protected
    // constructor still has no name here unless one was set elsewhere.
    _mState.setName(_mName);

    return _mState;
  } // end of _createState()

  public Vector _getAllChildren(boolean pCollectionsOnly) {
    // This class declares no child collections of its own, so the result holds exactly the
    // superclass's children, copied into a fresh Vector.
    Vector lResult = new Vector();

    // Add children of super-MDO
    lResult.addAll(super._getAllChildren(pCollectionsOnly));

    return lResult;
  } // end of _getAllChildren(boolean)

  public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
    // Read preparation happens before the role lookup, as in other read paths of this proxy.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(pChild);
    // An empty string means the superclass found no role; since this class has no aggregations of
    // its own, both branches return the superclass's answer.
    if (!lRole.equals(""))
      return lRole;

    return "";
  } // end of _getAggregatedViaRole(DevelopmentObjectProxy)


  protected void _injectState(String pTransactionID, DevelopmentObjectState pState) {
    // The state is stored before the superclass sets up the child states, and the data state
    // becomes SYNCED only after that call returns.
    _mState = pState;

    // Set existent state of child-MDOs
    super._injectState(pTransactionID, pState);

    _setDataState(DataState.SYNCED);

    return;
  } // end of _injectState(String, DevelopmentObjectState)

  protected void _injectStateFromClipboard(DevelopmentObjectState pState, HashMap pObjectStates,
    HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {

    _mState = pState;

    // Texts for the pasted object are looked up by its state object and added to the text pool of
    // the owning MDO; the entry is then removed from the map once it has been used.
    LanguageState lLanguageState = (LanguageState)pLanguageStates.get(pState);
    if (lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      pLanguageStates.remove(pState);
    }

    // Set existent state of child-MDOs
    super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pSourcePathIdentifier);

    // Unlike _injectState, which marks the proxy SYNCED, pasted state is marked NEW.
    _setDataState(DataState.NEW);

    return;
  } // end of _injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)

  public ArrayList _clipboardPaste(AggregationImpl pTargetAggregation, HashMap pTargetAggregations,
  ArrayList pObjectStatesOrdered, HashMap pObjectStates, HashMap pLanguageStates,
  SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is wrapped in CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception e) {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();

    // A null target aggregation skips the ownership check and goes straight to the paste step
    // below.
    if (pTargetAggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // A target aggregation that is not among this meta class's aggregations is passed to the
      // superclass at once, and the superclass's list is returned as is.
      if (!lAggregations.contains(pTargetAggregation)) {
        // If the target aggregation does not belong to this class then
        // delegate to the super-class.
        return super._clipboardPaste(pTargetAggregation, pTargetAggregations, pObjectStatesOrdered,
          pObjectStates, pLanguageStates, pSourcePathIdentifier);
      }
    }

    // Only proceed if there are Aggregation-Objects
    if (!pObjectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(pTargetAggregation, pTargetAggregations, pObjectStatesOrdered,
        pObjectStates, pLanguageStates, pSourcePathIdentifier));

    // With a null target and an empty pObjectStatesOrdered, the superclass is never called and an
    // empty list comes back.
    return lResult;
  } // end of _clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap,  SourcePathIdentifier)

  public void _childObjectRefactored(String pOldAggregationKey, DevelopmentObjectProxy pChildObject) {
    // No aggregation keys of this class need updating, so only the superclass handles the renamed
    // child.
    super._childObjectRefactored(pOldAggregationKey, pChildObject);

    return;
  } // end of _childObjectRefactored(String, DevelopmentObjectProxy)

  // ----------------------------------------------------------------------------
  // Methods for Refactoring and Clipboard support as well as Containment management
  // ----------------------------------------------------------------------------

  // Remove child-object from Aggregation-role
  public void _removeChildObject(DevelopmentObjectProxy pDevelopmentObject, String pRoleName) {
    // _prepareForModify() changes the state of this object before it is modified.
    _prepareForModify();

    super._removeChildObject(pDevelopmentObject, pRoleName);
    // MODIFIED is set only after the superclass call returns; if that call throws, the data state
    // stays as _prepareForModify left it.
    _setDataState(DataState.MODIFIED);

    return;
  } // end of _removeChildObject(DevelopmentObjectProxy, String)

  // Add child-object to Aggregation-role
  public void _addChildObject(DevelopmentObjectProxy pDevelopmentObject, String pRoleName) {
    // _prepareForModify() changes the state of this object before it is modified.
    _prepareForModify();

    super._addChildObject(pDevelopmentObject, pRoleName);
    // As with removal, the data state is marked MODIFIED only after the superclass has added the
    // child.
    _setDataState(DataState.MODIFIED);

    return;
  } // end of _addChildObject(DevelopmentObjectProxy, String)

  // ----------------------------------------------------------------------------
  // Service - methods
  // ----------------------------------------------------------------------------
  public void _delete(boolean pTestOnly) throws DeleteException {
    // Delete yourself
    super._delete(pTestOnly);
    return;
  } // end of _delete(boolean)

  public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pJustWorkingCopies) {
    if (!super._isEqualTo(pObject, pCompareService, pJustWorkingCopies))
      return false;

    // The cast requires pObject to be a CheckBoxProxy; any other type throws ClassCastException
    // here.
    CheckBoxProxy lProxy = (CheckBoxProxy)pObject;
    // pJustWorkingCopies is passed on as the state comparison's pCompareProperties flag.
    if (!(_mState.isEqualTo(lProxy._mState, pJustWorkingCopies)))
      return false;

    return true;
  } // end of _isEqualTo(DevelopmentObject, CompareService, boolean)

  public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, boolean pJustWorkingCopies) {
    CheckBoxProxy lProxy = (CheckBoxProxy)pObject;

    super._compareTo(pObject, pCompareService, pJustWorkingCopies);
    return;
  } // end of _compareTo(DevelopmentObjectProxy, CompareService, boolean)

  // ----------------------------------------------------------------------------
  // Private methods
  // ----------------------------------------------------------------------------

  private CheckBoxState getCheckBoxState() {
    // The cast throws ClassCastException if _mState holds a different state class.
    return (CheckBoxState)_mState;
  } // end of getCheckBoxState()

  // ----------------------------------------------------------------------------
  // general(overriding standard implementation)
  // ----------------------------------------------------------------------------
  public MetaClass getMetaClass() {
    // Get metaclass for this object
    return _getMetaClass();
  } // end of getMetaClass()

  public static MetaClassImpl _getMetaClass() {
    // The JVM initializes MetaClassHolder on the first call here, so the meta class is built once,
    // and class initialization makes that one-time setup thread-safe.
    return MetaClassHolder.metaClass;
  } // end of _getMetaClass()

  private static class MetaClassHolder {
    static CompositionMetaClass metaClass = null;

    static {
      String[][] lProperties = new String[][] {
      };
      String[][] lOverriddenDefaultValues = new String[][] {
      };
      String[][] lOutgoingAggregations =  new String[][]{
      };
      String[][] lIncomingAggregations =  new String[][]{
      };
      String[][] lAssociations =  new String[][]{
      };
      String[][] lIncomingAssociations =  new String[][]{
      };
      String[] lSubClasses =  new String[]{
      };

      // The meta class is registered under the CheckBox interface name with SelectionControl as
      // its superclass, no subclasses, and empty tables, so all properties and relations come from
      // the superclass.
      metaClass =
        new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.CheckBox",
          "SelectionControl", lSubClasses, false, false,
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
          lIncomingAssociations, "", "");
    } // end of MetaClassHolder()

  }  // end of class MetaClassHolder

  public String _getClassName() {
    // Only the short class name is returned, not the fully qualified name given to the meta class.
    return "CheckBox";
  } // end of _getClassName()

  public Vector _validate() {
    Vector lResult = new Vector();

    // Validation holds the lock on _mMetamodel, so other code that synchronizes on the same object
    // waits until the superclass validation finishes.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());

    } // end of synchronized(_mMetamodel)

    return lResult;
  } // end of _validate()

  public String _toString() {
    StringBuffer lText = new StringBuffer();


    // The header line shows the data state and key, and each property follows on its own line,
    // ended by the platform line separator.
    lText.append("CheckBox[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    // Every getter used here is inherited, because this class adds no properties; the lines appear
    // in alphabetical order of property name.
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
  } // end of _toString()

  // ----------------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------------

  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.composition.implementation.CheckBoxProxy");

} // end of class CheckBoxProxy
