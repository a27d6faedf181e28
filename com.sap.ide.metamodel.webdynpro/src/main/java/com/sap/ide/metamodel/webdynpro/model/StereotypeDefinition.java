package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Management object for information about available stereotypes in
 * the modelling environment.
 * The information will be used, when editing stereotype attributes
 * in the modeler.
 */
public interface StereotypeDefinition extends WebDynproObject {
}
