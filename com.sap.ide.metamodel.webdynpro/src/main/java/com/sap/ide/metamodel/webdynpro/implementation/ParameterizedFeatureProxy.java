/*
 * Keeps an ordered collection of Parameter child proxies (mParameters) in step with the Parameters
 * collection held by this object's ParameterizedFeatureState. _injectState rebuilds the proxies
 * from the state, reusing existing proxies by lower-cased name, and deletes those no longer
 * present. The create, paste, add, remove, move and sort methods each change the proxy collection
 * and the state collection together, so index i names the same parameter in both. Modifying calls
 * run _prepareForModify first and then set DataState.MODIFIED, and public methods lock on the
 * shared _mMetamodel. A null mParameters means there are no parameters, and
 * getParametersCollection creates the collection on first use.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for the representation of the Development Object type ParameterizedFeature.
 */
abstract class ParameterizedFeatureProxy extends CommonDevelopmentObjectProxy
  implements ParameterizedFeature
{
  // logging
  private static final Location sLocation = Location.getLocation(ParameterizedFeatureProxy.class.getName());

  /**
   * Cached metaclass instance.
   */
  private static class MetaClassHolder
  {
    /**
     * Assigned once by the static initializer below, which runs when MetaClassHolder is first
     * loaded; _getMetaClass is the only reader shown, so the metaclass is built on first use.
     */
    static WebDynproMetaClass metaClass = null;

    static
    {
      // attributes
      String[][] lProperties = new String[][] {};

      String[][] lOverriddenDefaultValues = new String[][] {};

      // aggregations
      String[][] lOutgoingAggregations = new String[][] {
        new String[] {
          "Parameters",
          "Parameter",
          "multiple",
          "Parameter",
          "true",
          "Owner",
          "normal",
          "Owner" }
      };

      // The incoming aggregation and both association tables are empty, so the only relation this
      // metaclass declares is the outgoing Parameters aggregation above.
      String[][] lIncomingAggregations = new String[][] {};

      // associations
      String[][] lAssociations = new String[][] {};

      String[][] lIncomingAssociations = new String[][] {};

      // subclasses
      String[] lSubClasses = new String[] {
        "Event",
        "FrameworkMethod",
        "Procedure" };

      // Passes the qualified interface name, the superclass name "CommonDevelopmentObject", the
      // three subclass names and the abstract flag along with the tables built above.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature",
        "CommonDevelopmentObject",
        lSubClasses,
        true, //isAbstract
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "",
        "");
    }
  }

  /**
   * Ordered Parameter child proxies, aligned by position with the state's Parameters collection;
   * null stands for no parameters, so readers check for null and writers go through
   * getParametersCollection, while removals reset it to null when it becomes empty.
   */
  private OrderedAggregationCollectionImpl mParameters = null;

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getRelationCollection(com.sap.ide.metamodel.general.metainfo.Relation)
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    // The superclass answers first; a non-null result means the relation is one of its own and is
    // returned unchanged.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    // For Parameters a clone of mParameters is returned instead of the field itself; with no
    // parameters, for any other relation name, or if cloning fails, the result is null.
    if (relation.getName().equals("Parameters"))
    {
      if (mParameters != null)
      {
        try
        {
          return (MetamodelCollection)mParameters.clone();
        }
        catch (CloneNotSupportedException ex)
        {
          // just return the lProxyCollection which is null
        }
      }
    }
    return lProxyCollection;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Superclass children come first, followed by the parameter proxies in their stored order; a
    // null mParameters adds nothing.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mParameters != null)
    {
      lResult.addAll(mParameters);
    }

    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // The superclass returns "" when the child is not aggregated through one of its roles, so any
    // other value is passed straight back.
    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals(""))
    {
      return lRole;
    }

    if ((mParameters != null) && (mParameters.contains(child)))
    {
      // The role is the singular "Parameter", the same string that _addChildObject and
      // _removeChildObject test for.
      return "Parameter";
    }
    return "";
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
   *  com.sap.ide.metamodel.core.DevelopmentObjectState)
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // Runs the superclass first; the parameter states are then read through
    // getParameterizedFeatureState, that is from _mState, not from the state argument.
    super._injectState(parentPath, state);

    MetamodelCollection stateCollection = null;

    OrderedAggregationCollectionImpl lPreviousParameters = null;
    OrderedAggregationCollectionImpl lOrderedParameters = null;

    // inject Parameters state
    if (mParameters != null)
    {
      // copy of the aggregation collection with all the old children
      lPreviousParameters = null;
      try
      {
        // Snapshot of the old children; each reused proxy is removed from it below, so whatever is
        // left afterwards has no matching state and is cleaned up at the end.
        lPreviousParameters = (OrderedAggregationCollectionImpl) mParameters.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        // nothing to do; variable lPreviousParameters will remain null
      }
    }

    // When the state reports no parameters, mParameters becomes null and every old proxy falls
    // through to the cleanup loop.
    if (getParameterizedFeatureState().hasParameter())
    {
      // A new collection is filled in state order, so the resulting proxy order follows the state,
      // not the previous proxy order.
      lOrderedParameters = new OrderedAggregationCollectionImpl(this, "Parameters");
      try
      {
        stateCollection = (MetamodelCollection)getParameterizedFeatureState().getParametersCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        ParameterState lState = (ParameterState) it.next();
        ParameterProxy lProxy = null;
        if (mParameters != null)
        {
          // try to reuse an existing proxy for this state
          lProxy = (ParameterProxy) mParameters.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
        }
        else
        {
          // the child could be reused, lets keep it and clean up later
          lPreviousParameters.remove(lProxy);
        }
        lOrderedParameters.add(lProxy);
        String childPath = null;
        if (parentPath != null)
        {
          // For example, parentPath "X" and state name "p1" give "X/Parameter:p1"; with a null
          // parentPath the path is just "Parameter:p1".
          childPath = parentPath + "/" + "Parameter" + ":" + lState.getName();
        }
        else
        {
          childPath = "Parameter" + ":" + lState.getName();
        }
        // The proxy is cached under its path before its own _injectState runs, so its children
        // build their paths from childPath.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      // The field is replaced only after every state has been processed.
      mParameters = lOrderedParameters;
    }
    else
    {
      // new state has no parameter
      mParameters = null;
    }

    // delete the proxies which were not used anymore
    if (lPreviousParameters != null)
    {
      Iterator it = lPreviousParameters.iterator();
      while (it.hasNext())
      {
        ParameterProxy proxy = (ParameterProxy) it.next();
        // Leftover proxies in HOLLOW state are only dropped from the collection; all others are
        // removed with _deleteInternal.
        if (proxy._getDataState() != DataState.HOLLOW)
        {
          // If the current state is HOLLOW then we have not uses any MetamodelObject after injectState has
          // been called.
          proxy._deleteInternal();
        }
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState,java.util.HashMap,java.util.HashMap,com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Unlike _injectState, clipboard injection never reuses proxies: a new proxy is created for
    // every parameter state and appended through getParametersCollection, which creates
    // mParameters if needed.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;

    if (getParameterizedFeatureState().hasParameter())
    {
      Iterator it = getParameterizedFeatureState().getParametersCollection().iterator();
      while (it.hasNext())
      {
        ParameterState lState = (ParameterState)it.next();
        ParameterProxy lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
        getParametersCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
  }

  /**
   * Paste given objectStates.<br>
   * Parameter states are turned into child objects of this object. States of objects which were
   * pasted successfully are removed from the given list; the remaining states are handed to the
   * superclass.
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesInXmlSequence,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {

    try
    {
      // A failure to prepare for modification is wrapped in CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult= new ArrayList();

    // If an aggregation is given and it does not belong to this metaclass, the whole paste goes to
    // the superclass untouched; with a null aggregation the states are scanned here.
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (! lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesInXmlSequence, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // if the given state is a state for this enhancement, create an apropriate development object and inject state
    Iterator it = objectStatesInXmlSequence.iterator();
    //keeps information whether attributes of this object are modified
    boolean lModified = false;
    while(it.hasNext())
    {
      DevelopmentObjectState currentState = (DevelopmentObjectState)it.next();

      // Exact class comparison: only plain ParameterState instances are taken here, and any other
      // state stays in the list for the superclass.
      if (currentState.getClass() == ParameterState.class)
      {
        // first check whether object already exists
        if (this.hasParameter(currentState.getName()))
        {
          String lMessage="Parameter \"" + currentState.getName() + "\" already exists (ignoring case)";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(exceptionMessage(lMessage));
        }
        // The proxy and its state are added to both collections before injection so they stay
        // aligned; if injection fails, the proxy is removed again through _deleteInternal and the
        // exception is rethrown.
        ParameterProxy lProxy = new ParameterProxy(_mRoot, currentState.getName(), this);
        this.getParametersCollection().add(lProxy);
        getParameterizedFeatureState().getParametersCollection().add((ParameterState)currentState);
        try
        {
          lProxy._injectStateFromClipboard(currentState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException cex)
        {
          lProxy._deleteInternal();
          throw cex;
        }

        // Removes the consumed state from the caller's list; for example, [ParameterState p1, some
        // other state] leaves only the other state for the superclass call.
        it.remove();

        // Notify eventing
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Parameters", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }

    // The data state is changed only if at least one parameter was pasted.
    if (lModified)
    {
      this._setDataState(DataState.MODIFIED);
    }


    if (!objectStatesInXmlSequence.isEmpty())
    {
      // at this point we have used all DevelopmentObjectStates, which are needed to paste an instance
      // of ParameterizedFeature, so we give it to superclass
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesInXmlSequence, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;

  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String,com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

    // After a child is renamed, its key is refreshed in both the proxy and the state collection so
    // that lookups by the new name find it.
    if ((mParameters != null) && (mParameters.contains(childObject)))
    {
      _prepareForModify();
      mParameters.updateKey(childObject);
      getParameterizedFeatureState().getParametersCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,java.lang.String)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepares before delegating, so the superclass removal and the parameter bookkeeping run in
    // an object already prepared for modification.
    _prepareForModify();
    super._removeChildObject(object, roleName);

    if (roleName.equals("Parameter"))
    {
      if (mParameters != null)
      {
        mParameters.remove(object);
        // An emptied collection is reset to null and the state's collection freed, the same form
        // _injectState produces for a state without parameters.
        if (mParameters.isEmpty())
        {
          mParameters = null;
        }
      }
      getParameterizedFeatureState().getParametersCollection().remove((ParameterState)object._getState());
      if (getParameterizedFeatureState().getParametersCollection().isEmpty())
      {
        getParameterizedFeatureState().freeParametersCollection();
      }
    }

    // MODIFIED is set whatever the role, including roles handled only by the superclass.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,java.lang.String)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    // Appends at the end of both collections; unlike createParameter there is no name check and no
    // event here.
    if (roleName.equals("Parameter"))
    {
      getParametersCollection().add(object);
      getParameterizedFeatureState().getParametersCollection().add((ParameterState) object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#createParameter(java.lang.String)
   */
  public Parameter createParameter(String parameterName)
    throws CreateException
  {
    final String method = "createParameter()";

    // All public readers and writers lock the shared _mMetamodel monitor, so creation cannot
    // interleave with reads or other changes.
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          // Checks run in order: legal name, then duplicate name; nothing is added to either
          // collection until both pass.
          sNamingService.checkDevelopmentObjectName(parameterName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage="Parameter name \"" + parameterName + "\" is empty or contains illegal characters";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "createParameter()", lMessage);
          }

          throw new CreateException (lMessage,ex);
        }

        if (this.hasParameter(parameterName))
        {
          String lMessage="Parameter \"" + parameterName + "\" already exists (ignoring case)";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "createParameter()", lMessage);
          }

          throw new CreateException(lMessage);
        }

        ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
        this.getParametersCollection().add(lProxy);
        // The new state comes from the proxy's _createState and is appended at the same end as the
        // proxy, keeping the two collections index-aligned.
        getParameterizedFeatureState().getParametersCollection().add((ParameterState)lProxy._createState());

        // Notify eventing
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Parameters", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#createParameter(java.lang.String,
   *  int)
   */
  public Parameter createParameter(String parameterName, int position)
    throws CreateException
  {
    final String method = "createParameter()";

    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(parameterName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage="Parameter name \"" + parameterName + "\" is empty or contains illegal characters";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "createParameter()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (this.hasParameter(parameterName))
        {
          String lMessage="Parameter \"" + parameterName + "\" already exists (ignoring case)";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "createParameter()", lMessage);
          }

          throw new CreateException(lMessage);
        }

        ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
        // The same position is passed to both collections so that they stay aligned; range
        // handling is left to the collections' add(int, Object).
        this.getParametersCollection().add(position, lProxy);
        getParameterizedFeatureState().getParametersCollection().add(position, (ParameterState)lProxy._createState());

        // Notify eventing
        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Parameters", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#getParameter(java.lang.String)
   */
  public Parameter getParameter(String parameterName)
  {
    synchronized (_mMetamodel)
    {
      // Returns null both when there are no parameters and when the collection has no entry for
      // the name.
      _prepareForRead();
      if (mParameters == null)
      {
        return null;
      }

      return (Parameter) mParameters.get(parameterName);
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#getParameter(int)
   */
  public Parameter getParameter(int position)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mParameters == null)
      {
        return null;
      }

      return (Parameter) mParameters.get(position);
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#getParameters()
   */
  public Parameter[] getParameters()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mParameters == null)
      {
        // Returns an empty array rather than null when there are no parameters.
        return new Parameter[0];
      }

      // The zero-length array only supplies the element type for toArray.
      Parameter[] lResultArray = new Parameter[0];
      return (Parameter[]) mParameters.toArray(lResultArray);
    }
  }

  /**
   * Package-private and without locking or _prepareForRead; callers such as the create and paste
   * paths already hold the lock or run inside a modification.
   */
  MetamodelOrderedCollection getParametersCollection()
  {
    if (mParameters == null)
    {
      mParameters = new OrderedAggregationCollectionImpl(this, "Parameters");
    }

    return mParameters;
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#hasParameter(java.lang.String)
   */
  public boolean hasParameter(String parameterName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // Calls the synchronized getParameter while holding the same monitor, which works because
      // Java monitors are reentrant.
      return this.getParameter(parameterName) != null;
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#getParameterCount()
   */
  public int getParameterCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mParameters == null)
      {
        return 0;
      }

      return mParameters.size();
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#getParameterPosition(
   *  com.sap.ide.metamodel.webdynpro.base.Parameter)
   */
  public int getParameterPosition(Parameter object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // Validity is checked before the null check, so an invalid argument throws even when there
      // are no parameters.
      if (!((DevelopmentObjectProxy)object)._isValid())
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }

      if (mParameters == null)
      {
        return -1;
      }

      // Returns -1 when there are no parameters or when the object is not among them.
      return mParameters.indexOf(object);
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#moveParameter(int, int)
   */
  public void moveParameter(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      // Only a read is prepared first; _prepareForModify runs after both bounds checks pass, so
      // rejected calls do not prepare for modification.
      _prepareForRead();

      if (mParameters == null)
      {
        return;
      }

      // With three parameters valid positions are 0 to 2, and fromPosition 3 throws with the
      // message "between 0 and 2".
      if ((fromPosition < 0) || (fromPosition > mParameters.size() - 1))
      {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mParameters.size() - 1));
      }

      if ((toPosition < 0) || (toPosition > mParameters.size() - 1))
      {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mParameters.size() - 1));
      }

      // The proxy is fetched before the move so the event can report which object was moved.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mParameters.get(fromPosition);

      this._prepareForModify();
      // The same move is applied to the state collection, keeping positions aligned.
      mParameters.move(fromPosition, toPosition);
      getParameterizedFeatureState().getParametersCollection().move(fromPosition, toPosition);

      this._setDataState(DataState.MODIFIED);

      // Notify eventing
      if (_mRoot.isEventingEnabled())
      {
        this._notifySubObjectMoved("Parameters", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * @see
   *  com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // Adds nothing to the superclass deletion.
    super._delete(unsetAssociations);
  }

  /**
   * Remove given object from collection of objects related to this object via
   * aggregation Parameters.
   */
  void _removeParameter(ParameterProxy child)
  {
    // Unlike _removeChildObject, this does nothing when the child is not in the collection, and it
    // fires a deleted event when eventing is on.
    this._prepareForModify();

    if (mParameters != null)
    {
      if ((mParameters.contains(child)))
      {
        mParameters.remove(child);
        if (mParameters.isEmpty())
        {
          mParameters = null;
        }
        getParameterizedFeatureState().getParametersCollection().remove((ParameterState)child._getState());
        if (getParameterizedFeatureState().getParametersCollection().isEmpty())
        {
          getParameterizedFeatureState().freeParametersCollection();
        }

        if (_mRoot.isEventingEnabled())
        {
          this._notifySubObjectDeleted("Parameters", child);
        }

        this._setDataState(DataState.MODIFIED);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(
   *  com.sap.ide.metamodel.general.DevelopmentObject,
   *  com.sap.ide.metamodel.core.compare.CompareService,
   *  boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // Compares in order: superclass checks, then this object's state, then, if the compare service
    // includes children, the parameter proxies pair by pair.
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    ParameterizedFeatureProxy lProxy = (ParameterizedFeatureProxy) object;

    if (! this._mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    if (compareService.getIncludeChildren())
    {
      // Exactly one side having no parameters makes the objects unequal.
      if ( (mParameters == null && lProxy.mParameters != null) || (mParameters != null && lProxy.mParameters == null))
      {
        return false;
      }

      if ((mParameters != null) && (lProxy.mParameters != null))
      {
        // Sizes must match before comparison by position; for example, 2 against 3 parameters is
        // unequal, and the same parameters in a different order compare position by position and
        // can fail.
        if (mParameters.size() != lProxy.mParameters.size())
        {
          return false;
        }
        for (int i = 0; i< mParameters.size(); i++)
        {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mParameters.get(i);
          // Children are compared with isRootObject false, regardless of the root flag passed to
          // this call.
          if (lAggregatedProxy == null || ((DevelopmentObjectProxy) mParameters.get(i))._isEqualTo(lAggregatedProxy, compareService,false) == false)
          {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(
   *  com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *  com.sap.ide.metamodel.core.compare.CompareService,
   *  boolean)
   */
  public void _compareTo (DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // The argument is cast before the superclass call, so it must be a ParameterizedFeatureProxy.
    ParameterizedFeatureProxy lProxy = (ParameterizedFeatureProxy) object;

    // Call parent's _compareTo.
    super._compareTo(object, compareService, isRootObject);

    if (compareService.getIncludeChildren())
    {
      // The delta for the Parameters aggregation is computed by the compare service from both
      // collections, either of which may be null.
      compareService.computeDeltaForMultipleNonMDOAggregation (this, "Parameters",
      mParameters,lProxy.mParameters);
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature#sortParameters(
   *  java.util.Comparator)
   */
  public void sortParameters(Comparator comparator)
  {
    synchronized (_mMetamodel)
    {
      // Prepares for modification even when there is nothing to sort.
      _prepareForModify();
      if (mParameters == null)
      {
        return;
      }
      mParameters.sort(comparator);
      OrderedStateCollection osc = getParameterizedFeatureState().getParametersCollection();
      // Rebuilds the state collection to match the sorted proxies: states are keyed by name, the
      // collection is cleared and refilled in proxy order, so proxies sorted to [b, a] give states
      // [b, a]; this relies on each proxy name equalling its state's name.
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
        while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
          map.put(state.getName(), state);
      }
      osc.clear();
      it = mParameters.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Attribute type caster.<br>
   *
   * @return The state of the Metamodel object that represents this development object
   */
  private ParameterizedFeatureState getParameterizedFeatureState()
  {
    // Cast of _mState; the state held by this proxy must be a ParameterizedFeatureState for any
    // parameter operation to work.
    return (ParameterizedFeatureState) this._mState;
  }

  /**
   * Returns metaclass instance.<br>
   *
   * @return The Metaclass representing this type
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Returns metaclass instance.<br>
   *
   * @return The Metaclass representing this type
   */
  public static MetaClassImpl _getMetaClass()
  {
    // One metaclass object is shared by every instance through the static holder.
    return ParameterizedFeatureProxy.MetaClassHolder.metaClass;
  }

  /**
   * Returns the classname of the implementation class.<br>
   *
   * @return The classname of the proxy class
   */
  public String _getClassName()
  {
    return "ParameterizedFeature";
  }

  /**
   * Perform general consistency checks that do not test for one specific error
   * condition.<br>
   */
  public Vector _validate()
  {
    // Only the superclass checks run, inside the metamodel lock; nothing parameter-specific is
    // validated here.
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Convinience method for human-readable representation of this object.<br>
   *
   * @return The java string representation of this object
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Produces two lines: the type with data state and key, then the name.
    lText.append("ParameterizedFeature[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
