// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// a structure with the types of its fields resolved.
package com.sap.dictionary.designtime;

import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;

import java.util.ArrayList;

public class DtStructureExpanded {

	private final DtStructure mStructure;

	public DtStructureExpanded(DtStructure structure) {
		mStructure = structure;
	}

	/**
	 * The names of the fields that a decimal field can refer to for its unit or currency: the
	 * fields of built-in type string, directly or through their simple type.
	 */
	public ArrayList getReferenceFieldCandidates() {
		ArrayList<String> result = new ArrayList<String>();
		DtStructureElement[] elements = mStructure.getStructureElements();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof DtField && "string".equals(getBuiltInType((DtField) elements[i]))) {
				result.add(elements[i].getName());
			}
		}
		return result;
	}

	private static String getBuiltInType(DtField field) {
		if (field.getBuiltInType() != null) {
			return field.getBuiltInType();
		}
		if (field.hasReferencedType() && field.getReferencedType() instanceof DtSimpleType) {
			return new DtSimpleTypeExpanded((DtSimpleType) field.getReferencedType(), false).getBuiltInType();
		}
		return null;
	}
}
