/*
 * Stand-in for the ABAP development tools discovery API (com.sap.adt): one collection a system offers.
 */
package com.sap.adt.compatibility.discovery;

import java.net.URI;

public interface IAdtDiscoveryCollectionMember {

	URI getUri();
}
