package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbRelationshipRole {

  com.sap.ide.j2ee.adapter.ejb.ICmrField getCmrField();

  com.sap.ide.j2ee.adapter.ejb.IEjbRelationshipRole.IRelationshipRoleSource getRelationshipRoleSource();

  /**
   * The bean that a relationship role belongs to.
   */
  interface IRelationshipRoleSource {
    /**
     * Names the bean by ejb-name, the key that IEjbJar.getEnterpriseBean uses.
     */
    String getEjbName();
  }
}
