package com.sap.ide.metamodel.composition.composition;

/**
 * A configuration item points at another element through an association, not through ownership.
 */
public interface ConfigurationItem extends Element {

  /**
   * Sets element for association "element".
	 * @param elem - element
   */
  void setElement(Element elem);

  /**
   * Returns true if given element can be set in association "element" without problem to the cardinality.
	 * @param elem - element
   */
  boolean canSetElement(Element elem);

  /**
   * Returns the element in association "element".
   */
  Element getElement();

  /**
   * Returns true if there is any element for association "element".
   */
  boolean hasElement();

}
