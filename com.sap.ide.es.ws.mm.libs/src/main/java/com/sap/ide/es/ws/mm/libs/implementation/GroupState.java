package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 *
 * - Group state class which keeps all data (properties and links) of a
 * development object. These state classes are responsible for detecting and
 * maintaining changes of development objects.
 * - just a group
 */
class GroupState extends DevelopmentObjectState {

	/**
	 * compares two states for equality
	 * @param object state object to which this one is compared to
	 * @param isRootObject true if this object is the root object for the comparison
	 * @return true if objects are equal, false if not
	 */
	 public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// A group has no own fields; equality is decided entirely by the base state.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	/**
	 * compares two states for differences
	 * @param sourceObject development object which contains the source state
	 * @param object state object to which this one is compared to
	 * @param compareService instance of compare service where state comparisons
	 * 		are reported
	 * @param isRootObject true if this object is the root object for the comparison
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
			CompareService compareService, boolean isRootObject) {
	}

	/**
	 * creates a copy of this state by cloning the object recursively
	 * @return cloned state object
	 */
	public Object clone() throws CloneNotSupportedException {
		// A shallow super.clone is enough because a group holds no links to copy.
		GroupState lState = (GroupState)super.clone();

		return lState;
	}

	/**
	 * remove all references to others objects which are not referenced in innerObjectKeys
	 * @param innerObjectKeys proxy keys of objects which are reproduced in this state
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
	}

	/**
	 * update state to refactor (rename) all references to this object
	 * @param clipboardService clipboard service providing all necessary refactoring
	 * 		methods (new names, excluded objects, ...)
	 */
	public void refactor(ClipboardService clipboardService) {
		// refactor name (if referenced)
		if (mProxyRef != null) {
			// The proxy reference is cleared after the rename so a later refactor pass does not
			// rename this state again.
			setName(clipboardService.getNewName(mProxyRef));
			// free proxy reference for all further refactoring actions.
			mProxyRef = null;
		}
	}

	/**
	 * update state to refactor (rename) all references to pasted objects (which are
	 * contained within this state)
	 * @param innerObjectKeys list of proxy keys of pasted objects stored within this state (including 'this')
	 * @param clipboardService clipboard service providing all necessary refactoring
	 * 		methods (new names, excluded objects, ...)
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	}

	/**
	 * there is no reference held by that object that might have to be refactored
	 * @param oldReference old reference
	 */
	 public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		return false;
	}
		
	/**
	 * there is no reference held by that object that might have to be refactored
	 * @param refactoringService the refactoring service does all the refactoring
	 */
	 public void refactorReferences(RefactoringService refactoringService) {
	}
		
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("name")) {
			// "name" is the only property a group accepts itself; anything else goes to the base
			// class.
			setName((String)value);
		}
		else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is kept aside for any role; everything else goes to the base class,
		// since a group has no links.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
			super.addData(roleName, data);
		}
	}

}
