package com.sap.ide.es.ws.mm.libs.variant;

/**
 * A variant SOAP actions feature set element.
 * 
 * The SOAP actions feature set contains features of the SOAP actions.
 */
public interface SoapActionsFeatureSet extends FeatureSet {

}
