// Stands in for the exchange infrastructure's proxy framework (com.sap.aii.proxy.framework.core): the base
// class of a generated RFC proxy (the port type class, one method per function module). The RFC runtime that
// executes the calls is not rebuilt.
package com.sap.aii.proxy.framework.core;

public abstract class AbstractProxy {
}
