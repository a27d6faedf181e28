package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.FailOverModeEnum;
import com.sap.ide.metamodel.webdynpro.enums.FailOverScopeEnum;
import com.sap.ide.metamodel.webdynpro.enums.StartupModeEnum;

import java.util.ArrayList;

/**
 * Project Properties: Engine Parameters
 */
class EngineParametersState extends CommonDevelopmentObjectState {
	
	
	/* fail Over Mode */
	private String mFailOverMode = "disable";
	/**
	 * The has-flags record whether a property was ever set explicitly, as opposed to still holding
	 * its default. No code here ever clears them.
	 */
	private boolean mHasFailOverMode = false;
	/* fail Over Scope */
	private String mFailOverScope = "instance_local";
	private boolean mHasFailOverScope = false;
	/* startup Mode */
	private String mStartUpMode = "lazy";
	private boolean mHasStartUpMode = false;
	/**
	 * Sets up the structure.
	 * 
	 */
	public EngineParametersState () {
	}

	/**
	 * Compares whole state
	 */
	public boolean isEqualTo(DevelopmentObjectState state, boolean deep) {
		if (!super.isEqualTo(state, deep))
			return false;

		EngineParametersState lState = (EngineParametersState) state;
		// Values are compared through String.valueOf, so two null fields count as equal instead of
		// throwing.
		if (!String.valueOf(mFailOverMode).equals(String.valueOf(lState.mFailOverMode)))
			return false;
		if (!String.valueOf(mFailOverScope).equals(String.valueOf(lState.mFailOverScope)))
			return false;
		if (!String.valueOf(mStartUpMode).equals(String.valueOf(lState.mStartUpMode)))
			return false;
		return true;
	}

	/**
	 * Compares the whole state. Current state is the source, parameter is the target.
	 */
    public void compareTo(DevelopmentObject so, DevelopmentObjectState state, CompareService service, boolean deep) {

		super.compareTo(so, state, service, deep);

		EngineParametersState lState = (EngineParametersState) state;
		// When values differ, the delta carries the target state's value, converted to its enum.
		if (!String.valueOf(mFailOverMode).equals(String.valueOf(lState.mFailOverMode))) {
			service.addPropertyDelta(so,
							"failOverMode",
							FailOverModeEnum.valueOf(lState.mFailOverMode));
		}
		if (!String.valueOf(mFailOverScope).equals(String.valueOf(lState.mFailOverScope))) {
			service.addPropertyDelta(so,
							"failOverScope",
							FailOverScopeEnum.valueOf(lState.mFailOverScope));
		}
		if (!String.valueOf(mStartUpMode).equals(String.valueOf(lState.mStartUpMode))) {
			service.addPropertyDelta(so,
							"startUpMode",
							StartupModeEnum.valueOf(lState.mStartUpMode));
		}
	}

	/*
	 * Standard method for cloning the state of the object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The superclass clone is enough here, because every field of this class is either a
		// String or a boolean.
		return (EngineParametersState) super.clone();
	}
	
	/*
	 * Processing chain for removing external references. 
	 * The list of the object keys which are deleted is passed. 
	 */	
	public void removeExternalReferences(ArrayList aObjKeys) {
		super.removeExternalReferences(aObjKeys);
	}

	/*
	 * Processing chain for new name during copy and paste of Clipboard objects
	 */
	public void refactor(ClipboardService aCompDefRef) {
		// mProxyRef is used once: the new name is taken from the clipboard service and the
		// reference is then cleared, so a repeated refactor does not rename again.
		if(mProxyRef != null) {
			setName(aCompDefRef.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(aCompDefRef);
	}
	
	
	public void refactorInnerReferences(ArrayList aObjList, ClipboardService aCompDefRef) {
        super.refactorInnerReferences(aObjList, aCompDefRef);
	}

	
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference lReference)
	{
		if (super._hasReferencesToRefactor(lReference))
			return true;

		// Nothing to refactor here
		return false;
	}
	
	public void refactorReferences(RefactoringService aRefactoringService)
	{
		super.refactorReferences(aRefactoringService);
	}

	
	/* PROTECTED */

	/* fail over Mode */
	void setFailOverMode(String value) {
		// Any setter call marks the property as explicitly set, even when the value equals the
		// default.
		mFailOverMode = value;
		mHasFailOverMode = true;
		return;
	}

	String getFailOverMode() {
		return this.mFailOverMode;
	}

	boolean hasFailOverMode() {
		return mHasFailOverMode;
	}
	/* fail over Scope */
	void setFailOverScope(String value) {
		mFailOverScope = value;
		mHasFailOverScope = true;
		return;
	}

	String getFailOverScope() {
		return this.mFailOverScope;
	}

	boolean hasFailOverScope() {
		return mHasFailOverScope;
	}
	/* startup Mode */
	void setStartUpMode(String value) {
		mStartUpMode = value;
		mHasStartUpMode = true;
		return;
	}

	String getStartUpMode() {
		return this.mStartUpMode;
	}

	boolean hasStartUpMode() {
		return mHasStartUpMode;
	}

	/**
	 * Sets a property by name; enum values are only taken if they are known.
	 */
	public void setProperty(String aName, Object aValue) {
		if (aName.equals("failOverMode")) {
			// The value is stored only if the enum recognizes the string, so unknown strings leave
			// the current value unchanged. A non-String value throws ClassCastException.
			if(FailOverModeEnum.valueOf((String)aValue) != null) {
				setFailOverMode((String)aValue);
			
			}
		} else if (aName.equals("failOverScope")) {
			if(FailOverScopeEnum.valueOf((String)aValue) != null) {
				setFailOverScope((String)aValue);
			
			}
		} else if (aName.equals("name")) {
			setName((String)aValue);
		} else if (aName.equals("startUpMode")) {
			if(StartupModeEnum.valueOf((String)aValue) != null) {
				setStartUpMode((String)aValue);
			
			}
		} else {
			super.setProperty(aName, aValue);
		}
	}

	/**
	 * Adds data to the state of the MO.
	 * Takes care for unknown roles. 
	 * @param aUseRole Name of the role
	 * @param aValue Value to be added 
	 */
	public void addData(String aUseRole, Object aValue) {
		// Data that could not be recognized is kept under its role rather than passed to the
		// superclass, so it can be preserved.
		if(aValue instanceof UnrecognizedState)
		{
			addUnrecognizedData(aUseRole, aValue);
			return;
		}

		super.addData(aUseRole, aValue);
	}


}
