/*
 * A Unit with no extra members; Reusables extends it and Model creates it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Module extends Unit{

}
