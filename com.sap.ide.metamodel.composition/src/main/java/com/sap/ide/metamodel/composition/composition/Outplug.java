/*
 * A Plug subtype that adds no members; Inplug is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Outplug extends Plug{

}
