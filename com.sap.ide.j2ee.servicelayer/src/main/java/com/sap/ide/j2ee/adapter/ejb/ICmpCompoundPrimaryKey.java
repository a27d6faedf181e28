/*
 * Gives the container-managed fields that together form a compound primary key.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ICmpCompoundPrimaryKey {

  com.sap.ide.j2ee.adapter.ejb.ICmpField[] getFieldsInPrimKey();
}
