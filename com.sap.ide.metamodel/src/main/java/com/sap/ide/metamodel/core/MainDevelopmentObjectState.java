package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * This interface contributes the features, a main development object state needs to 
 * offer to allow the main development object to satisfy it and use
 * its features.
 * 
 */
public interface MainDevelopmentObjectState {

    /**
     * The owning state is also expected to extend DevelopmentObjectState, since isEqualTo and
     * refactor cast between the two.
     */
    public String getPackage();

    public String getPackageToLower();

    public void setPackage(String mPackage);

    public ReferenceManager.Reference getParent();

    public void setParent(ReferenceManager.Reference mParent);

    public String getMasterLanguage();

    public void setMasterLanguage(String masterLanguage);

    public String _getMetamodelRelease();

    public String _getMetamodelVersion();

    public String _getMetamodelTimestamp();

    public void setVersion(int version);

    /**
     * isEqualTo compares this value to decide whether root states are equal.
     */
    public int getVersion();
}
