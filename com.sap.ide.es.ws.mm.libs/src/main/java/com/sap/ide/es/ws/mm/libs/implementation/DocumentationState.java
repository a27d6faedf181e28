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
 * State of a documentation object, which holds the data of the
 * documentation (the technical text) for its proxy.
 */
class DocumentationState extends DevelopmentObjectState {

	/** The technical text */
	private String mTechnicalText = null;
	
	/** Whether a technical text is set **/
	private boolean mHasTechnicalText = false;
	
	
	/**
	 * Compare this object state with another state and return true if all parameters are equal
	 * @param object The other development object state
	 * @param isRootObject
	 * @return true if the states are equal
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		// The cast below relies on the super check. It is assumed to reject objects of another
		// type before the cast is reached.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		DocumentationState lState = (DocumentationState)object;
		// String.valueOf makes this null-safe. A null text becomes "null", so null equals null,
		// but null would also equal the literal text "null".
		if (!String.valueOf(mTechnicalText).equals(String.valueOf(lState.mTechnicalText))) {
			return false;
		}

		return true;
	}
	
	
	
	/**
	 * Compare this object state with another state and compute the deltas from the source to this object.
	 * @param sourceObject The development object to which the delta should be computed.
	 * @param object The development object state with which this state should be compared.
	 * @param compareService The compare service which manages the deltas
	 * @param includeOwningRelations A flag which indicates whether owning relation should be included in the comparison.
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
	                      CompareService compareService, boolean includeOwningRelations) {

		// Cast the other object to the concrete type
		DocumentationState lState = (DocumentationState)object;
		// The same null-safe comparison is used here. The recorded delta carries the other state's
		// raw value, which may be null.
		if (!String.valueOf(mTechnicalText).equals(String.valueOf(lState.mTechnicalText))) {
			compareService.addPropertyDelta(sourceObject, "technicalText", //$NON-NLS-1$
			                                lState.mTechnicalText);
		}

	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough because the state only holds a String and a boolean.
		DocumentationState lState = (DocumentationState)super.clone();
		// since mTechnicalText is immutable, shallow copy in super.clone() above is OK
		return lState;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
	 */
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// no outgoing aggregations in this dev. obj.;
		// therefore no inner references
		
	}
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	@Override
	public void refactor(ClipboardService clipboardService) {
		// mProxyRef is cleared after the rename so that repeating the refactoring does nothing.
		// Only the name is changed, using the new name chosen by the clipboard service.
		if (mProxyRef != null) {
			// the technical text remains the same
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	}
	

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys,
	                                    ClipboardService clipboardService) {
		// no outgoing aggregations in this dev. obj.;
		// therefore no inner references
	}
    /**
     * Returns <code>true</code> if the current state has references to be refactored when the
     * the given source object of the reference is deleted.
     * @param reference The reference for which this function checks if corresponding references
     *                  in this object have to be refactored.
     * @return <code>true</code> if the current state has references to be refactored when the
     *         the given source object of the reference is deleted; otherwise <code>false</code>.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference) {
    	// the documentation does not have any references to be refactored
    	return false;
    }
    /**
     * Refactors the references within this state (and below this state)
     * using the refactoring request of the refactoring service.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // The documentation does not have any references to be refactored.
    }

	/**
	 * Set technical text of the documentation object.
	 * @param value the new value of the technical text.
	 */
	void setTechnicalText(String value)
	{
		// Null is turned into an unset, so mTechnicalText and mHasTechnicalText always change
		// together.
		if (value == null)
		{
			unsetTechnicalText();
		}
		else
		{
			mTechnicalText = value;
			mHasTechnicalText = true;
		}
	}
	
	/**
	 * Get technical text of the documentation object
	 * @return the technical text of the documentation object
	 */
	String getTechnicalText()
	{
		return mTechnicalText;
	}
	
	/**
	 * Indicate that this object has a value for the technical text
	 * @return true if this object has a value for the technical text
	 */
	boolean hasTechnicalText()
	{
		return mHasTechnicalText;
	}
	
	/**
	 * Unset technical text of this object
	 */ 
	void unsetTechnicalText()
	{
		mTechnicalText = null;
		mHasTechnicalText = false;
	}
	
	/**
	 * Set a property of the development object.
	 * @param propertyName  The name of the property that gets a value.
	 * @param value         The new value of the property.
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
	 */
    @Override
    public void setProperty(String propertyName, Object value)
    {
    	// Only name and technicalText are handled here. Any other property is passed to the
    	// superclass, so longText and shortText never reach this state.
    	if ( propertyName.equals("name") ) //$NON-NLS-1$
    	{
    		setName( (String)value );
    	}
    	else if (propertyName.equals("technicalText")) //$NON-NLS-1$
    	{
    		// The value is cast to String, so a value of another type fails with a
    		// ClassCastException. A null value unsets the text.
    		setTechnicalText((String)value);
    	}
    	else
    	{
			super.setProperty(propertyName,value);
    	}
	}

	/**
	 * Add a data object to the given role.
	 * @param roleName the name of the role.
	 * @param data the data object to add.
	 */
	@Override
	public void addData(String roleName, Object data)
	{
		// Unrecognized states are kept separately, so that unknown data is preserved instead of
		// being passed on as a regular role entry.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}
}
