/*
 * Drives a wizard that creates development-component projects, with all pages sharing one
 * DCController that holds the name, type, configuration and the created project. addPages adds an
 * optional configuration page, a definition page and an activity page, and registers the last two
 * as change listeners of that controller. Once the DC type is known, createConnectedWizard and
 * initializeConnectedWizard look up a type-specific wizard and pass it this instance. That wizard
 * can read the DC data and the activity, and can register extra controllers through
 * createDCController. performFinish either updates a project the controller already holds, plus
 * the projects of the extra controllers, or validates, creates and fills a new project and deletes
 * it again on failure.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.IConnectedWizard;
import com.tssap.dii.component.IStartCreateProjectWizard;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * This class implements the development component wizard framework and the behavior if a
 * development component project is created.
 */
public class ProjectWizard extends Wizard implements INewWizard, IStartCreateProjectWizard {
	public static int NOT_LOGGED_IN = -1;
	/**
	 * Used as the status code of the error returned by canStartWizard when no configuration can be
	 * selected.
	 */
	public static int NO_CONFIGURATIONS = -2;
	public static String LANGUAGE_PROPERTY = "language"; // $NON-NLS-1$
    public static final String LOCALIZATION_NAME_SPACE = "http://xml.sap.com/2003/06/Localization";
    public static final String LOCALIZATION_ELEMENT_NAME = "localization";
    public static final String TERMINOLOGY_DOMAIN_ELEMENT = "domain";
    public static final String TERMINOLOGY_LOCALE_ELEMENT = "originalLocale";
	

	/**
	 * Shared state for all pages and for the connected wizard; created either by the
	 * three-argument init or lazily in addPages.
	 */
	private DCController dcController;
	private DCDefinitionPage dcPage;
	/**
	 * Only set when addPages found no configuration; canStartWizard treats a null page as having
	 * nothing to check.
	 */
	private SelectSCPage selectSCPage;
	private SelectActivityPage activityPage;
	private IStructuredSelection selection;
	private IWorkbench workbench;
	/**
	 * Emptied whenever a new connected wizard is created.
	 */
	private List validatorList = new ArrayList();
	/**
	 * Type-specific wizard found for the current DC type; may stay null when none is registered
	 * for that type.
	 */
	private IWizard wizardInstance = null;
	/**
	 * Makes initializeConnectedWizard run only once per connected wizard instance; cleared
	 * whenever that instance is replaced.
	 */
	private boolean wizardInstanceInitialized = false;

	/**
	 * Cached activity, read lazily from the activity page and kept until reset clears it, so
	 * several fills reuse one activity.
	 */
	private IVfsActivity activity;
	/**
	 * Extra controllers made by createDCController; performFinish updates their projects as well
	 * as the main one.
	 */
	private List controllerList;
	
    private TracerI theTracer = TracingManager.getTracer(getClass());
	
	/**
	 * Creates the wizard.
	 */
	public ProjectWizard() {
		super();
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
		setWindowTitle(ComponentProviderMessages.getString("titleNewDCWizard")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * 
	 * create the pages of the wizard
	 */
	public void addPages() {
		if (dcController == null) {
			dcController = new DCController();
		}
		// The selection page comes first only when the controller has no configuration yet;
		// otherwise the definition page becomes the starting page.
		if (dcController.getDevConfiguration() == null) {
			// in case of actual configuration open can not set the configuration
			selectSCPage = new SelectSCPage();
			addPage(selectSCPage);
		}

		dcPage = new DCDefinitionPage();
		dcController.addChangeListener(dcPage);
		addPage(dcPage);

		activityPage = new SelectActivityPage();
		dcController.addChangeListener(activityPage);
		// Primes the activity page with the controller's current state before it is first shown,
		// since it only gets later changes through the listener.
		activityPage.update(dcController);
		addPage(activityPage);

	}

	/**
	 * Add a validator to the validator list.
	 * 
	 * @param validator
	 */
	public void addValidator(IWizardValidator validator) {
		validatorList.add(validator);
	}

	/**
	 * @return the validator list
	 */
	public List getValidatorList() {
		return validatorList;
	}

	/**
	 * @return the dcController
	 */
	public DCController getDCController() {
		return dcController;
	}

	/**
	 * reset the wizard to the initial state.
	 */
	public void reset() {
		// Clearing the project makes the next performFinish take the create path, and clearing the
		// activity forces a fresh read from the activity page.
		activity = null;
		getControllerList().clear();
		dcController.setProject(null);
	}

	private List getControllerList() {
		if (controllerList == null) {
			controllerList = new ArrayList();
		}
		return controllerList;
	}

	/** 
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 * @param composite
	 */
	public void createPageControls(Composite composite) {
		super.createPageControls(composite);
		// Keeps the shell's position and width but sets its height to 600 after the page controls
		// exist.
		Rectangle rec = getShell().getBounds();
		rec.height = 600;
		getShell().setBounds(rec); 
	}
	
	/* (non-Javadoc)
	 * 
	 * the Finish button is pressed. Start the creation of the DC
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		
		
        // A connected wizard with zero pages is finished here, before the controller's project is
        // checked below.
        if(wizardInstance != null && wizardInstance.getPageCount() == 0)
            wizardInstance.performFinish();
		
		try {
			ObjectUtil.initLocalModel();
			// A project already held by the controller means creation happened elsewhere, so only
			// refresh and model updates remain.
			if (dcController.getProject() != null) {
				dcController.getProject().refreshLocal(IResource.DEPTH_INFINITE,
						new NullProgressMonitor());
				DCWizardUtil.updateModel(dcController.getProject(), dcController
						.getDevConfiguration());
				DCWizardUtil.updateDTRFolder(dcController.getProject());
				// Only open projects whose DC nature object is an IDCExtendedProject are updated;
				// other registered controllers are skipped without error.
				Iterator it = getControllerList().iterator();
				while (it.hasNext()) {
					DCController controller = (DCController) it.next();
					IProject dcProject = controller.getProject();
					if (dcProject != null && dcProject.isOpen()
							&& dcProject.getNature("com.sap.ide.eclipse.component.provider.dcnature") instanceof IDCExtendedProject) {
						IDCExtendedProject extendedProject = (IDCExtendedProject) dcProject
								.getNature("com.sap.ide.eclipse.component.provider.dcnature");
						DCWizardUtil.updateModel(dcProject, dcController.getDevConfiguration());
						DCWizardUtil.updateDTRFolder(dcProject.getProject());
					}
				}
				
	            // The connected wizard is notified only after every project has been refreshed and
	            // updated.
	            if(wizardInstance instanceof IConnectedWizard)
	            {
	                IConnectedWizard connectedWizard = (IConnectedWizard)wizardInstance;
	                connectedWizard.finalProject();
	            }
	            
				return true;
			} else if (wizardInstance != null) {
				return false;  
			}
			// Plain creation path: stale activity and extra controllers are dropped before
			// validating.
			reset();
			// Only ERROR blocks here; the message is shown on the definition page.
			IStatus status = dcController.validateDCName();
			if (IStatus.ERROR == status.getSeverity()) {
				dcPage.updateStatus(status.getMessage());
				return false;
			}
			// only if all required pages are valid
			if (!isValid()) {
				return false;
			}

			// create project using the controller
			IProject prj = createProject(getProjectDescription());
			boolean success = fillProject(prj, null);
			if (success) {
				prj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				DCWizardUtil.updateModel(prj, dcController.getDevConfiguration());
				DCWizardUtil.updateDTRFolder(prj);
			} else if (prj != null && prj.exists()) {
				prj.delete(true, true, new NullProgressMonitor());
			}
			
			return success;
            
		} catch (Throwable e) {
		    Util.logExceptionMessage(theTracer, 2, "Wizard failed", e);
			Util.showException(e, "Error", "Wizard failed", getShell());
			
			// force closing the window
			getContainer().getShell().close();
			
			return false;
		}
	}

	/**
	 * check if all required pages are valid
	 * 
	 * @return true if all pages are valid
	 */
	public boolean isValid() {
		// The connected path is always valid because the project already exists.
		if (dcController.getProject() != null) {
			return true;
		}
		// a warning (a name not recommended, no name service for local development) does not stop the creation
		if (dcController.validate().getSeverity() == IStatus.ERROR) {
			return false;
		}

		// The target name must not be taken in the workspace; an existing project blocks creation
		// even when validation passed.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(
				dcController.getProjectDescription().getName());
		if (proj.exists()){
			return false;
		}
		return true;
	}

	/**
	 * create the project from the wizard data
	 * 
	 * @param prjDescription
	 * @return the new project
	 */
	public IProject createProject(IProjectDescription prjDescription) {
		// A null argument falls back to the controller's description.
		if (prjDescription == null) {
			prjDescription = getProjectDescription();
		}

		IProject newProj = ResourcesPlugin.getWorkspace().getRoot().getProject(
				prjDescription.getName());

		// An already existing project is not an error; it is still stored in the controller and
		// returned.
		if (!newProj.exists()) {
			try {
				newProj.create(prjDescription, new NullProgressMonitor());
				if (!newProj.isOpen()) {
					newProj.open(null);
				}
			} catch (CoreException e) {
			    Util.logExceptionMessage(theTracer, 2, "Project creation failed", e);
				// On failure the controller's project is left unchanged and callers must handle
				// null.
				return null;
			}
		}
		dcController.setProject(newProj);
		return newProj;
	}

	/**
	 * Fill the created project with the meta data
	 * 
	 * @param project
	 * @param properties
	 * @return true if the project are filled without errors
	 */
	public boolean fillProject(IProject project, Properties properties) {
	    // The dialog is opened by hand and the fill runs on the calling thread while it shows,
	    // instead of through the dialog's run method.
	    ProgressMonitorDialog progressMonitor = new ProgressMonitorDialog(getShell());
		progressMonitor.create();
		progressMonitor.open();
		IStatus status = fillProject(dcController, project, properties, progressMonitor
				.getProgressMonitor());
		progressMonitor.getProgressMonitor().done();
		if (progressMonitor != null && !progressMonitor.getShell().isDisposed()) {
			progressMonitor.close();
		}
		// Any non-OK status is shown, but only ERROR counts as failure. For example, a WARNING
		// status opens the error dialog yet returns true, so the project is kept.
		if (status != null && !status.isOK()) {
			ErrorDialog.openError(this.getShell(), "DC Creation",  //$NON-NLS-1$
					"Development Component Creation completed with some problems.", status); //$NON-NLS-1$
		}
		return status != null && IStatus.ERROR != status.getSeverity();
	}

	/**
	 * Fill the created project with the meta data
	 * 
	 * @param myDCController
	 * @param project
	 * @param properties
	 * @param monitor
	 * @return the status of the creation
	 */
	public IStatus fillProject(DCController myDCController, IProject project, Properties properties,
			IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		IStatus status = null;
		try {
			// An activity is needed only for non-local development; once fetched it stays in the
			// field for later calls.
			if (activity == null && !myDCController.isForLocalDevelopment()) {
				try {
					activity = activityPage.getActivity();
				} catch (Throwable e) {
                    Util.logExceptionMessage(theTracer, 2, "Failed to get Activity", e);
					// Returning here skips the controller fill entirely; the finally block still
					// marks the monitor done.
					return new Status(IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider", Status.OK,
							myDCController.getName() + ": Get Activity failed", e);
				}
				// only if Activity created
				if (activity == null) {
					return new Status(IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider", Status.OK,
							myDCController.getName() + ": Get Activity failed", null);
				}
			}
			status = myDCController.fillProject(project, properties, activity, monitor);
		} finally {
			if (monitor != null) {
				monitor.done();
			}
		}
		// The dependency warning is suppressed only when the parent DC is top-level, with no
		// enclosing component, and has the same vendor, type and subtype; a failed parent lookup
		// leaves the warning on.
		if (myDCController.getParentDCName() != null) {
			boolean shouldWarn = true;
			if (myDCController.getParentDC() != null) {
				DevelopmentComponent parDC = null;
				try {
					parDC = myDCController.getParentDC().getDevelopmentComponent(false);
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 3, "get parent DC failed", e);
				}
				if (parDC != null && parDC.getEnclosingComponent() == null
						&& typeEquals(parDC.getComponentType(), myDCController.getDCType())) {
					shouldWarn = false;
				}

			}
			if (shouldWarn) {
				MessageDialog
						.openWarning(
								getShell(),
								"Warning",
								"For generated Dependencies to used DC\u00ef\u00bf\u00bds you have \n"
										+ "to provide these Dependencies to your top parent DC if necessary.");
			}
		}
		// A null status from the controller is reported as success.
		if (status == null) {
			return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", Status.OK,
					myDCController.getName() + ": Fill Project Succes", null);
		}
		return status;
	}

	/**
	 * Compares vendor, type and subtype null-safely: two nulls match, one null does not. For
	 * example, types "a"/"a" with subtypes null/"b" give false.
	 */
	private boolean typeEquals(ComponentType t1, ComponentType t2) {
		if (t1 == null && t2 == null)
			return true;
		if (t1 == null || t2 == null)
			return false;
		boolean result = true;
		result = ((t1.getVendor() != null && t1.getVendor().equals(t2.getVendor()))
				|| (t1.getVendor() == null && t2.getVendor() == null))
				&& ((t1.getType() != null && t1.getType().equals(t2.getType())) || (t1.getType() == null && t2
						.getType() == null))
				&& ((t1.getSubType() != null && t1.getSubType().equals(t2.getSubType())) || (t1
						.getSubType() == null && t2.getSubType() == null));
		return result;
	}

	/**
	 * Initialize the wizard from the selection
	 * 
	 * @param workbench
	 * @param selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only stores the context; the controller itself is created later in addPages.
		this.selection = selection;
		this.workbench = workbench;
		
		setDefaultPageImageDescriptor(ComponentCategoryImage
				.getImageDescriptor("Development Component Wizard"));

	}

	/**
	 * Initialize the wizard with the configuration, compartment and parent DC.
	 * 
	 * @param configuration
	 * @param compartment
	 * @param parent
	 * @throws Throwable
	 */
	public void init(IDevelopmentConfiguration configuration, ICompartmentNode compartment,
			IDevelopmentComponentNode parent) throws Throwable {
		// Creating the controller here, before addPages, lets addPages keep it and its parent.
		dcController = new DCController(parent);
		try {
			// A failure is only logged, so the wizard still opens, and addPages then asks for a
			// configuration if none was set.
			dcController.setDefaultInfrastructure(compartment, configuration);
		} catch (Throwable e) {
		    Util.logExceptionMessage(theTracer, 2, "Initialize Wizard failed", e);
		}
		dcController.setParentDC(parent);
		
		setDefaultPageImageDescriptor(ComponentCategoryImage
				.getImageDescriptor("Development Component Wizard"));
		
	}

	/**
	 * @return the selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		// Falls back to the plugin's workbench when the wizard was started without
		// init(IWorkbench, IStructuredSelection).
		if (workbench == null) {
			workbench = ComponentProviderPlugin.getPlugin().getWorkbench();
		}
		return workbench;
	}

	/**
	 * @return the project description created in the controller
	 */
	public IProjectDescription getProjectDescription() {

		return dcController.getProjectDescription();
	}

	/**
	 * @return the project
	 */
	public IProject getProjectHandle() {

		// Before creation this is a handle for the planned name, which need not exist yet; it is
		// null when neither a project nor a description is available.
		if (dcController.getProject() == null && getProjectDescription() != null) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(
					getProjectDescription().getName());
		} else {
			return dcController.getProject();
		}
	}

	/*
	 * check if a page of another wizard exists
	 */
	public boolean hasAddtionalPages() {
		return wizardInstance != null;
	}

	/*
	 * get the starting page of the connected wizard
	 */
	public IWizardPage getAddtionalStartingPage() {
		if (wizardInstance == null) {
			return null;
		}
		return wizardInstance.getStartingPage();
	}

	/*
	 * create a controller based on the wizard's controller and register it
	 */
	public DCController createDCController() {
		// The copy starts from the main controller's data and is registered so performFinish
		// updates its project; reset drops it again.
		DCController dcCtrl = new DCController(dcController);
		getControllerList().add(dcCtrl);
		return dcCtrl;
	}

	/**
	 * create connected wizard instance
	 */
	public void createConnectedWizard() throws CoreException {
		// Validators belong to the previous connected wizard, so they are dropped along with it,
		// and the old instance is disposed before the lookup replaces it.
		validatorList.clear();
		if (wizardInstance != null) {
			wizardInstance.dispose();
		}
		wizardInstanceInitialized = false;
		wizardInstance = null;

		// get the connected wizard instance for the DC type
		wizardInstance = DCWizardUtil.getConnectedWizard(dcController.getDCType());
	}

	/**
	 * initialize the wizard instance
	 */
	public void initializeConnectedWizard() throws CoreException {
		if (wizardInstance == null) {
			createConnectedWizard();
		}
		// Repeated calls, for example on each page change, return here until a new connected
		// wizard is created.
		if (wizardInstanceInitialized) {
			return;
		}
		// Only a wizard that has no pages yet is initialized, so its addPages runs at most once.
		if (wizardInstance != null && wizardInstance.getPageCount() <= 0) {
			if (wizardInstance instanceof IConnectedWizard) {
				wizardInstanceInitialized = true;
				IConnectedWizard connectedWizard = (IConnectedWizard) wizardInstance;
				// The connected wizard starts from a state with no project, activity or extra
				// controllers before it receives this wizard.
				reset();
				connectedWizard.init(this);
			}
			if (wizardInstance instanceof IWorkbenchWizard) {
				IWorkbenchWizard workbenchWizard = (IWorkbenchWizard) wizardInstance;
				workbenchWizard.init(getWorkbench(), getSelection());
			}
			// load pages of the wizard
			wizardInstance.addPages();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * Dispose wizard instances if wizard closed
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#dispose()
	 */
	public void dispose() {
		// The connected wizard is disposed here because it is not one of this wizard's own pages.
		if (wizardInstance != null) {
			wizardInstance.dispose();
		}
		super.dispose();
	}

	/**
	 * @return checks if at least one configruation is installed, than starting the wizard is
	 *         possible
	 */
	public IStatus canStartWizard() {
		// Reports an error only when the configuration page exists and has nothing to choose from.
		if (selectSCPage != null && selectSCPage.isTreeEmpty()) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider",
					NO_CONFIGURATIONS, ComponentProviderMessages.getString("noConfigurationsInstalled.error"), //$NON-NLS-1$
					null);
		}
		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider",
				Status.OK, "", null); //$NON-NLS-1$
	}

	public String getName() {
		return dcController.getName();
	}

	public String getVendor() {
		return dcController.getVendor();
	}

	public String getLanguage() {
		return dcController.getLanguage();
	}

	public String getBuildVariant() {
		return dcController.getBuildVariant();
	}

	public String getConfigurationName() {
		// Returns null when no configuration or configuration data is set.
		IDevelopmentConfiguration config = dcController.getDevConfiguration();
		if (config != null && config.getConfigurationData() != null) {
			return config.getConfigurationData().getName();
		}
		return null;
	}

	public IVfsActivity getActivity() {

		// Same lazy fetch as fillProject, but a failure is only logged and null is returned.
		if (activity == null && !dcController.isForLocalDevelopment()) {
			try {
				activity = activityPage.getActivity();
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "get Activity failed", e);
			}
		}
		return activity;
    }

	public boolean isLocal() {
		return dcController.isForLocalDevelopment();
	}

	/**
	 * These three accessors assume the controller already has a DC type.
	 */
	public String getDcType() {
		return dcController.getDCType().getType();
	}

	public String getDcSubType() {
		return dcController.getDCType().getSubType();
	}

	public String getDcTypeVendor() {
		return dcController.getDCType().getVendor();
	}

}
