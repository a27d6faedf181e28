/*
 * Reserves a package name provisionally on the name server and records the reservation key in the
 * package file on the DTR, in a fixed order. run() gets the name allocator, makes sure the package
 * file exists and is not checked out in an activity, reserves the name, then writes the key into
 * that file. A failing step shows an error and stops. Once the package file may exist, a failure
 * calls cleanUp to delete it, and a key that could not be stored in the DTR is reverted on the
 * server. A locked-branch conflict goes to retryReserve, which asks the user before reserving a
 * sub name instead.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.api.cimclient.WrapperException;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.lcr.namealloc.api.NotOwnerException;
import com.sap.lcr.namealloc.api.ReservedBeforeException;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;

import javax.naming.CompoundName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Called through <code>ProvisionalReservationAction</code>.
 *
 * Creates a preliminary reservation for the package name and stores the
 * reservation key in the package file on the DTR.
 *
 */
public class ProvisionalReservationActionImpl extends Action {

	// The object this action belongs to.
	private Element element;

	/**
	 * Static so that the static helpers cleanUp and retryReserve can log through it as well as
	 * run().
	 */
	private static TracerI theTracer = TracingManager.getTracer(ProvisionalReservationActionImpl.class);


	/**
	 * Only stores the element; whether it is a package with a usable allocator is first checked in
	 * run().
	 */
	public ProvisionalReservationActionImpl(Element anElement) {
		super();
		this.element = anElement;
	}

	public void run() {

		// Stays null unless a reservation call returns normally; null later means there is no key
		// to store, which leads to cleanup.
		AllocationState state = null;

		Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
		String packageName = element.getUniqueName().getName();
		NameAllocator nameAlloc = null;

		// May be null. Then the reservation type falls back to a fixed label and no name server
		// URL is found, so the key is never written to the DTR and the new reservation is reverted
		// again.
		IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(element);

		// Based on configuration properties name allocator is retrieved
		try { 
			nameAlloc = NameServerUtil.getNameAllocator(element);
		} catch(Throwable ex) {
			// The error is shown but not rethrown; the null check below ends the run.
			Util.showException(ex, shell);
		}
		if (nameAlloc == null)
			return;

		// get flatname for creating the sub-component string within the hierarchical component name
		CompoundName flatName = PackageUtil.getPackageName(packageName, nameAlloc);

		Object obj = ObjectUtil.getComponentObject(element);
		if(obj instanceof PackageObject) {
			PackageObject pack = (PackageObject) obj;

			IPackageFragment packFrag = pack.getFragment();
			IVfsFile packFile=null;

			// The package file must exist before reserving because the reservation key is later
			// written into it.
			if(!PackageUtil.hasPackageFile(packFrag)) {
				try {
					// A false result means the file could not be created; the message is formatted
					// with an empty argument.
					if(!PackageUtil.createPackageFile(packFrag)) {
						MessageDialog.openError(shell, 
												ComponentProviderMessages.getString("nameReservation.error"), 
												ComponentProviderMessages.format("packageFileCreation.error", 
																				 new Object[] {""}));
						return;
					}
				} catch(VfsException ex) {
					MessageDialog.openError(shell, 
										    ComponentProviderMessages.getString("nameReservation.error"),
											new StringBuffer()
											    .append(ComponentProviderMessages.format("packageFileCreation.error", new Object[]{""}))
											    .append("\n")
											    .append(ex.getClass())
											    .append(" ")
											    .append(ex.getMessage() != null ? ex.getMessage() : "")
											    .toString());										   
					return;	    
				}											 
			}

			try { 
				// On a lookup failure cleanUp deletes the local package file if it exists, whether
				// or not it was just created.
				packFile = PackageUtil.getVFSPackageFile(packFrag); 
			} catch(VfsException ex) {
				Util.showException(ex, shell);
				cleanUp(packFrag);
				return;
			}

			// A null DTR file is reported as denied DTR access.
			if(packFile == null) {
				cleanUp(packFrag);
                MessageDialog.openError(
                				shell,
                				ComponentProviderMessages.getString("nameReservation.error"),
				                ComponentProviderMessages.getString("dtrAccessDenied.nr.error"));
                return;
			}
			// The key cannot be written while the file is checked out in an activity, so the run
			// stops with the file's OS path in the message; cleanUp is not called, so the file is
			// kept.
			if(!VfsFolderItemActivityState.NOT_CHECKED_OUT
								.equals(((IVfsActivityRecordedFolderItem)packFile).getActivityState())) {
				String fileName = PackageUtil.getPackageFile(pack.getFragment()).getFullPath().toOSString();
				MessageDialog.openError(
									shell,
									ComponentProviderMessages.getString("nameReservation.error"),
									ComponentProviderMessages.format("packageFileInActivity.error",
																	 new String[] {fileName}));
				return;
			}

			// The user of the allocator's connection becomes the owner of the reservation.
			String myUserId = nameAlloc.getMyConnectUser();

			// For a DC with vendor "v" and name "n" the type text is "Package reserved in DC v/n";
			// without a DC it is "PACKAGE RESERVATION".
			try {
				// Creating (preliminary) reservation
				String reservationType = dcNode != null 
							? new StringBuffer()
							        .append("Package reserved in DC ")
							        .append(dcNode.getVendor())
							        .append("/")
							        .append(dcNode.getName())
							        .toString()
							: "PACKAGE RESERVATION";

				state = nameAlloc.reservePreliminary("SAP_DesignTimePackage",
													 flatName,
													 myUserId,
													 reservationType,
													 null,
													 false,
													 null,
													 null);

			} catch (NameSyntaxViolation nameEx) {
				// Package name is wrong
				Util.logExceptionMessage(theTracer,
										 3,
										 "Name Reservation failed",
										 nameEx);
				// Stays null if listing the prefixes fails, so the message then carries only the
				// server text or the fallback.
				String namePrefixes = null;

				try {
					namePrefixes = NameServerUtil.PrefixesToString(nameAlloc.getAllowedPrefixList
																			("SAP_DesignTimePackage") );
				} catch (CommunicationFailureException ex) {
					Util.logExceptionMessage(theTracer,
											 3,
											 "List prefixes failed",
											 ex);
				}
				// The server's message is used when present; the allowed prefixes are appended as
				// a formatted hint naming the package.
				String message = ((WrapperException) nameEx).getMessage();
				if(message == null) {
					message = ComponentProviderMessages.getString("NameSyntaxViolationPackage.error");
				}
				if(namePrefixes != null) {
					message += ComponentProviderMessages.format("NameSyntaxViolationPackage.error", new String[] {packageName,
																													  namePrefixes});
				}
				MessageDialog.openError(shell, ComponentProviderMessages.getString("nameServer.error"), message);

				 /*
			  	 * if we have a NotOwnerException or ReservedBeforeException caused by
	  			 * a locked branch, we can reserve a sub name instead
				 * this only for packages! 
			  	 *
  			 */
			} catch (NotOwnerException nioe ) {
				// Only a locked branch leads to a sub name reservation after the user agrees;
				// otherwise state stays null and the run cleans up below.
				if (nioe.isCausedByLockedBranch() ) {
					// reserve a sub name reservation
					state = retryReserve (shell , packageName, nameAlloc, flatName, myUserId, false, nioe);
				} else {
					Util.logExceptionMessage(theTracer, 3, "Name Reservation failed", nioe);
					Util.showException(nioe, "Error", ComponentProviderMessages.getString("nameServer.error"), shell);   
				}
		 	} catch(ReservedBeforeException reEx) {
				if (reEx.isCausedByLockedBranch() ) {
					// reserve a sub name reservation
					state = retryReserve (shell , packageName, nameAlloc, flatName, myUserId, false, reEx);
				} else {
					Util.logExceptionMessage(theTracer,
											 3,
											 "Name Reservation failed",
											 reEx);
					Util.showException(reEx, "Error", ComponentProviderMessages.getString("nameServer.error"), shell);
				}
			} catch (Throwable th) {
				// Any other failure, including a runtime error, leaves state null.
				Util.logExceptionMessage(theTracer,
										 3,
										 "Name Reservation failed",
										 th);
				Util.showException(th, "Error", ComponentProviderMessages.getString("nameServer.error"), shell);
			}//catch

			// Problems while reserving the name
			if (state == null || state.getReservationKey() == null) {
					// No key means nothing to store: the package file is deleted and the package
					// state is left unchanged.
					cleanUp(packFrag);
				return;
			}

			// Without a DC node no URL is looked up, which leaves storedInDTR false.
			String nameserverUrl = null;
			boolean storedInDTR = false;
			// Storing reservation key in the package file on the DTR
			nameserverUrl = dcNode != null ? NameServerUtil.getNameserverURL(dcNode.getConfiguration()) : null;			
			try {
				if( ! ( nameserverUrl == null) ) { 
					// The returned flag alone decides whether the reservation is kept.
					storedInDTR = NameServerUtil.reserveInDTR(packFile, 
																"SAP_DesignTimePackage", 
																packageName, 
																state.getReservationKey(), 
																nameserverUrl, 
																shell);
				}									   
			} catch (VfsException vfsEx) {
				// Failures only leave storedInDTR false, so the reservation is reverted below.
				Util.logExceptionMessage(theTracer,
										 3,
										 "Setting DTR Property failed",
										 vfsEx);
				Util.showException(vfsEx, "Error", ComponentProviderMessages.getString("nameReservation.error"), shell);
			}
			catch (Exception ex) {
				Util.logExceptionMessage(theTracer,
										 3,
										 "Setting DTR Property failed",
										 ex);
				Util.showException(ex, "Error", ComponentProviderMessages.getString("nameReservation.error"), shell);
			}
			// A key that is not recorded in the DTR is reverted on the server. The revert result
			// replaces state; if the revert throws, state keeps the preliminary reservation.
			if(!storedInDTR) {
				try {
					state = nameAlloc.revert("SAP_DesignTimePackage",
											 flatName,
											 state.getReservationKey());
				} catch (Throwable th) {
					Util.logExceptionMessage(theTracer,
											 3,
											 "Name Revert failed",
											 th);
				}
				cleanUp(packFrag);
			}

			// Update package node in component tree
			if (state != null)
				pack.setState(state);
			// Reached after success and after a revert, so the tree node shows whatever state the
			// package object now holds.
			UpdateUtil.updateElement(element, ModelDeltaNodeKind.CHANGED);
		}
	}

	/**
	 * Deletes created package file on filesystem if name reservation fails.
	 * @param fragment Package fragment object
	 */
	public static void cleanUp(IPackageFragment fragment) {
		// A null fragment makes the method do nothing.
		if(fragment == null)
			return;

		// get package file
		IFile file = PackageUtil.getPackageFile(fragment);

		// delete created file
		if(file != null && ((IResource) file).exists()) {
			// Deletion is forced; a failure is only logged, so callers continue as if the file
			// were gone.
			try {
				((IResource) file).delete(true, new NullProgressMonitor());
			} catch(CoreException ex) {
				Util.logExceptionMessage(theTracer,
										 3,
										 "Package file couldn't be deleted "
										 	+ file.getName(),
										 ex);
			}
		}
	}

	/**
	 *  Reserves a SubNameReservation, for the package
	 * We catch the special case of a locked branch exception,
	 * after asking the user whether to do so
	 *
	 * @param shell                       Parent UI object
	 * @param packageName                 Name of the package
	 * @param nameAlloc                   NameAllocator to use to do the reserve
	 * @param flatName                    Compound name to reserve
	 * @param myUserId                    User to who the reservation will be assigned
	 * @param boolean protectGrowth 	  should name growth be protected
	 * @param Throwable cause             Exception that causes the recall
	 * @return AllocationState : state information, i.e. reservation key
	 */
	public static AllocationState retryReserve(Shell shell,
											   String packageName,
											   NameAllocator nameAlloc,
											   CompoundName flatName,
											   String myUserId,
											   boolean protectGrowth,
											   Throwable cause) {

		// Returned unchanged as null when the cause carries no conflicting state or the user
		// declines.
		AllocationState state = null ;
			AllocationState cs = null; 
			// question the user, if we may do it
			String message;
		// Only these two exception types carry the conflicting allocation state; for any other
		// cause cs stays null and the user is not asked.
		if (cause instanceof ReservedBeforeException) 
			cs = ((ReservedBeforeException) cause).getAllocationState();
		else if (cause instanceof NotOwnerException)
			cs = ((NotOwnerException) cause).getAllocationState();
		if (cs!= null) {
			message =  ComponentProviderMessages.getString("branchProtected.error");
			// The question names the package, the flat name already reserved and the user who
			// holds it.
			if (!MessageDialog.openQuestion(shell, ComponentProviderMessages.getString("nameReservation.title"), MessageFormat.format(message, 
						new Object[] {packageName, cs.getFlatName(), cs.getUserId()}))){
						return null;
				} else {
				try {
					// The sub name uses the fixed type "PACKAGE RESERVATION" whatever the DC, and
					// the caller's protectGrowth flag.
					state = nameAlloc.reserveSubNamePreliminary(
											"SAP_DesignTimePackage",
											flatName,
											myUserId,
											"PACKAGE RESERVATION", 
											null,
											protectGrowth,
											null,
											null);
				} catch (Throwable th) {
					// On failure the original cause is logged and shown, not the new exception,
					// and null is returned.
					Util.logExceptionMessage(theTracer,
											 3,
											 "Setting DTR Property failed",
											 cause);
					Util.showException(cause, "Error", ComponentProviderMessages.getString("nameServer.error"), shell   );
					return null;
				}
		}
		}
   	return state;
	}
} // class ProvisionalReservationActionImpl
