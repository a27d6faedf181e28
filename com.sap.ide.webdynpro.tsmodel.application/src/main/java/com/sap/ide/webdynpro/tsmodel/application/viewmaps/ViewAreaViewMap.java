/*
 * Draws a view area as a rectangle with a name label on top and a content pane below it, where
 * child figures are placed freely by XY coordinates. The constructor registers this instance as
 * the edit-policy adapter for ViewAreaViewMap, so createEditPolicies decides whether children can
 * be laid out. Colors come from the parameters, falling back to white and light gray.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.internal.editpolicies.NonlayoutableEditPolicy;
import com.tssap.selena.gde.internal.editpolicies.XYLayoutWithMinimumSizeEditPolicy;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ViewAreaViewMap extends DefaultWDProViewmap implements IElementViewMap.IEditPolicyAdapter {

	public ViewAreaViewMap() {
		// Registers the factory again on each construction. The Class objects are cached after the
		// first load.
		Platform.getAdapterManager().registerAdapters(
			new DefaultViewMapAdapterFactory(editPolicyAdapterClass == null ? (editPolicyAdapterClass = loadClass("com.tssap.selena.gde.IElementViewMap$IEditPolicyAdapter")) : editPolicyAdapterClass,
				this),
			viewAreaViewMapClass == null ? (viewAreaViewMapClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.viewmaps.ViewAreaViewMap")) : viewAreaViewMapClass);
	}

	public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parmas) {
		ModelNodeEditPart nodeEditPart = (ModelNodeEditPart)editPart;
		IFigure result = new RectangleFigure();
		result.setLayoutManager(new GridBagLayout());
		// getRGBColor takes a parameter key and a fallback color. The background falls back to
		// white, and the frame and label fall back to light gray.
		Color background_color = getRGBColor(editPart, parmas, "background_color", ColorConstants.white);
		Color frame_color = getRGBColor(editPart, parmas, "foreground_color", ColorConstants.lightGray);
		result.setBackgroundColor(background_color);
		result.setForegroundColor(frame_color);
		Color label_color = getRGBColor(editPart, parmas, "label_color", ColorConstants.lightGray);
		TextLabel title = createNameLabel(editPart);
		title.setForegroundColor(label_color);
		GridBagConstraints	titleConstraints = vertically(false);
		// Insets of 2 pixels at the top and 4 at the left keep the title off the frame edge.
		titleConstraints.insets = new Insets(2, 4, 0, 0);
		result.add(title, titleConstraints);
		Figure contentPane = new InvisibleRectangle();
		result.add(contentPane, vertically(true));
		// Children are added to this invisible pane rather than to the frame, so they sit below
		// the title. XYLayout places them by their own bounds.
		nodeEditPart.setContentPane(contentPane);
		contentPane.setLayoutManager(new XYLayout());
		return result;
	}

	/**
	 * Builds a cell in column 0, stacked below the previous cell (gridy -1), with arguments in
	 * java.awt.GridBagConstraints order. The content cell gets weighty 1 and fill 1, so it takes
	 * all spare height and stretches both ways. The title gets weighty 0 and fill 2, so it keeps
	 * its own height while stretching across.
	 */
	private GridBagConstraints vertically(boolean isContent) {
		return new GridBagConstraints(0, -1, 1, 1, 1d, isContent ? 1d : 0, 10, isContent ? 1 : 2, IFigure.NO_INSETS, 2, 2);
	}

	public void createEditPolicies(ModelElementEditPart parent, IViewMapParameters params) {
		// With "container" true, children can be moved and resized in the XY layout; the value
		// counts as false when absent. Otherwise NonlayoutableEditPolicy is installed under the
		// same key.
		if(params.toBoolean("container", false)) parent.installEditPolicy("LayoutEditPolicy", new XYLayoutWithMinimumSizeEditPolicy());
		 	else parent.installEditPolicy("LayoutEditPolicy", new NonlayoutableEditPolicy());
	}

	/**
	 * Overrides the inherited hook so that no decoration image is supplied.
	 */
	protected Image getDecorationImage(GraphicalEditPart graphicaleditpart) {
		return null;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, carrying only the original message.
	 */
	static Class loadClass(String s){
		try{
			return Class.forName(s);
		} catch(ClassNotFoundException classnotfoundexception){
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class editPolicyAdapterClass, viewAreaViewMapClass;
}
