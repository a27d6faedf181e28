package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Immutable after construction; property name, message and repair hint are never null.
 */
public class CheckResultEntry {
    /**
     * returns whether this check result entry can be added to a log with
     * the same development object's URL.
     */
    public boolean getHideDevelopmentObjectProperties() {
        return mHideDevelopmentObjectProperties;        
    }    
    
    /**
     * returns the development object this check result entry belongs to
     */
    public DevelopmentObject getDevelopmentObject() {
        return mDevelopmentObject;
    }
    
    /**
     * returns the kind of the problem. Can be KIND_ERROR, KIND_WARNING or KIND_INFO
     */
    public int getKind() {
        return mKind;
    }
    
    /**
     * returns the qualified name of the property, which is covered by this entry.
     * Is the unqualified name empty, then this entry comprises the whole development
     * object
     */
    public String getPropertyName() {
        return mPropertyName;
    }
    
    /**
     * returns a message, describing what is wrong
     */
    public String getMessage() {
        return mMessage;
    }
    
    /**
     * returns some text telling how to repair the problem
     */
    public String getRepairHint() {
        return mRepairHint;
    }

    /**
     * serves kind parameter for the constructor. Stands for fatal or error
     */
    public static final int KIND_ERROR = 0;
    /**
     * serves kind parameter for the constructor. Stands for warning
     */
    public static final int KIND_WARNING = 1;
    /**
     * serves kind parameter for the constructor. Stands for info
     */
    public static final int KIND_INFO = 2;
    
    /**
     * Creates a check result entry
     * @param kind One out of three ketwords KIND_*
     * @param hideDOProperties set to true, when this entry can be safely added to
     * a log with the same development object's URL.
     * @param propertyName The name of the property, to which this check result coonected to. Is
     * this string empty, then this entry comprises the whole development object
     * @param message The message, describing what is wrong
     * @param repairHint Text, telling how to repair the problem
     */
    public CheckResultEntry(DevelopmentObject devObj, int kind, String propertyName, String message, String repairHint, boolean hideDOProperties) {
        mHideDevelopmentObjectProperties = hideDOProperties;
        mDevelopmentObject = devObj;
        mKind = kind;
        // Null strings are stored as "", so getters never return null and an empty property name
        // means the whole object.
        if (propertyName != null){
            mPropertyName = propertyName;
        } else {
            mPropertyName = "";
        }
        
        if (message != null){
            mMessage = message;
        } else {
            mMessage = "";
        }
        
        if (repairHint != null){
            mRepairHint = repairHint;
        } else {
            mRepairHint = "";
        }
    }
    
    private DevelopmentObject mDevelopmentObject;
    private int mKind;
    private String mPropertyName;
    private String mMessage;
    private String mRepairHint;
    private boolean mHideDevelopmentObjectProperties;
}
