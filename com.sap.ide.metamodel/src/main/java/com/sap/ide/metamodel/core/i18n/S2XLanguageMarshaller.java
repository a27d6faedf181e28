package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.s2x.S2XDocument;
import com.sap.s2x.etc.TranslationUnit;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;

/**
 * Writes language file as s2x.
 *
 */
public class S2XLanguageMarshaller implements LanguageMarshaller {

    /** location for logging and tracing */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.i18n.S2XLanguageMarshaller");

    /** category for logging and tracing */
    private static final Category sCategoryTexts = Category.getCategory("/MetamodelCore/TranslatableTexts");
    
    /** GUID provider used to store S2X */
    private S2xGuidProvider guidProvider = null;

    /**
     * Write the data of the MDO to s2x fie for a specified language.
     *
     * @param mdo MDO to write s2x file for
     * @param absolutePathOfLanguage  file to write
     * @param state state of langauge to export
     *
     * @exception SaveException if writing s2x file fails
     */
    public void marshal(MainDevelopmentObject mdo, String absolutePathOfLanguage, LanguageState state) throws SaveException {
        final String method = "marshal()";

        try {
            File file = new File(absolutePathOfLanguage);

            // create parent directory for new s2x file ...
            File folder = file.getParentFile();
            // A path with no parent directory gives a null folder and fails here with
            // NullPointerException, which becomes a SaveException.
            if (!folder.exists()) {
                folder.mkdirs();
            }
    
            // ... and store s2x in file
            buildS2XDocument(mdo, state).storeRSX(file);
            // The file's timestamp is recorded only after a successful store.
            state.setLastModified(file.lastModified());
        } 
	catch (Exception ex) {
            // write a log entry
            LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, method, 
            					  "error saving language file " + absolutePathOfLanguage + " for MDO " + ((DevelopmentObjectProxy)mdo)._getKey() + ": ");
            throw new SaveException(ex);
        }
    }

    /**
     * Write the data of the MDO to s2x fie for a specified language.
     *
     * @param mdo MDO to write s2x file for
     * @param state state of langauge to export
     * @param writer writer to save s2x to
     *
     * @exception SaveException if writing s2x file fails
     */
    public void marshal(MainDevelopmentObject mdo, LanguageState state, OutputStreamWriter writer) throws SaveException {
        final String method = "marshal(FileWriter)";

        ByteArrayOutputStream bos = null;
	try {
            bos = new ByteArrayOutputStream(2048);

            // write the s2x content to the ByteArrayOutputStream
            S2XDocument lS2XDocument = buildS2XDocument(mdo, state);
            lS2XDocument.storeRSX(bos);
            // The whole document is buffered first, then decoded with the document's UTF-8 encoding
            // before reaching the writer.
            writer.write(bos.toString("UTF-8"));

        } 
	catch (Exception ex) {
            // write a log entry
            LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, method, 
            					  "error exporting language \"" + state.getLanguage() + "\" to FileWriter for MDO " +
            					  ((DevelopmentObjectProxy)mdo)._getKey() + ": ");
	    throw new SaveException(ex);
        } finally {
	    // bos is assigned before anything in the try can throw, so close is not called on null;
	    // closing a ByteArrayOutputStream has no effect.
	    try {
	        // close file
	        bos.close();
	    } 
	    catch (IOException ioe) {
                sCategoryTexts.fatalT(sLocation, method, "error closing file: " + ioe.getMessage());
	        throw new SaveException(ioe); 
            }
        }
    }

    /**
     * Install <code>s2xGuidProvider</code> to use for retrieving GUIDs to store S2X or <code>null</code> to store GUIDs
     * set in the language objects.
     *
     * @param guidProvider S2X GUID provider to use
     */
    public void setS2xGuidProvider(S2xGuidProvider guidProvider) {
        this.guidProvider = guidProvider;
    }
    
    /**
     * Return GUID provider to use for retrieving GUIDs to be stored in S2X.
     *
     * @return installed provider
     */
    public S2xGuidProvider getS2xGuidProvider() {
        return guidProvider;
    }

    /**
     * Creates an S2X document and fills it with the data.
     *
     * @param mdo MDO to write s2x file for
     * @param state state of langauge to export
     *
     * @return the filled document
     * @throws Exception if a GUID cannot be obtained or the document cannot be filled
     */
    protected S2XDocument buildS2XDocument(MainDevelopmentObject mdo, LanguageState state) throws Exception {

        // create an empty s2x document
        S2XDocument document = new S2XDocument(false);
        document.setCodepageValidation(false);
        document.setDatatype("s2x");

        // set header data
	if (!mdo.getMetamodel().isAuthoringModeEnabled()) {
	    // if we are not in authoring mode we have to calculate the state of the language
	    state.calculateState();
        }
        document.setState(state.getState().toString());
        String lLanguage = state.getLanguage();
        if (lLanguage.equals("")) {
            // The raw language, with an empty name, is written with the MDO's master language as
            // its source language.
            lLanguage = mdo.getMasterLanguage();
        }
        document.setSourceLanguage(lLanguage);
        document.setOriginalLocale(mdo.getMasterLanguage());
        document.setDevelContact(mdo.getMetamodel().getUserId());

        // set product information
        DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) mdo;
        String docId = null;
        // A provider, when set, supplies every GUID and overrides the IDs held in the state and
        // texts.
        if (guidProvider != null) {
            try {
                docId = guidProvider.getS2xGuid(mdo);
            } catch (Exception ex) {
                LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, "buildS2XDocument(CoreMainDevelopmentObject, LanguageState)",
                                                          "S2xGuidProvider " + guidProvider + " threw exception: ");
                throw ex;
            }
        } else {
            docId = state.getS2XID();
        }
	// A document ID is mandatory because it is embedded in the product name.
	if (docId == null) {
		throw new IllegalStateException("S2X-ID is null for the MDO '" + lMDO.getKey() + "'");
	}
        document.setProductname(computeProductName(mdo, docId));

        // loop over all texts in the language state object and add them to the TranslationUnits
        TextPool lTextPool = mdo.getTextPool();
        Iterator it = state.keyIterator();
        while (it.hasNext()) {
           String key = (String) it.next();
           // text may be null for keys missing from the pool; then the unit is marked
           // translatable.
           TranslatableText text = lTextPool.getText(key);
           // A key with no text data makes textData null and throws on the next line.
           TextData textData = state.getLanguageText(key);
           TranslationUnit transUnit = new TranslationUnit();

           transUnit.setDefaultlength(textData.getDefaultLength());
           String id = null;
           if (guidProvider != null) {
               try {
                   id = guidProvider.getS2xGuid(text);
               } catch (Exception ex) {
                   LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, "buildS2XDocument(CoreMainDevelopmentObject, LanguageState)",
                                                             "S2xGuidProvider " + guidProvider + " threw exception: ");
                   throw ex;
               }
           } else {
               id = textData.getId();
           }
	   if (id == null) {
               throw new IllegalStateException("S2X-ID is null for text '" + key + "'");
           }
           transUnit.setID(id);
           transUnit.setMaxwidth(textData.getMaxLength());
           transUnit.setResname(key);
           transUnit.setRestype(textData.getType());
           transUnit.setSource(textData.getText());
           transUnit.setStatus(textData.getState().toString());
           if (text != null && text.getDoNotTranslate()) {
               transUnit.setTranslate("no");
           } else {
               transUnit.setTranslate("yes");
           }
           
           document.addText(transUnit);
        }

        return document;
    }

    /**
     * Computes the product name from the mdo state.
     * @param mdo the MDO
     * @param docId the document id
     * @return the product name
     */
    private String computeProductName(MainDevelopmentObject mdo, String docId) {
	// Example: docId "X", type FORM, name "a", package "p", no parent gives "@@XFORM:a[p]".
	StringBuilder productName = new StringBuilder("@@");
        productName.append(docId);
        productName.append(mdo.getDevelopmentObjectEnum().toString());
        productName.append(':');
        productName.append(mdo.getName());
        productName.append('[');
        productName.append(mdo.getPackage());
        productName.append(']');
        DevelopmentObjectProxy lParentMDO = (DevelopmentObjectProxy) ((DevelopmentObjectProxy)mdo).getParent();
        if (lParentMDO != null) {
           productName.append(" of ");
           productName.append(lParentMDO.getDevelopmentObjectEnum().toString());
           productName.append(':');
           productName.append(lParentMDO.getName());
           productName.append('[');
           productName.append(((CoreMainDevelopmentObject)lParentMDO).getPackage());
           productName.append(']');
        }
        // limit product name to 255 characters
        if (productName.length() > 255) {
            productName.setLength(255);
        }
        return productName.toString(); 
    }
}
