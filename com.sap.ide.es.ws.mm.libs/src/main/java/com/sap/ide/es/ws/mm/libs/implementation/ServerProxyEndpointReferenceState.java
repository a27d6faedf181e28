/*
 * Holds a server proxy endpoint reference's namespace and srServiceInterfaceName, each with a flag
 * saying whether it is set. Values arrive through setProperty by property name or through the
 * package-private setters, and setting null unsets the value. isEqualTo and compareTo check the
 * superclass first and then compare both strings, and compareTo reports each difference to the
 * CompareService. The remaining clipboard and refactoring calls pass through to the superclass,
 * except refactor, which first applies a pending rename.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ServerProxyEndpointReferenceState extends EjbEndpointReferenceState {
	/**
	 * The setters store only non-null values, so each has-flag is true exactly when its value
	 * field is non-null.
	 */
	private String mNamespace = null;
	private boolean mHasNamespace = false;
	private String mSrServiceInterfaceName = null;
	private boolean mHasSrServiceInterfaceName = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		ServerProxyEndpointReferenceState lState = (ServerProxyEndpointReferenceState) object;

		// String.valueOf() makes null values comparable
		if (!String.valueOf(mNamespace).equals(String.valueOf(lState.mNamespace))) {
	    	return false;
		}

		if (!String.valueOf(mSrServiceInterfaceName).equals(String.valueOf(lState.mSrServiceInterfaceName))) {
	    	return false;
		}

		return true;
	}

	/**
	 * For each property that differs, records a delta carrying the other state's value. For
	 * example, a null here against "x" there adds a delta of "x".
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		ServerProxyEndpointReferenceState lState = (ServerProxyEndpointReferenceState) object;

		// String.valueOf() makes null values comparable
		if (!String.valueOf(mNamespace).equals(String.valueOf(lState.mNamespace))) {
			compareService.addPropertyDelta(sourceObject, "namespace", lState.mNamespace);
		}

		if (!String.valueOf(mSrServiceInterfaceName).equals(String.valueOf(lState.mSrServiceInterfaceName))) {
			compareService.addPropertyDelta(sourceObject, "srServiceInterfaceName", lState.mSrServiceInterfaceName);
		}

	}


	/**
	 * Nothing is copied beyond super.clone because the two String fields are immutable.
	 */
	public Object clone() throws CloneNotSupportedException {
		ServerProxyEndpointReferenceState lState = (ServerProxyEndpointReferenceState) super.clone();

        return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

    }

	/**
	 * When a proxy reference is pending, the name is taken from the clipboard service. The
	 * reference is then cleared so the rename is applied only once.
	 */
	public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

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
	 * A null value unsets the property and clears its flag instead of storing null.
	 */
	void setNamespace(String value) {
		if (value == null) {
			unsetNamespace();
		} else {
			mNamespace = value;
			mHasNamespace = true;
		}
	}

	String getNamespace() {
		return mNamespace;
	}

	boolean hasNamespace() {
		return mHasNamespace;
	}

	void unsetNamespace() {
		mNamespace = null;
		mHasNamespace = false;
	}

	void setSrServiceInterfaceName(String value) {
		if (value == null) {
			unsetSrServiceInterfaceName();
		} else {
			mSrServiceInterfaceName = value;
			mHasSrServiceInterfaceName = true;
		}
	}

	String getSrServiceInterfaceName() {
		return mSrServiceInterfaceName;
	}

	boolean hasSrServiceInterfaceName() {
		return mHasSrServiceInterfaceName;
	}

	void unsetSrServiceInterfaceName() {
		mSrServiceInterfaceName = null;
		mHasSrServiceInterfaceName = false;
	}


	/**
	 * Names other than these two go to the superclass. The value must be a String, or the cast
	 * throws ClassCastException.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("namespace")) {
			setNamespace((String) value);
		} else if (propertyName.equals("srServiceInterfaceName")) {
			setSrServiceInterfaceName((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Data of an unrecognized kind is kept aside through addUnrecognizedData rather than being
	 * handed to the superclass.
	 */
	public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }

}
