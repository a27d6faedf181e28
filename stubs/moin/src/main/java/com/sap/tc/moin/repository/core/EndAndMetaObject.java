// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

/** An association (by MOF ID) and the end (0 or 1) from which a navigation starts. */
public final class EndAndMetaObject {

    private final String associationMofId;

    private final int end;

    public EndAndMetaObject(String associationMofId, int end) {
        this.associationMofId = associationMofId;
        this.end = end;
    }

    public String getAssociationMofId() {
        return associationMofId;
    }

    public int getEnd() {
        return end;
    }

    public int getOtherEnd() {
        return 1 - end;
    }
}
