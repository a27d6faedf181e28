/*
 * Keeps the state of a message pool, a main object. It holds metamodel header strings, a package
 * with a cached lowercase form, a master language, a version number and a message format. It also
 * holds a parent reference and a message collection that keeps its order and is created only when
 * first needed. Loading fills the state through setProperty and addData. Comparing, cloning,
 * clipboard copying and refactoring each run the superclass logic first, then descend into the
 * messages and update the parent reference. The lowercase package cache stays correct only while
 * mPackage is changed through setPackage.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.MessageFormatEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class MessagePoolState extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState implements MainDevelopmentObjectState
{
  private String mMetamodelRelease = null;
  private String mMetamodelVersion = null;
  private String mMetamodelTimestamp = null;
  protected String mPackage = null;
  protected String mPackageToLower = null;
  private String mMasterLanguage = null;
  private int mVersion = 0;
  private ReferenceManager.Reference mParent;
  /**
   * Defaults to "java_standard"; mHasMessageFormat stays false until setMessageFormat runs, which
   * separates an explicit value from this default.
   */
  private String mMessageFormat = "java_standard";
  private boolean mHasMessageFormat = false;
  /**
   * Holds MessageState entries in load order; null until the first message is added.
   */
  private OrderedStateCollection mMessages = null;

  OrderedStateCollection getMessagesCollection()
  {
    if( mMessages == null)
      mMessages = new OrderedStateCollection();
    return mMessages;
  }

  boolean hasMessage()
  {
    return mMessages != null;
  }

  void freeMessagesCollection()
  {
    mMessages = null;
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
      return false;
    MessagePoolState lState = (MessagePoolState)object;
    // The package counts only for non-root objects, so two root pools in different packages can
    // still be equal.
    if (!isRootObject && !mPackage.equals(lState.mPackage))
      return false;
    // String.valueOf turns null into "null", so two null formats compare as equal without a
    // NullPointerException.
    if (!String.valueOf(mMessageFormat).equals(String.valueOf(lState.mMessageFormat)))
      return false;
    return true;
  }

  public void compareTo(com.sap.ide.metamodel.general.DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject,object,compareService,isRootObject);
    MessagePoolState lState = (MessagePoolState)object;
    // The recorded delta carries the other state's format, converted through
    // MessageFormatEnum.valueOf.
    if (!String.valueOf(mMessageFormat).equals(String.valueOf(lState.mMessageFormat)))
      compareService.addPropertyDelta(sourceObject, "messageFormat",MessageFormatEnum.valueOf(lState.mMessageFormat));
  }

  public Object clone() throws CloneNotSupportedException
  {
    MessagePoolState lState = (MessagePoolState)super.clone();
    if( mMessages != null)
    {
      // Deep copy: each message is cloned on its own, so changes to the copy's messages do not
      // reach the original.
      lState.mMessages = new OrderedStateCollection();
      Iterator it = mMessages.iterator();
      while (it.hasNext())
        lState.mMessages.add(((MessageState)it.next()).clone());
    }
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    if( mMessages != null)
    {
      Iterator it = mMessages.iterator();
      while (it.hasNext())
        ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
    }
  }

  public void refactor(ClipboardService clipboardService)
  {
    // Specific for root objects: set new name and package
    if (mProxyRef != null)
    {
      // For the root of a copy, the name and package both come from the clipboard before the proxy
      // is cleared.
      setName(clipboardService.getNewName(mProxyRef));
      setPackage(clipboardService.getNewPackage(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
    if( mMessages != null)
    {
      Iterator it = mMessages.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
        // Messages that the clipboard excludes are removed through the iterator, which avoids a
        // concurrent-modification failure; the others are refactored recursively.
        if( clipboardService.isExcluded( lState.getProxyReference()))
          it.remove();
        else
          lState.refactor(clipboardService);
      }
    }
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {			
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if( mMessages != null)
    {
      Iterator it = mMessages.iterator();
      while (it.hasNext())
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    // The parent reference is rewritten after the messages have handled their own inner
    // references.
    if( mParent != null)
      mParent = clipboardService.refactor( mParent);
  }

  /**
   * Only the superclass check applies here; neither the parent nor the messages are inspected.
   */
  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
  {
    if( super._hasReferencesToRefactor(oldReference))
      return true;
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
    if( mParent != null)
      mParent = refactoringService.refactor( mParent);
  }

  public com.sap.ide.metamodel.general.MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
      return lCollection;
    return null;
  }

  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if (result) return true;
    return false;
  }

  public String getPackage()
  {
    return mPackage;
  }

  public String getPackageToLower()
  {
    if (mPackageToLower == null)
      mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
    return mPackageToLower;
  }

  public void setPackage(String newPackage)
  {
    mPackage = newPackage;
    // Clears the cache so the next getPackageToLower call derives the value from the new package.
    mPackageToLower = null;
  }

  public String getMasterLanguage()
  {
    return mMasterLanguage;
  }

  public void setMasterLanguage(String language)
  {
    mMasterLanguage = language;
  }

  public String _getMetamodelRelease()
  {
    return mMetamodelRelease;
  }

  public String _getMetamodelVersion()
  {
    return mMetamodelVersion;
  }

  public String _getMetamodelTimestamp()
  {
    return mMetamodelTimestamp;
  }

  public void setVersion(int version)
  {
    mVersion = version;
  }

  public int getVersion()
  {
    return mVersion;
  }

  void setMessageFormat(String value)
  {
    mMessageFormat = value;
    // Marks the format as explicitly set, even if the value equals the default.
    mHasMessageFormat = true;
  }

  String getMessageFormat()
  {
    return mMessageFormat;
  }

  boolean hasMessageFormat()
  {
    return mHasMessageFormat;
  }

  public ReferenceManager.Reference getParent()
  {
    return mParent;
  }

  public void setParent(ReferenceManager.Reference parentReference)
  {
    mParent = parentReference;
  }

  public void setProperty(String propertyName, Object value)
  {
    if(propertyName.equals("mmRelease"))
      mMetamodelRelease = (String) value;
    else if(propertyName.equals("mmVersion"))
      mMetamodelVersion = (String) value;
    else if(propertyName.equals("mmTimestamp"))
      mMetamodelTimestamp = (String) value;
    else if(propertyName.equals("messageFormat"))
    {
      // A value is accepted only when MessageFormatEnum.valueOf returns non-null; otherwise it is
      // ignored and the previous format stays.
      if (MessageFormatEnum.valueOf((String) value) != null)
        setMessageFormat((String) value);
    }
    else if(propertyName.equals("name"))
      setName((String) value);
    else if(propertyName.equals("package"))
      setPackage((String) value);
    else if(propertyName.equals("masterLanguage"))
      setMasterLanguage((String) value);
    else if(propertyName.equals("version"))
      setVersion( Integer.parseInt( (String) value));
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // UnrecognizedState is tested first; a "Parent" entry replaces any earlier parent, while each
    // "Messages" entry is appended in arrival order.
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("Parent"))
      setParent((ReferenceManager.Reference) data);
    else if (roleName.equals("Messages"))
      getMessagesCollection().add(data);
    else
      super.addData(roleName, data);
  }
}
