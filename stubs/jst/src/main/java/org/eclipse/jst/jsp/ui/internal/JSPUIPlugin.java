// Stand-in for JST's JSP UI plug-in: the JSP templates and their context types, as contributed to the extension
// point org.eclipse.ui.editors.templates (none are contributed here), with the user's own in its preferences.
package org.eclipse.jst.jsp.ui.internal;

import java.io.IOException;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class JSPUIPlugin {

	private static final String ID = "org.eclipse.jst.jsp.ui";
	private static final JSPUIPlugin DEFAULT = new JSPUIPlugin();

	private ContextTypeRegistry registry;
	private TemplateStore store;

	public static JSPUIPlugin getDefault() {
		return DEFAULT;
	}

	public synchronized ContextTypeRegistry getTemplateContextRegistry() {
		if (registry == null) {
			registry = new ContributionContextTypeRegistry(ID + ".templates.contextTypes");
		}
		return registry;
	}

	public synchronized TemplateStore getTemplateStore() {
		if (store == null) {
			store = new ContributionTemplateStore((ContributionContextTypeRegistry) getTemplateContextRegistry(),
					new ScopedPreferenceStore(InstanceScope.INSTANCE, ID), ID + ".custom_templates");
			try {
				store.load();
			} catch (IOException e) {
				Logger.log(Logger.ERROR, "Could not load the JSP templates", e);
			}
		}
		return store;
	}
}
