/*
 * Checks the names of development objects and the names, packages and paths of main development
 * objects; each check has a void form that reports failure with IllegalNamingException and a
 * boolean isValid counterpart.
 */
package com.sap.ide.metamodel.general.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;

public interface NamingService
 {
  void checkDevelopmentObjectName(java.lang.String name) throws com.sap.ide.metamodel.general.exception.IllegalNamingException;
  void checkMainDevelopmentObjectName(java.lang.String name) throws com.sap.ide.metamodel.general.exception.IllegalNamingException;
  void checkMainDevelopmentObjectPackage(java.lang.String pkg) throws com.sap.ide.metamodel.general.exception.IllegalNamingException;
  void checkMainDevelopmentObjectPath(Metamodel aMetamodel, java.lang.String pkg, java.lang.String name, MDOEnum mdo, SourcePathIdentifier sourceId) throws com.sap.ide.metamodel.general.exception.IllegalNamingException;
  boolean isValidDevelopmentObjectName(java.lang.String name);
  boolean isValidMainDevelopmentObjectName(java.lang.String name);
  boolean isValidMainDevelopmentObjectPackage(java.lang.String pkg);
  /**
   * Only the path checks take a Metamodel, object kind and source path besides package and name,
   * and this boolean form is still declared to throw IllegalNamingException.
   */
  boolean isValidMainDevelopmentObjectPath(Metamodel aMetamodel, java.lang.String pkg, java.lang.String name, MDOEnum mdo, SourcePathIdentifier sourceId) throws com.sap.ide.metamodel.general.exception.IllegalNamingException;
 }
