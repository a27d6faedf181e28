/*
 * Declares an empty package-private class with no members.
 */
package com.sap.ide.webdynpro.service.core.ui;

class DevelopmentObjectTreeDialogClosure {
}
