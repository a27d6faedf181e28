/*
 * A Configurable usage type adding nothing beyond Configurable itself.
 */
package com.sap.ide.metamodel.composition.composition;

public interface BaseUsage extends Configurable {

}
