/*
 * Gathers the builders for simple types, structures and logical dictionaries behind one overloaded
 * method name. Each overload hands its three arguments, unchanged, to the manager for that type.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class DictionaryRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtSimpleType simpleType, final String projectLocation, final boolean includesAllLanguageFiles) {
        return SimpleTypeRepositoryManager.getRepositoryObject(simpleType, projectLocation, includesAllLanguageFiles);
    }

    /**
     * The compiler picks an overload from the argument's declared type. A caller holding only a
     * MainDevelopmentObject matches none of these, and MMRepositoryObjectProvider's instanceof
     * chain serves that case instead.
     */
    public static MMRepositoryObject getRepositoryObject(final DtGeneralStructure simpleStructure, final String projectLocation, final boolean includesAllLanguageFiles) {
        return StructureRepositoryManager.getRepositoryObject(simpleStructure, projectLocation, includesAllLanguageFiles);
    }

    /**
     * The database table, index and view types have no overload here, so callers must use their
     * own managers for those.
     */
    public static MMRepositoryObject getRepositoryObject(final DtLogicalDictionary logicalDdic, final String projectLocation, final boolean includesAllLanguageFiles) {
        return LogicalDictionaryRepositoryManager.getRepositoryObject(logicalDdic, projectLocation, includesAllLanguageFiles);
    }

}
