/*
 * Gives single-element context-menu actions a shared base for checking a project's archive
 * versions. Subclasses decide availability and do the check itself. isEnabled and run both take
 * the workspace project name from the unique name of the selected Entity's model. isEnabled also
 * requires that project to have the component nature, checked through ServicesEclipse. run
 * resolves that name to an IProject handle and passes it to doArchiveChecks.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public abstract class AbstractCheckProjectArchivesAction implements IElementSingleAction {

	private static final String NAME = "Check Project Archive Versions";
	private static final String INFO = NAME;
	private static final String DESCRIPTION = "Checks Project Archive Versions by comparing the release and changelist";
	/**
	 * Built once when the class loads. The category is nested under the Project category from
	 * ActionCategories and has no image.
	 */
	private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, null);

	/**
	 * @see com.tssap.util.action.ICategorizedAction#getCategory()
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public abstract boolean isAvailable(Element element);

	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isEnabled(com.tssap.selena.model.elements.Element)
	 */
	public boolean isEnabled(Element element) {
		if (element instanceof Entity) {
			String projectName = ((Entity)element).getModel().getUniqueName().getName();
			if (projectName != null && projectName.length() > 0) {
				// The action is enabled only for a non-empty name whose project has the component
				// nature. Any non-Entity element, a null name or an empty name gives false.
				if (ServicesEclipse.projectHasComponentNature(projectName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
	 */
	public void run(Element element) {
		if (element instanceof Entity) {
			String projectName = ((Entity)element).getModel().getUniqueName().getName();
			if (projectName != null && projectName.length() > 0) {
				// IWorkspaceRoot.getProject returns a handle whether or not such a project exists,
				// so doArchiveChecks must cope with missing or closed projects.
				IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				doArchiveChecks(eclipseProject);
			}
		}
	}

	/**
	 * Subclass hook that does the actual check. It is called only from run, after a non-empty
	 * project name was found.
	 */
	public abstract void doArchiveChecks(IProject project);

}
