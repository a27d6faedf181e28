package com.sap.ide.mmservices.wd;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.ICoreModelExtender;
import com.sap.ide.metamodel.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.mmservices.cmi.repos.CMIRepositoryObjectProvider;
import com.sap.ide.mmservices.wd.general.repos.MMRepositoryObjectProvider;

import org.eclipse.core.runtime.Plugin;

/**
 * The Web Dynpro metamodel services plug-in: extends the metamodel core with the Web Dynpro root and
 * the repository objects of its content, the models and model classes included.
 */
public class WDServicesPlugin extends Plugin implements ICoreModelExtender {

	/**
	 * Web Dynpro objects are looked up through the Web Dynpro services first. Only a model or
	 * model class they do not know falls back to the model services.
	 */
	private static final IMMRepositoryObjectProvider REPOSITORY_OBJECT_PROVIDER = new IMMRepositoryObjectProvider() {
		public MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo, boolean useNameAllocation) {
			// Computed once, so both providers look in the same project.
			String projectLocation = MMRepositoryObject.getProjectLocation(mdo);
			com.sap.ide.mmservices.core.repository.MMRepositoryObject object =
				MMRepositoryObjectProvider.getInstance().getRepositoryObject(mdo, projectLocation, false);
			// The model provider fails on any other Web Dynpro object, so it is asked only for models.
			if (object == null && (mdo instanceof Model || mdo instanceof ModelClass)) {
				object = CMIRepositoryObjectProvider.getInstance().getRepositoryObject(mdo, projectLocation, false);
			}
			// A lookup that finds nothing in either provider stays null.
			return object != null ? MMRepositoryObject.valueOf(object) : null;
		}
	};

	/** The Web Dynpro content archive and the plug-in at whose root it ships. */
	private static final String CONTENT_ARCHIVE = "SapMetamodelWebdynproContent.zip";
	private static final String CONTENT_PLUGIN = "com.sap.ide.metamodel.webdynpro";

	public String getMetamodelName() {
		// The extender test selects this extender by exactly this name.
		return "WebDynpro";
	}

	public IMMRepositoryObjectProvider getRepositoryObjectProvider() {
		return REPOSITORY_OBJECT_PROVIDER;
	}

	/** The root of the metamodel, which gets the Web Dynpro content archive that this IDE ships. */
	public Root getRoot(Metamodel metamodel) {
		Root root = WebDynproRootManager.getWebDynproRoot(metamodel);
		// Each call adds the content archive to the given metamodel, from the root of the
		// metamodel plug-in.
		ServicesEclipse.addContentArchive(metamodel, ServicesEclipse.getPluginArchivePath(CONTENT_PLUGIN, CONTENT_ARCHIVE), false);
		return root;
	}

	/**
	 * These lifecycle hooks do nothing for Web Dynpro.
	 */
	public void preMetamodelShutdown(Metamodel metamodel) {
	}

	public void doDCProjectInitialization(IDCExtendedProject dcProject, Metamodel metamodel) {
	}

	public void postReload(Metamodel metamodel) {
	}
}
