/*
 * Acts as the proxy of an UnboundControl development object: it keeps the object's name, parent
 * and aggregation key, and creates or receives an UnboundControlState that carries the data. The
 * data state starts HOLLOW at construction, becomes NEW when a state is created or pasted from the
 * clipboard and SYNCED when a state is injected, and turns MODIFIED after children are added or
 * removed. Most operations prepare the proxy for reading or modifying, then defer to
 * SimpleControlProxy. The meta class comes from a holder class that is built once, on first
 * access.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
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

class UnboundControlProxy extends SimpleControlProxy implements UnboundControl {
   private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnboundControlProxy");

   protected UnboundControlProxy() {
   }

   /**
    * Builds a proxy without a state. Name and parent are set before the aggregation key is taken
    * from this proxy, and the data stays HOLLOW until a state is created or injected.
    */
   public UnboundControlProxy(RootImpl root, String unboundControlName, DevelopmentObjectProxy parent) {
      _initialize(root);
      _mName = unboundControlName;
      _mParent = parent;
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return CompositionDevelopmentObjectEnum.UNBOUNDCONTROL;
   }

   public void accept(MetamodelVisitor visitor) {
      if(visitor instanceof CompositionVisitor) {
         ((CompositionVisitor)visitor).visitUnboundControl(this);
      }
   }

   protected DevelopmentObjectState _createState() {
      // A new state starts empty and marked NEW. It gets the proxy's name so that proxy and state
      // agree.
      _mState = new UnboundControlState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
   }

   public Vector _getAllChildren(boolean includeMDOs) {
      // Returns a fresh Vector, so callers can change the result without touching the superclass's
      // list; no children are added at this level.
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      String lRole;
      // Loads the state if needed before asking the superclass. An empty string comes back when
      // the superclass finds no role for the child.
      _prepareForRead();
      lRole = super._getAggregatedViaRole(child);
      if(!(lRole.equals(""))) {
         return lRole;
      }
      return "";
   }

   protected void _injectState(String parentPath, com.sap.ide.metamodel.core.DevelopmentObjectState state) {
      // The state is stored before the superclass call so that it is in place during injection.
      // The proxy counts as SYNCED only afterwards.
      _mState = state;
      super._injectState(parentPath,state);
      _setDataState(DataState.SYNCED);
   }

   protected void _injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      _mState = state;
      // Language states are keyed by the state object. If one exists, its texts go into the text
      // pool of the object from _getMDO, and the entry is removed from the map before the
      // superclass pastes the rest.
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if(lLanguageState != null) {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // A pasted object is marked NEW, like one made by _createState.
      _setDataState(DataState.NEW);
   }

   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      try {
         // Any failure while preparing for modification reaches the caller as a CreateException
         // wrapping the cause.
         _prepareForModify();
      }
      catch(Exception ex) {
         throw new CreateException(ex);
      }
      ArrayList lResult = new ArrayList();
      // aggregations not owned by this meta class are handled by the superclass
      if(aggregation != null && ((_getMetaClass()._getAggregations()).contains(aggregation) == false)) {
         return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
      else {
         // For a null aggregation or one this meta class owns, the superclass runs only when there
         // are object states to paste. An empty list yields an empty result without any superclass
         // call.
         if(objectStatesOrdered.isEmpty() == false) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
         }
         return lResult;
      }
   }

   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // Both child edits prepare the proxy before the superclass call and mark it MODIFIED only
      // after that call returns. A superclass call that throws therefore leaves the data state as
      // the preparation left it.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   public void _delete(boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
   }

   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
      // The superclass checks run first. Only when they pass is object cast and the two states
      // compared, so both proxies must then hold a state, since _mState is used directly.
      if(!super._isEqualTo(object, compareService, isRootObject)) {
         return false;
      }
      UnboundControlProxy lProxy = (UnboundControlProxy)object;
      if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
         return false;
      }
      return true;
   }

   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
      // With this cast, a proxy of any other class fails with ClassCastException before the
      // superclass compares.
      UnboundControlProxy lProxy = (UnboundControlProxy)object;
      
      super._compareTo(lProxy, compareService, isRootObject);
   }

   private UnboundControlState getUnboundControlState() {
      return (UnboundControlState)_mState;
   }

   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   /**
    * The JVM initializes the holder class once, on the first access here, which builds the meta
    * class lazily.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "UnboundControl";
   }

   public Vector _validate() {
      Vector lResult = new Vector();
      // Superclass validation runs while the lock on _mMetamodel is held, so it does not
      // interleave with other code synchronized on the same metamodel. The messages are copied
      // into a new Vector.
      synchronized(_mMetamodel)
         {
         lResult.addAll(super._validate());
         }
      return lResult;
   }

   public String _toString() {
      // Builds a multi-line dump: a header with the data state and key, then one line per
      // property. Each line ends with the platform line separator from System.getProperty.
      StringBuffer lText = new StringBuffer();
      lText.append("UnboundControl[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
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
   }

   private static class MetaClassHolder {
      /**
       * Set by the static block below when the holder class is initialized.
       */
      static CompositionMetaClass metaClass = null;
      static {
         // Every property, default-value, aggregation and association table is empty, so
         // UnboundControl declares nothing beyond its parent SimpleControl. Button is listed as
         // its only subclass.
         String[][] lProperties = new String[0][];
         
         String[][] lOverriddenDefaultValues = new String[0][];

         String[][] lOutgoingAggregations = new String[0][];

         String[][] lIncomingAggregations = new String[0][];

         String[][] lAssociations = new String[0][];
         String[][] lIncomingAssociations = new String[0][];
         
         String[] lSubClasses =  {"Button"};

         metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.UnboundControl","SimpleControl",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
      }
   }
}
