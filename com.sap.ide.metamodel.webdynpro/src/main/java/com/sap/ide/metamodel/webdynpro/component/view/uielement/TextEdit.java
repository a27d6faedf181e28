/*
 * Declares a text edit element whose size is set in columns and rows, along with its state and
 * wrapping, each through a getter and setter.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface TextEdit extends UIElement
{
	public void setCols( int cols );

	public int getCols();

	public void setRows( int rows );

	public int getRows();

	public void setState( State state );

	public State getState();

	public void setWrapping( TextWrapping wrapping );

	public TextWrapping getWrapping();
}
