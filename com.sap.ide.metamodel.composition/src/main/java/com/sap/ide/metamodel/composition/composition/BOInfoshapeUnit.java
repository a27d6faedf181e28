/*
 * Tags a kind of Unit, adding no members of its own.
 */
package com.sap.ide.metamodel.composition.composition;

public interface BOInfoshapeUnit extends Unit {

}
