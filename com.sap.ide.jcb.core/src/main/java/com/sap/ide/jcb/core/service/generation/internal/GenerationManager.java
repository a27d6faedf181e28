/*
 * Base generation flow shared by concrete managers: generate first has generateClass build WSDL
 * from the working set's names and turn it into Java sources, then hands those sources to the
 * subclass's internalGenerate, which decides how to store them. Connection manager, working set
 * and generation data are plain fields that callers set beforehand, and generateClass reads them
 * directly. The memento is what a subclass may persist during internalGenerate, and it is cleared
 * when every generate call ends, successful or not. getRunnable wraps generate for progress
 * dialogs, and a static block configures the helper libraries' properties once per class load.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.aii.proxy.generation.api.JavaSource;
import com.sap.aii.proxy.generation.api.ProxyGenerator;
import com.sap.aii.proxy.generation.api.ProxyGeneratorFactory;
import com.sap.aii.upload.tool.RFC2WSDLTool;
import com.sap.aii.util.misc.api.AIIProperties;
import com.sap.aii.util.prop.api.PropertySourceFactory;
import com.sap.aii.util.prop.impl.BasicPropertySource;
import com.sap.aii.util.xml.api.XML;
import com.sap.aii.util.xml.api.XMLServices;
import com.sap.aii.util.xml.xdom.XDocument;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.generation.GenerationException;
import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.IGenerationManager;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.util.LogHandler;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
* GenerationManager. Abstract generation manager class.
*/
public abstract class GenerationManager implements IGenerationManager {

	 /**
	  * generateClass dereferences the connection manager, working set and data without null
	  * checks, so a missing one ends as a wrapped GenerationException.
	  */
	 IGenerationData mGenerationData;
	 IMemento mMemento;
	 IConnectionManager mConnectionManager;
	 IWorkingSet mWorkingSet;
	 /**
	  * Result of the last generate call; it is reset to null at the start, so after a failed run
	  * it stays null.
	  */
	 IResource mGeneratedResource = null;
	 
	 static {
		// disable the initial logging configuration unless one is already set
		if(System.getProperty("log.initialConfiguration") == null)
			System.setProperty("log.initialConfiguration", "NONE");
		
		// An empty Properties object backs the globally installed property source, after which the
		// parser and transformer factory class names are set on the shared AIIProperties instance.
		Properties prop = new Properties();
		BasicPropertySource basicPropertySource = new BasicPropertySource(prop, "");
		PropertySourceFactory.setPropertySource(basicPropertySource);
		AIIProperties aip = AIIProperties.getInstance();
		aip.setProperty("com.sap.aii.util.xml.parserFactory", "com.sap.engine.lib.jaxp.SAXParserFactoryImpl");
		aip.setProperty("com.sap.aii.util.xml.transformerFactory", "com.sap.engine.lib.jaxp.TransformerFactoryImpl");
 	}
	
	/**
	 * Minimal document whose single empty root element seeds every memento made by createMemento.
	 */
	private static final String ROOT_MEMENTO_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<GenerationInformation></GenerationInformation>";

	/**
	* @return IConnectionManager
	*/
	public IConnectionManager getConnectionManager() {
		return mConnectionManager;
	}

	/**
	* @return IWorkingSet
	*/
	public IWorkingSet getWorkingSet() {
		return mWorkingSet;
	}

	/**
	* @param connectionManager IConnectionManager
	*/
	public void setConnectionManager(IConnectionManager connectionManager) {
		mConnectionManager = connectionManager;
	}

	/**
	* @param workingSet IWorkingSet
	*/
	public void setWorkingSet(IWorkingSet workingSet) {
		mWorkingSet = workingSet;
	}


	/**
	 * @see IGenerationManager#getGenerationData()
	 */
	public IGenerationData getGenerationData() {
		return mGenerationData;
	}

	/**
	 * @see IGenerationManager#setGenerationData(IGenerationData)
	 */
	public void setGenerationData(IGenerationData data) {
		mGenerationData = data;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManager#generate(IProgressMonitor)
	 */
	public IResource generate(IProgressMonitor progressMonitor) throws GenerationException {
		try {
			mGeneratedResource = null;
	
			// Replacing a null monitor lets every progress call below skip null checks.
			if (progressMonitor == null)
			progressMonitor = new NullProgressMonitor();
	
			// Five units in total: four go to generateClass and one to internalGenerate, which
			// gives the 80/20 split noted below.
			progressMonitor.beginTask("Generation:", 5);
	
			// Step 1 (80%).
			JavaSource[] sources  = generateClass(new SubProgressMonitor(progressMonitor, 4));
	
			// Step 2 (20%).
			System.out.println("SAP Enterprise Connector : Starting Internal Generation");
			// Whatever the subclass returns becomes the generated resource reported by
			// getGeneratedResource.
			mGeneratedResource = internalGenerate(sources, new SubProgressMonitor(progressMonitor, 1));
			System.out.println("SAP Enterprise Connector : Finished Internal Generation");	
			progressMonitor.done();
		} catch (GenerationException ex) {
			// Only GenerationException is caught here; unchecked exceptions from internalGenerate
			// pass on without this logging, though the finally block still runs.
			LogHandler.logException(ex);
			throw ex;
		} finally {
			// Cleared on every exit, so a memento must be set again, through setMemento,
			// createMemento or a subclass's getMemento, before the next generate call if one
			// should be saved.
			setMemento(null);
			System.out.println("SAP Enterprise Connector : Exiting Generator");	
		}
		
		return mGeneratedResource;
	}

	/**
	* @return IResource
	*/
	protected abstract IResource internalGenerate(JavaSource[] sources, IProgressMonitor progressMonitor) throws GenerationException;

	/**
	* @return IMemento
	*/
	public IMemento getMemento() {
		return mMemento;
	}

	/**
	* @param memento IMemento
	*/
	public void setMemento(IMemento memento) {
		mMemento = memento;
	}
	
	/**
	* Get the Memento for a Given Reader
	* @return IMemento
	*/
	protected IMemento getMemento(Reader reader) {
		try {
			// A null reader means no stored information exists, so a fresh root memento is built;
			// through createMemento it also becomes the current memento.
			if (reader == null) {
				return createMemento();
			} else {
				return XMLMemento.createReadRoot(reader);
			}
		} catch (WorkbenchException ex) {
			// A parse failure is logged and yields null rather than an exception.
			LogHandler.logException(ex);
			return null;
		}
	}
	
	/**
	 * Create a Memento
	 */
	public IMemento createMemento() {
		try {
			// Parsing the fixed string each time yields a new, independent memento, which also
			// replaces the stored one.
			IMemento memento = XMLMemento.createReadRoot(new StringReader(ROOT_MEMENTO_XML));
			setMemento(memento);
			return memento;
		} catch (WorkbenchException ex) {
			LogHandler.logException(ex);
			return null;
		}
	}
	
	/**
	 * @return JavaSource[]
	 * @throws GenerationException
	 */
	protected JavaSource[] generateClass(IProgressMonitor progressMonitor) throws GenerationException {
		try {
			RFC2WSDLTool rfc2WsdlTool = new RFC2WSDLTool();
			// Eight sub-units: one at the start, four after the WSDL is built and one after
			// parsing; done() accounts for the rest.
			progressMonitor.beginTask("Generating Proxies", 8);
			progressMonitor.worked(1);
			
			progressMonitor.subTask("Generating WSDL");
			IConnectionManager connManager = getConnectionManager();
			// The array is sized by getSize() and filled from toArray(), so the two must agree;
			// each element must be an IWorkingSetObject, and only its name is passed on.
			String[] rfcArray = new String[getWorkingSet().getSize()];
			Object[] objectArray = getWorkingSet().toArray();
			for (int i = 0; i < objectArray.length; i++)
				rfcArray[i] = ((IWorkingSetObject) objectArray[i]).getName();
	
			System.out.println("SAP Enterprise Connector : Generating WSDL");
			// The class name from the generation data goes to the WSDL tool; the package name and
			// JavaBean flag then select the generator below.
			XML xml = rfc2WsdlTool.getWSDLforRFCs( connManager.getJCOClient() , rfcArray, getGenerationData().getClassName());
			progressMonitor.worked(4);
			System.out.println("SAP Enterprise Connector : Finished WSDL Generation");	
			ProxyGenerator rfcGenerator = ProxyGeneratorFactory.getRfcGenerator(getGenerationData().getPackageName(), getGenerationData().isJavaBean());
	
			// Converts the WSDL into the DOM form that generateProxy consumes.
			XDocument xdoc = XMLServices.getXDOM(xml);
			progressMonitor.worked(1);
	
			progressMonitor.subTask("Generating Proxy Classes");
			rfcGenerator.generateProxy(xdoc);
			System.out.println("SAP Enterprise Connector : Finished proxy generation");
			// Sources are available only after generateProxy has run on the document.
			JavaSource[] javaSources = rfcGenerator.getSources();
			progressMonitor.done();
	
			return javaSources;
		} catch (Throwable ex) {
			// Every Throwable, including a runtime exception from a missing field or a bad cast
			// above, is logged and wrapped, so callers see only GenerationException.
			LogHandler.logException(ex);
			GenerationException genEx = new GenerationException(ex);
			throw genEx;
		}
	}


	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManager#getRunnable()
	 */
	public IRunnableWithProgress getRunnable() {

		// Adapts generate to IRunnableWithProgress, whose run may throw only
		// InvocationTargetException or InterruptedException, so GenerationException is wrapped in
		// the former.
		return new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					generate(monitor);
				}
				catch (GenerationException ex) {
					LogHandler.logException(ex);
					throw new InvocationTargetException(ex);
				}
			}
		};
	}
	
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManager#getGeneratedResource()
	 */
	public IResource getGeneratedResource() {
		// Null for managers whose internalGenerate returns null, and after a failed run.
		return mGeneratedResource;
	}
	
}
