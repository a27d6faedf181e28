/*
 * Gives the single container-managed field that forms a simple primary key.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ISimplePrimaryKey {

  com.sap.ide.j2ee.adapter.ejb.ICmpField getPrimKeyField();
}
