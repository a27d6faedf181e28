/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a provider told which model it serves.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Model;

public interface ModelAware {

  void registered(Model model);

  void unregistered(Model model);
}
