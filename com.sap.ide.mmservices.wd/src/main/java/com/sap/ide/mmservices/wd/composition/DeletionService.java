/*
 * Removes Web Dynpro configuration objects from the metamodel: an application's root
 * configuration, the usage configurations bound to one component usage, every configuration of a
 * component, and a main config object together with each main reference that holds it.
 * Configurations are located through FindService or the root's configuration list, and metamodel
 * failures are rethrown as MMServiceException. getMDOsForDeleteMainConfigObject runs the same
 * reference search as deleteMainConfigObject without deleting anything, so a caller can learn
 * which objects a deletion would touch before doing it.
 */
package com.sap.ide.mmservices.wd.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.Vector;

/**
 * This class provides deletion services
 */
public class DeletionService {

	/**
	 * Delete Application Configuration
	 * @param application application object
	 * @throws MMServiceException
	 */
	public static void deleteApplicationConfiguration(Application application)
		throws MMServiceException {
		// Delete Application Configuration
		try {
			// The application must already have a root configuration, because the returned value
			// is dereferenced without a null check.
			application.getRootComponentConfiguration().delete();
		} catch (DeleteException e) {
			throw new MMServiceException(
				DeletionService.class,
				"deleteApplicationConfiguration",
				e.getMessage(),
				e);
		}
	}

	/**
	 * Deletes ComponentUsageConfiguration
	 * @param usage component usage of deleted usage configuration
	 * @throws MMServiceException
	 */
	public static void deleteComponentUsageConfiguration(ComponentUsage usage)
		throws MMServiceException {
		// The usage's parent is cast to Component, so the usage must sit directly under a
		// component; that component's configurations come from the root list and from application
		// root configurations.
		Component lComponent = (Component) usage.getParent();
		// Determine ComponentConfigurations
		ComponentConfiguration[] lComponentConfigurations =
			FindService.findComponentConfiguration(lComponent);
		for (int i = 0; i < lComponentConfigurations.length; i++) {

			// Determine CompUsgConfigurations
			CompUsgConfiguration[] lCompUsgConfigurations =
				lComponentConfigurations[i].getCompUsgConfigurations();
			for (int j = 0; j < lCompUsgConfigurations.length; j++) {
				// If ComponentUsage and ComponentConfiguration match delete usage configuration
				if (lCompUsgConfigurations[j].getComponentUsage() == usage) {
					try {
						lCompUsgConfigurations[j].delete();
					} catch (DeleteException e) {
						// The first failed delete ends the loops, and usage configurations already
						// deleted in this call stay deleted.
						throw new MMServiceException(
							DeletionService.class,
							"deleteComponentUsageConfiguration",
							e.getMessage(),
							e);
					}
				}
			}

		}
	}

	/**
	 * Delete component configurations for given component.
	 * @param component 
	 * @throws MMServiceException
	 */
	public static void deleteComponentConfiguration(Component component)
		throws MMServiceException {
		ComponentConfiguration[] lComponentConfigurations = FindService.findComponentConfiguration(
			component);
		try {
			for (int i = 0; i < lComponentConfigurations.length; i++) {
				// A failure stops the loop at that configuration; the ones before it in the array
				// are already gone.
				lComponentConfigurations[i].delete();
			}
		} catch (DeleteException e) {
			throw new MMServiceException(
				DeletionService.class,
				"deleteComponentConfiguration",
				e.getMessage(),
				e);
		}
	}
	
	/**
	 * Delete Main Configuration Object
	 * @param mainConfigObject
	 * @throws MMServiceException
	 */
	public static MDOSet deleteMainConfigObject(MainConfigObject mainConfigObject)
		throws MMServiceException {
		WebDynproRoot lRoot = (WebDynproRoot) mainConfigObject.getRoot();
		Vector lDeletionNodes = new Vector();

		MDOSet mdoSet = new MDOSet(mainConfigObject);

		// Find all Main ConfigObjectReferences aggregating this ConfigObject
		try {
			// Only the main component configurations listed by the root are searched; application
			// root configurations are not scanned here.
			MainComponentConfig[] lConfigs = lRoot.getComponentConfigurations();
			for (int i = 0; i < lConfigs.length; i++) {
				ConfigurationObjectReference[] lReferences = lConfigs[i].getConfigurationObjectReferences();
				for (int j = 0; j < lReferences.length; j++) {
					if (lReferences[j] instanceof MainConfigObjReference) {
						MainConfigObjReference lObjReference = (MainConfigObjReference)lReferences[j];
						// A reference holds the object when its position lies between 0 and count
						// minus 1; for example a position of -1, or a position of 3 with a count
						// of 3, is skipped.
						int c = lObjReference.getMainConfigurationObjectPosition(mainConfigObject);
						if (c < 0 || c >= lObjReference.getMainConfigurationObjectCount())
							continue;
						// References are only collected during the search, so no deletion happens
						// while the root's configuration arrays are being walked.
						lDeletionNodes.add(lObjReference);
					}
				}
			}
		} catch (LoadException e1) {
			throw new MMServiceException(
				DeletionService.class,
				"deleteMainConfigObject",
				e1.getMessage(),
				e1);
		}
		// Delete references
		try {
			for (int i = 0; i < lDeletionNodes.size(); i++) {
				// Only references that are main development objects go into the result, and each
				// is added before it is deleted.
				if(lDeletionNodes.get(i) instanceof MainDevelopmentObject)
					mdoSet.add((MainDevelopmentObject) lDeletionNodes.get(i));
				((DevelopmentObject) lDeletionNodes.get(i)).delete();
			}
		} catch (DeleteException e2) {
			throw new MMServiceException(
				DeletionService.class,
				"deleteMainConfigObject",
				e2.getMessage(),
				e2);
		}
		// Delete config object
		try {
			// The config object is deleted only after every reference holding it is gone, so a
			// failed reference deletion leaves the object in place.
			mainConfigObject.delete();
		} catch (DeleteException e) {
			throw new MMServiceException(
				DeletionService.class,
				"deleteMainConfigObject",
				e.getMessage(),
				e);
		}	
		return mdoSet;
	}
	
	/**
	 * Get MDOs which will be deleted
	 * @param mainConfigObject
	 * @throws MMServiceException
	 */
	public static MDOSet getMDOsForDeleteMainConfigObject(MainConfigObject mainConfigObject)
		throws MMServiceException {
		WebDynproRoot lRoot = (WebDynproRoot) mainConfigObject.getRoot();
		Vector lDeletionNodes = new Vector();

		MDOSet mdoSet = new MDOSet(mainConfigObject);

		// Find all Main ConfigObjectReferences aggregating this ConfigObject
		try {
			// This search must stay the same as the one in deleteMainConfigObject, so the reported
			// set matches what that method deletes.
			MainComponentConfig[] lConfigs = lRoot.getComponentConfigurations();
			for (int i = 0; i < lConfigs.length; i++) {
				ConfigurationObjectReference[] lReferences = lConfigs[i].getConfigurationObjectReferences();
				for (int j = 0; j < lReferences.length; j++) {
					if (lReferences[j] instanceof MainConfigObjReference) {
						MainConfigObjReference lObjReference = (MainConfigObjReference)lReferences[j];
						int c = lObjReference.getMainConfigurationObjectPosition(mainConfigObject);
						if (c < 0 || c >= lObjReference.getMainConfigurationObjectCount())
							continue;
						lDeletionNodes.add(lObjReference);
					}
				}
			}
		} catch (LoadException e1) {
			throw new MMServiceException(
				DeletionService.class,
				"getMDOsForDeleteMainConfigObject",
				e1.getMessage(),
				e1);
		}
		// Nothing is deleted here; the set only reports the collected references.
		for (int i = 0; i < lDeletionNodes.size(); i++) {
			if(lDeletionNodes.get(i) instanceof MainDevelopmentObject)
				mdoSet.add((MainDevelopmentObject) lDeletionNodes.get(i));
		}
		return mdoSet;
	}
}
