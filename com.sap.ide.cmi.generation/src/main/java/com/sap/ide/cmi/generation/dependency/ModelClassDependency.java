package com.sap.ide.cmi.generation.dependency;

import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

//Holds the model class a dependency belongs to
public class ModelClassDependency {
	private ModelClass mModelClass = null;

	/**
	 * The target path is accepted but not stored; only the model class is kept.
	 */
	public ModelClassDependency(String targetPath, ModelClass modelClass) {
		setModelClass(modelClass);
	}

	private void setModelClass(ModelClass modelClass) {
		mModelClass = modelClass;
	}

	/*
	 * This property is directly set from the constructor and not changed later.
	 */
	public ModelClass getModelClass() {
		return mModelClass;
	}


	/**
	 * Returns null when models is null, the file name is null or empty, or the extension is not
	 * "java"; a null package is treated as the default package.
	 */
	public static ModelClass getModelClassFromModelClassFile(String packageName,
			String fileName, String fileExtension, Model[] models) {
		if (models == null) {
			return null;
		}
		if (fileName == null || fileName.length() == 0) {
			return null;
		}
		if (packageName == null) {
			packageName = "";
		}
		if (fileExtension != null && "java".equals(fileExtension)) {
			// The first character of the file have to be a upper case.
			fileName = NamingServiceBase.translateFirstSignToUpperCase(fileName);

			// Models are searched in array order and the first one holding the class wins, so
			// duplicates in later models are ignored.
			for (int i = 0; i < models.length; i++) {
				if (models[i].hasModelClass(packageName, fileName)) {
					return models[i].getModelClass(packageName, fileName);
				}
			}
		}
		return null;
	}
}
