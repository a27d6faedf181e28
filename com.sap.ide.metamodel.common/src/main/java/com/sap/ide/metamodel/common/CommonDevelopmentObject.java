package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.diagram.EmbeddedDiagram;
import com.sap.ide.metamodel.common.template.EmbeddedTemplateInstance;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Contract for development objects that own named check result annotations, embedded diagrams and
 * embedded template instances, plus at most one documentation object reachable without a name.
 * Each named kind follows the same create, has, count, get and list pattern, keyed by the
 * container name.
 */
public interface CommonDevelopmentObject extends CommonObject {

	/**
	* Adds a new CheckResultAnnotation object at scope CheckResultAnnotationContainer.
	*
	* @param  _checkResultAnnotationContainerName
	*         Name of the CheckResultAnnotationContainer
	* @throws CreateException
	*         If any error occurs while adding a new CheckResultAnnotationContainer
	*/
	public CheckResultAnnotation createCheckResultAnnotation(String _checkResultAnnotationContainerName) throws CreateException;


	/**
	* Indicates whether an CheckResultAnnotation object exists at scope CheckResultAnnotationContainer.
	*
	* @param  _checkResultAnnotationContainerName
	*         Name of the CheckResultAnnotationContainer
	* @return  true  If a CheckResultAnnotation exists.<br>
	*          false If no CheckResultAnnotation exists.
	*/
	public boolean hasCheckResultAnnotation(String _checkResultAnnotationContainerName);


	/**
	* Returns the number of CheckResultAnnotation objects at scope CheckResultAnnotationContainer.
	*
	* @return  The number of existing CheckResultAnnotation objects at scope CheckResultAnnotationContainer.
	*/
	public int getCheckResultAnnotationCount();


	/**
	* Returns an instance of the requested CheckResultAnnotation.
	*
	* @param  _checkResultAnnotationContainerName
	*         Name of the CheckResultAnnotationContainer
	* @return  An instance of CheckResultAnnotation.
	*/
	public CheckResultAnnotation getCheckResultAnnotation(String _checkResultAnnotationContainerName);


	/**
	* Returns an array of all CheckResultAnnotation objects at scope CheckResultAnnotationContainer.
	*
	* @return  An array of CheckResultAnnotation objects.
	*/
	public CheckResultAnnotation[] getCheckResultAnnotations();


	/**
	* Adds a new EmbeddedDiagram object at scope EmbeddedDiagramContainer.
	*
	* @param  _embeddedDiagramContainerName
	*         Name of the EmbeddedDiagramContainer
	* @throws CreateException
	*         If any error occurs while adding a new EmbeddedDiagramContainer
	*/
	public EmbeddedDiagram createDiagram(String _embeddedDiagramContainerName) throws CreateException;


	/**
	* Indicates whether an EmbeddedDiagram object exists at scope EmbeddedDiagramContainer.
	*
	* @param  _embeddedDiagramContainerName
	*         Name of the EmbeddedDiagramContainer
	* @return  true  If a EmbeddedDiagram exists.<br>
	*          false If no EmbeddedDiagram exists.
	*/
	public boolean hasDiagram(String _embeddedDiagramContainerName);


	/**
	* Returns the number of EmbeddedDiagram objects at scope EmbeddedDiagramContainer.
	*
	* @return  The number of existing EmbeddedDiagram objects at scope EmbeddedDiagramContainer.
	*/
	public int getDiagramCount();


	/**
	* Returns an instance of the requested EmbeddedDiagram.
	*
	* @param  _embeddedDiagramContainerName
	*         Name of the EmbeddedDiagramContainer
	* @return  An instance of EmbeddedDiagram.
	*/
	public EmbeddedDiagram getDiagram(String _embeddedDiagramContainerName);


	/**
	* Returns an array of all EmbeddedDiagram objects at scope EmbeddedDiagramContainer.
	*
	* @return  An array of EmbeddedDiagram objects.
	*/
	public EmbeddedDiagram[] getDiagrams();


	/**
	* Adds a new DocumentationObject object at scope DocumentationObject.
	*
	* @throws CreateException
	*         If any error occurs while adding a new DocumentationObject
	*/
	public DocumentationObject createDocumentationObject() throws CreateException;


	/**
	* Adds a new DocumentationObject object at scope DocumentationObject.
	*
	* @param  _documentationObjectName
	*         Name of the DocumentationObject
	* @throws CreateException
	*         If any error occurs while adding a new DocumentationObject
	*/
	public DocumentationObject createDocumentationObject(String _documentationObjectName) throws CreateException;


	/**
	* Indicates whether an DocumentationObject object exists at scope DocumentationObject.
	*
	* @return  true  If a DocumentationObject exists.<br>
	*          false If no DocumentationObject exists.
	*/
	public boolean hasDocumentationObject();


	/**
	* Returns an instance of the requested DocumentationObject.
	*
	* @return  An instance of DocumentationObject.
	*/
	public DocumentationObject getDocumentationObject();


	/**
	* Adds a new EmbeddedTemplateInstance object at scope EmbeddedTemplateInstanceContainer.
	*
	* @param  _embeddedTemplateInstanceContainerName
	*         Name of the EmbeddedTemplateInstanceContainer
	* @throws CreateException
	*         If any error occurs while adding a new EmbeddedTemplateInstanceContainer
	*/
	public EmbeddedTemplateInstance createTemplateInstance(String _embeddedTemplateInstanceContainerName) throws CreateException;


	/**
	* Indicates whether an EmbeddedTemplateInstance object exists at scope EmbeddedTemplateInstanceContainer.
	*
	* @param  _embeddedTemplateInstanceContainerName
	*         Name of the EmbeddedTemplateInstanceContainer
	* @return  true  If a EmbeddedTemplateInstance exists.<br>
	*          false If no EmbeddedTemplateInstance exists.
	*/
	public boolean hasTemplateInstance(String _embeddedTemplateInstanceContainerName);


	/**
	* Returns the number of EmbeddedTemplateInstance objects at scope EmbeddedTemplateInstanceContainer.
	*
	* @return  The number of existing EmbeddedTemplateInstance objects at scope EmbeddedTemplateInstanceContainer.
	*/
	public int getTemplateInstanceCount();


	/**
	* Returns an instance of the requested EmbeddedTemplateInstance.
	*
	* @param  _embeddedTemplateInstanceContainerName
	*         Name of the EmbeddedTemplateInstanceContainer
	* @return  An instance of EmbeddedTemplateInstance.
	*/
	public EmbeddedTemplateInstance getTemplateInstance(String _embeddedTemplateInstanceContainerName);


	/**
	* Returns an array of all EmbeddedTemplateInstance objects at scope EmbeddedTemplateInstanceContainer.
	*
	* @return  An array of EmbeddedTemplateInstance objects.
	*/
	public EmbeddedTemplateInstance[] getTemplateInstances();

}
