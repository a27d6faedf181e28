package com.sap.ide.cmi.generation.dependency;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.util.HashMap;
import java.util.Map;

/*
 * Collects and caches the dependency objects of the registered models and
 * model classes.
 */
public class DependencyService {
	// Target path handed to the created dependency objects.
	private String mTargetPath = "";
	/**
	 * Keyed by model object equality, so each model gets at most one dependency object per
	 * service.
	 */
	private Map<Model, ModelDependency> mModelDependencies = new HashMap<Model, ModelDependency>();
	private Map<ModelClass, ModelClassDependency> mModelClassDependencies = new HashMap<ModelClass, ModelClassDependency>();

	// This object collects all dependencies to the CMI generation of all
	// passed model
	public DependencyService(String targetPath) {
		setTargetPath(targetPath);
	}

	/**
	 * Lazily creates and caches one ModelDependency per model; later calls with the same model
	 * return the same instance.
	 */
	public final ModelDependency getModelDependencies(Model model) {
		if (mModelDependencies.containsKey(model)) {
			return mModelDependencies.get(model);
		}
		ModelDependency lModelDependency = new ModelDependency(getTargetPath(), model);
		mModelDependencies.put(model, lModelDependency);
		return lModelDependency;
	}

	/**
	 * Same caching as for models: one ModelClassDependency per model class, created on first
	 * request.
	 */
	public final ModelClassDependency getModelClassDependencies(ModelClass modelClass) {
		if (mModelClassDependencies.containsKey(modelClass)) {
			return mModelClassDependencies.get(modelClass);
		}
		ModelClassDependency lModelClassDependency = new ModelClassDependency(getTargetPath(),
				modelClass);
		mModelClassDependencies.put(modelClass, lModelClassDependency);
		return lModelClassDependency;
	}

	/**
	 * A null target path is stored as an empty string, so the dependency objects never receive
	 * null.
	 */
	private void setTargetPath(String targetPath) {
		if (targetPath == null) {
			mTargetPath = "";
		} else {
			mTargetPath = targetPath;
		}
	}

	private String getTargetPath() {
		return mTargetPath;
	}

}
