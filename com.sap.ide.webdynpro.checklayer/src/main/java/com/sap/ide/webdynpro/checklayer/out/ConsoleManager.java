/*
 * Formats check result entries as one-line text messages and either prints them to standard output
 * or joins them into one string. Both list methods go through getCheckResultAsString, which builds
 * a severity tag, the development object's qualified name, metaclass and name, the message and an
 * optional hint.
 */
package com.sap.ide.webdynpro.checklayer.out;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.checklayer.CheckResult;
import com.sap.ide.webdynpro.checklayer.CheckResultEntry;

import java.util.ArrayList;

public class ConsoleManager {
	/**
	 * Holds only static members; the private constructor stops instances being created.
	 */
	private ConsoleManager() {}
	
	/**
	 * Each tag is padded to ten characters so message texts line up in a column of output.
	 */
	public static final String MESSAGE_CATEGORY_TEXT_ERROR   = "[Error]   ";
	public static final String MESSAGE_CATEGORY_TEXT_WARNING = "[Warning] ";
	public static final String MESSAGE_CATEGORY_TEXT_INFO    = "[Info]    ";
	
	/**
	 * Prints one line per entry, in the order getEntries returns them.
	 */
	public static void showCheckResults(CheckResult checkResult) {
		ArrayList lCheckResultEntries = checkResult.getEntries();
		for(int i=0; i<lCheckResultEntries.size(); i++) {
			System.out.println(getCheckResultAsString((CheckResultEntry)lCheckResultEntries.get(i)));	
		}	
	}
	
	public static String getCheckResultsAsString(CheckResult checkResult) {
		ArrayList lCheckResultEntries = checkResult.getEntries();
		String lMessageTexts = "";
		for(int i=0; i<lCheckResultEntries.size(); i++) {
			// Every entry line ends in "\n", so N entries give N lines with a trailing newline,
			// and an empty list gives "".
			lMessageTexts = lMessageTexts+getCheckResultAsString((CheckResultEntry)lCheckResultEntries.get(i)) + "\n";
		}
		return lMessageTexts;	
	}
	
	public static String getCheckResultAsString(CheckResultEntry checkResultEntry) {
		String lMessageCategory = "";
		String lMessageText     = "";
		DevelopmentObject lDevObject = checkResultEntry.getDevelopmentObject();
		// Any kind other than 1 or 2, including unknown values, is shown as an error.
		switch (checkResultEntry.getKind()) {
				case 0:  { lMessageCategory = MESSAGE_CATEGORY_TEXT_ERROR;   break; }
				case 1:  { lMessageCategory = MESSAGE_CATEGORY_TEXT_WARNING; break; }
				case 2:  { lMessageCategory = MESSAGE_CATEGORY_TEXT_INFO;    break; }
				default: { lMessageCategory = MESSAGE_CATEGORY_TEXT_ERROR;   break; }
		}
		lMessageText = lDevObject.getMDO().getQualifiedName() + " --> ";
		// When properties are hidden, the qualified-name prefix built just above is discarded, but
		// the tag and hint are still added.
		if (checkResultEntry.getHideDevelopmentObjectProperties()) {
			lMessageText = checkResultEntry.getMessage();
		} else {
			String lMetaClassName = ((MetamodelObject)lDevObject).getMetaClass().getName();
			// Keeps the simple class name: "a.b.Group" becomes "Group"; a name without a dot stays
			// whole because lastIndexOf gives -1.
			lMetaClassName = lMetaClassName.substring(lMetaClassName.lastIndexOf('.')+1);
			// The bracketed property appears only when it is non-null and non-empty, giving e.g.
			// "[Warning] comp.MyView --> Group g1 [header]: text (Hint: h)".
			if (checkResultEntry.getPropertyName()!=null && checkResultEntry.getPropertyName().length()!=0) {
				lMessageText = lMessageText + lMetaClassName + " " + ((MetamodelObject)lDevObject).getName() + " [" + checkResultEntry.getPropertyName() + "]: " + checkResultEntry.getMessage();
			} else {
				lMessageText = lMessageText + lMetaClassName + " " + ((MetamodelObject)lDevObject).getName() + ": " + checkResultEntry.getMessage();
			}
		}
		if (checkResultEntry.getRepairHint()!=null && checkResultEntry.getRepairHint().length()>0) {
			lMessageText = lMessageText + " (Hint: " + checkResultEntry.getRepairHint() + ")";
		}
		lMessageText = lMessageCategory + lMessageText;
		return lMessageText;
	}
}
