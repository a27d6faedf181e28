package com.sap.ide.eclipse.dii.component;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;

import javax.naming.CompoundName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IPackageFragment;

import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameNotFoundException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.lcr.namealloc.api.NotOwnerException;
import com.sap.lcr.namealloc.api.ReservedBeforeException;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.LocalRepository;
import com.tssap.dtr.client.lib.vfs.LocalVfsFile;
import com.tssap.dtr.client.lib.vfs.VfsException;

/**
 * The package files of Java packages: a file ".package" in the package folder stands for the
 * package in the repository and carries its name reservation.
 */
public class PackageUtil {

    public static final String PACKAGE_FILE = ".package";

    /** The name type of Java package names on the name server. */
    public static final String PACKAGE_NAME_TYPE = "SAP_DesignTimePackage";

    private PackageUtil() {
    }

    public static IFile getPackageFile(IPackageFragment fragment) {
        // The fragment must be backed by a folder. Package com.acme.util under src maps to
        // src/com/acme/util/.package.
        return ((IContainer) fragment.getResource()).getFile(new org.eclipse.core.runtime.Path(PACKAGE_FILE));
    }

    public static boolean hasPackageFile(IPackageFragment fragment) {
        return getPackageFile(fragment).exists();
    }

    /** Creates the package file and adds it to the repository; false if it exists already. */
    public static boolean createPackageFile(IPackageFragment fragment) throws VfsException {
        IFile file = getPackageFile(fragment);
        if (file.exists()) {
            return false;
        }
        try {
            // The file is empty. It is forced, so it is created even if the workspace is out of
            // sync with the file system.
            file.create(new ByteArrayInputStream(new byte[0]), true, null);
        } catch (CoreException e) {
            // Workspace failures are reported as VfsException, so callers handle a single
            // exception type.
            throw new VfsException(e.getMessage(), e);
        }
        // The file is added to the repository only after it exists in the workspace, because the
        // repository takes its location on disk.
        LocalRepository.getInstance().add(file.getLocation().toFile(), null);
        return true;
    }

    /** The package file as a repository file; fails if it is not in the repository. */
    public static IVfsFile getVFSPackageFile(IPackageFragment fragment) throws VfsException {
        IFile file = getPackageFile(fragment);
        // getLocation is null when the file has no local file system location. Such a file counts
        // as not versioned.
        if (file.getLocation() == null || !LocalRepository.getInstance().isVersioned(file.getLocation().toFile())) {
            throw new VfsException(file.getFullPath() + " is not in the repository");
        }
        return new LocalVfsFile(file.getLocation().toFile());
    }

    /** The name of a Java package on the name server: its segments separated by "/". */
    public static CompoundName getPackageName(String packageName, NameAllocator allocator) {
        // For example, "com.acme.util" becomes the name "com/acme/util".
        return NameAllocator.toName(packageName.replace('.', '/'));
    }

    /** Whether the package name is reserved on the name server of the package's DC project. */
    public static boolean isPackageNameValid(IPackageFragment fragment) throws CommunicationFailureException {
        NameAllocator allocator;
        try {
            allocator = NameServerUtil.getNameAllocator(fragment.getJavaProject().getProject());
        } catch (MalformedURLException e) {
            throw new CommunicationFailureException(e.getMessage(), e);
        }
        // A project without a name allocator has no name server checks, so every package name
        // counts as valid.
        if (allocator == null) {
            return true;
        }
        try {
            return allocator.getAllocationState(PACKAGE_NAME_TYPE,
                getPackageName(fragment.getElementName(), allocator)).isReserved();
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A malformed name server address is reported as a communication failure.
     */
    private static NameAllocator getNameAllocator(IProject project) throws CommunicationFailureException {
        try {
            return NameServerUtil.getNameAllocator(project);
        } catch (MalformedURLException e) {
            throw new CommunicationFailureException(e.getMessage(), e);
        }
    }

    /** Whether the package name is reserved on the name server of the DC project; true if it has none. */
    public static boolean isPackageNameReserved(String packageName, IProject project)
        throws CommunicationFailureException, VfsException {
        NameAllocator allocator = getNameAllocator(project);
        if (allocator == null) {
            return true;
        }
        try {
            return allocator.getAllocationState(PACKAGE_NAME_TYPE, getPackageName(packageName, allocator)).isReserved();
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /** Reserves the package name for the user on the name server of the DC project; false if it cannot be had. */
    public static boolean canReservePackageName(String packageName, IProject project)
        throws CommunicationFailureException, VfsException {
        NameAllocator allocator = getNameAllocator(project);
        if (allocator == null) {
            return true;
        }
        try {
            // This does not just check: it makes a preliminary reservation for the connected user,
            // with a fixed description.
            return allocator.reservePreliminary(PACKAGE_NAME_TYPE, getPackageName(packageName, allocator),
                allocator.getMyConnectUser(), "PACKAGE RESERVATION", null, false, null, null).isReserved();
        } catch (ReservedBeforeException e) {
            return false;
        } catch (NotOwnerException e) {
            return false;
        } catch (NameSyntaxViolation e) {
            return false;
        }
    }
}
