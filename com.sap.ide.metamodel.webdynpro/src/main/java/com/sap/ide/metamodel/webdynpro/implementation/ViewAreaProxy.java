/*
 * Represents a view area in the Web Dynpro metamodel as a proxy whose data lives in a
 * ViewAreaState and whose one association, ViewAreaDefinition, is resolved lazily. The state
 * stores the association only as a Reference. getViewAreaDefinition turns it into a cached proxy,
 * guarded by a retrieved flag. Every method that swaps or drops state (_injectState, clipboard
 * injection, _dropReferences, _invalidateAssociations) clears that cache so the next read resolves
 * again. Public accessors lock on the metamodel and call _prepareForRead or _prepareForModify
 * before touching state. hasViewAreaDefinition, comparison and validation all read through
 * getViewAreaDefinition, so a reference that no longer resolves is cleared ("self-healed") before
 * it is used.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MetamodelObjectImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DanglingReferenceException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ViewAreaProxy
  extends PlaceholderProxy
  implements ViewArea
{

  /**
   * Logging location for the integrity and validation trace messages written by this class.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewAreaProxy");

  /**
   * Meta-class description built on the first _getMetaClass call and then shared by every
   * instance.
   */
  private static WebDynproMetaClass sMetaClass = null;

  /**
   * Resolved proxy for the ViewAreaDefinition association, valid only while
   * mViewAreaDefinition_retrieved is true; a null here then means "no definition", not "not yet
   * resolved".
   */
  private ViewAreaDefinitionProxy mViewAreaDefinition = null;
  /**
   * Set once the reference has been resolved or explicitly set, and cleared whenever state is
   * replaced or references are dropped, which forces the next getViewAreaDefinition to resolve
   * from the state again.
   */
  private boolean mViewAreaDefinition_retrieved = false;

  protected ViewAreaProxy()
  {
    super();
  }

  /**
   * Builds a proxy in HOLLOW data state with no state object attached yet; the aggregation key is
   * the lowercased name, so "MainArea" is keyed as "mainarea", and a null name throws
   * NullPointerException here.
   */
  public ViewAreaProxy(RootImpl root, String viewAreaName, DevelopmentObjectProxy parent)
  {
    super();

    _initialize(root);

    _mName = viewAreaName;
    _mParent = parent;
    _mAggregationKey = _mName.toLowerCase();

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.VIEWAREA;
  }

  /**
   * Only WebDynproVisitor instances are called back; any other visitor is silently ignored.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor)visitor).visitViewArea(this);
  }

  /**
   * Creates an empty state that carries only the proxy's name and marks the proxy NEW.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ViewAreaState();
    _mState.setName(_mName);
    _setDataState(DataState.NEW);

    return _mState;
  }

  /**
   * Returns a fresh Vector filled from the superclass's children, so callers can change the
   * returned list without affecting the superclass's list.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
	}

  /**
   * Loads state before asking the superclass, then returns its non-empty role or "" when the child
   * is not aggregated here.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals(""))
    {
      return lRole;
    }

    return "";
  }

  /**
   * The state is assigned before calling the superclass; the cached definition is then dropped
   * because it was resolved from the previous state's reference.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // 1. inject state
    this._mState = state;
    super._injectState(parentPath, state);

    // 2. re-synchronize references, etc.
    mViewAreaDefinition = null;
    mViewAreaDefinition_retrieved = false;

    // 3. set data state
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // 1. inject state
    _mState = state;

    // Texts copied along with this state are added to the text pool of the owning MDO and removed
    // from the map, so the superclass call and later steps no longer see them.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      TextPoolProxy lPool = (TextPoolProxy)_getMDO().getTextPool();
      lPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // 2. re-synchronize references, etc.
    mViewAreaDefinition = null;
    // The pasted state may reference a different definition, so the cache is cleared; the proxy
    // becomes NEW rather than SYNCED because the pasted data is not yet stored.
    mViewAreaDefinition_retrieved = false;

    // 3. set data state
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Any failure while preparing for modification is rethrown as a CreateException, the only
    // checked exception this method declares.
    try
    {
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null)
    {
      // A paste into an aggregation this meta class does not declare is handed to the superclass
      // unchanged; otherwise the superclass paste runs only when there are states to paste, so an
      // empty list yields an empty result.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepares for modification before the superclass changes the children, then marks the proxy
    // MODIFIED.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    // MODIFIED
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();

    super._addChildObject(object, roleName);

    // MODIFIED
    _setDataState(DataState.MODIFIED);
  }

  protected void _dropReferences()
  {
    super._dropReferences();

    // Clears the cached definition along with the superclass's references so it is resolved again
    // on the next read.
    mViewAreaDefinition = null;
    mViewAreaDefinition_retrieved = false;
  }

  public void _invalidateAssociations()
  {
    super._invalidateAssociations();

    // Only a resolved, non-null definition is logged and cleared; a cached null keeps the
    // retrieved flag set, so no new lookup happens for it.
    if (mViewAreaDefinition_retrieved && (mViewAreaDefinition != null))
    {
      sCategoryIntegrity.infoT(sLocation, "_invalidateAssociations()", "invalidating association \"ViewArea.ViewAreaDefinition\" (this: " + _getKey() + ")");

      mViewAreaDefinition_retrieved = false;
      mViewAreaDefinition = null;
    }
  }

  public boolean hasViewAreaDefinition()
  {
    // Goes through getViewAreaDefinition, so a dangling reference is cleared first and reported as
    // false.
    synchronized (_mMetamodel)
    {
      return (getViewAreaDefinition() != null);
    }
  }

  public void setViewAreaDefinition(ViewAreaDefinition object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();

      // Setting the object that is already resolved returns early, without marking MODIFIED or
      // sending an event.
      if (mViewAreaDefinition_retrieved && (object == mViewAreaDefinition))
      {
        return;
      }

      // ... check if object is instance of proxy
      ViewAreaDefinitionProxy lProxy = (ViewAreaDefinitionProxy)object;

      if (lProxy != null)
      {
        // ... check if object belongs to same address space
        if (lProxy.getMetamodel() != getMetamodel())
        {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        getViewAreaState().setViewAreaDefinition(lProxy._getReference());
      }
      else
      {
        getViewAreaState().setViewAreaDefinition(null);
      }

      // The previous target is kept so the change event can report its key, or null when there was
      // none.
      DevelopmentObjectProxy lOldObject = mViewAreaDefinition;
      mViewAreaDefinition = lProxy;
      mViewAreaDefinition_retrieved = true;

      // MODIFIED
      _setDataState(DataState.MODIFIED);

      // ... notify observers
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldObject != null)
        {
          lKey = lOldObject._getKey();
        }
        _notifyReferencedObjectChanged("ViewAreaDefinition", lKey, lProxy);
      }
    }
  }

  public ViewAreaDefinition getViewAreaDefinition()
  {
    // On the first call the state's reference is resolved: if the referenced MDO does not exist
    // the result is null; otherwise the cached MDO instance is used, or a new
    // ViewsetDefinitionProxy when none is cached, and the path is resolved inside it only if that
    // MDO is valid. Later calls reuse the cached proxy but drop it once it becomes invalid.
    final String method = "getViewAreaDefinition()";

    synchronized (_mMetamodel)
    {
      if (!mViewAreaDefinition_retrieved)
      {
        _prepareForRead();

        if (getViewAreaState().getViewAreaDefinition() != null)
        {
          Reference lReference = getViewAreaState().getViewAreaDefinition();
          DevelopmentObjectProxy lMDO = null;
          if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType()) == false)
          {
            mViewAreaDefinition = null;
          }
          else
          {
            lMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
            if (lMDO == null)
            {
              lMDO = new ViewsetDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
            }

            if (lMDO._isValid())
            {
              mViewAreaDefinition = (ViewAreaDefinitionProxy)sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
            }
          }

          // The reference could not be resolved, so it is removed from the state; if the owning
          // MDO is SYNCED it is queued in the write set so the cleared reference gets written.
          if (mViewAreaDefinition == null)
          {
            sCategoryIntegrity.infoT(sLocation, method, "self-healing \"ViewArea.ViewAreaDefinition\" (this: " + _getKey() + ", invalid reference: " + lReference + ")");

            getViewAreaState().setViewAreaDefinition(null);

            if (((DevelopmentObjectProxy)_getMDO())._getDataState() == DataState.SYNCED)
            {
              _mObjectCacheManager.addMDOToWriteSet(_getMDO());
            }
          }
          else
          {
            // A resolved target that is still NEW while the owning MDO is SYNCED also queues the
            // owning MDO in the write set.
            if ((((DevelopmentObjectProxy)mViewAreaDefinition)._getDataState() == DataState.NEW) && (((DevelopmentObjectProxy)_getMDO())._getDataState() == DataState.SYNCED))
            {
              _mObjectCacheManager.addMDOToWriteSet(_getMDO());
            }
          }
        }

        // Set even when resolution failed, so a failed lookup is not retried until the cache is
        // invalidated or dropped.
        mViewAreaDefinition_retrieved = true;
      }
      else
      {
        // A cached target that has since become invalid is cleared from both the state and the
        // cache; a read-only proxy queues its MDO for writing, while an editable one is marked
        // MODIFIED only when the metamodel is already modified.
        if ((mViewAreaDefinition != null) && (((DevelopmentObjectProxy)mViewAreaDefinition)._isValid() == false))
        {
          sCategoryIntegrity.infoT(sLocation, method, "self-healing \"ViewArea.ViewAreaDefinition\" (this: " + _getKey() + ", referenced object invalid: " + ((DevelopmentObjectProxy)mViewAreaDefinition)._getKey() + ")");

          getViewAreaState().setViewAreaDefinition(null);

          if (isReadOnly())
          {
            _mObjectCacheManager.addMDOToWriteSet(_getMDO());
          }
          else
          {
            if (_mMetamodel.isModified())
            {
              _setDataState(DataState.MODIFIED);
            }
          }

          mViewAreaDefinition = null;
        }
      }

      return mViewAreaDefinition;
    }
  }

  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // After the superclass deletion, the view area also unregisters itself from a parent that is a
    // ViewsetProxy; any other parent gets no callback.
    super._delete(unsetAssociations);

    // unregister from the owning viewset
    if ((_mParent != null) && (_mParent instanceof ViewsetProxy))
    {
      ((ViewsetProxy)_mParent)._removeViewArea(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject)
  {
    // Equal only if the superclass check and the state comparison pass and, when associations are
    // included, the definitions match.
    if (!super._isEqualTo(object, compareContext, isRootObject))
    {
      return false;
    }

    ViewAreaProxy lProxy = (ViewAreaProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    if (compareContext.getIncludeAssociations())
    {
      // In the same metamodel, definitions that are inner objects on both sides must be paired by
      // the compare context; otherwise they must be the identical object.
      if (getMetamodel() == lProxy.getMetamodel())
      {
        if (compareContext.isInnerObject1(this.getViewAreaDefinition()) && compareContext.isInnerObject2(lProxy.getViewAreaDefinition()))
        {
          if (!compareContext.associateSameInnerObject(mViewAreaDefinition, lProxy.mViewAreaDefinition))
            return false;
        }
        else
        {
          if (this.getViewAreaDefinition() != lProxy.getViewAreaDefinition())
          {
            return false;
          }
        }
      }
      else
      {
        // Across metamodels, two missing definitions count as equal and exactly one missing counts
        // as unequal; otherwise inner objects must be paired, and other objects must have equal
        // keys.
        if (this.getViewAreaDefinition() != null || lProxy.getViewAreaDefinition() != null)
        {
          // Because the || above short-circuits, the other side may not have resolved yet; this
          // call fills lProxy.mViewAreaDefinition before the field is read directly.
          lProxy.getViewAreaDefinition();
          if (!(((mViewAreaDefinition == null) ^ (lProxy.mViewAreaDefinition == null))))
          {
            if (compareContext.isInnerObject1(mViewAreaDefinition) && compareContext.isInnerObject2(lProxy.mViewAreaDefinition))
            {
              if (!compareContext.associateSameInnerObject(mViewAreaDefinition, lProxy.mViewAreaDefinition))
              return false;
            }
            else
            {
              if (!((DevelopmentObjectProxy)mViewAreaDefinition)._getKey().equals(((DevelopmentObjectProxy)lProxy.mViewAreaDefinition)._getKey()))
              {
                return false;
              }
            }
          }
          else
          {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * Records differences rather than returning a verdict: both definitions present but different
   * gives an association delta, only the other side's gives a positive delta, and only this side's
   * gives a negative delta.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject)
  {
    ViewAreaProxy lProxy = (ViewAreaProxy)object;
    super._compareTo(object, compareContext, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);

    if (compareContext.getIncludeAssociations())
    {
      if (getMetamodel() == lProxy.getMetamodel())
      {
        // Both getters run first so the fields read below hold resolved values.
        this.getViewAreaDefinition();
        lProxy.getViewAreaDefinition();
        if (!(mViewAreaDefinition == null && lProxy.mViewAreaDefinition == null))
        {
          if (!(mViewAreaDefinition == null || lProxy.mViewAreaDefinition == null))
          {
            // A delta is added only when the pair is not matched as the same inner object and the
            // two are not the identical proxy.
            if ((!(compareContext.isInnerObject1(mViewAreaDefinition) && compareContext.isInnerObject2(lProxy.mViewAreaDefinition)) || !(compareContext.associateSameInnerObject(mViewAreaDefinition, lProxy.mViewAreaDefinition))) && mViewAreaDefinition != lProxy.mViewAreaDefinition)
            {
              compareContext.addAssociationDelta(this, "ViewAreaDefinition", mViewAreaDefinition, lProxy.mViewAreaDefinition, null);
            }
          }
          else
          {
            if (lProxy.mViewAreaDefinition != null)
            {
              compareContext.addAssociationPositiveDelta(this, "ViewAreaDefinition", lProxy.mViewAreaDefinition, null);
            }
            else
            {
              if (mViewAreaDefinition != null)
              {
                compareContext.addAssociationNegativeDelta(this, "ViewAreaDefinition", mViewAreaDefinition, null);
              }
            }
          }
        }
      }
      else
      {
        // Same cases as above, but across metamodels two non-inner definitions are compared by key
        // instead of by identity.
        getViewAreaDefinition();
        lProxy.getViewAreaDefinition();
        if (!(mViewAreaDefinition == null && lProxy.mViewAreaDefinition == null))
        {
            if (!(mViewAreaDefinition == null || lProxy.mViewAreaDefinition == null))
            {
              if ((!(compareContext.isInnerObject1(mViewAreaDefinition) && compareContext.isInnerObject2(lProxy.mViewAreaDefinition)) || !(compareContext.associateSameInnerObject(mViewAreaDefinition, lProxy.mViewAreaDefinition))) && !((DevelopmentObjectProxy)mViewAreaDefinition)._getKey().equals(((DevelopmentObjectProxy)lProxy.mViewAreaDefinition)._getKey()))
              {
                compareContext.addAssociationDelta(this, "ViewAreaDefinition", mViewAreaDefinition, lProxy.mViewAreaDefinition, null);
              }
            }
            else
            {
              if (lProxy.mViewAreaDefinition != null)
              {
                compareContext.addAssociationPositiveDelta(this, "ViewAreaDefinition", lProxy.mViewAreaDefinition, null);
              }
              else
              {
                if (mViewAreaDefinition != null)
                {
                  compareContext.addAssociationNegativeDelta(this, "ViewAreaDefinition", mViewAreaDefinition, null);
                }
              }
            }
        }
      }
    }
  }

  /**
   * Casts the state field inherited from the superclass; a state of any other type throws
   * ClassCastException.
   */
  private ViewAreaState getViewAreaState()
  {
    return (ViewAreaState)_mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Describes ViewArea as a Placeholder subtype with one subclass, DimensionedViewArea. It has no
   * properties or aggregations and a single-valued association named ViewAreaDefinition. The array
   * is built on the first call and then cached.
   */
  public static MetaClassImpl _getMetaClass()
  {
    if (sMetaClass == null)
    {
      String[][] lProperties = new String[][]
      {
      };

      String[][] lAggregations = new String[][]
      {
      };

      String[][] lAssociations = new String[][]
      {
        {"ViewAreaDefinition", "ViewAreaDefinition", "single", "ViewAreaDefinition", "false", "normal", "", "false"}
      };

      String[] lSubClasses = new String[]
      {
        "DimensionedViewArea"
      };

      sMetaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea", "Placeholder", lSubClasses, false, false, lProperties, new String[0][], lAggregations, new String[0][], lAssociations, new String[0][], "", "");
    }

		return sMetaClass;
  }

  public String _getClassName()
  {
    return "ViewArea";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());

      // A missing or dangling definition makes hasViewAreaDefinition false, so it is reported as a
      // required object that is absent.
      if (!hasViewAreaDefinition())
      {
        sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ViewAreaDefinition\", object: " + getKey());
        lResult.add(new ObjectRequiredException(this, "ViewArea", "ViewAreaDefinition", "1"));
      }

      if (hasViewAreaDefinition() && (getViewAreaDefinition() == null))
      {
        sCategoryValidation.infoT(sLocation, "_validate()", "the reference \"ViewAreaDefinition\" is dangling, object: " + getKey());
        lResult.add(new DanglingReferenceException(this, "ViewArea", "ViewAreaDefinition"));
      }
    }

    return lResult;
  }

  /**
   * Writes the data state, key and name on two lines, each ended with the platform line separator.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("ViewArea[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
