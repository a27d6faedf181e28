package com.sap.ide.ui5.services.project.interfaces;

/**
 * The UI5 library nature of a project.
 */
public interface IUI5Nature extends IUI5ProjectNature {
}
