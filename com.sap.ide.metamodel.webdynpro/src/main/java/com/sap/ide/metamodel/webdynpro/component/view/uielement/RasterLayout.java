package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * With a RasterLayout, you can structure the layout within the layout frame.
 * The available space on the screen is divided into discrete cells of all
 * equal sizes. The selected layout data element RasterData determines the
 * position (Top, Left, Width, Height) of the UI element to which the
 * corresponding layout data object is assigned.
 * <p>
 * The elements of RasterLayout class provide the description attributes
 * Compression, RasterHeight, RasterHeightUnit, RasterWidth, RasterWidthUnit
 * using which the layout raster is set.
 */
public interface RasterLayout extends Layout {
	// #start_generated_code
	
	// attribute compression
	
	/**
	 * If the value is set to true, the entire layout is arranged closer together because it is divided into fewer grid cells.
	 * 
	 * @param compression New compression value of this RasterLayout.
	 */
	void setCompression(boolean compression);
	
	/**
	 * Returns the value of the compression property of this RasterLayout.
	 * 
	 * @return Current compression value of this RasterLayout.
	 */
	boolean getCompression();
	
	
	// attribute rasterHeight
	
	/**
	 * Sets the height of a grid unit of this RasterLayout.
	 * 
	 * @param rasterHeight New rasterHeight value of this RasterLayout.
	 */
	void setRasterHeight(double rasterHeight);
	
	/**
	 * Returns the value of the rasterHeight property of this RasterLayout.
	 * 
	 * @return Current rasterHeight value of this RasterLayout.
	 */
	double getRasterHeight();
	
	
	// attribute rasterHeightUnit
	
	/**
	 * Sets the unit for the height of a grid unit of this RasterLayout.
	 * 
	 * @param rasterHeightUnit New rasterHeightUnit value of this RasterLayout.
	 */
	void setRasterHeightUnit(CSSSizeUnit rasterHeightUnit);
	
	/**
	 * Returns the value of the rasterHeightUnit property of this RasterLayout.
	 * 
	 * @return Current rasterHeightUnit value of this RasterLayout.
	 */
	CSSSizeUnit getRasterHeightUnit();
	
	
	// attribute rasterWidth
	
	/**
	 * Sets the width of a grid unit of this RasterLayout.
	 * 
	 * @param rasterWidth New rasterWidth value of this RasterLayout.
	 */
	void setRasterWidth(double rasterWidth);
	
	/**
	 * Returns the value of the rasterWidth property of this RasterLayout.
	 * 
	 * @return Current rasterWidth value of this RasterLayout.
	 */
	double getRasterWidth();
	
	
	// attribute rasterWidthUnit
	
	/**
	 * Sets the unit for the width of a grid unit of this RasterLayout.
	 * 
	 * @param rasterWidthUnit New rasterWidthUnit value of this RasterLayout.
	 */
	void setRasterWidthUnit(CSSSizeUnit rasterWidthUnit);
	
	/**
	 * Returns the value of the rasterWidthUnit property of this RasterLayout.
	 * 
	 * @return Current rasterWidthUnit value of this RasterLayout.
	 */
	CSSSizeUnit getRasterWidthUnit();
}
