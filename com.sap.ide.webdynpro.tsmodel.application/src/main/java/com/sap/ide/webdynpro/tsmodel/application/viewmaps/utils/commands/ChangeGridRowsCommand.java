package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.GenericGridLayoutManager;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * A command to change the height of a grid row. The height is stored as
 * a property of the figure and set on its layout manager, and the element
 * is registered as resized on the diagram.
 *
 */
public class ChangeGridRowsCommand extends Command  {

	/**
	 * The edit part must be a ModelNodeEditPart, or the constructor's cast fails.
	 */
	private ModelNodeEditPart myEditPart;
	private GenericGridLayoutManager myLayout;
	private IFigureWithProperties myFigure;
	private int myRow;
	private int mySize;

	/**
	 * Construct the command instance.
	 *
	 * @param editPart the edit part corresponding to the grid element
	 * @param figure the figure for the element
	 * @param manager the layout manager for the figure, to hold the new sizes
	 * @param row the row to change
	 * @param newSize the new height of the row
	 */
	public ChangeGridRowsCommand (
		EditPart editPart,
		IFigureWithProperties figure,
		GenericGridLayoutManager manager,
		int row,
		int newSize) {
		myEditPart = (ModelNodeEditPart) editPart;
		myFigure = figure;
		myLayout = manager;
		myRow = row;
		mySize = newSize;
	}

	/**
	 * Actually change the height of the row.
	 */
	public void execute () {
		// Runs as one model command so the property and the resize registration are recorded
		// together.
		ModelAccess.runCommand(
			new Runnable() {
				public void run() {
					// For row 3 and size 40, the stored property is "row3height"="40".
					myFigure.setProperty("row" + myRow + "height" , String.valueOf(mySize));
					// The live layout gets the same height, so the figure updates at once.
					myLayout.setRowHeight(myRow, mySize);
					DiagramImpl diagram = myEditPart.getDiagram();
					// Add this object to the list of resized objects.
					diagram.addResizedObject((Reference) myEditPart.getModel());
				}
			});
	}

} /* class ChangeGridRowsCommand */
