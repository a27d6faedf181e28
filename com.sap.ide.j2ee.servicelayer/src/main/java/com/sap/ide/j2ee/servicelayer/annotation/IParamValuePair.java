/*
 * Pairs a parameter name with its value inside a complex annotation.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IParamValuePair {

  IValue getValue();
  String getParam();

}
