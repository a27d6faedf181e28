/*
 * Creates and sets up a UI5 application project in four monitored steps. First the workspace
 * project is created and opened. Then an application project object configures it; this is the
 * Maven support's when the model asks for it and that support is installed, otherwise the plain
 * Eclipse one. Next the UI5 core library goes onto its class path, and finally index.html is
 * written from a template. prepare rejects an invalid model with the model's message, and
 * doExecute reports a CoreException from any step as an error status and skips the remaining
 * steps.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.interfaces.IApplicationCreationService;
import com.sap.ide.ui5.app.wizards.ApplicationModel;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.project.ClassPathHelper;

import java.util.HashMap;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Creates the project of a UI5 application from the application model: the project at the chosen
 * location, configured as web project (by the Maven support when chosen and installed), the UI5
 * libraries on its class path and an index.html that starts the application.
 */
public class ApplicationCreationService extends AbstractService implements IApplicationCreationService {

	private final ApplicationModel mApplicationModel;
	private final IProgressMonitor mMonitor;
	/**
	 * Set in doExecute; createIndexHTMLFile reads its application structure, so it must be set
	 * before the last step.
	 */
	private BaseApplicationProject mProject;

	public ApplicationCreationService(ApplicationModel applicationModel, IProgressMonitor monitor) {
		mApplicationModel = applicationModel;
		mMonitor = monitor;
	}

	@Override
	protected boolean prepare() {
		if (!mApplicationModel.isValid()) {
			setMessage(mApplicationModel.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected void doExecute() {
		// Four ticks, one per step; SubMonitor.convert also accepts a null monitor.
		SubMonitor subMonitor = SubMonitor.convert(mMonitor, 4);
		try {
			subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgCreateProject);
			IProject project = createProject(subMonitor.newChild(1));

			subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgCreateAppProject);
			MavenSupportExtensionPointReader mavenSupport = MavenSupportExtensionPointReader.getInstance();
			if (mApplicationModel.getMavenSupport() && mavenSupport.isMavenSupportInstalled()) {
				mProject = mavenSupport.getFactory().createApplicationProject(mApplicationModel);
			} else {
				// The base constructor looks up the workspace project by the model's application
				// name, the same name createProject used, so both address one project.
				mProject = new EclipseUI5ApplicationProject(mApplicationModel);
			}
			mProject.configure(subMonitor.newChild(1));

			subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgAddClassPathContainer);
			new ClassPathHelper().addUI5CoreLibToClassPath(project, subMonitor.newChild(1), true);

			subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgFinishing);
			createIndexHTMLFile(project, subMonitor.newChild(1));
		} catch (CoreException e) {
			// Steps after the failing one are skipped; whatever was already created, such as the
			// project, stays in the workspace.
			setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	private IProject createProject(IProgressMonitor monitor) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String name = mApplicationModel.getApplicationName();
		IProject project = workspace.getRoot().getProject(name);
		IProjectDescription description = workspace.newProjectDescription(name);
		IPath location = new Path(mApplicationModel.getLocationName());
		// A project outside the workspace folder gets its own location.
		if (!location.equals(Platform.getLocation())) {
			// Example: with location /projects and name Shop the project lives in /projects/Shop.
			// When the location equals the workspace location, no location is set and the project
			// gets its default folder.
			description.setLocation(location.append(name));
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
		// create throws a CoreException when a project of that name already exists, and it has to
		// come before open.
		project.create(description, subMonitor.newChild(1));
		project.open(subMonitor.newChild(1));
		return project;
	}

	private void createIndexHTMLFile(IProject project, IProgressMonitor monitor) throws CoreException {
		IFile indexHTMLFile = mProject.getApplicationStructure().getIndexHTMLFile();
		HashMap<String, String> tokens = new HashMap<>();
		// Locale.ENGLISH keeps lower-casing independent of the default locale; a name MyApp
		// becomes the token value myapp.
		tokens.put("applicationName", mApplicationModel.getApplicationName().toLowerCase(Locale.ENGLISH)); //$NON-NLS-1$
		// The mobile flag picks the mobile template, otherwise the desktop one is used.
		CodeTemplates template = mApplicationModel.getMobileFlag() ? CodeTemplates.INDEX_HTML_MOBILE : CodeTemplates.INDEX_HTML_DESKTOP;
		FileUtils.createOrUpdateFile(indexHTMLFile, template.getCodeTemplate(tokens, project), monitor);
	}

	/**
	 * The created application project; null before execute.
	 */
	public BaseApplicationProject getProject() {
		// Stays null if creation failed before the project object was assigned.
		return mProject;
	}
}
