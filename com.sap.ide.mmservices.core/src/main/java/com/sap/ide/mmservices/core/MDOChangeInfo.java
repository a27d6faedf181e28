package com.sap.ide.mmservices.core;

import com.sap.ide.metamodel.Metamodel;

/**
 * Contains values for {@link MainDevelopmentObject}'s that are not the result
 * of a service's execution, but rather the result of preparing a service.
 * <br>
 * Services can use this class to report about affected objects <i>before</i> a
 * service is being executed.
 */
public final class MDOChangeInfo {

    /* fields */

    /**
     * Contains objects to modify.
     */
    private final MDOSet mMDOsToModify;

    /**
     * Contains objects to delete
     */
    private final MDOSet mMDOsToDelete;

    /* constructors */

    /**
     * Creates an empty result for the given metamodel.
     * 
     * @param metamodel
     *            The metamodel
     */
    public MDOChangeInfo(Metamodel metamodel) {
        // Both sets share one metamodel, so merging another change info needs the same metamodel
        // or MDOSet.add throws.
        mMDOsToModify = new MDOSet(metamodel);
        mMDOsToDelete = new MDOSet(metamodel);
    }

    /**
     * Creates a MDOChangeInfo from an existing one.
     * 
     * @param changeInfo
     *            The result to copy
     */
    public MDOChangeInfo(MDOChangeInfo changeInfo) {
        // Copies the contents into new sets instead of sharing the other info's sets.
        this(changeInfo.getMetamodel());
        add(changeInfo);
    }

    /* methods */

    /**
     * Returns the objects to modify.
     * 
     * @return The result of this service
     */
    public MDOSet getMDOsToModify() {
        return mMDOsToModify;
    }

    /**
     * Returns the objects to delete.
     * 
     * @return The result of this service
     */
    public MDOSet getMDOsToDelete() {
        return mMDOsToDelete;
    }

    /**
     * Return all affected MDOs (to modify and to delete).
     * 
     * @return all affected MDOs
     */
    public MDOSet getAffectedMDOs() {
        // Builds a merged copy, so an MDO in both parts appears once. The read-only wrapper
        // rejects any change to it.
        MDOSet result = new MDOSet(mMDOsToModify.getMetamodel());
        result.add(mMDOsToModify);
        result.add(mMDOsToDelete);
        return new ReadOnlyMDOSet(result);
    }

    /**
     * Add an additional set of MDO changes to this set of affected MDOs.
     * 
     * @param changeInfo
     *            which contains the MDOs affected by the change
     */
    public void add(MDOChangeInfo changeInfo) {
        // Throws IllegalArgumentException if changeInfo belongs to a different metamodel.
        mMDOsToModify.add(changeInfo.getMDOsToModify());
        mMDOsToDelete.add(changeInfo.getMDOsToDelete());
    }

    /**
     * Returns the metamodel.
     * 
     * @return The metamodel
     */
    public Metamodel getMetamodel() {
        return mMDOsToModify.getMetamodel();
    }

    /**
     * Are there any affected objects?
     * 
     * @return <code>true</code> if there are any objects, otherwise
     *         <code>false</code>
     */
    public boolean isEmpty() {
        return mMDOsToModify.isEmpty() && mMDOsToDelete.isEmpty();
    }

    /**
     * Empty the set of changed MDOs
     */
    public void clear() {
        mMDOsToModify.clear();
        mMDOsToDelete.clear();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("MDOs to modify\n--------------\n");
        buf.append(mMDOsToModify.toString());

        buf.append("\n\nMDOs to delete\n--------------\n");
        buf.append(mMDOsToDelete.toString());

        return buf.toString();
    }

    /**
     * Uses the same fields as equals(), and insertion order does not matter because set hashCode
     * and equals ignore it.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + mMDOsToDelete.hashCode();
        result = PRIME * result + mMDOsToModify.hashCode();
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MDOChangeInfo other = (MDOChangeInfo) obj;
        if (!mMDOsToDelete.equals(other.mMDOsToDelete)) {
            return false;
        }
        if (!mMDOsToModify.equals(other.mMDOsToModify)) {
            return false;
        }
        return true;
    }
}
