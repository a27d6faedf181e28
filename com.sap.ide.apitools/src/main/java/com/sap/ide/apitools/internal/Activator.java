package com.sap.ide.apitools.internal;

import com.sap.ide.apitools.components.IApiProfileFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.sap.ide.apitools";

	/**
	 * Looks up the factory extension with the given id and instantiates the "class" attribute of
	 * its first configuration element. An unknown id yields no extension and is reported as a
	 * CoreException.
	 */
	public static IApiProfileFactory getFactory(String factoryId) throws CoreException {
		IExtension factoryExtension = Platform.getExtensionRegistry()
				.getExtension(PLUGIN_ID, "apiComponentFactory", factoryId);
		if (factoryExtension == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID,
					"Unknown profile factory: " + factoryId));
		}
		return (IApiProfileFactory) factoryExtension
				.getConfigurationElements()[0].createExecutableExtension("class");
	}
}
