/*
 * Template base for multi-selection actions that process the language files of main development
 * objects in selected Models. Subclasses fill the four dialog fields and implement getAffectedMDOs
 * and performLanguageFilesOperation. run drives the steps in order: confirm, collect each
 * project's affected objects, check writability of their language files through
 * RepositoryServices, perform the operation, mark the objects changed, save, and report. run reads
 * the dialog fields directly, so they must be set before it is called.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public abstract class LanguageFilesAction implements IElementMultiAction {
    /**
     * One static TextPool is shared so that subclasses can resolve their static labels.
     */
    protected static TextPool mTextPool = TextPool.getInstance();

    /**
     * Set by subclasses and passed unchanged to ServicesUI and MultilineTextDialog. A field never
     * set stays null.
     */
    protected String mDecisionDialogTitle;
    protected String mDecisionDialogMessage;
    protected String mResultDialogTitle;
    /**
     * Placed after two spaces and before "package.name" in each report line of a processed object.
     */
    protected String mResultDialogOperationMessage;

    public abstract ICategory getCategory();

    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(com.tssap.selena.model.elements.Element[])
     */
    public boolean isAvailable(Element[] selectedElements) {
        if (selectedElements == null || selectedElements.length == 0)
            return false;

        for (int i = 0; i < selectedElements.length; i++) {

            // Multi repair is enabled only for Models.
            if (!(selectedElements[i] instanceof Model))
                return false;
        }

        // enable this action only for Models
        return true;
    }

    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
     */
    public boolean isEnabled(Element[] selectedElements) {
        return isAvailable(selectedElements);
    }

    /**
     * Must not return null, because run reads the length of the result directly. An empty array is
     * reported as "nothing to do".
     */
    protected abstract MainDevelopmentObject[] getAffectedMDOs(Metamodel metamodel);

    /**
     * Called only for a non-empty array that passed the writability check.
     */
    protected abstract void performLanguageFilesOperation(MainDevelopmentObject[] changedMDOs);

    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
     */
    public void run(Element[] selectedElements) {
        if (selectedElements == null)
            return;

        boolean doit = ServicesUI.askUserToDecide(mDecisionDialogTitle, mDecisionDialogMessage);
        if (!doit)
            return;

        String message = "";
        for (int i = 0; i < selectedElements.length; i++) {
            String projectName = selectedElements[i].getModel().getUniqueName().getName();
            MetamodelManager manager = MetamodelManager.getMetamodelManager(projectName);
            Metamodel metamodel = manager.getMetamodel();

            MainDevelopmentObject[] changedMDOs = getAffectedMDOs(metamodel);

            message += "Project " + metamodel.getName() + " :\n";
            if (changedMDOs.length > 0) {
                // A false result marks the project as canceled and skips the operation, the
                // marking and the save for that project only.
                boolean proceedWithAction = checkLanguageFilesWriteability(manager, changedMDOs);
                if (proceedWithAction) {

                    performLanguageFilesOperation(changedMDOs);
                    // The objects are marked as changed after the operation, so saveAllMetaData
                    // runs on objects that are already flagged.
                    manager.markMDOsAsChanged(changedMDOs);

                    // Save metamodel
                    MetamodelManager.saveAllMetaData(projectName);

                    for (int k = 0; k < changedMDOs.length; k++) {
                        MainDevelopmentObject mdo = changedMDOs[k];
                        // For example, with the phrase "removed orphaned texts for", package com.x
                        // and name Foo, the line reads "  removed orphaned texts for com.x.Foo".
                        message += "  " + mResultDialogOperationMessage + " " + mdo.getPackage() + "." + mdo.getName()
                                + "\n";
                    }
                } else {
                    message += "   canceled\n";
                }
            } else {
                message += "   nothing to do\n";
            }
        }
        MultilineTextDialog dialog = new MultilineTextDialog(mResultDialogTitle, message);
        dialog.open();
    }

    /**
     * Builds one repository object named "Language Files" for the project. For each object whose
     * text pool lists the language held in the constant below, that file's path is added to it.
     * RepositoryServices.checkWriteability then gives a single verdict for the whole batch.
     */
    private boolean checkLanguageFilesWriteability(MetamodelManager metamodelManager,
                                                   MainDevelopmentObject[] changedMDOs) {

        MMRepositoryObject repoObject = new MMRepositoryObject(metamodelManager.getMetamodel(), "Language Files", "",
                false);

        for (int i = 0; i < changedMDOs.length; i++) {
            MainDevelopmentObject mdo = changedMDOs[i];

            final String language = "";
            // Wraps the text pool's language array as a list so that contains can be used.
            List textPoolLanguages = Arrays.asList(mdo.getTextPool().getAvailableLanguages());
            if (textPoolLanguages.contains(language)) {
                String path = mdo.getTextPool().getAbsolutePath(language);

                // getFullPath starts with the project segment, because the file is resolved
                // through the manager.
                IPath filePath = metamodelManager.getFile(path).getFullPath();

                // Removing the first segment leaves a project-relative path. For example,
                // /Proj/src/a.xlf becomes src/a.xlf.
                filePath = filePath.removeFirstSegments(1);
                repoObject.addAdditionalFile(filePath);
            }
        }

        MMRepositoryObjectList list = new MMRepositoryObjectList();
        list.addRepositoryObject(repoObject);

        // The list holds only this one repository object, so its writability decides for every
        // object in the batch.
        return RepositoryServices.checkWriteability(list.getRepositoryObjects());
    }
}
