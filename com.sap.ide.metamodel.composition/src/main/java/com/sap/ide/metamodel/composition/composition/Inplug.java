/*
 * A Plug subtype that adds no members; Outplug is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Inplug extends Plug{

}
