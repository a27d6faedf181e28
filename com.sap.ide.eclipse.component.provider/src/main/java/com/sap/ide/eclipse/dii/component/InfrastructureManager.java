package com.sap.ide.eclipse.dii.component;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Tracks whether the DC infrastructure is set up: the development configurations are
 * initialised at startup, and the local model is built once its models exist.
 */
public class InfrastructureManager {

    /**
     * Guarded by the class lock. Once set to true it never goes back to false.
     */
    private static boolean initialised = false;

    /** Listeners waiting for the end of the initialisation. */
    private static final List listeners = new ArrayList(); // <InitialisationListener>

    /** Told once the DC infrastructure is initialised, so that a project's DC-dependent setup can run. */
    public interface InitialisationListener {

        void initialisationFinished();

        IProject getProject();
    }

    private InfrastructureManager() {
    }

    public static void finishInitialisation() {
        InitialisationListener[] waiting;
        synchronized (InfrastructureManager.class) {
            initialised = true;
            // The listeners are copied and cleared under the lock but called outside it, so each
            // one is told once and may call back into this class without blocking.
            waiting = (InitialisationListener[]) listeners.toArray(new InitialisationListener[listeners.size()]);
            listeners.clear();
        }
        for (int i = 0; i < waiting.length; i++) {
            waiting[i].initialisationFinished();
        }
    }

    /** Whether the DC setup of the project can run: the infrastructure is initialised and the project open. */
    public static synchronized boolean isProjectInitialised(IProject project) {
        return initialised && project.isOpen();
    }

    /** Adds a listener told when the initialisation is finished; told at once if it is. */
    public static void addInitialisationListener(InitialisationListener listener) {
        // The check and the add share one lock, so a listener added during finishInitialisation is
        // either queued before the copy or called directly below. It is never missed.
        synchronized (InfrastructureManager.class) {
            if (!initialised) {
                listeners.add(listener);
                return;
            }
        }
        // Called on the caller's thread, outside the lock.
        listener.initialisationFinished();
    }

    public static synchronized boolean isInitialised() {
        return initialised;
    }

    /** Told that the local model is built; nothing here asks for it afterwards. */
    public static void finishInitLocalModel() {
    }
}
