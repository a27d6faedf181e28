/*
 * Removable security role entry of a descriptor, read by role name.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface ISecurityRole extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getRoleName();
}
