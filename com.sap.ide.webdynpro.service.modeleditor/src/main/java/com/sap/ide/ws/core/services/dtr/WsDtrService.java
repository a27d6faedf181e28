package com.sap.ide.ws.core.services.dtr;

import com.sap.ide.metamodel.core.plugin.DtrHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Deletes web-service files of projects under source control: the files are checked out for
 * deletion in the repository of their project and then deleted.
 */
public class WsDtrService {

    /**
     * @param locations file system paths of workspace files
     */
    public static void checkOutFilesAndDelete(String[] locations) {
        // A LinkedHashMap keeps projects in the order of their first file, so projects are handled
        // in input order.
        Map filesByProject = new LinkedHashMap();
        for (int i = 0; i < locations.length; i++) {
            // Paths outside the workspace give null and are skipped silently.
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(locations[i]));
            if (file == null) {
                continue;
            }
            List files = (List) filesByProject.get(file.getProject());
            if (files == null) {
                files = new ArrayList();
                filesByProject.put(file.getProject(), files);
            }
            files.add(file);
        }
        for (Iterator i = filesByProject.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            // One call per project with all of that project's files.
            DtrHelper.deleteFiles((IProject) entry.getKey(), (List) entry.getValue(), null);
        }
    }
}
