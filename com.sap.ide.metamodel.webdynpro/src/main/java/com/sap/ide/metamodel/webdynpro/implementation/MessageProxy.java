/*
 * Represents one message of a message pool as a lazily loaded proxy. The constructor leaves it
 * HOLLOW, and most reads and writes first call _prepareForRead or _prepareForModify before they
 * touch the MessageState held in _mState. The message type lives in that state. The content text
 * is not kept there: it is stored in the text pool reached through _getMDO(), keyed by this
 * object's path plus "@content". Public accessors lock on the shared _mMetamodel object and update
 * the data state (NEW, SYNCED, MODIFIED). They fire property-change events only when the root has
 * eventing enabled. Deletion, comparison and clipboard paste handle the text-pool content
 * alongside the state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Message;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.enums.MessageTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class MessageProxy extends CommonDevelopmentObjectProxy implements Message {
  
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MessageProxy");
  
  /**
   * Builds the metaclass in a nested class, so the static initializer runs on the first access
   * through _getMetaClass rather than when MessageProxy loads.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;

    static {
      // The 16384 for "content" matches the fallback max length in setContent, and the "success"
      // default for "messageType" matches the initial value in MessageState.
      String[][] lProperties = new String[][]{
      {"content","TranslatableText","String","","16384","false"}
      ,{"messageType","MessageTypeEnum","com.sap.ide.metamodel.webdynpro.enums.MessageTypeEnum","success","255","false"}
      };

      String[][] lOverriddenDefaultValues = new String[][]{
      
      };

      String[][] lOutgoingAggregations = new String[][]{
      
      };

      // The only relation declared is the incoming "Messages" aggregation from MessagePool; no
      // outgoing aggregations, associations or subclasses are listed.
      String[][] lIncomingAggregations = new String[][]{
      {"MessagePool","Messages"}
      };

      String[][] lAssociations = new String[][]{
      
      };

      String[][] lIncomingAssociations = new String[][]{
      
      };

      String[] lSubClasses = new String[]{
      };

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.Message", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  protected MessageProxy() {
  }

  /**
   * The aggregation key is computed from this proxy only after name and parent are set, and no
   * state object is created, so the proxy starts HOLLOW.
   */
  public MessageProxy(RootImpl root, String messageName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = messageName;
    _mParent = parent;

    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MESSAGE;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitMessage(this);
    }
  }

  /**
   * Used for a brand-new message: the fresh state carries the defaults from MessageState plus the
   * proxy's name, and the proxy is marked NEW.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new MessageState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public MessagePool getMessagePool() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // This compares against the role "Message" that MessagePoolProxy reports, not the
      // metaclass aggregation name "Messages". A parent that reports another role gives null here.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Message")) {
        return (MessagePool)_mParent;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Both branches return the superclass role unchanged, so an empty string still comes back when
   * no role matches; _prepareForRead runs first so the state is loaded before the lookup.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * State injected this way ends up SYNCED, whereas clipboard injection below marks the proxy NEW.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }  

  /**
   * Texts stored for this state in languageStates are added to the text pool and then removed from
   * the map, so later handling of the same map does not add them again.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates,sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }

  /**
   * A failure in _prepareForModify is rethrown as CreateException. A non-null aggregation that
   * this metaclass does not list is handed entirely to the superclass. Otherwise the superclass is
   * called only when objectStatesOrdered has entries, so an empty list yields an empty result.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                   ArrayList objectStatesOrdered, HashMap objectStates,
                                   HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                     objectStates, languageStates, sourcePathIdentifier);
      }
    }

    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                           objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * The child is removed by the superclass, after which this proxy counts as MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Mirrors _removeChildObject: it prepares for modification, lets the superclass add the child,
   * then marks MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Reads straight from the text pool without _prepareForRead, since the text is not in the state;
   * a missing entry gives "" rather than null.
   */
  public String getContent() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@content";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }

      return "";
    }
  }

  /**
   * Same lookup as getContent(), but for the given language.
   */
  public String getContent(String language) {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@content";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      }

      return "";
    }
  }

  /**
   * An existing entry keeps its max length and text type. A new entry gets 16384 and
   * "informationMessage". The event's old value is null when there was no entry. The data state is
   * not changed here; only the text pool is written.
   */
  public void setContent(String text) {
    synchronized (_mMetamodel) {
      String lMaxLength = "16384"; //default from metadata
      String lTextType = "informationMessage";

      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@content";
      TextData lOldData = lTextPool.getTextData(lKey);

      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }

      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("content", (lOldData != null) ? lOldData.getText() : null, text);
      }
    }
  }

  public TranslatableText getContentAsTranslatableText() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@content");
    }
  }

  /**
   * Old and new values are compared as strings, so setting the type already stored returns early
   * with no MODIFIED mark and no event.
   */
  public void setMessageType(MessageTypeEnum value) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      String lOldValue = String.valueOf(getMessageState().getMessageType());

      if (lOldValue.equals(value.toString())) {
        return;
      }

      getMessageState().setMessageType(value.toString());

      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("messageType", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Converts the stored string back to the enum, which is "success" unless it was set otherwise.
   */
  public MessageTypeEnum getMessageType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return MessageTypeEnum.valueOf(getMessageState().getMessageType());
    }
  }

  /**
   * The content text is deleted from the text pool before the superclass delete. Afterwards, a
   * MessagePoolProxy parent also drops this message from its own list.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    TranslatableText lText = null;
    lText = getContentAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }
    

    super._delete(unsetAssociations);

    if (_mParent != null) {
      if (_mParent instanceof MessagePoolProxy) {
        ((MessagePoolProxy)_mParent)._removeMessage(this);
      }
    }
  }

  /**
   * After the superclass check, the state comparison covers the message type. Content is compared
   * separately because it lives in the text pool, not in the state.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    MessageProxy lProxy = (MessageProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (!getContent().equals(lProxy.getContent())) {
      return false;
    }

    return true;
  }

  /**
   * Deltas come from three sources: the superclass, the state (message type), and the translatable
   * "content" property read from the text pools.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    MessageProxy lProxy = (MessageProxy)object;

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    compareService.computeDeltaForTranslatableProperty(this,lProxy, "content");
  }

  private MessageState getMessageState() {
    return (MessageState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Message";
  }

  /**
   * Adds no checks of its own; it returns the superclass results collected under the metamodel
   * lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Because it calls getContent and getMessageType, building this dump loads the state through
   * _prepareForRead.
   */
  public String _toString() {
    StringBuffer text = new StringBuffer();
    text.append("Message[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    text.append(" ->content: " + getContent() + System.getProperty("line.separator"));
    text.append(" ->messageType: " + getMessageType() + System.getProperty("line.separator"));
    text.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return text.toString();
  }
}
