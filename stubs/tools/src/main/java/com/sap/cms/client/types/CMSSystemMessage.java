/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 * A system message of a change management server (CmsConfigurationIF.readSystemMessagesMap, refused here).
 */
package com.sap.cms.client.types;
public class CMSSystemMessage {
  private final Object guid;
  private final String title;
  private final String description;
  private final java.util.Date modificationTime;
  private final Object authorID;
  private final String authorName;
  private final Object authorEmail;
  private final Object url;

  CMSSystemMessage(Object guid, String title, String description, java.util.Date modificationTime, Object authorID, String authorName, Object authorEmail, Object url) {
    this.guid = guid;
    this.title = title;
    this.description = description;
    this.modificationTime = modificationTime;
    this.authorID = authorID;
    this.authorName = authorName;
    this.authorEmail = authorEmail;
    this.url = url;
  }

  public Object getAuthorEmail() {
    return authorEmail;
  }

  public Object getAuthorID() {
    return authorID;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getDescription() {
    return description;
  }

  public Object getGuid() {
    return guid;
  }

  public java.util.Date getModificationTime() {
    return modificationTime;
  }

  public String getTitle() {
    return title;
  }

  public Object getUrl() {
    return url;
  }
}
