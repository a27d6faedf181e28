package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * May be used to instantiate new state objects for a given 
 * tag name.
 */
public class CompositionStateFactory implements StateFactory
{
	private static final Location sLocation 
			= Location.getLocation("com.sap.ide.metamodel.composition.implementation.CompositionStateFactory");
    private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
    
	/**
	 * Metamodel version/release/timestamp.
	 */
	public static final String METAMODEL_RELEASE    = "7.00";
	public static final String METAMODEL_VERSION    = "1.0";
    /**
     * Fixed values describing the metamodel build; they are not read in this class.
     */
    public static final String METAMODEL_TIMESTAMP = "1382026490894";


	/**
	 * Default constructor
	 */
	public CompositionStateFactory()
	{
    	// nothing to do
	}//-- CompositionStateFactory() --- ends --------------------//

	
	/**
	 * Return the class name corresponding to the XML tag name given.
	 * 
	 * The XML name is used as the class name unchanged.
	 * 
	 * @param pXmlName 
	 * @return  String containing the class name for the XML tag name given.
	 */
	public String getClassNameFromXmlName(String pXmlName)
	{
		return pXmlName;
	}//-- getClassNameFromXmlName() --- ends --------------------//
	
	
	/**
	 * Return the name of the  role corresponding to an XML tag of the 
	 * object tag's children.
	 * 
	 * The default behavior is to return the part of the XML name that follows
	 * the first period character.
	 * 
	 * @param pXmlName 
	 * @return  String containing the role name for the XML tag name given.
	 */
	public String getRoleNameFromXmlName(String pXmlName)
	{
		// With no period, indexOf returns -1 and the whole name is returned; for "Root.Models" the
		// result is "Models".
		return pXmlName.substring(pXmlName.indexOf('.') + 1);
	}//-- getRoleNameFromXmlName() --- ends --------------------//
	
		
	/**
	 * Instantiate a new state object for the class name given.
	 * 
	 * @param   pName  class name for which the new state should be instantiated
	 * @return  new DevelopmentObjectState object (or an object
	 * 				of a derived class).
	 */
	public DevelopmentObjectState newInstance(String pName)
	{
		DevelopmentObjectState 	lState  = null;
		
		try
		{
			// Maps tag "Model" to class
			// "com.sap.ide.metamodel.composition.implementation.ModelState", loaded through the
			// class loader of CompositionRoot.
			Class lClass = Class.forName(
					"com.sap.ide.metamodel.composition.implementation." + pName + "State", 
					true, 
					CompositionRoot.class.getClassLoader());
			lState = (DevelopmentObjectState) (lClass.newInstance());
		} 
		catch (Exception ex)
		{
			if (sLocation.beWarning())
				sCategoryXML.warningT(sLocation, "newInstance(String)", 
						"unknown tag \"" + pName + "\" found; instantiated as UnrecognizedState object.");

			// Any failure, whether the class is missing or cannot be built or cast, gives an
			// UnrecognizedState in place of an exception, so parsing goes on.
			lState = new UnrecognizedState(pName);
		}
		
		return lState;
	}//-- newInstance() --- ends --------------------//


}//-- class CompositionStateFactory --- ends --------------------//
