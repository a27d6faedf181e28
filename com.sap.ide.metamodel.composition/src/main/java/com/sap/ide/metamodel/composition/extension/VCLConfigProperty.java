/*
 * Adds no members. It is the common supertype of the simple and translatable configuration
 * properties.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.composition.CompositionObject;

public interface VCLConfigProperty extends CompositionObject {
	// NO ADDITIONAL METHODS
}
