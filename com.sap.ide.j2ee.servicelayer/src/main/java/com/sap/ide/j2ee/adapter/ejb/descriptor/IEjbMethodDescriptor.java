/*
 * Describes a bean method to be created by its method signature.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface IEjbMethodDescriptor {

  com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();
}
