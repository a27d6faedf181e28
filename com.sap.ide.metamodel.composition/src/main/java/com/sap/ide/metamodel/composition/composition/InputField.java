/*
 * An InputControl with no members of its own; Interactor can create one.
 */
package com.sap.ide.metamodel.composition.composition;

public interface InputField extends InputControl{

}
