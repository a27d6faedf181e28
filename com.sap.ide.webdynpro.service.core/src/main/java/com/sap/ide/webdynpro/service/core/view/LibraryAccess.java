/*
 * Decides which UI element libraries and view element definitions are offered, driven by
 * properties files read once when the class loads. The bundled default profile is read first and
 * the workspace-root profile second, both into three shared static sets, so a workspace entry can
 * override a default one. Callers narrow libraries with loadIncludedLibraries and pass that result
 * as the allowed libraries to filterExcludedViewElementDefinitions.
 */
package com.sap.ide.webdynpro.service.core.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

final class LibraryAccess {
    private static final String PROFILE_NAME = "lib_profile.properties";
    private static final IPath DEFAULT_PROFILE_LOCATON = new Path("resources").append(PROFILE_NAME);
    private static final String EXCLUDED = "exclude";
    private static final String INCLUDED = "include";

    /**
     * Libraries not named as included stay out; there is no separate excluded-library set.
     */
    private static Set sLibsIncluded = new HashSet();
    private static Set sElementsExcluded = new HashSet();
    private static Set sElementsIncluded = new HashSet();

    static {
        loadProfiles();
    }

    static Collection loadIncludedLibraries(Collection rawLibraries) {
        // Sorted by name through the comparator; libraries it deems equal keep only the first one.
        Set result = new TreeSet(new DevelopmentObjectNameComparator());
        Iterator iter = rawLibraries.iterator();
        while (iter.hasNext()) {
            UIElementLibrary lib = (UIElementLibrary) iter.next();
            if (sLibsIncluded.contains(((MetamodelObject) lib).getName()))
                result.add(lib);
        }
        return result;
    }

    static Collection filterExcludedViewElementDefinitions(Collection rawDefinitions,
        Collection allowedLibraries) {
        Set result = new TreeSet(new DevelopmentObjectNameComparator());
        Iterator iter = rawDefinitions.iterator();
        while (iter.hasNext()) {
            ViewElementDefinition def = (ViewElementDefinition) iter.next();
            String name = ((MetamodelObject) def).getName();
            // An excluded element name always wins. Otherwise a definition is kept if its parent
            // library is allowed or its name is explicitly included, so an included element can
            // come from a library that is not allowed.
            if (sElementsExcluded.contains(name))
                continue;
            if (allowedLibraries.contains(((DevelopmentObject) def).getParent()) || sElementsIncluded.contains(name))
                result.add(def);
        }
        return result;
    }

    private static void loadProfiles() {
        // Cleared first so the sets reflect only the profiles read in this call.
        sLibsIncluded.clear();
        sElementsExcluded.clear();
        sElementsIncluded.clear();

        Properties defaultProfile = getDefaultProfile();
        if (defaultProfile != null)
            loadProfile(defaultProfile);

        // Read after the default profile so that, for the same library or element, its value
        // replaces the default's.
        Properties wsProfile = getWorkspaceProfile();
        if (wsProfile != null)
            loadProfile(wsProfile);
    }

    private static void loadProfile(Properties profile) {
        Set entries = profile.entrySet();
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();

            String key = (String) entry.getKey();
            key = key.trim();
            if (key.length() == 0)
                continue;
            // Keys are split on dots into trimmed parts: "lib" names a library, "lib.Button" names
            // an element, and a key with two or more dots, such as "a.b.c", is skipped.
            String[] parts = divide(key, '.');
            int partCount = parts.length;

            String lib = null;
            String element = null;
            if (partCount < 2)
                lib = key;
            else if (partCount == 2) {
                lib = parts[0];
                element = parts[1];

            } else
                continue;

            String value = (String) entry.getValue();
            if (value == null)
                continue;
            value = value.trim();
            if (value.length() == 0)
                continue;

            putToState(lib, element, value);
        }
    }

    /**
     * Element entries use only the element name, so the same name under two libraries shares one
     * state. Each element value moves the name out of the opposite set, while a library exclude
     * only removes the library from the included set. Values other than include or exclude,
     * compared ignoring case, change nothing.
     */
    private static void putToState(String lib, String element, String value) {
        if (EXCLUDED.equalsIgnoreCase(value))
            if (element != null) {
                sElementsIncluded.remove(element);
                sElementsExcluded.add(element);
            } else
                sLibsIncluded.remove(lib);
        else if (INCLUDED.equalsIgnoreCase(value))
            if (element != null) {
                sElementsExcluded.remove(element);
                sElementsIncluded.add(element);
            } else
                sLibsIncluded.add(lib);
    }

    private static Properties getWorkspaceProfile() {
        // The workspace file sits directly in the root's location on disk.
        IPath loc = ((IResource) ResourcesPlugin.getWorkspace().getRoot()).getLocation();
        IPath path = loc.append(PROFILE_NAME);
        return getProfile(path);
    }

    private static Properties getDefaultProfile() {
        IPath path = getLocalPathIntoBundle(DEFAULT_PROFILE_LOCATON);
        return getProfile(path);
    }

    private static Properties getProfile(IPath profilePath) {
        try {
            if (profilePath == null)
                return null;
            // A missing path or file is not an error and yields null, which loadProfiles skips.
            File file = new File(profilePath.toOSString());
            if (file.exists() == false)
                return null;

            Properties profile = new Properties();
            FileInputStream stream = new FileInputStream(file);
            try {
                profile.load(stream);
            } finally {
                stream.close();
            }

            return profile;
        } catch (IOException e) {
        	// A read failure is reported and treated like a missing profile.
        	ServiceCorePlugin.internalError(libraryAccessClass == null ? (libraryAccessClass = classForName("com.sap.ide.webdynpro.service.core.view.LibraryAccess")) : libraryAccessClass, "getProfile", e.getMessage(), e, true);
            return null;
        }
    }

    private static IPath getLocalPathIntoBundle(IPath path) {
        try {
            // Returns null when the bundle lacks the resource. toFileURL gives a file URL, and
            // Path parses the scheme before the first colon as a device, which setDevice(null)
            // drops.
            URL url = FileLocator.find(((Plugin) ServiceCorePlugin.getDefault()).getBundle(), path, null);
            if (url == null)
                return null;
            url = FileLocator.toFileURL(url);
            return new Path(url.toExternalForm()).setDevice(null);
        } catch (IOException e) {
        	ServiceCorePlugin.internalError(libraryAccessClass == null ? (libraryAccessClass = classForName("com.sap.ide.webdynpro.service.core.view.LibraryAccess")) : libraryAccessClass, "getLocalPathIntoBundle", e.getMessage(), e, true);
            return null;
        }
    }

    private static String[] divide(String text, char separator) {
        if (text == null || text.length() == 0)
            return new String[0];

        // Counts separators first to size the array. For "a . b" there is one separator, giving
        // ["a", "b"]; an empty or null text yields an empty array.
        int separators = 0;
        for (int i = 0; i < text.length(); i++)
            if (text.charAt(i) == separator)
                separators++;

        String[] array = new String[separators + 1];
        int offset = 0;
        for (int i = 0; i < separators; i++) {
            int index = text.indexOf(separator, offset);
            array[i] = text.substring(offset, index).trim();
            offset = index + 1;
        }
        array[separators] = text.substring(offset).trim();

        return array;
    }

    private LibraryAccess() {
    }

    static Class libraryAccessClass;

    /**
     * Resolves the class for the error reporter; libraryAccessClass caches the result after the
     * first failure report.
     */
    static Class classForName(String clazz) {
        try {
            return Class.forName(clazz);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
