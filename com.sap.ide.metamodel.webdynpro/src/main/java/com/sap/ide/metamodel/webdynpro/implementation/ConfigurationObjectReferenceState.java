package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of a configuration object reference; it holds no fields of its own, so compare, clone and
 * reference handling all come from the common state.
 */
abstract class ConfigurationObjectReferenceState extends CommonDevelopmentObjectState {

	// <editor-fold defaultstate="collapsed" desc=" COMPARE ">
	// -----------------------------------------------------
	/**
	 * Returns true if the given state is equal to the current state.
	 *
	 * @param object the given state that will be compared with;
	 * @param isRootObject whether this state belongs to the root object;
	 * @return true if the states are equal
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	// -----------------------------------------------------
	@Override
	public void compareTo(DevelopmentObject mergingObject, DevelopmentObjectState object, CompareService cs,
			boolean isRootObject) {
		super.compareTo(mergingObject, object, cs, isRootObject);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" CLONE ">
	// -----------------------------------------------------
	@Override
	public Object clone() throws CloneNotSupportedException {
		ConfigurationObjectReferenceState lState = (ConfigurationObjectReferenceState)super.clone();

		return lState;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" REMOVE EXTERNAL REFERENCES ">
	// -----------------------------------------------------
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" REFACTOR ">
	// -----------------------------------------------------
	@Override
	public void refactor(ClipboardService cs) {
		// Before refactoring, ask the Clipboard the name and use it to set
		// the name of this object.
		if(mProxyRef != null) {
			// The clipboard supplies the pasted name from the proxy reference; the reference is
			// cleared right after, so a second refactor call keeps the name already set.
			setName(cs.getNewName(mProxyRef));
			mProxyRef = null;
		}

		// The rename must come before the common refactor so that the common step sees the new
		// name.
		super.refactor(cs);
	}

	// -----------------------------------------------------
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys,
			ClipboardService cs) {
		super.refactorInnerReferences(innerObjectKeys, cs);
	}

	// -----------------------------------------------------
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if(super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	// -----------------------------------------------------
	@Override
	public void refactorReferences(RefactoringService rs) {
		super.refactorReferences(rs);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" GET/SET ">

	// <editor-fold defaultstate="collapsed" desc=" GENERIC ">

	/**
	 * Sets the given property on the specified object state.
	 * 
	 * @param property the property name 
	 * @param value the property value
	 */
	@Override
	public void setProperty(String property, Object value) {
		// "name" is matched exactly and case-sensitively; a null property throws here, and a value
		// that is not a String fails the cast.
		if(property.equals("name")) {
			setName((String)value);
		} else {
			super.setProperty(property, value);
		}
	}

	// -----------------------------------------------------
	/**
	 * Adds a role-data pair to the specified object state.
	 * 
	 * @param role the role name
	 * @param data the data to be added
	 */
	@Override
	public void addData(String role, Object data) {
		// Data of an unrecognized type is kept aside, so it is never handed to the common state,
		// whatever its role.
		if((data instanceof UnrecognizedState)) {
			addUnrecognizedData(role, data);
		} else {
			super.addData(role, data);
		}
	}

	// </editor-fold>

	// </editor-fold>

}
