package com.talneno.util;

import java.io.Serializable;

/**
 * This class is used to hold specific information about a file that is involved
 * in an upload or download.
 */
public class FileInfo
	implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable across builds; changing it makes earlier
	 * serialized streams unreadable.
	 */
	public final static long serialVersionUID = 39859347534L;
	
	/**
	 * Constructor.
	 * 
	 * @param sOID String format of ObjectID
	 * @param sFormat NamedFormat string associated with the file
	 * @param sFilename The filename
	 */
	public FileInfo(String sOID, String sFormat, String sFilename) {
		sOID_ = sOID;
		sFormat_ = sFormat;
		sFilename_ = sFilename;
	}

	/**
	 * Constructor.
	 * 
	 * @param sOID String format of ObjectID
	 * @param sFormat NamedFormat string associated with the file
	 * @param sFilename The filename
	 * @param sFilesize The filesize in bytes represented as a string
	 */
	public FileInfo(String sOID, String sFormat, String sFilename, String sFilesize) {
		this(sOID, sFormat, sFilename);
		sFilesize_ = sFilesize;
	}
	
	/**
	 * Method to set the filesize after instantiating instance.
	 * 
	 * @param sFilesize String representing the file size in bytes
	 */
	public void setFilesize(String sFilesize) { sFilesize_ = sFilesize; }
	
	/**
	 * Method to set the directory after instantiating instance.
	 * 
	 * @param sDirectory String representing the directory
	 */
	public void setDirectory(String sDirectory) { sDirectory_ = sDirectory; }
	
	/** Method to retrieve the OID as a string.
	 * @return The string representation of the OID
	 */
	public String getOID() { return sOID_; }
	/** Method to retrieve the NamedFormat associated with the file.
	 * @return The NamedFormat string
	 */
	public String getFormat() { return sFormat_; }
	/** Method to retrieve the filename.
	 * @return The filename
	 */
	public String getFilename() { return sFilename_; }
	/** Method to retrieve the size of the file in bytes.
	 * @return size of the file in bytes represented as a string
	 */
	public String getFilesize() { return sFilesize_; }
	/** Method to retrieve the directory where the file is located.
	 * @return The directory of the file
	 */
	public String getDirectory() { return sDirectory_; }
	
	/**
	 * OID, format and filename come from the constructors; filesize from the constructor or its
	 * setter, and directory from its setter.
	 */
	String sOID_;
	String sFormat_;
	String sFilename_;
	String sFilesize_;
	String sDirectory_;

}
