/*
 * Records one reference found by a cross-reference search: the referencing object and the
 * association it uses. The referenced object is the result map's key, not a field. toString prints
 * the object's key and the association name.
 */
package com.sap.ide.metamodel.general.xref;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Association;

public class CrossReference {
    private DevelopmentObject mObject;    // cross-referencing object
    private Association mAssociation;     // association to cross-referenced object

    public CrossReference(DevelopmentObject object, Association association) {
        mObject = object;
        mAssociation = association;
    }

    public DevelopmentObject getObject() {
        return mObject;
    }

    public Association getAssociation() {
        return mAssociation;
    }

    public String toString() {
        return mObject.getKey() + " (Association: " + mAssociation.getName() + ")";
    }
}
