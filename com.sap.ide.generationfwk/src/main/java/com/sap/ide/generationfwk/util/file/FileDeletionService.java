package com.sap.ide.generationfwk.util.file;

import java.io.File;

public abstract class FileDeletionService {

    /**
     * deletes a file.
     * 
     * @param filePath
     * @return tells whether deletion was success
     */
    public static final boolean deleteFile(String filePath) {
        File lFile = new File(filePath);
        // Only existing plain files are deleted; missing paths and directories return false.
        if (!lFile.isFile()) {
            return false;
        }
        // A false result here means the file existed but the platform did not remove it.
        return lFile.delete();
    }
}
