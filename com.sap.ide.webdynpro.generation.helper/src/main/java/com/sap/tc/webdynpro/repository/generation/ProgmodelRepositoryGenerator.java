/*
 * Converts a design-time development object into a progmodel runtime repository and writes it to a
 * file. The static generate method reads the root object and paths from a parameter map and opens
 * the output file. It builds a locator around that stream and runs doGenerate, which wraps the
 * object in MD API adapters and copies it into a fresh target Repository. Two shared static
 * tables, filled in static blocks, rename or drop design-time relation roles and properties. The
 * protected overrides change how the base generator names target objects, picks target info
 * classes and builds a few aggregations by hand. Class objects are loaded by name on first use and
 * cached in static fields.
 */
package com.sap.tc.webdynpro.repository.generation;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.enum_.MessageFormatEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.webdynpro.generation.runtime.TemplateHelper;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.progmodel.repository.IWDBusinessGraphicsInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextAttributeMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextElementMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerUsageInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo;
import com.sap.tc.webdynpro.progmodel.repository.enum_.WDContextElementMappingTypeEnumInfo;
import com.sap.tc.webdynpro.progmodel.repository.enums.WDMessageFormatEnumInfo;
import com.sap.tc.webdynpro.repository.RepositoryObjectInfo;
import com.sap.tc.webdynpro.repository.RepositoryRuntimeException;
import com.sap.tc.webdynpro.repository.conversion.RuntimeRepositoryGenerator;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.fpi.IVMOLocator;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiRepositoryAdapter;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiRepositoryObjectAdapter;
import com.sap.tc.webdynpro.repository.layer.CustomizingLayer;
import com.sap.tc.webdynpro.repository.layer.RepositoryStructureManager;
import com.sap.tc.webdynpro.repository.layer.Variant;
import com.sap.tc.webdynpro.repository.model.Repository;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProgmodelRepositoryGenerator extends RuntimeRepositoryGenerator {
	
	/**
	 * Turns design-time context elements into binding path strings for the own and mapped paths of
	 * context node mappings.
	 */
	private final TemplateHelper helper = new TemplateHelper();	
	
		
	/**
	 * One table shared by every generator instance; the static block below fills it when the class
	 * is initialized, so it is complete before generate can run.
	 */
	private static final ProgmodelRelationMapping relationMapping = new ProgmodelRelationMapping();

	static {
		// maps design-time roles to runtime roles; a null target drops the role
		relationMapping.registerMapping("com.sap.ide.metamodel.common.CommonDevelopmentObject", "TemplateInstances", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.Application", "PropertyDefinitionSets", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.ApplicationProperty", "PropertyDefinition", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.AppClass", "DerivedClasses", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.AppClass", "SuperClass", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.AppClass", "ErrorHandlers", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.EventHandler", "ErrorHandler", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.EventHandler", "EventSource", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.EventHandler", "Parameters", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.EventHandler", "SubscribedEvent", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "Type", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "NativeType", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Procedure", "NativeType", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Procedure", "ReturnType", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.Component", "ComponentController", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.Component", "MessagePool", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.Component", "UsedModels", null);
		// Registrations are per class: OutgoingControllerUsages is renamed to ControllerUsages for
		// ComponentControllerUsage, yet the Controller entry further down maps the same role name
		// to null and drops it.
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage", "OutgoingControllerUsages", "ControllerUsages");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition", "UsedModels", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.Window", "DefaultViewsetHierarchyRootNode", "DefaultRootViewUsage");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.Window", "ViewsetHierarchyRootNodes", "RootViewUsages");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Action", "Parameters", "Parameters");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Properties", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Context", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Validators", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Methods", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "SupplyFunctions", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "OutgoingControllerUsages", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Controller", "FieldGroups", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler", "Preconditions", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug", "Parameters", "Parameters");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink", "TargetReferences", "NavigationTargetReferences");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug", "Parameters", "Parameters");
		// Besides renaming this role, handleAggregation catches View plus RootUIElementContainer
		// itself and creates only business graphics under the target view.
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.view.View", "RootUIElementContainer", "UIElements");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.view.InterfaceView", "Window", "ImplementationWindow");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.view.ViewContainer", "ViewContainerUIElement", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder", "EmbeddedNodes", "EmbeddedViewUsages");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder", "DefaultNode", "DefaultViewUsage");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage", "ViewAreas", "ViewContainerAssignments");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.Viewset", "ViewsetDefinition", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.Viewset", "ViewsetProperties", null);		
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode", "ViewAreas", "ViewContainerAssignments");
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea", "ViewAreaDefinition", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.event.Event", "Parameters", null);
		relationMapping.registerMapping("com.sap.ide.metamodel.webdynpro.event.EventBinding", "ParameterMappings", null);
	}
	
	/**
	 * Shared like the relation table; each entry names a design-time class and one of its
	 * properties, and a null target keeps that property out of the runtime object.
	 */
	private static final ProgmodelPropertyMapping propertyMapping = new ProgmodelPropertyMapping();
	
	static {
		// properties mapped to null are not copied to the runtime repository
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "abapType", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "abapTyping", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "declarationType", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.base.Parameter", "documentation", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Action", "imageSource", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Action", "text", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.controller.Action", "type", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.view.AbstractView", "type", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "x", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "y", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "z", null);
		propertyMapping.registerMapping("com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "alias", null);
	}
	
	/**
	 * Gives the structure manager and the target Repository access to the output stream, source
	 * path and additional archives of one run.
	 */
	private final IVMOLocator mroLocator;
	
	/**
	 * Generates a progmodel runtime repository that corresponds to the given (root) object in the MD API repository
	 * 
	 * @param objectKey the key of the root development object in the parameter map
	 * @param parameters map that holds the root development object, the source path and the additional path archives
	 */
	public static void generate(String objectKey, Map parameters) {
		// The parameter map must hold a MainDevelopmentObject under objectKey, a String under
		// "sourcePath" and a String array under "additionalPathArchives"; any other type fails the
		// cast with ClassCastException.
		MainDevelopmentObject source = (MainDevelopmentObject) parameters.get(objectKey);
		String sourcePath = (String) parameters.get("sourcePath");
		String[] additionalPaths = (String[]) parameters.get("additionalPathArchives");
		
		// Name of the runtime object being generated, built from the package and name of the
		// source object.
		String mroName = StringUtil.getQualifiedClassName(source.getPackage(), source.getName());
		// Runtime info interface name taken from the source's metaclass; for a Component metaclass
		// this gives com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo, the same rule
		// determineTargetInfoName applies to every class.
		String mroType = "com.sap.tc.webdynpro.progmodel.repository.IWD" + StringUtil.getUnqualifiedClassName(source.getMetaClass().getName()) + "Info";
		
		OutputStream stream;
		try {
		    // The file name is the source path followed by an extension the locator derives from
		    // the object name and type.
		    stream = new FileOutputStream(sourcePath + RepositoryGenerationMROLocator.getPathExtension(mroName, mroType));
		} catch (FileNotFoundException e) {
		    // The checked FileNotFoundException is rethrown unchecked, so a missing directory or
		    // unwritable path aborts generation before any copying starts.
		    throw new RepositoryRuntimeException(e);
		}

		// The opened stream is handed to the locator and the generator keeps no other reference to
		// it.
		IVMOLocator mroLocator = new RepositoryGenerationMROLocator(mroName,mroType,stream,sourcePath,additionalPaths);
		// A new instance per call gives each run its own helper and locator, while both mapping
		// tables stay shared.
		ProgmodelRepositoryGenerator inst = new ProgmodelRepositoryGenerator(relationMapping,propertyMapping,mroLocator);
		
		inst.doGenerate(source);
	}
	
	private ProgmodelRepositoryGenerator(ProgmodelRelationMapping relationMapping, ProgmodelPropertyMapping propertyMapping,
			                             IVMOLocator mroLocator) {
		super(relationMapping,propertyMapping);
		this.mroLocator = mroLocator;
	}
	
	private void doGenerate(MainDevelopmentObject source) {

		// The adapter spans the whole tree under the source's root, so objects the source
		// references can also be reached as adapters during the copy.
		MdApiRepositoryAdapter repositoryWrapper = new MdApiRepositoryAdapter(source.getRoot());
		IRepositoryModelClass sourceObject = repositoryWrapper.getAdapter(source);
		
		// Variant and customizing layer are both requested under the name "base"; the target
		// repository is created on these.
		RepositoryStructureManager structureManager = new RepositoryStructureManager(mroLocator);
		Variant variant = (Variant) structureManager.getVariant("base");
		CustomizingLayer customizingLayer = (CustomizingLayer) structureManager.getCustomizingLayer("base");
		// Only the language of the default locale is kept and the country is left empty; for
		// example, a default of en_US yields a locale for "en".
		Locale locale = new Locale(Locale.getDefault().getLanguage(), "");
		// The persistence class is loaded by name once and then reused from the static field on
		// later runs.
		Repository targetRepository = new Repository(locale, (xmlPersistenceClass == null ? xmlPersistenceClass = loadClass("com.sap.tc.webdynpro.repository.persistence.xml.XMLPersistence") : xmlPersistenceClass), 
				                                    mroLocator, variant, customizingLayer, true);
		targetRepository.setGenerateFileGUID(false);
		
		// Starts the inherited copy from the adapted source into the target; the overrides in this
		// class take effect inside this step.
		copy(sourceObject, targetRepository);
	}
	
	protected void handleProperties(IRepositoryModelClass source, IRepositoryModelClass target, 
			                        ICMIModelClassInfo sourceInfo, ICMIModelClassInfo targetInfo) {
		// The inherited property copy runs first; the two steps below only add values on top of
		// it.
		super.handleProperties(source, target, sourceInfo, targetInfo);
		
		String className = source.associatedModelClassInfo().getName();
		
        // a simplified message pool format is carried over to the runtime component
        if (className.equals("com.sap.ide.metamodel.webdynpro.component.Component")) {
            // The design-time Component is reached through the adapter's implementor, because the
            // message format is read from the Component model rather than from the adapter's
            // properties.
            Component sourceComponent = (Component) ((MdApiRepositoryObjectAdapter)source).getImplementor();
            MessagePool messagePool = sourceComponent.getMessagePool();
            // A missing message pool counts as not simplified; in that case the target's message
            // format is not set here.
            boolean simplified = messagePool != null && MessageFormatEnum.SIMPLIFIED.equals(messagePool.getMessageFormat());
            if (simplified) {
                IWDComponentInfo.IFramework targetComponent = (IWDComponentInfo.IFramework)target;
                targetComponent.setMessageFormatInternal(WDMessageFormatEnumInfo.SIMPLIFIED);
            }
        }

        // set the package name where the target type has a package property
        if(target.associatedModelClassInfo().getPropertyInfo("package")!=null){
            // Only target types whose model class declares a "package" property get it, filled
            // with the package part of the source object's name.
            target.setAttributeValue("package",StringUtil.getPackageName(source.getName()));
        }
    }
	
	/**
	 * Chooses special handling from the source class name and role name, and any pair not listed
	 * goes to the inherited code. The hand-built branches do nothing when createAggregationTree is
	 * false, but the Window branch still delegates in that case.
	 */
	protected void handleAggregation(IRepositoryModelClass source, IRepositoryModelClass target, ICMIRelationRoleInfo sourceRelationRoleInfo, ICMIRelationRoleInfo targetRelationRoleInfo, boolean createAggregationTree) {
		
		String className = source.associatedModelClassInfo().getName();
		String roleName = sourceRelationRoleInfo.getName();
		
		// When the Window has no related NavigationLinks object, no later condition matches
		// Window, so the last else branch copies the role from the Window itself.
		if (className.equals("com.sap.ide.metamodel.webdynpro.component.Window") && roleName.equals("NavigationLinks")
				&& source.getRelatedModelObject("NavigationLinks") != null) {
			// the navigation links are taken from the related NavigationLinks object
			source = (IRepositoryModelClass) source.getRelatedModelObject("NavigationLinks");
			// The role info must come from the related object's class, since the source passed on
			// has been switched to that object.
			sourceRelationRoleInfo = source.associatedModelClassInfo().getTargetRoleInfo("NavigationLinks");
			super.handleAggregation(source, target, sourceRelationRoleInfo, targetRelationRoleInfo, createAggregationTree);
		} else if (className.equals("com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage") && roleName.equals("ContextMappings")) {
			// With createAggregationTree false this branch returns at once, so no context mappings
			// are created by it or by the inherited code.
			if (!createAggregationTree) {
				return;
			}
			ControllerUsage sourceControllerUsage = (ControllerUsage)((MdApiRepositoryObjectAdapter)source).getImplementor();
			IWDControllerUsageInfo.IFramework targetControllerUsage = (IWDControllerUsageInfo.IFramework)target;
			// The mappings are read from the design-time ControllerUsage and not through the
			// adapter, so both passes see the same array in the same order.
			ContextElementMapping[] sourceMappings = sourceControllerUsage.getContextMappings();
			// attribute mappings are created inside the mapping of their node, so node mappings are kept by own node
			Map nodeMappings = new HashMap();
			// pass #1: node mappings
			for (int i=0;i<sourceMappings.length;i++) {
				ContextElementMapping sourceMapping = sourceMappings[i];
				String ownElementClass = StringUtil.getUnqualifiedClassName(sourceMapping.getOwnElement().getMetaClass().getName());
				// The category comes from the suffix of the own element's unqualified metaclass
				// name; for example, a ContextNode metaclass ends with "Node". Elements ending in
				// neither "Node" nor "Attribute" are skipped by both passes.
				if (ownElementClass.endsWith("Node")) {
					IWDContextElementMappingInfo.IFramework targetMapping = targetControllerUsage.createInContextMappingsInternal(sourceMapping.getName());
					targetMapping.setOwnPathInternal(helper.getBindingPath(sourceMapping.getOwnElement()));
					targetMapping.setMappedPathInternal(helper.getBindingPath(sourceMapping.getMappedElement()));
					// The mapping type crosses models through its string form, so the runtime enum
					// must know a value of that exact name.
					targetMapping.setMappingTypeInternal(WDContextElementMappingTypeEnumInfo.valueOf(sourceMapping.getMappingType().toString()));
					// The key is the design-time node object, which pass 2 looks up again through
					// an attribute's getNode().
					nodeMappings.put(sourceMapping.getOwnElement(), targetMapping);
				}
			}
			// pass #2: attribute mappings
			for (int i=0;i<sourceMappings.length;i++) {
				// Must run after pass 1, because every attribute mapping is created inside the
				// mapping of its node. If an attribute's node has no node mapping in this usage,
				// the lookup returns null and the call throws NullPointerException.
				ContextElementMapping sourceMapping = sourceMappings[i];
				String ownElementClass = StringUtil.getUnqualifiedClassName(sourceMapping.getOwnElement().getMetaClass().getName());
				if (ownElementClass.endsWith("Attribute")) {
					ContextNode ownNode = ((ContextAttribute)sourceMapping.getOwnElement()).getNode();
					// Only the mapped attribute's name is stored, not a path, since the parent
					// node mapping already holds the mapped path.
					IWDContextAttributeMappingInfo.IFramework rtAttMapping = ((IWDContextElementMappingInfo.IFramework)nodeMappings.get(ownNode)).createInContextAttributeMappingsInternal(sourceMapping.getOwnElement().getName());
					rtAttMapping.setMappedNameInternal(sourceMapping.getMappedElement().getName());
				}
			}
		} else if (className.equals("com.sap.ide.metamodel.webdynpro.component.view.View") && roleName.equals("RootUIElementContainer") ) {
			if ( !createAggregationTree ) {
				return;
			}
			
			// only business graphics are created among the view's UI elements
			View sourceView = (View)((MdApiRepositoryObjectAdapter)source).getImplementor();
			IWDViewInfo.IFramework targetView = (IWDViewInfo.IFramework)target;
			// Walks the design-time children of the view; every child that is not a
			// BusinessGraphics is left out of the target view.
			MetamodelIterator dtIt = sourceView.iterator();
			
			while (dtIt.hasNext()) {
				DevelopmentObject dtChild =  (DevelopmentObject)dtIt.next();
				if (dtChild instanceof BusinessGraphics) {
					BusinessGraphics dtBusinessGraphics = (BusinessGraphics)dtChild;
					// The element is created through the generic UI element factory with the
					// business graphics info class, loaded on first use and cached in a static
					// field.
					IWDBusinessGraphicsInfo.IFramework rtBusinessGraphics = (IWDBusinessGraphicsInfo.IFramework)targetView.createInUIElementsInternal(dtBusinessGraphics.getName(), (businessGraphicsInfoClass == null ? businessGraphicsInfoClass = loadClass("com.sap.tc.webdynpro.progmodel.repository.IWDBusinessGraphicsInfo") : businessGraphicsInfoClass));
					// The customizing and demo data XML strings are copied to the runtime element
					// unchanged.
					rtBusinessGraphics.setCustomizingXMLInternal(dtBusinessGraphics.getCustomizingXML());
					rtBusinessGraphics.setDemodataXMLInternal(dtBusinessGraphics.getDemodataXML());
				} 
			}
		} else if (className.equals("com.sap.ide.metamodel.webdynpro.base.AppClass") && roleName.equals("Events")) {
			if ( !createAggregationTree ) {
				return;
			}
			
			DevelopmentObject dtSource = ((MdApiRepositoryObjectAdapter)source).getImplementor();
			// Only controllers give event handlers here; for any other AppClass this role adds
			// nothing to the target.
			if (dtSource instanceof Controller) {
			    Controller sourceController = (Controller) dtSource;
			    IWDControllerInfo.IFramework targetController = (IWDControllerInfo.IFramework) target;
			    CustomEvent[] sourceEvents = sourceController.getEvents();
			    for (int i=0;i<sourceEvents.length;i++) {
			        // One target entry is created per custom event, named after the event and in
			        // the order getEvents returns them.
			        targetController.createInEventHandlersInternal(sourceEvents[i].getName());
			    }
			}
		} else if (className.equals("com.sap.ide.metamodel.webdynpro.component.Component") && roleName.equals("UsedUIELibraries")) {
			if ( !createAggregationTree ) {
				return;
			}
			
			Component sourceComponent = (Component)((MdApiRepositoryObjectAdapter)source).getImplementor();
			IWDComponentInfo.IFramework targetComponent = (IWDComponentInfo.IFramework)target;
			UIElementLibrary[] libraries = sourceComponent.getUsedUIELibraries();
			for (int i=0;i<libraries.length;i++) {
				// Libraries are carried over by name only.
				targetComponent.createInUsedUIELibrariesInternal(libraries[i].getName());
			}
			
		} else { 
			// All other class and role pairs keep the base behavior, including the renames and
			// drops in the two mapping tables.
			super.handleAggregation(source, target, sourceRelationRoleInfo, targetRelationRoleInfo, createAggregationTree);
		}
	}

	protected String determineTargetObjectName(IRepositoryModelClass sourceChild, ICMIRelationRoleInfo targetRelationRoleInfo) {
	    // A view's ViewContainers child is named after the UI element of its design-time
	    // ViewContainer instead of the container's own name.
	    if (targetRelationRoleInfo != null && targetRelationRoleInfo.getOtherRoleInfo().getModelClassInfo().getName().equals("com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo") && targetRelationRoleInfo.getName().equals("ViewContainers")) {
            return ((ViewContainer)((MdApiRepositoryObjectAdapter)sourceChild).getImplementor()).getViewContainerUIElement().getName();
        } else if (targetRelationRoleInfo != null && targetRelationRoleInfo.getName().equals("ViewContainerAssignments")) {
        	// brackets and commas in assignment names are replaced by underscores
        	String assignmentName = sourceChild.getName();
        	// For example, an assignment named "Area[1,2]" becomes "Area_1_2_" after the three
        	// replacements.
        	assignmentName = assignmentName.replace('[', '_');
        	assignmentName = assignmentName.replace(',', '_');
        	assignmentName = assignmentName.replace(']', '_');
        	return assignmentName;
        } else {
            // By default the target keeps the source child's name.
            String targetName = sourceChild.getName();

            // use the unqualified name when source and target differ in being MROs
            if (targetRelationRoleInfo != null
                    && sourceChild.isMRO() != ((RepositoryObjectInfo)targetRelationRoleInfo.getModelClassInfo())
                            .isMRO()) {
                // When exactly one side is an MRO, only the unqualified part of the source name is
                // kept.
                targetName = StringUtil.getUnqualifiedClassName(sourceChild.getName());
            }
            return targetName;
        }
	}
	
	protected Class determineTargetRepositoryRootClass(IRepositoryModelClass source) {
		// The runtime root is always the progmodel repository interface, loaded by name on first
		// call and then reused.
		return progmodelRepositoryClass == null ? progmodelRepositoryClass = loadClass("com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository") : progmodelRepositoryClass;
	}

	protected String determineTargetInfoName(RepositoryObjectInfo sourceInfo) {
		// For example, a source info named com.sap.ide.metamodel.webdynpro.component.view.View
		// maps to com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo.
		String targetInfoName = StringUtil.getUnqualifiedClassName(sourceInfo.getName());
		return "com.sap.tc.webdynpro.progmodel.repository.IWD" + targetInfoName + "Info";
	}
	
	/**
	 * Property mapping that adds a rule for all classes on top of the per-class registrations in
	 * the static block.
	 */
	private static class ProgmodelPropertyMapping extends PropertyNameMapping {
		
		/**
		 * "codeBody" and "visibility" are not copied to the runtime repository.
		 */
		protected String determineTargetName(RepositoryObjectInfo sourceClass, String sourceName) {
			String targetName = null;
			if (sourceName.equals("codeBody") || sourceName.equals("visibility")) {
				targetName = null;
			} else {
				// All other names are left to the inherited mapping.
				targetName = super.determineTargetName(sourceClass, sourceName);
			}
			return targetName;
		}

	}

	/**
	 * Relation mapping that drops every role whose name begins with "sourceOf", whatever the
	 * class, before the inherited lookup is consulted.
	 */
	private static class ProgmodelRelationMapping extends RelationNameMapping {
		
		protected String determineTargetName(RepositoryObjectInfo sourceClass, String sourceName) {
			// roles starting with "sourceOf" are not copied to the runtime repository
			String targetName;
			if (sourceName.startsWith("sourceOf")) {
				targetName = null;
			} else {
				// Names without the prefix go to the inherited mapping, which holds the per-class
				// registrations.
				targetName = super.determineTargetName(sourceClass, sourceName);
			}
			return targetName;
		}
		
	}

	/**
	 * Class objects cached across runs and instances; each is set the first time the code that
	 * uses it runs, through loadClass.
	 */
	static Class xmlPersistenceClass;
	static Class businessGraphicsInfoClass;
    static Class progmodelRepositoryClass;

	/**
	 * Looks up a class by name with Class.forName. If the class is missing, the checked
	 * ClassNotFoundException is rethrown as a NoClassDefFoundError with its message, so callers
	 * need no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			Class clazz = Class.forName(className);
			return clazz;
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}
}
