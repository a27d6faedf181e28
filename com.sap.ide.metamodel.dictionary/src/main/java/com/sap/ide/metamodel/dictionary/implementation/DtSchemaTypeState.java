/*
 * Holds the facet values of a schema simple type (length limits, value bounds, digit counts and a
 * pattern) together with an ordered collection of enumeration value states, layered on the common
 * development-object state. Each facet is a value paired with a "has" flag. Facets are filled
 * through setProperty from string values, and enumeration states are added through addData.
 * isEqualTo and compareTo check the ten facets by their string forms after the superclass check,
 * and compareTo reports each differing facet to the compare service. clone,
 * removeExternalReferences, refactor and refactorInnerReferences pass their work on to every
 * enumeration state once the collection exists.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class DtSchemaTypeState extends CommonDevelopmentObjectState {

	/**
	 * Each facet is stored as a value plus a flag. For int facets the flag is the only way to tell
	 * "set to 0" from "never set", because the value defaults to 0. Int facets have no unset
	 * method, so once set, their flag stays true.
	 */
	private int     mFractionDigits;
	private boolean mHasFractionDigits = false;
	
	private int     mLength;
	private boolean mHasLength         = false;
	
	/**
	 * String facets keep bounds as text. A null argument to the setter clears both the value and
	 * the flag through the matching unset method, so within this class a false flag always goes
	 * with a null value.
	 */
	private String  mMaxExclusive;
	private boolean mHasMaxExclusive   = false;
	
	private String  mMaxInclusive;
	private boolean mHasMaxInclusive   = false;
	
	private int     mMaxLength;
	private boolean mHasMaxLength      = false;
	
	private String  mMinExclusive;
	private boolean mHasMinExclusive   = false;
	
	private String  mMinInclusive;
	private boolean mHasMinInclusive   = false;
	
	private int     mMinLength;
	private boolean mHasMinLength      = false;
	
	private String  mPattern;
	private boolean mHasPattern        = false;
	
	private int     mTotalDigits;
	private boolean mHasTotalDigits    = false;
	
	/**
	 * Created lazily. Null means no enumeration value has been added; hasEnumerationValue reports
	 * this, and clone and the traversal methods use it to skip work.
	 */
	private OrderedStateCollection mEnumerationValues = null;
	

	/**
	 * Creates the collection on first use so that callers such as addData can always add to the
	 * result. Calling it only to read also makes hasEnumerationValue return true afterwards.
	 */
	OrderedStateCollection getEnumerationValuesCollection()
	{
		if(mEnumerationValues == null) {
			mEnumerationValues = new OrderedStateCollection();
		}
		return mEnumerationValues;
	}

	boolean hasEnumerationValue()
	{
		return mEnumerationValues != null;
	}

	/**
	 * Drops the collection instead of emptying it, so hasEnumerationValue turns false again and
	 * the next getEnumerationValuesCollection call starts a fresh one.
	 */
	void freeEnumerationValuesCollection()
	{
		mEnumerationValues = null;
	}

	/**
	 * Comparing through String.valueOf makes two null strings equal (both become "null") without a
	 * null check. Int facets are compared as decimal text: 5 and 5 both give "5". The has-flags
	 * and the enumeration values take no part, so a facet explicitly set to 0 equals one never
	 * set.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if( ! super.isEqualTo(object, isRootObject))
			return false ;

		// If object is a state of another class, this cast throws ClassCastException unless
		// super.isEqualTo has already returned false for it.
		DtSchemaTypeState lState = (DtSchemaTypeState)object;

		if(! String.valueOf(mFractionDigits).equals(String.valueOf(lState.mFractionDigits))) {
			return false;
		}
		if(! String.valueOf(mLength).equals(String.valueOf(lState.mLength))) {
			return false;
		}
		if(! String.valueOf(mMaxExclusive).equals(String.valueOf(lState.mMaxExclusive))) {
			return false;
		}
		if(! String.valueOf(mMaxInclusive).equals(String.valueOf(lState.mMaxInclusive))) {
			return false;
		}
		if(! String.valueOf(mMaxLength).equals(String.valueOf(lState.mMaxLength))) {
			return false;
		}
		if(! String.valueOf(mMinExclusive).equals(String.valueOf(lState.mMinExclusive))) {
			return false;
		}
		if(! String.valueOf(mMinInclusive).equals(String.valueOf(lState.mMinInclusive))) {
			return false;
		}
		if(! String.valueOf(mMinLength).equals(String.valueOf(lState.mMinLength))) {
			return false;
		}
		if(! String.valueOf(mPattern).equals(String.valueOf(lState.mPattern))) {
			return false;
		}
		if(! String.valueOf(mTotalDigits).equals(String.valueOf(lState.mTotalDigits))) {
			return false;
		}
		return true ;
	}

	/**
	 * Unlike isEqualTo, the superclass result does not stop the facet checks. Each differing facet
	 * is reported with the compared state's value: int facets are boxed as Integer, and string
	 * facets are passed as null when the other side has none.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
              super.compareTo(sourceObject, object, compareService, isRootObject);

		DtSchemaTypeState lState = (DtSchemaTypeState)object;

		if(! String.valueOf(mFractionDigits).equals(String.valueOf(lState.mFractionDigits))) { 
			compareService.addPropertyDelta(sourceObject, "fractionDigits", new Integer(lState.mFractionDigits));
		}
		if(! String.valueOf(mLength).equals(String.valueOf(lState.mLength))) { 
			compareService.addPropertyDelta(sourceObject, "length", new Integer(lState.mLength));
		}
		if(! String.valueOf(mMaxExclusive).equals(String.valueOf(lState.mMaxExclusive))) { 
			compareService.addPropertyDelta(sourceObject, "maxExclusive", lState.mMaxExclusive);
		}
		if(! String.valueOf(mMaxInclusive).equals(String.valueOf(lState.mMaxInclusive))) { 
			compareService.addPropertyDelta(sourceObject, "maxInclusive", lState.mMaxInclusive);
		}
		if(! String.valueOf(mMaxLength).equals(String.valueOf(lState.mMaxLength))) { 
			compareService.addPropertyDelta(sourceObject, "maxLength", new Integer(lState.mMaxLength));
		}
		if(! String.valueOf(mMinExclusive).equals(String.valueOf(lState.mMinExclusive))) { 
			compareService.addPropertyDelta(sourceObject, "minExclusive", lState.mMinExclusive);
		}
		if(! String.valueOf(mMinInclusive).equals(String.valueOf(lState.mMinInclusive))) { 
			compareService.addPropertyDelta(sourceObject, "minInclusive", lState.mMinInclusive);
		}
		if(! String.valueOf(mMinLength).equals(String.valueOf(lState.mMinLength))) { 
			compareService.addPropertyDelta(sourceObject, "minLength", new Integer(lState.mMinLength));
		}
		if(! String.valueOf(mPattern).equals(String.valueOf(lState.mPattern))) { 
			compareService.addPropertyDelta(sourceObject, "pattern", lState.mPattern);
		}
		if(! String.valueOf(mTotalDigits).equals(String.valueOf(lState.mTotalDigits))) { 
			compareService.addPropertyDelta(sourceObject, "totalDigits", new Integer(lState.mTotalDigits));
		}
	}

	/**
	 * The collection is rebuilt from cloned enumeration states so that the copy and the original
	 * do not share one collection, and edits to one side's values leave the other unchanged. Each
	 * element is cast to DtEnumerationValueState, so any other element type fails here.
	 */
	public Object clone() throws CloneNotSupportedException {
		DtSchemaTypeState lState = (DtSchemaTypeState)super.clone(); 
		 if(mEnumerationValues != null) {
		   lState.mEnumerationValues = new OrderedStateCollection();
		   Iterator it = mEnumerationValues.iterator();
		   while(it.hasNext()) {
			   lState.mEnumerationValues.add(((DtEnumerationValueState)it.next()).clone());
		   }
		 }
		return lState;		
	}
        
       /**
        * Passes the same key list down to every enumeration state after the superclass has handled
        * this state's own references.
        */
       public void removeExternalReferences(ArrayList innerObjectKeys) {
            super.removeExternalReferences(innerObjectKeys);
            if(mEnumerationValues != null) {
                Iterator it = mEnumerationValues.iterator();
                while (it.hasNext()) {
                    ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
                }
            }
        }

        public void refactor(ClipboardService clipboardService) {
            // A pending proxy reference makes this state take the new name the clipboard service
            // assigns. The reference is then cleared, so the rename runs before the superclass and
            // children are refactored and happens only on the first call.
            if(mProxyRef != null) {
                setName(clipboardService.getNewName(mProxyRef));
                mProxyRef = null;
            }
            super.refactor(clipboardService);
            if(mEnumerationValues != null) {
                Iterator it = mEnumerationValues.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
                    // enumeration values excluded by the clipboard are dropped
                    if(clipboardService.isExcluded(lState.getProxyReference())) {
                        // Removal goes through the iterator rather than the collection because the
                        // loop is still walking it.
                        it.remove();
                    } else {
                        lState.refactor(clipboardService);
                    }
                }
            }
        }

        /**
         * Enumeration states receive the same key list and clipboard service as the superclass
         * call.
         */
        public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
            super.refactorInnerReferences(innerObjectKeys,clipboardService);
            if(mEnumerationValues != null) {
                Iterator it = mEnumerationValues.iterator();
                while (it.hasNext()) {
                    ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
                }
            }
        }
        
	/**
	 * This class stores no reference fields of its own, so the answer is exactly the superclass's.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
                if(super._hasReferencesToRefactor(oldReference)) {
                    return true;
                }
		return false;
	}
 
        /**
         * With no references of its own, this class has nothing to rewrite beyond the superclass.
         */
        public void refactorReferences(RefactoringService refactoringService) {
            super.refactorReferences(refactoringService);
        }

	/**
	 * Returns whatever the superclass finds, including null when it finds nothing.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if(lCollection != null) {
		    return lCollection;
		}
		return null;
	}

	/**
	 * The result is exactly the superclass's result.
	 */
	public boolean hasReference(Relation relation) {
               boolean result = super.hasReference(relation);
                if(result) {
                    return true;
                }
		return false;
	}

	void setFractionDigits(int value) {
		mFractionDigits = value; mHasFractionDigits = true;
	}
	
	int getFractionDigits() {
		return mFractionDigits;
	}
	
	boolean hasFractionDigits() {
		return mHasFractionDigits;
	}
	
	void setLength(int value) {
		mLength = value; mHasLength = true;
	}
	
	int getLength() {
		return mLength;
	}
	
	boolean hasLength() {
		return mHasLength;
	}
	
	/**
	 * A null value is routed to unsetMaxExclusive, so calling the setter with null clears the
	 * facet instead of storing null with the flag set.
	 */
	void setMaxExclusive(String value) {
		if(value == null) {
			unsetMaxExclusive();
		} else {
			mMaxExclusive = value; mHasMaxExclusive = true;
		}
	}
	
	String getMaxExclusive() {
		return mMaxExclusive;
	}
	
	boolean hasMaxExclusive() {
		return mHasMaxExclusive;
	}
	
	void unsetMaxExclusive() {
		mMaxExclusive = null; mHasMaxExclusive = false;
	}
	
	void setMaxInclusive(String value) {
		if(value == null) {
			unsetMaxInclusive();
		} else {
			mMaxInclusive = value; mHasMaxInclusive = true;
		}
	}
	
	String getMaxInclusive() {
		return mMaxInclusive;
	}
	
	boolean hasMaxInclusive() {
		return mHasMaxInclusive;
	}
	
	void unsetMaxInclusive() {
		mMaxInclusive = null; mHasMaxInclusive = false;
	}
	
	void setMaxLength(int value) {
		mMaxLength = value; mHasMaxLength = true;
	}
	
	int getMaxLength() {
		return mMaxLength;
	}
	
	boolean hasMaxLength() {
		return mHasMaxLength;
	}
	
	void setMinExclusive(String value) {
		if(value == null) {
			unsetMinExclusive();
		} else {
			mMinExclusive = value; mHasMinExclusive = true;
		}
	}
	
	String getMinExclusive() {
		return mMinExclusive;
	}
	
	boolean hasMinExclusive() {
		return mHasMinExclusive;
	}
	
	void unsetMinExclusive() {
		mMinExclusive = null; mHasMinExclusive = false;
	}
	
	void setMinInclusive(String value) {
		if(value == null) {
			unsetMinInclusive();
		} else {
			mMinInclusive = value; mHasMinInclusive = true;
		}
	}
	
	String getMinInclusive() {
		return mMinInclusive;
	}
	
	boolean hasMinInclusive() {
		return mHasMinInclusive;
	}
	
	void unsetMinInclusive() {
		mMinInclusive = null; mHasMinInclusive = false;
	}
	
	void setMinLength(int value) {
		mMinLength = value; mHasMinLength = true;
	}
	
	int getMinLength() {
		return mMinLength;
	}
	
	boolean hasMinLength() {
		return mHasMinLength;
	}
	
	/**
	 * The same null rule applies to the pattern: null unsets, and any other string, including an
	 * empty one, sets the flag.
	 */
	void setPattern(String value) {
		if(value == null) {
			unsetPattern();
		} else {
			mPattern = value; mHasPattern = true;
		}
	}
	
	String getPattern() {
		return mPattern;
	}
	
	boolean hasPattern() {
		return mHasPattern;
	}
	
	void unsetPattern() {
		mPattern = null; mHasPattern = false;
	}
	
	void setTotalDigits(int value) {
		mTotalDigits = value; mHasTotalDigits = true;
	}
	
	int getTotalDigits() {
		return mTotalDigits;
	}
	
	boolean hasTotalDigits() {
		return mHasTotalDigits;
	}

        /**
         * Values must be Strings, or the cast throws ClassCastException. Int facets are parsed
         * with new Integer(String): "12" stores 12 and sets the flag, while non-numeric text or
         * null throws NumberFormatException. String facets pass null through to their setters,
         * which clears them. Names not matched here go to the superclass.
         */
        public void setProperty(String propertyName, Object value) {
			if (propertyName.equals("fractionDigits")) { setFractionDigits(new Integer((String)value)); }
		else if (propertyName.equals("length")) { setLength(new Integer((String)value)); }
		else if (propertyName.equals("maxExclusive")) { setMaxExclusive((String)value); }
		else if (propertyName.equals("maxInclusive")) { setMaxInclusive((String)value); }
		else if (propertyName.equals("maxLength")) { setMaxLength(new Integer((String)value)); }
		else if (propertyName.equals("minExclusive")) { setMinExclusive((String)value); }
		else if (propertyName.equals("minInclusive")) { setMinInclusive((String)value); }
		else if (propertyName.equals("minLength")) { setMinLength(new Integer((String)value)); }
		else if (propertyName.equals("name")) { setName((String)value); }
		else if (propertyName.equals("pattern")) { setPattern((String)value); }
		else if (propertyName.equals("totalDigits")) { setTotalDigits(new Integer((String)value)); }
		else super.setProperty(propertyName, value);
        }

        /**
         * Unrecognized states are set aside before any role is matched, so they never join the
         * enumeration values, even under the "EnumerationValues" role. The first add creates the
         * collection, and other roles go to the superclass.
         */
        public void addData(String roleName, Object data) {
            if(data instanceof UnrecognizedState) {
                addUnrecognizedData(roleName, data);
            } else if (roleName.equals("EnumerationValues")) { 
                getEnumerationValuesCollection().add(data); 
            } else super.addData(roleName, data);
       }
}
