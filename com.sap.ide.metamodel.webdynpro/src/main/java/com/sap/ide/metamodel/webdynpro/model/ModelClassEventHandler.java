package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.base.EventHandler;

/**
 * ModelClassEventHandler represents an event handler of a model class.
 */
public interface ModelClassEventHandler extends EventHandler {
	// no special functions defined here
}
