/*
 * Enumeration type for a service reference's kind, implemented by ServiceReferenceTypeEnum.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

public interface ServiceReferenceType extends RefEnum {
}
