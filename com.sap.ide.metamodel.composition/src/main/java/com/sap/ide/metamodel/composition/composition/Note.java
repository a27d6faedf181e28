/*
 * An Element with no extra members beyond its configuration items and inherited data.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Note extends Element{

}
