package com.sap.ide.ui5.services.project.interfaces;

/**
 * The JavaScript nature of a project.
 */
public interface IJavaScriptNature extends IUI5ProjectNature {
}
