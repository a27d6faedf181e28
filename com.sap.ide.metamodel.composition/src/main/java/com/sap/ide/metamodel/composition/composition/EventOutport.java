/*
 * Marks an EventPort as outbound and adds no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface EventOutport extends EventPort{

}
