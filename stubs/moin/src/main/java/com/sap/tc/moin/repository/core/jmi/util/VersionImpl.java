// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.util;

import com.sap.tc.moin.repository.Version;

public class VersionImpl implements Version {

    private final int major;

    private final int minor;

    public VersionImpl(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String toString() {
        return major + "." + minor;
    }
}
