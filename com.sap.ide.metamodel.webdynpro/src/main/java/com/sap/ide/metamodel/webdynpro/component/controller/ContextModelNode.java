/*
 * Subtype of ContextNode that declares no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

public interface ContextModelNode
extends ContextNode {
}
