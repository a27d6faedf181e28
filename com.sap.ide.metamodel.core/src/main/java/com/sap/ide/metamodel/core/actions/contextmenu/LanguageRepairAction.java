/*
 * Removes orphaned texts from language files, built on LanguageFilesAction. The constructor fills
 * the base class's dialog strings from TextPool and sets a fixed report phrase.
 * LanguageRepairService both selects the affected objects and repairs them. The action appears
 * under the Repair category.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.util.LanguageRepairService;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import org.eclipse.swt.graphics.Image;

public class LanguageRepairAction extends LanguageFilesAction {
    private final static String NAME = mTextPool.getText(442);
    private final static String INFO = NAME;
    private final static String DESCRIPTION = mTextPool.getText(443);
    private final static Image IMAGE = null;

    private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainRepairCategory(), DESCRIPTION, NAME, INFO, IMAGE);

    /**
     * These fields must be set here, because the inherited run reads them without checking. The
     * result title uses text key 442, the same key as NAME.
     */
    public LanguageRepairAction() {
        super();
        mDecisionDialogTitle = mTextPool.getText(440);
        mDecisionDialogMessage = mTextPool.getText(441);
        mResultDialogTitle = mTextPool.getText(442);
        mResultDialogOperationMessage = "removed orphaned texts for";
    }

    protected MainDevelopmentObject[] getAffectedMDOs(Metamodel metamodel) {
        return LanguageRepairService.getAffectedMDOs(metamodel);
    }

    /**
     * @see com.tssap.util.action.ICategorizedAction#getCategory()
     */
    public ICategory getCategory() {
        return CATEGORY;
    }

    /**
     * The base class calls this for each project only when its affected objects are non-empty and
     * passed the writability check.
     */
    protected void performLanguageFilesOperation(MainDevelopmentObject[] changedMDOs) {

        LanguageRepairService.repair(changedMDOs);

    }

}
