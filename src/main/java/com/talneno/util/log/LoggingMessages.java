/*
 * Same delegation as LoggingErrors but through a logger named after LoggingMessages, so its output
 * can be configured apart; the only difference in behaviour is the level used for throwables.
 */
package com.talneno.util.log;

import org.apache.logging.log4j.Level;

public class LoggingMessages extends AbsLogging {

  public LoggingMessages() {
    super(LoggingMessages.class);
  }

  public void fatalMessage(String message) {
    getLog().fatal(message);
  }

  public void fatalMessage(String message, Object... arguments) {
    getLog().fatal(message, arguments);
  }

  public void errorMessage(String message) {
    getLog().error(message);
  }

  public void errorMessage(String message, Object... arguments) {
    getLog().error(message, arguments);
  }

  public void warnMessage(String message) {
    getLog().warn(message);
  }

  public void warnMessage(String message, Object... arguments) {
    getLog().warn(message, arguments);
  }

  public void infoMessage(String message) {
    getLog().info(message);
  }

  public void infoMessage(String message, Object... arguments) {
    getLog().info(message, arguments);
  }

  public void debugMessage(String message) {
    getLog().debug(message);
  }

  public void debugMessage(String message, Object... arguments) {
    getLog().debug(message, arguments);
  }

  /**
   * Trace output appears only if configuration enables TRACE for this logger.
   */
  public void traceMessage(String message) { getLog().trace(message); }

  public void traceMessage(String message, Object... arguments) { getLog().trace(message, arguments); }

  /**
   * Throwables are logged at WARN here, so a configuration that passes only ERROR and above for
   * this logger drops them.
   */
  public void excptMessage(Throwable throwable) {
    getLog().catching(Level.WARN, throwable);
  }

}
