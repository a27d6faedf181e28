/*
 * Works out which generated and source files belong to each entity listed in a Web Dynpro public
 * part, and stores them on the entity. resolveFiles builds the entity's dotted qualified name,
 * finds the matching metamodel object in the map for its entity type, and passes it to one of four
 * resolve methods. Each resolve method picks an assembly or a compilation variant from the public
 * part's purpose, collects File entries in a HashSet and writes the array back with
 * entity.setFiles. Compilation variants mostly collect model sources under "src". Assembly
 * variants collect compiled classes under "bin", generated sources under "gwd_packages" and
 * runtime repository files under "gwd", all made relative to the naming service's target path.
 */
package com.sap.ide.webdynpro.generation.pp;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.pp.Entity;
import com.sap.ide.generationfwk.pp.File;
import com.sap.ide.generationfwk.pp.IPublicPartXML;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.mmservices.generation.GenerationService;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;
import com.sap.ide.webdynpro.generation.util.viewset.ServiceViewSetGeneration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state, so one resolver can be reused for any number of entities; every
 * collaborator arrives as a method argument.
 */
public final class PPEntityFileResolver implements IPublicPartXML {
	/** Entity type for Web Dynpro Component. */
	public static final String ENTITY_TYP_WEB_DYNPRO_COMPONENT = "Web Dynpro Component";

	/** Entity type for Web Dynpro Component Configuration. */
	public static final String ENTITY_TYP_WEB_DYNPRO_COMPONENT_CONFIGURATION = "Web Dynpro Component Configuration";

	/** Entity type for Web Dynpro Component Interface Definition. */
	public static final String ENTITY_TYP_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION = "Web Dynpro Component Interface Definition";

	/** Entity type for Web Dynpro Configuration Object. */
	public static final String ENTITY_TYP_WEB_DYNPRO_CONFIGURATION_OBJECT = "Web Dynpro Configuration Object";

	/**
	 * Location tag passed as the third File argument for generated runtime repository, resource
	 * and S2X files, alongside the "src" and "bin" tags used for model sources and compiled
	 * classes.
	 */
	private static final String VALUE_gwd = "gwd";
	/**
	 * Location tag for generated Java sources and for files produced by controllers that publish a
	 * public part.
	 */
	private static final String VALUE_gwd_packages = "gwd_packages";

	/**
	 * Constructor.
	 */
	public PPEntityFileResolver() {

	}

	/**
	 * resolve file and dependent entities
	 */
	public void resolveFiles(NamingService namingService, DependencyService dependencyService, Map componentMap, Map componentInterfaceDefinitionMap,
			Map mainComponentConfigMap, Map mainConfigObjectMap, Map viewToViewsetMap, PublicPart publicPart, Entity entity) {
		// Lookup key for the four maps: a package such as "a/b" with name "MyComp" gives
		// "a.b.MyComp", while a null or empty package gives just "MyComp".
		String lQualifiedName = null;
		// The length check keeps an empty package from producing a leading dot, as in ".MyComp".
		if (entity.getPackage() != null && entity.getPackage().length() > 0)
			lQualifiedName = entity.getPackage().replace('/', '.') + '.' + entity.getName();
		else {
			lQualifiedName = entity.getName();
		}
		// Entity types are compared exactly against the four constants, and getEntityType must not
		// be null. An unknown type, or a name missing from the matching map, leaves the entity's
		// files untouched.
		if (entity.getEntityType().equals(ENTITY_TYP_WEB_DYNPRO_COMPONENT)) {
			// The maps are raw and keyed by dotted qualified names; each value is cast to the type
			// its resolve method expects, so a map holding another type fails here with a
			// ClassCastException.
			if (componentMap.containsKey(lQualifiedName))
				resolveComponent(namingService, dependencyService, (Component) componentMap.get(lQualifiedName), viewToViewsetMap, publicPart, entity);
		} else if (entity.getEntityType().equals(ENTITY_TYP_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION)) {
			if (componentInterfaceDefinitionMap.containsKey(lQualifiedName))
				resolveComponentInterfaceDefinition(namingService, dependencyService, (ComponentInterfaceDefinition) componentInterfaceDefinitionMap
						.get(lQualifiedName), publicPart, entity);
		} else if (entity.getEntityType().equals(ENTITY_TYP_WEB_DYNPRO_COMPONENT_CONFIGURATION)) {
			if (mainComponentConfigMap.containsKey(lQualifiedName))
				resolveComponentConfiguration(namingService, dependencyService, (MainComponentConfig) mainComponentConfigMap.get(lQualifiedName), publicPart,
						entity);
		} else if (entity.getEntityType().equals(ENTITY_TYP_WEB_DYNPRO_CONFIGURATION_OBJECT)) {
			if (mainConfigObjectMap.containsKey(lQualifiedName))
				resolveConfigurationObject(namingService, dependencyService, (MainConfigObject) mainConfigObjectMap.get(lQualifiedName), publicPart, entity);
		}
	}

	/**
	 * resolve Component File
	 */
	@SuppressWarnings("unchecked")
	private void resolveComponent(NamingService namingService, DependencyService dependencyService, Component component, Map viewsToViewsets,
			PublicPart publicPart, Entity entity) {
		// The purpose must be non-null. Only the exact value "assembly" selects the assembly
		// variant; any other purpose gets the compilation file list.
		File[] files;
		if (publicPart.getPurpose().equals("assembly"))
			files = resolveComponentForAssemblyPP(namingService, dependencyService, component, viewsToViewsets, false);
		else
			files = resolveComponentForCompilationPP(namingService, dependencyService, component);
		// The array comes from a HashSet, so the order of files on the entity is not defined.
		entity.setFiles(files);
	}

	/**
	 * Collects what a compiling consumer needs: the component's own sources, its interface's
	 * sources and controllers, the configuration controller's files, and the component runtime
	 * repository file.
	 */
	private File[] resolveComponentForCompilationPP(NamingService namingService, DependencyService dependencyService, Component component) {
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;

		// Each path returned for the component becomes one "src" entry; the flag pair (true, true)
		// differs from the (true, false) used for interfaces and controllers below.
		lFileNames = GenerationService.mdoToRelativeFilePath(component, true, true);
		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "src"));
		// Assembling attribute <File> tags under the public entity
		// add component interface file
		ComponentInterface lComponentInterface = null;
		// An explicit component interface takes precedence; otherwise the local interface is used,
		// and the null check below covers a component that has neither.
		if (component.hasComponentInterface()) {
			lComponentInterface = component.getComponentInterface();
		} else {
			lComponentInterface = component.getLocalInterface();
		}
		if (lComponentInterface != null) {
			addComponentInterfaceFilesForCompilationPP(lComponentInterface, namingService, dependencyService, fileSet);
		}
		// add configuration controller or published public controller part file
		if (component.hasConfigurationController()) {
			Controller configurationController = component.getConfigurationController();

			// A configuration controller that publishes a public part contributes one generated
			// file under "gwd_packages" in place of its model sources; otherwise its sources are
			// listed under "src".
			if (dependencyService.getControllerDependencies(configurationController).isControllerPublishPublicPartGeneration()) {
				fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(),
						namingService.getControllerPublishPublicPartNamingForPublicPartFileList(configurationController).getAbsoluteFilePath()),
						"relative", VALUE_gwd_packages));
			} else {
				lFileNames = GenerationService.mdoToRelativeFilePath(configurationController, true, false);
				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "src"));
			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				component).getAbsoluteFilePath()), "relative", VALUE_gwd));

		// The HashSet drops entries that File.equals treats as equal, such as a path reached both
		// through the interface and directly.
		return fileSet.toArray(new File[fileSet.size()]);
	}

	/**
	 * get files for assembly
	 */
	@SuppressWarnings("unchecked")
	private File[] resolveComponentForAssemblyPP(NamingService namingService, DependencyService dependencyService, Component component, Map viewsToViewsets,
			boolean isDebug) {
		// Collects what an assembled component ships: generated classes for every controller and
		// message pool, the constants class, the viewset controllers, and paired runtime
		// repository, resource and S2X files. Source entries are added only when isDebug is true,
		// and resolveComponent passes false.
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;
		NamingGenerationUnitJava namingGenerationUnitJava = null;

		// recursive navigate to all main/local development objects
		MetamodelIterator iter = component.iterator();

		// iterate over all main/local development objects of the component
		while (iter.hasNext()) {
			// The iterator walks the component's object tree recursively, so nested controllers
			// and message pools are reached without explicit navigation.
			DevelopmentObject devObject = iter.next();

			// we are only interested in main development objects
			if (!devObject.isMDO()) {
				// Only main development objects contribute files, and the cast to
				// MainDevelopmentObject below depends on that check coming first.
				continue;
			}

			// add source files
			if (isDebug) {
				// With isDebug set, each main object's sources are listed under "src", using the
				// same (true, true) flags as the compilation variant.
				lFileNames = GenerationService.mdoToRelativeFilePath((MainDevelopmentObject) devObject, true, true);

				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "src"));
			}

			// add controller
			if (devObject instanceof Controller) {
				// getControllerFileNamesForAssemblyPP returns a fresh set per controller, and the
				// union here absorbs any overlap between controllers.
				fileSet.addAll(getControllerFileNamesForAssemblyPP(namingService, dependencyService, (Controller) devObject, isDebug));
			}

			if (devObject instanceof MessagePool) {
				// A message pool contributes the compiled classes of its generated Java unit and,
				// in debug mode, that unit's generated source under "gwd_packages".
				namingGenerationUnitJava = namingService.getComponentMessagePoolNaming((MessagePool) devObject);
				lFileNames = GenerationService.javaToRelativeFilePath(namingGenerationUnitJava);

				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "bin"));

				if (isDebug) {
					fileSet.add(new File(GenerationService.javaSourceToRelativeFilePath(namingGenerationUnitJava), "relative",
							VALUE_gwd_packages));
				}
			}
		}

		// add generated component constants
		namingGenerationUnitJava = namingService.getComponentConstantsNaming(component);
		// The generated component constants unit is added once for the component, outside the
		// loop, in the same bin-plus-optional-source form as message pools.
		lFileNames = GenerationService.javaToRelativeFilePath(namingGenerationUnitJava);

		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "bin"));

		if (isDebug) {
			fileSet.add(new File(GenerationService.javaSourceToRelativeFilePath(namingGenerationUnitJava), "relative", VALUE_gwd_packages));
		}

		// add view controller (iterate over all viewsets in the component and for each viewset all his views)
		for (Iterator iter1 = viewsToViewsets.keySet().iterator(); iter1.hasNext();) {
			// The raw map is assumed to hold View keys and Viewset values; the casts fail if it
			// holds anything else.
			View view = (View) iter1.next();
			// Only viewsets whose parent's parent is this very component (reference identity)
			// contribute, which keeps other components' viewsets out of this entity.
			Viewset viewset = (Viewset) viewsToViewsets.get(view);
			// add controllers for viewsets in this component
			if (viewset.getParent().getParent() == component)
				fileSet.addAll(getViewToViewsetFileNames(namingService, dependencyService, viewset, isDebug));
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				component).getAbsoluteFilePath()), "relative", VALUE_gwd));

		// add meta pool generated: component resource names constants
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentResourceNamingForPublicPartFileList(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd_packages));
		// Each resource and S2X naming is requested twice, once with "" and once with "*", so
		// every category adds two entries; the component's resource name constants go under
		// "gwd_packages" and the others under "gwd".
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentResourceNamingForPublicPartFileList(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd_packages));
		// add meta pool generated: component dynamic resources
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectResourceRuntimeRepositoryNaming(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// Resource runtime repository files are paired "" and "*" in the same way, both under
		// "gwd".
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectResourceRuntimeRepositoryNaming(
				component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// add constants for S2X objects
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentS2XNamingForPublicPartFileList(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd_packages));
		// S2X constants, like the resource name constants, are listed under "gwd_packages".
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentS2XNamingForPublicPartFileList(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd_packages));
		// add protected dynamic S2X runtime repository objects
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectS2XRuntimeRepositoryNaming(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// S2X runtime repository objects close the list, again as a "" and "*" pair under "gwd".
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectS2XRuntimeRepositoryNaming(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));

		File[] files = new File[fileSet.size()];
		// Passing a presized array lets toArray fill it directly instead of allocating a new one.
		return fileSet.toArray(files);
	}

	/**
	 * resolve Component Interface File
	 */
	private void resolveComponentInterfaceDefinition(NamingService namingService, DependencyService dependencyService,
			ComponentInterfaceDefinition componentInterfaceDefinition, PublicPart publicPart, Entity entity) {
		File[] files;
		// Same purpose switch as for components: only "assembly" selects the assembly list, and
		// resolveComponentInterfaceDefinition passes isDebug as false.
		if (publicPart.getPurpose().equals("assembly"))
			files = resolveComponentInterfaceDefinitionForAssemblyPP(namingService, dependencyService, componentInterfaceDefinition, false);
		else
			files = resolveComponentInterfaceDefinitionForCompilationPP(namingService, dependencyService, componentInterfaceDefinition);
		// The entity gets the set's contents in no defined order.
		entity.setFiles(files);
	}

	/**
	 * resolve Component Interface File for Compilation PP
	 */
	private File[] resolveComponentInterfaceDefinitionForCompilationPP(NamingService namingService, DependencyService dependencyService,
			ComponentInterfaceDefinition componentInterfaceDefinition) {
		// Lists the definition's sources, its configuration and interface controllers, every
		// interface view with its optional view controller, and its runtime repository file.
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;
		// "Web Dynpro Component Interface Definition"

		lFileNames = GenerationService.mdoToRelativeFilePath(componentInterfaceDefinition, true, false);
		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "src"));
		// Controller handling is shared with addComponentInterfaceFilesForCompilationPP, so both
		// paths list published public part files and external interface classes in the same way.
		if (componentInterfaceDefinition.hasConfigurationController()) {
			addControllerFileNamesForCompilationPP(componentInterfaceDefinition.getConfigurationController(), namingService, dependencyService, fileSet);
		}
		if (componentInterfaceDefinition.hasInterfaceController()) {
			addControllerFileNamesForCompilationPP(componentInterfaceDefinition.getInterfaceController(), namingService, dependencyService, fileSet);
		}

		// Each interface view contributes its own sources and, only when it has one, its view
		// controller's sources, all under "src".
		InterfaceView[] lInterfaceViews = componentInterfaceDefinition.getInterfaceViews();
		for (int i = 0; i < lInterfaceViews.length; i++) {
			lFileNames = GenerationService.mdoToRelativeFilePath(lInterfaceViews[i], true, false);
			for (int j = 0; j < lFileNames.length; j++)
				fileSet.add(new File(lFileNames[j], "relative", "src"));
			if (lInterfaceViews[i].hasViewController()) {
				lFileNames = GenerationService.mdoToRelativeFilePath(lInterfaceViews[i].getViewController(), true, false);
				for (int j = 0; j < lFileNames.length; j++)
					fileSet.add(new File(lFileNames[j], "relative", "src"));
			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				componentInterfaceDefinition).getAbsoluteFilePath()), "relative", VALUE_gwd));

		return fileSet.toArray(new File[fileSet.size()]);
	}

	/**
	 * resolve Component Interface File for Assembly PP
	 */
	private File[] resolveComponentInterfaceDefinitionForAssemblyPP(NamingService namingService, DependencyService dependencyService,
			ComponentInterfaceDefinition componentInterfaceDefinition, boolean isDebug) {
		// Unlike the component assembly list, this one has no message pool, constants, viewset,
		// resource or S2X entries: only controller files, debug sources and the runtime repository
		// file.
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;
		// recursive navigate to all main/local development objects
		MetamodelIterator iter = componentInterfaceDefinition.iterator();

		// iterate over all main/local development objects of the component
		while (iter.hasNext()) {
			DevelopmentObject devObject = iter.next();

			// we are only interested in main development objects
			if (!devObject.isMDO()) {
				// Local development objects are skipped, which also guards the
				// MainDevelopmentObject cast below.
				continue;
			}

			// add source files
			if (isDebug) {
				// Debug sources here use the flags (true, false), whereas the component assembly
				// path uses (true, true).
				lFileNames = GenerationService.mdoToRelativeFilePath((MainDevelopmentObject) devObject, true, false);

				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "src"));
			}

			// add controller
			if (devObject instanceof Controller) {
				// Controllers anywhere in the definition's tree contribute their generated classes
				// as chosen by the dependency service.
				fileSet.addAll(getControllerFileNamesForAssemblyPP(namingService, dependencyService, (Controller) devObject, isDebug));
			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				componentInterfaceDefinition).getAbsoluteFilePath()), "relative", VALUE_gwd));

		File[] files = new File[fileSet.size()];
		return fileSet.toArray(files);
	}

	/**
	 * resolve Component Configuration File
	 */
	private void resolveComponentConfiguration(NamingService namingService, DependencyService dependencyService, MainComponentConfig mainComponentConfig,
			PublicPart publicPart, Entity entity) {
		File[] files;
		// Same purpose switch as the other resolve methods; the assembly variant receives isDebug
		// as false.
		if (publicPart.getPurpose().equals("assembly"))
			files = resolveComponentConfigurationForAssemblyPP(namingService, dependencyService, mainComponentConfig, false);
		else
			files = resolveComponentConfigurationForCompilationPP(namingService, dependencyService, mainComponentConfig);
		entity.setFiles(files);
	}

	/**
	 * resolve Component Configuration File for Compilation PP
	 */
	private File[] resolveComponentConfigurationForCompilationPP(NamingService namingService, DependencyService dependencyService,
			MainComponentConfig mainComponentConfig) {
		// A compiling consumer of a component configuration gets only the configuration's own
		// sources under "src".
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;

		lFileNames = GenerationService.mdoToRelativeFilePath(mainComponentConfig, true, false);
		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "src"));

		return fileSet.toArray(new File[fileSet.size()]);
	}

	/**
	 * resolve Component Configuration File for Assembly PP
	 */
	private File[] resolveComponentConfigurationForAssemblyPP(NamingService namingService, DependencyService dependencyService,
			MainComponentConfig mainComponentConfig, boolean isDebug) {
		// Outside debug mode, the only entry is the runtime repository file, because the source
		// loop runs only when isDebug is true.
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;

		// add source files
		if (isDebug) {
			// recursive navigate to all main/local development objects
			MetamodelIterator iter = mainComponentConfig.iterator();

			// iterate over all main/local development objects of the component
			while (iter.hasNext()) {
				// Each object the recursive iterator returns is a candidate; only main development
				// objects contribute sources.
				DevelopmentObject devObject = iter.next();

				// we are only interested in main development objects
				if (!devObject.isMDO()) {
					continue;
				}

				// add source files
				lFileNames = GenerationService.mdoToRelativeFilePath((MainDevelopmentObject) devObject, true, true);
				// Debug sources for configurations use the (true, true) flags, as components do.
				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "src"));

			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				mainComponentConfig).getAbsoluteFilePath()), "relative", VALUE_gwd));

		File[] files = new File[fileSet.size()];
		return fileSet.toArray(files);
	}

	/**
	 * resolve Configuration Object File
	 */
	private void resolveConfigurationObject(NamingService namingService, DependencyService dependencyService, MainConfigObject mainConfigObject,
			PublicPart publicPart, Entity entity) {
		File[] files;
		// Same purpose switch: "assembly" selects the runtime file list and any other purpose
		// selects the source list.
		if (publicPart.getPurpose().equals("assembly"))
			files = resolveConfigurationObjectForAssemblyPP(namingService, dependencyService, mainConfigObject, false);
		else
			files = resolveConfigurationObjectForCompilationPP(namingService, dependencyService, mainConfigObject);
		entity.setFiles(files);
	}

	/**
	 * resolve Configuration Object File for Compilation PP
	 */
	private File[] resolveConfigurationObjectForCompilationPP(NamingService namingService, DependencyService dependencyService, MainConfigObject mainConfigObject) {
		// A compiling consumer of a configuration object gets only its sources under "src".
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;

		lFileNames = GenerationService.mdoToRelativeFilePath(mainConfigObject, true, false);
		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "src"));

		return fileSet.toArray(new File[fileSet.size()]);
	}

	/**
	 * resolve Configuration Object File for Assembly PP
	 */
	private File[] resolveConfigurationObjectForAssemblyPP(NamingService namingService, DependencyService dependencyService, MainConfigObject mainConfigObject,
			boolean isDebug) {
		// Beyond optional debug sources, always adds five entries under "gwd": the runtime
		// repository file plus "" and "*" pairs for the resource and S2X runtime repositories.
		Set<File> fileSet = new HashSet<File>();
		String[] lFileNames = null;
		// add source files
		if (isDebug) {
			// recursive navigate to all main/local development objects
			MetamodelIterator iter = mainConfigObject.iterator();

			// iterate over all main/local development objects of the component
			while (iter.hasNext()) {
				// The iterator covers the configuration object's whole tree, but only main
				// development objects yield sources.
				DevelopmentObject devObject = iter.next();

				// we are only interested in main development objects
				if (!devObject.isMDO()) {
					continue;
				}

				// add source files
				lFileNames = GenerationService.mdoToRelativeFilePath((MainDevelopmentObject) devObject, true, true);
				for (int i = 0; i < lFileNames.length; i++)
					fileSet.add(new File(lFileNames[i], "relative", "src"));
			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				mainConfigObject).getAbsoluteFilePath()), "relative", VALUE_gwd));

		// add meta pool generated: configuration resources
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectResourceRuntimeRepositoryNaming(
				mainConfigObject, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// The "*" variant is added alongside the "" variant, as in the component assembly list,
		// but with no constants files.
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectResourceRuntimeRepositoryNaming(
				mainConfigObject, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// add protected dynamic S2X runtime repository objects
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectS2XRuntimeRepositoryNaming(
				mainConfigObject, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// Unlike the component list, S2X entries here are runtime repository objects only, without
		// S2X constants.
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectS2XRuntimeRepositoryNaming(
				mainConfigObject, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));

		File[] files = new File[fileSet.size()];
		return fileSet.toArray(files);
	}

	/**
	 * iterator for compilation PP
	 */
	private void addComponentInterfaceFilesForCompilationPP(ComponentInterface componentInterface, NamingService namingService,
			DependencyService dependencyService, Set<File> fileSet) {
		// A null set or interface makes the call a no-op, so callers may pass a component that has
		// neither a component nor a local interface.
		if (fileSet == null || componentInterface == null) {
			return;
		}

		// The interface's own files come from its owning main development object, returned by
		// getMDO, rather than from the interface itself.
		String[] lFileNames = GenerationService.mdoToRelativeFilePath(componentInterface.getMDO(), true, false);
		for (int i = 0; i < lFileNames.length; i++)
			fileSet.add(new File(lFileNames[i], "relative", "src"));

		// Each controller takes the published-public-part or source branch in
		// addControllerFileNamesForCompilationPP, and that method also adds its external interface
		// classes.
		if (componentInterface.hasConfigurationController())
			addControllerFileNamesForCompilationPP(componentInterface.getConfigurationController(), namingService, dependencyService, fileSet);

		if (componentInterface.hasInterfaceController())
			addControllerFileNamesForCompilationPP(componentInterface.getInterfaceController(), namingService, dependencyService, fileSet);

		// Mirrors the interface view loop for component interface definitions: view sources plus
		// optional view controller sources.
		InterfaceView[] interfaceViews = componentInterface.getInterfaceViews();
		for (int i = 0; i < interfaceViews.length; i++) {
			lFileNames = GenerationService.mdoToRelativeFilePath(interfaceViews[i], true, false);
			for (int j = 0; j < lFileNames.length; j++)
				fileSet.add(new File(lFileNames[j], "relative", "src"));
			if (interfaceViews[i].hasViewController()) {
				lFileNames = GenerationService.mdoToRelativeFilePath(interfaceViews[i].getViewController(), true, false);
				for (int j = 0; j < lFileNames.length; j++)
					fileSet.add(new File(lFileNames[j], "relative", "src"));
			}
		}

	}

	/**
	 * iterator for assembly PP
	 */
	private Set<File> getControllerFileNamesForAssemblyPP(NamingService namingService, DependencyService dependencyService, Controller controller,
			boolean isDebug) {
		// The dependency service decides, part by part, which generated controller units exist.
		// Each enabled part contributes its compiled classes, plus its source when isDebug is
		// true.
		Set<File> fileSet = new HashSet<File>();

		// add public interface
		if (dependencyService.getControllerDependencies(controller).isControllerPublicInterfaceGeneration()) {
			// The dependencies are fetched again for each check; the result only decides whether
			// the public interface naming is included.
			addGeneratedControllerFileNames(namingService.getControllerPublicInterfaceNaming(controller), fileSet, isDebug);
		}

		// add external interface
		if (dependencyService.getControllerDependencies(controller).isControllerExternalInterfaceGeneration()) {
			// The external interface always includes its generated source, because true is passed
			// here instead of isDebug.
			addGeneratedControllerFileNames(namingService.getControllerExternalInterfaceNaming(controller), fileSet, true);
		}

		// add private interface
		if (dependencyService.getControllerDependencies(controller).isControllerPrivateInterfaceGeneration()) {
			addGeneratedControllerFileNames(namingService.getControllerPrivateInterfaceNaming(controller), fileSet, isDebug);
		}

		// add editable part
		if (dependencyService.getControllerDependencies(controller).isControllerEditableGeneration()) {
			// The editable and generated parts are checked on their own, so a controller can
			// contribute either, both or neither.
			addGeneratedControllerFileNames(namingService.getControllerEditableNaming(controller), fileSet, isDebug);
		}

		// add generated part
		if (dependencyService.getControllerDependencies(controller).isControllerGeneratedGeneration()) {
			addGeneratedControllerFileNames(namingService.getControllerGeneratedNaming(controller), fileSet, isDebug);
		}
		// Returns a new set that the caller merges into its own.
		return fileSet;
	}

	/**
	 * get all genereated classes for viewsets
	 */
	private Set<File> getViewToViewsetFileNames(NamingService namingService, DependencyService dependencyService, Viewset viewset, boolean isDebug) {
		// Finds the generated controller created for a viewset and returns its private interface,
		// editable and generated units, in bin form plus debug sources.
		Set<File> fileSet = new HashSet<File>();

		// add view controller
		String viewPackage = viewset.getMDO().getPackage();
		// The controller's package comes from the viewset's main development object, and its name
		// from ServiceViewSetGeneration.
		String viewName = ServiceViewSetGeneration.getViewName(viewset);

		// under the viewSet no view set controller has been created
		if (viewName == null || viewName.length() == 0) {
			// A null or empty name means no viewset controller was generated, so the result is an
			// empty set rather than entries built from a blank name.
			return fileSet;
		}

		// add visible interface
		addGeneratedControllerFileNames(namingService.getControllerPrivateInterfaceNaming(viewPackage, viewName), fileSet, isDebug);

		// add editable part
		addGeneratedControllerFileNames(namingService.getControllerEditableNaming(viewPackage, viewName), fileSet, isDebug);

		// add generated part
		addGeneratedControllerFileNames(namingService.getControllerGeneratedNaming(viewPackage, viewName), fileSet, isDebug);
		// All three units are always added together once a name exists; no dependency check is
		// made, unlike regular controllers.
		return fileSet;
	}

	/**
	 * add generated class files and, if requested, their sources
	 */
	private void addGeneratedControllerFileNames(NamingGenerationUnitJava namingGenerationUnitJava, Set<File> fileSet, boolean withSources) {
		// A unit may map to several class file paths, and each one becomes a separate "bin" entry.
		String[] fileNames = GenerationService.javaToRelativeFilePath(namingGenerationUnitJava);
		for (int i = 0; i < fileNames.length; i++)
			fileSet.add(new File(fileNames[i], "relative", "bin"));

		if (withSources) {
			// The generated source is a single path for the unit and is listed under
			// "gwd_packages" only when withSources is true.
			fileSet.add(new File(GenerationService.javaSourceToRelativeFilePath(namingGenerationUnitJava), "relative", VALUE_gwd_packages));
		}
	}

	/**
	 * get controoler FileNames ForCompilationPP
	 */
	private void addControllerFileNamesForCompilationPP(Controller controller, NamingService namingService, DependencyService dependencyService,
			Set<File> fileSet) {
		// A controller that publishes a public part contributes the generated published file under
		// the literal "gwd_packages", the same value as VALUE_gwd_packages, in place of its model
		// sources.
		if (dependencyService.getControllerDependencies(controller).isControllerPublishPublicPartGeneration()) {
			fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(),
					namingService.getControllerPublishPublicPartNamingForPublicPartFileList(controller).getAbsoluteFilePath()), "relative", "gwd_packages"));
		} else {
			// Otherwise the controller's own model sources are listed under "src".
			String[] lFileNames = GenerationService.mdoToRelativeFilePath(controller, true, false);
			for (int i = 0; i < lFileNames.length; i++)
				fileSet.add(new File(lFileNames[i], "relative", "src"));
		}

		// add external interface
		addGeneratedControllerFileNames(namingService.getControllerExternalInterfaceNaming(controller), fileSet, true);
	}

	/**
	 * add Runtime Repository, Resource and S2X Files recursively
	 */
	@SuppressWarnings("unused")
	private void addRuntimeRepositoryAndResourceFilesForComponentRecursively(Component component, NamingService namingService, DependencyService dependencyService,
			Map<View, Viewset> viewsToViewsets, Set<File> fileSet, Set<Component> alreadyAdded, boolean isDebug) {
		// The alreadyAdded set stops cycles and repeats: if A uses B and B uses A, the second
		// visit to A returns at once, and each component's files are added only once.
		if (alreadyAdded.contains(component)) {
			return;
		}

		// The component is marked before recursing into its usages; marking after would let a
		// cycle recurse without end.
		alreadyAdded.add(component);

		// add files for used components
		for (int i = 0; i < component.getComponentUsages().length; i++) {
			// Null usages, usages without a used component, and used interfaces without a parent
			// are skipped, so recursion only follows fully linked usages.
			ComponentUsage lComponentUsage = component.getComponentUsages()[i];
			if (lComponentUsage != null) {
				ComponentInterface lComponentInterface = lComponentUsage.getUsedComponent();
				if (lComponentInterface != null) {
					if (lComponentInterface.getParent() != null) {
						// The used interface's parent is cast to Component and processed depth
						// first, so the files of used components enter the set before this
						// component's.
						addRuntimeRepositoryAndResourceFilesForComponentRecursively((Component) component.getComponentUsages()[i].getUsedComponent().getParent(),
								namingService, dependencyService, viewsToViewsets, fileSet, alreadyAdded, isDebug);
					}
				}
			}
		}

		// add dynamic runtime repository file
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming(
				component).getAbsoluteFilePath()), "relative", VALUE_gwd));

		// add meta pool generated: component resource names constants
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentResourceNamingForPublicPartFileList(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// In this recursive collection, every resource and S2X entry, constants included, is
		// tagged "gwd".
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentResourceNamingForPublicPartFileList(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// add meta pool generated: component resources
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectResourceRuntimeRepositoryNaming(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// The "" and "*" calls produce two entries per category, just as in the assembly list.
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectResourceRuntimeRepositoryNaming(
				component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// add S2X constants and S2X runtime repository objects
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentS2XNamingForPublicPartFileList(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// The S2X constants and S2X runtime repository pairs follow in the same "" and "*" form.
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getComponentS2XNamingForPublicPartFileList(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));
		// The S2X runtime repository objects are added as a pair in the same way.
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectS2XRuntimeRepositoryNaming(component, "").getAbsoluteFilePath()), "relative", VALUE_gwd));
		fileSet.add(new File(GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingService
				.getMainDevObjectS2XRuntimeRepositoryNaming(component, "*").getAbsoluteFilePath()), "relative", VALUE_gwd));

		// add view controller (iterate over all viewsets in the component and for each viewset all his views)
		for (Iterator<View> iter = viewsToViewsets.keySet().iterator(); iter.hasNext();) {
			// The view-to-viewset map is scanned in full for every component visited, and only
			// viewsets whose grandparent is identical to this component are used.
			View view = iter.next();
			Viewset viewset = viewsToViewsets.get(view);

			// add controllers for viewsets in this component
			if (viewset.getParent().getParent() == component) {
				// Debug handling for viewset controllers follows isDebug, which is passed
				// unchanged through every level of recursion.
				fileSet.addAll(getViewToViewsetFileNames(namingService, dependencyService, viewset, isDebug));
			}
		}
	}

	/**
	 * Add runtime repository files for ComponentConfiguration recursively.
	 * 
	 * @param componentConfiguration
	 *            the component configuration object.
	 * @param namingService
	 *            the naming service.
	 * @param fileSet
	 *            the file set to fill.
	 * @param alreadyAdded
	 *            the componentConfiguration objects processed => to avoid endless recursion (cycle).
	 */
	private void addRuntimeRepositoryFileForComponentConfigurationRecursively(ComponentConfiguration componentConfiguration, NamingService namingService,
			Set<File> fileSet, Set<ComponentConfiguration> alreadyAdded) {
		// Returning early on a configuration already seen keeps mutually referencing
		// configurations from recursing without end.
		if (alreadyAdded.contains(componentConfiguration)) {
			return;
		}

		// Marking before descending lets a cycle back to this configuration stop at the check
		// above.
		alreadyAdded.add(componentConfiguration);

		// add files for the used component configuration objects recursively.

		for (int i = 0; i < componentConfiguration.getCompUsgConfigurations().length; i++) {
			// Each component usage configuration may point to a main and a local component
			// configuration, and both are followed.
			CompUsgConfiguration compUsgConfiguration = componentConfiguration.getCompUsgConfigurations()[i];
			if (compUsgConfiguration != null) {
				MainComponentConfig mainComponentConfiguration = compUsgConfiguration.getMainComponentConfiguration();
				if (mainComponentConfiguration != null) {
					addRuntimeRepositoryFileForComponentConfigurationRecursively(mainComponentConfiguration, namingService, fileSet, alreadyAdded);
				}
				LocalComponentConfig localComponentConfig = compUsgConfiguration.getLocalComponentConfiguration();
				if (localComponentConfig != null) {
					// Local configurations are walked only to reach the configurations they use;
					// they add no file themselves.
					addRuntimeRepositoryFileForComponentConfigurationRecursively(localComponentConfig, namingService, fileSet, alreadyAdded);
				}
			}
		}

		// add runtime repository file for a main component configuration object.

		if (componentConfiguration instanceof MainComponentConfig) {
			fileSet.add(new File(GenerationService
					.absoluteToRelativePath(namingService.getTargetPath(), namingService.getMainDevObjectRuntimeRepositoryNaming((MainComponentConfig) componentConfiguration)
							.getAbsoluteFilePath()), "relative", VALUE_gwd));
		}
	}
}
