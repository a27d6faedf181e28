/*
 * Follows dependencies between dictionary objects. Simple types lead to their base type,
 * structures and tables to the simple types they use, and views to the tables they read.
 * getReferencedMDOs collects one level of such references, and getAssociatedMDOs repeats it on
 * each new level and merges the results.
 */
package com.sap.ide.mmservices.dd.general;

import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.dd.structure.StructureMetamodelService;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Helper class for references as it recursively determines all required referenced objects
 */
public class ReferenceService {
	
	public static HashSet<MainDevelopmentObject> getAssociatedMDOs(final HashSet<MainDevelopmentObject> mdos) {
		HashSet<MainDevelopmentObject> associatedMdos = new HashSet<MainDevelopmentObject>();
		// Example: a table referencing simple type S1, whose base is S2 with no base, gives {S1},
		// then {S2}, then an empty set. The result is {S1, S2}. The input objects are included
		// only if something else references them.
		associatedMdos = getReferencedMDOs(mdos);
		// An empty level ends the recursion.
		if (!associatedMdos.isEmpty()) {
			associatedMdos.addAll(getAssociatedMDOs(associatedMdos));
		}
		return associatedMdos;
	}
	
	public static HashSet<MainDevelopmentObject> getReferencedMDOs(final HashSet<MainDevelopmentObject> mdos) {	
		Iterator it = mdos.iterator();
		MainDevelopmentObject mdo = null;
		HashSet<MainDevelopmentObject> referencedMdos = new HashSet<MainDevelopmentObject>();
		while (it.hasNext()) {
			// Objects of any other type add nothing. Duplicates across inputs collapse in the
			// HashSet.
			mdo = (MainDevelopmentObject) it.next();
			if (mdo instanceof DtSimpleType) {
				DtSimpleType simpleType = (DtSimpleType)mdo;
				if (simpleType.hasBaseType()) {
					referencedMdos.add(simpleType.getBaseType());
				}
			} else if (mdo instanceof DtGeneralStructure || mdo instanceof DtDbTable) {
				// Both structure kinds are cast to DtStructure to reuse one lookup of referenced
				// simple types.
				referencedMdos.addAll(StructureMetamodelService.getReferencedSimpleTypes((DtStructure)mdo));
			} else if (mdo instanceof DtDbView) {
				referencedMdos.addAll(StructureMetamodelService.getReferencedTables((DtDbView)mdo));
			} 
		}		
		return referencedMdos;
	}

}
