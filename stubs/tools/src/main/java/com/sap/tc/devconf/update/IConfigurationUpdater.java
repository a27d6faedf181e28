/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public interface IConfigurationUpdater {

  com.sap.tc.complib.cmpconf.IConfigComparisonResult compare(com.sap.tc.complib.DevelopmentConfiguration configuration) throws com.sap.tc.complib.cmpconf.ConfigurationComparisonException;

  com.sap.tc.devconf.update.IConfigDeltaEvaluation evaluate() throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.ConfigurationEvaluationException, com.sap.tc.devconf.DevConfigException;

  com.sap.tc.devconf.update.IUpdateReport execute() throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException;
}
