package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SeverityEnum;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.mmservices.core.Messages;

/**
 * Predefined checker which validates the texts of a main development object 
 * and reports the problems found, e.g. orphaned texts.
 * 
 */
public class MDOChecker implements IDevelopmentObjectChecker {

	private static final String ACTION_LABEL_REMOVE_ORPHANED_TEXTS = 
				Messages.getString("MetamodelCoreServices.MDOChecker.RemoveOrphaned_XMSG");		
	
	
	/**
	 * Main check method of this class. Performs an implementation specific check. Puts all its findings 
	 * into the given CheckResult. 
	 * 
	 * @param checkContext an ICheckContext instance for the checked development object
	 * @param developmentObject the development object to check
	 * @param fullCheck true if checks should be performed in an inexpensive way, false for a more detailed/expensive check
	 * @param checkResult check entries will be added to this list
	 */
	public void check(ICheckContext checkContext, DevelopmentObject developmentObject, boolean fullCheck, CheckResult checkResult) {

		// Only main development objects own a text pool, so any other development object yields no
		// entries at all.
		if((developmentObject instanceof MainDevelopmentObject) == false) return;

		MainDevelopmentObject lMDO = (MainDevelopmentObject)developmentObject;
		TextPool lTextPool = lMDO.getTextPool();
		// An empty pool has nothing to validate, so the check stops before any work is done.
		if(lTextPool.isEmpty()) return;

		String lOriginalLanguage = "";

		// Every problem returned here becomes at most one entry in the check result.
		I18NTextProblem[] lI18NTextProblems = lTextPool.validateTexts(lOriginalLanguage);

		for(int i = 0; i < lI18NTextProblems.length; i++) {
			I18NTextProblem lI18NProblem = lI18NTextProblems[i];
			
			// 0 = error, 1 = warning, 2 = anything else
			int lSeverity = 2;
			if(lI18NProblem.getSeverity() == SeverityEnum.WARNING) lSeverity = 1;
			else if(lI18NProblem.getSeverity() == SeverityEnum.ERROR || lI18NProblem.getSeverity() == SeverityEnum.FATAL) lSeverity = 0;
			
			// A text with no owning development object is treated as orphaned and reported against
			// the main object itself, with the remove-orphaned-texts action in its message.
			DevelopmentObject lDevelopmentObject = lI18NProblem.getText().getDevelopmentObject();
			if(lDevelopmentObject == null) {
				checkResult.addEntry(null, lMDO, lSeverity, null, null, lI18NProblem.getMessage(), 
					Messages.getString("MetamodelCoreServices.MDOChecker.Execute_XMSG", new String[] { ACTION_LABEL_REMOVE_ORPHANED_TEXTS, lMDO.getMetamodel().getName()}),
					null);
			}
			else if(lI18NProblem.getText().getDevelopmentObject() != null && lI18NProblem.getText().getDevelopmentObject().getParent() != null) {
				// The message is built as parent name, "->", object name, ".", attribute name, ":
				// ", then the problem text. A problem whose owner has no parent falls through both
				// branches and is not reported.
				checkResult.addEntry(null, lDevelopmentObject, lSeverity, lDevelopmentObject, lI18NProblem.getText().getAttributeName(), 
					lI18NProblem.getText().getDevelopmentObject().getParent().getName() + "->" + lDevelopmentObject.getName() + "." + lI18NProblem.getText().getAttributeName() + ": " 
					+ lI18NProblem.getMessage(),
					null, null);			
			}
		}

	}
	

}
