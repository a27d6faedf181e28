/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface ISoftwareComponentNode {

  java.util.List getChildren() throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.InvalidDefinitionException;

  boolean modificationAllowed();

  void refresh();
}
