/*
 * Adapts a metadata connection into RFC module lookups: it registers with the connection manager,
 * keeps the object factory it gets on connect, and drops the factory and every cache on
 * disconnect. Every query first checks the factory and answers null, false or an empty array while
 * there is none. The full module list from a wildcard search is cached, and a per-component map is
 * built lazily from that list for AKH lookups. Reloading the full list discards the map, so the
 * two never disagree. AKH tree lookups walk the nodes from the factory's root.
 */
package com.sap.ide.jcb.core.service.rfcaccess.internal;

import com.sap.ide.jcb.core.service.connection.ConnectionEvent;
import com.sap.ide.jcb.core.service.connection.ConnectionListener;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.rfcaccess.R3DataAccessException;
import com.sap.ide.jcb.core.util.StopWatch;
import com.sap.mdi.AKHNode;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.ObjectFactory;
import com.sap.mdi.Rfm;
import com.sap.mdi.Rfms;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Adapter to allow access to the RFCs of a back-end system Uses the
 * metamodel to get the rfm's
 *  
 */
public class RFCManager implements IRFCManager {

	private Rfm[] mRfms;
	/**
	 * Maps a component id to an ArrayList of the modules carrying that id. It is derived from
	 * mRfms and cleared whenever mRfms is reloaded or the connection drops.
	 */
	private Hashtable mComponents = null;
	StopWatch mStopWatch = new StopWatch();
	private final Rfm[] EMPTY_RFM_ARRAY = new Rfm[0];
	private final String AKH = "AKH";
	private final String RELEASED = "RFM_RELEASED";
	private IConnectionManager mConnectionManager = null;

	/**
	 * Null means not connected. Only the connected event sets it, and reset clears it.
	 */
	private ObjectFactory mObjectFactory = null;

	public RFCManager(IConnectionManager aConnectionManager) {
		mConnectionManager = aConnectionManager;
		// The listener is registered at construction, so this manager follows the connection state
		// from the start. Clearing the caches on disconnect keeps data from a previous system from
		// being served after reconnecting.
		mConnectionManager.addConnectionListener(new ConnectionListener() {
			/*
			 * (non-Javadoc)
			 * @see com.sap.ide.jcb.core.service.connection.ConnectionListener#connected(com.sap.ide.jcb.core.service.connection.ConnectionEvent)
			 */
			public void connected(ConnectionEvent event) {
				mObjectFactory = event.getObjectFactory();
			}
			/*
			 * (non-Javadoc)
			 * @see com.sap.ide.jcb.core.service.connection.ConnectionListener#disconnected(com.sap.ide.jcb.core.service.connection.ConnectionEvent)
			 */
			public void disconnected(ConnectionEvent event) {
				reset();
			}
		});
	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getAKHChilden(com.sap.mdi.AKHNode)
	 */
	public AKHNode[] getAKHChilden(AKHNode node) throws R3DataAccessException {
		int count = 0;
		// The array length comes from getChildrenCount, and the sequential iterator fills it from
		// index 0 in order.
		AKHNode [] children = new AKHNode[node.getChildrenCount()];
		Iterator I = node.getChildren().getSequentialIterator();
		 while (I.hasNext()) {
		 	children[count] = (AKHNode) I.next();
			count++;
		 }
		return children;
	}
	
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getAKHRoot()
	 */
	public AKHNode getAKHRoot() throws R3DataAccessException {

		try {
			if (null == mObjectFactory) {
				return null;
			}
			mStopWatch.start("Get AKH Root");
			return mObjectFactory.getAKHRoot();
		} catch (MetaDataAccessException ex) {
			throw new R3DataAccessException(ex);
		} finally {
			mStopWatch.stopAndWrite();
		}
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getAllRFCModules()
	 */
	public Rfm[] getAllRFCModules() throws R3DataAccessException {
		return getAllRFCModules(false);
	}
	public Rfm[] getAllRFCModules(boolean refresh) throws R3DataAccessException {

		// return the cached array if it is available.
		if (!refresh && null != mRfms) {
			// Without refresh, repeated calls return the same cached array instance rather than
			// searching again.
			return mRfms;
		}

		try {
			if (null == mObjectFactory) {
				return null;
			}
			mStopWatch.start("Empty Search");
			// Both wildcards select every module of every component.
			Rfms theRFCModules = mObjectFactory.getRfms().search("*", "*");
			mStopWatch.stopAndWrite();
			mRfms = getRfmArray(theRFCModules);
			// The map was grouped from the previous list; dropping it makes the next component
			// lookup regroup the new one.
			mComponents = null;
			return mRfms;
		} catch (MetaDataAccessException ex) {
			throw new R3DataAccessException(ex);
		}
	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getRFCModules(java.lang.String, java.lang.String)
	 */
	public Rfm[] getRFCModules(String fmName, String compId)
		throws R3DataAccessException {

		// Two blank criteria, for example "  " and "", fall back to the cached full list. Any
		// other search goes to the back end each time and is not cached.
		if (fmName.trim().length() == 0 && compId.trim().length() == 0) {
			return getAllRFCModules();
		}

		try {
			if (null == mObjectFactory) {
				return null;
			}
			mStopWatch.start(
				new StringBuffer().append("Search ")
					.append(fmName)
					.append(" ")
					.append(compId)
					.toString());
			Rfms theRFCModules = mObjectFactory.getRfms().search(fmName, compId);
			mStopWatch.stopAndWrite();
			return getRfmArray(theRFCModules);
		} catch (MetaDataAccessException ex) {
			throw new R3DataAccessException(ex);
		}

	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getRFCsforAKH(com.sap.mdi.AKHNode)
	 */
	public Object[] getRFCsforAKH(AKHNode node) throws R3DataAccessException {
		String Id = node.getId();
		return getRfmArrayforComponent(Id);
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getUnattachedRFCs()
	 */
	public Object[] getUnattachedRFCs() throws R3DataAccessException
	{
	  // The empty-string key holds the modules whose getComponentId returned "".
	  return getRfmArrayforComponent("");

	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getAKHNode(java.lang.String)
	 */
	public AKHNode getAKHNode(String anID) throws R3DataAccessException
	{

		try {
			if (null == mObjectFactory) {
				return null;
			}
			mStopWatch.start(new StringBuffer().append("getAKHNode for ").append(anID).toString());
			// getNode searches from the root downward and matches ids ignoring case, so "bc" finds
			// a node with id "BC".
			return getNode(mObjectFactory.getAKHRoot(),anID);

		} catch (MetaDataAccessException ex) {
			throw new R3DataAccessException(ex);
		} finally {
			mStopWatch.stopAndWrite();
		}

	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#isAKHSupported()
	 */
	public boolean isAKHSupported() {

		if (null == mObjectFactory) {
			return false;
		}

		// Support is asked of the factory by feature name, so the answer can differ per connected
		// system.
		return mObjectFactory.isSupported(AKH);
	}

	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#isReleasedStateQuerySupported()
	 */
	public boolean isReleasedStateQuerySupported() {

		if (null == mObjectFactory) {
			return false;
		}

		return mObjectFactory.isSupported(RELEASED);
	}

	/**
	 * Get all the Rfms for the given componentId
	 *  
	 */
	private Object[] getRfmArrayforComponent(String componentId)
		throws R3DataAccessException {
		// The first call builds the map. When not connected, the full list is null, so the method
		// returns an empty array.
		if (null == mComponents) {
			initializeComponentMap();
		}
		if (null == mComponents) {
			return EMPTY_RFM_ARRAY;
		}
		ArrayList TheComponentList =
			(ArrayList) mComponents.get(componentId);

		// An id with no modules yields an empty array, never null.
		if (TheComponentList == null) {
			return EMPTY_RFM_ARRAY;
		}
		// toArray yields Object[], which is why the component lookups return Object[] instead of
		// Rfm[].
		return TheComponentList.toArray();
	}
	/**
	 * Get the Array of Rfms from the BOCollection of Rfm objects
	 *  
	 */
	private Rfm[] getRfmArray(Rfms theModules) {
		mStopWatch.start("Get Rfm Array");
		Iterator iterator = theModules.getIterator();
		int size = theModules.getSize();
		// Sized from getSize; each iterator step fills the next slot.
		Rfm TheModules[] = new Rfm[size];
		int count = 0;
		while (iterator.hasNext()) {
			TheModules[count++] = (Rfm) iterator.next();
		}
		mStopWatch.stopAndWrite();

		return TheModules;
	}

	/**
	 * Get the map of components and the associated Rfms lists for each component
	 *  
	 */
	private void initializeComponentMap() throws R3DataAccessException {
		// This reuses the cached full list or triggers the wildcard search. A null result means
		// not connected, and the map stays null.
		Rfm[] TheModules = getAllRFCModules();
		if (TheModules == null) {
			return;
		}
		try {
			// The map is assigned only after it is filled, so if filling fails, later calls
			// rebuild it.
			Hashtable theComponents = new Hashtable();
			mStopWatch.start("Initialize Component");
			for (int i = 0; i < TheModules.length; i++) {
				Rfm TheRFCModule = TheModules[i];
				// The first module seen for an id creates its list, so each list keeps the order
				// of the full module array.
				ArrayList TheComponentList =
					(ArrayList) theComponents.get(TheRFCModule.getComponentId());
				if (TheComponentList == null) {
					TheComponentList = new ArrayList();
					theComponents.put(TheRFCModule.getComponentId(), TheComponentList);
				}
				TheComponentList.add(TheRFCModule);
			}
			mComponents = theComponents;
		} catch (MetaDataAccessException ex) {
			throw new R3DataAccessException(ex);
			
		} finally{
			mStopWatch.stopAndWrite();
		}
	}
	/**
	 * Called from the disconnect listener; the next query after reconnecting reloads everything.
	 */
	private void reset() {
	 	mObjectFactory = null;
		mRfms = null;
	 	mComponents = null;
	}
	private AKHNode getNode(AKHNode theNode, String componentId)
	{

		// Depth-first, pre-order search: a node is tested before its children, and the first match
		// in iteration order wins. Null is returned if no node in the subtree matches.
		if (theNode.getId().equalsIgnoreCase(componentId))
		{
		  return theNode;
		}
		for (Iterator I = theNode.getChildren().getIterator();I.hasNext();)
		{
		  AKHNode I_Node = (AKHNode)I.next();
		  AKHNode foundNode = getNode(I_Node,componentId);
		  if (foundNode != null)
		  {
			return foundNode;
		  }
		}
        return null;
	}
	/** (non Javadoc)
	 * @see com.sap.ide.jcb.core.service.rfcaccess.IRFCManager#getRfcModule(java.lang.String)
	 */
	public Rfm getRfcModule(String name) {

		Rfm[] modules;
		try {
			// Goes through the cached full list, so only the first call searches the back end. A
			// data access failure returns null, just like a name that is not found.
			modules = getAllRFCModules();
		} catch (R3DataAccessException e) {
			return null;
		}
		// no modules are available while not connected
		if (modules == null) {
			return null;
		}
		for (int i = 0; i < modules.length; i++) {
			// Linear scan ignoring case; if two modules differ only in case, the first in the list
			// is returned.
			if (modules[i].getName().equalsIgnoreCase(name)) {
				return modules[i];
			}
		}
		return null;
	}
}
