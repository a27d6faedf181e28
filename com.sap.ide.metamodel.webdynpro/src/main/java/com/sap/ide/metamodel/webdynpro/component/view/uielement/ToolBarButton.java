/*
 * A toolbar button adding no members to AbstractButton.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface ToolBarButton extends AbstractButton {
}
