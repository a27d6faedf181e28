// Stand-in for JST's IModelProviderListener: told when a project's descriptor model changed.
package org.eclipse.jst.j2ee.model;

public interface IModelProviderListener {

	void modelsChanged(IModelProviderEvent event);
}
