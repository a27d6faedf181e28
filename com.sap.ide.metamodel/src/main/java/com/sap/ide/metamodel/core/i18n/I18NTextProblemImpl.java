package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.general.SeverityEnum;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.Locale;

/**
 * Description of a problem associated with a translatable text in a MDO
 *
 */
public class I18NTextProblemImpl extends I18NProblemImpl implements I18NTextProblem {

    /**
     * Default constructor.
     */
    private I18NTextProblemImpl() {
    }

    
    /**
     * Creates a new I18NTextProblem for the given text
     *
     * @param text        text attribute with a problem
     * @param language    language that was being checked
     * @param message     description of the problem
     * @param severity    severity of problem
     */
    I18NTextProblemImpl(final TranslatableText text, String language, final String message, final SeverityEnum severity) {
        // The owning MDO is taken from the text's pool, so the text and its pool must be non-null
        // here.
        super(text.getTextPool().getOwner(), message, severity);
        this.mText = text;
        this.mLanguage = language;
    }

    public TranslatableText getText() {
        return this.mText;
    }

    public String getLanguage() {
        return this.mLanguage;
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
        // Unlike the base class, the last line gets no trailing separator, and the header names
        // the text's own development object rather than the pool owner.
        lResult.append("Development object " + mText.getDevelopmentObject().getKey() + ":" + lLineSeparator);
        lResult.append("    attribute: " + mText.getAttributeName() + lLineSeparator);
        lResult.append("    full text: " + mText.getText() + lLineSeparator);
        lResult.append("    message:   " + mMessage + lLineSeparator);
        // A null severity throws here, as a null text does on the lines above.
        lResult.append("    severity:  " + mSeverity.toString().toUpperCase(Locale.ENGLISH));
        
        return lResult.toString();
    }

    /** Text where problem was found */
    private TranslatableText mText;
    /** Language */
    private String mLanguage;
}
