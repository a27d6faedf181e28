/*
 * Declares a user entry of a security role; it adds nothing to the base web-services object.
 */
package com.sap.ide.es.ws.mm.libs.configuration.project;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface User extends WebServicesObject { /* _NONE_ */ }
