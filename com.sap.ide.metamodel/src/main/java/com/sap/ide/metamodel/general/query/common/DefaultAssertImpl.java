package com.sap.ide.metamodel.general.query.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.util.regex.Matcher;

/**
 * Static assertion helpers; every failAssert variant ends by throwing IllegalStateException, so
 * callers never continue past a failed assertion.
 */
public class DefaultAssertImpl {

	/**
	 *  a simple way to get a stack dump 
	 * @param e Exception 
	 * @return stack trace
	 */
	public static String dumpStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// Writing into a StringWriter captures the full trace as text, so it can be appended to
		// messages instead of going to the console.
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * check if a given object is an Array
	 * @param obj possible array
	 * @return true if an array
	 */
	protected static boolean isArray(Object obj) {
		if (obj == null)
			return false;
		return obj.getClass().isArray();
	}

	/**
	 * This class is used to display an object as Java String repr
	 */
	public static class EvalToString {
		Object m_o;

		public static EvalToString createEvalToString(Object o) {
			return new EvalToString(o);
		}

		/**
		 * used to format objects for a JavaString 
		 */
		public EvalToString(Object o) {
			m_o = o;
		}

		/**
		 * overriden toString for class
		 * 
		 * @return a string appropriate for this type 
		 */
		@Override
		public String toString() {
			if(m_o==null) 
				return "null";

			// Arrays are expanded element by element and nested arrays recurse, e.g. {"a",null}
			// gives "Array[2]:\n0:a;\n1:null;\n".
			if (isArray(m_o)) {
				String str = "Array[" + Array.getLength(m_o) + "]:\n";
				for (int i = 0; i < Array.getLength(m_o); i++) {
					str = str
							+ String.valueOf(i)
							+ ":"
							+ new EvalToString(Array.get(m_o, i)).toString()
							+ ";\n";
				}
				return str;

			} else {
				return m_o.toString();
			}
		}

		/**
		 * static Method which takes any object and maps it to the java string
		 * expression
		 * 
		 * @param res
		 * @return a string matching the java expression
		 */
		public static String objectToString(Object res) {
			EvalToString ets = createEvalToString(res);
			return ets.toString();
		}

	}

	/**
	 * simple way to verify a condition 
	 * 
	 * @param checkTrue condition to be verified
	 * @return inverted condition (for if)
	 */
	public static boolean checkAssert(boolean checkTrue) {
		// Returns true when the condition fails, so call sites read "if (checkAssert(cond))
		// failAssert(...)".
		return !checkTrue;
	}

	/**
	 * fails assert with string explanation
	 * 
	 * @param explanation ...
	 */
	public static void failAssert(String explanation) {
		throw new IllegalStateException("Assertion Failed: " + explanation);
	}

	/**
	 * Method to dump an exception, then fail 
	 * @param exception ....
	 */
	public static void failAssert(String explanation, Exception exception) {
		// The message and the stack trace are concatenated directly after the explanation with no
		// separator.
		throw new IllegalStateException(explanation + exception.getMessage()
				+ dumpStackTrace(exception));
	}

	/**
	 * Interface to Substitute named arguments in expression in form of %1 %2 for String explanation 
	 *  
	 * @param explanation String with %1 %2
	 * @param args Array of args
	 */
	public static void failAssert(String explanation, Object[] args) {
		// Placeholders are numbered from 1, so args[0] replaces "%1"; a null element becomes
		// "<null>".
		for (int i = 0; i < args.length; i++) {
			String argMatch = "%"+String.valueOf(i + 1);
			String argValue = "?";
			if (args[i] == null) {
				argValue = "<null>";
			} else {
				argValue = new EvalToString(args[i]).toString();
			}
			// The explanation is substituted only when "args" does not occur after its first
			// character; otherwise a note with the value is appended instead.
			if(explanation.indexOf("args")<=0) { 
			// replaceAll treats argMatch as regex; argValue is quoted, so a '$' or '\' in the
			// value is copied literally.
			explanation = explanation.replaceAll(argMatch, Matcher.quoteReplacement(argValue));
			} else  { 
				explanation = explanation + "\n(myassert: Error in Explanation Preparation: Argument "+argMatch+"missing, value="+argValue+")";
			}
				
		}
		failAssert(explanation);

	}

}
