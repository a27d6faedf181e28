package com.sap.ide.j2ee.adapter.core.common;
public interface IEjbLocalRef {


  Object getEjbRefName();
}
