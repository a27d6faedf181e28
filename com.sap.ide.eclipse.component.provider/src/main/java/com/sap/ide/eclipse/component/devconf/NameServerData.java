package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.NameAllocator;
import com.tssap.dtr.client.lib.protocol.URL;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.swt.graphics.Image;

/**
 * Server data class for name server (Methods for checking name server status). 
 * 
 */
public class NameServerData extends DTRServerData {

	private TracerI theTracer = TracingManager.getTracer (this.getClass ());

	
	public NameServerData(String server, DevConfServerData parentData) {
		super(server, parentData);
	}

	/**
	 * give the image for the table viewer
	 * @return Image icon name server
	 */
	public Image getImage() {
		return ComponentCategoryImage.getImage("Name Server"); //$NON-NLS-1$
	}

	/**
	 * Override this method to get the status of the Name Server
	 */
	public void runCheck() {

		// The serverMap lookup is done under its lock so two checks of the same server reuse one
		// result; the ping itself runs outside the lock.
		synchronized (serverMap) {
			Object data = serverMap.get(myServer);
			if (data instanceof DTRServerData) {
				// The instanceof test is on DTRServerData but the cast is to NameServerData, so
				// the cast can fail if this key holds a plain DTRServerData.
				NameServerData dtrData = (NameServerData)data;
				this.setState(dtrData.getState());
				this.setResponseTime(dtrData.getResponseTime());
				this.updateParent();
				return;
			}
		}
		

		boolean pingOK=false;
		long responseTime = -1 ;
                
		long start = System.currentTimeMillis();
        try {
			  URL url = new URL(myServer);
			  pingOK = NameAllocator.pingNameServer(url, UserValidator.getKeyStore());
        } catch (Throwable t) {
        	Util.logExceptionMessage(this.theTracer, 2, "ping Name Server " + myServer + " failed", t);
        }
		// The time is measured even when the ping throws, so a failed state still carries the time
		// spent.
		responseTime = System.currentTimeMillis() - start;
		
		if (pingOK)
			this.setState("ok");
		else
			this.setState("failed");
		this.setResponseTime(responseTime);
		this.updateParent();

		synchronized (serverMap) {
			// cache entries
			serverMap.put(myServer, this);
		}

	}


}
