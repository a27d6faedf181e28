/*
 * A proxy for a default-value element whose data lives in a DefaultValueState held in _mState. The
 * public constructor leaves it HOLLOW; reads call _prepareForRead and writes call
 * _prepareForModify, both under the metamodel lock, and the data state moves to NEW, SYNCED or
 * MODIFIED as the state is created, injected or changed. The element exposes the isInitial and
 * name properties and has no children, and the metaclass lists FieldReference and Parameter as the
 * classes that aggregate it, which are the two parent types that deletion unlinks from. Equality
 * and comparison run the base check first and then defer to the states.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DefaultValueProxy extends DevelopmentObjectProxy implements DefaultValue
{

  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.DefaultValueProxy");

  /**
   * Java initializes this nested holder, and so builds the metaclass, only on first use, which is
   * the first call of _getMetaClass.
   */
  private static class MetaClassHolder
  {
    static WebServicesMetaClass metaClass = null;
    static {
      // One row for each of the two properties, isInitial and name.
      String[][] lProperties = new String[][]{
        {"isInitial","Boolean","boolean","false","255","false"},
        {"name","String","String","","255","false"},
      };
      String[][] lOverriddenDefaultValues = new String[][]{
      };
      String[][] lOutgoingAggregations = new String[][]{
      };
      // The two aggregating classes listed here match the two parent proxy types handled in
      // _delete.
      String[][] lIncomingAggregations = new String[][]{
        {"FieldReference","DefaultValue"},
        {"Parameter","DefaultValue"},
      };
      String[][] lAssociations = new String[][]{
      };
      String[][] lIncomingAssociations = new String[][]{
      };
      String[] lSubClasses = new String[]{
      };
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue","",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
    }
  }

  protected DefaultValueProxy()
  {
  }

  /**
   * No state object is created here; the HOLLOW data state means the state is supplied later by
   * injection or by _createState.
   */
  public DefaultValueProxy(RootImpl root,String defaultValueName,DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = defaultValueName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebServicesDevelopmentObjectEnum.DEFAULTVALUE;
  }

  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebServicesVisitor)
    {
      ((WebServicesVisitor)visitor).visitDefaultValue(this);
    }
  }

  /**
   * A fresh state starts as NEW and takes the name already held by the proxy, so the name given to
   * the constructor is not lost.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DefaultValueState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs)
  {
    // A default value has no children, so the result is always empty regardless of includeMDOs.
    return new Vector();
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // The state is still prepared for reading even though the role is always empty.
    _prepareForRead();
    return "";
  }

  protected void _injectState(String parentPath,DevelopmentObjectState state)
  {
    _mState = state;
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,HashMap objectStates,HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;
    // Texts stored for this state are added to the text pool of the owning object and then removed
    // from the map, so they are not added a second time.
    LanguageState _lLanguageState = (LanguageState)languageStates.get(state);
    if (_lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(_lLanguageState);
      languageStates.remove(state);
    }
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,HashMap targetAggregations,ArrayList objectStatesOrdered,HashMap objectStates,HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is wrapped in a CreateException; an empty
      // list is returned because no child states are pasted.
      _prepareForModify();
    } catch (Exception ex)
    {
      throw new CreateException(ex);
    }
    return new ArrayList();
  }

  public void _childObjectRefactored(String oldAggregationKey,DevelopmentObjectProxy childObject)
  {
  }

  public void _removeChildObject(DevelopmentObjectProxy object,String roleName)
  {
    // With no children to track, adding or removing one only prepares the state and marks it
    // MODIFIED.
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object,String roleName)
  {
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }

  public void setIsInitial(boolean value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      // Old and new values are compared as strings. Example: if the value is false and false is
      // set, the method returns without marking or notifying; if true is set, the state becomes
      // MODIFIED and, with eventing on, a change from "false" to "true" is reported.
      String _lOldValue = String.valueOf(getDefaultValueState().getIsInitial());

      if (_lOldValue.equals(String.valueOf(value)))
      {
        return;
      }

      getDefaultValueState().setIsInitial(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("isInitial",_lOldValue,String.valueOf(value));
      }

    }
                                                                                                    }

  public boolean getIsInitial()
  {
    boolean isInitial;

    // The read happens under the same lock as setIsInitial, so it cannot see a half-completed
    // update.
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      isInitial = getDefaultValueState().getIsInitial();
    }

    return isInitial;
  }

  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // A null parent means nothing is unlinked; otherwise the proxy is removed from whichever of
    // the two parent types holds it.
    if (_mParent != null)
    {
      if (_mParent instanceof FieldReferenceProxy)
      {
        ((FieldReferenceProxy)_mParent)._removeDefaultValue(this);
      }
      if (_mParent instanceof ParameterProxy)
      {
        ((ParameterProxy)_mParent)._removeDefaultValue(this);
      }
    }
  }

  public boolean _isEqualTo(DevelopmentObject object,CompareService compareService,boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    // The cast requires a DefaultValueProxy; the states are compared only after the base check
    // passes.
    DefaultValueProxy lProxy = (DefaultValueProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object,CompareService compareService,boolean isRootObject)
  {
    DefaultValueProxy lProxy = (DefaultValueProxy)object;
    // Base differences are recorded before the state adds its isInitial delta.
    super._compareTo(object,compareService,isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private DefaultValueState getDefaultValueState()
  {
    return (DefaultValueState)_mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return com.sap.ide.es.ws.mm.libs.implementation.DefaultValueProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "DefaultValue";
  }

  public Vector _validate()
  {
    // No checks are run, so the returned vector is always empty.
    Vector _lResult = new Vector();
    synchronized(_mMetamodel)
    {
    }
    return _lResult;
  }

  public String _toString()
  {
      StringBuffer _lText = new StringBuffer();
      _lText.append("DefaultValue[" + _getDataState() + "]:" + " Key=" +  _getKey() + System.getProperty("line.separator")) ;
      // getIsInitial takes the metamodel lock and loads the state, so building this text can
      // trigger a read.
      _lText.append(" ->isInitial: " + getIsInitial() + System.getProperty("line.separator"));
      _lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return _lText.toString();
  }
}
