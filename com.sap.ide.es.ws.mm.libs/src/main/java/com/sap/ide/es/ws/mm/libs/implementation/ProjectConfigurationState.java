/*
 * Holds the top-level state of a project configuration. It stores three metamodel strings
 * (release, version and timestamp), a package with a cached lower-case form, a master language, an
 * integer version and a security role collection created on demand. As a
 * MainDevelopmentObjectState it reports no parent, and setParent ignores its argument. setProperty
 * turns incoming strings into these fields and addData collects security role states. clone,
 * removeExternalReferences, refactor and refactorInnerReferences each walk the security roles.
 * compareTo adds no deltas, and the reference methods report no references.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ProjectConfigurationState extends DevelopmentObjectState implements MainDevelopmentObjectState
{
   private String mMetamodelRelease = null;
   private String mMetamodelVersion = null;
   private String mMetamodelTimestamp = null;
   
   protected String mPackage = null;
   /**
    * Lower-case cache of mPackage. setPackage clears it, so the next getPackageToLower call
    * recomputes it from the new package.
    */
   protected String mPackageToLower = null;
   private String mMasterLanguage = null;
   /**
    * Kept as an int; setProperty parses it from the incoming string.
    */
   private int mVersion = 0;
   private StateCollection mSecurityRoles = null;


   /**
    * Creates the collection on first use, so afterwards hasSecurityRole returns true even if no
    * role was added.
    */
   StateCollection getSecurityRolesCollection() {
      if(mSecurityRoles == null) {
         mSecurityRoles = new StateCollection();
      }
      
      return mSecurityRoles;
   }

   boolean hasSecurityRole() {
      return mSecurityRoles != null;
   }

   void freeSecurityRolesCollection() {
      mSecurityRoles = null;
   }
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if(!super.isEqualTo(object, isRootObject))
      {
         return false;
      }
      
      final ProjectConfigurationState lState = (ProjectConfigurationState)object;
      // The package is compared only for non-root objects. In a root comparison, two
      // configurations in different packages can still count as equal.
      if(!isRootObject && !mPackage.equals(lState.mPackage))
      {
         return false;
      }
      

      return true;
  }
      
   /**
    * Empty, so comparing two configurations adds no property deltas to the compare service.
    */
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, 
                         boolean isRootObject)
   {
   }

   public Object clone() throws CloneNotSupportedException
   {  
      // Call default cloning
      final ProjectConfigurationState lState = (ProjectConfigurationState)super.clone();   

      // The copy gets a new collection filled with clones of each SecurityRoleState, so the two
      // never share role objects.
      if(mSecurityRoles != null)
      {
         lState.mSecurityRoles = new StateCollection();
         final Iterator it = mSecurityRoles.iterator();
         while(it.hasNext())
         {
            lState.mSecurityRoles.add(((SecurityRoleState)it.next()).clone());
         } 
      }
      
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      if(mSecurityRoles != null)
      {
         final Iterator it = mSecurityRoles.iterator();
         while(it.hasNext())
         {
            ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
         }
      }
   }

   public void refactor(ClipboardService clipboardService)
   {
      // With a proxy reference present, both the name and the package are taken from the clipboard
      // service. Clearing the reference keeps a repeated call from applying them again.
      if(mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
         setPackage(clipboardService.getNewPackage(mProxyRef));
         mProxyRef = null;
      } 
      // Excluded security roles are removed through the iterator, and the rest are refactored in
      // place.
      if(mSecurityRoles != null)
      {
         final Iterator it = mSecurityRoles.iterator();
         while(it.hasNext())
         {
            final DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            if(clipboardService.isExcluded(lState.getProxyReference()))
            {
               it.remove();
            }
            else
            {
               lState.refactor(clipboardService);
            }
         }
      }
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
      if(mSecurityRoles != null)
      {
         final Iterator it = mSecurityRoles.iterator();
         while(it.hasNext())
         {
            ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
         }
      }
   }
   
   /**
    * Always false; refactorReferences below is empty to match.
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
      return false;
   }
   
   public void refactorReferences(RefactoringService refactoringService)
   {
   }
   
   public MetamodelCollection getReferenceCollection(Relation relation)
   {
      return null;
   }
   public boolean hasReference(Relation relation)
   {
      return false;
   }

   /**
    * Getter for property mPackage.
    * */
   public String getPackage()
   {
      return mPackage;
   }

   public String getPackageToLower()
   {
      if(mPackageToLower ==  null)
      {
         mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
      }
      return mPackageToLower;
   }

   /**
    * Setter for property mPackage.
    * */
   public void setPackage(String newPackage)
   {
      mPackage = newPackage;
      mPackageToLower = null;
   }

   /**
    * Getter for the master language.
    * */
   public String getMasterLanguage()
   {
      return mMasterLanguage;
   }

   /**
    * Setter for the master language.
    * */
   public void setMasterLanguage(String language)
   {
      mMasterLanguage = language;
   }

   public String _getMetamodelRelease()
   {
      return mMetamodelRelease;
   }

   public String _getMetamodelVersion()
   {
      return mMetamodelVersion;
   }

   public String _getMetamodelTimestamp()
   {
      return mMetamodelTimestamp;
   }

   public void setVersion(int version)
   {
      mVersion = version;
   }

   public int getVersion()
   {
      return mVersion;
   }


   /**
    * Always null, since a configuration has no parent reference; setParent below ignores what it
    * is given.
    */
   public ReferenceManager.Reference getParent()
   {
      return null;
   }
   public void setParent(ReferenceManager.Reference parentReference)
   {
   }


   /**
    * sets a property on this object.
    * Unknown properties are passed on to the superclass.
    */
   public void setProperty(String propertyName, Object value)
   {
      // The three metamodel strings are stored straight into their fields, with no setters. They
      // are read back only through the underscore-prefixed getters.
      if(propertyName.equals("mmRelease"))
      {
          mMetamodelRelease = (String)value;
      }
      else
      if(propertyName.equals("mmVersion"))
      {
          mMetamodelVersion = (String)value;
      }
      else
      if(propertyName.equals("mmTimestamp"))
      {
          mMetamodelTimestamp = (String)value;
      }
      else
      if(propertyName.equals("name"))
      {
          setName((String)value);
      }
      else
      if(propertyName.equals("package"))
      {
          setPackage((String)value);
      }
      else
      if(propertyName.equals("masterLanguage"))
      {
          setMasterLanguage((String)value);
      }
      else
      if(propertyName.equals("version"))
      {
          // Integer.parseInt turns "3" into 3. A non-numeric value such as "1.0" throws
          // NumberFormatException before setVersion runs, so the old version stays.
          setVersion(Integer.parseInt((String)value));
      }
      else
      {
         super.setProperty(propertyName, value);
      }
   }
   
   /**
    * sets a related DevelopmentObject on this object.
    * The role name describes the relation.
    */
   public void addData(String roleName, Object data)
   {
      // UnrecognizedState data is kept as unrecognized whatever its role. SecurityRoles items are
      // appended, and every other role goes to the superclass.
      if(data instanceof UnrecognizedState)
      {
         addUnrecognizedData(roleName, data);
      }
      else
      if(roleName.equals("SecurityRoles"))
      {
         getSecurityRolesCollection().add(data);
      }      else
      {
         super.addData(roleName, data);
      }
   }
}
