/*
 * A Module with no added members; GlobalReusables extends it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Reusables extends Module{

}
