package com.sap.ide.mmservices.generation;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Static helpers for language evaluation, file-path derivation and small string tasks used during
 * generation; it holds no state.
 */
public final class GenerationService {

	private GenerationService() {
		
	}

	/**
	 * Extracts the union of available langues of a set of mios.
	 *
	 * @param mdos
	 * @return Unsorted array of the languages found (the raw language "" is excluded)
	 */
	public static String[] evaluateAvailableLanguages(MainDevelopmentObject[] mdos) {
		// The set removes duplicates across all mdos, so the returned order follows the HashSet
		// and is not stable between runs.
		Set lUniqueLanguages = new HashSet();
		String[] lAvailableLanguages = null;
		for (int i = 0; i < mdos.length; i++) {
			// Assumes every mdo has a text pool, unlike getAvailableS2XFileNamesDeeply, which
			// checks it for null.
			lAvailableLanguages = mdos[i].getTextPool().getAvailableLanguages();	
			for (int x = 0; x < lAvailableLanguages.length; x++) {
				// The raw language "" is skipped here; getAvailableLanguagesAndRawLanguage adds it
				// back where a bundle for it is needed.
				if (!lAvailableLanguages[x].equals("") && !lUniqueLanguages.contains(lAvailableLanguages[x])) {
					lUniqueLanguages.add(lAvailableLanguages[x]);	
				}
			}
		}
		lAvailableLanguages = new String[lUniqueLanguages.size()];
		return (String[])lUniqueLanguages.toArray(lAvailableLanguages);
	}
	
	/**
	 * Evaluate the languages available in the given mio and the mios belonging to it.
	 *
	 * @param mdo
	 * @return Array of Strings with all available languages of the mdo, including all languages 
	 * of mdos belonging to it.
	 */
	public static String[] evaluateAvailableLanguagesDeeply(MainDevelopmentObject mdo) {
		// Only elements reported as MDOs are kept; the set lets each one be evaluated once even if
		// the iterator returns it twice.
		Set mainDevObjects = new HashSet();
		MetamodelIterator lIterator = mdo.iterator();
		
		while (lIterator.hasNext()) {
			DevelopmentObject lElement = lIterator.next();
			if (lElement.isMDO()) {
				mainDevObjects.add(lElement);
			}
		}
		return GenerationService.evaluateAvailableLanguages((MainDevelopmentObject[])mainDevObjects.toArray(new MainDevelopmentObject[mainDevObjects.size()]));
	}
	
	/**
	 * Appends the project language only if it is absent, so the order of the input is kept and the
	 * result has no duplicate of it.
	 */
	public static String[] addProjectLanguage(String[] languages, String projectLanguage) {
		List languageList = new ArrayList();
		languageList.addAll(Arrays.asList(languages));
		if (!languageList.contains(projectLanguage)) {
			languageList.add(projectLanguage);
		}
		return (String[])languageList.toArray(new String[languageList.size()]);
	}
	
	/**
	 * Evaluate the languages available in the given mio and the mios belonging to it
	 * and the project language.
	 *
	 * @param mdo
	 * @return Array of Strings with all available languages of the mdo, including all languages 
	 * of mdos belonging to it, and the project language.
	 */
	public static String[] getAvailableLanguagesAndProjectLanguage(MainDevelopmentObject mdo) {
		return GenerationService.addProjectLanguage(GenerationService.evaluateAvailableLanguagesDeeply(mdo), mdo.getMetamodel().getLanguage());
	}
	
	/**
	 * Evaluate the languages available in all resource bundles for the given mdo and dependents. 
	 * If no set of languages is passed it will be evaluated. A resource Bundle for the raw
	 * language will always be created.
	 * 
	 * @param mdo
	 * @param languages
	 * @return List with all languages for which a resource bundle has to be created.
	 */
	public static List getAvailableLanguagesAndRawLanguage(MainDevelopmentObject mdo, String[] languages) {
		List lLanguages = new ArrayList();
		// No languages have been passed, so we evaluate them, otherwise the set of desired
		// languages is used for the evaluation of the resource bundles.
		if (languages.length == 0) {
			lLanguages.addAll(Arrays.asList(GenerationService.evaluateAvailableLanguagesDeeply(mdo)));
		} else {
			lLanguages.addAll(Arrays.asList(languages));
		}
		// The raw language always has to have a resource bundle
		if (!lLanguages.contains("")) {
			// "" stands for the raw language and is added last, unless the passed languages
			// already hold it.
			lLanguages.add("");
		}
		return lLanguages;
	}
		
	/**
	 * @param mdo
	 * @return Absolute path to all s2x-files of the mios belonging to the passed mio. Duplicates are eliminated.
	 */
	public static Set getAvailableS2XFileNamesDeeply(MainDevelopmentObject mdo) {
		// Collect the main development objects
		Set mainDevObjects = new HashSet();
		MetamodelIterator lIterator = mdo.iterator();
		while (lIterator.hasNext()) {
			DevelopmentObject developmentObject = lIterator.next();
			if (developmentObject.isMDO()) {
				mainDevObjects.add(developmentObject);
			}
		}
		Set s2xFileNames = new HashSet();
		for (Iterator iter = mainDevObjects.iterator(); iter.hasNext();) {
			MainDevelopmentObject mainDevObject = (MainDevelopmentObject)iter.next();
			TextPool textPool = mainDevObject.getTextPool();
			// Mdos without a text pool add no file names.
			if (textPool != null) {
				String[] languages =  textPool.getAvailableLanguages();
				for (int i = 0 ; i <  languages.length ; i++) {
					// The raw language "" is not filtered here, so its file path is collected too.
					s2xFileNames.add(textPool.getAbsolutePath(languages[i]));
				}
			}
		}
		return s2xFileNames;
	}
	
	/**
	 * Eliminates all devobjects which are marked as external. This
	 * is the case for external class etc.
	 *
	 * @param devObjects
	 * @return List of non external development objects.
	 */
	public static List eliminateExternalDevObjects(DevelopmentObject[] devObjects) {
		
		List lDevObjects = new ArrayList();		
		for (int i = 0; i < devObjects.length; i++) {
			if (!devObjects[i].isExternal()) {
				lDevObjects.add(devObjects[i]);
			}
		}
		return lDevObjects;
	}
	
	
	public static void printTime(long startingTime, String text, int environment, Location location) {
	
		// The check avoids reading the clock and building the message when info tracing is off;
		// environment is not used.
		if (location.beInfo()) {
			
			long endingTime = System.currentTimeMillis();				
			location.infoT(text + ": " + (endingTime - startingTime) + " ms)");
		}
	}
	
	public static void printTime(long startingTime, String text, int environment, Location location, Category category) {
		
		// Same as the Location overload, but written to the category with the location as context.
		if (category.beInfo()) {
			
			long endingTime = System.currentTimeMillis();				
			category.logT(Severity.INFO, location, text + ": " + (endingTime - startingTime) + " ms)");
		}
	}
	
//	This method removes the imports section of a UCA-Class if it
//	contains no import statement
	public static String modifyCodeBody(String codeBody) {
	
		// Null and empty input are returned unchanged.
		if (codeBody == null || codeBody.length() == 0) {
			return codeBody;
		}
		
		String BEGIN_IMPORTS = "//@@begin imports";
		String END_IMPORTS = "//@@end";
		int lIndexBeginImports = codeBody.indexOf(BEGIN_IMPORTS);
		if (lIndexBeginImports == -1) {
			return codeBody;
		}
		// The search for the end marker starts after the begin marker, so a "//@@end" before it is
		// never matched.
		int lIndexEndImports = codeBody.indexOf(END_IMPORTS, lIndexBeginImports + BEGIN_IMPORTS.length());
		if (lIndexEndImports == -1) {
			return codeBody;
		}
		
		String lUCAImports = codeBody.substring(lIndexBeginImports, lIndexEndImports + END_IMPORTS.length());
		// The search starts past the begin marker so that its own text is not counted; any
		// "import" after it, even inside a comment, keeps the section.
		int lIndexImportStatement = lUCAImports.indexOf("import", BEGIN_IMPORTS.length());
		if (lIndexImportStatement > -1) {
			return codeBody;
		}
		// Cuts out the section from "//@@begin imports" through "//@@end", inclusive; the text
		// around it is joined unchanged.
		return codeBody.substring(0, lIndexBeginImports) + codeBody.substring(lIndexEndImports + END_IMPORTS.length());
    }
    
	public static String[] splitParameterListString(String parameterList) {

		// Splits on the platform path separator and on ';', so "a;b:c" gives three entries on
		// Unix; empty tokens are dropped and each token is trimmed.
		StringTokenizer lTokenizer = new StringTokenizer(parameterList, File.pathSeparator + ";", false);
		List lParameterArrayList = new ArrayList();
		while(lTokenizer.hasMoreTokens()) {
			lParameterArrayList.add(lTokenizer.nextToken().trim());
		}
		String[] lParameterList = new String[0];
		lParameterList = (String[])lParameterArrayList.toArray(lParameterList); 
		return lParameterList;
	}


	public static String[] getSourcePaths(String sourcePath){
		return splitParameterListString(sourcePath);
	}

	public static String[] getAdditionalArchivePaths(String addPaths) {
		
		// The copy through a list keeps the same entries and order as the split result.
		String[] lAddArchives = splitParameterListString(addPaths);				
				
		List lArchivesArrayList = new ArrayList();
		for (int i= 0; i < lAddArchives.length; i++) {			
			lArchivesArrayList.add(lAddArchives[i]);
		}
		lAddArchives = new String[lArchivesArrayList.size()];
		lAddArchives = (String[])lArchivesArrayList.toArray(lAddArchives);
		return lAddArchives;
	} 


	public static String[] getLanguages(String languages) {

		String[] lLanguagesList = splitParameterListString(languages);				
		// splitParameterListString never returns null, so this branch does not run as the code
		// stands.
		if (lLanguagesList == null) {
			lLanguagesList = new String[0];
		}
		return lLanguagesList;		
	}

	public static String getStackTrace(Throwable t) {
		StringWriter stringWriter= new StringWriter();
		t.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}
	
	/**
	 * Accepts a MDO and evaluates the paths of its source file and/or its xlf files,
	 * relative to the source path.
	 *
	 * @param mdo	Main development object which path has to be evaluated relatively to sources dir
	 * @param mdoFile	The relative path for the mdo source file shall be evaluated
	 * @param xlfFile	The relative path for the mios xlf file shall be evaluated
	 * @return Array of the evaluated relative file paths
	 */
	public static String[] mdoToRelativeFilePath(MainDevelopmentObject mdo, boolean mdoFile, boolean xlfFile) {
		
		List lFileList = new ArrayList();
		String[] lFileNames = null;
		
		// Add the path for the mdo's file
		if (mdoFile) {
			// The relative path is the qualified name turned into a path, plus the metaclass file
			// extension.
			lFileList.add(NamingGenerationUnitJava.packageToPath(mdo.getQualifiedName()) + '.' + mdo.getMetaClass().getFileExtension());
		}
		
		// Add the path for the mio's xlf-file
		if (xlfFile) {
			lFileList.add(NamingGenerationUnitJava.packageToPath(mdo.getQualifiedName()) + '.' 
								+ mdo.getMetaClass().getFileExtension()
								+ '.'
								+ "xlf");
			// Wildcard pattern for the language-specific xlf files, e.g. "<ext>_*.xlf", next to
			// the raw-language one before it.
			lFileList.add(NamingGenerationUnitJava.packageToPath(mdo.getQualifiedName()) + '.' 
					+ mdo.getMetaClass().getFileExtension()
					+ "_*"
					+ '.'
					+ "xlf");
		}
		
		lFileNames = new String[lFileList.size()];
		lFileNames = (String[])lFileList.toArray(lFileNames);
		return lFileNames;
	}

	public static String[] javaToRelativeFilePath(NamingGenerationUnitJava namingGenerationUnitJava) {
		
		// Index 0 is the top-level class file, index 1 a wildcard pattern for nested classes.
		String[] lFileNames = new String[2];
				
		// Add the path for the class file
		lFileNames[0] = NamingGenerationUnitJava.packageToPath(namingGenerationUnitJava.getQualifiedName()) + '.' + "class";
		
		// Add the path for the nested class files
		lFileNames[1] = NamingGenerationUnitJava.packageToPath(namingGenerationUnitJava.getQualifiedName()) 
						+ "$*"
						+ '.'
						+  "class";		
		return lFileNames;
	}
	
	public static String javaSourceToRelativeFilePath(NamingGenerationUnitJava namingGenerationUnitJava) {
		return NamingGenerationUnitJava.packageToPath(namingGenerationUnitJava.getQualifiedName()) + '.' + "java";
	}
		
	public static String absoluteToRelativePath(String rootPath, String absolutePath) {
		
		// Assumes absolutePath starts with rootPath followed by one separator character; for root
		// "/a" and "/a/b/C.java" it gives "b/C.java". A shorter absolutePath throws
		// StringIndexOutOfBoundsException.
		return absolutePath.substring(rootPath.length() + 1);
	}
		
}
