/*
 * Wraps one log4j Logger, named after the class each subclass passes in, and can list the files
 * its appenders write to. Subclasses build the level-specific methods of ILogging on getLog().
 */
package com.talneno.util.log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.appender.RollingFileAppender;

public abstract class AbsLogging implements ILogging {

  private final Logger _log;

  /**
   * The class given here names the logger, so log4j configuration can target each subclass
   * separately.
   */
  protected AbsLogging(Class<?> clazz) {
    super();
    _log = LogManager.getLogger(clazz);
  }

  public Logger getLog() {
    return _log;
  }

  public Map<String, String> getAppenderNamesAndFile() {
    Map<String, String> appendersFilenames = new HashMap<String, String>();
    // appenders are only reachable through the log4j core implementation
    Collection<Appender> appenders = ((org.apache.logging.log4j.core.Logger) _log).getAppenders().values();
    for (Appender appender : appenders) {
      String appenderName = appender.getName();
      // FileAppender and RollingFileAppender are separate classes, so each needs its own check;
      // other appender types are skipped, leaving the map empty if none match.
      if (appender instanceof FileAppender) {
        FileAppender fileAppender = (FileAppender) appender;
        appendersFilenames.put(appenderName, fileAppender.getFileName());
      } else if (appender instanceof RollingFileAppender) {
        RollingFileAppender rollingFileAppender = (RollingFileAppender) appender;
        appendersFilenames.put(appenderName, rollingFileAppender.getFileName());
      }
    }

    return appendersFilenames;
  }

}
