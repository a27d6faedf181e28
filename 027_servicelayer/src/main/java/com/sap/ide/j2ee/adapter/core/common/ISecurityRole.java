package com.sap.ide.j2ee.adapter.core.common;
public interface ISecurityRole {

  Object getRoleName();
}
