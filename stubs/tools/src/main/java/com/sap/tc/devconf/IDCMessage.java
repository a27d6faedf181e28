/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDCMessage {

  String getBuildVariant();

  com.sap.tc.devconf.IDevelopmentComponentNode getDC();

  com.sap.tc.devconf.DCEventType getEventType();

  com.sap.tc.devconf.DCMessageType getMessageType();

  String getText();
}
