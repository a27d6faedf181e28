package com.sap.ide.mmservices.core;

/**
 * A service working on metamodel objects. A service is a more specialized
 * command pattern and can do the following things:
 * <ul>
 * <li>Determine when a service is executable ({@link #canExecute()})</li>
 * <li>Report objects that will be affected by executing the command (
 * {@link #getAffectedObjects()})</li>
 * <li>Report objects that are created by the command (
 * {@link #getCreatedMDOs()})</li>
 * <li>Execute the service and optionally undo or redo it.</li>
 * <li>Dispose the service.</li>
 * <li>Obtain an error message of a failed execution.</li>
 * </ul>
 * Services should work with a state. As long as a service isn't executed, it
 * can determine the following:
 * <ul>
 * <li>Objects that it might affect</li>
 * <li>Objects that it might create</li>
 * </ul>
 * 
 */
public interface IMMService {

    /**
     * Returns objects that could be affected.
     * 
     * @return A result with modified and deleted objects
     */
    MDOChangeInfo getAffectedObjects();

    /**
     * Returns the objects that get created by this service.
     * 
     * @return The MDOSet containing created objects
     */
    MDOSet getCreatedMDOs();

    /**
     * Discovers if the service can execute.
     * 
     * @return <code>true</code> if the service can execute
     */
    boolean canExecute();

    /**
     * Executes the service if it was not already executed.
     */
    void execute();

    /**
     * Determines if a service can undo.
     * 
     * @return <code>true</code> if the service can undo
     * @see #undo()
     */
    boolean canUndo();

    /**
     * Undo this service. Requires {@link #execute()} to be called first.
     */
    void undo();

    /**
     * Redo this service. The service might redo a previous execute or undo
     * operation.
     */
    void redo();

    /**
     * Disposes this service. A disposed service can neither undo nor redo nor
     * execute.
     */
    void dispose();

    /**
     * <p>
     * Returns the reason for a failed execute() command
     * </p>
     * 
     * @return an error message (not <code>null</code> if execute() has failed)
     * 
     * 
     */
    String getErrorMessage();
}
