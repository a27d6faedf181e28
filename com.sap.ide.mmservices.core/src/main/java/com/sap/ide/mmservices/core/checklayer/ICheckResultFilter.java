package com.sap.ide.mmservices.core.checklayer;

/**
 * An <code>ICheckResultFilter</code> may be used to filter
 * <code>CheckResultEntries<code> from being added to a <code>CheckResult</code>.
 * <p>
 * This interface is intended to be implemented by clients. 
 * 
 */
public interface ICheckResultFilter {
	
	/**
	 * Tells whether the specified <code>CheckResultEntry</code> is accepted
	 * by this filter.
	 * @param entry the <code>CheckResultEntry</code> to filter
	 * @return true if <code>CheckResultEntry</code> if accepted
	 */
	boolean accept(final CheckResultEntry entry);

}
