package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.metainfo.Property;

/**
 * The PropertyDelta represents a setProperty action for a certain object in the target metamodel.
 * 
 * The new property value can be extracted using the {@link #getNewValue()} method.
 * The old property value can be extracted using the {@link #getOldValue()} method.
 * 
 * Apply and revert operations are intuitive.
 */
public interface PropertyDelta extends MetamodelDelta
{
	/**
	 * Old and new values are plain Objects. revert() restores getOldValue(), and apply() sets
	 * getNewValue().
	 */
	public Property getProperty();
	public Object getOldValue();
	public Object getNewValue();
}
