/*
 * Turns a Web Dynpro development object into the repository object that groups it with its related
 * objects. It does this by choosing a type-specific manager class and passing the object to it.
 * Callers get the shared instance through getInstance and call getRepositoryObject with the
 * object, the project location and the all-language-files flag. The managers build and fill the
 * result. A null object, an object under a root other than WebDynproRoot, or one matching none of
 * the listed types yields null instead of an exception.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesRepositoryManager;

public class MMRepositoryObjectProvider implements IMMRepositoryObjectProvider {
	// singleton
	protected static IMMRepositoryObjectProvider sInstance = new MMRepositoryObjectProvider();
	
	public static IMMRepositoryObjectProvider getInstance() {
		return sInstance;
	}
	
	/**
	 * Protected so that outside code goes through getInstance, while subclasses can still be
	 * constructed.
	 */
	protected MMRepositoryObjectProvider() {
	}
	
	/**
	 * The instanceof checks run top to bottom and the first match wins. If an object implements
	 * more than one listed type, the earlier branch decides, so reordering branches can change
	 * which manager is used.
	 */
	public MMRepositoryObject getRepositoryObject(
			MainDevelopmentObject mdo, String projectLocation, boolean includesAllLanguageFiles) {
		if (mdo == null) {
			return null;
		}
		// Checked before any type dispatch, so an object from another root returns null even when
		// its type would otherwise match a branch.
		if (!(mdo.getRoot() instanceof WebDynproRoot)) {
			return null;
		}
		if (mdo instanceof Application) {
			return ApplicationRepositoryManager.getRepositoryObject(
				(Application) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof ComponentInterfaceDefinition) {
			return ComponentInterfaceDefinitionRepositoryManager.getRepositoryObject(
				(ComponentInterfaceDefinition) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof ComponentInterfaceImplementation) {
			return ComponentInterfaceImplementationRepositoryManager.getRepositoryObject(
				(ComponentInterfaceImplementation) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof LocalComponentInterface) {
			return LocalComponentInterfaceRepositoryManager.getRepositoryObject(
				(LocalComponentInterface) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof InterfaceView) {
			return InterfaceViewRepositoryManager.getRepositoryObject(
				(InterfaceView) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof Component) {
			return ComponentRepositoryManager.getRepositoryObject(
				(Component) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof MessagePool) {
			return MessagePoolRepositoryManager.getRepositoryObject(
				(MessagePool) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof Window) {
			return WindowRepositoryManager.getRepositoryObject(
				(Window) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof NavigationLinks) {
			// Navigation links have no manager of their own: they are resolved to their owning
			// window. Asking for the links therefore gives the same kind of window repository
			// object that the window itself would.
			NavigationLinks navigationLinks = (NavigationLinks) mdo;
			Window window = navigationLinks.getWindow();
			return WindowRepositoryManager.getRepositoryObject(
				window, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof View) {
			return ViewRepositoryManager.getRepositoryObject(
				(View) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof Controller) {
			return ControllerRepositoryManager.getRepositoryObject(
				(Controller) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof MainComponentConfig) {
			return ComponentConfigurationRepositoryManager.getRepositoryObject(
				(MainComponentConfig) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof MainConfigObject) {
			return ConfigurationObjectRepositoryManager.getRepositoryObject(
				(MainConfigObject) mdo, projectLocation, includesAllLanguageFiles);
		}
		else if (mdo instanceof ProjectProperties) {
			// Unlike the other branches, this manager takes the project location first and
			// receives no all-language-files flag.
			return ProjectPropertiesRepositoryManager.getRepositoryObject(
				projectLocation, (ProjectProperties) mdo);
		}
		// Reached for any object under a WebDynproRoot whose type no branch covers.
		return null;
	}
	
}
