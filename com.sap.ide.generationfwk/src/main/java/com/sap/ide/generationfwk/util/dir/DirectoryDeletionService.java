package com.sap.ide.generationfwk.util.dir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class DirectoryDeletionService {

    /**
     * deletes a directory.
     * 
     * @param directoryPath
     * 
     * @return tells whether deletion was success
     */
    public static final boolean deleteDirectory(String directoryPath) {
        return DirectoryDeletionService.deleteDirectory(new File(directoryPath));
    }

    /**
     * deletes directories.
     * 
     * @param directoryPaths
     */
    public static final void deleteDirectories(String[] directoryPaths) {
        for (int i = 0; i < directoryPaths.length; i++) {
            DirectoryDeletionService.deleteDirectory(directoryPaths[i]);
        }
    }

    /**
     * deletes a directory.
     * 
     * @param directoryFile
     * @return tells whether deletion was success
     */
    public static final boolean deleteDirectory(File directoryFile) {
        // Only existing directories are deleted; null, missing paths and plain files all return
        // false.
        if (directoryFile == null || !directoryFile.exists() || !directoryFile.isDirectory()) {
            return Boolean.FALSE.booleanValue();
        }
        // File.delete removes only an empty directory, so a directory with content is left in
        // place and false is returned.
        return directoryFile.delete();
    }

    /**
     * deletes directories.
     * 
     * @param directoryFile
     */
    public static final void deleteDirectories(File[] directoryFile) {
        for (int i = 0; i < directoryFile.length; i++) {
            DirectoryDeletionService.deleteDirectory(directoryFile[i]);
        }
    }

    /**
     * deletes directories whereon 'deepestDirectoryFile' is going to be incrementally directed to it's parents until there were found as many parents as 'height'
     * tells.
     * 
     * @param deepestDirectoryFile
     * @param height
     * @return deleted directories
     */
    public static String[] deleteDirectoryHierarchy(File deepestDirectoryFile, int height) {
        // Walks upward from the deepest directory and deletes at most 'height' levels, stopping at
        // the first one that cannot be deleted. A height of zero or less deletes nothing.
        List<String> lDirectoryList = new ArrayList<String>();
        String[] lDirectories = new String[0];
        File lParentFile = deepestDirectoryFile;

        for (int i = 0; i < height; i++) {
            if (!deleteDirectory(lParentFile)) {
                return lDirectoryList.toArray(lDirectories);
            }
            // Only successfully deleted paths are recorded, deepest first.
            lDirectoryList.add(lParentFile.getAbsolutePath());
            lParentFile = lParentFile.getParentFile();
        }

        return lDirectoryList.toArray(lDirectories);
    }

    /**
     * deletes directories whereon 'deepestDirectoryFile' is going to be incrementally directed to it's parents as long as the directory is called 'directoryName'.
     * 
     * @param deepestDirectoryFile
     * @param directoryName
     * @return deleted directories
     */
    public static String[] deleteDirectoryHierarchy(File deepestDirectoryFile, String directoryName) {
        List<String> lDirectoryList = new ArrayList<String>();
        String[] lDirectories = new String[0];
        File lParentFile = deepestDirectoryFile;

        // Walks upward while the name matches, ignoring case, and stops at the first parent with
        // another name. A null directoryName throws here. A null parent after reaching the root
        // throws as well.
        for (; directoryName.equalsIgnoreCase(lParentFile.getName()); lParentFile = lParentFile.getParentFile()) {
            if (!deleteDirectory(lParentFile)) {
                return lDirectoryList.toArray(lDirectories);
            }
            lDirectoryList.add(lParentFile.getAbsolutePath());
        }

        return lDirectoryList.toArray(lDirectories);
    }

    /**
     * deletes directories whereon 'deepestDirectoryFile' is going to be incrementally directed to it's parents until there was found the directory called 'directoryName'. This
     * method does not guarantee that the maximum number of parents will be reached.
     * 
     * @param deepestDirectoryFile
     * @param directoryName
     * @param maxHeight
     * @return deleted directories
     */
    public static String[] deleteDirectoryHierarchy(File deepestDirectoryFile, String directoryName, int maxHeight) {
        // The named directory itself is never deleted. The walk stops below it, after maxHeight
        // levels, or at the first failed deletion.
        List<String> lDirectoryList = new ArrayList<String>();
        String[] lDirectories = new String[0];
        File lParentFile = deepestDirectoryFile;

        for (int i = 0; i < maxHeight; i++) {
            // Checked before deleting, so if the deepest directory already has this name, nothing
            // is deleted.
            if (directoryName.equalsIgnoreCase(lParentFile.getName())) {
                return lDirectoryList.toArray(lDirectories);
            }
            if (!DirectoryDeletionService.deleteDirectory(lParentFile)) {
                return lDirectoryList.toArray(lDirectories);
            }
            lDirectoryList.add(lParentFile.getAbsolutePath());
            lParentFile = lParentFile.getParentFile();
        }

        return lDirectoryList.toArray(lDirectories);
    }

}
