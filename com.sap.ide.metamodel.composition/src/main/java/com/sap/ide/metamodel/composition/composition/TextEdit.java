/*
 * An InputControl that also sets an integer number of rows.
 */
package com.sap.ide.metamodel.composition.composition;

public interface TextEdit extends InputControl{

	void setRows(int rows);
	int getRows();
}
