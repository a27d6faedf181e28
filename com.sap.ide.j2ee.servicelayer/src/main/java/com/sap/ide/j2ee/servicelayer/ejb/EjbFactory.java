package com.sap.ide.j2ee.servicelayer.ejb;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef;
import com.sap.ide.j2ee.adapter.core.common.IEjbRef;
import com.sap.ide.j2ee.adapter.core.common.IEnvEntry;
import com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef;
import com.sap.ide.j2ee.adapter.core.common.IResourceRef;
import com.sap.ide.j2ee.adapter.core.common.ISecurityRole;
import com.sap.ide.j2ee.adapter.core.impl.FieldSignature;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.java.TypeCreationDescriptorImpl;
import com.sap.ide.j2ee.adapter.core.java.TypeCreationDescriptorUtils;
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.IBusinessMethod;
import com.sap.ide.j2ee.adapter.ejb.ICreateMethod;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbMethod;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.IEntity;
import com.sap.ide.j2ee.adapter.ejb.IFinderMethod;
import com.sap.ide.j2ee.adapter.ejb.IHomeMethod;
import com.sap.ide.j2ee.adapter.ejb.ILocalClientView;
import com.sap.ide.j2ee.adapter.ejb.IMessageDriven;
import com.sap.ide.j2ee.adapter.ejb.IPrimaryKey;
import com.sap.ide.j2ee.adapter.ejb.IRemoteClientView;
import com.sap.ide.j2ee.adapter.ejb.ISecurityIdentity;
import com.sap.ide.j2ee.adapter.ejb.ISelectMethod;
import com.sap.ide.j2ee.adapter.ejb.ISession;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.annotation.IAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IArrayValue;
import com.sap.ide.j2ee.servicelayer.annotation.IClassValue;
import com.sap.ide.j2ee.servicelayer.annotation.IComplexAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IParamValuePair;
import com.sap.ide.j2ee.servicelayer.annotation.IQualifiedNameValue;
import com.sap.ide.j2ee.servicelayer.annotation.ISimpleAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IStringValue;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;
import com.sap.ide.j2ee.servicelayer.annotation.factory.AnnotationFactory;
import com.sap.ide.j2ee.servicelayer.annotation.impl.ComplexAnnotation;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CmpFieldDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CompoundPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EnvEntryDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MyTypeCreationDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SecurityIdentityDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SecurityRoleDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SimplePrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.TypeCreationDescriptor;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.EjbDescriptorFactory;
import com.sap.ide.j2ee.util.jdt.JDTUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.reuse.java.IParameterData;
import com.tssap.util.ui.reuse.java.ParameterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.ejb.internal.operations.BusinessInterface;
import org.eclipse.jst.j2ee.ejb.internal.operations.NewMessageDrivenBeanClassDataModelProvider;
import org.eclipse.jst.j2ee.ejb.internal.operations.NewSessionBeanClassDataModelProvider;
import org.eclipse.jst.j2ee.ejb.internal.operations.StateType;
import org.eclipse.jst.j2ee.ejb.internal.operations.TransactionType;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderEvent;
import org.eclipse.jst.j2ee.model.IModelProviderListener;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EjbFactory {
	
	private final static TracerI TRACER = TracingManager.getTracer(EjbFactory.class);
	
	private static IProgressMonitor monitor = new NullProgressMonitor(); 
	
	private static final int ADD_ACTION = 10001;
	private static final int SET_ACTION = 10002;
	private static final int REMOVE_ACTION = 10003;
	
	private static final int METHOD_NAME = 11000;
	private static final int PARAMETERS = 11001;
	private static final int EXCEPTIONS = 11002;
	private static final int RETURN_TYPE = 11003;
	
	public static final int PARAMETER_NAMES = 0;
	public static final int PARAMETER_TYPES = 1;
			

	/****** Create ejb section *********************/
	/**
	 * Creates a new entity bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied - 
	 * EJB 2.0 default implementation template is applied
	 * @param fqEjbName The full qualified name of the bean class
	 * @param prj The project, in which the new ejb is going to placed
	 * @return The newly created entity bean or null if the operation failed for some reason
	 * @throws J2EEException
	 */
	public static IEntity createEntityBean(String fqEjbName, IEjbProject prj, boolean isCMP) 
		throws J2EEException {
		return createEntityBean(fqEjbName, prj, null, null, null, isCMP, true, true, monitor);
	}

	/**
	 * Creates a new entity bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied. EJB 2.0 default
	 * implementation template is applied.
	 * @param fqEjbName The full qualified name of the bean class
	 * @param prj The project, in which the new ejb is going to placed
	 * @param fqPrimaryKeyClass The full qualified name of the entity's primary key
	 * @param primaryKeyFieldNames The names of the fields for the primary key class
	 * @param primaryKeyFieldTypes The types of the fields for the primary key class
	 * @param isCMP True is this is container managed persistency entity bean, false - otherwise
	 * @return The newly created entity bean or null if the operation failed for some reason
	 * @throws J2EEException
	 */
	public static IEntity createEntityBean(String fqEjbName, IEjbProject prj, String fqPrimaryKeyClass, 
			String[] primaryKeyFieldNames, String[] primaryKeyFieldTypes,
			boolean isCMP, IProgressMonitor monitor) throws J2EEException {
		return createEntityBean(fqEjbName, prj, fqPrimaryKeyClass, primaryKeyFieldNames, 
				primaryKeyFieldTypes, isCMP, true, true, monitor);
	}

	/**
	 * Creates a new entity bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied. EJB 2.0 default
	 * implementation template is applied.
	 * @param fqEjbName The full qualified name of the bean class
	 * @param prj The project, in which the new ejb is going to placed
	 * @param fqPrimaryKeyClass The full qualified name of the entity's primary key
	 * @param primaryKeyFieldNames The names of the fields for the primary key class
	 * @param primaryKeyFieldTypes The types of the fields for the primary key class
	 * @param isCMP True is this is container managed persistency entity bean, false - otherwise
	 * @param hasLocalInfs Indicates whether the bean provide Local Interface
	 * @param hasRemoteIntfs Indicates whether the bean provide Remote Interface
	 * @return The newly created entity bean or null if the operation failed for some reason
	 * @throws J2EEException
	 */
	public static IEntity createEntityBean(String fqEjbName, IEjbProject prj, String fqPrimaryKeyClass, 
			String[] primaryKeyFieldNames, String[] primaryKeyFieldTypes, 
			boolean isCMP, boolean hasLocalInfs, boolean hasRemoteIntfs, IProgressMonitor monitor) 
		throws J2EEException {
		
		// At least one client view is required; a request with neither local nor remote interfaces
		// is rejected before the jar enters editing.
		if(!hasLocalInfs && !hasRemoteIntfs){
			throw new J2EEException("Entity bean cannot exist without local and remote interfaces", new Exception());
		}
		
		IEntity entityBean = null;
		IEjbJar ejbJar = prj.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			EntityEjbDescriptor descriptor = EjbDescriptorFactory.createDefaultEntriesForEntityBean(
					fqEjbName, prj, fqPrimaryKeyClass, primaryKeyFieldNames, primaryKeyFieldTypes, 
					hasRemoteIntfs, hasLocalInfs, isCMP);
			// Bean creation uses its own NullProgressMonitor, so cancellation through the caller's
			// monitor has no effect on this step.
			entityBean = (IEntity) ejbJar.createEnterpriseBean(descriptor, new NullProgressMonitor());
			ejbJar.commitContents(monitor);
		} catch (Exception exc) {
			// On failure editing is stopped before the exception is wrapped, so the jar is not
			// left in editing mode; nothing is committed in that case.
			ejbJar.stopEditing(monitor);
			exc.printStackTrace();
			throw new J2EEException(exc.toString(), exc);
		} 
		// Reached only on success, so stopEditing runs exactly once on either path.
		ejbJar.stopEditing(monitor);
		return entityBean;
	}

	/**
	 * Creates a new message driven bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied. EJB 2.0 default
	 * implementation template is applied
	 * @param fqEjbName The full qualified name of the bean class
	 * @param prj The project, in which the new ejb is going to placed
	 * @return The newly created message driven bean or null if the operation failed for 
	 * 			some reason
	 * @throws J2EEException
	 */
	public static IMessageDriven createMessageDrivenBean(String fqEjbName, IEjbProject prj) throws J2EEException {
		IMessageDriven messageDrivenBean = null;
		IEjbJar ejbJar = prj.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			MessageDrivenEjbDescriptor descriptor = EjbDescriptorFactory
				.createDefaultEntriesForMessageDriven(fqEjbName, prj);
			
			messageDrivenBean = (IMessageDriven)ejbJar.createEnterpriseBean(descriptor, new NullProgressMonitor());
			ejbJar.commitContents(monitor);
		} catch (Exception exc) {
			ejbJar.stopEditing(monitor);
			throw new J2EEException(exc.toString(), exc);
		} 
		ejbJar.stopEditing(monitor);
		return messageDrivenBean;
	}

	public static final IParameterData createParameterDataBean(String name, String fqType){
		return createParameterDataBean(name, fqType, 0, false);
	}

	public static final IParameterData createParameterDataBean(String name, String fqType, boolean isModifiedFinal){
		return createParameterDataBean(name, fqType, 0, isModifiedFinal);
	}

	public static final IParameterData createParameterDataBean(String name, String fqType, int arrayDimension){
		return createParameterDataBean(name, fqType, arrayDimension, false);
	}

	public static final IParameterData createParameterDataBean(String name, String fqType, int arrayDimension
			, boolean isModifiedFinal){
		IParameterData data = new ParameterData(name, fqType, arrayDimension);
		if(isModifiedFinal){
			// mark the parameter as final
			data.setModifier(32);
		}
		return data;
	}

	/**
	 * Creates a new session bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied -
	 * EJB 2.0 default implementation template is applied
	 * @param fqEjbName The full qualified name of the bean class
	 * @param prj The project, in which the new ejb is going to placed
	 * @param isStateful True if the bean is stateful session bean, false - otherwise
	 * @return The newly created session bean or null if the operation failed for some reason
	 * @throws J2EEException
	 */
	public static ISession createSessionBean(String fqEjbName, IEjbProject prj, boolean isStateful) throws J2EEException {
		ISession sessionBean = null;
		IEjbJar ejbJar = prj.getEjbJar();
		try {
			// The descriptor is built before editing starts, so a failure at this point needs no
			// stopEditing.
			SessionEjbDescriptor descriptor = EjbDescriptorFactory.createDefaultEntriesForSessionBean(fqEjbName, prj, true, true, isStateful);
			ejbJar.startEditing(monitor);
			sessionBean = (ISession)ejbJar.createEnterpriseBean(descriptor, monitor); 
			ejbJar.commitContents(monitor);
		} catch (J2EEException exc) {
			ejbJar.stopEditing(monitor);
			throw exc;
		} catch (JavaModelException e) {
			throw new J2EEException(e.getMessage(), e);
		} 
		ejbJar.stopEditing(monitor);
		return sessionBean;
	}

	/**
	 * Creates the java class for an enterprise bean by providing only 
	 * the fully qualified name and a project where to be placed.
	 * @param fqEjbName
	 * @param prj
	 * @param isStateful
	 * @param hasRemote
	 * @param hasLocal
	 * @param kind
	 * @throws JavaModelException
	 */
	public static IType createEnterpriseBean30(String fqEjbName, 
				IEjbProject prj, boolean isStateful, boolean hasRemote, boolean hasLocal, int kind
				, IProgressMonitor monitor) throws JavaModelException {
		return createEnterpriseBean30(fqEjbName, prj, isStateful, hasRemote, hasLocal,null
					, kind
					, null //beanName
					, null //mappedName
					, true //isContainer
					, null //superClass
					, false, false
					, null //destinationType
					
					, monitor
					);
	}

	  /**
	 * Creates the java class for an enterprise bean.
	 * @param fqEjbName
	 * @param prj
	 * @param isStateful
	 * @param hasRemote
	 * @param hasLocal
	 * @param interfaces
	 * @param kind
	 * @param beanName
	 * @param mappedName
	 * @param isContainer
	 * @param superClass
	 * @param hasComponentRemote
	 * @param hasComponentLocal
	 * @param destinationType
	 * @throws JavaModelException
	 */
	public static IType createEnterpriseBean30(String fqEjbName, 
			IEjbProject prj, boolean isStateful, boolean hasRemote, boolean hasLocal
			, RemoteLocalInterface[] interfaces
			, int kind
			, String beanName
			, String mappedName
			, boolean isContainer
			, String superClass
			, boolean hasComponentRemote
			, boolean hasComponentLocal
			, String destinationType, IProgressMonitor monitor) throws JavaModelException {
				// The bean class name always ends in "Bean"; for example "a.b.Order" becomes
				// "a.b.OrderBean", and the returned type is looked up under that adjusted name.
				if(fqEjbName != null && !fqEjbName.endsWith("Bean"))
					 fqEjbName = fqEjbName + "Bean";
				String simpleName = Signature.getSimpleName(fqEjbName);
				String qualifier = Signature.getQualifier(fqEjbName);
				// Rejects names whose simple name and qualifier do not rebuild the full name with
				// one dot between them. For "a.b.OrderBean" the check is 9 + 3 + 1 = 13.
				if((simpleName.length() + qualifier.length() + 1) != fqEjbName.length()){
					 throw new JavaModelException(
							 new CoreException(
									 new Status(IStatus.ERROR
											 , ServicelayerPlugin.PLUGIN_ID
											 , "The qualified name <" + fqEjbName + "> can not be processed.")));
				}
				
				//create item
				IProject project = prj.getProject();
				IDataModel dm = null;
				// kind 2: session bean, kind 4: message driven bean
				switch(kind){
					case 2:
						 dm = DataModelFactory.createDataModel(
								 new  NewSessionBeanClassDataModelProvider());
						break;
					case 4:
						dm = DataModelFactory.createDataModel(
								new NewMessageDrivenBeanClassDataModelProvider());
						break;
				}
				dm.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", project.getName());
				//java class
				dm.setProperty("NewJavaClassDataModel.JAVA_PACKAGE", qualifier);
				dm.setProperty("NewJavaClassDataModel.CLASS_NAME", simpleName);
				dm.setProperty("NewJavaClassDataModel.SUPERCLASS", superClass);
				
				//enterprise bean
				dm.setProperty("INewEnterpriseBeanClassDataModelProperties.EJB_NAME", beanName);
				if(isContainer)
					 dm.setProperty("INewEnterpriseBeanClassDataModelProperties.TRANSACTION_TYPE", TransactionType.CONTAINER.toString());
				else dm.setProperty("INewEnterpriseBeanClassDataModelProperties.TRANSACTION_TYPE", TransactionType.BEAN.toString());
				
				
				// A kind other than 2 or 4 has already failed above, so this switch sees only
				// those two.
				switch(kind){
					case 4:
						dm.setProperty("INewMessageDrivenBeanClassDataModelProperties.DESTINATION_TYPE", destinationType);
						dm.setProperty("INewMessageDrivenBeanClassDataModelProperties.JMS", true);
						break;
					case 2:
						if(isStateful){
							dm.setProperty("INewSessionBeanClassDataModelProperties.STATE_TYPE", StateType.STATEFUL.toString());
						}
						// Each explicit interface becomes a local or a remote business interface
						// depending on its isLocal flag; a null or empty array leaves the
						// interface list unset.
						if(interfaces != null && interfaces.length > 0){
							List<BusinessInterface> list = new ArrayList<BusinessInterface>();
							for(RemoteLocalInterface type : interfaces){
								if(type.isLocal){
									list.add(new BusinessInterface(
										  type.getInterfaceType(), 
										  BusinessInterface.BusinessInterfaceType.LOCAL));
								} else {
									list.add(new BusinessInterface(
											type.getInterfaceType(), 
											BusinessInterface.BusinessInterfaceType.REMOTE));
								}
							}
							dm.setProperty("NewJavaClassDataModel.INTERFACES", list);
						}
						
						
						dm.setProperty("INewEnterpriseBeanClassDataModelProperties.MAPPED_NAME", mappedName);
						dm.setProperty("INewSessionBeanClassDataModelProperties.LOCAL", hasLocal);
						if(hasLocal){
							String local;
							// The interface name drops a trailing "Bean" before adding the suffix:
							// "OrderBean" gives "a.b.OrderLocal", and "Order" would give
							// "a.b.OrderLocal" as well.
							if(simpleName.endsWith("Bean")){
								 local = qualifier + "." + simpleName.substring(0, simpleName.length() - 4) + "Local";
							} else local = qualifier + "." + simpleName + "Local";
							dm.setProperty("INewSessionBeanClassDataModelProperties.LOCAL_BUSINESS_INTERFACE", local);
						}
						dm.setProperty("INewSessionBeanClassDataModelProperties.REMOTE", hasRemote);
						if(hasRemote){
							String remote;
							// Same naming rule as the local interface, with "Remote" as the
							// suffix, for example "a.b.OrderRemote".
							if(simpleName.endsWith("Bean")){
								remote = qualifier + "." + simpleName.substring(0, simpleName.length() - 4) + "Remote";
							} else remote = qualifier + "." + simpleName + "Remote";
							dm.setProperty("INewSessionBeanClassDataModelProperties.REMOTE_BUSINESS_INTERFACE", remote);
						}
						dm.setProperty("INewSessionBeanClassDataModelProperties.LOCAL_HOME", hasComponentLocal);
						dm.setProperty("INewSessionBeanClassDataModelProperties.REMOTE_HOME", hasComponentRemote);
						
						
						break;
				}
				//execute item creation
				try {
					// An invalid model stops creation before anything is executed; the failing
					// status is passed on inside a JavaModelException.
					processStatus(dm.validate());
					synchedOperationExecute(monitor, project, dm);
				} catch (ExecutionException e) {
					// Execution failures are rethrown as a JavaModelException with status code 4.
					throw new JavaModelException(e, 4);
				} catch (InterruptedException e) {
					// An interrupt while waiting for the model update is rethrown unchecked, so
					// callers need not declare InterruptedException.
					throw new RuntimeException(e);
				} 
				
				
				/* Finally return the created type */
				IJdtFacade facade = new JdtFacade();
				// The type is looked up only after the model update has been seen; the lookup may
				// still return null if the type cannot be found.
				return facade.getType(fqEjbName, project);
	}
	
	/**
	 * Executes the default operation of the data model and waits up to
	 * five seconds until the model provider of the project reports a change.
	 * @param monitor
	 * @param project
	 * @param dm
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws IllegalStateException if the model was not updated in time
	 */
	private static void synchedOperationExecute(IProgressMonitor monitor, final IProject project,
			final IDataModel dm) throws InterruptedException, ExecutionException
	{
		//Warm up the modelProvider
		IModelProvider modelProvider = ModelProviderManager.getModelProvider(project);
		// Asking for the model object first loads the model, so the change caused by the operation
		// below is reported as an event on an existing model.
		modelProvider.getModelObject();
		
		
		final Semaphore sem = new Semaphore(1);
		// The semaphore starts with one permit and is drained here, so the later tryAcquire can
		// succeed only after the listener releases a permit on a model change.
		sem.acquire();
		IModelProviderListener listener = new IModelProviderListener() {
			public void modelsChanged(IModelProviderEvent event) {
				sem.release();
			}
		};
		
		// The listener is registered before the operation runs so a change event fired during
		// execution is not missed.
		modelProvider.addListener(listener);
		try {
			dm.getDefaultOperation().execute(monitor, null);
			// Waits at most five seconds for the model provider to report a change; a timeout
			// becomes an IllegalStateException rather than returning a type the model may not yet
			// know.
			boolean result = sem.tryAcquire(5, TimeUnit.SECONDS);
			if(!result){
				throw new IllegalStateException(ServiceLayerMessages.EjbFactory_WTPModelNotUpdate);
			}
		} finally {
			// The listener is always removed, even when the operation throws or the wait times
			// out, so listeners do not accumulate on the shared model provider.
			modelProvider.removeListener(listener);
		}
	}
	

	private static void processStatus(IStatus status) throws JavaModelException {
		if(!status.isOK()){
			throw new JavaModelException(new CoreException(status));
		}
	}

	private static class JdtFacade implements IJdtFacade{

		public IType getType(String fqEjbName, IProject project) throws JavaModelException {
			IJavaProject javaProject = JavaCore.create(project);
			return javaProject.findType(fqEjbName);
		}

		
	}
	
	public static interface IJdtFacade{
		public IType getType(String fqEjbName, IProject project) throws JavaModelException;
	}
	
	
	/********************************************************************************
	 * Ejb Methods section
	 ********************************************************************************/
	
	/**
	 * Adds a new business method to the given bean and sets its exceptions
	 * @param ejb, to which a new EJB method should be added
	 * @param returnType The return type of the new EJB method 
	 * @param methodName, The name of the new EJB method
	 * @param parameter, The parameters of the new EJB method
	 * @param exceptions, The exceptions, which should be throws by the new EJB method
	 * @throws J2EEException
	 */
	public static void addEjbMethod(IEnterpriseBean ejb, String returnType, String methodName
			, IParameterData[] parameter, String[] exceptions) throws J2EEException{
		// Parameter names and types are split into parallel arrays with matching indexes, as
		// MethodSignature expects.
		String[] parameterNames = new String[parameter.length];
		String[] parameterTypes = new String[parameter.length];
		for(int i = 0; i < parameter.length; i++){
			parameterTypes[i] = parameter[i].getFullQualifiedTypeName();
			parameterNames[i] = parameter[i].getName();
		}
		MethodSignature methodSignature = new MethodSignature(methodName, parameterTypes, parameterNames, returnType);
		// kind 1: business method, role 1: business method role
		EjbMethodDescriptor descriptor = new EjbMethodDescriptor(1, methodSignature);
		descriptor.setExistingMethodRoles(1);
		try{
			ejb.getEjbProject().getEjbJar().startEditing(monitor);
			IEjbMethod method = ejb.createEjbMethod(descriptor, monitor);
			method.setExceptionTypes(exceptions, monitor);
			ejb.getEjbProject().getEjbJar().commitContents(monitor);
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		} catch (J2EEException exc){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw exc;
		}
	}
	
	/**
	 * Adds a new persistent field to the given CMP entity bean
	 * @param ejb, the CMP entity bean
	 * @param fieldName, the name of the new field
	 * @param fqType, the full qualified type of the new field
	 * @param monitor
	 * @throws J2EEException if the bean is not CMP or the field could not be created
	 */
	public static void addPersistentField(IEntity ejb, String fieldName, String fqType, IProgressMonitor monitor)
		throws J2EEException{
		// Persistent fields are accepted only for CMP beans; other entity beans are refused before
		// editing starts.
		if(!ejb.isCMPBean()){
			throw new J2EEException("Adding of persistent field is impossible.",
					new Exception("The entity bean " + ejb.getEjbName() + " is not CMP."));
		}
		FieldSignature fieldSignature = new FieldSignature(fieldName, fqType);
		ICmpFieldDescriptor descriptor = new CmpFieldDescriptor(fieldSignature);
		// Editing starts outside the try, so a failure to start editing does not trigger a
		// stopEditing call.
		ejb.getEjbProject().getEjbJar().startEditing(monitor);
		try{
			ejb.createCmpField(descriptor, monitor);
			ejb.getEjbProject().getEjbJar().commitContents(monitor);
		} catch (J2EEException exc){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw exc;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
	}
	
	/**
	 * Makes sure the package prefix ends with exactly one added dot: "a.b" becomes "a.b.", and
	 * "a.b." is returned unchanged.
	 */
	public static String addEndPoint(String pkg){
		if(!pkg.endsWith("."))
			pkg = pkg + ".";
		return pkg;
	}
	public static IComplexAnnotation getTransactionManagement(){
		IQualifiedNameValue qualigiedNameValue = AnnotationFactory.createQualifiedNameValue("javax.ejb.TransactionManagementType.BEAN");
		IParamValuePair[] paramPairs = new IParamValuePair[]{
				AnnotationFactory.createParamValuePairValue("value",qualigiedNameValue)
		};
		return AnnotationFactory.createComplexAnnotation("javax.ejb.TransactionManagement", paramPairs);
	}
	/**
	 * The reference name is always the fixed "ejbRef1", whatever the bean; only beanName and
	 * beanInterface vary.
	 */
	public static IComplexAnnotation getEJB(String beanName, IType objectType) {
		
		IStringValue stringValue = AnnotationFactory.createStringValue("ejbRef1");
		IParamValuePair namePair = AnnotationFactory.createParamValuePairValue("name", stringValue);
		
		IStringValue beanNameValue = AnnotationFactory.createStringValue(beanName);
		IParamValuePair beanNamePair = AnnotationFactory.createParamValuePairValue("beanName", beanNameValue);

		IClassValue objectValue = AnnotationFactory.createClassValue(objectType);
		IParamValuePair objectClassPair = AnnotationFactory.createParamValuePairValue("beanInterface", objectValue);
		
		IParamValuePair[] paramPairs = new IParamValuePair[]{
				namePair, beanNamePair, objectClassPair	
		};
				
		return AnnotationFactory.createComplexAnnotation("javax.ejb.EJB", paramPairs);
	}

	/**
	 * Produces one class value per type, in array order; an empty array gives an annotation whose
	 * value is an empty array.
	 */
	public static IComplexAnnotation getRemoteLocal(IType[] types, String annotationName) {
		IValue[] values = new IValue[types.length];
		for (int i = 0; i < types.length; i++) {
			values[i] = AnnotationFactory.createClassValue(types[i]);
		}
		IArrayValue arrayValue = AnnotationFactory.createArrayValue(values);
		IParamValuePair[] paramPairs = new IParamValuePair[]{AnnotationFactory.createParamValuePairValue("value", arrayValue)};
		return AnnotationFactory.createComplexAnnotation("javax.ejb." + annotationName, paramPairs);
	}
	
	/**
	 * These shared annotation instances are returned whenever no attributes are given, so every
	 * such caller receives the same object.
	 */
	private static ISimpleAnnotation statelessAnnotation = AnnotationFactory.createSimpleAnnotation("javax.ejb.Stateless");
	private static ISimpleAnnotation statefulAnnotation = AnnotationFactory.createSimpleAnnotation("javax.ejb.Stateful");
	private static ISimpleAnnotation messageDrivenAnnotation = AnnotationFactory.createSimpleAnnotation("javax.ejb.MessageDriven");
	
	public static IAnnotation getSessionAnnotation(String beanName, String mappedName, boolean isStateful) {
		Collection<IParamValuePair> list = new ArrayList<IParamValuePair>();
		if(beanName != null){
			IStringValue beanNameValue = AnnotationFactory.createStringValue(beanName);
			list.add(AnnotationFactory.createParamValuePairValue("name", beanNameValue));	
		}
		
		// An empty mapped name is treated like null and adds no attribute, while an empty bean
		// name is still written as name="".
		if(mappedName != null && !"".equals(mappedName)){
			IStringValue mappedNameValue = AnnotationFactory.createStringValue(mappedName);
			list.add(AnnotationFactory.createParamValuePairValue("mappedName", mappedNameValue));
		}
		// Without attributes the plain shared marker annotation is returned instead of a complex
		// one.
		if(list.isEmpty()){
			if (isStateful) {
				return statefulAnnotation;
			} 
				return statelessAnnotation;
		}
		IParamValuePair[] paramPairs = new IParamValuePair[list.size()];
		paramPairs = list.toArray(paramPairs);
		
		if (isStateful) {
			return AnnotationFactory.createComplexAnnotation("javax.ejb.Stateful", paramPairs);
		} 
			return AnnotationFactory.createComplexAnnotation("javax.ejb.Stateless", paramPairs);
	}

	public static IComplexAnnotation getRemoteLocalHome(boolean isRemote, IType classType) {
		IClassValue classValue = AnnotationFactory.createClassValue(classType);
		IParamValuePair[] paramPairs = new IParamValuePair[]{
			AnnotationFactory.createParamValuePairValue("value", classValue)
		};
		String annotationName = isRemote ? "RemoteHome" : "LocalHome";
		return AnnotationFactory.createComplexAnnotation("javax.ejb." + annotationName, paramPairs);
	}

	public static IAnnotation getMessageDrivenAnnotation(String beanName, String mappedName, String destinationType) {
		Collection<IParamValuePair> list = new ArrayList<IParamValuePair>();
		if(beanName != null){
			IStringValue beanNameValue = AnnotationFactory.createStringValue(beanName);
			list.add(AnnotationFactory.createParamValuePairValue("name", beanNameValue));	
		}
		
		if(mappedName != null && !"".equals(mappedName)){
			IStringValue mappedNameValue = AnnotationFactory.createStringValue(mappedName);
			list.add(AnnotationFactory.createParamValuePairValue("mappedName", mappedNameValue));
		}
		
		// A destination type adds an activationConfig array with one ActivationConfigProperty
		// element.
		if(destinationType != null && !"".equals(destinationType)){
			IComplexAnnotation activConfigAnnotation = getActivationConfigProperty(destinationType);
			IValue[] values = {activConfigAnnotation};
			IArrayValue arrayValue = AnnotationFactory.createArrayValue(values);
			list.add(AnnotationFactory.createParamValuePairValue("activationConfig", arrayValue));
		}

		if(list.isEmpty()){
			return messageDrivenAnnotation;
		}
		IParamValuePair[] paramPairs = new IParamValuePair[list.size()];
		paramPairs = list.toArray(paramPairs);
		
		ComplexAnnotation complexAnnot = (ComplexAnnotation) AnnotationFactory.createComplexAnnotation("javax.ejb.MessageDriven", paramPairs);
		if(destinationType != null && !"".equals(destinationType)){
			String msg = "\n//TODO The JMS destination name (mapped name) must correspond to the resource name in the jms-resources.xml\n\t";
			complexAnnot.setStringToInsert(msg, "@MessageDriven(".length());
		}
		return complexAnnot;
	}

	public static IComplexAnnotation getActivationConfigProperty(String destinationType) {
		IStringValue destName = AnnotationFactory.createStringValue("destinationType");
		IStringValue destValue = AnnotationFactory.createStringValue(destinationType);
		IParamValuePair[] paramPairs = new IParamValuePair[]{
			AnnotationFactory.createParamValuePairValue("propertyName", destName),	
			AnnotationFactory.createParamValuePairValue("propertyValue", destValue),	
		};
		return AnnotationFactory.createComplexAnnotation("javax.ejb.ActivationConfigProperty", paramPairs);
	}
	
	protected static void createComponentInterfaces(IPackageFragment fragment, String ejbName, boolean isRemote, IEjbProject prj, IType beanSessionType) throws JavaModelException{
		IProject project = prj.getProject();
		IJavaProject javaPrj = JavaCore.create(project);
		String string = isRemote ? "home" : "local home";
		// The component interface is named from the bean name plus "RemoteComponent" or
		// "LocalComponent", for example "OrderRemoteComponent".
		String name = ejbName + (isRemote ? "Remote" : "Local") + "Component";
		String findTypeStr = isRemote ? "javax.ejb.EJBObject" : "javax.ejb.EJBLocalObject";
		TypeCreationDescriptorImpl tcd = new TypeCreationDescriptorImpl(
					  false, true
					, false, fragment, name, new IType[]{javaPrj.findType(findTypeStr)}, null);
		try{
			TypeCreationDescriptorUtils.createCompilationUnit(tcd, project
					, prj.getWtpComponent().getRootFolder().getUnderlyingFolder().getName());
		} catch (Exception e) {
			// The variable switches from "home"/"local home" to "remote"/"local" here, so the
			// home-step message below reports "remote"/"local" only after this first step fails.
			string = isRemote ? "remote"  : "local";
			TRACER.error(
					"Exception while create 2.x " + string + " interface of session bean", e
							.getMessage());
			throw new JavaModelException(e, 4);
		}
		// The home interface is named with "Home" or "LocalHome", for example "OrderHome", and
		// extends EJBHome or EJBLocalHome.
		name = ejbName + (isRemote ? "Home" : "LocalHome");
		findTypeStr = isRemote ? "javax.ejb.EJBHome" : "javax.ejb.EJBLocalHome";
		TypeCreationDescriptorImpl homeTcd = new TypeCreationDescriptorImpl(
				  false, true
				, false, fragment, name, new IType[]{javaPrj.findType(findTypeStr)}, null);
		try {
			String homeName = TypeCreationDescriptorUtils.createCompilationUnit(homeTcd, project
					, prj.getWtpComponent().getRootFolder().getUnderlyingFolder().getName());
			IType homeType = JDTUtils.findJavaClass(homeName, javaPrj, false, true);
			IComplexAnnotation home = getRemoteLocalHome(isRemote, homeType);
			// The bean class is annotated with @RemoteHome or @LocalHome pointing to the new home
			// type before the create method is added.
			home.addToClass(beanSessionType);
			createMethods(homeType, ejbName, isRemote);
		} catch (Exception e) {
			TRACER.error("Exception while create 2.x " + string + " interface of session bean", e
					.getMessage());
			throw new JavaModelException(e, 4);
		}
	}
	
	protected static void createMethods(IType type, String ejbName, boolean isRemote) {
		try{
			StringBuffer buf = new StringBuffer("public ");
			IPackageFragment pkgFragment = type.getPackageFragment();
			// Must match the component name built in createComponentInterfaces, because create()
			// returns that type.
			String elementName = ejbName + (isRemote ? "Remote" : "Local") + "Component";
			String pkgName = pkgFragment.getElementName();
			String returnType = "";
			if (!pkgName.equals(""))
				returnType += pkgName + '.';			
			returnType += elementName;
			int flags = 0;
			flags = MethodSignature.convertEclipse2SapModifiers(flags);
			MethodSignature crearteSignature = new MethodSignature("create", new String[] {},
					new String[] {}, returnType, flags);
			buf.append(crearteSignature.toString());
			buf.append(" throws ");
			buf.append("javax.ejb.CreateException, java.rmi.RemoteException");
			// A failure to add the method is only logged as a warning and not propagated.
			type.createMethod(buf.toString() + ";", null, true, null);
		} catch (JavaModelException e) {
			TRACER.warning("Could not create method", e);
		}
	}
	
	protected static IMethod createMethod(IType type, String methodName,
			String[] paramTypes, String[] paramNames, String returnType,
			String[] exceptions, String methodBody, IProgressMonitor pm) throws Exception{
		IMethod method = null;
		try{
			StringBuffer buf = new StringBuffer("public ");
			int flags = 0;
			flags = MethodSignature.convertEclipse2SapModifiers(flags);
			// The method is always built without parameters, so paramTypes and paramNames are not
			// used; errors return null after a warning.
			MethodSignature createSignature = new MethodSignature(methodName, new String[] {},
					new String[] {}, returnType, flags);
			buf.append(createSignature.toString());
			
			// The first exception is preceded by " throws " and the rest by commas; an empty array
			// adds no throws clause.
			for(int i = 0; i < exceptions.length; i++){
				if(i == 0)
					buf.append(" throws ");
				else buf.append(", ");
				buf.append(exceptions[i]);
			}
			buf.append(" {\n");
			buf.append(methodBody);
			buf.append("}");
			method = type.createMethod(buf.toString(), null, true, null);
		} catch (JavaModelException e) {
			TRACER.warning("Could not create method", e);
		}
		return method;
	}
	
	
	public static ICreateMethod createCreateMethod(IEnterpriseBean ejb, String methodName, 
			String[] paramTypes, String[] paramNames, String returnType, 
			String[] exceptions, String methodBody, IProgressMonitor pm) throws Exception{
		ICreateMethod ret = null;
		// The jar is dereferenced before the null check on ejb, so a null bean fails here with a
		// NullPointerException.
		ejb.getEjbProject().getEjbJar().startEditing(monitor);
		try{
			if(ejb == null){
				throw new J2EEException("bean is null", null);
			}
			if(pm == null)
				pm = new NullProgressMonitor();
			// create method kind
			int kind = 2;
			MethodSignature ms = new MethodSignature(methodName, paramTypes, paramNames, returnType);
			EjbMethodDescriptor descr = new EjbMethodDescriptor(kind, ms);
			descr.setExistingMethodRoles(getExistingMethodRoles(ejb, kind, true));
			ret = (ICreateMethod) ejb.createEjbMethod(descr, pm);
			if(ret != null){
				ret.setExceptionTypes(exceptions, monitor);
			} 
		} catch (J2EEException e){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw e;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		return ret;
	}
	
	
	public static void removeEjbMethod(IEnterpriseBean ejb, String methodName, String[] paramTypes) throws J2EEException{
		// The method is looked up by name and parameter types only.
		MethodSignature ms = new MethodSignature(methodName, paramTypes, null);
		IEjbMethod method = ejb.getEjbMethod(ms);
		if(method != null){
			try {
				ejb.getEjbProject().getEjbJar().startEditing(monitor);
				method.delete(monitor);
			} catch (J2EEException e){
				ejb.getEjbProject().getEjbJar().stopEditing(monitor);
				throw e;
			}
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		} else {
			// A missing method is reported before any editing starts.
			throw new J2EEException("cannot find method: " + methodName, null);
		}
	}
	
	/**
	 * Creates a new home method for the given bean 
	 * @param bean, to which a new EJB method should be added
	 * @param methodName, The name of the new EJB method
	 * @param returnType The return type of the new EJB method 
	 * @param doExpose, true if should to be exposed as local/remote, false - otherwise
	 * @param paramNames, The names of the parameter types of the new EJB method
	 * @param paramTypes, The types of the parameter types of the new EJB method
	 * @param exceptions, The exceptions, which should be throws by the new EJB method
	 * @param methodBody, The code of the new method
	 * @param pm, The progress manager to check for cancellation
	 * @return The newly created EJB method or null if the operation failed for 
	 * 			some reason 
	 */
	
	public static IHomeMethod createHomeMethod(IEnterpriseBean ejb, String methodName, String returnType
			, boolean doExpose, String[] paramNames, String[] paramTypes
			, String[] exceptions, String methodBody, IProgressMonitor pm) throws J2EEException{
		IHomeMethod ret = null;
		
		ejb.getEjbProject().getEjbJar().startEditing(monitor);
		try{
			if(ejb != null){
				if(pm == null)
					pm = new NullProgressMonitor();
				// home method kind
				int kind = 4;
				MethodSignature ms = new MethodSignature(methodName, paramTypes, paramNames, returnType);
				EjbMethodDescriptor descr = new EjbMethodDescriptor(kind, ms);
				
				// doExpose is passed on, but getExistingMethodRoles ignores it, so it does not
				// change the roles.
				descr.setExistingMethodRoles(getExistingMethodRoles(ejb, kind, doExpose));
				ret = (IHomeMethod) ejb.createEjbMethod(descr, pm);
				if(ret != null){
					ret.setExceptionTypes(exceptions, monitor);
				}
			}
		} catch (J2EEException e){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw e;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		return ret;
	}
	
	/**
	 * Creates a new EJB method for the given bean 
	 * @param bean, to which a new EJB method should be added
	 * @param methodName, The name of the new EJB method
	 * @param returnType The return type of the new EJB method 
	 * @param paramNames, The names of the parameter types of the new EJB method
	 * @param paramTypes, The types of the parameter types of the new EJB method
	 * @param exceptions, The exceptions, which should be throws by the new EJB method
	 * @param pm, The progress manager to check for cancellation
	 * @return The newly created EJB method or null if the operation failed for 
	 * 			some reason 
	 */
	
	public static IBusinessMethod createBusinessMethod(IEnterpriseBean ejb, String methodName, String[] paramTypes
			, String[] paramNames, String[] exceptions, String returnType, IProgressMonitor pm, String body) throws J2EEException{
		IBusinessMethod ret = null;
		
		
		ejb.getEjbProject().getEjbJar().startEditing(monitor);
		try{
			if(ejb != null){
				if(pm == null)
					pm = new NullProgressMonitor();
				// business method kind
				int kind = 1;
				MethodSignature ms = new MethodSignature(methodName, paramTypes, paramNames, returnType);
				EjbMethodDescriptor descr = new EjbMethodDescriptor(kind, ms);
				descr.setExistingMethodRoles(getExistingMethodRoles(ejb, kind, true));
				ret = (IBusinessMethod) ejb.createEjbMethod(descr, pm);
				if(ret != null){
					ret.setExceptionTypes(exceptions, monitor);
				}
			}
		} catch (J2EEException e){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw e;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		return ret;
	}

	/**
	 * Creates a new EJB method for the given bean 
	 * @param bean, to which a new EJB method should be added
	 * @param methodName, The name of the new EJB method
	 * @param returnType The return type of the new EJB method 
	 * @param paramNames, The names of the parameter types of the new EJB method
	 * @param paramTypes, The types of the parameter types of the new EJB method
	 * @param exceptions, The exceptions, which should be throws by the new EJB method
	 * @param methodBody, The code of the new method
	 * @param pm, The progress manager to check for cancellation
	 * @return The newly created EJB method or null if the operation failed for 
	 * 			some reason
	 */
	public static IFinderMethod createFinderMethod(IEntity ejb, String methodName, String[] paramTypes
			, String[] paramNames, String[] exceptions, String returnType, String methodBody, IProgressMonitor pm) throws J2EEException{
		IFinderMethod ret = null;
		ejb.getEjbProject().getEjbJar().startEditing(monitor);
		try{
			if(ejb != null){
				if(pm == null)
					pm = new NullProgressMonitor();
				// finder method kind
				int kind = 8;
				MethodSignature ms = new MethodSignature(methodName, paramTypes, paramNames, returnType);
				EjbMethodDescriptor descr = new EjbMethodDescriptor(kind, ms);
				descr.setExistingMethodRoles(getExistingMethodRoles(ejb, kind, true));
				ret = (IFinderMethod) ejb.createEjbMethod(descr, pm);
				// Unlike the business and home variants, finder creation commits the jar and does
				// not set exception types.
				ejb.getEjbProject().getEjbJar().commitContents(monitor);
			}
			
		} catch (J2EEException e){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw e;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		return ret;
	}

	/**
	 * Creates a new EJB method for the given bean 
	 * @param ejb The entity bean to which, the ne "select" method should be assigned
	 * @param returnType The return type of the new EJB method
	 * @param methodName The name of the new EJB method
	 * @param paramTypes The types of the parameter types of the new EJB method
	 * @param paramNames The names of the parameter types of the new EJB method
	 * @param exceptions The exceptions, which should be throws by the new EJB method
	 * @param methodBody The code of the new method
	 * @param pm The progress manager to check for cancellation
	 * @return The newly created EJB method or null if the operation failed for 
	 * 			some reason 
	 */

	public static ISelectMethod createSelectMethod(IEntity ejb, String returnType, String methodName
			, String[] paramTypes, String[] paramNames, String[] exceptions, String methodBody, IProgressMonitor pm) throws J2EEException{
		ISelectMethod ret = null;
		
		ejb.getEjbProject().getEjbJar().startEditing(monitor);

		
		try{
			if(ejb != null){
				if(pm == null)
					pm = new NullProgressMonitor();
				// select method kind
				int kind = 16;
				MethodSignature ms = new MethodSignature(methodName, paramTypes, paramNames, returnType);
				EjbMethodDescriptor descr = new EjbMethodDescriptor(kind, ms);
				descr.setExistingMethodRoles(getExistingMethodRoles(ejb, kind, true));
				// The exceptions are set on the descriptor and again on the created method.
				descr.setExceptionTypes(exceptions);
				ret = (ISelectMethod) ejb.createEjbMethod(descr, pm);							
				if(ret != null){
					ret.setExceptionTypes(exceptions, monitor);
				}
			}
			
		} catch (J2EEException e){
			ejb.getEjbProject().getEjbJar().stopEditing(monitor);
			throw e;
		}
		ejb.getEjbProject().getEjbJar().stopEditing(monitor);
		return ret;
	}
	
	/**
	 * Computes the method role flags for a method of the given kind,
	 * depending on the client views the bean provides.
	 * @param bean, @param kind, @param doExpose
	 * @return the summed role flags
	 */
	public static int getExistingMethodRoles(IEnterpriseBean bean, int kind, boolean doExpose){
		int ret = 0;
		
		if(kind == 1){
			ret = 1;
			if(bean instanceof IAccessibleBean){
				IAccessibleBean aBean = (IAccessibleBean)bean;
				if(aBean.getLocalClientView() != null)
				{	
					ret = ret + 16;
				}
				
				if(aBean.getRemoteClientView() != null)
				{	
					ret = ret + 4;
				}
			}
			
		} else if(kind == 8){
			if(bean instanceof IAccessibleBean){
				IAccessibleBean aBean = (IAccessibleBean)bean;
				if(aBean.getLocalClientView() != null){
					ret = ret + 8;
				}
				if(aBean.getRemoteClientView() != null){
					ret = ret + 2;
				}
			}
		} else {
			ret = 1;
			if(bean instanceof IAccessibleBean){
				IAccessibleBean aBean = (IAccessibleBean) bean;
				if(aBean.getLocalClientView() != null){
					ret = ret + 8;
				}
				if(aBean.getRemoteClientView() != null){
					ret = ret + 2;
				}
			}
		}
		
		return ret;
	}
	
	public static IEjbMethod setMethodParameters(IEnterpriseBean bean, String methodName
			, String[] originalParamTtypes, String[] newParamsTypes, String[] newParamsNames) throws J2EEException{
		IEjbMethod ret = null;
		MethodSignature ms = new MethodSignature(methodName, originalParamTtypes, null);
		
		ret = bean.getEjbMethod(ms);
		if(ret != null){
			// Renaming to the same name keeps the signature otherwise as given; note that nothing
			// is committed here, only edited.
			ms = ms.setParameters(newParamsTypes, newParamsNames);
			ms = ms.setName(methodName);
			bean.getEjbProject().getEjbJar().startEditing(monitor);
			
			try{
				ret.setMethodSignature(ms, monitor);
			} catch (J2EEException e){
				bean.getEjbProject().getEjbJar().stopEditing(monitor);
				throw e;
			}
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
		return ret;
	}
	/**
	 * Sets the primary key as simple - a property of the entity bean class
	 * or as compound - an additional complex object, which provide all the
	 * information regardinng the primery key
	 * @param bean, the bean to which the primary key to be assigned
	 * @param compound, a flag indicating whether the primary key should be taken as compound
	 * @param fqPKClassName, the full qualified name of the java class representing with the
	 * 			primary key complex object
	 * @param fields, the names of the fields of the class incorporating the primary key
	 * 			information
	 * @throws Exception
	 */
	public static void setPrimaryKey(IEntity bean, boolean compound, String fqPKClassName, String[] fields) 
		throws Exception{
		// kind 1: entity bean
		if(bean.getKind() != 1)
			throw new J2EEException("Primary key couldn't be set.", new Exception(bean.getEjbName() + " is not entity bean."));
		IPrimaryKeyDescriptor descriptor = null;
		// With compound false and no class name or fields, descriptor stays null and is passed as
		// null to createPrimaryKey.
		if(compound || fqPKClassName != null || fields != null){
			if(!compound){
				// A simple key needs exactly one field name, taken from the bean.
				if(fields == null || fields.length != 1)
					throw new Exception("Parameters are incorect.");
				descriptor = new SimplePrimaryKeyDescriptor(fields[0]);
			} else {
				if(fields == null)
					throw new Exception("Parameters are incorect.");
				String fqn = fqPKClassName;
				String msg = checkCompoundKeyClassType(fqn);
				if(msg != null) {
					throw new J2EEException(msg, null);
				}
				// The package is the text before the last dot and the type name the rest, so
				// "a.b.Key" gives package "a.b" and type "Key".
				String temp = fqn.lastIndexOf(".") != -1 ? fqn.substring(0, fqn.lastIndexOf(".")) : "";
				temp = temp.equals("") ? null : temp;
				String typeName = fqn.lastIndexOf(".") != -1 ? fqn.substring(fqn.lastIndexOf(".") + 1) : fqn;
				IPackageFragment pkg = JDTUtils.getPackageFragmentByName(ProjectUtil
						.getJavaProject(bean.getEjbProject()), temp, false);
				MyTypeCreationDescriptor crDescr = new MyTypeCreationDescriptor(typeName, pkg);
				descriptor = new CompoundPrimaryKeyDescriptor();
				((CompoundPrimaryKeyDescriptor)descriptor).setFieldsInPrimKey(fields);
				((CompoundPrimaryKeyDescriptor)descriptor).setPrimKeyClassCreationDescriptor(crDescr);
			}
		}
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			// The old key is deleted only for compound keys; a simple key is created over whatever
			// exists.
			if(compound){
				IPrimaryKey oldPK = bean.getPrimaryKey();
				if(oldPK != null){
					oldPK.delete(new NullProgressMonitor());
				}
			}
			bean.createPrimaryKey(descriptor, monitor);
		} catch (J2EEException exc) {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
			throw exc;
		}
		bean.getEjbProject().getEjbJar().stopEditing(monitor);
	}
	
	private static String checkCompoundKeyClassType(String classFQN) throws JavaModelException {
		String ret = null;

		// This message can be replaced by the interface or abstract checks below, since the type
		// lookup still runs afterwards.
		if(classFQN == null || classFQN.equals("") || classFQN.endsWith(".")){
			ret = "PK class should be valid java type.";
		}
		
		// Returns null when the class does not exist yet or is a concrete class, which the caller
		// treats as valid.
		IType type = JDTUtils.check_and_getClassExistence(classFQN
				, JDTUtils.getAllJavaProjects(), false);
		if(type != null){
			if(type.isInterface()){
				ret = "The PK class should not be an interface. Another name must be chosen.";
			} else if (Flags.isAbstract(type.getFlags())){
				ret = "The PK class should not be an abstract class. Another name must be chosen.";
			}
		}
		return ret;
	}

	/**
	 * Register as ejb reference to the specified EJB
	 * @param referencedEjb the EJB with is going to be referenced
	 * @param ejbProj the EJB project, there is the bean, which 
	 * 				should contain the reference
	 * @param ejb the bean, which is going to be added as a refernce
	 * @param ejbName must be available (unique among all entity beans and session beans)
	 * @param ejbLink must be available (unique among all entity beans and session beans)
	 * @return The newly created EJB reference descriptor or null if 
	 * 			the operation failed for some reason
	 * @throws J2EEException
	 */
	public static IEjbRef createEjbReference(IEnterpriseBean referencedEjb, 
			IEjbProject ejbProj, IEnterpriseBean ejb, String ejbName, String ejbLink) throws J2EEException{
		IEjbRef ret = null;
		IEjbJar ejbJar = ejbProj.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			// The referencing bean must already exist in this project's jar, found by its EJB
			// name; otherwise nothing is created.
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(ejb.getEjbName());
			if(existingBean != null){
				EjbRefDescriptor descr = new EjbRefDescriptor();
				descr.setEjbLink(ejbLink);
				descr.setEjbRefName(new JNDIName(ejbName)); 
				int iejbType = referencedEjb.getKind();
				// kind 1: entity bean, kind 2: session bean
				if(iejbType == 1){
					descr.setEjbRefType("Entity");
				} else if(iejbType == 2){
					descr.setEjbRefType("Session");
				}
				// Remote and home names are filled only when the referenced bean has a remote
				// client view.
				if (referencedEjb instanceof IAccessibleBean) {
					IRemoteClientView remoteView = ((IAccessibleBean)referencedEjb).getRemoteClientView();
					if(remoteView != null){
						descr.setRemote(remoteView.getComponentViewQualifiedName());
						descr.setHome(remoteView.getHomeViewQualifiedName());
					}
				}
				ret = ejb.createEjbRef(descr, monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbProj.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		}
		return ret;
	}

	/**
	 * Register as ejb local reference to another ejb
	 * @param referencedEjb the EJB with is going to be referenced
	 * @param ejbProj the EJB project, there is the bean, which 
	 * 				should contain the reference
	 * @param ejb the bean, which is going to be added as a refernce
	 * @param ejbName must be available (unique among all entity beans and session beans)
	 * @param ejbLink must be available (unique among all entity beans and session beans)
	 * @return The newly created EJB local reference descriptor or null if 
	 * 			the operation failed for some reason
	 * @throws J2EEException
	 */
	public static IEjbLocalRef createEjbLocalReference(IEnterpriseBean referencedEjb, 
			IEjbProject ejbProj, IEnterpriseBean ejb, String ejbName, String ejbLink) throws J2EEException{
		IEjbLocalRef ret = null;
		IEjbJar ejbJar = ejbProj.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(ejb.getEjbName());
			if(existingBean != null){
				EjbLocalRefDescriptor descr = new EjbLocalRefDescriptor();
				descr.setEjbLink(ejbLink);
				descr.setEjbRefName(new JNDIName(ejbName)); 
				// Local references are always given kind 2.
				descr.setKind(2);
				int iejbType = referencedEjb.getKind();
				// kind 1: entity bean, kind 2: session bean
				if(iejbType == 1){
					descr.setEjbRefType("Entity");
				} else if(iejbType == 2){
					descr.setEjbRefType("Session");
				}
				if (referencedEjb instanceof IAccessibleBean) {
					ILocalClientView localView = ((IAccessibleBean)referencedEjb).getLocalClientView();
					if(localView != null){
						descr.setLocal(localView.getComponentViewQualifiedName());
						descr.setLocalHome(localView.getHomeViewQualifiedName());
					}
				}
				ret = ejb.createEjbLocalRef(descr, monitor);	
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbProj.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		} 
		ejbJar.stopEditing(monitor);
		return ret;
	}
	
	/**
	 * Add a new resource reference to the given bean 
	 * @param ejbModule - the project to which the ejb bean is provide
	 * @param ejb - the Bean that needs a ResourceRef 
	 * @param resourceName - name of the ResourceRef
	 * @param typeFQN - Full qualified name of the ResourceRef Interface
	 * @param resourceAuthContainer - resource authentication container (true) or application (false)
	 * @param shareScope - this resource can be shared or unshareable
	 * @param shareable - the actual value on the scope
	 * @return the newly created resource reference
	 * @throws J2EEException
	 */
	public static IResourceRef createResourceReference(IEjbProject ejbModule, IEnterpriseBean ejb, String resourceName
			, String typeFQN, boolean resourceAuthContainer, boolean shareScope, boolean shareable) throws J2EEException{
		IResourceRef ret = null;
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IJavaProject javaProject = ProjectUtil.getJavaProject(ejbJar.getEjbProject());
			IType type;
			try {
				// findType may return null for an unknown name, and type is then dereferenced
				// below, ending in a NullPointerException rather than J2EEException.
				type = javaProject.findType(typeFQN);
			} catch (JavaModelException e) {
				throw new J2EEException(e.getMessage(), e);
			}
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(ejb.getEjbName());
			if(existingBean != null){
				ResourceRefDescriptor descr = new ResourceRefDescriptor();
				descr.setResRefName(new JNDIName(resourceName));
				if (resourceAuthContainer) {
					descr.setResAuth("Container");
				} else {
					descr.setResAuth("Application");
				}
				// The sharing scope is written only when shareScope is true; shareable alone has
				// no effect.
				if(shareScope)
				{
					if(shareable)
					{
						descr.setResSharingScope("Shareable");
					}else
					{
						descr.setResSharingScope("Unshareable");
					}
				}
				TypeCreationDescriptor myTypeCreationDescriptor = new TypeCreationDescriptor(type.getElementName(), type.getPackageFragment());
				myTypeCreationDescriptor.setInterface(true);
				myTypeCreationDescriptor.setUsingExistingType(true);
				// A failed superclass lookup is only printed; the reference is still created
				// without it.
				try {
					myTypeCreationDescriptor.setSuperclass(
							JDTUtils.findJavaClass(
									type.getSuperclassTypeSignature(), javaProject, false, true));
					myTypeCreationDescriptor.setSuperInterfaces(new IType[0]);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				descr.setResTypeCreationDescriptor(myTypeCreationDescriptor); //TODO: check the type
				ret = ejb.createResourceRef(descr, monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		} 
		ejbJar.stopEditing(monitor);
		return ret;
	}

	/**
	 * Add a new resource env reference to the given bean in the 
	 * currently available run time. If a resourceenv reference already exists
	 * associated with the current run time an exception will occur
	 * @param ejbModule - the project to which the ejb bean is provide
	 * @param ejb - the Bean that needs a ResourceEnvRef 
	 * @param resourceName - name of the ResourceEnvRef
	 * @param typeFQN - Full qualified name of the ResourceEnvRef Interface
	 * @return the newly created resource reference
	 * @throws J2EEException
	 */
	public static IResourceEnvRef createResourceEnvReference(IEjbProject ejbModule, IEnterpriseBean ejb, String resourceName, String typeFQN) throws J2EEException{
		IResourceEnvRef ret = null;
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IJavaProject javaProject = ProjectUtil.getJavaProject(ejbJar.getEjbProject());
			IType type;
			try {
				type = javaProject.findType(typeFQN);
			} catch (JavaModelException e) {
				throw new J2EEException(e.getMessage(), e);
			}
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(ejb.getEjbName());
			if(existingBean != null){
				ResourceEnvRefDescriptor descr = new ResourceEnvRefDescriptor();
				descr.setResourceEnvRefName(new JNDIName(resourceName));
				TypeCreationDescriptor t = new TypeCreationDescriptor(type.getElementName(), type.getPackageFragment());
				t.setInterface(true);
				t.setUsingExistingType(true);
				try {
					t.setSuperclass(
							JDTUtils.findJavaClass(
									type.getSuperclassTypeSignature(), javaProject, false, true));
					t.setSuperInterfaces(new IType[0]);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				descr.setResourceEnvRefTypeCreationDescriptor(t);
				ret = ejb.createResourceEnvRef(descr, monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		} 
		ejbJar.stopEditing(monitor);
		return ret;
	}
	
	/**
	 * Add a new security identity to the given bean if there isn't one
	 * Throws an J2EEException otherwise
	 * @param ejbModule - the project to which the ejb bean is provide
	 * @param ejb - the Bean that needs a Security Identity 
	 * @param secIdentityName - the name of the security identity
	 * @return
	 * @throws J2EEException
	 */
	public static ISecurityIdentity createSecurityIdentity(IEjbProject ejbModule, IEnterpriseBean ejb, String secIdentityName) 
		throws J2EEException{
		ISecurityIdentity ret = null;
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(ejb.getEjbName());
			if(existingBean != null){
				// The identity is created from a descriptor built with null, so secIdentityName is
				// not used.
				SecurityIdentityDescriptor secIDescr = new SecurityIdentityDescriptor(null);
				ret = ejb.createSecurityIdentity(secIDescr, monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		} 
		ejbJar.stopEditing(monitor);
		return ret;
	}
	
	/**
	 * Add an Environmental entry to the Ejb bean 
	 * @param ejbModule - the project to which the ejb bean is provide
	 * @param iEjb - the Bean that needs a Resource Ref
	 * @param envEntryName - the name of the Environmental Entry
	 * @param envEntryType - FQ Class name (java.lang.String etc)
	 * @param envEntryValue - the value of the Environmental 
	 * @return an Environmental Entry
	 * @throws J2EEException
	 */
	public static IEnvEntry createEnvEntry(IEjbProject ejbModule, 
			IEnterpriseBean iEjb, String envEntryName, String envEntryType, String envEntryValue) throws J2EEException{
		IEnvEntry ret = null;
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(iEjb.getEjbName());
			if(existingBean != null){
				EnvEntryDescriptor descr = new EnvEntryDescriptor();
				descr.setEnvEntryName(new JNDIName(envEntryName));
				descr.setEnvEntryType(envEntryType);
				descr.setEnvEntryValue(envEntryValue);
				ret = iEjb.createEnvEntry(descr, monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		} 
		ejbJar.stopEditing(monitor);
		return ret;
	}

	/**
	 * Remove an EJB Reference
	 * @param ejbModule - the module to be retrieved for configuration
	 * @param ejbRef - the reference to be removed from the bean
	 * @param bean - the bean to be configured
	 * @throws J2EEException 
	 */
	public static void removeEjbReference(IEjbProject ejbModule, 
			IEjbRef ejbRef, IEnterpriseBean bean) throws J2EEException{
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(bean.getEjbName());
			// The given reference object is deleted only if the bean still has a reference of that
			// name; a missing one is skipped silently and the jar is still committed.
			if(existingBean != null){ 
				IEjbRef existingRef = bean.getEjbRef(ejbRef.getEjbRefName());
				if(existingRef != null)
					ejbRef.delete(monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e){
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}
	
	/**
	 * Remove an Env Entry
	 * @param ejbModule - the module to be retrieved for configuration
	 * @param iEjb - the Entry to be removed from the bean
	 * @param bean - the bean to be configured
	 * @throws J2EEException
	 */
	public static void removeEnvEntry(IEjbProject ejbModule, 
			IEnvEntry iEjb, IEnterpriseBean bean) throws J2EEException{
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(bean.getEjbName());
			if(existingBean != null){ 
				IEnvEntry existingEntry = bean.getEnvEntry(iEjb.getEnvEntryName());
				if(existingEntry != null)
					iEjb.delete(monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e){
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}
	
	/**
	 * Remove an EJB Local Reference
	 * @param ejbModule - the module to be retrieved for configuration
	 * @param ejbLocalRef - the reference to be removed from the bean
	 * @param bean - the bean to be configured
	 * @throws J2EEException 
	 */
	public static void removeEjbLocalReference(IEjbProject ejbModule, 
				IEjbLocalRef ejbLocalRef, IEnterpriseBean bean) throws J2EEException{
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(bean.getEjbName());
			if(existingBean != null){ 
				IEjbLocalRef existingLocalRef = bean.getEjbLocalRef(ejbLocalRef.getEjbRefName());
				if(existingLocalRef != null)
					ejbLocalRef.delete(monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e){
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}
	
	/**
	 * Removes an Ejb Resource Reference
	 * @param ejbModule- the module containing the Ejb Bean from which
	 *  the Resource Reference would be removed
	 * @param resRef - The Resource Reference to be removed
	 * @param bean - the Ejb Bean to which the Resource Reference
	 *  needs to be removed
	 * @throws J2EEException
	 */
	public static void removeResourceReference(IEjbProject ejbModule, 
			IResourceRef resRef, IEnterpriseBean bean) throws J2EEException{
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(bean.getEjbName());
			if(existingBean != null){ 
				IResourceRef existingResRef = bean.getResourceRef(resRef.getResRefName());
				if(existingResRef != null)
					resRef.delete(monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e){
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}
	
	/**
	 * Removes an Ejb Resource Env Reference
	 * @param ejbModule- the module containing the Ejb Bean from which
	 *  the Resource Reference would be removed
	 * @param envRef - The Resource Env Reference to be removed
	 * @param bean - the Ejb Bean to which the Resource Env Reference
	 *  needs to be removed
	 * @throws J2EEException
	 */
	public static void removeResourceEnvReference(IEjbProject ejbModule, 
			IResourceEnvRef envRef, IEnterpriseBean bean) throws J2EEException{
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			IEnterpriseBean existingBean = ejbJar.getEnterpriseBean(bean.getEjbName());
			if(existingBean != null){ 
				IResourceEnvRef existingEnvRef = bean.getResourceEnvRef(envRef.getResourceEnvRefName());
				if(existingEnvRef != null)
					envRef.delete(monitor);
			} else {
				throw new J2EEException("Bean doesn't exists in the project " + ejbModule.getProject().getName(), null);
			}
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e){
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}

	/**************************************
	 * Section containing the operations
	 * on security role
	 * *******************************************/
	


	/**
	 * Creates a security role with the given name and assignes it to the 
	 * module from the ejbJar.xml file
	 * @param ejbModule
	 * @param roleName
	 * @return
	 * @throws J2EEException 
	 */
	public static ISecurityRole createSecurityRole(IEjbProject ejbModule, String roleName) throws J2EEException {
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			SecurityRoleDescriptor sd = new SecurityRoleDescriptor();
			sd.setRoleName(roleName);
			ISecurityRole securityRole = ejbJar.createSecurityRole(sd, monitor);
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
			return securityRole;
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}

	/**
	 * Removes the given security role from the ejb-jar.xml file
	 * @param ejbModule
	 * @param secRole
	 * @throws J2EEException
	 */
	public static void removeSecurityRole(IEjbProject ejbModule, ISecurityRole secRole) throws J2EEException {
		IEjbJar ejbJar = ejbModule.getEjbJar();
		try {
			ejbJar.startEditing(monitor);
			// Fails with a NullPointerException, not J2EEException, when no role of that name
			// exists, and then editing is not stopped.
			ejbJar.getSecurityRole(secRole.getRoleName()).delete(monitor);
			ejbJar.commitContents(monitor);
			ejbJar.stopEditing(monitor);
		} catch (J2EEException e) {
			ejbJar.stopEditing(monitor);
			throw e;
		}
	}

	


	/**
	 * Adds the given parameters to the method of the given enterprise bean 
	 * and sets the new parameter list to the method.
	 * @param bean, to which a new parameter or parameters to be added
	 * @param methodName, of the method to that the parameters to be added
	 * @param originalParams, the parameter types of the original method to
	 * 			which the parameters to be ades
	 * @param params, the new parameters to be added
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod addMethodParams(IEnterpriseBean bean, String methodName
			, String[] originalParams, IParameterData[] params) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		// The finally block stops editing on every path, including unchecked exceptions, unlike
		// the catch-only variants above.
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, params
					, ADD_ACTION, PARAMETERS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}		
	}
	
	/**
	 * Removes the given parameters from the method of the given enterprise bean 
	 * and sets the new parameter list to the method.
	 * @param bean, to which a new parameter or parameters to be added
	 * @param methodName, of the method to that the parameters to be removed
	 * @param originalParams, the parameter types of the original method list
	 * @param params, the new parameters to be removed
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod removeMethodParams(IEnterpriseBean bean, String methodName
			, String[] originalParams, IParameterData[] params) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, params
					, REMOVE_ACTION, PARAMETERS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Sets the new parameter list to the method of the given enterprise bean. 
	 * @param bean, to which a new parameter or parameters to be added
	 * @param methodName, of the method to that the parameters to be set
	 * @param originalParams, the parameter types of the original method to
	 * 			which the parameters to be added
	 * @param params, the new parameters to be set
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod setMethodParams(IEnterpriseBean bean, String methodName
			, String[] originalParams, IParameterData[] params) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, params
					, SET_ACTION, PARAMETERS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Adds the given exceptions to the method of the given enterprise bean 
	 * and sets the new exception list to the method.
	 * @param bean, to which a new exception or exceptions to be added
	 * @param methodName, of the method to that the exceptions to be added
	 * @param originalParams, the parameter types of the original method 
	 * 			to be changed
	 * @param exceptions, the new exceptions to be added
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod addMethodExceptions(IEnterpriseBean bean, String methodName
			, String[] originalParams, String[] exceptions) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, exceptions
					, ADD_ACTION, EXCEPTIONS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Removes the given exceptions from the method of the given enterprise bean 
	 * and sets the new exception list to the method.
	 * @param bean, to which a new exception or exceptions to be added
	 * @param methodName, of the method to that the exceptions to be removed
	 * @param originalParams, the parameter types of the original method 
	 * 			to be changed
	 * @param exceptions, the new exceptions to be removed
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod removeMethodExceptions(IEnterpriseBean bean, String methodName
			, String[] originalParams, String[] exceptions) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, exceptions
					, REMOVE_ACTION, EXCEPTIONS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Sets the new exceptions to the method of the given enterprise bean 
	 * and sets the new exception list to the method.
	 * @param bean, to which a new exception or exceptions to be added
	 * @param methodName, of the method to that the exceptions to be set
	 * @param originalParams, the parameter types of the original method 
	 * 			to be changed
	 * @param exceptions, the new exceptions to be set
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod setMethodExceptions(IEnterpriseBean bean, String methodName
			, String[] originalParams, String[] exceptions) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean, methodName, originalParams, exceptions
					, SET_ACTION, EXCEPTIONS);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Changes the method name of the given enterprise bean with the given
	 * new one.
	 * @param bean, to which a new method name to be set
	 * @param methodName, of the method to that the new name should be set
	 * @param originalParams, the parameter types of the original method 
	 * 			to be changed
	 * @param name, the new name to be set
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod setMethodName(IEnterpriseBean bean, String methodName
			, String[] originalParams, String name) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean
					, methodName, originalParams, new String[]{name}, SET_ACTION, METHOD_NAME);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}
	}
	
	/**
	 * Changes the return type of the given enterprise bean method with 
	 * the given one.
	 * @param bean, to which a new return type to be set
	 * @param methodName, of the method to that the return type should be set
	 * @param originalParams, the parameter types of the original method 
	 * 			to be changed
	 * @param returnType, the new return type to be set
	 * @throws J2EEException if the method doesn't exist
	 * @return the affected method.
	 */
	public static IEjbMethod setMethodReturnType(IEnterpriseBean bean, String methodName
			, String[] originalParams, String returnType) throws J2EEException{
		bean.getEjbProject().getEjbJar().startEditing(monitor);
		try {
			IEjbMethod method = modifyMethodProperties(bean
					, methodName, originalParams, new String[]{returnType}
			, SET_ACTION, RETURN_TYPE);
			bean.getEjbProject().getEjbJar().commitContents(monitor);
			return method;
		} finally {
			bean.getEjbProject().getEjbJar().stopEditing(monitor);
		}	
	}
	
	private static IEjbMethod modifyMethodProperties(IEnterpriseBean bean, String methodName, String[] originalParameters, 
			Object[] properties, int action, int propType) throws J2EEException{
		// Methods are matched by name and original parameter types; a mismatch is reported as a
		// J2EEException.
		IEjbMethod method = bean.getEjbMethod(new MethodSignature(methodName, originalParameters, null));
		if(method == null)
			throw new J2EEException("Method original properties does not match to a method in the bean.", null);
			
		if(action == SET_ACTION){
			switch(propType){
			case PARAMETERS:
				// The result holds names at index 0 and types at index 1.
				Object[] pds = getParametersAsStringArrays((IParameterData[])properties);
				method.setMethodSignature(method.getMethodSignature()
						.setParameters(
								(String[])pds[1]
					             , (String[])pds[0])
						, monitor);
				break;
			case EXCEPTIONS:
				method.setExceptionTypes((String[])properties, monitor);
				break;
			case METHOD_NAME:
				// Only the first element is used as the new name or return type; null or empty
				// input is rejected.
				if(properties != null && properties.length != 0){
					method.setMethodSignature(method.getMethodSignature().setName((String)properties[0]), monitor);
				} else {
					throw new J2EEException("Method name not changed no new name provided.", null);
				}
				break;
			case RETURN_TYPE:
				if(properties != null && properties.length != 0){
					method.setMethodSignature(method.getMethodSignature().setReturnType((String)properties[0]), monitor);
				} else {
					throw new J2EEException("Method return type not changed no new value provided.", null);
				}
				break;
			}
		} else {
			// ADD or REMOVE with null or empty properties leaves the method unchanged.
			if(properties != null && properties.length != 0){
				// When the method has no parameters, the else branch below simply sets the given
				// parameters on ADD; REMOVE leaves such a method unchanged.
				if(propType == EXCEPTIONS || (method.getMethodSignature().getParameterTypes() != null 
							&& method.getMethodSignature().getParameterTypes().length != 0 )){
					Object[] newProperties = null;
					Object[] oldProperties = null;
					switch(propType){
					case EXCEPTIONS:
						oldProperties = method.getExceptionTypes();
						break;
					case PARAMETERS:
						oldProperties = getParametersAsParameterDataArrays(
								method.getMethodSignature().getParameterTypes()
								, method.getMethodSignature().getParameterNames());
						break;
					}
					switch(action){
					case ADD_ACTION:
						ArrayList tempAray = new ArrayList();
						if(oldProperties != null){
							for(int i = 0; i < oldProperties.length; i++){
								tempAray.add(oldProperties[i]);
							}
						}
						// Adding skips entries already present according to equals, so duplicates
						// are not added twice.
						for(int i = 0; i < properties.length; i++){
							if(!tempAray.contains(properties[i])){
								tempAray.add(properties[i]);
							}
						}
						newProperties = new Object[tempAray.size()];
						newProperties = tempAray.toArray(newProperties);
						break;
					case REMOVE_ACTION:
						ArrayList temp = new ArrayList();
						boolean isThere = false;
						if(oldProperties != null){
							for(int i = 0; i < oldProperties.length; i++){
								isThere = false;
								for(int j = 0; j < properties.length && !isThere; j++){
									switch(propType){
									case PARAMETERS:
										// Parameters are removed only when both the name and the
										// fully qualified type match.
										if(((ParameterData)properties[j]).getName().equals(((ParameterData)oldProperties[i]).getName()) &&
											((ParameterData)properties[j]).getFullQualifiedTypeName().equals(((ParameterData)oldProperties[i]).getFullQualifiedTypeName())){
												isThere = true;
										}
										break;
									case EXCEPTIONS:
										if(((String)properties[j]).equals(oldProperties[i])){
											isThere = true;
										}
										break;
									}
								}
								if(!isThere){
									switch(propType){
									case PARAMETERS:
										temp.add(oldProperties[i]);
										break;
									case EXCEPTIONS:
										temp.add(oldProperties[i]);
										break;
									}
								}
							}
						}
						if(propType == PARAMETERS){
							newProperties = new ParameterData[temp.size()];
						} else if(propType == EXCEPTIONS) {
							newProperties = new String[temp.size()];
						}
						newProperties = temp.toArray(newProperties);
						break;
					}
					// newProperties stays null only for an action other than ADD or REMOVE.
					if(newProperties != null){
						switch(propType){
						case PARAMETERS:
							ParameterData[] tempParamsResult = new ParameterData[newProperties.length];
							System.arraycopy(newProperties, 0, tempParamsResult, 0, tempParamsResult.length);
							Object[] preres = getParametersAsStringArrays(tempParamsResult);
							method.setMethodSignature(method.getMethodSignature()
									.setParameters(
											(String[])preres[1]
																, (String[])preres[0])
																, null);
							break;
						case EXCEPTIONS:
							String[] tempExeptionResult = new String[newProperties.length];
							System.arraycopy(newProperties, 0, tempExeptionResult, 0, tempExeptionResult.length);
							method.setExceptionTypes(tempExeptionResult, monitor);
							break;
						}
					} else {
						throw new J2EEException("Wrong constant", null);
					}
				} else if(action == ADD_ACTION){
					Object[] ret = getParametersAsStringArrays((IParameterData[])properties);
					method.setMethodSignature(method
							.getMethodSignature()
							.setParameters((String[])ret[1], (String[])ret[0])
								, monitor);
				} 
			} else {
				return method;
			}
		}
		return method;
	}
	
	/**
	 * Returns names at index 0 and types at index 1; a null input gives two empty arrays.
	 */
	public static Object[] getParametersAsStringArrays(IParameterData[] pd){
		Object[] result = new Object[2];
		Collection names = new ArrayList();
		Collection types = new ArrayList();
		if(pd != null){
			for(int i=0; i < pd.length; i++){
				names.add(pd[i].getName());
				types.add(pd[i].getFullQualifiedTypeName());
			}
		}
		String[] resNames = new String[names.size()];
		String[] resTypes = new String[types.size()];
		result[0] = names.toArray(resNames);
		result[1] = types.toArray(resTypes);
		return result;
	}
	
	/**
	 * The result has the length of types but is filled up to the length of names; fewer names
	 * leave null entries, and more names overflow the array.
	 */
	public static ParameterData[] getParametersAsParameterDataArrays(String[] types, String[] names){
		ParameterData[] result = new ParameterData[types.length];
		for(int i=0; i < names.length; i++){
			result[i] = new ParameterData(names[i], types[i]);
		}
		return result;
	}
	
	/**
	 * Creates a new session bean in the given project (prj) applying default values 
	 * for the class type and the package full qualified name is applied - 
	 * EJB 2.0 default implementation template is applied
	 * @param fqEjbClass The full qualified name of the bean class
	 * @param ejbName The name to be set for the new bean
	 * @param prj The project, in which the new ejb is going to placed
	 * @param isStateful True if the bean is stateful session bean, false - otherwise
	 * @return The newly created session bean or null if the operation failed for some reason
	 * @throws J2EEException
	 */
	public static ISession createSessionBean(String fqEjbClass, String ejbName, IEjbProject prj, boolean isStateful, IProgressMonitor pm) 
		throws J2EEException {
		// Creating the bean commits it first; the rename is a second edit and commit.
		ISession session = createSessionBean(fqEjbClass, prj, isStateful);
		try{
			if(session != null){
				prj.getEjbJar().startEditing(pm);
				session.setEjbName(ejbName, pm);
				prj.getEjbJar().commitContents(pm);
				prj.getEjbJar().stopEditing(pm);
			} 
			return session;
		} catch (Throwable thr){
			prj.getEjbJar().stopEditing(pm);
			throw new J2EEException(
				  "Could not apply changes to deployment descriptor <"
				 + thr.getMessage() + ">", thr);
		} 
	}

}
