package com.sap.ide.j2ee.adapter.core.common;
public interface IPortComponentRef {

  String getServiceEndPointInterface();

  void setServiceEndPointInterface(String arg0, Object arg1);
}
