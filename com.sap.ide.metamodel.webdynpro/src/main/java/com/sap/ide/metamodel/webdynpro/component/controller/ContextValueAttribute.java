package com.sap.ide.metamodel.webdynpro.component.controller;

/**
 * A context attribute that adds nothing to ContextAttribute itself.
 */
public interface ContextValueAttribute
extends ContextAttribute {
}
