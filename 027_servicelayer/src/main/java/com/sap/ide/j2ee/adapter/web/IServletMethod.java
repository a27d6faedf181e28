package com.sap.ide.j2ee.adapter.web;
public interface IServletMethod {
  Object GenericServletMethodSignatures = null;
  Object HttpServletMethodSignatures = null;
}
