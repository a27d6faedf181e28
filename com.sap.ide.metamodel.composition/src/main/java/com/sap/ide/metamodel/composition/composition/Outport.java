/*
 * A DataPort subtype that adds no members; Inport is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Outport extends DataPort{

}
