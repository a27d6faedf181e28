package com.sap.ide.eclipse.dii.namereservation;

import java.net.MalformedURLException;

import javax.naming.CompoundName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Shell;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameNotFoundException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.lcr.namealloc.api.NotOwnerException;
import com.sap.lcr.namealloc.api.ReservedBeforeException;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.LocalRepository;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Element;

/**
 * Reserves and reverts the names of development components on the name server of their
 * development configuration, and records reservations on the repository files they belong to.
 */
public class NameServerUtil {

    /** The name type of development component names on the name server. */
    public static final String DC_NAME_TYPE = "SAP_DevelopmentComponentName";

    /** The repository property that holds the name reservation of a file. */
    public static final String RESERVATION_PROPERTY = "nameReservation";

    private NameServerUtil() {
    }

    public static String getNameserverURL(IDevelopmentConfiguration devConf) {
        if (devConf == null || devConf.getConfigurationData() == null) {
            return null;
        }
        return devConf.getConfigurationData().getNameServer();
    }

    /** The name allocator of the configuration of the DC project; null if it has none. */
    public static NameAllocator getNameAllocator(IProject project) throws CommunicationFailureException,
        MalformedURLException {
        Object nature = null;
        try {
            // getNature throws CoreException for a project that is not open or does not exist, and
            // that counts as having no allocator.
            nature = project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
        } catch (CoreException e) {
            return null;
        }
        if (nature instanceof DCProject) {
            // A configuration without a name server gives a null URL and so a null allocator. URL
            // and connection errors still propagate.
            return NameServerManager.getNameserver(getNameserverURL(((DCProject) nature).getConfiguration()));
        }
        return null;
    }

    /** The name allocator of the configuration the element belongs to; null if it has none. */
    public static NameAllocator getNameAllocator(Element element) {
        // Unlike the project variant, this one turns every failure, including URL and connection
        // errors, into null.
        try {
            return NameServerManager.getNameserver(getNameserverURL(ComponentUtil.getParentDevConf(element)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The name of a DC on the name server: vendor and name. */
    public static String getDCReservationName(String vendor, String name) {
        // Example: vendor example.com and name shop/cart give example.com/shop/cart.
        return vendor + "/" + name;
    }

    public static boolean isDCReserved(String name, NameAllocator allocator) throws CommunicationFailureException {
        try {
            // A name the server does not know counts as not reserved; other server failures
            // propagate.
            return allocator.getAllocationState(DC_NAME_TYPE, NameAllocator.toName(name)).isReserved();
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    public static AllocationState reserveDC(String name, NameAllocator allocator) throws ReservedBeforeException,
        NotOwnerException, NameSyntaxViolation, CommunicationFailureException {
        // The reservation is preliminary and is made for the user the allocator is connected as.
        return allocator.reservePreliminary(DC_NAME_TYPE, NameAllocator.toName(name), allocator.getMyConnectUser(),
            "DC RESERVATION", null, false, null, null);
    }

    public static void revertDCReservation(String name, NameAllocator allocator) throws NotOwnerException,
        NameNotFoundException, CommunicationFailureException {
        CompoundName compoundName = NameAllocator.toName(name);
        // The current state supplies the reservation key that revert needs. An unknown name throws
        // NameNotFoundException here, before anything is reverted.
        AllocationState state = allocator.getAllocationState(DC_NAME_TYPE, compoundName);
        allocator.revert(DC_NAME_TYPE, compoundName, state.getReservationKey());
    }

    /** The prefixes separated by ", "; null if there are none. */
    public static String PrefixesToString(CompoundName[] prefixes) {
        // This gives null, not an empty string, when there are no prefixes. Example: two prefixes
        // printing as a and b give "a, b".
        if (prefixes == null || prefixes.length == 0) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < prefixes.length; i++) {
            if (i > 0) {
                result.append(", ");
            }
            result.append(prefixes[i].toString());
        }
        return result.toString();
    }

    /** Records the reservation of the name on the repository file. */
    public static boolean reserveInDTR(IVfsFile file, String type, String name, String reservationKey, String url,
        IVfsActivity activity, Object parent) throws VfsException {
        // The file must also be an IVfsFolderItem. The value is type, name, key and URL, in this
        // order, joined by single spaces.
        LocalRepository.getInstance().setProperty(((IVfsFolderItem) file).getLocalFile(), RESERVATION_PROPERTY,
            type + " " + name + " " + reservationKey + " " + url);
        return true;
    }

    public static boolean reserveInDTR(IVfsFile file, String type, String name, String reservationKey, String url,
        Shell shell) throws VfsException {
        // The activity is looked up first, so a file without an open activity throws before any
        // property is written.
        return reserveInDTR(file, type, name, reservationKey, url, getValidActivity(null, file, shell), null);
    }

    public static boolean isNamereservationSetted(IVfsFile file) {
        // Any value of the property counts as a reservation; its content is not checked.
        return LocalRepository.getInstance().getProperty(((IVfsFolderItem) file).getLocalFile(), RESERVATION_PROPERTY) != null;
    }

    /** Deletes the file that carried a reservation, locally and from the repository. */
    public static void removeFile(IVfsFile file, Shell shell) throws VfsException {
        java.io.File localFile = ((IVfsFolderItem) file).getLocalFile();
        // The file leaves the local repository first and the disk afterwards. A file already gone
        // from disk is not an error.
        LocalRepository.getInstance().remove(localFile);
        if (localFile.exists() && !localFile.delete()) {
            throw new VfsException("cannot delete " + localFile);
        }
    }

    /** The activity that changes of the file are recorded in: the one of its checkout. */
    public static IVfsActivity getValidActivity(Object context, IVfsFile file, Shell shell) throws VfsException {
        IVfsActivity activity = LocalRepository.getInstance().getActivity(((IVfsFolderItem) file).getLocalFile());
        // A file outside any open activity cannot have its changes recorded, so this throws
        // instead of returning null.
        if (activity == null) {
            throw new VfsException("no activity is open for " + ((IVfsFolderItem) file).getLocalFile());
        }
        return activity;
    }
}
