package com.sap.ide.es.ws.dtrtconverter.extensions;

import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.converters.provider.DTMDtoRTMD_AllParts;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;

import java.util.Vector;

/**
 * This is the DC Build controller
 *
 */
public class DCBuildController {
	/**
	 * All state is static, so one conversion at a time; concurrent calls to convert or main would
	 * overwrite each other's paths and model.
	 */
	private static String defaultSourcePath = null;
	private static String[] additionalSourcePaths = null;
	private static String outputDirectory = null;
	private static String projectName = null;
	
	
	// The web service root object
	private static WebServicesRoot wsRoot = null;
	
	private static Metamodel wsDTMetaModel = null;
	private static boolean needProviderMetamodelConversion = false;
	private static boolean needConsumerMetamodelConversion = false;
	//number of parameters needed for the Build Controller
	private static final int NEEDED_PARAMS_COUNT = 3;
	
	/**
	 * Checks the existence of Service or a consumer configurations
	 * in provided wsRoot model and sets the conversion flag.
	 */
	private static void needConversion() throws ConversionException {
		// A LoadException is passed on to the caller as a ConversionException.
		try {
			//rule to check the needing of provider metamodel conversion
			if (wsRoot != null && wsRoot.getServices() != null && wsRoot.getServices().length > 0) {
				needProviderMetamodelConversion = true;
			} else {
				needProviderMetamodelConversion = false;
			}			
			
			//rule to check the needing of consumer metamodel conversion
			if (wsRoot != null && wsRoot.getConsumerConfigurations() != null && wsRoot.getConsumerConfigurations().length > 0) {
				needConsumerMetamodelConversion = true;
			} else {
				needConsumerMetamodelConversion =  false;
			}
		} catch (LoadException ex) {
			throw new ConversionException(ex);
		}
	}
	
	/**
	 * Detects the source paths and fills the private variables <code>defaultSourcePath</code>
	 * and (if exist) <code>additionalSourcePaths</code>
	 * @param sourcePaths
	 */
	private static void getSourcePaths(String sourcePaths) {
		
		//get the Source Path(s)
		//temp String to store the source paths until they specified
		String tmpString = "";
		//index of the first path separator
		int defaultSourceParthEndIndex = sourcePaths.indexOf(System.getProperty("path.separator"));
		//if no "separator" found - only one access source provided
		if (defaultSourceParthEndIndex == -1) {
			// No separator means a single access path and no dependencies.
			defaultSourcePath = sourcePaths;
			additionalSourcePaths = null;
		} else {
			//get the default source path
			defaultSourcePath = sourcePaths.substring(0, defaultSourceParthEndIndex);
			//get the additional source paths
			tmpString = sourcePaths.substring(defaultSourceParthEndIndex + 1);
			//get the array of additional source paths
			additionalSourcePaths = getAdditionalSourcePaths(tmpString);
			
		}	
	}
	
	/**
	 * Create the array of strings that are contains additional source paths
	 * @param additionalSourcePaths
	 * @return the array of additional source paths
	 */
	private static String[] getAdditionalSourcePaths(String additionalSourcePaths) {
		//additional source paths parser
		int tmpAdditionalSourcePathEndIndex;
		Vector additionalSourcePathsVector = new Vector();
		// Empty segments are kept, so "x;;y" gives {"x", "", "y"}, while a trailing separator adds
		// nothing. The separator is ":" or ";" depending on the platform.
		while(additionalSourcePaths != null && !additionalSourcePaths.equalsIgnoreCase("")) {
			tmpAdditionalSourcePathEndIndex = additionalSourcePaths.indexOf(System.getProperty("path.separator"));
			if (tmpAdditionalSourcePathEndIndex != -1) {
				//the Vector used because String array has constant length
				additionalSourcePathsVector.add(additionalSourcePaths.substring(0,tmpAdditionalSourcePathEndIndex));
				//get the remaining part after the separator
				additionalSourcePaths = additionalSourcePaths.substring(tmpAdditionalSourcePathEndIndex+1);
			} else {
				additionalSourcePathsVector.add(additionalSourcePaths);
				additionalSourcePaths = null;
			}
		}
		
		//result estimation 
		Object[] result = additionalSourcePathsVector.toArray();
		String[] additionalSourcePathsResult = new String[result.length];
		
		for (int i=0; i<result.length; i++) {
			additionalSourcePathsResult[i] = (String) result[i];    
		}
		
		return additionalSourcePathsResult;
	}
	
	/**
	 * Initialize the private variables. 
	 * @param params Array of string variables: <br>
	 * <b>param[0]</b> - contains source paths: default (access) and aditional (dependencies) <br>
	 * <b>param[1]</b> - output directory of the conversion <br>
	 * <b>param[2]</b> - project name <br>
	 * @return boolean true - if initialization was complete and false - if the number of parameters is wrong.  
	 */
	private static boolean initialization(String[] params) {
		// Only exactly three arguments are accepted; any other count makes main do nothing,
		// without an error.
		if (params.length == NEEDED_PARAMS_COUNT) {
			//initialization of the source path variables in the 
			//getSourcePaths(String) method
			getSourcePaths(params[0].toString());
			//initialization of output directory
			outputDirectory = params[1].toString();
			//initialization of the project name
			projectName = params[2].toString();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method takes parameters, that was intended during initialization of private variables
	 * @param srcPaths
	 * @param outputDir
	 * @param prjName
	 * @return boolean true - if initialization was complete and false - if any parameter is null
	 */
	private static boolean initialization(String srcPaths, String outputDir, String prjName) {
		// A null argument makes convert return without doing anything or raising an error.
		if (srcPaths != null && outputDir != null && prjName != null) {
			getSourcePaths(srcPaths);
			outputDirectory = outputDir;
			//initialization of the project name
			projectName = prjName;
			return true;
		}
		return false;
	}

	/**
	 * Loads WebServicesRoot
	 * @throws MetamodelException if loading fails due to problems with metamodels
	 */
	private static void loadWsRoot() throws MetamodelException {
		//the the project name, source path(s) to create a DC Metamodel and get a WebServicesRoot
		
		wsDTMetaModel = null;
		if (additionalSourcePaths != null) {
			wsDTMetaModel = new Metamodel(projectName, defaultSourcePath, additionalSourcePaths);
		} else {
			wsDTMetaModel = new Metamodel(projectName, defaultSourcePath);
		}
		
			// If the project has no web services root yet, an empty one is created, and
			// needConversion then finds nothing to convert.
			wsRoot = (WebServicesRoot)wsDTMetaModel.getRoot(WebServicesRoot.class);
			if (wsRoot == null) {
				wsRoot = (WebServicesRoot)wsDTMetaModel.createRoot(WebServicesRoot.class);
			}
	}
	
	/**
	 * Converts provider part.
	 * WebService model is kept in private wsRoot variable.
	 * @throws ConversionException if any exception occurs during conversion
	 * @see #wsRoot
	 * @see com.sap.ide.es.ws.dtrtconverter.converters.provider.DTMDtoRTMD_AllParts
	 * @see ConversionException
	 */
	private static void convertProvider() throws ConversionException {
		//export the service descriptors
		
		DTMDtoRTMD_AllParts converter = new DTMDtoRTMD_AllParts();
		converter.convert(wsRoot, outputDirectory, true, false);
	}
	
	/**
	 * Converts consumer part.
	 * WebService model is kept in private wsRoot variable.
	 * @throws ConversionException
	 * @see com.sap.ide.es.ws.dtrtconverter.converters.consumer.DTMDtoRTMD_AllParts
	 */
	private static void convertConsumer() throws ConversionException {
		com.sap.ide.es.ws.dtrtconverter.converters.consumer.DTMDtoRTMD_AllParts converter = new com.sap.ide.es.ws.dtrtconverter.converters.consumer.DTMDtoRTMD_AllParts();

		//create the String[] array for additionalSourcePaths and defaultSourcePath variables.
		//it merge the defaultSourcePath with additionalSourcePath in one variable to transmit to the conversion method. 
		String[] srcPaths;
		// The access path always comes first, followed by the dependency paths in their original
		// order.
		if (additionalSourcePaths != null && additionalSourcePaths.length>0) {
			srcPaths = new String[additionalSourcePaths.length+1];
			srcPaths[0] = defaultSourcePath;
			
			// For example, two dependency paths give srcPaths = {default, dep1, dep2}.
			for (int aspi=1; aspi<=additionalSourcePaths.length; aspi++) {
				srcPaths[aspi] = additionalSourcePaths[aspi-1];
				
			}
		} else {
			srcPaths = new String[1];
			srcPaths[0] = defaultSourcePath;
		}
		
		converter.convert(wsRoot, outputDirectory, true, srcPaths);
	}
	
	
	/**
	 * The API method for extending the DC Build Controller for conversion
	 * @param srcPaths The source path for loading of the web service model xml. <br />
	 * The firs source path imports as <b>access</b>.<br>
	 * If additional source paths specified thera are <b>only dependencies or
	 * libraries</b>.<br>
	 * The source paths should be separeted by <b>:</b> in UNIX systems or by <b>;</b> in <i>windows-like</i>
	 * @param outDir The output directory of the conversion
	 * @param prjName The name of the DT project
	 * @throws ConversionException if any exception occurs or convertion compleats unsuccessfuly
	 */
	public static void convert (String srcPaths, String outDir, String prjName) throws ConversionException {
		if (initialization(srcPaths, outDir, prjName)) {
			try {
				loadWsRoot();
				needConversion();
				// The provider part is converted before the consumer part, and both can run in the
				// same build.
				if (needProviderMetamodelConversion) {
					convertProvider();
				}
				if (needConsumerMetamodelConversion) {
					convertConsumer();
				}
			} catch (MetamodelException e) {
				throw new ConversionException(e);
			} finally {
				try {
					// The metamodel is shut down even when conversion fails. If loading failed
					// before the model was created, wsDTMetaModel is null and the earlier
					// exception is left to reach the caller. An exception thrown here replaces any
					// earlier one.
					if (wsDTMetaModel != null) {
						wsDTMetaModel.shutDown();
					}
				} catch (MetamodelException e) {
					throw new ConversionException(e);
				}
			}
		} 
	}
	
	/**
	 * The command line runnable method for the DCBuildController class
	 * @param args Array of string variables: <br>
	 * <b>param[0]</b> - contains source paths: default (access) and aditional (dependencies) <br>
	 * <b>param[1]</b> - output directory of the conversion <br>
	 * <b>param[2]</b> - project name <br>
	 * @throws ConversionException if any exception occurs during convertion
	 */
	public static void main(String[] args) throws ConversionException {
		
		//initialization and compleatnes chech
		if (initialization(args)) {
			// Unlike convert, main never shuts the metamodel down.
			try {
				loadWsRoot();
			} catch (MetamodelException e) {
				throw new ConversionException(e);
			}
				needConversion();
				if (needProviderMetamodelConversion) {
					convertProvider();
				}
				if (needConsumerMetamodelConversion) {
					convertConsumer();
				}
		
		} 
	}
}
