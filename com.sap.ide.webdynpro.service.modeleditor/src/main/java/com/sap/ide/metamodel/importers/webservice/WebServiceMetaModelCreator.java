package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.WebDynproMetamodelUtil;
import com.sap.ide.metamodel.importers.webservice.info.JDTInfoFactory;
import com.sap.ide.metamodel.importers.webservice.info.MethodInfo;
import com.sap.ide.metamodel.importers.webservice.info.ParameterInfo;
import com.sap.ide.metamodel.importers.webservice.info.TypeInfo;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * The Class WebServiceMetaModelCreator.
 * This class creates a WebDynproModel out of a set of infos about webservice-operations and its
 * types.
 */
public class WebServiceMetaModelCreator
{

	/** Response Model Name prefix. */
	private static final String RESPONSE_CLASS = "Response";

	/** Request Model Name prefix. */
	private static final String REQUEST_CLASS = "Request";

	/** The mModel. */
	private Model mModel = null;

	/** The mModelType. */
	private ModelType mModelType = null;

	/** The mModel_ package. */
	private String mModel_Package = null;

	/** The mModel_ name. */
	private String mModel_Name = null;

	/** The mWebDynpro. */
	private WebDynproRoot mWebDynpro = null;

	/** The mDictionary. */
	private DtDictionaryRoot mDictionary = null;

	/** The mSourcePathId. */
	private SourcePathIdentifier mSourcePathId = null;

	private static final String DICTIONARY_PACKAGE = "com.sap.dictionary";

	
	private static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
	
	private static final String MODELTYPE_NAME = "WebService";
	

	/** The package of the proxy. */
	private String mProxyPackage = null;
	

	/** The Map which holds as key: ClassName and as value ITypeObject. */
	private Hashtable mClassNameToIType = new Hashtable();

	/** The mJdtfactory. */
	private JDTInfoFactory mJdtfactory = null;

	/** The mLogicalPortClassNames. */
	private String[] mLogicalPortClassNames = null;

	/** The mLogicalPortNames. */
	private String[] mLogicalPortNames = null;

	/** The Warnings that occured during generation. */
	private ImportLog mGenerationWarnings = new ImportLog();

	/** The JavaBeanfactory. */
	private JavaBeanWrapperCreator mJavaBeanCreator = null;

	/** The SimpleTypefactory. */
	private SimpleTypeWrapperCreator mSimpleTypeWrapperCreator = null;


	/** The ServiceImpl class. */
	private IType mServiceImpl = null;

	/** The mGeneratedModelClasses. */
	private Hashtable mGeneratedModelClasses = new Hashtable();
	
	/** The Hashtable holds existing method names and there corresponding renaming.*/
	private Hashtable mWSMethodnames = new Hashtable();

	/**
	 * The Constructor.
	 * To get a internal model of proxy handler resources
	 */
	public WebServiceMetaModelCreator()
	{

	}

	/**
	 * Instantiates a new web service meta model creator.
	 * To get a internal model of proxy handler resources
	 * To create a model in RapidJ
	 *
	 * @param wdRoot the wd root
	 * @param ddicRoot the ddic root
	 * @param sourcePathId the source path id
	 * @param modelPackage the model package
	 * @param modelName the model name
	 * @param proxyPackage the proxy package
	 * @param classNamesToITypes the class names to i types
	 * @param rpcService the rpc service
	 * @param logicalPorts the logical ports
	 * @param logicalPortNames the logical port names
	 */
	public WebServiceMetaModelCreator(
		WebDynproRoot wdRoot,
		DtDictionaryRoot ddicRoot,
		SourcePathIdentifier sourcePathId,
		String modelPackage,
		String modelName,
		String proxyPackage,
		Hashtable classNamesToITypes,
		String rpcService,
		String[] logicalPorts,
		String[] logicalPortNames)
	{
		mWebDynpro = wdRoot;
		mDictionary = ddicRoot;
		mSourcePathId = sourcePathId;
		mModel_Package = modelPackage;
		mModel_Name = modelName;
		mProxyPackage = proxyPackage;
		mClassNameToIType = classNamesToITypes;
		mLogicalPortClassNames = logicalPorts;
		mLogicalPortNames = logicalPortNames;
		
		
		// serviceintf is looked up here but not read afterwards.
		IType serviceintf =(IType)classNamesToITypes.get(rpcService);
		mJdtfactory = new JDTInfoFactory(classNamesToITypes);
		
		// Without a service implementation the creator cannot be built: construction fails at once
		// with a RuntimeException.
		mServiceImpl = WebServiceImporterUtil.findServiceImpl(classNamesToITypes,rpcService);
		
		if (mServiceImpl==null)
		{
			throw new RuntimeException("ServiceImpl not found!");
		}
	
	}

	
	/**
	 * Creates a Rapidj webservice model
	 *
	 * @return the model
	 *
	 * @throws MetamodelException the metamodel exception
	 * @throws JavaModelException the java model exception
	 */
	public Model createModel() throws MetamodelException, JavaModelException
	{
		traceEnterMethod("createModel()");

		//Create or get the model according to "create if not exists" rules
		mModel = WebDynproMetamodelUtil.getOrCreateModel(
			mWebDynpro,
			mModel_Package,
			mModel_Name,
			mSourcePathId);
		
		
		//create the model type
		mModelType = WebServiceImporterUtil.getModelType(
			mWebDynpro,
			MODELTYPE_PACKAGE,
			MODELTYPE_NAME,
			mSourcePathId );

		// The model type has to be set before the settings below, which are created against this
		// same model type.
		mModel.setModelType(mModelType);
		
		WebServiceImporterUtil.createModelSetting(mModel,mModelType,"requiresCodeGeneration", "true");
		// Stores the fully qualified name of the service implementation found in the constructor;
		// this would throw if it had been set to null through setServiceImpl.
		WebServiceImporterUtil.createModelSetting(mModel,mModelType,"ServiceImpl", this.mServiceImpl.getFullyQualifiedName());

		mSimpleTypeWrapperCreator =
			new SimpleTypeWrapperCreator(
				mModel,
				mModelType,
				mSourcePathId,
				mModel_Package,
				mDictionary,
				mClassNameToIType);
		mSimpleTypeWrapperCreator.setWarnings(mGenerationWarnings);


		// Both creators share the model, the dictionary and the warning log; the bean creator also
		// gets the simple type creator so it can reuse it.
		mJavaBeanCreator =
			new JavaBeanWrapperCreator(
				mModel,
				mModelType,
				mSourcePathId,
				mDictionary,
				mClassNameToIType,
				mSimpleTypeWrapperCreator);
		mJavaBeanCreator.setWarnings(mGenerationWarnings);

		//Create ModelClass for each WebService LogicalPortClass
		for (int i = 0; i < mLogicalPortClassNames.length; i++)
		{
			TypeInfo logicalport =
				mJdtfactory.createTypeInfo((IType)mClassNameToIType.get(mLogicalPortClassNames[i]));
			createModelClassesForWebServiceMethods(logicalport,mLogicalPortNames[i] );
		}


		//Show messages due to the generation.
		if(!mGenerationWarnings.toString().equals(""))
		{
			MessageDialog.openWarning(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),"Warnings",
				"There were problems generating the model from the given WSDL. \r\n"
					+ this.mGenerationWarnings.toString());
		}

		traceExitMethod("createModel()");
		return mModel;

	}

	/**
	 * Creates a ModelClass from TypeInfo passed as parameter.
	 * The ModelClass needs to be added to the RapidJ meta model.
	 *
	 * @param logicalPort the logical port
	 * @param logicalPortName the logical port name
	 *
	 * @throws JavaModelException the java model exception
	 * @throws MetamodelException the metamodel exception
	 */
	private void createModelClassesForWebServiceMethods(
		TypeInfo logicalPort, String logicalPortName)
		throws JavaModelException, MetamodelException
	{
		MethodInfo[] wsMethods = logicalPort.getMethods();

		//For all WebService Methods of a port
		for (int i = 0; i < wsMethods.length; i++)
		{
			// This check currently accepts every method, so the warning branch below is never
			// reached.
			if (isSupportedWSMethod(wsMethods[i]))
			{
				createModelClassesForWebServiceMethod(
					logicalPort,
					wsMethods[i],
					logicalPortName);

			}
			else
			{
				mGenerationWarnings.addWarningMessage(
					"The WebService method "
						+ wsMethods[i].toSignatureString()
						+ " is not supported and will be ignored for modelgeneration");
			}
		}

	}

	/**
	 * Checks if is supported web service method.
	 *
	 * @param m the m
	 *
	 * @return true, if is supported web service method
	 */
	private boolean isSupportedWSMethod(MethodInfo m)
	{
		//TODO check if there are any unsupported datatypes for each type in parametericeinfo[] and typeinfo. 
		// if n --> all methods performed by the service are supported.
		// if the method itself is not supported explicitely state this
		return true;
	}

	/**
	 * Checks if is supported web service method v2.
	 *
	 * @param m the m
	 *
	 * @return true, if is supported web service method v2
	 */
	private boolean isSupportedWSMethodV2(MethodInfo m)
	{
		// Rejects only arrays of simple types, whether as parameters or as the return value;
		// complex types and their arrays pass.
		boolean result = true;
		ParameterInfo params[] = m.getParameters();
		TypeInfo retval = m.getReturntype();

		for (int i = 0; i < params.length; i++)
		{
			//TODO why not inheritance? 
			if (WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(
				params[i].getType().getClassname(),
				mClassNameToIType))
			{
				//TODO change static reference
				if(params[i].getType().isArray() )
				{
					return false;
				}
			}
		}
		
		//TODO change static reference
		if(WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(retval.getClassname(), mClassNameToIType))
		{
			//TODO change static reference
			if(retval.isArray())
			{
				return false;
			}
		}
		
		return result;



	}

	/**
	 * Checks if is supported web service method v1.
	 * Old implementation which checks for unsupported datatypes.
	 * 
	 * @param m the m
	 *
	 * @return true, if is supported web service method v1
	 */
	private boolean isSupportedWSMethodV1(MethodInfo m)
	{
		boolean result = true;
		ParameterInfo params[] = m.getParameters();
		TypeInfo retval = m.getReturntype();

		for (int i = 0; i < params.length; i++)
		{

			// Stricter rule: any array, or any non-simple parameter or return type, makes the
			// method unsupported.
			if (params[i].getType().isArray())
				return false;
			if (WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(
				params[i].getType().getClassname(),
				mClassNameToIType))
			{
				result = true;
			}
			//TODO Why this is here? See above result is set explicitely to result = true
			if (!WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(
				params[i].getType().getClassname(),
				mClassNameToIType))
			{
				return false;
			}

			if (params[i].getType().isArray())
				return false;

		}

		//TODO whats the difference to above check?
		if (retval.isArray())
			return false;
		//TODO whats the difference to above check?
		if (!WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(
			retval.getClassname(),
			mClassNameToIType))
		{
			return false;
		}
		return result;

	}

	/**
	 * Creates a ModelClass for each parameter and another ModelClass for the return type of the webservice method.
	 * <br/> The ModelClasses are 2 Wrapper which includes the type definitions of the webservice method.
	 * <br/>The ModelClasses are also "extra" classes - just for importing the metamodel.
	 *
	 * @param wsMethod the ws method
	 *
	 * @throws JavaModelException the java model exception
	 * @throws MetamodelException the metamodel exception
	 */
	private void createModelClassesForWebServiceMethod(
		TypeInfo logicalPort,
		MethodInfo wsMethod, String logicalPortName)
		throws JavaModelException, MetamodelException
	{
		traceEnterMethod(
			"createModelClassesForWebServiceMethod(TypeInfo logicalPort, MethodInfo wsMethod) throws JavaModelException,MetamodelException");

		//Create the RequestClass
		ModelClass ws_request =
			createWS_RequestModelClass(logicalPort, wsMethod,logicalPortName);
		//TODO why do we need a condition here?
		//TODO check later on if we need a WS_ResponseClass and a complex typed property Result as before
		//Create a ResponseClass if the WebService has a return parameter
		TypeInfo returntype = wsMethod.getReturntype();
		//TODO can use equals method for String java.lang.void.
		if (!returntype.getClassname().equalsIgnoreCase("void"))
		{

			
			ModelClass ws_response =
				createWS_ResponseModelClass(logicalPort, wsMethod);

			//Create a relationship method between the response and request class
			WebServiceImporterUtil.createRelationShip(
				mModel,
				ws_request,
				ws_response,
				RESPONSE_CLASS,
				false);

			//Add ModelClassSetting to RequestClass with References to ResponseClass 
			WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"WS_ResponseClass",
				((MetamodelObject) ws_response).getName());
			
			//Add ModelClassSetting to RequestClass with  originalBeanClassName=none (if its a javabean, we only set it in response) 
			WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"originalBeanClassName",
				"NONE");
		}
		else
		{	
			//Add ModelClassSetting to RequestClass with no references to ResponseClass 
			WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"WS_ResponseClass",
				"NONE");
			
			//Add ModelClassSetting to RequestClass with  originalBeanClassName=none (if its a javabean, we only set it in response) 
            WebServiceImporterUtil.getOrCreateModelClassSetting(
                ws_request,
                mModelType,
                "originalBeanClassName",
                "NONE");
		}

		traceExitMethod(
			"createModelClassesForWebServiceMethod(TypeInfo logicalPort, MethodInfo wsMethod) throws JavaModelException,MetamodelException");
	}

	/**
	 * Creates the ModelCLass for a WebService method signature.
	 * The ModelClass represents a Wrapper for a complete WebService function call.
	 * <br/>It holds all parameters of the WebService method as properties.
	 * <br/>The ModelClass needs to be added to the RapidJ meta model.
	 * @param logicalPort the logical port
	 * @param wsMethod the ws method
	 * @param logicalPortClassName the logical port name
	 *
	 * @return the model class
	 *
	 * @throws JavaModelException the java model exception
	 * @throws MetamodelException the metamodel exception
	 */
	private ModelClass createWS_RequestModelClass(
		TypeInfo logicalPort,
		MethodInfo wsMethod, String logicalPortClassName)
		throws JavaModelException, MetamodelException
	{
		String lpackage = WebServiceImporterUtil.splitClassNameFromPackage(logicalPort.getClassname())[0];
		String lname_request = getWS_RequestModelClassName(logicalPort,wsMethod);

		String newPackage=logicalPort.getClassname();
		// Cuts the simple class name off, leaving only the package of the logical port class; a
		// class name without any dot would make lastIndexOf return -1 and substring throw.
		newPackage=newPackage.substring(0,newPackage.lastIndexOf('.'));
		
		if(newPackage.lastIndexOf(".proxies.types.")!=-1)
		{
			// ".proxies.types." is 15 characters, so adding 14 keeps its trailing dot and never
			// the leading one: "a.proxies.types.b" becomes ".b", which is then appended to the
			// model package. Without that segment the classes go straight into the model package.
			newPackage=newPackage.substring(newPackage.lastIndexOf(".proxies.types.")+14);
		}
		else
		{
			newPackage="";
		}
		ModelClass ws_request =
			mModel.createModelClass(
				this.mModel_Package+newPackage,
				lname_request,
				mSourcePathId);
		
		ws_request.setStereotype(REQUEST_CLASS);

		//Properties of the ModelClass represents parameters of the WebService
		ParameterInfo[] params = wsMethod.getParameters();
		StringBuffer parameternamelist = new StringBuffer();
		for (int i = 0; i < params.length; i++)
		{
			//Add Parameter as Property to ModelClass
			processMethodParameter(ws_request, params[i]);
			// Parameter names are joined with commas in declaration order, e.g. "a,b,c"; with no
			// parameters the list is an empty string.
			parameternamelist.append(params[i].getName());
			if(i<params.length-1)
				parameternamelist.append(",");
		}

		//Add ModelClassSettings to keep information about ClassType,LogicalPortClass and WebServiceMethod
		WebServiceImporterUtil.getOrCreateModelClassSetting(
			ws_request,
			mModelType,
			"ModelClassType",
			REQUEST_CLASS);

		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"LogicalPortClassName",
				logicalPort.getClassname());
		
		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"LogicalPortName",
				logicalPortClassName);

		WebServiceImporterUtil.getOrCreateModelClassSetting(
			ws_request,
			mModelType,
			"WebServiceMethodName",
			wsMethod.getName());		

		// This ordered list keeps the call order of the parameters, which the request properties
		// alone do not record.
		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_request,
				mModelType,
				"WebServiceMethodOrderedParameterList",
				parameternamelist.toString());	

		//TODO at the gen time obtain again the complete package information for the imports
		return ws_request;
	}

	/**
	 * Creates the ModelCLass for a complete information about the return parameter.
	 * The ModelClass represents a Wrapper for the returnparameter of a WebService method signature.
	 * <br/>The information about the WebService returnparameter is stored as property.
	 * <br/>The ModelClass needs to be added to the RapidJ meta model.
	 *
	 * @param logicalPort the logical port
	 * @param wsMethod the ws method
	 *
	 * @return the model class
	 *
	 * @throws JavaModelException the java model exception
	 * @throws MetamodelException the metamodel exception
	 */
	private ModelClass createWS_ResponseModelClass(
		TypeInfo logicalPort,
		MethodInfo wsMethod)
		throws JavaModelException, MetamodelException
	{
		String lpackage =
			WebServiceImporterUtil.splitClassNameFromPackage(
				logicalPort.getClassname())[0];
		String lname_request = getWS_ResponseModelClassName(logicalPort,wsMethod);
		String newPackage=logicalPort.getClassname();
		newPackage=newPackage.substring(0,newPackage.lastIndexOf('.'));
		
		if(newPackage.lastIndexOf(".proxies.types.")!=-1)
		{
			// Same derivation as for the request class, so a request and its response always land
			// in the same model package.
			newPackage=newPackage.substring(newPackage.lastIndexOf(".proxies.types.")+14);
		}
		else
		{
			newPackage="";
		}
		ModelClass ws_response =
			mModel.createModelClass(
				this.mModel_Package+newPackage,
				lname_request,
				mSourcePathId);
		
		ws_response.setStereotype(RESPONSE_CLASS);

		//There is an result property which represents the returntype if its the case.
		TypeInfo returntype = wsMethod.getReturntype();

		// The return value always becomes a property named "Result", handled like any parameter
		// type.
		createPropertyInModelClass(ws_response, returntype, "Result");

		//Create ModelClassSetting

		WebServiceImporterUtil.getOrCreateModelClassSetting(
			ws_response,
			mModelType,
			"ModelClassType",
			RESPONSE_CLASS);
		
		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_response,
				mModelType,
				"LogicalPortClassName",
				logicalPort.getClassname());
			
		// Response classes store "NONE" for the method, the parameter list and the response class,
		// so every model class carries the same set of setting keys.
		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_response,
				mModelType,
				"WebServiceMethodName",
				"NONE");	

		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_response,
				mModelType,
				"WebServiceMethodOrderedParameterList",
				"NONE");	
		
		WebServiceImporterUtil.getOrCreateModelClassSetting(
				ws_response,
				mModelType,
				"WS_ResponseClass",
				"NONE");	

		WebServiceImporterUtil.getOrCreateModelClassSetting(
		        ws_response,
		        mModelType,
		        "originalBeanClassName",
		        "NONE");	
		
		return ws_response;
	
	}

	/**
	 * Gets the unique method name.
	 *
	 * @param type the type
	 * @param meth the meth
	 *
	 * @return the unique method name
	 *
	 * @throws JavaModelException the java model exception
	 */
	private String getUniqueMethodName(TypeInfo type, MethodInfo meth)
		throws JavaModelException
	{
		// Cache key built from the toString forms of type and method; both class name builders
		// call this, so the request and response class of one method always get the same suffix.
		String result = (String) this.mWSMethodnames.get(type+"_"+meth);
		// The calculation only occurs once and is saved afterwards in the Hashtable
		if(result!=null)
			return result;

		Vector methodsWithSameName = new Vector();
		
		MethodInfo methods[] = type.getMethods();
		
		String plainMethName=meth.getName();

		for(int i=0;i<methods.length;i++)
		{
			//TODO optimize
			if(methods[i].getName().startsWith(plainMethName))
			{
				methodsWithSameName.add(methods[i]);
			}
		}
		
		//There is more than one vector entry if the methodname is implemented multiple times.
		if(methodsWithSameName.size()>1)
		{
			for(int i=0;i<methodsWithSameName.size();i++)
			{
				MethodInfo element_1 = (MethodInfo)methodsWithSameName.get(i);
				
				//For each method with the same name an index is appended to create a unique name
				String tmpMethName = plainMethName+i;
				// Methods are identified by their toString form; only the matching entry stores a
				// name, so if none matches, null is returned and the request and response class
				// names end in "null".
				if(element_1.toString().equals(meth.toString()))
				{
					result = tmpMethName; 
					this.mWSMethodnames.put(type+"_"+meth,tmpMethName);
				}
			}
		}
		else
		{	//No entry is found then the plain methodname is used as result.
			// A single match means the name is not overloaded and is used unchanged.
			result = plainMethName;
			this.mWSMethodnames.put(type+"_"+meth,result);
		} 
		
		return result;
	}

	/**
	 * Creates a ModelClass with a property for a parameter of a WebService method.
	 * If the parameter is a JavaBean or an array of a JavaBean an extra Wrapper ModelCLass
	 * for the JavaBean is created.
	 *
	 * @param ws_request the ws request
	 * @param paramInfo the param info
	 *
	 * @throws MetamodelException the metamodel exception
	 * @throws JavaModelException the java model exception
	 */
	private void processMethodParameter(
		ModelClass ws_request,
		ParameterInfo paramInfo)
		throws MetamodelException, JavaModelException
	{
		//Create a Property in a ModelClass
		TypeInfo paramtype = paramInfo.getType();
		String paramname = paramInfo.getName();
		createPropertyInModelClass(ws_request, paramtype, paramname);
	}
	
	/**
	 * Concreatly creates a Property for a parameter of a webservice method.
	 * <br/>For SimpleTypes a normal Property is added to the ModelClass.
	 * <br/>For Array of SimpleTypes a Wrapper ModelClass for the Array is created.
	 * <br/>For others ComplexTypes e.g. JavaBeans a Wrapper ModelClass of the Beans Properties is created.
	 *
	 * @param ws_request the ws request
	 * @param propertyType of property
	 * @param propertyName of property
	 *
	 * @throws MetamodelException the metamodel exception
	 * @throws JavaModelException the java model exception
	 */
	private void createPropertyInModelClass(
		ModelClass ws_request,
		TypeInfo propertyType,
		String propertyName)
		throws MetamodelException, JavaModelException
	{
		traceEnterMethod("createPropertyInModelClass");

		//If its a SimpleType - we simply add a normal property to the ModelClass
		if ( WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType( propertyType.getClassname(), mClassNameToIType)
				&& !propertyType.isArray() )
		{
			ModelClassProperty lModelClassProperty =
				ws_request.createProperty(propertyName);
			((Property) lModelClassProperty).setReadonly(false);
			WebServiceImporterUtil.setTypeOfProperty(
				this.mDictionary,
				lModelClassProperty,
				propertyType.getClassname());
			//TODO check if trivial type is necessary for this importer
		}
		else if (WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType( 
				propertyType.getClassname(),mClassNameToIType) 
				&& propertyType.getArrayDimension()==1)
		{
			ModelClass mc_simpleType =
				mSimpleTypeWrapperCreator.createSimpleTypeModelClass(
					propertyType);
			WebServiceImporterUtil.createRelationShip( mModel, ws_request, mc_simpleType, propertyName, true);
		}
		//If not either the Property is a non SimpleType or an Array of a SimpleType
		else if (!WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType( 
			propertyType.getClassname(),
			mClassNameToIType))
		{
			ModelClass refBean = this.mJavaBeanCreator.createWS_JavaBeanWrapperModelClass(propertyType);
			
			WebServiceImporterUtil.createRelationShip(
				mModel,
				ws_request,
				refBean,
				propertyName,
				propertyType.isArray());
		}
	

		traceExitMethod("createPropertyInModelClass");
	}

	

	/**
	 * Gets the mServiceImpl.
	 *
	 * @return Returns the ServiceImpl
	 */
	public IType getServiceImpl()
	{
		return mServiceImpl;
	}

	/**
	 * Sets the mServiceImpl.
	 *
	 * @param serviceImpl The ServiceImpl to set.
	 */
	public void setServiceImpl(IType serviceImpl)
	{
		mServiceImpl = serviceImpl;
	}
	

	//Generated Trace Functions to have a clearer output. 

	/**
	 * @param msg
	 */
	private void logTrace(Object msg)
	{
		System.out.println("TRACE " + this + ": " + msg);
	}
	/**
	 * @param t
	 */
	private void logException(Throwable t)
	{
		System.out.println("EXCEPTION occurred");
		t.printStackTrace(System.out);
	}
	/**
	 * @param msg
	 */
	private void logDebug(Object msg)
	{
		System.out.println("DEBUG " + this + ": " + msg);
	}
	/**
	 * @param msg
	 */
	private void logInfo(Object msg)
	{
		System.out.println("INFO " + this + ": " + msg);
	}
	/**
	 * @param meth
	 */
	private void traceEnterMethod(String meth)
	{
		System.out.println("ENTER " + meth);
	}
	/**
	 * @param meth
	 */
	private void traceExitMethod(String meth)
	{
		System.out.println("EXIT " + meth);
	}


/**
 * @param logicalPort to which method belongs
 * @param ws_method from which we create the Request Model classname
 * @return name of Request-ModelClass for ws_method
 * @throws JavaModelException 
 */

	public String getWS_RequestModelClassName(TypeInfo logicalPort, MethodInfo ws_method) throws JavaModelException
	{
		String unique_Methodname = getUniqueMethodName(logicalPort, ws_method);
		String origclassname=logicalPort.getClassname();
		// Example: port class "a.b.Port" with method "get" gives "Request_Port_get", or
		// "Request_Port_get1" for the second overload.
		return REQUEST_CLASS + "_" + 
			WebServiceImporterUtil.splitClassNameFromPackage(origclassname)[1] + "_" + 
			unique_Methodname;
	}

	
	/**
	 * @param logicalPort to which method belongs
	 * @param ws_method from which we create the Response Model classname
	 * @return name of Response-ModelClass for ws_method
	 * @throws JavaModelException 
	 */

	public String getWS_ResponseModelClassName(TypeInfo logicalPort, MethodInfo ws_method) throws JavaModelException
	{
		String unique_Methodname = getUniqueMethodName(logicalPort, ws_method);
		String origclassname=logicalPort.getClassname();
		
		// Uses the same pattern as the request name, only with the "Response" prefix, so the pair
		// differs only by the prefix.
		return RESPONSE_CLASS + "_" + 
			WebServiceImporterUtil.splitClassNameFromPackage(origclassname)[1] + "_" +
			unique_Methodname;
	}

	
}
