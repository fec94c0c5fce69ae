/*
 * Logs through a logger named after LoggingErrors, passing each message method straight to the
 * log4j call of the same level, so routing and filtering are left to log4j configuration.
 */
package com.talneno.util.log;

public class LoggingErrors extends AbsLogging {

  public LoggingErrors() {
    super(LoggingErrors.class);
  }

  public void fatalMessage(String message) {
    getLog().fatal(message);
  }

  /**
   * Arguments fill the {} placeholders in order, e.g. fatalMessage("code {}", 7) logs "code 7".
   */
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

  public void traceMessage(String message) { getLog().trace(message); }

  public void traceMessage(String message, Object... arguments) { getLog().trace(message, arguments); }

  /**
   * catching without a level logs the throwable at ERROR, unlike LoggingMessages, which uses WARN.
   */
  public void excptMessage(Throwable throwable) {
    getLog().catching(throwable);
  }

}
