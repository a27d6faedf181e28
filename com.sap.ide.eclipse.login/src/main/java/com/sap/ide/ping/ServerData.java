/*
 * Holds the base state of one node in the server tree: the result of its last check and how long
 * the check took. Subclasses supply the tree structure, the name, the image and the check itself.
 */
package com.sap.ide.ping;

import org.eclipse.swt.graphics.Image;

public abstract class ServerData {
	public static final String STATUS_OK = "ok";
	
	public static final String STATUS_FAILED = "failed";
	
	public static final String STATUS_UNKNOWN = "unknown";
	
	public static final String STATUS_UNAUTHORIZED = "unautorized";
	
	/**
	 * Starts as unknown, so the state column shows no icon until runCheck changes it.
	 */
	String state = STATUS_UNKNOWN;
	
	/**
	 * A value of -1 means not measured, and the dialog shows nothing for any negative time.
	 */
	long responseTime = -1;
	
	public abstract boolean hasChildren();

	public abstract ServerData[] getChildren();
	
	public abstract ServerData getParent();
	
	public abstract void runCheck();
	
	public abstract String getName();
	
	public abstract Image getImage();
	/**
	 * @return Returns the responseTime.
	 */
	public long getResponseTime() {
		return responseTime;
	}
	/**
	 * @return Returns the state.
	 */
	public String getState() {
		return state;
	}
	/**
	 * @param responseTime The responseTime to set.
	 */
	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}
	/**
	 * @param state The state to set.
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Returns the node to its unchecked look. It affects only this node, not its children.
	 */
	public void reset() {
		setState(STATUS_UNKNOWN);
		setResponseTime(-1);
	}


}
