/*
 * Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
 * a named log controller with an effective severity; the messages it lets through go to
 * the JDK logger of the same name.
 */
package com.sap.tc.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public abstract class LogController {

  static final Map<String, Integer> CONFIGURED = new ConcurrentHashMap<String, Integer>();
  static int defaultSeverity = Severity.WARNING;

  private final String name;
  private final Logger logger;

  protected LogController(String name) {
    this.name = name;
    this.logger = Logger.getLogger(name);
  }

  public String getName() {
    return name;
  }

  public int getEffectiveSeverity() {
    String n = name;
    while (true) {
      Integer s = CONFIGURED.get(n);
      if (s != null) return s.intValue();
      int cut = Math.max(n.lastIndexOf('.'), n.lastIndexOf('/'));
      if (cut <= 0) return defaultSeverity;
      n = n.substring(0, cut);
    }
  }

  public boolean beLogged(int severity) {
    return severity >= getEffectiveSeverity();
  }

  public boolean beDebug() { return beLogged(Severity.DEBUG); }
  public boolean bePath() { return beLogged(Severity.PATH); }
  public boolean beInfo() { return beLogged(Severity.INFO); }
  public boolean beWarning() { return beLogged(Severity.WARNING); }
  public boolean beError() { return beLogged(Severity.ERROR); }

  public void logT(int severity, String message) { write(severity, null, null, message, null); }
  public void logT(int severity, Location location, String message) { write(severity, location, null, message, null); }
  public void logT(int severity, Location location, String method, String message) { write(severity, location, method, message, null); }
  public void logThrowableT(int severity, Location location, String message, Throwable t) { write(severity, location, null, message, t); }
  public void traceThrowableT(int severity, String message, Throwable t) { write(severity, null, null, message, t); }

  public void debugT(String message) { logT(Severity.DEBUG, message); }
  public void debugT(Location location, String message) { logT(Severity.DEBUG, location, message); }
  public void debugT(Location location, String method, String message) { logT(Severity.DEBUG, location, method, message); }
  public void pathT(String message) { logT(Severity.PATH, message); }
  public void pathT(Location location, String message) { logT(Severity.PATH, location, message); }
  public void pathT(Location location, String method, String message) { logT(Severity.PATH, location, method, message); }
  public void pathT(String method, String message) { logT(Severity.PATH, this instanceof Location ? (Location) this : null, method, message); }
  public void pathT(String message, Object[] args) { logT(Severity.PATH, java.text.MessageFormat.format(message, args)); }
  public void infoT(String message) { logT(Severity.INFO, message); }
  public void infoT(Location location, String message) { logT(Severity.INFO, location, message); }
  public void infoT(Location location, String method, String message) { logT(Severity.INFO, location, method, message); }
  public void infoT(String method, String message, Object[] args) { logT(Severity.INFO, this instanceof Location ? (Location) this : null, method, java.text.MessageFormat.format(message, args)); }
  public void warningT(String message) { logT(Severity.WARNING, message); }
  public void warningT(Location location, String message) { logT(Severity.WARNING, location, message); }
  public void warningT(Location location, String method, String message) { logT(Severity.WARNING, location, method, message); }
  public void errorT(String message) { logT(Severity.ERROR, message); }
  public void errorT(String message, Object[] args) { logT(Severity.ERROR, java.text.MessageFormat.format(message, args)); }
  public void errorT(Location location, String message) { logT(Severity.ERROR, location, message); }
  public void errorT(Location location, String method, String message) { logT(Severity.ERROR, location, method, message); }
  public void errorT(String method, String message) { logT(Severity.ERROR, this instanceof Location ? (Location) this : null, method, message); }
  public void fatalT(String message) { logT(Severity.FATAL, message); }
  public void fatalT(Location location, String message) { logT(Severity.FATAL, location, message); }
  public void fatalT(Location location, String method, String message) { logT(Severity.FATAL, location, method, message); }

  private void write(int severity, Location location, String method, String message, Throwable t) {
    if (!beLogged(severity)) return;
    StringBuilder text = new StringBuilder();
    if (location != null && location != this) text.append(location.getName()).append(' ');
    if (method != null) text.append(method).append(": ");
    text.append(message);
    logger.log(Severity.toLevel(severity), text.toString(), t);
  }
}
