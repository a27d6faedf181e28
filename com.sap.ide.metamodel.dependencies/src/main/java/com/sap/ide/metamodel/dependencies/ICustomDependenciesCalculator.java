package com.sap.ide.metamodel.dependencies;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * Interface to be implemented from MDO wizards or editors that
 * want to register their custom dependencies calculation.
 *
 */
public interface ICustomDependenciesCalculator{


	/**
	 * Returns the type of the MDO for which the dependencies can be calculated
	 * by this interface.
	 *
	 */
	public MDOEnum getMDOType ();
	
	
	/**
	 * Calculates the successor dependencies of a given MDO. 
	 * 
	 * @param mainDevObject the validated (successor) MDO
	 * @param metamodelDependencyService
	 *          the dependencies service for accessing the current dependencies calculator
	 * @return the calculated predecessor dependencies
	 */		
	public DevelopmentObjectKey[] calculate(MetamodelDependencyService metamodelDependencyService, MainDevelopmentObject mainDevObject);
}
