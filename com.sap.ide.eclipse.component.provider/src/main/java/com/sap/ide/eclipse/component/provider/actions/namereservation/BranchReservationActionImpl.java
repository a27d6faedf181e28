/*
 * Reserves the names of the packages below a package folder element. run obtains a name allocator
 * for the element, collects the folder's child entities and passes them to reserveSubBrunces. For
 * each unreserved package, that method ensures a package file exists, gets its VFS file, obtains
 * one DTR activity and reuses it, reserves the name preliminarily and records the reservation key
 * in DTR. Failures remove the package file and revert the name when DTR recording fails. They are
 * gathered into one message that run shows as a warning before refreshing the folder.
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
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.CompoundName;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class BranchReservationActionImpl extends Action {

    /**
     * The package folder this action was created for; getSubBrunches treats it as an Entity and a
     * Container.
     */
    private Element element;

    /** Tracer */
    private TracerI theTracer =
            TracingManager.getTracer(this.getClass());

    public BranchReservationActionImpl(Element element) {
        this.element = element;
    }

    public void run() {

        Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
        // Stays null when fetching the allocator throws; the error is then shown and nothing is
        // reserved or refreshed.
        NameAllocator nameAlloc = null;

        try {
            nameAlloc = NameServerUtil.getNameAllocator(element);
        } catch (Throwable e) {
            Util.showException(e, shell);
        }

        if (nameAlloc != null) {
            List pckList = getSubBrunches();
            // No activity is passed, so reserveSubBrunces obtains one on the first package that
            // needs it.
            String returnMsg = reserveSubBrunces(pckList, nameAlloc, null, shell);
            if (returnMsg != null)
                MessageDialog.openWarning(shell, ComponentProviderMessages
                    .getString("nameReservation.error"), returnMsg);

            //update package Folder
            UpdateUtil.updateElement(element, ModelDeltaNodeKind.CHANGED);
        }

    }

    /* access elements of package folder */
    private List getSubBrunches() {
        List result = new ArrayList();
        Entity parent = (Entity) element;
        // A null element gives an empty list, and with an empty list reserveSubBrunces returns "No
        // Packages to reserve".
        if (parent != null) {
            EntityEnumeration entities = ((Container) parent).childEntities();
            while (entities.hasMoreElements())
                result.add(entities.next());
            return result;
        }
        return result;
    }

    /* reserve packages that are not yet reserved */
    private String reserveSubBrunces(List entities, NameAllocator nameAlloc,
        IVfsActivity activity, Shell shell) {
        // Collects error text for all packages, each entry ending in a newline, and is returned
        // only when non-empty.
        String message = "";
        // Set once any package passes the type and already-reserved checks, which separates
        // "nothing failed" from "nothing to do" in the result.
        boolean atLeastOneToReserve = false;
        AllocationState state;
        Entity entity;
        Iterator it = entities.iterator();
        // The label lets the nested try blocks move on to the next package or leave the whole
        // loop.
        loop: while (it.hasNext()) {
            entity = (Entity) it.next();
            String name = ((Element) entity).getUniqueName().getName();

            CompoundName packageName =
                    PackageUtil.getPackageName(name, nameAlloc);
            IDevelopmentComponentNode dcNode =
                    ComponentUtil.getParentDCNode(entity);
            Object obj = ObjectUtil.getComponentObject(entity);
            if (!(obj instanceof PackageObject))
                continue loop;

            PackageObject pack = (PackageObject) obj;
            IPackageFragment resource = pack.getFragment();

            // Packages whose state is already reserved are skipped; a null state counts as not
            // reserved.
            if (pack.getState() != null && pack.getState().isReserved())
                continue loop;

            atLeastOneToReserve = true;

            // A missing package file is created. A false result skips only this package, while a
            // VfsException stops processing of all remaining packages.
            if (PackageUtil.hasPackageFile(resource) != true) {
                try {
                    boolean created = PackageUtil.createPackageFile(resource);
                    if (created == false) {
                        message +=
                                ComponentProviderMessages.format(
                                    "packageFileCreation.error",
                                    new String[] { name })
                                    + "\n";
                        continue loop;
                    }
                } catch (VfsException e) {
                    message +=
                            ComponentProviderMessages.format(
                                "packageFileCreation.error",
                                new String[] { name })
                                + "\n"
                                + e.getClass()
                                + " "
                                + (e.getMessage() != null ? e.getMessage()
                                    : "") + "\n";
                    break loop;
                }
            }

            IVfsFile file = null;

            try {
                file = PackageUtil.getVFSPackageFile(resource);
            } catch (VfsException e) {
                message +=
                        ComponentProviderMessages.format(
                            "packageNameReservation.exception", new String[] {
                                name, e.getClass().toString(), e.getMessage() })
                                + "\n";
                ProvisionalReservationActionImpl.cleanUp(resource);
                continue loop;
            }
            // A null file is reported as missing DTR access and ends the whole loop after removing
            // the package file.
            if (file == null) {
                ProvisionalReservationActionImpl.cleanUp(resource);
                message += ComponentProviderMessages
                    .getString("dtrAccessDenied.nr.error")
                    + "\n";
                break loop;
            }

            // The activity is fetched only once and reused for later packages. Failing to get it
            // abandons the run and returns a fixed text, dropping the messages gathered so far.
            if (activity == null) {
                try {
                    activity =
                            NameServerUtil.getValidActivity(null, file, shell);
                } catch (VfsException e) {
                    Util.logExceptionMessage(theTracer, 3,
                        "Branch Name Reservation failed", e);
                    return "Can not get Activity";
                }
            }

            // Reset for each package so that a failed reservation reaches the cleanup in the final
            // else branch.
            state = null;
            try {
                // The reservation is made for the allocator's connected user, with a description
                // naming the parent DC as vendor/name when one is found.
                String user = nameAlloc.getMyConnectUser();
                state =
                        nameAlloc.reserveSubNamePreliminary(
                            "SAP_DesignTimePackage", packageName,
                            user, (dcNode != null) ? "Package reserved in DC "
                                + dcNode.getVendor() + "/" + dcNode.getName()
                                : "PACKAGE RESERVATION", null, false, null, null);
            } catch (NameSyntaxViolation e) {
                Util.logExceptionMessage(theTracer, 3,
                    "Branch Name Reservation failed", e);
                String prefixes = null;
                try {
                    prefixes =
                            NameServerUtil.PrefixesToString(nameAlloc
                                .getAllowedPrefixList("SAP_DesignTimePackage"));
                } catch (CommunicationFailureException ex) {
                    Util.logExceptionMessage(theTracer, 3,
                        "Get Prefixes failed", ex);
                }
                // The exception text is used when present, otherwise a default text. When the
                // allowed prefixes could be read, a formatted message with the package name and
                // those prefixes is appended, and the loop then moves to the next package.
                String msg = e.getMessage();
                if (msg == null) {
                    msg =
                            ComponentProviderMessages
                                .getString("NameSyntaxViolationPackage.error");
                }
                if (prefixes != null) {
                    msg =
                            msg
                                + ComponentProviderMessages.format(
                                    "NameSyntaxViolationPackage.error",
                                    new String[] { name, prefixes });
                }
                message += msg + "\n";

                continue loop;
            } catch (Throwable e) {
                Util.logExceptionMessage(theTracer, 2,
                    "Branch Name Reservation failed", e);
                // Any other failure only adds a message; state stays null, so the else branch
                // below removes the package file.
                String msg =
                        ComponentProviderMessages.format(
                            "packageNameReservation.exception", new Object[] {
                                name, e.getClass(), e.getMessage() });
                message += msg + "\n";
            }

            String url = null;
            boolean reservedInDTR = false;
            // Only a reservation that returned a key is recorded in DTR; otherwise the package
            // file is removed.
            if (state != null && state.getReservationKey() != null) {
                url =
                        NameServerUtil.getNameserverURL(dcNode
                            .getConfiguration());
                try {
                    // A null name server URL leaves reservedInDTR false, which triggers the same
                    // cleanup and revert as a DTR error.
                    if (url != null)
                        reservedInDTR =
                                NameServerUtil.reserveInDTR(file,
                                    "SAP_DesignTimePackage", name,
                                    state.getReservationKey(), url, activity,
                                    null);
                } catch (VfsException e) {
                    reservedInDTR = false;
                    message +=
                            ComponentProviderMessages.format(
                                "packageNameReservation.exception",
                                new Object[] { name, e.getClass(),
                                    e.getMessage() })
                                    + "\n";
                } catch (Throwable e) {
                    reservedInDTR = false;
                    message +=
                            ComponentProviderMessages.format(
                                "packageNameReservation.exception",
                                new Object[] { name, e.getClass(), e.getMessage() })
                                + "\n";
                }

                // When DTR recording failed, the package file is removed and the preliminary name
                // is reverted. The state returned by revert replaces the old one; if revert
                // throws, the preliminary state is kept.
                if (reservedInDTR == false) {
                    // release name and delete package file
                    ProvisionalReservationActionImpl.cleanUp(resource);
                    try {
                        state =
                                nameAlloc.revert("SAP_DesignTimePackage",
                                    packageName, state.getReservationKey());
                    } catch (Throwable e) {
                        Util.logExceptionMessage(theTracer, 3,
                            "Revert of Name failed", e);
                    }
                }

                // The package keeps whatever state is left, and its model element is marked
                // changed.
                if (state != null) {
                    pack.setState(state);
                }

                // update Package
                UpdateUtil.updateElement(entity, ModelDeltaNodeKind.CHANGED);
            } else {
                ProvisionalReservationActionImpl.cleanUp(resource);
            }
        }

        // Example: if every child was skipped as already reserved, the text is empty and the flag
        // is false, so "No Packages to reserve" is returned and run shows it as a warning. If one
        // package was reserved cleanly, null is returned and no dialog appears.
        if (message.equals(""))
            return atLeastOneToReserve ? null : "No Packages to reserve";
        return message;
    }

}
