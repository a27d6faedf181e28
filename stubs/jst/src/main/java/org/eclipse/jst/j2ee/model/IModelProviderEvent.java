// Stand-in for JST's IModelProviderEvent: a change of a project's descriptor model.
package org.eclipse.jst.j2ee.model;

import org.eclipse.core.resources.IProject;

public interface IModelProviderEvent {

	IProject getProject();
}
