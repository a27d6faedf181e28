package com.sap.ide.wsproxy.natures;

/**
 * A public part of a development component that a web-service project uses: component name, vendor
 * and public part name.
 */
public class PublicPartReference {

    private final String mDcName;
    private final String mDcVendor;
    private final String mDcPP;

    /**
     * The three parts are stored as given, nulls included, and cannot change afterwards.
     */
    public PublicPartReference(String dcName, String dcVendor, String dcPP) {
        mDcName = dcName;
        mDcVendor = dcVendor;
        mDcPP = dcPP;
    }

    public String getDcName() {
        return mDcName;
    }

    public String getDcVendor() {
        return mDcVendor;
    }

    public String getDcPP() {
        return mDcPP;
    }
}
