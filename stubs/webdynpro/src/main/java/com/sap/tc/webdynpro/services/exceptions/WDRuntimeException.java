// Stand-in for the Web Dynpro runtime's service exceptions (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.services.exceptions;

public class WDRuntimeException extends RuntimeException {
}
