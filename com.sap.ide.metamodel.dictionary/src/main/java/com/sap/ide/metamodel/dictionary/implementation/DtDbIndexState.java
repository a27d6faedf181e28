/*
 * Holds the state of a database index as a main development object: name, package, metamodel and
 * version metadata, a predefined action, a unique flag, a parent reference, per-database property
 * states, and collections of index fields and no-creation conditions. Loaders fill it through
 * setProperty, which parses string values, and addData, which routes each child by role name.
 * clone, removeExternalReferences, refactor and refactorInnerReferences each run the superclass
 * step first and then walk the same set of composed children, so a new child field has to be added
 * to each of these methods. Equality covers the package (only in non-root comparisons), the
 * predefined action and the unique flag.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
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

class DtDbIndexState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState
{
	// attributes
	private String  mMetamodelRelease   = null;
	private String  mMetamodelVersion   = null;
	private String  mMetamodelTimestamp = null;
	protected String  mPackage           = null;
	/**
	 * Cached lower-case form of mPackage, filled by getPackageToLower and cleared by setPackage so
	 * it never outlives a package change.
	 */
	protected String  mPackageToLower	 = null;
	private String  mMasterLanguage     = null;
	/**
	 * Set from the "version" property by parsing its string; no range is enforced.
	 */
	private int     mVersion            = 0;
	
	private ReferenceManager.Reference mParent;
	private String  mPredefinedAction        = null;
	private boolean mHasPredefinedAction     = false;
	private boolean mUnique;
	/**
	 * Needed because the primitive mUnique is false both when never set and when set to false;
	 * setUnique turns it on and nothing in this class turns it off.
	 */
	private boolean mHasUnique = false;
	// composition
	private DtDb2IndexPropertyState mDb2IndexProperty = null;
	private DtDb4IndexPropertyState mDb4IndexProperty = null;
	private DtDb6IndexPropertyState mDb6IndexProperty = null;
	private DtHDBIndexPropertyState mHDBIndexProperty = null;
	/**
	 * Ordered, so index fields keep the order in which addData received them; null until the first
	 * field is added or the getter is called.
	 */
	private OrderedStateCollection mIndexFields = null;
	private DtMssIndexPropertyState mMssIndexProperty = null;
	private StateCollection mNoCreationOnDatabases = null;
	private DtOracleIndexPropertyState mOracleProperty = null;
	private DtSapDbIndexPropertyState mSapDbIndexProperty = null;
	private DtSybaseIndexPropertyState mSybaseIndexProperty = null;
	
      // collection support
	OrderedStateCollection getIndexFieldsCollection()
	{
		// Created on first access, so hasIndexField reports whether the collection exists, not
		// whether it holds elements: a collection that has been emptied still yields true.
		if (mIndexFields == null)
		{
			mIndexFields = new OrderedStateCollection();
		}
		return mIndexFields;
	}
	
	boolean hasIndexField()
	{
		return (mIndexFields != null);
	}
	
	void freeIndexFieldsCollection()
	{
		// After this, hasIndexField returns false and the next getter call creates a fresh empty
		// collection.
		mIndexFields = null;
	}
	       
	StateCollection getNoCreationOnDatabasesCollection()
	{
		if (mNoCreationOnDatabases == null)
		{
			// Created on first access, like the index fields collection; hasNoCreationOnDatabase
			// reports only that it exists.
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
	
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		
		// The same unchecked cast as in compareTo: a state of another class here throws
		// ClassCastException.
		DtDbIndexState lState = (DtDbIndexState)object;

		// The package is compared only for non-root objects, and mPackage must be non-null then,
		// or equals throws NullPointerException.
		if (!isRootObject)
		{
			// compare package
			if (!mPackage.equals(lState.mPackage))
			{
				return false;
			}
		}

		// compare predefined action
		if (!String.valueOf(mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction)))
		{
			return false;
		}
		// compare unique
		if (!String.valueOf(mUnique).equals(String.valueOf(lState.mUnique)))
		{
			// The unique check compares the primitive values and ignores mHasUnique, so an unset
			// flag equals an explicit false; predefined action uses String.valueOf, so two nulls
			// match.
			return false;
		}

		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		// Deltas are reported only for predefined action and unique; the package is not compared
		// here.
		super.compareTo(sourceObject, object, compareService, isRootObject);
			
		DtDbIndexState lState = (DtDbIndexState)object;
		
		// set delta for predefined action
		if (!String.valueOf(mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction)))
		{
			compareService.addPropertyDelta(sourceObject, "predefinedAction", lState.mPredefinedAction);
		}
		// set delta for unique
		if (!String.valueOf(mUnique).equals(String.valueOf(lState.mUnique)))
		{
			// The unique delta is passed as a Boolean object, while the predefined action delta
			// passes the string, which may be null.
			compareService.addPropertyDelta(sourceObject, "unique", new Boolean(lState.mUnique));
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		// After the superclass copy, each composed child and each collection element is cloned, so
		// changing a child of the copy leaves this state unchanged.
		DtDbIndexState lState = (DtDbIndexState)super.clone();

		// composition
		if (mDb2IndexProperty != null)
		{
			lState.mDb2IndexProperty = (DtDb2IndexPropertyState)mDb2IndexProperty.clone();
		}
		if (mDb4IndexProperty != null)
		{
			lState.mDb4IndexProperty = (DtDb4IndexPropertyState)mDb4IndexProperty.clone();
		}
		if (mDb6IndexProperty != null)
		{
			lState.mDb6IndexProperty = (DtDb6IndexPropertyState)mDb6IndexProperty.clone();
		}
		if (mHDBIndexProperty != null)
		{
			lState.mHDBIndexProperty = (DtHDBIndexPropertyState)mHDBIndexProperty.clone();
		}
		if (mIndexFields != null)
		{
			// A new collection is filled in iteration order, which keeps the field order; each
			// element must be a DtIndexFieldState or the cast throws.
			lState.mIndexFields = new OrderedStateCollection();
			for (Iterator it = mIndexFields.iterator(); it.hasNext(); )
			{
				lState.mIndexFields.add(((DtIndexFieldState)it.next()).clone());
			}
		}
		if (mMssIndexProperty != null)
		{
			lState.mMssIndexProperty = (DtMssIndexPropertyState)mMssIndexProperty.clone();
		}
		if (mNoCreationOnDatabases != null)
		{
			// Each element must be a DtNoCreateConditionState or the cast throws
			// ClassCastException.
			lState.mNoCreationOnDatabases = new StateCollection();
			for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext(); )
			{
				lState.mNoCreationOnDatabases.add(((DtNoCreateConditionState)it.next()).clone());
			}
		}
		if (mOracleProperty != null)
		{
			lState.mOracleProperty = (DtOracleIndexPropertyState)mOracleProperty.clone();
		}
		if (mSapDbIndexProperty != null)
		{
			lState.mSapDbIndexProperty = (DtSapDbIndexPropertyState)mSapDbIndexProperty.clone();
		}
		if (mSybaseIndexProperty != null)
		{
			lState.mSybaseIndexProperty = (DtSybaseIndexPropertyState)mSybaseIndexProperty.clone();
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		// The same key list is handed down to every present child and collection element after the
		// superclass has handled this object.
		super.removeExternalReferences(innerObjectKeys);
		
		// composition
		if (mDb2IndexProperty != null)
		{
			mDb2IndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mDb4IndexProperty != null)
		{
			mDb4IndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mDb6IndexProperty != null)
		{
			mDb6IndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mHDBIndexProperty != null)
		{
			mHDBIndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mIndexFields != null)
		{
			for (Iterator it = mIndexFields.iterator(); it.hasNext(); )
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mMssIndexProperty != null)
		{
			mMssIndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mNoCreationOnDatabases != null)
		{
			for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext(); )
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mOracleProperty != null)
		{
			mOracleProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mSapDbIndexProperty != null)
		{
			mSapDbIndexProperty.removeExternalReferences(innerObjectKeys);
		}
		if (mSybaseIndexProperty != null)
		{
			mSybaseIndexProperty.removeExternalReferences(innerObjectKeys);
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		// While a proxy reference is present, both the name and the package are taken from the
		// clipboard service for that reference, and the reference is cleared before the superclass
		// call.
		if (mProxyRef != null)
		{
			// change DBName of ROOT object
			setName(clipboardService.getNewName(mProxyRef));

			// set new package
			setPackage(clipboardService.getNewPackage(mProxyRef));

			// make this object main
			mProxyRef = null;
		}

		super.refactor(clipboardService);
		
		// composition
		if (mDb2IndexProperty != null)
		{
			// A child whose proxy reference the clipboard service excludes is dropped by nulling
			// its field; otherwise it is refactored recursively. Every single-valued child below
			// follows the same rule.
			if (clipboardService.isExcluded(mDb2IndexProperty.getProxyReference()))
			{
				mDb2IndexProperty = null;
			}
			else
			{
				mDb2IndexProperty.refactor(clipboardService);
			}	
		}
		if (mDb4IndexProperty != null)
		{
			if (clipboardService.isExcluded(mDb4IndexProperty.getProxyReference()))
			{
				mDb4IndexProperty = null;
			}
			else
			{
				mDb4IndexProperty.refactor(clipboardService);
			}	
		}
		if (mDb6IndexProperty != null)
		{
			if (clipboardService.isExcluded(mDb6IndexProperty.getProxyReference()))
			{
				mDb6IndexProperty = null;
			}
			else
			{
				mDb6IndexProperty.refactor(clipboardService);
			}	
		}
		if (mHDBIndexProperty != null)
		{
			if (clipboardService.isExcluded(mHDBIndexProperty.getProxyReference()))
			{
				mHDBIndexProperty = null;
			}
			else
			{
				mHDBIndexProperty.refactor(clipboardService);
			}	
		}
		if (mIndexFields != null)
		{
			for (Iterator it = mIndexFields.iterator(); it.hasNext(); )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					// Excluded elements are removed through the iterator, the only way to delete
					// while looping without a ConcurrentModificationException.
					it.remove();
				}
				else
				{
					lState.refactor(clipboardService);
				}	
			}
		}
		if (mMssIndexProperty != null)
		{
			if (clipboardService.isExcluded(mMssIndexProperty.getProxyReference()))
			{
				mMssIndexProperty = null;
			}
			else
			{
				mMssIndexProperty.refactor(clipboardService);
			}	
		}
		if (mNoCreationOnDatabases != null)
		{
			for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext(); )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					// Same exclusion rule as for index fields, applied to the no-creation
					// conditions.
					it.remove();
				}
				else
				{
					lState.refactor(clipboardService);
				}	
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
		if (mSapDbIndexProperty != null)
		{
			if (clipboardService.isExcluded(mSapDbIndexProperty.getProxyReference()))
			{
				mSapDbIndexProperty = null;
			}
			else
			{
				mSapDbIndexProperty.refactor(clipboardService);
			}	
		}
		if (mSybaseIndexProperty != null)
		{
			if (clipboardService.isExcluded(mSybaseIndexProperty.getProxyReference()))
			{
				mSybaseIndexProperty = null;
			}
			else
			{
				mSybaseIndexProperty.refactor(clipboardService);
			}	
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		// Children are handled first; the parent reference, the only reference this class holds,
		// is remapped at the end.
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		// composition
		if (mDb2IndexProperty != null)
		{
			mDb2IndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mDb4IndexProperty != null)
		{
			mDb4IndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mDb6IndexProperty != null)
		{
			mDb6IndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mHDBIndexProperty != null)
		{
			mHDBIndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mIndexFields != null)
		{
			for (Iterator it = mIndexFields.iterator(); it.hasNext(); )
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mMssIndexProperty != null)
		{
			mMssIndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mNoCreationOnDatabases != null)
		{
			for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext(); )
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mOracleProperty != null)
		{
			mOracleProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mSapDbIndexProperty != null)
		{
			mSapDbIndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mSybaseIndexProperty != null)
		{
			mSybaseIndexProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		
		// inner references
		if (mParent != null)
		{
			// The parent reference becomes whatever the clipboard service maps it to.
			mParent = clipboardService.refactor(mParent);
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// Only the superclass check decides; mParent is not examined here.
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		
		// references
		if (mParent != null)
		{
			// The refactoring service supplies the new reference for the parent when the
			// referenced object has changed.
			mParent = refactoringService.refactor(mParent);
		}
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		super.setReferenceVariable(relation, reference);
	}	

	/**
	 * Adds no relations of its own: the result is the superclass collection, or null when the
	 * superclass returns null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		// result collection
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
		{
			return lCollection;
		}

		return null;
	}	

	public boolean hasReference(Relation relation)
	{
		// Adds no relations of its own; the superclass result alone decides.
		boolean result = super.hasReference(relation);
		if (result)
		{
			return true;
		}

		return false;
	}

	public String getPackage()
	{
		return mPackage;
	}	

	public String getPackageToLower()
	{
		// Lower-cases with Locale.ENGLISH so the result does not depend on the default locale;
		// mPackage must be non-null on the first call or toLowerCase throws NullPointerException.
		if (mPackageToLower == null) 
		{
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}	
	
	public void setPackage(String newPackage)
	{
		mPackage = newPackage;
		// Clearing the cache makes the next getPackageToLower recompute from the new value.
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

	void setPredefinedAction(String value)
	{
		// A null value unsets, so hasPredefinedAction is true exactly when mPredefinedAction is
		// non-null.
		if (value == null)
		{
			unsetPredefinedAction();
		}
		else
		{
			mPredefinedAction = value;
			mHasPredefinedAction = true;
		}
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

	void setUnique(boolean value)
	{
		// Any call, even with false, marks the flag as set.
		mUnique = value;
		mHasUnique = true;
	}

	boolean getUnique()
	{
		return mUnique;
	}

	boolean hasUnique()
	{
		return mHasUnique;
	}

	public ReferenceManager.Reference getParent()
	{
		return mParent;
	}

	public void setParent(ReferenceManager.Reference parentReference)
	{
		mParent = parentReference;
	}
	
	void setDb2IndexProperty(DtDb2IndexPropertyState state)
	{
		mDb2IndexProperty = state;
	}
	
	DtDb2IndexPropertyState getDb2IndexProperty()
	{
		return mDb2IndexProperty;
	}
	
	void setDb4IndexProperty(DtDb4IndexPropertyState state)
	{
		mDb4IndexProperty = state;
	}
	
	DtDb4IndexPropertyState getDb4IndexProperty()
	{
		return mDb4IndexProperty;
	}
	
	void setDb6IndexProperty(DtDb6IndexPropertyState state)
	{
		mDb6IndexProperty = state;
	}
	
	DtDb6IndexPropertyState getDb6IndexProperty()
	{
		return mDb6IndexProperty;
	}
	
	void setHDBIndexProperty(DtHDBIndexPropertyState state)
	{
		mHDBIndexProperty = state;
	}
	
	DtHDBIndexPropertyState getHDBIndexProperty()
	{
		return mHDBIndexProperty;
	}
	
	void setMssIndexProperty(DtMssIndexPropertyState state)
	{
		mMssIndexProperty = state;
	}
	
	DtMssIndexPropertyState getMssIndexProperty()
	{
		return mMssIndexProperty;
	}
	
	void setOracleProperty(DtOracleIndexPropertyState state)
	{
		mOracleProperty = state;
	}
	
	DtOracleIndexPropertyState getOracleProperty()
	{
		return mOracleProperty;
	}
	
	void setSapDbIndexProperty(DtSapDbIndexPropertyState state)
	{
		mSapDbIndexProperty = state;
	}
	
	DtSapDbIndexPropertyState getSapDbIndexProperty()
	{
		return mSapDbIndexProperty;
	}
	
	void setSybaseIndexProperty(DtSybaseIndexPropertyState state)
	{
		mSybaseIndexProperty = state;
	}
	
	DtSybaseIndexPropertyState getSybaseIndexProperty()
	{
		return mSybaseIndexProperty;
	}
	
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("mmRelease"))
		{
			// The three metamodel values are stored only through this method and are read back
			// through the underscore getters.
			mMetamodelRelease = (String)value;
		}
		else if (propertyName.equals("mmVersion"))
		{
			mMetamodelVersion = (String)value;
		}
		else if (propertyName.equals("mmTimestamp"))
		{
			mMetamodelTimestamp = (String)value;
		}
		else if (propertyName.equals("name"))
		{
			// Property values arrive as strings; each branch below casts or parses them.
			setName((String) value);
		}
		else if (propertyName.equals("predefinedAction"))
		{
			setPredefinedAction((String)value);
		}
		else if (propertyName.equals("unique"))
		{
			// The Boolean constructor yields true only for "true" in any letter case; "yes", "1"
			// or null all give false.
			setUnique(new Boolean((String)value).booleanValue());
		}
		else if (propertyName.equals("package"))
		{
			setPackage((String)value);
		}
		else if (propertyName.equals("masterLanguage"))
		{
			setMasterLanguage((String)value);
		}
		else if (propertyName.equals("version"))
		{
			// Integer.parseInt throws NumberFormatException for a null or non-numeric value, for
			// example "v2".
			setVersion(Integer.parseInt((String)value));
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is checked first so it is never cast under one of the known role
		// names.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("Parent"))	
		{
			// Single-valued roles replace any state set before; a second "Db2IndexProperty" entry
			// overwrites the first.
			setParent((ReferenceManager.Reference)data);
		}
		else if (roleName.equals("Db2IndexProperty"))
		{
			setDb2IndexProperty((DtDb2IndexPropertyState)data);
		}
		else if (roleName.equals("Db4IndexProperty"))
		{
			setDb4IndexProperty((DtDb4IndexPropertyState)data);
		}
		else if (roleName.equals("Db6IndexProperty"))
		{
			setDb6IndexProperty((DtDb6IndexPropertyState)data);
		}
		else if (roleName.equals("HDBIndexProperty"))
		{
			setHDBIndexProperty((DtHDBIndexPropertyState)data);
		}
		else if (roleName.equals("IndexFields"))
		{
			// Collection roles append, and the collection is created on the first element.
			getIndexFieldsCollection().add(data);
		}
		else if (roleName.equals("MssIndexProperty"))
		{
			setMssIndexProperty((DtMssIndexPropertyState)data);
		}
		else if (roleName.equals("NoCreationOnDatabases"))
		{
			getNoCreationOnDatabasesCollection().add(data);
		}
		else if (roleName.equals("OracleProperty"))
		{
			setOracleProperty((DtOracleIndexPropertyState)data);
		}
		else if (roleName.equals("SapDbIndexProperty"))
		{
			setSapDbIndexProperty((DtSapDbIndexPropertyState)data);
		}
		else if (roleName.equals("SybaseIndexProperty"))
		{
			setSybaseIndexProperty((DtSybaseIndexPropertyState)data);
		}
		else
		{
			// Any other role name goes to the superclass.
			super.addData(roleName, data);
		}
	}

}
