/*
 * Names the EJB that is the source of a relationship role, with an optional description; the name
 * comes from the constructor and either value can be replaced through its setter.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IRelationshipRoleSourceDescriptor;

/**
 * RoleNameSource
 * 
 *  
 */
public class RelationshipRoleSourceDescriptor implements IRelationshipRoleSourceDescriptor {
  /**
   * ejbName
   */
  private String ejbName;

  /**
   * Null until set.
   */
  private String description;

  public RelationshipRoleSourceDescriptor(String ejb) {
    ejbName = ejb;
  }

  public String getDescription() {
    return description;
  }

  public String getEjbName() {
    return ejbName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEjbName(String ejbName) {
    this.ejbName = ejbName;
  }
}
