/*
 * A ControlGroup with no own members; Interactor creates it both as its single toolbar and as a
 * uicontrol.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Toolbar extends ControlGroup{

}
