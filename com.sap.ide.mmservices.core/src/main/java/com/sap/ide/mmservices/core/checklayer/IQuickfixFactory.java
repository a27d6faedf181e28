package com.sap.ide.mmservices.core.checklayer;

import java.util.Map;

/**
 * A class implementing this interface can be associated with a check type. 
 * Providing quickfix factories is an optional service for checks
 * 
 */
public interface IQuickfixFactory 
{
	/**
	 * Returns the quickfix object associated with the quickfix list entry, if available
	 * @param quickfixList
	 * @param checkResultEntry
	 * @return quickfix object associated with the quickfix list entry, if available
	 */
	public abstract Map<IQuickfix, QuickfixListEntry> getQuickfixes(QuickfixList quickfixList, CheckResultEntry checkResultEntry); 
	
	/**
	 * Returns true if at least one quickfix is available for a certain quickfix list. 
	 * @param quickfixList
	 * @param checkResultEntry
	 * @return true if at least one quickfix is available for a certain quickfix list.
	 */
	public abstract boolean hasQuickfixes(QuickfixList quickfixList, CheckResultEntry checkResultEntry);
}
