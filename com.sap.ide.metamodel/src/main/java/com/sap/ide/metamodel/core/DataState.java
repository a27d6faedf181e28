package com.sap.ide.metamodel.core;

import java.util.HashMap;

/**
 * Identify the data state of a development object
 * 
 */
public class DataState {

    /**
     * The development object is hollow, i.e. all relations are
     * resolved but no attributes have been fetched
     */
    public static final DataState HOLLOW = new DataState("hollow");

    /**
     * The development object has just been created and doesn't exist
     * yet in the persistency layer
     */
    public static final DataState NEW = new DataState("new");

    /**
     * The development object has been loaded from the persistency and has not
     * been modified since.
     */
    public static final DataState SYNCED = new DataState("synced");

    /**
     * The development object has been loaded from the persistency and has been
     * modified since.
     */
    public static final DataState MODIFIED = new DataState("modified");

    /**
     * The development object has been marked for deletion from the persistency.
     */
    public static final DataState DELETED = new DataState("deleted");

    /**
     * The changes of the development object have been cancelled. Therefore, the
     * development object should be removed, if it has been new,
     */
    public static final DataState CANCELLED = new DataState("cancelled");

    /**
     * The development object is corrupt and cannot (yet) be loaded from the persistency
     */
    public static final DataState CORRUPT = new DataState("corrupt");

    /**
     * The development object is invalid
     */
    public static final DataState INVALID = new DataState("invalid");

    /**
     * The development object's reference is unresolvable
     */
    public static final DataState UNRESOLVABLE = new DataState("unresolvable");

    /**
     * This is declared after all constants, so init() runs once they are constructed. Moving it
     * above them would store nulls.
     */
    private static HashMap mMembers = init();
    private String mValue = null;

    /**
     * private constructor
     */
    private DataState(String value) {
        mValue = value;
    }

    /**
     * init static objects of the type safe enum.
     * this must be changed if a new instance is added.
     */
    private static HashMap init() {
        // Keys must match each constant's constructor string. A new constant needs an entry here
        // too.
        HashMap lMembers = new HashMap();
        lMembers.put("hollow", HOLLOW);
        lMembers.put("new", NEW);
        lMembers.put("synced", SYNCED);
        lMembers.put("modified", MODIFIED);
        lMembers.put("deleted", DELETED);
        lMembers.put("cancelled", CANCELLED);
        lMembers.put("corrupt", CORRUPT);
        lMembers.put("invalid", INVALID);
        lMembers.put("unresolvable", UNRESOLVABLE);
        return lMembers;
    }

    /**
     * Returns the string value of the development object state
     */
    public String toString() {
        return mValue;
    }
}
