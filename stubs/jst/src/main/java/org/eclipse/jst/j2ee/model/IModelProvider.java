// Stand-in for JST's IModelProvider: the deployment descriptor model of a project, changed through modify.
package org.eclipse.jst.j2ee.model;

import org.eclipse.core.runtime.IPath;

public interface IModelProvider {

	/** The model of the project's descriptor (WebApp, Application), or null when the project has none. */
	Object getModelObject();

	/** Runs the change on the model and writes the descriptor. */
	void modify(Runnable runnable, IPath modelPath);

	void addListener(IModelProviderListener listener);

	void removeListener(IModelProviderListener listener);
}
