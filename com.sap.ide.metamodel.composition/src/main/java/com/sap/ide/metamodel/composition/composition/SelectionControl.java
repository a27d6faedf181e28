/*
 * A SimpleControl subtype that adds nothing; RadioGrp extends it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface SelectionControl extends SimpleControl{

}
