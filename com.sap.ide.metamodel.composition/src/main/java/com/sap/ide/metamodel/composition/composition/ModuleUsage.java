/*
 * A Usage subtype that adds no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ModuleUsage extends Usage{

}
