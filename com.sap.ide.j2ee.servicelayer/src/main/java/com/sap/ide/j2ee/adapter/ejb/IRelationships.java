/*
 * Lists the relations between beans declared in the descriptor.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IRelationships {

  com.sap.ide.j2ee.adapter.ejb.IEjbRelation[] getEjbRelations();
}
