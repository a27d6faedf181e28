package com.sap.ide.jcb.core.service.rfcaccess;

import com.sap.mdi.AKHNode;
import com.sap.mdi.Rfm;

/**
 * Provides access to R3 metadata. Supplies a set of RFC modules matching a
 * wildcard search as well as AKH for organizing the modules in a tree
 * structure.
 */
public interface IRFCManager {

	/**
	 * Constant exposed by the interface; implementations report through
	 * isReleasedStateQuerySupported whether the released state can be queried.
	 */
	public final static int RELEASED = 2;

	public Rfm[] getAllRFCModules() throws R3DataAccessException;
	public Rfm[] getAllRFCModules(boolean refresh) throws R3DataAccessException;
	public Rfm[] getRFCModules(String fmName, String compId)
	throws R3DataAccessException;
	public AKHNode getAKHRoot() throws R3DataAccessException;
	/**
	 * Gets the direct children of a node in the component hierarchy.
	 */
	public AKHNode[] getAKHChilden(AKHNode aNode) throws R3DataAccessException;
	public Object[] getRFCsforAKH(AKHNode aNode) throws R3DataAccessException;
    /**
     * Gets the modules with an empty component id.
     */
    public Object[] getUnattachedRFCs() throws R3DataAccessException;
    public AKHNode getAKHNode(String anID) throws R3DataAccessException;
	/**
	 * Looks up a module by name, ignoring case; the result is null when it is not found or not
	 * connected.
	 */
	public Rfm getRfcModule(String name);
	public boolean isAKHSupported();
	public boolean isReleasedStateQuerySupported();

}
