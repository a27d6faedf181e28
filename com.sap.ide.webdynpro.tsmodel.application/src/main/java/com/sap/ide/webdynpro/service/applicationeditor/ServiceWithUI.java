package com.sap.ide.webdynpro.service.applicationeditor;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorPart;

/**
 * Application services of the application editor.
 */
public class ServiceWithUI {

	/**
	 * Creates an application in the project's source folder; the name is asked qualified by its
	 * package (e.g. com.sap.ShopApp), then the component, its window and the window's startup plug.
	 */
	public static Application createApplication(WebDynproRoot root) {
		String qualifiedName = CreationWithUI.askName("New Application (package.Name)", "");
		Component component = qualifiedName == null ? null : (Component) CreationWithUI.select("Component", components(root));
		Window window = component == null ? null : (Window) CreationWithUI.select("Window", component.getWindows());
		InboundPlug[] plugs = window == null ? null : startupPlugs(window);
		InboundPlug plug = plugs == null ? null : plugs.length > 0 ? (InboundPlug) CreationWithUI.select("Startup Plug", plugs) : createDefaultStartupPlug(window);
		return plug == null ? null : createApplication(root, qualifiedName, plug);
	}

	/**
	 * Creates the application of the qualified name in the project's source folder, starting the
	 * component of the startup plug through that plug.
	 */
	public static Application createApplication(WebDynproRoot root, String qualifiedName, InboundPlug startupPlug) {
		int dot = qualifiedName.lastIndexOf('.');
		try {
			Application application = root.createApplication(dot < 0 ? "" : qualifiedName.substring(0, dot), qualifiedName.substring(dot + 1),
				CreationWithUI.getSourcePath(root));
			application.setComponent(ServicesVSH.getItsComponent(startupPlug));
			application.setStartupPlug(startupPlug);
			return application;
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createApplication", e.getMessage(), e, false);
			return null;
		}
	}

	private static Component[] components(WebDynproRoot root) {
		try {
			return root.getComponents();
		} catch (LoadException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createApplication", e.getMessage(), e, false);
			return new Component[0];
		}
	}

	/** The view that holds the window's plugs: its interface view, or the window itself in a component without one. */
	private static AbstractView plugView(Window window) {
		return window.getInterfaceView() != null ? window.getInterfaceView() : window;
	}

	private static InboundPlug[] startupPlugs(Window window) {
		List plugs = new ArrayList();
		InboundPlug[] inboundPlugs = plugView(window).getInboundPlugs();
		for (int i = 0; i < inboundPlugs.length; i++) {
			if (inboundPlugs[i].getType() == InboundPlugTypeEnum.STARTUP) {
				plugs.add(inboundPlugs[i]);
			}
		}
		return (InboundPlug[]) plugs.toArray(new InboundPlug[plugs.size()]);
	}

	/** A window without a startup plug gets the default one, with its event handler where the window has a controller. */
	private static InboundPlug createDefaultStartupPlug(Window window) {
		AbstractView view = plugView(window);
		PlugService.InboundPlugCreationService service = PlugService.createInboundPlugCreationService(view, PlugService.DEFAULT_INBOUND_PLUG_NAME,
			view.getViewController() == null ? null : PlugService.getEventHandlerNameForInboundPlugName(PlugService.DEFAULT_INBOUND_PLUG_NAME),
			InboundPlugTypeEnum.STARTUP);
		if (!service.canExecute()) {
			UIHelper.displayErrorMessage(service.getErrorMessage());
			return null;
		}
		service.execute();
		return service.getCreatedInboundPlug();
	}

	public static void deleteApplication(Application application) {
		if (!UIHelper.askUserToDelete(application.getName(), "Application")) {
			return;
		}
		try {
			application.delete();
		} catch (DeleteException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "deleteApplication", e.getMessage(), e, false);
		}
	}

	public static IEditorPart editApplication(Application application) {
		return com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI.editController(application);
	}
}
