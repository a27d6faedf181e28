/*
 * Stand-in for the maker's change-management client (com.sap.cms). The change management server is
 * not rebuilt and this machine holds none: every request is refused.
 */
package com.sap.cms.client.ideAPI;
public class CmsConfigurationIF {

  public com.sap.cms.client.ideAPI.CmsConfigurationIF createCmsConfiguration(com.sap.dtr.client.lib.protocol.URL arg0, String arg1, String arg2, java.security.KeyStore arg3) throws com.sap.cms.util.exception.client.CMSClientDTCNotFoundException, com.sap.cms.util.exception.client.CMSClientDTCDeletedException, com.sap.cms.util.exception.misc.CMSPermissionDeniedException, com.sap.cms.util.exception.CMSUnexpectedException, com.sap.cms.util.exception.client.CMSClientVersionConflictException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public com.sap.cms.client.ideAPI.CmsConfigurationIF createCmsConfiguration(com.tssap.dtr.client.lib.protocol.URL arg0, String arg1, String arg2, java.security.KeyStore arg3) throws com.sap.cms.util.exception.client.CMSClientDTCNotFoundException, com.sap.cms.util.exception.client.CMSClientDTCDeletedException, com.sap.cms.util.exception.misc.CMSPermissionDeniedException, com.sap.cms.util.exception.CMSUnexpectedException, com.sap.cms.util.exception.client.CMSClientVersionConflictException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public String getActualDTCVersion(String arg0) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public java.io.InputStream getConfiguration(String arg0) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }

  public java.util.Map readSystemMessagesMap(String[] arg0) throws com.sap.cms.util.exception.CMSUnexpectedException {
    throw new com.sap.cms.util.exception.CMSUnexpectedException("no change management server answers on this machine");
  }
}
