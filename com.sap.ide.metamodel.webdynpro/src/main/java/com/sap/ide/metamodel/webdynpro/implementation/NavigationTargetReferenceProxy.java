/*
 * Proxy for a Web Dynpro navigation target reference, the child of a navigation link that points
 * at an inbound plug ("Target") and optionally a view usage ("TargetViewUsage"). The proxy holds
 * no association objects itself; it stores ReferenceManager references in a
 * NavigationTargetReferenceState and resolves them on each read. Every public read or write takes
 * the metamodel lock, calls _prepareForRead or _prepareForModify, and then works on the state. A
 * read can rewrite a stored reference: it becomes unresolvable when the target is not loaded and
 * becomes a proper reference again once the target is found. Comparison, validation and clipboard
 * paste delegate to the superclass first and then add the two associations.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class NavigationTargetReferenceProxy extends EventBindingProxy implements NavigationTargetReference {
   /**
    * Logging location; only _validate writes to it, and only when info-level tracing is on.
    */
   private static final Location   sLocation   = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.NavigationTargetReferenceProxy");

   /**
    * Holds the shared meta class in a nested class, so the JVM builds it only when _getMetaClass
    * first reads the field.
    */
   static private class MetaClassHolder {
      static WebDynproMetaClass   metaClass   = null;
      static {
         // Declares no properties and no outgoing aggregations, one incoming aggregation
         // (NavigationLink via "TargetReferences"), and two single-valued associations: "Target"
         // to InboundPlug and "TargetViewUsage" to ViewUsage.
         String [][] lProperties = new String [0][];
         String [][] lOverriddenDefaultValues = new String [0][];
         String [][] lOutgoingAggregations = new String [0][];
         String [][] lIncomingAggregations = new String [][] {new String [] {"NavigationLink", "TargetReferences"}};
         String [][] lAssociations = new String [][] {new String [] {"Target", "Target", "single", "InboundPlug", "false", "normal", "", "false"}, new String [] {"TargetViewUsage", "TargetViewUsage", "single", "ViewUsage", "false", "normal", "", "false"}};
         String [][] lIncomingAssociations = new String [0][];
         String [] lSubClasses = new String [0];
         
         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference", "EventBinding", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
      }
   }

   /**
    * Returns the superclass's result when it has one; otherwise it answers the two associations
    * defined here, and null for any other relation name.
    */
   public DevelopmentObjectProxy getRelationVariable(Relation relation) {
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null) {
         return lProxy;
      }

      if (relation.getName().equals("Target")) {
         // getTarget runs first because it may replace the stored reference with an unresolvable
         // one. Reading the state afterwards therefore sees the updated reference.
         DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getTarget();
         // check whether direct association or unresolved
         ReferenceManager.Reference lReference = getNavigationTargetReferenceState().getTarget();
         // If the target is not loaded, a placeholder proxy wrapping the unresolvable reference is
         // returned instead of null, so callers can still see what was referenced.
         if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
         }
         return lAssociatedObject;
      }
      else if (relation.getName().equals("TargetViewUsage")) {
         // Same order as for "Target": resolve first so the state reference read next is current.
         DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getTargetViewUsage();
         // check whether direct association or unresolved
         ReferenceManager.Reference lReference = getNavigationTargetReferenceState().getTargetViewUsage();
         if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
         }
         return lAssociatedObject;
      }

      return null;
   }

   /**
    * Used by subclasses or reflective creation; it sets no root, name or parent.
    */
   protected NavigationTargetReferenceProxy () {
      super();
   }

   /**
    * Creates the proxy in HOLLOW state with no state object. _createState (new object) or
    * _injectState (loaded object) supplies one later.
    */
   public NavigationTargetReferenceProxy (RootImpl root, String navigationTargetReferenceName, DevelopmentObjectProxy parent) {
      _initialize(root);
      _mName = navigationTargetReferenceName;
      _mParent = parent;
      
      // The aggregation key is computed only after name and parent are assigned.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.NAVIGATIONTARGETREFERENCE;
   }

   /**
    * Only a WebDynproVisitor is dispatched to; any other visitor is silently ignored.
    */
   public void accept(MetamodelVisitor visitor) {
      if (visitor instanceof WebDynproVisitor) {
         ((WebDynproVisitor)visitor).visitNavigationTargetReference(this);
      }
   }

   /**
    * Builds an empty state for a newly created object, marks the proxy NEW and copies the proxy's
    * name into the state.
    */
   protected DevelopmentObjectState _createState() {
      _mState = new NavigationTargetReferenceState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
   }

   /**
    * Finds a list of all children (MDOs, IDOs static and dynamic aggregations.)
    *
    * @param includeMDOs include or exclude MDO objects
    *
    * @return a vector with all children.
    */
   public Vector _getAllChildren(boolean includeMDOs) {
      // Contributes no children of its own, so the result is a fresh copy of whatever the
      // superclass reports.
      Vector lResult = new Vector();

      lResult.addAll(super._getAllChildren(includeMDOs));

      return lResult;
   }

   /**
    * Gets NavigationLink, to which this object belongs via its TargetReferences aggregation.
    *
    * @return navigation link
    */
   public NavigationLink getNavigationLink() {
      // Returns the parent cast to NavigationLink only when the parent reports that this proxy is
      // aggregated under role "TargetReference"; in every other case, including a null parent, the
      // result is null.
      synchronized (_mMetamodel) {
         _prepareForRead();

         if (_mParent != null
               && _mParent._getAggregatedViaRole(this).equals("TargetReference")) {
            return (NavigationLink)_mParent;
         }

         return null;
      }
   }

   /**
    * Finds the role for the incoming aggregation of the specified object.
    *
    * @param child        The object to be searched for.
    *
    * @return Role of the incoming aggregation or an empty string if object is not found.
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      // Defines no aggregations of its own, so the result is the superclass's role, or "" when the
      // child is unknown.
      _prepareForRead();
      String lRole;
      
      lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals("")) {
         return lRole;
      }
      
      return "";
   }

   /**
    * Injects the state object into the proxy.
    *
    * @param  parentPath   path of the parent object
    * @param  state the state object.
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before the superclass call, so the superclass and
        // getNavigationTargetReferenceState already see the injected state. The proxy then ends
        // SYNCED.
        _mState = state;
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
   }

   /**
    * Injects the state object into the proxy, for an object that came from a clipboard paste.
    *
    * @param  state the state object.
    * @param objectStates HashMap of source objects
    * @param languageStates Hashmap of source language objects
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      // Language data is looked up by the state object itself. A match adds its texts to the MDO's
      // text pool and is removed from the map, so a later lookup for the same state finds nothing.
      _mState = state;

      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if (lLanguageState != null) {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // Pasted objects end NEW, not SYNCED as in _injectState.
      _setDataState(DataState.NEW);
   }

   /**
    * Does clipboard paste of objects into child objects of Navigation Target References.
    *
    * @param sourcePathIdentifier Factory which converts a reference string into an identifier, which represents the source path hierachy.
    * @return list of pasted objects
    */
   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      // A failure to prepare for modification is rethrown wrapped in CreateException, the only
      // checked exception this method declares.
      try {
         _prepareForModify();
      }
      catch (Exception ex) {
         throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();

      // aggregation not defined by this class: let the superclass paste
      if (aggregation != null) {
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // An aggregation not listed in this meta class is pasted entirely by the superclass.
         if (!lAggregations.contains(aggregation)) {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // When there is nothing to paste, an empty list is returned without calling the superclass.
      if (!objectStatesOrdered.isEmpty()) {
         lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return lResult;
   }

   /**
    * Informs proxy that one of its aggregation elements has been refactored.
    *
    * @param oldAggregationKey key of the collection, prior to key change
    * @param childObject object of which the refactoring took place
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /**
    * Removes a child object.
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // Prepares, delegates the removal, then marks the proxy MODIFIED; _addChildObject below
      // follows the same three steps.
      _prepareForModify();

      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Adds a child object to the role.
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();

      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Goes through getTarget, so it can rewrite the stored reference. It returns false when the
    * reference exists but cannot be resolved. Example: state holds a reference to an unloaded
    * plug, getTarget yields null, so the result is false.
    */
   public boolean hasTarget() {
      boolean result;
      synchronized (_mMetamodel) {
         result =  (getTarget() != null);
      }
      
      return result;
   }

   /**
    * Same as hasTarget, for the optional view usage association.
    */
   public boolean hasTargetViewUsage() {
      boolean result;
      synchronized (_mMetamodel) {
         result =  (getTargetViewUsage() != null);
      }
      
      return result;
   }

   /**
    * Stores only the plug's reference, never the proxy. A passed object that is not an
    * InboundPlugProxy fails the cast with ClassCastException.
    */
   public void setTarget(InboundPlug object) {
      synchronized (_mMetamodel) {
         _prepareForModify();

         // old (local) object
         InboundPlugProxy lOldProxy = (InboundPlugProxy)getTarget();

         // check whether object really changes
         if ((object == null && getNavigationTargetReferenceState().getTarget() == null) || (object != null && object == lOldProxy)) {
            // The "unchanged" test for null compares against the raw stored reference, not against
            // getTarget. Example: the state holds an unresolvable reference, so getTarget returns
            // null and lOldProxy is null. Passing null still clears the reference, marks the proxy
            // MODIFIED and notifies listeners with a null old key.
            return;
         }

         // cast to implementation class
         InboundPlugProxy lNewProxy = (InboundPlugProxy)object;

         // set association to reference
         if (lNewProxy != null) {
            if (lNewProxy.getMetamodel() != getMetamodel()) {
               // A plug from another metamodel instance is rejected before the state is touched.
               throw new IllegalObjectException ("Object belongs to different address space!");
            }
            getNavigationTargetReferenceState().setTarget(lNewProxy._getReference());
         }
         else {
            getNavigationTargetReferenceState().setTarget(null);
         }
         _setDataState(DataState.MODIFIED);

         // notify listeners
         if (_mRoot.isEventingEnabled()) {
            // The old key stays null when there was no resolvable old target; listeners receive
            // the old key and the new proxy, which is null when clearing.
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null) {
               lKey = lOldProxy._getKey();
            }
            _notifyReferencedObjectChanged("Target", lKey, lNewProxy);
         }
      }
   }

   /**
    * Mirror of setTarget for the view usage association, with the same no-change test, metamodel
    * check and notification rules.
    */
   public void setTargetViewUsage(ViewUsage object) {
      synchronized (_mMetamodel) {
         _prepareForModify();

         // old (local) object
         ViewUsageProxy lOldProxy = (ViewUsageProxy)getTargetViewUsage();

         // check whether object really changes
         if ((object == null && getNavigationTargetReferenceState().getTargetViewUsage() == null) || (object != null && object == lOldProxy)) {
            return;
         }

         // cast to implementation class
         ViewUsageProxy lNewProxy = (ViewUsageProxy)object;

         // set association to reference
         if (lNewProxy != null) {
            if (lNewProxy.getMetamodel() != getMetamodel()) {
               throw new IllegalObjectException ("Object belongs to different address space!");
            }
            getNavigationTargetReferenceState().setTargetViewUsage(lNewProxy._getReference());
         }
         else {
            getNavigationTargetReferenceState().setTargetViewUsage(null);
         }
         _setDataState(DataState.MODIFIED);

         // notify listeners
         if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null) {
               lKey = lOldProxy._getKey();
            }
            _notifyReferencedObjectChanged("TargetViewUsage", lKey, lNewProxy);
         }
      }
   }

   /**
    * Resolves the stored reference on every call and may rewrite it. If the object exists, the
    * proxy is taken from the metamodel. If it is absent and the reference is not yet unresolvable,
    * the reference is swapped for an unresolvable one carrying the same package, name, type and
    * path. If it is present but the stored reference was unresolvable, the stored reference is
    * swapped for the object's proper reference. Returns null when nothing is stored or nothing
    * resolves.
    */
   public InboundPlug getTarget() {
      final String method = "getTarget()";
   
      synchronized (_mMetamodel) {
         _prepareForRead();

		 InboundPlugProxy lResult = null;	
         
         if (getNavigationTargetReferenceState().getTarget() != null) {
            // get referenced object
            ReferenceManager.Reference lReference = getNavigationTargetReferenceState().getTarget();

            // check whether the object has been loaded already
            if (_mMetamodel.objectExists(lReference)) {
               lResult = (InboundPlugProxy)_mMetamodel.getObjectFromKey(lReference);
            }

            // referenced object not loaded: create unresolvable reference
            if (lResult == null && ! (lReference instanceof ReferenceManager.UnresolvableReference)) {
               // After this swap the next call skips both branches until the object appears. At
               // that point the else branch restores a proper reference.
               ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
   
               // change state: set reference to unresolvable reference
               getNavigationTargetReferenceState().setTarget(unresolvableRef);
            }

            // check whether referenced object could be loaded in the meantime (may have been loaded through getObjectFromKey() - see above)
            else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
               // change state: set reference to proper reference
               getNavigationTargetReferenceState().setTarget(lResult._getReference());
            }
         }

         return lResult;
      }
   }

   /**
    * Same resolution and rewriting rules as getTarget, applied to the view usage reference.
    */
   public ViewUsage getTargetViewUsage() {
      final String method = "getTargetViewUsage()";
   
      synchronized (_mMetamodel) {
         _prepareForRead();

		 ViewUsageProxy lResult = null;	
         
         if (getNavigationTargetReferenceState().getTargetViewUsage() != null) {
            // get referenced object
            ReferenceManager.Reference lReference = getNavigationTargetReferenceState().getTargetViewUsage();

            // check whether the object has been loaded already
            if (_mMetamodel.objectExists(lReference)) {
               lResult = (ViewUsageProxy)_mMetamodel.getObjectFromKey(lReference);
            }

            // referenced object not loaded: create unresolvable reference
            if (lResult == null && ! (lReference instanceof ReferenceManager.UnresolvableReference)) {
               ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
   
               // change state: set reference to unresolvable reference
               getNavigationTargetReferenceState().setTargetViewUsage(unresolvableRef);
            }

            // check whether referenced object could be loaded in the meantime (may have been loaded through getObjectFromKey() - see above)
            else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
               // change state: set reference to proper reference
               getNavigationTargetReferenceState().setTargetViewUsage(lResult._getReference());
            }
         }

         return lResult;
      }
   }

   /**
    * The superclass deletion runs first; only then is this proxy removed from a
    * NavigationLinkProxy parent. A parent of any other type keeps it.
    */
   public void _delete(boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
      
      // remove from parent
      if (_mParent != null && _mParent instanceof NavigationLinkProxy) {
         ((NavigationLinkProxy)_mParent)._removeTargetReference(this);
      }
   }

   /**
    * Equality requires superclass equality, then equal state, then, only when the compare service
    * includes associations, equal Target and TargetViewUsage.
    */
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
      if (!super._isEqualTo(object, compareService, isRootObject)) {
         return false;
      }
      // Cast is reached only after the superclass reported equality.
      NavigationTargetReferenceProxy lProxy = (NavigationTargetReferenceProxy)object;

      // compare state
      if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
         return false;
      }

      // compare associations
      if (compareService.getIncludeAssociations()) {
         // Within one metamodel, targets are compared by identity, which also covers both being
         // null. The exception is when both are inner objects of the comparison; then the compare
         // service decides whether they correspond.
         if (getMetamodel() == lProxy.getMetamodel()) {
            DevelopmentObjectProxy target1 = (DevelopmentObjectProxy)getTarget();
            DevelopmentObjectProxy target2 = (DevelopmentObjectProxy)lProxy.getTarget();
            if (compareService.isInnerObject1(target1) && compareService.isInnerObject2(target2)) {
               if (!compareService.associateSameInnerObject(target1, target2)) {
                  return false;
               }
            }
            else {
               if (target1 != target2) {
                  return false;
               }
            }

            DevelopmentObjectProxy viewUsage1 = (DevelopmentObjectProxy)getTargetViewUsage();
            DevelopmentObjectProxy viewUsage2 = (DevelopmentObjectProxy)lProxy.getTargetViewUsage();
            if (compareService.isInnerObject1(viewUsage1) && compareService.isInnerObject2(viewUsage2)) {
               if (!compareService.associateSameInnerObject(viewUsage1, viewUsage2)) {
                  return false;
               }
            }
            else {
               if (viewUsage1 != viewUsage2) {
                  return false;
               }
            }
         }
         else {
            // Across metamodels identity is meaningless, so keys are compared instead. Example:
            // target1 set and target2 null gives true from the XOR and returns false; both null
            // skips the check. The XOR guard ensures _getKey is never called on null.
            DevelopmentObjectProxy target1 = (DevelopmentObjectProxy)getTarget();
            DevelopmentObjectProxy target2 = (DevelopmentObjectProxy)lProxy.getTarget();
            if (target1 != null || target2 != null) {
               if (target1 == null ^ target2 == null) {
                  return false;
               }
               if (compareService.isInnerObject1(target1) && compareService.isInnerObject2(target2)) {
                  if (!compareService.associateSameInnerObject(target1, target2)) {
                     return false;
                  }
               }
               else {
                  if (!target1._getKey().equals(target2._getKey())) {
                     return false;
                  }
               }
            }

            // Same cross-metamodel rule for the view usage association.
            DevelopmentObjectProxy viewUsage1 = (DevelopmentObjectProxy)getTargetViewUsage();
            DevelopmentObjectProxy viewUsage2 = (DevelopmentObjectProxy)lProxy.getTargetViewUsage();
            if (viewUsage1 != null || viewUsage2 != null) {
               if (viewUsage1 == null ^ viewUsage2 == null) {
                  return false;
               }
               if (compareService.isInnerObject1(viewUsage1) && compareService.isInnerObject2(viewUsage2)) {
                  if (!compareService.associateSameInnerObject(viewUsage1, viewUsage2)) {
                     return false;
                  }
               }
               else {
                  if (!viewUsage1._getKey().equals(viewUsage2._getKey())) {
                     return false;
                  }
               }
            }
         }
      }
      return true;
   }

   /**
    * Records differences rather than returning a verdict: superclass first, then the state, then
    * one delta per association.
    */
   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
      NavigationTargetReferenceProxy lProxy = (NavigationTargetReferenceProxy)object;

      super._compareTo(object, compareService, isRootObject);

      // compare state
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

      // compare inner associations
      if (compareService.getIncludeAssociations()) {
           // Passes both the resolved proxies and the raw stored references, so a target that no
           // longer resolves still contributes its reference to the delta.
           compareService.computeDeltaForSingleAssociation(this, "Target", (DevelopmentObjectProxy)getTarget(), (DevelopmentObjectProxy)lProxy.getTarget(), getNavigationTargetReferenceState().getTarget(), lProxy.getNavigationTargetReferenceState().getTarget());
            compareService.computeDeltaForSingleAssociation(this, "TargetViewUsage", (DevelopmentObjectProxy)getTargetViewUsage(), (DevelopmentObjectProxy)lProxy.getTargetViewUsage(), getNavigationTargetReferenceState().getTargetViewUsage(), lProxy.getNavigationTargetReferenceState().getTargetViewUsage());
         }
      }

   /**
    * Casts the shared state field; it returns null before a state is created or injected.
    */
   private NavigationTargetReferenceState getNavigationTargetReferenceState() {
      return (NavigationTargetReferenceState)_mState;
   }

   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   /**
    * Static so callers can reach the meta class without an instance; the first call triggers
    * MetaClassHolder initialisation.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "NavigationTargetReference";
   }

   /**
    * Collects the superclass's problems and adds one for a missing Target. TargetViewUsage is
    * optional and never reported. Because hasTarget resolves the reference, an unresolvable target
    * is reported as missing too.
    */
   public Vector _validate() {
      Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());

      if (!hasTarget()) {
         // The trace message is logged only when info tracing is enabled, but the exception is
         // added either way.
         if (sLocation.beInfo()) {
            sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Target\", object: " + getKey());
         }
         lResult.add(new ObjectRequiredException(this, "NavigationTargetReference", "Target", "1"));
      }
    }
      return lResult;
   }

   public String _toString() {
      StringBuffer lText = new StringBuffer();
      // Produces two lines, each ended by the platform line separator: data state and key, then
      // the name.
      lText.append("NavigationTargetReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      return lText.toString();
   }
}
