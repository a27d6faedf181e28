/*
 * Controller-editor services for custom controllers, used models, component usages, implemented
 * interfaces, UI element libraries, plugs and data links. Creation asks the user for a name
 * through CreationWithUI or for a choice in an ElementListSelectionDialog, then changes the
 * metamodel. Cancelling yields null or an empty array. Load, create and delete failures are
 * reported through internalError, and the method goes on or returns null. Deletions pass through a
 * confirmation dialog. Editing opens the workbench editor of the workspace file that holds the
 * object's main development object.
 */
package com.sap.ide.webdynpro.service.controllereditor;

import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.controllereditor.usage.ComponentUsageRepair;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.ide.IDE;

/**
 * Controller, usage and plug services of the controller editor: creation asks the user for names
 * and choices; a controller is edited in the workbench editor of the file that holds it.
 */
public class ServiceWithUI {

	/**
	 * Adds the models the user chooses to the used models of the component; returns them.
	 */
	public static Model[] createModelUsages(Component component) {
		// Only models not yet used are offered, and each chosen one is added. A cancelled dialog
		// returns an empty array, so nothing is added.
		Model[] added = chooseModels(component, component.getUsedModels());
		for (int i = 0; i < added.length; i++) {
			component.addUsedModel(added[i]);
		}
		return added;
	}

	/**
	 * Adds the models the user chooses to the used models of the component interface; returns them.
	 */
	public static Model[] createModelUsages(ComponentInterfaceDefinition cid) {
		Model[] added = chooseModels(cid, cid.getUsedModels());
		for (int i = 0; i < added.length; i++) {
			cid.addUsedModel(added[i]);
		}
		return added;
	}

	/**
	 * For example, if the project has models A, B and C and the user already uses B, the dialog
	 * lists A and C, and choosing C returns [C].
	 */
	private static Model[] chooseModels(DevelopmentObject user, Model[] usedModels) {
		List models = new ArrayList();
		try {
			// Assumes the user's root is a WebDynproRoot. On a load failure the list stays empty
			// and the dialog offers nothing.
			models.addAll(Arrays.asList(((WebDynproRoot) user.getRoot()).getModels()));
		} catch (LoadException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createModelUsages", e.getMessage(), e, false);
		}
		// Removes the already used models by equals, so the same model is never offered twice.
		models.removeAll(Arrays.asList(usedModels));
		Object[] chosen = select("Used Models", models.toArray(), true);
		// A cancelled dialog gives a null result, which becomes a zero-length array so callers
		// loop zero times.
		Model[] result = new Model[chosen == null ? 0 : chosen.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (Model) chosen[i];
		}
		return result;
	}

	/**
	 * Adds the component interfaces the user chooses to those the implementation implements;
	 * returns them.
	 */
	public static ComponentInterfaceDefinition[] createComponentInterfaceDefinitionUsage(ComponentInterfaceImplementation implementation) {
		List cids = new ArrayList();
		try {
			cids.addAll(Arrays.asList(((WebDynproRoot) implementation.getRoot()).getComponentInterfaceDefinitions()));
		} catch (LoadException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createComponentInterfaceDefinitionUsage", e.getMessage(), e, false);
		}
		// Interfaces already implemented are removed so they cannot be added a second time.
		cids.removeAll(Arrays.asList(implementation.getImplementedInterfaces()));
		Object[] chosen = select("Implemented Interfaces", cids.toArray(), true);
		ComponentInterfaceDefinition[] added = new ComponentInterfaceDefinition[chosen == null ? 0 : chosen.length];
		for (int i = 0; i < added.length; i++) {
			added[i] = (ComponentInterfaceDefinition) chosen[i];
			// Each chosen interface is added to the implementation as it is copied into the
			// result.
			implementation.addImplementedInterface(added[i]);
		}
		return added;
	}

	/**
	 * Lets the user choose the UI element libraries the component uses.
	 */
	public static void editUIElementLibraryUsages(Component component) {
		UIElementLibrary[] libraries;
		try {
			libraries = ((WebDynproRoot) component.getRoot()).getUIElementLibraries();
		} catch (LoadException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "editUIElementLibraryUsages", e.getMessage(), e, false);
			return;
		}
		// Unlike model usages, all libraries of the project are listed here. The current usages
		// are preselected, so the result is the complete wanted set.
		ElementListSelectionDialog dialog = createSelectionDialog("Used UI Element Libraries", libraries, true);
		dialog.setInitialSelections(component.getUsedUIELibraries());
		// Cancelling leaves the usages unchanged.
		if (dialog.open() != ElementListSelectionDialog.OK) {
			return;
		}
		List chosen = Arrays.asList(dialog.getResult());
		// Compares each project library with the choice. Newly chosen ones are added, unchosen
		// used ones are removed, and unchanged ones are left alone. For example, if X is used and
		// only Y is chosen, Y is added and X removed. Used libraries missing from the project list
		// are never touched.
		for (int i = 0; i < libraries.length; i++) {
			if (chosen.contains(libraries[i]) && !component.hasUsedUIELibrary(libraries[i])) {
				component.addUsedUIELibrary(libraries[i]);
			} else if (!chosen.contains(libraries[i]) && component.hasUsedUIELibrary(libraries[i])) {
				component.removeUsedUIELibrary(libraries[i]);
			}
		}
	}

	/**
	 * Renames the custom controller to a name the user gives, with its references.
	 * @return 0 when renamed, 1 when the user cancelled or renaming failed
	 */
	public static int renameCustomController(Controller controller) {
		return CreationWithUI.rename(controller);
	}

	public static void deleteModelUsage(Component component, Model model) {
		component.removeUsedModel(model);
	}

	public static void deleteModelUsage(ComponentInterfaceDefinition cid, Model model) {
		cid.removeUsedModel(model);
	}

	public static Controller createController(Component component) {
		// The default name is proposed. A null name means the user cancelled.
		String name = CreationWithUI.askName("New Custom Controller", "CustomController");
		if (name == null) {
			return null;
		}
		try {
			Controller controller = component.createController(name);
			// The root context node is created only when the service can execute. Otherwise the
			// controller is returned without it.
			ContextCreationService service = ContextCreationService.createRootNodeCreationService(controller);
			if (service.canExecute()) {
				service.execute();
			}
			return controller;
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createController", e.getMessage(), e, false);
			return null;
		}
	}

	public static void deleteController(Controller controller) {
		delete(controller);
	}

	public static void deleteComponentInterfaceDefinitionUsage(ComponentInterfaceImplementation implementation, ComponentInterfaceDefinition cid) {
		implementation.removeImplementedInterface(cid);
	}

	public static void deleteComponentInterfaceDefinition(ComponentInterfaceDefinition cid) {
		delete(cid);
	}

	/**
	 * Creates a usage of a component interface the user chooses among those of the project.
	 */
	public static ComponentUsage createComponentUsage(Component component) {
		List interfaces = new ArrayList();
		try {
			WebDynproRoot root = (WebDynproRoot) component.getRoot();
			Component[] components = root.getComponents();
			// The candidates are the component interfaces of the other components in the project.
			// The component itself and components without an interface are skipped. The project's
			// interface definitions are added after them.
			for (int i = 0; i < components.length; i++) {
				ComponentInterface componentInterface = ComponentInterfaceService.getComponentInterface(components[i]);
				if (components[i] != component && componentInterface != null) {
					interfaces.add(componentInterface);
				}
			}
			interfaces.addAll(Arrays.asList(root.getComponentInterfaceDefinitions()));
		} catch (LoadException e) {
			// After a load failure, whatever candidates were gathered so far are still offered.
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createComponentUsage", e.getMessage(), e, false);
		}
		// Single selection, so chosen[0] is the only element when the dialog is confirmed.
		Object[] chosen = select("Used Component", interfaces.toArray(), false);
		if (chosen == null) {
			return null;
		}
		// The proposed name is the chosen interface's name plus "Comp", so "Shop" gives
		// "ShopComp".
		String name = CreationWithUI.askName("New Component Usage", ((MetamodelObject) chosen[0]).getName() + "Comp");
		if (name == null) {
			return null;
		}
		try {
			ComponentUsage usage = component.createComponentUsage(name);
			usage.setUsedComponent((ComponentInterface) chosen[0]);
			// Runs ComponentUsageRepair on the new usage right after its used component is set.
			// The repair result is not read.
			ComponentUsageRepair.repair(usage, new RepairResult());
			return usage;
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createComponentUsage", e.getMessage(), e, false);
			return null;
		}
	}

	public static void deleteComponentUsage(ComponentUsage componentUsage) {
		delete(componentUsage);
	}

	public static void deleteInterfaceView(InterfaceView interfaceView) {
		delete(interfaceView);
	}

	/**
	 * Creates an inbound plug with its event handler.
	 */
	public static InboundPlug createInboundPlug(View view) {
		String name = CreationWithUI.askName("New Inbound Plug", "InboundPlug");
		if (name == null) {
			return null;
		}
		// The event handler name is derived from the plug name by PlugService, and the plug type
		// is STANDARD.
		PlugService.InboundPlugCreationService service = PlugService.createInboundPlugCreationService(view, name,
			PlugService.getEventHandlerNameForInboundPlugName(name), InboundPlugTypeEnum.STANDARD);
		if (!service.canExecute()) {
			UIHelper.displayErrorMessage(service.getErrorMessage());
			return null;
		}
		service.execute();
		// The created plug is looked up on the view by its name after execution.
		return view.getInboundPlug(name);
	}

	public static OutboundPlug createOutboundPlug(View view) {
		String name = CreationWithUI.askName("New Outbound Plug", "OutboundPlug");
		if (name == null) {
			return null;
		}
		try {
			return view.createOutboundPlug(name);
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createOutboundPlug", e.getMessage(), e, false);
			return null;
		}
	}

	/**
	 * Opens the editor of the file holding the object's controller.
	 */
	public static IEditorPart editController(DevelopmentObject object) {
		return openEditor(object);
	}

	public static IEditorPart editComponentUsage(ComponentUsage componentUsage) {
		return openEditor(componentUsage);
	}

	public static IEditorPart editComponentControllerUsageForInterfaceController(ComponentUsage componentUsage) {
		return openEditor(componentUsage);
	}

	public static IEditorPart editComponentControllerUsageForConfigurationController(ComponentUsage componentUsage) {
		return openEditor(componentUsage);
	}

	/**
	 * Edits the data link from the source to the target: the source gets a usage of the target
	 * controller (or model) when it has none yet, otherwise the source is opened for editing its
	 * context mappings.
	 */
	public static void editDataLink(DevelopmentObject source, DevelopmentObject target) {
		// A component controller usage as target is replaced by the controller it uses, so the
		// identity check below can match existing usages of that controller.
		if (target instanceof ComponentControllerUsage) {
			target = ((ComponentControllerUsage) target).getUsedComponentController();
		}
		// For a view, its view controller acts as the source of usages.
		Controller sourceController = source instanceof View ? ((View) source).getViewController() : null;
		// Outgoing usages are read according to the kind of source. Any other source gets an empty
		// array, so a new usage is created.
		ControllerUsage[] usages = source instanceof ComponentControllerUsage ? ((ComponentControllerUsage) source).getOutgoingControllerUsages()
			: sourceController != null ? sourceController.getOutgoingControllerUsages()
			: source instanceof Controller ? ((Controller) source).getOutgoingControllerUsages() : new ControllerUsage[0];
		for (int i = 0; i < usages.length; i++) {
			// An existing usage of the target means the link is already there, so the source is
			// opened for editing its mappings instead of getting a duplicate.
			if (usages[i].getUsedController() == target) {
				openEditor(source);
				return;
			}
		}
		try {
			// A model target becomes a used model of the source's component, added only if
			// missing. No controller usage is created for it.
			if (target instanceof Model) {
				Component component = ServicesVSH.getItsComponent(source);
				if (!component.hasUsedModel((Model) target)) {
					component.addUsedModel((Model) target);
				}
				return;
			}
			String name = ((MetamodelObject) target).getName();
			// The new usage is named after the target. A source that is neither a component
			// controller usage nor a view with a controller is cast to Controller.
			ControllerUsage usage = source instanceof ComponentControllerUsage ? ((ComponentControllerUsage) source).createOutgoingControllerUsage(name)
				: (sourceController != null ? sourceController : (Controller) source).createOutgoingControllerUsage(name);
			usage.setUsedController((Controller) target);
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "editDataLink", e.getMessage(), e, false);
		}
	}

	private static IEditorPart openEditor(DevelopmentObject object) {
		// The absolute path of the object's main development object is turned into a URI, and the
		// workspace files at that location are looked up.
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(
			new Path(object.getMDO().getAbsolutePath()).toFile().toURI());
		// Returns null without an editor when the file is not part of the workspace.
		if (files.length == 0) {
			return null;
		}
		try {
			// The first matching file is opened in the active page of the active workbench window.
			return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), files[0]);
		} catch (PartInitException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "openEditor", e.getMessage(), e, false);
			return null;
		}
	}

	private static void delete(DevelopmentObject object) {
		// The confirmation shows the object's name and the name of its metaclass. Declining leaves
		// the object untouched.
		if (!UIHelper.askUserToDelete(((MetamodelObject) object).getName(), ((MetamodelObject) object).getMetaClass().getName())) {
			return;
		}
		try {
			object.delete();
		} catch (DeleteException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "delete", e.getMessage(), e, false);
		}
	}

	private static Object[] select(String title, Object[] elements, boolean multiple) {
		ElementListSelectionDialog dialog = createSelectionDialog(title, elements, multiple);
		// Returns null on cancel, which every caller treats as no choice.
		return dialog.open() == ElementListSelectionDialog.OK ? dialog.getResult() : null;
	}

	private static ElementListSelectionDialog createSelectionDialog(String title, Object[] elements, boolean multiple) {
		// Labels show each element's name, so every element passed in must be a MetamodelObject.
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(Display.getDefault().getActiveShell(), new LabelProvider() {
			public String getText(Object element) {
				return ((MetamodelObject) element).getName();
			}
		});
		dialog.setTitle(title);
		dialog.setMultipleSelection(multiple);
		dialog.setElements(elements);
		return dialog;
	}
}
