package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.general.MetamodelObject;

/**
 * Older convenience overloads of existOrCreate, which take names and classes instead of an xpath
 * expression.
 */
public interface IMMDeprecatedManipulatorProvider extends IMMXPathManipulatorProvider {

/**
	 * Expects in addition to the standard parameters a third parameter, specifying the resulting item's
	 * name.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, Class resultType, String resultName);

	/**
	 * Standard expectations.
	 * Calculates the aggregation name on the fly.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, Class resultType, String resultName);
	
	/**
	 * Expects in addition to the standard parameters a third parameter, specifying the resulting item's
	 * package name and a fourth parameter specifying the resulting item's
	 * name.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, Class resultType,
		String resultPackage, String resultName);

	/**
	 * Expects in addition to the standard parameters a third parameter, specifying the resulting item's
	 * package name and a fourth parameter specifying the resulting item's
	 * name.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, 
		String resultPackage, String resultName);
		
	/**
	 * Standard expectations.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, String resultName);
	
}
