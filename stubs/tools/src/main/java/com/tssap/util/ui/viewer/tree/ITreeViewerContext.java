/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): the context of a tree viewer.
 */
package com.tssap.util.ui.viewer.tree;

import com.tssap.util.ui.viewer.IViewerContext;

public interface ITreeViewerContext extends IViewerContext {
}
