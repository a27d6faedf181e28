package com.sap.ide.webdynpro.generation.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the Web Dynpro generation.
 */
public final class Util {

  private Util() {
  }

  /**
   * The current time as a version id, for example "20240131235959" (year down to second).
   */
  public static String getTimeStamp() {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }
}
