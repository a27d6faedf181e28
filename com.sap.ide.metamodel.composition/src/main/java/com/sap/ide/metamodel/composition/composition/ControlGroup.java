package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A ControlGroup is itself a Control, so groups can contain further groups and sections; walk them
 * recursively. The "control" composition is keyed by name. Unlike Configuration's items, it has no
 * ControlProperties or ConfigurationItem creators, so only real controls can be children. Every
 * creator may throw CreateException.
 */
public interface ControlGroup extends Control {

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  Button createControlAsButton(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  CheckBox createControlAsCheckBox(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  Control createControlAsControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  ControlGroup createControlAsControlGroup(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  DatePicker createControlAsDatePicker(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  DropDown createControlAsDropDown(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  Hyperlink createControlAsHyperlink(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  ImageLoader createControlAsImageLoader(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  InputControl createControlAsInputControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  InputField createControlAsInputField(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  MeltingGroup createControlAsMeltingGroup(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  PlainText createControlAsPlainText(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  ProgressBar createControlAsProgressBar(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  RadioGrp createControlAsRadioGrp(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  RangeControl createControlAsRangeControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  ReadonlyControl createControlAsReadonlyControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  Section createControlAsSection(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  SelectionControl createControlAsSelectionControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  SimpleControl createControlAsSimpleControl(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  TextEdit createControlAsTextEdit(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  Toolbar createControlAsToolbar(String name) throws CreateException;

  /**
   * Create element for composition "control".
	 * @param name - element name
   */
  UnboundControl createControlAsUnboundControl(String name) throws CreateException;

  /**
   * Returns true if there is the given element for composition "control".
	 * @param name - element name
   */
  boolean hasControl(String name);

  /**
   * Returns count of elements in the composition "control".
   */
  int getControlCount();

  /**
   * Returns the element specified as parameter.
	 * @param name - element name
   */
  Control getControl(String name);

  /**
   * Returns array of all elements in the composition "control".
   */
  Control[] getControls();

}
