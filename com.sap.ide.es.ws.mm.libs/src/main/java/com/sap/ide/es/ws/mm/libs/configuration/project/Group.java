/*
 * Declares a group entry of a security role; it adds nothing to the base web-services object.
 */
package com.sap.ide.es.ws.mm.libs.configuration.project;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface Group extends WebServicesObject { 
}
