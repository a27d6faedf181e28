package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.collection.AggregationCollection;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AnnotationCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.compare.PositionDeltaImpl;
import com.sap.ide.metamodel.core.compare.PositionInfo;
import com.sap.ide.metamodel.core.event.AllReferencedObjectsRemovedEventImpl;
import com.sap.ide.metamodel.core.event.MDODiscardedEventImpl;
import com.sap.ide.metamodel.core.event.MDOReloadedEventImpl;
import com.sap.ide.metamodel.core.event.ObjectCreatedEventImpl;
import com.sap.ide.metamodel.core.event.ObjectDeletedEventImpl;
import com.sap.ide.metamodel.core.event.ObjectRefactoredEventImpl;
import com.sap.ide.metamodel.core.event.PropertyChangedEventImpl;
import com.sap.ide.metamodel.core.event.ReferencedObjectAddedEventImpl;
import com.sap.ide.metamodel.core.event.ReferencedObjectChangedEventImpl;
import com.sap.ide.metamodel.core.event.ReferencedObjectMovedEventImpl;
import com.sap.ide.metamodel.core.event.ReferencedObjectRefactoredEventImpl;
import com.sap.ide.metamodel.core.event.ReferencedObjectRemovedEventImpl;
import com.sap.ide.metamodel.core.event.SubObjectCreatedEventImpl;
import com.sap.ide.metamodel.core.event.SubObjectDeletedEventImpl;
import com.sap.ide.metamodel.core.event.SubObjectMovedEventImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.metainfo.PropertyImpl;
import com.sap.ide.metamodel.core.metainfo.RelationImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringTaskImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoredMDOImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoredObjectImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.refactoring.RefactoringTaskImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.MDOAccessProblemImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelAnnotation;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateCorruptException;
import com.sap.ide.metamodel.general.exception.DataStateDeletedException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DataStateInvalidException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.exception.ValidationException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;
import com.sap.tc.logging.Location;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public abstract class DevelopmentObjectProxy extends MetamodelObjectImpl implements DevelopmentObject {
  
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.DevelopmentObjectProxy");
  
  /**
   * The current data state of this object.
   *
   * @see com.sap.ide.metamodel.core.DataState
   */
  private DataState mDataState = DataState.HOLLOW;

  /**
   * The main development object to which this development object belongs.
   * It is only computed once to optimize performance.
   */
  private CoreMainDevelopmentObject mMDO;


  // refactoring history entries of this object, created lazily
  private ArrayList mRefactoringHistory = null;
  protected RootImpl _mRoot = null;

  protected DevelopmentObjectProxy _mParent = null;

  protected DevelopmentObjectState _mState;

  protected String _mAggregationKey;

  protected ReferenceManager.Reference mKey = null;
  protected String _mNameToLower;


  protected abstract DevelopmentObjectState _createState();
  protected abstract void _injectState(String name, DevelopmentObjectState state);
  protected abstract void _injectStateFromClipboard(DevelopmentObjectState state, HashMap clipboardReferences, HashMap relocatedObjects, SourcePathIdentifier sourcePathIdentifier) throws CreateException;
  public abstract String _getClassName();
  public abstract String _toString();
  public abstract Vector _validate();
  public abstract void _delete(boolean propagateDeleteToRelation) throws DeleteException;
  public abstract ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap clipboardReferences, ArrayList referencedObjects, HashMap checkCollection, HashMap relocatedObjects, SourcePathIdentifier sourcePathIdentifier) throws CreateException;

  /**
   * This method is called when an object (owned by a subordinated object)
   * has been refactored.
   *
   * @param previousKey the old name-dependent key of the object
   * @param refactoredObject the object that has been refactored
   */
  public abstract void _childObjectRefactored(String previousKey, DevelopmentObjectProxy refactoredObject);

  public abstract Vector _getAllChildren(boolean deep);
  
  public abstract void _removeChildObject(DevelopmentObjectProxy object, String aggregation);
  public abstract void _addChildObject(DevelopmentObjectProxy object, String aggregation);

  /**
   * Compares objects by the string form of their keys. Required for natural ordering
   *
   * @param obj the object to compare to
   * @return integer which is less than, equal to, or greater than zero depending on wether the ojects
   * should be positioned before, at the same position or after.
   */
  public int compareTo(java.lang.Object obj) {
    // Natural order compares the keys' string forms, so it matches their lexical order.
    return _getKey().toString().compareTo(((DevelopmentObjectProxy)obj)._getKey().toString());
  }


  public Root getRoot() {
    return _mRoot;
  }


  /**
   * Overwrites the method in MetamodelObjectImpl.
   * DevelopmentObjects must always belong to an RootImpl
   * context.
   * This method is not synchronized because it can only get called
   * upon construction of an object when no other thread can access
   * this object yet.
   *
   * @param root the context to which this development object belongs
   */
  @Override
  protected void _initialize(RootImpl root) {
    _mRoot = root;
    super._initialize(root);
  }


  public String getNameToLower() {
    if (_mNameToLower == null) {
      _mNameToLower = _mName.toLowerCase(Locale.ENGLISH);
    }
    return _mNameToLower;
  }


  public void traverse(MetamodelVisitor visitor, TraverseModeEnum traverseMode) {
    MetamodelIterator it = iterator(traverseMode);
    while (it.hasNext()) {
      it.next().accept(visitor);
    }
  }


  public MetamodelIterator iterator(TraverseModeEnum traverseMode) {
    return iterator(true, true, traverseMode == TraverseModeEnum.PREORDER);
  }


  /**
   * The method returns a non-thread-safe iterator over this development object
   * and its sub-objects.
   * If loadAllFiles is set, the state of this object is loaded first.
   * CAUTION: Without loading, the iterator may run into data state exceptions.
   *
   * @see MetamodelIterator
   * @param loadAllFiles specifies whether the state of the object shall be loaded before iterating
   * @param includeMDOs specifies whether sub-MDOs shall be included in the iteration
   * @param preOrder if true then PreOrderIterator otherwise PostOrderIterator will be used 
   * @return the iterator
   */
  public MetamodelIterator iterator(boolean loadAllFiles, boolean includeMDOs, boolean preOrder) {
    String method = "iterator(boolean, boolean, boolean)";
    synchronized (_mMetamodel) {
      if (loadAllFiles) {
        try {
          _prepareForRead();
        } catch (DataStateException ex) {
          String lMessage = "the object " +  _getKey() + " is " + mDataState;
          if (sLocation.beError()) {
            sCategoryIntegrity.errorT(sLocation, method, lMessage);
          }
          // A deleted, corrupt or invalid object is reported to the iterator caller as
          // ConcurrentModificationException.
          throw new ConcurrentModificationException(exceptionMessage(lMessage));
        }
      }
      if (preOrder) {
        return new PreOrderIterator(this, loadAllFiles, includeMDOs);
      } else {
        return new PostOrderIterator(this, loadAllFiles, includeMDOs);
      }
    }
  }


  /**
   * Compares this development object with another object of the
   * same type, including children and associations but no unresolvable objects.
   *
   * @param object the object to compare to
   * @return boolean value specifying whether all data is equal (true) or not (false)
   */
  public boolean isEqualTo(DevelopmentObject object) {
    return isEqualTo(object,true,true,false);
  }


  /**
   * Compares this development object with another object of the
   * same type.
   *
   * @param object the object to compare to
   * @param includeChildren specifies whether aggregated objects shall be taken into consideration for the comparison
   * @param includeAssociations specifies whether associations shall be taken into consideration for the comparison
   * @param includeUnresolvables specifies whether unresolvable objects shall be taken into consideration for the comparison
   * @return boolean value specifying whether all data is equal (true) or not (false)
   */
  public boolean isEqualTo(DevelopmentObject object, boolean includeChildren, boolean includeAssociations, boolean includeUnresolvables) {
    if (object == this) {
      return true;
    } else if (object==null || object.getClass()!=getClass()) {
      return false;
    } else {
      CompareService lCompareService = new CompareService(this, (DevelopmentObjectProxy)object, includeChildren, includeAssociations, includeUnresolvables, true);
      // Differing child counts are enough to answer false without a deep comparison.
      if (includeChildren && !lCompareService.sameNumberOfChildren()) {
        return false;
      } else {
        return _isEqualTo(object,lCompareService,true);
      }
    }
  }


  /**
   * Base implementation only loads both sides so their state can be read, and answers false when
   * there is no other side; subclasses add the actual comparison.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject) {
    _prepareForRead();
    if (object == null) {
      return false;
    }
    ((DevelopmentObjectProxy)object)._prepareForRead();
    return true;
  }


  /**
   * Compares this development object with another object of the
   * same type, including children and associations but no unresolvable objects.
   *
   * @param object the object to compare to
   * @return the result of the comparison
   * @see com.sap.ide.metamodel.general.compare.CompareResult
   */
  public CompareResult compareTo(DevelopmentObject object) {
    return compareTo(object,true,true,false,true);
  }


  /**
   * Compares this development object with another object of the
   * same type.
   *
   * @param object the object to compare to
   * @param includeChildren specifies whether aggregated objects shall be taken into consideration for the comparison
   * @param includeAssociations specifies whether associations shall be taken into consideration for the comparison
   * @param includeUnresolvables specifies whether unresolvable objects shall be taken into consideration for the comparison
   * @param createOrDeleteMDOs specifies whether MDOs may be created or deleted as a result of the comparison
   * @return the result of the comparison
   * @see com.sap.ide.metamodel.general.compare.CompareResult
   */
  public CompareResult compareTo(DevelopmentObject object, boolean includeChildren, boolean includeAssociations, boolean includeUnresolvables, boolean createOrDeleteMDOs) {
    String method = "compareTo()";
    // The service is created before the argument checks so the identical-object case can return
    // its empty result.
    CompareService compareService = new CompareService(this, (DevelopmentObjectProxy)object, includeChildren, includeAssociations, includeUnresolvables, createOrDeleteMDOs);
    if (object == this) {
      return compareService.getResult();
    } else if (object==null) {
      String lMessage = "the object to compare to is null";
      if (sLocation.beError()) {
        sCategoryCompare.errorT(sLocation, method, lMessage);
      }
      throw new IllegalArgumentException(exceptionMessage(lMessage));
    } else if (object.getClass() != getClass()) {
      String lMessage =  "the object to compare to is of a different class";
      if (sLocation.beError()) {
        sCategoryCompare.errorT(sLocation, method, lMessage);
      }
      throw new IllegalArgumentException(exceptionMessage(lMessage));
    } else {
      _compareTo((DevelopmentObjectProxy)object, compareService, true);
    }
    return compareService.getResult();
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    _prepareForRead();
    object._prepareForRead();
  }


  /**
   * This method returns the parent development object of the current object or null if the object is
   * not attached to a parent object.
   *
   * @return the parent development object
   */
  public DevelopmentObjectProxy _getParent() {
    return _mParent;
  }

  public DevelopmentObject getParent() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return _mParent;
    }
  }


  /**
   * This method sets the data state of the current object and propagates
   * modifications to the parent or registers the MDO for writing.
   * NOTE: this method is meant for MDO implementation use only!
   *
   * @param newDataState new data state of this object
   */
  public void _setDataState(DataState newDataState) {
    // Repeating the current state is a no-op: no propagation, no write-set registration and no
    // timestamp update.
    if (mDataState != newDataState) {
      // A NEW object that is deleted becomes CANCELLED rather than DELETED, so it is never
      // registered for writing as a deletion of something that was never persisted.
      if (mDataState == DataState.NEW && newDataState == DataState.DELETED) {
        mDataState = DataState.CANCELLED;
      } else {
        // NEW is kept when a modification arrives; a NEW object that is changed stays NEW so it is
        // still written as a creation.
        if (mDataState != DataState.NEW || newDataState != DataState.MODIFIED) {
          mDataState = newDataState;
        }
      
        // Checks the requested state, not the stored one, so a NEW object receiving MODIFIED still
        // propagates to its parent or write set.
        if (newDataState == DataState.MODIFIED || newDataState == DataState.DELETED || newDataState == DataState.NEW) {
          // An MDO registers itself for writing; a sub-object instead marks its parent MODIFIED,
          // which recurses upward until an MDO is reached.
          if (this instanceof CoreMainDevelopmentObject) {
            // Documents are MDOs but are never added to the write set here; they make the
            // metamodel dirty all the same.
            if (!(this instanceof MetamodelDocument)) {
              _mObjectCacheManager.addMDOToWriteSet((CoreMainDevelopmentObject)this);
            }
            _mObjectCacheManager.setDirty(true);
          } else {
            DevelopmentObjectProxy lParent = _getParent();
            if (lParent != null && lParent instanceof DevelopmentObjectProxy) {
              lParent._setDataState(DataState.MODIFIED);
            }
          }
        } else if (newDataState == DataState.INVALID && this instanceof CoreMainDevelopmentObject) {
          // An MDO that turns INVALID is dropped from the cache manager's registry of invalid
          // MDOs.
          _mObjectCacheManager.unregisterInvalidMDO((CoreMainDevelopmentObject)this);
        }
      }
    
      // Checked after the assignment, so the sync timestamp is only refreshed when the stored
      // state really ended up SYNCED.
      if (mDataState == DataState.SYNCED && this instanceof CoreMainDevelopmentObject) {
        ((CoreMainDevelopmentObject)this).setLastSynced(System.currentTimeMillis());
      }
    }
  }


  /**
   * returns true if this object resides in a file which is read-only
   * returns false in transient mode or for new/cancelled objects
   *
   * @return true if this object is read only in the context
   */
  public boolean isReadOnly() {
    synchronized (_mMetamodel) {
      // New, cancelled and transient objects have no file yet, so they are never read-only.
      if (_mMetamodel.isTransientModeEnabled() || mDataState==DataState.NEW || mDataState==DataState.CANCELLED) {
        return false;
      } else {
        return _mFilesystemService.isReadOnly(_getMDO()._getAbsolutePath());
      }
    }
  }


  public boolean isOutdated() {
    synchronized (_mMetamodel) {
      CoreMainDevelopmentObject mdo = _getMDO();
      long oldTimestamp = mdo.getLastModified();
      // A timestamp of -1 means no file timestamp is known, so the object is never reported as
      // outdated.
      if (oldTimestamp == -1L) {
        // transient mode or new mdo
        return false;
      } else {
        // get filesystem timestamp
        long newTimestamp = _mFilesystemService.getLastModified((MainDevelopmentObject)mdo);
        if (newTimestamp > oldTimestamp) {
          return true;
        } else {
          return false;
        }
      }
    }
  }


  /**
   * This method returns the current data state of the development object.
   * NOTE: this method is meant for MDO implementation use only!
   *
   * @return the current data state of this object
   */
  public DataState _getDataState() {
    return mDataState;
  }

  public boolean isNew() {
    synchronized (_mMetamodel) {
      return mDataState==DataState.NEW;
    }
  }


  public boolean isModified() {
    synchronized (_mMetamodel) {
      return mDataState==DataState.MODIFIED;
    }
  }


  public boolean isDeleted() {
    synchronized (_mMetamodel) {
      return mDataState==DataState.DELETED || mDataState==DataState.CANCELLED;
    }
  }

  
  /**
   * This method returns the MDO that contains the current object.
   *
   * @return the MDO of this object
   */
  public MainDevelopmentObject getMDO() {
    return (MainDevelopmentObject)_getMDO();
  }


  /**
   * This method checks whether a development object has a valid data state and may be accessed.
   * This is not the case if the object has been deleted, is corrupt or has become invalid.
   *
   * @return the state of the object
   * @see com.sap.ide.metamodel.core.DataState
   */
  public boolean isValid() {
    synchronized (_mMetamodel) {
      return _isValid();
    }
  }


  public boolean _isValid() {
    return mDataState!=DataState.INVALID && mDataState!=DataState.CORRUPT && mDataState!=DataState.DELETED && mDataState!=DataState.CANCELLED;
  }


  /**
   * This method is called by all get/set methods of the implementation classes.
   * It may throw a number of exceptions and thus is able to prevent incorrect access
   * to any object.
   *
   * @exception DataStateDeletedException if object was deleted
   * @exception DataStateCorruptException if object could not be read correctly from file
   */
  protected void _prepareForRead() throws DataStateDeletedException, DataStateCorruptException {
    String method = "_prepareForRead()";
    // A HOLLOW object is loaded through its MDO; if loading fails, loadState marks it CORRUPT but
    // this call returns without throwing, so the caller proceeds on that access.
    if (mDataState == DataState.HOLLOW) {
      loadState();
    } else {
      if (mDataState == DataState.DELETED || mDataState == DataState.CANCELLED) {
        String lMessage =  "attempt to access " + mDataState + " object: " + _getKey();
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, method, lMessage);
        }
        throw new DataStateDeletedException(this, exceptionMessage(lMessage));
      } else if (mDataState == DataState.CORRUPT) {
        String lMessage =  "attempt to access " + mDataState + " object: " + _getKey();
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, method, lMessage);
        }
        throw new DataStateCorruptException(this, exceptionMessage(lMessage));
      } else if (mDataState == DataState.INVALID) {
        String lMessage =  "attempt to access " + mDataState + " object: " + _getKey();
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, method, lMessage);
        }
        throw new DataStateInvalidException(this, exceptionMessage(lMessage));
      } else if (mDataState == DataState.SYNCED && _mMetamodel.isCacheEvictionEnabled()) {
        _getMDO().setLastSynced(System.currentTimeMillis());
      }
    }
  }


  /**
   * This method is called by all set methods of the implementation classes.
   * It may throw a number of exceptions and thus is able to prevent illegal
   * update of objects.
   *
   * @exception ObjectNotModifiableException if object is read-only
   * @exception DataStateDeletedException if object was deleted
   * @exception DataStateCorruptException if object could not be read correctly from file
   */
  protected void _prepareForModify()
  throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException{
    String method = "_prepareForModify()";
    // Loading comes before the read-only check because the read-only test needs the MDO's path and
    // data state.
    if (mDataState == DataState.HOLLOW) {
      loadState();
    }
    // Read-only is checked before the deleted/corrupt states, so a deleted object in a read-only
    // file reports ObjectNotModifiableException rather than DataStateDeletedException.
    if (isReadOnly()) {
      String lMessage = "attempt to modify read-only object: " + _getKey();
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, lMessage);
      }
      throw new ObjectNotModifiableException(this, exceptionMessage(lMessage));
    }
    if (mDataState == DataState.DELETED || mDataState == DataState.CANCELLED) {
      String lMessage = "attempt to modify " + mDataState + " object: " + _getKey();
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, lMessage);
      }
      throw new DataStateDeletedException(this, exceptionMessage( lMessage));
    } else if (mDataState == DataState.CORRUPT) {
      String lMessage =  "attempt to modify " + mDataState + " object: " + _getKey();
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, lMessage);
      }
      throw new DataStateCorruptException(this, exceptionMessage(lMessage));
    } else if (mDataState == DataState.INVALID) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to access " + mDataState + " object: " + _getKey());
      }
      throw new DataStateInvalidException(this, "Attempt to access " + mDataState + " object: " + _getKey());
    }
  }


  /**
   * This method is called by the delete method of the implementation classes.
   * It may throw a number of exceptions and thus is able to prevent illegal
   * update of objects.
   *
   * @exception ObjectNotModifiableException if object is read-only
   * @exception DataStateDeletedException if object was deleted
   * @exception DataStateCorruptException if object could not be read correctly from file
   */
  protected void _prepareForDelete()
  throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException{
    String method = "_prepareForDelete()";
    if (mDataState == DataState.HOLLOW) {
      loadState();
    }
    if (isReadOnly()) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete read-only object: " + _getKey());
      }
      throw new ObjectNotModifiableException(this,"Attempt to delete read-only object: " + _getKey());
    }

    // Removing an MDO modifies its parent MDO as well, so a read-only parent blocks the delete.
    if (this instanceof CoreMainDevelopmentObject && _mParent != null && _mParent.isReadOnly()) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete MDO with read-only parent: " + _getKey() + " (parent: " + _mParent._getKey() + ")");
      }
      throw new ObjectNotModifiableException(this, "Attempt to delete MDO with read-only parent: " + _getKey() + " (parent: " + _mParent._getKey() + ")");
    }
    {
      // Post-order walk over the whole subtree including sub-MDOs; any read-only sub-MDO or
      // read-only original-language text file aborts the whole delete before anything is changed.
      MetamodelIterator it = iterator(true,true,false);
      while (it.hasNext()) {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next();
        if (!(lProxy instanceof CoreMainDevelopmentObject)) {
          continue;
        }
        if (lProxy.isReadOnly()) {
          if (sLocation.beError()) {
            sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete object with read-only sub-MDO: " + _getKey() + " (sub-MDO: " + ((DevelopmentObjectProxy)lProxy._getMDO())._getKey() + ")");
          }
          throw new ObjectNotModifiableException(this, "Attempt to delete object with read-only sub-MDO: " + _getKey() + " (sub-MDO: " + ((DevelopmentObjectProxy)lProxy._getMDO())._getKey() + ")");
        } else if (lProxy._getMDO().getTextPool().isReadOnly("")) {
          if (sLocation.beError()) {
            sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete sub-object with read-only original language text file: " + lProxy._getKey());
          }
          throw new ObjectNotModifiableException(this, "Attempt to delete object with read-only original language text file: " + lProxy._getKey());
        }
      }
    }

    // These state checks come after the subtree walk; iterator(true, ...) loads state first and
    // converts a deleted or invalid state into ConcurrentModificationException.
    if (mDataState == DataState.DELETED || mDataState == DataState.CANCELLED) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete " + mDataState + " object: " + _getKey());
      }
      throw new DataStateDeletedException(this, "Attempt to delete " + mDataState + " object: " + _getKey());
    } else if (mDataState == DataState.CORRUPT) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to delete " + mDataState + " object: " + _getKey());
      }
      throw new DataStateCorruptException(this, "Attempt to delete " + mDataState + " object: " + _getKey());
    } else if (mDataState == DataState.INVALID) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to access " + mDataState + " object: " + _getKey());
      }
      throw new DataStateInvalidException(this, "Attempt to access " + mDataState + " object: " + _getKey());
    }
  }


  /**
   * This method is called by all of the save() methods of the implementation classes.
   * It may throw a number of exceptions and thus is able to prevent illegal
   * update of objects.
   *
   * @exception ObjectNotModifiableException if object is read-only
   * @exception DataStateDeletedException if object was deleted
   * @exception DataStateCorruptException if object could not be read correctly from file
   */
  protected void _prepareForSave()
  throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException{
    String method = "_prepareForSave()";
    if (mDataState == DataState.HOLLOW) {
      loadState();
    }
    if (isReadOnly()) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to save read-only object: " + _getKey());
      }
      throw new ObjectNotModifiableException(this, "object is read-only: " + _getKey());
    }
    if (mDataState == DataState.DELETED || mDataState == DataState.CANCELLED) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to save " + mDataState + " object: " + _getKey());
      }
      throw new DataStateDeletedException(this, "datastate " + mDataState + ": " + _getKey());
    } else if (mDataState == DataState.CORRUPT) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to save " + mDataState + " object: " + _getKey());
      }
      throw new DataStateCorruptException(this, "datastate " + mDataState + ": " + _getKey());
    } else if (mDataState == DataState.INVALID) {
      if (sLocation.beError()) {
        sCategoryObjectAccess.errorT(sLocation, method, "attempt to access " + mDataState + " object: " + _getKey());
      }
      throw new DataStateInvalidException(this, "Attempt to access " + mDataState + " object: " + _getKey());
    }
  }


  /**
   * This check method is to be called whenever a reference to a foreign object
   * is set. The object must belong to the same metamodel and its type must be among the allowed classes.
   *
   * @param object the object to check
   * @param allowedClasses double-dimensional array containing model-names and class-names of the allowed classes
   */
  protected void _checkForeignObject(DevelopmentObjectProxy object, String[][] allowedClasses) {
    String method = "_checkForeignObject()";
    // check wether the object belongs to this metamodel
    Metamodel lMyMetamodel = _mMetamodel;
    Metamodel lForeignMetamodel = object.getMetamodel();
    if (lMyMetamodel != lForeignMetamodel) {
      String lMessage =  "foreign object " + object._getKey() + " belongs to different address space: " + lForeignMetamodel.getName();
      if (sLocation.beError()) {
        sCategoryIntegrity.errorT(sLocation, "_checkForeignObject()",lMessage);
      }
      throw new IllegalObjectException(lMessage);
    }

    // check the class/interface of the foreign object
    for (Class lClass = object.getClass(); lClass != DevelopmentObjectProxy.class; lClass = lClass.getSuperclass()) {
      Class[] lInterfaces = lClass.getInterfaces();
      for (int i=0; i < lInterfaces.length; i++) {
        for (int j=0; j < allowedClasses.length; j++) {
          if (object._getReference().getModelName().equals(allowedClasses[j][0]) && lInterfaces[i].getName().endsWith("."+allowedClasses[j][1])) {
          	// the foreign object is among the allowed types
            return;
          }
        }
      }
    }
    // object is none of the allowed classes -> raise exception
    if (sLocation.beError()) {
      sCategoryIntegrity.errorT(sLocation, "_checkForeignObject()","foreign object " + object._getKey() + " has wrong type");
    }
    throw new IllegalObjectException(allowedClasses);
  }


  protected DevelopmentObjectProxy _retrieveForeignObject(ReferenceManager.Reference reference) {
    String method = "_retrieveForeignObject()";
    DevelopmentObjectProxy lResult = null;
    RootImpl lForeignRoot = (RootImpl)_mMetamodel.getRoot(reference.getModelName());
    if (lForeignRoot != null) {
      lResult = (DevelopmentObjectProxy)lForeignRoot.getObjectFromKey(reference);
      if (lResult == null) {
        if (sLocation.beWarning()) {
          sCategoryIntegrity.warningT(sLocation, method, "could not resolve foreign reference: " + reference);
        }
      }
    } else if (sLocation.beWarning()) {
      sCategoryIntegrity.warningT(sLocation, method, "could not access foreign metamodel \"" + reference.getModelName() + "\" (root not instantiated)");
    }
    return lResult;
  }


  /**
   * This method returns the main development object of the current object. If the object
   * is an MDO itself, it is returned; otherwise the nearest MDO among its parents is returned.
   *
   * @return the MDO of this object
   */
  public CoreMainDevelopmentObject _getMDO() {
    // The MDO is cached on first lookup; the parent walk assumes a parent chain that ends in an
    // MDO and throws NullPointerException otherwise.
    if (mMDO != null) {
      return mMDO;
    } else if (this instanceof CoreMainDevelopmentObject) {
      mMDO = (CoreMainDevelopmentObject)this;
      return mMDO;
    } else {
      DevelopmentObjectProxy lParent = _getParent();
      while (!(lParent instanceof CoreMainDevelopmentObject)) {
        lParent = lParent._getParent();
      }
      mMDO = (CoreMainDevelopmentObject)lParent;
      return mMDO;
    }
  }

  public boolean isMDO() {
    return this instanceof CoreMainDevelopmentObject;
  }

  /**
   * This method delivers the root MDO that affiliates with this object. This is not necessarily the same as the MDO
   * affilated with the object since an MDO may own sub-MDOs themselves.
   *
   * @return the root MDO of this object
   */
  public CoreMainDevelopmentObject _getRootMDO() {
    // Climbs MDO by MDO through their parents until an MDO without a parent is reached.
    CoreMainDevelopmentObject mdo = _getMDO();
    DevelopmentObjectProxy parent = (DevelopmentObjectProxy) ((DevelopmentObjectProxy) mdo).getParent();
    while (parent != null) {
      mdo = parent._getMDO();
      parent = (DevelopmentObjectProxy) ((DevelopmentObjectProxy) parent._getMDO()).getParent();
    }
    return mdo;
  }

  public DevelopmentObjectState _getState() {
    return _mState;
  }

  /**
   * This method loads the internal state of the development object by forwarding
   * the load message to the owning MDO. If loading fails, the object is marked as corrupt.
   */
  private void loadState() {
    try {
      _getMDO()._load();
    } catch (LoadException ex) {
      LoggingService.getInstance().logException(ex, sLocation, sCategoryObjectAccess, "loadState()", "Error loading MDO " + _getMDO()._getKey() + ": ");
      // Only this proxy is marked CORRUPT, even though the load was attempted for the whole MDO.
      mDataState = DataState.CORRUPT;
    }
  }


  /**
   * MDOs are identified by package, name and type alone; sub-objects add their path inside the
   * MDO.
   */
  public ReferenceManager.Reference _getReference() {
    CoreMainDevelopmentObject lMDO;
    String path;
    // distinguish between top level object and sub object
    if (this instanceof CoreMainDevelopmentObject) {
      // top level object: return standard reference
      lMDO = ((CoreMainDevelopmentObject)this);
      path = null;
    } else {
      // sub object: return standard reference plus path
      lMDO = _getMDO();
      path = sObjectPathResolver.getPathFromObject(this);
    }
    return _mReferenceManager.getReference(lMDO.getPackage(),lMDO.getName(),lMDO._getType(),path);
  }


  /**
   * This method attaches an observer to the current development object for all events.
   *
   * @param observer the observer to register as a listener
   */
  public void attachObserver(DevelopmentObjectObserver observer) {
    synchronized (_mMetamodel) {
      // The value 65535 sets the low sixteen bits of the event mask, registering the observer for
      // every event kind.
      _mNotificationService.registerObserver(this, observer, 65535);
    }
  }


  /**
   * This method attaches an observer to the current development object.
   *
   * @param observer the observer to register as a listener
   * @param eventMask a bit mask that expresses the events that are of interest to the observer
   */
  public void attachObserver(DevelopmentObjectObserver observer, int eventMask) {
    synchronized (_mMetamodel) {
      _mNotificationService.registerObserver(this, observer, eventMask);
    }
  }


  /**
   * This method removes an observer from the current development object.
   *
   * @param observer the observer to unregister
   */
  public void detachObserver(DevelopmentObjectObserver observer) {
    synchronized (_mMetamodel) {
      _mNotificationService.unregisterObserver(this, observer);
    }
  }


  /**
   * This method removes all observers which are registered for the current development object.
   */
  public void detachAllObservers() {
    synchronized (_mMetamodel) {
      _mNotificationService.unregisterAllObservers(this);
    }
  }


  /**
   * This method fires a user initiated event for the current object if eventing is enabled.
   *
   * @param event the event to fire
   */
  public void fireUserEvent(MetamodelUserEvent event) {
    if (event != null && getRoot().isEventingEnabled()) {
      event.setModifiedObject(this);
      synchronized (_mMetamodel) {
       _mNotificationService.notifyObservers(event);
      }
    }
  }


  /**
   * This method will be called from a set method of the development object if a property field is set to
   * another value. It is not thread-safe.
   */
  public void _notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
    _mNotificationService.notifyObservers(new PropertyChangedEventImpl(this, propertyName, oldValue, newValue));
  }


  /**
   * This method will be called if a new object was created. 
   * It is not thread-safe. 
   */
  public void _notifyObjectCreated() {
    _mNotificationService.notifyObservers(new ObjectCreatedEventImpl(this));
  }


  /**
   * This method will be called if the object was deleted.
   * It is not thread-safe. 
   */
  public void _notifyObjectDeleted() {
    _mNotificationService.notifyObservers(new ObjectDeletedEventImpl(this));
  }


  /**
   * This method will be called from an add method of the development object if a subordinated object was created. 
   * It is not thread-safe. 
   *
   * @param role the role in which the subordinated object has been created
   * @param object the created subordinated object
   */
  public void _notifySubObjectCreated(String role, DevelopmentObjectProxy object) {
    _mNotificationService.notifyObservers(new SubObjectCreatedEventImpl(role, this, object));
  }


  public void _notifyMDOReloaded() {
    _mNotificationService.notifyObservers(new MDOReloadedEventImpl(this));
  }


  public void _notifyMDODiscarded() {
    _mNotificationService.notifyObservers(new MDODiscardedEventImpl(this));
  }


  /**
   * This method will be called from a delete method of the development object if a subordinated object was deleted.
   * It is not thread-safe. 
   *
   * @param role the role in which the subordinated object deleted
   * @param object the deleted subordinated object
   */
  public void _notifySubObjectDeleted(String role, DevelopmentObjectProxy object) {
    _mNotificationService.notifyObservers(new SubObjectDeletedEventImpl(role, this, object));
  }


  /**
   * This method will be called from a move method of the development object to signal that a subordinated object was moved.
   * It is not thread-safe. 
   *
   * @param role the role in which the subordinated object has been moved
   * @param object the moved subordinated object
   * @param fromPosition the position owned by the moved object before the move
   * @param toPosition the position owned by the moved object after the move
   */
  public void _notifySubObjectMoved(String role, DevelopmentObjectProxy object, int fromPosition, int toPosition) {
    _mNotificationService.notifyObservers(new SubObjectMovedEventImpl(role, this, object, fromPosition, toPosition));
  }


  /**
   * This method will be called from a set method of the development object to signal that the reference of an association has been changed.
   * It is not thread-safe. 
   *
   * @param role the role in which the association has changed
   * @param oldKey the key of the previously associated object
   * @param object the changed object
   */
  public void _notifyReferencedObjectChanged(String role, DevelopmentObjectKey oldKey, DevelopmentObjectProxy object) {
    _mNotificationService.notifyObservers(new ReferencedObjectChangedEventImpl(role, this, oldKey, object));
  }


  /**
   * This method will be called from an add method of the development object to signal that an object has been added to an association.
   * It is not thread-safe. 
   *
   * @param role the role in which an associated object has been created
   * @param object the object referenced by the association
   */
  public void _notifyReferencedObjectAdded(String role, DevelopmentObjectProxy object) {
    _mNotificationService.notifyObservers(new ReferencedObjectAddedEventImpl(role, this, object));
  }


  /**
   * This method will be called from a delete method of the development object to signal that the focus of an association has been removed.
   * It is not thread-safe. 
   *
   * @param role the role in which the association has been removed
   * @param object the object previously referenced by the association
   */
  public void _notifyReferencedObjectRemoved(String role, DevelopmentObjectProxy object) {
    _mNotificationService.notifyObservers(new ReferencedObjectRemovedEventImpl(role, this, object));
  }


  /**
   * This method will be called from a move method of the development object to signal that an associated object has been moved.
   * It is not thread-safe. 
   *
   * @param role the role in which the association has been moved
   * @param object the object referenced by the association
   * @param fromPosition the position owned by the moved object before the move
   * @param toPosition the position owned by the moved object after the move
   */
  public void _notifyReferencedObjectMoved(String role, DevelopmentObjectProxy object, int fromPosition, int toPosition) {
    _mNotificationService.notifyObservers(new ReferencedObjectMovedEventImpl(role, this, object, fromPosition, toPosition));
  }


  /**
   * This method will be called to signal that all referenced objects of a role have been removed.
   * It is not thread-safe. 
   */
  public void _notifyAllReferencedObjectsRemoved(String role) {
    _mNotificationService.notifyObservers(new AllReferencedObjectsRemovedEventImpl(role, this));
  }


  @Override
  public String toString() {
    StringBuilder lText = new StringBuilder();
    // Iterates without loading, so toString never triggers a file load.
    MetamodelIterator it = iterator(false, true, true);
    while (it.hasNext()) {
      lText.append(((DevelopmentObjectProxy)it.next())._toString());
    }

    return lText.toString();
  }


  /**
   * This method validates the development object and throws an exception if the object is not correct.
   */
  public void validate() throws ValidationException {
    synchronized (_mMetamodel) {
      MetamodelIterator it = iterator(true, true, true);
      while (it.hasNext()) {
        Vector lErrors = ((DevelopmentObjectProxy)it.next())._validate();
        // Only the first error of the first failing object is thrown.
        if (lErrors.size() > 0) {
          throw (ValidationException)lErrors.get(0);
        }
      }
    }
  }


  /**
   * This method is similar to validate but collects all errors in an array before returning them.
   *
   * @return the Array of errors for the current object
   */
  public ValidationException[] validateAll() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      MetamodelIterator it = iterator(true, true, true);
      while( it.hasNext() ){
        lResult.addAll( ((DevelopmentObjectProxy)it.next())._validate() );
      }
    }
    return (ValidationException[])lResult.toArray(new ValidationException[lResult.size()]);
  }


  /**
   * returns whether this object and all of its sub-objects may be deleted
   */
  public boolean canDelete() {
    if (isReadOnly()) {
      return false;
    }

    // getParent loads this object first and throws if it is deleted.
    if (this instanceof CoreMainDevelopmentObject && getParent() != null && _mParent.isReadOnly()) {
      return false;
    }

    MetamodelIterator it = iterator(true, true, false);
    while (it.hasNext()) {
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next(); 
      if (lProxy instanceof CoreMainDevelopmentObject) {
        // A sub-MDO with any read-only language text file also blocks deletion; _prepareForDelete
        // only checks the original language.
        if (lProxy.isReadOnly() || !((TextPoolProxy)lProxy._getMDO().getTextPool()).getReadOnlyLanguages().isEmpty()) {
          return false;
        }
      }
    }

    return true;
  }


  /**
   * collects the access problems that prevent deleting this object and its sub-objects
   *
   * @return the array of delete problems
   */
  public MDOAccessProblem[] checkForDelete() {
    String method = "checkForDelete()";
    if (sLocation.beInfo()) {
      sCategoryIntegrity.infoT(sLocation, method, "checking delete preconditions");
    }

    ArrayList lMDOAccessProblems = new ArrayList();

    // for an object that is no MDO, read-only is determined by its owning MDO
    if (!(this instanceof CoreMainDevelopmentObject)) {
      if (isReadOnly()) {
        String lPath = _getMDO().getAbsolutePath();
        lMDOAccessProblems.add(new MDOAccessProblemImpl(_getMDO(), lPath, 3));
        if (sLocation.beInfo()) {
          sCategoryObjectAccess.infoT(sLocation, method, "cannot delete read-only MDO: \"" + lPath + "\"");
        }
      }
    }

    if (this instanceof CoreMainDevelopmentObject && _mParent != null && _mParent.isReadOnly()) {
      // if the MDO to be deleted is directly owned by a readonly MDO, then the deletion will fail
      String lPath = _mParent._getMDO().getAbsolutePath();
      lMDOAccessProblems.add(new MDOAccessProblemImpl(_mParent._getMDO(), lPath, 4));
      if (sLocation.beInfo()) {
        sCategoryObjectAccess.infoT(sLocation, method, "cannot modify read-only MDO: \"" + lPath + "\"");
      }
    }

    MetamodelIterator it = iterator(true, true, false);
    while (it.hasNext()) {
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next(); 
 
      if (lProxy instanceof CoreMainDevelopmentObject) {
        CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject)lProxy;
        if (lProxy.isReadOnly()) {
          String lPath = lMDO.getAbsolutePath();
          lMDOAccessProblems.add(new MDOAccessProblemImpl(lMDO, lPath, 3));
          if (sLocation.beInfo()) {
            sCategoryObjectAccess.infoT(sLocation, method, "cannot delete read-only MDO: \"" + lPath + "\"");
          }
        } else {
          // collect the read-only language files that would have to be deleted
          ArrayList lReadOnlyLanguages = ((TextPoolProxy)lMDO.getTextPool()).getReadOnlyLanguages();

          if (!lReadOnlyLanguages.isEmpty()) {
            Iterator it2 = lReadOnlyLanguages.iterator();
            while(it2.hasNext()) {
              String lLanguage = (String)it2.next();
              String lLanguagePath = lMDO.getTextPool().getAbsolutePath(lLanguage);

              lMDOAccessProblems.add(new MDOAccessProblemImpl(lMDO, lLanguage, lLanguagePath, 7));
              if (sLocation.beInfo()) {
                sCategoryObjectAccess.infoT(sLocation, method, "cannot delete read-only language file: \"" + lLanguagePath + "\"");
              }
            }
          }
        }
      }
    }

    return (MDOAccessProblem[])lMDOAccessProblems.toArray(new MDOAccessProblem[lMDOAccessProblems.size()]);
  }


  /**
   * Deletes the subtree in post-order, so children are removed before their parents. Objects are
   * first collected and deleted, and only then marked DELETED, so data states stay unchanged while
   * the iterator is still walking the tree.
   */
  private void _doDelete(boolean unsetAssociations)  throws DeleteException{
    String method = "_doDelete()";
    Vector lObjects = new Vector();
    try {
      MetamodelIterator it = iterator(true,true,false);
      while (it.hasNext()) {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next();  
        DevelopmentObjectKey lKey = lProxy._getKey();

        // add object to the list of objects to be deleted
        lObjects.add(lProxy);

        // The flag decides whether associations held by the object are unset as part of the
        // delete.
        lProxy._delete(unsetAssociations);
        if (getRoot().isEventingEnabled()) {

          lProxy._notifyObjectDeleted();
        }

        // Keyed non-MDOs and cached objects are unregistered using the key read before _delete,
        // since the key may no longer be derivable afterwards.
        if (_mObjectCacheManager.getKeyCachingEnabled() && !lProxy.isMDO()) {
          _mObjectCacheManager.unregisterKeyedNonMDO(lProxy);
        }

        if (_mObjectCacheManager.isDevelopmentObjectCacheEnabled()) {
          _mObjectCacheManager.cacheRemove(lKey);
        }
      }

      // mark iterated objects as DELETED and clear text pools
      Iterator it2 = lObjects.iterator();
      while (it2.hasNext()) {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it2.next();
        // Text pools of deleted MDOs are cleared so their texts do not survive the delete.
        if (lProxy instanceof CoreMainDevelopmentObject) {
          ((TextPoolProxy)((CoreMainDevelopmentObject)lProxy).getTextPool()).clear();
        }
        // A NEW object becomes CANCELLED here instead of DELETED; see _setDataState.
        lProxy._setDataState(DataState.DELETED);
      }

      // The owning MDO's cache is invalidated once, after the whole subtree is processed.
      _getMDO().cacheInvalidate();
    } catch (DataStateException ex) {
      // On a data state failure, the object that raised it is marked CORRUPT and the error is
      // rethrown as DeleteException; objects already deleted in the loop stay deleted.
      sCategoryIntegrity.fatalT(sLocation, method, "error deleting " + _getKey() + " => object corrupt");
      ((DevelopmentObjectProxy)ex.getErrorObject())._setDataState(DataState.CORRUPT);
      throw new DeleteException(ex);
    }
  }


  /**
   * This method deletes the development object, all of its sub-objects and all of the
   * associations instantiated by it. Objects are only deleted if they are not read-only.
   *
   * @exception DeleteException thrown if unexpected error occurs
   */
  public void delete() throws DeleteException {
    synchronized (_mMetamodel) {
      _prepareForDelete();
      _doDelete(true);
    }
  }
  public void deleteKeepingAssociations() throws DeleteException {
    synchronized (_mMetamodel) {
      _prepareForDelete();
      _doDelete(false);
    }
  }


  /**
   * Deletes without any read-only or state checks and with eventing suppressed; DeleteException is
   * swallowed.
   */
  public void _deleteInternal() {
    // WARNING: this method does not check read-only MDOs etc.
    boolean lEventingEnabled = getRoot().isEventingEnabled();
    getRoot().disableEventing();
    try {
      _doDelete(true);
    } catch (DeleteException ex) {
      // ignored
    }
    // Eventing is restored only if it was enabled on entry, so an already disabled root stays
    // disabled.
    if (lEventingEnabled) {
      getRoot().enableEventing();
    }
  }


  /**
   * Drops the objects that a subclass holds for its associations, so that outdated references are
   * not served; this class holds none.
   */
  public void _invalidateAssociations() {
  }


  /**
   * Drops the references that a subclass holds; this class holds none.
   */
  protected void _dropReferences() {
  }


  /**
   * Notes that references of this MDO were repaired on reading, so that it is written on the next
   * commit.
   */
  public void _setRepairedReferences(boolean repairedReferences) {
    if (repairedReferences && this instanceof CoreMainDevelopmentObject) {
      _mObjectCacheManager.addMDOToWriteSet((CoreMainDevelopmentObject)this);
    }
  }


  /**
   * Returns the key of this object within the aggregation of its parent.
   */
  public String _getAggregationKey() {
    return _mAggregationKey;
  }


  /**
   * marks this object and its sub-objects as invalid
   */
  @Override
  public void _invalidate() {
    // Iterates without loading and without sub-MDOs, so sub-MDOs keep their own state.
    MetamodelIterator it = iterator(false,false,true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy)it.next()).mDataState = DataState.INVALID;
    }
  }


  /**
   * clears the state of this object and its sub-objects and resets this object to HOLLOW
   */
  @Override
  public void _dropState() {
    if (sLocation.beInfo()) {
      sCategoryMisc.infoT(sLocation, "_dropState()", "dropping state of " + _getKey());
    }
    // Every object in the subtree, this one included, is cut loose and marked INVALID so that
    // stale references fail on access; only this object is then reset to HOLLOW so it can reload.
    MetamodelIterator it = iterator(false,false,false);
    while (it.hasNext()) {
      DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
      lObject._mState = null;
      lObject._mParent = null;
      lObject.mDataState = DataState.INVALID;
    }
    if (this instanceof CoreMainDevelopmentObject) {
      ((CoreMainDevelopmentObject)this).cacheInvalidate();
    }
    // Must come after the loop, which has just set this object to INVALID.
    mDataState = DataState.HOLLOW;
  }


  /**
   * Unlike _dropState, children keep their parent links and become HOLLOW rather than INVALID. The
   * cast assumes this is an MDO and throws ClassCastException otherwise.
   */
  public void _freeState() {
    MetamodelIterator it = iterator(false,false,false);
    while (it.hasNext()) {
      DevelopmentObjectProxy lObject = (DevelopmentObjectProxy)it.next();
      lObject._mState = null;
      lObject.mDataState = DataState.HOLLOW;
    }
    ((CoreMainDevelopmentObject)this).cacheInvalidate();
    // The key is cleared so it is rebuilt from the MDO's package and name on next use.
    mKey = null;
    mDataState = DataState.HOLLOW;
  }


  /**
   * checks whether file originates in a jar file
   */
  public boolean originatesInArchive() {
    String lMDOPath = _getMDO().getAbsolutePath();
    return lMDOPath.startsWith("jar:");
  }


  /**
   * checks whether file originates in a external or builtin mdo
   */
  public boolean isExternal() {
    return _getMDO()._getAbsolutePath().isExternal();
  }


  /**
   * gathers the path of the jar file in which this object was defined or the empty string
   */
  public String getArchivePath() {
    String lMDOPath = _getMDO().getAbsolutePath();
    if (lMDOPath.startsWith("jar:")) {
      return lMDOPath.substring(12,lMDOPath.indexOf('!'));
    } else {
      return "";
    }
  }


  /**
   * The key is derived lazily from the reference and cached; _clearKey and refactoring reset it so
   * it can be rebuilt.
   */
  public DevelopmentObjectKey _getKey() {
    if (mKey == null) {
      mKey = _getReference();
    }
    return mKey;
  }


  /**
   * Unlike _getKey, this also registers a non-MDO in the keyed cache when key caching is on, so
   * the object can later be found by its key.
   */
  public DevelopmentObjectKey getKey() {
    _getKey();
    if (!(this instanceof CoreMainDevelopmentObject) && mKey != null && _mObjectCacheManager.getKeyCachingEnabled()) {
      _mObjectCacheManager.registerKeyedNonMDO(mKey, this);
    }
    return mKey;
  }


  public void _clearKey() {
    mKey = null;
  }


  public List _refactor(RefactoringTaskImpl task, RefactoringService refactoringService) throws RefactoringException {
    String method = "_refactor()";
    _prepareForModify();

    // Taken before renaming so it still describes the old identity.
    ReferenceManager.Reference lPreviousKey = (ReferenceManager.Reference)_getKey();

    String lAggregatedViaRole = null;
    ArrayList events = new ArrayList();

    // remember old state key
    String lOldStateKey = null;
    // The parent indexes MDOs by reference string and sub-objects by aggregation key, so the
    // matching old key is captured for _childObjectRefactored.
    if (isMDO()) {
      lOldStateKey = lPreviousKey.toReferenceString();
    } else {
      lOldStateKey = _mAggregationKey;
    }

    if (task != null) {

      // create the history of the refactoring
      if (mRefactoringHistory == null) {
        // The history must hold the original entry before the rename; the later get(size-2) and
        // get(0) rely on it.
        initializeRefactoringHistory();
      }

      // detach from the old parent before renaming
      if (task.hasParentChanged()) {
        // The role is read before removal because it is needed to re-add the object under the new
        // parent when the task names no aggregation.
        lAggregatedViaRole = _mParent._getAggregatedViaRole(this);
        _mParent._removeChildObject(this, lAggregatedViaRole);
      }
        
      // refactor the object itself
      _mName = task.getNewName();
      // Kept in step with _mName; getNameToLower only computes the value when it is null.
      _mNameToLower = _mName.toLowerCase(Locale.ENGLISH);
      _mState.setName(_mName);

      // delete all keys for this object
      {
        // Clears cached keys in this object and its non-MDO descendants because their keys embed
        // this object's name or path.
        MetamodelIterator it = iterator(true,false,true);
        while(it.hasNext()) {
          ((DevelopmentObjectProxy)it.next()).mKey = null;
        }
      }

      if (this instanceof CoreMainDevelopmentObject) {
        // For an MDO: the paths must be recalculated
        String lPackage = ((MDORefactoringTaskImpl)task).getNewPackage();
        ((CoreMainDevelopmentObject)this).setPackage(lPackage);

        MDOEnum lType = (MDOEnum)getDevelopmentObjectEnum();
        SourcePathIdentifier lSourcePathIdentifier = ((MDORefactoringTaskImpl)task).getNewSourcePathIdentifier();
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(((RootImpl) getRoot())._getMDOLocator(), lPackage, _mName, lType, lSourcePathIdentifier);
        // A null path is reported as a possible path-length problem and aborts the refactoring;
        // name, package and keys have already been changed at this point.
        if (lAbsolutePath  == null) {
          String lMessage = "could not get a valid path for "
                             + lType + " \"" + lPackage + "." + _mName
                             + "\" (path too long?)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new RefactoringException(exceptionMessage(lMessage));
        }

        ((CoreMainDevelopmentObject)this).setAbsolutePath(lAbsolutePath);
        ((CoreMainDevelopmentObject)this).setSourcePathIdentifier(lSourcePathIdentifier);
        
      } else {
        // clear the key cache if object is sub-object
        _mObjectCacheManager.clearKeyCache();
      }

      // set the new key
      _mAggregationKey = AggregationCollectionImpl.getKey(this);

      // set new parent and, if necessary, add to aggregation
      if (task.hasParentChanged()) {
        // parent has changed
        DevelopmentObjectProxy lNewParent = (DevelopmentObjectProxy)task.getNewParent();

        if (task.getAggregation() == null) {
          // no aggregation given: keep the previous role
          lNewParent._addChildObject(this, lAggregatedViaRole);
        } else {
          String singularName = task.getAggregation().getSingularName();
          if ( task.getAggregation().getCardinality() == CardinalityEnum.SINGLE ) {
            // A single-cardinality role is addressed with the "{1}" suffix, e.g. "Header" becomes
            // "Header{1}"; getContainingAggregation strips it again.
            singularName += "{1}";
          }
          lNewParent._addChildObject(this,singularName);
        }

        _mParent = lNewParent;
        if(isMDO()) {
          ((MainDevelopmentObjectState)_mState).setParent(_mParent._getReference());
        }
      } else {
        if (_mParent == null) {
          //special case for root level mdos
          ((RootImpl)getRoot())._childObjectRefactored(this);
        } else {
          _mParent._childObjectRefactored(lOldStateKey, this);
        }
      }

    }

    if (getRoot().isEventingEnabled()) {

      // A single ReferencedObjectRefactored event is enough, so the search stops at the first
      // refactored key this state refers to.
      Iterator it = refactoringService.keySet().iterator();
      while (it.hasNext()) {
        if (_mState._hasReferencesToRefactor((ReferenceManager.Reference)it.next())) {
          events.add(new ReferencedObjectRefactoredEventImpl(this));
          break;
        }
      }
    }

    // Runs even when task is null, so an object that only refers to refactored objects has its
    // references rewritten and is marked modified.
    _mState.refactorReferences(refactoringService);

    // mark the object as modified
    _setDataState(DataState.MODIFIED);

    // update the history of the refactoring
    if (task != null) {
      _getMDO().cacheInvalidate();

      RefactoringHistoryEntryImpl lHistoryEntry = null;

      // create the new entry of the history
      if (isMDO()) {
        lHistoryEntry = new MDORefactoringHistoryEntryImpl((CoreMainDevelopmentObject)this, _mName, _getKey(),
                                                              ((CoreMainDevelopmentObject)this).getPackage(),
                                                              ((CoreMainDevelopmentObject)this).getAbsolutePath(),
                                                              _mParent);
      } else {
        lHistoryEntry = new RefactoringHistoryEntryImpl(this, _mName, _getKey(), _mParent);
      }
      
      // add the new entry to the refactoring history
      mRefactoringHistory.add(lHistoryEntry);

      // The second-to-last entry is the state before this refactoring, which the cache manager
      // uses to re-map the old identity.
      _mObjectCacheManager.objectRefactored((RefactoringHistoryEntryImpl)mRefactoringHistory.get(mRefactoringHistory.size()-2));

      if (getRoot().isEventingEnabled()) {
        // creates new event information
        RefactoredObjectImpl lRefactoredObject = null;
        if (isMDO()) {
  
          // Entry 0 is always the original, flagged by setIsOriginal, so events report the change
          // from the first known identity to the current one.
          MDORefactoringHistoryEntryImpl lOriginal = (MDORefactoringHistoryEntryImpl)mRefactoringHistory.get(0);
          lRefactoredObject = new RefactoredMDOImpl((CoreMainDevelopmentObject)this,
                                                                   lOriginal.getName(), lOriginal.getPackage(), lOriginal.getAbsolutePath(),
                                                                   (DevelopmentObjectProxy)lOriginal.getParent(), lOriginal.getKey());
        } else {

          RefactoringHistoryEntryImpl lOriginal = (RefactoringHistoryEntryImpl)mRefactoringHistory.get(0);
          lRefactoredObject = new RefactoredObjectImpl(this, lOriginal.getName(), (DevelopmentObjectProxy)lOriginal.getParent(),
                                                              lOriginal.getKey());
        }
        events.add(new ObjectRefactoredEventImpl(this, lRefactoredObject));
      }
    }

    return events;
  }

  
  /**
   * Creates a history whose single entry is the current identity, marked as the original.
   */
  public void initializeRefactoringHistory() {
    mRefactoringHistory = new ArrayList();

    RefactoringHistoryEntryImpl lHistoryEntry = null;

    // creation of the new entry of the history
    if (this instanceof CoreMainDevelopmentObject) {
      lHistoryEntry = new MDORefactoringHistoryEntryImpl((CoreMainDevelopmentObject)this, _mName, _getKey(),
                                                                ((CoreMainDevelopmentObject)this).getPackage(),
                                                                ((CoreMainDevelopmentObject)this).getAbsolutePath(),
                                                                _mParent);
    } else {
      lHistoryEntry = new RefactoringHistoryEntryImpl(this, _mName, _getKey(),
                                                            _mParent);
    }
    lHistoryEntry.setIsOriginal();

    // addition of the new entry to the refactoring history
    mRefactoringHistory.add(lHistoryEntry);
  }


  /**
   * This method returns an array of every step of the refactoring history of this object.
   * The refactoring history is sorted chronologically and contains all informations of the
   * different states of the object.
   *
   * @return the history for all refactorings of this object with the current object as the last element
   */
  public RefactoringHistoryEntry[] getRefactoringHistory() {
    synchronized (_mMetamodel) {
      if (mRefactoringHistory == null) {
        initializeRefactoringHistory();
      }
      return (RefactoringHistoryEntry[])mRefactoringHistory.toArray(new RefactoringHistoryEntry[mRefactoringHistory.size()]);
    }
  }
  

  protected String exceptionMessage(String message) {
    // Capitalizes the first letter and appends "!", e.g. "the object x is DELETED" becomes "The
    // object x is DELETED!". Throws on an empty message.
    return message.substring(0,1).toUpperCase(Locale.ENGLISH) + message.substring(1)+ "!";
  }


  /**
   * returns the value of the given property. normal primitive types will be wrapped with
   * their respective wrapper classes; if a property is nullable, the value will only be returned if set.
   *
   * @param property the given property
   * @return the Object containing the attributes of the given property 
   * @exception ReflectionException in case of any error
   */
  public Object getProperty(Property property) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (property == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllProperties().contains(property)) {
        throw new ReflectionException("illegal argument: given property does not exist in: " + lMyMetaClass.getName());
      }
  
      try {
        Class lInterface = Class.forName(property.getParent().getName(),true,getClass().getClassLoader());
        // For nullable properties an unset value is returned as null instead of the getter's
        // default value.
        if (property.getIsNullable()) {
          Method lMethod = lInterface.getMethod("has" + _capitalizeFirstChar(property.getName()),null);
          if (!((Boolean)lMethod.invoke(this, null)).booleanValue()) {
            return null;
          }
        }

        Method lMethod = lInterface.getMethod("get" + _capitalizeFirstChar(property.getName()),null);
        return lMethod.invoke(this, null);
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * sets the given property of this object to the given value. normal primitive types will be wrapped with
   * their respective wrapper classes; if a property is nullable, a value of null means 'unset the property'.
   *
   * @param property the given property
   * @param value the Object with the new attributes
   * @exception ReflectionException in case of any error
   */
  public void setProperty(Property property, Object value) throws ReflectionException{
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (property == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      // A null is accepted for nullable properties (meaning unset) and for String properties,
      // which are passed to the setter.
      if (value == null && !property.getIsNullable() && !property.getJavaType().equals("String")) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllProperties().contains(property)) {
        throw new ReflectionException("illegal argument: given property does not exist in: " + lMyMetaClass.getName());
      }
  
      Class lPropertyType = ((PropertyImpl)property).getJavaClass();
      // The exact class is required; subclasses are rejected, and primitive properties expect
      // their wrapper class.
      if (value != null && lPropertyType != value.getClass()) {
        throw new ReflectionException("illegal argument: wrong type");
      }
  
      try {
        Class lInterface = Class.forName(property.getParent().getName(),true,getClass().getClassLoader());
        if (value == null && property.getIsNullable()) {
          Method lMethod = lInterface.getMethod("unset" + _capitalizeFirstChar(property.getName()),null);
          lMethod.invoke(this, null);
        } else {
          Method lMethod = null;
          // Primitive setters are looked up with the primitive parameter type; reflection unwraps
          // the passed wrapper when invoking.
          if (((PropertyImpl)property).isTypePrimitive()) {
            lMethod = lInterface.getMethod("set" + _capitalizeFirstChar(property.getName()),((PropertyImpl)property).getJavaClassForPrimitiveType());
          } else {
            lMethod = lInterface.getMethod("set" + _capitalizeFirstChar(property.getName()),lPropertyType);
          }
          lMethod.invoke(this, value);
        }
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns the value of the given property as a TranslatableText.
   *
   * @param property the given property
   * @return the TranslatableText of the property
   * @exception ReflectionException in case of any error
   */
  public TranslatableText getPropertyAsTranslatableText(Property property) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (property == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllProperties().contains(property)) {
        throw new ReflectionException("illegal argument: given property does not exist in: " + lMyMetaClass.getName());
      }
  
      if (!lMyMetaClass._getAllTranslatableProperties().contains(property)) {
        throw new ReflectionException("illegal argument: given property is not translatable: " + property.getName());
      }
  
      try {
        Class lInterface = Class.forName(property.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("get" + _capitalizeFirstChar(property.getName()) + "AsTranslatableText", null);
        return (TranslatableText)lMethod.invoke(this, null);
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns true if the value of the given property equals its default value, false otherwise.
   *
   * @param property the Property to perform the check on
   * @return true if the property has its default value, otherwise false
   */
  public boolean isDefault(Property property) throws ReflectionException {
    MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
    if (property == null) {
      throw new ReflectionException("illegal argument: null");
    }
    if (!lMyMetaClass._getAllProperties().contains(property)) {
      throw new ReflectionException("illegal argument: given property does not exist in: " + lMyMetaClass.getName());
    }
    Object value = getProperty(property);
    String defaultValue = property.getDefaultValue(lMyMetaClass);
    // A null String counts as default only when the default value is empty; any other null value
    // counts as default only when no default value is given.
    if (value == null && property.getJavaType().equals("String")) {
      return defaultValue.equals("");
    } else if (value == null) {
      return defaultValue == null || defaultValue.equals("");
    } else {
      return value.toString().equals(defaultValue);
    }
  }


  /**
   * returns the aggregated object of this object if aggregation is an aggregation-to-1-relation.
   *
   * @param aggregation the Aggregation to get the aggregated object from
   * @return the object aggregated by this object via the given aggregation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAggregatedObject(Aggregation aggregation) throws ReflectionException {
    return getAggregatedObject(aggregation, false);
  }


  /**
   * returns the aggregated object of this object if aggregation is an aggregation-to-1-relation.
   *
   * @param aggregation the Aggregation to get the aggregated object from
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the object aggregated by this object via the given aggregation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAggregatedObject(Aggregation aggregation, boolean includeUnresolvable) throws ReflectionException {
    return getObject(aggregation, includeUnresolvable);
  }


  /**
   * returns the aggregated object of this object if aggregation is an aggregation-to-n-relation.
   *
   * @param aggregation the Aggregation to get the aggregated object from
   * @param name the name of the wanted object
   * @return the object aggregated by this object via the given aggregation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String name) throws ReflectionException {
    return getAggregatedObject(aggregation, name, false);
  }


  /**
   * returns the aggregated object of this object if aggregation is an aggregation-to-n-relation.
   *
   * @param aggregation the Aggregation to get the aggregated object from
   * @param name the name of the wanted object
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the object aggregated by this object via the given aggregation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String name, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (aggregation == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAggregations().contains(aggregation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (aggregation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }
  
      try {
        // Unresolvable entries exist only for MDO-typed targets, so only then is the raw
        // collection consulted instead of the generated getter.
        if (includeUnresolvable && (aggregation.getTargetClass().getIsDerivedMDO()
            || ((MetaClassImpl)aggregation.getTargetClass()).hasMDOSubClass())) {
          MetamodelCollection lCollection = getRelationCollection(aggregation);
          if (lCollection == null) {
            return null;
          } else {
            if (aggregation.getTargetClass().getIsDerivedMDO()) {
              // special consideration for MDO-aggregations
              return (DevelopmentObject)((AggregationCollection)lCollection).get(_getMDO().getPackage(), name);
            } else {
              // Lookup is first qualified with this object's MDO package, then by plain name as a
              // fallback.
              DevelopmentObject lObject = (DevelopmentObject)((AggregationCollection)lCollection).get(_getMDO().getPackage(), name);
              if (lObject == null) {
                // try it again without package name
                lObject = (DevelopmentObject)((AggregationCollection)lCollection).get(name);
              }
              return lObject;
            }
          }
        }
  
        Class lInterface = Class.forName(aggregation.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("get" + aggregation.getSingularName(),new Class[] {String.class});
        return (DevelopmentObject)lMethod.invoke(this, new Object[]{name});
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * creates an instance of the given type, references it by the given aggregation-to-1-relation,
   * and returns this instance. the type must be the target class of the aggregation or one of its subclasses.
   *
   * @param aggregation the Aggregation to create the new instance
   * @param type the MetaClass of the new instance (has to be an instantiable subclass of the aggregation target)
   * @return the instance that has been aggregated to the current object
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (aggregation == null || type == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAggregations().contains(aggregation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (aggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-n-relations");
      }
  
      MetaClassImpl lTargetClass = (MetaClassImpl)aggregation.getTargetClass();
  
      if (lTargetClass.getIsDerivedMDO()) {
        throw new ReflectionException("illegal argument: method not applicable for MDO-aggregations");
      }
  
      if (type.getIsAbstract() || (type != lTargetClass && !lTargetClass._getAllSubClasses().contains(type))) {
        throw new ReflectionException("illegal argument: wrong type");
      }
  
      try {
        Class lInterface = Class.forName(aggregation.getParent().getName(),true,getClass().getClassLoader());
        String lMethodName = "create" + aggregation.getName();
        // When the target class has subclasses, the generated factory carries the simple type
        // name, e.g. "createItemAsSpecialItem".
        if (!lTargetClass._getSubClasses().isEmpty()) {
          lMethodName += "As" + type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        Method lMethod = lInterface.getMethod(lMethodName,null);
        return (DevelopmentObject)lMethod.invoke(this, null);
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * creates an instance of the given type with the given name, references it by the given aggregation,
   * and returns this instance. the type must be the target class of the aggregation or one of its subclasses.
   *
   * @param aggregation the Aggregation to create the new instance
   * @param type the MetaClass of the new instance (has to be an instantiable subclass of the aggregation target)
   * @param name the name of the new instance
   * @return the instance that has been aggregated to the current object
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (aggregation == null || type == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAggregations().contains(aggregation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      MetaClassImpl lTargetClass = (MetaClassImpl)aggregation.getTargetClass();
  
      if (type.getIsAbstract() || (type != lTargetClass && !lTargetClass._getAllSubClasses().contains(type))) {
        throw new ReflectionException("illegal argument: wrong type");
      }
  
      try {
        Class lInterface = Class.forName(aggregation.getParent().getName(),true,getClass().getClassLoader());
        String lMethodName = "create";
        if (aggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
          lMethodName += aggregation.getSingularName();
        } else {
          lMethodName += aggregation.getName();
        }
        if (!lTargetClass._getSubClasses().isEmpty()) {
          lMethodName += "As" + type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        Method lMethod = lInterface.getMethod(lMethodName,new Class[] {String.class});
        return (DevelopmentObject)lMethod.invoke(this, new Object[] {name});
  
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * creates an MDO instance of the given type with the given name, references it by the given MDO-aggregation,
   * and returns this instance. the type must be the target class of the aggregation or one of its subclasses.
   *
   * @param aggregation the Aggregation to create the new instance
   * @param type the MetaClass of the new instance (has to be an instantiable subclass of the aggregation target)
   * @param name the name of the new instance
   * @param sourcePathIdentifier used to identify under which subdirectory of the package's source path the MDO's file should reside
   * @return the instance that has been aggregated to the current object
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name, SourcePathIdentifier sourcePathIdentifier) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (aggregation == null || type == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAggregations().contains(aggregation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      MetaClassImpl lTargetClass = (MetaClassImpl)aggregation.getTargetClass();

      if (!lTargetClass.getIsDerivedMDO()) {
        throw new ReflectionException("illegal argument: method not applicable for non-MDO-aggregations");
      }
  
      if (type.getIsAbstract() || (type != lTargetClass && !lTargetClass._getAllSubClasses().contains(type))) {
        throw new ReflectionException("illegal argument: wrong type");
      }
  
      try {
        Class lInterface = Class.forName(aggregation.getParent().getName(),true,getClass().getClassLoader());
        String lMethodName = "create";
        if (aggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
          lMethodName += aggregation.getSingularName();
        } else {
          lMethodName += aggregation.getName();
        }
        if (!lTargetClass._getSubClasses().isEmpty()) {
          lMethodName += "As" + type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        Method lMethod = lInterface.getMethod(lMethodName,new Class[] {String.class, SourcePathIdentifier.class});
        return (DevelopmentObject)lMethod.invoke(this, new Object[] {name, sourcePathIdentifier});
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * creates an instance of the given type with the given name, inserts it at the given position of the
   * given ordered aggregation-to-n-relation, and returns this instance. the type must be the target class
   * of the aggregation or one of its subclasses.
   *
   * @param aggregation the Aggregation to create the new instance
   * @param type the MetaClass of the new instance (has to be an instantiable subclass of the aggregation target)
   * @param name the name of the new instance
   * @param position the position of the added child within the collection
   * @return the instance that has been aggregated to the current object
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name, int position) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (aggregation == null || type == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAggregations().contains(aggregation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      MetaClassImpl lTargetClass = (MetaClassImpl)aggregation.getTargetClass();
  
      if (type.getIsAbstract() || (type != lTargetClass && !lTargetClass._getAllSubClasses().contains(type))) {
        throw new ReflectionException("illegal argument: wrong type");
      }
  
      if (aggregation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }
  
      if (!aggregation.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }
  
      try {
        Class lInterface = Class.forName(aggregation.getParent().getName(),true,getClass().getClassLoader());
        String lMethodName = "create" + aggregation.getSingularName();
        if (!lTargetClass._getSubClasses().isEmpty()) {
          lMethodName += "As" + type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        Method lMethod = lInterface.getMethod(lMethodName,new Class[] {String.class, int.class});
        // The position is boxed because Method.invoke takes objects; it is unwrapped into the int
        // parameter.
        return (DevelopmentObject)lMethod.invoke(this, new Object[] {name, new Integer(position)});
  
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns the object referenced by the given association if the latter is an association-to-1-relation.
   *
   * @param association the given association
   * @return the DevelopmentObject which is referenced by the association
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAssociatedObject(Association association) throws ReflectionException {
    return getAssociatedObject(association, false);
  }


  /**
   * returns the object referenced by the given association if the latter is an association-to-1-relation.
   *
   * @param association the given association
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the DevelopmentObject which is referenced by the association
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getAssociatedObject(Association association, boolean includeUnresolvable) throws ReflectionException {
    return getObject(association, includeUnresolvable);
  }


  /**
   * returns the objects referenced by the given association if the latter is an association-to-n-relation.
   *
   * @param association the given association
   * @return the DevelopmentObjects referenced by the association
   */
  public DevelopmentObject[] getAssociatedObjects(Association association) throws ReflectionException {
    return getAssociatedObjects(association, false);
  }


  /**
   * returns the objects referenced by the given association if the latter is an association-to-n-relation.
   *
   * @param association the given association
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the DevelopmentObjects referenced by the association
   */
  public DevelopmentObject[] getAssociatedObjects(Association association, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      return _getObjects(association, includeUnresolvable);
    }
  }


  /**
   * sets the given DevelopmentObject for a to-1-association or adds it to a to-n-association.
   *
   * @param association the given association
   * @param object the object to be added to the given association
   */
  public void addToAssociation(Association association, DevelopmentObject object) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (association == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAssociations().contains(association)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      Class lTargetClass = null;
      if (!association.getIsForeign()) {
        try {
          lTargetClass = Class.forName(association.getTargetClass().getName(),true,getClass().getClassLoader());
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
        // A type check is only possible for local associations; foreign targets are accepted as
        // any DevelopmentObject.
        if (!lTargetClass.isAssignableFrom(object.getClass()) && !(object instanceof UnresolvableObject)) {
          throw new ReflectionException("illegal argument: wrong type");
        }
      }
  
      // Unresolvable objects have no live instance, so their reference key is stored directly in
      // the state.
      if (object instanceof UnresolvableObject) {
        addReference(association, (ReferenceManager.Reference)object.getKey());
      } else {
        try {
          Class lInterface = Class.forName(association.getParent().getName(),true,getClass().getClassLoader());
          String lMethodName;
          if (association.getCardinality() == CardinalityEnum.SINGLE) {
            lMethodName = "set" + association.getName();
          } else {
            lMethodName = "add" + association.getSingularName();
          }
          Method lMethod = null;
          if (association.getIsForeign()) {
            lMethod = lInterface.getMethod(lMethodName,new Class[] {DevelopmentObject.class});
          } else {
            lMethod = lInterface.getMethod(lMethodName,new Class[] {lTargetClass});
          }
  
          lMethod.invoke(this, new Object[]{object});
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
      }
    }
  }


  /**
   * adds the given DevelopmentObject at the given position to the given to-n-relation.
   *
   * @param association the given association  
   * @param object the object to be added to the given association
   * @param position the position of the new object  
   */
  public void addToAssociation(Association association, DevelopmentObject object, int position) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (association == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAssociations().contains(association)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (association.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }
  
      if (!association.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }

      Class lTargetClass = null;
      if (!association.getIsForeign()) {
        try {
          lTargetClass = Class.forName(association.getTargetClass().getName(),true,getClass().getClassLoader());
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
        // This overload checks the interfaces along the class chain rather than assignability, so
        // the target must appear directly as an implemented interface.
        if (!getAllInterfaces(object.getClass()).contains(lTargetClass) && !(object instanceof UnresolvableObject)) {
          throw new ReflectionException("illegal argument: wrong type");
        }
      }
  
      if (object instanceof UnresolvableObject) {
        addReference(association, (ReferenceManager.Reference)object.getKey(), position);
      } else {
        try {
          Class lInterface = Class.forName(association.getParent().getName(), true, getClass().getClassLoader());
          Method lMethod = null;
          if (association.getIsForeign()) {
            lMethod = lInterface.getMethod("add" + association.getSingularName(), new Class[] {DevelopmentObject.class,int.class});
          } else {
            lMethod = lInterface.getMethod("add" + association.getSingularName(), new Class[] {lTargetClass, int.class});
          }
  
          lMethod.invoke(this, new Object[] {object,new Integer(position)});
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
      }
    }
  }


  /**
   * removes the given DevelopmentObject from the given relation.
   * if the DevelopmentObject has not been in the relation before, nothing will happen.
   *
   * @param association the given association
   * @param object the object to be removed from the given association
   */
  public void removeFromAssociation(Association association, DevelopmentObject object) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (association == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAssociations().contains(association)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      Class lTargetClass = null;
      if (!association.getIsForeign()) {
        try {
          lTargetClass = Class.forName(association.getTargetClass().getName(),true,getClass().getClassLoader());
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
        if (!lTargetClass.isAssignableFrom(object.getClass()) && !(object instanceof UnresolvableObject)) {
          throw new ReflectionException("illegal argument: wrong type");
        }
      }
 
      if (object instanceof UnresolvableObject) {
        removeReference(association, (ReferenceManager.Reference)object.getKey());
      } else {
        try {
          Class lInterface = Class.forName(association.getParent().getName(),true,getClass().getClassLoader());
          if (association.getCardinality() == CardinalityEnum.SINGLE) {
            String lMethodName = "get" + association.getName();
            Method lMethod = lInterface.getMethod(lMethodName,null);
            // For a to-1 association the setter is only called with null when a value is present,
            // so removing from an empty association does nothing.
            if (lMethod.invoke(this, null) != null) {
              lMethodName = "set" + association.getName();
              if (association.getIsForeign()) {
                lMethod = lInterface.getMethod(lMethodName,new Class[] {DevelopmentObject.class});
              } else {
                lMethod = lInterface.getMethod(lMethodName,new Class[] {lTargetClass});
              }
              lMethod.invoke(this, new Object[] {null});
            }
          } else {
            String lMethodName = "remove" + association.getSingularName();
            Method lMethod = null;
            if (association.getIsForeign()) {
              lMethod = lInterface.getMethod(lMethodName,new Class[] {DevelopmentObject.class});
            } else {
              lMethod = lInterface.getMethod(lMethodName,new Class[] {lTargetClass});
            }
            lMethod.invoke(this, new Object[] {object});
          }
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
      }
    }
  }


  /**
   * removes the given DevelopmentObject at the given position from the given to-n-relation.
   *
   * @param association the given association
   * @param position the position of the object to be removed from the given  association
   */
  public void removeFromAssociation(Association association, int position) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (association == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAssociations().contains(association)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (association.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }
  
      if (!association.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }
  
      try {
        Class lInterface = Class.forName(association.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("remove" + association.getSingularName(), new Class[] {int.class});
        lMethod.invoke(this, new Object[] {new Integer(position)});
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * clears the given Association.
   *
   * @param association the given association to be cleared
   */
  public void clearAssociation(Association association) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (association == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllAssociations().contains(association)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      try {
        Class lInterface = Class.forName(association.getParent().getName(),true,getClass().getClassLoader());
        if (association.getCardinality() == CardinalityEnum.SINGLE) {
          String lMethodName = "set" + association.getName();
          Method lMethod = null;
          if (association.getIsForeign()) {
            lMethod = lInterface.getMethod(lMethodName,new Class[] {DevelopmentObject.class});
          } else {
            lMethod = lInterface.getMethod(lMethodName,new Class[] {Class.forName(association.getTargetClass().getName(),true,getClass().getClassLoader())});
          }
          lMethod.invoke(this, new Object[] {null});
        } else {
          String lMethodName = "removeAll" + association.getName();
          Method lMethod = lInterface.getMethod(lMethodName, null);
          lMethod.invoke(this, null);
        }
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns the object referenced by the given relation if the latter is an association-to-1-relation
   * or an aggregation-to-1-relation.
   *
   * @param relation the given relation
   * @return the DevelopmentObject which is referenced by the relation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getObject(Relation relation) throws ReflectionException {
    return getObject(relation, false);
  }


  /**
   * returns the object referenced by the given relation if the latter is an association-to-1-relation
   * or an aggregation-to-1-relation.
   *
   * @param relation the given relation
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the DevelopmentObject which is referenced by the relation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getObject(Relation relation, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (relation.getCardinality() == CardinalityEnum.MULTIPLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-n-relations");
      }
  
      try {
        if (includeUnresolvable) {
          return getRelationVariable(relation);
        } else {
          Class lInterface = Class.forName(relation.getParent().getName(),true,getClass().getClassLoader());
          Method lMethod = ((RelationImpl)relation).getGetAllMethod(lInterface);
          return (DevelopmentObject)lMethod.invoke(this, (Object[])null);
        }
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns the objects referenced by the given relation if the latter is an association-to-n-relation
   * or an aggregation-to-n-relation.
   *
   * @param relation the given relation
   * @return the DevelopmentObjects which are referenced by the relation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject[] getObjects(Relation relation) throws ReflectionException {
    return getObjects(relation, false);
  }


  /**
   * returns the objects referenced by the given relation if the latter is an association-to-n-relation
   * or an aggregation-to-n-relation.
   *
   * @param relation the given relation
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the DevelopmentObjects which are referenced by the relation
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject[] getObjects(Relation relation, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      return _getObjects(relation, includeUnresolvable);
    }
  }


  /**
   * returns the object at a given position in the given relation. the relation must be an association-to-n-relation or
   * an aggregation-to-n-relation.
   *
   * @param relation the given relation
   * @param position the position of the object to be returned
   * @return the DevelopmentObject which is referenced by the given relation at the specified position
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getObject(Relation relation, int position) throws ReflectionException {
    return getObject(relation, position, false);
  }


  /**
   * returns the object at a given position in the given relation. the relation must be an association-to-n-relation or
   * an aggregation-to-n-relation.
   *
   * @param relation the given relation
   * @param position the position of the object to be returned
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return the DevelopmentObject which is referenced by the given relation at the specified position
   * @exception ReflectionException in case of any error
   */
  public DevelopmentObject getObject(Relation relation, int position, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();

      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }

      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }

      if (relation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }

      if (!relation.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }

      try {
        // Associations and MDO-typed aggregations can hold unresolvable entries, so the raw
        // ordered collection is indexed instead of the generated getter.
        if (includeUnresolvable && (relation instanceof Association || (relation instanceof Aggregation
           && (relation.getTargetClass().getIsDerivedMDO()
           || ((MetaClassImpl)relation.getTargetClass()).hasMDOSubClass())))) {
          MetamodelOrderedCollection lCollection = (MetamodelOrderedCollection)getRelationCollection(relation);
          if (lCollection == null) {
            return null;
          } else {
            return (DevelopmentObject)lCollection.get(position);
          }
        } else {
          Class lInterface = Class.forName(relation.getParent().getName(), true, getClass().getClassLoader());
          Method lMethod = lInterface.getMethod("get" + relation.getSingularName(), new Class[] {int.class});
          return (DevelopmentObject)lMethod.invoke(this, new Object[] {new Integer(position)});
        }
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * Reorders the object list of the given relation. This method only works for relations with
   * cardinality MULTIPLE.
   *
   * @param relation the given relation
   * @param fromPosition the original position of the object to be moved
   * @param toPosition the desired position of the object to be moved
   * @exception ReflectionException in case of any error
   */
  public void moveObject(Relation relation, int fromPosition, int toPosition) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();

      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }

      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }

      if (relation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }

      if (!relation.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }

      try {
        Class lInterface = Class.forName(relation.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("move" + relation.getSingularName(),new Class[] {int.class, int.class});
        lMethod.invoke(this, new Object[] {new Integer(fromPosition), new Integer(toPosition)});
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * Reorders the object list of the given relation by the given Comparator. This method only works for relations with
   * cardinality MULTIPLE.
   *
   * @param relation the given relation
   * @param comparator the comparator to be used to compare two objects within the given relation
   * @exception ReflectionException in case of any error
   */
  public void sortObjects(Relation relation, Comparator comparator) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();

      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }

      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }

      if (relation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }

      if (!relation.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }

      try {
        Class lInterface = Class.forName(relation.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("sort" + relation.getName(),new Class[] {Comparator.class});
        lMethod.invoke(this, new Object[] {comparator});
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }

  
  /**
   * Reorders the objects of the named relation as given: by aggregation key for an aggregation, by
   * object key for an association. Objects that the ordering does not name go last.
   *
   * @param relationName the name of the relation
   * @param ordering the keys in their new order
   * @exception ReflectionException in case of any error
   */
  public void reorderObjects(String relationName, String[] ordering) throws ReflectionException {
    final Relation lRelation = getMetaClass().getRelation(relationName);
    final List lOrdering = java.util.Arrays.asList(ordering);
    sortObjects(lRelation, new Comparator() {
      public int compare(Object o1, Object o2) {
        return position(o1) - position(o2);
      }

      private int position(Object o) {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)o;
        int lPos = lOrdering.indexOf(lRelation instanceof Aggregation ? lProxy._getAggregationKey() : lProxy._getKey().toString());
        return lPos < 0 ? lOrdering.size() : lPos;
      }
    });
  }

  
  private ArrayList getAllInterfaces(Class clazz) {
     ArrayList lResult = new ArrayList();
      for (Class lClass = clazz; lClass != null; lClass = lClass.getSuperclass()) {
        Class[] lInterfaces = lClass.getInterfaces();
        for (int i=0; i < lInterfaces.length; i++) {
          lResult.add(lInterfaces[i]);
        }
      }
      return lResult;
    }


  /**
   * Returns the position in a given relation that references a given object. The relation
   * must be an ordered association-to-n-relation or aggregation-to-n-relation.
   * The referenced object can also be an unresolvable object.
   * If the object cannot be found, -1 will be returned.
   *
   * @param relation the given relation
   * @param object the object to be found
   * @return -1 in case the object cannot be found in the relation, otherwise the position of the object in the relation
   * @exception ReflectionException in case of any error
   */
  public int getObjectPosition(Relation relation, DevelopmentObject object) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();

      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }

      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }

      if (relation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }

      if (!relation.getIsOrdered()) {
        throw new ReflectionException("illegal argument: relation must be odered");
      }

      Class lTargetClass = null;
      if (!(relation instanceof Association && ((Association)relation).getIsForeign())) {
        try {
          lTargetClass = Class.forName(relation.getTargetClass().getName(),true,getClass().getClassLoader());
        } catch (Exception ex) {
          throw new ReflectionException(ex);
        }
        if (!getAllInterfaces(object.getClass()).contains(lTargetClass) && !(object instanceof UnresolvableObject)) {
          throw new ReflectionException("illegal argument: wrong type");
        }
      }

      if (object instanceof UnresolvableObject) {
        // Unresolvable objects are found by key position in the stored reference collection, or -1
        // when the relation holds no references.
        if (_getState().hasReference(relation)) {
          return ((MetamodelOrderedCollection)_getState().getReferenceCollection(relation)).indexOf(object.getKey());
        } else {
          return -1;
        }
      }

      try {
        Class lInterface = Class.forName(relation.getParent().getName(),true,getClass().getClassLoader());

        Method lMethod = null;
        if ((relation instanceof Association && ((Association)relation).getIsForeign())) {
          lMethod = lInterface.getMethod("get" + relation.getSingularName() + "Position", new Class[] {DevelopmentObject.class});
        } else {
          // An implementation relation's generated position getter is typed by the matching
          // abstract aggregation's target class, so that class is looked up by name.
          if (relation.getDeclarationType() == DeclarationTypeEnum.IMPLEMENTATION) {
            ArrayList lAllAggregations = ((MetaClassImpl)getMetaClass())._getAllAggregations();
            Iterator it = lAllAggregations.iterator();
            while (it.hasNext()) {
              Aggregation lAggregation = (Aggregation)it.next(); 
              if (lAggregation.getDeclarationType() == DeclarationTypeEnum.ABSTRACT && lAggregation.getName().equals(relation.getName())) {
                Class lTargetSuperClass = null;
                try {
                  lTargetSuperClass = Class.forName(lAggregation.getTargetClass().getName(), true, getClass().getClassLoader());
                }catch (Exception ex) {
                  throw new ReflectionException(ex);
                }
                try {
                  lMethod = lInterface.getMethod("get" + relation.getSingularName() + "Position", new Class[] {lTargetSuperClass});
                } catch (Exception ex) {
                  throw new ReflectionException(ex);
                }
              }
            }
          } else {
            try {
              lMethod = lInterface.getMethod("get" + relation.getSingularName() + "Position", new Class[] {lTargetClass});
            } catch (Exception ex) {
              throw new ReflectionException(ex);
            }
          }
        }
        return ((Integer)lMethod.invoke(this, new Object[] {object})).intValue();
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * returns the number of objects of the given Relation. the given Relation must be a MULTI-relation.
   * 
   * @param relation the given relation which must be a MULTI-relation
   * @return an int value specifying the number of objects in the given relation
   * @exception ReflectionException in case of any error
   */
  public int getObjectCount(Relation relation) throws ReflectionException {
    return getObjectCount(relation, false);
  }


  /**
   * returns the number of objects of the given Relation. the given Relation must be a MULTI-relation.
   * 
   * @param relation the given relation which must be a MULTI-relation
   * @param includeUnresolvable determines whether potential unresolvable objects shall be included for the result
   * @return an int value specifying the number of objects in the given relation
   * @exception ReflectionException in case of any error
   */  
  public int getObjectCount(Relation relation, boolean includeUnresolvable) throws ReflectionException {
    synchronized (_mMetamodel) {
      MetaClassImpl lMyMetaClass = (MetaClassImpl)getMetaClass();
  
      if (relation == null) {
        throw new ReflectionException("illegal argument: null");
      }
  
      if (!lMyMetaClass._getAllRelations().contains(relation)) {
        throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
      }
  
      if (relation.getCardinality() == CardinalityEnum.SINGLE) {
        throw new ReflectionException("illegal argument: method not applicable for to-1-relations");
      }
  
      // With unresolvables included, a missing collection counts as 0 entries.
      if (includeUnresolvable) {
        MetamodelCollection lCollection = getRelationCollection(relation);
        if (lCollection == null) {
          return 0;
        } else {
          return lCollection.size();
        }
      }

      try {
        Class lInterface = Class.forName(relation.getParent().getName(),true,getClass().getClassLoader());
        Method lMethod = lInterface.getMethod("get" + relation.getSingularName() + "Count",null); 
        return ((Integer)lMethod.invoke(this, null)).intValue();
      } catch (Exception ex) {
        throw new ReflectionException(ex);
      }
    }
  }


  /**
   * this method returns the aggregation that contains this object or null if it cannot be determined.
   *
   * @return the Aggregation which contains this object
   */
  public Aggregation getContainingAggregation() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      String lRole = null;
      Aggregation[] lAggregations = null;
      if (_mParent != null) {
        lRole = _mParent._getAggregatedViaRole(this);
        lAggregations = _mParent.getMetaClass().getAllAggregations();
      } else {
        lRole = _mRoot._getAggregatedViaRole(this);
        lAggregations = _mRoot.getMetaClass().getAllAggregations();
      }
  
      // Roles may carry a cardinality suffix such as "{1}", which is removed before matching
      // singular names.
      int lPos = lRole.indexOf('{');
      if (lPos != -1) {
        // strip the cardinality suffix from the role name
        lRole = lRole.substring(0,lPos);
      }
  
      for (int j=0; j < lAggregations.length; j++) {
        if (lAggregations[j].getSingularName().equals(lRole)) {
          return lAggregations[j];
        }
      }
  
      return null;
    }
  }
  

  private String _capitalizeFirstChar(String string) {
    if (string == null || string.length() == 0) {
      return string;  
    } else {
      return Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }
  }


  public void addAnnotation(String key, String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      AnnotationCollection lAnnotations = _mState.getMetamodelAnnotations();
      MetamodelAnnotation lAnnotation = lAnnotations.getAnnotation(key);
      // Setting an existing key replaces its annotation, so each key is held at most once.
      if (lAnnotation != null) {
        lAnnotations.remove(lAnnotation);
      }
      lAnnotations.add(new MetamodelAnnotationImpl(key, value));
      _setDataState(DataState.MODIFIED);
    }
  }
  

  public MetamodelAnnotation getAnnotation(String key) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return _mState.getMetamodelAnnotations().getAnnotation(key);
    }
  }
  

  public MetamodelAnnotation[] getAnnotations() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return (MetamodelAnnotation[])_mState.getMetamodelAnnotations().toArray(new MetamodelAnnotation[_mState.getMetamodelAnnotations().size()]);
    }
  }
  

  public void removeAnnotation(String key) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      MetamodelAnnotation annnotation = _mState.getMetamodelAnnotations().getAnnotation(key);
      // Removing an absent key leaves the data state untouched.
      if (annnotation != null) {
        _mState.getMetamodelAnnotations().remove(annnotation);
        _setDataState(DataState.MODIFIED);
      }
    }
  }
  

  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    _prepareForRead();
    return null;
  }


  public MetamodelCollection getRelationCollection(Relation relation) {
    _prepareForRead();
    return null;
  }


  public void addReference(Relation relation, ReferenceManager.Reference reference) {
    _prepareForModify();
    if (relation.getCardinality() == CardinalityEnum.SINGLE) {
      _getState().setReferenceVariable(relation, reference);
    } else {
      _getState().getReferenceCollection(relation).add(reference);
    }
    _setDataState(DataState.MODIFIED);
  }


  public void addReference(Relation relation, ReferenceManager.Reference reference, int position) {
    _prepareForModify();
    ((MetamodelOrderedCollection)_getState().getReferenceCollection(relation)).add(position, reference);
    _setDataState(DataState.MODIFIED);
  }


  public void removeReference(Relation relation, ReferenceManager.Reference reference) {
    _prepareForModify();
    if (relation.getCardinality() == CardinalityEnum.SINGLE) {
      _getState().setReferenceVariable(relation, null);
    } else {
      _getState().getReferenceCollection(relation).remove(reference);
    }
    _setDataState(DataState.MODIFIED);
  }


  public void moveReference(Relation relation, ReferenceManager.Reference reference, PositionInfo positionInfo) {
    _prepareForModify();
    try {
      PositionDeltaImpl.moveObject(this, relation, reference, positionInfo);
    } catch (MetamodelException e) {
      throw new RuntimeException(e);
    }
    _setDataState(DataState.MODIFIED);
  }
}
