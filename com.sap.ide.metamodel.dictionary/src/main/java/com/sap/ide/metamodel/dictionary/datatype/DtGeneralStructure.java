package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

/**
 * A structure (DtStructure) is a sequence of scalar types (DtScalarType or
 * DtReferencedScalarType).
 */
public interface DtGeneralStructure extends DtStructure, MainDevelopmentObject,
                                            MetamodelDocument {

    /**
     * Gets this structure's dictionary.
     * This may be null in case this object has been newly created and
     * was not yet inserted anywhere into the object containment tree.
     */
    DtDictionaryRoot getDictionary();
}
