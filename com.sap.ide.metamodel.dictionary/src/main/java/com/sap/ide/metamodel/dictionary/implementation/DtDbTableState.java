/*
 * Holds the state of a database table object: on top of the structure state it keeps package,
 * master language, version, metamodel release data, a predefined action, one optional property
 * state per database kind, a primary key, technical settings, a list of index references and a
 * list of no-creation conditions. Loading runs through setProperty and addData, which dispatch on
 * a name and pass unknown names to the superclass. clone, refactor and refactorInnerReferences
 * each call the superclass first and then visit each non-null child. A null child or collection
 * means absent, and the two collections are created only on first use.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class DtDbTableState extends DtStructureState implements MainDevelopmentObjectState
{
  /**
   * Written only by setProperty under "mmRelease" and read through _getMetamodelRelease; the
   * version and timestamp fields below follow the same pattern.
   */
  private String mMetamodelRelease = null;

  private String mMetamodelVersion = null;

  private String mMetamodelTimestamp = null;

  protected String mPackage = null;

  /**
   * Lower-case copy of mPackage, computed on demand by getPackageToLower; setPackage resets it to
   * null so it is never stale.
   */
  protected String mPackageToLower = null;

  private String mMasterLanguage = null;

  /**
   * Filled by setProperty from a string, for example "3" becomes 3.
   */
  private int mVersion = 0;

  private String mPredefinedAction = null;

  /**
   * Kept in step with mPredefinedAction: it is true exactly when a non-null action was set through
   * setPredefinedAction.
   */
  private boolean mHasPredefinedAction = false;

  /**
   * This and the other single child states hold at most one value each; addData replaces any
   * earlier value and refactor sets them to null when excluded.
   */
  private DtDb2TablePropertyState mDb2Property = null;

  private DtDb4TablePropertyState mDb4Property = null;

  private DtDb6TablePropertyState mDb6Property = null;

  /**
   * Created lazily; null and empty differ, because hasDbIndex and hasReference test only for null.
   */
  private ReferenceCollectionImpl mDbIndexRefs = null;

  private DtMssqlTablePropertyState mMssqlProperty = null;

  private StateCollection mNoCreationOnDatabases = null;

  private DtOracleTablePropertyState mOracleProperty = null;

  private DtPrimaryKeyState mPrimaryKey = null;

  private DtSapDbTablePropertyState mSapDbProperty = null;

  private DtHDBTablePropertyState mSapHDBProperty = null;

  private DtSybaseTablePropertyState mSapSybaseProperty = null;

  private DtTechnicalSettingsState mTechnicalSettings = null;

  /**
   * Calling this creates the collection, so hasDbIndex returns true afterwards even if nothing is
   * added.
   */
  ReferenceCollectionImpl getDbIndexesCollection()
  {
    if (mDbIndexRefs == null)
    {
      mDbIndexRefs = new ReferenceCollectionImpl();
    }
    return mDbIndexRefs;
  }

  /**
   * Reports whether the collection was ever created, not whether it has elements.
   */
  boolean hasDbIndex()
  {
    return (mDbIndexRefs != null);
  }

  /**
   * Drops the collection so hasDbIndex and hasReference("DbIndexes") return false again.
   */
  void freeDbIndexesCollection()
  {
    mDbIndexRefs = null;
  }

  /**
   * Same lazy pattern as the index collection; the first call makes hasNoCreationOnDatabase true.
   */
  StateCollection getNoCreationOnDatabasesCollection()
  {
    if (mNoCreationOnDatabases == null)
    {
      mNoCreationOnDatabases = new StateCollection();
    }
    return mNoCreationOnDatabases;
  }

  boolean hasNoCreationOnDatabase()
  {
    return (mNoCreationOnDatabases != null);
  }

  void freeNoCreationOnDatabasesCollection()
  {
    mNoCreationOnDatabases = null;
  }

  /**
   * Only package and predefined action are compared here; the remaining fields are left to the
   * superclass.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if ((super.isEqualTo(object, isRootObject)) == false)
    {
      return false;
    }
    // The cast assumes the other state is of this class; any other type throws ClassCastException.
    DtDbTableState lState = (DtDbTableState) object;
    // Package is compared only for non-root objects, so two root tables in different packages can
    // still be equal; mPackage must be non-null on this path.
    if ((isRootObject == false) && (mPackage.equals(lState.mPackage) == false))
    {
      return false;
    }
    // String.valueOf turns null into "null", so two unset actions compare equal without explicit
    // null checks.
    if (String.valueOf(mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction)) == false)
    {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
      boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtDbTableState lState = (DtDbTableState) object;
    if (String.valueOf(mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction)) == false)
    {
      // The delta carries the other state's value, which is null when that side has no action.
      compareService.addPropertyDelta(sourceObject, "predefinedAction", lState.mPredefinedAction);
    }
  }

  /**
   * After the superclass copy, each non-null child is replaced by its own clone so the copy and
   * the original do not share child states.
   */
  public Object clone() throws CloneNotSupportedException
  {
    DtDbTableState lState = (DtDbTableState) super.clone();

    if (mDb2Property != null)
    {
      lState.mDb2Property = (DtDb2TablePropertyState) mDb2Property.clone();
    }
    if (mDb4Property != null)
    {
      lState.mDb4Property = (DtDb4TablePropertyState) mDb4Property.clone();
    }
    if (mDb6Property != null)
    {
      lState.mDb6Property = (DtDb6TablePropertyState) mDb6Property.clone();
    }
    if (mDbIndexRefs != null)
    {
      lState.mDbIndexRefs = (ReferenceCollectionImpl) mDbIndexRefs.clone();
    }
    if (mMssqlProperty != null)
    {
      lState.mMssqlProperty = (DtMssqlTablePropertyState) mMssqlProperty.clone();
    }
    // The no-creation list is rebuilt element by element instead of cloned as a whole, giving each
    // element its own copy.
    if (mNoCreationOnDatabases != null)
    {
      lState.mNoCreationOnDatabases = new StateCollection();
      for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext();)
      {
        // Every element must be a DtNoCreateConditionState; addData does not check this, so any
        // other element type fails here.
        lState.mNoCreationOnDatabases.add(((DtNoCreateConditionState) it.next()).clone());
      }
    }
    if (mOracleProperty != null)
    {
      lState.mOracleProperty = (DtOracleTablePropertyState) mOracleProperty.clone();
    }
    if (mPrimaryKey != null)
    {
      lState.mPrimaryKey = (DtPrimaryKeyState) mPrimaryKey.clone();
    }
    if (mSapDbProperty != null)
    {
      lState.mSapDbProperty = (DtSapDbTablePropertyState) mSapDbProperty.clone();
    }
    if (mSapHDBProperty != null)
    {
      lState.mSapHDBProperty = (DtHDBTablePropertyState) mSapHDBProperty.clone();
    }
    if (mSapSybaseProperty != null)
    {
      lState.mSapSybaseProperty = (DtSybaseTablePropertyState) mSapSybaseProperty.clone();
    }
    if (mTechnicalSettings != null)
    {
      lState.mTechnicalSettings = (DtTechnicalSettingsState) mTechnicalSettings.clone();
    }
    return lState;
  }

  /**
   * Forwards the list of inner keys to each present child state and each no-creation element.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    if (mDb2Property != null)
    {
      mDb2Property.removeExternalReferences(innerObjectKeys);
    }
    if (mDb4Property != null)
    {
      mDb4Property.removeExternalReferences(innerObjectKeys);
    }
    if (mDb6Property != null)
    {
      mDb6Property.removeExternalReferences(innerObjectKeys);
    }
    if (mMssqlProperty != null)
    {
      mMssqlProperty.removeExternalReferences(innerObjectKeys);
    }
    if (mNoCreationOnDatabases != null)
    {
      for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext();)
      {
        ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
      }
    }
    if (mOracleProperty != null)
    {
      mOracleProperty.removeExternalReferences(innerObjectKeys);
    }
    if (mPrimaryKey != null)
    {
      mPrimaryKey.removeExternalReferences(innerObjectKeys);
    }
    if (mSapDbProperty != null)
    {
      mSapDbProperty.removeExternalReferences(innerObjectKeys);
    }
    if (mSapHDBProperty != null)
    {
      mSapHDBProperty.removeExternalReferences(innerObjectKeys);
    }
    if (mSapSybaseProperty != null)
    {
      mSapSybaseProperty.removeExternalReferences(innerObjectKeys);
    }
    if (mTechnicalSettings != null)
    {
      mTechnicalSettings.removeExternalReferences(innerObjectKeys);
    }
  }

  public void refactor(ClipboardService clipboardService)
  {
    // a pasted copy takes its new name and package from the clipboard
    if (mProxyRef != null)
    {
      // mProxyRef is set only on a pasted copy; name and package are read before it is cleared.
      setName(clipboardService.getNewName(mProxyRef));
      setPackage(clipboardService.getNewPackage(mProxyRef));
      // Clearing the reference means a later refactor call will not rename the object a second
      // time.
      mProxyRef = null;
    }

    // The superclass runs after the rename so it sees the new name and package.
    super.refactor(clipboardService);

    // Each single child follows one rule: if the clipboard excludes its reference, the field
    // becomes null, otherwise the child refactors itself.
    if (mDb2Property != null)
    {
      if (clipboardService.isExcluded(mDb2Property.getProxyReference()))
      {
        mDb2Property = null;
      }
      else
      {
        mDb2Property.refactor(clipboardService);
      }
    }
    if (mDb4Property != null)
    {
      if (clipboardService.isExcluded(mDb4Property.getProxyReference()))
      {
        mDb4Property = null;
      }
      else
      {
        mDb4Property.refactor(clipboardService);
      }
    }
    if (mDb6Property != null)
    {
      if (clipboardService.isExcluded(mDb6Property.getProxyReference()))
      {
        mDb6Property = null;
      }
      else
      {
        mDb6Property.refactor(clipboardService);
      }
    }
    // Excluded index references are removed through the iterator, which avoids a
    // ConcurrentModificationException; if all are removed the empty collection stays and
    // hasDbIndex remains true.
    if (mDbIndexRefs != null)
    {
      for (Iterator it = mDbIndexRefs.iterator(); it.hasNext();)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        if (clipboardService.isExcluded(lReference) == true)
        {
          it.remove();
        }
      }
    }
    if (mMssqlProperty != null)
    {
      if (clipboardService.isExcluded(mMssqlProperty.getProxyReference()))
      {
        mMssqlProperty = null;
      }
      else
      {
        mMssqlProperty.refactor(clipboardService);
      }
    }
    // The continue skips refactoring an element that has just been removed.
    if (mNoCreationOnDatabases != null)
    {
      for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext();)
      {
        DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
        if (clipboardService.isExcluded(lState.getProxyReference()))
        {
          it.remove();
          continue;
        }
        lState.refactor(clipboardService);
      }
    }
    if (mOracleProperty != null)
    {
      if (clipboardService.isExcluded(mOracleProperty.getProxyReference()))
      {
        mOracleProperty = null;
      }
      else
      {
        mOracleProperty.refactor(clipboardService);
      }
    }
    if (mPrimaryKey != null)
    {
      if (clipboardService.isExcluded(mPrimaryKey.getProxyReference()))
      {
        mPrimaryKey = null;
      }
      else
      {
        mPrimaryKey.refactor(clipboardService);
      }
    }
    if (mSapDbProperty != null)
    {
      if (clipboardService.isExcluded(mSapDbProperty.getProxyReference()))
      {
        mSapDbProperty = null;
      }
      else
      {
        mSapDbProperty.refactor(clipboardService);
      }
    }
    if (mSapHDBProperty != null)
    {
      if (clipboardService.isExcluded(mSapHDBProperty.getProxyReference()))
      {
        mSapHDBProperty = null;
      }
      else
      {
        mSapHDBProperty.refactor(clipboardService);
      }
    }
    if (mSapSybaseProperty != null)
    {
      if (clipboardService.isExcluded(mSapSybaseProperty.getProxyReference()))
      {
        mSapSybaseProperty = null;
      }
      else
      {
        mSapSybaseProperty.refactor(clipboardService);
      }
    }
    if (mTechnicalSettings != null)
    {
      if (clipboardService.isExcluded(mTechnicalSettings.getProxyReference()))
      {
        mTechnicalSettings = null;
      }
      else
      {
        mTechnicalSettings.refactor(clipboardService);
      }
    }
  }

  /**
   * Rewrites references that point into the copied set, using the clipboard for the mapping, and
   * recurses into each present child.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if (mDb2Property != null)
    {
      mDb2Property.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mDb4Property != null)
    {
      mDb4Property.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mDb6Property != null)
    {
      mDb6Property.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    // A new collection is filled with the mapped references and then swapped in, so the list is
    // never changed while it is iterated; order and size stay the same.
    if (mDbIndexRefs != null)
    {
      ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
      for (Iterator it = mDbIndexRefs.iterator(); it.hasNext();)
      {
        lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
      }
      mDbIndexRefs = lCollection;
    }
    if (mMssqlProperty != null)
    {
      mMssqlProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mNoCreationOnDatabases != null)
    {
      for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext();)
      {
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    if (mOracleProperty != null)
    {
      mOracleProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mPrimaryKey != null)
    {
      mPrimaryKey.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mSapDbProperty != null)
    {
      mSapDbProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mSapHDBProperty != null)
    {
      mSapHDBProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mSapSybaseProperty != null)
    {
      mSapSybaseProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    if (mTechnicalSettings != null)
    {
      mTechnicalSettings.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
  }

  /**
   * Beyond the superclass, only index references are checked.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference) == true)
    {
      return true;
    }
    if (mDbIndexRefs != null)
    {
      for (Iterator it = mDbIndexRefs.iterator(); it.hasNext();)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        // This is a plain string prefix test: if the old reference string is X, any index
        // reference whose string begins with X matches, including longer ones beneath it.
        if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
        {
          return true;
        }
      }
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    super.setReferenceVariable(relation, reference);
  }

  /**
   * Only the "DbIndexes" relation is handled here, after the superclass returns null; asking for
   * it creates the collection.
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
    {
      return lCollection;
    }

    if (relation.getName().equals("DbIndexes"))
    {
      return getDbIndexesCollection();
    }

    return null;
  }

  /**
   * For "DbIndexes" the answer is whether the collection exists, even if it is empty.
   */
  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if (result == true)
    {
      return result;
    }

    if (relation.getName().equals("DbIndexes"))
    {
      return (mDbIndexRefs != null);
    }

    return false;
  }

  public String getPackage()
  {
    return mPackage;
  }

  /**
   * mPackage must be set before the first call. The result is cached until setPackage runs.
   * Locale.ENGLISH keeps the mapping independent of the default locale, so letters such as "I"
   * always become "i".
   */
  public String getPackageToLower()
  {
    if (mPackageToLower == null)
    {
      mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
    }
    return mPackageToLower;
  }

  /**
   * Resetting the cache makes the next getPackageToLower recompute from the new value.
   */
  public void setPackage(String newPackage)
  {
    mPackage = newPackage;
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

  /**
   * A null value is sent to unsetPredefinedAction, which keeps the flag false whenever the action
   * is null.
   */
  void setPredefinedAction(String value)
  {
    if (value == null)
    {
      unsetPredefinedAction();
      return;
    }
    mPredefinedAction = value;
    mHasPredefinedAction = true;
  }

  String getPredefinedAction()
  {
    return mPredefinedAction;
  }

  boolean hasPredefinedAction()
  {
    return mHasPredefinedAction;
  }

  void unsetPredefinedAction()
  {
    mPredefinedAction = null;
    mHasPredefinedAction = false;
  }

  /**
   * A table state has no parent here: this getter always returns null and setParent ignores its
   * argument.
   */
  public ReferenceManager.Reference getParent()
  {
    return null;
  }

  public void setParent(ReferenceManager.Reference parentReference)
  {
  }

  void setDb2Property(DtDb2TablePropertyState state)
  {
    mDb2Property = state;
  }

  DtDb2TablePropertyState getDb2Property()
  {
    return mDb2Property;
  }

  void setDb4Property(DtDb4TablePropertyState state)
  {
    mDb4Property = state;
  }

  DtDb4TablePropertyState getDb4Property()
  {
    return mDb4Property;
  }

  void setDb6Property(DtDb6TablePropertyState state)
  {
    mDb6Property = state;
  }

  DtDb6TablePropertyState getDb6Property()
  {
    return mDb6Property;
  }

  void setMssqlProperty(DtMssqlTablePropertyState state)
  {
    mMssqlProperty = state;
  }

  DtMssqlTablePropertyState getMssqlProperty()
  {
    return mMssqlProperty;
  }

  void setOracleProperty(DtOracleTablePropertyState state)
  {
    mOracleProperty = state;
  }

  DtOracleTablePropertyState getOracleProperty()
  {
    return mOracleProperty;
  }

  void setPrimaryKey(DtPrimaryKeyState state)
  {
    mPrimaryKey = state;
  }

  DtPrimaryKeyState getPrimaryKey()
  {
    return mPrimaryKey;
  }

  void setSapDbProperty(DtSapDbTablePropertyState state)
  {
    mSapDbProperty = state;
  }

  DtSapDbTablePropertyState getSapDbProperty()
  {
    return mSapDbProperty;
  }

  void setSapHDBProperty(DtHDBTablePropertyState state)
  {
    mSapHDBProperty = state;
  }

  DtHDBTablePropertyState getSapHDBProperty()
  {
    return mSapHDBProperty;
  }

  void setSapSybaseProperty(DtSybaseTablePropertyState state)
  {
    mSapSybaseProperty = state;
  }

  DtSybaseTablePropertyState getSapSybaseProperty()
  {
    return mSapSybaseProperty;
  }

  void setTechnicalSettings(DtTechnicalSettingsState state)
  {
    mTechnicalSettings = state;
  }

  DtTechnicalSettingsState getTechnicalSettings()
  {
    return mTechnicalSettings;
  }

  /**
   * Property values arrive as strings and are cast without a check; names not matched here go to
   * the superclass.
   */
  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("mmRelease"))
    {
      mMetamodelRelease = (String) value;
    }
    else if (propertyName.equals("mmVersion"))
    {
      mMetamodelVersion = (String) value;
    }
    else if (propertyName.equals("mmTimestamp"))
    {
      mMetamodelTimestamp = (String) value;
    }
    else if (propertyName.equals("predefinedAction"))
    {
      setPredefinedAction((String) value);
    }
    else if (propertyName.equals("package"))
    {
      setPackage((String) value);
    }
    else if (propertyName.equals("masterLanguage"))
    {
      setMasterLanguage((String) value);
    }
    else if (propertyName.equals("version"))
    {
      // Integer.parseInt throws NumberFormatException for a null or non-numeric value, for example
      // "abc".
      setVersion(Integer.parseInt((String) value));
    }
    else
    {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Child data is routed by role name. Single roles overwrite the current child, while "DbIndexes"
   * and "NoCreationOnDatabases" append and create their collection on first use.
   */
  public void addData(String roleName, Object data)
  {
    // Checked before any role name, so unrecognized data under a known role is kept aside instead
    // of being cast to the expected type.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else if (roleName.equals("Db2Property"))
    {
      setDb2Property((com.sap.ide.metamodel.dictionary.implementation.DtDb2TablePropertyState) data);
    }
    else if (roleName.equals("Db4Property"))
    {
      setDb4Property((com.sap.ide.metamodel.dictionary.implementation.DtDb4TablePropertyState) data);
    }
    else if (roleName.equals("Db6Property"))
    {
      setDb6Property((com.sap.ide.metamodel.dictionary.implementation.DtDb6TablePropertyState) data);
    }
    else if (roleName.equals("DbIndexes"))
    {
      getDbIndexesCollection().add(data);
    }
    else if (roleName.equals("MssqlProperty"))
    {
      setMssqlProperty((com.sap.ide.metamodel.dictionary.implementation.DtMssqlTablePropertyState) data);
    }
    else if (roleName.equals("NoCreationOnDatabases"))
    {
      getNoCreationOnDatabasesCollection().add(data);
    }
    else if (roleName.equals("OracleProperty"))
    {
      setOracleProperty((com.sap.ide.metamodel.dictionary.implementation.DtOracleTablePropertyState) data);
    }
    else if (roleName.equals("PrimaryKey"))
    {
      setPrimaryKey((com.sap.ide.metamodel.dictionary.implementation.DtPrimaryKeyState) data);
    }
    else if (roleName.equals("SapDbProperty"))
    {
      setSapDbProperty((com.sap.ide.metamodel.dictionary.implementation.DtSapDbTablePropertyState) data);
    }
    else if (roleName.equals("SapHDBProperty"))
    {
      setSapHDBProperty((com.sap.ide.metamodel.dictionary.implementation.DtHDBTablePropertyState) data);
    }
    else if (roleName.equals("SapSybaseProperty"))
    {
      setSapSybaseProperty((com.sap.ide.metamodel.dictionary.implementation.DtSybaseTablePropertyState) data);
    }
    else if (roleName.equals("TechnicalSettings"))
    {
      setTechnicalSettings((com.sap.ide.metamodel.dictionary.implementation.DtTechnicalSettingsState) data);
    }
    else
    {
      // Role names not handled here, such as those of the structure itself, go to the superclass.
      super.addData(roleName, data);
    }
  }

}
