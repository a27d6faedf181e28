/*
 * A Reusables module with no extra members; Model creates one through
 * createModuleAsGlobalReusables.
 */
package com.sap.ide.metamodel.composition.composition;

public interface GlobalReusables extends Reusables{

}
