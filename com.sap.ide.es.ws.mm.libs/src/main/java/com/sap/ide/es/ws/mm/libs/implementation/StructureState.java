/*
 * Keeps a structure type's data on top of what TypeState holds: an ordered collection of field
 * states, created on demand, and an optional SOAP extension structure state. Child data arrives
 * through addData by role name. Clone, removeExternalReferences, refactor and
 * refactorInnerReferences each run the inherited step first (refactor renames before that) and
 * then visit the fields in order, followed by the extension. Equality, comparison and the
 * reference methods pass straight to TypeState, so the fields and the extension play no part in
 * them.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class StructureState extends TypeState {

  /**
   * Null until a field is added or getFieldsCollection is called. Null and empty differ here,
   * because hasField tests only whether the collection object exists.
   */
  private OrderedStateCollection mFields = null;
  /**
   * Optional extension child where null means none; refactor also sets it back to null when the
   * clipboard service excludes it.
   */
  private SoapExtensionStructureState mSoapExtensionStructure = null;


  /**
   * Returns the fields collection. If the collection doesn't exist yet,
   * it will be created and then returned.
   */
  OrderedStateCollection getFieldsCollection() {
    // Creating the collection on first use means callers never get null. Calling this only to read
    // still makes hasField return true afterwards.
    if (mFields == null)
      mFields = new OrderedStateCollection();
    return mFields;
  }


  /**
   * Returns whether or not the fields collection is available.
   */
  boolean hasField() {
    // Reports whether the collection exists, not whether it holds entries. Right after
    // getFieldsCollection on a new state it returns true with zero fields.
    return (mFields != null);
  }


  /**
   * Removes the fields collection.
   */
  void freeFieldsCollection() {
      // The next getFieldsCollection call starts a new, empty collection.
      mFields = null;
  }

	/**
	* Compare this instance with the given instance for equality of their attributes and children.
	*/
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Only the inherited attributes decide the result; the field collection and the extension
		// are not examined at this level.
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;
	}

	/**
	* Compare this instance with the given instance and store the differences in a compare service.
	*/
	public void compareTo(DevelopmentObject sourceObject,
	                      DevelopmentObjectState object,
	                      CompareService compareService,
	                      boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

  public Object clone() throws CloneNotSupportedException {
    // When present, mFields and the extension are set anew below, so the copy gets its own
    // collection and child clones.
    StructureState lState = (StructureState) super.clone();

    if (mFields != null) {
      // Each field is cloned into a fresh collection in the same order. Entries must be FieldState
      // instances or the cast throws ClassCastException. A null collection is left as super.clone
      // produced it.
      lState.mFields = new com.sap.ide.metamodel.core.collection.OrderedStateCollection();
      for (Iterator it = mFields.iterator(); it.hasNext(); )
        lState.mFields.add(((FieldState) it.next()).clone());
    }
    
    if (mSoapExtensionStructure != null)
      lState.mSoapExtensionStructure = (SoapExtensionStructureState) mSoapExtensionStructure.clone();

    return lState;
  }


  /**
   * The inherited step runs first, then the same innerObjectKeys list goes to every field and then
   * to the extension.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

    if (mFields != null) {
      for (Iterator it = mFields.iterator(); it.hasNext(); )
        ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
    }

    if (mSoapExtensionStructure != null)
      mSoapExtensionStructure.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(ClipboardService clipboardService) {
    // A pending proxy reference is swapped for the name the clipboard service assigns to it.
    // Clearing mProxyRef stops a later refactor call from renaming again.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

    if (mFields != null) {
      // Excluded fields are removed through the iterator during the walk, and the fields that
      // remain keep their order and are refactored one by one.
      for (Iterator it = mFields.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
        if (clipboardService.isExcluded(lState.getProxyReference()))
          it.remove();
        else
          lState.refactor(clipboardService);
      }
    }

    // An excluded extension is dropped rather than refactored, which leaves the structure without
    // one.
    if (mSoapExtensionStructure != null) {
      if (clipboardService.isExcluded(mSoapExtensionStructure.getProxyReference()))
        mSoapExtensionStructure = null;
      else
        mSoapExtensionStructure.refactor(clipboardService);
    }
  }

  /**
   * Same traversal order as removeExternalReferences: inherited step, then the fields, then the
   * extension.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mFields != null) {
      for (Iterator it = mFields.iterator(); it.hasNext(); )
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    if (mSoapExtensionStructure != null)
      mSoapExtensionStructure.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

  }


  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    super.setReferenceVariable(relation, reference);
  }


  /**
   * Adds no relation of its own, so the result is whatever TypeState returns, null included.
   */
  public MetamodelCollection getReferenceCollection(Relation relation) {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
      return lCollection;

    return null;
  }

  public boolean hasReference(Relation relation) {
    boolean result = super.hasReference(relation);

    if (result)
      return true;

    return false;
  }

  void setSoapExtensionStructure(SoapExtensionStructureState state) {
    mSoapExtensionStructure = state;
  }
  
  SoapExtensionStructureState getSoapExtensionStructure() {
    return mSoapExtensionStructure;
  }


  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   * UnrecognizedState data is set aside before any role is matched, so even such an item under
   * "Fields" never enters the collection. "Fields" items are appended in arrival order, a
   * "SoapExtensionStructure" item replaces any earlier one, and other roles go to TypeState.
   * roleName must not be null unless data is an UnrecognizedState.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("Fields"))
      getFieldsCollection().add(data);
    else if (roleName.equals("SoapExtensionStructure"))
      setSoapExtensionStructure((SoapExtensionStructureState) data);
    else
      super.addData(roleName, data);
  }
}
