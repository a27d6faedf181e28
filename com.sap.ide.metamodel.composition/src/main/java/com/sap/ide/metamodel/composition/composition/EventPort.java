/*
 * A Port subtype with no own members; EventInport and EventOutport both extend it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface EventPort extends Port{

}
