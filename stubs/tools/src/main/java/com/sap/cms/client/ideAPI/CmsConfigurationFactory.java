/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.client.ideAPI;
public class CmsConfigurationFactory {
  private static com.sap.cms.client.ideAPI.CmsConfigurationIF INSTANCE = new CmsConfigurationIF();

  public static com.sap.cms.client.ideAPI.CmsConfigurationIF getInstance() {
    return INSTANCE;
  }
}
