package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/** 
 * AbstractValue
 * 
 */

abstract class AbstractValueState extends ViewElementState {

    /**
     * This class adds no attributes of its own, so equality is exactly the superclass result.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }

    /** 
     * Compares the attributes of this state with the given state
     * 
     * @param sourceObject object the deltas are reported for
     * @param object state to compare with
     */
    public void compareTo(DevelopmentObject sourceObject, 
				          DevelopmentObjectState object, 
						  CompareService compareService, 
						  boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);

	}

    public Object clone() throws CloneNotSupportedException {

        AbstractValueState lState = (AbstractValueState)super.clone();

        return lState;
    }

    /** 
     * Removes all references to external DOs 
     * 
     * @param internalDevObjectKeys - all DO keys which are modified by the clipboardPaste command
     */
    public void removeExternalReferences(ArrayList internalDevObjectKeys) {

        super.removeExternalReferences(internalDevObjectKeys);

    }

    /**
     * The new name from the clipboard service is taken before the superclass refactor, and
     * mProxyRef is cleared so a second call does not rename the object again.
     */
    public void refactor(ClipboardService clipboardService) {

		// set old name to the NameState

		if (mProxyRef != null) {

			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);

    }

    public void refactorInnerReferences(ArrayList objectKeysFrom, ClipboardService clipboardService) {

        super.refactorInnerReferences(objectKeysFrom, clipboardService);
		
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);

    }

    /** 
     * Sets a certain property to a value
     * 
     * @param propertyName string describing the attribute as kept in the meta model
     * @param value property value
     */
    public void setProperty(String propertyName, Object value) {

        super.setProperty(propertyName, value);

    }

    /** 
     * Adds data to a certain aggregation role.
     * 
     * @param roleName role the given data is added for
     * @param data data belonging to the given role (either objectstate or reference object)
     */
    public void addData(String roleName, Object data) {

        // States the parser did not recognize are kept aside as unrecognized data instead of going
        // through the superclass role handling, so they are preserved rather than lost.
        if (data instanceof UnrecognizedState) {

            addUnrecognizedData(roleName, data);

        } else {
            super.addData(roleName, data);
        }
    }
}
