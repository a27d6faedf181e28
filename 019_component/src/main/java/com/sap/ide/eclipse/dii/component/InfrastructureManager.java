package com.sap.ide.eclipse.dii.component;

/**
 * Tracks whether the DC infrastructure is set up: the development configurations are
 * initialised at startup, and the local model is built once its models exist.
 */
public class InfrastructureManager {

    private static boolean initialised = false;

    private static boolean localModelInitialised = false;

    private InfrastructureManager() {
    }

    public static synchronized void finishInitialisation() {
        initialised = true;
    }

    public static synchronized boolean isInitialised() {
        return initialised;
    }

    public static synchronized void finishInitLocalModel() {
        localModelInitialised = true;
    }

    public static synchronized boolean isLocalModelInitialised() {
        return localModelInitialised;
    }
}
