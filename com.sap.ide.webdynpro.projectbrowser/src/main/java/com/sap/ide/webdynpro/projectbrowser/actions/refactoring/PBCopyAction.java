package com.sap.ide.webdynpro.projectbrowser.actions.refactoring;

import com.sap.dictionary.tools.ui.image.DictionaryImage;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.graphics.Image;

/**
 * Contextmenu Action "Copy". This class represents the contextmenu action
 * "Copy".
 */
public class PBCopyAction implements IElementMultiAction {

	/** Text-Pooler */
	private final TextPool mText = TextPool.getInstance();

	/** Name of Action */
	private final String NAME = mText.getText(125);

	/** Information for Action */
	private final String INFO = NAME;

	/** Image for Action */
	private final Image IMAGE = SapIdeUtilImages
			.getSapImage(DictionaryImage.ICON_DDIC_COPY);

	/** Description */
	private final String DESCRIPTION = mText.getText(221);

	/** Category of Action */
	private final ICategory CATEGORY = Category.createDisplayableCategory(
			ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME,
			INFO, IMAGE);

	/**
	 * Returns one category instance that is built once per action object from the pooled texts and
	 * the copy icon.
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * Menu entry shows only when every selected element is a single View, CustomController,
	 * InterfaceViewDefinition, ComponentInterfaceDefinition, Application or Component; one other
	 * subdomain hides it.
	 */
	public boolean isAvailable(Element[] elements) {
		
		//Early return
		if ((elements == null) || (elements.length == 0)) {
			return false;
		}

		// A null entry in the array would throw here, since only the array itself is checked.
		for (int i = 0; i < elements.length; i++) {

			String subdomain = elements[i].getUniqueName().getSubDomain();
			
			boolean enable = subdomain.equals("View")
			|| subdomain.equals("CustomController")
			|| subdomain
					.equals("InterfaceViewDefinition")
			|| subdomain
					.equals("ComponentInterfaceDefinition")
			|| subdomain.equals("Application")
			|| subdomain.equals("Component");		

			//In the moment enable is false in one case we return false
			if (!enable) {
				return false;
			}
		}

		return true;

	}

	/**
	 * Enabled only for a homogeneous selection: all entities of one project, all of one kind, and
	 * for views, controllers and interface views all under the same parent.
	 */
	public boolean isEnabled(Element[] elements) {

		if (elements == null || elements.length <= 0) {
			return false;
		}

		for (int i = 0; i < elements.length; i++) {

			if (!elements[i].getUniqueName().getSubDomain().equals(
					"View")
					&& !elements[i].getUniqueName().getSubDomain().equals(
							"CustomController")
					&& !elements[i].getUniqueName().getSubDomain().equals(
							"InterfaceViewDefinition")
					&& !elements[i]
							.getUniqueName()
							.getSubDomain()
							.equals(
									"ComponentInterfaceDefinition")
					&& !elements[i].getUniqueName().getSubDomain().equals(
							"Component")
					&& !elements[i].getUniqueName().getSubDomain().equals(
							"Application"))
				return false;
		}

		// Very important !!! This "copy" assumes that all selected views have one
		// (and only one) common parent component
		// AND all controllers and all views are descendants of the same components
		// So if not, then we must be return false !!!

		// First Step: all elements must be entities of the same project
		String firstProjectName = ((Element) elements[0].getModel())
				.getUniqueName().getName();
		// Index 0 is compared with itself, so a single-element selection passes this step.
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof Entity) {
				String projectName = ((Element) elements[i].getModel())
						.getUniqueName().getName();
				if (!projectName.equals(firstProjectName)) {
					return false;
				}
			} else {
				return false;
			}
		}

		// Second Step: if all elements must be in the same model, so we get only
		// one DataSourceManager
		DataSourceManager manager = DataSourceManager
				.getDataSourceManager(firstProjectName);
		// The kind of the first element decides which branch checks the whole selection; a mixed
		// selection fails inside that branch.
		DevelopmentObject firstObject = manager
				.getDevelopmentObject(elements[0].getUniqueName());
		// The loop starts at 0 again, so the first view is also checked and must have a non-null
		// component.
		if (firstObject instanceof View) {
			View firstView = (View) firstObject;
			Component firstParentComponent = null;
			if (firstView != null) {
				firstParentComponent = firstView.getComponent();
			}
			// Third Step:
			// In Case of a View, all other View must be children of the same Component!
			for (int i = 0; i < elements.length; i++) {
				DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());
				if (developmentObject instanceof View) {
					View view = (View) developmentObject;
					Component parentComponent = view.getComponent();
					if (parentComponent != null) {
						if (!parentComponent.equals(firstParentComponent)) {
							return false;
						}
						// OK, we found the second valid View, let's continue
					} else {
						return false;
					}
				} else {
					// The first element was a View, so all others must be Views too
					return false;
				}
			}
			// we end here only, if all selected elements has the same parent Component
			return true;
		} else if (firstObject instanceof Controller) {
			Controller firstController = (Controller) firstObject;
			Component firstParentComponent = null;
			// Only custom controllers count; any other controller type leaves the parent null and
			// disables the action.
			if (firstController != null
					&& firstController.getType().equals(
							ControllerTypeEnum.CUSTOM)) {
				DevelopmentObject developmentObject = ((DevelopmentObject) firstController)
						.getParent();
				if (developmentObject instanceof Component) {
					firstParentComponent = (Component) developmentObject;
				}
			}
			if (firstParentComponent == null) {
				//we cant continue here, because the first Controller has no Parent-Component
				return false;
			}
				
			// Third Step:
			// In Case of a Controller, all other Controller must be children of the same
			// Component!
			for (int i = 0; i < elements.length; i++) {
				DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());
				if (developmentObject instanceof Controller) {
					Controller controller = (Controller) developmentObject;
					Component parentComponent = null;
					if (controller != null
							&& controller.getType().equals(
									ControllerTypeEnum.CUSTOM)) {
						DevelopmentObject parentObject = ((DevelopmentObject) controller)
								.getParent();
						if (parentObject instanceof Component) {
							parentComponent = (Component) parentObject;
						}
					}
					if (parentComponent != null) {
						if (!parentComponent.equals(firstParentComponent)) {
							return false;
						}
						// OK, we found the second valid Controller, let's continue
					} else {
						return false;
					}
				} else {
					// The first element was a Controller, so all others must be
					// Controllers too
					return false;
				}
			}
			// we end here only, if all selected elements has the same parent Component
			return true;
		}else if (firstObject instanceof InterfaceView) {
			InterfaceView firstInterfaceView = (InterfaceView) firstObject;
			ComponentInterface firstParentComponentInterface = null;
			if (firstInterfaceView != null) {
				firstParentComponentInterface = firstInterfaceView
						.getComponentInterface();
			}
			// Third Step:
			// In Case of a InterfaceView, all other InterfaceView must be children of
			// the same ComponentInterface!
			for (int i = 0; i < elements.length; i++) {
				DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());
				if (developmentObject instanceof InterfaceView) {
					InterfaceView interfaceView = (InterfaceView) developmentObject;
					ComponentInterface parentComponentInterface = interfaceView
							.getComponentInterface();
					// Unlike the view branch there is no null check, so an interface view without
					// a component interface throws here.
					if (!parentComponentInterface
							.equals(firstParentComponentInterface)) {
						return false;
					}
					// OK, we found the second valid InterfaceView, let's continue
				} else {
					// The first element was an InterfaceView, so all others must be
					// InterfaceViews too
					return false;
				}
			}
			// we end here only, if all selected elements has the same parent
			// Component-Interface
			return true;

		} else if(firstObject instanceof Component) {

			//now the elements has to be Components
			for (int i = 0; i < elements.length; i++) {
			 DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());

				if(!(developmentObject instanceof Component)) {
					//One of the selected elements was not a Component, so we cant continue
					return false;
				}
			}
			//End here,if all selected elements are Components.
			return true;		

		} else if(firstObject instanceof ComponentInterfaceDefinition) {

	     	//now the elements has to be ComponentInterfaceDefinition
			for (int i = 0; i < elements.length; i++) {
			 DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());

				if(!(developmentObject instanceof ComponentInterfaceDefinition)) {
					//One of the selected elements was not an ComponentInterfaceDefinition, so we cant continue
					return false;
				}
			}
			//End here,if all selected elements are ComponentInterfaceDefinitions.
			return true;		
			
		}else if(firstObject instanceof Application) {
	
     		//now the elements has to be Application
			for (int i = 0; i < elements.length; i++) {
			 DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());

				if(!(developmentObject instanceof Application)) {
					//One of the selected elements was not an Application, so we cant continue
					return false;
				}
			}
			//End here,if all selected elements are Applications.
			return true;		
	   }
	   
	   // An object of none of the listed kinds, including null from the manager, leaves the action
	   // enabled.
	   return true;
		
	}

	/**
	 * Collects the selected objects and puts them on the shared metamodel clipboard; nothing is
	 * copied if any element is not an entity or has an empty project name.
	 */
	public void run(Element[] elements) {

		String projectName = null;
		if (elements != null && elements.length > 0) {
			Vector objects = new Vector();
			String firstProjectName = ((Element) elements[0].getModel())
					.getUniqueName().getName();
			// Every object is resolved through the first element's project, so this relies on
			// isEnabled having checked that all share one project.
			DataSourceManager manager = DataSourceManager
					.getDataSourceManager(firstProjectName);

			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof Entity) {				
					projectName = ((Element) elements[i].getModel())
							.getUniqueName().getName();
					if (projectName == null || projectName.length() <= 0) {
						return;
					}
					// Elements checked before a failing one are already in the vector but are
					// dropped, because the method returns before the clipboard copy.
					IProject project = ResourcesPlugin.getWorkspace().getRoot()
							.getProject(projectName);
					if (project == null) {
						return;
					}
				}   else {
					return;					// End function, if at least one element was not an Entity!
				}
				
				DevelopmentObject developmentObject = manager
						.getDevelopmentObject(elements[i].getUniqueName());
				if (developmentObject instanceof View) {
					View view = (View) developmentObject;
					objects.add(view);
					// A view is copied together with its view controller, so the clipboard holds
					// two objects for each selected view.
					objects.add(((AbstractView)view).getViewController());
				} else if (developmentObject instanceof Controller) {
					Controller controller = (Controller) developmentObject;
					objects.add(controller);
				} else if (developmentObject instanceof InterfaceView) {
					InterfaceView interfaceView = (InterfaceView) developmentObject;
					objects.add(interfaceView);
					objects.add(((AbstractView)interfaceView).getViewController());
				} else if (developmentObject instanceof Component) {
					Component component = (Component) developmentObject;
					objects.add(component);
				} else if (developmentObject instanceof ComponentInterfaceDefinition) {
					ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition) developmentObject;
					objects.add(cid);
				}else if (developmentObject instanceof Application) {
					Application application = (Application) developmentObject;
					objects.add(application);
				}
			}

			// The result is ignored; the call is kept before reading the static clipboard, which
			// is shared and not tied to this project.
			MetamodelManager.getMetamodel(firstProjectName);
			MetamodelClipboard clipboard = Metamodel.getClipboard();

			// A zero-length typed array makes toArray return a DevelopmentObject array of the
			// right size.
			DevelopmentObject[] objectsToCopy = new DevelopmentObject[0];
			objectsToCopy = (DevelopmentObject[]) objects
					.toArray(objectsToCopy);

			clipboard.copy(objectsToCopy);
		}
	}

	/**
	 * Single-element form that delegates to the multi-selection check with a one-entry array.
	 */
	public boolean isEnabled(Element element) {
		Element[] elements = new Element[1];
		elements[0] = element;

		return isEnabled(elements);
	}
}
