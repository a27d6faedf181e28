package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * This radio button element enables the user to choose one
 * of several mutually exclusive predefined values by clicking on the
 * radio button. When the radio button is pressed, the SelectedKey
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
public interface RadioButtonGroupByKey extends UIElement {
	// #start_generated_code
	
	// attribute colCount
	
	/**
	 * Sets the number of columns rendered by this RadioButtonGroupByKey.
	 * 
	 * @param colCount New colCount value of this RadioButtonGroupByKey.
	 */
	void setColCount(int colCount);
	
	/**
	 * Returns the value of the colCount property of this RadioButtonGroupByKey.
	 * 
	 * @return Current colCount value of this RadioButtonGroupByKey.
	 */
	int getColCount();
	
	
	// attribute state
	
	/**
	 * Sets the required state of this radio button.
	 * 
	 * @param state New state value of this RadioButtonGroupByKey.
	 */
	void setState(State state);
	
	/**
	 * Returns the value of the state property of this RadioButtonGroupByKey.
	 * 
	 * @return Current state value of this RadioButtonGroupByKey.
	 */
	State getState();
	
	
	// attribute width
	
	/**
	 * Sets the width of the radio button group.
	 * 
	 * @param width New width value of this RadioButtonGroupByKey.
	 */
	void setWidth(String width);
	
	/**
	 * Returns the value of the width property of this RadioButtonGroupByKey.
	 * 
	 * @return Current width value of this RadioButtonGroupByKey.
	 */
	String getWidth();
}
