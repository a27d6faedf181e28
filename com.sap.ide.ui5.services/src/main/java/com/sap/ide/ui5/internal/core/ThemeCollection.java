/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.sap.ide.ui5.internal.core;

public class ThemeCollection {

}
