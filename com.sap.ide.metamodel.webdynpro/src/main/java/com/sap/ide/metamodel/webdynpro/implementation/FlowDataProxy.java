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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a FlowData layout object. All reads and writes go through the state object, which is
 * loaded on demand, and are guarded by the shared metamodel lock.
 */
class FlowDataProxy extends LayoutDataProxy implements FlowData {
   private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.FlowDataProxy");

   protected FlowDataProxy() {
   }

   /**
    * Constructor to create new FlowData
    */
   public FlowDataProxy(RootImpl root, String flowDataName, DevelopmentObjectProxy parent) {
      // The proxy starts HOLLOW with only its name, parent and aggregation key. The state is
      // created or injected later.
      _initialize(root);
      _mName = flowDataName;
      _mParent = parent;
      // The aggregation key is derived from the proxy, so the name and parent are assigned first.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   /**
    * Returns a readable dump of the data state, key and attributes of this FlowData,
    * one line each.
    * 
    * @return String
    */
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      lText.append("FlowData[" + _getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
      // attributes
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->paddingBottom: " + getPaddingBottom() + System.getProperty("line.separator"));
      lText.append(" ->paddingLeft: " + getPaddingLeft() + System.getProperty("line.separator"));
      lText.append(" ->paddingRight: " + getPaddingRight() + System.getProperty("line.separator"));
      lText.append(" ->paddingTop: " + getPaddingTop() + System.getProperty("line.separator"));
      return lText.toString();
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.FLOWDATA;
   }

   public void accept(MetamodelVisitor visitor) {
      if ( visitor instanceof WebDynproVisitor ) {
         ((WebDynproVisitor) visitor).visitFlowData(this);
      }
   }

   /**
    * Creates an initial state
    */
   protected DevelopmentObjectState _createState() {
      // _mState is assigned before the name is set on it, and a freshly created state is marked
      // NEW.
      _mState = new FlowDataState();
      _setDataState(DataState.NEW);
      // set the member variable of all simple members
      _mState.setName(_mName);
      return _mState;
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_getAllChildren
    */
   public Vector _getAllChildren(boolean includeMDOs) {
      Vector lResult = new Vector();

      // call superclass (handles the general aggregations and recognized
      // proxys in the proxy/state care manner)
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_getAggregatedViaRole
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      // call _prepareForRead to avoid that a recognized proxy asks for the key
      // of a child
      _prepareForRead();
      // Ask superclass for aggregation (it handles the general aggregations and
      // recognized ids)
      String lRole = super._getAggregatedViaRole(child);
      // An empty string means the superclass found no role. This class has no aggregations of its
      // own, so it returns empty too.
      if ( !lRole.equals("") ) {
         return lRole;
      }

      // aggregation is not supported by this class
      return "";
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_injectState
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state) {
      // _mState is assigned before the superclass call so the superclass works on the injected
      // state. The state is then marked SYNCED, overriding whatever the superclass set.
      _mState = state;
      // injection of the state
      super._injectState(parentPath, state);
      // an injected state is in sync with its source
      _setDataState(DataState.SYNCED);
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_injectStateFromClipboard
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
         HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      _mState = state;
      // inject the global language state into the text pool first
      LanguageState lLanguageState = (LanguageState) languageStates.get(state);
      if ( lLanguageState != null ) {
         ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      // The state is marked NEW after the superclass call so that a pasted object counts as
      // created rather than as SYNCED.
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // a clipboard DevelopmentObject is a created DevelopmentObject as well,
      // the DataState has be reset to NEW
      _setDataState(DataState.NEW);
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_clipboardPaste
    */
   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
         ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
         SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      // Any failure while loading the state is reported as CreateException, which is the only
      // checked exception this method declares.
      try {
         // call _prepareForModify to avoid that a recognized proxy asks for the
         // key of a child
         _prepareForModify();
      } catch (Exception ex) {
         throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();
      if ( aggregation != null ) {
         // Case 1: We know the exact aggregation to which we add the child
         // But for this we have to check if the _pastedObjectState is in the
         // hash of the recognized objects of this DevelopmentObjectProxy:
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // Only if we have the correct child in the list of our recognized
         // aggregations, we try to reuse it
         if ( lAggregations.contains(aggregation) ) {
            // An empty list of states means there is nothing to paste, and the result is an empty
            // list.
            if ( !objectStatesOrdered.isEmpty() ) {
               lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                     objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

            }
         } else {
            // The object can potentially not be added to a recognized
            // aggregation of this, but to one of the incoming aggregations, so
            // the aggregation is passed to the superclass
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                  objectStates, languageStates, sourcePathIdentifier);
         }
      } else {
         // Case 2: no parent/target aggregation
         if ( !objectStatesOrdered.isEmpty() ) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                  objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
         }
      }
      return lResult;
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_childObjectRefactored
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_removeChildObject
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // Prepare for modify ensures state is loaded
      _prepareForModify();

      super._removeChildObject(object, roleName);

      // Marked MODIFIED after the superclass call, so the flag is not set if that call throws.
      _setDataState(DataState.MODIFIED);
   }

   /**
    * For more details, see superclass
    * 
    * @see DevelopmentObjectProxy#_addChildObject
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      // Prepare for modify ensures state is loaded
      _prepareForModify();

      super._addChildObject(object, roleName);

      _setDataState(DataState.MODIFIED);
   }

   public void setPaddingBottom(String value) {
      String lOldValue;

      // The whole read, compare and write sequence holds the metamodel lock so that a concurrent
      // setter cannot interleave between reading the old value and writing the new one.
      synchronized (_mMetamodel) {
         _prepareForModify();

         lOldValue = getFlowDataState().getPaddingBottom();
         // Setting the same value again, or null over null, is a no-op, so the state stays
         // unmodified and no event fires. Comparison uses equals, so equal strings that are
         // distinct objects are also skipped.
         if ( lOldValue == null && value == null ) {
            return;
         }
         if ( lOldValue != null && value != null ) {
            if ( lOldValue.equals(value) ) {
               return;
            }
         }
         getFlowDataState().setPaddingBottom(value);
         _setDataState(DataState.MODIFIED);
         // The change event reports both the old and the new value. It fires only when root
         // eventing is on, but the state is updated either way.
         if ( _mRoot.isEventingEnabled() ) {
            _notifyPropertyChanged("paddingBottom", lOldValue, value);
         }
      }
   }

   public String getPaddingBottom() {
      synchronized (_mMetamodel) {
         // _prepareForRead loads a HOLLOW state before it is read. Without it, getFlowDataState()
         // could return null.
         _prepareForRead();
         return getFlowDataState().getPaddingBottom();
      }
   }

   public void setPaddingLeft(String value) {
      String lOldValue;

      synchronized (_mMetamodel) {
         _prepareForModify();

         lOldValue = getFlowDataState().getPaddingLeft();
         if ( lOldValue == null && value == null ) {
            return;
         }
         if ( lOldValue != null && value != null ) {
            if ( lOldValue.equals(value) ) {
               return;
            }
         }
         getFlowDataState().setPaddingLeft(value);
         _setDataState(DataState.MODIFIED);
         if ( _mRoot.isEventingEnabled() ) {
            _notifyPropertyChanged("paddingLeft", lOldValue, value);
         }
      }
   }

   public String getPaddingLeft() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getFlowDataState().getPaddingLeft();
      }
   }

   public void setPaddingRight(String value) {
      String lOldValue;

      synchronized (_mMetamodel) {
         _prepareForModify();

         lOldValue = getFlowDataState().getPaddingRight();
         if ( lOldValue == null && value == null ) {
            return;
         }
         if ( lOldValue != null && value != null ) {
            if ( lOldValue.equals(value) ) {
               return;
            }
         }
         getFlowDataState().setPaddingRight(value);
         _setDataState(DataState.MODIFIED);
         if ( _mRoot.isEventingEnabled() ) {
            _notifyPropertyChanged("paddingRight", lOldValue, value);
         }
      }
   }

   public String getPaddingRight() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getFlowDataState().getPaddingRight();
      }
   }

   public void setPaddingTop(String value) {
      String lOldValue;

      synchronized (_mMetamodel) {
         _prepareForModify();

         lOldValue = getFlowDataState().getPaddingTop();
         if ( lOldValue == null && value == null ) {
            return;
         }
         if ( lOldValue != null && value != null ) {
            if ( lOldValue.equals(value) ) {
               return;
            }
         }
         getFlowDataState().setPaddingTop(value);
         _setDataState(DataState.MODIFIED);
         if ( _mRoot.isEventingEnabled() ) {
            _notifyPropertyChanged("paddingTop", lOldValue, value);
         }
      }
   }

   public String getPaddingTop() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getFlowDataState().getPaddingTop();
      }
   }

   public void _delete(boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
   }

   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
         boolean isRootObject) {
      if ( !super._isEqualTo(object, compareService, isRootObject) ) {
         return false;
      }

      // Assumes the object is a FlowDataProxy, which the superclass comparison is expected to have
      // verified. Any other type would throw ClassCastException here.
      FlowDataProxy lProxy = (FlowDataProxy) object;

      if ( !_mState.isEqualTo(lProxy._mState, isRootObject) ) {
         return false;
      }
      return true;
   }

   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
         boolean isRootObject) {
      FlowDataProxy lProxy = (FlowDataProxy) object;

      super._compareTo(object, compareService, isRootObject);
   }

   /**
    * Casts the state member of superclass to the state type of this proxy.
    */
   private FlowDataState getFlowDataState() {
      // Unchecked cast. _mState is always a FlowDataState for this proxy after _createState or
      // after injecting a FlowData state.
      return (FlowDataState) _mState;
   }

   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "FlowData";
   }

   public Vector _validate() {
      Vector lResult = new Vector();
      synchronized (_mMetamodel) {
         lResult.addAll(super._validate());
      }
      return lResult;
   }

   /**
    * Holder class, so the metaclass is built on first use of _getMetaClass and class loading
    * guarantees it is built only once.
    */
   private static class MetaClassHolder {
      static WebDynproMetaClass metaClass;
      static {
         metaClass = null;
         // Object Properties
         final String[][] lProperties = { { "paddingBottom", "String", "String", "", "255", "false" }, { "paddingLeft", "String", "String", "", "255", "false" }, { "paddingRight", "String", "String", "", "255", "false" }, { "paddingTop", "String", "String", "", "255", "false" } };
         // Object Default Properties
         final String[][] lOverriddenDefaultValues = {  };
         final String[][] lOutgoingAggregations = {  };
         final String[][] lIncomingAggregations = {  };
         // Object Outgoing Associations
         final String[][] lAssociations = {  };
         // Object Incoming Associations
         final String[][] lIncomingAssociations = {  };
         // Object SubClasses
         final String[] lSubClasses = {  };
         // Object Meta Information
         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData", "LayoutData", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
      }
   }

}
