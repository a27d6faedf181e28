package com.sap.ide.metamodel.core.clipboard;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * internal implementation of the representation of the grouping of all 
 * objects (MDOs and subobjects) of the clipboard
 */

public class ClipboardService {

  /**
   * TC trace functionality; hands over the trace location (containing its name) 
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.clipboard.ClipboardService");

  /**
   * TC log functionality; used to log clipboard
   */
  private static final Category sCategoryClipboard = Category.getCategory("/MetamodelCore/Clipboard");
  
  /* hash map containing all clipboard objects, keyed by the reference strings of their original keys */
  private HashMap mClipboardObjects;
  
  /* list of most top-level objects of subtrees for each copied object */
  private ArrayList mRootObjects = new ArrayList();
  
  /* service for doing the actual refactoring */
  private RefactoringService mRefactoringService;


  /**
   * constructor
   */
  ClipboardService() {

    // Keys are reference strings rather than key objects, so the lookups elsewhere convert with
    // toReferenceString().
    mClipboardObjects = new HashMap();
    mRefactoringService = new RefactoringService(new ReferenceManager());
  }

  
  /**
   * returns whether all objects in this paste process are excluded, i.e. will be ignored
   * 
   * @return   true if all objects are excluded
   */
  public boolean isEverythingExcluded() {
    
    /* run through all clipboard objects */
    Iterator it = mClipboardObjects.values().iterator();
    // An empty clipboard yields true here.
    while (it.hasNext()) {
      ClipboardObjectImpl lObject = (ClipboardObjectImpl)it.next();
      if (!lObject.isExcluded()) {
        return false;
      }
    }
    
    return true;
  }


  /**
   * returns all objects in this paste process that require refactoring; only these will need
   * a new namespace
   * 
   * @return   a array of clipboard objects to refactor; can be empty
   */
  public ClipboardObject[] getObjectsToRefactor() {
    
    ArrayList lResult = new ArrayList();
    
    /* run through all clipboard objects */
    Iterator it = mClipboardObjects.values().iterator();
    while (it.hasNext()) {
      ClipboardObjectImpl lObject = (ClipboardObjectImpl)it.next();
      if (lObject.requiresRefactoring()) {
        lResult.add(lObject);
      }
    }
    
    return (ClipboardObject[])lResult.toArray(new ClipboardObject[0]);
  }


  /**
   * returns the content of the clipboard, i.e. the list of all root objects
   * 
   * @return   a array of clipboard objects (subtrees) representing the clipboard content; can be empty
   */
  public ClipboardObject[] getClipboardContent() {
    
    return (ClipboardObject[])mRootObjects.toArray(new ClipboardObject[0]);
  }


  /**
   * marks an object as requiring refactoring
   * 
   * @param   key   key of the object whose refactoring flag is to be set
   */
  public void setRefactoringRequired(DevelopmentObjectKey key) {
    
    // Keys not held in the clipboard are ignored silently.
    ClipboardObjectImpl lItem = (ClipboardObjectImpl)mClipboardObjects.get(((ReferenceManager.Reference)key).toReferenceString());
    if (lItem != null) {
      lItem.setRequiresRefactoring(true);
    }
    
  }

  
  /**
   * add a development object to the list of objects that are to be pasted;
   * the development object must not be null! 
   * 
   * @param   object   the development object to paste
   */
  public void add(DevelopmentObject object) {
    
    DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)object;
    
    /* prepare entry for HashMap */
    ClipboardObjectImpl lItem = new ClipboardObjectImpl((DevelopmentObjectProxy)object);
    // The parent is looked up after this put, so it is attached only if it was added earlier; a
    // parent added after its child is not linked, and the child is listed as a root.
    mClipboardObjects.put(((ReferenceManager.Reference)proxy._getKey()).toReferenceString(), lItem);
    
    /* if the parent is already in the clipboard, attach the object to it */
    DevelopmentObjectProxy lParent = proxy._getParent();
    if (lParent != null) {
      ClipboardObjectImpl lParentObject = (ClipboardObjectImpl)mClipboardObjects.get(((ReferenceManager.Reference)lParent._getKey()).toReferenceString());
      if (lParentObject != null) {
        // setParent() also adds the item to the parent's child list.
        lItem.setParent(lParentObject);
      }
      else {
        /* parent is not in the clipboard: the object is the top-most one of its subtree */
        mRootObjects.add(lItem);
      }
    }
    else {
      /* no parent at all: add it to the list of root objects */
      mRootObjects.add(lItem);
    }
  }


  /**
   * returns a list of all objects that are the most top-level objects of their subtrees (i.e. have no parent here);
   * note that the number of objects in this list is thus equal to or smaller than the number of passed objects
   * 
   * @return   all root objects of the paste process (i.e. objects that have no (pasted) parent)
   */
  public DevelopmentObjectKey[] getRootObjectKeys() {
    
    ArrayList lResult = new ArrayList(mRootObjects.size());
    for (int i = 0; i < mRootObjects.size(); i++) {
      lResult.add(((ClipboardObjectImpl)mRootObjects.get(i)).getOriginalKey());
    }
    
    return (DevelopmentObjectKey[])lResult.toArray(new DevelopmentObjectKey[0]);
  }


  /**
   * tests if an object should be excluded from the pasted objects
   * 
   * @param   reference   reference of the development object in question 
   * @return   true if the object should be excluded from pasting, false otherwise
   */
  public boolean isExcluded(ReferenceManager.Reference reference) {
    
    // The map is keyed by strings, so this first lookup by the Reference object only hits if some
    // key equals it; the string lookup is the fallback.
    ClipboardObjectImpl lObject = (ClipboardObjectImpl)mClipboardObjects.get(reference);
    if (lObject == null) {
      lObject = (ClipboardObjectImpl)mClipboardObjects.get(reference.toReferenceString());
    }
    if (lObject != null && lObject.isExcluded()) {
      return true;
    }
    
    return false;
  }

  
  /**
   * clears the clipboard, i.e. removes all objects stored in it
   */
  public void clear() {

    mRootObjects.clear();
    mClipboardObjects.clear();
  }


  /**
   * returns whether the clipboard is empty (i.e. no objects where copied) or not
   * 
   * @return   true if the clipboard is empty
   */
  public boolean isEmpty() {
    
    return mClipboardObjects.isEmpty();
  }


  /**
   * returns the new name for a development object in the clipboard
   * 
   * @param   proxyRef   reference of the development object for which the new name is asked
   * @return   new name of the object; null if the object is not in the clipboard
   */
  public String getNewName(ReferenceManager.Reference proxyRef) {
    
    ClipboardObjectImpl lItem = (ClipboardObjectImpl)mClipboardObjects.get(proxyRef.toReferenceString());
    if (lItem != null) {
      return lItem.getNewName();
    }
    
    return null;
  }


  /**
   * returns the new package for a main development object in the clipboard;
   * returns null for sub objects (i.e. do not have a package)
   * 
   * @param   proxyRef   reference of the development object for which the new package is asked
   * @return   new package for the object; null for sub objects or objects not in the clipboard
   */
  public String getNewPackage(ReferenceManager.Reference proxyRef) {
    
    ClipboardObjectImpl lItem = (ClipboardObjectImpl)mClipboardObjects.get(proxyRef.toReferenceString());
    if (lItem != null) {
      return lItem.getNewPackage();
    }
    
    return null;
  }


  /**
   * refactors the given reference using the refactoring service
   * 
   * @param   reference   reference to refactor
   * @return   refactored reference as returned by the refactoring service
   */
  public ReferenceManager.Reference refactor(ReferenceManager.Reference reference) {
    
    return mRefactoringService.refactor(reference);
  }


  /**
   * computes the refactored keys of all root objects and all modified objects and registers
   * every changed key with the refactoring service
   * 
   * @param   newParent   new parent of objects; must be null if no parent is available
   * @param   aggregation   aggregation in new parent; is only used for root objects
   */
  void refactorKeys(MetamodelObject newParent, AggregationImpl aggregation) {

    /* run through all clipboard objects */
    Iterator it = mClipboardObjects.values().iterator();
    while (it.hasNext()) {
      ClipboardObjectImpl lItem = (ClipboardObjectImpl)it.next();

      /* unmodified sub objects need no key refactoring */
      if (!lItem.isModified() && lItem.getParent() != null) {
        continue;
      }
      
      /* get refactored key - for root objects apply target aggregation and new parent, for sub objects only use name */
      DevelopmentObjectKey lOldKey = lItem.getOriginalKey();
      DevelopmentObjectKey lNewKey = null;
      if (lItem.getParent() == null) {
        lNewKey = lItem.getRefactoredKey(newParent, aggregation);
      }
      else {
        // Sub objects get no aggregation, so their last segment keeps its old aggregation prefix
        // and changes only the name.
        lNewKey = lItem.getRefactoredKey(newParent, null);
      }
      
      /* if both are equal, no refactoring is necessary */
      if (lOldKey.equals(lNewKey)) {
        continue;
      }
      
      /* add new key to refactoring map */
      mRefactoringService.add((ReferenceManager.Reference)lOldKey, (ReferenceManager.Reference)lNewKey);
    }
    
  }
  
  
  /**
   * checks whether key refactoring is complete, i.e. every clipboard object that requires a refactoring does
   * have a new location (and thus a new key); if there are any objects that require a refactoring but did
   * not receive a new location (by specifying a new name or a new package), an exception indicating the missing
   * information is thrown
   * 
   * @exception   IncompleteRefactoringInfoException   some clipboard objects do not have a new namespace
   */
  void checkAllKeysRefactored() throws IncompleteRefactoringInfoException {
    
    String method = "checkAllKeysRefactored()";

    ArrayList lResult = new ArrayList();

    /* run through all clipboard objects */
    Iterator it = mClipboardObjects.values().iterator();
    while (it.hasNext()) {
      ClipboardObjectImpl lItem = (ClipboardObjectImpl)it.next();

      // Excluded objects are not pasted, so they do not need a new location.
      if (lItem.requiresRefactoring() && !lItem.isExcluded() && !lItem.isModified()) {
        lResult.add(lItem);
      }
    }
    
    if (!lResult.isEmpty()) {
      StringBuffer lBuf = new StringBuffer("The following " + lResult.size() + " objects still need to be refactored:");
      for (int i = 0; i < lResult.size(); i++) {
        lBuf.append("\n" + ((ClipboardObjectImpl)lResult.get(i)).toString());
      }
      if (sLocation.beError()) sCategoryClipboard.errorT(sLocation, method, "incomplete refactoring info: " + lResult.size() + " keys still need to be refactored");
      throw new IncompleteRefactoringInfoException(lBuf.toString());
    }
    
  }
  
  
  /**
   * checks whether all MDOs have a valid path (i.e. a path could be computed for their new location),
   * throws an exception if not
   * 
   * @param   metamodel   the metamodel to check for
   * @param   sourcePathIdentifier   source path where development objects are to be pasted
   *  
   * @exception   CreateException   no valid path could be computed for at least one MDO
   */
  void checkMDOPathLengths(Metamodel metamodel, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    
    String method = "checkMDOPathLengths()";

    /* run through all clipboard objects */
    Iterator it = mClipboardObjects.values().iterator();
    while (it.hasNext()) {
      ClipboardObjectImpl lItem = (ClipboardObjectImpl)it.next();

      if (!lItem.isMDO()) {
        continue;
      }
      
      // A null absolute path fails the whole paste at the first MDO without a path; MDOs checked
      // before it are not rolled back.
      if (PersistenceService.getInstance(metamodel).getFileSystemService().computeAbsolutePath(metamodel.getMDOLocator(), lItem.getNewPackage(), lItem.getNewName(), (MDOEnum)lItem.getType(), sourcePathIdentifier) == null) {
        String lMessage = "could not get a valid path for " + lItem.getType() + " \"" + lItem.getNewPackage() + "." + lItem.getNewName() + "\" (path too long?)";
        if (sLocation.beError()) sCategoryClipboard.errorT(sLocation, method, lMessage);
        throw new CreateException(exceptionMessage(lMessage));
      }
    }
  }
  
  
  /**
   * resets the clipboard, i.e. restores all original locations and removes all refactoring entries
   */
  void reset() {
    
    Iterator it = mClipboardObjects.values().iterator();
    while (it.hasNext()) {
      ((ClipboardObjectImpl)it.next()).reset();
    }
    
    // The registered key mappings are cleared along with the names, since they were computed from
    // the names now being reverted.
    mRefactoringService.clear();
  }


  /**
   * returns the refactoring service used for key refactoring
   * 
   * @return   the refactoring service
   */
  RefactoringService getRefactoringService() {
    
    return mRefactoringService;
  }

  
  /**
   * returns a string intended for use in exception messages only;
   * makes the first character uppercase, appends an exclamation mark and returns it
   * 
   * @param   message   the text used as a message
   * @return   a text usable as a message in exceptions
   */
  private String exceptionMessage(String message) {
    
    return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
  }


}
