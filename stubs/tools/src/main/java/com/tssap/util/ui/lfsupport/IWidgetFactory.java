/*
 * Stand-in for the maker's look-and-feel support (com.tssap.util.ui.lfsupport): the factory that
 * editor forms create their widgets with.
 */
package com.tssap.util.ui.lfsupport;
public interface IWidgetFactory {
}
