// Stand-in for the application server's dynamic web-service client: the shared factory of generic
// service clients; stopping it discards it, so the next newInstance starts a fresh one.
package com.sap.engine.services.webservices.espbase.client.dynamic;

public class GenericServiceFactory {

    private static GenericServiceFactory instance;

    public static synchronized GenericServiceFactory newInstance() {
        if (instance == null) {
            instance = new GenericServiceFactory();
        }
        return instance;
    }

    public void stop() {
        synchronized (GenericServiceFactory.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
