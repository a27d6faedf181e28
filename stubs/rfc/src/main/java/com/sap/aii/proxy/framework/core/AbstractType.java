// Stands in for the exchange infrastructure's proxy framework (com.sap.aii.proxy.framework.core): the base
// class of a generated RFC proxy's data classes (a function's input and output, a dictionary structure).
package com.sap.aii.proxy.framework.core;

public abstract class AbstractType {
}
