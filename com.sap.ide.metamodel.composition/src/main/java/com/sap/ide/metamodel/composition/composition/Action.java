package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * An action is an element with a textual condition and an integer order, and it owns a named
 * "additionalProp" composition of configuration items. The condition is kept as a string and is
 * not parsed here. Order is a plain int with no range stated, so ties and negative values are not
 * ruled out by this interface.
 */
public interface Action extends Element {

  /**
   * Returns the value of the attribute Condition.
	 * @return value
   */
  String getCondition();

  /**
   * Sets the value of the attribute Condition.
	 * @param val - value
   */
  void setCondition(String val);

  /**
   * Returns the value of the attribute Order.
	 * @return value
   */
  int getOrder();

  /**
   * Sets the value of the attribute Order.
	 * @param val - value
   */
  void setOrder(int val);

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Button createAdditionalPropAsButton(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  CheckBox createAdditionalPropAsCheckBox(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ConfigurationItem createAdditionalPropAsConfigurationItem(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Control createAdditionalPropAsControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ControlGroup createAdditionalPropAsControlGroup(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ControlProperties createAdditionalPropAsControlProperties(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  DatePicker createAdditionalPropAsDatePicker(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  DropDown createAdditionalPropAsDropDown(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Field createAdditionalPropAsField(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Hyperlink createAdditionalPropAsHyperlink(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ImageLoader createAdditionalPropAsImageLoader(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  InputControl createAdditionalPropAsInputControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  InputField createAdditionalPropAsInputField(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  MeltingGroup createAdditionalPropAsMeltingGroup(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  PlainText createAdditionalPropAsPlainText(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ProgressBar createAdditionalPropAsProgressBar(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  RadioGrp createAdditionalPropAsRadioGrp(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  RangeControl createAdditionalPropAsRangeControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ReadonlyControl createAdditionalPropAsReadonlyControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Section createAdditionalPropAsSection(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  SelectionControl createAdditionalPropAsSelectionControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  SimpleControl createAdditionalPropAsSimpleControl(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  TextEdit createAdditionalPropAsTextEdit(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  Toolbar createAdditionalPropAsToolbar(String name) throws CreateException;

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  UnboundControl createAdditionalPropAsUnboundControl(String name) throws CreateException;

  /**
   * Returns true if there is the given element for composition "additionalProp".
	 * @param name - element name
   */
  boolean hasAdditionalProp(String name);

  /**
   * Returns count of elements in the composition "additionalProp".
   */
  int getAdditionalPropCount();

  /**
   * Returns the element specified as parameter.
	 * @param name - element name
   */
  ConfigurationItem getAdditionalProp(String name);

  /**
   * Returns array of all elements in the composition "additionalProp".
   */
  ConfigurationItem[] getAdditionalProps();

}
