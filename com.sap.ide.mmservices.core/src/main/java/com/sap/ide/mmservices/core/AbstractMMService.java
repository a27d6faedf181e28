package com.sap.ide.mmservices.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.internal.TextPoolCore;

/**
 * An abstract base class for API services that implements basic error handling.
 */
@SuppressWarnings("unused")
public abstract class AbstractMMService implements IMMService {

    /* fields */

    /**
     * The metamodel we are working on.
     */
    private final Metamodel mMetamodel;

    /**
     * The prepared flag.
     */
    private boolean mIsPrepared;

    /**
     * The executable flag.
     */
    private boolean mIsExecutable;

    /**
     * The disposed flag.
     */
    private boolean mIsDisposed;

    /**
     * The optional error message from prepare().
     */
    private String mErrorMessage;

    /* constructors */

    /**
     * Creates a stateless AbstractMMService.
     */
    public AbstractMMService() {
        // Passing null makes the default getCreatedMDOs() and getAffectedObjects() return null
        // rather than empty results.
        this(null);
    }

    /**
     * Creates a stateful AbstractMMService for the given metamodel.
     * 
     * @param metamodel
     *            The metamodel
     */
    public AbstractMMService(Metamodel metamodel) {
        mMetamodel = metamodel;
    }

    /* methods */

    /**
     * {@inheritDoc}<br>
     * The default implementation returns an empty set, or <code>null</code> if
     * this service's metamodel was not defined by the constructor. Override
     * this method in subclasses.
     */
    public MDOSet getCreatedMDOs() {
        // A fresh empty set is built on every call, so callers may fill it without affecting later
        // calls.
        return mMetamodel != null ? new MDOSet(mMetamodel) : null;
    }

    /**
     * {@inheritDoc}<br>
     * The default implementation returns <code>null</code> if this service's
     * metamodel was not defined by the constructor, because in that case we
     * don't know which objects to modify/delete and which not.
     */
    public MDOChangeInfo getAffectedObjects() {
        return mMetamodel != null ? new MDOChangeInfo(mMetamodel) : null;
    }

    /**
     * {@inheritDoc}<br>
     * The default implementation calls {@link #prepare()} to evaluate if the
     * service can execute. The result of the first call is cached internally.
     * Any calls after {@link #execute()} have no effect, i.e. return correct
     * results, if the service was executed successfully.
     */
    public boolean canExecute() {
        // prepare() runs at most once per instance; after that the cached flag is returned even if
        // the state it checked has changed.
        if (!mIsPrepared) {
            // A disposed service is never prepared, so mIsPrepared stays false and every later
            // call checks disposal again.
            if (checkIsDisposed()) {
                return false;
            }
            mIsExecutable = prepare();
            // Set after prepare() returns, so a prepare() that throws leaves the service
            // unprepared and it will be retried on the next call.
            mIsPrepared = true;
        }
        return mIsExecutable;
    }

    /**
     * Execute the service. Calls {@code #beforeExecute()} before executing
     * ({@code #doExecute()}).
     */
    public final void execute() {
        // Callers cannot skip this check because execute() is final; subclasses change the guard
        // by overriding beforeExecute() instead.
        beforeExecute();
        doExecute();
    }

    /**
     * Execute steps have to be performed before executing. Per default, it is
     * checked if {@code #canExecute()} is true.
     */
    protected void beforeExecute() {
        if (!canExecute()) {
            // getErrorMessage() may be null when prepare() set no message, and then the text ends
            // in "null".
            throw new MMServiceException(getClass(), "execute()", "Service not executable: " + getErrorMessage());
        }
    }

    /**
     * Execute the service. This operation must be implemented by the specific
     * service. Execution of the service can assume that a service is
     * {@code #canExecute()}.
     */
    protected abstract void doExecute();

    /**
     * {@inheritDoc}<br>
     * This default implementation returns false.
     */
    public boolean canUndo() {
        return false;
    }

    /**
     * {@inheritDoc}<br>
     * This default implementation throws a MMServiceException if
     * {@link #canUndo()} returns <code>false</code> for this service.
     */
    public void undo() {
        if (!canUndo()) {
            throw new MMServiceException(getClass(), "undo()", "Service cannot be undone");
        }
    }

    /**
     * {@inheritDoc}<br>
     * The default implementation just calls {@link #execute()} again.
     */
    public void redo() {
        // Goes through beforeExecute() again, which passes on the cached canExecute() result
        // without running prepare() a second time.
        execute();
    }

    /**
     * {@inheritDoc}<br>
     * The default implementation just sets the {@link #isDisposed()} flag to
     * <code>true</code>. Overwrite the method to release any resources.
     */
    public void dispose() {
        mIsDisposed = true;
    }

    /**
     * {@inheritDoc}<br>
     * The default implementation calls canExecute() to prepare the service if
     * it is not disposed already, so that the error message is inited.
     */
    public String getErrorMessage() {
        // A null message counts as "not computed yet", so a service whose prepare() never sets a
        // message runs canExecute() each time; that is cheap only because the result is cached.
        if (mErrorMessage == null && !checkIsDisposed()) {
            canExecute();
        }
        return mErrorMessage;
    }

    /**
     * Has prepare() been called?
     * 
     * @return <code>true</code> if the service has been prepared
     */
    protected boolean isPrepared() {
        return mIsPrepared;
    }

    /**
     * Has dispose() been called?
     * 
     * @return <code>true</code> if the service has been disposed
     */
    protected boolean isDisposed() {
        return mIsDisposed;
    }

    /**
     * Checks if this service is already disposed. If so, an appropriate error
     * message is set and <code>true</code> is returned. Otherwise
     * <code>false</code> is returned.
     * 
     * @return <code>true</code> if the service has been disposed
     */
    protected boolean checkIsDisposed() {
        if (isDisposed()) {
            // This also overwrites any message prepare() set earlier, so once disposed the
            // disposal text is what callers see.
            setErrorMessage(TextPoolCore.getInstance().getText(7));
            return true;
        }
        return false;
    }

    /**
     * The flag set by the default implementation of {@link #prepare()} and
     * returned by {@link #canExecute()}.
     * 
     * @return <code>true</code> if the service can be executed.
     */
    protected boolean isExecutable() {
        return mIsExecutable;
    }

    /**
     * Check if execute() would succeed. On return these flags must have correct
     * values:
     * <ul>
     * <li>{@link #isPrepared()}</li>
     * <li>{@link #isExecutable()}
     * </ul>
     * There is no need to call super.prepare() in custom implementations.<br>
     * The default implementation is empty, which means canExecute() always
     * returns <code>false</code>.
     * 
     * @return <code>true</code> if the service can be executed. This boolean is
     *         stored as flag in this service. See {@link #isExecutable()}
     */
    protected boolean prepare() {
        return false;
    }

    /**
     * Sets the error message. The message is later evaluated by
     * {@link #getErrorMessage()}.
     * 
     * @param errorMessage
     *            The text message
     */
    protected void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /* internal methods */

    /**
     * Adds all objects from the second MDOSet into the first MDOSet.
     * 
     * @param mdosToAdd
     *            the MDOSet with objects to add
     * @param resultSet
     *            (initial) result MDOSet, may be <code>null</code> initially
     * @return resultSet which may be newly initialized due to the fact that
     *         resultSet is <code>null</code> or filled with additional objects
     */
    final protected MDOSet addAll(MDOSet mdosToAdd, MDOSet resultSet) {
        // A null input leaves resultSet as it was, so folding over services that all return null
        // yields null.
        if (mdosToAdd != null) {
            if (resultSet == null) {
                // Copies rather than keeps mdosToAdd, so later additions never change a
                // sub-service's own set.
                resultSet = new MDOSet(mdosToAdd);
            } else {
                resultSet.add(mdosToAdd);
            }
        }

        return resultSet;
    }

    /**
     * Adds all objects from the second MDOChangeInfo into the first
     * MDOChangeInfo.
     * 
     * @param infoToAdd
     *            the MDOChangeInfo with info about objects to add
     * @param resultInfo
     *            (initial) result MDOChangeInfo, may be <code>null</code>
     *            initially
     * @return resultSet which may be newly initialized due to the fact that
     *         resultInfo is <code>null</code> or filled with additional info
     */
    final protected MDOChangeInfo addAll(MDOChangeInfo infoToAdd, MDOChangeInfo resultInfo) {
        // Follows the same null rules as addAll(MDOSet, MDOSet): a null input is skipped and a
        // null result is created by copying.
        if (infoToAdd != null) {
            if (resultInfo == null) {
                resultInfo = new MDOChangeInfo(infoToAdd);
            } else {
                resultInfo.add(infoToAdd);
            }
        }

        return resultInfo;
    }
}
