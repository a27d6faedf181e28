package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.metamodel.core.project.ArchiveVersionChecker;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.webdynpro.generation.eclipse.check.WDArchiveChecker;

import org.eclipse.core.resources.IProject;

/**
 * Static class that contains methods provided as services
 * for other components / feature sets.
 */
public class WDGenerationServicesEclipse
{

    /**
     * Falls back to an empty separator if the property is missing.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", ""); //$NON-NLS-1$

    /**
     * Checks the archives in the classpath of a Web Dynpro project with all checks enabled.
     * @param p project to be checked
     */
    public static void checkProjectArchives(IProject p) {
        // default is full check (WDArchiveChecker)
        checkProjectArchives(p, true, true);
    }

    /**
     * Checks the archives in the classpath of a Web Dynpro project.
     * fast check: both checks disabled; otherwise all checks enabled.
     */
    public static void checkProjectArchives(IProject p, boolean fastCheck) {
        // A fast check turns both the full check and the TIS check off. Otherwise both are turned
        // on.
        if (fastCheck) {
            checkProjectArchives(p, false, false);
        }
        else {
            checkProjectArchives(p, true, true);
        }
    }

    /**
     * Checks the archives in the classpath of a Web Dynpro project
     * and shows the result in a dialog.
     * @param p project to be checked
     */
    public static void checkProjectArchives(IProject p, boolean fullCheck, boolean doTIS) {
        WDArchiveChecker check = new WDArchiveChecker(p, fullCheck, doTIS);
        check.checkProject();
        String checkLog = check.getCheckLog();
        String conclusion = check.getConclusion();

        // Maps the checker's conclusion types to dialog icons. ERROR and ERROR_AND_WARNING share
        // the error icon. Any other type than these four keeps the default information icon.
        int iconType = MultilineTextDialog.INFORMATION;
        int conclusionType = check.getConclusionType();
        switch (conclusionType) {
        case ArchiveVersionChecker.ERROR:
            iconType = MultilineTextDialog.ERROR;
            break;
        case ArchiveVersionChecker.ERROR_AND_WARNING:
            iconType = MultilineTextDialog.ERROR;
            break;
        case ArchiveVersionChecker.WARNING:
            iconType = MultilineTextDialog.WARNING;
            break;
        case ArchiveVersionChecker.OK:
            iconType = 0;
            break;
        }
        String title = "Check Result";
        // The conclusion follows the fixed text on a new line, and the detailed log is passed to
        // the dialog separately.
        String message =
            "The project " + p.getName() + " is being checked for inconsistencies "
                + "between archives contained in the Developer Studio and archives specified in the project's classpath. "
                + LINE_SEPARATOR + conclusion;

        MultilineTextDialog dialog = new MultilineTextDialog(title, checkLog, message, iconType);
        dialog.open();

    }
}
