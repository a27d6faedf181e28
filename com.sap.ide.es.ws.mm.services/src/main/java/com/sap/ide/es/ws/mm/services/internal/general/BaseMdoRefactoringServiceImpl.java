package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * This is the base class for the service implementation of refactoring MDOs.
 */
public class BaseMdoRefactoringServiceImpl extends BaseServiceImpl {
    private MainDevelopmentObject mdo;
    private String newName;

    /**
     * Creates a new object of the class BaseMdoRefactoringServiceImpl.
     *
     * @param mdo     the MDO to rename
     * @param newName the new name of the MDO
     */
    public BaseMdoRefactoringServiceImpl(MainDevelopmentObject mdo, String newName) {
        this.mdo = mdo;
        this.newName = newName;
    }

    public void doExecute() {
        try {
            // Referencing MDOs are looked up before the rename so they can be updated to the new
            // name in the same step.
            MainDevelopmentObject[] referencingMdos = MdoServices.getReferencingMDOs(mdo);

            Helper.renameMainDevelopmentObject(mdo, newName, referencingMdos);
        } catch (RefactoringException ex) {
            throw new MMServiceException(this.getClass(), "execute", "Mdo could not be refactored", ex);
        }
    }

    public MDOChangeInfo getAffectedObjects() {
        MDOChangeInfo changeInfo = new MDOChangeInfo(mdo.getMetamodel());
        changeInfo.getMDOsToModify().add(mdo);

        // Lists the same referencers as doExecute, so the reported change matches what the rename
        // touches. The result can be null for an unsupported MDO type.
        MainDevelopmentObject[] referencingMdos = MdoServices.getReferencingMDOs(mdo);
        changeInfo.getMDOsToModify().add(referencingMdos);

        return changeInfo;
    }
}
