/*
 * An empty class with no fields, methods or state.
 */
package com.sap.ide.j2ee.adapter.ejb.methods;
public class AssemblyMethodSignature {
}
