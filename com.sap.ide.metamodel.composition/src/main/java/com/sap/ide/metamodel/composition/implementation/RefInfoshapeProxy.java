/*
 * Proxy for a RefInfoshape development object. It adds one string property, unitsUsingMe, and one
 * single child, BoInfoshape, to what the Infoshape proxy already handles. Property access goes
 * through the RefInfoshapeState held in _mState, under a lock on _mMetamodel and after
 * _prepareForRead or _prepareForModify. The child is held twice: as a BOInfoshapeUsageProxy in
 * mBoInfoshape and as a BOInfoshapeUsageState inside the state. The create, add, remove, inject
 * and paste paths update both sides together, and changes mark the data state MODIFIED and fire
 * events when eventing is enabled.
 */
package com.sap.ide.metamodel.composition.implementation;

import java.util.Iterator;
import java.util.Vector;

class RefInfoshapeProxy extends com.sap.ide.metamodel.composition.implementation.InfoshapeProxy implements com.sap.ide.metamodel.composition.composition.RefInfoshape
{
  private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.RefInfoshapeProxy");

  /**
   * The metaclass is built in this nested class's static initializer, so it is created only when
   * _getMetaClass first reads the holder, and then only once.
   */
  private static class MetaClassHolder
  {
    static com.sap.ide.metamodel.composition.implementation.CompositionMetaClass metaClass = null;

    static
    {
      // The single property row declares unitsUsingMe; its "," entry is the same value
      // RefInfoshapeState uses as the default for that property.
      final String properties[][] = { {"unitsUsingMe", "String", "String", ",", "255", "false"} };
      final String overriddenDefaultValues[][] = {};
      // The BoInfoshape aggregation is declared "single", which matches the one child field
      // mBoInfoshape and the "{1}" role suffix used in _getAggregatedViaRole.
      final String outgoingAggregations[][] = { {"BoInfoshape", "BoInfoshape", "single", "BOInfoshapeUsage", "false", "", "normal", ""} };
      final String incomingAggregations[][] = {};
      final String associations[][] = {};
      final String incomingAssociations[][] = {};
      final String subTypes[] = {};

      metaClass = new com.sap.ide.metamodel.composition.implementation.CompositionMetaClass(
        "com.sap.ide.metamodel.composition.composition.RefInfoshape",
        "Infoshape", 
        subTypes, 
        false, 
        false, 
        properties, 
        overriddenDefaultValues, 
        outgoingAggregations, 
        incomingAggregations, 
        associations, 
        incomingAssociations, "", "");
    }
  }

  /**
   * Proxy of the only BoInfoshape child, or null when there is none; hasBoInfoshape and the child
   * lists read this field, not the state.
   */
  private BOInfoshapeUsageProxy mBoInfoshape = null;

  /**
   * Relations known to the superclass take precedence; only when super returns null and the
   * relation is named BoInfoshape is the child proxy returned, which may itself be null, and every
   * other name gives null.
   */
  public com.sap.ide.metamodel.core.DevelopmentObjectProxy getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation relation)
  {
    com.sap.ide.metamodel.core.DevelopmentObjectProxy proxy = super.getRelationVariable(relation);
    if (proxy != null)
    {
      return proxy;
    }
    if (relation.getName().equals("BoInfoshape"))
    {
      return mBoInfoshape;
    }
    return null;
  }

  protected RefInfoshapeProxy()
  {
    super();
  }



  /**
   * Builds a HOLLOW proxy with no state object, which comes later from _createState or
   * _injectState; the aggregation key is computed only after name and parent have been assigned.
   */
  public RefInfoshapeProxy(com.sap.ide.metamodel.core.RootImpl root, java.lang.String refInfoshapeName, com.sap.ide.metamodel.core.DevelopmentObjectProxy parent)
  {
    _initialize(root);

    _mName                 = refInfoshapeName;
    _mParent               = parent; 
    _mAggregationKey       = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);

    _setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
  }

  public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
                
    return com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum.REFINFOSHAPE;
  }

  public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor)
  {
    // Visitors that are not CompositionVisitor instances are ignored without error.
    if (visitor instanceof com.sap.ide.metamodel.composition.CompositionVisitor)
    {
      ((com.sap.ide.metamodel.composition.CompositionVisitor)visitor).visitRefInfoshape(this);
    }
  }

  /**
   * Gives a fresh state marked NEW and carrying the proxy's name; createBoInfoshape relies on the
   * child's version of this method returning the state it links into this one.
   */
  protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
    _mState = new RefInfoshapeState();
    _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * The list holds the superclass children followed by the BoInfoshape proxy when present;
   * includeMDOs only affects the superclass part.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector result = new Vector();
    result.addAll(super._getAllChildren(includeMDOs));
    if (mBoInfoshape != null)
    {
      result.add(mBoInfoshape);
    }
    return result;
  }

  /**
   * An empty string means the child is not aggregated here; the "BoInfoshape{1}" result is the
   * same string _addChildObject and _removeChildObject test for.
   */
  public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String role = super._getAggregatedViaRole(child);
    if (!role.equals(""))
    {
      return role;
    }
    if (mBoInfoshape == child)
    {
      return "BoInfoshape{1}";
    }
    return "";
  }

  /**
   * Replaces this object's state with a loaded one and reconciles the child proxy. An existing
   * proxy whose name matches the loaded child ignoring case is kept and re-injected. Otherwise the
   * old proxy is replaced by a new one, or cleared when the state has no child. With no existing
   * proxy, one is created if the state holds a child. Each child is put into the MDO cache under
   * its path before its own injection.
   */
  protected void _injectState(String parentPath, com.sap.ide.metamodel.core.DevelopmentObjectState state)
  {
    // _mState is assigned before the superclass call so that getRefInfoshapeState below reads the
    // injected state.
    _mState = state;
    super._injectState(parentPath, state);

    if (mBoInfoshape != null)
    {
      Object obj = getRefInfoshapeState().getBoInfoshape();
      // The name test ignores case, so a loaded child named "boinfoshape" keeps an existing proxy
      // named "BoInfoshape".
      if (obj != null && ((com.sap.ide.metamodel.core.DevelopmentObjectState) obj).getName().equalsIgnoreCase(mBoInfoshape.getName()))
      {
        if (obj instanceof com.sap.ide.metamodel.core.DevelopmentObjectState)
        {
          // Example: parentPath "A/B" gives "A/B/BoInfoshape"; a null parentPath gives just
          // "BoInfoshape".
          String childPath = parentPath!=null ? parentPath+"/BoInfoshape" : "BoInfoshape";
          _getMDO().cachePut(childPath, mBoInfoshape);
          mBoInfoshape._injectState(childPath, (com.sap.ide.metamodel.core.DevelopmentObjectState) obj);
        }
      }
      else
      {
        // A child still HOLLOW is replaced without a _deleteInternal call; any other data state is
        // deleted first.
        if(mBoInfoshape._getDataState()!= com.sap.ide.metamodel.core.DataState.HOLLOW)
        {
          mBoInfoshape._deleteInternal();
        }
        if (obj != null)
        {
          com.sap.ide.metamodel.core.DevelopmentObjectState boInfoshape = (com.sap.ide.metamodel.core.DevelopmentObjectState) obj;
          mBoInfoshape = new BOInfoshapeUsageProxy(_mRoot, boInfoshape.getName(), this);

          String childPath = parentPath!=null ? parentPath+"/BoInfoshape" : "BoInfoshape";
          _getMDO().cachePut(childPath, mBoInfoshape);
          mBoInfoshape._injectState(childPath, boInfoshape);
        }
        else
        {
          mBoInfoshape = null;
        }
      }
    }
    else
    {
      if (getRefInfoshapeState().getBoInfoshape() != null)
      {
        Object obj = getRefInfoshapeState().getBoInfoshape();
        com.sap.ide.metamodel.core.DevelopmentObjectState boInfoshape = (com.sap.ide.metamodel.core.DevelopmentObjectState) obj;
        mBoInfoshape = new BOInfoshapeUsageProxy(_mRoot, boInfoshape.getName(), this);

        String childPath = parentPath!=null ? parentPath+"/BoInfoshape" : "BoInfoshape";
        _getMDO().cachePut(childPath, mBoInfoshape);
        mBoInfoshape._injectState(childPath, boInfoshape);
      }
    }

    // SYNCED is set only after the child, if any, has been injected.
    _setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
  }

  /**
   * Pastes copied state into this proxy. Translated texts stored for this state go into the text
   * pool and are then removed from languageStates. After the superclass step, a new child proxy is
   * built and injected with the same maps, and the object ends as NEW.
   */
  protected void _injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState state, java.util.HashMap objectStates, java.util.HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier)
    throws com.sap.ide.metamodel.general.exception.CreateException
  {
    _mState = state;
                com.sap.ide.metamodel.core.i18n.LanguageState languageState = (com.sap.ide.metamodel.core.i18n.LanguageState) languageStates.get(state);
    if (languageState != null)
    {
      ((com.sap.ide.metamodel.core.i18n.TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    if (getRefInfoshapeState().getBoInfoshape() != null)
    {
      Object obj = getRefInfoshapeState().getBoInfoshape();
      com.sap.ide.metamodel.core.DevelopmentObjectState boInfoshape = (com.sap.ide.metamodel.core.DevelopmentObjectState) obj;
      mBoInfoshape = new BOInfoshapeUsageProxy(_mRoot, boInfoshape.getName(), this);
      mBoInfoshape._injectStateFromClipboard(boInfoshape, objectStates, languageStates, sourcePathIdentifier);
    }

    _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
  }

  /**
   * Handles only BOInfoshapeUsageState entries; if an aggregation is given and it is not one of
   * this metaclass's own, the whole paste goes to the superclass. Each matching entry becomes the
   * child proxy and is removed from objectStatesOrdered; any entries left are pasted by the
   * superclass, and its results are appended after the ones created here.
   */
  public java.util.ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, java.util.HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates, java.util.HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier)
    throws com.sap.ide.metamodel.general.exception.CreateException
  {
    try {
      // Any failure to prepare for modification surfaces to the caller as a CreateException.
      _prepareForModify();
    }
    catch(Exception e) {
      throw new com.sap.ide.metamodel.general.exception.CreateException(e);
    }

    java.util.ArrayList run = new java.util.ArrayList();

    if (aggregation != null)
    {
      java.util.ArrayList aggregations = _getMetaClass()._getAggregations();
      if (! aggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    boolean modified = false;
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      com.sap.ide.metamodel.core.DevelopmentObjectState object = (com.sap.ide.metamodel.core.DevelopmentObjectState) it.next();
      // The exact class is compared, so an instance of a subclass of BOInfoshapeUsageState does
      // not match here.
      if (object.getClass() == com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState.class )
      {
        // Because the aggregation is single, an existing child, or a second matching entry in the
        // same list, raises CreateException.
        if (hasBoInfoshape())
        {
          String msg = "\"BoInfoshape\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", msg);
          }
          throw new com.sap.ide.metamodel.general.exception.CreateException(super.exceptionMessage(msg));
        }
        BOInfoshapeUsageProxy proxy = new BOInfoshapeUsageProxy(_mRoot, object.getName(), this);
        // Field and state are linked before injection; if injection fails, the new proxy is
        // deleted and the exception is passed on.
        mBoInfoshape = proxy;
        getRefInfoshapeState().setBoInfoshape((BOInfoshapeUsageState) object);

        try {
          proxy._injectStateFromClipboard(object, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(com.sap.ide.metamodel.general.exception.CreateException ex) {
          proxy._deleteInternal();
          throw ex;
        }

        // The entry is removed only after a successful injection, so the superclass call below
        // never receives an entry already consumed here.
        it.remove();
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("BoInfoshape", proxy);
          proxy._notifyObjectCreated();
        }
        modified = true;
        run.add(proxy);
      }
    }
    if (modified)
    {
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }

    // The superclass is called only when entries remain, e.g. a list holding just one
    // BOInfoshapeUsageState makes no superclass call.
    if (! objectStatesOrdered.isEmpty())
    {
      run.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return run;
  }

  public void _childObjectRefactored(String oldAggregationKey, com.sap.ide.metamodel.core.DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * The superclass runs first; the field and the state link are cleared only for role
   * "BoInfoshape{1}", yet MODIFIED is set for every role.
   */
  public void _removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);

    if (roleName.equals("BoInfoshape{1}"))
    {
      mBoInfoshape = null;
      getRefInfoshapeState().setBoInfoshape(null);
    }
    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }

  public void _addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._addChildObject(object, roleName);

    // For this role the object must be a BOInfoshapeUsageProxy whose _getState is a
    // BOInfoshapeUsageState, or the casts throw ClassCastException.
    if (roleName.equals("BoInfoshape{1}"))
    {
      mBoInfoshape = (BOInfoshapeUsageProxy) object;
      getRefInfoshapeState().setBoInfoshape((com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState) mBoInfoshape._getState());
    }
    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }

  // Property: unitsUsingMe
  public void setUnitsUsingMe(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();

                        
      String oldValue = getRefInfoshapeState().getUnitsUsingMe();

      // The state turns null into the "," default, so oldValue is never null here; setting null
      // while the value is "," passes both checks, marks MODIFIED and fires an event whose new
      // value is null.
      if (oldValue == null && value == null)
      {
        return;
      }
      if (oldValue != null && value != null)
      {
        if (oldValue.equals(value))
        {
          return;
        }
      }
      getRefInfoshapeState().setUnitsUsingMe(value);

                        
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

                        
      // The event is sent after the state already holds the new value.
      if(_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("unitsUsingMe", oldValue, value);
      }
    }
  }

  // Property: unitsUsingMe
  public String getUnitsUsingMe()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      return getRefInfoshapeState().getUnitsUsingMe();
    }
  }

  // Aggregation: boInfoshape
  public com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage createBoInfoshape()
    throws com.sap.ide.metamodel.general.exception.CreateException
  {
    // Uses "BoInfoshape" as the child's name.
    return createBoInfoshape("BoInfoshape");
  }

  // Aggregation: boInfoshape
  public com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage createBoInfoshape(String bOInfoshapeUsageName)
    throws com.sap.ide.metamodel.general.exception.CreateException
  {
    String METHOD_NAME = "createBoInfoshape()";

    // Steps run in order: prepare, check the name, reject a second child, create the proxy, create
    // and link its state, then send events; a DataStateException from any step becomes a
    // CreateException.
    synchronized (_mMetamodel)
    {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(bOInfoshapeUsageName);
        }
        catch(com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          final String msg = "BOInfoshapeUsage name \"" + bOInfoshapeUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, METHOD_NAME, msg);
          }
          throw new com.sap.ide.metamodel.general.exception.CreateException(msg, ex);
        }

        if (hasBoInfoshape())
        {
          String msg = "\"BoInfoshape\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, METHOD_NAME, msg);
          }
          throw new com.sap.ide.metamodel.general.exception.CreateException(msg);
        }

        mBoInfoshape = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy(_mRoot, bOInfoshapeUsageName, this);

        // The child's _createState marks it NEW and returns its state, which is stored in this
        // state as the aggregated child.
        getRefInfoshapeState().setBoInfoshape((com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState) mBoInfoshape._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("BoInfoshape", mBoInfoshape);
          mBoInfoshape._notifyObjectCreated();
        }

        return mBoInfoshape;
      }
      catch(com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  // Aggregation: boInfoshape
  public com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage getBoInfoshape()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      return mBoInfoshape;
    }
  }

  // Aggregation: boInfoshape
  public boolean hasBoInfoshape()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // getBoInfoshape locks the same _mMetamodel monitor again; Java monitors are reentrant, so
      // the nested lock does not block.
      return getBoInfoshape() != null;
    }
  }

  public void _delete(boolean forced)
    throws com.sap.ide.metamodel.general.exception.DeleteException
  {
    super._delete(forced);
  }

  /**
   * Acts only when child is the current child proxy; for any other proxy nothing changes and no
   * event is sent.
   */
  void _removeBoInfoshape(BOInfoshapeUsageProxy child)
  {
    _prepareForModify();

    if (mBoInfoshape == child)
    {
      getRefInfoshapeState().setBoInfoshape(null);
      mBoInfoshape = null;
                        
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

      if(_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("BoInfoshape", child);
      }
    }
  }

                

  /**
   * The superclass comparison runs first, then the states are compared, and the child is compared
   * only when the compare service includes children.
   */
  public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean _sUseExactComparison)
  {
    if (!super._isEqualTo(object, compareService, _sUseExactComparison))
    {
      return false;
    }

    RefInfoshapeProxy other = (RefInfoshapeProxy) object;
    if (! _mState.isEqualTo(other._mState, _sUseExactComparison))
    {
      return false;
    }

    if (compareService.getIncludeChildren())
    {
      // The children differ when only one side has one, or when both have one that does not
      // compare equal. The child is compared as a non-root object, whatever the flag.
      if (mBoInfoshape != null || other.mBoInfoshape != null)
      {
        if (mBoInfoshape == null || !mBoInfoshape._isEqualTo(other.mBoInfoshape, compareService, false))
        {
          return false;
        }
      }
    }

    return true;
  }

  public void _compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean _sUseExactComparison)
  {
    RefInfoshapeProxy other = (RefInfoshapeProxy) object;
    super._compareTo(object, compareService, _sUseExactComparison);

    if (compareService.getIncludeChildren())
    {
                  
      // The delta for the single child is worked out by the compare service from the two child
      // proxies, either of which may be null.
      compareService.computeDeltaForSingleNonMDOAggregation(this, "BoInfoshape", mBoInfoshape, other.mBoInfoshape);
    }
  }

  /**
   * Casts _mState, so a state of another type throws ClassCastException and a null state gives
   * null.
   */
  private RefInfoshapeState getRefInfoshapeState()
  {
    return (RefInfoshapeState)_mState;
  }

  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static, so the metaclass can be reached without an instance; the first call triggers the
   * holder's initialization.
   */
  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "RefInfoshape";
  }

  /**
   * Adds no checks of its own; it returns a new list filled with the superclass results, gathered
   * under the metamodel lock.
   */
  public Vector _validate()
  {
    Vector result = new Vector();

    synchronized (_mMetamodel) {
      result.addAll(super._validate());
    }

    return result;
  }

  public String _toString()
  {
    // Every value is read through the public getters, so getUnitsUsingMe takes the lock and
    // prepares for reading while the text is built.
    StringBuffer text = new StringBuffer();
    text.append("RefInfoshape[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    text.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    text.append(" ->id: " + getId() + System.getProperty("line.separator"));
    text.append(" ->name: " + getName() + System.getProperty("line.separator"));
    text.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    text.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    text.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    text.append(" ->unitsUsingMe: " + getUnitsUsingMe() + System.getProperty("line.separator"));
    return text.toString();
  }

}
