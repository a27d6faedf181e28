// Stand-in for JST's ModelProviderManager: one descriptor model provider per project (web.xml of web modules,
// application.xml of enterprise applications).
package org.eclipse.jst.j2ee.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.model.DescriptorModelProvider;

public class ModelProviderManager {

	private static final Map<IProject, IModelProvider> PROVIDERS = new HashMap<IProject, IModelProvider>();

	public static synchronized IModelProvider getModelProvider(IProject project) {
		IModelProvider provider = PROVIDERS.get(project);
		if (provider == null) {
			provider = new DescriptorModelProvider(project);
			PROVIDERS.put(project, provider);
		}
		return provider;
	}
}
