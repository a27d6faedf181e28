/*
 * Holds one ImportLog reference through a setter and getter; it stays null until it is set.
 */
package com.sap.ide.metamodel.importers;

public class ImportLogHelper {

  private ImportLog mImportLog;

  public void setImportLog(ImportLog importLog) {
    this.mImportLog = importLog;
  }

  public ImportLog getImportLog() {
    return this.mImportLog;
  }

}
