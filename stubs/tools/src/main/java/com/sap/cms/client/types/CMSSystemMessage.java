/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.client.types;
public class CMSSystemMessage {

  public Object getAuthorEmail() {
    return null;
  }

  public Object getAuthorID() {
    return null;
  }

  public String getAuthorName() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public Object getGuid() {
    return null;
  }

  public java.util.Date getModificationTime() {
    return null;
  }

  public String getTitle() {
    return null;
  }

  public Object getUrl() {
    return null;
  }
}
