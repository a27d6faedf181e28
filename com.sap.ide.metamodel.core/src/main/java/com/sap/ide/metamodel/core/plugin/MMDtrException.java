/*
 * Checked exception adding no fields, constructors or methods to Exception.
 */
package com.sap.ide.metamodel.core.plugin;

public class MMDtrException extends Exception {
}
