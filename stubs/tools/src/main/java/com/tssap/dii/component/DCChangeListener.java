/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public interface DCChangeListener {

  void dcBuilt(org.eclipse.core.runtime.PlatformObject arg0);

  void dcSynced(org.eclipse.core.runtime.PlatformObject arg0);
}
