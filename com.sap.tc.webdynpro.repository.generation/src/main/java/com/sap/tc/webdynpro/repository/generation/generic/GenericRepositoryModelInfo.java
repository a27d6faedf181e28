/*
 * Builds the repository info of one Web Dynpro model. It first registers itself with the owning
 * repository, then adds one GenericModelClassInfo per model class and one pair of relation role
 * infos per relation. Class names from other models get a model-name prefix so cross-model
 * references stay distinguishable. Lookups of other models go back to the repository's cache.
 */
package com.sap.tc.webdynpro.repository.generation.generic;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiUtils;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;

/**
 * Intended for datamodel metadata from the Web Dynpro model.
 * This class should not be used directly. Use RepositoryInfo or ICMIModelInfo instead.
 */
 
public final class GenericRepositoryModelInfo extends RepositoryInfo {

  private final GenericRepository repository;

  /**
   * Create a RepositoryInfo from a Web Dynpro model
   * @param repository repository information object
   * @param model DataModel
   */
  
  GenericRepositoryModelInfo(GenericRepository repository, Model model) {
    super(MdApiUtils.getQualifiedName(model));
    this.repository = repository;
    // Registered before the model classes and relations are processed, so the repository cache
    // already holds this info during the rest of construction.
    repository.registerModelInfo(this);
    ModelClass[] modelClasses = model.getModelClasses();
    for(int i = 0 ; i < modelClasses.length ; i++) {
      registerModelClassInfo(new GenericModelClassInfo(this, modelClasses[i]));
    }
    ModelRelation[] relations = model.getModelRelations();
    for(int i = 0 ; i < relations.length ; i++) {
      ModelRelation relation = relations[i];
      // Role 0 is treated as the target and role 1 as the source; they are passed to
      // registerRelationRoleInfos in that order, target first.
      ModelRelationRole targetRole = relation.getModelRelationRole(0);
      ModelRelationRole sourceRole = relation.getModelRelationRole(1);
      String sourceModelClassName = sourceRole.getModelClass().getQualifiedName();
      String targetModelClassName = targetRole.getModelClass().getQualifiedName();
      // model classes of other models are prefixed with their model name, followed by colon
      String sourceModelName = sourceRole.getModelClass().getModel().getQualifiedName();
      String targetModelName = targetRole.getModelClass().getModel().getQualifiedName();
      // Example: in model a.M, a target class b.C from model a.N is named a.N:b.C, while classes
      // of a.M keep their plain names.
      if (!getName().equals(targetModelName)) {
        targetModelClassName = targetModelName + ":" + targetModelClassName;
      }
      if (!getName().equals(sourceModelName)) {
        sourceModelClassName = sourceModelName + ":" + sourceModelClassName;
      }
      registerRelationRoleInfos(
        targetModelClassName, targetRole.getName(), MdApiUtils.determineCardinality(targetRole.getCardinality()), targetRole.getAggregate(), targetRole.isReadOnly(), targetRole.getNavigable(),
        sourceModelClassName, sourceRole.getName(), MdApiUtils.determineCardinality(sourceRole.getCardinality()), sourceRole.getAggregate(), sourceRole.isReadOnly(), sourceRole.getNavigable()
      );
    }
  }

  /**
   * The progmodel repository name is resolved by RepositoryInfo; any other name goes to
   * GenericRepository.getModelInfo, which reuses a cached info or builds a new one.
   */
  protected RepositoryInfo getModelInfo(String qualifiedName) {
    if (qualifiedName.equals("com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository")) {
      return super.getModelInfo(qualifiedName);
    } else {
      return repository.getModelInfo(qualifiedName);
    }
  }
}
