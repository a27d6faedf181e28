package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.i18n.LanguageObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredLanguageObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;

/**
 * Summary of one commit: the MDOs and language objects it created, deleted, modified or
 * refactored, and the files it touched.
 */
public interface CommitResult extends TransactionResult
{
    public MainDevelopmentObject[] getDeletedMDOs();
    
    public MainDevelopmentObject[] getCreatedMDOs();
    
    public MainDevelopmentObject[] getModifiedMDOs();
    
    public LanguageObject[] getCreatedLanguageObjects();
    
    public LanguageObject[] getDeletedLanguageObjects();

    public LanguageObject[] getModifiedLanguageObjects();

    public RefactoredMDO[] getRefactoredMDOs();
    
    public RefactoredLanguageObject[] getRefactoredLanguageObjects();
     
    /**
     * These are file paths, as opposed to the object arrays returned above.
     */
    public String[] getAllDeletedFiles();

    public String[] getAllCreatedFiles();
    
    /**
     * Merge this CommitResult with the given one and return the result as a new object.
     * The both objects won't be changed by contrast.
     * @param otherCommitResult the other commit result
     * @return the resulting CommitResult object.
     */
    public CommitResult merge(CommitResult otherCommitResult);
}
