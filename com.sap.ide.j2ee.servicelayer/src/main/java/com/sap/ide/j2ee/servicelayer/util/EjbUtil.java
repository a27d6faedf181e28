package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.impl.FieldSignature;
import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.impl.ValidationUtils;
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.IBusinessMethod;
import com.sap.ide.j2ee.adapter.ejb.ICmpCompoundPrimaryKey;
import com.sap.ide.j2ee.adapter.ejb.ICmpField;
import com.sap.ide.j2ee.adapter.ejb.ICmrField;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbMethod;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEjbRelation;
import com.sap.ide.j2ee.adapter.ejb.IEjbRelationshipRole;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.IEntity;
import com.sap.ide.j2ee.adapter.ejb.ILocalClientView;
import com.sap.ide.j2ee.adapter.ejb.IPrimaryKey;
import com.sap.ide.j2ee.adapter.ejb.IRelationships;
import com.sap.ide.j2ee.adapter.ejb.IRemoteClientView;
import com.sap.ide.j2ee.adapter.ejb.ISimplePrimaryKey;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.util.core.StatusWrapper;
import com.sap.ide.j2ee.util.core.StringUtilException;
import com.sap.ide.j2ee.util.core.StringUtils;
import com.tssap.util.core.NestedException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.reuse.javamodel.IMethodData;
import com.tssap.util.ui.reuse.javamodel.IParameterData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;

public abstract class EjbUtil
{

	//trace handle
	private static TracerI TRACER = TracingManager.getTracer(EjbUtil.class);

	//Constants for Mark tagging
	public static String BEAN_PROBLEM_MARKER_ID = "com.tssap.j2ee.ui.beanproblemmarker";
	public static String BEAN_PROBLEM_MARKER_BEANNAME_ATTRIB = "beanname";
	private static final String BEAN_PROBLEM_TXT = "Bean problem: ";
	
	/**
	 * Calculate how many additional files (splitted sources and home interfaces) exist
	 * @param ejb
	 */
	public static int calculateNumberOfParticipantFiles(IEnterpriseBean ejb) {
		
		int ret = 0;
		
		if (ejb.getAssociatedFiles() != null) {
			ret = ejb.getAssociatedFiles().size();
		}
		
		return ret;
	}
	
	//retrieve source files of an ejb
	public static IFile[] getSourceFilesForEjb(IEnterpriseBean p_ejb) throws Exception {
		
		List allFiles = new ArrayList();
		boolean remoteIF = false;
		boolean localIF = false;
		boolean hasExternalBinaryInterfaces = false;
		IFile file = null;
		
		
		//Look if Beanclassname set and valid as well as the corresponding file 
		if(p_ejb != null && p_ejb.getEjbClass() != null ) {
			try
			{											
				// The bean class must map to an existing workspace file; a missing file or a
				// JavaModelException ends the whole lookup with an exception rather than an empty
				// result.
				file = ((IFile)p_ejb.getEjbClass().getUnderlyingResource());
				if (!file.exists()) {
					throw new Exception("No valid Beanclass file found");
				}
			}
			catch (JavaModelException e)
			{
				throw new Exception("No valid Beanclass file found");
			}
		}
		else {
			throw new Exception("Given EJB is corrupt");
		}
		if (file != null) {
			allFiles.add(file);
		}
		file = null;			
	
		//Message driven beans (kind 4) does not support interfaces
		if (p_ejb.getKind() != 4) {
	
			IAccessibleBean accessibleBean = (IAccessibleBean)p_ejb;
	
			//get underlying resoure to check if the sources of the component intf. and home intf.
			//are already in the workspace or referenced otherwise. If not (e.g. by shared ejbs) the underlying resource WILL be "null",
			//because JDT creates an IClassFile instead of an ICompilationUnit. We assume in this case that there are no sources available!
	
			try
			{
				//check if remote IF exists as a valid item --> then add it
				//this is needed if now only the local or remote interface is given
				IRemoteClientView remoteClientView = accessibleBean.getRemoteClientView();				
				if (remoteClientView != null) {
					IType componentView = remoteClientView.getComponentView(); 
					if (componentView != null) {
						// When the interface type has no workspace resource, the class file is
						// tried next; a read-only class file without a resource counts as an
						// interface from an external binary, which later prevents the "No
						// interface classes found" error.
						file = ( IFile )componentView.getUnderlyingResource();
						if (file == null) {
							IClassFile cf = componentView.getClassFile();
							if (cf != null) {
								file = ( IFile )cf.getUnderlyingResource();
								if (file == null && cf.isReadOnly()) {
									hasExternalBinaryInterfaces = true;
								}
							}
						}
					}
					// The home interface is only required once the component interface has a
					// source file; a missing home then fails the whole lookup instead of being
					// skipped.
					if (file != null && file.exists()) {
						allFiles.add(file);
						//Mark that there a remote interface exists
						remoteIF = true;
						// file is cleared after each use so a value left from one view cannot be
						// added again when the next view yields nothing.
						file = null;
	
						try {
							IType homeInterfaceClass = remoteClientView.getHomeView();
							if (homeInterfaceClass == null) {
								throw new Exception("No valid home interface class found");
							}
							else {
								file=(IFile)homeInterfaceClass.getUnderlyingResource();
							}
							if (file == null || !file.exists()) {
								throw new Exception("No valid home interface class found");
							}
							else {
								allFiles.add(file);
							}
						}
						catch (JavaModelException e) {
							throw new Exception("No valid home interface class found");
						}
					}
				}
			}
			catch (JavaModelException e) {
				//If there is no underlying resource found,
				//we assume the respective class file is from an external JAR.
				EjbUtil.TRACER.warning("Not able to retrieve underlying resource", e);	
			}
	
			file = null;			
	
	
			try
			{								
				//check if local IF exists as a valid item --> then add it
				//this is needed if now only the local or remote interface is given
				ILocalClientView localClientView = accessibleBean.getLocalClientView();
				if (localClientView != null) {
					IType componentView = localClientView.getComponentView(); 
					if (componentView != null) {
						file = ( IFile )componentView.getUnderlyingResource();
						if (file == null) {
							IClassFile cf = componentView.getClassFile();
							if (cf != null) {
								file = ( IFile )cf.getUnderlyingResource();
								if (file == null && cf.isReadOnly()) {
									hasExternalBinaryInterfaces = true;
								}
							}
						}
					}
					if (file != null && file.exists()) {
						allFiles.add(file);
						//Mark that there a local interface exists
						localIF = true;
						file = null;
						try {
							IType localHomeInterfaceClass = localClientView.getHomeView();
							
							file = (localHomeInterfaceClass != null) ? (IFile)localHomeInterfaceClass.getUnderlyingResource() : null;
							if (file == null || !file.exists()) {
								throw new Exception("No valid localhome interface class found");
							}
							else {
								allFiles.add(file);
							}
						}
						catch (JavaModelException e) {
							throw new Exception("No valid localhome interface class found");
						}
	
					}
				}
			}
			catch (JavaModelException e) {
				//If there is no underlying resource found,
				//we assume the respective class file is from an external JAR.
				EjbUtil.TRACER.warning("Not able to retrieve underlying resource", e);	
			}
			file = null;			
	
	
			//Check if all interface classes are found
			//if there are no sources for the used client interfaces, because they are coming from external JARs,
			//there should be no exception
			if (!localIF && !remoteIF && !hasExternalBinaryInterfaces) {				
				throw new Exception("No interface classes found");
			}
			else {
				//Maybe there is a object representing the primary key used (entity bean, compound key) --> then add it
				if (accessibleBean.getKind() == 1 && ((IEntity)accessibleBean).getPrimaryKey() != null && ((IEntity)accessibleBean).getPrimaryKey().getKind() == 2) {					
					file = null;
					try {
						file = ( IFile )((IEntity)accessibleBean).getPrimaryKey().getPrimKeyClass().getUnderlyingResource();
						if (file == null) {
							// For a key class not in the workspace the class file resource is
							// tried; if that is null too, nothing is added.
							file = ( IFile )((IEntity)accessibleBean).getPrimaryKey().getPrimKeyClass().getClassFile().getUnderlyingResource();
						}
						if (file != null) {
							allFiles.add(file);
						}
					}
					catch (JavaModelException e) {
						//If there is no underlying resource found,
						//we assume the respective class file is from an external JAR.
						EjbUtil.TRACER.warning("Not able to retrieve underlying resource to Primarykey class", e);	
					}
				}
			}
		}
		
		// Order of the result: bean class, remote component, remote home, local component, local
		// home, then the key class, each only when found.
		return ((IFile[])allFiles.toArray(new IFile[0]));
		
	}
	
	/**
	 *
	 * @param enterpriseJavaBean
	 *            The enterprise bean to check
	 * @param updateMarkers
	 *            Information to the user if bean is not checked correctly         
	 * @return <code>String</code> with error message which occured during the validation.
	 */
	public static String checkEjb(final IEnterpriseBean enterpriseJavaBean, boolean updateMarkers) {

		String ret = null;
		Exception e = null;
		Exception getFileException;
		try {
			EjbUtil.getSourceFilesForEjb(enterpriseJavaBean);
		} catch (Exception exception) {
			e = null;
			ret = exception.getMessage();
			// Both branches keep the exception; a NullPointerException gets a separate trace text
			// because its message, and thus the returned string, is usually null.
			if (exception instanceof java.lang.NullPointerException) {
				e = exception;
				EjbUtil.TRACER.warning("Retrieve sourcefiles for Ejb failed: Check Ejb returned invalid Exception",e);
			} else {
				e = exception;
				EjbUtil.TRACER.warning("Retrieve sourcefiles for Ejb failed", exception);
			}
		}

		// A final copy is needed because the anonymous Runnable below can only capture effectively
		// final locals; e is reassigned in the catch block.
		getFileException = e;

		if (updateMarkers == true) {

			Display.getDefault().asyncExec(new Runnable() {
				public void run() {

					try {
						IResource beanClassRes = enterpriseJavaBean.getEjbClass().getUnderlyingResource();
						// Markers are read and written on the UI thread via asyncExec, so this
						// runs after checkEjb has returned; the result string does not depend on
						// marker state.
						IMarker[] j2eeMarkers = beanClassRes.findMarkers(BEAN_PROBLEM_MARKER_ID, false, IResource.DEPTH_ZERO);

						// A failure replaces the message of the first existing marker only when
						// the text differs, so repeated checks with the same error do not touch
						// the marker; with no marker present a new error marker is created on line
						// 1.
						if (getFileException != null) {

							if (j2eeMarkers.length > 0) {

								String msg = BEAN_PROBLEM_TXT + getFileException.getMessage();

								if ((msg != null)
										&& !msg.equals(j2eeMarkers[0].getAttribute(IMarker.MESSAGE))) {

									j2eeMarkers[0].setAttribute(IMarker.MESSAGE, BEAN_PROBLEM_TXT
											+ getFileException.getMessage());
								}

							} else {
								IMarker marker = beanClassRes.createMarker(BEAN_PROBLEM_MARKER_ID);
								marker.setAttribute(IMarker.MESSAGE, BEAN_PROBLEM_TXT + getFileException.getMessage());
								marker.setAttribute(IMarker.LINE_NUMBER, 1);
								marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);

								marker.setAttribute(BEAN_PROBLEM_MARKER_BEANNAME_ATTRIB, enterpriseJavaBean
										.getEjbName());
							}

						} else {
							if (j2eeMarkers.length > 0) {
								// Deletion uses DEPTH_INFINITE while the lookup above uses
								// DEPTH_ZERO; the bean class resource is a file, so both reach the
								// same markers.
								beanClassRes.deleteMarkers(BEAN_PROBLEM_MARKER_ID, false, IResource.DEPTH_INFINITE);
							}
						}
					} catch (JavaModelException exception) {
						EjbUtil.TRACER.warning("Error in update marker", exception);
					} catch (CoreException exception) {
						EjbUtil.TRACER.warning("Error in update marker", exception);
					} catch (Exception exception) {
						EjbUtil.TRACER.warning("Error in update marker", exception);
					}

				}
			});
			
		}
		return ret;
	}
		
	/**
	 * Check whether the given CMP bean has |cmp fields| PK fields which have get-
	 * or setters in its remote, home or local interface.
	 *
	 * @param method
	 *            The method (business) to check.
	 * @param bean
	 *            The bean (entity) to check.
	 * @return <code>boolean</code> Whether the method is a getter or setter of a PK field.
	 */
	public static boolean isPKFieldAccessor(IBusinessMethod method, IEntity bean) {
	
		// Get primary key fields (1: simple key, 2: compound key)
		ICmpField[] fields = bean.getCmpFields();
		IPrimaryKey pk = bean.getPrimaryKey();
		
		if (pk != null) {
			if (pk.getKind() == 1) {
				fields = new ICmpField[] {((ISimplePrimaryKey)pk).getPrimKeyField()};
			}
			else if (pk.getKind() == 2) {
				fields = ((ICmpCompoundPrimaryKey)pk).getFieldsInPrimKey();
			}
		}
	
		// Accessor names are matched case-insensitively against "get"/"set" plus the field name,
		// so for a key field "id" both getId and GETID count; parameters are not compared. Without
		// a primary key all CMP fields are checked.
		for (int i = 0; (fields != null) && (i < fields.length); i++) {
			if (fields[i] != null && (method.getMethodSignature().getName().equalsIgnoreCase("get" + fields[i].getFieldName()) 
					|| method.getMethodSignature().getName().equalsIgnoreCase("set" + fields[i].getFieldName())) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check whether the given name of the class of the ejb is valid and unique.
	 *
	 * @param ejbName
	 *            The new name for the ejb which is checked.
	 * @return the error status, or <code>null</code> if the name is valid and unique
	 */
	public static StatusWrapper isValidAndUniqueEjbName(String ejbName, String prjName) {
		return isValidAndUniqueEjbName(ejbName, prjName, false);
	}
	
	/**
	 * Check whether the given name of the class of the ejb is valid and unique.
	 *
	 * @param ejbName
	 *            The new name for the ejb which is checked.
	 * @param is30Bean
	 * 			  Flag for whether we work on a 3.0 Beans project...
	 * @return the error status, or <code>null</code> if the name is valid and unique
	 */
	public static StatusWrapper isValidAndUniqueEjbName(String ejbName, String prjName, boolean is30Bean) {
	
		StatusWrapper ejbnameStatus = new StatusWrapper();
		String plainEjbName = ejbName;
		// Check if the ejb name does not contain package dots
		if (ejbName.indexOf(".") > -1) {
			try {
				HashMap map = StringUtils.ClassWithPathString(ejbName, false);
				plainEjbName = (String)map.get(StringUtils.CLASSFILE);
			
			}
			catch (StringUtilException e) {
				String msg = null;
				// When the name cannot be split, the status gets a message only if JDT rejects the
				// type name; otherwise the error message stays null.
				IStatus val = JavaConventions.validateJavaTypeName(ejbName, "1.5", "1.5");
				if (!val.isOK()) {
					msg = MessageFormat.format(ServiceLayerMessages.EjbUtil_invalidJavaClassStatusErrorMsg, val.getMessage());
				}
				EjbUtil.TRACER.log(4, "Not a valid EJB name." , e);
				ejbnameStatus.setError(msg);
				return ejbnameStatus;
			}
		}

		
		EjbUtil.isValidEjbName(plainEjbName, ejbnameStatus);
		
		//check if class already exist in this directory
		if (ejbnameStatus.isOK() == true) {				
			
			String ejbname = ejbName;
			if(EjbUtil.doesEjbAlreadyExists(ejbname.toString(), prjName, is30Bean)) {
				String msg = ServiceLayerMessages.EjbUtil_duplicateEjbMsg;						
				ejbnameStatus.setError(msg);
				return ejbnameStatus;
			}
			// null means valid and unique; a non-null status always carries an error or a warning.
			return null;
		}
		else {
			return ejbnameStatus;
		}
	}
	
	/**
	 * Checks if a string is valid as ejb name.
	 *
	 * @param ejbName
	 *            The ejb name to be validated.
	 * @return <code>boolean</code> Is the ejb name valid.
	 */
	public static boolean isValidEjbName(String ejbName, StatusWrapper ejbnameStatus) {
	
		checkEjbNameForConvention(ejbName, ejbnameStatus);
		if (ejbnameStatus.getStatusInfo().isOK() == false) {
			return false;
		}
	
		/* Check for some names which cannot be used. */
		if (ejbName.equals("EJB")) {
			ejbnameStatus.setError(ServiceLayerMessages.EjbUtil_error_disc_name);
			return false;
		}
	
		/*
		 * This cryptical check avoids the generation of javabeans not conform
		 * the ejb spec.
		 */
		String fullEjbName = ejbName + "Bean";
		// Appending "Bean" rejects the names Entity, Session and MessageDriven, whose bean class
		// would be named like the EJB interfaces EntityBean, SessionBean and MessageDrivenBean.
		if (fullEjbName.equals("EntityBean") || fullEjbName.equals("SessionBean") || fullEjbName.equals("MessageDrivenBean")) {
			ejbnameStatus.setError(ServiceLayerMessages.EjbUtil_error_invalid_name);
			return false;
		}
		return true;
	}
	
	private static void checkEjbNameForConvention(String text, StatusWrapper ejbnameStatus) {
		// A blank name is rejected before JDT validation; null passes this test and is handed to
		// JavaConventions.
		if (text != null && text.trim().equals("")) {
			ejbnameStatus.setError(EjbMainpageData.NO_EJB_NAME);
			return;
		}
		IStatus validateJavaTypeName = JavaConventions.validateJavaTypeName(text, "1.5", "1.5");
		if (validateJavaTypeName.isOK() != true) {
			IStatus val = validateJavaTypeName;
			if (val.getSeverity() == IStatus.ERROR) {
				ejbnameStatus.setError(MessageFormat.format(ServiceLayerMessages.EjbUtil_invalidJavaClassStatusErrorMsg, val.getMessage()));
				return;
			}
			else if (val.getSeverity() == IStatus.WARNING) {
				ejbnameStatus.setWarning(MessageFormat.format("{0}.", val.getMessage()));
				return;
			}	
		}
		else {
			ejbnameStatus.setOK();
		}
	}	
	
	/**
	 * Check for uniqueness of ejb name.
	 *
	 * @param fqEjbName
	 *            The name of ejb which is to be checked.
	 * @param prjName
	 *            The name of the associated project.
	 * @return <code>boolean</code> Whether the ejb name already exists.
	 */
	public static boolean doesEjbAlreadyExists(String fqEjbName, String prjName) {
		return doesEjbAlreadyExists(fqEjbName, prjName, false);
	}
	
	/**
	 * Check for uniqueness of ejb name.
	 *
	 * @param fqEjbName
	 *            The name of ejb which is to be checked.
	 * @param prjName
	 *            The name of the associated project.
	 * @return <code>boolean</code> Whether the ejb name already exists.
	 */
	public static boolean doesEjbAlreadyExists(String fqEjbName, String prjName, boolean is30Bean) {
		
		IEjbProject[] ejbModules = null;
		
		//check the EjbModule for duplicated TLAs if project name is set		
		if (prjName != null && !prjName.equals("")) {

			if (is30Bean) {
				ejbModules = new IEjbProject[]{J2eeProjectManager.getEjbModule50(prjName)};
			} else {
				ejbModules = new IEjbProject[]{J2eeProjectManager.getEjbModule(prjName)};
			}

			List allEjbs = new ArrayList();
			
			for (int i = 0; i < ejbModules.length; i++) {
				if (is30Bean) {
					IProject project = ejbModules[i].getProject();
					String rootFolderName = ejbModules[i].getWtpComponent().getRootFolder().getUnderlyingFolder().getName();
					// For 3.0 beans existence means a source file in the module root folder:
					// "a.b.Foo" becomes "<root>/a/b/FooBean.java".
					String name = rootFolderName + '/' + (fqEjbName + "Bean").replace('.', '/') + ".java"; //$NON-NLS-1$ //$NON-NLS-2$
					IFile file = project.getFile(name);
					if (file != null && file.exists()) {
						return true;
					}
				}
				else {
					if (ejbModules[i].getEjbJar().getEnterpriseBeans() != null) {
						allEjbs.addAll(Arrays.asList(ejbModules[i].getEjbJar().getEnterpriseBeans()));
					}
				}
			}
			
			if (!is30Bean) {
				IEnterpriseBean[] allBeans = new IEnterpriseBean[allEjbs.size()];
				allEjbs.toArray(allBeans);
				allEjbs = null;
				ejbModules = null;
				String elementName = null;
				int index = -1;
		
				for (int i = 0; i < allBeans.length; i++) {
					
					//dirty check cus ejb name will never be with package, i need only the bean class part which is the tla!!!
					index = fqEjbName.lastIndexOf(".");
					elementName = ((index > -1) ? fqEjbName.substring(index + 1) : fqEjbName);
					if (allBeans[i].getEjbName().equalsIgnoreCase(elementName)) {
						return true;
					}
				}
				return false;
			}
			
			return false;
		}
		
		return false;
	}

	
	/**
	 * Get the super interfaces for the given file
	 * 
	 * @param file
	 *            The type to get the superinterfaces from
	 * @return The array with names of all super interfaces
	 */
	public static String[] getSuperInterfaces (IType file)
	{
		try
		{
			return file.getSuperInterfaceNames();
		}
		catch(JavaModelException e)
		{
			TRACER.log(4,"Retrieving superinterfaces failed",e);
		}
		// null is returned when JDT cannot read the type; the is...IF checks below then answer
		// false.
		return null;
	}
	
	/**
	 * Is the current file a remote interface?
	 * 
	 * @param file
	 *            The file to check.
	 * @return ret <code>boolean</code> Whether the file is a remote
	 *         interface.
	 */
	public static boolean isRemoteIF(IType file) 
	{
        
		String[] superInterfaces = getSuperInterfaces(file);
        
		// Test super interfaces
		for (int z = 0; (superInterfaces != null) && (z < superInterfaces.length); z++) 
		{
			// Super interface names come from source as written, so both the simple and the
			// qualified name are accepted.
			if (superInterfaces[z].equals("EJBObject") || superInterfaces[z].equals("javax.ejb.EJBObject") ) 
            {
			    return true;
			}
		}
		return false;	
	}

	/**
	 * Is the current file a home interface?
	 * 
	 * @param file
	 *            The file to check.
	 * @return <code>boolean</code> Whether the file is a home interface.
	 */
	public static boolean isHomeIF(IType file) 
	{
        
		String[] superInterfaces = getSuperInterfaces(file);
        
		// Test super interfaces
		for (int z = 0; (superInterfaces != null) && (z < superInterfaces.length); z++) 
		{
			if (superInterfaces[z].equals("EJBHome") || superInterfaces[z].equals("javax.ejb.EJBHome")) 
            {
			    return true;
			}
		}
		return false;
	}
    
	/**
	 * Is the current file a local interface?
	 * 
	 * @param file
	 *            The file to check.
	 * @return <code>boolean</code> Whether the file is a local interface.
	 */
	public static boolean isLocalIF(IType file) 
	{
		String[] superInterfaces = getSuperInterfaces(file);
        
		// Test super interfaces
		for (int z = 0; (superInterfaces != null) && (z < superInterfaces.length); z++) 
		{
			if (superInterfaces[z].equals("EJBLocalObject") || superInterfaces[z].equals("javax.ejb.EJBLocalObject")) 
            {
			    return true;
			}
		}
		return false;
	}

	/**
	 * Is the current file a local home interface?
	 * 
	 * @param file
	 *            The file to check.
	 * @return <code>boolean</code> Whether the file is a local home
	 *         interface.
	 */
	public static boolean isLocalHomeIF(IType file) {
	
		String[] superInterfaces = getSuperInterfaces(file);
        
		// Test super interfaces
		for (int z = 0; (superInterfaces != null) && (z < superInterfaces.length); z++) 
		{
			if (superInterfaces[z].equals("EJBLocalHome") || superInterfaces[z].equals("javax.ejb.EJBLocalHome")) 
            {
			    return true;
			}
		}
		return false;	
	}
	
	/**
	 * Is the current file a beanclass?
	 * 
	 * @param file
	 *            The file to check.
	 * @return <code>boolean</code> Whether the file is a beanclass.
	 */
	public static boolean isBeanClass(IType file) 
	{        
		String[] superInterfaces = getSuperInterfaces(file);
        
		// Test super interfaces
		for (int z = 0; (superInterfaces != null) && (z < superInterfaces.length); z++) 
		{
			if (superInterfaces[z]
				.equals("SessionBean")
				|| superInterfaces[z].equals("javax.ejb.SessionBean")
				|| superInterfaces[z].equals("MessageDrivenBean") 
				|| superInterfaces[z]
				.equals("javax.ejb.MessageDrivenBean") 
                || superInterfaces[z].equals("EntityBean")
				|| superInterfaces[z].equals("javax.ejb.EntityBean")) 
            {
				return true;
			}
		}
        return false;
	}

	/**
	 * This validation method is triggered from the dialogs regarding whether
	 * certain methods can be created. This is for example an "ejbCreate" on a
	 * session bean which would not be detected by the rule system.
	 * 
	 * @param method
	 *            The method descriptor(which is going to be created).
	 * @param ejbMethod
	 *            The <code>IMethod</code> instance referring to the method
	 * @param ejb
	 *            The <code>IEnterpriseBean</code> where the method is or is to
	 *            be located.
	 * @return <code>StatusWrapper</code> Whether the method can be created
	 *         (if not provide also an error message).
	 */
	public static StatusWrapper checkEjbMethod(IMethodData method, IEjbMethod ejbMethod, IEnterpriseBean ejb) {
	    
		StatusWrapper status = new StatusWrapper();
		
		// An empty parameter array stays in place when the method data has no parameters, so the
		// signature lookup gets a zero-length array rather than null.
		String[] params = new String[0];
		IParameterData[] parameters = method.getParameters();
		
		if (parameters != null) 
		{
			params = new String[parameters.length];
			for (int i = 0; i < parameters.length; i++)
			{
				params[i] = parameters[i].getFullQualifiedTypeName();
			}
		}	
		
		//A method with the same signature available?
		IEjbMethod ejbMethodCmp = ejb.getEjbMethod(new MethodSignature(method.getName(), params, null));
		if (ejbMethodCmp != null) {
			// A signature clash is an error only when it belongs to another method; finding the
			// edited method itself is allowed.
			if (!ejbMethod.equals(ejbMethodCmp)) {
				status.setError(ServiceLayerMessages.EjbUtil_error_duplicate_method);
			}
		}
		// Kind codes: 1 business, 2 create, 4 home, 8 finder, 16 select; other kinds get only the
		// duplicate check.
		switch (ejbMethod.getKind()) 
		{

			case 4: // home method
				isValidHomeMethod(method, status);
				break;
			case 2: // create method
				isValidCreateMethod(method, ejb, status);
				break;
			case 8: // finder method
				isValidFinderMethod(method, ejb, status);
				break;
			case 1: // business method
				isValidBusinessMethod(method, status);
				break;
			case 16: // select method
				isValidSelectMethod(method, ejb, status);
				break;
			default : break;
		}
		return status;
	}
	
	/**
	 * Sets an error on the status if the method name does not start with
	 * ejbHome followed by a valid method name.
	 * 
	 * @param method
	 *            The method to check
	 * @return <code>StatusWrapper</code> The given status
	 */
	private static StatusWrapper isValidHomeMethod(IMethodData method, StatusWrapper status) 
	{
		String name = method.getName();
		// Both "ejbHome" alone (in any case) and names without the prefix are rejected; what
		// follows the prefix must also be a valid method name.
		if (!(name.startsWith("ejbHome") 
				&& !name.equalsIgnoreCase("ejbHome"))) 
        {
			status.setError(MessageFormat.format(ServiceLayerMessages.EjbUtil_start_home_method, new String[] { "ejbHome" }));
		}
        
		if (name.startsWith("ejbHome"))
        {
        	String cutName = name.substring("ejbHome".length()); 
            if ( !cutName.equals("") && !ValidationUtils.getInstance().validateMethodName(cutName) ) 
            {
                status.setError(MessageFormat.format(ServiceLayerMessages.EjbUtil_start_home_method, new String[] { "ejbHome" }));
            }   
        }
		return status;
	}
	
	/**
	 * Sets an error on the status if the method name does not start with
	 * ejbSelect.
	 * 
	 * @param method
	 *            The method to check
	 * @return <code>StatusWrapper</code> The given status
	 */
	private static StatusWrapper isValidSelectMethod(IMethodData method, IEnterpriseBean ejb, StatusWrapper status) 
	{
		if (method.getName().startsWith("ejbSelect") 
				&& !method.getName().equalsIgnoreCase("ejbSelect")) 
		{
			// This branch does nothing, so any select name longer than the prefix passes whatever
			// its return type.
			if ( method.getFullQualifiedTypeName() != null) {
			}
		}
		else 
        {
			status.setError(MessageFormat.format(ServiceLayerMessages.EjbUtil_start_select_method, new String[] { "ejbSelect" }));
		}
		return status;
	}	

	/**
	 * Sets an error on the status if the method name does not start with
	 * ejbFind or the return type is not valid for a finder.
	 * 
	 * @param method
	 *            The method to check
	 * @return <code>StatusWrapper</code> The given status
	 */
	private static StatusWrapper isValidFinderMethod(IMethodData method, IEnterpriseBean ejb, StatusWrapper status) 
	{
		if (method.getName().startsWith("ejbFind") 
				&& !method.getName().equalsIgnoreCase("ejbFind")) 
		{
			String pkName = EjbUtil.getPkName(ejb);
			String fullTypeName = method.getFullQualifiedTypeName();
			boolean isCMP = false;
						
			if (ejb.getKind() == 1) {
            	IEntity entity = (IEntity)ejb;
            	isCMP = entity.isCMPBean();
			}
					
			// Accepted finder return types: the key class, Collection (qualified or simple), an
			// unqualified Enumeration, and java.util.Enumeration for entity beans that are not
			// CMP.
			if (((pkName != null) && fullTypeName.equals(pkName))
    				|| ( fullTypeName.equals("java.util.Collection") ) || ( fullTypeName.equals("Collection") ) || 
    				((ejb.getKind() == 1) && !(isCMP) && fullTypeName.equals("java.util.Enumeration"))
    				|| (fullTypeName.equals("Enumeration")) ) { 	
				return status;
			}
			if (pkName != null)
			{
				// check for pk name
				int point = pkName.lastIndexOf(".");
				// An unqualified key name that differs from the return type sets no error here.
				if (point != -1)
				{
					String shortName = pkName.substring(point + 1);
					if (!fullTypeName.equals(shortName))
					{
						status.setError(ServiceLayerMessages.EjbUtil_no_valid_returntype);
					}
				}                    
			}
			else
			{
				status.setError(ServiceLayerMessages.EjbUtil_no_valid_returntype);
			}
		}
		else
        {
			status.setError(ServiceLayerMessages.EjbUtil_start_finder_method);
        }
		return status;
	}
	
	/**
	 * Sets an error on the status if the method name does not start with
	 * ejbCreate or the return type is not valid for a create method.
	 * 
	 * @param method
	 *            The method to check
	 * @return <code>StatusWrapper</code> The given status
	 */
	private static StatusWrapper isValidCreateMethod(IMethodData method, IEnterpriseBean ejb, StatusWrapper status) 
	{
		if (method.getName().startsWith("ejbCreate"))
		{
			if ((ejb.getKind() == 1)) 
			{
				String pkName = EjbUtil.getPkName(ejb);
				String mReturnType = method.getFullQualifiedTypeName();
				
				// An entity ejbCreate must return the key class, either qualified or as its simple
				// name; a key name without a package only matches its full form above.
				if (((pkName != null) && ((mReturnType != null) && (mReturnType.equals(pkName)))))  
                {
                	return status;
                }
				
				// check for pk name
				String shortName = null;
				if (pkName != null)
				{
                	int point = pkName.lastIndexOf(".");
                	if (point != -1)
                	{
                		shortName = pkName.substring(point + 1);
						// mReturnType is used without a null check here, unlike above.
						if (mReturnType.equals(shortName))
						{
							return status; 
						}	
					} 
				}
                        
                status.setError(ServiceLayerMessages.EjbUtil_invalid_returntype);
	        }	
			else 
			{
                // Create methods of non-entity beans must return void.
                if( method.getFullQualifiedTypeName().equals( "void" ) )
                {
                    return status;
                }
                else
                {
                    status.setError(ServiceLayerMessages.EjbUtil_error_returntype);
                }
            }
		}
		else 
		{
			status.setError(ServiceLayerMessages.EjbUtil_start_create_method);
		}
		return status;
	}

	/**
	 * Sets an error on the status if the method name starts with ejb. 
	 * 
	 * @param method
	 *            The method to check
	 */
	private static void isValidBusinessMethod(IMethodData method, StatusWrapper status) 
	{
		if (method.getName().startsWith("ejb"))
		{
			status.setError(ServiceLayerMessages.EjbUtil_start_business_method); 
		}
	}
	
	/**
	 * Create the data transferobject for a given entity
	 * 
	 * @param ent
	 *            The entity to create the data object for.
	 */
	public static void createDTO(IEntity ent, IProgressMonitor monitor) throws Exception 
	{
	
		ICmpField[] pfs = ent.getCmpFields();
		String cuName = ent.getEjbName() + "DTO";
	
		IPackageFragment pkg = ent.getEjbClass().getPackageFragment();
		if (pkg == null) 
		{
			TRACER.error("No package for beanclass found");
			return;
		}
		try 
		{
			ICompilationUnit cu = pkg.createCompilationUnit(cuName + "." + "java", "", true, monitor);
			cu.becomeWorkingCopy(null, monitor);
			cu.createPackageDeclaration(pkg.getElementName(), monitor);
			// The DTO is declared Serializable with an empty body; fields and accessors are added
			// one by one afterwards.
			IType cuType = cu.createType("public class " + cuName + " implements" + " java.io.Serializable "
					+ "\n" + "{" + "\n" + "\n" + "}", null, false, monitor);
	
			IJavaElement firstWrittenMethod = null;
			if (pfs != null) 
			{
				for (int i = 0; i < pfs.length; i++) 
				{
					// Every field goes in front of the first getter once that exists, so fields
					// end up above the methods; the first field has no sibling and is appended.
					cuType.createField((pfs[i].getFieldSignature().getType() + " " + pfs[i]
							.getFieldName()
							+ " ;" + "\n"), firstWrittenMethod, false, monitor);
					IMethod m = cuType.createMethod("public " + pfs[i].getFieldSignature().getType() + " " + "get"
							+ pfs[i].getFieldName() + "(" + ")" + "{" + "\n" + " return "
							+ pfs[i].getFieldName() + " ;" + "\n" + "}" + "\n" + "\n", null, false, monitor);
	
					if (i == 0) 
					{
						firstWrittenMethod = m;
					}
	
					cuType.createMethod("public void set" + pfs[i].getFieldName() + "("
							+ pfs[i].getFieldSignature().getType() + " " + pfs[i].getFieldName()
							+ ")" + "{" + "\n" + " this." + pfs[i].getFieldName() + "= "
							+ pfs[i].getFieldName() + " ;" + "\n" + "}" + "\n" + "\n", null, false, monitor);
				}
			}
			// Changes are made in a working copy and written once here; the working copy is then
			// released.
			cu.commitWorkingCopy(true, monitor);
			cu.discardWorkingCopy();
		}
		catch (JavaModelException e) 
		{
			throw new NestedException("Creation of DataTransferObject failed", e);
		}
	}

	/**
	 * Returns the interesting part of an ejb as this is derived from the bean.
	 * 
	 * @param ejb
	 * @return IEjbJar
	 */
	public static IEjbJar getEjbJar(IEnterpriseBean ejb) 
	{
		return ejb.getEjbProject().getEjbJar();
	}

	/**
	 * Retrieve pk name from a bean
	 * @param IEnterpriseBean
	 * @return String Name of the PK 
	 */
	private static String getPkName(IEnterpriseBean ejb) 
	{
		// "void" is returned for non-entity beans; an entity without a key, or with key kind 0,
		// gets "java.lang.Object".
		String pkName = "void";
		if (ejb.getKind() == 1) 
		{
			if ((ejb != null)) 
			{
				IPrimaryKey pk = ((IEntity)ejb).getPrimaryKey();
				if ((pk == null) ||  (pk.getKind() == 0)) 
				{
					pkName = "java.lang.Object";
				}
				else
				{
					pkName = pk.getPrimKeyClassQualifiedName(); 
				}
			}
		}
		return pkName;
	}
	
	
	/**
	 * Is it participating the bean and the business method ?
	 * @param bMethod
	 * @param ejb
	 * @return
	 */
	public static boolean isParticipant(IBusinessMethod bMethod, IEnterpriseBean ejb, IRelationships relationships ) {
		
		MethodSignature methodSignature = bMethod.getMethodSignature();
		String name = methodSignature.getName();
		String[] parameterTypes = methodSignature.getParameterTypes();
		
		if (ejb instanceof IEntity) {

			IEntity entity = (IEntity)ejb;

			if (entity.isCMPBean()) {

				ICmpField[] cmp = entity.getCmpFields();

				if (cmp != null) {
					for (int i = 0; i < cmp.length; i++) {
						if (cmp[i].isGetterBusinessMethod(name)) {
							return true;
						}
						if (cmp[i].isSetterBusinessMethod(name, parameterTypes)) {
							return true;
						}
					}
				}

				ICmrField[] cmr = EjbUtil.getCMRFields(ejb, relationships);
				if (cmr != null) {
					for (int i = 0; i < cmr.length; i++) {
						if (cmr[i].isGetterBusinessMethod(name)) {
							return true;
						}
						if (cmr[i].isSetterBusinessMethod(name, parameterTypes)) {
							return true;
						}
					}	
				}
			}
		}
		return false;
	}
	
	/**
	 * @param m
	 * @return boolean  If the EJB method is available in the home or remote interface of the bean then <code>true</code>
	 * <code>false</code> otherwise
	 */
	public static boolean isRemoteExposed(IEjbMethod m) {
		
		// 2: home role, 4: remote role
		boolean isHomeExposed = ( m.getExistingMethodRoles() & 2 ) > 0;
		// getExistingMethodRoles is a bit set: 2 home, 4 remote, 8 local home, 0x10 local; for
		// example roles 6 are remote exposed, roles 8 only local exposed.
		boolean isRemoteExposed = ( m.getExistingMethodRoles() & 4 ) > 0;
		boolean isExposed =  isHomeExposed || isRemoteExposed;
						
		return isExposed;				
	}

	/**
	 * @param m
	 * @return boolean  If the EJB method is available in the local home or local interface of the bean then <code>true</code>
	 * <code>false</code> otherwise
	 */
	public static boolean isLocalExposed(IEjbMethod m) {
		
		// 8: local home role, 0x10: local role
		boolean isHomeExposed = ( m.getExistingMethodRoles() & 8 ) > 0;
		boolean isRemoteExposed = ( m.getExistingMethodRoles() & 0x10 ) > 0;
		boolean isExposed =  isHomeExposed || isRemoteExposed;
						
		return isExposed;			
	}
	
	/**
	 * Is it a CMR field accessor (setter or getter ) ?
	 * @param method to check
	 * @return  <code>boolean</code> If it is a CMR field accessor ( setter or getter ) then <code>true</code>
	 *     otherwise <code>false</code> 
	 */
	public static boolean isCMRFieldAccessor(IEjbMethod method) {
		
		boolean ret = false; //method is not a setter or getter
		ICmrField cmrField = null;
		IEnterpriseBean bean = method.getParent();
		
		  // getCMRFields always returns an array, possibly empty, so the loop needs no null check.
		  ICmrField[] cmrFields = EjbUtil.getCMRFields(bean);
		  for (int i=0; i<cmrFields.length; i++) {
			  cmrField=cmrFields[i];
			  FieldSignature fieldSignature = cmrField.getFieldSignature();
			  MethodSignature setterSignature = fieldSignature.getSetterSignature();
			  MethodSignature getterSignature = fieldSignature.getGetterSignature();
			  MethodSignature methodSignature = method.getMethodSignature();
			  //we have to compare the methodsignatures in both results
			  boolean b = methodSignature.equals(setterSignature);
			  boolean c = methodSignature.equals(getterSignature);
			  if (b||c) {
				  ret = true; //method is a setter or getter
				  break;
			  }
			}
	
		return ret;
	}

	/**
	 * Is it a CMP field accessor (setter or getter ) ?
	 * @param method to check
	 * @return  <code>boolean</code> If it is a CMP field accessor ( setter or getter ) then <code>true</code> otherwise <code>false</code>
	 */
	public static boolean isCMPFieldAccessor(IEjbMethod method) 
	{
		boolean ret = false; //method is not a setter or getter
		ICmpField cmpField = null;
		IEnterpriseBean bean = method.getParent();
		// Only entity beans (kind 1) can have CMP fields; any other bean yields false.
		if (bean.getKind() == 1) 
		{
			ICmpField[] cmpFields = ((IEntity)bean).getCmpFields(); 
			for (int i=0; i<cmpFields.length; i++) {
				cmpField=cmpFields[i];
				FieldSignature fieldSignature = cmpField.getFieldSignature();
				MethodSignature setterSignature = fieldSignature.getSetterSignature();
				MethodSignature getterSignature = fieldSignature.getGetterSignature();
		  		MethodSignature methodSignature = method.getMethodSignature();
		  		//we have to compare the methodsignatures in both results
				  boolean b = methodSignature.equals(setterSignature);
				  boolean c = methodSignature.equals(getterSignature);
		  		if (b||c) {
					ret = true; //method is a setter or getter
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Is this cmp field equals primary key field ?
	 * @param cmpField to check
	 * @return if it is the primary key field then <code>true</code> otherwise <code>false</code>
	 */
	public static boolean isPKField(ICmpField cmpField) {

		boolean ret=false;
		IEntity bean = cmpField.getParent();
		IPrimaryKey pk = bean.getPrimaryKey();
		// Only a simple key has one key field; with a compound key this returns false for every
		// field.
		if (pk instanceof ISimplePrimaryKey) {
			ICmpField cmpFieldPK = ((ISimplePrimaryKey)pk).getPrimKeyField();
			if (cmpField.equals(cmpFieldPK)) {
				ret=true;
			}
		}
		return ret;

	}
	
	/**
	 *  Retrieve the local and/or remote interfaces of this	bean.
	 *  @return The member array containing these interfaces. Has a length of
	 *  <code>1</code> if the bean has only a local or remote interface and
	 *  <code>2</code> if the bean has both client views
	 */
	public static IType[] getComponentInterfaces(IAccessibleBean accessibleBean) {

		// Determine number of client views (either one or two) and fill
		// interfaceClasses accordingly
		ArrayList retList = new ArrayList();
		ILocalClientView localClientView = accessibleBean.getLocalClientView();
		IRemoteClientView remoteClientView = accessibleBean.getRemoteClientView();				
		
		// The local view comes first, then the remote view; a view with a null component type adds
		// a null element.
		if (localClientView != null) {
			IType componentView = localClientView.getComponentView(); 
			retList.add(componentView);
			}
		
		if (remoteClientView != null) {
			IType componentView = remoteClientView.getComponentView(); 
			retList.add(componentView);
			}
						
		return (IType[])retList.toArray(new IType[0]);
	}
	
	/**
	 * Retrieve all cmrs valid for this entity (all relatonsships are taken into account!)
	 * @param IEnterpriseBean
	 * @return all cmr field valid for this entity bean
	 */
	public static ICmrField[] getAllCMRFields(IEnterpriseBean bean) {
		return EjbUtil.getAllCMRFields(bean.getEjbProject().getEjbJar().getRelationships());
	}
	
	/**
	 * Retrieve all cmrs
	 * note: no evaluation by sourcebeans or targetbeans no constraints!
	 * @return
	 */
	public static ICmrField[] getAllCMRFields(IRelationships relShips) {
		ICmrField[] ret = null;
		List list = new ArrayList();

		if (relShips != null) { 
			IEjbRelation[] rels = relShips.getEjbRelations(); 
			IEjbRelationshipRole role = null;
			
						
			if (rels != null) {
				for (int i=0; i < rels.length; i++) {
					
					role = rels[i].getEjbRelationshipRole1();
					// Each relation has two roles, and either side may have no CMR field; no
					// filtering by bean happens here.
					if (role.getCmrField() != null) {
						list.add(role.getCmrField());
					}
					role = rels[i].getEjbRelationshipRole2();
					if (role.getCmrField() != null) {
						list.add(role.getCmrField());
					}
				}
			}
		}
		ret = (ICmrField[])list.toArray(new ICmrField[list.size()]);
		return ret;
	}	
	
	/**
	 * Retrieve the CMR's of the entity bean
	 */
	public static ICmrField[] getCMRFields(IEnterpriseBean bean) {

		return getCMRFields(bean, bean.getEjbProject().getEjbJar().getRelationships());
	}

	public static ICmrField[] getCMRFields(IEnterpriseBean bean, IRelationships relShips) {
		
		ICmrField[] ret = null;
		List list = new ArrayList();

		if (relShips != null) {
			IEjbRelation[] rels = relShips.getEjbRelations(); 
			IEjbRelationshipRole role = null;			
			
			
			if (rels != null) {
				for (int i=0; i < rels.length; i++) {
					
					//check rolesource and then get cmrfield from ths this side 
					role = rels[i].getEjbRelationshipRole1();
					// A CMR field belongs to the bean only when the role's source has the same EJB
					// name; both roles are checked because the bean may be on either side, or on
					// both in a self relation.
					if ((role.getRelationshipRoleSource() != null)
							&&(bean.getEjbName().equals(role.getRelationshipRoleSource().getEjbName()))
							&& (role.getCmrField() != null)) {
						list.add(role.getCmrField());
					}
					role = rels[i].getEjbRelationshipRole2();
					if ((role.getRelationshipRoleSource() != null)
							&&(bean.getEjbName().equals(role.getRelationshipRoleSource().getEjbName()))
							&& (role.getCmrField() != null)) {
						list.add(role.getCmrField());
					}
				}
			}
		}
		ret = (ICmrField[])list.toArray(new ICmrField[list.size()]);
		return ret;
	}
}
