package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * A command to move the sash of a split layout. The sash point is stored
 * as a property of the figure and set on its layout manager, and the
 * element is registered as resized on the diagram.
 *
 */
public class MoveSplitterCommand extends Command  {

	/**
	 * The edit part must be a ModelNodeEditPart, or the constructor's cast fails.
	 */
	private ModelNodeEditPart myEditPart;
	private SplitLayoutManager myLayout;
	private IFigureWithProperties myFigure;
	private Point mySash;

	/**
	 * Construct the command instance.
	 *
	 * @param editPart the edit part corresponding to the split element
	 * @param figure the figure for the element
	 * @param manager the layout manager for the figure, to hold the new sash point
	 * @param newSash the new sash point
	 */
	public MoveSplitterCommand (
		EditPart editPart,
		IFigureWithProperties figure,
		SplitLayoutManager manager,
		Point newSash) {
		myEditPart = (ModelNodeEditPart) editPart;
		myFigure = figure;
		myLayout = manager;
		mySash   = newSash;
	}

	/**
	 * Actually move the sash.
	 */
	public void execute () {
		ModelAccess.runCommand(
			new Runnable() {
				public void run() {
					// The sash point is stored as a typed object under "SashPoint", tagged with
					// the Point class name, rather than as a string.
					myFigure.setPropertyObject("SashPoint", mySash
							, Point.class.getName());
					// The layout receives the same Point instance that was stored in the property.
					myLayout.setSashPoint(mySash);
					DiagramImpl diagram = myEditPart.getDiagram();
					// Add this object to the list of resized objects.
					diagram.addResizedObject((Reference) myEditPart.getModel());
				}
			});
	}

} /* class MoveSplitterCommand */
