/*
 * Static assertion helpers that turn a failed check into an IllegalStateException whose message
 * can carry a stack trace or rendered arguments. EvalToString renders any value, expanding arrays
 * element by element and recursing into nested arrays. The argument-taking failAssert uses it to
 * fill in the explanation, then hands the finished text to the single-argument failAssert, which
 * prefixes the localized failure text.
 */
package com.sap.ide.uip.common;

import com.sap.ide.webdynpro.Messages;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.util.regex.Matcher;

public class DefaultAssertImpl {


	// ************************************************************************
	// Methods
	// ************************************************************************

	public static String dumpStackTrace(Exception e) {
		// Prints the full stack trace, causes included, into an in-memory writer so it can be
		// embedded in a message string.
		StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    return sw.toString(); 
	}
  
	protected static boolean isArray(Object obj) {
		if (obj == null) {
			return false;
		}
		return (obj.getClass().isArray());
	}
  
	public static class EvalToString {
		Object m_o;
		public static EvalToString createEvalToString(Object o) {
	      return new EvalToString(o);
	    }
	
	    public EvalToString(Object o) {
	      m_o = o;
	    }
	
	    /**
	     * For an int array {4, 5} this yields "Array[2]:\n0:4;\n1:5;\n"; Array.get boxes each
	     * element, and nested arrays recurse.
	     */
	    public String toString() {
	      if (m_o == null)
	        return "null";
	
	      if (isArray(m_o)) {
	        String str = "Array[" + Array.getLength(m_o) + "]:\n";
	        for (int i = 0; i < Array.getLength(m_o); i++) {
	          str += String.valueOf(i) + ":" + new EvalToString(Array.get(m_o, i)).toString() + ";\n";
	        }
	        return str;
	      }
	
	      return m_o.toString();
	    }
	    
	    public static String objectToString(Object res) {
	    	EvalToString ets = EvalToString.createEvalToString(res);
	    	return ets.toString();
	    }
	  }


	/**
	 * Returns true when the asserted condition is false, so a true result means the assertion
	 * failed.
	 */
	public static boolean checkAssert(boolean checkTrue) {
		return !checkTrue;
	}
	
	public static void failAssert(String explanation) {
		throw new IllegalStateException(Messages.getString("WDCheckLayer.DefaultAssertImpl.FailedAssertion_XMSG") + explanation);
	}
	
	public static void failAssert(String explanation, Exception e) {
		throw new IllegalStateException(explanation + e.getMessage() + DefaultAssertImpl.dumpStackTrace(e));
	}
	
	public static void failAssert(String explanation, Object[] args) {
		// replace %n occurances in explanation by the appropriate EvalToString(args[n])
		for (int i = 0; i < args.length; i++) {
			String argMatch = "%" + String.valueOf(i+1);
			String argValue = "?";
			
			if (args[i] == null) {
				argValue = "<null>";
			} else {
				argValue = EvalToString.createEvalToString(args[i]).toString();
			}
			
			// When "args" is absent or begins the text, each %n is replaced in place; otherwise
			// every argument is appended on its own line through a localized template.
			if (0 >= explanation.indexOf("args")) {
				explanation = explanation.replaceAll(argMatch, Matcher.quoteReplacement(argValue));
			} else {
				explanation += "\n" + Messages.getString("WDCheckLayer.DefaultAssertImpl.AsserFailedExplanation_XMSG", argMatch, argValue);
			}
			
		}
		failAssert(explanation);
	}

}
