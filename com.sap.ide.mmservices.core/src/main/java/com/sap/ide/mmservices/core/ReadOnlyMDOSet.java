/*
 * Copies the MDOs of another set into its own storage once, at construction, and then makes each
 * mutator it overrides throw UnsupportedOperationException instead of changing the set.
 * MDOChangeInfo.getAffectedMDOs returns one of these so callers cannot alter the combined result.
 */
package com.sap.ide.mmservices.core;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.util.Arrays;

/**
 * A Set of MDOs, that cannot be modified.
 * 
 * @see MDOSet
 */
public class ReadOnlyMDOSet extends MDOSet {

    public ReadOnlyMDOSet(MDOSet mdoSet) {
        super(mdoSet.getMetamodel());

        // The overridden add methods throw, so the copy goes straight into mMdoSet and skips the
        // metamodel check in add. That check already passed when the MDOs entered the source set.
        mMdoSet.addAll(Arrays.asList(mdoSet.getMDOs()));
    }

    public void add(MainDevelopmentObject mdo) {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }

    public void add(MainDevelopmentObject[] mdos) {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }

    public void add(MDOSet mdos) {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }

    public void remove(MainDevelopmentObject mdo) {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }

    public void clear() {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }

    /**
     * The base removeAll changes mMdoSet directly rather than through remove, so it needs its own
     * override to stay read-only.
     */
    public boolean removeAll(MDOSet mdoSet) {
        throw new UnsupportedOperationException(
                com.sap.ide.mmservices.core.Messages.getString("MetamodelCoreServices.ReadOnlyMSDSet.ObjectNotModifiable_XMSG"));
    }
}
