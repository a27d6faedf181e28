/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a tool bar of push buttons.
 */
package com.tssap.util.ui.pane;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolItem;

public interface IToolBarPane extends IBasicPane {

  ToolItem addToolBarButton(Image image, String toolTip);
}
