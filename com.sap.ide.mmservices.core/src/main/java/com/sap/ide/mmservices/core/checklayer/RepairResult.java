/*
 * Collects repair entries in insertion order and keeps a running count of the unsuccessful ones,
 * updated as each entry is added.
 */
package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Repair results, collecting the repair entries and counting the failed ones.
 * 
 */
public class RepairResult implements Iterable<RepairResultEntry> 
{
	/**
	 * Read-only view, so callers cannot add entries that bypass the error count.
	 */
	public Collection<RepairResultEntry> getEntries(){ 
		return Collections.unmodifiableList(mEntries);
	}

	public int getErrorCount(){
		return mErrorCount;
	}
	
	private List<RepairResultEntry> mEntries = new ArrayList<RepairResultEntry>();
	private int mErrorCount = 0;
		
	public void addEntry(RepairResultEntry repairResultEntry)
	{
		mEntries.add(repairResultEntry);
		// For example, two entries with one failed give an error count of 1.
		if(repairResultEntry.getSuccessful() == false){ 
			mErrorCount++;
		}
	}
	
	public void addEntry(DevelopmentObject developmentObject, boolean successful, String message)
	{	 
		RepairResultEntry repairResultEntry = new RepairResultEntry(developmentObject, successful, message);
		addEntry(repairResultEntry);
	}
	
	public void addRepairResult(RepairResult checkResult) 
	{
		// Merges another result by appending its entries and adding its failure count, so list and
		// count stay in step without recounting.
		mEntries.addAll(checkResult.mEntries);		
		mErrorCount += checkResult.mErrorCount;
	}	
	
	public Iterator<RepairResultEntry> iterator() {
		return Collections.unmodifiableList(mEntries).iterator();
	}		
	
}
