/*
 * Hook called when a part becomes active; AbstractEditorPage implements it as a no-op.
 */
package com.sap.ide.webdynpro.modeleditor;

public interface IPartActivationListener {

	public void partActivated();
}
