package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A configuration owns a named "item" composition; every create method adds a new item under the
 * given name. Lookups always return ConfigurationItem, so the caller must check the concrete type
 * before using subtype members. Creation can throw CreateException, and names are the keys for
 * hasItem and getItem.
 */
public interface Configuration extends Element {

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Button createItemAsButton(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  CheckBox createItemAsCheckBox(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ConfigurationItem createItemAsConfigurationItem(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Control createItemAsControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ControlGroup createItemAsControlGroup(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ControlProperties createItemAsControlProperties(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  DatePicker createItemAsDatePicker(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  DropDown createItemAsDropDown(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Field createItemAsField(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Hyperlink createItemAsHyperlink(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ImageLoader createItemAsImageLoader(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  InputControl createItemAsInputControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  InputField createItemAsInputField(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  MeltingGroup createItemAsMeltingGroup(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  PlainText createItemAsPlainText(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ProgressBar createItemAsProgressBar(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  RadioGrp createItemAsRadioGrp(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  RangeControl createItemAsRangeControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  ReadonlyControl createItemAsReadonlyControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Section createItemAsSection(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  SelectionControl createItemAsSelectionControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  SimpleControl createItemAsSimpleControl(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  TextEdit createItemAsTextEdit(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  Toolbar createItemAsToolbar(String name) throws CreateException;

  /**
   * Create element for composition "item".
	 * @param name - element name
   */
  UnboundControl createItemAsUnboundControl(String name) throws CreateException;

  /**
   * Returns true if there is the given element for composition "item".
	 * @param name - element name
   */
  boolean hasItem(String name);

  /**
   * Returns count of elements in the composition "item".
   */
  int getItemCount();

  /**
   * Returns the element specified as parameter.
	 * @param name - element name
   */
  ConfigurationItem getItem(String name);

  /**
   * Returns array of all elements in the composition "item".
   */
  ConfigurationItem[] getItems();

}
