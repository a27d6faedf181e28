/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): told when a DC
 * project is synced or built.
 */
package com.tssap.dii.component;
public interface DCChangeListener {

  void dcBuilt(IDCProject project);

  void dcSynced(IDCProject project);
}
