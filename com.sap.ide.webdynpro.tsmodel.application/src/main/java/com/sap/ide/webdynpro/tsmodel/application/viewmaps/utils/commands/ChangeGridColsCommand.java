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
 * A command to change the width of a grid column. The width is stored as
 * a property of the figure and set on its layout manager, and the element
 * is registered as resized on the diagram.
 *
 */
public class ChangeGridColsCommand extends Command  {

	/**
	 * The edit part must be a ModelNodeEditPart, or the constructor's cast throws
	 * ClassCastException.
	 */
	private ModelNodeEditPart myEditPart;
	private GenericGridLayoutManager myLayout;
	private IFigureWithProperties myFigure;
	private int myCol;
	private int mySize;

	/**
	 * Construct the command instance.
	 *
	 * @param editPart the edit part corresponding to the grid element
	 * @param figure the figure for the element
	 * @param manager the layout manager for the figure, to hold the new sizes
	 * @param col the column to change
	 * @param newSize the new width of the column
	 */
	public ChangeGridColsCommand (
		EditPart editPart,
		IFigureWithProperties figure,
		GenericGridLayoutManager manager,
		int col,
		int newSize) {
		myEditPart = (ModelNodeEditPart) editPart;
		myFigure = figure;
		myLayout = manager;
		myCol = col;
		mySize = newSize;
	}

	/**
	 * Actually change the width of the column.
	 */
	public void execute () {
		// All changes run inside ModelAccess.runCommand so the property write and the resize
		// registration happen as one model command.
		ModelAccess.runCommand(
			new Runnable() {
				public void run() {
					// The width is stored under a key built from the column number. For column 2
					// and size 80, the key is "col2width" and the value is "80".
					myFigure.setProperty("col" + myCol + "width", String.valueOf(mySize));
					// The layout manager is updated as well, so the figure reflects the new width
					// without reloading the property.
					myLayout.setColWidth(myCol, mySize);
					DiagramImpl diagram = myEditPart.getDiagram();
					// Add this object to the list of resized objects.
					diagram.addResizedObject((Reference) myEditPart.getModel());
				}
			});
	}

} /* class ChangeGridColsCommand */
