package com.sap.ide.j2ee.servicelayer.creation.project;

import com.sap.ide.j2ee.adapter.core.J2EEException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Interface for Java EE 5 project creation. Specific implementations for the
 * various Java EE 5 modules enhance this basic functionality with module
 * specifics.
 * 
 */
@SuppressWarnings("restriction")
public interface IJ2eeProjectCreation {

	/**
	 * Sets the properties for the project, name and location.
	 * 
	 * @param newProjectName
	 *            The new projectName.
	 */
	public void setNewProjectProperty(String newProjectName);

	/**
	 * This method triggers the real project creation a new IProject will exist.
	 * At this point no further settings may be defined for the new project.
	 * 
	 * @param monitor
	 *            the progress monitor
	 * @exception J2EEException
	 *                when the project can't be created
	 */
	public void createNewProject(IProgressMonitor monitor) throws J2EEException;

	/**
	 * Returns the new project.
	 * 
	 * @return the new project
	 */
	public IProject getNewProject();

	/**
	 * Sets the location path of a new project.
	 * 
	 * @param path
	 *            the location path
	 */
	public void setLocation(IPath path);

	/**
	 * Sets the CompWizard.
	 * 
	 * @param compWizard
	 *            the CompWizard
	 */
	public void setCompWizard(Object compWizard);

	/**
	 * Returns the DataModel. The DataModel is used in the FacetWizardPage.
	 * 
	 * @return the DataModel
	 */
	public IDataModel getDataModel();

	/**
	 * Sets the DataModel. The DataModel is used in the FacetWizardPage.
	 * 
	 * @param dataModel
	 *            the DataModel
	 */
	public void setDataModel(IDataModel dataModel);

	/**
	 * Returns the facet id.
	 * 
	 * @return the facet id
	 */
	public abstract String getFacetId();

	/**
	 * Returns the Faceted sub-datamodel.
	 * 
	 * @return the sub-datamodel
	 */
	public IDataModel getFacetedSubDataModel();

}
