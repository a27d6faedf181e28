/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sap.ide.webdynpro.service.core.model;

class ModelSelectionInputClosure {
}
