// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): the aspect holding the
// keys of a service module's aspects.
package com.sap.tc.col.client.metadata.api;

public interface IKeyAspectDescriptor extends IAspectDescriptor {
}
