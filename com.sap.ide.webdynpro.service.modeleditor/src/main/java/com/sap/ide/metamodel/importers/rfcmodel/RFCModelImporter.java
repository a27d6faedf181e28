package com.sap.ide.metamodel.importers.rfcmodel;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is responsible for importing proxy classes to the webdynpro metamodel.
 */
public class RFCModelImporter
{
	// model type related data
	private static final String DICTIONARY_PACKAGE = "com.sap.dictionary";
	private static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
	private static final String MODELTYPE_NAME = "RFCAdapter";

	private WebDynproRoot mWebDynpro = null;
	private DtDictionaryRoot mDictionary = null;
	private ModelType mModelType = null;
	private String mLanguage = "";
	private String mModelPackage = "";
	private String mModelName = "";
	private Model mModel = null;
	private HashSet mClasses = new HashSet();
	private HashMap mInputOutput = new HashMap();
	private HashMap mRelations = new HashMap();
	private HashMap mProperties = new HashMap();
	private Class mProxyClass = null;
	private SourcePathIdentifier mSourcePathId = null;
	private ImportLog mLog = new ImportLog();


	/**
	 * Constructor, assigns variables.
	 * @param aDictionary current dictionary
	 * @param aWebDynpro webdynpro metamodel
	 * @throws Exception thrown if model type could not be loaded from the model types package
	 */
	public RFCModelImporter(DtDictionaryRoot aDictionary, WebDynproRoot aWebDynpro) throws Exception
	{
		// Uses English as the translation language.
		this(aDictionary,aWebDynpro,"en");
	}

	/**
	 * Constructor, assigns variables.
	 * @param aDictionary current dictionary
	 * @param aWebDynpro webdynpro metamodel
	 * @param aLanguage translation language
	 * @throws Exception thrown if model type could not be loaded from the model types package
	 */
	public RFCModelImporter(DtDictionaryRoot aDictionary, WebDynproRoot aWebDynpro, String aLanguage) throws Exception
	{
		mDictionary = aDictionary;
		mWebDynpro = aWebDynpro;
		mLanguage = aLanguage;
		// The RFCAdapter model type is resolved once here, and every setting definition is later
		// taken from it.
		mModelType = aWebDynpro.getModelType(MODELTYPE_PACKAGE,MODELTYPE_NAME);
	}

	/** default constructor (do not use!). */
	private RFCModelImporter() { }

	/**
	 * Import proxy class into metamodel
	 * @param aPackageName package for the imported model
	 * @param aName name for the imported model
	 * @param aSourcePathId prefered sourcepath
	 * @param aProxyClass proxy class to import
	 * @return generated model
	 */
	public Model doImport(String aPackageName, String aName, SourcePathIdentifier aSourcePathId, Class aProxyClass)
	{
		// The log and the collected classes, properties, relations and input/output pairs are
		// reset for each call.
		mLog.clear();
		mClasses.clear();
		mInputOutput.clear();
		mRelations.clear();
		mProperties.clear();
		try
		{
			mModelPackage = aPackageName;
			mSourcePathId = aSourcePathId;

			if (aPackageName == null)
			{
				// Because aPackageName is null at this point, the message shows "null".
				mLog.addErrorMessage("\"" + aPackageName + "\" is not a valid model package!");
				return null;
			}

			mModelName = aName;

			if ((aName == null) || (aName.length() == 0))
			{
				mLog.addErrorMessage("\"" + aName + "\" is not a valid model name!");
				return null;
			}
			
			mProxyClass = aProxyClass;

			// The proxy must extend AbstractProxy directly, because the superclass is compared by
			// identity and an indirect subclass is rejected. The class object is loaded once and
			// cached in a static field shared by all instances.
			if (aProxyClass.getSuperclass() != (abstractProxyClass == null ? abstractProxyClass = loadClass("com.sap.aii.proxy.framework.core.AbstractProxy") : abstractProxyClass))
			{
				mLog.addErrorMessage(aProxyClass + " is not a valid proxy class (subclass of AbstractProxy)!");
				return null;
			}

			Class lOutputClass;
			Class lInputClass;
			Method lMethod;
			// Each declared method of the proxy is treated as one call: its return type is the
			// output structure and its first parameter type is the input structure.
			Method lMethods[] = aProxyClass.getDeclaredMethods();
			for(int i = 0; i<lMethods.length; i++)
			{
				lMethod = lMethods[i];
				lOutputClass = lMethod.getReturnType();
				lInputClass = lMethod.getParameterTypes()[0];
				processClass(lOutputClass);
				processClass(lInputClass);
				// Maps input class to output class. If two methods take the same input class, the
				// later method's output replaces the earlier one.
				mInputOutput.put(lInputClass,lOutputClass);
			}


			// render model into metamodel
			return renderModel();

		}
		catch(Exception ex)
		{
			// Checked and runtime failures are written to the log, and null is returned. Errors
			// such as NoClassDefFoundError are not caught here.
			mLog.addException(ex);
		}

		return null;
	}

	/** returns the log */
	public ImportLog getImportLog()
	{
		return mLog;
	}

	/**
	 * Process class
	 * @param aClass class to process
	 */
	private void processClass(Class aClass) throws Exception
	{
		// already processed aClass?
		if(mClasses.contains(aClass)) return;

		// put aClass in classes
		mClasses.add(aClass);

		// create new entry in properties & relations
		mProperties.put(aClass,new Vector());
		mRelations.put(aClass,new Vector());
		
		// get methods and process these
		Method lMethod;
		Class lReturnType;
		String lType;
		Method lMethods[] = aClass.getDeclaredMethods();
		for(int i = 0; i<lMethods.length; i++)
		{
			lMethod = lMethods[i];
			// The equality with Modifier.PUBLIC matches only getters that are public and nothing
			// else, so public static or public final getters are skipped. The metadata and
			// get_as_list accessors are never treated as properties or relations.
			if((lMethod.getModifiers() == Modifier.PUBLIC) && (!lMethod.getName().equals("metadata")) && lMethod.getName().startsWith("get") && (!lMethod.getName().startsWith("get_as_list")))
			{
				// get the return type
				lReturnType = lMethod.getReturnType();
				// A return type that extends AbstractType directly is a nested structure and
				// becomes a single-valued relation. The role name is the getter name without
				// "get", so getItem gives "Item".
				if(lReturnType.getSuperclass() == (abstractTypeClass == null ? abstractTypeClass = loadClass("com.sap.aii.proxy.framework.core.AbstractType") : abstractTypeClass))
				{
					// a reference
					((Vector)mRelations.get(aClass)).add(new _Relation(lMethod.getName().substring(3),lReturnType,false));
					// Recursion ends because processClass returns at once for a class already in
					// mClasses, which also covers structures that refer to each other.
					processClass(lReturnType);
				}
				else if (lReturnType.isArray())
				{
					// an array
					if(lReturnType.getComponentType().getSuperclass() == (abstractTypeClass == null ? abstractTypeClass = loadClass("com.sap.aii.proxy.framework.core.AbstractType") : abstractTypeClass))
					{
						// a referencearray
						((Vector)mRelations.get(aClass)).add(new _Relation(lMethod.getName().substring(3),lReturnType.getComponentType(),true));
						processClass(lReturnType.getComponentType());
					}
					else
					{
						// a simple array
						lType = lReturnType.getComponentType().getName() + "[]";
						((Vector)mProperties.get(aClass)).add(new _Property(lMethod.getName().substring(3),lType));
					}
				}
				else
				{
					// other property
					lType = lReturnType.getName();
					((Vector)mProperties.get(aClass)).add(new _Property(lMethod.getName().substring(3),lType));
				}
			}
		}

	}

	/** Render all model class's (and their properties & relations) of the RFC model into the metamodel*/
	private Model renderModel() throws Exception
	{
		int lClassCount = 0;
		int lRelationCount = 0;

		// This happens when the proxy declares no methods, so no model is created and null is
		// returned.
		if(mClasses.isEmpty())
		{
			mLog.addWarningMessage("the RFC model contains no classes");
			return null;
		}

		mModel = mWebDynpro.createModel(mModelPackage,mModelName,mSourcePathId);
		mModel.setModelType(mModelType);

		// create model settings
		ModelSetting lModelSetting;

		// create proxyClassName setting
		lModelSetting = mModel.createSetting("proxyClassName");
		((AbstractModelSetting)lModelSetting).setValue(mProxyClass.getName());
		lModelSetting.setSettingDefinition(mModelType.getModelSettingDefinition("proxyClassName"));

		// create requiresCodeGeneration setting
		lModelSetting = mModel.createSetting("requiresCodeGeneration");
		((AbstractModelSetting)lModelSetting).setValue("true");
		lModelSetting.setSettingDefinition(mModelType.getModelSettingDefinition("requiresCodeGeneration"));

		Class lClass;
		// The first pass creates every model class before any properties or relations are added.
		// The later getModelClass lookups, including those for relation targets, depend on this
		// order.
		Iterator lClassIt = mClasses.iterator();
		while(lClassIt.hasNext())
		{
			lClass = (Class)lClassIt.next();
			ModelClass lModelClass = mModel.createModelClass(getModelClassName(lClass),mSourcePathId);
			lModelClass.setIsRootObject(true);

			ModelClassSetting lModelClassSetting;

			// create proxyClassName setting
			lModelClassSetting = lModelClass.createSetting("proxyClassName");
			((AbstractModelSetting)lModelClassSetting).setValue(lClass.getName());
			lModelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition("proxyClassName"));

			lClassCount++;
		}

		_Property lProperty;
		_Relation lRelation;

		Iterator lIt = mClasses.iterator();
		while(lIt.hasNext())
		{
			lClass = (Class)lIt.next();
			// The lookup uses the same shortened name the first pass used. Two proxy classes that
			// shorten to the same name would resolve to one model class.
			ModelClass lModelClass = mModel.getModelClass(getModelClassName(lClass));
			mLog.addInfoMessage("adding class \"" + ((MetamodelObject)lModelClass).getName() + "\"");

			// add properties
			Vector lVector = (Vector)mProperties.get(lClass);
			if(lVector != null)
			{
				for(int j = 0; j<lVector.size(); j++)
				{
					lProperty = (_Property)lVector.get(j);

					Property lProp = lModelClass.createProperty(lProperty.mName);
					DevelopmentObject lType = builtInType(lProperty.mType);
					if(lType != null)
					{
						// property type is a simpletype (built-in or dictionary)
						lProp.setType(lType);
					}
					else if(lProperty.mType.indexOf('.') != -1)
					{
						// property type can be found in java package
						String lName = lProperty.mType.substring(lProperty.mType.lastIndexOf('.') + 1);
						String lPackage = lProperty.mType.substring(0,lProperty.mType.lastIndexOf('.'));
						JavaNativeType lNativeType = lProp.createNativeTypeAsJavaNativeType(lName);
						lNativeType.setJavaPackage(lPackage);
						lProp.setType(lNativeType);
					}
					else
					{
						// A name without a dot, such as an unmapped primitive, becomes a native
						// type with no package.
						lProp.setType(lProp.createNativeTypeAsJavaNativeType(lProperty.mType));
					}

					mLog.addInfoMessage("  adding property \"" + lProperty.mName + "\", type: " + (lProp.getType() != null ? ((MetamodelObject)lProp.getType()).getName() : "<not set>"));
				}
			}
		}

		ModelClass lModelClass;
		Class lOutputClass;
		ModelRelation lModelRelation;
		lIt = mClasses.iterator();
		while(lIt.hasNext())
		{
			lClass = (Class)lIt.next();
			lModelClass = mModel.getModelClass(getModelClassName(lClass));

			// add relations
			Vector lVector = (Vector)mRelations.get(lClass);
			if(lVector != null)
			{
				for(int j = 0; j<lVector.size(); j++)
				{
					lRelation = (_Relation)lVector.get(j);

					// generate modelRelation name
					String lRelationName = getModelClassName(lClass) + ":" + lRelation.mRoleName;

					lModelRelation = mModel.createModelRelation(lRelationName);
					ModelRelationRole lRoleA = lModelRelation.createModelRelationRole("Source");
						// Only the target side of the relation is navigable from the source class.
						lRoleA.setNavigable(false);
					lRoleA.setModelClass(lModelClass);

					ModelRelationRole lRoleB = lModelRelation.createModelRelationRole(lRelation.mRoleName);
					lRoleB.setModelClass(mModel.getModelClass(getModelClassName(lRelation.mTo)));
					// Single references keep the role's default cardinality, and only arrays set
					// 0..N.
					if(lRelation.mMultiple) lRoleB.setCardinality(CardinalityEnum._0_N);

					mLog.addInfoMessage("adding relation \"" + ((MetamodelObject)lModelRelation).getName() + "\" between classes \"" + ((MetamodelObject)lRoleA.getModelClass()).getName() +"\" and \"" + ((MetamodelObject)lRoleB.getModelClass()).getName() + "\":"
					+ "\n            role \"" + ((MetamodelObject)lRoleA).getName() + "\": modelclass=" + ((MetamodelObject)lRoleA.getModelClass()).getName() + ", aggregate=" + lRoleA.getAggregate() + ", cardinality=" + lRoleA.getCardinality() + ", navigable=" + lRoleA.getNavigable()
					+ "\n            role \"" + ((MetamodelObject)lRoleB).getName() + "\": modelclass=" + ((MetamodelObject)lRoleB.getModelClass()).getName() + ", aggregate=" + lRoleB.getAggregate() + ", cardinality=" + lRoleB.getCardinality() + ", navigable=" + lRoleB.getNavigable());

					lRelationCount++;
				}
			}

			// add input > output & bind class
			lOutputClass = (Class)mInputOutput.get(lClass); // lClass is inputclass
			// Only input classes are keys in mInputOutput, so only they are marked executable and
			// linked to an output.
			if(lOutputClass != null)
			{
				lModelClass = mModel.getModelClass(getModelClassName(lClass)); // lClass is inputclass
				
				ModelClassSetting lModelClassSetting;

				// create isExecutable setting
				lModelClassSetting = lModelClass.createSetting("isExecutable");
				((AbstractModelSetting)lModelClassSetting).setValue("true");
				lModelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition("isExecutable"));
							
				// create modelrelation for inputclass
				String lRelationName = getModelClassName(lClass) + ":Output:" + getModelClassName(lOutputClass);
				lModelRelation = mModel.createModelRelation(lRelationName);
				ModelRelationRole lRoleA = lModelRelation.createModelRelationRole("Source");
					lRoleA.setNavigable(false);
				lRoleA.setModelClass(lModelClass);

				ModelRelationRole lRoleB = lModelRelation.createModelRelationRole("Output");
				// An executable input refers to at most one output instance.
				lRoleB.setCardinality(CardinalityEnum._0_1);
				lRoleB.setModelClass(mModel.getModelClass(getModelClassName(lOutputClass)));

				mLog.addInfoMessage("adding relation \"" + ((MetamodelObject)lModelRelation).getName() + "\" between classes \"" + ((MetamodelObject)lRoleA.getModelClass()).getName() +"\" and \"" + ((MetamodelObject)lRoleB.getModelClass()).getName() + "\":"
				+ "\n            role \"" + ((MetamodelObject)lRoleA).getName() + "\": modelclass=" + ((MetamodelObject)lRoleA.getModelClass()).getName() + ", aggregate=" + lRoleA.getAggregate() + ", cardinality=" + lRoleA.getCardinality() + ", navigable=" + lRoleA.getNavigable()
				+ "\n            role \"" + ((MetamodelObject)lRoleB).getName() + "\": modelclass=" + ((MetamodelObject)lRoleB.getModelClass()).getName() + ", aggregate=" + lRoleB.getAggregate() + ", cardinality=" + lRoleB.getCardinality() + ", navigable=" + lRoleB.getNavigable());

				lRelationCount++;
			}
		}

		mLog.addInfoMessage("Summary: " + lClassCount + " class(es) and " + lRelationCount + " relation(s) were added");

		((DevelopmentObject)mModel).validate();

		return mModel;
	}

	/**
	 * Utility method to cut the package name from RFC classes
	 * @param aClass class to cut package from
	 * @return modelclass name
	 */
	private String getModelClassName(Class aClass)
	{
		String lClassName = aClass.getName();
		// The text after the last dot is kept, so "a.b.Foo" becomes "Foo". A name without a dot
		// keeps the whole name, because lastIndexOf returns -1 and the substring starts at 0.
		lClassName = lClassName.substring(lClassName.lastIndexOf('.')+1);
		// Only direct AbstractType subclasses whose names do not end in _Input or _Output are
		// shortened. Proxy input and output classes keep their full simple names.
		if((aClass.getSuperclass() == (abstractTypeClass == null ? abstractTypeClass = loadClass("com.sap.aii.proxy.framework.core.AbstractType") : abstractTypeClass)) && (!aClass.getName().endsWith("_Input")) && (!aClass.getName().endsWith("_Output")))
		{
			// remove the last four characters of the structure class name
			lClassName = lClassName.substring(0,lClassName.length()-4);
		}
		return lClassName;
	}

	/**
	 * Returns a built-in simple type when found for the given typename, else null.
	 * builtin types are: String, Date, double, Double, boolean, Boolean,
	 * Time, Timestamp, short, Short, long, Long, float, Float, int, Integer,
	 * BigDecimal and byte[]<br>
	 * Other type names are looked up unchanged in the dictionary package.
	 * @param aTypeName name of built-in/dictionary type
	 * @return simpletype (global) or null
	 */
	private DevelopmentObject builtInType(String aTypeName) throws Exception
	{
		// Both short and fully qualified names are accepted because property types come from
		// Class.getName and are therefore fully qualified, while primitives have no package.
		if(aTypeName.equals("String") || aTypeName.equals("java.lang.String"))
		{
			aTypeName = "string";
		}
		else if(aTypeName.equals("Date") || aTypeName.equals("java.sql.Date"))
		{
			aTypeName = "date";
		}
		else if(aTypeName.equals("double"))
		{
			aTypeName = "double";
		}
		else if(aTypeName.equals("Double") || aTypeName.equals("java.lang.Double"))
		{
			aTypeName = "doubleObject";
		}
		else if(aTypeName.equals("boolean"))
		{
			aTypeName = "boolean";
		}
		else if(aTypeName.equals("Boolean") || aTypeName.equals("java.lang.Boolean"))
		{
			aTypeName = "booleanObject";
		}
		else if(aTypeName.equals("Time") || aTypeName.equals("java.sql.Time"))
		{
			aTypeName = "time";
		}
		else if(aTypeName.equals("Timestamp") || aTypeName.equals("java.sql.Timestamp"))
		{
			aTypeName = "timestamp";
		}
		else if(aTypeName.equals("short"))
		{
			aTypeName = "short";
		}
		else if(aTypeName.equals("Short") || aTypeName.equals("java.lang.Short"))
		{
			aTypeName = "shortObject";
		}
		else if(aTypeName.equals("long"))
		{
			aTypeName = "long";
		}
		else if(aTypeName.equals("Long") || aTypeName.equals("java.lang.Long"))
		{
			aTypeName = "longObject";
		}
		else if(aTypeName.equals("float"))
		{
			aTypeName = "float";
		}
		else if(aTypeName.equals("Float") || aTypeName.equals("java.lang.Float"))
		{
			aTypeName = "floatObject";
		}
		else if(aTypeName.equals("int"))
		{
			aTypeName = "integer";
		}
		else if(aTypeName.equals("Integer") || aTypeName.equals("java.lang.Integer"))
		{
			aTypeName = "integerObject";
		}
		else if(aTypeName.equals("BigDecimal") || aTypeName.equals("java.math.BigDecimal"))
		{
			aTypeName = "decimal";
		}
		else if(aTypeName.equals("byte[]"))
		{
			aTypeName = "binary";
		}

		// Unmatched names are passed to the dictionary unchanged. When no simple type is found
		// there, null is returned and the caller falls back to a Java native type.
		return mDictionary.getSimpleType(DICTIONARY_PACKAGE,aTypeName);
	}

	/**
	 * Utility method to load a class by name, translates any ClassNotFoundException into a NoClassDefFoundError
	 * @param aClassName full name of the class to load
	 */
	static Class loadClass(String aClassName)
	{
		try
		{
			return Class.forName(aClassName);
		}
		catch (ClassNotFoundException e)
		{
			// This is an Error rather than an Exception, so it is not caught by the catch block in
			// doImport and propagates to that method's caller.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/** Utility class used by processClass */
	private class _Relation
	{
		/** Name of role */
		public String mRoleName = "";

		/** To class */
		public Class mTo;

		/** Indicates if the relationship is 0..N */
		public boolean mMultiple = false;

		_Relation(String aRoleName, Class aTo, boolean aMultiple)
		{
			mRoleName = aRoleName;
			mTo = aTo;
			mMultiple = aMultiple;
		}
	}
	/** Utility class used by processClass */
	private class _Property
	{
		/** Name of property */
		public String mName;

		/** Type of property */
		public String mType;

		/** Bool indicating if property is array */
		public boolean mIsArray;

		_Property(String aName, String aType)
		{
			mName = aName;
			mType = aType;
		}
	}

	/**
	 * These caches are filled lazily on first use and are shared by all importer instances.
	 */
	static Class abstractProxyClass;
	static Class abstractTypeClass;
}
