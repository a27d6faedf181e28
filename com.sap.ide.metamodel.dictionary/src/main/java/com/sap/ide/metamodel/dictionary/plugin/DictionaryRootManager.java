package com.sap.ide.metamodel.dictionary.plugin;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Hands out the Dictionary root of a metamodel, creating it on the first request with eventing on.
 */
public class DictionaryRootManager {

    private static final Location sLocation = Location.getLocation(DictionaryRootManager.class);

    /**
     * @return the Dictionary root of the metamodel, or null if it cannot be created
     */
    public static DtDictionaryRoot getDictionaryRoot(Metamodel metamodel) {
        // Locking on the metamodel makes the check and the creation one step for callers that lock
        // the same object, so two of them cannot both create the root.
        synchronized (metamodel) {
            if (metamodel.hasRoot(DtDictionaryRoot.class)) {
                return (DtDictionaryRoot) metamodel.getRoot(DtDictionaryRoot.class);
            }
            try {
                // A root created for an IDE metamodel runs with eventing on, so observers of its
                // objects hear of changes.
                DtDictionaryRoot root = (DtDictionaryRoot) metamodel.createRoot(DtDictionaryRoot.class);
                root.enableEventing();
                return root;
            } catch (MetamodelException e) {
                // The failure is only traced, and callers get null and must handle it.
                sLocation.traceThrowableT(Severity.ERROR, "getDictionaryRoot(Metamodel)", e);
                return null;
            }
        }
    }
}
