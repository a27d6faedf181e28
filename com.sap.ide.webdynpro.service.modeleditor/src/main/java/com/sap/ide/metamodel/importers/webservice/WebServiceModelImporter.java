package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.event.MDODiscardedEvent;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;

/**
 * Imports a web service as a Web Dynpro model.
 */
public class WebServiceModelImporter {
    private WebDynproRoot mWebDynpro;
    private DtDictionaryRoot mDictionary;
    private String mLanguage = ""; //$NON-NLS-1$ 
    private String mModelPackage = ""; //$NON-NLS-1$
    private String mModelName = ""; //$NON-NLS-1$
    private Model mModel;

    private static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
    private static final String MODELTYPE_NAME = "WebService";

    private GenerateWS mWebService;
	private IProject mProject;
	private IJavaProject mJavaProject;
    
    /**
     * Creates an importer for importing a web service as a model within the given
     * webdynpro instance, with the use of the given dictionary as global
     * dictionary.
     * 
     * @param dictionary
     *            the dictionary to be used as global dictionary
     * @param webdynpro
     *            the webdynpro to import the web service into
     * @throws LoadException
     */
    public WebServiceModelImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro) throws LoadException {
        this(dictionary, webdynpro, "en"); //$NON-NLS-1$
    }

    /**
     * Creates an importer for importing a web service as a model within the given
     * webdynpro instance, with the use of the given dictionary as global
     * dictionary.
     * 
     * @param dictionary
     *            the dictionary to be used as global dictionary
     * @param webdynpro
     *            the webdynpro to import the web service into
     * @param language
     *            the language in which all the model elements are to be
     *            maintained
     * @throws LoadException
     */
    public WebServiceModelImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro, String language)
            throws LoadException {
        mDictionary = dictionary;
        mWebDynpro = webdynpro;
        mLanguage = language;
    }
    /*
     * do import 
     */
    public Model doImport(
    		  String mModelPackageName, 
    		  String mModelName, 
    		  SourcePathIdentifier sourcePathIdentifier,
              String outputfolderproject,     // sourceFolder
              String javaPackage,
              String mWsdlFile,
              Properties mUriMap,
              IProgressMonitor monitor) 
    		  throws Exception {
    	// The project is looked up by the metamodel's name, so the Web Dynpro metamodel and the
    	// workspace project must share that name.
    	mProject = ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynpro.getMetamodel().getName());
    	// Ensures a trailing separator so the folder can be appended to the project location and
    	// also passed on as a relative prefix; "src" becomes "src/" on Unix.
    	if (! outputfolderproject.endsWith (System.getProperty("file.separator"))) {
    		outputfolderproject = outputfolderproject + System.getProperty("file.separator");
    	}
        mWebService = new GenerateWS (
    			mModelName,
    			mWsdlFile,
    			javaPackage,
    			mProject.getLocation().append(outputfolderproject).toString(),
    			outputfolderproject,
    			true,
    			true,
    			mProject,
    			sourcePathIdentifier,
    			mUriMap);
    	// Generation failures are logged and rethrown, so no classpath or model changes are made
    	// for a proxy that was not generated.
    	try {
			mWebService.doGenerate();
		} catch (Exception e) {
			logException(e);
			throw e;
		}
    	
    	mJavaProject = JavaCore.create (mProject);
		// Project properties, the classpath and the resource refresh run synchronously on the SWT
		// display thread. The proxy types read below are therefore visible before allTypes lookup
		// starts.
		Display.getDefault().syncExec(new Runnable () {
			public void run () {
				WDProjectPropertiesUtil.addWebServiceReferences(mProject);
				WDProjectPropertiesUtil.addWebServiceLibrariesToClassPath(mProject);
				try {
					// A refresh failure is only logged. The import continues, and the Java type
					// lookup may then miss generated files.
					mProject.refreshLocal (IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					logException(e);
				}
			}
		});
		
     	String serviceInterface = mWebService.getServiceInterfaceName();
    	
    	String[]lports = mWebService.getLPorts();
    	String[]lportNames = mWebService.getLPortNames();
		
		// Maps class names to the generated proxy types found under the output folder and Java
		// package. It feeds the model creator's type resolution.
		Hashtable iTypes = WebServiceImporterUtil.allJavaFiles (
						mProject,
						mProject.getLocation().append(outputfolderproject).toString(),
						javaPackage, 
							outputfolderproject);
		// create the model from the generated proxy types
		
		WebServiceMetaModelCreator creator = new WebServiceMetaModelCreator (
				mWebDynpro, mDictionary, sourcePathIdentifier,
				mModelPackageName, mModelName,
				javaPackage,iTypes, serviceInterface, lports, lportNames);
		System.out.println(new StringBuffer().append("ServiceImpl =").append(creator.getServiceImpl()).toString());
		// A failure here is only logged, which leaves mModel null. The cast and attachObserver
		// call below then throw a NullPointerException instead of the original error.
		try {
			mModel = creator.createModel();
		} catch (Exception ex) {
			logException(ex);
		}
		// 16384: notification when the model is discarded
		((DevelopmentObject)mModel).attachObserver(new ModelDiscardListener(), 16384);
		MetamodelManager.forceWorkspaceMonitorPopup();

		System.out.println(new StringBuffer().append("model created!").append(mModel).toString());
		return mModel;
	}
     /******************************************
     *
     * Some code to update reference.txt 
     *
     ******************************************/

    /**
     * this procedure checks the values of LibarariesReference and ServicesReference entries 
  	 * if these values do not exist, they will be generated
  	 * values of the form "LibarariesReference.<number>" and "ServicesReference.<number>"
  	 * @param reference_txt_path the path to reference.txt
  	 * @return message telling whether a reference.txt updates happened or not
     */
    public static String Old_addWSRefsToReference_Txt(String reference_txt_path) {
    	BufferedReader breader = null;
    	BufferedWriter bwriter = null;
    	String lineseparator = System.getProperty("line.separator");
    	try {
	    	String[] librefs = {"IAIKSecurity","mail","activation","jnet","jsse"};
	    	String[] servicerefs =  {"webservices","tc/sec/wssec/service"};
	    	
	    	FileReader freader = new FileReader(reference_txt_path);
	    	breader = new BufferedReader(freader);
	    	String line = null;
	    	int serviceRefsCount = 0;
	    	int libRefsCount = 0;
	    	StringBuffer comments = new StringBuffer();
	    	TreeSet setServiceRefs = new TreeSet();
	    	TreeSet setLibRefs = new TreeSet();
	    	// we create a list containing the library and services refernece entries to simplify further processing
	    	// e.g. find duplicate entries
	    	// for the sake of reference.txt form we assume that its entries are of the form:
	    	// <Prefix>.7=Values 
	    	for (int i = 0; i < servicerefs.length; i++) {
	    		setServiceRefs.add(servicerefs[i]);
	    	}
	    	for (int i = 0; i < librefs.length; i++) {
	    		setLibRefs.add(librefs[i]);
	    	}
	    	while ((line = breader.readLine()) != null) {
	    		// Comment lines are kept verbatim and written back ahead of all entries, whatever
	    		// their original position.
	    		if (line.trim().startsWith("#")) {
	    			comments.append(line).append(lineseparator);
	    			continue;
	    		}
	    		// Splits on the last '=', so a value containing '=' is cut at its final '='.
	    		int colonpos = line.lastIndexOf('=');
	    		if (colonpos == -1) {
	    			// we only process lines having the form <prefix>.<count>=<value>
	    			continue;
	    		}
	    		String value = line.substring(colonpos+1);
	    		// The index is the text between the last '.' before the '=' and the '='. For
	    		// "ServicesReference.3=webservices" it is "3".
	    		int dotpos = line.lastIndexOf('.',colonpos);
	    		String number = line.substring(dotpos+1 , colonpos);// value of right hand side of . left hand side of =
	    		// fails on entries without a numeric index
	    		Integer.parseInt(number); 
	    		// Matched anywhere in the line by substring. Lines of any other kind are kept
	    		// verbatim and written back with the comments.
	    		if (line.indexOf("ServicesReference") > -1) {
	    			setServiceRefs.add(value);
	    		} else if (line.indexOf("LibarariesReference") > -1) {
	    			setLibRefs.add(value);
	    		} else {
	    			comments.append(line).append(lineseparator);
	    		}
	    	}
	    	breader.close();
	    	freader.close();
	    	// ok lets generate the new file
	    	StringBuffer filecontent = new StringBuffer();
	    	filecontent.append(comments);
	    	Iterator iter;
	    	// Numbering restarts at 1 for each kind and follows sorted order, so old indices are
	    	// not preserved.
	    	int i = 1;
	    	for (iter = setLibRefs.iterator(); iter.hasNext(); i++) {
				String libname = (String)iter.next();
				filecontent.append("LibarariesReference").append(".").append(i).append("=").append(libname).append(lineseparator);

			}
	    	i = 1;
	    	for (iter = setServiceRefs.iterator(); iter.hasNext(); i++) {
				String servicename = (String)iter.next();
				filecontent.append("ServicesReference").append(".").append(i).append("=").append(servicename).append(lineseparator);

			}
			System.out.println("reference.txt new content:");
			System.out.println(filecontent);
			System.out.println("------------");
			FileWriter writer = new FileWriter(reference_txt_path);
			bwriter = new BufferedWriter(writer);
			bwriter.write(filecontent.toString());
			bwriter.close();
			return "references.txt was successfully updated";
    	} catch(Exception e) {logException(e);return "there was an error updating the references.txt. Please do it manually";
    	} finally {
    		try {
    			if (breader != null) breader.close();
    		} catch(Exception e) {logException(e);};
    		try {
    			if (bwriter != null) bwriter.close();
    		} catch(Exception e) {logException(e);};
    	}
    }
    

    /**
     * Inner class so it can reach the importer's current mModel and mWebService fields.
     */
    public class ModelDiscardListener implements DevelopmentObjectObserver {
		/**
		 * @see com.sap.ide.metamodel.general.DevelopmentObjectObserver#update(com.sap.ide.metamodel.general.event.MetamodelEvent)
		 */
		public void update(MetamodelEvent event) {
			handleModelDiscardEvent(event);
		}
	    /**
		 * @see com.sap.ide.metamodel.general.DevelopmentObjectObserver#update(com.sap.ide.metamodel.general.event.MetamodelEvent[])
		 */
		public void update(MetamodelEvent[] events) {
			for (int i = 0; i < events.length;i++) {
				handleModelDiscardEvent(events[i]);
			}
		}
		// deletes the generated web service when the imported model is discarded
		private void handleModelDiscardEvent(MetamodelEvent event) {
			// Only a discard of the exact model instance created by this importer triggers
			// deletion. Identity comparison is used, not equals.
			if (mModel != null && mWebService != null)
				if (event instanceof MDODiscardedEvent) {
					MDODiscardedEvent mdoDiscardedEvent = (MDODiscardedEvent) event;
					if (mdoDiscardedEvent.getModifiedObject() == mModel) {
						mWebService.deleteWS();
					}
				}
		}
	}

    
    private static void logException(Throwable t) {
    	System.out.println("EXCEPTION occurred");
    	t.printStackTrace(System.out);
    }

	private void logTrace(Object msg) {
		System.out.println(new StringBuffer().append("TRACE ").append(this).append(": ").append(msg).toString());
	}

    private void logDebug(Object msg) {
		System.out.println(new StringBuffer().append("DEBUG ").append(this).append(": ").append(msg).toString());
    }

    private void logInfo(Object msg) {
		System.out.println(new StringBuffer().append("INFO ").append(this).append(": ").append(msg).toString());
    }
    
    /**
     * Instrumentation function, pushes a new frame on the call stack
     * @param meth  The method signature
     */
    private void traceEnterMethod(String meth) {
    	System.out.println("ENTER " + meth);
    }
    
    /**
     * Instrumentation function, pop last frame from call stack.
     * @param meth The method signature
     */
    private void traceExitMethod(String meth) {
    	System.out.println("EXIT " +meth);
    }
    
    }
