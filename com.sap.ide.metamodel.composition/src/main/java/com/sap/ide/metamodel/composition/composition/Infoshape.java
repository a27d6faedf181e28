/*
 * A Configuration subtype with no members of its own; RefInfoshape extends it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Infoshape extends Configuration{

}
