// Stand-in for JST's JavaProjectMigrationDataModelProvider: makes a plain Java project a component (module core
// nature, its source folders deployed at the component's root) so that others can reference it.
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class JavaProjectMigrationDataModelProvider extends AbstractDataModelProvider {

	public static final String PROJECT_NAME = "IJavaProjectMigrationDataModelProperties.PROJECT_NAME";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_NAME);
		return names;
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(PROJECT_NAME));
				try {
					ModuleCoreNature.addModuleCoreNatureIfNecessary(project, monitor);
					StructureEdit edit = StructureEdit.getStructureEditForWrite(project);
					WorkbenchComponent component = edit.getComponent();
					IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
					for (IClasspathEntry entry : entries) {
						if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
							component.addResource("/", entry.getPath().removeFirstSegments(1).makeAbsolute().toString());
						}
					}
					edit.dispose();
					return OK_STATUS;
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
			}
		};
	}
}
