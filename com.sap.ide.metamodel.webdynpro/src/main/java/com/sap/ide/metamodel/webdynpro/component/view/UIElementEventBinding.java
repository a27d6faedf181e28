/*
 * Event binding of a view element that links a framework event of the UI element to an action; the
 * has methods report whether each end is set.
 */
package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.event.EventBinding;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;

public interface UIElementEventBinding extends EventBinding {

	ViewElement getViewElement();

	boolean hasBoundAction();

	boolean hasUIElementEvent();

	void setBoundAction(Action object);

	void setUIElementEvent(FrameworkEvent object);

	Action getBoundAction();

	FrameworkEvent getUIElementEvent();
}
