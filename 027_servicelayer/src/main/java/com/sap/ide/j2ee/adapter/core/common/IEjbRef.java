package com.sap.ide.j2ee.adapter.core.common;
public interface IEjbRef {


  Object getEjbRefName();
}
