// Stand-in for the XLIFF text library com.sap.s2x: makes the 32-character IDs of documents and texts.
package com.sap.s2x.tools;

import java.util.Locale;
import java.util.UUID;

public class S2XGUID {

    /**
     * Returns a new random GUID as 32 upper-case hex digits.
     */
    public static String getGUID() throws GUIDVersionException {
        UUID uuid = UUID.randomUUID();
        if (uuid.version() != 4) {
            throw new GUIDVersionException("unexpected GUID version " + uuid.version());
        }
        return uuid.toString().replace("-", "").toUpperCase(Locale.ROOT);
    }
}
