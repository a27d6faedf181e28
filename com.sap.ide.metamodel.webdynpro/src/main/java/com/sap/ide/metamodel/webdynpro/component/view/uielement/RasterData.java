package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * Unlike CellData which can be structured, RasterData is a simple layout data
 * element. RasterData defines (Top, Left, Width and Height) attributes to
 * define the position and size of the UI element to which the corresponding
 * layout data object is assigned. The specified values must
 * not exceed the margins of the parent layout frame.
 */
public interface RasterData extends LayoutData {
	// #start_generated_code
	
	// attribute height
	
	/**
	 * Sets the height of the UIElement in number of grid units.
	 * 
	 * @param height New height value of this RasterData.
	 */
	void setHeight(int height);
	
	/**
	 * Returns the value of the height property of this RasterData.
	 * 
	 * @return Current height value of this RasterData.
	 */
	int getHeight();
	
	
	// attribute left
	
	/**
	 * Sets the number of grid units between the left corner of the UI element and the left corner of the table.
	 * 
	 * @param left New left value of this RasterData.
	 */
	void setLeft(int left);
	
	/**
	 * Returns the value of the left property of this RasterData.
	 * 
	 * @return Current left value of this RasterData.
	 */
	int getLeft();
	
	
	// attribute top
	
	/**
	 * Sets the number of grid units between the top of the UI element and the top of the table.
	 * 
	 * @param top New top value of this RasterData.
	 */
	void setTop(int top);
	
	/**
	 * Returns the value of the top property of this RasterData.
	 * 
	 * @return Current top value of this RasterData.
	 */
	int getTop();
	
	
	// attribute width
	
	/**
	 * Sets the width of the UI element in number of grid units.
	 * 
	 * @param width New width value of this RasterData.
	 */
	void setWidth(int width);
	
	/**
	 * Returns the value of the width property of this RasterData.
	 * 
	 * @return Current width value of this RasterData.
	 */
	int getWidth();
}
