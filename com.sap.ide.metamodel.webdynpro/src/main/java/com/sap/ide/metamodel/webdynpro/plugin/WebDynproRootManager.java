package com.sap.ide.metamodel.webdynpro.plugin;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Hands out the Web Dynpro root of a metamodel, creating it on the first request with eventing on.
 */
public class WebDynproRootManager {

    private static final Location sLocation = Location.getLocation(WebDynproRootManager.class);

    /**
     * @return the Web Dynpro root of the metamodel, or null if it cannot be created
     */
    public static WebDynproRoot getWebDynproRoot(Metamodel metamodel) {
        // Locking on the metamodel makes the check and the creation one step for callers that lock
        // the same object, so the root is created once.
        synchronized (metamodel) {
            if (metamodel.hasRoot(WebDynproRoot.class)) {
                return (WebDynproRoot) metamodel.getRoot(WebDynproRoot.class);
            }
            try {
                // A root created for an IDE metamodel runs with eventing on, so observers of its
                // objects hear of changes.
                WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
                root.enableEventing();
                return root;
            } catch (MetamodelException e) {
                // The failure is only traced, and callers get null and must handle it.
                sLocation.traceThrowableT(Severity.ERROR, "getWebDynproRoot(Metamodel)", e);
                return null;
            }
        }
    }
}
