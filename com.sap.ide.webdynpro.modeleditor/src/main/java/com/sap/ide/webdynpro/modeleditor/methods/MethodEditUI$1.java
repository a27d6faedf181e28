/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

class MethodEditUI$1 {
}
