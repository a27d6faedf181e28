/*
 * Records what one commit did to main development objects and language objects, kept as separate
 * lists for deleted, created, modified and refactored entries, with obstacles and cancelled
 * entries handed to the superclass. The typed getters copy one list into an array.
 * getAllDeletedFiles and getAllCreatedFiles fold several lists into a set of absolute paths, where
 * later loops add or remove paths that earlier loops set, so the loop order decides the answer.
 * merge builds a new result by concatenating each list of two results.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.LanguageObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredLanguageObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

class CommitResultImpl extends TransactionResultImpl implements CommitResult {
    
    /**
     * Raw lists whose element types show only through the casts below: MainDevelopmentObject for
     * the three MDO lists, RefactoredMDO for mRefactored, LanguageObject for the three language
     * lists and RefactoredLanguageObject for mRefactoredLanguages.
     */
    private ArrayList mDeleted;
    private ArrayList mCreated;
    private ArrayList mModified;
    
    private ArrayList mCreatedLanguages;
    private ArrayList mDeletedLanguages;
    private ArrayList mModifiedLanguages;
    
    private ArrayList mRefactored;
    private ArrayList mRefactoredLanguages;

    /**
     * Stores the caller's list references as given, so later changes to those lists show through
     * every getter; each list must be non-null because the getters and path methods call methods
     * on all of them.
     */
    CommitResultImpl (ArrayList obstacles, ArrayList cancelled,
                      ArrayList deleted, ArrayList created, ArrayList modified,
                      ArrayList refactored, 
                      ArrayList createdLanguages, ArrayList deletedLanguages, 
                      ArrayList modifiedLanguages, ArrayList refactoredLanguages) {
        super(obstacles, cancelled);
        
        mDeleted = deleted;
        mCreated = created;
        mModified = modified;
        
        mRefactored = refactored;
        
        mCreatedLanguages = createdLanguages;
        mDeletedLanguages = deletedLanguages;
        mModifiedLanguages = modifiedLanguages;
        
        mRefactoredLanguages = refactoredLanguages;
    }

    /**
     * Get all deleted main development objects.
     *
     * @return           all deleted MDOs
     */
    public MainDevelopmentObject[] getDeletedMDOs() {
        // toArray with a zero-length typed array returns a new array of that element type, so an
        // element of another type throws ArrayStoreException rather than failing at the cast.
        return (MainDevelopmentObject[]) mDeleted.toArray(new MainDevelopmentObject[0]);
    }

    /**
     * Get all created main development objects.
     *
     * @return           all created MDOs
     */
    public MainDevelopmentObject[] getCreatedMDOs() {
        return (MainDevelopmentObject[]) mCreated.toArray(new MainDevelopmentObject[0]);
    }

    /**
     * Get all modified main development objects.
     *
     * @return           all modified MDOs
     */
    public MainDevelopmentObject[] getModifiedMDOs() {
        return (MainDevelopmentObject[]) mModified.toArray(new MainDevelopmentObject[0]);
    }

    /**
     * Get all refactored main development objects.
     *
     * @return           all refactored MDOs
     */
    public RefactoredMDO[] getRefactoredMDOs() {
        return (RefactoredMDO[]) mRefactored.toArray(new RefactoredMDO[0]);
    }

    /**
     * Get all created language objects.
     *
     * @return           all created language objects
     */
    public LanguageObject[] getCreatedLanguageObjects() {
        return (LanguageObject[]) mCreatedLanguages.toArray(new LanguageObject[0]);
    }

    /**
     * Get all deleted language objects.
     *
     * @return           all deleted language objects
     */
    public LanguageObject[] getDeletedLanguageObjects() {
        return (LanguageObject[]) mDeletedLanguages.toArray(new LanguageObject[0]);
    }

    /**
     * Get all modified language objects.
     *
     * @return           all modified language objects
     */
    public LanguageObject[] getModifiedLanguageObjects() {
        return (LanguageObject[]) mModifiedLanguages.toArray(new LanguageObject[0]);
    }

    /**
     * Get all refactored language objects.
     *
     * @return           all refactored language objects
     */
    public RefactoredLanguageObject[] getRefactoredLanguageObjects() {
        return (RefactoredLanguageObject[]) mRefactoredLanguages.toArray(new RefactoredLanguageObject[0]);
    }

    /**
     * Starts from deleted MDO paths, adds and removes paths for refactored MDOs, then lets created
     * and modified MDOs cancel deletions, and only after all that adds and prunes language object
     * paths; the set drops duplicate paths.
     */
    public String[] getAllDeletedFiles() {
        HashSet lAllDeletedFiles = new HashSet();
        Iterator it;

        it = mDeleted.iterator();
        while(it.hasNext()) {
            lAllDeletedFiles.add(((MainDevelopmentObject) it.next()).getAbsolutePath());
        }
        
        it = mRefactored.iterator();
        while(it.hasNext()) {
            RefactoredMDO lRefactoredMDO = (RefactoredMDO) it.next();
            MainDevelopmentObject lMDO = (MainDevelopmentObject) lRefactoredMDO.getObject();

            // if the path was changed by refactoring
            if (!lRefactoredMDO.getOriginalAbsolutePath().equals(lMDO.getAbsolutePath())) {
                // original path was deleted
                lAllDeletedFiles.add(lRefactoredMDO.getOriginalAbsolutePath());
                // the new path only counts as deleted if the MDO itself was deleted
                if (!mDeleted.contains(lMDO)) {
                    // mDeleted.contains compares with equals, so a moved MDO that is also listed
                    // as deleted keeps its new path in the set.
                    lAllDeletedFiles.remove(lMDO.getAbsolutePath());
                }
            }
        }
        
        // A path that is both deleted and created or modified in the same commit ends up not
        // deleted, because these removals run after all MDO additions.
        it = mCreated.iterator();
        while(it.hasNext()) {
            lAllDeletedFiles.remove(((MainDevelopmentObject) it.next()).getAbsolutePath());
        }

        it = mModified.iterator();
        while(it.hasNext()) {
            lAllDeletedFiles.remove(((MainDevelopmentObject) it.next()).getAbsolutePath());
        }

        // language objects
        it = mDeletedLanguages.iterator();
        // Language paths are added after the MDO removals, so an MDO created at the same path as a
        // deleted language object does not cancel that language deletion.
        while(it.hasNext()) {
            lAllDeletedFiles.add(((LanguageObject) it.next()).getAbsolutePath());
        }

        it = mRefactoredLanguages.iterator();
        while(it.hasNext()) {
            // Unlike MDOs, the original path is added whether or not it differs from the current
            // one; it stays unless a created or modified language object has the same path.
            lAllDeletedFiles.add(((RefactoredLanguageObject) it.next()).getOriginalAbsolutePath());
        }

        it = mCreatedLanguages.iterator();
        while(it.hasNext()) {
            lAllDeletedFiles.remove(((LanguageObject) it.next()).getAbsolutePath());
        }

        it = mModifiedLanguages.iterator();
        while(it.hasNext()) {
            lAllDeletedFiles.remove(((LanguageObject) it.next()).getAbsolutePath());
        }

        return (String[]) lAllDeletedFiles.toArray(new String[0]);
    }

    /**
     * Mirrors getAllDeletedFiles: created MDO paths first, then moves, then deletions win over
     * creations; modified objects are not consulted here.
     */
    public String[] getAllCreatedFiles() {
        HashSet lAllCreatedFiles = new HashSet();
        Iterator it;

        it = mCreated.iterator();
        while(it.hasNext()) {
            lAllCreatedFiles.add(((MainDevelopmentObject) it.next()).getAbsolutePath());
        }
        
        it = mRefactored.iterator();
        while(it.hasNext()) {
            RefactoredMDO lRefactoredMDO = (RefactoredMDO) it.next();
            MainDevelopmentObject lMDO = (MainDevelopmentObject) lRefactoredMDO.getObject();

            // if the path was changed by refactoring
            if (!lRefactoredMDO.getOriginalAbsolutePath().equals(lMDO.getAbsolutePath())) {
                // new path was created, original path is no longer a created file
                lAllCreatedFiles.add(lMDO.getAbsolutePath());
                // This removal also drops the path of a created MDO that happens to share the
                // moved object's original path, since the set cannot tell where a path came from.
                lAllCreatedFiles.remove(lRefactoredMDO.getOriginalAbsolutePath());
            }
        }
        
        // An MDO that appears both created and deleted in this commit is not reported as created.
        it = mDeleted.iterator();
        while(it.hasNext()) {
            lAllCreatedFiles.remove(((MainDevelopmentObject) it.next()).getAbsolutePath());
        }
        
        // language objects
        it = mCreatedLanguages.iterator();
        while(it.hasNext()) {
            lAllCreatedFiles.add(((LanguageObject) it.next()).getAbsolutePath());
        }

        it = mRefactoredLanguages.iterator();
        while(it.hasNext()) {
            // Each refactored language object's current path counts as created, even when it
            // equals its original path.
            lAllCreatedFiles.add(((RefactoredLanguageObject) it.next()).getAbsolutePath());
        }

        it = mDeletedLanguages.iterator();
        while(it.hasNext()) {
            // Language deletions run last, so a language path that is both created and deleted
            // ends up not created.
            lAllCreatedFiles.remove(((LanguageObject) it.next()).getAbsolutePath());
        }
        
        return (String[]) lAllCreatedFiles.toArray(new String[0]);
    }
    
    /**
     * The cast throws ClassCastException for any other CommitResult implementation, since the
     * merge reads the other result's private lists directly.
     */
    public CommitResult merge(CommitResult resultToMerge) {
        CommitResultImpl otherResult = (CommitResultImpl) resultToMerge;
        // Each merged list holds this result's entries followed by the other's, with duplicates
        // kept; merging a result with itself doubles every entry.
        ArrayList obstacles = new ArrayList(mObstacles);
        Iterator iter = otherResult.mObstacles.iterator();
        while(iter.hasNext()) {
            obstacles.add(iter.next());
        }

        ArrayList cancelled = new ArrayList(mCancelled);
        cancelled.addAll(otherResult.mCancelled);

        ArrayList deleted = new ArrayList(mDeleted);
        deleted.addAll(otherResult.mDeleted);
        
        ArrayList created = new ArrayList(mCreated);
        created.addAll(otherResult.mCreated);
        
        ArrayList modified = new ArrayList(mModified);
        modified.addAll(otherResult.mModified);
        
        ArrayList refactored = new ArrayList(mRefactored);
        refactored.addAll(otherResult.mRefactored);
        
        ArrayList createdLanguages = new ArrayList(mCreatedLanguages);
        createdLanguages.addAll(otherResult.mCreatedLanguages);
        
        ArrayList deletedLanguages = new ArrayList(mDeletedLanguages);
        deletedLanguages.addAll(otherResult.mDeletedLanguages);
        
        ArrayList modifiedLanguages = new ArrayList(mModifiedLanguages);
        modifiedLanguages.addAll(otherResult.mModifiedLanguages);
        
        ArrayList refactoredLanguages = new ArrayList(mRefactoredLanguages);
        refactoredLanguages.addAll(otherResult.mRefactoredLanguages);
        
        // Neither this result nor resultToMerge is changed, because every list above is a fresh
        // copy.
        return new CommitResultImpl(
                obstacles, cancelled, 
                deleted, created, modified, 
                refactored, 
                createdLanguages, deletedLanguages, modifiedLanguages, refactoredLanguages);
    }

}
