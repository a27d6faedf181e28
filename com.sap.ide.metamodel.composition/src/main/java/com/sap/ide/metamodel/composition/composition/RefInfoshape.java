/*
 * An Infoshape with a units-using-me string and at most one BO infoshape usage, which can be
 * created with or without a name.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface RefInfoshape extends Infoshape{

	void setUnitsUsingMe(String unitsUsingMe);
	String getUnitsUsingMe();

	BOInfoshapeUsage createBoInfoshape() throws CreateException;
	BOInfoshapeUsage createBoInfoshape(String name) throws CreateException;
	boolean hasBoInfoshape();
	BOInfoshapeUsage getBoInfoshape();
}
