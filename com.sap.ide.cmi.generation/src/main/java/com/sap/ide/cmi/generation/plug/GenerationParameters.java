/*
 * Holds the build step and the language list handed to the naming service when it computes the
 * generated units for a model or model class.
 */
package com.sap.ide.cmi.generation.plug;

import java.util.ArrayList;
import java.util.List;

public class GenerationParameters {

  public static final int BUILD_STEP_STANDARD = 0;  
  public static final int BUILD_STEP_ARCHIVE = 1;

  List<String> mLanguages = new ArrayList<String>();
  int mBuildStep = BUILD_STEP_STANDARD;
  int mEnvironment = 3;


  public GenerationParameters(int pBuildStep, List<String> languages) {
    super();
    setBuildStep(pBuildStep);
    setLanguages(languages);
  }

  public int getBuildStep() {
    return mBuildStep;
  }

  private void setBuildStep(int pBuildStep) {
    mBuildStep = pBuildStep;
  }

  public List<String> getLanguages() {
    return mLanguages;
  }

  private void setLanguages(List<String> languages) {
    // Keeps the caller's list reference as it is, so getLanguages returns that same list object.
    mLanguages = languages;
  }

  
}
