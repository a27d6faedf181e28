package com.sap.ide.webdynpro.service.core;

import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.plugin.DictionaryRootManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A collection of static methods which provide common frequently used Metamodel
 * related services. See many examples of usage within this code base.
 */
public final class MetamodelServices {
// Publics =================================================================
/**
 * Get the file extension for a View. 
 * This does not have a prefix, so it looks like "xxxview".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.view.View} 
 */
public static String getViewFileExtension() {
	return FILE_EXTENSION_VIEW;
}
/**
 * Get the file extension for the Controller part of a Component.
 * This does not have a prefix, so it looks like "xxxcontroller". 
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.component.ComponentController}
 */
public static String getControllerFileExtension() {
	return FILE_EXTENSION_CONTROLLER;
}
/**
 * Get the file extension for a Window. 
 * This does not have a prefix, so it looks like "xxxwindow".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.window.Window}
 */
public static String getWindowFileExtension() {
	return FILE_EXTENSION_WINDOW;
}
/**
 * Get the file extension for a Component. 
 * This does not have a prefix, so it looks like "xxxcomponent".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.component.Component} 
 */
public static String getComponentFileExtension() {
	return FILE_EXTENSION_COMPONENT;
}
/**
 * Get the file extension for a Navigation. 
 * This does not have a prefix, so it looks like "xxxnavigation".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.component.navigation.Navigation}
 */
public static String getNavigationFileExtension() {
	return FILE_EXTENSION_NAVIGATION;
}
/**
 * Get the file extension for a ViewSetDefinition. 
 * This does not have a prefix, so it looks like "xxxviewsetdefinition".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.component.viewsets.ViewSetDefinition}
 */
public static String getViewsetDefinitionFileExtension() {
	return FILE_EXTENSION_VIEWSET_DEFINITION;
}
/**
 * Get the file extension for an Application. 
 * This does not have a prefix, so it looks like "xxxapplication".
 * @return a String containing the file extension for a{@link com.sap.ide.metamodel.webdynpro.application.Application}
 */
public static String getApplicationFileExtension() {
	return FILE_EXTENSION_APPLICATION;
}
/**
 * Get the {@link com.sap.ide.metamodel.Metamodel} -for the Project
  * @param projectName The name of the Project (not the project object, but rather the name String)
 * @return The associated Metamodel.null if no such {@link com.sap.ide.metamodel.core.plugin.MetamodelManager}
 * for this project.
 */
public static Metamodel getMetamodel(String projectName) {
	MetamodelManager mmManager = MetamodelManager.getMetamodelManager(projectName);
	if (mmManager == null) {
		return null;
	}
	return mmManager.getMetamodel();
}
/**
 * Get the {@link com.sap.ide.metamodel.webdynpro.WebDynproRoot} -for the Project
  * @param projectName The name of the Project (not the project object, but rather the name String)
 * @return The associated WebDynproRoot.null if no such {@link com.sap.ide.metamodel.core.plugin.MetamodelManager}
 * for this project.
 */
public static WebDynproRoot getWebDynproRoot(String projectName) {
	// A missing MetamodelManager returns null silently. A manager without a WebDynpro root shows
	// an error dialog and then returns null.
	MetamodelManager mmManager = MetamodelManager.getMetamodelManager(projectName);
	if (mmManager == null) return null;
	Metamodel metamodel = mmManager.getMetamodel();
	WebDynproRoot webDynproRoot = WebDynproRootManager.getWebDynproRoot(metamodel);
	if (webDynproRoot == null) {
		UIHelper.displayErrorMessage("Internal error", "WebDynpro: createRoot failed");
		return null;
	}
	return webDynproRoot;
}
/**
 * Get the {@link com.sap.ide.metamodel.dictionary.DtDictionaryRoot} -for the Project
  * @param projectName The name of the Project (not the project object, but rather the name String)
 * @return The associated DtDictionaryRoot.null if no such {@link com.sap.ide.metamodel.core.plugin.MetamodelManager}
 * for this project.
 */
public static DtDictionaryRoot getDictionaryRoot(String projectName) {
	// Same pattern as getWebDynproRoot: no manager means a silent null, and a missing dictionary
	// root means an error dialog followed by null.
	MetamodelManager mmManager = MetamodelManager.getMetamodelManager(projectName);
	if (mmManager == null) {
		return null;
	}
	Metamodel metamodel = mmManager.getMetamodel();
	DtDictionaryRoot dictionaryRoot = DictionaryRootManager.getDictionaryRoot(metamodel);
	if (dictionaryRoot == null) {
		UIHelper.displayErrorMessage("Internal error", "Dictionary: createRoot failed");
		return null;
	}
	return dictionaryRoot;
}
/**
 * Returns an array of {@link com.sap.ide.metamodel.dictionary.datatype.DtSimpleType} for built-in scalar types
 * for a given project. An empty array gets returned if no built-in scalar types can be
 * retrieved (notifying the user).
 */
public static DtSimpleType[] getBuiltInScalarTypes(String projectName) {
	// Fetches the project's dictionary simple types in PACKAGE_BUILT_IN_TYPES and keeps those
	// whose name is in BUILT_IN_TYPE_NAMES. The result is sorted with
	// DevelopmentObjectNameComparator, so the order of BUILT_IN_TYPE_NAMES does not matter.
	// Returns an empty array if there is no dictionary root or loading fails. Only the load
	// failure shows an error message.
	DtDictionaryRoot dictionaryRoot = getDictionaryRoot(projectName);
	if (dictionaryRoot != null) {
		try {
			DtSimpleType[] types = dictionaryRoot.getSimpleTypes(PACKAGE_BUILT_IN_TYPES);
			List builtInTypes = new ArrayList();
			for (int i = 0; i < types.length; i++) {
				String typeName = types[i].getName();
				for (int j = 0; j < BUILT_IN_TYPE_NAMES.length; j++) {
					if (typeName.equals(BUILT_IN_TYPE_NAMES[j])) {
						builtInTypes.add(types[i]);
						break;
					}
				}
			}
			Collections.sort(builtInTypes, new DevelopmentObjectNameComparator());
			return (DtSimpleType[]) builtInTypes.toArray(new DtSimpleType[builtInTypes.size()]);
		} catch (LoadException e) {
			UIHelper.displayErrorMessage("Internal error", "Failed to retrieve list of simple types.");
		}
	}
	return new DtSimpleType[0];
}
/**
 * Returns an array of Strings for built-in scalar types
 * for a given project. An empty array gets returned if no built-in scalar types can be
 * retrieved (notifying the user).
 */
public static String[] getBuiltInScalarTypeNames(String projectName) {
	return getBuiltInScalarTypeNames(getBuiltInScalarTypes(projectName));
}
/**
 * Returns an array with the names of the given {@link com.sap.ide.metamodel.dictionary.datatype.DtSimpleType}s.
 */
public static String[] getBuiltInScalarTypeNames(DtSimpleType[] builtInScalarTypes) {
	String[] names = new String[builtInScalarTypes.length];
	for (int i = 0; i < builtInScalarTypes.length; i++) {
		names[i] = builtInScalarTypes[i].getName();
	}
	return names;
}
/**
 * Returns an array of {@link com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary} for a given project. An empty array
 * gets returned if no libraries can be retrieved (notifying the user).
 */
public static UIElementLibrary[] getLibraries(String projectName) {
	WebDynproRoot webdynproRoot = getWebDynproRoot(projectName);
	if (webdynproRoot != null) {
		try {
			return webdynproRoot.getUIElementLibraries();
		} catch (LoadException e) {
			UIHelper.displayErrorMessage("Internal error", "Failed to retrieve list of libraries.");
		}
	}
	return new UIElementLibrary[0];
}
/**
 * Returns an array of {@link com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition} for a given
 * {@link com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary}.
 */
public static UIElementDefinition[] getUIElementDefinitions(UIElementLibrary library) {
	if (library != null) {
		return library.getUIElementDefinitions();
	}
	return new UIElementDefinition[0];
}
/**
 * Returns the ViewElementDefinition with the given name, looked up in the
 * project of the given object.
 */
public static ViewElementDefinition getViewElementDefinition(DevelopmentObject object, String element) {
	return getViewElementDefinition(object.getMetamodel().getName(), element);
}
/**
 * Looks up a view element definition by name across all UI element libraries of the project.
 * Returns null if the project has no WebDynpro root, if nothing matches, or if loading fails.
 */
public static ViewElementDefinition getViewElementDefinition(String projectName, String element) {
	ViewElementDefinition viewElementDef = null;
	WebDynproRoot webdynproRoot = getWebDynproRoot(projectName);
	if (webdynproRoot != null) {
		try {
			UIElementLibrary[] libraries = webdynproRoot.getUIElementLibraries();
			for (int j = 0; j < libraries.length; j++) {				
				libraries[j].getViewElementDefinitions();
				// Lookups run in a fixed order within each library: view element, UI element,
				// container, layout, and then layout data nested in every layout. The first
				// non-null match wins, and libraries are searched in the order the root returns
				// them. Reordering these steps changes which definition is returned when two kinds
				// share a name.
				viewElementDef = (ViewElementDefinition)libraries[j].getViewElementDefinition(element); 
				if (viewElementDef != null) {
					return viewElementDef;
				}
				viewElementDef = (ViewElementDefinition)libraries[j].getUIElementDefinition(element); 
				if (viewElementDef != null) {
					return viewElementDef;
				}
				viewElementDef = (ViewElementDefinition)libraries[j].getUIElementContainerDefinition(element); 
				if (viewElementDef != null) {
					return viewElementDef;
				}
				viewElementDef = (ViewElementDefinition)libraries[j].getLayoutDefinition(element); 
				if (viewElementDef != null) {
					return viewElementDef;
				}
				// Layout data definitions are reachable only through their layout, so every layout
				// of the library is scanned. Names are compared with equals, which is
				// case-sensitive.
				LayoutDefinition[] layoutDefs = libraries[j].getLayoutDefinitions();
				for (int i = 0; i < layoutDefs.length; i++) {
					LayoutDataDefinition[] layoutDatas = layoutDefs[i].getLayoutDataDefinitions();
					for (int k = 0; k < layoutDatas.length; k++) {
						if (layoutDatas[k].getName().equals(element)) {return layoutDatas[k];}
					}
				}
			}
			return viewElementDef;
		}
		catch (LoadException e) {
			// The reporting class is resolved on first use and cached in metamodelServicesClass.
			// Later reports reuse it. The LoadException is logged here rather than rethrown, and
			// the method then falls through to return viewElementDef.
			ServiceCorePlugin.internalError(
				metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices")) : metamodelServicesClass, 
				"getViewElementDefinition", 
				"LoadException", e, false);
		}
	}
	return viewElementDef;
}
/**
 * Like the two-argument lookup, but only the library whose name equals the given library name is
 * searched. The search stops after that first matching library, even when it has no such element.
 */
public static ViewElementDefinition getViewElementDefinition(String projectName, String library, String element) {	
	ViewElementDefinition viewElementDef = null;
	WebDynproRoot webdynproRoot = getWebDynproRoot(projectName);
	if (webdynproRoot != null) {
		try {
			UIElementLibrary[] libraries = webdynproRoot.getUIElementLibraries();
			for (int j = 0; j < libraries.length; j++) {				
				if(libraries[j].getName().equals(library)){					
					libraries[j].getViewElementDefinitions();
					viewElementDef = (ViewElementDefinition)libraries[j].getViewElementDefinition(element); 
					if (viewElementDef != null) {
						return viewElementDef;
					}
					viewElementDef = (ViewElementDefinition)libraries[j].getUIElementDefinition(element); 
					if (viewElementDef != null) {
						return viewElementDef;
					}
					viewElementDef = (ViewElementDefinition)libraries[j].getUIElementContainerDefinition(element); 
					if (viewElementDef != null) {
						return viewElementDef;
					}
					viewElementDef = (ViewElementDefinition)libraries[j].getLayoutDefinition(element); 
					if (viewElementDef != null) {
						return viewElementDef;
					}
					LayoutDefinition[] layoutDefs = libraries[j].getLayoutDefinitions();
					for (int i = 0; i < layoutDefs.length; i++) {
						LayoutDataDefinition[] layoutDatas = layoutDefs[i].getLayoutDataDefinitions();
						for (int k = 0; k < layoutDatas.length; k++) {
							if (layoutDatas[k].getName().equals(element)) {return layoutDatas[k];}
						}
					}
					// This library had no match. Its result is returned without searching
					// libraries later in the list.
					return viewElementDef;
				}
			}
			return viewElementDef;
		}
		catch (LoadException e) {
			ServiceCorePlugin.internalError(
				metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices")) : metamodelServicesClass, 
				"getViewElementDefinition", 
				"LoadException", e, false);
		}
	}
	return viewElementDef;
}

/**
 * Returns whether a subtree represented by a given {@link MetamodelClipboard}
 * content is allowed to be pasted beneath the given parent object.
 * If the content is allowed to be pasted beneath the given paste parent
 * object, <code>true</code> is returned otherwise <code>false</code>.
 */
public static boolean isPasteAllowed(MetamodelObject newParent, MetamodelClipboard clipboard) {
   // The clipboard's own check runs first. After it, pastes across projects are refused for both
   // development objects and roots. Pastes across components are refused only when the parent is a
   // development object.
   if (!clipboard.isPasteAllowed(newParent)) return false;
   
   if (newParent instanceof DevelopmentObject) {
   	if (isCrossProjectPaste(newParent, clipboard) || isCrossComponentPaste((DevelopmentObject) newParent, clipboard)) return false;
   }
   else if (newParent instanceof Root) {
      if (isCrossProjectPaste(newParent, clipboard)) return false;
   }
   
   return true;
}
/**
 * Returns whether a subtree represented by a given {@link MetamodelClipboard}
 * content is pasted to an object residing in another project.
 * Returns <code>true</code> if the source project is different from the
 * target paste parent projet, otherwise <code>false</code>.
 */
public static boolean isCrossProjectPaste(MetamodelObject newParent, MetamodelClipboard clipboard) {
   // Compares the parent's metamodel with the clipboard's source metamodel. Parents that are
   // neither a DevelopmentObject nor a Root count as the same project.
   Metamodel sourceMetamodel = clipboard.getSourceMetamodel();
	if (newParent instanceof DevelopmentObject) {
	   return !((DevelopmentObject) newParent).getRoot().getMetamodel().equals(sourceMetamodel);
	}
	else if (newParent instanceof Root) {
	   return !((Root) newParent).getMetamodel().equals(sourceMetamodel);
	}

	return false;
}
/**
 * Returns whether a subtree represented by a given {@link MetamodelClipboard}
 * content copied from a component or a component interface is pasted to an
 * object residing in another component or component interface. Returns
 * <code>true</code> if the source component or component interface is
 * different from the target paste parent component or component interface,
 * otherwise <code>false</code>.
 */
public static boolean isCrossComponentPaste(DevelopmentObject newParent, MetamodelClipboard clipboard) {
	// Only the first clipboard entry is examined, and the content is assumed to come from a single
	// component. An invalid source metamodel, empty content, an unresolvable key, or either side
	// lacking a component root all yield false, which means the paste is not treated as
	// cross-component.
	Metamodel sourceMetamodel = clipboard.getSourceMetamodel();

	if (sourceMetamodel == null || !sourceMetamodel.isValid()) return false;

	DevelopmentObjectKey[] content = clipboard.getContent();
	if (content == null || content.length == 0) return false;
	
	DevelopmentObject firstObject = sourceMetamodel.getObjectFromKey(content[0]);
	if (firstObject == null) return false;

	DevelopmentObject firstObjectRoot = getComponentRoot(firstObject);
	DevelopmentObject newParentRoot = getComponentRoot(newParent);
	
	if (firstObjectRoot != null && newParentRoot != null) {
		if (firstObjectRoot.equals(newParentRoot)) return false;
	}
	else {
		return false;
	}

	return true;
}
/**
 * Returns the root of the component or the component interface definition
 * to which a given development object is associated to. 
 * In case a given development object is chained to a component or
 * component interface (nested in any depth) the component or 
 * component interface root is returned. If the given development object
 * is not chained to a component or a component interface, <code>null</code> is returned.
 * @param developmentObject development object
 * @return Component component root object if found
 */
public static DevelopmentObject getComponentRoot(DevelopmentObject developmentObject) {
	// Walks up the parent chain and returns the nearest Component or ComponentInterfaceDefinition,
	// whichever comes first. Every parent is cast to DevelopmentObject.
	DevelopmentObject currElement = developmentObject;

	while(currElement != null) {
		if (currElement instanceof Component) {
			return currElement;
		}
		else if (currElement instanceof ComponentInterfaceDefinition) {
			return currElement;
		}

		currElement = currElement.getParent();
	}

	return null;
}
/**
 * Gets the enclosing Component
 * @param object
 * @return The Component (null if none could be found)
 */
public static Component getComponent(DevelopmentObject object) {
	// Walks up the parent chain to the nearest Component, skipping ComponentInterfaceDefinitions.
	// Returns null when the chain ends without one.
	if (object == null) return null;
	while (object != null && !( object instanceof Component)) {
		object = object.getParent();
	}
	if (object == null) return null;
	return (Component) object;
}
/**
 * Gets the enclosing ComponentInterfaceDefinition
 * @param object
 * @return The ComponentInterfaceDefinition (null if none could be found)
 */
public static ComponentInterfaceDefinition getComponentInterfaceDefinition(DevelopmentObject object) {
	if (object == null) return null;
	while (object != null && !( object instanceof ComponentInterfaceDefinition)) {
		object = object.getParent();
	}
	if (object == null) return null;
	return (ComponentInterfaceDefinition) object;
}
/**
 * Returns the global types "string" Simple Type.
 */
public static DtSimpleType getDefaultSimpleType(String projectName) {
	// Linear search of the sorted built-in types for DEFAULT_TYPE_NAME. Returns null if the
	// dictionary is unavailable or does not contain that type.
	DtSimpleType[] types = getBuiltInScalarTypes(projectName);
	for (int i = 0; i < types.length; i++) {
		String name = types[i].getName();
		if (name.equals(DEFAULT_TYPE_NAME)) {
			return types[i];
		}
	}
	return null;
}
/**
 * Returns the global types "string" Simple Type.
 */
public static DtSimpleType getStringType(String projectName) {
	return getDefaultSimpleType(projectName);
}
/**
 * Returns an array of Visibility Enums.
 */
public static VisibilityEnum[] getVisibilityEnums() {
	// Fixed order NONE, PRIVATE, PROTECTED, PUBLIC. getVisibilityEnumNames returns the names in
	// the same order, so indexes match between the two arrays.
	return new VisibilityEnum[] {
		VisibilityEnum.NONE,
		VisibilityEnum.PRIVATE,
		VisibilityEnum.PROTECTED,
		VisibilityEnum.PUBLIC
	};
}

public static String[] getVisibilityEnumNames() {
	return getVisibilityEnumNames(getVisibilityEnums());
}
public static String[] getVisibilityEnumNames(VisibilityEnum[] visibilities) {
	String[] names = new String[visibilities.length];
	for (int i = 0; i < visibilities.length; i++) {
		names[i] = visibilities[i].toString();
	}
	return names;
}
/**
 * Each hasModelType* check is false for a null model or a model without a model type. Otherwise it
 * compares the type name exactly against the constant.
 */
public static boolean hasModelTypeRfcAdapter(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_RFCADAPTER);
		}
	}
	return false;
}
public static boolean hasModelTypeDynamicRfcAdapter(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_DYNAMIC_RFCADAPTER);
		}
	}
	return false;
}
public static boolean hasModelTypeGenericModel(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_GENERIC_MODEL);
		}
	}
	return false;
}
public static boolean hasModelTypeReverseEngenereed(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_REVERSE_ENGINEERED);
		}
	}
	return false;
}
public static boolean hasModelTypeRuntimeRepository(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_RUNTIME_REPOSITORY);
		}
	}
	return false;
}
public static boolean hasModelTypeCoolModel(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_COOL_MODEL);
		}
	}
	return false;
}
public static boolean hasModelTypeWebServiceModel(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_WEBSERVICE_MODEL);
		}
	}
	return false;
}
public static boolean hasModelTypeAdaptiveWebServiceModel(Model model) {
	if (model != null) {
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getName().equals(MODEL_TYPE_ADAPTIVE_WEBSERVICE_MODEL);
		}
	}
	return false;
}
/**
 * For WebService models, an explicit ModelClassType setting decides, and only the value "Request"
 * counts as executable. Without that setting, or for other model types, the isExecutable setting
 * or its model-type default applies.
 */
public static boolean isModelClassExecutable(ModelClass modelClass) {
	if (modelClass != null) {
		if (hasModelTypeWebServiceModel(modelClass.getModel())) {
			ModelClassSetting setting = modelClass.getSetting(MODEL_CLASS_SETTING_DEFINITION_MODEL_CLASS_TYPE);
			if (setting != null) {
				return "Request".equals(setting.getValue());
			}
		}
		return valueOfSettingAsBoolean(modelClass, MODEL_SETTING_DEFINITION_IS_EXECUTEABLE);
	}
	return false;
}
public static boolean isModelDeletable(Model model) {
	if (model != null) {
		if (hasModelTypeGenericModel(model)) {
			return false;
		}
	}
	return true;
}
/**
 * If the model type defines an isLocal setting for model classes, that setting alone decides.
 * Otherwise GenericModel, CoolModel and AdaptiveWebservice classes are not deletable. A null class
 * returns true. The model is assumed non-null.
 */
public static boolean isModelClassDeletable(ModelClass modelClass) {
	if (modelClass != null) {
		Model model = modelClass.getModel();
		if (model.hasModelType() && model.getModelType().hasModelClassSettingDefinition(MODEL_SETTING_DEFINITION_IS_LOCAL)) {
			return valueOfSettingAsBoolean(modelClass, MODEL_SETTING_DEFINITION_IS_LOCAL);
		}
		else if (hasModelTypeGenericModel(model)) {
			return false;
		}
		else if (hasModelTypeCoolModel(model)) {
			return false;
		}
		else if (hasModelTypeAdaptiveWebServiceModel(model)) {
			return false;
		}
	}
	return true;
}
/**
 * Same rule as for model classes, but based on the relation-role definition of isLocal. The value
 * itself is read through valueOfSettingAsBoolean(ModelRelation), which looks up the relation
 * setting definition.
 */
public static boolean isModelRelationDeletable(ModelRelation modelRelation) {
	if (modelRelation != null) {
		Model model = modelRelation.getModel();
		if (model.hasModelType() && model.getModelType().hasModelRelationRoleSettingDefinition(MODEL_SETTING_DEFINITION_IS_LOCAL)) {
			return valueOfSettingAsBoolean(modelRelation, MODEL_SETTING_DEFINITION_IS_LOCAL);
		}
		else if (hasModelTypeGenericModel(model)) {
			return false;
		}
		else if (hasModelTypeCoolModel(model)) {
			return false;
		}
		else if (hasModelTypeAdaptiveWebServiceModel(model)) {
			return false;
		}
	}
	return true;
}
/**
 * Like isModelClassDeletable, but WebService models also block deletion. The owning class is taken
 * from getAppClass().
 */
public static boolean isModelClassPropertyDeletable(ModelClassProperty property) {
	if (property != null) {
		Model model = ((ModelClass) property.getAppClass()).getModel();
		if (model.hasModelType() && model.getModelType().hasModelClassPropertySettingDefinition(MODEL_SETTING_DEFINITION_IS_LOCAL)) {
			return valueOfSettingAsBoolean(property, MODEL_SETTING_DEFINITION_IS_LOCAL);
		}
		else if (hasModelTypeGenericModel(model)) {
			return false;
		}
		else if (hasModelTypeCoolModel(model)) {
			return false;
		}
		else if (hasModelTypeWebServiceModel(model)) {
			return false;
		}
		else if (hasModelTypeAdaptiveWebServiceModel(model)) {
			return false;
		}
	}
	return true;
}
public static boolean isModelClassMethodDeletable(ModelClassMethod method) {
	if (method != null) {
		Model model = ((ModelClass) method.getAppClass()).getModel();
		if (model.hasModelType() && model.getModelType().hasModelClassMethodSettingDefinition(MODEL_SETTING_DEFINITION_IS_LOCAL)) {
			return valueOfSettingAsBoolean(method, MODEL_SETTING_DEFINITION_IS_LOCAL);
		}
		else if (hasModelTypeGenericModel(model)) {
			return false;
		}
		else if (hasModelTypeCoolModel(model)) {
			return false;
		}
		else if (hasModelTypeWebServiceModel(model)) {
			return false;
		}
		else if (hasModelTypeAdaptiveWebServiceModel(model)) {
			return false;
		}
	}
	return true;
}
/**
 * Every listed model type forbids creating classes. A null model has no type, so it passes every
 * check and returns true.
 */
public static boolean canCreateModelClass(Model model) {
	if (hasModelTypeGenericModel(model)) return false;
	if (hasModelTypeRfcAdapter(model)) return false;
	if (hasModelTypeDynamicRfcAdapter(model)) return false;
	if (hasModelTypeCoolModel(model)) return false;
	if (hasModelTypeWebServiceModel(model)) return false;
	if (hasModelTypeAdaptiveWebServiceModel(model)) return false;
	return true;
}
public static boolean canCreateModelRelation(ModelClass modelClass) {
	if (modelClass != null) {
		Model model = modelClass.getModel();
		if (hasModelTypeGenericModel(model)) return false;
		if (hasModelTypeCoolModel(model)) return false;
		if (hasModelTypeRfcAdapter(model)) return false;
		if (hasModelTypeDynamicRfcAdapter(model)) return false;
		if (hasModelTypeWebServiceModel(model)) return false;
		if (hasModelTypeAdaptiveWebServiceModel(model)) return false;
	}
	return true;
}
public static boolean canCreateModelClassProperty(ModelClass modelClass) {
	if (modelClass != null) {
		if (hasModelTypeGenericModel(modelClass.getModel())) return false;
		if (hasModelTypeCoolModel(modelClass.getModel())) return false;
		if (hasModelTypeRfcAdapter(modelClass.getModel())) return false;
		if (hasModelTypeDynamicRfcAdapter(modelClass.getModel())) return false;
		if (hasModelTypeWebServiceModel(modelClass.getModel())) return false;
		if (hasModelTypeAdaptiveWebServiceModel(modelClass.getModel())) return false;
	}
	return true;
}
/**
 * RFC adapter models allow methods even though they block classes, properties and relations.
 */
public static boolean canCreateModelClassMethod(ModelClass modelClass) {
	if (modelClass != null) {
		if (hasModelTypeGenericModel(modelClass.getModel())) return false;
		if (hasModelTypeCoolModel(modelClass.getModel())) return false;
		if (hasModelTypeWebServiceModel(modelClass.getModel())) return false;
		if (hasModelTypeAdaptiveWebServiceModel(modelClass.getModel())) return false;
	}
	return true;
}
public static boolean canRenameModelClass(ModelClass modelClass) {
	if (modelClass != null) {
		if (hasModelTypeGenericModel(modelClass.getModel())) return false;
		if (hasModelTypeCoolModel(modelClass.getModel())) return false;
		if (hasModelTypeRfcAdapter(modelClass.getModel())) return false;
		if (hasModelTypeDynamicRfcAdapter(modelClass.getModel())) return false;
		if (hasModelTypeWebServiceModel(modelClass.getModel())) return false;
		if (hasModelTypeAdaptiveWebServiceModel(modelClass.getModel())) return false;
		return true;
	}
	return true;
}
/**
 * Only non-interface classes of the listed model types support an implementation. A null class
 * returns false.
 */
public static boolean supportsImplementation(ModelClass modelClass) {
	if (modelClass != null && !modelClass.getIsInterface()) {
		if (hasModelTypeRuntimeRepository(modelClass.getModel())) return true;
		if (hasModelTypeRfcAdapter(modelClass.getModel())) return true;
		if (hasModelTypeDynamicRfcAdapter(modelClass.getModel())) return true;
		if (hasModelTypeWebServiceModel(modelClass.getModel())) return true;
		if (hasModelTypeAdaptiveWebServiceModel(modelClass.getModel())) return true;
	}
	return false;
}
public static boolean supportsInterfaces(Model model) {
	if (model != null) {
		if (hasModelTypeGenericModel(model)) return false;
		if (hasModelTypeCoolModel(model)) return false;
		if (hasModelTypeRfcAdapter(model)) return false;
		if (hasModelTypeDynamicRfcAdapter(model)) return false;
		if (hasModelTypeWebServiceModel(model)) return false;
		if (hasModelTypeAdaptiveWebServiceModel(model)) return false;
	}
	return true;
}
public static boolean supportsInheritance(Model model) {
	if (model != null) {
		if (hasModelTypeGenericModel(model)) return false;
		if (hasModelTypeCoolModel(model)) return false;
		if (hasModelTypeRfcAdapter(model)) return false;
		if (hasModelTypeDynamicRfcAdapter(model)) return false;
		if (hasModelTypeWebServiceModel(model)) return false;
		if (hasModelTypeAdaptiveWebServiceModel(model)) return false;
	}
	return true;
}
/**
 * RuntimeRepository models never support dependencies. For other types the model type's flag
 * decides, and a null model or missing type returns false.
 */
public static boolean supportsModelDependencies(Model model) {
	if (model != null) {
		if (hasModelTypeRuntimeRepository(model)) return false;
		ModelType modelType = model.getModelType();
		if (modelType != null) {
			return modelType.getDependenciesAllowed();
		}
	}
	return false;
}
/**
 * An explicit setting wins, and only the exact string "true" counts. Otherwise the model type's
 * default for that setting applies. If neither exists the result is false.
 */
public static boolean valueOfSettingAsBoolean(ModelClass modelClass, String settingName) {
	if (modelClass.hasSetting(settingName)) {
		return "true".equals(modelClass.getSetting(settingName).getValue());
	}
	ModelType modelType = modelClass.getModel().getModelType();
	if (modelType != null && modelType.hasModelClassSettingDefinition(settingName)) {
		return "true".equals(modelType.getModelClassSettingDefinition(settingName).getDefaultValue());
	}
	return false;
}
public static boolean valueOfSettingAsBoolean(Model model, String settingName) {
	if (model.hasSetting(settingName)) {
		return "true".equals(model.getSetting(settingName).getValue());
	}
	ModelType modelType = model.getModelType();
	if (modelType != null && modelType.hasModelSettingDefinition(settingName)) {
		return "true".equals(modelType.getModelSettingDefinition(settingName).getDefaultValue());
	}
	return false;
}
public static boolean valueOfSettingAsBoolean(ModelClassProperty property, String settingName) {
	if (property.hasSetting(settingName)) {
		return "true".equals(property.getSetting(settingName).getValue());
	}
	// The owning model class is taken from getParent() here, while isModelClassPropertyDeletable
	// uses getAppClass().
	ModelType modelType = ((ModelClass) property.getParent()).getModel().getModelType();
	if (modelType != null && modelType.hasModelClassPropertySettingDefinition(settingName)) {
		return "true".equals(modelType.getModelClassPropertySettingDefinition(settingName).getDefaultValue());
	}
	return false;
}
public static boolean valueOfSettingAsBoolean(ModelRelation relation, String settingName) {
	if (relation.hasSetting(settingName)) {
		return "true".equals(relation.getSetting(settingName).getValue());
	}
	ModelType modelType = relation.getModel().getModelType();
	if (modelType != null && modelType.hasModelRelationSettingDefinition(settingName)) {
		return "true".equals(modelType.getModelRelationSettingDefinition(settingName).getDefaultValue());
	}
	return false;
}
public static boolean valueOfSettingAsBoolean(ModelClassMethod method, String settingName) {
	if (method.hasSetting(settingName)) {
		return "true".equals(method.getSetting(settingName).getValue());
	}
	ModelType modelType = ((ModelClass) method.getAppClass()).getModel().getModelType();
	if (modelType != null && modelType.hasModelClassMethodSettingDefinition(settingName)) {
		return "true".equals(modelType.getModelClassMethodSettingDefinition(settingName).getDefaultValue());
	}
	return false;
}
// Private Attributes ==========================================================
private static final String FILE_EXTENSION_APPLICATION = "wdapplication";
private static final String FILE_EXTENSION_COMPONENT = "wdcomponent";
private static final String FILE_EXTENSION_WINDOW = "wdwindow";
private static final String FILE_EXTENSION_CONTROLLER = "wdcontroller";
private static final String FILE_EXTENSION_VIEW = "wdview";
private static final String FILE_EXTENSION_NAVIGATION = "wdnavigation";
private static final String FILE_EXTENSION_VIEWSET_DEFINITION = "wdviewsetdefinition";
/**
 * Must equal one of BUILT_IN_TYPE_NAMES, or getDefaultSimpleType always returns null.
 */
private static final String DEFAULT_TYPE_NAME = "string";
// Constants =================================================================
// --------------------------------------------------------------------------
/**
 * The package name containing the built-in types.
 */
public static final String PACKAGE_BUILT_IN_TYPES = "com.sap.dictionary";
/**
 * The package name containing the predefined dictonary types.
 */
public static final String DDIC_PACKAGE_PREFDEFINED = PACKAGE_BUILT_IN_TYPES + ".predefined";
/**
 * The package name containing the predefined currency dictonary type.
 */
public static final String DDIC_PACKAGE_PREFDEFINED_CURRENCY = DDIC_PACKAGE_PREFDEFINED + ".currency";
/**
 * The predefined currency dictonary type.
 */
public static final String TYPE_NAME_CURRENCY = "currency";
/**
 * The predefined currency dictonary type with normalized amount.
 */
public static final String TYPE_NAME_CURRENCY_NORMALIZED = "currencyNormalized";

/**
 * Whitelist applied to types in PACKAGE_BUILT_IN_TYPES. Names are matched exactly and
 * case-sensitively.
 */
public final static String BUILT_IN_TYPE_NAMES[] = { "string", "byte", "short", "integer", "long", "decimal", "float",
		"double", "boolean", "binary", "date", "time", "timestamp" };
/**
 * The name of the model type RFCAdapter.
 */
public static final String MODEL_TYPE_RFCADAPTER = "RFCAdapter";
/**
 * The name of the model type DynamicRFCAdapter.
 */
public static final String MODEL_TYPE_DYNAMIC_RFCADAPTER = "DynamicRFCAdapter";
/**
 * The name of the model type ReverseEngineered
 */
public static final String MODEL_TYPE_REVERSE_ENGINEERED = "ReverseEngineered";
/**
 * The name of the model type GenericModel
 */
public static final String MODEL_TYPE_GENERIC_MODEL = "GenericModel";
/**
 * The name of the model type RuntimeRepository
 */
public static final String MODEL_TYPE_RUNTIME_REPOSITORY = "RuntimeRepository";
/**
 * The name of the model type CoolModel
 */
public static final String MODEL_TYPE_COOL_MODEL = "CoolModel";
/**
 * The name of the model type WebService
 */
public static final String MODEL_TYPE_WEBSERVICE_MODEL = "WebService";
/**
 * The name of the model type AdaptiveWebservice
 */
public static final String MODEL_TYPE_ADAPTIVE_WEBSERVICE_MODEL = "AdaptiveWebservice";
/**
 * The name of the model setting 'isLocal'.
 */
public static final String MODEL_SETTING_DEFINITION_IS_LOCAL = "isLocal";
/**
 * The name of the model setting 'isExecutable'.
 */
public static final String MODEL_SETTING_DEFINITION_IS_EXECUTEABLE = "isExecutable";
/**
 * Name to store Java package for WebDynpro model types.
 */
public static final String RUNTIME_REPOSITORY_MODEL_TYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";

/**
 * Setting read by isModelClassExecutable for WebService models. Its value "Request" marks a class
 * as executable.
 */
public final static String MODEL_CLASS_SETTING_DEFINITION_MODEL_CLASS_TYPE = "ModelClassType";

/**
 * This class contains meta information of a type. It does not represent definite type definition such
 * as {@link com.sap.ide.metamodel.webdynpro.type.JavaNativeType} and {@link com.sap.ide.metamodel.dictionary.datatype.DtSimpleType}.
 */
public static final class CompoundType {
	// Private Attributes ================================================================
	private DtSimpleType mSimpleType;
	private String mQualifiedJavaNativeTypeName;
	private JavaNativeType mJavaNativeType;

	// Public ============================================================================
	public CompoundType(DtSimpleType simpleType) {
		if (simpleType == null)
			throw new NullPointerException("Invalid simple type");
		this.mSimpleType = simpleType;
	}

	public CompoundType(String qualifiedJavaNativeTypeName) {
		if (qualifiedJavaNativeTypeName == null)
			throw new NullPointerException("Invalid java native type");
		this.mQualifiedJavaNativeTypeName = qualifiedJavaNativeTypeName;
	}

	/**
	 * Accepts only a DtSimpleType or a JavaNativeType and throws IllegalArgumentException for
	 * anything else. For a native type, the qualified name is package plus "." plus name, or just
	 * the name when the package is null or empty.
	 */
	public CompoundType(DevelopmentObject type) {
		if (type == null)
			throw new NullPointerException("Invalid type");
		if (type instanceof DtSimpleType) {
			this.mSimpleType = (DtSimpleType) type;
		} else if (type instanceof JavaNativeType) {
			this.mJavaNativeType = (JavaNativeType) type;
			String packageName = mJavaNativeType.getJavaPackage();
			if (packageName != null && packageName.length() > 0) {
				this.mQualifiedJavaNativeTypeName = packageName + '.' + mJavaNativeType.getName();
			} else {
				this.mQualifiedJavaNativeTypeName = mJavaNativeType.getName();
			}
		} else {
			throw new IllegalArgumentException("Invalid type. Argument has to be of type JavaNativeType or DtSimpleType, but got DevelopmentObject "
					+ type.getName() + " of type " + type.getClass());
		}
	}

	public DtSimpleType getSimpleType() {
		return mSimpleType;
	}

	public String getQualifiedName() {
		if (isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName;
		}
		return mSimpleType.getQualifiedName();
	}

	/**
	 * Short name after the last dot. For example, "java.util.Date" yields "Date", and a name with
	 * no dot is returned unchanged.
	 */
	public String getName() {
		if (isJavaNativeType()) {
			if (mQualifiedJavaNativeTypeName.indexOf('.') != -1) {
				return mQualifiedJavaNativeTypeName.substring(mQualifiedJavaNativeTypeName.lastIndexOf('.') + 1);
			} else {
				return mQualifiedJavaNativeTypeName;
			}
		}
		return mSimpleType.getName();
	}

	/**
	 * Everything before the last dot. For example, "java.util.Date" yields "java.util", and a name
	 * with no dot yields "".
	 */
	public String getPackage() {
		if (isJavaNativeType()) {
			if (mQualifiedJavaNativeTypeName.indexOf('.') != -1) {
				return mQualifiedJavaNativeTypeName.substring(0, mQualifiedJavaNativeTypeName.lastIndexOf('.'));
			} else {
				return "";
			}
		}
		return mSimpleType.getPackage();
	}

	/**
	 * Returns null for a native type constructed from a name String, because only the
	 * DevelopmentObject constructor stores the JavaNativeType object.
	 */
	public DevelopmentObject getType() {
		if (isJavaNativeType()) {
			return mJavaNativeType;
		}
		return mSimpleType;
	}

	public JavaNativeType getJavaNativeType() {
		return mJavaNativeType;
	}

	/**
	 * Native-ness is decided by the qualified name alone. The other accessors branch on this check
	 * first.
	 */
	public boolean isJavaNativeType() {
		return mQualifiedJavaNativeTypeName != null;
	}

	public boolean isSimpleType() {
		return mSimpleType != null;
	}

	/**
	 * True only for simple types whose package is exactly PACKAGE_BUILT_IN_TYPES. Types in
	 * subpackages such as DDIC_PACKAGE_PREFDEFINED do not count.
	 */
	public boolean isBuiltInType() {
		return mSimpleType != null && PACKAGE_BUILT_IN_TYPES.equals(mSimpleType.getPackage());
	}

	/**
	 * Returns whether this object is equal to another object.
	 * 
	 * @param obj
	 *            The other object.
	 * @return <code>true</code> if both objects are CompoundType, and
	 *         Simple Types or Java Native Type of the object(s) are equal,
	 *         otherwise <code>false</code>.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// A native type compares its qualified name with the other's getQualifiedName(). A simple
		// type compares its DtSimpleType with the other's getSimpleType(). hashCode uses the same
		// field, so the two stay consistent for equal objects of the same kind.
		if (obj instanceof CompoundType) {
			if (isJavaNativeType()) {
				return mQualifiedJavaNativeTypeName.equals(((CompoundType) obj).getQualifiedName());
			} else {
				return mSimpleType.equals(((CompoundType) obj).getSimpleType());
			}
		}
		return false;
	}

	/**
	 * Returns the hash code of this object. This method overrides the Object
	 * method.
	 * 
	 * @return The hash code value.
	 */
	public int hashCode() {
		if (isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName.hashCode();
		}
		return mSimpleType.hashCode();
	}

	/**
	 * Returns a string representation of this object. This method overrides the
	 * similar Object method.
	 * 
	 * @return The string representation of this object.
	 */
	public String toString() {
		// Built-in simple types print their short name, for example "string". Other simple types
		// print their qualified name. Native types print their qualified name.
		if (isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName;
		} else if (isBuiltInType()) {
			return mSimpleType.getName();
		} else {
			return mSimpleType != null ? mSimpleType.getQualifiedName() : "ERROR";
		}
	}

}

/**
 * Sets the type of a context value attribute.
 */
public static DevelopmentObject setType(ContextValueAttribute object, CompoundType type) {
	DevelopmentObject returnValue = null;
	if (object != null) {
		// Any existing native type is deleted before the new type is assigned. This happens even
		// when the new type is a simple type or null, so no previously created JavaNativeType
		// stays behind. A failed delete is reported and the assignment still proceeds.
		if (object.hasNativeType()) {
			try {
				((DevelopmentObject) object.getNativeType()).delete();
			} catch (DeleteException e) {
				ServiceCorePlugin.internalError(
						metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
								: metamodelServicesClass, "setType", "Failed to delete java native type", e, true);
			}
		}
		// A null type clears the attribute's type and returns null. A simple type is assigned as
		// is and returned. A Java native type creates a new JavaNativeType child from the type's
		// short name and package, and that child is returned.
		if (type == null) {
			object.setType(null);
		} else if (type.isSimpleType()) {
			returnValue = type.getSimpleType();
			object.setType(returnValue);
		} else if (type.isJavaNativeType()) {
			try {
				// The native type is created from the short name and then given its package
				// separately. For "java.util.Date" the name is "Date" and the package is
				// "java.util". A name without a dot gets the package "".
				returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
				((JavaNativeType) returnValue).setJavaPackage(type.getPackage());
				object.setType(returnValue);
			} catch (CreateException e) {
				ServiceCorePlugin.internalError(
						metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
								: metamodelServicesClass, "selectType", "Failed to create java native type for attribute "
								+ object.getName(), e, false);
			}
		} else {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "setType",
					"Invalid type reference, must be either a simple type or a java native type", null, false);
		}
	}
	return returnValue;
}

/**
 * Sets the method return scalar type.
 */
public static DevelopmentObject setType(Procedure object, CompoundType type) {
	DevelopmentObject returnValue = null;
	if (object != null) {
		try {
			if (object.getNativeType() != null) {
				((DevelopmentObject) object.getNativeType()).delete();
			}
		} catch (DeleteException e) {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "selectType", "Failed to delete java native type", e, true);
		}
		// Unlike the Parameter and Property overloads, a null type is accepted here and clears the
		// return type. The old native type has already been deleted by this point.
		if (type == null) {
			object.setReturnType(null);
		} else if (type.isSimpleType()) {
			returnValue = type.getSimpleType();
			object.setReturnType(returnValue);
		} else if (type.isJavaNativeType()) {
			try {
				returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
				((JavaNativeType) returnValue).setJavaPackage(type.getPackage());
				object.setReturnType(returnValue);
			} catch (CreateException e) {
				ServiceCorePlugin.internalError(
						metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
								: metamodelServicesClass, "selectType", "Failed to create java native type for method "
								+ object.getName(), e, false);
			}
		} else {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "setType",
					"Invalid type reference, must be either a simple type or a java native type", null, false);
		}
	}
	return returnValue;
}

/**
 * Sets the parameter scalar type.
 */
public static DevelopmentObject setType(Parameter object, CompoundType type) {
	DevelopmentObject returnValue = null;
	// A null type is ignored entirely. The existing type and native type are left untouched and
	// null is returned.
	if (object != null && type != null) {
		try {
			if (object.getNativeType() != null) {
				((DevelopmentObject) object.getNativeType()).delete();
			}
		} catch (DeleteException e) {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "selectType", "Failed to delete java native type", e, true);
		}
		if (type.isSimpleType()) {
			returnValue = type.getSimpleType();
			object.setType(returnValue);
		} else if (type.isJavaNativeType()) {
			try {
				returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
				((JavaNativeType) returnValue).setJavaPackage(type.getPackage());
				object.setType(returnValue);
			} catch (CreateException e) {
				ServiceCorePlugin.internalError(
						metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
								: metamodelServicesClass, "selectType", "Failed to create java native type for parameter "
								+ object.getName(), e, false);
			}
		} else {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "setType",
					"Invalid type reference, must be either a simple type or a java native type", null, false);
		}
	}
	return returnValue;
}

/**
 * Sets the property scalar type.
 */
public static DevelopmentObject setType(Property object, CompoundType type) {
	DevelopmentObject returnValue = null;
	// As with Parameter, a null type leaves the property unchanged and returns null.
	if (object != null && type != null) {
		try {
			if (object.getNativeType() != null) {
				((DevelopmentObject) object.getNativeType()).delete();
			}
		} catch (DeleteException e) {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "selectType", "Failed to delete java native type", e, true);
		}
		if (type.isSimpleType()) {
			returnValue = type.getSimpleType();
			object.setType(returnValue);
		} else if (type.isJavaNativeType()) {
			try {
				returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
				((JavaNativeType) returnValue).setJavaPackage(type.getPackage());
				object.setType(returnValue);
			} catch (CreateException e) {
				ServiceCorePlugin.internalError(
						metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
								: metamodelServicesClass, "selectType", "Failed to create java native type for property "
								+ object.getName(), e, false);
			}
		} else {
			ServiceCorePlugin.internalError(
					metamodelServicesClass == null ? (metamodelServicesClass = loadClass("com.sap.ide.webdynpro.service.core.MetamodelServices"))
							: metamodelServicesClass, "setType",
					"Invalid type reference, must be either a simple type or a java native type", null, false);
		}
	}
	return returnValue;
}

/**
 * Cached class object of this class, used when reporting internal errors.
 */
static Class metamodelServicesClass;

/**
 * Resolves a class by name for error reporting. A ClassNotFoundException is rethrown as
 * NoClassDefFoundError, so callers need no checked-exception handling. The only callers pass this
 * class's own name.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

}
