/*
 * Supplies the signature of one method to generate in a servlet class.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface IServletMethodDescriptor {

	com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();
}
