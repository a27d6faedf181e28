/*
 * Extends BaseUsage with plain string properties, each with a setter and getter: DC and SC names
 * and vendors, a model name and a foreign unit id.
 */
package com.sap.ide.metamodel.composition.composition;

public interface GlobalUsage extends BaseUsage{
	
	void setDCName(String dCName);
	String getDCName();
	void setDCVendor(String dCVendor);
	String getDCVendor();
	/** 
	 * Name of the model.
	 */
	void setModelName(String modelName);
	String getModelName();
	void setSCName(String sCName);
	String getSCName();
	void setSCVendor(String sCVendor);
	String getSCVendor();
	void setForeignUnitId(String foreignUnitId);
	String getForeignUnitId();
}
