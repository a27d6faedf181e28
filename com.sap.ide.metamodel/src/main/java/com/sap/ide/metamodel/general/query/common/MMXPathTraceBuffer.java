package com.sap.ide.metamodel.general.query.common;

import com.sap.ide.metamodel.general.query.api.QueryException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Implementation of a simple method to trace, dump or collect all information relevant to an MMXPath Statement execution. 
 * This includes not only simple warning/error collection, but the full execution trace. Even mass information like each
 * individual metamodel object "getting asked" is dumped. So basically its even possible to trace in this way ( which is a performance problem )
 * 
 *
 */
public class MMXPathTraceBuffer {

	/**
	 * Typesafe level constants ordered by lvl from OFF (0) to VERBOSE (4); the constructor is
	 * private, so these five are the only instances.
	 */
	public static class LEVEL { 
		public static final LEVEL OFF = new LEVEL(0);
		public static final LEVEL ERROR = new LEVEL(1);
		public static final LEVEL WARNING = new LEVEL(2);
		public static final LEVEL TRACE = new LEVEL(3);
		public static final LEVEL VERBOSE = new LEVEL(4);

		private int lvl;
		private LEVEL(int level) { 
			lvl=level;
		}
	}

	java.lang.StringBuffer 	logbuffer =  new java.lang.StringBuffer();
	/**
	 * Every logged line is kept in logbuffer and also echoed to stderr.
	 */
	public void LOGLINE(String s) { 
		 logbuffer.append(s);
		 dumpConsole(LEVEL.VERBOSE, s);
	  }
	
	
	 public void dumpConsole(String res)  { 
		try {
			// Written as UTF-8 bytes regardless of the platform default encoding.
			System.err.write(res.getBytes("utf-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace(); 
		} catch (IOException ex) {
			ex.printStackTrace(); 
		}
	 }

	 /**
	  * The level is currently not evaluated; every message is printed.
	  */
	 public void dumpConsole(LEVEL lvl, String res)  { 
			dumpConsole(res); 
		 }

	 /**
	  * Always throws: the QueryException carries the error line plus the whole accumulated log,
	  * including this stack trace.
	  */
	 public void processException(Exception e) {
			String s = " Fatal Error:" + e.getMessage() + "\n";
			logbuffer.append(s);
			logbuffer.append(DefaultAssertImpl.dumpStackTrace(e));
			String logText = logbuffer.toString();
			 dumpConsole(LEVEL.ERROR, s);
			e.printStackTrace();
				throw new QueryException(s + logText, e);

		}

	 	/**
	 	 * Only prints; unlike processException it neither records to logbuffer nor throws.
	 	 */
	 	public void myWarning(String s,Exception e)
		    {
		        String res=s + "Kernel: " + e.getMessage() + DefaultAssertImpl.dumpStackTrace(e);
		        dumpConsole(res);
		    }



}
