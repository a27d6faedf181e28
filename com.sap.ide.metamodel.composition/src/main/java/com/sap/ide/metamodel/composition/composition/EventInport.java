/*
 * Marks an EventPort as inbound and adds no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface EventInport extends EventPort{

}
