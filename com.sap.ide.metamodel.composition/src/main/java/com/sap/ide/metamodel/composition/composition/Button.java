/*
 * An UnboundControl subtype adding no members, handled by visitButton.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Button extends UnboundControl {

}
