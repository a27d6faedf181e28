/*
 * Draws a view container assignment as a light gray rectangle with a dark blue name label and a
 * white content pane below it, in which children are placed by XY coordinates. The constructor
 * registers this instance as the edit-policy adapter for the class. createEditPolicies chooses the
 * layout policy from the "container" parameter. Unlike in ViewAreaViewMap, the colors are fixed
 * rather than read from parameters.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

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
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Image;

public class ViewContainerAssignmentViewMap extends DefaultWDProViewmap implements IElementViewMap.IEditPolicyAdapter {

	public ViewContainerAssignmentViewMap() {
		// Registers again on each construction, loading and caching the Class objects on first
		// use.
		Platform.getAdapterManager().registerAdapters(
			new DefaultViewMapAdapterFactory(editPolicyAdapterClass == null ? (editPolicyAdapterClass = loadClass("com.tssap.selena.gde.IElementViewMap$IEditPolicyAdapter")) : editPolicyAdapterClass,
				this),
			viewContainerAssignmentViewMapClass == null ? (viewContainerAssignmentViewMapClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.viewmaps.ViewContainerAssignmentViewMap")) : viewContainerAssignmentViewMapClass);
	}

	public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parmas) {
		ModelNodeEditPart nodeEditPart = (ModelNodeEditPart)editPart;
		IFigure result = new RectangleFigure();
		result.setBackgroundColor(ColorConstants.lightGray);
		result.setLayoutManager(new GridBagLayout());
		TextLabel title = createNameLabel(editPart);
		title.setForegroundColor(ColorConstants.darkBlue);
		result.add(title, vertically(false));
		// A visible RectangleFigure with a white background, so the content area stands out from
		// the gray frame. Children go here, below the title.
		Figure contentPane = new RectangleFigure();
		result.add(contentPane, vertically(true));
		nodeEditPart.setContentPane(contentPane);
		contentPane.setBackgroundColor(ColorConstants.white);
		contentPane.setLayoutManager(new XYLayout());
		return result;
	}

	/**
	 * Same cell rules as in ViewAreaViewMap. The content cell (weighty 1, fill 1) takes the spare
	 * height and fills both ways, while the title (weighty 0, fill 2) only stretches across. The
	 * return type is Object because the value is only passed as an add constraint.
	 */
	private Object vertically(boolean isContent) {
		return new GridBagConstraints(0, -1, 1, 1, 1d, isContent ? 1d : 0, 10, isContent ? 1 : 2, IFigure.NO_INSETS, 2, 2);
	}

	public void createEditPolicies(ModelElementEditPart parent, IViewMapParameters params) {
		// A missing "container" parameter counts as false, which installs the non-layoutable
		// policy.
		if(params.toBoolean("container", false)) parent.installEditPolicy("LayoutEditPolicy", new XYLayoutWithMinimumSizeEditPolicy());
		 	else parent.installEditPolicy("LayoutEditPolicy", new NonlayoutableEditPolicy());
	}

	/**
	 * Supplies no decoration image in place of the inherited one.
	 */
	protected Image getDecorationImage(GraphicalEditPart graphicaleditpart) {
		return null;
	}

	/**
	 * Converts ClassNotFoundException to NoClassDefFoundError, so the constructor needs no
	 * checked-exception handling.
	 */
	static Class loadClass(String s){
		try{
			return Class.forName(s);
		} catch(ClassNotFoundException classnotfoundexception){
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Cached Class objects, which stay null until the first constructor call.
	 */
	static Class editPolicyAdapterClass, viewContainerAssignmentViewMapClass;
}
