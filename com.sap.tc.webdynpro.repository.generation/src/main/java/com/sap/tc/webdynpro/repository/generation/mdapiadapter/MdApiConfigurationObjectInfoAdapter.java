package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.webdynpro.repository.generation.helper.RepositoryGenerationHelper;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

/**
 * Adapter for information about MD API classes of type {@link ConfigurationObject}.
 */
public class MdApiConfigurationObjectInfoAdapter extends MdApiAbstractObjectInfoAdapter {

  /**
   * Constructor.
   * Called by MdApiRepositoryInfoAdapter for each configuration class to wrap.
   *
   * @param repository The ModelInfo the new adapter is part of.
   * @param configClass The class to adapt.
   */
  public MdApiConfigurationObjectInfoAdapter(MdApiRepositoryInfoAdapter repository, ModelClass configClass) {
    // The super class is cast to ModelClass, so a configuration class must extend another
    // ModelClass or nothing.
    super(repository, MdApiUtils.getQualifiedName(configClass), MdApiUtils.getQualifiedName((ModelClass)configClass.getSuperClass()), 
    		RepositoryGenerationHelper.isVersionable(configClass));
    implementor = configClass;
    // Properties are registered while the object is being constructed, so they exist before the
    // adapter is added to the registry.
    registerProperties();
  }
    
  /**
   * 
   * Returns the wrapped model class.
   */
  public ModelClass getImplementor() {
      return implementor;
  }
  
  private void registerProperties() {
      Property[] properties = implementor.getProperties();
      for (int i = 0; i < properties.length; i++) {
          Property property = properties[i];
          String type;
          // A native type wins over a dictionary type when a property has both.
          if (property.hasNativeType()) {
              type = property.getNativeType().getName();
              // Native types are mapped to their Java wrapper types
              type = RepositoryGenerationHelper.lookUpJavaWrapperTypeForPrimitiveType(type);
          } else if (property.hasType()) {
              // The cast requires a simple dictionary type; translatable types must derive from
              // string or this throws.
              type = RepositoryGenerationHelper.determineDDICTypeName((DtSimpleType)property.getType());
          } else {
              throw new RepositoryRuntimeException("Cannot find type information for property " + property);
          }
          registerAttributeInfo(property.getName(), type, false);
      }
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected void registerRelations(MdApiRepositoryInfoAdapter repository) {
      ModelRelation[] relations = implementor.getModel().getModelRelations();
      for (int ir = 0; ir < relations.length; ir++) {
          ModelRelation relation = relations[ir];
          // Runs for both role indexes, 0 and 1, so a relation from the class to itself registers
          // both directions.
          for (int i = 0; i < 2; i++) {
              // Either role of the relation may belong to this class
              ModelRelationRole sourceRole = relation.getModelRelationRole(i);
              // Compared by identity, so only this exact ModelClass instance matches.
              if (sourceRole.getModelClass() == implementor) {
                  // For index 0 this picks role 1, and for index 1 it picks role 0.
                  ModelRelationRole targetRole = relation.getModelRelationRole(1 - i);
                  repository.registerRoleInfo(targetRole.getModelClass().getQualifiedName(), targetRole.getName(), 
                          MdApiUtils.determineCardinality(targetRole.getCardinality()), sourceRole.getModelClass().getQualifiedName(),
                          sourceRole.getAggregate());
              }
          }
      }
  }

  private final ModelClass implementor;
}
