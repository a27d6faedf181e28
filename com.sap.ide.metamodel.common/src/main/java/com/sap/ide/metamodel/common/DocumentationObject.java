package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
 * Holds two translatable texts, the quick info and the technical documentation. Each can be read
 * in the current locale or in a given one, or as a TranslatableText.
 */
public interface DocumentationObject extends CommonObject { 

    /**
    * Sets the QuickInfo in the current locale.
    * 
    * @param _quickInfo  QuickInfo in the current locale.
    */
    public void setQuickInfo(String _quickInfo);

    
    /**
    * Returns the QuickInfo in the current locale.
    *
    * @return  QuickInfo in the current locale.
    */
    public String getQuickInfo();


    /**
    * Returns the QuickInfo in the given locale.
    *
    * @param _locale Locale
    * @return  QuickInfo in the given locale.
     */
    public String getQuickInfo(final String _locale);

    
    /**
    * Returns the TranslatableText for the QuickInfo or null if none exist.
    *
    * @return TranslatableText of QuickInfo or null if none exist.
    */
    public TranslatableText getQuickInfoAsTranslatableText();
    
    
    /**
    * Sets the TechnicalDocumentation in the current locale.
    * 
    * @param _technicalDocumentation TechnicalDocumentation in the current locale.
    */
    public void setTechnicalDocumentation(String _technicalDocumentation);

    
    /**
    * Returns the TechnicalDocumentation in the current locale.
    *
    * @return  TechnicalDocumentation in the current locale.
    */
    public String getTechnicalDocumentation();


    /**
    * Returns the TechnicalDocumentation in the given locale.
    *
    * @param _locale Locale
    * @return  TechnicalDocumentation in the given locale.
     */
    public String getTechnicalDocumentation(final String _locale);

    
    /**
    * Returns the TranslatableText for the TechnicalDocumentation or null if none exist.
    *
    * @return TranslatableText of TechnicalDocumentation or null if none exist.
    */
    public TranslatableText getTechnicalDocumentationAsTranslatableText();

}
