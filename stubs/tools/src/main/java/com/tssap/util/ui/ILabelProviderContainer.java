/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a label provider made of others.
 */
package com.tssap.util.ui;

import org.eclipse.jface.viewers.ILabelProvider;

public interface ILabelProviderContainer extends ILabelProvider {

  void addLabelProvider(ILabelProvider provider);

  void setDefaultText(String text);
}
