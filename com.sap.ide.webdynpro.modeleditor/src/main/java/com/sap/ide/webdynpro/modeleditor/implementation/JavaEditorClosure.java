/*
 * An empty package-private class with no fields or methods.
 */
package com.sap.ide.webdynpro.modeleditor.implementation;

class JavaEditorClosure {
}
