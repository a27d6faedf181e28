// Stand-in for JST's data models of new web artifacts: a new class registered in the web module's web.xml.
package org.eclipse.jst.j2ee.internal.web.operations;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.common.operations.NewJavaClassDataModelProvider;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.web.WebApp;

public abstract class NewWebClassDataModelProvider extends NewJavaClassDataModelProvider {

	/** Adds the entries of the new class to the web application. */
	protected abstract void register(WebApp webApp);

	protected void classCreated(IProject project) throws CoreException {
		IModelProvider provider = ModelProviderManager.getModelProvider(project);
		final WebApp webApp = (WebApp) provider.getModelObject();
		if (webApp == null) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.jst.j2ee.web", "Project " + project.getName() + " has no web.xml"));
		}
		provider.modify(new Runnable() {
			public void run() {
				register(webApp);
			}
		}, null);
	}
}
