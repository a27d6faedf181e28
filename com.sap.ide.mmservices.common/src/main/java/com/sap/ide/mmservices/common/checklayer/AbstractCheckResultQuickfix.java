/*
 * Base for quick fixes tied to one model object. It reports the main development object behind the
 * entry as the object to modify. It returns a new MDOSet for the entry object's metamodel from
 * run. Subclasses change the annotation first and then call this run.
 */
package com.sap.ide.mmservices.common.checklayer;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.IQuickfix;

/**
 * Superclass of quick fixes that are connected to a single model object.
 * 
 */
abstract class AbstractCheckResultQuickfix implements IQuickfix {

    protected AbstractCheckResultQuickfix() {
        super();
    }

    public String getDescription() {
        return null;
    }

    /**
     * Builds a change info for the main development object's metamodel and adds that object as the
     * one to modify.
     */
    public MDOChangeInfo getAffectedMDOs(CheckResultEntry checkResultEntry) {
        MainDevelopmentObject mdo = checkResultEntry.getDevelopmentObject().getMDO();
        MDOChangeInfo changeInfo = new MDOChangeInfo(mdo.getMetamodel());
        changeInfo.getMDOsToModify().add(mdo);
        return changeInfo;
    }

    public MDOSet run(CheckResultEntry checkResultEntry) {
        return new MDOSet(checkResultEntry.getDevelopmentObject().getMetamodel());
    }

}
