/*
 * Declares the assertion operations: one failure test and three failure reporters.
 */
package com.sap.ide.uip.common;

public interface IAssert {
  boolean checkAssert(boolean checkTrue);

  void failAssert(String explanation);

  void failAssert(String explanation, Exception e);

  void failAssert(String explanation, Object[] args);
}
