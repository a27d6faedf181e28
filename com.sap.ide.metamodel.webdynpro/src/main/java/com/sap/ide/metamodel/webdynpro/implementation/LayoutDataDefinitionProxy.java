/*
 * Acts as the proxy for a layout data definition node in the metamodel tree and tracks its state
 * object through data states: HOLLOW when built with a name, NEW when a state is created or
 * pasted, SYNCED when a state is injected, and MODIFIED after a child is added or removed. Most
 * work is handed to ViewElementDefinitionProxy, and this class adds only the state bookkeeping,
 * moving pasted texts into the text pool, detaching from its parent on delete, and comparing
 * states. Meta information is built once in a nested holder class. That class declares no own
 * properties and no outgoing aggregations, only incoming links from LayoutDefinition and
 * ViewElementAggregationDef.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class LayoutDataDefinitionProxy extends ViewElementDefinitionProxy implements LayoutDataDefinition
{

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LayoutDataDefinitionProxy");

  //constructors

  /**
  * No argument constructor.
  */
  protected LayoutDataDefinitionProxy()
  {
  }

  /**
  * Creates a new instance of the class 'LayoutDataDefinitionProxy'
  * for later injection of the state.
  * @param     root   the used root object.
  * @param     layoutDataDefinitionName   the development object name.
  * @param     parent   the parent object of the new child.
  */
  public LayoutDataDefinitionProxy(RootImpl root,
                                   String layoutDataDefinitionName,
                                   DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = layoutDataDefinitionName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // The proxy starts without a state, so it stays HOLLOW until _createState or one of the inject
    // methods supplies one.
    _setDataState(DataState.HOLLOW);
  }

  //visitor accept

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.LAYOUTDATADEFINITION;
  }

  public void accept(MetamodelVisitor visitor)
  {
    // Any visitor that is not a WebDynproVisitor is ignored without error.
    if (visitor instanceof WebDynproVisitor) ((WebDynproVisitor) visitor).visitLayoutDataDefinition(this);
  }


  //initialization
  //Creates the state of a new object in state NEW

  protected DevelopmentObjectState _createState()
  {
    // A fresh, empty state is created and marked NEW, and the proxy's name is copied into it so
    // that the state and the proxy report the same name.
    _mState = new LayoutDataDefinitionState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    // Only the superclass children are collected, because this meta class declares no outgoing
    // aggregations of its own.
    lResult.addAll(super._getAllChildren(includeMDOs));



    return lResult;
  }

  /**
  * Gets the role via which child is contained in its parent.
  * @param      child  the contained child object.
  * @return     the role or the empty string if child is not contained in its parent.
  */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lRole;
    // The object is readied for reading before the superclass is asked. An empty string from the
    // superclass means the child is unknown there, and since this class adds no roles, the method
    // then returns an empty string too.
    _prepareForRead();
    lRole = super._getAggregatedViaRole(child);
    if ( !lRole.equals("") ) return lRole;



      return "";
  }



  //interface method for injectState
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned first, then the superclass injects it, and only after both does the
    // data state become SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  //interface method for injectState, for case state object is injected via Clipboard
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;
    // languageStates maps a state to its texts. Texts found for this state are added to the text
    // pool of _getMDO and the entry is then removed from the map, so later paste steps no longer
    // see it.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Unlike _injectState, a pasted state ends up NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  //interface method for clipboard copy/paste operations
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is rethrown wrapped in a CreateException, the
      // only checked exception this method declares.
      _prepareForModify();
    }
      catch (Exception ex)
      {
        throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();

      if (aggregation != null)
    {
      // When an aggregation is given that this meta class does not list, the whole paste goes to
      // the superclass and its result is returned unchanged.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }



    //rest performed by super class
    if (!objectStatesOrdered.isEmpty())
    {
      // With a null or listed aggregation, the superclass is called only if objectStatesOrdered is
      // non-empty; otherwise an empty list is returned.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
      return lResult;
  }


  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey,childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The object is readied for modification before the superclass removes the child, and it is
    // marked MODIFIED only after the removal returns.
    _prepareForModify();
    super._removeChildObject(object,roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The same order as in _removeChildObject applies: prepare, delegate, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object,roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);
    // After the superclass deletion, the parent is told to drop this object. The two type checks
    // match the two incoming aggregations declared in the meta class, and a parent of any other
    // type is left as it is.
    if (_mParent != null)
    {
      if (_mParent instanceof LayoutDefinitionProxy) ((LayoutDefinitionProxy) _mParent)._removeLayoutDataDefinition(this);
      if (_mParent instanceof ViewElementAggregationDefProxy) ((ViewElementAggregationDefProxy) _mParent)._removeLayoutDataDefinition(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // The superclass comparison runs first. The cast then assumes that object is also a
    // LayoutDataDefinitionProxy, and the two states are compared last.
    boolean lIsEqualTo = super._isEqualTo(object, compareService, isRootObject);
    if (!lIsEqualTo)
      return false;

    LayoutDataDefinitionProxy lProxy = (LayoutDataDefinitionProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    LayoutDataDefinitionProxy lProxy = (LayoutDataDefinitionProxy) object;
    // Superclass deltas are collected first, then the state records its own deltas with this proxy
    // as the source object.
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }


  private LayoutDataDefinitionState getLayoutDataDefinitionState()
  {
    return (LayoutDataDefinitionState) _mState;
  }


  // meta info support

  public MetaClass getMetaClass() { return _getMetaClass(); }

  /**
   * The nested holder builds the meta class when it is first used, and JVM class initialisation
   * makes that build happen once even under concurrent access.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;

      static
      {
        String[][] lProperties = new String[][] {};
        String[][] lOverriddenDefaultValues = new String[][] {};
        String[][] lOutgoingAggregations = new String[][] {};
        // Each pair names the owning meta class and the role through which it aggregates this
        // definition.
        String[][] lIncomingAggregations = new String[][] { { "LayoutDefinition", "LayoutDataDefinitions" }, { "ViewElementAggregationDef", "LayoutDataDefinitions" }, };
        String[][] lAssociations = new String[][] {};
        // Each pair names the meta class and the association role through which it refers to this
        // definition as its default.
        String[][] lIncomingAssociations = new String[][] { { "LayoutDefinition", "DefaultDataDefinition" }, { "ViewElementAggregationDef", "DefaultLayoutDataDefinition" }, };
        String[] lSubClasses = new String[] {};
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition",
                                           "ViewElementDefinition", lSubClasses,
                                           false, false,
                                           lProperties, lOverriddenDefaultValues,
                                           lOutgoingAggregations, lIncomingAggregations,
                                           lAssociations, lIncomingAssociations,
                                           "", ""
                                          );
      }
  }

  /**
  * Gets the meta class.
  * @return     the meta class.
  */
  public static MetaClassImpl _getMetaClass() { return MetaClassHolder.metaClass; }



  //method to get the class name without package

  public String _getClassName()
  {
    return "LayoutDataDefinition";
  }



  //validation

  public Vector _validate()
  {
    Vector lResult = new Vector();
    // Validation runs while holding the lock on _mMetamodel, so it does not overlap other code
    // that synchronizes on the same metamodel.
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
      return lResult;
  }



    //_toString

  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Every line of the text ends with the platform line separator, and the first line shows the
    // current data state in brackets, for example "LayoutDataDefinition[MODIFIED]:".
    lText.append("LayoutDataDefinition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->abstract: " + getAbstract() + System.getProperty("line.separator"));
    lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
    lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
    lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
    lText.append(" ->documentationHint: " + getDocumentationHint() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
