/*
 * Adds to ViewArea a string alias and integer X, Y and Z values, each with a paired setter and
 * getter.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface DimensionedViewArea extends ViewArea {	
	public void setAlias(java.lang.String value);
	public java.lang.String getAlias();
	public void setX(int value);
	public int getX();
	public void setY(int value);
	public int getY();
	public void setZ(int value);
	public int getZ();
}
