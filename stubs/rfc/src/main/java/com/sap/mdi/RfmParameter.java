// Stands in for the RFC metadata access API (com.sap.mdi): an import, export or table parameter of a
// function module; a table is passed both ways, so it counts as import and as export.
package com.sap.mdi;

import com.sap.mw.jco.JCO;

public class RfmParameter {
	private final JCO.Field field;

	RfmParameter(JCO.Field field) {
		this.field = field;
	}

	public String getName() {
		return field.getName();
	}

	public boolean isImport() {
		return "import".equals(field.getKind()) || isTable();
	}

	public boolean isExport() {
		return "export".equals(field.getKind()) || isTable();
	}

	public boolean isTable() {
		return "table".equals(field.getKind());
	}

	public String getType() {
		return field.getType();
	}

	public String getStructureName() {
		return field.getStructure();
	}
}
