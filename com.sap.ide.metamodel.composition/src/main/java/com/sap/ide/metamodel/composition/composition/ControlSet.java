/*
 * A Configuration subtype adding no members; it inherits the whole item composition.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ControlSet extends Configuration {

}
