package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.tssap.selena.internal.viewmaps.figures.shadows.ShadowRoundedRectangle;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;

/**
 * Rounded Rectangles optionally with a drop shadow.
 *
 */
public class RoundedEntityFigure extends ShadowRoundedRectangle {

    /**
     * Creates a rounded figure without a shadow.
     * 
     * @param bgd The background color
     * @param fgd The foreground color
     */
    public RoundedEntityFigure(Color bgd, Color fgd) {
        // Shadow is off by default.
        this(false, bgd, fgd);
    }

	/**
	 * Creates the rounded figure, with a drop shadow when drawShadow is true.
	 */
	public RoundedEntityFigure(boolean drawShadow, Color bgd, Color fgd) {
		super(drawShadow, bgd, fgd);
		// Corner arc of 20x20 pixels for every instance.
		this.setRoundedCorners(new Dimension(20, 20));                
	}

	/**
	 * Draws only the outline shape of the inherited rectangle.
	 */
	public void drawOutline(Graphics g) {
	    // Delegate to the inherited outline drawing.
		super.outlineShape(g);
	}
	
}
