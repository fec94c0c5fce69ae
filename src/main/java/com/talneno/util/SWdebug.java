package com.talneno.util;

import com.talneno.util.log.ILogging;
import com.talneno.util.log.LoggingErrors;
import com.talneno.util.log.LoggingMessages;

import java.io.File;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Map;

/**
 * Static facade for debugging output. Messages are routed to a message
 * logger and an error logger.
 * <p>
 * The numeric debug levels map to message types as follows:
 * <pre>
 * DL_FatalError ............ fatal
 * DL_Error ................. error
 * DL_Warn, DL_Excpt ........ warn
 * DL_Info, DL_0 - DL_4 ..... info
 * DL_5, DL_6 ............... debug
 * DL_7 - DL_9 .............. trace
 * </pre>
 * The {@link EMsgLevel} based methods map the message types directly.
 */
public class SWdebug {

	// --- constants --------------------------------------------------------

	// ------------------------------------------------------------------
	// Default debug levels.

	public static final int DL_FatalError		= -5;
	public static final int DL_Error			= -4;	/* Implies following	*/
	public static final int DL_Warn				= -3;	/* Implies following	*/
	public static final int DL_Excpt			= -2;	/* Implies following	*/
	public static final int DL_Info				= -1;	/* Implies following	*/

	/**
	 * Levels 0 to 4 all log at info, the same as DL_Info.
	 */
	public static final int DL_0				= 0;	/* NO trace messages	*/
	public static final int DL_1				= 1;	/* Implies following	*/
	public static final int DL_2				= 2;	/* Implies following	*/
	public static final int DL_3				= 3;	/* Implies following	*/
	public static final int DL_4				= 4;	/* Implies following	*/

	/**
	 *  major trace messages, important messages
	 *	like i/o, function calls, exception args
	 */
	public static final int DL_5				= 5;
	/**
	 * DL_minor (6) maps to debug output, as DL_5 does.
	 */
	public static final int DL_minor			= 6;

	/**
	 *  most trace messages to include generic method entry and 
	 * 	exit traces
	 */
	public static final int DL_EntryExit		= 7;	/* Implies following	*/
	/**
	 * This is the level used by utilenter() and utilexit(); message() sends it to trace output.
	 */
	public static final int DL_UtilEntryExit    = 8;    /* Implies following    */
	public static final int DL_reallyminor		= 9;

	// ALIASES for the above

	// minor levels
	public static final int DL_6				= DL_minor;
	public static final int DL_7				= DL_EntryExit;
	public static final int DL_8                = DL_UtilEntryExit;
	public static final int DL_9				= DL_reallyminor;

	// ------------------------------------------------------------------
	// misc

	public static final int DL_MAX				= DL_reallyminor;

	/**
	 * Caught exceptions reported at this level (2) go to info output.
	 */
	public static final int	DL_EXCPT_CAUGHT	= DL_2;

	/**
	 * The key used to get the debug level.
	 */
	public static final String DBG_LVL_KEY = "debug.level";

	/**
	 * Message reported when entering method.
	 */
	public static final String RPT_MSG_ENTER = "Entering";

	/**
	 * Message reported when exiting method.
	 */
	public static final String RPT_MSG_EXIT = "Exiting ";

	/**
	 * Message reported when exception thrown.
	 */
	public static final String RPT_MSG_EXCPT = "Exception thrown";

	/**
	 * Indention of the message reported when indented messages
	 * are desired.
	 */
	public static final String RPT_MSG_INDENT = "   ";

	// -------------------------------------------------------------------
	protected static final int SHOW_EXCEPTION_LEVEL = DL_2;

	/** Logger to send debug traces to		*/
	private static final ILogging _messageLog = new LoggingMessages();
	/** Logger to send exception traces to	*/
	private static final ILogging _errorLog = new LoggingErrors();

	/** Name denoting standard output		*/
        public static final String DBG_TO_SYS_NAME = "System.out";

	/** Name denoting standard error		*/
        public static final String DBG_TO_SYSERR_NAME = "System.err";

        public static final String DEFAULT_EXT = ".log";
        public static final String ERROR_ADD = "-err";


	/** The last threshold level set or read */
	protected static int iDbgLevel_=DL_0;

	/** the control handler for debugging */
	protected static SWdebugController dbgController_ = null;

// --------------------------------------------------------------------------

	static {		// --- static initialization block -------------------------
		// The controller is created eagerly so getDebugLevel and setDebugLevel never see a null
		// controller.
		dbgController_ = new SWdebugController();
	}

// -----------------------------------------
	/**
	 * Does nothing; logging is configured by the application.
	 * <p>
	 * @see #init(PrintWriter, File, PrintWriter, File, boolean)
	 */
	public static void init() {
            // Every init overload ends here and does nothing, so no file, writer or level passed
            // to init has any effect on logging or on the controller.
            return;             // Logging controlled by the app
	}

// -----------------------------------------
	/**
	 * Same as {@link #init()}; the argument is ignored.
	 * <p>
	 * @param iDbgLevel an integer representing the debugging threshold
	 * @see #init()
	 */
	public static void init(int iDbgLevel) {
            init();
	}

        public static void init(String sFile) {
            init();
	}

	public static void init(
		PrintWriter debugWriter,
		File debugFile,
		PrintWriter errorWriter,
		File errorFile,
		boolean debugAppend) {
                    init();
	}

	public static void init(String settingsFile,
			int iDbgLevel) {
            init();
	}

	public static void init(
		PrintWriter debugWriter,
		String debugFile,
		PrintWriter errorWriter,
		String errorFile,
		boolean debugAppend) {
                    init();
	}

	public static void init(
		PrintWriter debugWriter,
		String debugFile,
		PrintWriter errorWriter,
		String errorFile,
		boolean debugAppend,
		int iDbgLevel)
	{
            init();
	}

	/**
	 * This reads the controller's default threshold, not the per-thread threshold, and caches it
	 * in iDbgLevel_.
	 */
	public static int getDebugLevel() {
		// delegate to the controller's default threshold
		int level = dbgController_.getDefaultReportingThreshold();
		iDbgLevel_ = level;
		return level;
	}

	/**
	 * The level is clamped to 0..DL_MAX: DL_Info (-1) becomes 0 and 12 becomes 9. The threshold is
	 * stored here and in the controller; message() below does not consult it.
	 */
	public static void setDebugLevel(int iNewDbgLevel) {
		int newLvl = iNewDbgLevel;
		if (iNewDbgLevel < 0) {
			newLvl = 0;
		}
		else if (iNewDbgLevel > DL_MAX) {
			newLvl = DL_MAX;
		}
		iDbgLevel_ = newLvl;
		// default output threshold used as global threshold
		// unless overridden in specific areas
		dbgController_.setDefaultReportingThreshold(iDbgLevel_);
	}

	public static void msg(String message)
	{
		// Logged at DL_5, which message() maps to debug output.
		message(DL_5, message, true);
	}

	public static void msg(String message, Object... args) {
		// This goes straight to the debug level of the message log, bypassing the numeric level
		// mapping.
		_messageLog.debugMessage(message, args);
	}

	public static void err(String message)
	{
		err(message, null);
	}

	public static void err(String message, Throwable cause) {
		StringBuffer msgBuffer = new StringBuffer();
		Date dateSys = new Date();
		msgBuffer.append("-----##### start-----\n");
		msgBuffer.append(dateSys.toString() + ": " + ((message != null) ? message : "<no message>"));
		msgBuffer.append("\n");
		
		// The end marker is written only when a cause is given. Only the cause's stack frames are
		// listed, not its message.
		if (cause != null) {
			msgBuffer.append("  --exception info--\n");
			StackTraceElement[] trcElements = cause.getStackTrace();
			
			for (int index=0; index < trcElements.length; index++) {
				msgBuffer.append(trcElements[index].toString());
				msgBuffer.append("\n");
			}
			
			msgBuffer.append("-----##### end-----\n");
		}
		// Sent only to the error log, at error level.
		_errorLog.errorMessage(msgBuffer.toString());
	}

	public static void err(Throwable t) {
		_errorLog.excptMessage(t);
	}

// ------------------------------------------------------------------------
	public static void message(int level, String text)
	{
		// Levels outside -5..9 match no case and are dropped without output.
		switch (level) {
			case DL_FatalError:
				_messageLog.fatalMessage(text);
				break;
			case DL_Error:
				_messageLog.errorMessage(text);
				break;
			case DL_Excpt:
			case DL_Warn:
				_messageLog.warnMessage(text);
				break;
			case DL_Info:
			case DL_0:
			case DL_1:
			case DL_2:
			case DL_3:
			case DL_4:
				_messageLog.infoMessage(text);
				break;
			case DL_5:
			case DL_6:
				_messageLog.debugMessage(text);
				break;
			case DL_7:
			case DL_8:
			case DL_9:
				_messageLog.traceMessage(text);
				break;
		}
	}

	public static void message(int level, String text, boolean isZClsFlg)
	{
		// The flag has no effect here.
		message(level, text);
	}

	/**
	 * This is an instance method, unlike the rest, so callers need an SWdebug object.
	 */
	public void message(Throwable t) {
		_messageLog.excptMessage(t);
	}
	
	public static void message(EMsgLevel level, String text)
	{
		switch (level) {
			case FatalError:
				_messageLog.fatalMessage(text);
				// A fatal message is written to both the message log and the error log.
				_errorLog.fatalMessage(text);
				break;
			case Error:
				_messageLog.errorMessage(text);
				break;
			case Excpt:
			case Warn:
				_messageLog.warnMessage(text);
				break;
			case Info:
				_messageLog.infoMessage(text);
				break;
			case Trace:
			case EntryExit:
				_messageLog.traceMessage(text);
				break;
			case Debug:
				_messageLog.debugMessage(text);
				break;
		}
	}
	
	/**
	 * Unlike the overload above, a fatal message here reaches only the message log.
	 */
	public static void message(EMsgLevel level, String text, Object... args)
	{
		switch (level) {
			case FatalError:
				_messageLog.fatalMessage(text, args);
				break;
			case Error:
				_messageLog.errorMessage(text, args);
				break;
			case Excpt:
			case Warn:
				_messageLog.warnMessage(text, args);
				break;
			case Info:
				_messageLog.infoMessage(text, args);
				break;
			case Debug:
				_messageLog.debugMessage(text, args);
				break;
			case Trace:
			case EntryExit:
				_messageLog.traceMessage(text, args);
				break;
		}
	}

	public static void verboseMessage(int level, String textMsg) {
	    // Any failure while building or writing the message is swallowed, and nothing is logged.
	    try {
	    	// This must be called directly from here, because the lookup takes stack frame 3,
	    	// which is the caller of verboseMessage. Passing false reports the method name without
	    	// the " ()" suffix.
	    	SWlocationInfo locInfo = SWdebug.retrieveCallLocInfo(false);
	    	StringBuilder verboseBuff = new StringBuilder();
		    // note that the fragments of text below are
		    // not internationalized
	    	verboseBuff.append(textMsg);
	    	verboseBuff.append('\n');
	    	verboseBuff.append("    Class:   ");
	    	verboseBuff.append(locInfo.getClassName());
	    	verboseBuff.append('\n');
	    	verboseBuff.append("    Method:  ");
	    	verboseBuff.append(locInfo.getMethodName());
	    	verboseBuff.append('\n');
	    	verboseBuff.append("    File:  ");
	    	verboseBuff.append(locInfo.getFilename());
	    	verboseBuff.append('\n');
	    	verboseBuff.append("    Line:  ");
	    	verboseBuff.append(locInfo.getLineNum());
	    	verboseBuff.append('\n');
	    	message(level, verboseBuff.toString(), false);
	    } catch (Exception e) {
	    	// no op
	    }
	}

// ------------------------------------------------------------------------
	public static void location(int level, String extra) {
		// Called directly from the public method so that frame 3 is that method's caller. An extra
		// wrapper layer would report the wrong frame.
		SWlocationInfo locInfo = retrieveCallLocInfo(true);
		writeLocationMsg(level, locInfo, extra);
	}

	/**
	 * 
	 * Called at the start of a method. Same as enter() except the text should
	 * identify the method name. Its use is depreciated but some code may have
	 * been coded with it. 
	 * <p>
	 * This method should no longer be used as it does not provide the true 
	 * detailed information other methods gather by stepping up the stack frame. 
	 * <p> 
	 * @param text - name of the method.
	 * @see #enter()
	 * @see #exit(String)
	 * @see #exit(boolean)
	 */

	public static void enter(String text) {
		message(DL_EntryExit, RPT_MSG_ENTER + " " + text, true);
	}
// ------------------------------------------------------------------------
	/**
	 * Called at the start of a method.
	 * Will get method that called this to use in the debug message. 
	 * <p>
	 * This method will generate a debug message containing the name of the file 
	 * and the name of the calling method.
	 * <p>
	 * @return The text of the method name
	 * @see #enter(String)
	 * @see #exit(String)
	 * @see #exit(boolean)
	 * @see #utilexit()
	 */
	public static String enter()
	{
		SWlocationInfo locInfo = retrieveCallLocInfo(true);
		writeLocationMsg(DL_EntryExit, locInfo, RPT_MSG_ENTER);
		// The returned name carries the " ()" suffix, e.g. "run ()".
		return locInfo.getMethodName();
	}
        
//------------------------------------------------------------------------
        
    /**
     * Called at the start of a method.  Same as enter() except debug threshold
     * establishes a predefined "utility" threshold; the threshold used
     * for general utility packages.
     * <p>
     * @see #enter(String)
     * @see #enter()
     * @see #utilexit()
     */
    public static String utilenter() {
	SWlocationInfo locInfo = retrieveCallLocInfo(true);
	writeLocationMsg(DL_UtilEntryExit, locInfo, RPT_MSG_ENTER);
	return locInfo.getMethodName();
    }

// ------------------------------------------------------------------------
	/**
	 * Called at the end of a method. Same as exit() except the text should
	 * identify the method name. Its use is depreciated but some code may have
	 * been coded with it. This should no longer be used as it does not provide
	 * the true detailed information other methods gather by stepping up the 
	 * stack frame.
	 * <p> 
	 * @param text - name of the method
	 * @see #enter()
	 * @see #enter(String)
	 * @see #exit(boolean)
	 */
	public static void exit(String text) {
		message(DL_EntryExit, RPT_MSG_EXIT + " " + text, true);
	}

// ------------------------------------------------------------------------
	/**
	 * Called at the end of a method. Will get method that called this to use 
	 * in the debug message.
	 * <p>
	 * This method will generate a debug message containing the name of the file 
	 * and the name of the calling method.
	 * <p> 
	 * @see #enter()
	 * @see #enter(String)
	 * @see #exit(boolean)
	 * @see #utilexit()
	 */
	public static void exit() {
		SWlocationInfo locInfo = retrieveCallLocInfo(true);
		writeLocationMsg(DL_EntryExit, locInfo, RPT_MSG_EXIT);
	}
        
        /**
         * Called at the end of a method.  Same as exit() except debug is set
         * to a "Utility entry" level that is meant for debugging of foundation
         * classes/packages.  This is an internal convenience interface.
         * <p> 
         * @see #enter()
         * @see #enter(String)
         * @see #exit(boolean)
         */
        public static void utilexit() {
          SWlocationInfo locInfo = retrieveCallLocInfo(true);
          writeLocationMsg(DL_UtilEntryExit, locInfo, RPT_MSG_EXIT);
        }
// ------------------------------------------------------------------------
        public static void utilexit(boolean isZClsFlg) {
          // The flag is ignored; the exit message is always written.
          SWlocationInfo locInfo = retrieveCallLocInfo(true);
          writeLocationMsg(DL_UtilEntryExit, locInfo, RPT_MSG_EXIT);
	}
	/**
	 * Called at the end of a method. Writes the exit message only when
	 * the flag is set.
	 * <p> 
	 * @param isZClsFlg <b>true</b> to write the exit message, <b>false</b>
	 * to write nothing
	 * @see #enter()
	 * @see #enter(String)
	 * @see #exit(String)
	 */
	public static void exit(boolean isZClsFlg) {
		if (isZClsFlg) {
			SWlocationInfo locInfo = retrieveCallLocInfo(true);
			writeLocationMsg(DL_EntryExit, locInfo, RPT_MSG_EXIT);

		}
	}
	// ------------------------------------------------------------------------
    public static Map<String, String> getDebugAppendersAndFiles() {
    	return _messageLog.getAppenderNamesAndFile();
    }
    
    public static Map<String, String> getErrorAppendersAndFiles() {
    	return _errorLog.getAppenderNamesAndFile();
    }
	// ------------------------------------------------------------------------
	/**
	 * Used to gather the current location information, i.e., file name,
	 * class name, line number, etc.
	 * <p> 
	 * @return An SWlocationInfo object.
	 */
	private static SWlocationInfo retrieveCallLocInfo(boolean isZParenFlg) {

		SWlocationInfo result = null;
                StackTraceElement trcElement = null;
                // On typical JVMs, index 0 is getStackTrace itself, 1 this method, 2 the public
                // SWdebug method and 3 the code that called it.
                StackTraceElement[] trcElements = Thread.currentThread().getStackTrace();
                String sFilename = "";
        	String sLineNum = "";
        	String sClassName = "";
        	String sMethod = "";
	    // If the elements are in the proper call order, should be at position 3
                int iPosToUse = 3;
        	// A shorter stack leaves every field empty, so the method name becomes " ()" when
        	// parentheses are requested.
        	if (trcElements.length > iPosToUse) {
        		trcElement = trcElements[iPosToUse];
	        	sFilename = trcElement.getFileName();
	        	sLineNum = Integer.toString(trcElement.getLineNumber());
	        	sClassName = trcElement.getClassName();
	        	sMethod = trcElement.getMethodName();
        	}
        	result = new SWlocationInfo(sFilename, sLineNum, sClassName, sMethod, isZParenFlg);
		return result;
	}
// ------------------------------------------------------------------------
	private static void writeLocationMsg(int level, SWlocationInfo locInfo, String phrase) {
		StringBuffer locMsg = new StringBuffer();
		// note that the fragments below do not
		// need internationalization
		// PRODUCE MESSAGE
		//
		// MESSAGE + <method> in file: <filename> [at line #<line #> | in class: <class>]
		locMsg.append(phrase);
		locMsg.append("  ");
		locMsg.append(locInfo.getMethodName());
		locMsg.append(" in file: ");
		locMsg.append(locInfo.getFilename());
		// The class name is shown only when the line is the text N/A. retrieveCallLocInfo always
		// supplies a number or an empty string, so its callers get the line form.
		if (!(locInfo.getLineNum()).equals("N/A")) {
			locMsg.append(" at line #" + locInfo.getLineNum());
		}
		else {
			locMsg.append(" in class: ");
			locMsg.append(locInfo.getClassName());
		}
		// This routes through message(int, ...), so DL_EntryExit and DL_UtilEntryExit both give
		// trace output.
		message(level, locMsg.toString(), false);
	}
	/**
	 * If running standalone, debugging functions can be tested.
	 * <p>
	 * @param args - command line arguments
	 */
	public static void main(String[] args) {
		System.out.println("Hello World!");
		System.out.println("Initializing debug system...");
		// init does nothing, so this loads no settings.
		SWdebug.init("SWsettings");

		SWdebug.msg("Hello from the debug system!");
		SWdebug.msg("Now to get a location");
		(new SWdebug()).testMethod();
		System.out.println("--Done");
	}

	/**
	 * Writes entry, debug, verbose and exit messages from within a method
	 * to exercise the location lookup.
	 */
	protected void testMethod() {
		SWdebug.enter();
		SWdebug.msg("This is a message from testMethod()");
		SWdebug.verboseMessage(SWdebug.DL_5, "A verbose message!");
		SWdebug.exit();

	}


}
