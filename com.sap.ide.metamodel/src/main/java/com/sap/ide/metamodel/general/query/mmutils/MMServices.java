/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.sap.ide.metamodel.general.query.mmutils;

public class MMServices {

}
