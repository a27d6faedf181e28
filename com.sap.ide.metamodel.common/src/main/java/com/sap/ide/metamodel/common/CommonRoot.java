package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.template.MainTemplateInstance;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

/**
 * Root-level contract in which diagrams and main template instances are identified by a name
 * together with a predefined scenario id. Lookups and listings can fail with LoadException, and
 * creation can fail with CreateException.
 */
public interface CommonRoot extends Root {

	/**
	* Adds a new Diagram object at scope Diagram.
	*
	* @param  _diagramName
	*         Name of the Diagram
	* @throws CreateException
	*         If any error occurs while adding a new Diagram
	*/
	public Diagram createDiagram(String _diagramName, String _predefinedScenarioId) throws CreateException;


    /**
    * Adds a new Diagram object at scope Diagram.
    *
    * @param  _diagramName
    *         Name of the Diagram
    * @throws CreateException
    *         If any error occurs while adding a new Diagram
    */
    public Diagram createDiagram(String _diagramName, String _predefinedScenarioId, SourcePathIdentifier _sourcePathIdentifier) throws CreateException;

    
	/**
	* Indicates whether an Diagram object exists at scope Diagram.
	*
	* @param  _diagramName
	*         Name of the Diagram
	* @return  true  If a Diagram exists.<br>
	*          false If no Diagram exists.
	*/
	public boolean hasDiagram(String _diagramName, String _predefinedScenarioId);


	/**
	* Returns an instance of the requested Diagram.
	*
	* @param  _diagramName
	*         Name of the Diagram
	* @return  An instance of Diagram.
	*/
	public Diagram getDiagram(String _diagramName, String _predefinedScenarioId) throws LoadException;


	/**
	* Returns an array of all Diagram objects at scope Diagram.
	*
	* @param  _predefinedScenarioId
	*         Context of the Diagram
	* @return  An array of Diagram objects.
	*/
	public Diagram[] getDiagrams(String _predefinedScenarioId) throws LoadException;

	
	/**
	* Returns an array of all Diagram objects at scope Diagram.
	*
	* @return  An array of Diagram objects.
	*/
	public Diagram[] getDiagrams() throws LoadException;

	
	/**
	* Resets the state of available Diagram objects.
	*/
	public void reloadDiagrams() throws LoadException;
	
	
	/**
	* Adds a new MainTemplateInstance object at scope MainTemplateInstance.
	*
	* @param  _mainTemplateInstanceName
	*         Name of the MainTemplateInstance
	* @throws CreateException
	*         If any error occurs while adding a new MainTemplateInstance
	*/
	public MainTemplateInstance createMainTemplateInstance(String _mainTemplateInstanceName, String _predefinedScenarioId) throws CreateException;


    /**
    * Adds a new MainTemplateInstance object at scope MainTemplateInstance.
    *
    * @param  _mainTemplateInstanceName
    *         Name of the MainTemplateInstance
    * @throws CreateException
    *         If any error occurs while adding a new MainTemplateInstance
    */
    public MainTemplateInstance createMainTemplateInstance(String _mainTemplateInstanceName, String _predefinedScenarioId, SourcePathIdentifier _sourcePathIdentifier) throws CreateException;

    
	/**
	* Indicates whether an MainTemplateInstance object exists at scope MainTemplateInstance.
	*
	* @param  _mainTemplateInstanceName
	*         Name of the MainTemplateInstance
	* @return  true  If a MainTemplateInstance exists.<br>
	*          false If no MainTemplateInstance exists.
	*/
	public boolean hasMainTemplateInstance(String _mainTemplateInstanceName, String _predefinedScenarioId);


	/**
	* Returns an instance of the requested MainTemplateInstance.
	*
	* @param  _mainTemplateInstanceName
	*         Name of the MainTemplateInstance
	* @return  An instance of MainTemplateInstance.
	*/
	public MainTemplateInstance getMainTemplateInstance(String _mainTemplateInstanceName, String _predefinedScenarioId) throws LoadException;


	/**
	* Returns an array of all MainTemplateInstance objects at scope MainTemplateInstance.
	*
	* @param  _predefinedScenarioId
	*         Context of the MainTemplateInstance
	* @return  An array of MainTemplateInstance objects.
	*/
	public MainTemplateInstance[] getMainTemplateInstances(String _predefinedScenarioId) throws LoadException;

	
	/**
	* Returns an array of all MainTemplateInstance objects at scope MainTemplateInstance.
	*
	* @return  An array of MainTemplateInstance objects.
	*/
	public MainTemplateInstance[] getMainTemplateInstances() throws LoadException;

	
	/**
	* Resets the state of available MainTemplateInstance objects.
	*/
	public void reloadMainTemplateInstances() throws LoadException;

}
