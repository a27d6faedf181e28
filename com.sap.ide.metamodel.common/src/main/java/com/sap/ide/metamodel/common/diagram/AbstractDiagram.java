package com.sap.ide.metamodel.common.diagram;

import com.sap.ide.metamodel.common.CommonObject;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Diagram contract: an ordered list of DiagramElements whose names are unique ignoring case,
 * addressable by name or by zero-based position.
 */
public interface AbstractDiagram extends CommonObject {

	public abstract DiagramElement createElement(String name) throws CreateException;
	
	/**
	 * Inserts at the given zero-based position instead of appending; the existing elements from
	 * that position on shift one place back.
	 */
	public abstract DiagramElement createElement(String name, int position)
				throws CreateException;
	
	public abstract boolean hasElement(String name);

	public abstract int getElementCount();

	public abstract DiagramElement getElement(String name);

	public abstract DiagramElement getElement (int position);
	
	public abstract DiagramElement[] getElements();

	public abstract int getElementPosition(DiagramElement object);

	/**
	 * Both positions are zero-based and must lie within the current element list.
	 */
	public abstract void moveElement(int oldPosition, int newPosition);

	/**
	 * Sorts the elements aggregated with role <CODE>Elements</CODE>
	 * based on the given comparator. 
	 *
	 * @param comparator The <CODE>Comparator</CODE> used for
	 *					 sorting the elements
	 */
	public abstract void sortElements(Comparator comparator);

}
