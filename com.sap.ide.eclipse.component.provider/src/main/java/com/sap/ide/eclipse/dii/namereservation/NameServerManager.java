package com.sap.ide.eclipse.dii.namereservation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;

import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;

/**
 * Keeps one name allocator per name server and the reservation states of the Java packages of
 * the DC projects.
 */
public class NameServerManager {

    /**
     * This holds one allocator per URL, kept for the life of the class. Every access goes through
     * the synchronized static methods, which lock on the class.
     */
    private static final Map nameServers = new HashMap(); // <String, NameAllocator>

    private static final Map packageStates = new HashMap(); // <IPackageFragment, AllocationState>

    private NameServerManager() {
    }

    /**
     * The allocator of the name server at the given URL, signed in with the default server login;
     * null without a URL.
     */
    public static synchronized NameAllocator getNameserver(String url) throws CommunicationFailureException,
        MalformedURLException {
        // A null or empty URL means the configuration names no name server, and callers get null
        // instead of an exception.
        if (url == null || url.length() == 0) {
            return null;
        }
        NameAllocator allocator = (NameAllocator) nameServers.get(url);
        if (allocator == null) {
            // Without default server data, the allocator signs in as the operating system user
            // with no password.
            UserValidator.Data data = UserValidator.getDefaultServerData();
            allocator = new NameAllocator(new URL(url), data != null ? data.getUser() : System.getProperty("user.name"),
                data != null ? data.getPassword() : null, UserValidator.getKeyStore());
            // The allocator is cached only after it was built. If the URL or the constructor
            // throws, nothing is stored, and the next call tries again.
            nameServers.put(url, allocator);
        }
        return allocator;
    }

    public static synchronized AllocationState getPackageState(IPackageFragment fragment) {
        return (AllocationState) packageStates.get(fragment);
    }

    public static synchronized void setPackageState(IPackageFragment fragment, AllocationState state) {
        packageStates.put(fragment, state);
    }

    /** Forgets the state of the package, so that it is asked again from the name server. */
    public static synchronized void refreshPackage(IPackageFragment fragment) {
        packageStates.remove(fragment);
    }

    /** Forgets the states of all packages of the project. */
    public static synchronized void refreshProjectPackageNR(IProject project) {
        if (project == null) {
            return;
        }
        // Entries are removed through the iterator; removing them through the map while iterating
        // would throw ConcurrentModificationException.
        for (Iterator it = packageStates.keySet().iterator(); it.hasNext();) {
            IPackageFragment fragment = (IPackageFragment) it.next();
            if (project.equals(fragment.getJavaProject().getProject())) {
                it.remove();
            }
        }
    }
}
