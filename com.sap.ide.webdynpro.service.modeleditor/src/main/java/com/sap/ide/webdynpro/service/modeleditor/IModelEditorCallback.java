/*
 * Declares the callbacks through which model-editor code asks an implementer to create models,
 * model classes and relations, to add a used model, and to rename, reimport or upgrade models.
 * Each create, reimport and upgrade method returns the resulting object, and renameModelClass
 * returns an int.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;

public interface IModelEditorCallback {
  Model createModel(final WebDynproRoot wdRoot, final DtDictionaryRoot dictRoot);

  ModelClass createModelClass(Model in);

  ModelRelation createModelRelation(ModelClass in);

  void addUsedModel(final Model model);

  /**
   * @param modelClass - the model class that should be renamed
   */
  int renameModelClass(ModelClass modelClass);

  Model reimportModel(Model modelToBeReimported);

  Model upgradeRFCModel(Model model);

}
