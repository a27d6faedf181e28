package com.sap.ide.ui5.services;

import org.eclipse.core.runtime.IStatus;

/**
 * Contract of CompoundService: contained services are run and disposed as a group and their
 * messages collected.
 */
public interface ICompoundService {

	/**
	 * Add a service to this grouping container: one object of class {@link CompoundService}.
	 * 
	 * @param service the service to be added
	 */
	void addService(IService service);
	

	
	/**
	 * Remove a service in this object from type {@link CompoundService}.
	 * 
	 * @param service the service to be removed
	 */
	void removeService(IService service);
	
	/**
	 * Get the services contained in this object of type {@link CompoundService}.
	 * 
	 * @return Array of all services included in this object of type {@link CompoundService}
	 */
	IService[] getContainedServices();
	
	/**
	 * dispose() is called in every contained service.
	 * @after
	 * dispose has been invoked in all contained services
	 */
	void dispose();

	/**
	 * Executes <code>execute()</code> on every contained service.<br>
	 * Afterwards the result messages are stored in this compound service and
	 * can be retrieved via <code>getMessage()</code>.
	 * @post
	 * <ul> 
	 * <li>Messages of the single services:
	 * <code>getContainedservice(i).getMessage()</code>.
	 * <li>Compound message containing single messages:
	 * <code>getMessage()</code>
	 */
	void execute();
	
	/**
	 * The result messages of the last execution.
	 * @return the compound message
	 */
	public IStatus getMessage();
}
