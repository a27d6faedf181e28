/*
 * Stand-in for the maker's tracing framework (com.tssap.util.trace): hands out one tracer a
 * class, writing to the JDK logger of the class's name; the messages for the user are kept as
 * well, for the user-output view (com.tssap.tools.ui.views.UserOutView).
 */
package com.tssap.util.trace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TracingManager {

  private static final Map<String, TracerI> TRACERS = new ConcurrentHashMap<String, TracerI>();

  /** The user output written so far, a line a message, and those reading the lines written from now on. */
  private static final List<String> USER_OUTPUT = new ArrayList<String>();
  private static final List<Consumer<String>> USER_OUTPUT_READERS = new ArrayList<Consumer<String>>();

  private TracingManager() {
  }

  /** The user output written so far; the reader is given each line written later, until it stops reading. */
  public static List<String> readUserOutput(Consumer<String> reader) {
    synchronized (USER_OUTPUT) {
      USER_OUTPUT_READERS.add(reader);
      return new ArrayList<String>(USER_OUTPUT);
    }
  }

  public static void stopReadingUserOutput(Consumer<String> reader) {
    synchronized (USER_OUTPUT) {
      USER_OUTPUT_READERS.remove(reader);
    }
  }

  private static void writeUserOutput(Level level, String message) {
    String line = level.getName() + " " + message;
    List<Consumer<String>> readers;
    synchronized (USER_OUTPUT) {
      USER_OUTPUT.add(line);
      readers = new ArrayList<Consumer<String>>(USER_OUTPUT_READERS);
    }
    for (Consumer<String> reader : readers) {
      reader.accept(line);
    }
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
      userOut(severity, category + ": " + message);
    }
    public void userOut(int severity, String message) {
      logger.log(toLevel(severity), message);
      writeUserOutput(toLevel(severity), message);
    }
    public void userOut(String message, String details) { userOut(4, message + ": " + details); }
  }
}
