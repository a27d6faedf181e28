package com.sap.ide.metamodel.dependencies;

/**
 * String helpers of the dependency service.
 */
final class Util {

	private Util() {
	}

	/**
	 * True for null and for the empty string.
	 */
	static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
