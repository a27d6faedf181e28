/*
 * Loads one language file of a main development object's text pool into a LanguageState. unmarshal
 * asks createS2XDocument for a parsed S2XDocument, which reads either an archive entry through the
 * root's ArchiveManager or a plain file, depending on whether the resolved path starts with
 * "jar:". It then builds the state from the document's state string, reads the last-modified time
 * from the same kind of source, and takes or creates the S2X-ID. Finally it adds one TextData per
 * translation unit, keyed by resname. Any failure in this chain is logged and surfaces as a
 * LoadException.
 */
package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.i18n.LanguageStateEnum;
import com.sap.s2x.S2XDocument;
import com.sap.s2x.etc.TranslationUnit;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

public class S2XLanguageUnmarshaller
    implements LanguageUnmarshaller
{

    private static final Location sLocation = Location
        .getLocation("com.sap.ide.metamodel.core.i18n.S2XLanguageUnmarshaller");
    
    private static final Category sCategoryTexts = Category.getCategory("/MetamodelCore/TranslatableTexts");

    public S2XLanguageUnmarshaller()
    {
    }

    /**
     * Resolves the absolute path of the language file from the text pool and parses it. The
     * archive branch and the file branch both hand the stream to the same S2XDocument constructor
     * with the same arguments, so both yield the same kind of document.
     */
    protected S2XDocument createS2XDocument(MainDevelopmentObject mdo, String language)
        throws Exception
    {
        String lPath = mdo.getTextPool().getAbsolutePath(language);
        S2XDocument lDocument = null;
        
        // A path starting with "jar:" names an entry inside an archive, so it is opened through
        // the ArchiveManager of the object's root instead of the file system.
        if (lPath.startsWith("jar:")) {
            ArchiveManager lArchiveManager = ((RootImpl)mdo.getRoot())._getArchiveManager();
            ArchiveManager.JarHandles handles = lArchiveManager.getJarHandles(lPath);
            // A null stream means the entry could not be opened, so a fatal message is logged and
            // loading stops before any parsing.
            if(handles.inputStream == null) {
                sCategoryTexts.fatalT(sLocation, "could not open input stream: " + lPath);
                throw new LoadException("Could not open input stream: " + lPath);
            }
            
            // The document is built before the jar is closed, because closing the jar would end
            // the stream it reads from; the jar is closed also when building fails.
            try {
                lDocument = new S2XDocument(handles.inputStream, 2, false);
            }
            finally {
                handles.jarFile.close();
            }
        }
        else {
            
            // this is not in a jar, create an s2x document from the file
            FileInputStream fis = null;
            // Any exception from opening or parsing the file is wrapped in a LoadException that
            // names the path. The finally block closes the stream whether or not parsing
            // succeeded.
            try {
                fis = new FileInputStream(lPath);
                lDocument = new S2XDocument(fis, 2, false);
            }
            catch(Exception ex) {
                throw new LoadException("Could not open file input stream for: " + lPath, ex);    
            }
            finally {
                if(fis != null)
                    fis.close();
            }
        
        }
        
        return lDocument;
    }
    
    /**
     * Builds the language state in several steps. Every exception, including a LoadException from
     * createS2XDocument, is caught at the end, logged with the path and the object's key, and
     * rethrown as a new LoadException.
     */
    public LanguageState unmarshal(MainDevelopmentObject mdo, String language)
        throws LoadException
    {
        LanguageState state = null;
        String lPath = null;
        try {

            S2XDocument document = createS2XDocument(mdo, language);
            
            state =
                new LanguageState(language, mdo.getMasterLanguage(), LanguageStateEnum.valueOf(document.getState()));
            // The S2X-ID to resname mapping is attached only for a non-empty language key. The
            // proxy reads the original texts under the empty key. The cast requires the text pool
            // to be a TextPoolProxy.
            if(!"".equals(language))
                state.setS2xId2ResnameMapping(((TextPoolProxy)(mdo.getTextPool())).getS2xIdMapping());

            // Retrieve and set last modified timestamp
            lPath = mdo.getTextPool().getAbsolutePath(language);
            // The timestamp is taken from the same kind of source the document was read from: the
            // archive manager for "jar:" paths, the file system otherwise.
            if (lPath.startsWith("jar:")) {
                state.setLastModified(((RootImpl)mdo.getRoot())._getArchiveManager().getLastModified(lPath));
            }
            else {
                state.setLastModified(new File(lPath).lastModified());
            }

            // retrieve S2X-ID from product name and put into language state,
            // if it is correctly build
            String productName = document.getProductname();
            // The ID is accepted only as "@@" followed by at least 32 characters. For example,
            // "@@" plus 32 characters has a length of 34, and substring(2, 34) yields those 32
            // characters. Anything after them is dropped. A null, short or unprefixed name gets a
            // newly created ID instead.
            if(productName != null 
            		&& productName.startsWith("@@") 
            		&& productName.length() >= 34)
                state.setS2XID(productName.substring(2, 34));
            else
                // generate S2X-ID if it does not exist
                state.createS2XID();
            
            // create and add TextDatas to language state
            TranslationUnit lTransUnit;
            TextData newText;
            // Each translation unit becomes one TextData. The translate flag is true only when the
            // unit's value equals "yes" exactly. Empty default lengths and states are replaced by
            // defaults in the TextData constructor.
            Iterator it = (document.getTexts()).iterator();
            while (it.hasNext()) {
                lTransUnit = (TranslationUnit) it.next();
                newText = new TextData(lTransUnit.getID(), lTransUnit.getSource(), lTransUnit.getRestype(),
                	lTransUnit.getMaxwidth(), lTransUnit.getDefaultlength(), lTransUnit.getStatus(),
                	lTransUnit.getTranslate().equals("yes"));
                state.addLanguageText(lTransUnit.getResname(), newText);
            }

            return state;
        } catch (Exception ex) {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, "unmarshal()", "error loading language file " + lPath + " for MDO " + ((DevelopmentObjectProxy)mdo)._getKey() + ": ");
            throw new LoadException(ex);
        }
    }
}
