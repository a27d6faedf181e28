/*
 * A SimpleControl subtype with no members; Interactor can create one.
 */
package com.sap.ide.metamodel.composition.composition;

public interface UnboundControl extends SimpleControl{

}
