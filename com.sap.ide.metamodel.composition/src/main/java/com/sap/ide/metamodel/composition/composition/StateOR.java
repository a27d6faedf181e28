/*
 * A CompositeState subtype that adds no members; StateAnd is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface StateOR extends CompositeState{

}
