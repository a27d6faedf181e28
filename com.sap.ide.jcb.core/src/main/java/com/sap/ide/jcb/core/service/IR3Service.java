package com.sap.ide.jcb.core.service;

import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory;
import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;

/**
 * Central access point for the connection, RFC, working set and generation services.
 */
public interface IR3Service {

	/**
	 * @return the IConnectionManager instance. May be used for login on SAP System.
	 */	
	public IConnectionManager getConnectionManager();
	
	/**
	 * Returns a second connection manager instance, the CoolConnectionManager,
	 * which is separate from the one returned by getConnectionManager().
	 * @return the CoolConnectionManager instance. May be used for login on SAP System.
	 */	
	public IConnectionManager getCoolConnectionManager(); 
	
	/**
	 * @return the IRFCManager instance. May be used for RFC access.
	 */	
	public IRFCManager getRFCManager();

	/**
	 * @return the IWorkingSet instance.
	 */	
	public IWorkingSet getWorkingSet();
	

	public IGenerationManagerFactory getGenerationManagerFactory();
	
}
