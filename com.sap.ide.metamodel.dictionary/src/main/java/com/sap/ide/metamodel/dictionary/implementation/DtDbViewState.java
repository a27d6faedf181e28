/*
 * Holds the state of a database view definition in the dictionary metamodel: metamodel and file
 * data, scalar view properties with set flags, and child states for base tables, joins,
 * no-creation conditions, per-database view properties, a selection restriction and technical
 * settings. It is filled by name: setProperty takes string-typed attributes, and addData takes
 * child states and the create statement; each passes names it does not know to the superclass. The
 * methods clone, removeExternalReferences, refactor and refactorInnerReferences each call the
 * superclass and then walk the same set of children, so a new child field has to be added to every
 * one of them. isEqualTo and compareTo compare only the scalar properties added here, with
 * isEqualTo also checking the package of non-root objects.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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

class DtDbViewState extends DtStructureState implements MainDevelopmentObjectState {

	// Properties concerning the metamodel and the file
	// --------------------------------------------------------------------

	private String mMetamodelRelease							= null;
	/**
	 * Metamodel release, version and timestamp are written only by setProperty, under the keys
	 * mmRelease, mmVersion and mmTimestamp, and have no other setter in this class.
	 */
	private String mMetamodelVersion							= null;
	private String mMetamodelTimestamp							= null;
	protected String mPackage									= null;
	/**
	 * Lower-cased copy of mPackage, filled lazily by getPackageToLower; setPackage resets it to
	 * null so it is rebuilt from the new package on the next call.
	 */
	protected String mPackageToLower							= null;
	private String mMasterLanguage								= null;
	/**
	 * Set from the version property through Integer.parseInt, so it stays 0 until a version is
	 * read.
	 */
	private int mVersion										= 0;

	// Normal properties
	// --------------------------------------------------------------------

	private String mCreateStatement = null;
	/**
	 * Each has-flag records whether the matching property was explicitly set, which the value
	 * alone cannot show for booleans whose default false is also a legal value; the two string
	 * properties clear their flag again when set to null.
	 */
	private boolean mHasCreateStatement = false;

	private boolean mErrorInCreateStatement; //boolean
	private boolean mHasErrorInCreateStatement = false;

	private boolean mIsGrouped; //boolean
	private boolean mHasIsGrouped = false;

	private boolean mIsJddicVisible; //boolean
	private boolean mHasIsJddicVisible = false;

	private boolean mIsUpdateable; //boolean
	private boolean mHasIsUpdateable = false;

	private String mPredefinedAction = null;
	private boolean mHasPredefinedAction = false;

	// References
	// --------------------------------------------------------------------
	private OrderedStateCollection mBasetables								= null;
    
	/**
	 * Single-valued child states stay null until addData or their setter supplies one, and every
	 * lifecycle method below null-checks each before delegating to it.
	 */
	private DtDb2ViewPropertyState mDb2Property								= null;
	private DtDb4ViewPropertyState mDb4Property								= null;
	private DtDb6ViewPropertyState mDb6Property								= null;
	/**
	 * The joins collection, like the base table and no-creation collections, is created on first
	 * access by its get...Collection method and may hold only the state type that clone casts its
	 * entries to.
	 */
	private OrderedStateCollection mJoins									= null;
	private DtMssqViewPropertyState mMssqlProperty								= null;
	private StateCollection mNoCreationOnDatabases								= null;
	private DtOracleViewPropertyState mOracleProperty								= null;
	private DtSapdbViewPropertyState mSapDbProperty								= null;
	private DtHDBViewPropertyState mSapHDBProperty								= null;
	private DtSybaseViewPropertyState mSapSybaseProperty							= null;
	private DtSelectionRestrictionState mSelectionRestriction						= null;
	private DtTechnicalSettingsState mTechnicalSettings							= null;


	// Methods for collection references
	// --------------------------------------------------------------------
	OrderedStateCollection getBasetablesCollection () {
		// Creates the collection on first call, so callers always get a non-null collection;
		// addData relies on this to append base tables without checking first.
		if (this.mBasetables == null) { this.mBasetables = new OrderedStateCollection(); }
		return this.mBasetables;
	}

	boolean hasBaseTable () {
		// True as soon as the collection exists, even while it is empty, so a mere call to
		// getBasetablesCollection makes this return true until freeBasetablesCollection resets the
		// field.
		return (this.mBasetables != null);
	}

	void freeBasetablesCollection () {
		// Dropping the collection rather than emptying it returns the state to the no-base-table
		// case for hasBaseTable, clone and the other walkers, which all skip a null collection.
		this.mBasetables = null;
	}

    
	OrderedStateCollection getJoinsCollection () {
		// Same lazy creation as the base table collection; hasJoin and freeJoinsCollection follow
		// the same existence rule.
		if (this.mJoins == null) { this.mJoins = new OrderedStateCollection(); }
		return this.mJoins;
	}

	boolean hasJoin () {
		return (this.mJoins != null);
	}

	void freeJoinsCollection () {
		this.mJoins = null;
	}

    
	StateCollection getNoCreationOnDatabasesCollection () {
		// Same lazy creation and existence rule as the other two collections.
		if (this.mNoCreationOnDatabases == null) { this.mNoCreationOnDatabases = new StateCollection(); }
		return this.mNoCreationOnDatabases;
	}

	boolean hasNoCreationOnDatabase () {
		return (this.mNoCreationOnDatabases != null);
	}

	void freeNoCreationOnDatabasesCollection () {
		this.mNoCreationOnDatabases = null;
	}


	// Methods for comparing files (DevelopmentObjectState)
	// --------------------------------------------------------------------
	public boolean isEqualTo (DevelopmentObjectState object, boolean isRootObject) {
		// Returns false at the first difference, starting with whatever the superclass compares.
		// The cast below requires object to be a DtDbViewState; any other type ends in a
		// ClassCastException unless the superclass check already returned false.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}


		DtDbViewState lState = (DtDbViewState)object;

		// The package counts only when this is not the root of the comparison, and in that case
		// mPackage must be non-null or equals throws.
		if (!isRootObject && !(this.mPackage.equals(lState.mPackage))) {
			return false;
		}

		// String.valueOf makes each comparison null-tolerant: two null statements both become
		// "null" and match. Child collections and per-database states are not compared in this
		// method.
		if (!String.valueOf(this.mCreateStatement).equals(String.valueOf(lState.mCreateStatement))) {
			return false;
		}
		// The boolean flags compare as "true" or "false" text, so only the value matters and not
		// the has-flag: a flag never set (false) equals one explicitly set to false.
		if (!String.valueOf(this.mErrorInCreateStatement).equals(String.valueOf(lState.mErrorInCreateStatement))) {
			return false;
		}
		if (!String.valueOf(this.mIsGrouped).equals(String.valueOf(lState.mIsGrouped))) {
			return false;
		}
		if (!String.valueOf(this.mIsJddicVisible).equals(String.valueOf(lState.mIsJddicVisible))) {
			return false;
		}
		if (!String.valueOf(this.mIsUpdateable).equals(String.valueOf(lState.mIsUpdateable))) {
			return false;
		}
		if (!String.valueOf(this.mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction))) {
			return false;
		}
        

		return true;
	}


	/**
	 * Records one property delta for each differing scalar property, carrying the value from the
	 * other state; for example, with isGrouped false here and true there, it adds isGrouped with a
	 * Boolean true. Unlike isEqualTo it never looks at the package.
	 */
	public void compareTo (DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtDbViewState lState = (DtDbViewState)object;

		if (!String.valueOf(this.mCreateStatement).equals(String.valueOf(lState.mCreateStatement))) {
			compareService.addPropertyDelta(sourceObject, "createStatement", lState.mCreateStatement);
		}

		if (!String.valueOf(this.mErrorInCreateStatement).equals(String.valueOf(lState.mErrorInCreateStatement))) {
			compareService.addPropertyDelta(sourceObject, "errorInCreateStatement", new Boolean(lState.mErrorInCreateStatement));
		}

		if (!String.valueOf(this.mIsGrouped).equals(String.valueOf(lState.mIsGrouped))) {
			compareService.addPropertyDelta(sourceObject, "isGrouped", new Boolean(lState.mIsGrouped));
		}

		if (!String.valueOf(this.mIsJddicVisible).equals(String.valueOf(lState.mIsJddicVisible))) {
			compareService.addPropertyDelta(sourceObject, "isJddicVisible", new Boolean(lState.mIsJddicVisible));
		}

		if (!String.valueOf(this.mIsUpdateable).equals(String.valueOf(lState.mIsUpdateable))) {
			compareService.addPropertyDelta(sourceObject, "isUpdateable", new Boolean(lState.mIsUpdateable));
		}

		if (!String.valueOf(this.mPredefinedAction).equals(String.valueOf(lState.mPredefinedAction))) {
			compareService.addPropertyDelta(sourceObject, "predefinedAction", lState.mPredefinedAction);
		}
        
	}


	// Methods for cloning files (DevelopmentObjectState)
	// --------------------------------------------------------------------
	public Object clone ()
	throws CloneNotSupportedException {					  
		// The copy gets its own cloned collections and child states, so changing the clone's
		// children cannot change this object's children.
		DtDbViewState lState = (DtDbViewState)super.clone();
        
		if (this.mBasetables != null) {
			lState.mBasetables = new OrderedStateCollection();
			for (Iterator it=this.mBasetables.iterator();it.hasNext();) {			
				// The cast requires the base table collection to hold only DtBaseTableState
				// entries; anything else stored through addData makes clone throw
				// ClassCastException. The joins and no-creation collections carry the same rule
				// for their types.
				lState.mBasetables.add(((DtBaseTableState)it.next()).clone());
			}
		}	
		if (this.mDb2Property != null) { lState.mDb2Property = (DtDb2ViewPropertyState)this.mDb2Property.clone(); }
		if (this.mDb4Property != null) { lState.mDb4Property = (DtDb4ViewPropertyState)this.mDb4Property.clone(); }
		if (this.mDb6Property != null) { lState.mDb6Property = (DtDb6ViewPropertyState)this.mDb6Property.clone(); }
        
		if (this.mJoins != null) {
			lState.mJoins = new OrderedStateCollection();
			for (Iterator it=this.mJoins.iterator();it.hasNext();) {			
				lState.mJoins.add(((DtJoinState)it.next()).clone());
			}
		}	
		if (this.mMssqlProperty != null) { lState.mMssqlProperty = (DtMssqViewPropertyState)this.mMssqlProperty.clone(); }
        
		if (this.mNoCreationOnDatabases != null) {
			lState.mNoCreationOnDatabases = new StateCollection();
			for (Iterator it=this.mNoCreationOnDatabases.iterator();it.hasNext();) {			
				lState.mNoCreationOnDatabases.add(((DtNoCreateConditionState)it.next()).clone());
			}
		}	
		if (this.mOracleProperty != null) { lState.mOracleProperty = (DtOracleViewPropertyState)this.mOracleProperty.clone(); }
		if (this.mSapDbProperty != null) { lState.mSapDbProperty = (DtSapdbViewPropertyState)this.mSapDbProperty.clone(); }
		if (this.mSapHDBProperty != null) { lState.mSapHDBProperty = (DtHDBViewPropertyState)this.mSapHDBProperty.clone(); }
		if (this.mSapSybaseProperty != null) { lState.mSapSybaseProperty = (DtSybaseViewPropertyState)this.mSapSybaseProperty.clone(); }
		if (this.mSelectionRestriction != null) { lState.mSelectionRestriction = (DtSelectionRestrictionState)this.mSelectionRestriction.clone(); }
		if (this.mTechnicalSettings != null) { lState.mTechnicalSettings = (DtTechnicalSettingsState)this.mTechnicalSettings.clone(); }
		return lState;
	}


	// Methods for removing references (DevelopmentObjectState)
	// --------------------------------------------------------------------
	public void removeExternalReferences (ArrayList innerObjectKeys) {
		// Delegates to the superclass and then to every non-null child and every collection entry,
		// passing the same innerObjectKeys list to each.
		super.removeExternalReferences(innerObjectKeys);
		if (this.mBasetables != null) {
			for (Iterator it=this.mBasetables.iterator();it.hasNext();) { ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys); }
		}
        
		if (this.mDb2Property != null) { this.mDb2Property.removeExternalReferences(innerObjectKeys); }
		if (this.mDb4Property != null) { this.mDb4Property.removeExternalReferences(innerObjectKeys); }
		if (this.mDb6Property != null) { this.mDb6Property.removeExternalReferences(innerObjectKeys); }
        
		if (this.mJoins != null) {
			for (Iterator it=this.mJoins.iterator();it.hasNext();) { ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys); }
		}
        
		if (this.mMssqlProperty != null) { this.mMssqlProperty.removeExternalReferences(innerObjectKeys); }
        
		if (this.mNoCreationOnDatabases != null) {
			for (Iterator it=this.mNoCreationOnDatabases.iterator();it.hasNext();) { ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys); }
		}
		if (this.mOracleProperty != null) { this.mOracleProperty.removeExternalReferences(innerObjectKeys); }
		if (this.mSapDbProperty != null) { this.mSapDbProperty.removeExternalReferences(innerObjectKeys); }
		if (this.mSapHDBProperty != null) { this.mSapHDBProperty.removeExternalReferences(innerObjectKeys); }
		if (this.mSapSybaseProperty != null) { this.mSapSybaseProperty.removeExternalReferences(innerObjectKeys); }
		if (this.mSelectionRestriction != null) { this.mSelectionRestriction.removeExternalReferences(innerObjectKeys); }
		if (this.mTechnicalSettings != null) { this.mTechnicalSettings.removeExternalReferences(innerObjectKeys); }
	}


	// Method for refactoring clipboards and exchange objects
	// --------------------------------------------------------------------
	public void refactor (ClipboardService clipboardService) {
		// Name and package are looked up on the clipboard service with the old proxy reference
		// before mProxyRef is cleared, since both lookups are keyed on it; clearing it means a
		// second call leaves name and package alone. setPackage also resets the cached lower-case
		// package.
		if (this.mProxyRef != null) {
			this.setName(clipboardService.getNewName(this.mProxyRef));
			this.setPackage(clipboardService.getNewPackage(this.mProxyRef));
			this.mProxyRef = null;
		}

		super.refactor(clipboardService);
    
		if (this.mBasetables != null) {
			// Each entry whose proxy reference the service marks as excluded is removed through
			// the iterator, while the others are refactored recursively in place.
			for (Iterator it=this.mBasetables.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
    
		if (this.mDb2Property != null) {
			// An excluded single child is dropped by nulling its field, which later methods read
			// as absent; the same rule is repeated for each per-database property, the selection
			// restriction and the technical settings.
			if (clipboardService.isExcluded(this.mDb2Property.getProxyReference())) {
				this.mDb2Property = null;
			} else {
				this.mDb2Property.refactor(clipboardService);
			}
		}
    
		if (this.mDb4Property != null) {
			if (clipboardService.isExcluded(this.mDb4Property.getProxyReference())) {
				this.mDb4Property = null;
			} else {
				this.mDb4Property.refactor(clipboardService);
			}
		}
    
		if (this.mDb6Property != null) {
			if (clipboardService.isExcluded(this.mDb6Property.getProxyReference())) {
				this.mDb6Property = null;
			} else {
				this.mDb6Property.refactor(clipboardService);
			}
		}
    
		if (this.mJoins != null) {
			for (Iterator it=this.mJoins.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
    
		if (this.mMssqlProperty != null) {
			if (clipboardService.isExcluded(this.mMssqlProperty.getProxyReference())) {
				this.mMssqlProperty = null;
			} else {
				this.mMssqlProperty.refactor(clipboardService);
			}
		}
    
		if (this.mNoCreationOnDatabases != null) {
			for (Iterator it=this.mNoCreationOnDatabases.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
    
		if (this.mOracleProperty != null) {
			if (clipboardService.isExcluded(this.mOracleProperty.getProxyReference())) {
				this.mOracleProperty = null;
			} else {
				this.mOracleProperty.refactor(clipboardService);
			}
		}
    
		if (this.mSapDbProperty != null) {
			if (clipboardService.isExcluded(this.mSapDbProperty.getProxyReference())) {
				this.mSapDbProperty = null;
			} else {
				this.mSapDbProperty.refactor(clipboardService);
			}
		}
    
		if (this.mSapHDBProperty != null) {
			if (clipboardService.isExcluded(this.mSapHDBProperty.getProxyReference())) {
				this.mSapHDBProperty = null;
			} else {
				this.mSapHDBProperty.refactor(clipboardService);
			}
		}
    
		if (this.mSapSybaseProperty != null) {
			if (clipboardService.isExcluded(this.mSapSybaseProperty.getProxyReference())) {
				this.mSapSybaseProperty = null;
			} else {
				this.mSapSybaseProperty.refactor(clipboardService);
			}
		}
    
		if (this.mSelectionRestriction != null) {
			if (clipboardService.isExcluded(this.mSelectionRestriction.getProxyReference())) {
				this.mSelectionRestriction = null;
			} else {
				this.mSelectionRestriction.refactor(clipboardService);
			}
		}
    
		if (this.mTechnicalSettings != null) {
			if (clipboardService.isExcluded(this.mTechnicalSettings.getProxyReference())) {
				this.mTechnicalSettings = null;
			} else {
				this.mTechnicalSettings.refactor(clipboardService);
			}
		}
	}


	public void refactorInnerReferences (ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// Passes the same key list and clipboard service to the superclass and to each existing
		// child; unlike refactor, it removes nothing.
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (this.mBasetables != null) {
			for (Iterator it=this.mBasetables.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
        
		if (this.mDb2Property != null) {
			this.mDb2Property.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mDb4Property != null) {
			this.mDb4Property.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mDb6Property != null) {
			this.mDb6Property.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mJoins != null) {
			for (Iterator it=this.mJoins.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
        
		if (this.mMssqlProperty != null) {
			this.mMssqlProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mNoCreationOnDatabases != null) {
			for (Iterator it=this.mNoCreationOnDatabases.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
        
		if (this.mOracleProperty != null) {
			this.mOracleProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mSapDbProperty != null) {
			this.mSapDbProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mSapHDBProperty != null) {
			this.mSapHDBProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mSapSybaseProperty != null) {
			this.mSapSybaseProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mSelectionRestriction != null) {
			this.mSelectionRestriction.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
        
		if (this.mTechnicalSettings != null) {
			this.mTechnicalSettings.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}


	// Methods for refactoring references
	// --------------------------------------------------------------------
	public boolean _hasReferencesToRefactor (ReferenceManager.Reference oldReference) {
		// Only the superclass can report references to refactor, because this class adds none of
		// its own to check.
		if (super._hasReferencesToRefactor(oldReference)) { return true; }
        
		return false;
	}


	public void refactorReferences (RefactoringService refactoringService) {
		// No references of its own to update, so the superclass does all the work.
		super.refactorReferences(refactoringService);
    
	}


	// Methods for setting references
	// --------------------------------------------------------------------
	public void setReferenceVariable (Relation relation, ReferenceManager.Reference reference) {
		// No relation of its own is handled here, so every relation goes to the superclass.
		super.setReferenceVariable(relation, reference);
    
	}


	// Methods to retrieve parts of an object
	// --------------------------------------------------------------------
	public MetamodelCollection getReferenceCollection (Relation relation) {
		// Returns the superclass result, or null when the superclass has no collection for the
		// relation.
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) { return lCollection; }
    
		return null;
	}


	public boolean hasReference (Relation relation) {
		// The answer is the superclass's alone, because this class defines no relations of its
		// own.
		boolean result = super.hasReference(relation);
		if (result) { return true; }
    
		return false;
	}


	// Getter/Setter for properties concerning the metamodel and the file
	// --------------------------------------------------------------------
	public String getPackage () { return this.mPackage; }
	public String getPackageToLower () {
		if (this.mPackageToLower == null) {
			this.mPackageToLower = this.mPackage.toLowerCase(Locale.ENGLISH);
		}
		return this.mPackageToLower;
	}
	public void setPackage (String newPackage) {
		// Resetting the cache stops getPackageToLower from returning a value derived from the old
		// package.
		this.mPackage = newPackage;
		this.mPackageToLower = null;
	}

	public String getMasterLanguage () { return this.mMasterLanguage; }
	public void setMasterLanguage (String language) { this.mMasterLanguage = language; }

	public String _getMetamodelRelease () { return this.mMetamodelRelease; }
	public String _getMetamodelVersion () { return this.mMetamodelVersion; }
	public String _getMetamodelTimestamp () { return this.mMetamodelTimestamp; }
	public void setVersion (int version) { this.mVersion = version; }
	public int getVersion () { return this.mVersion; }


	// Getter/Setter for normal properties
	// -------------------------------------------------------------------------
	void setCreateStatement (String value) {
		// Null is treated as a request to unset, so value and flag always agree: a non-null
		// statement means hasCreateStatement is true.
		if (value == null) { this.unsetCreateStatement(); return; }
		this.mCreateStatement = value;
		this.mHasCreateStatement = true;
	}
	String getCreateStatement () { return this.mCreateStatement; }
	boolean hasCreateStatement () { return this.mHasCreateStatement; }
	void unsetCreateStatement () {
		this.mCreateStatement = null;
		this.mHasCreateStatement = false;
	}

	void setErrorInCreateStatement (boolean value) {
		// The boolean properties have no unset method, so once one of them is set, its has-flag
		// stays true for the life of the object.
		this.mErrorInCreateStatement = value;
		this.mHasErrorInCreateStatement = true;
	}
	boolean getErrorInCreateStatement () { return this.mErrorInCreateStatement; }
	boolean hasErrorInCreateStatement () { return this.mHasErrorInCreateStatement; }

	void setIsGrouped (boolean value) {
		this.mIsGrouped = value;
		this.mHasIsGrouped = true;
	}
	boolean getIsGrouped () { return this.mIsGrouped; }
	boolean hasIsGrouped () { return this.mHasIsGrouped; }

	void setIsJddicVisible (boolean value) {
		this.mIsJddicVisible = value;
		this.mHasIsJddicVisible = true;
	}
	boolean getIsJddicVisible () { return this.mIsJddicVisible; }
	boolean hasIsJddicVisible () { return this.mHasIsJddicVisible; }

	void setIsUpdateable (boolean value) {
		this.mIsUpdateable = value;
		this.mHasIsUpdateable = true;
	}
	boolean getIsUpdateable () { return this.mIsUpdateable; }
	boolean hasIsUpdateable () { return this.mHasIsUpdateable; }

	void setPredefinedAction (String value) {
		// Same null-means-unset rule as the create statement.
		if (value == null) { this.unsetPredefinedAction(); return; }
		this.mPredefinedAction = value;
		this.mHasPredefinedAction = true;
	}
	String getPredefinedAction () { return this.mPredefinedAction; }
	boolean hasPredefinedAction () { return this.mHasPredefinedAction; }
	void unsetPredefinedAction () {
		this.mPredefinedAction = null;
		this.mHasPredefinedAction = false;
	}
    

	// Getter/Setter for references
	// --------------------------------------------------------------------
	public ReferenceManager.Reference getParent () { return null; }
	/**
	 * Discards any parent reference it is given, so getParent stays null whatever is passed.
	 */
	public void setParent (ReferenceManager.Reference parentReference) {}
    
 
	void setDb2Property (DtDb2ViewPropertyState state) { this.mDb2Property = state; }
	DtDb2ViewPropertyState getDb2Property () { return this.mDb2Property; }

	void setDb4Property (DtDb4ViewPropertyState state) { this.mDb4Property = state; }
	DtDb4ViewPropertyState getDb4Property () { return this.mDb4Property; }

	void setDb6Property (DtDb6ViewPropertyState state) { this.mDb6Property = state; }
	DtDb6ViewPropertyState getDb6Property () { return this.mDb6Property; }

	void setMssqlProperty (DtMssqViewPropertyState state) { this.mMssqlProperty = state; }
	DtMssqViewPropertyState getMssqlProperty () { return this.mMssqlProperty; }

	void setOracleProperty (DtOracleViewPropertyState state) { this.mOracleProperty = state; }
	DtOracleViewPropertyState getOracleProperty () { return this.mOracleProperty; }

	void setSapDbProperty (DtSapdbViewPropertyState state) { this.mSapDbProperty = state; }
	DtSapdbViewPropertyState getSapDbProperty () { return this.mSapDbProperty; }

	void setSapHDBProperty (DtHDBViewPropertyState state) { this.mSapHDBProperty = state; }
	DtHDBViewPropertyState getSapHDBProperty () { return this.mSapHDBProperty; }

	void setSapSybaseProperty (DtSybaseViewPropertyState state) { this.mSapSybaseProperty = state; }
	DtSybaseViewPropertyState getSapSybaseProperty () { return this.mSapSybaseProperty; }

	void setSelectionRestriction (DtSelectionRestrictionState state) { this.mSelectionRestriction = state; }
	DtSelectionRestrictionState getSelectionRestriction () { return this.mSelectionRestriction; }

	void setTechnicalSettings (DtTechnicalSettingsState state) { this.mTechnicalSettings = state; }
	DtTechnicalSettingsState getTechnicalSettings () { return this.mTechnicalSettings; }


	// Methods for setting properties and data
	// --------------------------------------------------------------------
	public void setProperty (String propertyName, Object value) {
		// Property values arrive as strings and are converted here. The boolean flags use new
		// Boolean(String), which yields true only for "true" in any case: "TRUE" gives true, while
		// "yes", "1" or null give false. version goes through Integer.parseInt, so "3" gives 3 and
		// a non-numeric string throws NumberFormatException. Every value is cast to String, and
		// any name not listed, including the create statement, goes to the superclass.
		if (propertyName.equals("mmRelease")) { this.mMetamodelRelease = (String)value; }
		else if (propertyName.equals("mmVersion")) { this.mMetamodelVersion = (String)value; }
		else if (propertyName.equals("mmTimestamp")) { this.mMetamodelTimestamp = (String)value; }
	   	else if (propertyName.equals("errorInCreateStatement")) { this.setErrorInCreateStatement((new Boolean((String)value)).booleanValue()); }
		else if (propertyName.equals("isGrouped")) { this.setIsGrouped((new Boolean((String)value)).booleanValue()); }
		else if (propertyName.equals("isJddicVisible")) { this.setIsJddicVisible((new Boolean((String)value)).booleanValue()); }
		else if (propertyName.equals("isUpdateable")) { this.setIsUpdateable((new Boolean((String)value)).booleanValue()); }
    	else if (propertyName.equals("predefinedAction")) { this.setPredefinedAction((String)value); }
    	else if (propertyName.equals("package")) { this.setPackage((String)value); }
		else if (propertyName.equals("masterLanguage")) { this.setMasterLanguage((String)value); }
		else if (propertyName.equals("version")) { this.setVersion(Integer.parseInt((String)value)); }
		else { super.setProperty(propertyName, value); }
	}

	public void addData (String roleName, Object data) {
		// The UnrecognizedState test runs before any role match, so such data is kept as
		// unrecognized whatever its role. Collection roles append, creating the collection on
		// demand, while single-valued roles replace any earlier child. The create statement
		// arrives here as data rather than through setProperty, and a null statement unsets it.
		// Roles not listed go to the superclass.
		if (data instanceof UnrecognizedState) { this.addUnrecognizedData(roleName, data); }
		else if (roleName.equals("Basetables")) { this.getBasetablesCollection().add(data); }
		else if (roleName.equals("Db2Property")) { this.setDb2Property((DtDb2ViewPropertyState)data); }
		else if (roleName.equals("Db4Property")) { this.setDb4Property((DtDb4ViewPropertyState)data); }
		else if (roleName.equals("Db6Property")) { this.setDb6Property((DtDb6ViewPropertyState)data); }
		else if (roleName.equals("Joins")) { this.getJoinsCollection().add(data); }
		else if (roleName.equals("MssqlProperty")) { this.setMssqlProperty((DtMssqViewPropertyState)data); }
		else if (roleName.equals("NoCreationOnDatabases")) { this.getNoCreationOnDatabasesCollection().add(data); }
		else if (roleName.equals("OracleProperty")) { this.setOracleProperty((DtOracleViewPropertyState)data); }
		else if (roleName.equals("SapDbProperty")) { this.setSapDbProperty((DtSapdbViewPropertyState)data); }
		else if (roleName.equals("SapHDBProperty")) { this.setSapHDBProperty((DtHDBViewPropertyState)data); }
		else if (roleName.equals("SapSybaseProperty")) { this.setSapSybaseProperty((DtSybaseViewPropertyState)data); }
		else if (roleName.equals("SelectionRestriction")) { this.setSelectionRestriction((DtSelectionRestrictionState)data); }
		else if (roleName.equals("TechnicalSettings")) { this.setTechnicalSettings((DtTechnicalSettingsState)data); }

		else if (roleName.equals("CreateStatement")) { this.setCreateStatement((String)data); }
		else { super.addData(roleName, data); }
	}

}
