package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SeverityEnum;
import com.sap.ide.metamodel.general.i18n.I18NProblem;

import java.util.Locale;

/**
 * Description of a problem associated with a translatable text or text pool in a MDO
 *
 */
public class I18NProblemImpl implements I18NProblem {

    /**
     * Default constructor.
     */
    protected I18NProblemImpl() {
    }

    
    /**
     * Creates a new I18NProblem for the given text pool
     *
     * @param mdo         MDO containing the text pool
     * @param message       description of the problem
     * @param severity      severity of problem
     */
    I18NProblemImpl(final MainDevelopmentObject mdo, final String message, final SeverityEnum severity) {
        // Fields are stored as given; no argument is checked for null here.
        this.mMDO = mdo;
        this.mMessage = message;
        this.mSeverity = severity;
    }

    public MainDevelopmentObject getMDO() {
        return this.mMDO;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public SeverityEnum getSeverity() {
        return this.mSeverity;
    }

    /**
     * String representation of this problem.
     *
     * @return problem description
     */
    @Override
    public String toString() {
        StringBuffer lResult = new StringBuffer();
        String lLineSeparator = System.getProperty("line.separator");
        // The cast assumes the MDO is a DevelopmentObjectProxy; any other MainDevelopmentObject
        // makes toString throw ClassCastException, and a null MDO or severity throws as well.
        lResult.append("Text pool of MDO " + ((DevelopmentObjectProxy)mMDO)._getKey() + ": " + lLineSeparator);
        lResult.append("    message:   " + mMessage + lLineSeparator);
        // Severity is upper-cased with a fixed English locale so the output does not change with
        // the default locale.
        lResult.append("    severity:  " + mSeverity.toString().toUpperCase(Locale.ENGLISH) + lLineSeparator);

        return lResult.toString();
    }

    /** MDO where problem was found */
    protected MainDevelopmentObject mMDO;
    /** Message describing the problem */
    protected String mMessage;
    /** Severity of the problem */
    protected SeverityEnum mSeverity;
}
