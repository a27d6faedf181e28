package com.sap.ide.ui5.common.services;

import org.eclipse.core.runtime.Adapters;

/**
 * Utility to adapt objects, e.g. selected elements, to a type.
 */
public class AdaptabilityUtility {

	/**
	 * Get the object itself if it is of the given type, else its adapter to that type (from the
	 * object or from the adapter manager), else null.
	 */
	public static Object getAdapter(Object element, Class<?> adapterType) {
		// Returns null when the element is null or cannot be adapted, so callers must check the
		// result.
		return Adapters.adapt(element, adapterType);
	}
}
