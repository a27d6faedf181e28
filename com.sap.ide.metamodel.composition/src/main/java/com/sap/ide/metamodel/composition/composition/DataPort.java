/*
 * A Port subtype with no members of its own beyond Port.
 */
package com.sap.ide.metamodel.composition.composition;

public interface DataPort extends Port {

}
