/*
 * Stand-in for the maker's change-management client (com.sap.cms). The change management server is
 * not rebuilt and this machine holds none: every request is refused.
 */
package com.sap.cms.client.ideAPI;
public class CmsConfigurationIF {

  public com.sap.cms.client.ideAPI.CmsConfigurationIF createCmsConfiguration(com.sap.dtr.client.lib.protocol.URL serverUrl, String user, String password, java.security.KeyStore keyStore) throws com.sap.cms.util.exception.client.CMSClientDTCNotFoundException, com.sap.cms.util.exception.client.CMSClientDTCDeletedException, com.sap.cms.util.exception.misc.CMSPermissionDeniedException, com.sap.cms.util.exception.CMSUnexpectedException, com.sap.cms.util.exception.client.CMSClientVersionConflictException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public com.sap.cms.client.ideAPI.CmsConfigurationIF createCmsConfiguration(com.tssap.dtr.client.lib.protocol.URL serverUrl, String user, String password, java.security.KeyStore keyStore) throws com.sap.cms.util.exception.client.CMSClientDTCNotFoundException, com.sap.cms.util.exception.client.CMSClientDTCDeletedException, com.sap.cms.util.exception.misc.CMSPermissionDeniedException, com.sap.cms.util.exception.CMSUnexpectedException, com.sap.cms.util.exception.client.CMSClientVersionConflictException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public String getActualDTCVersion(String configurationId) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public java.io.InputStream getConfiguration(String configurationId) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public java.util.Map readSystemMessagesMap(String[] configurationIds) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }
}
