package com.sap.ide.j2ee.adapter.core;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The J2EE model's plug-in: the bundle that carries the model's schemas and DTDs.
 */
public class J2EECorePlugin {

	private static final J2EECorePlugin DEFAULT = new J2EECorePlugin();

	public static J2EECorePlugin getDefault() {
		return DEFAULT;
	}

	public Bundle getBundle() {
		// Looked up on each call; null when the class was not loaded by an OSGi bundle.
		return FrameworkUtil.getBundle(J2EECorePlugin.class);
	}
}
