package com.sap.ide.metamodel.general.query.common;

/**
 * Implementation of the LIKE Semantics. Note that
 * it differs from XPath like. While we offer the same features and also like any SQL implementation
 * allows all the special chars to be used. Resulting in "differing captability". 
 *
 */

public class RegExLike {

	
	/**
	 * Implementation of the Like Semantics. 
	 * @param s string with potential * and ? in it 
	 * @return RegEx only RegEx statement
	 */
	public static String openEndedWildCardLikeStringToRegEx(String s) { 
 		// Input that is empty or only whitespace matches everything.
 		int len=s.length();
		int end=len;
		while(end>0 && Character.isWhitespace(s.charAt(end-1)))
			end--;
		if(end<=0)  
			return ".*";
		// Escaping runs before wildcard expansion, so only the unescaped * and ? become .* and .;
		// e.g. "a*b" gives "^a.*b.*$".
		String regex=escapeRegExNoWildCards(s);
		regex=regex.replaceAll("\\*",".*");
		regex=regex.replaceAll("\\?",".");
		regex="^"+regex;
		// Trailing spaces are kept here and, if present, trimmed and anchored exactly, e.g. "ab "
		// gives "^ab$".
		if(regex.endsWith(" ")) 
			return regex.trim()+"$"; 
		// An escaped dot at the end stays open-ended, while a bare "." from a trailing ? anchors
		// the end, e.g. "ab?" gives "^ab.$".
		if(regex.endsWith("\\.")) 
			return regex+".*$";
		else if(regex.endsWith(".")) 
			return regex+"$"; 
		else if(regex.endsWith(".*")) 
			return regex+"$";
		else
			return regex+".*$";
	}

	/**
	 * Implementation of the Like Semantics, trailing whitespace is removed first. 
	 * @param s string with potential * and ? in it 
	 * @return RegEx only RegEx statement
	 */
	public static String openEndedWildCardLikeStringToRegExTrimEnd(String s) { 
 		int len=s.length();
		int end=len;
		while(end>0 && Character.isWhitespace(s.charAt(end-1)))
			end--;
		if(end<=0)  
			return ".*";
		// Unlike the method above, trailing whitespace is cut first, so the pattern stays
		// open-ended instead of being anchored.
		if(end<len) 
			s=s.substring(0,end);
		String regex=escapeRegExNoWildCards(s);
		regex=regex.replaceAll("\\*",".*");
		regex=regex.replaceAll("\\?",".");
		regex="^"+regex;
		if(regex.endsWith("\\.")) 
			return regex+".*$";
		else if(regex.endsWith(".")) 
			return regex+"$"; 
		else if(regex.endsWith(".*")) 
			return regex+"$";
		else
			return regex+".*$";
	}

	
	/**
	 * escape all regex special chars of a string, leaving the wildcards * and ? untouched 
	 * @param s
	 * @return escaped string
	 */
	private static String escapeRegExNoWildCards(String s) {
				int len=s.length();
				StringBuffer sb=new StringBuffer(len);
				int lastgood = 0,i;
				for(i=0;i<len;i++) { 
					char c = s.charAt(i);
					if(isRegExNoWCChar(c)) { 
						if(i-lastgood>0)
						   sb.append(s.subSequence(lastgood,i));
						lastgood=i+1;
						sb.append("\\");
						sb.append(c);
					}
				}
				if(len-lastgood>0)
					 sb.append(s.subSequence(lastgood,len));
				return sb.toString(); 
	}
			
	/**
	 * * and ? are left out on purpose so they survive escaping as wildcards.
	 */
	private static String sToEscapeNoWC="()[]\\$^.+{}\"'-";
	private static boolean isRegExNoWCChar(char c) { 
		if(sToEscapeNoWC.indexOf(c)>=0) {  
			return true;
		} 
		return false;
	}

	/**
	 * most appropriate solution to create valid Java Strings from those strings 
	 * @param re
	 * @return string with escaped single quotes
	 */
	public static String escapeAsString(String re) { 
		   // Only single quotes are escaped; backslashes and double quotes are left as they are.
		   return re.replace("'","\\'");
		}

}
