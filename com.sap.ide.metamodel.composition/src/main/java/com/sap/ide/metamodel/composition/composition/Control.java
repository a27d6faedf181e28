package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Disable, Hide, Mandatory and ReadOnly are strings rather than booleans, so they may hold
 * expressions; HasCRLF, SortAllowed and Wrap are real booleans. Colspan, Rowspan and Index are
 * plain ints, and no bounds are enforced by this interface. additionalProp here is typed as
 * ControlProperties, narrower than the ConfigurationItem used on Action. definition is an
 * association to a Field, so the control refers to the field without owning it.
 */
public interface Control extends ConfigurationItem {

  /**
   * Returns the value of the attribute Colspan.
	 * @return value
   */
  int getColspan();

  /**
   * Sets the value of the attribute Colspan.
	 * @param val - value
   */
  void setColspan(int val);

  /**
   * Returns the value of the attribute Disable.
	 * @return value
   */
  String getDisable();

  /**
   * Sets the value of the attribute Disable.
	 * @param val - value
   */
  void setDisable(String val);

  /**
   * Returns the value of the attribute Explanation.
	 * @return value
   */
  String getExplanation();

  /**
   * Sets the value of the attribute Explanation.
	 * @param val - value
   */
  void setExplanation(String val);

  /**
   * Returns the value of the attribute HasCRLF.
	 * @return value
   */
  boolean getHasCRLF();

  /**
   * Sets the value of the attribute HasCRLF.
	 * @param val - value
   */
  void setHasCRLF(boolean val);

  /**
   * Returns the value of the attribute Hide.
	 * @return value
   */
  String getHide();

  /**
   * Sets the value of the attribute Hide.
	 * @param val - value
   */
  void setHide(String val);

  /**
   * Returns the value of the attribute Index.
	 * @return value
   */
  int getIndex();

  /**
   * Sets the value of the attribute Index.
	 * @param val - value
   */
  void setIndex(int val);

  /**
   * Returns the value of the attribute Label.
	 * @return value
   */
  String getLabel();

  /**
   * Sets the value of the attribute Label.
	 * @param val - value
   */
  void setLabel(String val);

  /**
   * Returns the value of the attribute Mandatory.
	 * @return value
   */
  String getMandatory();

  /**
   * Sets the value of the attribute Mandatory.
	 * @param val - value
   */
  void setMandatory(String val);

  /**
   * Returns the value of the attribute Pos.
	 * @return value
   */
  String getPos();

  /**
   * Sets the value of the attribute Pos.
	 * @param val - value
   */
  void setPos(String val);

  /**
   * Returns the value of the attribute ReadOnly.
	 * @return value
   */
  String getReadOnly();

  /**
   * Sets the value of the attribute ReadOnly.
	 * @param val - value
   */
  void setReadOnly(String val);

  /**
   * Returns the value of the attribute Rowspan.
	 * @return value
   */
  int getRowspan();

  /**
   * Sets the value of the attribute Rowspan.
	 * @param val - value
   */
  void setRowspan(int val);

  /**
   * Returns the value of the attribute Size.
	 * @return value
   */
  String getSize();

  /**
   * Sets the value of the attribute Size.
	 * @param val - value
   */
  void setSize(String val);

  /**
   * Returns the value of the attribute SortAllowed.
	 * @return value
   */
  boolean getSortAllowed();

  /**
   * Sets the value of the attribute SortAllowed.
	 * @param val - value
   */
  void setSortAllowed(boolean val);

  /**
   * Returns the value of the attribute Tab.
	 * @return value
   */
  String getTab();

  /**
   * Sets the value of the attribute Tab.
	 * @param val - value
   */
  void setTab(String val);

  /**
   * Returns the value of the attribute Tooltip.
	 * @return value
   */
  String getTooltip();

  /**
   * Sets the value of the attribute Tooltip.
	 * @param val - value
   */
  void setTooltip(String val);

  /**
   * Returns the value of the attribute Wrap.
	 * @return value
   */
  boolean getWrap();

  /**
   * Sets the value of the attribute Wrap.
	 * @param val - value
   */
  void setWrap(boolean val);

  /**
   * Create element for composition "additionalProp".
	 * @param name - element name
   */
  ControlProperties createAdditionalProp(String name) throws CreateException;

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
  ControlProperties getAdditionalProp(String name);

  /**
   * Returns array of all elements in the composition "additionalProp".
   */
  ControlProperties[] getAdditionalProps();

  /**
   * Sets element for association "definition".
	 * @param elem - element
   */
  void setDefinition(Field elem);

  /**
   * Returns the element in association "definition".
   */
  Field getDefinition();

  /**
   * Returns true if there is any element for association "definition".
   */
  boolean hasDefinition();

}
