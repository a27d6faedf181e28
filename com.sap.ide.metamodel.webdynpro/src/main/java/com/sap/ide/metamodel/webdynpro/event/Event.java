/*
 * Event type whose parameters come from ParameterizedFeature; it declares no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.event;

import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;

public interface Event extends ParameterizedFeature {
}
