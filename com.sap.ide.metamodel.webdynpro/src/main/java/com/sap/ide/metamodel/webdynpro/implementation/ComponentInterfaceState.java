/*
 * Holds the state of a component interface development object: a native-inheritance flag, three
 * lazily created reference collections (controllers, interface views, extended interfaces) and two
 * single references (configuration controller and interface controller). Loading fills this state
 * through addData and setProperty, keyed by role or property name, and getReferenceCollection and
 * setReferenceVariable reach the same fields by relation name. A null collection means the
 * relation was never populated, and the has... methods report exactly that. Most comparison,
 * cloning, clipboard and refactoring hooks call the superclass first and then compare, copy,
 * rewrite or drop these fields.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

abstract class ComponentInterfaceState extends CommonDevelopmentObjectState {

  
  private boolean mNativeInheritance = false;
  /**
   * Marks whether setNativeInheritance was ever called, so an explicit false can be told apart
   * from an unset value; only that setter turns it on and nothing here turns it off.
   */
  private boolean mHasNativeInheritance = false;
  /**
   * The three collections start as null and are created by their getters on first use, so null
   * means the relation was never touched, not merely that it is empty.
   */
  private ReferenceCollectionImpl mControllerRefs = null;
  private ReferenceCollectionImpl mInterfaceViewRefs = null;
  /**
   * Single-valued references; clone does not copy these itself, so the clone keeps whatever
   * super.clone gave it.
   */
  private ReferenceManager.Reference mConfigurationControllerRef = null;
  private OrderedReferenceCollectionImpl mExtendedInterfaceRefs = null;
  private ReferenceManager.Reference mInterfaceControllerRef = null;

  ComponentInterfaceState() {
    super();
  }

  /**
   * Creates the collection on first call, so any caller that fetches it, including
   * getReferenceCollection, makes hasController return true even if nothing is ever added.
   */
  ReferenceCollectionImpl getControllersCollection() {
    if (mControllerRefs == null) {
      mControllerRefs = new ReferenceCollectionImpl();
    }
    return mControllerRefs;
  }

  /**
   * Reports only that the collection exists, not that it holds any reference.
   */
  boolean hasController() {
    return (mControllerRefs != null);
  }

  /**
   * Dropping the collection returns the relation to the never-populated state that hasController
   * and hasReference report as false.
   */
  void freeControllersCollection() {
    mControllerRefs = null;
  }

  ReferenceCollectionImpl getInterfaceViewsCollection() {
    if (mInterfaceViewRefs == null) {
      mInterfaceViewRefs = new ReferenceCollectionImpl();
    }
    return mInterfaceViewRefs;
  }

  boolean hasInterfaceView() {
    return (mInterfaceViewRefs != null);
  }

  void freeInterfaceViewsCollection() {
    mInterfaceViewRefs = null;
  }

  OrderedReferenceCollectionImpl getExtendedInterfacesCollection() {
    if (mExtendedInterfaceRefs == null) {
      mExtendedInterfaceRefs = new OrderedReferenceCollectionImpl();
    }
    return mExtendedInterfaceRefs;
  }

  boolean hasExtendedInterface() {
    return mExtendedInterfaceRefs != null;
  }

  void freeExtendedInterfacesCollection() {
    mExtendedInterfaceRefs = null;
  }

  /**
   * Beyond the superclass check, only the native-inheritance flag is compared; collections and
   * single references do not affect equality here. The cast throws ClassCastException when the
   * other state is not a ComponentInterfaceState.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
        return false;
    }
    ComponentInterfaceState lState = (ComponentInterfaceState) object;
    // Comparing the "true"/"false" strings gives the same result as comparing the two booleans
    // directly.
    if (!String.valueOf(mNativeInheritance).equals(String.valueOf(lState.mNativeInheritance))) {
        return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    ComponentInterfaceState lState = (ComponentInterfaceState) object;
    if (!String.valueOf(mNativeInheritance).equals(String.valueOf(lState.mNativeInheritance))) {
        // The delta carries the other state's value under "nativeInheritance", the same key
        // setProperty accepts, so the delta can be applied back through setProperty.
        compareService.addPropertyDelta(sourceObject, "nativeInheritance", new Boolean(lState.mNativeInheritance));
    }
  }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Each non-null collection gets its own clone, so adding to or removing from the clone's
        // collections goes through separate collection objects; null collections stay null in the
        // clone.
        ComponentInterfaceState lState = (ComponentInterfaceState) super.clone();
        if (mControllerRefs != null) {
            lState.mControllerRefs = (ReferenceCollectionImpl) mControllerRefs.clone();
        }
        if (mInterfaceViewRefs != null) {
            lState.mInterfaceViewRefs = (ReferenceCollectionImpl) mInterfaceViewRefs.clone();
        }
        if (mExtendedInterfaceRefs != null) {
            lState.mExtendedInterfaceRefs = (OrderedReferenceCollectionImpl) mExtendedInterfaceRefs.clone();
        }
        return lState;
    }
    
  public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        // A single reference is cleared only when it is resolvable and its key is not among
        // innerObjectKeys, meaning it points outside the copied set; unresolvable references are
        // kept as they are. The collections are not touched here.
        if ((mConfigurationControllerRef != null) && 
            !(mConfigurationControllerRef instanceof ReferenceManager.UnresolvableReference) && 
            !innerObjectKeys.contains(mConfigurationControllerRef.toReferenceString())) {
                mConfigurationControllerRef = null;
        }
        if ((mInterfaceControllerRef != null) && 
              !(mInterfaceControllerRef instanceof ReferenceManager.UnresolvableReference) && 
              !innerObjectKeys.contains(mInterfaceControllerRef.toReferenceString())) {
                  mInterfaceControllerRef = null;
          }
  }

    public void refactor(ClipboardService clipboardService) {
    
        // The proxy rename runs before the superclass call and the proxy reference is then
        // cleared, so a second call does not rename again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
        // Excluded references are removed in place through the iterator, which avoids a
        // concurrent-modification failure. Extended interfaces and the single references are
        // filtered in refactorInnerReferences instead.
        if (mControllerRefs != null) {
            Iterator it = mControllerRefs.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                if (clipboardService.isExcluded(lReference)) {
                    it.remove();
                }
            }
        }
        if (mInterfaceViewRefs != null) {
            Iterator it = mInterfaceViewRefs.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                if (clipboardService.isExcluded(lReference)) {
                    it.remove();
                }
            }
        }
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      // Every controller and interface view reference goes through clipboardService.refactor
      // whatever innerObjectKeys holds, and the rebuilt collection replaces the old one.
      if (mControllerRefs != null) {
          ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
          Iterator it = mControllerRefs.iterator();
          while (it.hasNext()) {
            lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
          }
          mControllerRefs = lCollection;
      }
      if (mInterfaceViewRefs != null) {
          ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
          Iterator it = mInterfaceViewRefs.iterator();
          while (it.hasNext()) {
            lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
          }
          mInterfaceViewRefs = lCollection;
      }
      // Excluded references are dropped, references to inner objects are rewritten, and anything
      // else is left unchanged.
      if (mConfigurationControllerRef != null) { 
        if (clipboardService.isExcluded(mConfigurationControllerRef)) {
            mConfigurationControllerRef = null;
      } else if (innerObjectKeys.contains(mConfigurationControllerRef.toReferenceString())) {
            mConfigurationControllerRef = clipboardService.refactor(mConfigurationControllerRef);
        }
    }
    // Rebuilt into a new ordered collection so that the surviving extended interfaces keep their
    // original order. For example, with [A, B, C], B excluded and C inner, the result is [A, C'].
    if (mExtendedInterfaceRefs != null) {
        OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
        Iterator it = mExtendedInterfaceRefs.iterator();
        while (it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          if (clipboardService.isExcluded(lReference)) {
              continue;
          }
          if (innerObjectKeys.contains(lReference.toReferenceString())) {
            lReference = clipboardService.refactor(lReference);
          }
          lCollection.add(lReference);
        }
        mExtendedInterfaceRefs = lCollection;
      }
    if (mInterfaceControllerRef != null) { 
        if (clipboardService.isExcluded(mInterfaceControllerRef)) {
            mInterfaceControllerRef = null;
      } else if (innerObjectKeys.contains(mInterfaceControllerRef.toReferenceString())) {
            mInterfaceControllerRef = clipboardService.refactor(mInterfaceControllerRef);
        }
    }
  }

    /**
     * Matching uses a string prefix, so a reference to an object nested under oldReference also
     * counts; for example, old "a.b" matches "a.b.c". The fields are checked in turn, and the
     * method returns true at the first match.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if (super._hasReferencesToRefactor(oldReference)) {
        return true;
      }
      if (mControllerRefs != null) {
        Iterator it = mControllerRefs.iterator();
        while (it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
          }
        }
      }
      if (mInterfaceViewRefs != null) {
          Iterator it = mInterfaceViewRefs.iterator();
          while (it.hasNext()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
              return true;
            }
          }
        }
      if ((mConfigurationControllerRef != null) && 
          mConfigurationControllerRef
          .toReferenceString().startsWith(oldReference.toReferenceString())) {
        return true;
      }
      if (mExtendedInterfaceRefs != null) {
          Iterator it = mExtendedInterfaceRefs.iterator();
          while (it.hasNext()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
              return true;
            }
          }
        }
      if ((mInterfaceControllerRef != null)
            && mInterfaceControllerRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
      }
      return false;
    }
    
    /**
     * Only the configuration controller, the extended interfaces and the interface controller are
     * rewritten here; the controller and interface view collections are not.
     */
    public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
      if (mConfigurationControllerRef != null) {
        mConfigurationControllerRef = refactoringService.refactor(mConfigurationControllerRef);
      }
      if (mExtendedInterfaceRefs != null) {
          OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
          Iterator it = mExtendedInterfaceRefs.iterator();
          while (it.hasNext()) {
            lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
          }
          mExtendedInterfaceRefs = lCollection;
        }
      if (mInterfaceControllerRef != null) {
          mInterfaceControllerRef = refactoringService.refactor(mInterfaceControllerRef);
      }
    }
    
    /**
     * Relation names must match the role names used in addData exactly, and the check is
     * case-sensitive; any other name goes to the superclass.
     */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
      if (relation.getName().equals("ConfigurationController")) {
            mConfigurationControllerRef = reference;
      } else if (relation.getName().equals("InterfaceController")) {
            mInterfaceControllerRef = reference;
      } else {
        super.setReferenceVariable(relation, reference);
      }
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {
        // The superclass answer wins. Asking for one of the three local relations creates its
        // collection as a side effect, after which hasReference reports it as present.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }
        if (relation.getName().equals("Controllers")) {
            return getControllersCollection();
        }
        else if (relation.getName().equals("InterfaceViews")) {
            return getInterfaceViewsCollection();
        }
        else if (relation.getName().equals("ExtendedInterfaces")) {
            return getExtendedInterfacesCollection();
        }
        return null;
    }

    public boolean hasReference(Relation relation) {
      
        // For the local relations, this reports whether the collection exists, not whether it is
        // empty; unknown names give false.
        boolean result = super.hasReference(relation);
        if (result) {
          return true;
        }
        if (relation.getName().equals("Controllers")) {
            return (mControllerRefs != null);
        }
        else if (relation.getName().equals("InterfaceViews")) {
            return (mInterfaceViewRefs != null);
        }
        else if (relation.getName().equals("ExtendedInterfaces")) {
            return (mExtendedInterfaceRefs != null);
        }
        return false;
    }

  /**
   * Always marks the flag as explicitly set, even when the value is false.
   */
  void setNativeInheritance(boolean value) {
     mNativeInheritance = value;
     mHasNativeInheritance = true;
  } 
    
  boolean getNativeInheritance() {
    return mNativeInheritance;
  } 

  boolean hasNativeInheritance() {
    return mHasNativeInheritance;
  }
  
  ReferenceManager.Reference getConfigurationController() {
    return mConfigurationControllerRef;
  }

  void setConfigurationController(ReferenceManager.Reference reference) {
    mConfigurationControllerRef = reference;
  }

  ReferenceManager.Reference getInterfaceController() {
    return mInterfaceControllerRef;
  }

  void setInterfaceController(ReferenceManager.Reference reference) {
    mInterfaceControllerRef = reference;
  }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("name")) {
            setName((String) value);
        } else if (propertyName.equals("nativeInheritance")) {
            // The value must be a String, or the cast throws ClassCastException. Boolean parses to
            // true only for "true" in any case, so null or any other text gives false.
            setNativeInheritance((new Boolean((String)value)).booleanValue());
        }
        else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // The UnrecognizedState check comes first, so such data is kept as unrecognized even when
        // it arrives under a known role like "Controllers".
        if (data instanceof UnrecognizedState) {
          addUnrecognizedData(roleName, data); 
        } else if (roleName.equals("Controllers")) {
            getControllersCollection().add(data);
        }
        else if (roleName.equals("InterfaceViews")) {
            getInterfaceViewsCollection().add(data);
        }
        else if (roleName.equals("ConfigurationController")) {
            // Single-valued roles cast directly, so data that is not a ReferenceManager.Reference
            // throws ClassCastException, and a later value for the same role overwrites an earlier
            // one.
            setConfigurationController((ReferenceManager.Reference) data);
        }
        else if (roleName.equals("ExtendedInterfaces")) {
            getExtendedInterfacesCollection().add(data);
        }
        else if (roleName.equals("InterfaceController")) {
            setInterfaceController((ReferenceManager.Reference) data);
        }
        else {
            super.addData(roleName, data);
        }
    }

}
