// Stand-in for JSDT UI's JavaScriptPlugin: the JavaScript editor's template store (kept in the instance
// preferences of org.eclipse.wst.jsdt.ui).
package org.eclipse.wst.jsdt.internal.ui;

import java.io.IOException;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class JavaScriptPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.jsdt.ui";
	private static final String TEMPLATES_KEY = PLUGIN_ID + ".text.custom_templates";

	private static JavaScriptPlugin plugin;

	private TemplateStore templateStore;

	/**
	 * The instance is created on first call here, unlike JSDT, where it is the plug-in that the
	 * platform activates.
	 */
	public static synchronized JavaScriptPlugin getDefault() {
		if (plugin == null) {
			plugin = new JavaScriptPlugin();
		}
		return plugin;
	}

	public synchronized TemplateStore getTemplateStore() {
		if (templateStore == null) {
			templateStore = new TemplateStore(new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID), TEMPLATES_KEY);
			try {
				templateStore.load();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return templateStore;
	}
}
