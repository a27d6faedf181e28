/*
 * Holds the settings for one finder or selector method as a mutable value object. The constructor
 * fills eight of the nine fields, each getter hands back its field unchanged, and each setter
 * replaces it. Nothing is checked or derived, so whatever a caller stores is exactly what readers
 * of the IFinderDescriptorDescriptor interface see.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.methods.AssemblyMethodSignature;
import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IFinderDescriptorDescriptor;

/**
 * DescInterface for Finder & Selector Methods
 * 
 *  
 */
public class FinderDescriptor implements IFinderDescriptorDescriptor {
  /**
   * Every setting uses a wrapper type, so any of them may be null, and a caller that unboxes one,
   * as in if (isLazyLoading()), gets a NullPointerException when it is null.
   */
  private Boolean emptyTables;
  private String loadSelectedObjectDock;
  private Boolean q121compatible;
  private Integer fetchSize;
  private Boolean lazy;
  private Boolean switching;
  private AssemblyMethodSignature methodSignature;
  private String criteria;
  /**
   * This is not a constructor argument, so it stays null until setVerifySingleFinder is called.
   */
  private Boolean verifySingleFinder;

  public FinderDescriptor(Boolean emptyTables, String loadSelectedObjectDock, Boolean q121compatible, Integer fetchSize,
      Boolean lazy, Boolean switching, AssemblyMethodSignature methodSignature, String criteria) {
    this.emptyTables = emptyTables;
    this.loadSelectedObjectDock = loadSelectedObjectDock;
    this.q121compatible = q121compatible;
    this.fetchSize = fetchSize;
    this.lazy = lazy;
    this.switching = switching;
    this.methodSignature = methodSignature;
    this.criteria = criteria;
  }

  /**
   * Getter and setter names differ from the field names: this pair reads and writes emptyTables,
   * isSwitchOffStoring reads switching, and isQl21Compatible reads q121compatible.
   */
  public Boolean isNoEmptyTables() {
    return emptyTables;
  }

  public String getCriteria() {
    return criteria;
  }

  public AssemblyMethodSignature getMethodSignature() {
    return methodSignature;
  }

  public Boolean isSwitchOffStoring() {
    return switching;
  }

  public Boolean isLazyLoading() {
    return lazy;
  }

  public Integer getFetchSize() {
    return fetchSize;
  }

  public Boolean isQl21Compatible() {
    return q121compatible;
  }

  public String getLoadSelectedObjectsLock() {
    return loadSelectedObjectDock;
  }

  public void setNoEmptyTables(Boolean b) {
    emptyTables = b;
  }

  public void setCriteria(String string) {
    criteria = string;
  }

  public void setFetchSize(Integer integer) {
    fetchSize = integer;
  }

  public void setLazyLoading(Boolean b) {
    lazy = b;
  }

  public void setLoadSelectedObjectsLock(String string) {
    loadSelectedObjectDock = string;
  }

  public void setMethodSignature(AssemblyMethodSignature signature) {
    methodSignature = signature;
  }

  public void setQl21Compatible(Boolean b) {
    q121compatible = b;
  }

  public void setSwitchOffStoring(Boolean b) {
    switching = b;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IFinderDescriptorDescriptor#getVerifySingleFinder()
   */
  public Boolean getVerifySingleFinder() {
    return verifySingleFinder;
  }

  /**
   * @param verifySingleFinder
   *          The verifySingleFinder to set.
   */
  public void setVerifySingleFinder(Boolean verifySingleFinder) {
    this.verifySingleFinder = verifySingleFinder;
  }
}
