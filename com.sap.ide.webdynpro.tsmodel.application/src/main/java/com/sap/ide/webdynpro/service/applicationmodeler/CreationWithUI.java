/*
 * Drives creation and renaming of navigation modeler objects through dialogs. askName collects
 * names, validated while typing, and select picks one element from a list. Each create method
 * passes the name to a metamodel service through run, or creates the object directly and reports
 * CreateException. getSourcePath decides where new main development objects are stored. rename
 * builds an ordered map from objects to new names, so that dependent objects renamed by follow are
 * handled in one refactoring call.
 */
package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.MMCCheckServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.general.RefactoringService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerService;
import com.sap.ide.mmservices.wd.intfview.InterfaceViewService;
import com.sap.ide.mmservices.wd.viewcontainer.ViewContainerService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.service.applicationmodeler.wizards.link.LinkWizardTargetPair;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Creation of navigation modeler objects with the user: names are asked in an input dialog,
 * objects to use are chosen from a list. Each method returns null when the user cancels or the
 * creation fails.
 */
public class CreationWithUI {

	public static Window createWindow(Component component) {
		String name = askName("New Window", "Window");
		if (name == null) {
			return null;
		}
		WindowService.WindowCreationService service = WindowService.createWindowCreationService(component, name,
			component.getPackage(), getSourcePath(component), null);
		// run shows the service's error message and returns false when the service cannot execute,
		// so a rejected creation yields null rather than an exception.
		return run(service) ? service.getCreatedWindow() : null;
	}

	/**
	 * Creates a viewset of a chosen viewset definition (layout) in the window or view area.
	 */
	public static Viewset createViewset(DevelopmentObject parent) {
		ViewsetDefinition[] definitions;
		try {
			// The viewset definitions come from the parent's root, which is cast to WebDynproRoot;
			// a LoadException is reported and ends the creation with null.
			definitions = ((WebDynproRoot) parent.getRoot()).getViewsetDefinitions();
		} catch (com.sap.ide.metamodel.general.exception.LoadException e) {
			ServiceApplicationModelerPlugin.internalError(CreationWithUI.class, "createViewset", e.getMessage(), e, false);
			return null;
		}
		ViewsetDefinition definition = (ViewsetDefinition) select("Viewset Layout", definitions);
		if (definition == null) {
			return null;
		}
		// The layout's own name is offered as the default viewset name.
		String name = askName("New Viewset", ((MetamodelObject) definition).getName());
		if (name == null) {
			return null;
		}
		return ServicesCreation.createViewset(parent, name, definition);
	}

	/**
	 * Embeds a chosen view of the component in the window or view area.
	 */
	public static ViewUsage createViewUsage(DevelopmentObject parent) {
		// No name is asked here: the usage name is generated from the component and view. A Window
		// parent gets a root node, and any other parent is cast to Placeholder.
		Component component = ServicesVSH.getItsComponent(parent);
		AbstractView view = (AbstractView) select("View", component.getViews());
		if (view == null) {
			return null;
		}
		String name = ServicesVSH.generateViewUsageName(component, view);
		try {
			ViewUsage viewUsage = parent instanceof Window ? ((Window) parent).createViewsetHierarchyRootNodeAsViewUsage(name)
				: ((Placeholder) parent).createEmbeddedNodeAsViewUsage(name);
			viewUsage.setView(view);
			return viewUsage;
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(CreationWithUI.class, "createViewUsage", e.getMessage(), e, false);
			return null;
		}
	}

	public static ViewContainer createViewContainerUIElement(View view) {
		String name = askName("New View Container", "ViewContainer");
		if (name == null) {
			return null;
		}
		ViewContainerService.ViewContainerCreationService service = ViewContainerService.createViewContainerCreationService(view, name);
		return run(service) ? service.getCreatedViewContainer() : null;
	}

	/**
	 * Creates a component; the name is asked qualified by its package (e.g. com.sap.Shop).
	 */
	public static Component createComponent(WebDynproRoot root) {
		String qualifiedName = askName("New Component (package.Name)", "");
		if (qualifiedName == null) {
			return null;
		}
		// Splits at the last dot, e.g. com.sap.Shop gives name Shop and package com.sap. Without a
		// dot, dot is -1, so the whole text is the name and the package is empty.
		int dot = qualifiedName.lastIndexOf('.');
		// This service takes the name before the package, the reverse of root.createApplication
		// and createComponentInterfaceDefinition.
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root,
			qualifiedName.substring(dot + 1), dot < 0 ? "" : qualifiedName.substring(0, dot), getSourcePath(root));
		return run(service) ? service.getCreatedComponent() : null;
	}

	public static ComponentInterfaceDefinition createComponentInterfaceDefinition(WebDynproRoot root) {
		String qualifiedName = askName("New Component Interface (package.Name)", "");
		if (qualifiedName == null) {
			return null;
		}
		int dot = qualifiedName.lastIndexOf('.');
		try {
			SourcePathIdentifier sourcePath = getSourcePath(root);
			String namespace = dot < 0 ? "" : qualifiedName.substring(0, dot);
			// When no source path can be found, the overload without a source path is used instead
			// of passing null.
			return sourcePath != null ? root.createComponentInterfaceDefinition(namespace, qualifiedName.substring(dot + 1), sourcePath)
				: root.createComponentInterfaceDefinition(namespace, qualifiedName.substring(dot + 1));
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(CreationWithUI.class, "createComponentInterfaceDefinition", e.getMessage(), e, false);
			return null;
		}
	}

	public static InterfaceView createInterfaceView(ComponentInterfaceDefinition cid) {
		String name = askName("New Interface View", "InterfaceView");
		if (name == null) {
			return null;
		}
		InterfaceViewService.InterfaceViewCreationService service = InterfaceViewService.createInterfaceViewCreationService(cid,
			name, cid.getPackage(), getSourcePath(cid));
		return run(service) ? service.getCreatedInterfaceView() : null;
	}

	/**
	 * Lets the user choose the target of a navigation link starting at the outbound plug: an
	 * inbound plug of a view used in the window, other than the source view usage.
	 */
	public static LinkWizardTargetPair selectNavigationLinkTarget(OutboundPlug outboundPlug, ViewUsage sourceViewUsage, Window window) {
		List pairs = new ArrayList();
		ViewUsage[] viewUsages = ServicesVSH.getAllViewUsages(window);
		for (int i = 0; i < viewUsages.length; i++) {
			// Skips the source view usage itself and usages without a view. Every inbound plug of
			// each remaining usage becomes one candidate pair, so a window with no other views
			// offers an empty list.
			if (viewUsages[i] == sourceViewUsage || viewUsages[i].getView() == null) {
				continue;
			}
			InboundPlug[] plugs = viewUsages[i].getView().getInboundPlugs();
			for (int j = 0; j < plugs.length; j++) {
				pairs.add(new LinkWizardTargetPair(viewUsages[i], plugs[j]));
			}
		}
		return (LinkWizardTargetPair) select("Navigation Target of " + ((MetamodelObject) outboundPlug).getName(), pairs.toArray());
	}

	public static int renameWindow(Window window) {
		return rename(window);
	}

	public static int renameComponent(Component component) {
		return rename(component);
	}

	/** The object, when it has the name, gets the new name. */
	private static void follow(Map objects, Object object, String name, String newName) {
		// An object is added only when its current name still equals the name derived from the old
		// one. A dependent object the user renamed independently, e.g. a controller not called
		// oldName plus the controller suffix, keeps its name.
		if (object != null && ((MetamodelObject) object).getName().equals(name)) {
			objects.put(object, newName);
		}
	}

	public static int renameComponentInterfaceDefinition(ComponentInterfaceDefinition cid) {
		return rename(cid);
	}

	public static int renameInterfaceView(InterfaceView interfaceView) {
		return rename(interfaceView);
	}

	/**
	 * Renames the object to a name the user gives, with its references. The objects named after it
	 * follow its new name: a view's or window's controller, a window's navigation links; a
	 * component's controller, interface (with its controller) and message pool.
	 * @return 0 when renamed, 1 when the user cancelled or renaming failed
	 */
	public static int rename(DevelopmentObject object) {
		String oldName = ((MetamodelObject) object).getName();
		String name = askName("Rename " + oldName, oldName);
		if (name == null) {
			return 1;
		}
		// LinkedHashMap keeps the renamed object first and its dependents in the order they are
		// added below.
		Map objects = new LinkedHashMap();
		objects.put(object, name);
		if (object instanceof AbstractView) {
			follow(objects, ((AbstractView) object).getViewController(), ControllerService.getViewControllerName(oldName),
				ControllerService.getViewControllerName(name));
		}
		if (object instanceof Window) {
			// Navigation links follow only when named exactly like the window, which is how
			// ServicesCreation.createTargetReference names the links it creates.
			follow(objects, ((Window) object).getNavigationLinks(), oldName, name);
		}
		if (object instanceof Component) {
			Component component = (Component) object;
			follow(objects, component.getComponentController(), ControllerService.getComponentControllerName(oldName),
				ControllerService.getComponentControllerName(name));
			ComponentInterface componentInterface = ComponentInterfaceService.getComponentInterface(component);
			String interfaceName = ComponentInterfaceService.getComponentInterfaceName(oldName);
			String newInterfaceName = ComponentInterfaceService.getComponentInterfaceName(name);
			follow(objects, componentInterface, interfaceName, newInterfaceName);
			// The interface controller name is derived from the interface name, not the component
			// name. It is checked only when the component has an interface.
			follow(objects, componentInterface == null ? null : componentInterface.getInterfaceController(),
				ControllerService.getComponentInterfaceControllerName(interfaceName), ControllerService.getComponentInterfaceControllerName(newInterfaceName));
			follow(objects, component.getMessagePool(), oldName + "MessagePool", name + "MessagePool");
		}
		// Every collected rename goes into a single service run, so objects and references are
		// renamed together, or nothing happens when the service cannot execute.
		return run(RefactoringService.createRenameObjectsService(objects, true)) ? 0 : 1;
	}

	/**
	 * The source path of the object's main development object; one loaded from disk has none, then
	 * the source path of its root.
	 */
	public static SourcePathIdentifier getSourcePath(DevelopmentObject object) {
		SourcePathIdentifier sourcePath = ownSourcePath(object);
		// Casting the root selects the WebDynproRoot overload, so the fallback does not recurse
		// back into this method.
		return sourcePath != null ? sourcePath : getSourcePath((WebDynproRoot) object.getRoot());
	}

	private static SourcePathIdentifier ownSourcePath(DevelopmentObject object) {
		// Returns null for a null object or when the main development object is not a
		// CoreMainDevelopmentObject, which lets callers fall back.
		DevelopmentObject mdo = object == null ? null : object.getMDO();
		return mdo instanceof CoreMainDevelopmentObject ? ((CoreMainDevelopmentObject) mdo).getSourcePathIdentifier() : null;
	}

	/** The source path of a component made in this session, else the first source path of the root's project. */
	public static SourcePathIdentifier getSourcePath(WebDynproRoot root) {
		// The first component's source path is preferred. The project's first source path is
		// looked up only when that component has none or the root has no components. The result
		// stays null when the metamodel manager is missing or lists no source paths.
		SourcePathIdentifier sourcePath = ownSourcePath(first(root));
		MetamodelManager manager = sourcePath == null ? MetamodelManager.getMetamodelManager(root.getMetamodel().getName()) : null;
		if (manager != null && !manager.getProjectSourcePaths().isEmpty()) {
			sourcePath = manager.getSourcePathIdentifier(new Path((String) manager.getProjectSourcePaths().get(0)));
		}
		return sourcePath;
	}

	/**
	 * A LoadException is treated like an empty root, leaving the project source path as the
	 * fallback.
	 */
	private static DevelopmentObject first(WebDynproRoot root) {
		try {
			Component[] components = root.getComponents();
			return components.length > 0 ? components[0] : null;
		} catch (com.sap.ide.metamodel.general.exception.LoadException e) {
			return null;
		}
	}

	private static boolean run(IMMService service) {
		if (!service.canExecute()) {
			UIHelper.displayErrorMessage(service.getErrorMessage());
			return false;
		}
		service.execute();
		return true;
	}

	/**
	 * Asks a name; one that is no valid object name keeps OK disabled, its reason shown (as the rename
	 * and create wizards check names). A name asked as package.Name is checked as name and package.
	 */
	public static String askName(final String title, String initialName) {
		InputDialog dialog = new InputDialog(Display.getDefault().getActiveShell(), title, "Name:", initialName, new IInputValidator() {
			public String isValid(String newText) {
				// Only titles ending in (package.Name) split the text. For com.sap.Shop, Shop is
				// checked as an object name and com.sap as a package. Any other title checks the
				// whole text as a name, dots included.
				int dot = title.endsWith("(package.Name)") ? newText.lastIndexOf('.') : -1;
				MMCCheckServices.CheckResult result = MMCCheckServices.isValidMDOName(newText.substring(dot + 1));
				if (!result.isOk()) {
					return result.getMessage();
				}
				IStatus status = dot < 0 ? Status.OK_STATUS : CheckServices.isValidPackage(newText.substring(0, dot));
				// Returning null enables OK, so package warnings or infos pass and only ERROR
				// severity blocks.
				return status.getSeverity() == IStatus.ERROR ? status.getMessage() : null;
			}
		});
		return dialog.open() == InputDialog.OK ? dialog.getValue() : null;
	}

	public static Object select(String title, Object[] elements) {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(Display.getDefault().getActiveShell(), new LabelProvider() {
			public String getText(Object element) {
				// Metamodel objects show their name; any other element, such as a target pair,
				// shows its toString text.
				return element instanceof MetamodelObject ? ((MetamodelObject) element).getName() : String.valueOf(element);
			}
		});
		dialog.setTitle(title);
		dialog.setElements(elements);
		// Only the first selected element is returned; cancelling returns null, which every caller
		// treats as abort.
		return dialog.open() == ElementListSelectionDialog.OK ? dialog.getFirstResult() : null;
	}
}
