package com.sap.ide.metamodel.general.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.io.OutputStreamWriter;

/**
 * Reads, writes, exports and deletes main development objects and their XLF language files, and
 * answers questions about their files.
 */
public interface FileSystemService
{
    void saveMDO(MainDevelopmentObject mdo) throws SaveException;

    /**
     * Writes the object to the given writer instead of its own file location.
     */
    void saveMDO(MainDevelopmentObject mdo, OutputStreamWriter writer) throws SaveException;

    /**
     * Saves the texts of one language state of the object as an XLF file.
     */
    void saveXLF(MainDevelopmentObject mdo, LanguageState languageState) throws SaveException;

    void saveXLF(MainDevelopmentObject mdo, LanguageState languageState, OutputStreamWriter writer)
        throws SaveException;

    /**
     * Writes the object to an explicit file path rather than its own location.
     */
    void exportMDOToFilesystem(MainDevelopmentObject mdo, String filePath) throws SaveException;

    void exportMDOToWriter(MainDevelopmentObject mdo, OutputStreamWriter writer) throws SaveException;

    void exportXLFToFilesystem(MainDevelopmentObject mdo, LanguageState languageState, String filePath)
        throws SaveException;

    void exportXLFToWriter(MainDevelopmentObject mdo, LanguageState languageState, OutputStreamWriter writer)
        throws SaveException;

    /**
     * Loads the stored state of the object with the given name under the given root.
     */
    DevelopmentObjectState loadMDO(Root root, String name) throws LoadException;

    /**
     * Loads the XLF language state with the given name for the object.
     */
    LanguageState loadXLF(MainDevelopmentObject mdo, String name) throws LoadException;

    void deleteMDO(MainDevelopmentObject mdo) throws DeleteException;

    /**
     * Deletes the XLF file of the text pool for one language.
     */
    void deleteXLF(TextPool textPool, String lang) throws DeleteException;

    void deleteFile(String filePath) throws DeleteException;

    boolean fileExists(MDOPath mdoPath);

    boolean fileExists(String fileName);

    /**
     * Returns the languages for which the object has XLF texts.
     */
    String[] getAvailableLanguages(MainDevelopmentObject mdo);

    boolean isReadOnly(MDOPath mdoPath);

    boolean isReadOnly(String fileName);

    /**
     * Last-modified time of the object's file, as a long.
     */
    long getLastModified(MainDevelopmentObject mdo);

    /**
     * Last-modified time of the XLF file of the text pool for the given language.
     */
    long getLastModified(TextPool textPool, String lang);

    /**
     * Extracts the pure development object name from the full path to a file
     * or MDO Key to a MDO's resource.
     *
     * @param mdoPath the full path to the resource
     * @return the pure MDO name
     */
    String getMDOName(MDOPath mdoPath);

    /**
     * This method will determine the MDO referenced by a given absolute path or name
     * @param metamodel the Metamodel in which the searched MDO is located
     * @param absolutePath the absolute path, it has be according to the environment on which it was built.
     *                   All path separators has to be normalized to unix like ".../..../..."
     * @param name  the MDO name which is used as reference
     * @return referenced Main Development Object or null if not found
     */
    MainDevelopmentObject getMDOFromAbsolutePath(Metamodel metamodel, String absolutePath, String name);

    /**
     * For relative path in the meta model this method computes the absolute paths.
     *
     * @param locator the MDOLocator
     * @param filePath The file path to the MDO
     * @param referencePathValue the relative reference path
     * @param mdoEnum the target MDO type/enum
     * @param sourcePathIdentifier Source Path Identifier (project structure or Configuration File)
     * @return computed absolute ref path it starts with a slash "/"
     */
    MDOPath computeAbsolutePath(MDOLocator locator,
                                String filePath,
                                String referencePathValue,
                                MDOEnum mdoEnum,
                                SourcePathIdentifier sourcePathIdentifier);
    /**
     * For relative path in the meta model this method computes the absolute paths.
     *
     * @param locator the MDOLocator
     * @param filePath The file path to the extension
     * @param referencePathValue the relative reference path
     * @param mdoEnum the target MDO type/enum
     * @param sourcePathIdentifier Source Path Identifier (project structure or Configuration File)
     * @return computed absolute ref path it starts with a slash "/"
     */
    MDOPath computeAbsolutePathNoLogging(MDOLocator locator,
                                String filePath,
                                String referencePathValue,
                                MDOEnum mdoEnum,
                                SourcePathIdentifier sourcePathIdentifier);
}
