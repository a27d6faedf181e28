package com.sap.ide.mmservices.wd.composition;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * This class provides creation services for the application and component configuration
 */
public class CreationService {

	/**
	 * Creates a Configuration for the given application component
	 * @param application application object
	 * @param packag package name
	 * @param name name
	 * @return MDOSet holding all development objects created 
	 * @throws MMServiceException
	 */
	public static MDOSet createApplicationConfiguration(
		Application application,
		String packag,
		String name)
		throws MMServiceException {

		// Collects every development object created below so the caller gets them back as one set.
		MDOSet lMDOs = new MDOSet(application.getMetamodel());

		// Delete Application Configuration if it still exists
		try {
			// An application holds at most one root configuration, so any earlier one is removed
			// before a new one is created under the same application.
			if (application.getRootComponentConfiguration() != null)
				application.getRootComponentConfiguration().delete();
		} catch (DeleteException e) {
			// A failed delete stops the method here, so no new root configuration is created next
			// to the old one.
			throw new MMServiceException(
				CreationService.class,
				"createApplicationConfiguration",
				e.getMessage(),
				e);
		}

		// create a new application configuration
		try {
			LocalComponentConfig lRootConfiguration =
				application.createRootComponentConfiguration(name);
			// The root configuration is bound to the application's component before usages are
			// walked, because the usage nodes hang off this configuration.
			lRootConfiguration.setComponent(application.getComponent());

			// The root configuration itself is not added to the returned set; only the objects
			// created for the component usages are.
			MDOSet lCompUsgConfigruations =
				createCompUsgConfiguration(application, lRootConfiguration, packag, name);
			lMDOs.add(lCompUsgConfigruations);
		} catch (CreateException e) {
			// The operation name passed here differs from this method's name, so exception reports
			// carry that other name.
			throw new MMServiceException(
				CreationService.class,
				"isNotInComponentConfiguration",
				e.getMessage(),
				e);
		}
		return lMDOs;
	}

	/**
	 * Creates a Comp Usg Configuration for the given application component
	 * The used components are recursively added.
	 * @param application application object
	 * @param componentConfiguration root component configuration object
	 * @param packag package name
	 * @param name name
	 * @return MDOSet holding newly created development objects
	 * @throws CreateException
	 */
	public static MDOSet createCompUsgConfiguration(
		Application application,
		LocalComponentConfig componentConfiguration,
		String packag,
		String name)
		throws CreateException {
		// Only the direct usages of the application's component are passed in; deeper levels come
		// from the recursion in createNodes.
		ComponentUsage[] lUsages = application.getComponent().getComponentUsages();
		
		// create the component usages recursively 
		return createNodes(lUsages, componentConfiguration, packag);
	}

	/**
	 * Creates a component configuration of a component
	 * @param component component object
	 * @param packag package name
	 * @param name name
	 * @param mdoSet 
	 * @param recursive if true all used components are added recursively
	 * @return component configuration object
	 * @throws MMServiceException
	 */
	public static MainComponentConfig createMainComponentConfiguration(
		Component component,
		String packag,
		String name,
		MDOSet mdoSet,
		boolean recursive)
		throws MMServiceException {

		// The lookup and the creation go through the model root, so configuration names are unique
		// per package across the whole root.
		WebDynproRoot lRoot = (WebDynproRoot) component.getRoot();
		MainComponentConfig lComponentConfiguration = null;
		try {
			int i = 0;

			// check if there is already a configuration with the given name
			String lNewName = name;
			// Appends a counter until the name is free: for name "Cfg" with "Cfg" and "Cfg0"
			// taken, the result is "Cfg1". The original name is tried once without a suffix.
			while (lRoot.getComponentConfiguration(packag, lNewName) != null) {
				lNewName = name + (i++);
			}
			lComponentConfiguration = lRoot.createComponentConfiguration(packag, lNewName);
			// The configuration goes into the caller's set before linking, so it is reported even
			// when a later recursive step throws.
			mdoSet.add(lComponentConfiguration);
			lComponentConfiguration.setComponent(component);

			// add used components
			if (recursive) {
				// Recursion follows component usages; a component that uses itself directly or
				// indirectly would make this recurse without end.
				ComponentUsage[] lUsages = component.getComponentUsages();
				MDOSet lCompUsgConfigruations =
					createNodes(lUsages, lComponentConfiguration, packag);
				// createNodes may return null when the usages array is null; that result is passed
				// to add as it is.
				mdoSet.add(lCompUsgConfigruations);
			}
		} catch (CreateException e) {
			throw new MMServiceException(
				CreationService.class,
				"createMainComponentConfiguration",
				e.getMessage(),
				e);
		} catch (LoadException e2) {
			throw new MMServiceException(
				CreationService.class,
				"createMainComponentConfiguration",
				e2.getMessage(),
				e2);
		}

		return lComponentConfiguration;
	}

	/**
	 * Creates a Main Config Object
	 * @param ref parent configuration reference
	 * @param packag package name
	 * @param name name
	 * @return created main config object
	 * @throws MMServiceException
	 */
	public static MainConfigObject createMainConfigObject(
		MainConfigObjReference ref,
		String packag,
		String name)
		throws MMServiceException {

		WebDynproRoot lRoot = (WebDynproRoot) ref.getRoot();
		MainConfigObject lConfigObject = null;
		try {
			// The new object is created at root level and then attached to the reference; if
			// attaching throws, the created object stays in the root.
			lConfigObject = lRoot.createConfigurationObject(packag, name);
			ref.addMainConfigurationObject(lConfigObject);
		} catch (CreateException e) {
			// The operation name reported here is "createMainComponentConfiguration", not this
			// method's name.
			throw new MMServiceException(
				CreationService.class,
				"createMainComponentConfiguration",
				e.getMessage(),
				e);
		}
		return lConfigObject;
	}

	/**
	 * Creates a component configurations for given used components
	 * If the used component is of type ComponentInterfaceDef a comp usg configuration will be created
	 * @param lComponentUsages
	 * @param parentComponentConfiguration
	 * @param packag
	 * @return
	 * @throws MMServiceException
	 */
	private static MDOSet createNodes(
		ComponentUsage[] lComponentUsages,
		ComponentConfiguration parentComponentConfiguration,
		String packag)
		throws MMServiceException {
		// The set is built before the null check, but a null usages array returns null, not an
		// empty set.
		MDOSet mdoSet = new MDOSet(parentComponentConfiguration.getMetamodel());

		if (lComponentUsages == null)
			return null;

		for (int i=0; i<lComponentUsages.length;i++) {

			ComponentInterface usedComponent =
				lComponentUsages[i].getUsedComponent();
			// Interface definitions have no implementation to configure, so only a usage
			// configuration is created with no child component configuration.
			if (usedComponent instanceof ComponentInterfaceDefinition) {

				// if the used component is of type ComponentInterfaceDef
				// a comp usg configuration will be created
				try {
					CompUsgConfiguration lCompUsgConf =
						parentComponentConfiguration.createCompUsgConfiguration(
							lComponentUsages[i].getName());
					lCompUsgConf.setComponentUsage(lComponentUsages[i]);
				} catch (CreateException e) {
					throw new MMServiceException(
						CreationService.class,
						"createNodes",
						e.getMessage(),
						e);
				}
			} else {

				// if the used component is a normal component
				// a comp usg configuration will be created
				// + all sub nodes of the component
				Component lComponent = (Component) usedComponent.getParent();
				// The parent of the used component is cast to Component; a parent of another type
				// fails with a ClassCastException.
				try {
					
					// create the comp usg configuration
					CompUsgConfiguration lCompUsgConf =
						parentComponentConfiguration.createCompUsgConfiguration(
							lComponentUsages[i].getName());
					lCompUsgConf.setComponentUsage(lComponentUsages[i]);
					
					// create the component configuration for this usage
					// this nodes are created recursively 
					if (lComponent != null) {
						// Child names are derived as path + parent name + usage index. For path
						// "AppC", parent "Root" and index 2 the name is "AppCRoot2", and the loop
						// in createMainComponentConfiguration adds a suffix on collision.
						MainComponentConfig lComponentConfiguration =
							createMainComponentConfiguration(
								lComponent,
								packag,
								getPath(parentComponentConfiguration)
									+ parentComponentConfiguration.getName()
									+ i,
								mdoSet,
								true);
						// createMainComponentConfiguration already added this object to mdoSet, so
						// it is added a second time here.
						mdoSet.add(lComponentConfiguration);
						lCompUsgConf.setMainComponentConfiguration(lComponentConfiguration);
					}
				} catch (CreateException e) {
					throw new MMServiceException(
						CreationService.class,
						"createNodes",
						e.getMessage(),
						e);
				}
			}
		}
		return mdoSet;
	}

	/**
	 * Get the unique path string for a component configuration.
	 * The path is built based on the names of the hierarchical parents.
	 * @param componentConfiguration component configuration object
	 * @return unique path string
	 */
	public static String getPath(ComponentConfiguration componentConfiguration) {
		// A null configuration yields an empty path, which ends the recursion for callers that
		// pass no parent.
		if (componentConfiguration != null) {
			ComponentConfiguration parentComponentConfiguration =
				FindService.findParentComponentConfiguration(componentConfiguration);
			// Walks up through the parent configurations, adding each parent's component name, so
			// the path reflects the nesting chain.
			if (parentComponentConfiguration != null)
				return getPath(parentComponentConfiguration)
					+ parentComponentConfiguration.getComponent().getName();
			else {
				Application parentApplication = FindService.findParentApplication(componentConfiguration);
				// At the top, an application-owned configuration is prefixed with the application
				// name and component name; a stand-alone main configuration uses only its
				// component name.
				if (parentApplication != null)
					return parentApplication.getName() + parentApplication.getComponent().getName();
				else  // main configuration
					return componentConfiguration.getComponent().getName();
			}
		} else
			return "";
	}
	
	/**
	 * Createas a MainConfigObject for the given component configuration
	 * @param componentConfiguration component configuration object
	 * @param modelClass model class object
	 * @param configObjName name of new config object
	 * @param configObjPackage package name of new config object
	 * @return returns a MDOSet holding the new MainConfigObject
	 * @throws MMServiceException
	 */
	public static MDOSet createMainConfigObject(
		ComponentConfiguration componentConfiguration,
		ModelClass modelClass,
		String configObjName,
		String configObjPackage)
		throws MMServiceException {

		MDOSet mdoSet = new MDOSet(componentConfiguration.getMetamodel());

		try {
			// detect the corresponding node for the model class
			// and its type
			String lRefObjName =
				FindService
					.getCorrespondingNode(componentConfiguration, modelClass)
					.getName();
			// The reference is looked up by node name and cast; a reference of another kind with
			// this name throws a ClassCastException.
			MainConfigObjReference lConfigObjectReference =
				(MainConfigObjReference) componentConfiguration
					.getConfigurationObjectReference(
					lRefObjName);

			// if no configurationobjectReference exists -> create it
			if (lConfigObjectReference == null) {
				lConfigObjectReference =
					componentConfiguration
						.createConfigurationObjectReferenceAsMainConfigObjReference(
						lRefObjName);
			}

			// determine the package
			String packag = configObjPackage;
			// A null or empty package falls back to the package of the main development object
			// that owns the reference.
			if (packag == null || packag.equals("")) {
				packag = lConfigObjectReference.getMDO().getPackage();
			}

			MainConfigObject lConfigObject =
				CreationService.createMainConfigObject(
					lConfigObjectReference,
					packag,
					configObjName);
			mdoSet.add(lConfigObject);
			lConfigObject.setConfigModelClass(modelClass);

		} catch (CreateException e) {
			throw new MMServiceException(
				CreationService.class,
				"createMainConfigObject",
				e.getMessage(),
				e);
		}

		return mdoSet;
	}

	/**
	 * Adds a local config object under the aggregation named after the role, creating that
	 * aggregation on first use and reusing it afterwards.
	 */
	public static void createLocalConfigObject(
		String lName,
		ConfigurationObject lConfigurationObject,
		ModelRelationRole role,
		ModelClass modelClass)
		throws MMServiceException {
		try {
			ConfigAggregation lAggregation =
				lConfigurationObject.getOutgoingAggregation(role.getName());
			if (lAggregation == null) {
				lAggregation =
					lConfigurationObject.createOutgoingAggregation(role.getName());
			}
			// The target role is set on every call, including when an existing aggregation is
			// reused.
			lAggregation.setConfigModelTargetRole(role);
			LocalConfigObject lLocalObject =
				lAggregation.createAggregatedConfigObject(lName);
			lLocalObject.setConfigModelClass(modelClass);
		} catch (CreateException e) {
			throw new MMServiceException(
				CreationService.class,
				"createLocalConfigObject",
				e.getMessage(),
				e);
		}
	}
}
