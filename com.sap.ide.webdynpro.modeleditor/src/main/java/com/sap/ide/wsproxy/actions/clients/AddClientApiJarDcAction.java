package com.sap.ide.wsproxy.actions.clients;

/**
 * The action that adds the web-service client libraries to a development component; errors of that
 * step are logged under this class.
 */
public class AddClientApiJarDcAction {
}
