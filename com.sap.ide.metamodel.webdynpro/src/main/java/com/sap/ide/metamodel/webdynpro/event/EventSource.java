/*
 * Marker for Web Dynpro objects that act as event sources; it declares no members.
 */
package com.sap.ide.metamodel.webdynpro.event;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface EventSource extends WebDynproObject {
}
