package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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

/**
 * This is the State of the meta class implementation.
 */
class NavigationLinksState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {

  /** <p>version of meta model</p> */
  private String mMetamodelRelease = null;
  /**
   * Release, version and timestamp are set only through setProperty and are kept as raw strings
   * without parsing.
   */
  private String mMetamodelVersion = null;
  private String mMetamodelTimestamp = null;
  /** <p>package of this object</p> */
  protected String mPackage = null;
  /** <p>package of this object in lower case</p> */
  protected String mPackageToLower = null;
  /** <p>master language of this object</p> */
  private String mMasterLanguage = null;
  /** <p>versioning information</p> */
  private int mVersion = 0;
  /** <p>Reference for Parent role</p> */
  private ReferenceManager.Reference mParent;
  /** <p>Collection for the 'NavigationLinks' aggregation.</p> */
  private StateCollection mNavigationLinks = null;

  /**
   * <p>returns the collection of the child aggregation 'NavigationLinks';
   * the collection will be created automatically if not already existing.</p>
   *
   * @return StateCollection the collection of the child aggregation 'NavigationLinks'
   */
  StateCollection getNavigationLinksCollection()
  {
    if (mNavigationLinks == null)
    {
      mNavigationLinks = new StateCollection();
    }
    return mNavigationLinks;
  }

  /**
   * <p>checks if the collection of the child aggregation 'NavigationLinks' exists;
   * returns false otherwise.
   *
   * @return boolean true, if the collection of the child aggregation 'NavigationLinks' exists
   */
  boolean hasNavigationsLink()
  {
    return (mNavigationLinks != null);
  }

  /**
   * <p>frees the collection of the child aggregation 'NavigationLinks'.</p>
   */
  void freeNavigationLinksCollection()
  {
    mNavigationLinks = null;
  }

  /**
   * <p>Constructor of this class.</p>
   */
  NavigationLinksState() {
    super();
  }

  /**
   * <p>This method checks if this object is equal to the given object.</p>
   *
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   *
   * @param oRefObj the Object to compare with, <b>not altered</b>
   * @param bIncludeLanguages true if the compared object is the root object
   * @return true if equal
   */
  public boolean isEqualTo(DevelopmentObjectState oRefObj, boolean bIncludeLanguages) {
    if (!super.isEqualTo(oRefObj,bIncludeLanguages)) return false;
    NavigationLinksState oRefNavigationLinks = (NavigationLinksState)oRefObj;
    // the package is only compared for non-root objects
    if (!bIncludeLanguages && !this.mPackage.equals(oRefNavigationLinks.mPackage)) return false;
    // all comparations done ok: return TRUE -> equal
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState oRefObj, CompareService compareService, boolean bIncludeLanguages) {
    super.compareTo(sourceObject, oRefObj, compareService, bIncludeLanguages);
  }

  public Object clone() throws CloneNotSupportedException {
    NavigationLinksState oClone =
      (NavigationLinksState)super.clone();
    // clone aggregation collection 'NavigationLinks'
    if (this.mNavigationLinks != null)
    {
      oClone.mNavigationLinks = new StateCollection();
      Iterator iter = this.mNavigationLinks.iterator();
      while (iter.hasNext())
      {
        oClone.mNavigationLinks.add(((NavigationLinkState)iter.next()).clone());
      }
    }

    return oClone;
  }

  public void removeExternalReferences(ArrayList listOfLocalReferences) {
    super.removeExternalReferences(listOfLocalReferences);
    // handle children: multi aggregations
    if (mNavigationLinks != null)
    {
      Iterator iEnum = mNavigationLinks.iterator();
      while (iEnum.hasNext())
      {
        ((DevelopmentObjectState)iEnum.next()).removeExternalReferences(listOfLocalReferences);
      }
    }
  }

  public void refactor(ClipboardService oClipboard)
  {
    // rename proxy if reference available
    if (mProxyRef != null) {
      setName(oClipboard.getNewName(mProxyRef));
      // On a paste the object receives a new package as well as a new name. setPackage resets the
      // cached lower-case value.
      setPackage(oClipboard.getNewPackage(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(oClipboard);
    // handle children: multi aggregations
    if (mNavigationLinks != null)
    {
      Iterator iEnum = mNavigationLinks.iterator();
      while (iEnum.hasNext())
      {
        DevelopmentObjectState child = (DevelopmentObjectState)iEnum.next();
        if (oClipboard.isExcluded(child.getProxyReference()))
        {
          iEnum.remove();
        }
        else
        {
          child.refactor(oClipboard);
        }
      }
    }
  }
  
  public void refactorInnerReferences(ArrayList listOfLocalReferences, ClipboardService oClipboard)
  {
    super.refactorInnerReferences(listOfLocalReferences, oClipboard);
    // handle children: multi aggregations
    if (mNavigationLinks != null)
    {
      Iterator iEnum = mNavigationLinks.iterator();
      while (iEnum.hasNext())
      {
        ((DevelopmentObjectState)iEnum.next()).refactorInnerReferences(listOfLocalReferences, oClipboard);
      }
    }
    // handle references
    if (mParent != null) {
      // The parent reference is always redirected through the clipboard, without any exclusion
      // check or local-list check, unlike NavigationLinkState.
      mParent = oClipboard.refactor(mParent);
    }
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oReference) {
    if (super._hasReferencesToRefactor(oReference)) return true;
    
    return false;
  }
  
  public void refactorReferences(RefactoringService oRefactoringService)
  {
    super.refactorReferences(oRefactoringService);
    // refactor references
    if (mParent != null){
      mParent = oRefactoringService.refactor(mParent);
    }
  }
  
  public MetamodelCollection getReferenceCollection(Relation oRelation)
  {
    MetamodelCollection oCollection = super.getReferenceCollection(oRelation);
    if (oCollection != null) return oCollection;
    return null;
  }
  
  public boolean hasReference(Relation oRelation)
  {
    boolean result = super.hasReference(oRelation);
    if (result) return true;
    return false;
  }
  
  /**
   * <p>getter for 'package' property</p>
   *
   * @return the 'package' value of type String
   */
  public String getPackage() {
    return this.mPackage;
  }
  

  /**
   * <p>delivers the 'package' property in lower case.</p>
   *
   * @return the lower case 'mPackage' value of type String
   */
  public String getPackageToLower() {
    if (mPackageToLower == null)
    {
      // The lower-case value is computed lazily with the English locale so the result does not
      // depend on the default locale. It throws if the package is null.
      mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
    }
    return mPackageToLower;
  }
  

  /**
   * <p>setter for 'package' property.</p>
   *
   * @param newPackage the 'mPackage' value of type String
   */
  public void setPackage(String newPackage) {
    mPackage = newPackage;
    // The cached lower-case package is invalidated so that the next call to getPackageToLower
    // recomputes it from the new value.
    mPackageToLower = null;
  }
  
  /**
   * <p>getter for 'masterLanguage' property</p>
   *
   * @return the 'mMasterLanguage' value of type String
   */
  public String getMasterLanguage() {
    return this.mMasterLanguage;
  }

  /**
   * <p>setter for 'masterLanguage' property.</p>
   *
   * @param newMasterLanguage the 'mMasterLanguage' value of type String
   */
  public void setMasterLanguage(String newMasterLanguage) {
    mMasterLanguage = newMasterLanguage;
  }
  
  /**
   * <p>getter for version of meta model this object is saved with.</p>
   *
   * @return mmRelease
   */
  public String _getMetamodelRelease() {
    return this.mMetamodelRelease;
  }

  /**
   * <p>getter for version of meta model this object is saved with.</p>
   *
   * @return mmVersion
   */
  public String _getMetamodelVersion() {
    return this.mMetamodelVersion;
  }

  /**
   * <p>getter for version of meta model this object is saved with.</p>
   *
   * @return mmTimestamp
   */
  public String _getMetamodelTimestamp() {
    return this.mMetamodelTimestamp;
  }


  /**
   * <p>Setter for the version property of the DevelopObject.
   *
   * @param newVersion The new version value for this object
   */
  public void setVersion(int newVersion) {
    mVersion = newVersion;
  }

  /**
   * <p>Getter for the version property of the DevelopObject.
   *
   * @return The version value for this object
   */
  public int getVersion() {
    return this.mVersion;
  }

  /**
   * <p>getter for reference role 'Parent'.</p>
   *
   * @return Reference role 'Parent' of type'Reference'
   */
  public ReferenceManager.Reference getParent() {
    return(mParent);
  }
  
  /**
   * <p>setter for reference role 'Parent'.</p>
   */
  public void setParent(ReferenceManager.Reference parent) {
    mParent = parent;
  }
  
  public void setProperty(String sName, Object oValue)
  {
    if (sName.equals("mmRelease"))
    {
      mMetamodelRelease = (String)oValue;
    }
    else
    if (sName.equals("mmVersion"))
    {
      mMetamodelVersion = (String)oValue;
    }
    else
    if (sName.equals("mmTimestamp"))
    {
      mMetamodelTimestamp = (String)oValue;
    }
    else
    if (sName.equals("name"))
    {
      setName((String)oValue);
    }
    else
    if (sName.equals("package"))
    {
      setPackage((String)oValue);
    }
    else
    if (sName.equals("masterLanguage"))
    {
      setMasterLanguage((String)oValue);
    }
    else
    if (sName.equals("version"))
    {
      // The version arrives as a string and is parsed here. A value that is not numeric throws a
      // NumberFormatException, and null also fails.
      setVersion(Integer.parseInt((String)oValue));
    }
    else
    {
      super.setProperty(sName,oValue);
    }
  }

  public void addData(String sRole, Object oData)
  {
    if (oData instanceof UnrecognizedState)
    {
      addUnrecognizedData(sRole,oData);
    }
    else
    if (sRole.equals("Parent"))
    {
      setParent((ReferenceManager.Reference)oData);
    }
    else
    if (sRole.equals("NavigationLinks"))
    {
      // Each NavigationLinks item is appended in arrival order, and duplicates are not checked.
      getNavigationLinksCollection().add(oData);
    }
    else
    {
      super.addData(sRole, oData);
    }
  }
  
}  // end class NavigationLinksState
