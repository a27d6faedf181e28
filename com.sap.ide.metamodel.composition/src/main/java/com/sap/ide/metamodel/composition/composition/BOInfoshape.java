package com.sap.ide.metamodel.composition.composition;

/**
 * Bo_id is a free string, and nothing here checks its format.
 */
public interface BOInfoshape extends Infoshape {

  /**
   * Returns the value of the attribute Bo_id.
	 * @return value
   */
  String getBo_id();

  /**
   * Sets the value of the attribute Bo_id.
	 * @param val - value
   */
  void setBo_id(String val);

}
