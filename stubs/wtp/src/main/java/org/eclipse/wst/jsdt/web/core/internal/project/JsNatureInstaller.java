// Stand-in for JSDT web's install delegate of the facet wst.jsdt.web: gives the project the JavaScript nature and
// puts its web content root on the JavaScript include path.
package org.eclipse.wst.jsdt.web.core.internal.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.internal.core.IncludePathEntry;

public class JsNatureInstaller implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		List<String> natures = new ArrayList<String>(Arrays.asList(description.getNatureIds()));
		if (!natures.contains(JavaScriptCore.NATURE_ID)) {
			natures.add(JavaScriptCore.NATURE_ID);
			description.setNatureIds(natures.toArray(new String[natures.size()]));
			project.setDescription(description, monitor);
		}
		IVirtualComponent component = ComponentCore.createComponent(project);
		IContainer webRoot = component == null ? project : component.getRootFolder().getUnderlyingFolder();
		IIncludePathEntry source = new IncludePathEntry(IIncludePathEntry.CPE_SOURCE, webRoot.getFullPath());
		IJavaScriptProject jsProject = JavaScriptCore.create(project);
		List<IIncludePathEntry> entries = new ArrayList<IIncludePathEntry>(Arrays.asList(jsProject.getRawIncludepath()));
		if (!entries.contains(source)) {
			entries.add(source);
			jsProject.setRawIncludepath(entries.toArray(new IIncludePathEntry[entries.size()]), monitor);
		}
	}
}
