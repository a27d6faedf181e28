/*
 * A Connectable with no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface State extends Connectable{

}
