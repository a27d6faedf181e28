package com.sap.ide.generationfwk.util.dir;

import java.io.File;

public abstract class DirectoryCreationService {

    /**
     * creates a directory for the given path and it's super directories
     * 
     * @param directoryPath
     * 
     * @return tells whether the creation was success.
     *  
     */
    public static final boolean createDirectory(String directoryPath) {
        return DirectoryCreationService.createDirectory(new File(directoryPath));
    }

    /**
     * creates directories for the given path list and their super directories
     * 
     * @param directoryPaths
     */
    public static final void createDirectories(String[] directoryPaths) {
        for (int i = 0; i < directoryPaths.length; i++) {
            DirectoryCreationService.createDirectory(directoryPaths[i]);
        }
    }

    /**
     * creates a directory for the given file and it's super directories
     * 
     * @param directoryFile
     * 
     * @return whether the creation was success.
     */
    public static final boolean createDirectory(File directoryFile) {
        // A null file counts as a failed creation rather than an error.
        if (directoryFile == null) {
            return Boolean.FALSE.booleanValue();
        }

        boolean lDirectoryIsSuccessfullyCreated = Boolean.FALSE.booleanValue();

        // An existing directory is not created again, so this returns false for it just as for a
        // real failure.
        if (!directoryFile.exists()) {
            // mkdirs also creates any missing parent directories.
            lDirectoryIsSuccessfullyCreated = directoryFile.mkdirs();
        }

        return lDirectoryIsSuccessfullyCreated;
    }

    /**
     * creates directories for the given file list and their super directories
     * 
     * @param directoryFile
     */
    public static final void createDirectories(File[] directoryFile) {
        // Results of the single calls are dropped, so a failed entry does not stop the remaining
        // ones.
        for (int i = 0; i < directoryFile.length; i++) {
            DirectoryCreationService.createDirectory(directoryFile[i]);
        }
    }

}
