/*
 * Gives access to one view-property object and keeps its data in a DtSapdbViewPropertyState that
 * is created or loaded on demand. A new proxy starts HOLLOW. It becomes NEW when _createState
 * makes a fresh state or a clipboard paste injects one, and SYNCED when a loaded state is
 * injected. Public reads and writes synchronize on the shared metamodel and call _prepareForRead
 * or _prepareForModify before touching the state. Structural changes mark the proxy MODIFIED. Its
 * parent is a view that aggregates it through the "SapDbProperty" role. A lazily built static
 * metaclass describes its single "text" property.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtSapdbViewProperty;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DtSapdbViewPropertyProxy extends CommonDevelopmentObjectProxy
  implements DtSapdbViewProperty
{
  private static final Location sLocation = Location.getLocation(DtSapdbViewPropertyProxy.class.getName());

  /**
   * Leaves root, name, parent and key unset, unlike the public constructor.
   */
  protected DtSapdbViewPropertyProxy()
  {
  }

  public DtSapdbViewPropertyProxy(RootImpl root, String dtSapdbViewPropertyName, DevelopmentObjectProxy parent)
  {
    // The root is initialized first. The aggregation key is taken only after name and parent are
    // assigned, and the proxy starts HOLLOW, with no state yet.
    _initialize(root);
    this._mName = dtSapdbViewPropertyName;
    this._mParent = parent;
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTSAPDBVIEWPROPERTY;
  }

  public void accept(MetamodelVisitor visitor)
  {
    // A visitor that is not a dictionary visitor is ignored without any call.
    if ((visitor instanceof DtDictionaryVisitor))
      ((DtDictionaryVisitor)visitor).visitDtSapdbViewProperty(this);
  }

  protected DevelopmentObjectState _createState()
  {
    // A fresh state is marked NEW and takes the proxy's name, so getName and the state agree from
    // the start.
    this._mState = new DtSapdbViewPropertyState();
    _setDataState(DataState.NEW);
    this._mState.setName(this._mName);
    return this._mState;
  }

  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public DtDbView getDbView()
  {
    synchronized (this._mMetamodel)
    {
      _prepareForRead();
      // The parent is returned only when it aggregates this proxy through "SapDbProperty{1}". In
      // any other case, including having no parent, the result is null.
      if ((this._mParent != null) && (this._mParent._getAggregatedViaRole(this).equals("SapDbProperty{1}")))
      {
        return (DtDbView)this._mParent;
      }
      return null;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    // Loads the state first, then returns the superclass's role, or an empty string when it finds
    // none.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is stored before delegating, then marked SYNCED.
    this._mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    this._mState = state;
    // Language states are looked up by the state object itself. Texts found for it are added to
    // the text pool of the object from _getMDO, and the entry is removed so later lookups for this
    // state find nothing.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object counts as NEW whatever state the superclass left.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation not listed by this metaclass is handed straight to the superclass.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // When there is nothing to paste, an empty list is returned without calling the superclass.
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
    // Prepares for modification, delegates, and only then marks the proxy MODIFIED.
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

  public void setText(String value)
  {
    synchronized (this._mMetamodel)
    {
      // Nothing changes and no event fires when old and new are both null or equal. For example,
      // old "A" and new "A" returns at once. Old null and new "B" stores "B", marks MODIFIED and,
      // when eventing is on, notifies ("text", null, "B"). A null new value unsets the text in the
      // state.
      _prepareForModify();
      String lOldValue = getDtSapdbViewPropertyState().getText();
      if ((lOldValue == null) && (value == null))
      {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
      {
        return;
      }
      getDtSapdbViewPropertyState().setText(value);
      _setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  public String getText()
  {
    synchronized (this._mMetamodel)
    {
      // The read happens under the metamodel lock after the state is loaded.
      _prepareForRead();
      return getDtSapdbViewPropertyState().getText();
    }
  }

  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // After the superclass delete, the proxy also drops itself from a parent that is a view proxy.
    // Other parents are left untouched.
    super._delete(unsetAssociations);
    if ((this._mParent != null) && ((this._mParent instanceof DtDbViewProxy)))
    {
      ((DtDbViewProxy)this._mParent)._removeSapDbProperty(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    DtSapdbViewPropertyProxy lProxy = (DtSapdbViewPropertyProxy)object;
    // The cast assumes the superclass check accepts only the same class. The state comparison then
    // covers the text.
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // The cast runs before the superclass call, so an object of another type fails before any
    // comparison is made.
    DtSapdbViewPropertyProxy lProxy = (DtSapdbViewPropertyProxy)object;
    super._compareTo(object, compareService, isRootObject);
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private DtSapdbViewPropertyState getDtSapdbViewPropertyState()
  {
    return (DtSapdbViewPropertyState)this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * The holder class is initialized on first access, so one metaclass instance is built lazily and
   * shared by all proxies.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "DtSapdbViewProperty";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (this._mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Produces lines such as "DtSapdbViewProperty[state]: Key=key", then " ->name: ..." and "
    // ->text: ...", each ended by the platform line separator. getText takes the metamodel lock.
    lText.append("DtSapdbViewProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));

    return lText.toString();
  }

  private static class MetaClassHolder
  {
    static DtDictionaryMetaClass metaClass = null;

    static
    {
      // Describes one "text" property, no outgoing aggregations, one incoming aggregation from
      // DtDbView through SapDbProperty, and no associations or subclasses. The superclass is
      // CommonDevelopmentObject.
      String[][] lProperties = { { "text", "String", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      String[][] lIncomingAggregations = { { "DtDbView", "SapDbProperty" } };

      String[][] lAssociations = new String[0][];

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[0];

      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSapdbViewProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
}
