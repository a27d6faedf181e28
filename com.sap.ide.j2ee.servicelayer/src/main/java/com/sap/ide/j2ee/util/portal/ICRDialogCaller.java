package com.sap.ide.j2ee.util.portal;
/**
 * Declares no methods; implementing it only marks a type.
 */
public interface ICRDialogCaller {
}
