/*
 * Provides the shared proxy behaviour for complex data types; DtList and DtStructure are
 * registered as its subclasses in the meta class. Nearly every method forwards to DtDataTypeProxy.
 * This layer adds locking and the MODIFIED mark around child changes, a state-level equality
 * check, the metadata registration and a debug dump. Unlike DtBaseTableProxy, its _injectState and
 * _injectStateFromClipboard set no data state themselves.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.datatype.DtComplexType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * DataType which leads to a complex structure.
 */
abstract class DtComplexTypeProxy extends DtDataTypeProxy implements DtComplexType {
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtComplexTypeProxy");
  
  /**
   * Nested holder, so the JVM builds the meta class exactly once, on the first call to
   * _getMetaClass.
   */
  private static class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;
    
    static {
      final String [][] lProperties = new String[0][];
      final String [][] lOverriddenDefaultValues = new String[0][];
      final String [][] lOutgoingAggregations = new String[0][];
      final String [][] lIncomingAggregations = new String [][] {
      };
      final String [][] lAssociations = new String[0][];
      final String [][] lIncomingAssociations = new String[0][];
      // The subclass list names the concrete complex types; the parent is DtDataType, and no
      // properties or relations are declared at this level.
      final String [] lSubClasses = new String[] {
        "DtList", 
        "DtStructure", 
      };
      
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtComplexType",
                                            "DtDataType",
                                            lSubClasses,
                                            true,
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
   * Adds no children of its own; returns a copy of the superclass's children.
   */
  public java.util.Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Unlike DtBaseTableProxy, this does not call _prepareForRead first. It returns the superclass's
   * role, or the empty string when there is none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * Only forwards; the data state after injection is whatever the superclass sets.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state){
    super._injectState(parentPath, state);
  }

  // inject a DevelopmentObject from a DevelopmentObjectState to a DevelopmentObjectProxy
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Any failure while locking surfaces as a CreateException wrapping the original exception.
    try {
      _prepareForModify(); // lock the root before changing the structure
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // An aggregation not owned by this meta class is passed to the superclass unchanged, and its
    // list is returned directly.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        // the aggregation cannot be handled at this level
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Example: a null aggregation with an empty objectStatesOrdered returns an empty list without
    // reaching the superclass.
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
    // Lock first, then let the superclass remove the child, and only then mark MODIFIED; a
    // throwing superclass leaves the data state unchanged.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order for additions: lock, add through the superclass, mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException{
    super._delete(unsetAssociations);
  }

  /**
   * Once the superclass accepts it, object must be a DtComplexTypeProxy for the cast; the two
   * states are then compared with the same isRootObject flag.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DtComplexTypeProxy lProxy = (DtComplexTypeProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // Only the superclass comparison runs here. The cast just requires object to be a
    // DtComplexTypeProxy, throwing ClassCastException otherwise, and no state comparison is made
    // at this level.
    DtComplexTypeProxy lProxy = (DtComplexTypeProxy) object;

    super._compareTo(object, compareService, isRootObject);
  }

  private DtComplexTypeState getDtComplexTypeState() {
    return (DtComplexTypeState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static access to the single meta class shared by all complex type proxies.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtComplexType";
  }

  /**
   * Contributes no checks of its own; superclass results are collected while holding the metamodel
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

    // Dumps the data state and key, then backendName, name, prefix and toDeploy, one per line with
    // the platform line separator.
    lText.append("DtComplexType["+ _getDataState() +"]:" +
                 " Key=" + _getKey() +
                 System.getProperty("line.separator"));
    lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
    lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
