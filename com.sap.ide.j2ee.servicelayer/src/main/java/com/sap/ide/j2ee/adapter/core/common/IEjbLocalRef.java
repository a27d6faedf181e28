/*
 * Removable EJB local reference entry, read by its JNDI name.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface IEjbLocalRef extends com.sap.ide.j2ee.adapter.core.IDeletable {


  com.sap.ide.j2ee.adapter.core.impl.JNDIName getEjbRefName();
}
