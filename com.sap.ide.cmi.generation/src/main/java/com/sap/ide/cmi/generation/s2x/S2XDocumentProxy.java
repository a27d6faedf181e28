/*
 * Wraps one S2XDocument that is set up for a single language, collects translation units in it and
 * writes it out in RSX form. The constructor sets up the document, both addText overloads append
 * to it, and either save writes everything added so far. Every checked S2X exception is rethrown
 * wrapped in a RuntimeException.
 */
package com.sap.ide.cmi.generation.s2x;

import com.sap.ide.generationfwk.util.StringUtil;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.s2x.S2XDocument;
import com.sap.s2x.core.MarshalException;
import com.sap.s2x.etc.TranslationUnit;
import com.sap.s2x.validation.ValidationException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class S2XDocumentProxy{
    /**
     * The one document that all methods share; it is created in the constructor and never
     * replaced.
     */
    private final S2XDocument document;

    public S2XDocumentProxy(String language) {
        try {
            document =new S2XDocument(false);
            document.setSourceLanguage(language);
            // The same language string serves as both the source language and the original locale.
            document.setOriginalLocale(language);
            document.setCodepageValidation(false);
            document.setDatatype("s2x");
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        } catch (ValidationException e) {
            throw new RuntimeException(e);
        }
    }

    public void addText(String key, TranslatableText text, String textValue) {
        TranslationUnit translationUnit = new TranslationUnit();
        try {
            translationUnit.setID(text.getS2XId());
            // Length limits are passed as decimal strings; for example, a max length of 40 becomes
            // "40".
            translationUnit.setDefaultlength(Integer.toString(text.getDefaultLength()));
            translationUnit.setMaxwidth(Integer.toString(text.getMaxLength()));
            // Only the key is XML-escaped here; textValue is set as the source unchanged.
            translationUnit.setResname(StringUtil.escapeForXML(key));
            translationUnit.setRestype(text.getResourceType().toString());
            translationUnit.setSource(textValue);
            translationUnit.setStatus(text.getState().toString());
            // A do-not-translate value of true gives "no", and false gives "yes".
            if (text.getDoNotTranslate()) translationUnit.setTranslate("no");
            else translationUnit.setTranslate("yes");
            document.addText(translationUnit);
        } catch (ValidationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds a unit that the caller built, as is, without the property mapping of the other
     * overload.
     */
    public void addText(TranslationUnit translationUnit){
        try {
            document.addText(translationUnit);
        } catch (ValidationException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Wraps the path in a File and writes the RSX form of all texts added so far.
     */
    public void save(String path) {
        try {
            document.storeRSX(new File(path));
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (MarshalException e) {
            throw new RuntimeException(e);
        } catch (ValidationException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Same as the path variant, but writes to a stream that the caller supplies.
     */
    public void save(OutputStream output) {
        try {
            document.storeRSX(output);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (MarshalException e) {
            throw new RuntimeException(e);
        } catch (ValidationException e) {
            throw new RuntimeException(e);
        }
    }
}
