package com.sap.ide.metamodel;

/**
 * Observer notified about changes of the dirty flag of the metamodel.
 * 
 */
public interface MetamodelObserver {

	/**
	 * 
	 * @param isDirty flag, indicating if the metamodel currently holds unsaved data.
	 */
	public void dirtyFlagChanged(boolean isDirty);
}
