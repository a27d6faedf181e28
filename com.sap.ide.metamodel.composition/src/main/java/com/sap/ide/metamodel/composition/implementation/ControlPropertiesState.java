package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * <code>ControlPropertiesState</code>  defines the basic DevelopmentObjectState for sl-cafe
 * Neither the class name nor the package name may be changed.
 * This class can be adjusted with simple functionality that is validly initialized in the state
 * of an MetaClass-Item. Create a new MetaClass for more complex functionality.
 */
class ControlPropertiesState extends ConfigurationItemState {

 /**
   * Compares <code>this</code> with the <code>ControlPropertiesState</code> <code>object</code>,
   * but ignores properties that are listed in the <code>CompareProtectionList</code> of the containing
   * composition.
   * @param object An object of type <code>ControlPropertiesState</code> with which to compare,
   * <code>null</code> results in a <code>false</code> return value.
   * @param isRootObject Indicates whether the comparing object is a root object.
   * @return <code>true</code> if and only if this object contains the same relevant
   * DevelopmentObject properties as the object argument.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
   * Creates and returns a copy of this object. The precise meaning
   * of "copy" may depend on the class of the object. The general
   * intent is that, for any object <tt>x</tt>, the expression:
   * <blockquote>
   * <pre>
   * x.clone() != x</pre></blockquote>
   * will be true, and that the expression:
   * <blockquote>
   * <pre>
   * x.clone().getClass() == x.getClass()</pre></blockquote>
   * will be true, but these are not absolute requirements.
   * While it is typically the case that:
   * <blockquote>
   * <pre>
   * x.clone().equals(x)</pre></blockquote>
   * will be <tt>true</tt>, this is not an absolute requirement.
   * <p>
   * By convention, the returned object should be obtained by calling
   * <tt>super.clone</tt>.  If a class and all of its superclasses (except
   * <tt>Object</tt>) obey this convention, it will be the case that
   * <tt>x.clone().getClass() == x.getClass()</tt>.
   * <p>
   * By convention, the clone method should not copy references of the original object,
   * e.g. references to the parent object or children objects.
   * A children object which should be cloned must be cloned separately afterwards.
   * That way to clone an object (e.g. an EventTable or the object of a DynamicChoice)
   * an own clone method can be implemented to create/clone specific references like event or dynamic choice entries.
   * Examples: EventTable.clone() or DynamicChoice.clone().
   *
   * @return  A clone of this instance.
   * @exception  CloneNotSupportedException  if the object's class does not
   *               support the <code>Cloneable</code> interface. Subclasses
   *               that override the <code>clone</code> method can also
   *               throw this exception to indicate that an instance cannot
   *               be cloned.
   * @see java.lang.Cloneable
   */
  public Object clone() throws CloneNotSupportedException {
    // Nothing of its own to deep-copy, so the inherited clone is the whole copy.
    ControlPropertiesState lState =  (ControlPropertiesState)super.clone();

    return lState;
  }


  /**
   * Replaces all stored object proxy keys by the keys of the corresponding object.
   * Usually named key and aggregation map key are stored in the DevelopmentObjectState. Both keys cannot be computed
   * by the DevelopmentObjectState directly but only by the owning proxy.
   * <p>To convert all keys of the state objects, every DevelopmentObjectState must offer a common interface.</p>
   * <p>Be careful: If you remove the Plug or the PlugEvent of a ConnectableEnum, you must also remove all references
   * from the whole composition like expressions, dynamic choice entries or event table entries.
   * Otherwise you will have references pointing to a not existing object, which results in a invalid composition.</p>
   * <p>Therefore removeObjectsState must contain all DevelopmentObjects, that must be removed,
   * if the current object is removed from a clipboard.
   * By default it contains only the object itself. But for a Plug you must add the PlugEvent.
   * In a derive operation you must add all objects, that have an expression, a dynamic choice entry
   * or an event table entry referencing the current object.</p>
   * @param innerObjectKeys Contains all objects, that located between the composition
   * and the object, from which this method was called. Every removed object must be added to this list.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Remove all references to excluded repository objects.
   * Be careful, you must also remove all expressions, plugs, plug events,
   * event table entries and dynamic choice entries referencing your object if the connectable object is removed from the tree.
   * Note: remove the objects via the <code>ClipboardService.isExcluded()</code>
   * method and not via the <code>refactorInnerReferences(ArrayList, ClipboardService)</code>
   * method.
   * A object can be removed independent of the number of entries in the <code>innerObjectKeys</code> list.
   * @param clipboardService which has to be evaluated before the state is written to clipboard
   */
  public void refactor(ClipboardService clipboardService) {    
    // replace the proxy reference
    if (mProxyRef != null) {
      // The name comes from the clipboard mapping and the proxy reference is then cleared, so the
      // rename happens once and before the parent refactor.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

  }


  /**
   * Replaces all object proxy keys by the keys of the corresponding object.
   * The user has the option to exclude objects e.g. LanguageDependentText or Expressions from one clipboard.
   * Later these objects can be added again, if all excluded objects are serialized into one composition before
   * the composition is written to clipboard. Then there is no clipboard, but a valid composition, containing
   * which objects can be added to the clipboard.
   * If the objects are not removed in the serialized form, than for example all defined
   * languages and all texts of the composition are visible in every paste operation, although the user has
   * not chosen the language dependent texts for the copy operation.
   * Excluded objects can be removed via the <code>ClipboardService.isExcluded()</code>
   * method.
   * <p>Be careful: If the DevelopmentObject contains an object or an object collections
   * (e.g. an object aggregation) then the contained objects must be removed as described
   * for the <code>removeExternalReferences(ArrayList)</code> method:
   * The contained object must put into the <code>innerObjectKeys</code> list. Afterwards the
   * state <code>refactorInnerReferences(ArrayList, ClipboardService)</code> can be called.</p>
   * <p>Important: never delete references in this method because they may be needed for some
   * children objects, e.g. the sequence of an if or while condition object</p>
   * <p>Be careful: If you remove the Plug or the PlugEvent of a ConnectableEnum, you must also remove all references
   * from the whole composition like expressions, dynamic choice entries or event table entries.
   * Otherwise you will have references pointing to a not existing object, which results in a invalid composition.</p>
   * <p>Therefore removeObjectsState must contain all DevelopmentObjects, that must be removed,
   * if the current object is removed from a clipboard.
   * By default it contains only the object itself. But for a Plug you must add the PlugEvent.
   * In a derive operation you must add all objects, that have an expression, a dynamic choice entry
   * or an event table entry referencing the current object.</p>
   * @param innerObjectKeys Contains all objects, that located between the composition
   * and the object, from which this method was called. Every removed object must be added to this list.
   * @param clipboardService which has to be evaluated before the state is written to clipboard
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Checks if there are references to the specified repository object of the DevelopmentObject.
   * If yes these references will be refactored.
   * If the specified repository object is an aggregation the children of the aggregation must be checked too.
   * @param oldReference the reference to look for changes
   * @return true if there was an expression and the expression has got the reference to refactor
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    //NO contained object is affected

    return false;
  }

  /**
   * Renames references inside the DevelopmentObject if they point to a DevelopmentObject with changed
   * name after the clipboard paste operation.
   * If there are references pointing to paste objects,
   * those references must be set to the copies of these objects.
   * @param refactoringService the service that holds the references to replace
   * @see RefactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    
    //NO contained objects must be refactored
  }

  /**
   * Set a property of the object. Used for Stateset actions.
   * The properties are predefined for each DevelopmentObject type
   * @param propertyName
   * @param value
   */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   * Add an object via an aggregation role name.
   * Used to restore a state object tree.
   * The role name must be one of the aggregation role names of the MetaClass
   * @param roleName as declared in the MetaClass
   * @param data new data state object
   */
  public void addData(String roleName, Object data) {
    // Unrecognized states are stored apart under any role name; there is no role of its own to
    // match before delegating.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}
