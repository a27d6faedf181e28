package com.sap.ide.login;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Validator which checks if a given server can be contacted. The
 * default port is 80
 *
 */

public class OnLineChecker implements IValidityChecker
{
	/*
	 * Private implementation field: The server to check contactability for
	 */
	private String server = null;
	
	/*
	 * Private implementation field: The port to be checked
	 */
	private int port = 80; 

	/**
	 * Construct a new validator, check for access on <code>server</code>.
	 * If <code>port</code> is negative, the default port 80 is used.
	 * @param server The server to checked for reachability
	 * @param port The port to be checked. If negative, the default port is kept
	 */
	public OnLineChecker(String server, int port) {
		this.server = server;
		if (port >= 0) {
			this.port = port;
		}
	}

	/**
	 * @see com.sap.ide.login.IValidityChecker#validate(UserValidator.Data)
	 */
	public IStatus validate(UserValidator.Data data) {
		
		// A negative port can only come from setPort; then, like a null server, the check is
		// skipped and OK is returned.
		if (server!=null && port>=0) {
			InetAddress address=null;
			try {	        
				address = InetAddress.getByName(server);
			}
			catch( UnknownHostException e ) {
				// Name resolution failure is reported separately so the message names the host.
				return new Status(IStatus.ERROR, "com.sap.ide.eclipse.login", 0, "Unknown host " + e.getMessage(), e);
			}
			try {
				// A successful TCP connect is the whole test; the socket is closed at once and
				// nothing is sent.
				Socket socket = new Socket(address,port);
				socket.close();
			}
			catch( IOException e ) {
				return new  Status(IStatus.ERROR, "com.sap.ide.eclipse.login", 0, e.getMessage(), e);
				}
		}
		// OK is also returned when no check was made.
		return new Status(IStatus.OK, "com.sap.ide.eclipse.login", 0, "", null);
	}

	/**
	 * Returns the port number used for checking the connectivity
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Returns the server which is checked for connectivity
	 * @return Returns the server.
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Sets the port that is checked for connectivity
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		// Not range-checked, unlike the constructor; a negative value turns validate into a no-op.
		this.port = port;
	}

	/**
	 * Sets the server that is checked for connectivity
	 * @param server The server to set.
	 */
	public void setServer(String server) {
		this.server = server;
	}
	
	/*
	 * @see com.sap.ide.login.IValidityChecker#canValidate()
	 */
	public boolean canValidate() {
		return true;
	}

}
