/*
 * Lazily backed model object for a kit entry. A proxy built with root, name and parent starts
 * HOLLOW, and a GmlKitState is attached on demand by _createState (NEW), from stored data by
 * _injectState (SYNCED), or from the clipboard by _injectStateFromClipboard (NEW). Each public
 * getter and setter for kitName, package and version locks _mMetamodel, calls _prepareForRead or
 * _prepareForModify, and then works on the state. A setter that changes a value marks the proxy
 * MODIFIED and, if the root has eventing enabled, fires a property-change event. A kit has no
 * children, so the child hooks return empty results, and a static holder builds its meta class on
 * first use.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.GmlKit;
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

class GmlKitProxy extends DevelopmentObjectProxy implements GmlKit {
   private static final Location sLocation = Location
         .getLocation("com.sap.ide.metamodel.composition.implementation.GmlKitProxy");

   /**
    * Leaves root, name, parent and data state as the superclass constructor sets them; only the
    * three-argument constructor makes a usable hollow proxy.
    */
   protected GmlKitProxy() {
      super();
   }

   /**
    * _mName and _mParent are assigned before the aggregation key is computed, so getKey receives
    * this proxy with both already set.
    */
   public GmlKitProxy(RootImpl pRoot, String pGmlKitName, DevelopmentObjectProxy pParent) {
      _initialize(pRoot);
      _mName = pGmlKitName;
      _mParent = pParent;
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // HOLLOW means no GmlKitState is attached yet; getGmlKitState must not be used until a state
      // exists.
      _setDataState(DataState.HOLLOW);
   }

   /**
    * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
    */
   @Override
   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return CompositionDevelopmentObjectEnum.GMLKIT;
   }

   /**
    * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
    */
   @Override
   public void accept(MetamodelVisitor pVisitor) {
      // Any visitor that is not a CompositionVisitor is ignored, so a plain MetamodelVisitor never
      // reaches visitGmlKit.
      if(pVisitor instanceof CompositionVisitor) {
         ((CompositionVisitor) pVisitor).visitGmlKit(this);
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
    */
   @Override
   protected DevelopmentObjectState _createState() {
      // The fresh state replaces any earlier _mState and receives the proxy's _mName, so the name
      // given at construction carries over into the state.
      _mState = new GmlKitState();
      _setDataState(DataState.NEW);
      ((GmlKitState) _mState).setName(_mName);
      return _mState;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
    */
   public Vector _getAllChildren(boolean pIncludeMDOs) {
      // A kit aggregates nothing, so a new empty Vector is returned whatever pIncludeMDOs is.
      return new Vector();
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
      // prepare for Read!!
      _prepareForRead();
      // no aggregation role
      String lRole = "";
      // The role is always the empty string, because a kit has no outgoing aggregations; the read
      // preparation above still runs first.
      return lRole;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
    *      com.sap.ide.metamodel.core.DevelopmentObjectState)
    */
   protected void _injectState(String pChildKey, DevelopmentObjectState pState) {
      // Loaded state replaces the current one and is marked SYNCED; pChildKey is not used, because
      // a kit has no children.
      _mState = pState;
      _setDataState(DataState.SYNCED);
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState,
    *      java.util.HashMap, java.util.HashMap, SourcePathIdentifier)
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState pState, HashMap pStates,
         HashMap pProperties, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
      _mState = pState;
      // pProperties maps a pasted state to its LanguageState. When one exists, its texts go into
      // the text pool of the object returned by _getMDO, and the entry is then removed from
      // pProperties.
      LanguageState lLanguageState = (LanguageState) pProperties.get(pState);
      if(lLanguageState != null) {
         ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         pProperties.remove(pState);
      }
      // Pasted state is marked NEW, whereas _injectState marks loaded state SYNCED.
      _setDataState(DataState.NEW);
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl,
    *      java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap,
    *      SourcePathIdentifier)
    */
   public ArrayList _clipboardPaste(AggregationImpl pAggregation,
         HashMap pProxiesToBePasted,
         ArrayList pInsertOrderStates,
         HashMap pStates,
         HashMap pProperties,
         SourcePathIdentifier pSourceIdentifier) throws CreateException {

      // prepare for modify
      try {
         // Any failure while preparing for modification is wrapped in CreateException, the only
         // checked exception this method declares.
         _prepareForModify();
      }
      catch(Exception e) {
         throw new CreateException(e);
      }

      // Nothing is pasted below a kit, so the list of pasted results is always empty.
      return new ArrayList();
   }

   public void _childObjectRefactored(String pOldAggregationKey,
         DevelopmentObjectProxy pChildObject) {
      // There are no children to update
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy,
    *      String)
    **/
   public void _removeChildObject(DevelopmentObjectProxy pProxy, String pRole) {
      // prepare for modify
      _prepareForModify();

      // No child is stored or removed; only the modify preparation and the MODIFIED data state
      // take effect.
      _setDataState(DataState.MODIFIED);
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy,
    *      String)
    **/
   public void _addChildObject(DevelopmentObjectProxy pChild, String pRole) {

      // prepare for modify
      _prepareForModify();

      // The same as _removeChildObject: pChild and pRole are ignored and only the data state
      // changes.
      _setDataState(DataState.MODIFIED);
   }

   /**
    * @see GmlKit#setKitName(String)
    */
   public void setKitName(String pValue) {
      // Every property accessor locks the same _mMetamodel object, so reads and writes through it
      // are serialized.
      synchronized(_mMetamodel) {
         _prepareForModify();
         String lOldValue = getGmlKitState().getKitName();
         // Equal values, including null and null, return early without marking MODIFIED or firing
         // an event. For example, setting "A" when the kit name is already "A" changes nothing
         // after the modify preparation.
         if(lOldValue == null && pValue == null) {
            return;
         }
         else if(lOldValue != null && pValue != null && lOldValue.equals(pValue)) {
            return;
         }

         // A null value unsets the property, because GmlKitState.setKitName then calls
         // unsetKitName.
         getGmlKitState().setKitName(pValue);

         _setDataState(DataState.MODIFIED);

         // The event uses the same property name as the meta class and GmlKitState.setProperty,
         // and carries both the old and the new value.
         if(_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("kitName", lOldValue, pValue);
         }
      }
   }

   /**
    * @see GmlKit#getKitName()
    */
   public String getKitName() {
      synchronized(_mMetamodel) {
         // _prepareForRead must come first, because getGmlKitState only casts _mState and does no
         // loading itself.
         _prepareForRead();
         return getGmlKitState().getKitName();
      }
   }

   /**
    * @see GmlKit#setPackage(String)
    */
   public void setPackage(String pValue) {
      synchronized(_mMetamodel) {
         _prepareForModify();
         // Same null-aware comparison as setKitName: old null and new "x" differ, so "x" is
         // stored; old "x" and new null clears the package.
         String lOldValue = getGmlKitState().getPackage();
         if(lOldValue == null && pValue == null) {
            return;
         }
         else if(lOldValue != null && pValue != null && lOldValue.equals(pValue)) {
            return;
         }

         getGmlKitState().setPackage(pValue);

         _setDataState(DataState.MODIFIED);

         if(_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("package", lOldValue, pValue);
         }
      }
   }

   /**
    * @see GmlKit#getPackage()
    */
   public String getPackage() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getGmlKitState().getPackage();
      }
   }

   /**
    * @see GmlKit#setVersion(String)
    */
   public void setVersion(String pValue) {
      synchronized(_mMetamodel) {
         // Follows the same order as the other setters: modify preparation, then the equality
         // check, then store, mark MODIFIED, and notify.
         _prepareForModify();
         String lOldValue = getGmlKitState().getVersion();
         if(lOldValue == null && pValue == null) {
            return;
         }
         else if(lOldValue != null && pValue != null && lOldValue.equals(pValue)) {
            return;
         }

         getGmlKitState().setVersion(pValue);

         _setDataState(DataState.MODIFIED);

         if(_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", lOldValue, pValue);
         }
      }
   }

   /**
    * @see GmlKit#getVersion()
    */
   public String getVersion() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getGmlKitState().getVersion();
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
    */
   public void _delete(boolean pUnsetAssociations) throws DeleteException {
      // detach from the owning model
      if(_mParent != null && _mParent instanceof ModelProxy) {
         ((ModelProxy) _mParent)._removeUsedKit(this);
      }
   }

   /**
    * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject,
    *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService,
         boolean pCompareExternalAssociation) {
      // The superclass comparison runs first, and only if it succeeds is pObject cast to
      // GmlKitProxy to compare the states.
      if(!super._isEqualTo(pObject, pCompareService, pCompareExternalAssociation)) {
         return false;
      }

      GmlKitProxy lProxy = (GmlKitProxy) pObject;
      // Compares kitName, package and version through GmlKitState.isEqualTo, after that method's
      // own base-state check.
      if(!_mState.isEqualTo(lProxy._mState, pCompareExternalAssociation)) {
         return false;
      }

      return true;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
    *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService,
         boolean pCompareExternalAssociation) {
      GmlKitProxy lProxy = (GmlKitProxy) pObject;
      super._compareTo(pObject, pCompareService, pCompareExternalAssociation);
      // Superclass deltas are recorded first; then the state adds one property delta for each
      // differing field, attributed to this proxy.
      _mState.compareTo(this, lProxy._mState, pCompareService, pCompareExternalAssociation);
   }

   private GmlKitState getGmlKitState() {
      return (GmlKitState) _mState;
   }

   /**
    * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
    */
   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass() {
      // The first call loads MetaClassHolder and runs its static initializer, so the meta class is
      // built lazily and only once per class loader.
      return MetaClassHolder.metaClass;
   }

   /**
    * @see com.sap.ide.metamodel.general.DevelopmentObject#_getClassName()
    */
   public String _getClassName() {
      return "GmlKit";
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
    */
   public Vector _validate() {
      // Nothing is ever added to lResult, so validation of a kit always returns an empty Vector.
      Vector lResult = new Vector();

      synchronized(_mMetamodel) {
      }
      return lResult;
   }

   public String _toString() {
      StringBuffer lText = new StringBuffer();
      // Each line of the dump ends with the platform line separator, read from the line.separator
      // system property.
      lText.append("GmlKit[" + _getDataState() + "]:" + " Key=" + _getKey()
            + System.getProperty("line.separator"));
      // These getters lock the metamodel and prepare for read, so dumping a hollow proxy has the
      // same effects as reading its properties.
      lText.append(" ->kitName: " + getKitName() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->package: " + getPackage() + System.getProperty("line.separator"));
      lText.append(" ->version: " + getVersion() + System.getProperty("line.separator"));
      return lText.toString();
   }

   private static class MetaClassHolder {
      static CompositionMetaClass metaClass = null;

      static {
         // The four rows differ only in the property name; name is listed although GmlKitState
         // stores it through the inherited setName.
         String[][] lProperties = {
               {
                     "kitName", "String", "String", "", "255", "false"
               },
               {
                     "name", "String", "String", "", "255", "false"
               },
               {
                     "package", "String", "String", "", "255", "false"
               },
               {
                     "version", "String", "String", "", "255", "false"
               },
         };
         String[][] lOverriddenDefaultValues = {};
         String[][] lOutgoingAggregations = {};
         // The single incoming aggregation pairs Model with the UsedKits role, the same link that
         // _delete removes through ModelProxy._removeUsedKit.
         String[][] lIncomingAggregations = {
            {
               "Model", "UsedKits"
            },
         };
         String[][] lAssociations = {};
         String[][] lIncomingAssociations = {};
         String[] lSubClasses = {};
         // The meta class is named by the fully qualified GmlKit interface, joined from two
         // literals, and declares no subclasses, outgoing aggregations or associations.
         metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition"
               + ".GmlKit", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
               lOutgoingAggregations, lIncomingAggregations, lAssociations,
               lIncomingAssociations, "", "");
      }
   }

}
