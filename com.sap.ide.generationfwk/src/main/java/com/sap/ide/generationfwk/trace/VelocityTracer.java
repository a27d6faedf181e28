package com.sap.ide.generationfwk.trace;

import com.sap.tc.logging.Location;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;

/**
 * Velocity log system implementation. Velocity messages, e.g. errors during
 * template evaluation, are traced by this class.
 */
public class VelocityTracer implements LogSystem {

  private static final Location LOC = Location
      .getLocation(VelocityTracer.class.getName());

  public void init(RuntimeServices rs) {
    LOC.infoT("Initialize Velocity log");
  }

  public void logVelocityMessage(int level, String string) {
    switch (level) {
      case 0: // debug log level
        LOC.debugT(string);
        break;
      case 1: // info log level
        LOC.infoT(string);
        break;
      case 2: // warning log level
        LOC.warningT(string);
        break;
      // Velocity errors are traced at warning severity, prefixed so they can still be told apart
      // from warnings.
      case 3: // error log level
        LOC.warningT("Velocity Error: " + string);
        break;
      // Any unexpected level is still traced, together with its number.
      default:
        LOC.warningT("Velocity logging level " + level + " unknown. Message: " + string);
        break;
    }
  }

}
