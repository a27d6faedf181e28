package com.sap.ide.ui5.services;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * A service that groups services. Executing or disposing it executes or
 * disposes all contained services and collects their messages.
 * 
 */
public final class CompoundService implements ICompoundService {

    /**
     * Duplicates are allowed, so a service added twice is executed and disposed twice.
     */
    private final ArrayList<IService> mContainedServices = new ArrayList<IService>(2);

    /**
     * Status messages of this service.
     */
	private MultiStatus                 mMessage;

	/**
	 * Add a service to this grouping container: one object of class {@link CompoundService}.
	 * 
	 * @param service the service to be added.
	 */
	@Override
    public void addService(IService service) {
        mContainedServices.add(service);
    }

	/**
	 * Get the services contained in this object of type {@link CompoundService}.
	 * 
	 * @return Array of all services included in this object of type {@link CompoundService}.
	 */
	@Override
    public IService[] getContainedServices() {
        // Returns a copy, so changing the array does not change the contained services.
        return mContainedServices.toArray(new IService[mContainedServices.size()]);
    }

	/**
	 * Remove a service in this object from type {@link CompoundService}.
	 * 
	 * @param service the service to be removed.
	 */
	@Override
    public void removeService(IService service) {
        // remove() drops only the first equal entry; the contains() check adds no other effect.
        if (mContainedServices.contains(service)) {
            mContainedServices.remove(service);
        }
    }
	
	/**
	 * {@link IService#dispose()}.
	 * 
	 * @after dispose() has been called in all contained services.
	 */
	@Override
	public void dispose() {
		for (IService service : mContainedServices) {
			service.dispose();
		}
	}
	
	/**
	 * Initialize the results of this container and execute every contained
	 * service.
	 * @after
	 * Every contained service is executed, i.e. the method {@link IService#execute()}
	 * was invoked for every registered object implementing {@link IService}.<br>
	 * All error and success messages resulting from this execution is added to
	 * the result of this service.
	 */
	@Override
	public void execute() {

        // One entry per contained service, in insertion order; null messages are kept here and
        // skipped later in addMessage().
        ArrayList<IStatus> statusList = new ArrayList<IStatus>();
        boolean errorState = false;
	    for (IService service : mContainedServices) {
	        // An exception from a contained service stops the loop, and mMessage keeps the result
	        // of the previous run.
	        service.execute();
	        IStatus message = service.getMessage();
	        statusList.add(message);
	        // Only ERROR severity marks the compound as failed; WARNING or CANCEL messages still
	        // give INFO.
	        if ((message != null) && (message.getSeverity() == IStatus.ERROR)) {
	            errorState = true;
	        }
	    }
	    populateMessage(errorState, statusList);
	}
	
	/**
	 * Get the result message of the last {@link #execute()} of the services
	 * contained in this compound service.
	 * @returns Return the success or error message of the last execution step,
	 *          accumulated from the single sub-services. The severity is 
	 *          <code>IStatus.INFO</code>, then the execution was error free.
	 */
	@Override
	public IStatus getMessage() {
		// Null until execute() has run once.
		return mMessage;
	}

	protected void addMessage(IStatus message) {
		// mMessage must already be created, so this is only valid after populateMessage() has
		// assigned it.
		if (message != null) {
			if (message.isMultiStatus()) {
				mMessage.addAll(message);
			} else {
				mMessage.add(message);
			}
		}
	}

    private void populateMessage(boolean errorState, List<IStatus> statusList) {
        if (errorState) {
            // Severity is fixed from the error flag; MultiStatus.addAll may also raise the
            // severity to match its children.
            mMessage = new MultiStatus(UI5ServicesPlugin.PLUGIN_ID, IStatus.ERROR, 
                                        Messages.getString("UI5ServicePlugin.CompoundService.CompoundMsg_XMSG"), 
                                        new CompoundServiceException());
        } else {
            mMessage = new MultiStatus(UI5ServicesPlugin.PLUGIN_ID, IStatus.INFO, 
                                        Messages.getString("UI5ServicePlugin.CompoundService.CompoundMsg_XMSG"), 
                                        new CompoundServiceException());
        }
        Iterator<IStatus> iterator = statusList.iterator();
        while( iterator.hasNext()) {
            IStatus status = iterator.next();
            addMessage(status);
        }
    }
}
