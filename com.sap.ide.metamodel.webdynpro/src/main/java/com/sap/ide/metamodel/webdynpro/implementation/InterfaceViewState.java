package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Class implementing the InterfaceView state class
 */
class InterfaceViewState extends AbstractViewState implements MainDevelopmentObjectState {
    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;
    protected String mPackage = null;
    protected String mPackageToLower = null;

    private String mMasterLanguage = null;
    private int mVersion = 0;

    private Reference mParent;
    private Reference mWindowRef = null;

   
   /**
    * Creates a new uninitialized instance of this class.
    */
   public InterfaceViewState() {
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(
    *           DevelopmentObjectState, boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
     if (!super.isEqualTo(object, isRootObject))
       return false;
       
     InterfaceViewState lState = (InterfaceViewState) object;
     // The package is compared only for non-root objects; this throws NullPointerException when
     // mPackage has not been set.
     if (!isRootObject && !this.mPackage.equals(lState.mPackage)) return false;

     return true;
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(
    *           com.sap.ide.metamodel.general.DevelopmentObject,
    *           DevelopmentObjectState,
    *           com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void compareTo(DevelopmentObject sourceObject,
                         DevelopmentObjectState object,
                         CompareService compareService,
                         boolean isRootObject) {
     super.compareTo(sourceObject, object, compareService, isRootObject);
   }



   /**
    * Creates a copy of this object state.
    * 
    * @throws CloneNotSupportedException thrown if cloning is not supported.
    */
   public Object clone() throws CloneNotSupportedException {
     InterfaceViewState lState = (InterfaceViewState) super.clone();
     
     return lState;
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
    */
   public void removeExternalReferences(ArrayList innerObjectKeys) {
     super.removeExternalReferences(innerObjectKeys);
     
     // Drops the window reference when it points outside the copied objects. Unresolvable
     // references are kept as they are.
     if (mWindowRef != null && 
        !(mWindowRef instanceof UnresolvableReference) && 
        !innerObjectKeys.contains(mWindowRef.toReferenceString()))
       mWindowRef = null;
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(
    *    com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactor(ClipboardService clipboardService) {
     /* 
      * the proxy reference is set to the main development object if
      * this state represents a main development object, otherwise it is
      * a null reference
      */
     if (mProxyRef != null) {
       // rename the main dev object 
       setName(clipboardService.getNewName(mProxyRef));

       // set the new package of the main dev object 
       setPackage(clipboardService.getNewPackage(mProxyRef));

       // avoid that the state was renamed twice
       mProxyRef = null;
     }

     // delegate to super class
     super.refactor(clipboardService);
   }


   /**
    * Makes sure that the internal references within this
    * state point to their relocated objects.
    * @param innerObjectKeys the keys of the objects that came with this
    *         state via the clipboard. All other references are assumed to
    *         be external and are not refactored
    * @param clipboardService reference to the clipboard service providing
    *         refactoring functionality
    */
   public void refactorInnerReferences(ArrayList innerObjectKeys,
                                       ClipboardService clipboardService) {
     super.refactorInnerReferences(innerObjectKeys, clipboardService);

     // The parent reference is always refactored, without the inner-key check applied to the
     // window.
     if (mParent != null)
       mParent = clipboardService.refactor(mParent);

     if (mWindowRef != null) {
       // Excluded windows are cleared; otherwise only windows copied along are redirected, and
       // external ones are kept unchanged.
       if (clipboardService.isExcluded(mWindowRef))
         mWindowRef = null;
       else
         if (innerObjectKeys.contains(mWindowRef.toReferenceString()))
           mWindowRef = clipboardService.refactor(mWindowRef);
     }
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(
    *        com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
    */
   public boolean _hasReferencesToRefactor(
                         ReferenceManager.Reference oldReference) {
     if (super._hasReferencesToRefactor(oldReference))
       return true;
     
     // Prefix match, so renaming an enclosing object also counts as a reference to refactor.
     if (mWindowRef != null &&
         mWindowRef.toReferenceString().startsWith(oldReference.toReferenceString()))
       return true;
     
     return false;
   }


   /**
    * Redirects all internal references within this state object
    * to their relocated objects 
    */
   public void refactorReferences(RefactoringService refactoringService) {
     super.refactorReferences(refactoringService);
     
     if (mParent != null)
       mParent = refactoringService.refactor(mParent);

     if (mWindowRef != null)
       mWindowRef = refactoringService.refactor(mWindowRef);
   }


   public void setReferenceVariable (Relation relation, 
                                             ReferenceManager.Reference reference) {
     // Only the "Window" relation is held here; every other relation is left to super.
     if (relation.getName ().equals ("Window"))
             mWindowRef = reference;
     else
             super.setReferenceVariable (relation, reference);
   }


   /**
    * Getter for property mPackage
    * 
    * @return value of property
    */
   public String getPackage() {
     return mPackage;
   }
   
   
   public String getPackageToLower() {
     // Lowercase form is cached and cleared by setPackage. Locale.ENGLISH keeps the result the
     // same whatever the default locale is.
     if (mPackageToLower == null)
       mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
     return mPackageToLower;
   }
   
   
   /**
    * Setter for mPackage
    * 
    * @param newPackage new value for property
    */
   public void setPackage(String newPackage) {
     mPackage = newPackage;
     // Clears the cache so the next getPackageToLower recomputes it.
     mPackageToLower = null;
   }
   
   
   /**
   * Getter for property MasterLanguage
    * 
    * @return value of MasterLanguage
   */
   public String getMasterLanguage() {
      return this.mMasterLanguage;      
   }    
   
   
   /**
    * Setter for MasterLanguage
    * 
    * @param language new value for property
    */   
   public void setMasterLanguage(String language) {
      mMasterLanguage = language;     
   }  
    
    
   /**
    * Getter for property MetamodelRelease
    * 
    * @return value of MetamodelRelease
   */
   public String _getMetamodelRelease() {
      return this.mMetamodelRelease;      
   } 
   
   
   /**
    * Getter for property MetamodelVersion
    * 
    * @return value of MetamodelVersion
   */
   public String _getMetamodelVersion() {
      return this.mMetamodelVersion;      
   }      
   
   public String _getMetamodelTimestamp () {
      return mMetamodelTimestamp;      
   }


   /**
    * Setter for Version
    * 
    * @param version new value for property
    */   
   public void setVersion(int version) {
      mVersion = version;     
   }  
   
   
   /**
   * Getter for property Version
    * 
    * @return value of Version
   */
   public int getVersion() {
      return this.mVersion;      
   }    
   
   public Reference getParent() {
     return mParent;
   }

   public void setParent(Reference parentReference) {
     this.mParent = parentReference;
   }

   Reference getWindow () {
     return mWindowRef;
   }

   void setWindow (Reference value) {
         mWindowRef = value;
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
    */
   public void setProperty(String propertyName, Object value) {
     if (propertyName.equals("mmRelease"))
       this.mMetamodelRelease = (String) value;
     else if (propertyName.equals("mmVersion"))
       this.mMetamodelVersion = (String) value;
     else if (propertyName.equals("mmTimestamp"))
       this.mMetamodelTimestamp = (String) value;
     else if (propertyName.equals("package"))
       setPackage((String) value);
     else if (propertyName.equals("masterLanguage"))
       setMasterLanguage((String) value);
     else if (propertyName.equals("version")) {
       // Stored as text; a non-numeric value throws NumberFormatException.
       setVersion (Integer.parseInt ((String) value));
     }
     else
       super.setProperty(propertyName, value);
   }


   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData (java.lang.String, java.lang.Object)
    */
   public void addData(String roleName, Object data) {
     // The checks run in order: unrecognised data first, then the Parent and Window roles, then
     // everything else goes to super.
     if (data instanceof UnrecognizedState) {
         addUnrecognizedData (roleName, data);
     } else
       if (roleName.equals ("Parent")) {
         setParent((Reference) data);
       }
       else if (roleName.equals ("Window")) {
             setWindow((Reference) data);
           }
           else {
         super.addData(roleName, data);
       }
   }


}
