/*
 * Proxy for a framework method in the Web Dynpro model: it creates or receives a
 * FrameworkMethodState and adds the single ReturnType association to the inherited parameter
 * handling. Reads and writes lock on the shared metamodel object and call _prepareForRead or
 * _prepareForModify first. setReturnType and the child add and remove calls mark the proxy
 * MODIFIED. The return type lives in the state only as a reference. getReturnType resolves that
 * reference against this model or a foreign one, and switches it between its resolvable and
 * unresolvable forms as the target appears or disappears. Comparison, clipboard paste and deletion
 * build on these pieces.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkMethod;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class FrameworkMethodProxy extends ParameterizedFeatureProxy implements FrameworkMethod
{
  // Location for tracing
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.FrameworkMethodProxy");

  
  /**
   * Builds the meta class description in a static initializer, which the JVM runs once, on the
   * first access through _getMetaClass.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;
    static
    {
      String[][] lProperties = new String[0][];

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];
      // The method is aggregated by FrameworkObjectDefinition under Methods; it declares no
      // properties or outgoing aggregations of its own.
      String[][] lIncomingAggregations =
        {{"FrameworkObjectDefinition", "Methods"}};
      
      // The single ReturnType association to Type; the other columns are passed to
      // WebDynproMetaClass as they stand.
      String[][] lAssociations =
        {{"ReturnType", "ReturnType", "single", "Type", "false", "normal", "", "true"}};

      String[][] lIncomingAssociations = new String[0][];         

      
      // Get all sub classes of current class

      String lSubClasses [] = new String[0];

      
      // Create meta class info

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.FrameworkMethod", "ParameterizedFeature", lSubClasses, 
                 false, false, lProperties, lOverriddenDefaultValues,
                 lOutgoingAggregations, lIncomingAggregations,
                 lAssociations, lIncomingAssociations, "", "");
    }
  }


  /**
   * The superclass answers first for the relations it declares; any other name except ReturnType
   * gives null.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    // RELATION

    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    
    if (lProxy != null)
    {
      return lProxy;
    }
    
    if (relation.getName().equals("ReturnType"))
    {
      // getReturnType must run before the state is read, because a failed lookup replaces the
      // stored reference with an unresolvable one. In that case a placeholder proxy wrapping the
      // reference is returned instead of null.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getReturnType();
      ReferenceManager.Reference lReference = getFrameworkMethodState().getReturnType();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
      {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }
    return null;
  }


  // constructor for subclasses

  protected FrameworkMethodProxy()
  {
  }

    
  /**
   * Creates a hollow proxy holding only the root, name and parent, whose state comes later. The
   * aggregation key is computed last, from this object with its name and parent already assigned.
   */
  public FrameworkMethodProxy(RootImpl root, String frameworkMethodName, DevelopmentObjectProxy parent)
  {
    // ROOT
    _initialize(root);

    // NAME
    _mName = frameworkMethodName;

    // PARENT
    _mParent = parent;

    // Update aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // Data state
    _setDataState(DataState.HOLLOW);
  }


  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.FRAMEWORKMETHOD;
  }


  /**
   * Visitors that are not a WebDynproVisitor are ignored.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor)visitor).visitFrameworkMethod(this);
    }
  }

 
  /**
   * Builds an empty state for a new method, marks it NEW and copies the proxy's name into it.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new FrameworkMethodState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    
    return _mState;
  }


  /**
   * Adds no children of its own; the result is a fresh Vector holding the superclass children.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    // Add base class children

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }


  public FrameworkObjectDefinition getFrameworkObject()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // Returns the parent only when it aggregates this method under the role "Method"; otherwise
      // the result is null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Method"))
      {
        return (FrameworkObjectDefinition)_mParent;
      }
      return null;
    } // SYNC SCOPE
  }


  /**
   * Gives the superclass role for the child, or the empty string; this class adds no roles of its
   * own.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    else
    {
      return "";
    }
  }


  /**
   * The state is assigned before the superclass passes it on to the children; state coming from
   * storage ends SYNCED.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // Assign state
    _mState = state;

    // Set state in children
    super._injectState(parentPath, state);
    
    _setDataState(DataState.SYNCED);
  }


  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
          throws CreateException
  {
    // Assign state

    _mState = state;

    // Check if language state exists
    
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Texts stored with the pasted state go into the owning development object's text pool, and
    // their entry is removed from languageStates afterwards.
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state); //remove language state
    }
    
    // Set state in children

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    // Pasted content ends NEW, unlike state injected by _injectState, which ends SYNCED.
    _setDataState(DataState.NEW);
  }


  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
          ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
          throws CreateException
  {
    try
    {
      // A failure while preparing is wrapped in CreateException, the checked exception this method
      // declares.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    if (aggregation != null)
    {
      // An aggregation that this meta class does not list goes straight to the superclass paste.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // if paste into an aggregation not declared here, forward to superclass
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // If there is nothing ordered for pasting, an empty list comes back.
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
    // Add and remove both prepare for modification before delegating, and mark the proxy MODIFIED
    // afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  public boolean hasReturnType()
  {
    // HAS

    synchronized (_mMetamodel)
    {
      // Goes through getReturnType, so it can rewrite the stored reference, and it gives false
      // when the target cannot be resolved.
      return this.getReturnType() != null;
    }
  }


  public void setReturnType(DevelopmentObject object)
  {
    // SET

    synchronized (_mMetamodel)
    {
      // CHECK PREPARATIONS

      _prepareForModify();
    
      // The old proxy is read before any change so that the change event can report its key.
      DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy)this.getReturnType();
  
      // leave if both input and state are null
      // or if input and state are the same
      if ((object == null && getFrameworkMethodState().getReturnType() == null) ||
          (object != null && object == lOldProxy))
      {
        return; // Same object as currently assigned -> ok
      }
      // CHECK object

      DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy)object;
  
      if (lNewProxy == null)
      {
        getFrameworkMethodState().setReturnType(null);
      }
      else
      {
        // A TypeProxy must belong to this very metamodel instance. Any other proxy is first
        // checked by _checkForeignObject against the listed kind, and only then is its reference
        // stored.
        if (lNewProxy instanceof TypeProxy)
        {
          // Valid types: TypeProxy
          // Check if developmentObject belongs to same meta model as this object
          if (lNewProxy.getMetamodel() != this.getMetamodel())
          {
            throw new IllegalObjectException("Object belongs to different address space!");
          }
          getFrameworkMethodState().setReturnType(lNewProxy._getReference());
        }
        else
        {
          // Check other model
          _checkForeignObject(lNewProxy, new String[][] {{"DtDictionary","DtScalarType"}});
          getFrameworkMethodState().setReturnType(lNewProxy._getReference());
        }
      }
   
      // Set object as dirty only, when value has actually changed 
      _setDataState(DataState.MODIFIED);
      
      // Notify only if supported
      // Null values possible
      if (_mRoot.isEventingEnabled())
      {
        // Listeners get the old key and the new proxy. The old key is null when no target was
        // resolved, and the new proxy is null when the type was cleared.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        
        _notifyReferencedObjectChanged("ReturnType", lKey, lNewProxy);
      }
    } // SYNC SCOPE
  }


  /**
   * Resolves the stored reference, then keeps the state in step. A reference whose target is
   * missing is replaced by an unresolvable one. An unresolvable reference whose target exists
   * again is replaced by that target's current reference, so the next read finds it directly.
   */
  public DevelopmentObject getReturnType()
  {
    // GET
    String method = "getReturnType()";

    synchronized (_mMetamodel)
    {
      _prepareForRead();

      DevelopmentObjectProxy lResult = null;
  
      ReferenceManager.Reference lReference = getFrameworkMethodState().getReturnType();
       
      // Check null reference
      if (lReference != null)
      {
        // Reference into another model
        if (!lReference.getModelName().equals("WebDynpro"))
        {
          // A reference whose model name is not "WebDynpro" is looked up in that foreign model.
          lResult = _retrieveForeignObject(lReference);
        }
        else
        {
          // If no object exists for the key, the result stays null.
          if (_mMetamodel.objectExists(lReference))
          { 
            lResult = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
          }
        }
        
        if (lResult == null)
        {
          // An unresolvable reference is left as it is, so repeated reads of a missing target do
          // not build a new reference each time.
          if (!(lReference instanceof ReferenceManager.UnresolvableReference))
          {
            // make reference unresolvable
            getFrameworkMethodState().setReturnType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
          }
        }
        else
        {
          // set proxy as reference in state
          if (lReference instanceof ReferenceManager.UnresolvableReference)
          {
            getFrameworkMethodState().setReturnType(lResult._getReference());
          }
        }
      }
    
      return lResult;
    } // SYNC SCOPE
  }


  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);
    // After the superclass deletion, a FrameworkObjectDefinitionProxy parent is told through
    // _removeMethod.
    if (_mParent != null && _mParent instanceof FrameworkObjectDefinitionProxy)
    {
      ((FrameworkObjectDefinitionProxy)_mParent)._removeMethod(this);
    }
  }


  /**
   * Equality needs equal superclass data and equal state data; ReturnType is compared only when
   * the compare service includes associations.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    FrameworkMethodProxy lProxy = (FrameworkMethodProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    if (compareService.getIncludeAssociations())
    {
      // Compare association ReturnType

      if (this.getMetamodel() == lProxy.getMetamodel() )
      {
        // In the same metamodel, inner objects are matched through the compare service; any other
        // targets must be the same proxy instance.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReturnType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReturnType();
  
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        {
          if (!compareService.associateSameInnerObject(object1, object2))
          {
            return false;
          }
        }
        else
        {
          if (object1 != object2)
          {
            return false;
          }
        }
      }
      else
      {
        // Different meta models: compare by null state, then by keys
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReturnType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReturnType();      
        
        // Across metamodels the targets are compared by key. Two null targets count as equal, and
        // exactly one null target counts as a difference.
        if (object1 != null || object2 != null)
        { 
          // at least one is not null, so check if both are not null
          if (object1 == null ^ object2 == null)
          {
            return false;
          }
          else
          {
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
            {
              if (!compareService.associateSameInnerObject(object1, object2))
              {
                return false;
              }
            }
            else
            {
              // Both targets are non-null here, because the exclusive-or check above has returned
              // for the one-null case.
              if (!object1._getKey().equals(object2._getKey()))
              {
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // Collects deltas in order: superclass, state, then ReturnType, passing both the resolved
    // proxies and the raw state references.
    FrameworkMethodProxy lProxy = (FrameworkMethodProxy)object;

    // Compute deltas

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeAssociations())
    {
      // Generate delta of ReturnType

      compareService.computeDeltaForSingleAssociation(this, "ReturnType",
        (DevelopmentObjectProxy)this.getReturnType(), (DevelopmentObjectProxy)lProxy.getReturnType(), 
        getFrameworkMethodState().getReturnType(), lProxy.getFrameworkMethodState().getReturnType());
    }
  }


  private FrameworkMethodState getFrameworkMethodState()
  {
    // Every state access goes through this cast, which needs _mState to be a FrameworkMethodState,
    // as _createState makes it.
    return (FrameworkMethodState)_mState;
  }


  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }


  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }


  public String _getClassName()
  {
    return "FrameworkMethod";
  }


  public Vector _validate()
  {
    // Adds no checks of its own; it returns a copy of the superclass results, gathered under the
    // metamodel lock.
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
      return lResult;
    }  
  }

     
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // The output covers the data state, the key and the name, each line ended by the platform line
    // separator.
    lText.append("FrameworkMethod[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
  
}
