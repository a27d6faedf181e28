package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.GenericGridLayoutManager;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * A command to change the width of a grid column and the height of a grid
 * row. The sizes are stored as properties of the figure and set on its
 * layout manager, and the element is registered as resized on the diagram.
 *
 */
public class ChangeGridCommand extends Command  {

	/**
	 * The edit part must be a ModelNodeEditPart, or the constructor's cast fails.
	 */
	private ModelNodeEditPart myEditPart;
	private GenericGridLayoutManager myLayout;
	private IFigureWithProperties myFigure;
	private Point myPosition;
	private Point mySize;

	/**
	 * Construct the command instance.
	 *
	 * @param editPart the edit part corresponding to the grid element
	 * @param figure the figure for the element
	 * @param manager the layout manager for the figure, to hold the new sizes
	 * @param position the column (x) and row (y) to change
	 * @param newSize the new column width (x) and row height (y)
	 */
	public ChangeGridCommand (
		EditPart editPart,
		IFigureWithProperties figure,
		GenericGridLayoutManager manager,
		Point position,
		Point newSize) {
		myEditPart = (ModelNodeEditPart) editPart;
		myFigure = figure;
		myLayout = manager;
		myPosition = position;
		mySize = newSize;
	}

	/**
	 * Actually change the column width and row height.
	 */
	public void execute () {
		ModelAccess.runCommand(
			new Runnable() {
				public void run() {
					// Position x is the column and y is the row; size uses the same axes.
					int col = myPosition.x;
					int row = myPosition.y;
					// Keys follow the single-axis commands. For position (2,3) and size (80,40),
					// the properties are "col2width"="80" and "row3height"="40".
					myFigure.setProperty("col" + col + "width" , String.valueOf(mySize.x));
					myFigure.setProperty("row" + row + "height", String.valueOf(mySize.y));
					// Both persisted properties and the live layout are set, so what is saved and
					// what is shown stay in step.
					myLayout.setColWidth (col, mySize.x);
					myLayout.setRowHeight(row, mySize.y);
					DiagramImpl diagram = myEditPart.getDiagram();
					// Add this object to the list of resized objects.
					diagram.addResizedObject((Reference) myEditPart.getModel());
				}
			});
	}

} /* class ChangeGridCommand */
