/*
 * Stand-in for the dictionary tools' generator (com.sap.dictionary.tools.generation): target path,
 * incremental mode and the error indicator that its callers read after a generation run.
 */
package com.sap.dictionary.tools.generation;

public class Generation {

  private static boolean sErrorIndicator = false;

  private String mTargetPath = null;
  private boolean mIncremental = true;

  /** True when the last generation run since {@link #refreshConfiguration()} failed somewhere. */
  public static boolean isErrorIndicator() {
    return sErrorIndicator;
  }

  public static void setErrorIndicator(boolean errorIndicator) {
    sErrorIndicator = errorIndicator;
  }

  public void setTargetPath(String targetPath) {
    mTargetPath = targetPath;
  }

  public String getTargetPath() {
    return mTargetPath;
  }

  public void setIncremental(boolean incremental) {
    mIncremental = incremental;
  }

  public boolean isIncremental() {
    return mIncremental;
  }

  /** Starts a new generation run: the error indicator of the previous run is cleared. */
  public void refreshConfiguration() {
    setErrorIndicator(false);
  }

  public void cleanup() {
    // nothing to release here: the run keeps no files or resources open
  }
}
