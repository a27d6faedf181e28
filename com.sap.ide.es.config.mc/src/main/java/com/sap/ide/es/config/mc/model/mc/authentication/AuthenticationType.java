/*
 * Marker interface typing the values of the authentication type attribute.
 */
package com.sap.ide.es.config.mc.model.mc.authentication;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

public interface AuthenticationType extends RefEnum {

}
