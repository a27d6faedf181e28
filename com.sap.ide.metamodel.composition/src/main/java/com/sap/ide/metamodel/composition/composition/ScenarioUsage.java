/*
 * A ComponentUsage with an integer index and, like Scenario, a string position and size and a
 * show-in-layout flag.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ScenarioUsage extends ComponentUsage{
	
	/**
	 * Index of scenario(usage)
	 */
	void setIndex(int index);
	int getIndex();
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
