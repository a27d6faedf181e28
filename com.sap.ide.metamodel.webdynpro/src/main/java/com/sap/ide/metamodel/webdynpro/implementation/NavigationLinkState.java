package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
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

/**
 * This is the State of the meta class implementation.
 */
class NavigationLinkState extends CommonDevelopmentObjectState {

  /** <p>Collection for the 'TargetReferences' aggregation.</p> */
  private StateCollection mTargetReferences = null;
  /** <p>Reference for 'Source' role.</p> */
  private ReferenceManager.Reference mSourceRef = null;
  /** <p>Reference for 'SourceViewUsage' role.</p> */
  private ReferenceManager.Reference mSourceViewUsageRef = null;

  /**
   * <p>returns the collection of the child aggregation 'TargetReferences';
   * the collection will be created automatically if not already existing.</p>
   *
   * @return StateCollection the collection of the child aggregation 'TargetReferences'
   */
  StateCollection getTargetReferencesCollection()
  {
    // The collection is created only when first needed. Code that only reads should call
    // hasTargetReference first, so that it does not create an empty collection.
    if (mTargetReferences == null)
    {
      mTargetReferences = new StateCollection();
    }
    return mTargetReferences;
  }

  /**
   * <p>checks if the collection of the child aggregation 'TargetReferences' exists;
   * returns false otherwise.
   *
   * @return boolean true, if the collection of the child aggregation 'TargetReferences' exists
   */
  boolean hasTargetReference()
  {
    return (mTargetReferences != null);
  }

  /**
   * <p>frees the collection of the child aggregation 'TargetReferences'.</p>
   */
  void freeTargetReferencesCollection()
  {
    mTargetReferences = null;
  }

  /**
   * <p>Constructor of this class.</p>
   */
  NavigationLinkState() {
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
    // all comparations done ok: return TRUE -> equal
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState oRefObj, CompareService compareService, boolean bIncludeLanguages) {
    super.compareTo(sourceObject, oRefObj, compareService, bIncludeLanguages);
  }

  public Object clone() throws CloneNotSupportedException {
    NavigationLinkState oClone =
      (NavigationLinkState)super.clone();
    // clone aggregation collection 'TargetReferences'
    if (this.mTargetReferences != null)
    {
      oClone.mTargetReferences = new StateCollection();
      Iterator iter = this.mTargetReferences.iterator();
      while (iter.hasNext())
      {
        // Each child state is cloned, so the copy and the original never share mutable child
        // states. Every element must be a NavigationTargetReferenceState, otherwise the cast
        // fails.
        oClone.mTargetReferences.add(((NavigationTargetReferenceState)iter.next()).clone());
      }
    }

    return oClone;
  }

  public void removeExternalReferences(ArrayList listOfLocalReferences) {
    super.removeExternalReferences(listOfLocalReferences);
    // handle children: multi aggregations
    if (mTargetReferences != null)
    {
      Iterator iEnum = mTargetReferences.iterator();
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
      // The object takes its new name before super.refactor and before its children are processed,
      // and the reference is cleared so the rename happens only once.
      setName(oClipboard.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(oClipboard);
    // handle children: multi aggregations
    if (mTargetReferences != null)
    {
      Iterator iEnum = mTargetReferences.iterator();
      while (iEnum.hasNext())
      {
        DevelopmentObjectState child = (DevelopmentObjectState)iEnum.next();
        // Children that the clipboard excludes are removed through the iterator, which is the only
        // safe way to remove items while iterating. All other children are refactored recursively.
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
    if (mTargetReferences != null)
    {
      Iterator iEnum = mTargetReferences.iterator();
      while (iEnum.hasNext())
      {
        ((DevelopmentObjectState)iEnum.next()).refactorInnerReferences(listOfLocalReferences, oClipboard);
      }
    }
    // handle references
    if (mSourceRef != null) {
      // An excluded reference is dropped entirely. A reference that appears in the local list is
      // redirected to its pasted copy. Any other reference is left unchanged.
      if (oClipboard.isExcluded(mSourceRef))
      {
        mSourceRef = null;
      }
      else if (listOfLocalReferences.contains(mSourceRef.toReferenceString()))
      {
        mSourceRef = oClipboard.refactor(mSourceRef);
      }
    }
    if (mSourceViewUsageRef != null) {
      if (oClipboard.isExcluded(mSourceViewUsageRef))
      {
        mSourceViewUsageRef = null;
      }
      else if (listOfLocalReferences.contains(mSourceViewUsageRef.toReferenceString()))
      {
        mSourceViewUsageRef = oClipboard.refactor(mSourceViewUsageRef);
      }
    }
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oReference) {
    if (super._hasReferencesToRefactor(oReference)) return true;
    
    // Matching by prefix means a reference to a containing object also counts. For example, a
    // reference string "A/B" matches a Source of "A/B/C".
    if (mSourceRef!=null && mSourceRef.toReferenceString().startsWith(oReference.toReferenceString())) return true;
    if (mSourceViewUsageRef!=null && mSourceViewUsageRef.toReferenceString().startsWith(oReference.toReferenceString())) return true;
    return false;
  }
  
  public void refactorReferences(RefactoringService oRefactoringService)
  {
    super.refactorReferences(oRefactoringService);
    // refactor references
    if (mSourceRef != null){
      mSourceRef = oRefactoringService.refactor(mSourceRef);
    }
    if (mSourceViewUsageRef != null){
      mSourceViewUsageRef = oRefactoringService.refactor(mSourceViewUsageRef);
    }
  }
  
  public void setReferenceVariable(Relation oRelation,
                                   ReferenceManager.Reference oReference)
  {
    // Only Source and SourceViewUsage are stored here. Every other relation goes to the
    // superclass.
    if (oRelation.getName().equals("Source"))
    {
      mSourceRef = oReference;
    }
    else if(oRelation.getName().equals("SourceViewUsage"))
    {
      mSourceViewUsageRef = oReference;
    }
    else
    {
      super.setReferenceVariable(oRelation, oReference);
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
   * <p>getter for reference role 'Source'.</p>
   *
   * @return Reference role 'Source' of type'Reference'
   */
  ReferenceManager.Reference getSource() {
    return(mSourceRef);
  }
  
  /**
   * <p>setter for reference role 'Source'.</p>
   */
  void setSource(ReferenceManager.Reference source) {
    mSourceRef = source;
  }
  
  /**
   * <p>getter for reference role 'SourceViewUsage'.</p>
   *
   * @return Reference role 'SourceViewUsage' of type'Reference'
   */
  ReferenceManager.Reference getSourceViewUsage() {
    return(mSourceViewUsageRef);
  }
  
  /**
   * <p>setter for reference role 'SourceViewUsage'.</p>
   */
  void setSourceViewUsage(ReferenceManager.Reference sourceviewusage) {
    mSourceViewUsageRef = sourceviewusage;
  }
  
  public void setProperty(String sName, Object oValue)
  {
    if (sName.equals("name"))
    {
      setName((String)oValue);
    }
    else
    {
      super.setProperty(sName,oValue);
    }
  }

  public void addData(String sRole, Object oData)
  {
    // UnrecognizedState is checked before the role names, so even data carrying a known role
    // string is stored as unrecognized.
    if (oData instanceof UnrecognizedState)
    {
      addUnrecognizedData(sRole,oData);
    }
    else
    if (sRole.equals("TargetReferences"))
    {
      getTargetReferencesCollection().add(oData);
    }
    else
    if (sRole.equals("Source"))
    {
      // The cast assumes that data for the Source and SourceViewUsage roles is always a Reference.
      // Any other type throws a ClassCastException.
      setSource((ReferenceManager.Reference)oData);
    }
    else
    if (sRole.equals("SourceViewUsage"))
    {
      setSourceViewUsage((ReferenceManager.Reference)oData);
    }
    else
    {
      super.addData(sRole, oData);
    }
  }
  
}  // end class NavigationLinkState
