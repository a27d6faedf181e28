package com.sap.ide.metamodel.composition.composition;

/**
 * The getter is named getBoID here but getBo_id on BOInfoshape, so the two are separate
 * attributes.
 */
public interface BOInfoshapeUsage extends Usage {

  /**
   * Returns the value of the attribute BoID.
	 * @return value
   */
  String getBoID();

  /**
   * Sets the value of the attribute BoID.
	 * @param val - value
   */
  void setBoID(String val);

}
