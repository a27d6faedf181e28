package com.sap.ide.generationfwk.eclipse;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Entry of the generation framework in the IDE: finds the data providers that the generation
 * plug-ins contribute to the extension point {@value #EXTENSION_POINT_ID}.
 */
public class GenerationFwkPlugin {

	public static final String PLUGIN_ID = "com.sap.ide.generationfwk";

	public static final String EXTENSION_POINT_ID = PLUGIN_ID + ".GenerationPluginDataProvider";

	private static GenerationFwkPlugin sInstance;

	private final Map mProviders = new HashMap(); // extension id -> IGenerationPluginDataProvider

	/**
	 * Lazily created; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized GenerationFwkPlugin getInstance() {
		if (sInstance == null) {
			sInstance = new GenerationFwkPlugin();
		}
		return sInstance;
	}

	/**
	 * @return the data provider contributed by the extension of the given unique id, or null if
	 * there is none or its class cannot be created
	 */
	public synchronized IGenerationPluginDataProvider getGenerationDataProvider(String extensionId) {
		IGenerationPluginDataProvider provider = (IGenerationPluginDataProvider) mProviders.get(extensionId);
		// Failures are not cached, so a missing or broken extension is looked up again on every
		// call.
		if (provider == null) {
			IExtension extension = Platform.getExtensionRegistry().getExtension(extensionId);
			// Only the first configuration element of an extension supplies the provider class.
			if (extension == null || extension.getConfigurationElements().length == 0) {
				return null;
			}
			try {
				provider = (IGenerationPluginDataProvider) extension.getConfigurationElements()[0]
						.createExecutableExtension("class");
			} catch (CoreException e) {
				// The creation error is logged and the caller gets null rather than an exception.
				Platform.getLog(GenerationFwkPlugin.class).log(e.getStatus());
				return null;
			}
			mProviders.put(extensionId, provider);
		}
		return provider;
	}

	/** @return the source path infixes of all contributed data providers */
	public String[] getSourcePathInfixes() {
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID);
		if (point == null) {
			// Without the extension point, callers get an empty array, never null.
			return new String[0];
		}
		IExtension[] extensions = point.getExtensions();
		java.util.List infixes = new java.util.ArrayList();
		for (int i = 0; i < extensions.length; i++) {
			IGenerationPluginDataProvider provider = getGenerationDataProvider(extensions[i].getUniqueIdentifier());
			// Providers that cannot be created or give no infix are left out of the result.
			if (provider != null && provider.getSourcePathInfix() != null) {
				infixes.add(provider.getSourcePathInfix());
			}
		}
		return (String[]) infixes.toArray(new String[infixes.size()]);
	}

	public static IJavaProject getJavaProject(IProject project) {
		return JavaCore.create(project);
	}
}
