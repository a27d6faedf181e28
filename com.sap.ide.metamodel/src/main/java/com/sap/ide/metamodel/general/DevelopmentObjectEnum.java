package com.sap.ide.metamodel.general;

/**
 * Interface for unspecific development object enumerations i.e.
 * subinterfaces are mdoenum, rootmdoenum etc.
 */
public interface DevelopmentObjectEnum {

	/**
	 * Returns the name of the meta model this object belongs to.
	 *
	 * @return meta model name.
	 */
	public String getModelName();

}
