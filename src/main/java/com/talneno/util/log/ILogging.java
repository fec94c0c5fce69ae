/*
 * Logging contract: each level has a plain-message form and a form taking arguments for the
 * message pattern. It also covers logging a throwable and listing appender output files.
 */
package com.talneno.util.log;

import java.util.Map;

import org.apache.logging.log4j.Logger;

public interface ILogging {

  Logger getLog();

  void fatalMessage(String message);

  void fatalMessage(String message, Object... arguments);

  void errorMessage(String message);

  void errorMessage(String message, Object... arguments);

  void warnMessage(String message);

  void warnMessage(String message, Object... arguments);

  void infoMessage(String message);

  void infoMessage(String message, Object... arguments);

  void debugMessage(String message);

  void debugMessage(String message, Object... arguments);

  void traceMessage(String message);

  void traceMessage(String message, Object... arguments);

  /**
   * Each implementation picks the level at which the throwable is logged.
   */
  void excptMessage(Throwable throwable);

  Map<String, String> getAppenderNamesAndFile();

}
