package com.sap.ide.mmservices.core;

/**
 * MMService that delegates all methods to another service.
 */
public class DelegatingMMService extends AbstractMMService {

    //
    // --- fields ---
    //

    /**
     * The service we delegate to.
     */
    private final IMMService mDelegate;

    //
    // --- constructors ---
    //

    /**
     * Creates a DelegatingMMService.
     * 
     * @param delegate
     *            The service we delegate to (not <code>null</code>)
     */
    public DelegatingMMService(IMMService delegate) {
        // A null delegate is not rejected here; it fails on the first call that is forwarded.
        mDelegate = delegate;
    }

    //
    // --- methods ---
    //

    /**
     * Returns the wrapped service.
     * 
     * @return The service we delegate to
     */
    protected final IMMService getDelegate() {
        return mDelegate;
    }

    public MDOSet getCreatedMDOs() {
        return mDelegate.getCreatedMDOs();
    }

    public MDOChangeInfo getAffectedObjects() {
        return mDelegate.getAffectedObjects();
    }

    /**
     * Bypasses the base class's prepare() cache and disposed check; the delegate decides both.
     */
    public boolean canExecute() {
        return mDelegate.canExecute();
    }

    protected void doExecute() {
        // Runs after the base class's beforeExecute(), which calls the canExecute() override
        // above, so the delegate is checked before it executes.
        mDelegate.execute();
    }

    public boolean canUndo() {
        return mDelegate.canUndo();
    }

    public void undo() {
        mDelegate.undo();
    }

    public void redo() {
        mDelegate.redo();
    }

    public void dispose() {
        // Only the delegate is disposed; this wrapper's own disposed flag stays false.
        mDelegate.dispose();
    }

    public String getErrorMessage() {
        return mDelegate.getErrorMessage();
    }
}
