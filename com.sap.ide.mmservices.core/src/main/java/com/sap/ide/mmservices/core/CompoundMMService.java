package com.sap.ide.mmservices.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A service that is composed of several other services. Operations are
 * reflected to every sub-service contained.
 * <p>
 * Any operation - except for {@link #getErrorMessage()} - before
 * {@link #canExecute()} may return <code>null</code>.
 * </p>
 */
public class CompoundMMService extends AbstractMMService {

    //
    // --- fields ---
    //

    /**
     * The list of sub-services.
     */
    private List<IMMService> mServiceList = new ArrayList<IMMService>();

    //
    // --- constructors ---
    //

    /**
     * Creates an empty CompoundMMService.
     */
    public CompoundMMService() {
        // nothing to do
    }

    /**
     * Creates a CompoundMMService with the given initial sub-service.
     * 
     * @param service
     *            initial sub-service (must not be <code>null</code>)
     */
    public CompoundMMService(IMMService service) {
        // A null service throws MMServiceException from the constructor.
        add(service);
    }

    /**
     * Creates a CompoundMMService with the given initial sub-services.
     * 
     * @param services
     *            initial sub-services (must not be <code>null</code>)
     */
    public CompoundMMService(IMMService[] services) {
        addAll(services);
    }

    //
    // --- public methods ---
    //

    /**
     * Adds the given service to the list of sub-services.
     * 
     * @param service
     *            a service (must not be <code>null</code>)
     */
    public void add(IMMService service) {
        ensureNotNull(service, "add(IMMService)");
        mServiceList.add(service);
    }

    /**
     * Adds all given services to the list of sub-services.
     * 
     * @param services
     *            an array of services (must not be <code>null</code> or contain
     *            <code>null</code> values)
     */
    public void addAll(IMMService[] services) {
        ensureNotNull(services, "addAll(IMMService[])");
        for (int i = 0; i < services.length; i++) {
            // Entries before the first null have already been added when the exception is thrown,
            // so a failed call can leave the list partly filled.
            ensureNotNull(services[i], "addAll(IMMService[])");
            mServiceList.add(services[i]);
        }
    }

    /**
     * {@inheritDoc}<br>
     * The result contains all MDOs created by each sub-service.
     * <p>
     * This operation returns <code>null</code>, if all sub-services return
     * <code>null</code> or there are no sub-services.
     * </p>
     */
    public MDOSet getCreatedMDOs() {
        MDOSet created = null;
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            // Each sub-service's result is copied into the accumulator, so the sub-services' own
            // sets are never modified.
            created = addAll(service.getCreatedMDOs(), created);
        }
        return created;
    }

    /**
     * {@inheritDoc}<br>
     * The result contains all objects gathered from each sub-service.
     * <p>
     * This operation returns <code>null</code>, if all sub-services return
     * <code>null</code> or there are no sub-services.
     * </p>
     */
    public MDOChangeInfo getAffectedObjects() {
        MDOChangeInfo affected = null;
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            affected = addAll(service.getAffectedObjects(), affected);
        }
        return affected;
    }

    /**
     * {@inheritDoc}<br>
     * The result is a conjunction of all values returned by each sub-service.
     */
    public boolean canExecute() {
        // This override skips the cached prepare() in the base class, so sub-services are asked
        // again on every call. An empty compound can never execute.
        if (checkIsDisposed() || mServiceList.isEmpty()) {
            return false;
        }

        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            // Stops at the first false, so later sub-services are not prepared and give no error
            // message.
            if (!service.canExecute()) {
                return false;
            }
        }

        return true;
    }

    /**
     * {@inheritDoc}<br>
     * This operation executes each sub-service, if any. The order of execution
     * is the order in which they were added to this service.
     */
    protected void doExecute() {
        // Runs after the inherited beforeExecute() check. If one sub-service throws, the earlier
        // ones stay executed and the later ones do not run.
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            service.execute();
        }
    }

    /**
     * {@inheritDoc}<br>
     * The result is a conjunction of all values returned by each sub-service.
     */
    public boolean canUndo() {
        // An empty compound reports that it cannot undo, but undo() on an empty compound does
        // nothing and does not throw.
        if (checkIsDisposed() || mServiceList.isEmpty()) {
            return false;
        }

        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            if (!service.canUndo()) {
                return false;
            }
        }

        return true;
    }

    /**
     * {@inheritDoc}<br>
     * This operation undoes each sub-service, if any. The order of undoing is
     * the reverse order in which they were added to this service.
     */
    public void undo() {
        // Undoes in reverse so each sub-service sees the state its successors left behind before
        // they ran. canUndo() is not checked here; each sub-service's own undo() decides whether
        // to throw.
        for (int i = (mServiceList.size() - 1); i >= 0; i--) {
            IMMService service = mServiceList.get(i);
            service.undo();
        }
    }

    /**
     * {@inheritDoc}<br>
     * This operation redoes each sub-service, if any. The order of redoing is
     * the order in which they were added to this service.
     */
    public void redo() {
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            service.redo();
        }
    }

    /**
     * {@inheritDoc}<br>
     * This operation disposes each sub-service, if any. The order of disposing
     * is the order in which they were added to this service.
     */
    public void dispose() {
        // Only the sub-services are disposed. This compound's own flag is never set, so its
        // checkIsDisposed() stays false.
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            service.dispose();
        }
    }

    /**
     * {@inheritDoc}<br>
     * Returns the first non-null error message returned by each sub-service, if
     * any.
     */
    public String getErrorMessage() {
        for (Iterator iter = mServiceList.iterator(); iter.hasNext();) {
            IMMService service = (IMMService) iter.next();
            // In the base class, calling getErrorMessage() on a sub-service can trigger its
            // prepare() as a side effect.
            String msg = service.getErrorMessage();
            if (msg != null) {
                return msg;
            }
        }

        return null;
    }

    /**
     * Returns the list of sub-services.
     * 
     * @return an array of sub-services
     */
    public IMMService[] getServices() {
        // Returns a copy; changing the array does not change this compound.
        return mServiceList.toArray(new IMMService[mServiceList.size()]);
    }

    /**
     * Returns <code>true</code>, if this composite service does not contain any
     * sub-services. (<code>canExecute()</code> will return <code>false</code> in
     * this case.)
     * 
     * @return <code>true</code>, if this composite service is empty.
     */
    public boolean isEmpty() {
        return (mServiceList.isEmpty());
    }

    /**
     * Returns the number of sub-services contained in this composite service.
     * 
     * @return the number of sub-services
     */
    public int size() {
        return mServiceList.size();
    }

    /**
     * Returns the first service for reducable compound services, otherwise
     * <code>this</code>.
     * 
     * @return <code>this</code> or the first service, if this composite service
     *         contains just a single service. If the service is empty a special
     *         service is returned.
     */
    public IMMService unwrap() {
        switch (mServiceList.size()) {
        case 0:
            // An empty compound is replaced by a shared instance instead of this object, so
            // callers must not rely on getting this compound back.
            return UnexecutableMMService.INSTANCE;
        case 1:
            return mServiceList.get(0);
        default:
            return this;
        }
    }

    private void ensureNotNull(Object o, String method) {
        if (o == null) {
            throw new MMServiceException(getClass(), method, "Argument must not be null");
        }
    }
}
