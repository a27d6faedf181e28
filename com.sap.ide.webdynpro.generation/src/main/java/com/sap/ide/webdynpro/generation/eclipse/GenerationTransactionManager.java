/*
 * Reacts to a project's metamodel transaction notifications by deleting generated files for main
 * development objects. When the workspace builds automatically, it then runs the GenerationBuilder
 * on the project. A single lazily created instance is shared through getInstance. Both
 * notification methods gather cancelled objects, deleted objects (on commit only) and refactoring
 * history entries wrapped as MainDevRefactoringHistoryObject, and pass each array to
 * deleteGeneratedFileForMDOs. That helper makes a new DeletionProvider for each non-empty array.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.metamodel.core.generation.IGenerationTransactionManager;
import com.sap.ide.metamodel.core.generation.MainDevRefactoringHistoryObject;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.TransactionResult;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;
import com.sap.ide.metamodel.general.refactoring.RefactoredObject;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;
import com.sap.ide.webdynpro.generation.eclipse.deletion.DeletionProvider;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class GenerationTransactionManager implements
        IGenerationTransactionManager {

    private GenerationTransactionManager() {
    }
    
    /**
     * Created on the first getInstance call and reused afterwards. The private constructor leaves
     * getInstance as the only way to obtain an instance.
     */
    private static IGenerationTransactionManager mTransactionManager = null;

	private static final Location TRACE_LOCATION = Location.getLocation(GenerationTransactionManager.class.getName());

    public static final IGenerationTransactionManager getInstance() {
        if (mTransactionManager == null)
            mTransactionManager = new GenerationTransactionManager();
        return mTransactionManager;
    }

    public final void rollbackNotification(final String projectName,
            final RollbackResult rollbackContext) {
        RefactoringHistoryEntry[] lRefactoringHistoryEntries = null;
        RefactoredMDO[] lRefactoredObjects;
        MainDevelopmentObject[] lRefactoredMDOs;
        ArrayList lRefactoredMDOList = null;
        MainDevelopmentObject[] lCancelledMDOs;
        // The cast means rollbackContext must also be a TransactionResult, or a ClassCastException
        // is thrown before anything is deleted.
        lCancelledMDOs = ((TransactionResult) rollbackContext)
                .getCancelledMDOs();
        deleteGeneratedFileForMDOs(projectName, lCancelledMDOs);

        lRefactoredObjects = rollbackContext.getRefactoredMDOs();
        lRefactoredMDOList = new ArrayList();
            // A snapshot of entries [A, B, C] adds B and C. A snapshot with one entry or none adds
            // nothing.
            for (int i = 0; i < lRefactoredObjects.length; i++) {
                lRefactoringHistoryEntries = ((RefactoredObject) lRefactoredObjects[i])
                        .getRefactoringHistorySnapshot();
                // all history entries except the first one
                for (int x = 1; x < lRefactoringHistoryEntries.length; x++)
                    lRefactoredMDOList
                            .add(new MainDevRefactoringHistoryObject(
                                    lRefactoringHistoryEntries[x]));

            }

                // toArray fills the presized array, producing the MainDevelopmentObject[] the
                // helper takes. An empty list gives an empty array, and the helper then does
                // nothing.
                lRefactoredMDOs = new MainDevelopmentObject[lRefactoredMDOList.size()];
        lRefactoredMDOs = (MainDevelopmentObject[]) lRefactoredMDOList
                .toArray(lRefactoredMDOs);
        deleteGeneratedFileForMDOs(projectName, lRefactoredMDOs);
        try {
            // Unlike commit, this build runs whenever auto-building is on, even if no history
            // entries were collected. Any exception is traced and printed, not rethrown.
            if (ResourcesPlugin.getWorkspace().isAutoBuilding()) {
                ResourcesPlugin.getWorkspace()
                        .getRoot()
                        .getProject(projectName)
                        .build(
              IncrementalProjectBuilder.AUTO_BUILD ,
                                "com.sap.ide.webdynpro.generation.GenerationBuilder",
                                null, new NullProgressMonitor());
            }
        } catch (Exception e) {
            TRACE_LOCATION.catching(e);
            e.printStackTrace();
        }
    }

    public final void commitNotification(final String projectName,
            final CommitResult commitContext) {
        RefactoringHistoryEntry[] lRefactoringHistoryEntries = null;
        RefactoredMDO[] lRefactoredObjects;
        ArrayList lRefactoredMDOList = null;
        MainDevelopmentObject[] lRefactoredMDOs;
        MainDevelopmentObject[] lDeletedMDOs;
        MainDevelopmentObject[] lCancelledMDOs;

        // Deleted objects are processed first, then cancelled ones, then refactoring history. The
        // helper reads each array's length, so none of these arrays may be null.
        lDeletedMDOs = (commitContext).getDeletedMDOs();
        deleteGeneratedFileForMDOs(projectName, lDeletedMDOs);

        lCancelledMDOs = ((TransactionResult) commitContext)
                .getCancelledMDOs();
        deleteGeneratedFileForMDOs(projectName, lCancelledMDOs);


        lRefactoredObjects = commitContext
                .getRefactoredMDOs();
        lRefactoredMDOList = new ArrayList();
            // A snapshot of [A, B, C] adds A and B, so files for the last entry are not deleted
            // here. A snapshot of one entry adds nothing.
            for (int i = 0; i < lRefactoredObjects.length; i++) {
                lRefactoringHistoryEntries = ((RefactoredObject) lRefactoredObjects[i])
                        .getRefactoringHistorySnapshot();
                // all history entries except the last one
                for (int x = 0; x < lRefactoringHistoryEntries.length - 1; x++)
                    lRefactoredMDOList
                            .add(new MainDevRefactoringHistoryObject(
                                    lRefactoringHistoryEntries[x]));

            }

        lRefactoredMDOs = new MainDevelopmentObject[lRefactoredMDOList.size()];
        lRefactoredMDOs = (MainDevelopmentObject[]) lRefactoredMDOList
                .toArray(lRefactoredMDOs);

        deleteGeneratedFileForMDOs(projectName, lRefactoredMDOs);
        // The build starts only when at least one history entry was collected and auto-building is
        // on. Failures are traced, not rethrown.
        if (lRefactoredMDOs.length > 0)
            try {
                if (ResourcesPlugin.getWorkspace().isAutoBuilding()) {
                    ResourcesPlugin.getWorkspace()
                            .getRoot()
                            .getProject(projectName)
                            .build(
              IncrementalProjectBuilder.AUTO_BUILD ,
                                    "com.sap.ide.webdynpro.generation.GenerationBuilder",
                                    null, new NullProgressMonitor());
                }
            } catch (Exception e) {
                TRACE_LOCATION.catching(e);
            }
    }

    private void deleteGeneratedFileForMDOs(final String aProjectName,
            final MainDevelopmentObject[] aRefactoredMDOs) {
        // An empty array creates no DeletionProvider. Each object is passed to delete with true,
        // in array order.
        if (aRefactoredMDOs.length > 0) {
            DeletionProvider lDeletionProvider;
            lDeletionProvider = new DeletionProvider(ResourcesPlugin
                    .getWorkspace().getRoot().getProject(aProjectName));
            for (int i = 0; i < aRefactoredMDOs.length; i++)
                lDeletionProvider.delete(aRefactoredMDOs[i], true);
        }

    }
}
