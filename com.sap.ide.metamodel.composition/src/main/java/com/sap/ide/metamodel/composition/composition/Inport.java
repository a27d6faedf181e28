/*
 * A DataPort subtype that adds no members; Outport is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Inport extends DataPort{

}
