/*
 * A Component that carries layout data: a readonly flag, a layout type, a position and size as
 * strings, and a show-in-layout flag.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Scenario extends Component{
	void setLayoutReadonly(boolean layoutReadonly);
	boolean getLayoutReadonly();
	void setLayoutType(String layoutType);
	String getLayoutType();
	/** 
	 * Position
	 */
	void setPos(String pos);
	String getPos();
	void setShowInLayout(boolean showInLayout);
	boolean getShowInLayout();
	/** 
	 * Size
	 */
	void setSize(String size);
	String getSize();
}
