/*
 * Static conversions and comparisons for raw query values of type Integer, String, Boolean and
 * arrays. Each method returns null for an input it cannot handle, and the operator evaluator
 * passes that null on as an undetermined result.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.SetUtils;

import java.lang.reflect.Array;

public class BasicEvaluation {
	
	/**
	 * Only arrays are counted; any other value gives null.
	 */
	public static Integer evalCount(Object obj)
	  { if (SetUtils.isArray(obj))
	    {return new Integer(Array.getLength(obj));}

	    return null; 
	 }
	
	public static String evalString(Object obj)
	  { 
		if (obj==null) return null;
		if (obj instanceof String) return (String)obj;
		if (obj instanceof Boolean) return ((Boolean)obj).booleanValue() ? "true" : "false";		
		if (obj instanceof Integer) return ((Integer) obj).toString();    
	    return null; 
	  }
	
	public static Integer objCompare (Object obj1, Object obj2) {
		if (obj1 == null || obj2 == null){ return null; }

	    // Identity is checked before types, so any non-null value compares equal to itself, even
	    // one that evalString cannot convert.
	    if(obj1==obj2) return new Integer(0);

	    // An array on the left needs an array on the right. An array only on the right falls
	    // through to the string branch, where evalString gives null.
	    if (SetUtils.isArray(obj1))
	    {
	      if (SetUtils.isArray(obj2))
	        return SetUtils.compareArrays(obj1, obj2);
	      else
	        return null; 
	    }

		if (obj1 instanceof Integer && obj2 instanceof Integer) {
			return new Integer(((Integer) obj1).compareTo((Integer) obj2));
		}
		
		//else compare everything as string, Eg. Type, presence of assocs etc.
		{
	    // Mixed types compare as text: Integer 10 against String "9" compares "10" with "9" and
	    // comes out negative.
	    String s1=evalString(obj1);
	    String s2=evalString(obj2);
	    if(s1==null) return null;
	    if(s2==null) return null;
	    
	    return new Integer(s1.compareTo(s2));
		}
	}
	
	public static Integer objCompareLike (Object obj1, Object obj2)
	  { if (obj1 == null || obj2 == null)
	      return null;
	
	    if(obj1==obj2) return new Integer(0);
	
	    if (SetUtils.isArray(obj1))
	    {
	      if (SetUtils.isArray(obj2))
	      {
	        return SetUtils.compareArrays(obj1, obj2);
	      }

	      return null;
	    }

	    if (obj1 instanceof Integer && obj2 instanceof Integer)
	    {
	      return new Integer(((Integer)obj1).compareTo((Integer)obj2));
	    }

	    {
	    // the second operand is used as a regular expression
	    String s1=evalString(obj1);
	    String s2=evalString(obj2);
	    if(s1==null) return null;
	    if(s2==null) return null;
	    
	    // String.matches needs the whole left string to fit the pattern, so "Button" with "But.*"
	    // gives 0 but with "But" gives 1. An invalid pattern throws PatternSyntaxException.
	    if (s1.matches (s2))
	      return new Integer (0); 
	    else
	      return new Integer (1); 
	    }
	}		
	
	public static Boolean evalBoolean(Object obj)
	  { if (obj==null) return null;
		
		// A query context object is reported with its class name and, matching no later branch,
		// gives null.
		if(    (obj instanceof XPQueryContextBase)
			&&DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert("Missed EVAL? "+obj.getClass().getName());
		
		if (obj instanceof Boolean) return (Boolean) obj;
		if (obj instanceof Integer) {
			return new Boolean (((Integer) obj).intValue() != 0);
		}
		if (obj instanceof String) {
			String s = (String) obj;
			// Text is false for "false" in any case, for blank text, or for exactly "0". So
			// "FALSE" and "  " are false, while "no" and "00" are true.
			if (0 == s.compareToIgnoreCase("false"))
				return new Boolean(false);
			if (s.trim().length() == 0)
				return new Boolean(false);
			if (0 == s.compareTo("0"))
				return new Boolean(false);
			return new Boolean(true);
		}
	    if (SetUtils.isArray(obj))
	    {return new Boolean(Array.getLength(obj) > 0);}

	    return null; 
	   }
	
}
