package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.GenericGridEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.GenericGridLayoutManager;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.enum_.EntityEnumeration;

import org.eclipse.gef.EditPart;

/**
 * Panel organized in a grid layout with flexible ratios of the rows and columns.
 *
 */
public class GenericGridFigure extends AbstractFigureWithProperties {

	/**
	 * Key under which the edit policy is installed on the edit part.
	 */
	private static final String EDIT_POLICY = "GENERIC_GRID_EDIT_POLICY";
	/**
	 * Default row height and column width in pixels, kept as a string so it goes through the same
	 * parse as property values.
	 */
	private static final String DEFAULT_SIZE_PROPERTY = "40";
	

	
	/**
	 * Creates an GenericGridLayout with NxM elements (columns x rows), but the size of that grid 
	 * is derived from the number of children of the container and the  according properties of 
	 * the container.
	 * 
	 * @param aReferenceEditPart The edit part displaying the container(need for editor 
	 * callbacks)
	 */
	public GenericGridFigure(EditPart aReferenceEditPart) {
		// Negative counts make the constructor derive rows and columns from the model properties.
		this(aReferenceEditPart, -1, -1);
	}
	
	/**
	 * Panel that is organized in a gridlayout with numOfCols * numOfRows cells.If 
	 * the numOfRows or numOfCols is lower than 0, both are read from the "columns" and "rows"
	 * properties; without a "rows" property the number of children of the container will be
	 * used as the number of rows.
	 * 
	 * @param aReferenceEditPart The edit part displaying the container(need for editor 
	 * callbacks)
	 * @param aNumOfCols The number of columns the layout will have (negative to derive it from the model)
	 * @param aNumOfRows The number of rows the layout will have (negative to derive it from the model)
	 */
	public GenericGridFigure(EditPart aReferenceEditPart, int aNumOfCols, int aNumOfRows) {
		super(aReferenceEditPart, "");
		// number of rows
		int numOfRows = 0;
		// number of cols
		int numOfCols = 0;

		// If either count is negative, both are derived and the other passed value is ignored.
		if (aNumOfCols<0 || aNumOfRows<0) {
			// If we have to detect the number of rows and cols from the model we first check the
			// properties.
			String strRows = this.getProperty("columns");
			if (strRows != null && strRows.length() >= 1) {
				numOfCols = Integer.parseInt(strRows);
			} else {
				numOfCols = 1;
			}

			strRows = this.getProperty("rows");        
			// Without a "rows" property each child gets its own row and a single column is forced,
			// whatever "columns" says.
			if (strRows == null || strRows.length() < 1) {
				// Assumes the model is a Reference to a Container; otherwise a ClassCastException
				// is thrown.
				EntityEnumeration e = ((Container) ((Reference) aReferenceEditPart.getModel())
						.getEntity()).childEntities();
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
			// Explicit counts are used unclamped; 0 gives empty size arrays.
			numOfCols = aNumOfCols;
			numOfRows = aNumOfRows;
		}

		GenericGridLayoutManager layoutMgr = new GenericGridLayoutManager(numOfRows, numOfCols);

		// We need an array of ints, referencing the amount of pixel each row should have.
		int[] rows;
		// We need an array of ints, referencing the amount of pixel each col should have.
		int[] cols;

		rows = new int[numOfRows];

		for (int index = 0; index < numOfRows; index++) {

			// Find out the height of this row
			String propName = "row" + index + "height";
			String theRowHeight = this.getProperty(propName);

			// If no height has been found, use the default
			if (theRowHeight == null || theRowHeight.length() <= 1) {
				theRowHeight = DEFAULT_SIZE_PROPERTY;
			}

			// A non-numeric stored value throws NumberFormatException out of the constructor.
			rows[index] = Integer.parseInt(theRowHeight);
		}

		cols = new int[numOfCols];

		for (int index = 0; index < numOfCols; index++) {

			// Find out the width of this column
			String propName = "col" + index + "width";
			String theColWidth = this.getProperty(propName);

			// If no width has been found, use the default
			if (theColWidth == null || theColWidth.length() <= 1) {
				theColWidth = DEFAULT_SIZE_PROPERTY;
			}

			cols[index] = Integer.parseInt(theColWidth);
		}

		// GridLayout needs height and width values for each row/col in order to properly display.
		layoutMgr.initGrid(rows, cols);

		this.setLayoutManager(layoutMgr);
		aReferenceEditPart.installEditPolicy(EDIT_POLICY,
				new GenericGridEditPolicy(this));

	}
}
