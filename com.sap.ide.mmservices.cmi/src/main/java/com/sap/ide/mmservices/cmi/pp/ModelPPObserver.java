/*
 * Gathers the Web Dynpro objects that belong to a model, split into two groups. The first group is
 * the model itself plus its model classes and interfaces. The second group is the model's logical
 * dictionary with its own simple types and structures. addModelEntities fills an ordered list and
 * skips duplicates with a linear contains check. The addDDICEntities overloads fill a map through
 * addMDO, using each object as both key and value so the map works as a set. Result, or the plain
 * arrays, hand the collected objects back to callers.
 */
package com.sap.ide.mmservices.cmi.pp;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.cmi.model.ModelService;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.MDOSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelPPObserver {

	/**
	 * Holds both groups as MDOSets bound to the model's metamodel; they are built once in the
	 * constructor and only read afterwards.
	 */
	static public class Result {
		private MDOSet  mModelEntities;
		private MDOSet  mDdicEntities;

		/**
		 * The dictionary map stores each object as both key and value, so its values() are exactly
		 * the distinct collected objects.
		 */
		Result(Model model, List modelEntities, Map ddicEntities) {
			mModelEntities  = new MDOSet (model.getMetamodel(), (MainDevelopmentObject[]) modelEntities .toArray(new MainDevelopmentObject[modelEntities .size()]));
			mDdicEntities   = new MDOSet (model.getMetamodel(), (MainDevelopmentObject[]) ddicEntities.values().toArray(new MainDevelopmentObject[ddicEntities.size()]));
		}

		public MainDevelopmentObject[]  getModelEntities () {return mModelEntities.getMDOs();}
		public MainDevelopmentObject[]  getDDicEntities  () {return mDdicEntities .getMDOs();}
	}

	/**
	 * Convenience overload that passes true for queryUsedModels.
	 */
	public static Result getModelAndDDICEntities(Model model) throws LoadException {
		return getModelAndDDICEntities(model, true);
	}

	/**
	 * The two passes share nothing but the model, so the model list and the dictionary map are
	 * filled independently.
	 */
	public static Result getModelAndDDICEntities(Model model, boolean queryUsedModels) throws LoadException {
		List modelEntities = new ArrayList();
		Map  ddicEntities = new HashMap();

		addModelEntities        (model, modelEntities, queryUsedModels);
		addDDICEntities         (model, ddicEntities, queryUsedModels);

		return new Result(model, modelEntities, ddicEntities);
	}

	public static MainDevelopmentObject[] getModelEntities(Model model) {
		return getModelEntities(model, true);
	}

	/**
	 * The array keeps list order: the model first, then the classes and interfaces returned for
	 * it.
	 */
	public static MainDevelopmentObject[] getModelEntities(Model model, boolean queryUsedModels) {
		List mdos = new ArrayList();
		addModelEntities(model, mdos, queryUsedModels);
		return (MainDevelopmentObject[]) mdos.toArray(new MainDevelopmentObject[mdos.size()]);
	}

	public static MainDevelopmentObject[] getDDICEntities(Model model) throws LoadException {
		return getDDICEntities(model, true);
	}

	/**
	 * Array order follows HashMap iteration, so callers must not rely on any ordering.
	 */
	public static MainDevelopmentObject[] getDDICEntities(Model model, boolean queryUsedModels) throws LoadException {
		Map mdos = new HashMap();
		addDDICEntities(model, mdos, queryUsedModels);
		return (MainDevelopmentObject[]) mdos.values().toArray(new MainDevelopmentObject[mdos.size()]);
	}

	/**
	 * Adds nothing for a null model or an external one; a model already in the list is not added
	 * again, which also keeps its classes from being appended twice.
	 */
	private static void addModelEntities(Model model, List mdos, boolean queryUsedModels) {
		queryUsedModels=false;
		if (model != null) {
			if (queryUsedModels && model.getUsedModelCount () > 0) {
				Model[] models = model.getUsedModels();
				for (int i = 0; i < models.length; i++) {
					if (!model.isExternal()) {
						addModelEntities(models[i], mdos, queryUsedModels);
					}
				}
			}

			if (!(mdos.contains(model)) && !model.isExternal() ) {
				mdos.add(model);
				List modelClasses = ModelService.getModelClassesAndInterfacesAsList(model, false, null);
				mdos.addAll(modelClasses);
			}
		}
	}

	private static void addDDICEntities(Model model, Map mdos, boolean queryUsedModels) throws LoadException {
		queryUsedModels=false;
		if (model != null) {
			if (queryUsedModels && model.getUsedModelCount () > 0) {
				Model[] models = model.getUsedModels();
				for (int i = 0; i < models.length; i++) {
					if (!model.isExternal()) {
						addDDICEntities(models[i], mdos, queryUsedModels);
					}
				}
			}

			// Only an internal model whose logical dictionary is also internal contributes
			// dictionary objects; otherwise the map is left unchanged.
			if (!model.isExternal()) {
				DtLogicalDictionary logicalDictionary = (DtLogicalDictionary)
					model.getLogicalDictionary();
				if ((logicalDictionary != null) && (!logicalDictionary.isExternal())) {
					addDDICEntities(logicalDictionary, mdos);
				}
			}
		}
	}

	/**
	 * Adds the dictionary first, then scans the root's simple types and structures and keeps only
	 * those whose getLogicalDictionary equals this dictionary. For example, a structure under the
	 * same root that belongs to another dictionary is skipped.
	 */
	private static void addDDICEntities(DtLogicalDictionary dictionary, Map mdos) throws LoadException {
		if (dictionary != null) {
			DtDictionaryRoot root = (DtDictionaryRoot) dictionary.getRoot();
			
			addMDO(dictionary, mdos);
			
			DtSimpleType[] simpleTypes = root.getSimpleTypes();
			for (int i = 0; i < simpleTypes.length; i++) {
				if (dictionary.equals( simpleTypes[i].getLogicalDictionary() )) {
					addMDO(simpleTypes[i], mdos);
				}
			}
			
			DtGeneralStructure[] structures = root.getStructures();
			for (int i = 0; i < structures.length; i++) {
				if (dictionary.equals( structures[i].getLogicalDictionary() )) {
					addMDO(structures[i], mdos);
				}
			}
		}
	}

	private static void addDDICEntities(ModelClass modelClass, Map mdos, boolean isStructureBindingEnabled) {
		if (isStructureBindingEnabled) {
			addMDO((MainDevelopmentObject) modelClass.getStructure(), mdos);
		}
		ModelClassProperty[] properties = ModelClassService.getProperties(modelClass, false);
		for (int i = 0; i < properties.length; i++) {
			DevelopmentObject type = ModelClassService.getType(properties[i]);
			if ( type instanceof MainDevelopmentObject ) {
				addMDO((MainDevelopmentObject) type, mdos);
			}
		}
		Method[] methods = ModelClassService.getMethods(modelClass, false);
		for (int i = 0; i < methods.length; i++) {
			addDDICEntities(methods[i], mdos, isStructureBindingEnabled);
		}
	}

	private static void addDDICEntities(Method method, Map mdos, boolean isStructureBindingEnabled) {
		DevelopmentObject type = method.getReturnType();
		if (type instanceof MainDevelopmentObject) {
			addMDO( (MainDevelopmentObject) type, mdos);
		}

		if (method.getParameterCount() > 0) {
			Parameter[] parameters = method.getParameters();
			for (int i = 0; i < parameters.length; i++) {
				type = parameters[i].getType();
				if (type instanceof MainDevelopmentObject) {
					addMDO((MainDevelopmentObject) type, mdos);
				}
			}
		}
	}

	/**
	 * A null, already present or external object is ignored, so repeated calls with the same
	 * object leave one entry. Duplicates are detected through the object's equals and hashCode as
	 * used by the Map.
	 */
	private static void addMDO(MainDevelopmentObject mdo, Map mdos) {
		// internal MDOs are possible due to internal Dictionaries
		if ( mdo != null && !mdos.containsKey( mdo ) && !mdo.isExternal()) {
			mdos.put(mdo, mdo);
		}
	}

}
