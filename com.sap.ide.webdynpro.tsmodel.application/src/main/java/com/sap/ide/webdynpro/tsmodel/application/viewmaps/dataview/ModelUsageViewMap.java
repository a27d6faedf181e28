/*
 * Builds the diagram figure for a model usage node. The figure is a colored panel with a grid bag
 * layout that holds an invisible center rectangle carrying the name label. The center becomes the
 * edit part's content pane, so child figures go inside the center rather than the outer panel.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.dataview.ModelUsageFigure;
import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Color;

public class ModelUsageViewMap extends DataViewChildViewMap{
	public IFigure createFigure(ModelElementEditPart ep, IViewMapParameters params) {
		ModelNodeEditPart p = (ModelNodeEditPart) ep;

		// Both colors are looked up by parameter key, with dark blue and light gray passed as the
		// defaults.
		Color ccolor 	= getRGBColor(ep, params, "foreground_color", ColorConstants.darkBlue	);
		Color w 		= getRGBColor(ep, params, "background_color", ColorConstants.lightGray	);		

		ModelUsageFigure panel = new ModelUsageFigure(); 

		panel.setForegroundColor(ccolor);
		panel.setBackgroundColor(w);
		
        GridBagLayout layout = new GridBagLayout();
        panel.setLayoutManager(layout);
        
        // Make center area
		IFigure center = new InvisibleRectangle();
		center.setLayoutManager(new GridBagLayout());
        panel.setBackgroundColor(w);
        panel.setForegroundColor(ccolor);

		TextLabel name 	= createNameLabel(ep);		
		// The label color is looked up the same way, with the panel foreground color passed as its
		// default.
		Color fcolor 	= getRGBColor(ep, params, "label_color", ccolor	);
		name.setForegroundColor(fcolor);
		GridBagConstraints niceBigName = vertically(true);
		// A 5 pixel inset on every side keeps the name away from the panel edge.
		niceBigName.insets  = new Insets(5,5,5,5);
		center.add(name,niceBigName);
		
		panel.add(center, vertically(true));

		// Child edit parts now add their figures to the center, next to the name label, not to the
		// outer panel.
		p.setContentPane(center);

		// Now setup all the size attributes.
		DefaultNodeViewMap.setupSizes(panel, params);

		return panel;
	}
	
}
