/*
 * Acts as the handle the rest of the model uses for a UDDI tModel publication, which carries an
 * inquiry URL, a publish URL and a name. The handle starts HOLLOW without a state object;
 * _createState attaches a fresh NEW state, _injectState a SYNCED one, and clipboard injection a
 * NEW one. Each accessor locks the shared _mMetamodel and calls _prepareForRead or
 * _prepareForModify before it touches the UDDITModelPublicationState. Setters skip unchanged
 * values, mark the object MODIFIED and raise property events when eventing is on. The object has
 * no children, and its metaclass is built once on first use.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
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

class UDDITModelPublicationProxy extends DevelopmentObjectProxy implements UDDITModelPublication
{
  private static final Location sLocation = Location.getLocation(UDDITModelPublicationProxy.class.getName());

  protected UDDITModelPublicationProxy()
  {
  }

  /**
   * The object is created HOLLOW with no state; a state is attached later by _createState or one
   * of the inject methods.
   */
  public UDDITModelPublicationProxy(RootImpl root, String uDDITModelPublicationName, DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = uDDITModelPublicationName;
    _mParent = parent;

    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebServicesDevelopmentObjectEnum.UDDITMODELPUBLICATION;
  }

  /**
   * Visitors that are not WebServicesVisitor instances are ignored without any effect.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if ((visitor instanceof WebServicesVisitor))
      ((WebServicesVisitor)visitor).visitUDDITModelPublication(this);
  }

  /**
   * The new state gets the proxy's name copied in, so getName stays consistent once the proxy has
   * a state.
   */
  protected DevelopmentObjectState _createState()
  {
    this._mState = new UDDITModelPublicationState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return this._mState;
  }

  public Vector _getAllChildren(boolean includeMDOs)
  {
    return new Vector();
  }

  /**
   * This reads the state first even though no child role exists, so the answer is an empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    return "";
  }

  /**
   * The given state is adopted as it is and marked SYNCED, whereas clipboard injection marks it
   * NEW.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    this._mState = state;
    _setDataState(DataState.SYNCED);
  }

  /**
   * Texts pasted with this state are moved into the text pool of this object's MDO.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    this._mState = state;

    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      TextPoolProxy lMDOTextPoolProxy = (TextPoolProxy)this._getMDO().getTextPool();
      lMDOTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);

      // The entry is removed so the same language texts are not added again for this state.
      languageStates.remove(state);
    }

    _setDataState(DataState.NEW);
  }

  /**
   * Any failure to prepare for modification is wrapped in a CreateException; the returned list is
   * empty because there are no child aggregations to paste into.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
  }

  /**
   * No child list is kept, so removing or adding a child only marks this object MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }

  /**
   * The whole update runs under the metamodel lock, so the read of the old value, the write and
   * the event are not interleaved with other threads.
   */
  public void setInquiryUrl(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getUDDITModelPublicationState().getInquiryUrl();

      // Both values null, or both equal, returns early with no state change and no event. For
      // example, "x" replaced by "x" does nothing, while null replaced by "y" stores "y" and sends
      // the event (null, "y").
      if ((lOldValue == null) && (value == null)) {
        return;
      }

      if ((lOldValue != null) && (value != null) && 
        (lOldValue.equals(value)))
      {
        return;
      }
      getUDDITModelPublicationState().setInquiryUrl(value);

      _setDataState(DataState.MODIFIED);

      // The event is sent only after the state has been updated and marked MODIFIED.
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("inquiryUrl", lOldValue, value);
      }
    }
  }

  /**
   * Both getters take the same lock and prepare the object for reading first.
   */
  public String getInquiryUrl()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getUDDITModelPublicationState().getInquiryUrl();
    }
  }

  /**
   * Follows the same steps as setInquiryUrl: skip if unchanged, store, mark MODIFIED, then notify.
   */
  public void setPublishUrl(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getUDDITModelPublicationState().getPublishUrl();

      if ((lOldValue == null) && (value == null)) {
        return;
      }

      if ((lOldValue != null) && (value != null) && 
        (lOldValue.equals(value)))
      {
        return;
      }
      getUDDITModelPublicationState().setPublishUrl(value);

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("publishUrl", lOldValue, value);
      }
    }
  }

  public String getPublishUrl()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getUDDITModelPublicationState().getPublishUrl();
    }
  }

  /**
   * Removal is delegated to the parent only when the parent is a DtVariantProxy; otherwise nothing
   * happens.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    if ((this._mParent != null) && ((this._mParent instanceof DtVariantProxy))) {
      ((DtVariantProxy)this._mParent)._removeUDDITModelPublication(this);
    }
  }

  /**
   * The superclass check runs first, and then the state comparison is made; the cast requires
   * object to be a UDDITModelPublicationProxy.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    UDDITModelPublicationProxy lProxy = (UDDITModelPublicationProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Superclass deltas are recorded first, then the state adds its property deltas with this proxy
   * as the source object.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    UDDITModelPublicationProxy lProxy = (UDDITModelPublicationProxy)object;

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private UDDITModelPublicationState getUDDITModelPublicationState()
  {
    return (UDDITModelPublicationState)this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Holder-class idiom: the JVM initializes MetaClassHolder on first access, so the metaclass is
   * built once and thread-safely.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return UDDITModelPublicationProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "UDDITModelPublication";
  }

  /**
   * No property rules are checked here, so the returned Vector is empty.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
    }

    return lResult;
  }

  /**
   * Reads the two URLs through the public getters, which lock and call _prepareForRead on each
   * call.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append(new StringBuilder().append("UDDITModelPublication[").append(_getDataState()).append("]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator")).toString());

    lText.append(" ->inquiryUrl: " + getInquiryUrl() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    lText.append(" ->publishUrl: " + getPublishUrl() + System.getProperty("line.separator"));

    return lText.toString();
  }

  private static class MetaClassHolder
  {
    static WebServicesMetaClass metaClass = null;
    static
    {
      // There is one row for each property the state accepts through setProperty: inquiryUrl, name
      // and publishUrl.
      String[][] lProperties = 
        { { "inquiryUrl", "String", "String", "", "255", "false" } , { "name", "String", "String", "", "255", "false" } , { "publishUrl", "String", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];
      // The only incoming aggregation comes from DtVariant through the UDDITModelPublications
      // role, which is the parent type _delete checks for.
      String[][] lIncomingAggregations = { { "DtVariant", "UDDITModelPublications" } };
      String[][] lAssociations = new String[0][];

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[0];

      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
}
