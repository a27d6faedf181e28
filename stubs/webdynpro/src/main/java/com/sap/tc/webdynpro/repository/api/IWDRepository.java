// Stand-in for the Web Dynpro runtime repository.
package com.sap.tc.webdynpro.repository.api;

import java.util.Locale;

public interface IWDRepository {
  Locale getLocale();

  /** Writes every changed main repository object through the repository's locator. */
  void commitChanges();
}
