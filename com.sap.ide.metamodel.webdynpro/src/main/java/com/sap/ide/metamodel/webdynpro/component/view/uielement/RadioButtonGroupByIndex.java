package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * This radio button element enables the user to choose one
 * of several mutually exclusive predefined values by clicking on the
 * radio button. When the radio button is pressed, the SelectedIndex
 * representation is updated and the actual values of the drop-down list
 * are represented via a context node.
 * <p>
 * Multiple values are assigned to several items via an iterator that is
 * bound to a node containing all items. The actual selected value is
 * given by the representation. Since the user can select only
 * one value (full index) of the nodes and the values follow the order in the
 * context node there is a 1:1 - relation between the selected value
 * (FullIndex) and the array (context node) element which it selects.
 */
public interface RadioButtonGroupByIndex extends UIElement {
	// #start_generated_code
	
	// attribute colCount
	
	/**
	 * Sets the number of columns rendered by this RadioButtonGroupByIndex.
	 * 
	 * @param colCount New colCount value of this RadioButtonGroupByIndex.
	 */
	void setColCount(int colCount);
	
	/**
	 * Returns the value of the colCount property of this RadioButtonGroupByIndex.
	 * 
	 * @return Current colCount value of this RadioButtonGroupByIndex.
	 */
	int getColCount();
	
	
	// attribute state
	
	/**
	 * Sets the radio buttons state.
	 * 
	 * @param state New state value of this RadioButtonGroupByIndex.
	 */
	void setState(State state);
	
	/**
	 * Returns the value of the state property of this RadioButtonGroupByIndex.
	 * 
	 * @return Current state value of this RadioButtonGroupByIndex.
	 */
	State getState();
	
	
	// attribute width
	
	/**
	 * Sets the width of the radio button group.
	 * 
	 * @param width New width value of this RadioButtonGroupByIndex.
	 */
	void setWidth(String width);
	
	/**
	 * Returns the value of the width property of this RadioButtonGroupByIndex.
	 * 
	 * @return Current width value of this RadioButtonGroupByIndex.
	 */
	String getWidth();
}
