/*
 * Held in a control's additionalProp composition; adds no members to ConfigurationItem.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ControlProperties extends ConfigurationItem {

}
