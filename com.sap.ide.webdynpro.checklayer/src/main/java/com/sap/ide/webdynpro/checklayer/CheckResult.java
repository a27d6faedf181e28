package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.util.ArrayList;

/**
 * Collects entries from one or more checkers; the three counters are kept in step with mEntries by
 * addEntry and addCheckResult, so entries must not be added to the list directly.
 */
public class CheckResult {
    /**
     * returns the MDOs, which were checked
     */
    public ArrayList getCheckedMDOs() {
        // The live list is returned, not a copy, so callers can change it.
        return mCheckedMDOs;
    }
    
    /**
     * returns the list of CheckResultEntries
     */
    public ArrayList getEntries() {
        return mEntries;
    }

    /**
     * returns the number of entries with <code>CheckResultEntry.KIND_ERROR</code>
     */
    public int getErrorCount() {
        return mErrorCount;
    }

    /**
     * returns the number of entries with <code>CheckResultEntry.KIND_WARNING</code>
     */
    public int getWarningCount() {
        return mWarningCount;
    }

    /**
     * returns the number of entries with <code>CheckResultEntry.KIND_INFO</code>
     */
    public int getInfoCount() {
        return mInfoCount;
    }
    
    /**
     * adds an MDO to the list of checked MDOs
     */
    public void addCheckedMDO(MainDevelopmentObject mdo) {
        if (mdo != null) {
            mCheckedMDOs.add(mdo);
        }
        else {
            // A null MDO is rejected at once rather than stored, so every element of the checked
            // list is non-null.
            throw new NullPointerException("CheckResult, addCheckedMDO(): null value added to mCheckedMDOs");
        }
    }

    /**
     * adds an entry to this check result
     */
    public void addEntry(CheckResultEntry entry) {
        mEntries.add(entry);
        // Only the three known kinds are counted; an entry with any other kind is still stored but
        // raises no counter.
        switch (entry.getKind()) {
            case CheckResultEntry.KIND_ERROR:
                mErrorCount++;
                break;
            case CheckResultEntry.KIND_WARNING:
                mWarningCount++;
                break;
            case CheckResultEntry.KIND_INFO:
                mInfoCount++;
                break;
            default:
                break;
        }
    }
    
    /**
     * adds an entry to this check result, for which only needs the development object to give a
     * precise position when jumping. The log-text needs no entry like "Invalid property value".
     * Then simply use this method
     */
    public void addEntryWithHiddenDOProperties(DevelopmentObject devObj, int kind, String message, String repairHint) {
        // A null property name becomes "" in the entry, so this entry covers the whole development
        // object.
        CheckResultEntry newEntry = new CheckResultEntry(devObj, kind, null, message, repairHint, true);
        addEntry(newEntry);
    }
    
    /**
     * adds an entry to this check result
     */
    public void addEntry(DevelopmentObject devObj, int kind, String propertyName, String message, String repairHint) {
        CheckResultEntry newEntry = new CheckResultEntry(devObj, kind, propertyName, message, repairHint, false);
        addEntry(newEntry);
    }

    /**
     * adds a check result to this check result
     */
    public void addCheckResult(CheckResult other) {
        // Only entries and counts are merged; the checked MDOs of other are not copied into this
        // result.
        mEntries.addAll(other.mEntries);
        mErrorCount += other.mErrorCount;
        mWarningCount += other.mWarningCount;
        mInfoCount += other.mInfoCount;
    }
    
    ArrayList mCheckedMDOs = new ArrayList();
    ArrayList mEntries = new ArrayList();
    int mErrorCount = 0;
    int mWarningCount = 0;
    int mInfoCount = 0;
}
