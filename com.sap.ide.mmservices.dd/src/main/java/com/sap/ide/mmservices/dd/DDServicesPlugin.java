/*
 * Connects the dictionary metamodel to the metamodel core through three things: its metamodel
 * name, the root of a metamodel instance, and a provider that maps a main development object to a
 * core repository object. getRoot also registers the dictionary content archive from its plug-in
 * with that metamodel. The shutdown, DC-project and reload callbacks are empty. The provider
 * delegates to this plug-in's repository object provider and converts its result.
 */
package com.sap.ide.mmservices.dd;

import com.sap.dictionary.tools.generation.eclipse.check.DDICArchiveChecker;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.ICoreModelExtender;
import com.sap.ide.metamodel.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.plugin.DictionaryRootManager;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.mmservices.dd.general.repos.MMRepositoryObjectProvider;

import org.eclipse.core.runtime.Plugin;

/**
 * The dictionary metamodel services plug-in: extends the metamodel core with the dictionary root and
 * the repository objects of its content.
 */
public class DDServicesPlugin extends Plugin implements ICoreModelExtender {

	/**
	 * Gets the object's project location and passes false as the third argument whatever
	 * useNameAllocation is. A null from the delegate stays null; anything else is converted with
	 * valueOf.
	 */
	private static final IMMRepositoryObjectProvider REPOSITORY_OBJECT_PROVIDER = new IMMRepositoryObjectProvider() {
		public MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo, boolean useNameAllocation) {
			com.sap.ide.mmservices.core.repository.MMRepositoryObject object = MMRepositoryObjectProvider.getInstance()
				.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false);
			return object != null ? MMRepositoryObject.valueOf(object) : null;
		}
	};

	public String getMetamodelName() {
		// The name under which the core knows this metamodel.
		return "DtDictionary";
	}

	public IMMRepositoryObjectProvider getRepositoryObjectProvider() {
		return REPOSITORY_OBJECT_PROVIDER;
	}

	/** The root of the metamodel, which gets the dictionary content archive that this IDE ships. */
	public Root getRoot(Metamodel metamodel) {
		// The root is looked up first, then the archive located inside the content plug-in is
		// added with the flag false.
		Root root = DictionaryRootManager.getDictionaryRoot(metamodel);
		ServicesEclipse.addContentArchive(metamodel, ServicesEclipse.getPluginArchivePath(
			DDICArchiveChecker.METAMODEL_DDIC_CONTENT_PLUGIN, DDICArchiveChecker.METAMODEL_DDIC_CONTENT_JAR), false);
		return root;
	}

	public void preMetamodelShutdown(Metamodel metamodel) {
	}

	public void doDCProjectInitialization(IDCExtendedProject dcProject, Metamodel metamodel) {
	}

	public void postReload(Metamodel metamodel) {
	}
}
