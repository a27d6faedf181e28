/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

class DataViewChildViewMapClosure {

}
