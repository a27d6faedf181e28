// Stand-in for JSDT's internal Util: file name checks of the JavaScript model.
package org.eclipse.wst.jsdt.internal.core.util;

public class Util {

	/** Whether the name ends with the JavaScript extension ".js" (any case). */
	public static boolean isJavaLikeFileName(char[] fileName) {
		return fileName != null && new String(fileName).toLowerCase().endsWith(".js");
	}
}
