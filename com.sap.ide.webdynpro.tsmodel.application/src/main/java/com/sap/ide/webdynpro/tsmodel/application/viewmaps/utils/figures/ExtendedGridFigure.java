package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ExtendedGridEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ExtendedGridLayoutManager;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.enum_.EntityEnumeration;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;

/**
 * Panel organized in a grid layout with flexible ratios of the rows and columns.
 *
 */
public class ExtendedGridFigure extends AbstractFigureWithProperties {

	/**
	 * Key under which the edit policy is installed on the edit part; installing another policy
	 * under this key replaces it.
	 */
	private static final String EDIT_POLICY = "EXTENDED_GRID_EDIT_POLICY";
	/**
	 * Cell width and height in pixels when neither a property nor a default-map entry gives one.
	 */
	private static final int DEFAULT_CELL_SIZE = 80;
	/**
	 * Keys follow the same "colNrowMheight" and "colNrowMwidth" pattern as the properties, with
	 * 1-based indices.
	 */
	private Map mDefaultSizes = new HashMap();
	
	/**
	 * Creates an extended grid with NxM elements (columns x rows), but the size of that grid 
	 * is derived from the number of children of the container and the  according properties of 
	 * the container.
	 * 
	 * @param aReferenceEditPart The edit part displaying the container(need for editor 
	 * callbacks)
	 */
	public ExtendedGridFigure(EditPart aReferenceEditPart) {
		// Negative counts make the constructor derive rows and columns from the model properties.
		this(aReferenceEditPart, -1, -1, null);
	}
	
	/**
	 * Panel that is organized in a gridlayout with numOfCols * numOfRows cells. 
	 * If the numOfRows or numOfCols is lower than 0, both are read from the "columns" and
	 * "rows" properties. Without a "rows" property each child will be placed in a different row
	 * and a single column is used. At least one row and one column are used in that case.
	 * @param aReferenceEditPart The edit part displaying the container(need for editor 
	 * callbacks)
	 * @param aNumOfCols The number of columns the layout will have (negative to derive it from the model)
	 * @param aNumOfRows The number of rows the layout will have (negative to derive it from the model)
	 * @param aMap The Map with default sizes used by the layout if heights or widths are
	 * not specified. The keys are col[COLNUM]row[ROWNUM]height for heights and
	 * col[COLNUM]row[ROWNUM]width for widths.
	 */
	public ExtendedGridFigure(EditPart aReferenceEditPart, int aNumOfCols, int aNumOfRows, Map aMap) {
		super(aReferenceEditPart, "");
		// number of rows
		int numOfRows = 0;
		// number of cols
		int numOfCols = 0;

		if (aMap!=null) {
			mDefaultSizes = aMap;			
		}

		
		// If either count is negative, both are derived and the other passed value is ignored.
		if (aNumOfCols<0 || aNumOfRows<0) {
			// If we have to detect the number of rows and cols from the model we first check the
			// properties.
			String strRows = this.getProperty("columns");
			if (strRows != null && strRows.length() >= 1) {
				// A non-numeric "columns" value throws NumberFormatException out of the
				// constructor.
				numOfCols = Integer.parseInt(strRows);
			} else {
				numOfCols = 1;
			}

			strRows = this.getProperty("rows");        
			// Without a "rows" property the grid becomes one child per row in a single column,
			// overriding any "columns" value.
			if (strRows == null || strRows.length() < 1) {
				// This cast assumes the edit part model is a Reference to a Container; otherwise a
				// ClassCastException is thrown here.
				EntityEnumeration e = ((Container) ((Reference) aReferenceEditPart.getModel()).getEntity())
						.childEntities();
				// We set each child to a row.
				while (e.hasMoreElements()) {
					numOfRows++;
					e.nextElement();
				}
				// We do not need to ask for cols, we have at least one 
				numOfCols = 1;
			} else {
				numOfRows = Integer.parseInt(strRows);
			}
			
			// We need at least one row and one column!
			numOfRows = Math.max(1, numOfRows);
			
			// Ensure at least one column
			numOfCols = Math.max(1, numOfCols);
			
		} else {
			// Explicit counts are used unclamped, so passing 0 gives an empty grid.
			numOfCols = aNumOfCols;
			numOfRows = aNumOfRows;
		}
		ExtendedGridLayoutManager layoutMgr = new ExtendedGridLayoutManager(numOfRows, numOfCols);

		// We need an array of Dimensions, referencing the amount of pixel each row/col should have.
		Dimension[][] gridDims = new Dimension[numOfRows][numOfCols];


		for (int row=0; row<numOfRows; row++) {
			for (int col=0; col<numOfCols; col++) {

				// Find out the height for this cell
				int actualCol = col+1;
				// Property names use 1-based indices, e.g. row 0, col 0 reads "col1row1height".
				int actualRow = row+1;

				String propName   = "col" + actualCol + "row" + actualRow + "height";
				String theRowHeight   = this.getProperty(propName);

				// Find out the width for this cell
				String propName2 = "col" + actualCol + "row" + actualRow + "width";
				String theRowWidth  = this.getProperty(propName2);

				int rh = 0;
				int rw = 0;

				// Only values longer than one character count, so a single digit such as "8" falls
				// back to the default size.
				if (theRowHeight != null && theRowHeight.length() > 1) { 
					rh = Integer.parseInt(theRowHeight);
				} else {
					// If no height property has been found, search if a default has been set, otherwise provide
					// DEFAULT_CELL_SIZE
					Object valH = mDefaultSizes.get(propName);
					// Map entries that are not Integer are ignored and DEFAULT_CELL_SIZE is used.
					if (valH!=null && valH instanceof Integer) {
						rh = ((Integer)valH).intValue();
					} else {
						rh= DEFAULT_CELL_SIZE;
					}
				}

				if (theRowWidth != null && theRowWidth.length() > 1) {
					rw = Integer.parseInt(theRowWidth);
				} else {
					Object valW = mDefaultSizes.get(propName2);
					if (valW!=null && valW instanceof Integer) {
						rw = ((Integer)valW).intValue();
					} else {
						// If no width property has been found, search if a default has been set, otherwise provide
						// DEFAULT_CELL_SIZE
						rw = DEFAULT_CELL_SIZE;
					}
				}

				// Create fill the array with the Dimensions.
				gridDims[row][col] = new Dimension(rw, rh);
			}

		}

		// GridLayout needs height and width values for each row/col in order to properly display.
		layoutMgr.initGrid(gridDims);

		// The edit policy is installed after the layout is set, as it is constructed with this
		// figure.
		this.setLayoutManager(layoutMgr);
		aReferenceEditPart.installEditPolicy(EDIT_POLICY,
				new ExtendedGridEditPolicy(this));

	}
}
