/*
 * Runs the message-pool checks on a selected development object and shows the findings as text in
 * a MultilineTextDialog. The constructor hands the type name "MessagePool" to the superclass, and
 * run returns at once for any object that is not a MessagePool. For a MessagePool, run gathers the
 * checker's entries in a fresh CheckResult, joins them one per line as "property: message. hint",
 * and opens the dialog with that text.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.webdynpro.checklayer.message.MessagePoolChecker;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDevelopmentObjectAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import java.util.ArrayList;
import java.util.Arrays;

/** 
 * Runs the MessagePool checks and shows the results in a dialog.
 */
public class PBCheckMessagePoolAction extends PBDevelopmentObjectAction {

    /**
     * Built once when the class loads and shared by every instance; it sits under the main
     * metamodel category and has no image (null).
     */
    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(),
                                                                                 "Checks the MessagePool",
                                                                                 "Check",
                                                                                 "Performs checks for MessagePool", 
                                                                                 null);

    public PBCheckMessagePoolAction() {
        super(new String[]{"MessagePool"});
    }

    public ICategory getCategory() {
        return PBCheckMessagePoolAction.CATEGORY;
    }

    public void run(DevelopmentObject repositoryObject) {
        // Any other kind of object ends the action silently, and no dialog opens.
        if (!(repositoryObject instanceof MessagePool)) {
            return;
        }
        MessagePool messagePool = (MessagePool)repositoryObject;
        CheckResult checkResult = new CheckResult();
        // The checker writes its findings into checkResult, which starts empty here, instead of
        // returning them.
        MessagePoolChecker.check(messagePool, true, checkResult);
        
        ArrayList resultEntries = new ArrayList(Arrays.asList(checkResult.getEntries()));
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < resultEntries.size(); i++) {
          CheckResultEntry entry = (CheckResultEntry)resultEntries.get(i);
          // Null entries add no text.
          if (entry == null) continue;
          if (i > 0) {
            buf.append("\n");
          }
          // Example: an entry with property "Text", message "Empty" and hint "Enter a text"
          // becomes the line "Text: Empty. Enter a text".
          buf.append(entry.getPropertyName() + ": " + entry.getMessage() + ". " + entry.getRepairHint());
        }

        // With no entries the dialog still opens, showing empty text.
        MultilineTextDialog dlg = new MultilineTextDialog("Check Results", buf.toString());
        dlg.open();    
    }

}
