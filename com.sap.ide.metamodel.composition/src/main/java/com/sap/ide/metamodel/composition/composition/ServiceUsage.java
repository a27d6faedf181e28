/*
 * A ComponentUsage subtype that adds no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ServiceUsage extends ComponentUsage{

}
