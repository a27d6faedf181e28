/*
 * Stores the values of a kit: three optional strings, each with a flag that records whether it is
 * set, while the name lives in the inherited state. Passing null to a setter unsets the value and
 * clears its flag, so null and unset mean the same thing. Generic loading reaches the setters
 * through setProperty by role name. Equality and delta comparison turn null into the text "null"
 * with String.valueOf. The reference hooks do nothing, and refactor only renames the object from
 * the clipboard service.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class GmlKitState extends DevelopmentObjectState {
   /**
    * mHasKitName is true exactly when mKitName is non-null, because setKitName and unsetKitName
    * always update both together; the same holds for package and version.
    */
   private String mKitName = null;
   private boolean mHasKitName = false;
   private String mPackage = null;
   private boolean mHasPackage = false;
   private String mVersion = null;
   private boolean mHasVersion = false;

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState,
    *      boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState pObject, boolean pCompareExternalAssociation) {
      if(!super.isEqualTo(pObject, pCompareExternalAssociation)) {
         return false;
      }

      GmlKitState lState = (GmlKitState) pObject;
      // String.valueOf turns null into "null", so two unset values compare equal, and an unset
      // value also equals the literal text "null".
      if(!String.valueOf(mKitName).equals(String.valueOf(lState.mKitName))) {
         return false;
      }
      if(!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
         return false;
      }
      if(!String.valueOf(mVersion).equals(String.valueOf(lState.mVersion))) {
         return false;
      }

      return true;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject,
    *      DevelopmentObjectState, CompareService, boolean)
    */
   public void compareTo(DevelopmentObject pSource, DevelopmentObjectState pObject,
         CompareService pCompareService, boolean pCompareExternalAssociation) {
      GmlKitState lState = (GmlKitState) pObject;
      if(!String.valueOf(mKitName).equals(String.valueOf(lState.mKitName))) {
         // Each delta carries the other state's value, so it describes what pObject holds;
         // pCompareExternalAssociation is not consulted here.
         pCompareService.addPropertyDelta(pSource, "kitName", lState.mKitName);
      }
      if(!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
         pCompareService.addPropertyDelta(pSource, "package", lState.mPackage);
      }
      if(!String.valueOf(mVersion).equals(String.valueOf(lState.mVersion))) {
         pCompareService.addPropertyDelta(pSource, "version", lState.mVersion);
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
    */
   public Object clone() throws CloneNotSupportedException {
      return (GmlKitState) super.clone();
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
    */
   public void removeExternalReferences(ArrayList pInnerKeys) {
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactor(ClipboardService pClipboardService) {
      // Only a state that still holds a proxy reference is renamed. The reference is then cleared,
      // so a second refactor call leaves the name unchanged.
      if(mProxyRef != null) {
         setName(pClipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList,
    *      com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactorInnerReferences(ArrayList pInnerKeys, ClipboardService pClipboardService) {
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference pTmpReference) {
      // The state holds only strings, so it never reports references to refactor.
      return false;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
    */
   public void refactorReferences(RefactoringService pRefactoringService) {
   }

   /** 
    * Set property value GmlKitState.KitName.
    * @param pKitName
    */
   void setKitName(String pKitName) {
      // A null argument goes to unsetKitName, which keeps the value and its flag consistent.
      if(pKitName == null) {
         unsetKitName();
      }
      else {
         mKitName = pKitName;
         mHasKitName = true;
      }
   }

   /** 
    * Get property value GmlKitState.KitName.
    * @return GmlKitState.KitName
    */
   String getKitName() {
      return mKitName;
   }

   /** 
    * Check, if property GmlKitState.KitName is set
    * @return boolean GmlKitState.KitName set
    */
   boolean hasKitName() {
      return mHasKitName;
   }

   /** 
    * Unset property GmlKitState.KitName.
    */
   void unsetKitName() {
      mKitName = null;
      mHasKitName = false;
   }

   /** 
    * Set property value GmlKitState.Package.
    * @param pPackage
    */
   void setPackage(String pPackage) {
      if(pPackage == null) {
         unsetPackage();
      }
      else {
         mPackage = pPackage;
         mHasPackage = true;
      }
   }

   /** 
    * Get property value GmlKitState.Package.
    * @return GmlKitState.Package
    */
   String getPackage() {
      return mPackage;
   }

   /** 
    * Check, if property GmlKitState.Package is set
    * @return boolean GmlKitState.Package set
    */
   boolean hasPackage() {
      return mHasPackage;
   }

   /** 
    * Unset property GmlKitState.Package.
    */
   void unsetPackage() {
      mPackage = null;
      mHasPackage = false;
   }

   /** 
    * Set property value GmlKitState.Version.
    * @param pVersion
    */
   void setVersion(String pVersion) {
      if(pVersion == null) {
         unsetVersion();
      }
      else {
         mVersion = pVersion;
         mHasVersion = true;
      }
   }

   /** 
    * Get property value GmlKitState.Version.
    * @return GmlKitState.Version
    */
   String getVersion() {
      return mVersion;
   }

   /** 
    * Check, if property GmlKitState.Version is set
    * @return boolean GmlKitState.Version set
    */
   boolean hasVersion() {
      return mHasVersion;
   }

   /** 
    * Unset property GmlKitState.Version.
    */
   void unsetVersion() {
      mVersion = null;
      mHasVersion = false;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String,
    *      java.lang.Object)
    */
   public void setProperty(String pRoleName, Object pValue) {
      // Role names are matched case-sensitively, and unknown names fall through to the superclass;
      // a non-String value for a known name throws ClassCastException.
      if(pRoleName.equals("kitName")) {
         setKitName((String) pValue);
         return;
      }

      if(pRoleName.equals("name")) {
         // name has no field here and is stored through the inherited setName.
         setName((String) pValue);
         return;
      }

      if(pRoleName.equals("package")) {
         setPackage((String) pValue);
         return;
      }

      if(pRoleName.equals("version")) {
         setVersion((String) pValue);
         return;
      }
      super.setProperty(pRoleName, pValue);
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String,
    *      java.lang.Object)
    **/
   public void addData(String pRoleName, Object pData) {
      // Any UnrecognizedState is kept aside through addUnrecognizedData whatever its role; all
      // other data goes to the superclass, since a kit aggregates nothing itself.
      if(pData instanceof UnrecognizedState) {
         addUnrecognizedData(pRoleName, pData);
         return;
      }

      super.addData(pRoleName, pData);
   }

}
