/*
 * Maps any main development object to a repository object by choosing the matching per-type
 * manager. Only objects whose root is a dictionary root are handled, and they are tested against
 * six dictionary types in a fixed order. The first match decides which manager builds the result,
 * and the language flag is passed through as that manager's includesAllLanguageFiles argument.
 * Every other input yields null, so callers must check the result.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class MMRepositoryObjectProvider implements IMMRepositoryObjectProvider {

    /**
     * A single shared instance is created when the class loads and is returned by getInstance, and
     * the class keeps no state of its own.
     */
    private static IMMRepositoryObjectProvider sInstance = new MMRepositoryObjectProvider();

    public static IMMRepositoryObjectProvider getInstance() {
        return sInstance;
    }

	/**
     * Gets the repository object for the specified Main Development Object.
     *  
	 * @param mdo The MainDevelopmentObject.
	 * @param projectLocationPath the project location path
     * @return null if the MainDevelopmentObject is null or not a supported
     * dictionary object, else the repository object created for the main development object.
	 */
	public MMRepositoryObject getRepositoryObject( final MainDevelopmentObject mdo, final String projectLocationPath, boolean shouldLanguagesBeAssigned ) {
        if (mdo == null) {
            return null;
        }
        
        // A null root also fails instanceof, so such an object returns null here instead of
        // throwing.
        if (!(mdo.getRoot() instanceof DtDictionaryRoot)) {
            return null;
        }

        // The checks run in sequence and each one returns. If an object were an instance of more
        // than one of these types, the earlier check would win.
        if (mdo instanceof DtSimpleType) {
            return SimpleTypeRepositoryManager.getRepositoryObject((DtSimpleType) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }

        if (mdo instanceof DtGeneralStructure) {
            return StructureRepositoryManager.getRepositoryObject((DtGeneralStructure) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }

        if (mdo instanceof DtLogicalDictionary) {
            return LogicalDictionaryRepositoryManager.getRepositoryObject((DtLogicalDictionary) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }

        if (mdo instanceof DtDbTable) {
            return DbTableRepositoryManager.getRepositoryObject((DtDbTable) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }
        
        if (mdo instanceof DtDbIndex) {
            return DbIndexRepositoryManager.getRepositoryObject((DtDbIndex) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }

        if (mdo instanceof DtDbView) {
            return DbViewRepositoryManager.getRepositoryObject((DtDbView) mdo, projectLocationPath, shouldLanguagesBeAssigned);
        }

        
        // This is reached by dictionary-rooted objects of any type not tested above.
        return null;
	}

}
