/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): told when a section's button is clicked.
 */
package com.tssap.util.ui.glpc.section;

public interface IButtonClickedListener {

  void buttonClicked(ButtonClickedEvent e);
}
