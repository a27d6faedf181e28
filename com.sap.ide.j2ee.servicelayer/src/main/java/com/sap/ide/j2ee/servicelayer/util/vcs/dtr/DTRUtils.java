package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * The Class <code>DTRUtils</code> consists of static methods to execute
 * foundamental DTR commands on files.<br>
 * This class delegates to the <code>IDTRUtils</code> implementation provided
 * by <code>ServicelayerPlugin</code>.
 * 
 */
public abstract class DTRUtils {
	
	private static final TracerI TRACER = TracingManager.getTracer(DTRUtils.class);
	
	/**
	 * Returns the external plugin implementation of <code>IDTRUtils</code>. The
	 * external(and platform dependent) plugin provides the implementation of
	 * <code>IDTRUtils</code>.
	 * 
	 * @return a instance of <code>IDTRUtils</code>.
	 */
	private static IDTRUtils getExternalDTRUtils() {
		// May return null; most helpers below then fall back to a fixed default instead of
		// failing.
		return ServicelayerPlugin.getExternalDTRUtils();
	}

	/**
	 * This method calls the <code>openForEdit</code> method for the current
	 * user on all checked in resources identified in <code>res</code>.
	 * 
	 * @param res
	 *            The <code>IResource</code> array identifing the resources
	 *            that, if eligible, will be checked out in an editable mode for
	 *            the user that is currently connected.
	 * @return An array of <code> org.eclipse.core.runtime.IStatus</code>
	 *         elements or <code>null</code> if there is no connected
	 *         <code> externalPlugin</code>.
	 */
	public static IStatus[] openForEdit(IResource res[]) {
		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().openForEdit(res);
		// A null result means no external implementation is connected, not that the resources
		// failed.
		return null;
	}

	/**
	 * This method determines if a provider is available for a resource or not.
	 * 
	 * @param res
	 *            the resource for which the provider is determined.
	 * @return true if a provider exists for <code>res</code> and false
	 *         otherwise.
	 */
	public static boolean isTeamProviderAvailable(IResource res) {
		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().isTeamProviderAvailable(res);
		// With no external implementation, no resource counts as having a team provider.
		return false;
	}

	/**
	 * Checks whether the given files may be edited
	 * 
	 * @return the workspace permission for a given file array
	 */
	public static boolean fileStateCheck(IFile[] files, String actionName, IProject project) {
		return fileStateCheck(files, actionName, project, null);

	}

	/**
	 * Checks whether the given files may be edited and shows a warning if not
	 * 
	 * @param infoMessage
	 *            an additional info message corresponding to the VCS
	 * @return the workspace permission for a given file array
	 */
	public static boolean fileStateCheck(IFile[] files, String actionName, IProject project, String infoMessage) {

		StringBuffer msg = new StringBuffer(ServiceLayerMessages.DTRUtils_read_only_error_msg);

		List allCheckableFiles = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			// Only existing read-only files are passed to validateEdit; writable or missing files
			// never block the action.
			if (files[i].exists() && files[i].isReadOnly()) {
				allCheckableFiles.add(files[i]);
			}
		}
		if (allCheckableFiles.size() > 0) {
			IFile[] asFiles = (IFile[]) allCheckableFiles.toArray(new IFile[] {});

			IStatus state = ServicelayerPlugin.getWorkspace().validateEdit(asFiles, ServicelayerPlugin.getShell());
			// OK, INFO and WARNING allow the edit; CANCEL refuses it, and only ERROR
			// falls through to the warning.
			if (state.isOK()) {
				return true;
			} else if (state.getSeverity() == IStatus.CANCEL) {
				return false;
			} else if (state.getSeverity() == IStatus.ERROR) {
				// do nothing, will deal with it in the block after the if
			} else {
				return true;
			}
			
			for (int i = 0; i < asFiles.length; i++) {
				// Each rejected file name goes on its own line after the read-only message.
				msg.append(asFiles[i].getName()+"\n"); //$NON-NLS-1$
			}
			
			// The caller's infoMessage replaces the default cannot-perform text instead of being
			// added to it.
			if(infoMessage!=null){
				msg.append("\n"+infoMessage);
			}else{
				msg.append(ServiceLayerMessages.DTRUtils_cannot_perform_error_msg);
			}
			
			MessageDialog.openWarning(ServicelayerPlugin.getShell(),
					actionName, msg.toString());
			return false;
		}
		// No read-only files means nothing needs checking, so the edit is allowed.
		return true;
	}
	
	/**
	 * Internal method to add resources to DTR
	 * 
	 * @return true if the resources were added, false otherwise
	 */
	public static boolean doAddToVCS(IResource[] allResources,
			IProject project, String logicalVCSType,
			String logicalTypeName, String dialogTitle) {

		DTRInteractionHandler handler = DTRInteractionHandler.getInstance();
		// create the DTRObject
		LogicalDTRObject dtrObject = DTRInteractionHandler.createDTRObject(
				allResources, logicalVCSType, logicalTypeName, project);
			// Calls addToVCS without the onlyIfAddable restriction, so resources already under
			// source control are not rejected by state.
			return add(handler, dtrObject);
	}

	/**
	 * Reports add failures to the user and returns false instead of throwing; exceptions without
	 * an error code produce no dialog.
	 */
	private static boolean add(
			DTRInteractionHandler handler, LogicalDTRObject dtrObject) {
		try {
			handler.addToVCS(dtrObject);
			return true;
		} catch (VCSInteractionException e) {
			if (e instanceof DTRInteractionExceptionWithErrorCode) {
				int errorCode = ((DTRInteractionExceptionWithErrorCode) e)
						.getErrorCode();
				String msg;
				/*
				 * Error codes for ADD to DTR 
				 */
				switch (errorCode) {
				case DTRInteractionExceptionWithErrorCode.DTR_USER_NOT_CONNECTED:{
						msg = ServiceLayerMessages.DTRUtils_no_connection_error_msg;
						TRACER.warning("User is not connected to DTR.",e);
						MessageDialog.openWarning(ServicelayerPlugin.getShell(),"", //$NON-NLS-1$
								msg);
						break;
				}
				case DTRInteractionExceptionWithErrorCode.DTR_GENERAL_ERROR:{
						msg = ServiceLayerMessages.DTRUtils_general_error_msg;
						TRACER.warning("General DTR Error",e);
						MessageDialog.openWarning(ServicelayerPlugin.getShell(),"", //$NON-NLS-1$
								msg);
						break;
				}
				default: 
					// Unknown codes are only traced; the user sees nothing.
					TRACER.warning("No valid error code",e);
					
				}
			}
			
			return false;
		}
	}
	
	
	/**
	 * Internal method to open Resources for edit
	 * 
	 * @return false if the resources could not be opened for edit, true otherwise
	 */
	public static boolean checkOut(boolean addSources,
			DTRInteractionHandler handler, LogicalDTRObject dtrObject) {
		try {
			// check resources whether at least one resouces has an illegal DTR
			// state
			IResource[] resources = dtrObject.getResources();

			List notAddedResources = null;
			for (int i = 0; i < resources.length; i++) {
				// Resources are scanned in order and the first locked or corrupt one stops the
				// whole checkout with an error dialog.
				switch (dtrObject.getResourceState(resources[i])) {
				// not yet added to source control
				case 16:{
						if (notAddedResources == null)
							notAddedResources = new ArrayList();
						notAddedResources.add(resources[i]);
						break;
					}
				// locked resource
				case 4096:{
					MessageDialog.openError(ServicelayerPlugin.getShell(),"", //$NON-NLS-1$
							MessageFormat.format(
									ServiceLayerMessages.DTRUtils_lock_res_error_msg,
									new String[] { resources[i].getName() }));
					return false;
				}
				// corrupt resource state
				case 1118481:{
						MessageDialog.openError(ServicelayerPlugin
										.getShell(),
								"", //$NON-NLS-1$
								MessageFormat
										.format(
												ServiceLayerMessages.DTRUtils_corrupt_res_state_error_msg,
												new String[] { resources[i]
														.getName() }));
						// corrupt resource - we stop the checkIn process
						return false;
				}
				default:;
				}
			}

			// if there are not added resources maybe user want to add them
			// and if so do it
			if (notAddedResources != null
					&& addSources
					&& MessageDialog
							.openQuestion(
									ServicelayerPlugin.getShell(),
									"", ServiceLayerMessages.DTRUtils_not_added_sources_question)) { //$NON-NLS-1$ 
				try {
					// Adds the whole object, not only the collected notAddedResources, and without
					// the onlyIfAddable restriction.
					handler.addToVCS(dtrObject);
				} catch (VCSInteractionException e) {
						TRACER.warning("Cannot add resources to source control",e);
						MessageDialog.openError(ServicelayerPlugin
								.getShell(), "", ServiceLayerMessages.DTRUtils_cannot_add_sources_error_msg); //$NON-NLS-1$
						return false;

				}
			}

			 // Runs even if the user declined to add the not-added resources; the result is
			 // ignored and only an exception counts as failure.
			 handler.openForEdit(dtrObject, true);

		} catch (VCSInteractionException e) {
			// An exception without an error code skips this block and returns false without a
			// dialog.
			if (e instanceof DTRInteractionExceptionWithErrorCode) {
				int errorCode = ((DTRInteractionExceptionWithErrorCode) e).getErrorCode();
				String msg;
				/*
				 * Error codes for openForEdit operation with Q: [CheckOut]
				 */
				switch (errorCode) {
				case DTRInteractionExceptionWithErrorCode.DTR_USER_NOT_CONNECTED:{
						msg = ServiceLayerMessages.DTRUtils_no_connection_error_msg;
						TRACER.warning("User is not connected to DTR.",e);
						MessageDialog.openWarning(ServicelayerPlugin.getShell(),"", //$NON-NLS-1$
								msg);
						break;
				}
				case DTRInteractionExceptionWithErrorCode.DTR_GENERAL_ERROR:{
						msg = ServiceLayerMessages.DTRUtils_general_error_msg;
						TRACER.warning("General DTR Error",e);
						MessageDialog.openWarning(ServicelayerPlugin.getShell(),"", //$NON-NLS-1$
								msg);
						break;
				}
				default: 
					TRACER.warning("No valid error code",e);
				}
			}
			// Every failure returns false, whatever its code.
			return false;
	}
		return true;	
}
	/**
	 * Method to set the DTR Workspace monitoring on or off, on a given list of
	 * resources.
	 * 
	 * @param res
	 *            the resource object for which the monitoring should be set.
	 * @param activateMonitoring
	 *            the status to set for the given resources in <code>res</code>.
	 *            (<code>true</code> stands for on, and <code>false</code>
	 *            for off).
	 * @return true in case of success, false otherwise
	 */
	public static boolean setWorkspaceMonitor(IResource[] res,
			boolean activateMonitoring) {
		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().setWorkspaceMonitor(res,
					activateMonitoring);
		// With no external implementation this counts as success, unlike the query helpers, which
		// return false or null.
		return true;
	}

	/**
	 * Adds the given resources to source control via the external implementation.
	 * 
	 * @param resources
	 * @throws DTRInteractionException
	 */
	protected static void perfomAddToVCSOperations(IResource[] resources)
			throws DTRInteractionException {
		// Silently does nothing if no external implementation is present, so addToVCS then reports
		// success.
		if (DTRUtils.getExternalDTRUtils() != null)
			DTRUtils.getExternalDTRUtils().perfomAddToVCSOperations(resources);
	}

	/**
	 * Opens the given resources for edit via the external implementation.
	 * 
	 * @param resources
	 */
	protected static boolean performOpenForEditOperations(IResource[] resources,boolean lock) {
		return DTRUtils.getExternalDTRUtils().performOpenForEditOperations(
				resources,lock);
	}


	/**
	 * This method calls the <code>openForDelete</code> method for the current
	 * user on all checked in resources identified in <code>res</code>.
	 * 
	 * @param resources
	 *            The <code>IResource</code> array identifying the resources.
	 * @param causeProvider
	 *            the object which is the reason for this call
	 * @return An array of <code>org.eclipse.core.runtime.IStatus</code>
	 *         elements or <code>null</code> if there is no connected
	 *         <code>externalPlugin</code>.
	 */
	public static IStatus[] openForDelete(IResource[] resources,
			Object causeProvider) {
		IStatus[] ret = null;
		if (DTRUtils.getExternalDTRUtils() != null) {
			ret = DTRUtils.getExternalDTRUtils().openForDelete(resources,
					causeProvider);
		}
		return ret;
	}

	/**
	 * This method calls the <code>openForEdit</code> method for the current
	 * user on all checked in resources identified in <code>res</code>.
	 * 
	 * @param resources
	 *            The <code>IResource</code> array identifying the resources.
	 * @param causeProvider
	 *            the object which is the reason for this call
	 * @return An array of <code>org.eclipse.core.runtime.IStatus</code>
	 *         elements or <code>null</code> if there is no connected
	 *         <code>externalPlugin</code>.
	 */
	public static IStatus[] openForEdit(IResource[] resources,
			Object causeProvider) {
		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().openForEdit(resources,
					causeProvider);
		return null;
	}
	
    /** disable the modification listener on ws */
    public static void disableWSMonitor(IResource resource) {
        setWSMonitorState(resource, false);
    }

    /** enable the modification listener on ws */
    public static void enableWSMonitor(IResource resource) {
        setWSMonitorState(resource, true);
    }

    /** switch the DTR monitor of ws on or off */
    public static void setWSMonitorState(IResource resource, boolean state) {
        // The monitor is switched only when the resource's project has a team provider; otherwise
        // the call is a no-op.
        if (isTeamProviderAvailable(resource.getProject())) {
            setWorkspaceMonitor(new IResource[] { resource }, state);
        }
    }
    
	/**
	 * @param resource
	 * @param causeProvider
	 * @return IStatus[] - array can contain <code>null</code> values!!
	 * @throws CoreException
	 */
	public static IStatus[] openForEditTree(IResource resource,
			Object causeProvider) throws CoreException {

		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().openForEditTree(resource,
					causeProvider);
		return null;
	}

	/**
	 * @param resource
	 * @param causeProvider
	 * @return IStatus[] - array can contain <code>null</code> values!!
	 * @throws CoreException
	 */
	public static IStatus[] openForDeleteTree(IResource resource,
			Object causeProvider) throws CoreException {

		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().openForDeleteTree(resource,
					causeProvider);
		return null;
	}

	/**
	 * @param resource
	 * @return boolean - true if resource or child is under source control
	 * @throws CoreException
	 * 
	 */
	public static boolean isUnderSourceControl(IResource resource) throws CoreException {

		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().isUnderSourceControl(resource);
		return false;
	}

	/**
	 * @param resource
	 * @return boolean - true if resource or child is checked out
	 * @throws CoreException
	 */
	public static boolean isCheckedOut(IResource resource) throws CoreException {

		if (DTRUtils.getExternalDTRUtils() != null)
			return DTRUtils.getExternalDTRUtils().isCheckedOut(resource);
		return false;
	}
}
