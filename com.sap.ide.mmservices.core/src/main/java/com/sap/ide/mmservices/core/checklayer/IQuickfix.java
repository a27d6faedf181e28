package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;

/**
 * Interface a quickfix class must implement.
 *  
 * 
 */
public interface IQuickfix {

	/**
	 * Returns short label 
	 * for this quickfix
	 * @return short label for this quickfix
	 */
	public abstract String getLabel();
	
	/**
	 * Returns description
	 * for this quickfix
	 * @return description for this quickfix
	 */	
	public abstract String getDescription();
	
	/**
	 * Returns list of resources affected by this quickfix entry
	 * @param checkResultEntry which is fixed
	 * @return list of resources affected by this quickfix entry
	 */
	public abstract MDOChangeInfo getAffectedMDOs(CheckResultEntry checkResultEntry);
	
	/**
	 * Runs the fix on the given check result entry.
     * @param checkResultEntry the entry with which the quickfix class is associated
	 * @return a set of resources changed through the quickfix. If no quickfix can be applied, or the
	 * quickfix is already applied, an empty set must be returned 
	 */
	public abstract MDOSet run(CheckResultEntry checkResultEntry);
}
