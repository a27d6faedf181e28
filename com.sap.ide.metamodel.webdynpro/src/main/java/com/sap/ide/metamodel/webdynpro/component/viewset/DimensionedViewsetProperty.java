/*
 * Adds to ViewsetProperty the same alias and X, Y and Z accessors that DimensionedViewArea adds to
 * ViewArea.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface DimensionedViewsetProperty extends ViewsetProperty {	 
	public void setAlias(java.lang.String value);
	public java.lang.String getAlias();
	public void setX(int value);
	public int getX();
	public void setY(int value);
	public int getY();
	public void setZ(int value);
	public int getZ();
}
