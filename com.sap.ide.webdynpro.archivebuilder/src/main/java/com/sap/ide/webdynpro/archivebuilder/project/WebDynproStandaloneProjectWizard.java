package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.tssap.util.projectinfo.ProjectInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;

/**
 * Standalone "New Web Dynpro Project" wizard.
 *
 */
public class WebDynproStandaloneProjectWizard extends WebDynproProjectWizard {

	/** Public constructor. */
	public WebDynproStandaloneProjectWizard() {
	}

	/**
	 * Creates a new Web Dynpro project.
	 * @param monitor the progress monitor to report to
	 * @return an error message if an error occurred, <code>null</code> if no error occurred
	 */
	public String runPerformFinish(IProgressMonitor monitor) {

		// Validation fails before anything is created, so an invalid name leaves no partial
		// project behind.
		String projectName = mNewProjectPage.getProjectName();
        String projectNameError = checkNewProjectName(projectName);
        if (null != projectNameError) {
            mNewProjectPage.setErrorMessage(projectNameError);
            return projectNameError;
		}

        // Create project
        IProject project = super.createProject(
            mNewProjectPage.getProjectName(),
            mNewProjectPage.getLocationPath(),
            monitor);
        // Each step stops at its first failure. Resources made by earlier steps are not rolled
        // back.
        if (null == project) {
        	String error = mTextPool.getText(505);
			mNewProjectPage.setErrorMessage(error);
			return error;
		}

        // Create Java project
        IJavaProject javaProject = super.createJavaProject(project, monitor);
        if (null == javaProject) {
        	String error = mTextPool.getText(512);
			mNewProjectPage.setErrorMessage(error);
			return error;
		}

        // Set default source and output path
        WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(javaProject, monitor);
        // Set classpath entries
        WDRuntimeVariableClasspathInitializer.initialize();
        // The default source and output paths must be set before the classpath entries are
        // updated, because createJavaProject left only the JRE entry.
        WDRuntimeVariableClasspathInitializer.updateClasspathEntries(javaProject, monitor, false);

        // Configure project
        if (!configureProject(javaProject, monitor, true)) {
        	String error = mTextPool.getText(507);
			mNewProjectPage.setErrorMessage(error);
			return error;
		}

        // Set project properties (e.g. project masterlanguage)
        String error = setProjectProperties(project, mNewProjectPage.getSelectedLanguage());
        // A masterlanguage failure is reported only after the project has been fully configured,
        // so the project stays in the workspace.
        if (null != error) {
			mNewProjectPage.setErrorMessage(error);
			return error;
		}

        // Set project options
		setProjectOptions(javaProject);

		return null;
	}

	/**
	 * Sets a set of properties.
	 * @param project the project to set the properties for
	 * @param language the value for the <code>masterlanguage</code> property
	 * @return the error message, if project properties could not be set correctly
	 */
	protected String setProjectProperties(IProject project, String language) {
		// call super
		String error = super.setProjectProperties(project);
		if (error != null) {
			return error;
		}
        // set masterlanguage
		boolean success = ProjectInfo.setProperty(
			project, "com.sap.ide.metamodel.project.masterlanguage", language);
        if (! success) {
        	ProjectInfo.SaveFailedReason reason = ProjectInfo.getLastSaveFailedReason();
        	// A read-only failure gets a fixed text. Any other failure shows the message of the
        	// recorded exception.
        	if (reason.isReadOnly()) {
        		return mTextPool.getText(513);
        	} else {
        		return reason.getException().getMessage();
        	}
        }
        return null;
	}

    private String checkNewProjectName(String projectName) {

        if (! isValidProjectIdentifier(projectName)) {
            return mCoreTextPool.getText(
                1, projectName);
        }
        return null;
    }

    private boolean isValidProjectIdentifier(String identifier) {
        // Accepts only ASCII letters, '_' and digits, and the name must not start with a digit.
        // For example, "app_1" passes, while "1app" and "my-app" fail.
        if (identifier == null || identifier.length() <= 0) {
            return false;
        }

        // Character.isDigit also accepts non-ASCII digits, so those are rejected in the first
        // position and allowed in later ones.
        if (Character.isDigit(identifier.charAt(0))) {
            return false;
        }

        for(int i = 0; i < identifier.length(); i++) {
            char chr = identifier.charAt(i);
            if (!(chr >= 'A' && chr <= 'Z' ||
                  chr >= 'a' && chr <= 'z' ||
                  chr == '_' ||
                 Character.isDigit(chr))) {
               return false;
            }
        }
        return true;
    }

	/**
	 * If the information popup box has not been disabled,
	 * a popup about local projects will be shown before the new project wizard is started.
	 * The popup box offers to not display the information again.
	 * @see IWizard#getStartingPage()
	 */
	public IWizardPage getStartingPage() {
		IDialogSettings settings = ArchiveBuilderPlugin.getDefault().getDialogSettings();
		// The settings key is spelled "newerShowAgain", and this check and the put below must use
		// the same spelling. An unset key reads as false, so the popup shows on first use.
		if (! settings.getBoolean("popup.createStandaloneProject.newerShowAgain")) {
    		String message = "You are about to create a local Web Dynpro project. "
    			+ "Local projects do not support:\n" 
    			+ "- the SAP NetWeaver Development Infrastructure (NWDI)\n"
				+ "- reusing any objects defined within other projects\n" 
				+ "- publishing any objects for reuse within other projects\n\n" 
				+ "Local projects are intended to be used for demonstration or test purposes only. "
    			+ "For productive usage please create development component projects of type Web Dynpro " 
				+ "instead of local Web Dynpro projects.";
    		MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(getShell(),
				"Local Web Dynpro Project", message, "Do not show again", false, null, null);
    		if (dialog.getToggleState()) {
				// The setting is saved only when the toggle is checked, and it is never reset
				// here.
				settings.put("popup.createStandaloneProject.newerShowAgain", true);
    		}
		}
		return super.getStartingPage();
	}

}
