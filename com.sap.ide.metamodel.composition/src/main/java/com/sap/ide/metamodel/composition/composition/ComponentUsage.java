/*
 * A Usage subtype adding no members; its type alone sets it apart.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ComponentUsage extends Usage {

}
