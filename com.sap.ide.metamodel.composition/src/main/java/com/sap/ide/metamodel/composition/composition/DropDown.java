/*
 * A SelectionControl subtype with no added members, like CheckBox.
 */
package com.sap.ide.metamodel.composition.composition;

public interface DropDown extends SelectionControl {

}
