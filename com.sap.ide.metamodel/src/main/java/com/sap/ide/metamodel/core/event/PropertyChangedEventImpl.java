package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.PropertyChangedEvent;

/**
 * Event for one string property change. It keeps the old and new values as strings.
 */
public class PropertyChangedEventImpl extends MetamodelEventImpl
	implements PropertyChangedEvent {

	/** Name of the changed property. */
	private String mPropertyName;

	/** Old value. */
	private String mOldValue;
	
	/** New value. */
	private String mNewValue;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pModifiedObject The modified object (source of the event)
	 * @param pPropertyName Name of the changed property
	 * @param pOldValue Old value
	 * @param pNewValue New value
	 */
	public PropertyChangedEventImpl(DevelopmentObjectProxy pModifiedObject, String pPropertyName, 
									String pOldValue, String pNewValue) {
		super(pModifiedObject);
		// Id 4. The three values below are stored unchanged and may be null.
		mEventId = 4;
		
		mPropertyName = pPropertyName;
		mOldValue = pOldValue;
		mNewValue = pNewValue;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.PropertyChangedEvent#getPropertyName()
	*/
	public String getPropertyName() {
		return mPropertyName;
	}
	
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.PropertyChangedEvent#getOldValue()
	*/
	public String getOldValue() {
		return mOldValue;
	}
	
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.PropertyChangedEvent#getNewValue()
	*/
	public String getNewValue() {
		return mNewValue;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// Null values print as "null". For example, a change of "name" from "a" to "b" prints
		// "PropertyChangedEvent: name ( a --> b )".
		return "PropertyChangedEvent: " + mPropertyName + " ( " + mOldValue + " --> " + mNewValue + " )";
	}
}
