package com.sap.ide.metamodel.core.clipboard;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.service.NamingServiceImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * internal implementation of the representation of a single object of
 * the clipboard
 */

public class ClipboardObjectImpl implements ClipboardObject {

  /**
   * TC trace functionality; hands over the trace location (containing its name) 
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.clipboard.ClipboardObjectImpl");

  /**
   * TC log functionality; used to log refactoring
   */
  protected static final Category sCategoryRefactoring = Category.getCategory("/MetamodelCore/Refactoring");
  
  /* access to naming service */
  private static NamingServiceImpl sNamingService = NamingServiceImpl.getInstance();
  
  /* original location of the object, i.e. the key before any refactoring */
  private DevelopmentObjectKey mOriginalKey = null;
  
  /* original name of the object and its package */
  private String mOriginalPackage = null;
  private String mOriginalName = null;
  
  /* new name and package of the object (initially equal to original values, but they may be changed) */
  private String mNewPackage = null;
  private String mNewName = null;
  
  /* type of the object */
  private DevelopmentObjectEnum mType = null;

  /* indicates if object is a main development object (only then a package is set) */
  private boolean mIsMDO = false;
  
  /* indicates if an object needs to be refactored or not */
  private boolean mRequiresRefactoring = false;
  
  /* indicates if an object should be excluded from pasting */
  private boolean mExclude = false;
  
  /* tree structure: parent and children; an object without parent is a root object */
  private ClipboardObjectImpl mParentObject = null;
  private ArrayList mChildObjects = new ArrayList();
  
  /* reference manager used for creating references */
  private ReferenceManager mReferenceManager;  


  /**
   * constructor
   * (initializes the object using the given development object)
   * 
   * @param   object   main or sub development object to copy data from
   */
  ClipboardObjectImpl(DevelopmentObjectProxy object) {

    /* initialize object attributes */
    mOriginalKey = object._getKey();
    // The type and original key are fixed at construction; only the new name and package change
    // afterwards.
    mType = object.getDevelopmentObjectEnum();
    if (object.isMDO()) {
      // The new and original values start out equal, so isModified() returns false until a setter
      // changes one of them.
      mNewPackage = mOriginalPackage = mOriginalKey.getMDOPackage();
      mNewName = mOriginalName = mOriginalKey.getMDOName();
      mIsMDO = true;
    }
    else {
      // Sub objects keep mNewPackage null; isModified() and toString() use that null to tell them
      // apart from MDOs.
      mNewName = mOriginalName = object.getName();
    }
    
    /* get a reference to the reference manager */
    mReferenceManager = ((RootImpl)object.getRoot())._getReferenceManager();
  }  


  /**
   * @see ClipboardObject#getNewName()
   */
  public String getNewName() {
    
    return mNewName;
  }

  
  /**
   * @see ClipboardObject#getNewPackage()
   */
  public String getNewPackage() {
    
    return mNewPackage;
  }

  
  /**
   * @see ClipboardObject#setNewName(String)
   */
  public void setNewName(String newName) {
    
    String method = "setNewName()";

    // A null newName skips this shortcut and goes on to the naming service check; mNewName itself
    // is never null here, since the constructor always sets it.
    if (newName != null && mNewName.equals(newName)) {
      return;
    }
    
    boolean lValid = false;
    if (mIsMDO) {
      // MDO names and sub object names are checked by different naming rules, so a name valid for
      // one kind may be rejected for the other.
      lValid = sNamingService.isValidMainDevelopmentObjectName(newName);
    }
    else {
      lValid = sNamingService.isValidDevelopmentObjectName(newName);
    }
    if (!lValid) {
      String lMessage = "the new name \"" + newName + "\" is empty or contains illegal characters";
      if (sLocation.beError()) sCategoryRefactoring.errorT(sLocation, method, lMessage);
      // The name stays unchanged when validation fails, so a rejected name never leaves the object
      // half-updated.
      throw new IllegalArgumentException(exceptionMessage(lMessage));
    }
    
    mNewName = newName;
  }

  
  /**
   * @see ClipboardObject#setNewPackage(String)
   */
  public void setNewPackage(String newPackage) {
    
    String method = "setNewPackage()";

    // For sub objects this silently ignores any package, since only MDOs carry one; an unchanged
    // package is also a no-op.
    if (!mIsMDO || newPackage != null && mNewPackage.equals(newPackage)) {
      return;
    }
    
    if (!sNamingService.isValidMainDevelopmentObjectPackage(newPackage)) {
      String lMessage = "the new package \"" + newPackage + "\" is not valid or contains illegal characters";
      if (sLocation.beError()) sCategoryRefactoring.errorT(sLocation, method, lMessage);
      throw new IllegalArgumentException(exceptionMessage(lMessage));
    }
    
    mNewPackage = newPackage;
  }


  /**
   * @see ClipboardObject#isMDO()
   */
  public boolean isMDO() {
    
    return mIsMDO;
  }
  
  
  /**
   * @see ClipboardObject#getType()
   */
  public DevelopmentObjectEnum getType() {
    
    return mType;
  }

  
  /**
   * @see ClipboardObject#isModified()
   */
  public boolean isModified() {
    
    // A null new package means a sub object, so only the name can differ from the original.
    if (mNewPackage == null) {
      return !mNewName.equals(mOriginalName);
    }
    else {
      return !mNewName.equals(mOriginalName) || !mNewPackage.equals(mOriginalPackage);
    }
  }
  
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    
    String lResult = "";
    if (mNewPackage != null) {
      lResult = mNewPackage + ".";
    }
    return lResult + mNewName + " (type: " + mType + ")";
  }
  
  
  /**
   * @see ClipboardObject#getOriginalKey()
   */
  public DevelopmentObjectKey getOriginalKey() {
    
    return mOriginalKey;
  }


  /**
   * Returns a new key for this object (without setting it), i.e. a key for the new location set using
   * setNewPackage() and setNewName() (the key will be computed for the assigned given new parent)
   *  
   * @param   newParent   new parent of the object to refactor (can be null)
   * @param   aggregation   if not null, denotes target aggregation within newParent to place object in
   * @return   key for object that contains new package and name and the given new parent
   */
  DevelopmentObjectKey getRefactoredKey(MetamodelObject newParent, AggregationImpl aggregation) {
    
    if (mIsMDO) {
      /* main development object: return new reference containing new package and name and same type */
      return mReferenceManager.getReference(mNewPackage, mNewName, mOriginalKey.getMDOType(), null);
    }

    /* sub development object: get old path */
    String lOldPath = mOriginalKey.getPath();
    
    /* compute last path segment with new name */
    String lLastSegment = null;
    // With an aggregation the last segment is rebuilt from its metadata, e.g. singular name
    // "field" and new name "b" give "field:b".
    if (aggregation != null) {
      if (aggregation.getCardinality() == CardinalityEnum.SINGLE) {
        /* single-valued aggregation: use aggregation name */
        lLastSegment = aggregation.getName();
      }
      else {
        /* multi-valued aggregation: use singular name of aggregation and the new name */
        lLastSegment = aggregation.getSingularName() + ":" + mNewName;
      }
    }
    else {
      /* no aggregation given: use old last path segment and replace the name */
      lLastSegment = lOldPath.substring(lOldPath.lastIndexOf('/') + 1);
      // A segment without ':' comes from a single-valued aggregation and has no name part, so it
      // is kept as it is; "field:a" with new name "b" becomes "field:b".
      if (lLastSegment.indexOf(':') != -1) {
        lLastSegment = lLastSegment.substring(0, lLastSegment.indexOf(':') + 1) + mNewName;
      }
    }
    
    DevelopmentObjectKey lNewParentKey;
    // Only development objects carry a key; any other parent is handled as if no parent were
    // given.
    if (newParent != null && newParent instanceof DevelopmentObject) {
      /* get key of new parent */
      lNewParentKey = ((DevelopmentObjectProxy)newParent)._getKey();
    }
    else {
      lNewParentKey = null;
    }
    if (lNewParentKey != null) {
      String lPath = null;
      // Only root objects are moved below the new parent; descendants keep their old path prefix
      // and change only the last segment.
      if (mParentObject == null) {
        /* this is a root object: compute new path below the path of newParent */
        if (lNewParentKey.getPath().equals("")) {
          /* parent is MDO: do not prepend anything to last path segment */
          lPath = lLastSegment;
        }
        else {
          // Example: parent path "x/y" and segment "field:b" give "x/y/field:b".
          lPath = lNewParentKey.getPath() + "/" + lLastSegment;
        }
      }
      else {
        /* this is not a root object: just replace last path segment */
        lPath = lOldPath.substring(0, lOldPath.lastIndexOf('/') + 1) + lLastSegment;
      }
      // The package, name and type of the MDO come from the new parent, so the object moves into
      // the parent's MDO.
      return mReferenceManager.getReference(lNewParentKey.getMDOPackage(), lNewParentKey.getMDOName(), lNewParentKey.getMDOType(), lPath);
    }

    /* no new parent specified: get new key from old key by simply replacing last path segment */
    String lPath = lOldPath.substring(0, lOldPath.lastIndexOf('/') + 1) + lLastSegment;
    // With no parent the object stays inside its original MDO; only its own last segment changes.
    return mReferenceManager.getReference(mOriginalKey.getMDOPackage(), mOriginalKey.getMDOName(), mOriginalKey.getMDOType(), lPath);
  }

  
  /**
   * resets the object, i.e. restores the original location settings and clears the flags
   */
  public void reset() {
    
    mNewPackage = mOriginalPackage;
    mNewName = mOriginalName;
    mExclude = false;
    mRequiresRefactoring = false;
  }
  

  public void setParent(ClipboardObjectImpl parentObject) {
    
    mParentObject = parentObject;
    // This also registers the object in the parent's child list, so callers must not call
    // addChild() again for the same link; parentObject must not be null.
    parentObject.addChild(this);
  }


  public void addChild(ClipboardObjectImpl childObject) {
    
    mChildObjects.add(childObject);
  }


  public void setRequiresRefactoring(boolean requiresRefactoring) {
    
    mRequiresRefactoring = requiresRefactoring;
  }


  public boolean requiresRefactoring() {
    
    return mRequiresRefactoring;
  }


  /**
   * @see ClipboardObject#setExcluded(boolean)
   */
  public void setExcluded(boolean exclude) {
    
    mExclude = exclude;
  }


  /**
   * @see ClipboardObject#getExcluded()
   */
  public boolean getExcluded() {
    
    return mExclude;
  }


  /**
   * @see ClipboardObject#isExcluded()
   */
  public boolean isExcluded() {
    
    if (mExclude) {
      return true;
    }
    
    // Exclusion is inherited: an object counts as excluded if any ancestor has its own exclude
    // flag set.
    ClipboardObject lObject = mParentObject;
    while (lObject != null) {
      if (lObject.getExcluded()) {
        return true;
      }
      lObject = lObject.getParent();
    }
    
    return false;
  }


  /**
   * @see ClipboardObject#getParent()
   */
  public ClipboardObject getParent() {
    
    return mParentObject;
  }


  /**
   * @see ClipboardObject#getChildren()
   */
  public ClipboardObject[] getChildren() {
    
    return (ClipboardObject[])mChildObjects.toArray(new ClipboardObject[0]);
  }


  /* collects this object and all its descendants (depth-first) into the given list */
  private void _getAllChildren(ArrayList result) {
    
    result.add(this);
    Iterator it = mChildObjects.iterator();
    while (it.hasNext()) {
      ((ClipboardObjectImpl)it.next())._getAllChildren(result);
    }
  }
  
  
  /**
   * @see ClipboardObject#iterator()
   */
  public Iterator iterator() {
    
    // The snapshot is taken now, in depth-first order with this object first, so children added
    // later do not appear in this iteration.
    final ArrayList lAllChildren = new ArrayList();
    _getAllChildren(lAllChildren);
    
    return new Iterator() {
      private ArrayList mElements = lAllChildren;
      private int mIndex = 0;
      
      /**
       * @see java.util.Iterator#hasNext()
       */
      public boolean hasNext() {
        
        return mIndex < mElements.size();
      }
      
      /**
       * @see java.util.Iterator#next()
       */
      public Object next() {
        
        if (!hasNext()) {
          throw new NoSuchElementException("No more children available!");
        }
        return mElements.get(mIndex++);
      }
      
      /**
       * @see java.util.Iterator#remove()
       */
      public void remove() {
        
        throw new UnsupportedOperationException();
      }
    };
  }
  
  
  /**
   * returns a string intended for use in exception messages only;
   * makes the first character uppercase, appends an exclamation mark and returns it
   * 
   * @param   message   the text used as a message
   * @return   a text usable as a message in exceptions
   */
  private String exceptionMessage(String message) {
    
    // message must not be empty, otherwise substring(0, 1) throws.
    return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
  }


}
