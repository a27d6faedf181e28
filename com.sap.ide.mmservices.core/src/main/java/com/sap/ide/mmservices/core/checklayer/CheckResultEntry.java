package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A <code>CheckResultEntry</code> represents an entry a Consistency Check
 * produces.
 * <p>
 * The entries contains information like the message, a repair hint and
 * further information specific to the entry like the kind.
 * <p>
 * Entries may be classified by <code>getObjectType</code>, <code>getPropertyName</code>, <code>getCheckId</code>.
 * 
 */
public class CheckResultEntry {
	
	/**
	 * KIND_ERROR represents an error, i.e. an entry that indicates a modeling error.
	 */
	public static final int KIND_ERROR = 0;

	/**
	 * KIND_WARNING represents a warning, i.e. an entry that indicates a modeling warning.
	 */
	public static final int KIND_WARNING = 1;

	/**
	 * KIND_INFO represents an info, i.e. an entry that indicates a modeling information.
	 */
	public static final int KIND_INFO = 2;

	/**
	 * KIND_ERROR_NON_FATAL represents a non-fatal error, i.e. an entry that indicates 
	 * a modeling error that is not fatal.
	 */
	public static final int KIND_ERROR_NON_FATAL = 3;
	
	//
	// private constants
	//
	
	/**
	 * Empty string constant.
	 */
	private static final String EMPTY = "";

    /**
     * No filter hints constant.
     */
    private static final String[] NO_FILTER_HINTS = new String[0];
	
	//
	// private fields
	//

	/**
	 * The id of the check that detected the problem, 
	 * this id may not be null may have an arbitrary length > 0.
	 */
	private final String mCheckId;
	
	/**
	 * The type of the erroneous object, e.g. "Method" or "Embedded Operation Definition".
	 */
	private final String mObjectType;

	/**
	 * The development object that has been checked for problems, may not be null.
	 */
	private final DevelopmentObject mCheckObject;

	/**
	 * The object that actually contains the erroneous state, may be null
	 * or may be equal to checked object.
	 */
	private final DevelopmentObject mErroneousObject;
	
	/**
	 * The severity of the log entry.
	 */
	private final int mSeverity;
	
	/**
	 * The name of the property affected, may not be null
	 * but may be empty.
	 */
	private final String mPropertyName;
	
	/**
	 * The message text of the log entry, may not be null but may have
	 * zero length.
	 */
	private String mMessage;
	
	/**
	 * The repair hint of the log entry, may not be null but may have
	 * zero length.
	 */
	private final String mRepairHint;
	
	/**
	 * If <code>true</code> corresponding properties of this result entry will
	 * be hidden to client.
	 */
	private final boolean mHideDevelopmentObjectProperties;
	
	/**
	 * A list of quickfixes.
	 */
	private QuickfixList mQuickfixList;
	
	/**
	 * The filter hints associated to this result entry.
	 */
	private final String[] mFilterHints;

	/**
	 * The decorators associated to this result entry.
	 */
	private final List<String> mDecorators = new ArrayList<String>(); 

	/**
	 * Constructor to build a <code>CheckResultEntry</code> with the given properties.
	 * @param checkId the id of the check that produced the entry to create
	 * @param objectType the type of the erroneous object, e.g. "Method" or "Embedded Operation Definition"
	 * @param checkedDevelopmentObject the checked development object
	 * @param severity the severity of the entry to create
	 * @param erroneousObject the erroneous object to create the entry for
	 * @param propertyName the name of the property of the development object to create the entry for
	 * @param message the message of the entry to create
	 * @param repairHint the repair hint of the entry to create
	 * @param hideDevelopmentObjectProperties if <code>true</code> corresponding
	 *            properties of the <code>CheckResultEntry</code> will be hidden to the user (GUI etc.).
	 *            This feature is intended to be used for development objects whose names are 
	 *            constructed in a special way, e.g. in BSP <code>PageLocalData</code>s
	 * @param quickfixList a list of quickfixes or <code>null<code>
	 * @param filterHints the array of filter hints of the entry to create
	 * @param decorators the array of decorators or <code>null</code>
	 */
	protected CheckResultEntry(final String checkId, final String objectType, final DevelopmentObject checkedDevelopmentObject, 
			final int severity, final DevelopmentObject erroneousObject, 
			final String propertyName, final String message, final String repairHint, 
			final boolean hideDevelopmentObjectProperties, 
			final QuickfixList quickfixList, 
			final String[] filterHints, final String[] decorators) {
		
		// The id is stored without any null check; equals and hashCode dereference it, so a null
		// id makes them throw NullPointerException.
		mCheckId = checkId;
		// When objectType is null the checked object must be non-null, because its meta class is
		// read here.
		mObjectType = ((objectType != null) ? objectType : getMetaClassName(checkedDevelopmentObject.getMetaClass()));
		mCheckObject = checkedDevelopmentObject;
		mSeverity = severity;
		mErroneousObject = erroneousObject;
		// Null text fields are normalised to the empty string, so their getters never return null.
		mPropertyName = (propertyName != null ? propertyName : EMPTY ); 
		mMessage = (message != null ? message : EMPTY); 
		mRepairHint = (repairHint != null ? repairHint : EMPTY);
		mHideDevelopmentObjectProperties = hideDevelopmentObjectProperties;
		mQuickfixList = quickfixList;
		// The caller's array is kept without copying, and getFilterHints returns that same array.
		mFilterHints = (filterHints != null ? filterHints : NO_FILTER_HINTS);
		
		if (decorators != null) {
			// The decorators are copied into an internal list, so later changes to the caller's
			// array do not affect this entry.
			mDecorators.addAll(Arrays.asList(decorators));
		}
	}

	/**
	 * Returns the check's id.
	 * @return the check's id
	 */
	public String getCheckId() {
		return mCheckId;
	}
	
	/**
	 * Returns the type of the erroneous object.
	 * @return the type of the erroneous object
	 */
	public String getObjectType() {
		return mObjectType;
	}

	/**
	 * If <code>true</code> corresponding properties of this result entry will
	 * be hidden to client.
	 * @return <code>true</code> if corresponding properties of this result entry will
	 * be hidden to client
	 * @see #CheckResultEntry(String, String, DevelopmentObject, int, DevelopmentObject, String, String, String, boolean, QuickfixList, String[], String[])
	 */
	public boolean getHideDevelopmentObjectProperties() {
		return mHideDevelopmentObjectProperties;
	}

	/**
	 * Returns the checked development object.
	 * @return the checked development object
	 */
	public DevelopmentObject getDevelopmentObject() {
		return mCheckObject;
	}

	/**
	 * Returns the erroneous object, which may be <code>null</code> or
	 * not equal to the <code>DevelopmentObject</code>.
	 * @return the erroneous object, may be <code>null</code>
	 */
	public DevelopmentObject getErroneousObject() {
		return mErroneousObject;
	}

	/**
	 * Returns the kind.
	 * @return the kind
	 */
	public int getKind() {
		return mSeverity;
	}
	
	/**
	 * Returns the name of the corresponding property, which may be empty.
	 * @return the name of the corresponding property, which may be empty
	 */
	public String getPropertyName() {
		return mPropertyName;
	}

	/**
	 * Returns the message text (English), never <code>null</code>.
	 * @return message text (English), never <code>null</code>
	 */
	public String getMessage() {
		return mMessage;
	}
	
	/**
	 * Sets the message.
	 * <p>Setting the message to <code>null</code> 
	 * will be converted into an empty message.
	 * @param message the message to set
	 */
	public void setMessage(final String message) {
		mMessage = (message != null ? message : EMPTY);
	}

	/**
	 * Returns the repair hint (English).
	 * <p>
	 * The repair hint is never <code>null</code> but may be empty.
	 * @return the repair hint (English), may be empty
	 */
	public String getRepairHint() {
		return mRepairHint;
	}
	
	/**
	 * Returns the string representation of the associated quickfix list.
	 * @return the string representation of the associated quickfix list
	 */
	public String getQuickfixListString() {
		return (mQuickfixList == null ? EMPTY : mQuickfixList.toString());
	}
	
	/**
	 * Returns true if the entry has quickfixes.
	 * @return true if the entry has quickfixes
	 */
	public boolean hasQuickfixes() {
		// A null quickfix list counts as having no quickfixes.
		return (mQuickfixList != null ? ! mQuickfixList.isEmpty() : false); 
	}
	
	/**
	 * Returns the count of available quickfixes.
	 * <p>
	 * <em>
	 * Implementation Note: For performance reasons no iteration of the
	 * underlying quickfix map is performed. We cannot guarantee that
	 * each key in the quickfix map is associated with non-empty list of 
	 * quickfixes.
	 * </em>
	 * @return the number of quickfix list entries, <code>0</code> if there is no quickfix list 
	 */
	public int getQuickfixCount() {
		// Counts entries in the list without checking each one, so this number can be higher than
		// the number of usable fixes.
		return (mQuickfixList != null ? mQuickfixList.getEntries().size() : 0);
	}

	/**
	 * Sets the quickfix list.
	 * @param fixList the quickfix list to set
	 */
	public void setQuickfixList(final QuickfixList fixList) {
		mQuickfixList = fixList;
	}
	
	/**
	 * Returns the array of filter hints associated to this result entry.
	 * The array may be empty but not <code>null</code>.<br>
	 * Note: The induced order of the filter hints is implementation specific. 
	 * @return the array of filter hints associated to this result entry
	 */
	public String[] getFilterHints() {
		// Returns the internal array itself, so a caller that modifies it changes this entry.
		return mFilterHints;
	}

	/**
	 * Returns the array of decorators.
	 * The array may be empty but not <code>null</code>.<br>
	 * Note: The order of the decorators is the order in which they have been added.
	 * @return the array of decorators
	 */
	public String[] getDecorators() {
		return mDecorators.toArray(new String[mDecorators.size()]);
	}

	/**
	 * Adds the provided decorator to the decorators.
	 * @param decorator the new decorator
	 */
	public void addDecorator(final String decorator) {
		// A null decorator is accepted and is printed as "[null]".
		mDecorators.add(decorator);
	}
	
	/**
	 * Returns the string representation of the decorators associated to this entry.
	 * <p>
	 * Decorators are surrounded by a pair of square brackets 
	 * and delimited by a blank, e.g. <code>[foo] [bar]</code>
	 * @return the string representation of the decorators associated to this entry
	 */
	public String getDecoratorString() {
		StringBuffer string = new StringBuffer();
		int decoratorCount = mDecorators.size();
		// For example, the decorators "foo" and "bar" produce "[foo] [bar]", with no space after
		// the last one.
		for (int i=0; i < decoratorCount; ++i) {
			String dec = mDecorators.get(i);
			string.append("["); //$NON-NLS-1$
			string.append(dec);
			string.append("]"); //$NON-NLS-1$
			if (i < (decoratorCount - 1)) {
				string.append(" "); //$NON-NLS-1$
			}
		}
		return string.toString();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Id: ");
		buf.append(mCheckId);
		buf.append("\n");
		// toSeverityString handles all four kinds, KIND_ERROR_NON_FATAL included.
		buf.append(toSeverityString(mSeverity));
		buf.append(": "); //$NON-NLS-1$
		if (mDecorators.size() > 0) {
			buf.append(getDecoratorString());
		}
		buf.append(mMessage);
		if ((mRepairHint != null) && (mRepairHint.length() > 0)) {
			buf.append("\n");
			buf.append(mRepairHint);
		}
		buf.append("\nObject: ");
		// The checked object is dereferenced without a null check, so it must be non-null.
		buf.append(mCheckObject.getKey());
		if (mErroneousObject != null) {
			buf.append("\nErroneous object: ");
			buf.append(mErroneousObject.getKey());
		}
		if (mHideDevelopmentObjectProperties) {
			buf.append("\n<Properties to be hidden>");
		}
		if (mQuickfixList != null) {
			buf.append("\nQuick fixes: ");
			buf.append(mQuickfixList.toString());
		}
		if (mFilterHints.length > 0) {
			buf.append("\nFilter Hints: ");
			for (int i=0; i < mFilterHints.length; ++i) {
				buf.append(mFilterHints[i]);
				if (i < (mFilterHints.length - 1)) {
					buf.append(", ");
				}
			}
		}
		return buf.toString();
	}
	
	/**
	 * Implementation of equals operation.
	 * <p>The check id, the development object and the erroneous object are relevant for equality.
	 * @param obj the object to compare
	 * @return <code>true</code> if equal
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof CheckResultEntry) {
			CheckResultEntry entry = (CheckResultEntry) obj;
			// Comparison uses only the check id, the checked object and the erroneous object.
			// Message, severity and hints are ignored, so entries differing only in those compare
			// equal.
			if (! entry.getCheckId().equals(mCheckId)) {
				return false;
			}
			if (! entry.getDevelopmentObject().equals(mCheckObject)) {
				return false;
			}
			if (entry.getErroneousObject() != null) {
				return entry.getErroneousObject().equals(mErroneousObject);
			}
			else {
				return (mErroneousObject == null);
			}
		}
		return false;
	}

	/**
	 * Implementation of hashcode operation
	 * @return the computed hash code
	 */
	public int hashCode() {
		// Hashes the same fields equals compares, so equal entries get equal hash codes. A null
		// erroneous object simply adds nothing to the sum.
		int h = (mCheckObject.hashCode() + mCheckId.hashCode());
		if (mErroneousObject != null) {
			h += mErroneousObject.hashCode();
		}
		// int overflow in this multiplication wraps around, which is harmless for a hash value.
		return 37 * h;
	}

	/**
	 * Handles all four kinds; any other value throws.
	 */
	protected static String toSeverityString(final int severity) {
		switch (severity) {
			case CheckResultEntry.KIND_ERROR: 
				return "Error"; //$NON-NLS-1$
			case CheckResultEntry.KIND_WARNING: 
				return "Warning"; //$NON-NLS-1$
			case CheckResultEntry.KIND_INFO: 
				return "Info"; //$NON-NLS-1$
			case CheckResultEntry.KIND_ERROR_NON_FATAL: 
				return "Non-fatal error"; //$NON-NLS-1$
			default:
				throw new IllegalArgumentException("Unknown severity: " + severity);
		}		
	}

	/**
	 * Returns the simple name of the meta class.
	 * Takes the class name and strips the package.
	 * @param metaClass meta class to get the class name
	 * @return the class name without its package
	 */
	private static String getMetaClassName(final MetaClass metaClass) {
		String metaClassName = metaClass.getName();
		// For a name without a dot, lastIndexOf returns -1, so substring starts at 0 and the whole
		// name is returned.
		return metaClassName.substring(metaClassName.lastIndexOf('.') + 1);
	}
}
