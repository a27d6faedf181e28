/*
 * A SelectionControl subtype with no added members, distinguished by type.
 */
package com.sap.ide.metamodel.composition.composition;

public interface CheckBox extends SelectionControl {

}
