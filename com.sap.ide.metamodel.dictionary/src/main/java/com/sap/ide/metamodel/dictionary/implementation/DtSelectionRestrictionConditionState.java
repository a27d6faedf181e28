/*
 * Holds one condition of a selection restriction as five optional text properties (compare value,
 * field name, link operator, operator, table name) plus two references, BelongingToJoinLeft and
 * BelongingToJoinRight. The text properties arrive through setProperty, and the references arrive
 * through addData, setReferenceVariable or their direct setters. isEqualTo and compareTo look only
 * at the five strings. The refactoring methods keep the two references current: they drop a
 * reference when the clipboard excludes its target, redirect it when the target is copied along,
 * and rewrite it through the refactoring service.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class DtSelectionRestrictionConditionState extends CommonDevelopmentObjectState {

	/**
	 * Each text property is paired with a flag. A setter called with null clears both through the
	 * unset method, so within this class a false flag goes with a null value.
	 */
	private String  mCompareValue;
	private boolean mHasCompareValue  = false;
	
	private String  mFieldname;
	private boolean mHasFieldname     = false;
	
	private String  mLinkOperator;
	private boolean mHasLinkOperator  = false;
	
	private String  mOperator;
	private boolean mHasOperator      = false;
	
	private String  mTabname;
	private boolean mHasTabname       = false;
	
	/**
	 * The two references have no has-flag; null means none is set. They can be replaced directly,
	 * through addData, or through setReferenceVariable.
	 */
	private ReferenceManager.Reference mBelongingToJoinLeftRef = null;
	
	private ReferenceManager.Reference mBelongingToJoinRightRef = null;

	/**
	 * String.valueOf handles nulls, because a null and a null both become "null" and compare
	 * equal. The two references are not compared, so two conditions that differ only in them count
	 * as equal.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if( ! super.isEqualTo(object, isRootObject))
			return false ;

		DtSelectionRestrictionConditionState lState = (DtSelectionRestrictionConditionState)object;

		if(! String.valueOf(mCompareValue).equals(String.valueOf(lState.mCompareValue))) {
			return false;
		}
		if(! String.valueOf(mFieldname).equals(String.valueOf(lState.mFieldname))) {
			return false;
		}
		if(! String.valueOf(mLinkOperator).equals(String.valueOf(lState.mLinkOperator))) {
			return false;
		}
		if(! String.valueOf(mOperator).equals(String.valueOf(lState.mOperator))) {
			return false;
		}
		if(! String.valueOf(mTabname).equals(String.valueOf(lState.mTabname))) {
			return false;
		}
		return true ;
	}

	/**
	 * Adds one property delta for each differing text property, carrying the compared state's
	 * value, which may be null. The references never produce a delta here.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
              super.compareTo(sourceObject, object, compareService, isRootObject);

		DtSelectionRestrictionConditionState lState = (DtSelectionRestrictionConditionState)object;

		if(! String.valueOf(mCompareValue).equals(String.valueOf(lState.mCompareValue))) { 
			compareService.addPropertyDelta(sourceObject, "compareValue", lState.mCompareValue);
		}
		if(! String.valueOf(mFieldname).equals(String.valueOf(lState.mFieldname))) { 
			compareService.addPropertyDelta(sourceObject, "fieldname", lState.mFieldname);
		}
		if(! String.valueOf(mLinkOperator).equals(String.valueOf(lState.mLinkOperator))) { 
			compareService.addPropertyDelta(sourceObject, "linkOperator", lState.mLinkOperator);
		}
		if(! String.valueOf(mOperator).equals(String.valueOf(lState.mOperator))) { 
			compareService.addPropertyDelta(sourceObject, "operator", lState.mOperator);
		}
		if(! String.valueOf(mTabname).equals(String.valueOf(lState.mTabname))) { 
			compareService.addPropertyDelta(sourceObject, "tabname", lState.mTabname);
		}
	}

	/**
	 * Only the superclass copy is returned, since this class keeps no child collection to rebuild.
	 */
	public Object clone() throws CloneNotSupportedException {
		return (DtSelectionRestrictionConditionState)super.clone();
	}
        
        /**
         * Only the superclass acts here; the two references are left untouched, unlike in
         * refactorInnerReferences.
         */
        public void removeExternalReferences(ArrayList innerObjectKeys) {
            super.removeExternalReferences(innerObjectKeys);
        }

        /**
         * A pending proxy reference triggers a rename to the name the clipboard service assigns.
         * It is then cleared, so later calls do not rename again.
         */
        public void refactor(ClipboardService clipboardService) {
            if(mProxyRef != null) {
                setName(clipboardService.getNewName(mProxyRef));
                mProxyRef = null;
            }
            super.refactor(clipboardService);
        }

        public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
            super.refactorInnerReferences(innerObjectKeys,clipboardService);
            // Exclusion is checked before key membership, so an excluded target is dropped even
            // when its key is listed. Otherwise only references whose string appears in
            // innerObjectKeys are redirected to the clipboard's new reference, and any other
            // reference is kept unchanged.
            if(mBelongingToJoinLeftRef != null) {
                if(clipboardService.isExcluded(mBelongingToJoinLeftRef)) {
                    mBelongingToJoinLeftRef = null;
                } else if(innerObjectKeys.contains(mBelongingToJoinLeftRef.toReferenceString())) {
                    mBelongingToJoinLeftRef = clipboardService.refactor(mBelongingToJoinLeftRef);
                }
            }
            if(mBelongingToJoinRightRef != null) {
                if(clipboardService.isExcluded(mBelongingToJoinRightRef)) {
                    mBelongingToJoinRightRef = null;
                } else if(innerObjectKeys.contains(mBelongingToJoinRightRef.toReferenceString())) {
                    mBelongingToJoinRightRef = clipboardService.refactor(mBelongingToJoinRightRef);
                }
            }
        }
        
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
                if(super._hasReferencesToRefactor(oldReference)) {
                    return true;
                }
		// The match is a text prefix: an old reference string "A/B" matches a stored "A/B" and
		// also "A/B/C".
		if (mBelongingToJoinLeftRef != null && mBelongingToJoinLeftRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			return true;
		if (mBelongingToJoinRightRef != null && mBelongingToJoinRightRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			return true;
		return false;
	}
 
        /**
         * Each reference is replaced by whatever the refactoring service returns. Null references
         * are skipped, so the service is never called with null.
         */
        public void refactorReferences(RefactoringService refactoringService) {
            super.refactorReferences(refactoringService);
            if (mBelongingToJoinLeftRef != null) {
                mBelongingToJoinLeftRef = refactoringService.refactor(mBelongingToJoinLeftRef);
            }
            if (mBelongingToJoinRightRef != null) {
                mBelongingToJoinRightRef = refactoringService.refactor(mBelongingToJoinRightRef);
            }
        }

	/**
	 * Relation names must match exactly, and any other relation goes to the superclass. The
	 * reference is stored without checks, so passing null clears it.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		    if (relation.getName().equals("BelongingToJoinLeft"))
			mBelongingToJoinLeftRef = reference;
		    else if (relation.getName().equals("BelongingToJoinRight"))
			mBelongingToJoinRightRef = reference;
		    else
					super.setReferenceVariable(relation, reference);
		}

	void setCompareValue(String value) {
		if(value == null) {
			unsetCompareValue();
		} else {
			mCompareValue = value; mHasCompareValue = true;
		}
	}
	
	String getCompareValue() {
		return mCompareValue;
	}
	
	boolean hasCompareValue() {
		return mHasCompareValue;
	}
	
	void unsetCompareValue() {
		mCompareValue = null; mHasCompareValue = false;
	}
	
	void setFieldname(String value) {
		if(value == null) {
			unsetFieldname();
		} else {
			mFieldname = value; mHasFieldname = true;
		}
	}
	
	String getFieldname() {
		return mFieldname;
	}
	
	boolean hasFieldname() {
		return mHasFieldname;
	}
	
	void unsetFieldname() {
		mFieldname = null; mHasFieldname = false;
	}
	
	void setLinkOperator(String value) {
		if(value == null) {
			unsetLinkOperator();
		} else {
			mLinkOperator = value; mHasLinkOperator = true;
		}
	}
	
	String getLinkOperator() {
		return mLinkOperator;
	}
	
	boolean hasLinkOperator() {
		return mHasLinkOperator;
	}
	
	void unsetLinkOperator() {
		mLinkOperator = null; mHasLinkOperator = false;
	}
	
	void setOperator(String value) {
		if(value == null) {
			unsetOperator();
		} else {
			mOperator = value; mHasOperator = true;
		}
	}
	
	String getOperator() {
		return mOperator;
	}
	
	boolean hasOperator() {
		return mHasOperator;
	}
	
	void unsetOperator() {
		mOperator = null; mHasOperator = false;
	}
	
	void setTabname(String value) {
		if(value == null) {
			unsetTabname();
		} else {
			mTabname = value; mHasTabname = true;
		}
	}
	
	String getTabname() {
		return mTabname;
	}
	
	boolean hasTabname() {
		return mHasTabname;
	}
	
	void unsetTabname() {
		mTabname = null; mHasTabname = false;
	}

	ReferenceManager.Reference getBelongingToJoinLeft() {
		return mBelongingToJoinLeftRef;
	}

	void setBelongingToJoinLeft(ReferenceManager.Reference reference) {
		mBelongingToJoinLeftRef = reference;
	}
	
	ReferenceManager.Reference getBelongingToJoinRight() {
		return mBelongingToJoinRightRef;
	}

	void setBelongingToJoinRight(ReferenceManager.Reference reference) {
		mBelongingToJoinRightRef = reference;
	}

        /**
         * Every value is cast to String, so a non-String value throws ClassCastException. A null
         * value reaches the setter and unsets the property, and unknown names fall back to the
         * superclass.
         */
        public void setProperty(String propertyName, Object value) {
		     if (propertyName.equals("compareValue")) { setCompareValue((String)value); }
		else if (propertyName.equals("fieldname")) { setFieldname((String)value); }
		else if (propertyName.equals("linkOperator")) { setLinkOperator((String)value); }
		else if (propertyName.equals("name")) { setName((String)value); }
		else if (propertyName.equals("operator")) { setOperator((String)value); }
		else if (propertyName.equals("tabname")) { setTabname((String)value); }
		else super.setProperty(propertyName, value);
        }

        /**
         * Unrecognized data is set aside before roles are matched. For the two join roles the data
         * must be a ReferenceManager.Reference, and a later add for the same role replaces the
         * earlier reference instead of collecting several.
         */
        public void addData(String roleName, Object data) {
            if(data instanceof UnrecognizedState) {
                addUnrecognizedData(roleName, data);
            } else if (roleName.equals("BelongingToJoinLeft")) 
				{ setBelongingToJoinLeft((ReferenceManager.Reference)data); }
			else if (roleName.equals("BelongingToJoinRight")) 
				{ setBelongingToJoinRight((ReferenceManager.Reference)data); }
			else super.addData(roleName, data);
       }
}
