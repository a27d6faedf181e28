package com.sap.ide.es.ws.mm.libs.endpointreferences;

/**
 * Java class element; adds nothing to JavaType.
 */
public interface JavaClass extends JavaType {
	/* _No Extra Connectors_ */
}
