/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.sap.ide.webdynpro.archivebuilder;

class ActionTestApplicationClosure
{
}
