package com.sap.ide.j2ee.adapter.core.impl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Checks names that go into Java sources and descriptors.
 */
public class ValidationUtils {

	/**
	 * One shared instance is enough, since the class keeps no state.
	 */
	private static final ValidationUtils INSTANCE = new ValidationUtils();

	public static ValidationUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether the name is a valid Java method name (a discouraged name passes).
	 */
	public boolean validateMethodName(String name) {
		// Only an ERROR severity rejects the name; a warning, such as for a discouraged name,
		// still passes. Both levels are Java 1.5.
		return JavaConventions.validateMethodName(name, "1.5", "1.5").getSeverity() != IStatus.ERROR;
	}
}
