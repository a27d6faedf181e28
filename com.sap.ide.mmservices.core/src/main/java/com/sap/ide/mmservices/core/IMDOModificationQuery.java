package com.sap.ide.mmservices.core;

/**
 * Provides the ability to query a user for writing permission.
 */
public interface IMDOModificationQuery {

    /**
     * Checks if the given objects can be saved on disk.
     * <p>
     * The implementation will follow the following pattern to query a user if
     * objects need to be checked out in order to be saved on disk:
     * </p>
     * 
     * <pre>
     * ...
     * // object determination
     * MDOChangeInfo affectedObjects = ...;
     * 
     * // user interaction
     * if (query != null &amp;&amp; !query.canModify(affectedObjects)) {
     *     return;
     * }
     * 
     * // save on disk
     * ...
     * </pre>
     * 
     * @param affectedObjects
     *            the object or objects that need to be saved on disk (must not
     *            be <code>null</code>)
     * @return <code>true</code> if the operation can continue,
     *         <code>false</code> to abort the operation
     */
    public boolean canModify(MDOChangeInfo affectedObjects);
}
