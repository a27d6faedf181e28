/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a pane whose composite the caller fills.
 */
package com.tssap.util.ui.pane;

public interface ISimplePane extends IBasicPane {
}
