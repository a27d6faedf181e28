package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Is the result of a repair action for one or more development objects
 */
public class RepairResult {
    /**
     * Returns a list of all RepairResultEntries, added to this RepairResult
     */
    public ArrayList getEntries() {
        return mEntries;
    }
    /**
     * Returns how often an unsuccessful RepairResultEntry has been added
     */
    public int getErrorCount() {
        // Counts only entries added with successful set to false.
        return mErrorCount;
    }
    
    /**
     * Adds a RepairResultEntry to me
     */
    public void addEntry(RepairResultEntry entry) {
        mEntries.add(entry);
        if (!entry.getSuccessful()) {
            // Successful entries are stored but not counted.
            mErrorCount += 1;
        };
    }
    
    /**
     * Adds a RepairResultEntry to me
     */
    public void addEntry(DevelopmentObject devobj, boolean successful, String message) {
        RepairResultEntry entry = new RepairResultEntry(devobj, successful, message);
        addEntry(entry);
    }

    /**
     * Adds the entries from newChecker to me
     */
    public void addRepairResult(RepairResult newChecker) {
        // Entries of the other result are appended in their order and its error count is added on.
        mEntries.addAll(newChecker.mEntries);
        mErrorCount += newChecker.mErrorCount;
    }
    

    ArrayList mEntries = new ArrayList();
    int mErrorCount = 0;
}
