package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.tc.webdynpro.repository.generation.helper.RepositoryGenerationHelper;

/**
 * For each MDO there is a RepositoryObject info to access the meta information about
 * a repository object. Such a repository object info holds information about the attributes
 * it brings with itself, the relations to other repository objects and some information about 
 * itself.
 */
public class MdApiRepositoryObjectInfoAdapter extends MdApiAbstractObjectInfoAdapter {

  /**
   * The corresponding MetaClass instance.
   */
  private final MetaClass implementor;

  /**
   * Each property is registered as an attribute with primitive Java types replaced by their
   * wrapper types. The superclass name is null for a root metaclass.
   */
  public MdApiRepositoryObjectInfoAdapter(MdApiRepositoryInfoAdapter repository, MetaClass implementor) {
    super(repository, implementor.getName(), implementor.getSuperClass() != null ? implementor.getSuperClass().getName() : null, implementor.getIsMDO());
    this.implementor = implementor;
    Property[] properties = implementor.getProperties();
    for (int i=0; i<properties.length; i++) {
      Property property = properties[i];
      String type = property.getJavaType();
      type = RepositoryGenerationHelper.lookUpJavaWrapperTypeForPrimitiveType(type);
      registerAttributeInfo(property.getName(), type, false);
    }
  }

  /**
   * Aggregations declared with IMPLEMENTATION declaration type are skipped, while all associations
   * are registered. Each role is registered against this metaclass as owner, with the aggregation
   * flag telling the two kinds apart.
   */
  @Override
  protected void registerRelations(MdApiRepositoryInfoAdapter repository) {
    Aggregation[] aggregations = implementor.getAggregations();
    for (int i=0; i<aggregations.length; i++) {
      Aggregation aggregation = aggregations[i];
      if (aggregation.getDeclarationType() != DeclarationTypeEnum.IMPLEMENTATION) {
        // type, rolename, cardinality, owner, aggregation
        repository.registerRoleInfo(aggregation.getTargetClass().getName(), 
            aggregation.getName(),
            MdApiUtils.determineCardinality(aggregation.getCardinality()),
            implementor.getName(),
            true);
      }
    }
    Association[] associations = implementor.getAssociations();
    for (int i=0; i<associations.length; i++) {
      Association association = associations[i];
      // type, rolename, cardinality, owner, aggregation
      repository.registerRoleInfo(association.getTargetClass().getName(), 
          association.getName(),
          MdApiUtils.determineCardinality(association.getCardinality()),
          implementor.getName(),
          false);
    }
  }
}
