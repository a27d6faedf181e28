package com.sap.ide.jcb.core.service.internal;

import com.sap.ide.jcb.core.service.IR3Service;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.connection.internal.ConnectionManager;
import com.sap.ide.jcb.core.service.connection.internal.LiteConnectionManager;
import com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory;
import com.sap.ide.jcb.core.service.generation.internal.GenerationManagerFactory;
import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.rfcaccess.internal.RFCManager;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.internal.WorkingSet;

/**
 * Singleton used for internal service management Organizes all Services available
 * for the R3 Support such as the Managers for Connection, RFC Access, and Generation.
 * 
 *  
 */
public class R3Service implements IR3Service {

	// members
	private IConnectionManager mConnectionManager = new ConnectionManager();
	/**
	 * Kept separate from mConnectionManager; only the main connection manager feeds the RFC
	 * manager.
	 */
	private IConnectionManager mCoolConnectionManager = new LiteConnectionManager();
	/**
	 * The RFC manager is built from the same connection manager that getConnectionManager returns,
	 * so it follows that manager's connect and disconnect events.
	 */
	private RFCManager mRFCManager = new RFCManager(mConnectionManager);
	private IWorkingSet mWorkingSet = new WorkingSet();
	private IGenerationManagerFactory mGenerationManagerFactory =
		new GenerationManagerFactory();

	private static R3Service mR3Service = null;
	
	
	/**
	 * Get the instance of the Singleton
	 */
	public static R3Service getInstance() {

		if (null == mR3Service) {
			mR3Service = new R3Service();
		}

		return mR3Service;
	}

	/**
	 * Constructor
	 */
	private R3Service() {
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.IR3Service#getConnectionManager()
	 */
	public IConnectionManager getConnectionManager() {
		return mConnectionManager;
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.IR3Service#getRFCManager()
	 */
	public IRFCManager getRFCManager() {
		return mRFCManager;
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.IR3Service#getWorkingSet()
	 */
	public IWorkingSet getWorkingSet() {
		return mWorkingSet;
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.IR3Service#getGenerationManagerFactory()
	 */
	public IGenerationManagerFactory getGenerationManagerFactory() {
		return mGenerationManagerFactory;
	}

	public IConnectionManager getCoolConnectionManager() {
		return mCoolConnectionManager;
	}

}
