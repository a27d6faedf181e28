package com.sap.ide.metamodel.general.clipboard;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;

/**
 * The PasteProcess is the result of a call to {@link MetamodelClipboard#initiatePaste(MetamodelObject, Aggregation)}.
 * 
 * It stores all relevant information required to execute a paste operation into an aggregation.<br>
 */
public interface PasteProcess {
	/**
	 * Set the sourcePackageRefactoringParams to change the packagename of all objects
	 * contained in the paste tree.
	 * 
	 * If the sourcePackage-parameter in the SourcePathIdentifier is set to null,
	 * all packages are replaced, otherwise only those that start with the identifyer
	 * are replaced by the replacePackage-parameter.
	 * 
	 * @param sourcePathIdentifier identifies the packages in the clipboard to be replaced and the new packagename
	 */
  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier);
  
  /**
   * Returns the set source path identifier.
   * 
   * @return the SourcePathIdentifier that was set using {@link #setSourcePathIdentifier}
   */
  public SourcePathIdentifier getSourcePathIdentifier();
	
  /**
   * Returns the content to be pasted.<br>
   * In this array, packageRefactoring and enforcedRefactoring is not yet applied. Refactoring will be
   * performed during the execute command when all refactoring information is contained in the clipboard
   * objects.
   * 
   */
  public ClipboardObject[] getClipboardContent();
  
	/**
	 * Execute paste with the current settings for excludedObjects, newNames and sourcePackageRefactoringParms.
	 * The refactoringLevel is not taken into account. It is assumed that no objects contained
	 * in the paste-aggregation currently contain symbols with reference "STRONG" that would require refactoring.
	 * {@link IncompleteRefactoringInfoException} is thrown instead.  
   * <br> 
	 * Modem refactoring is applied to the objects in the paste-tree (for all aggregations).
	 * All deep copied MDOs get new names according to NamingRules, and referencing mdo proxies are refactored so that the 
   * reference still point to the new MDOs. 
	 * All refactored objects are returned besides the objects created by PasteProcess.  
	 * 
	 * @return	the list of DevelopmentObjects that have been created/inserted into the
	 * {@link MetamodelObject} from which {@link #initiatePaste} was executed 
	 * 
	 * @exception  IncompleteRefactoringInfoException is thrown if at least one object in the
	 * contents of one aggregation require refactoring but no refactoring information has been defined.
	 * @exception  CreateException if object could not be created 
	 */
	public DevelopmentObject[] execute()
		throws CreateException, IncompleteRefactoringInfoException;
  	
  /**
   * Returns the renamings that would be executed in a refactoring operation.
   * 
   * @return array of clipboard objects, size == 0 if no refactoring would be executed.
   */
  public ClipboardObject[] getObjectsToRefactor();

}
