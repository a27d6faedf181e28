/*
 * A Configurable with no own members; EventPort extends it and Plug refers to one.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Port extends Configurable{

}
