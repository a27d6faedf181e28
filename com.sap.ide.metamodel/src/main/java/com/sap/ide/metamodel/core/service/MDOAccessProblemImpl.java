package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

/*
 * (non-Javadoc)
 * @see com.sap.ide.metamodel.general.MDOAccessProblem
 */
public class MDOAccessProblemImpl implements MDOAccessProblem
{

    /**
     * MainDevelopmentObject we had a problem with
     */
    private CoreMainDevelopmentObject mMDO;

    /**
     * Language involved to access problem; empty String refers to original file
     */
    private String mLanguage = "";

    /**
     * Absolute Path of accessed file
     */
    private String mAbsolutePath;

    /**
     * Reason of reported problem
     */
    private int mReason;

    /**
     * Constructor.
     * @param CoreMainDevelopmentObject The object in question.
     * @param String absolutePath absolute Path to affected file
     * @param int reason Reason for problem.
     */
    public MDOAccessProblemImpl(CoreMainDevelopmentObject mdo, String absolutePath, int reason)
    {
        mMDO = mdo;
        mAbsolutePath = absolutePath;
        mReason = reason;
    }

    /**
     * Constructor
     * @param CoreMainDevelopmentObject mdo The object in question.
     * @param String language language-specific text pool involved to access problem
     * @param String absolutePath absolute Path to affected file
     * @param int reason Reason for problem.
     */
    public MDOAccessProblemImpl(CoreMainDevelopmentObject mdo, String language, String absolutePath, int reason)
    {
        this(mdo, absolutePath, reason);
        // A language passed in here may be null, whereas the three-argument constructor keeps the
        // default empty string, which stands for the original file.
        this.mLanguage = language;
    }

    /**
     * Get the affected object.
     * @return MainDevelopmentObject
     */
    public MainDevelopmentObject getMDO()
    {
        // The stored object is typed as CoreMainDevelopmentObject, so it is cast to the public
        // MainDevelopmentObject type here.
        return (MainDevelopmentObject)mMDO;
    }

    /**
     * Get the language involved in the problem.
     * @return String mLanguage
     */
    public String getLanguage()
    {
        return mLanguage;
    }

    /**
     * Get absolute path of problematic file.
     * @return String mAbsolutePath Absolute path to problematic file.
     */
    public String getAbsolutePath()
    {
        return mAbsolutePath;
    }

    /**
     * Get the reason of the problem.
     * @return int mReason
     */
    public int getReason()
    {
        return mReason;
    }
}
