/*
 * Listens to development configuration events and turns each development component change into a
 * model delta through UpdateUtil, while DC messages are written to the user output trace. Every DC
 * callback first checks whether the consistency worker thread is active. If it is, the callback
 * hands the event to WorkerThreadConsistency, with itself as the listener, and returns without a
 * direct update. Otherwise the event is mapped to NEW, CHANGED, DELETED or TOTALLY_CHANGED.
 * Build-finished messages get the DC's build log appended, as read by getBuildLog.
 */
package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency;
import com.sap.tc.devconf.DCActivityState;
import com.sap.tc.devconf.DCEventType;
import com.sap.tc.devconf.DCMessageType;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.DefaultDevConfListener;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCMessage;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * This singleton class is the event handler for all DevelopmentConfiguration related events.
 * 
 */
public class DevConfListener extends DefaultDevConfListener {

    //Singleton instance
    private static DevConfListener singleton;
    
    //Production code tracer
    protected static TracerI theTracer = TracingManager.getTracer(DevConfListener.class);
    
    /**
     * Formats console text from the named message bundle; the key used below takes the DC name and
     * the message text.
     */
    private MessageUtil theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
    
	/**
	 * Gets the singleton instance.
	 */
	public static DevConfListener getDevConfListener() {
		// Created lazily on the first call; every later call returns the same instance.
		if (singleton==null) {
			singleton = new DevConfListener();
		}
		return singleton;
	}	
	

	/**
	 * Creates a singleton instance of <code>DevConfListener</code>.
	 * <p>
	 * Note: This constructor is not intended to be called from clients.
	 */
	public DevConfListener() {
	}

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCSyncModeChanged(com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.devconf.DCNodeSyncMode)
	 */
	public void onDCSyncModeChanged(IDevelopmentComponentNode dcNode, DCNodeSyncMode oldMode) {

        if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCSyncModeChanged(this, dcNode, oldMode);
            return;
        }	    
	    
		// The node already reports its new mode, so comparing it with oldMode classifies the
		// transition.
		DCNodeSyncMode newMode = dcNode.getNodeSyncMode();
				
		// Leaving any synced mode (active source, inactive source or archive) for NOT_SYNCHED is
		// reported as DELETED; for example, SYNCHED_AS_ARCHIVE to NOT_SYNCHED gives DELETED.
		if ((oldMode.equals(DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE)||
			 oldMode.equals(DCNodeSyncMode.SYNCHED_AS_INACTIVE_SOURCE)||
			 oldMode.equals(DCNodeSyncMode.SYNCHED_AS_ARCHIVE))&&
			 newMode .equals(DCNodeSyncMode.NOT_SYNCHED)){
			
			UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.DELETED);
			
		} else {
			// The move from NOT_SYNCHED into any synced mode gives NEW. Every other pair gives
			// CHANGED, for example SYNCHED_AS_INACTIVE_SOURCE to SYNCHED_AS_ACTIVE_SOURCE, or
			// NOT_SYNCHED to NOT_SYNCHED.
			if (oldMode.equals(DCNodeSyncMode.NOT_SYNCHED)&&
			   (newMode.equals(DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE)||
				newMode.equals(DCNodeSyncMode.SYNCHED_AS_INACTIVE_SOURCE)||
				newMode.equals(DCNodeSyncMode.SYNCHED_AS_ARCHIVE))){
				
				UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.NEW);
				
			} else {
				UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.CHANGED);
			}
		}

	}

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCSyncStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.devconf.DCNodeSyncState)
	 */
	public void onDCSyncStateChanged(IDevelopmentComponentNode dcNode, DCNodeSyncState oldMode){
        
		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCSyncStateChanged(this, dcNode, oldMode);
            return;
        }		

		// The update is issued before the check below, so the DC is still marked changed even when
		// the proxy lookup throws.
		UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.CHANGED);
		try {
			// The restart hint is printed only when the node is synced as archives, its previous
			// sync state (held in oldMode) was OUTDATED, and its proxy is an infrastructure
			// component.
			if (dcNode.isSynchedAsArchives() &&
					DCNodeSyncState.OUTDATED.equals(oldMode)) {
				if (dcNode.getDCProxy().isInfrastructureComponent()) {
					theTracer.userOut("Development Component", 3, "Syncing of infrastructure DC " + dcNode.getName()
							+ " can cause class loading problems in DC Build. Restart the studio to solve this problem.");
				}
			}
		} catch (DevConfigException ex) {
			theTracer.warning("show warning for infrastructure DC failed", ex);
		}
        
	}
	
	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCActivityStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.devconf.DCActivityState)
	 */
	public void onDCActivityStateChanged(IDevelopmentComponentNode dcNode, DCActivityState oldState){
	    
		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCActivityStateChanged(this, dcNode, oldState);
            return;
        }		
		
		UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.CHANGED);
	}		

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCsBuildStatusChanged(com.sap.tc.devconf.IDevelopmentComponentNode[])
	 */
	public void onDCsBuildStatusChanged(IDevelopmentComponentNode[] dirtyDCs) {
	    
		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCsBuildStatusChanged(this, dirtyDCs);
            return;
        }		
		
		IDevelopmentComponentNode dirtyDC;
		
		// Each node in the array gets its own CHANGED delta; an empty array issues none.
		for (int i=0; i<dirtyDCs.length; i++) {
			dirtyDC = dirtyDCs[i];
			UpdateUtil.updateDC(dirtyDC,ModelDeltaNodeKind.CHANGED);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCDeleted(com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public void onDCDeleted(IDevelopmentComponentNode dcNode){

		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCDeleted(this, dcNode);
            return;
        }		
					
		UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.DELETED);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCCreated(com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public void onDCCreated(IDevelopmentComponentNode dcNode){
		
		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCCreated(this, dcNode);
            return;
        }		
		
		UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.NEW);
	}

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#onDCChanged(com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public void onDCChanged(IDevelopmentComponentNode dcNode){
	
		if (WorkerThreadConsistency.isWorkerThreadActive()) {
            WorkerThreadConsistency.onDCChanged(this, dcNode);
            return;
        }		
		
		// A general DC change is reported as TOTALLY_CHANGED, unlike the state callbacks above,
		// which report CHANGED.
		UpdateUtil.updateDC(dcNode,ModelDeltaNodeKind.TOTALLY_CHANGED);
	}
	

	/* (non-Javadoc)
	 * @see com.sap.tc.devconf.DefaultDevConfListener#dcMessage(com.sap.tc.devconf.IDCMessage)
	 */
	public void dcMessage(IDCMessage message) {
		String logMessage;
        if(null != message) {			
			// A null message or a CHECK_REFERENCE message produces no output at all.
			if(!DCEventType.CHECK_REFERENCE.equals(message.getEventType())){
				String buildLog = null;
				if (DCEventType.BUILD_FINISHED.equals(message.getEventType())) {
					buildLog = getBuildLog(message.getDC(), message.getBuildVariant());	
				}
				// getBuildLog returns an empty string when no log could be read; turning it into
				// null means no empty build log section is appended.
				if("".equals(buildLog)){
					buildLog = null;
				}
				// A message without a DC is formatted with an empty name.
				logMessage = theMessageUtil.format("Console.Message.Default.DC", new Object[] {(message.getDC()!=null)?message.getDC().getName():"", message.getText() });
				if (buildLog != null) {    
					logMessage = logMessage + "\n\n------------------------------------- Build log ------------------------------------------------------" + buildLog;
				}				
                // INFO and unknown message types go out at trace level 4, WARNING at 3 and ERROR
                // at 2. Warnings and errors also call Util.showUserOutputViewer first.
                if (DCMessageType.INFO.equals(message.getMessageType())){
                    theTracer.userOut("Development Component", 4, logMessage);
                } else if (DCMessageType.WARNING.equals(message.getMessageType())) {
                    Util.showUserOutputViewer();
                    theTracer.userOut("Development Component", 3, logMessage);
                } else if (DCMessageType.ERROR.equals(message.getMessageType())){
                    Util.showUserOutputViewer();
                    theTracer.userOut("Development Component", 2, logMessage);
                } else {
                    theTracer.userOut("Development Component", 4, logMessage);
                }
			}
		}
	}
	
	/**
	 * Returns the contents of the build log file of <code>dcNode</code>
	 * 
	 * @param dcNode - The development component.
	 * @param buildVariant - The build variant.
	 * @return the contents of the build log file of <code>dcNode</code>
	 */
	private static String getBuildLog(IDevelopmentComponentNode dcNode, String buildVariant) {
		// Returns the log prefixed with a newline so that it starts on its own line under the
		// separator. Returns an empty string when the proxy, the configuration or the file is
		// missing, or when reading fails.
		IDCProxy dcProxy = null;
		try {
			dcProxy = dcNode.getDCProxy();
		} catch (DevConfigException ex) {
			Util.logExceptionMessage(theTracer, 3, "get DC Proxy failed", ex);
		}
		if (dcProxy != null) {
			IDevelopmentConfiguration config = dcProxy.getDevelopmentConfiguration();
			if (config != null) {
				// The log file is located by compartment, vendor, DC name and build variant.
				File aLogFile = config.getBuildLogFile(dcNode.getCompartmentName(), dcProxy.getVendor(), dcProxy.getName(), buildVariant);
				if(null != aLogFile && aLogFile.exists()) {        
					try {
						FileInputStream file = new FileInputStream(aLogFile);
						// The buffer is sized from available() and filled by a single read. The
						// bytes are decoded with the platform default charset.
						byte[] b = new byte[file.available()];
						file.read(b);
						file.close();
						String fileContent = new String(b);
						return "\n" + fileContent;
					} catch (Throwable e) {
						// Any Throwable while reading is logged, and the method falls through to
						// return the empty string.
						Util.logExceptionMessage(theTracer, 3, "get Build Log failed", e);
					}
				}
			}
		}
		return "";
	}	
	

}
