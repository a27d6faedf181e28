package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A <code>CheckResult</code> collects all <code>CheckResultEntry</code>
 * produced during a check session.
 * <p>
 * It also accumulates the number of errors, non-fatal errors, warnings
 * and infos which might be used for display (e.g. in a status line).
 * 
 */
public final class CheckResult implements Iterable<CheckResultEntry> {
	
	/**
	 * The <code>ICheckResultFilter</code>s to apply.
	 */
	private final Collection<ICheckResultFilter> mFilters;

	/**
	 * The <code>MainDevelopmentObject</code>s checked.
	 */
	private final List<MainDevelopmentObject> mCheckedMDOs;

	/**
	 * The <code>CheckResultEntry</code>s produced.
	 */
	private final List<CheckResultEntry> mEntries;
	
	/**
	 * The number of errors produced by all checks but non-fatal ones.
	 */
	private int mErrorCount;

	/**
	 * The number of non-fatal errors produced by all checks.
	 */
	private int mNonFatalErrorCount;
	
	/**
	 * The number of warnings produced by all checks.
	 */
	private int mWarningCount;
	
	/**
	 * The number of infos produced by all checks.
	 */
	private int mInfoCount;
	
	/**
	 * Shared empty collection used when no context is given, so accept never has to deal with a
	 * null filter collection.
	 */
	private final static Collection<ICheckResultFilter> NO_FILTERS = new ArrayList<ICheckResultFilter>();
	
	/**
	 * Constructor using no <code>ICheckResultFilter</code>s.
	 * @see #CheckResult(ICheckContext)
	 */
	public CheckResult() {
		// A null context means no filters, so every entry is accepted.
		this(null);
	}
	
	/**
	 * Constructor obtaining the <code>ICheckResultFilter</code>s from
	 * the provided <code>ICheckContext</code>.
	 */
	public CheckResult(final ICheckContext checkContext) {
		// The filter collection is kept by reference rather than copied, so later changes made
		// through the context apply to this result.
		mFilters = ((checkContext != null) ? checkContext.getCheckResultFilters() : NO_FILTERS);
		mCheckedMDOs = new ArrayList<MainDevelopmentObject>();
		mEntries = new ArrayList<CheckResultEntry>();
		// mNonFatalErrorCount is not reset here and starts at the Java default of zero.
		mErrorCount = 0;
		mWarningCount = 0;
		mInfoCount = 0;
	}

	/**
	 * Add a <code>MainDevelopmentObject</code> that has been checked.
	 * @param mdo the checked MDO
	 * @throws IllegalArgumentException if the given object is <code>null</code>
	 */
	public void addCheckedMDO(final MainDevelopmentObject mdo) {
		// Rejected eagerly so getCheckedMDOs never returns an array that contains null.
		if (mdo == null) {
			throw new IllegalArgumentException(
				Messages.getString("MetamodelCoreServices.CheckResult.MDONotNull_XMSG")); //$NON-NLS-1$
		}
		mCheckedMDOs.add(mdo);
	}

	/**
	 * Return a new array containing the checked <code>MainDevelopmentObject</code>s.
	 * @return a new array containing the checked <code>MainDevelopmentObject</code>s
	 * @see #addCheckedMDO(MainDevelopmentObject)
	 */
	public MainDevelopmentObject[] getCheckedMDOs() {
		// Returns a fresh array, so callers may modify it without affecting this result.
		return mCheckedMDOs.toArray(new MainDevelopmentObject[mCheckedMDOs.size()]); 
	}
	
	/**
	 * Add a <code>CheckResultEntry</code> for the given development object. 
	 * <p>
	 * This operation automatically calls <code>addEntry</code> with the following 
	 * parameters:
	 * <oul>
	 * <li><code>checkId</code>= <code>null</code>
	 * <li><code>objectType</code>= <code>null<code>
	 * <li><code>checkedObject</code>= the provided <code>DevelopmnetObject</code> object
	 * <li><code>severity</code>= the provided severity
	 * <li><code>erroneousObject</code>= <code>null<code>
	 * <li><code>propertyName</code>= <code>null<code>
	 * <li><code>message</code>= the provided message<
	 * <li><code>repairHint</code>= the provided hint</code>
	 * <li><code>hideDevelopmentObjectProperty</code>= <code>false</code></code>
	 * <li><code>quickfixList</code>= <code>null</code></code>
	 * </ul>
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param propertyName the name of the property the entry refers to or <code>null</code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntry(final DevelopmentObject checkedObject, final int severity, 
			final String propertyName, final String message, final String repairHint) {
		// A null checkId makes the private addEntry generate a random id, which keeps this entry
		// distinct from others under equals.
		addEntry(null, null, checkedObject, severity, 
				null, propertyName, message, repairHint, false, null, null, null);
	}

	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntry(final DevelopmentObject checkedObject, final int severity, 
			final DevelopmentObject erroneousObject, final String message, final String repairHint) {
		// The erroneous object is set but the property name is left null, and the entry stores it
		// as an empty string.
		addEntry(null, null, checkedObject, severity, 
				erroneousObject, null, message, repairHint, false, null, null, null);
	}

	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntry(final DevelopmentObject checkedObject, final int severity, 
			final DevelopmentObject erroneousObject, final String propertyName, 
			final String message, final String repairHint,
			final QuickfixList quickfixList) {
		// No filter hints are passed, so the private sanity checks that require a checkId never
		// fire for this overload.
		addEntry(null, null, checkedObject, severity, 
					erroneousObject, propertyName, message, repairHint, false, quickfixList, null, null);
	}
	

	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkId the ID of the check that has been used
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntry(final String checkId, final DevelopmentObject checkedObject, final int severity, 
			final DevelopmentObject erroneousObject, final String propertyName, 
			final String message, final String repairHint,
			final QuickfixList quickfixList) {
		// The objectType is left null, so the entry derives it from the checked object's meta
		// class name.
		addEntry(checkId, null, checkedObject, severity, 
					erroneousObject, propertyName, message, repairHint, false, quickfixList, null, null);
	}
	
	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkId the ID of the check that has been used
	 * @param objectType the type of the object an entry refers to, e.g. "Method" or "Embedded Operation Definition"
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @param filterHints an array of filter hints
	 * @param decorators an array of decorators
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntry(final String checkId, final String objectType, final DevelopmentObject checkedObject, 
			final int severity, final DevelopmentObject erroneousObject, 
			final String propertyName, final String message, final String repairHint, 
			final QuickfixList quickfixList, final String[] filterHints, final String[] decorators) {
		// Because filter hints may be non-empty here, this overload throws
		// IllegalArgumentException unless checkId is non-empty and erroneousObject is non-null.
		addEntry(checkId, objectType, checkedObject, severity, erroneousObject, propertyName, 
					message, repairHint, false, quickfixList, filterHints, decorators);
	}

	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntryWithHiddenDOProperties(final DevelopmentObject checkedObject, final int severity, 
			final DevelopmentObject erroneousObject, final String propertyName, 
			final String message, final String repairHint,
			final QuickfixList quickfixList) {
		// Passing true for hideDevelopmentObjectProperties makes ConsoleManager print only the
		// message, without the object type or name.
		addEntry(null, null, checkedObject, severity, 
					erroneousObject, propertyName, message, repairHint, true, quickfixList, null, null);		
	}

	/**
	 * Add a <code>CheckResultEntry</code>, see {@linkplain #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}.
	 * @param checkId the ID of the check that has been used
	 * @param checkedObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @see #addEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 * @see CheckResultEntry
	 */
	public void addEntryWithHiddenDOProperties(final String checkId, final DevelopmentObject checkedObject, final int severity, 
			final DevelopmentObject erroneousObject, final String propertyName, 
			final String message, final String repairHint,
			final QuickfixList quickfixList) {
		// Same as the overload above, but keeps the caller's checkId instead of generating a
		// random one.
		addEntry(checkId, null, checkedObject, severity, 
					erroneousObject, propertyName, message, repairHint, true, quickfixList, null, null);		
	}

	/**
	 * Returns all <code>CheckResultEntry</code>s contained.
	 * @return all <code>CheckResultEntry</code>s contained
	 */
	public CheckResultEntry[] getEntries() {
		// Returns a snapshot array; entries added later do not appear in it.
		return mEntries.toArray(new CheckResultEntry[mEntries.size()]);
	}
	
	/**
	 * Returns the number of errors contained.
	 * @return the number of errors contained
	 */
	public int getErrorCount() {
		return mErrorCount;
	}
	
	/**
	 * Returns the number of non-fatal errors contained.
	 * @return the number of non-fatal errors contained
	 */
	public int getNonFatalErrorCount() {
		return mNonFatalErrorCount;
	}
	
	/**
	 * Returns the number of warnings contained.
	 * @return the number of warnings contained
	 */
	public int getWarningCount() {
		return mWarningCount;
	}
	
	/**
	 * Returns the number of infos contained.
	 * @return the number of infos contained
	 */
	public int getInfoCount() {
		return mInfoCount;
	}
	
	/**
	 * Tells whether a corresponding <code>CheckResultEntry</code> would be accepted 
	 * by the <code>ICheckResultFilter</code>s attached to this <code>CheckResult</code>.
	 * <p>
	 * This operation is intended to allow an early return from a particular check
	 * avoiding reading the development objects if a corresponding <code>CheckResultEntry</code> 
	 * will be discarded because of not being accepted by the  <code>ICheckResultFilter</code> as
	 * it would be much faster to return immediately from the check.
	 * <p>
	 * Warning: As the check is already running this operation may have a 
	 * negative impact on performance for some filtes. For that reason the
	 * <code>ICheckResultFilter</code>s used might be checked whether this
	 * operation is suited for them. 
	 * <p>
	 * <em>Implementation note:</em>: The implementation creates a special instance of <code>CheckResultEntry</code>
	 * whose modifying operations (message, decorators, quickfix list) perform no operation.   
	 * @param id the id of the check that has been executed
	 * @param checkedDevelopmentObject the development object the checked
	 * @param severity the severity of the result entry 
	 * @param filterHints an array of filter hints or <code>null<code>
	 * @return <code>true</code> if a corresponding <code>CheckResultEntry</code> 
	 *         would be accepted by the <code>ICheckResultFilter</code>s attached
	 *         to this <code>CheckResult</code>
	 */
	public boolean accept(final String id, final DevelopmentObject checkedDevelopmentObject, 
			final int severity, final String[] filterHints) {
        // The probe entry uses the checked object as the erroneous object as well, so filters see
        // both set to the same object.
        CheckResultEntry entry = new SimpleCheckResultEntry(id, checkedDevelopmentObject, severity, filterHints);
		// Nothing is added and no counter changes here; the result only predicts whether a real
		// entry with these values would pass the filters.
		return accept(entry);
	}

	/**
	 * Add a <code>CheckResultEntry</code>.
	 * <p>
	 * The parameters are taken over to corresponding fields in 
	 * the <code>EntryResultEntry</code> built with the following 
	 * exceptions:
	 * <ul>
	 * <li>If <code>checkId</code> is <code>null</code> an internal 
	 *     random ID is generated. This is especially useful
	 *     if the client wants to make each <code>CheckResultEntry</code> unique
	 * <li><code>objectType</code> (if not <code>null</code>) is taken over to corresponding field.
	 *     Otherwise the meta class of the provided <code>checkedDevelopmentObject</code> is taken to create
	 *     the <code>objectType</code>.
	 * <li> if <code>quickfixList</code> is <code>null</code> <code>null</code> is taken over to the
	 *     corresponding field.
	 * </ul>
	 * @param checkId the ID of the check that has been used
	 * @param objectType the type of the object an entry refers to, e.g. "Method" or "Embedded Operation Definition"
	 * @param checkedDevelopmentObject the development object that has been checked
	 * @param severity the severity of the entry to add, must be <code>CheckResultEntry.KIND_ERROR</code>
	 *            <code>CheckResultEntry.KIND_WARNING</code> or <code>CheckResultEntry.KIND_INFO</code>
	 * @param erroneousObject the development object the problem refers to or <code>null<code>
	 * @param propertyName the name of the property the entry refers to or <code>null<code>
	 * @param message the message of the <code>CheckResultEntry</code>
	 * @param repairHint the repair hint of the <code>CheckResultEntry</code>
	 * @param hideDevelopmentObjectProperties if <code>true</code> corresponding
	 *            properties of the <code>CheckResultEntry</code> will be hidden to the user (GUI etc.).
	 *            This feature is intended to be used for development objects whose names are 
	 *            constructed in a special way, e.g. in BSP <code>PageLocalData</code>
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @param filterHints an array of filter hints or <code>null<code>
	 * @param decorators an array of decorators or <code>null<code>
	 * @throws IllegalArgumentException if the provided <code>filterHints</code> are not empty
	 *         and <code>checkId</code> is empty or <code>erroneousObject</code> is <code>null</code>
	 * @see CheckResultEntry#CheckResultEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 */
	private void addEntry(final String checkId, final String objectType, final DevelopmentObject checkedDevelopmentObject, 
			final int severity, final DevelopmentObject erroneousObject, 
			final String propertName, final String message, final String repairHint, 
			final boolean hideDevelopmentObjectProperties, final QuickfixList quickfixList, final String[] filterHints, final String[] decorators) {
		
		// sanity checks on parameters
		if ((filterHints != null) && (filterHints.length > 0)) {
			// An empty checkId is rejected here, but a null checkId with no hints falls through
			// and gets a random id below.
			if ((checkId == null) || (checkId.length() == 0)) {
				throw new IllegalArgumentException("If filter hints are provided, checkId must be not empty");
			}
			if (erroneousObject == null) {
				// Filter hints require an erroneous object as well.
				throw new IllegalArgumentException("If filter hints are provided, erroneousObject must be present");
			}
		}

		// create entry
		CheckResultEntry entry = new CheckResultEntry(					
				((checkId != null) ? checkId : createUnqiueId()), 
				objectType,
				checkedDevelopmentObject,
				severity,
				erroneousObject,
				propertName,
				message,
				repairHint,
				hideDevelopmentObjectProperties, 
				quickfixList,
				filterHints,
				decorators);

		// add entry, if accepted
		if (accept(entry)) {
			// A rejected entry is discarded without trace, and none of the counters change for it.
			addEntry(entry);
		}
	}
	
	/**
	 * Add the provided <code>CheckResultEntry</code> <code>checkResultEntry</code>.
	 * @param checkResultEntry the <code>CheckResultEntry</code> to add
	 */
	private void addEntry(final CheckResultEntry checkResultEntry) {
		// The entry is stored before its kind is counted, so an unknown kind is still kept but
		// leaves every counter unchanged.
		mEntries.add(checkResultEntry);
		
		// There is no default branch, so a severity outside the four KIND_ constants is counted
		// nowhere.
		switch (checkResultEntry.getKind()) {
			case CheckResultEntry.KIND_ERROR: 
				++mErrorCount;
				break;
			case CheckResultEntry.KIND_WARNING: 
				++mWarningCount;
				break;
			case CheckResultEntry.KIND_INFO:
				++mInfoCount;
				break;
			
			// Non-fatal errors are counted apart from errors, so getErrorCount excludes them.
			case CheckResultEntry.KIND_ERROR_NON_FATAL:
				++mNonFatalErrorCount;
				break;
		}			
	}
	
	/**
	 * Tells whether the provided <code>CheckResultEntry</code> would be accepted 
	 * by the <code>ICheckResultFilter</code>s attached to this <code>CheckResult</code>.
	 * @param entry the entry to check
	 * @return <code>true</code> if the provided <code>CheckResultEntry</code> would 
	 *         be accepted by the <code>ICheckResultFilter</code>s attached to 
	 *         this <code>CheckResult</code>
	 */
	private boolean accept(final CheckResultEntry entry) {
		// process filters
		for (ICheckResultFilter filter : mFilters) {
			// Filters are combined with AND: the first one that rejects the entry stops the loop.
			if (! filter.accept(entry)) {
				return false;
			}
		}
		// With an empty filter collection every entry is accepted.
		return true;
	}

	/**
	 * Create a unique id.
	 * @return a new unique ID
	 */
	private static String createUnqiueId() {
		// The id is the decimal text of a random double, for example "0.7316...". Uniqueness is
		// only probabilistic, since two calls can in principle return the same value.
		return String.valueOf(Math.random());
	}

	/**
	 * {@inheritDoc}
	 */
	public Iterator<CheckResultEntry> iterator() {
		// The view is read-only, so remove through the iterator throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(mEntries).iterator();
	}
	
    /**
     * Simple implementation of a check result entry that is used as a dummy check result 
     * to be checked against the filters.
     */
    private static class SimpleCheckResultEntry extends CheckResultEntry {

        /**
         * see {@linkplain CheckResultEntry#CheckResultEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])}
         */
        public SimpleCheckResultEntry(final String id, final DevelopmentObject checkedDevelopmentObject, final int severity, 
                    final String[] filterHints) {
            // The checked object is also passed as the erroneous object, which meets the non-null
            // requirement that real entries carrying filter hints must satisfy.
            super(id, null, checkedDevelopmentObject, severity, checkedDevelopmentObject, null, null, null, false, 
                                null, filterHints, null);
        }
        
        /**
         * {@inheritDoc}<br>
         * This implementation performs no operation.
         */
        public void setQuickfixList(final QuickfixList fixList) {
        }

        /**
         * {@inheritDoc}
         */
        public void addDecorator(final String decorator) {
        }

        /**
         * {@inheritDoc}
         */
        public void setMessage(final String message) {
        }

    }

}
