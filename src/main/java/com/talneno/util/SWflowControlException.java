package com.talneno.util;

/**
 * Exception used for flow control, optionally carrying auxiliary
 * strings for localization.
 */

public class SWflowControlException extends Exception {

   /** String to use in exception message rendezvous */
   protected String auxStr_;

   /** String array to use in exception message rendezvous */
   protected String [] auxStrArray_;
	/**
	 * Serialization version identifier.
	 */
	public final static long serialVersionUID = 20934802398L; 
    
   /**
    * Carries no message and no aux data. findPropertiesFile throws this only to leave its search
    * once the file is found.
    */
   public SWflowControlException() {

   }

   public SWflowControlException(String sMsg) {
   	this(sMsg, null, null);
   }

   public SWflowControlException(String sMsg, String inAuxStr) {
       this(sMsg, inAuxStr, null);
   }

   public SWflowControlException(String sMsg, String [] inAuxStrArray) {
       this(sMsg, null, inAuxStrArray);
   }
    
   protected SWflowControlException(String sMsg, String inAuxStr, String [] parmAuxStrArray) {
   	super(sMsg);
      auxStr_ = inAuxStr;
      auxStrArray_ = parmAuxStrArray;
   }

    /**
     * get auxiliary string for localization
     * @return parmAuxStr
     */
    public String getAuxStr() {
        return auxStr_;
    }

    /**
     * get auxiliary string array for localization
     * @return parmAuxStr
     */
    public String [] getAuxStrArray() {
        return auxStrArray_;
    }
    
    /**
     * Return the localized aux data as a String Array.
     * If the aux data is a string, convert it to a string array.
     * <p>
     * @return String array of localization parameters
     */
    public String[] getLocalizationArray() {
       String[] result = null;
       // The array takes precedence. A lone string is wrapped as a one-element array, and with
       // neither set the result is null.
       if ( auxStrArray_ == null) {
          if ( auxStr_ == null) {
            result = null;
          } else {
            result = new String[1];
            result[0] = auxStr_;
          }
       } else {
          // This returns the stored array itself, so a caller's changes to it show in later calls.
          result = auxStrArray_;
       }
       return result; 
    }
    

}
