/*
 * Reverts a package's preliminary name reservation and removes its package file. run() gets the
 * name allocator, reads the package's allocation state from the name server and, when it has a
 * reservation key, reverts it. It then undoes any check-out of the package file and deletes the
 * file either locally or through the DTR, depending on its location and activity state.
 * Communication and ownership errors stop the run with a message, while a name unknown to the
 * server is only logged. At the end the Eclipse file is refreshed and the package object's state
 * and tree node are updated.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameNotFoundException;
import com.sap.lcr.namealloc.api.NotOwnerException;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import javax.naming.CompoundName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * Called through <code>RevertAction</code>.
 *
 * Reverts the preliminary reservation of the package name and removes
 * the package file.
 */
public class RevertActionImpl extends Action {

	// The model object node 
	private Element element;

	/**
	 * Per-instance tracer for the logged failures in run().
	 */
	private TracerI theTracer = TracingManager.getTracer(getClass());


	public RevertActionImpl(Element packElement) {
		super();
		element = packElement;
	}
	

	public void run() {

		// Ends up as the reverted state, the state read from the server, or null when the name is
		// unknown; it is then put on the package object.
		AllocationState state = null;
		Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
		NameAllocator nameAlloc = null;
		try { 
			nameAlloc = NameServerUtil.getNameAllocator(element);
		} catch(Throwable ex) {
			Util.logExceptionMessage(theTracer,
					 3,
					 "Getting Name allocator failed",
					 ex);
			// Shown but not rethrown; the null check below ends the run.
			Util.showException(ex, shell);
		}
		if (nameAlloc == null)
			return;

		// get package state and package file
		Object obj = ObjectUtil.getComponentObject(element);
		PackageObject pack = null;
		if(obj instanceof PackageObject) {
			pack = (PackageObject) obj;
		}
		IVfsFile packFile = null;
		// A lookup failure is only logged; packFile stays null and the DTR steps are skipped.
		try { packFile = PackageUtil.getVFSPackageFile(pack.getFragment());
		} catch (VfsException e) {
			Util.logExceptionMessage(theTracer, 3, 
									 "Getting package representing VFS File failed", e);
		}
		IFile file = PackageUtil.getPackageFile(pack.getFragment());
		// Built the same way as for the reservation, so the server finds the same name.
		CompoundName flatName = PackageUtil.getPackageName(element.getUniqueName().getName(), nameAlloc);

		// get AllocationState of the package
		try {
			// If the name is not found, the state stays null, no revert is sent, and the file is only
			// refreshed.
			state = nameAlloc.getAllocationState("SAP_DesignTimePackage", flatName);
		} catch(CommunicationFailureException exc) {
			// Without the server state nothing can be decided, so the run stops before touching
			// any file.
			Util.logExceptionMessage(theTracer,
								 3,
								 "Getting package Allocation State failed",
								 exc);
			Util.showException(exc, 
								"Error", 
								ComponentProviderMessages.getString("nameReservation.error"),
								shell);
			return;
		} catch(NameNotFoundException exn) {
			Util.logExceptionMessage(theTracer,
					 3,
					 "Getting package Allocation State failed",
					 exn);
		}

		// remove the package name reservation
		if (state != null && state.getReservationKey() != null ) {
			// The revert result replaces state and is later stored on the package object.
			try {
				// revert the package reservation
				state = nameAlloc.revert("SAP_DesignTimePackage", flatName, 
										 state.getReservationKey());
			} catch(CommunicationFailureException exc) {
				Util.logExceptionMessage(theTracer,
										 2,
										 "Reverting package Name Reservation failed",
										 exc);
				Util.showException(exc, 
									"Error", 
									ComponentProviderMessages.getString("nameReservation.error"),
									shell);
				return;
			} catch(NameNotFoundException exn) {
				// A name already gone is only logged; state keeps the earlier value and the file
				// steps still run.
				Util.logExceptionMessage(theTracer,
					 3,
					 "Reverting package Name Reservation failed",
					 exn);
			} catch (NotOwnerException notEx){
				// When the user does not own the reservation, the run stops and the file is left
				// alone.
				Util.logExceptionMessage(theTracer,
						 2,
						 "Reverting package Name Reservation failed",
						 notEx);
				Util.showException(notEx, "error", ComponentProviderMessages.getString("nameReservation.error"),shell );	
				return;
			}

			// The file steps run only after a revert call that either succeeded or found the name
			// already gone.
			if (packFile != null){

			 // undo the check-out of the package file in the DTR
				if(!VfsFolderItemActivityState.NOT_CHECKED_OUT
						.equals(((IVfsActivityRecordedFolderItem) packFile).getActivityState()) 
								  && !VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE
										  .equals(((IVfsActivityRecordedFolderItem) packFile).getActivityState()) ) {
				// An open check-out is undone, except one for delete, which is left as it is.
				try {
					((IVfsActivityRecordedFolderItem) packFile).uncheckout();
				} catch(VfsException exc) {
					Util.logExceptionMessage(theTracer,
											 2,
											 "Reverting package Name Reservation failed",
											 exc);
					Util.showException(exc, 
										"Error",
										ComponentProviderMessages.getString("nameReservationRevert.dtr.error"), 
										shell);
					return;
				}
			}

			// remove the physical package file
			if(VfsFolderItemLocationState.LOCAL_ONLY
										.equals(((IVfsFolderItem) packFile).getLocationState())) {
				((IVfsFolderItem) packFile).getLocalFile().delete();
			}else { if( VfsFolderItemActivityState.NOT_CHECKED_OUT
								.equals(((IVfsActivityRecordedFolderItem) packFile).getActivityState()) ) { 	
				// A file that exists only locally is just deleted from disk. A file known to the
				// DTR and not checked out is removed through NameServerUtil. In any other activity
				// state nothing is deleted.
				try {
					NameServerUtil.removeFile(packFile, shell);
				} catch(VfsException exc) {
					Util.logExceptionMessage(theTracer,
											 2,
											 "Reverting package Name Reservation failed",
											 exc);
					Util.showException(exc, 
										"Error",
										ComponentProviderMessages.getString("nameReservationRevert.dtr.error"), 
										shell);
					return;
				}
			}
		}
		}
		}

		// refresh file in Eclipse
		if(file != null) {
			// Depth zero refreshes only this file, so the workspace sees the deletion; a failure
			// is only logged.
			try {
				((IResource) file).refreshLocal(IResource.DEPTH_ZERO, null);
			} catch(CoreException ex) {
				Util.logExceptionMessage(theTracer,
										 3,
										 "Refreshing package name reservation file failed",
										 ex);
			}
		}
		// Update the package node in the model tree
		if (pack != null)
			pack.setState(state);
		// Also reached when the name was not found; then state is null and the package object's
		// state is cleared.
		UpdateUtil.updateElement(this.element, ModelDeltaNodeKind.CHANGED);
	}

}
