/*
 * A relation between two beans, given by its two relationship roles.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbRelation {

  com.sap.ide.j2ee.adapter.ejb.IEjbRelationshipRole getEjbRelationshipRole1();

  com.sap.ide.j2ee.adapter.ejb.IEjbRelationshipRole getEjbRelationshipRole2();
}
