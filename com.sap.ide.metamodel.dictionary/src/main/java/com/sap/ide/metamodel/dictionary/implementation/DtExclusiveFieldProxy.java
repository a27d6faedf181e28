/*
 * Proxy for an exclusive-field development object that starts HOLLOW and moves through data states
 * as its state is created, injected, pasted or modified. Most work goes to
 * CommonDevelopmentObjectProxy; this class adds the link to a DtImportFromOtherStructure parent
 * through the "ExclusiveField" role, detaches itself from that parent on delete, and sends
 * dictionary visitors to visitDtExclusiveField. Equality and comparison first run the base checks,
 * then hand the generic _mState, cast to DtExclusiveFieldState, to that state class. Owner lookup
 * and validation lock on the shared _mMetamodel object.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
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
 * Purpose:      Implementation of DtExclusiveField.
 */
class DtExclusiveFieldProxy extends CommonDevelopmentObjectProxy implements DtExclusiveField {

   // Trace location
   private final static Location sLocation = Location.getLocation(DtExclusiveFieldProxy.class.getName());

   // reference to meta class
   static private DtDictionaryMetaClass sMetaClass = null;

   protected DtExclusiveFieldProxy() {
   }

   // DtExclusiveFieldProxy constructor
   public DtExclusiveFieldProxy(RootImpl root, String dtExclusiveFieldName, DevelopmentObjectProxy parent) {
      // _initialize(root) runs before the name and parent are set, so the base fields exist before
      // they are filled in.
      _initialize(root);
      _mName = dtExclusiveFieldName;
      _mParent = parent;
      // The key is the lowercased name, so "Field_A" gets the key "field_a" and names differing
      // only in case share a key; a null name throws NullPointerException here.
      _mAggregationKey = _mName.toLowerCase();
      // proxy has no state yet
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return DtDictionaryDevelopmentObjectEnum.DTEXCLUSIVEFIELD;
   }

   /**
    * Visitors that are not a DtDictionaryVisitor are ignored, because only that interface has a
    * callback for this type.
    */
   public void accept(MetamodelVisitor visitor) {
      if (visitor instanceof DtDictionaryVisitor) {
         ((DtDictionaryVisitor)visitor).visitDtExclusiveField(this);
      }
   }

   // create a NEW state object
   protected DevelopmentObjectState _createState() {
      // The new state carries only the proxy's name and moves the proxy from HOLLOW to NEW, unlike
      // _injectState, which marks it SYNCED.
      _mState = new DtExclusiveFieldState();
      _mState.setName(_mName);
      _setDataState(DataState.NEW);
      return _mState;
   }

   /**
    * The base class's children are copied into a new Vector; this class adds no children of its
    * own.
    */
   public Vector _getAllChildren(boolean includeMDOs) {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   public DtImportFromOtherStructure getOwner() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         // The parent is returned only if it holds this proxy under the "ExclusiveField" role,
         // otherwise null; the cast assumes such a parent is a DtImportFromOtherStructure.
         if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ExclusiveField")) {
            return (DtImportFromOtherStructure)_mParent;
         }
         return null;
      }
   }

   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      _prepareForRead();
      String lRole = super._getAggregatedViaRole(child);
      // Both branches return the base class's role, so the result always equals super's.
      if (!lRole.equals("")) {
         return lRole;
      }
      return "";
   }

   protected void _injectState(String parentPath, DevelopmentObjectState state) {
      _mState = state;
      super._injectState(parentPath, state);
      // Injected state comes from an existing source, so the proxy is marked SYNCED rather than
      // NEW.
      _setDataState(DataState.SYNCED);
   }

   protected void _injectStateFromClipboard
      (DevelopmentObjectState state,
       HashMap objectStates,
       HashMap languageStates,
       SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      // initialize state
      _mState = state;

      // inject TextPool state
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      // This object's clipboard texts are added to the MDO's text pool, and their entry is removed
      // from the shared map before the base call receives it.
      if (lLanguageState != null) {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // A pasted object ends up NEW even though its state was injected, unlike the SYNCED result
      // of _injectState.
      _setDataState(DataState.NEW);

   }

   public ArrayList _clipboardPaste
      (AggregationImpl aggregation,
       HashMap targetAggregations,
       ArrayList objectStatesOrdered,
       HashMap objectStates,
       HashMap languageStates,
       SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      // prepare for modification
      try {
         _prepareForModify();
      } catch (Exception ex) {
         // Any failure while preparing for modification is wrapped in CreateException, the only
         // checked exception the paste declares.
         throw new CreateException(ex);
      }
      // result list containing all copied children
      ArrayList lResult = new ArrayList();

      if (aggregation != null) {
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // check if the given aggregation is part of this proxies metaclass
         if (!lAggregations.contains(aggregation)) {
            // An aggregation that this metaclass does not list is passed straight to the base
            // implementation, without the empty-list check below.
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // When the aggregation is null or listed, the base paste runs only if states are waiting; an
      // empty list yields an empty result.
      if (!objectStatesOrdered.isEmpty()) {
         lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return lResult;
   }

   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // Preparation comes before the change and the MODIFIED mark after it, so the proxy is loaded
      // before its children are edited.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   protected void _dropReferences() {
      super._dropReferences();
   }

   public void _invalidateAssociations() {
      super._invalidateAssociations();
   }

   public void _delete(boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
      // After the base deletion, a DtImportFromOtherStructureProxy parent drops this proxy from
      // its exclusive fields; any other parent is left unchanged.
      if (_mParent != null && _mParent instanceof DtImportFromOtherStructureProxy) {
         ((DtImportFromOtherStructureProxy)_mParent)._removeExclusiveField(this);
      }
   }

   public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject) {
      // Objects must pass the base comparison first; the cast below throws ClassCastException if
      // the object is not a DtExclusiveFieldProxy.
      if (!super._isEqualTo(object, compareContext, isRootObject)) {
         return false;
      }

      // cast the object to a DtExclusiveFieldProxy
      DtExclusiveFieldProxy lProxy = (DtExclusiveFieldProxy)object;

      // compare the properties of the associated state objects
      if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
         return false;
      }



      return true;
   }

   public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject) {
      //	cast the object to a DtExclusiveFieldProxy
      DtExclusiveFieldProxy lProxy = (DtExclusiveFieldProxy)object;

      // perform comparison of abstract super class
      super._compareTo(object, compareContext, isRootObject);
      // compare the states itself
      _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);





   }



   // access the state object
   private DtExclusiveFieldState getDtExclusiveFieldState() {
      // Casts the shared generic _mState field to this type's state class.
      return (DtExclusiveFieldState)_mState;
   }



   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass() {
      // The metaclass is built on the first call and kept in the static field for every instance;
      // it names CommonDevelopmentObject as its base and has empty property, aggregation,
      // association and subclass tables.
      if (sMetaClass == null) {
         // properties of DtExclusiveField
         String[][] lProperties = {
         };
         // aggregations of DtExclusiveField
         String[][] lAggregations = {
         };
         // associations of DtExclusiveField
         String[][] lAssociations = {
         };
         String[] lSubClasses = {
         };
         sMetaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField",
            "CommonDevelopmentObject", lSubClasses, false, false, lProperties,
            new String[0][], lAggregations, new String[0][], lAssociations, new String[0][], "", "");
      }
      return sMetaClass;
   }

   public String _getClassName() {
      return "DtExclusiveField";
   }


   public Vector _validate() {
      Vector lResult = new Vector();
      // Validation holds the metamodel lock and adds only the base class's results.
      synchronized (_mMetamodel) {
         lResult.addAll(super._validate());

      }

      return lResult;
   }


   public String _toString() {
      StringBuffer lText = new StringBuffer();
      // The output is "DtExclusiveField[<data state>]: Key=<key>", then a " ->name: <name>" line,
      // and each line ends with the platform line separator.
      lText.append("DtExclusiveField[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      return lText.toString();
   }


}
