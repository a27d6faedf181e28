/*
 * Finds an optional Maven-support factory contributed through the Eclipse extension registry. The
 * lookup happens once, on the first getInstance call, and the result is kept for later calls. Only
 * the first contribution to the extension point is used. If there is none, or its class cannot be
 * created, the factory stays null and isMavenSupportInstalled reports false.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.services.interfaces.IMavenSupportFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.statushandlers.StatusManager;

public class MavenSupportExtensionPointReader {

	/**
	 * Name of the extension attribute that holds the factory class passed to
	 * createExecutableExtension.
	 */
	private static final String FACTORY_CLASS = "class";
	static final String EXTENSION_POINT_ID = "com.sap.ide.ui5.app.m2e"; //$NON-NLS-1$

	private static MavenSupportExtensionPointReader instance;

	/**
	 * Reads the registry only when the singleton is first created. Later calls return the same
	 * object without looking up contributions again.
	 */
	public static MavenSupportExtensionPointReader getInstance() {
		if (MavenSupportExtensionPointReader.instance == null) {
			MavenSupportExtensionPointReader.instance = new MavenSupportExtensionPointReader();
			MavenSupportExtensionPointReader.instance.init(Platform.getExtensionRegistry());
		}
		return MavenSupportExtensionPointReader.instance;
	}

	private IConfigurationElement mavenSupportExtension;
	private IMavenSupportFactory mavenSupportFactory;

	/**
	 * Both fields are cleared before reading, so calling this again with another registry replaces
	 * the earlier result instead of keeping an old factory.
	 */
	protected void init(IExtensionRegistry registry) {
		this.mavenSupportExtension = null;
		this.mavenSupportFactory = null;
		try {
			IConfigurationElement[] extensions = registry.getConfigurationElementsFor(MavenSupportExtensionPointReader.EXTENSION_POINT_ID);
			// When several plugins contribute, all but index 0 are ignored.
			if (extensions.length > 0) {
				this.mavenSupportExtension = extensions[0];
				this.mavenSupportFactory = (IMavenSupportFactory) this.mavenSupportExtension.createExecutableExtension(MavenSupportExtensionPointReader.FACTORY_CLASS);
			}
		} catch (CoreException e) {
			// The error is reported through StatusManager under the plugin id and not rethrown. If
			// instantiation failed, mavenSupportExtension may still be set while the factory stays
			// null.
			StatusManager.getManager().handle(e, "com.sap.ide.ui5.app"); //$NON-NLS-1$
		}
	}
	
	/**
	 * True only when a factory instance was actually created, not merely when an extension element
	 * exists.
	 */
	public boolean isMavenSupportInstalled() {
		if (this.mavenSupportFactory != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Null when no support is installed, so callers check isMavenSupportInstalled first.
	 */
	public IMavenSupportFactory getFactory() {
		return this.mavenSupportFactory;
	}
}
