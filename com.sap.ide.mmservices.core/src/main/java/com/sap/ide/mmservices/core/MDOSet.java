package com.sap.ide.mmservices.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Aggregates a set or several sets of
 * {@link com.sap.ide.metamodel.general.MainDevelopmentObject}.
 */
public class MDOSet implements Cloneable, Iterable<MainDevelopmentObject> {

    /* static */
    private static final MainDevelopmentObject[] EMPTY_MDO_ARRAY = new MainDevelopmentObject[0];

    /* fields */

    /**
     * The metamodel. MDOSet cannot contain MDOs from other metamodels than the
     * one defined here.
     */
    private final Metamodel mMetamodel;

    /**
     * The internal storage.
     */
    protected final Set<MainDevelopmentObject> mMdoSet = new LinkedHashSet<MainDevelopmentObject>();

    /* constructors */

    /**
     * Creates an emtpy MDOSet for the given metamodel.
     * 
     * @param metamodel
     *            The metamodel (see {@link #getMetamodel()})
     */
    public MDOSet(Metamodel metamodel) {
        // Checked here because add() compares metamodels by identity and toString()/hashCode()
        // dereference the metamodel.
        if (metamodel == null) {
            throw new IllegalArgumentException("metamodel is null");
        }
        mMetamodel = metamodel;
    }

    /**
     * Creates a MDOSet from the content of the given MDOSet.
     * 
     * @param mdoSet
     *            The MDOSet to copy
     */
    public MDOSet(MDOSet mdoSet) {
        if (mdoSet == null) {
            throw new IllegalArgumentException("mdoSet is null");
        }
        // The copy keeps the source's metamodel, so every copied MDO passes the identity check in
        // add().
        mMetamodel = mdoSet.getMetamodel();
        add(mdoSet.getMDOs());
    }

    /**
     * Create a MDOSet with a the metamodel of the given mdo and one mdo.
     * 
     * @param mdo
     *            The mdo to add to MDOSet
     */
    public MDOSet(MainDevelopmentObject mdo) {
        if (mdo == null) {
            throw new IllegalArgumentException("mdo is null");
        }
        mMetamodel = mdo.getMetamodel();
        add(mdo);
    }

    /**
     * Creates an MDOSet with a metamodel and array of MDOs.
     * 
     * @param metamodel
     *            The metamodel (see {@link #getMetamodel()})
     * @param mdos
     *            The MDOs of the metamodel (see {@link #getMDOs()})
     */
    public MDOSet(Metamodel metamodel, MainDevelopmentObject[] mdos) {
        // This constructor does not reject a null metamodel; with a null metamodel, adding any MDO
        // whose getMetamodel() is non-null fails.
        mMetamodel = metamodel;

        if (mdos == null) {
            return;
        }

        add(mdos);
    }

    /**
     * Returns the metamodel.
     * 
     * @return The metamodel of the MDOSet
     */
    public Metamodel getMetamodel() {
        return mMetamodel;
    }

    /**
     * Adds an MDO.
     * 
     * @param mdo
     *            The MDO to add
     */
    public void add(MainDevelopmentObject mdo) {
        if (mdo == null) {
            throw new IllegalArgumentException("mdo is null");
        }
        // Compares by reference: an MDO from an equal but different metamodel instance is
        // rejected.
        if (mdo.getMetamodel() != mMetamodel) {
            throw new IllegalArgumentException("mdo has wrong Metamodel");
        }
        // A duplicate is ignored, and the first insertion position is kept.
        mMdoSet.add(mdo);
    }

    /**
     * Remove an MDO from the set.
     * 
     * @param mdo
     *            The mdo to be removed
     */
    public void remove(MainDevelopmentObject mdo) {
        if (mdo == null) {
            throw new IllegalArgumentException("mdo is null");
        }
        if (mdo.getMetamodel() != mMetamodel) {
            throw new IllegalArgumentException("mdo has wrong Metamodel");
        }
        mMdoSet.remove(mdo);
    }

    /**
     * Adds the MDOs of an MDOSet to this set.
     * 
     * @param mdos
     *            The MDOs to add
     */
    public void add(MDOSet mdos) {
        // A null set is treated as empty instead of throwing, unlike add(MainDevelopmentObject[]).
        add(mdos != null ? mdos.getMDOs() : EMPTY_MDO_ARRAY);
    }

    /**
     * Adds an array of MDOs to this set.
     * 
     * @param mdos
     *            The MDOs to add
     */
    public void add(MainDevelopmentObject[] mdos) {
        if (mdos == null) {
            throw new IllegalArgumentException("mdos is null");
        }

        // Not atomic: if a later element is null or from another metamodel, the elements before it
        // have already been added.
        for (int i = 0; i < mdos.length; i++) {
            add(mdos[i]);
        }
    }

    /**
     * Removes all {@link MainDevelopmentObject}s.
     */
    public void clear() {
        mMdoSet.clear();
    }

    /**
     * Returns all MDOs.
     * 
     * @return Array with the MDOs
     */
    public MainDevelopmentObject[] getMDOs() {
        return mMdoSet.toArray(new MainDevelopmentObject[mMdoSet.size()]);
    }

    /**
     * Discovers if this set contains MDOs with unsaved modifications.
     * 
     * @return <code>true</code> if any of the MDO objects are modified
     */
    public boolean needsCommit() {
        for (Iterator iterator = mMdoSet.iterator(); iterator.hasNext();) {
            MainDevelopmentObject mdo = (MainDevelopmentObject) iterator.next();
            if (needsCommit(mdo)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Discovers if a DevelopmentObject needs a commit
     * 
     * @param mdo
     *            DevelopmentObject to check against
     * @return <code>true</code> if the DevelopmentObjects needs a commit
     */
    public static boolean needsCommit(MainDevelopmentObject mdo) {
        if (mdo.isDeleted() || mdo.isModified() || mdo.isNew()) {
            return true;
        }

        TextPool textPool = mdo.getTextPool();
        // A missing text pool counts as unmodified.
        return textPool != null ? textPool.isModified() : false;
    }

    /**
     * Determines if all object are valid.
     * 
     * @return <code>true</code> if all objects are valid
     */
    public boolean isValid() {
        for (Iterator iterator = mMdoSet.iterator(); iterator.hasNext();) {
            MainDevelopmentObject mdo = (MainDevelopmentObject) iterator.next();
            // Deleted MDOs are left out of the validity check.
            if (!mdo.isDeleted() && !mdo.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Tests if an MDO is contained within the set.
     * 
     * @param mdo
     *            MDO to be queried for
     * 
     * @return <code>true</code> if the MDO is contained within the set
     */
    public boolean contains(MainDevelopmentObject mdo) {
        return mMdoSet.contains(mdo);
    }

    /**
     * Tests if all MDOs are contained within the set.
     * 
     * @param mdoSet
     *            MDOSet to be queried for
     * 
     * @return <code>true</code> if the whole set is contained within this set.
     */
    public boolean containsAll(MDOSet mdoSet) {
        // Containment uses the MDOs' equals(), not metamodel identity. A null argument throws
        // NullPointerException.
        return mMdoSet.containsAll(mdoSet.mMdoSet);
    }

    /**
     * Removes all MDOs from the passed set.
     * 
     * @param mdoSet
     *            set of MDO to be removed
     * @return <code>true</code> if this set changed as a result of the call
     * 
     */
    public boolean removeAll(MDOSet mdoSet) {
        return mMdoSet.removeAll(mdoSet.mMdoSet);
    }

    /**
     * Provides the MDOSet containing only the intersection between two sets.
     * 
     * @param mdoSet
     *            Set to intersect with
     * @return intersection of both sets
     */
    public MDOSet intersect(MDOSet mdoSet) {
        try {
            MDOSet result = (MDOSet) clone();
            // Works on the clone's storage directly, so the metamodel check is skipped; the result
            // keeps this set's metamodel.
            result.mMdoSet.retainAll(mdoSet.mMdoSet);
            return result;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Retrieves if the MDOSet covers the given object. The result will be
     * <code>true</code> if the object is one of the MDOs contained in this set,
     * or if any of these MDOs is a direct or indirect parent of the given
     * object.
     * 
     * @param object
     *            the object to check
     * @return <code>true</code> if the give object is contained in this set,
     *         otherwise <code>false</code>
     */
    public boolean coversObject(DevelopmentObject object) {
        Iterator iter = mMdoSet.iterator();
        while (iter.hasNext()) {
            MainDevelopmentObject mdo = (MainDevelopmentObject) iter.next();

            MetamodelIterator mmIter = mdo.iterator();
            while (mmIter.hasNext()) {
                // Matches only objects the MDO iterator returns. If that iterator does not return
                // the MDO itself, passing an MDO from this set gives false.
                if (mmIter.next().equals(object)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indicates if this set contains any elements.
     * 
     * @return <code>true</code> if this set is empty, otherwise
     *         <code>false</code>
     */
    public boolean isEmpty() {
        return mMdoSet.isEmpty();
    }

    /**
     * Clones this MDO Set.
     */
    public Object clone() throws CloneNotSupportedException {
        // Builds a new MDOSet instead of calling super.clone(), so a subclass such as
        // ReadOnlyMDOSet clones to a plain mutable MDOSet.
        MDOSet result = new MDOSet(mMetamodel);
        result.mMdoSet.addAll(mMdoSet);
        return result;
    }

    public Iterator<MainDevelopmentObject> iterator() {
        // The unmodifiable wrapper makes remove() on the iterator throw, so the set can only be
        // changed through its own methods.
        return Collections.unmodifiableSet(mMdoSet).iterator();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("Metamodel: " + mMetamodel.getName());

        buf.append("\nMDOs:");
        for (Iterator iter = mMdoSet.iterator(); iter.hasNext();) {
            MainDevelopmentObject mdo = (MainDevelopmentObject) iter.next();

            buf.append("\n\t");
            buf.append(mdo.getName());
            buf.append(" (");
            buf.append(mdo.getKey());
            buf.append(")");
        }

        return buf.toString();
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // The metamodel is part of identity, so sets of different metamodels are never equal, even
        // when both are empty.
        result = PRIME * result + mMdoSet.hashCode();
        result = PRIME * result + mMetamodel.hashCode();
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a ReadOnlyMDOSet never equals an MDOSet with the same contents.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MDOSet other = (MDOSet) obj;
        if (!mMetamodel.equals(other.mMetamodel)) {
            return false;
        }
        if (!mMdoSet.equals(other.mMdoSet)) {
            return false;
        }
        return true;
    }
}
