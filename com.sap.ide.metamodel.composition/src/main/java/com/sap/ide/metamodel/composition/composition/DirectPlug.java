/*
 * A Plug kind with no members of its own, created through createPlugAsDirectPlug.
 */
package com.sap.ide.metamodel.composition.composition;

public interface DirectPlug extends Plug {

}
