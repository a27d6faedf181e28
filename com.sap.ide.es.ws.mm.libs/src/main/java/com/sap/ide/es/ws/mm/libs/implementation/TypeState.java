/*
 * Keeps the stored data of a type object: the abstract and interface flags, the parent type name
 * and qualifier, the nested Original and SoapExtensionType child states, and a list of parent-type
 * references. Values arrive as strings through setProperty and as child objects through addData,
 * and each scalar has a companion flag recording whether it was set. isEqualTo and compareTo check
 * only the four scalars, by their string forms. The clipboard and refactoring methods pass work
 * down to the nested states and rebuild the reference list from scratch rather than editing it in
 * place.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

abstract class TypeState extends DevelopmentObjectState {

  private boolean mIsAbstract = false;

  /**
   * Records that setIsAbstract was called, so an explicit false can be told apart from the unset
   * default false; the other mHas flags follow the same pattern.
   */
  private boolean mHasIsAbstract = false;

  private boolean mIsInterface = false;

  private boolean mHasIsInterface = false;

  private String mParentTypeName = null;

  private boolean mHasParentTypeName = false;

  private String mQualifier = null;

  private boolean mHasQualifier = false;

  private ComplexTypeReferenceState mOriginal = null;

  private SoapExtensionTypeState mSoapExtensionType = null;

  private ReferenceCollectionImpl mParentTypeRefs = null;

  /**
   * Creates the list on first call, so after any call here hasParentType and hasReference report
   * true even while the list is empty.
   */
  ReferenceCollectionImpl getParentTypesCollection()
  {
    if (mParentTypeRefs == null)
      mParentTypeRefs = new ReferenceCollectionImpl();
    return mParentTypeRefs;
  }

  /**
   * Tests whether the list object exists, not whether it holds entries; freeParentTypesCollection
   * makes this false again.
   */
  boolean hasParentType()
  {
    return mParentTypeRefs != null;
  }

  void freeParentTypesCollection()
  {
    mParentTypeRefs = null;
  }

  /**
   * String.valueOf turns a null into "null", so two null names or qualifiers compare equal without
   * a null check; the has-flags, the nested states and the parent-type references are not part of
   * this comparison.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    // The cast throws ClassCastException if object is not a TypeState.
    TypeState lState = (TypeState)object;
    if (!String.valueOf(mIsAbstract).equals(String.valueOf(lState.mIsAbstract))) {
      return false;
    }
    if (!String.valueOf(mIsInterface).equals(String.valueOf(lState.mIsInterface))) {
      return false;
    }
    if (!String.valueOf(mParentTypeName).equals(String.valueOf(lState.mParentTypeName))) {
      return false;
    }
    if (!String.valueOf(mQualifier).equals(String.valueOf(lState.mQualifier))) {
      return false;
    }
    return true;
  }

  /**
   * Adds one delta for each of the four scalars that differs, carrying the other state's value,
   * which may be null for the two strings; the booleans are boxed first.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    TypeState lState = (TypeState)object;
    if (!String.valueOf(mIsAbstract).equals(String.valueOf(lState.mIsAbstract)))
      compareService.addPropertyDelta(sourceObject, "isAbstract", new Boolean(lState.mIsAbstract));
    if (!String.valueOf(mIsInterface).equals(String.valueOf(lState.mIsInterface)))
      compareService.addPropertyDelta(sourceObject, "isInterface", new Boolean(lState.mIsInterface));
    if (!String.valueOf(mParentTypeName).equals(String.valueOf(lState.mParentTypeName)))
      compareService.addPropertyDelta(sourceObject, "parentTypeName", lState.mParentTypeName);
    if (!String.valueOf(mQualifier).equals(String.valueOf(lState.mQualifier)))
      compareService.addPropertyDelta(sourceObject, "qualifier", lState.mQualifier);
  }

  /**
   * super.clone copies field values, so the nested states and the reference list are cloned here
   * as well; otherwise the copy would share them with this state.
   */
  public Object clone() throws CloneNotSupportedException
  {
    TypeState lState = (TypeState)super.clone();

    if (mOriginal != null) {
      lState.mOriginal = ((ComplexTypeReferenceState)mOriginal.clone());
    }
    if (mSoapExtensionType != null) {
      lState.mSoapExtensionType = ((SoapExtensionTypeState)mSoapExtensionType.clone());
    }
    if (mParentTypeRefs != null) {
      lState.mParentTypeRefs = ((ReferenceCollectionImpl)mParentTypeRefs.clone());
    }
    return lState;
  }

  /**
   * Passes the call only to the nested states; the parent-type references are left as they are.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    if (mOriginal != null) {
      mOriginal.removeExternalReferences(innerObjectKeys);
    }
    if (mSoapExtensionType != null)
      mSoapExtensionType.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Takes the new name the clipboard assigned to mProxyRef and then clears it, so a second call
   * does not rename again; nested states the clipboard excludes are dropped, and the rest are
   * refactored in turn.
   */
  public void refactor(ClipboardService clipboardService)
  {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    if (mOriginal != null)
    {
      if (clipboardService.isExcluded(mOriginal.getProxyReference())) {
        mOriginal = null;
      }
      else {
        mOriginal.refactor(clipboardService);
      }
    }

    if (mSoapExtensionType != null)
    {
      if (clipboardService.isExcluded(mSoapExtensionType.getProxyReference())) {
        mSoapExtensionType = null;
      }
      else {
        mSoapExtensionType.refactor(clipboardService);
      }
    }
  }

  /**
   * Builds a new list in the old order: excluded references are dropped, references whose string
   * is in innerObjectKeys are replaced by the clipboard's result, and the rest are kept. For
   * example, A excluded, B inner and C outside give the list [B', C].
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    if (mOriginal != null) {
      mOriginal.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mSoapExtensionType != null) {
      mSoapExtensionType.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mParentTypeRefs != null) {
      ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
      Iterator it = mParentTypeRefs.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if (clipboardService.isExcluded(lReference))
          continue;
        if (innerObjectKeys.contains(lReference.toReferenceString())) {
          lReference = clipboardService.refactor(lReference);
        }
        lCollection.add(lReference);
      }
      mParentTypeRefs = lCollection;
    }
  }

  /**
   * Uses a prefix match, so any reference whose string begins with the old reference's string
   * counts as one to refactor.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (mParentTypeRefs != null) {
      Iterator it = mParentTypeRefs.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Passes every reference through the service and swaps in the rebuilt list, keeping the order.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    if (mParentTypeRefs != null) {
      ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
      Iterator it = mParentTypeRefs.iterator();
      while (it.hasNext()) {
        lCollection.add(refactoringService.refactor((ReferenceManager.Reference)it.next()));
      }
      mParentTypeRefs = lCollection;
    }
  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
  }

  /**
   * Only the ParentTypes relation is backed here, and asking for it creates the list; every other
   * relation returns null.
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    if (relation.getName().equals("ParentTypes")) {
      return getParentTypesCollection(); } else {
      return null; }
  }

  /**
   * Unlike getReferenceCollection, this only checks for the list and does not create it.
   */
  public boolean hasReference(Relation relation) {
    if (relation.getName().equals("ParentTypes")) {
      return mParentTypeRefs != null; }
    return false;
  }

  /**
   * The flag is set for false as well as for true.
   */
  void setIsAbstract(boolean value)
  {
    this.mIsAbstract = value;
    this.mHasIsAbstract = true;
  }

  boolean getIsAbstract()
  {
    return this.mIsAbstract;
  }

  boolean hasIsAbstract() {
    return this.mHasIsAbstract;
  }

  void setIsInterface(boolean value) {
    this.mIsInterface = value;
    this.mHasIsInterface = true;
  }

  boolean getIsInterface() {
    return this.mIsInterface;
  }

  boolean hasIsInterface() {
    return this.mHasIsInterface;
  }

  /**
   * A null value clears both the name and its flag through unsetParentTypeName, so the flag stays
   * true only while a non-null name is held.
   */
  void setParentTypeName(String value) {
    if (value == null) {
      unsetParentTypeName();
    } else {
      this.mParentTypeName = value;
      this.mHasParentTypeName = true;
    }
  }

  String getParentTypeName() {
    return this.mParentTypeName;
  }

  boolean hasParentTypeName() {
    return this.mHasParentTypeName;
  }

  void unsetParentTypeName() {
    this.mParentTypeName = null;
    this.mHasParentTypeName = false;
  }

  void setQualifier(String value) {
    if (value == null) {
      unsetQualifier();
    } else {
      this.mQualifier = value;
      this.mHasQualifier = true;
    }
  }

  String getQualifier() {
    return this.mQualifier;
  }

  boolean hasQualifier() {
    return this.mHasQualifier;
  }

  void unsetQualifier() {
    this.mQualifier = null;
    this.mHasQualifier = false;
  }

  /**
   * No has-flag is kept for the nested states; passing null removes the child.
   */
  void setOriginal(ComplexTypeReferenceState state) {
    this.mOriginal = state;
  }

  ComplexTypeReferenceState getOriginal() {
    return this.mOriginal;
  }

  void setSoapExtensionType(SoapExtensionTypeState state) {
    this.mSoapExtensionType = state;
  }

  SoapExtensionTypeState getSoapExtensionType() {
    return this.mSoapExtensionType;
  }

  /**
   * Boolean properties are expected as String values and parsed with new Boolean(String): "TRUE"
   * gives true, and "yes" or null give false. A value that is not a String fails the cast; unknown
   * names go to the superclass.
   */
  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("isAbstract"))
      setIsAbstract(new Boolean((String)value).booleanValue());
    else if (propertyName.equals("isInterface"))
      setIsInterface(new Boolean((String)value).booleanValue());
    else if (propertyName.equals("name"))
      setName((String)value);
    else if (propertyName.equals("parentTypeName"))
      setParentTypeName((String)value);
    else if (propertyName.equals("qualifier"))
      setQualifier((String)value);
    else
      super.setProperty(propertyName, value);
  }

  /**
   * An UnrecognizedState is kept as unrecognized data whatever its role, because that test comes
   * first; ParentTypes entries go into the lazily created list, and any other role goes to the
   * superclass.
   */
  public void addData(String roleName, Object data)
  {
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("Original"))
      setOriginal((ComplexTypeReferenceState)data);
    else if (roleName.equals("SoapExtensionType"))
      setSoapExtensionType((SoapExtensionTypeState)data);
    else if (roleName.equals("ParentTypes"))
      getParentTypesCollection().add(data); 
    else super.addData(roleName, data);
  }
}
