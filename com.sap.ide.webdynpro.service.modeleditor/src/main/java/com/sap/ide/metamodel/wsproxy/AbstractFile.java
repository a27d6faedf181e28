package com.sap.ide.metamodel.wsproxy;

import java.io.File;

/**
 * A file generated for a proxy definition: its name, its folder relative to the generation
 * target folder, and that target folder.
 */
public class AbstractFile {

    private final String mFileName;
    private final String mRelativeLocation;
    private final String mRootLocation;

    public AbstractFile(String fileName, String relativeLocation, String rootLocation) {
        mFileName = fileName;
        mRelativeLocation = relativeLocation;
        mRootLocation = rootLocation;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getRelativeLocation() {
        return mRelativeLocation;
    }

    public String getRootLocation() {
        return mRootLocation;
    }

    public File getFile() {
        // Joins root, relative folder and file name, e.g. "gen", "com/test", "A.java" gives
        // gen/com/test/A.java.
        return new File(new File(mRootLocation, mRelativeLocation), mFileName);
    }
}
