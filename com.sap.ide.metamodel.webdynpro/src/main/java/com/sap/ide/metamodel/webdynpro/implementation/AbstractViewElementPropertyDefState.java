/*
 * Holds the data of a view-element property definition: eleven properties (booleans, enum values
 * kept as strings, and an int), each paired with a flag recording whether it was set, plus an
 * ordered collection of tagged-value child states created on first use and a reference to a type.
 * Properties arrive as strings through setProperty, while child states and the type reference
 * arrive through addData. Equality and delta reporting look only at the eleven property values.
 * The clipboard and refactoring hooks first delegate to the superclass, then walk the tagged
 * values and the type reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.enums.BindableEnum;
import com.sap.ide.metamodel.webdynpro.enums.BindingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.DDicBindableEnum;

import java.util.ArrayList;
import java.util.Iterator;

/** 
 * AbstractViewElementPropertyDef
 * 
 */
 
abstract class AbstractViewElementPropertyDefState
   extends CommonDevelopmentObjectState
   {

    /**
     * Each value field starts at a default and has a companion mHas flag that only its setter
     * turns true, so a caller can tell an explicit value that equals the default from an untouched
     * default; isEqualTo and compareTo ignore these flags.
     */
    private boolean mAdvanced = false;
    private boolean mHasAdvanced = false;
    private boolean mApiVisible = true;
    private boolean mHasApiVisible = false;
    /**
     * Bindable is stored as the string form of a BindableEnum value; setProperty only stores
     * strings for which BindableEnum.valueOf returns non-null.
     */
    private String mBindable = "bindable";
    private boolean mHasBindable = false;
    private String mBindingType = "attribute";
    private boolean mHasBindingType = false;
    private boolean mConvertible = false;
    private boolean mHasConvertible = false;
    private String mDdicBindable = "not_bindable";
    private boolean mHasDdicBindable = false;
    private boolean mDependencySupported = false;
    private boolean mHasDependencySupported = false;
    /**
     * No initializer, so this is 0 until set; hasDeprecatedSince tells a stored 0 from an unset
     * one.
     */
    private int mDeprecatedSince;
    private boolean mHasDeprecatedSince = false;
    private boolean mPrimary = false;
    private boolean mHasPrimary = false;
    private boolean mReadonly = false;
    private boolean mHasReadonly = false;
    private boolean mRequired = false;
    private boolean mHasRequired = false;
    /**
     * Stays null until a tagged value is added or the collection is requested, so states without
     * tagged values carry no collection.
     */
    private OrderedStateCollection mTaggedValues = null;

    /* References */
    private ReferenceManager.Reference mTypeRef = null;
    
	/*******************************************************************
	 * role definition for role TaggedValues (m/k)
	 *******************************************************************/

	OrderedStateCollection getTaggedValuesCollection() {

		// Created lazily: every caller gets a usable collection and the field stays null for
		// states that never ask.
		if (mTaggedValues == null) {

		   mTaggedValues = new OrderedStateCollection();
		}

		return mTaggedValues;
	}
	
	/**
	 * Reports whether the collection exists, not whether it holds entries: after
	 * getTaggedValuesCollection() on a fresh state this is true with zero entries.
	 */
	boolean hasTaggedValue() {

		return (mTaggedValues != null);
	}
	
	/**
	 * Drops the whole collection; the next getTaggedValuesCollection() call starts with a new
	 * empty one.
	 */
	void freeTaggedValuesCollection() {

		mTaggedValues = null;
	}

    /************************************************************
     * Equality
     ************************************************************/

    /** 
     * Returns true iff the property values of this state are equal to the property values of the state passed in.
     * 
     * @param object parameter data object
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        // The superclass comparison runs first, so a difference there returns false before any
        // field here is read.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast throws ClassCastException if the given state is not an
        // AbstractViewElementPropertyDefState.
        AbstractViewElementPropertyDefState lState = (AbstractViewElementPropertyDefState)object;
        // String.valueOf turns booleans, the int and the string fields into comparable text; a
        // null string field becomes "null", so two nulls compare equal without a
        // NullPointerException. Tagged values and the type reference are not compared.
        if(!String.valueOf(mAdvanced).equals(String.valueOf(lState.mAdvanced))) { return false; }
        if(!String.valueOf(mApiVisible).equals(String.valueOf(lState.mApiVisible))) { return false; }
        if(!String.valueOf(mBindable).equals(String.valueOf(lState.mBindable))) { return false; }
        if(!String.valueOf(mBindingType).equals(String.valueOf(lState.mBindingType))) { return false; }
        if(!String.valueOf(mConvertible).equals(String.valueOf(lState.mConvertible))) { return false; }
        if(!String.valueOf(mDdicBindable).equals(String.valueOf(lState.mDdicBindable))) { return false; }
        if(!String.valueOf(mDependencySupported).equals(String.valueOf(lState.mDependencySupported))) { return false; }
        if(!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince))) { return false; }
        if(!String.valueOf(mPrimary).equals(String.valueOf(lState.mPrimary))) { return false; }
        if(!String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly))) { return false; }
        if(!String.valueOf(mRequired).equals(String.valueOf(lState.mRequired))) { return false; }
        
       return true;
    }

    /************************************************************
     * Compare specific methods and overridings                *
     ************************************************************/

    /** 
     * Compares the properties of this state with the given state and reports each difference as property delta
     * 
     * @param sourceObject object the deltas are reported for
     * @param object state to compare with
     */
    public void compareTo(DevelopmentObject sourceObject, 
	                       DevelopmentObjectState object,
						   CompareService compareService,
						   boolean isRootObject) {

        // Superclass deltas are reported first; then each property that differs yields one delta
        // carrying the other state's value, boxed or converted to its enum. Example: this
        // mAdvanced false, other true, gives addPropertyDelta(sourceObject, "advanced",
        // Boolean.TRUE).
        super.compareTo(sourceObject, object, compareService, isRootObject);


        AbstractViewElementPropertyDefState lState = (AbstractViewElementPropertyDefState)object;

        if(!String.valueOf(mAdvanced).equals(String.valueOf(lState.mAdvanced))) {
            compareService.addPropertyDelta(sourceObject, "advanced", new Boolean(lState.mAdvanced));
        }
        if(!String.valueOf(mApiVisible).equals(String.valueOf(lState.mApiVisible))) {
            compareService.addPropertyDelta(sourceObject, "apiVisible", new Boolean(lState.mApiVisible));
        }
        if(!String.valueOf(mBindable).equals(String.valueOf(lState.mBindable))) {
            // The three string-backed properties are reported as enum objects built from the other
            // state's string rather than as the raw string.
            compareService.addPropertyDelta(sourceObject, "bindable", BindableEnum.valueOf(lState.mBindable));
        }
        if(!String.valueOf(mBindingType).equals(String.valueOf(lState.mBindingType))) {
            compareService.addPropertyDelta(sourceObject, "bindingType", BindingTypeEnum.valueOf(lState.mBindingType));
        }
        if(!String.valueOf(mConvertible).equals(String.valueOf(lState.mConvertible))) {
            compareService.addPropertyDelta(sourceObject, "convertible", new Boolean(lState.mConvertible));
        }
        if(!String.valueOf(mDdicBindable).equals(String.valueOf(lState.mDdicBindable))) {
            compareService.addPropertyDelta(sourceObject, "ddicBindable", DDicBindableEnum.valueOf(lState.mDdicBindable));
        }
        if(!String.valueOf(mDependencySupported).equals(String.valueOf(lState.mDependencySupported))) {
            compareService.addPropertyDelta(sourceObject, "dependencySupported", new Boolean(lState.mDependencySupported));
        }
        if(!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince))) {
            // The int is boxed; for example 0 against 3 reports Integer 3 under "deprecatedSince".
            compareService.addPropertyDelta(sourceObject, "deprecatedSince", new Integer(lState.mDeprecatedSince));
        }
        if(!String.valueOf(mPrimary).equals(String.valueOf(lState.mPrimary))) {
            compareService.addPropertyDelta(sourceObject, "primary", new Boolean(lState.mPrimary));
        }
        if(!String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly))) {
            compareService.addPropertyDelta(sourceObject, "readonly", new Boolean(lState.mReadonly));
        }
        if(!String.valueOf(mRequired).equals(String.valueOf(lState.mRequired))) {
            compareService.addPropertyDelta(sourceObject, "required", new Boolean(lState.mRequired));
        }
    }

    /************************************************************
     * Clone, remove, refactoring methods and so on             *  
     ************************************************************/

    /** 
     * Clones the ObjectState.
     * 
     */
    public Object clone() throws CloneNotSupportedException {

        // Property fields come from super.clone; the block below then gives the copy its own
        // collection holding a clone of each tagged value in the same order, so edits to the
        // copy's tagged values do not reach this state.
        AbstractViewElementPropertyDefState lState = (AbstractViewElementPropertyDefState)super.clone();

        // deep copy of the tagged values
        if (mTaggedValues != null) {

			lState.mTaggedValues = new OrderedStateCollection();
		
			for (Iterator i = mTaggedValues.iterator(); i.hasNext(); ) {
			
				// Every entry must be a TaggedValueState, otherwise the cast throws
				// ClassCastException.
				lState.mTaggedValues.add(((TaggedValueState)i.next()).clone());			
			}
        }

        return lState;
    }

    /** 
     * Removes all references to external DOs
     * 
     * @param internalDevObjectKeys - all DO keys which are modified by the clipboardPaste command
     */
    public void removeExternalReferences(ArrayList internalDevObjectKeys) {

        // After the superclass pass, each tagged value removes its own external references; the
        // type reference is left untouched here.
        super.removeExternalReferences(internalDevObjectKeys);

        if (this.mTaggedValues != null) {
			for (Iterator i = mTaggedValues.iterator(); i.hasNext(); ) {
				
				DevelopmentObjectState lState = (DevelopmentObjectState)i.next();
				lState.removeExternalReferences(internalDevObjectKeys);
			}
		}
	}
    public void refactor(ClipboardService clipboardService) {

		// set old name to the NameState   
        if (mProxyRef != null) {
			// The new name comes from the clipboard service for this state's proxy reference, and
			// the reference is cleared so that a repeated refactor call skips the rename.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
        }

        super.refactor(clipboardService);
        if (this.mTaggedValues != null) {
			
			for (Iterator i = mTaggedValues.iterator(); i.hasNext(); ) {
				
				DevelopmentObjectState lState = (DevelopmentObjectState)i.next();
				// Tagged values whose proxy reference the clipboard service excludes are dropped
				// through the iterator so the loop continues over the rest; the remaining ones are
				// refactored in turn.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					i.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
        } 
	}
    public void refactorInnerReferences(ArrayList objectKeysFrom, ClipboardService clipboardService) {

        super.refactorInnerReferences(objectKeysFrom, clipboardService);
        if (this.mTaggedValues != null) {

			for (Iterator i = mTaggedValues.iterator(); i.hasNext(); ) {
				
				DevelopmentObjectState lState = (DevelopmentObjectState)i.next();
				lState.refactorInnerReferences(objectKeysFrom, clipboardService);
			}
         }

		// The type reference is set to null if excluded, rewritten only if its reference string
		// appears in objectKeysFrom, and otherwise kept. Example: objectKeysFrom holds the type's
		// own reference string, so clipboardService.refactor supplies the replacement.
		if (mTypeRef != null) {
           if (clipboardService.isExcluded(mTypeRef)) {
              mTypeRef = null;
           } else if (objectKeysFrom.contains(mTypeRef.toReferenceString())) {
              mTypeRef = clipboardService.refactor(mTypeRef);
           }
	    }
    }
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
		if (mTypeRef != null) {
		   // A prefix match counts, so a type reference whose string starts with the old
		   // reference's string, such as one nested below it, also reports true.
		   if (mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) return true;
		}

        return false;
	}
    public void refactorReferences(RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);
		if (mTypeRef != null) {
           // Unlike refactorInnerReferences, every non-null type reference is passed to
           // refactoringService.refactor without a match check.
           mTypeRef = refactoringService.refactor(mTypeRef);
        }
    }

    /** 
     * Sets a reference variable on the state for the given relation.
     */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference value) {

        // Only the relation named "Type" is kept in this class; every other relation is handled by
        // the superclass.
        if (relation.getName().equals("Type")) {
            mTypeRef = value;
        } else {
            super.setReferenceVariable(relation, value);
        }
    }

    /** 
     * Get a reference variable collection for the given relation or null if no such exists.
     * 
     * @param relation meta relation see Relation class
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {

        // This class adds no reference collections, so the result is exactly the superclass
        // result, null included.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);

        if (lCollection != null) {
            return lCollection;
        }
        return null;
    }

    /** 
     * Check if a given relation has a value on the given state
     * 
     * @param relation meta relation see Relation class
     */
    public boolean hasReference(Relation relation) {
    
        // The type reference is not considered; the answer is the superclass answer.
        boolean result = super.hasReference(relation);

        if (result) { return true; }
       
        return false;
    }
    /************************************************************
     * Property specific methods and overridings			    *
     ************************************************************/
    void setAdvanced(boolean value) { mAdvanced=value; mHasAdvanced = true;  }
    /**
     * Each setter above and below stores the value and marks its flag; getters return the field
     * default when nothing was set, so a fresh state gives getBindable() "bindable" and
     * hasBindable() false.
     */
    boolean getAdvanced() { return mAdvanced; }
    boolean hasAdvanced() { return mHasAdvanced; }
    void setApiVisible(boolean value) { mApiVisible=value; mHasApiVisible = true;  }
    boolean getApiVisible() { return mApiVisible; }
    boolean hasApiVisible() { return mHasApiVisible; }
    void setBindable(String value) { mBindable=value; mHasBindable = true;  }
    String getBindable() { return mBindable; }
    boolean hasBindable() { return mHasBindable; }
    void setBindingType(String value) { mBindingType=value; mHasBindingType = true;  }
    String getBindingType() { return mBindingType; }
    boolean hasBindingType() { return mHasBindingType; }
    void setConvertible(boolean value) { mConvertible=value; mHasConvertible = true;  }
    boolean getConvertible() { return mConvertible; }
    boolean hasConvertible() { return mHasConvertible; }
    void setDdicBindable(String value) { mDdicBindable=value; mHasDdicBindable = true;  }
    String getDdicBindable() { return mDdicBindable; }
    boolean hasDdicBindable() { return mHasDdicBindable; }
    void setDependencySupported(boolean value) { mDependencySupported=value; mHasDependencySupported = true;  }
    boolean getDependencySupported() { return mDependencySupported; }
    boolean hasDependencySupported() { return mHasDependencySupported; }
    void setDeprecatedSince(int value) { mDeprecatedSince=value; mHasDeprecatedSince = true;  }
    int getDeprecatedSince() { return mDeprecatedSince; }
    boolean hasDeprecatedSince() { return mHasDeprecatedSince; }
    void setPrimary(boolean value) { mPrimary=value; mHasPrimary = true;  }
    boolean getPrimary() { return mPrimary; }
    boolean hasPrimary() { return mHasPrimary; }
    void setReadonly(boolean value) { mReadonly=value; mHasReadonly = true;  }
    boolean getReadonly() { return mReadonly; }
    boolean hasReadonly() { return mHasReadonly; }
    void setRequired(boolean value) { mRequired=value; mHasRequired = true;  }
    boolean getRequired() { return mRequired; }
    boolean hasRequired() { return mHasRequired; }

    /**
     * Plain access to the type reference; null means no type, and setType does not record any
     * set-flag.
     */
    ReferenceManager.Reference getType() {

		return mTypeRef;
	}
    void setType(ReferenceManager.Reference reference) {

		mTypeRef = reference;
	}

    /** 
     * Set a certain property to a value
     * 
     * @param propertyName string describing the property as kept in the meta model
     * @param value the value
     */
    public void setProperty(String propertyName, Object value) {

        // All values must be Strings, or the cast throws ClassCastException. A boolean is true
        // only for "true" in any letter case and false for anything else, null included. A name
        // not matched here goes to the superclass.
        if (propertyName.equals("advanced")) {
            setAdvanced(new Boolean((String)value));
        } else if (propertyName.equals("apiVisible")) {
            setApiVisible(new Boolean((String)value));
        } else if (propertyName.equals("bindable")) {
        	// For the three string-backed properties, a value whose enum valueOf returns null is
        	// ignored silently: the field keeps its old value and its flag does not change.
        	if (BindableEnum.valueOf((String)value) != null)
            	setBindable((String)value);
        } else if (propertyName.equals("bindingType")) {
        	if (BindingTypeEnum.valueOf((String)value) != null)
            	setBindingType((String)value);
        } else if (propertyName.equals("convertible")) {
            setConvertible(new Boolean((String)value));
        } else if (propertyName.equals("ddicBindable")) {
        	if (DDicBindableEnum.valueOf((String)value) != null)
            	setDdicBindable((String)value);
        } else if (propertyName.equals("dependencySupported")) {
            setDependencySupported(new Boolean((String)value));
        } else if (propertyName.equals("deprecatedSince")) {
            // Parsed as a decimal integer: "7" stores 7, while "" or a non-numeric string throws
            // NumberFormatException.
            setDeprecatedSince(new Integer((String)value));
        } else if (propertyName.equals("name")) {
            // The name is stored through the inherited setName, not in a field of this class.
            setName((String)value);
        } else if (propertyName.equals("primary")) {
            setPrimary(new Boolean((String)value));
        } else if (propertyName.equals("readonly")) {
            setReadonly(new Boolean((String)value));
        } else if (propertyName.equals("required")) {
            setRequired(new Boolean((String)value));
        } else
            super.setProperty(propertyName, value);

    }

    /************************************************************
     * Injection specific methods and overridings			    *
     ************************************************************/

    /** 
     * Injects an object under the given role into this state.
     * 
     * @param roleName role the given object is added for
     * @param data state or reference of the object to be added
     */
    public void addData(String roleName, Object data) {

        // Unrecognized states are kept aside through addUnrecognizedData under any role name; this
        // check comes before the role tests, so such data never reaches the tagged values or the
        // type.
        if (data instanceof UnrecognizedState) {

            addUnrecognizedData(roleName, data);

        } else if (roleName.equals("TaggedValues")) {

			// Tagged values are appended in arrival order, and the collection is created by the
			// first one.
			getTaggedValuesCollection().add(data);
			
		} else if (roleName.equals("Type")) {

			// The data must be a ReferenceManager.Reference; a later Type entry replaces an
			// earlier one.
			setType((ReferenceManager.Reference)data);               

        } else { 
            // Any other role name is passed unchanged to the superclass.
            super.addData(roleName, data);

        }

    }
}
