/*
 * Holds one call site as four strings (file name, line number, class name and method name), which
 * SWdebug builds from a stack frame and reads back through the getters when writing location
 * messages.
 */
package com.talneno.util;

/**
 * Stores location information that has been obtained by the
 * debug facility.
 *
 */
public class SWlocationInfo {
	
	protected String strFilename_ = null;
	protected String strLineNum_ = null;
	protected String strClassName_ = null;
	protected String strMethodName_ = null;
	
	public SWlocationInfo( String filename, String linenum,
						   String classname, String methodname,
						   boolean parensFlg ) 
	{
	    strFilename_ = filename;
	    strLineNum_ = linenum;
	    strClassName_ = classname;
	    // When the flag is set, " ()" is appended, so method "run" becomes "run ()"; the flag
	    // cannot be recovered later.
	    strMethodName_ = methodname + (parensFlg ? " ()" : "");
	}
	
	public String getFilename ()
	{
	    return strFilename_;
	}
	
	public String getLineNum ()
	{
	    return strLineNum_;
	}
	
	public String getClassName ()
	{
	    return strClassName_;
	}
	
	public String getMethodName ()
	{
	    return strMethodName_;
	}
}
