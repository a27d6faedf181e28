package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ExtendedGridLayoutManager;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * A command that stores the width and height of every cell of an extended
 * grid layout as properties of the figure, and registers the element as
 * resized on the diagram.
 *
 */
public class ExtendedChangeGridCommand extends Command  {

	/**
	 * Unlike the other grid commands, this one does not change the layout. It copies every cell
	 * size from the layout into figure properties.
	 */
	private ModelNodeEditPart myEditPart;
	private ExtendedGridLayoutManager myLayout;
	private IFigureWithProperties myFigure;
	/**
	 * Stored by the constructor but never read by execute, which writes every cell.
	 */
	private Point mCell;

	/**
	 * Construct the command instance.
	 *
	 * @param editPart the edit part corresponding to the grid element
	 * @param figure the figure for the element
	 * @param manager the layout manager for the figure, holding the cell sizes
	 * @param cell the cell of the grid
	 */
	public ExtendedChangeGridCommand (EditPart editPart, IFigureWithProperties figure, ExtendedGridLayoutManager manager,	Point cell) {
		myEditPart = (ModelNodeEditPart) editPart;
		myFigure = figure;
		myLayout = manager;
		mCell = cell;
	}

	/**
	 * Store the sizes of all cells of the layout.
	 */
	public void execute () {
		ModelAccess.runCommand(
			new Runnable() {
				public void run() {
					// Loop indices start at 0, while layout cells and property keys are numbered
					// from 1.
					for (int y=0; y<myLayout.getNumOfRows(); y++){
						for (int x=0; x<myLayout.getNumOfCols(); x++){
							int col = x+1;
							int row = y+1;
							// For column 2, row 3, the keys are "col2row3width" and
							// "col2row3height".
							String propertyWidth  = "col"+col+"row"+row+"width";
							String propertyHeight = "col"+col+"row"+row+"height";
							Point cell = new Point(col,row);
							Dimension dim = new Dimension(myLayout.getWidth(cell),myLayout.getHeight(cell));
							//minimum size 10,10
							dim.width  = Math.max(dim.width, 10);
							// Sizes below 10 are raised to 10 before storing, for example a width
							// of 4 is stored as "10". The layout itself is not changed.
							dim.height = Math.max(dim.height,10);
							myFigure.setProperty(propertyWidth , String.valueOf(dim.width));
							myFigure.setProperty(propertyHeight, String.valueOf(dim.height));
							// The trace output appears only when data view debugging is on.
							if (TsmodelWebDynproPlugin.isDataViewDebugging()){
								System.out.println("ExtendedChangeGridCommand.execute(): ");
								System.out.println("\tSetting width for "+cell+": "+dim.width +" as property "+propertyWidth);
								System.out.println("\tSetting height for "+cell+": "+dim.height+" as property "+propertyHeight);
							}
						}
					}	
					// Add this object to the list of resized objects.
					DiagramImpl diagram = myEditPart.getDiagram();
					// Registers the element as resized once, after all cells have been written.
					diagram.addResizedObject((Reference) myEditPart.getModel());
				}
			});
	}

} /* class ExtendedChangeGridCommand */
