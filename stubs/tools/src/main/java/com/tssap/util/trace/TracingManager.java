/*
 * Stand-in for the maker's tracing framework (com.tssap.util.trace): hands out one tracer a
 * class, writing to the JDK logger of the class's name.
 */
package com.tssap.util.trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TracingManager {

  private static final Map<String, TracerI> TRACERS = new ConcurrentHashMap<String, TracerI>();

  private TracingManager() {
  }

  public static TracerI getTracer(Class type) {
    return getTracer(type.getName());
  }

  public static TracerI getTracer(String name) {
    return TRACERS.computeIfAbsent(name, n -> new Tracer(Logger.getLogger(n)));
  }

  static Level toLevel(int severity) {
    if (severity <= 2) return Level.SEVERE;
    if (severity == 3) return Level.WARNING;
    if (severity == 4) return Level.INFO;
    return Level.FINE;
  }

  private static final class Tracer implements TracerI {
    private final Logger logger;

    Tracer(Logger logger) {
      this.logger = logger;
    }

    public boolean debug() { return logger.isLoggable(Level.FINE); }
    public void debug(String message) { logger.log(Level.FINE, message); }
    public void debug(String message, Throwable t) { logger.log(Level.FINE, message, t); }
    public void info(String message) { logger.log(Level.INFO, message); }
    public void info(String message, Throwable t) { logger.log(Level.INFO, message, t); }
    public void warning(String message) { logger.log(Level.WARNING, message); }
    public void warning(String message, Throwable t) { logger.log(Level.WARNING, message, t); }
    public void error(String message) { logger.log(Level.SEVERE, message); }
    public void error(String message, Throwable t) { logger.log(Level.SEVERE, message, t); }
    public void log(int severity, String message) { logger.log(toLevel(severity), message); }
    public void log(int severity, String message, Throwable t) { logger.log(toLevel(severity), message, t); }
    public void userOut(String category, int severity, String message) {
      logger.log(toLevel(severity), category + ": " + message);
    }
    public void userOut(int severity, String message) { logger.log(toLevel(severity), message); }
    public void userOut(String message, String details) { logger.log(Level.INFO, message + ": " + details); }
  }
}
