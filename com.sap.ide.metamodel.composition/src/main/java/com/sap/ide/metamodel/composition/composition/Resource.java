/*
 * An Element with no added members; Translation extends it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Resource extends Element{

}
