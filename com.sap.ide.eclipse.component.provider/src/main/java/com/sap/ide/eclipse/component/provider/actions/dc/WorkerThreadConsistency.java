package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.tc.devconf.DCActivityState;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.IDevConfListener;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogController;
import com.tssap.dtr.client.lib.util.Logbook;

import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps DC listener events consistent while worker thread actions are running.
 * <br>A static counter is set while worker thread actions are running. During that time
 * DC listener events are not delivered directly but added to a synchronized queue 
 * (holds the listener and a copy of the parameters). When the last worker thread 
 * action has finished, the queued events are fired to their listeners.
 */
public class WorkerThreadConsistency {
	/**
	 * The logging location is keyed to this class; the class object is cached in the static field
	 * after the first lookup.
	 */
	private static final Location LOCATION = Location.getLocation((WorkerThreadConsistency.workerThreadConsistencyClass == null ? (WorkerThreadConsistency.workerThreadConsistencyClass = loadClass("com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency")) : WorkerThreadConsistency.workerThreadConsistencyClass));
	/**
	 * Counts nested or parallel worker thread actions. It is read and written only under the class
	 * lock, and it must never drop below zero.
	 */
	private static int workerThreadActiveCount = 0;

	/**
	 * The queue is reached through a synchronized wrapper, because the enqueue methods do not take
	 * the class lock.
	 */
	private static List dcChangesQueue = Collections.synchronizedList(new LinkedList());

	static Class workerThreadConsistencyClass;
	/**
	 * Whether at least one worker thread action is running.
	 * @return boolean
	 */
	public static synchronized boolean isWorkerThreadActive() {
		return workerThreadActiveCount != 0;
	}

	/**
	 * Marks the start of a worker thread action.
	 */
	public static synchronized void setWorkerThreadActive() {
		workerThreadActiveCount++;
	}

	/**
	 * Marks the end of a worker thread action.
	 */
	public static synchronized void resetWorkerThreadActive() {
		// Each call must be paired with an earlier setWorkerThreadActive. An extra call makes the
		// counter negative and throws, and the counter is left at -1.
		workerThreadActiveCount--;

		if (workerThreadActiveCount < 0) {
			throw new IllegalStateException("workerThreadActive counter got negative!");
		}

		// Events are delivered only when the count goes from 1 to 0. With two overlapping actions,
		// the first reset fires nothing and the second fires everything.
		if (workerThreadActiveCount == 0) {
			// last worker thread action finished: deliver the delayed events
			fireEvents();
		}
	}

	/**
	 * Fires all queued events and clears the queue.
	 */
	private static void fireEvents() {
		// Runs under the class lock held by resetWorkerThreadActive. A listener that calls
		// setWorkerThreadActive again from the same thread re-enters the lock without blocking.
		final String METHOD = "fireEvents";

		// The queue size is logged only when path tracing is active.
		if (LOCATION.bePath()) {
			String msg = "Firing " + dcChangesQueue.size() + " delayed DC events in " + Thread.currentThread().getName() + " thread...";

			LOCATION.pathT(METHOD, msg);
			Logbook.getInfoChapter().println(msg);
		}

		// during this changes new events may be added to the list, take care for this:
		AbstractOnDCEvent[] events = (AbstractOnDCEvent[]) dcChangesQueue.toArray(new AbstractOnDCEvent[0]);

		// now fire previous fetched events
		for (int i = 0; i < events.length; i++) {
			// Events fire in the order they were queued, on the thread that made the last reset.
			AbstractOnDCEvent event = events[i];

			event.fire();
		}

		// to be on the safe side let's check
		if (events.length != dcChangesQueue.size()) {
			throw new ConcurrentModificationException("Threading problem: new events occured while handling all others.");
		}

		// Clearing only after every event has fired means an exception from a listener leaves all
		// queued events in place.
		dcChangesQueue.clear();
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCSyncStateChanged(IDevelopmentComponentNode, DCNodeSyncState)
	 */
	public static void onDCSyncStateChanged(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCNodeSyncState oldState){
		// Only the references are stored. Later changes to the node are visible when the event
		// finally fires.
		dcChangesQueue.add(new OnDCSyncStateChangedEvent(actualListener, dcNode, oldState));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCSyncModeChanged(IDevelopmentComponentNode, DCNodeSyncMode)
	 */
	public static void onDCSyncModeChanged(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCNodeSyncMode oldMode){
		dcChangesQueue.add(new OnDCSyncModeChangedEvent(actualListener, dcNode, oldMode));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCActivityStateChanged(IDevelopmentComponentNode, DCActivityState)
	 */
	public static void onDCActivityStateChanged(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCActivityState oldState){
		dcChangesQueue.add(new OnDCActivityStateChangedEvent(actualListener, dcNode, oldState));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCChanged(IDevelopmentComponentNode)
	 */
	public static void onDCChanged(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
		dcChangesQueue.add(new OnDCChangedEvent(actualListener, dcNode));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCsBuildStatusChanged(IDevelopmentComponentNode[])
	 */
	public static void onDCsBuildStatusChanged(IDevConfListener actualListener, IDevelopmentComponentNode[] affectedDCs){
		// The array reference is kept as it is, so changes the caller makes to it afterwards reach
		// the listener too.
		dcChangesQueue.add(new OnDCsBuildStatusChangedEvent(actualListener, affectedDCs));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCDeleted(IDevelopmentComponentNode)
	 */
	public static void onDCDeleted(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
		dcChangesQueue.add(new OnDCDeletedEvent(actualListener, dcNode));
	}

	/**
	 * delayed DC listener methods
	 * @see IDevConfListener#onDCCreated(IDevelopmentComponentNode)
	 */
	public static void onDCCreated(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
		dcChangesQueue.add(new OnDCCreatedEvent(actualListener, dcNode));
	}

	//----------------------------- inner classes to implement the various listener event methods: -----------------------------
	private static abstract class AbstractOnDCEvent {
		final IDevConfListener _actualListener;

		AbstractOnDCEvent(IDevConfListener actualListener){
			_actualListener = actualListener;
		}

		/**
		 * Fire the event to the real listeners.
		 */
		abstract void fire();
	}

	private static class OnDCCreatedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;

		OnDCCreatedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
			super(actualListener);
			_dcNode = dcNode;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCCreated(_dcNode);
		}
	}

	private static class OnDCDeletedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;

		OnDCDeletedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
			super(actualListener);
			_dcNode = dcNode;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCDeleted(_dcNode);
		}
	}

	private static class OnDCChangedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;

		OnDCChangedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode){
			super(actualListener);
			_dcNode = dcNode;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCChanged(_dcNode);
		}
	}

	private static class OnDCsBuildStatusChangedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode[] _affectedDCs;

		OnDCsBuildStatusChangedEvent(IDevConfListener actualListener, IDevelopmentComponentNode[] affectedDCs){
			super(actualListener);
			_affectedDCs = affectedDCs;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCsBuildStatusChanged(_affectedDCs);
		}
	}

	private static class OnDCActivityStateChangedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;
		final DCActivityState _oldState;

		OnDCActivityStateChangedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCActivityState oldState){
			super(actualListener);
			_dcNode = dcNode;
			_oldState = oldState;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCActivityStateChanged(_dcNode, _oldState);
		}
	}

	private static class OnDCSyncModeChangedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;
		final DCNodeSyncMode _oldMode;

		OnDCSyncModeChangedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCNodeSyncMode oldMode){
			super(actualListener);
			_dcNode = dcNode;
			_oldMode = oldMode;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCSyncModeChanged(_dcNode, _oldMode);
		}
	}

	private static class OnDCSyncStateChangedEvent extends AbstractOnDCEvent {
		final IDevelopmentComponentNode _dcNode;
		final DCNodeSyncState _oldState;

		OnDCSyncStateChangedEvent(IDevConfListener actualListener, IDevelopmentComponentNode dcNode, DCNodeSyncState oldState){
			super(actualListener);
			_dcNode = dcNode;
			_oldState = oldState;
		}

		/**
		 * @see com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency.AbstractOnDCEvent#fire()
		 */
		void fire() {
			_actualListener.onDCSyncStateChanged(_dcNode, _oldState);
		}
	}

	/**
	 * Same cached class lookup as in the other classes of this package. A missing class becomes a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException nfe) {
			throw new NoClassDefFoundError(nfe.getMessage());
		}
	}
}
