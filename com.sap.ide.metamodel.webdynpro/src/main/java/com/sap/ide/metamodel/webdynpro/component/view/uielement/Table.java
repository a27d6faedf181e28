package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/** A table. */
public interface Table
  extends UIElement
{
/** Sets the design of the table.
 * @param pDesign design of the table
 */
public void setDesign( TableDesign pDesign );

/** Returns the design of the table.
 */
public TableDesign getDesign();


/**
 * Sets the first visible row.
 * @param pFirstVisibleRow first visible row
 */
public void setFirstVisibleRow( int pFirstVisibleRow );

/**
 * Returns the first visible row.
 */
public int getFirstVisibleRow();


/**
 * Sets whether the table footer is visible.
 * @param pFooterVisible <CODE>true</CODE> if the table footer is visible
 */
public void setFooterVisible( boolean pFooterVisible );

/**
 * Returns if the table footer is visible.
 */
public boolean getFooterVisible();


/**
 * Sets whether the table is read only.
 * @param pReadOnly <CODE>true</CODE> if the table is read only
 */
public void setReadOnly( boolean pReadOnly );

/**
 * Returns if the table is read only.
 */
public boolean getReadOnly();


/**
 * Sets the selection mode.
 * @param pSelectionMode selection mode
 */
public void setSelectionMode( TableSelectionMode pSelectionMode );

/**
 * Returns the selection mode.
 */
public TableSelectionMode getSelectionMode();


/**
 * Sets the number of visible rows in the table.
 * @param pVisibleRowCount number of visible rows in the table
 */
public void setVisibleRowCount( int pVisibleRowCount );

/**
 * Returns the number of visible rows in the table.
 */
public int getVisibleRowCount();


/** Sets the width of the table.
 * @param pWidth width of the table
 */
public void setWidth( String pWidth );

/** Returns the width of the table.
 */
public String getWidth();

// FEATURE TableColumn
/** Adds a column to the table.
 * @param pName identifier of the column to create
 * @return the newly created column
 * @exception CreateException if a column with the specified name does already exist
 */
public TableColumn createColumn( String pName ) throws CreateException;

/** Adds a column to the table.
 * @param pName identifier of the column to create
 * @param pPosition position for the column to be added
 * @return the newly created column
 * @exception CreateException if a column with the specified name does already exist
 */
public TableColumn createColumn( String pName, int pPosition )
	throws CreateException;

/**
 * Tests if a column exists.
 * @param pName name of the column to test for
 * @return <CODE>true</CODE>, if a column with the specified name exists
 */
public boolean hasColumn( String pName );

/**
 * Returns the number of columns.
 * @return number of columns in the table
 */
public int getColumnCount();

/**
 * Returns a column.
 * @param pName identifier of the column to return
 * @return column with the specified name
 */
public TableColumn getColumn( String pName );

/**
 * Returns a column.
 * @param pPosition position of the column to return
 * @return column at the specified position
 */
public TableColumn getColumn( int pPosition );

/**
 * Iterates over the table columns and determines the columns.
 * @return an array of TableColumn objects or an array of
 *         length 0, if the table does not contain any columns
 */
public TableColumn[] getColumns();

/**
 * Determines the position of a column.
 * @param pColumn column for which the position is to be returned
 * @return position of the column pColumn, or -1, if the column
 *         does not belong to the table
 */
public int getColumnPosition( TableColumn pColumn );

/**
 * Moves a column from one position to another.
 * @param pFromPosition position from which the column is to be moved
 * @param pToPosition position to which the column is to be moved
 */
public void moveColumn( int pFromPosition, int pToPosition );

/**
 * Changes the column order according to a comparator.
 * @param pComparator comparator to be used
 */
public void sortColumns( Comparator pComparator );


// FEATURE Header
/**
 * Adds the header caption to the table.
 * @return newly created table header
 * @exception CreateException if the header caption does already exist
 */
public Caption createHeader() throws CreateException;

/**
 * Adds the header caption with a specified name to the table.
 * @param pName name to assign to the table header caption
 * @return newly created table header
 * @exception CreateException if the header caption does already exist
 */
public Caption createHeader( String pName ) throws CreateException;

/**
 * Tests if the caption exists.
 * @return <CODE>true</CODE>, if the caption exists
 */
public boolean hasHeader();

/**
 * Returns the caption.
 * @return caption object
 */
public Caption getHeader();


// FEATURE ToolBar
/**
 * Adds the table toolbar.
 * @return newly created table toolbar
 * @exception CreateException if the table toolbar does already exist
 */
public ToolBar createToolBar() throws CreateException;

/**
 * Adds the table toolbar.
 * @param pName name to assign to the table toolbar
 * @return newly created table toolbar
 * @exception CreateException if the table toolbar does already exist
 */
public ToolBar createToolBar( String pName ) throws CreateException;

/**
 * Tests if a table toolbar exists.
 * @return <CODE>true</CODE>, if the toolbar exists
 */
public boolean hasToolBar();

/**
 * Returns the table toolbar.
 * @return table toolbar object
 */
public ToolBar getToolBar();
}
