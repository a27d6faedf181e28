/*
 * Imports a UML class model from an XMI file into a newly created model under the given webdynpro
 * root, mapping classes, inheritance, getter/setter pairs, associations and the remaining public
 * operations onto model classes, properties, relations and methods. doImport checks the arguments,
 * parses the file once to read its XMI and UML versions and, if they are supported, parses it
 * again to fill mClasses with MetamodelClass objects. renderModel then turns that map into the
 * model, using the find*, check* and setType helpers. Those helpers read per-call state held in
 * fields (mClasses, mModel, mSourcePathId), so they only work during a doImport call. Info,
 * warnings, errors and caught exceptions all go to mLog, which getImportLog returns.
 */
package com.sap.ide.metamodel.importers.xmi;

import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelAssociation;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelAssociationEnd;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelClass;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelOperation;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelParameter;
import com.sap.ide.metamodel.importers.xmi.parsing.XMI11Handler;
import com.sap.ide.metamodel.importers.xmi.parsing.XMIVersionCheckHandler;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Importer for webdynpro models.
 * Supports XMI-1.1 or XMI-1.2 files rendered with UML-1.3.
 */
public class XMIImporter {
	/**
	 * Package in which builtInType looks up every simple type, whether or not the name was mapped.
	 */
	private static final String DICTIONARY_PACKAGE = "com.sap.dictionary";
	/**
	 * Package and name (next line) of the model type that the constructor fetches and that
	 * renderModel assigns to every created model.
	 */
	private static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
	private static final String MODELTYPE_NAME = "ReverseEngineered";
	
    /**
     * Set by the public constructors and never reassigned; each import creates its model under
     * this root.
     */
    private WebDynproRoot mWebDynpro = null;
    private DtDictionaryRoot mDictionary = null;
    /**
     * Supplies the model type and the "requiresCodeGeneration" setting definition used by
     * renderModel.
     */
    private ModelType mModelType = null;
    private String mLanguage = "";
    private String mModelPackage = "";
    private String mModelName = "";
    /**
     * The model being built by the current doImport call; doImport resets it to null first, so on
     * failure it is either null or a model created by this call.
     */
    private Model mModel = null;
    /**
     * Maps a class name to its MetamodelClass as returned by the XMI parser; renderModel removes
     * skipped classes from it, so after the first pass it holds only public classes flagged for
     * import.
     */
    private HashMap mClasses = null;
	/**
	 * Source path passed to createModel and createModelClass for everything created in one import.
	 */
	private SourcePathIdentifier mSourcePathId = null;
    private XMLParsingService mXMLParsingService = null;
    /**
     * One log per importer, cleared at the start of each doImport, so it only describes the latest
     * import.
     */
    private ImportLog mLog = new ImportLog();

    /**
     * Constructor.
     */
    private XMIImporter() {
    }

    /**
     * Constructor, using <code>"en"</code> as its default language.
     * @param dictionary a reference to the dictionary where to get DDIC primitive types.
     * @param webdynpro a reference to the webdynpro root where to create new model.
     */
    public XMIImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro) throws LoadException {
        // Delegates to the three-argument constructor with "en" as the language.
        this(dictionary, webdynpro, "en");
    }

    /**
     * Constructor.
     * @param dictionary a reference to the dictionary where to get DDIC primitive types.
     * @param webdynpro a reference to the webdynpro root where to create new model.
     * @param language the language used for creation of text resources.
     */
    public XMIImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro, String language) throws LoadException {
        mDictionary = dictionary;
        mWebDynpro = webdynpro;
        mLanguage = language;

        // Fetched once; a LoadException from this lookup propagates out of the constructor.
        mModelType = webdynpro.getModelType(MODELTYPE_PACKAGE, MODELTYPE_NAME);
        // The cast assumes the given root is a RootImpl; any other implementation throws
        // ClassCastException here.
        mXMLParsingService = ((RootImpl) mWebDynpro)._getXMLParsingService();
    }

	/**
	 * Imports a webdynpro model from an XMI file.
	 * @param modelPackage the package where to place the created model.
	 * @param modelName the name of the new model to create.
	 * @param sourcePathId the source path.
	 * @param xmiPath the full pathname of the file which contains the XMI document.
	 * @return the newly created webdynpro model, or null if the import was not
	 *		 possible or there was nothing to import.
	 */
    public synchronized Model doImport(String modelPackage, String modelName, SourcePathIdentifier sourcePathId, String xmiPath) {
    	// The method is synchronized because every call overwrites the shared fields that
    	// renderModel and the helpers read.
    	mLog.clear();
    	mModel = null;
    	try {
	    	mSourcePathId = sourcePathId;
    		mModelPackage = modelPackage;
    		// Only null is rejected; an empty package is accepted and the classes land in the
    		// default package.
    		if (modelPackage == null) {
        		mLog.addErrorMessage("\"" + modelPackage + "\" is not a valid model package!");
    			return null;
			}

    		mModelName = modelName;
    		// Both null and "" are rejected; the message shows "null" or "" as the rejected value.
    		if (modelName == null || modelName.length() == 0) {
        		mLog.addErrorMessage("\"" + modelName + "\" is not a valid model name!");
    			return null;
			}
			
   			// First parse reads only the version information; the file is parsed in full a second
   			// time only if the versions are supported.
   			XMIVersionCheckHandler lXMIVersionHandler = new XMIVersionCheckHandler();
   			mXMLParsingService.parse(xmiPath, lXMIVersionHandler);

			String lXMIVersion = lXMIVersionHandler.getXMIVersion();
			String lUMLVersion = lXMIVersionHandler.getUMLVersion();

			// Accepted combinations: UML 1.3 with XMI 1.1 or 1.2. For example, XMI 1.2 with UML
			// 1.4 takes the else branch and returns null without creating a model.
			if (lUMLVersion.equals("1.3") && (lXMIVersion.equals("1.1") || lXMIVersion.equals("1.2"))) {
				mLog.addInfoMessage("parsing XMI " + lXMIVersion + " / UML " + lUMLVersion + " file \"" + xmiPath + "\"");

				// The same handler parses both accepted XMI versions.
				XMI11Handler lHandler = new XMI11Handler();
				mXMLParsingService.parse(xmiPath, lHandler);
				// Replaces any map left from an earlier call, and renderModel then prunes it.
				mClasses = lHandler.getClasses();

				return renderModel();
			}
			else {
				mLog.addErrorMessage("Only the XMI-1.1 or XMI-1.2 format combined with the UML-1.3 format are supported (found: XMI-" + lXMIVersion + " / UML-" + lUMLVersion +")");
				return null;
			}
    	}
    	catch (Exception ex) {
    		// The exception is logged rather than rethrown, so callers only see null and must read
    		// getImportLog for the cause.
    		mLog.addException(ex);
			// Only a model created during this call and not yet saved is deleted on failure.
			// mModel is reset at the start of each call, so it only holds a model from this call.
			if (mModel != null && ((DevelopmentObject) mModel).isNew()) {
				try {
		    		// The message is logged before delete is tried; if deletion fails the
		    		// DeleteException is logged too and the model stays.
		    		mLog.addInfoMessage("newly created model has been discarded");
					((DevelopmentObject) mModel).delete();
				}
				catch (DeleteException ex2) {
					mLog.addException(ex2);
				}
			}
			return null;
    	}
    }

	/**
	 * Returns the import log.
	 * @return the import log.
	 */
	public ImportLog getImportLog() {
		return mLog;
	}

	/**
	 * Returns a webdynpro model class, based on its corresponding MOM class.
	 * @param momClass the MOM class representing this model class
	 * @return the webdynpro model class.
	 */
	private ModelClass findModelClass(MetamodelClass momClass) {
		// Looks the class up by package and name in the current model, so it only finds classes
		// that renderModel's first pass has already created.
		return mModel.getModelClass(momClass.getPackage(), momClass.getName());
	}

	/**
	 * Returns a DDIC simple type, based on a given name.
	 * @param typeName the name of the type to find.
	 * @return the DDIC simple type for the mapped name; names that are not recognized
	 *		 as Java or DDIC simple types are looked up unchanged.
	 */
	private DevelopmentObject builtInType(String typeName) throws LoadException {
		// the Java -> DDIC primitive type conversion
 		if (typeName.equals("String") || typeName.equals("java.lang.String"))
			typeName = "string";
		else if (typeName.equals("Date") || typeName.equals("java.sql.Date"))
			typeName = "date";
		else if (typeName.equals("double"))
			typeName = "double";
		else if (typeName.equals("Double") || typeName.equals("java.lang.Double"))
			typeName = "doubleObject";
		else if (typeName.equals("boolean"))
			typeName = "boolean";
		else if (typeName.equals("Boolean") || typeName.equals("java.lang.Boolean"))
			typeName = "booleanObject";
		else if (typeName.equals("Time") || typeName.equals("java.sql.Time"))
			typeName = "time";
		else if (typeName.equals("Timestamp") || typeName.equals("java.sql.Timestamp"))
			typeName = "timestamp";
		else if (typeName.equals("short"))
			typeName = "short";
		else if (typeName.equals("Short") || typeName.equals("java.lang.Short"))
			typeName = "shortObject";
		else if (typeName.equals("long"))
			typeName = "long";
		else if (typeName.equals("Long") || typeName.equals("java.lang.Long"))
			typeName = "longObject";
		else if (typeName.equals("float"))
			typeName = "float";
		else if (typeName.equals("Float") || typeName.equals("java.lang.Float"))
			typeName = "floatObject";
		else if (typeName.equals("int"))
			typeName = "integer";
		else if (typeName.equals("Integer") || typeName.equals("java.lang.Integer"))
			typeName = "integerObject";
		else if (typeName.equals("BigDecimal") || typeName.equals("java.math.BigDecimal"))
			typeName = "decimal";
		else if (typeName.equals("byte[]"))
			typeName = "binary";
        // Maps a Java type name, short or fully qualified, to a simple type name, e.g.
        // "java.lang.Integer" becomes "integerObject" and "int" becomes "integer". Names that
        // match no branch are looked up unchanged, e.g. "MyType", and the caller checks the result
        // for null before using it.
        return mDictionary.getSimpleType(DICTIONARY_PACKAGE, typeName);
	}

	/**
	 * Sets the type for a given object.
	 * @param object an XMI property, procedure, or parameter.
	 * @param typeName type's name, which can be a Java native, DDIC primitive,
	 *		 or MOM class.
	 */
	private void setType(DevelopmentObject object, String typeName) throws LoadException, CreateException {
		// Strips the package for the second lookup, e.g. "com.x.Address" gives "Address", so a
		// type written fully qualified still matches a map key that has no package.
		String lNameWithoutPackage = typeName;
		if (lNameWithoutPackage.indexOf('.') != -1)
			lNameWithoutPackage = lNameWithoutPackage.substring(lNameWithoutPackage.lastIndexOf('.') + 1);
		// During renderModel, skipped classes have already been removed from mClasses, so their
		// names take this branch and become simple or native types instead of model class
		// references.
		if (!mClasses.containsKey(typeName) && !mClasses.containsKey(lNameWithoutPackage)) {		// native Java or DDIC primitive type?
			DevelopmentObject lType = builtInType(typeName);
			// Property, Procedure and Parameter each set their type through a different method, so
			// the same logic is repeated for each; an object of any other type gets no type.
			if (object instanceof Property) {
				if (lType != null)
					((Property) object).setType(lType);
				else {
					// An unknown qualified name becomes a native type with its package split off,
					// e.g. "java.util.Locale" gives name "Locale" and package "java.util".
					if (typeName.indexOf('.') != -1) {
						String lName = typeName.substring(typeName.lastIndexOf('.') + 1);
						String lPackage = typeName.substring(0, typeName.lastIndexOf('.'));
						JavaNativeType lNativeType = ((Property) object).createNativeTypeAsJavaNativeType(lName);
						lNativeType.setJavaPackage(lPackage);
						((Property) object).setType(lNativeType);
					}
					else
						((Property) object).setType(((Property) object).createNativeTypeAsJavaNativeType(typeName));
				}
			}
			else if (object instanceof Procedure) {
				if (lType != null)
					((Procedure) object).setReturnType(lType);
				else {
					if (typeName.indexOf('.') != -1) {
						String lName = typeName.substring(typeName.lastIndexOf('.') + 1);
						String lPackage = typeName.substring(0, typeName.lastIndexOf('.'));
						JavaNativeType lNativeType = ((Procedure) object).createNativeTypeAsJavaNativeType(lName);
						lNativeType.setJavaPackage(lPackage);
						((Procedure) object).setReturnType(lNativeType);
					}
					else
						((Procedure) object).setReturnType(((Procedure) object).createNativeTypeAsJavaNativeType(typeName));
				}
			}
			else if (object instanceof Parameter) {
				if (lType != null)
					((Parameter) object).setType(lType);
				else {
					if (typeName.indexOf('.') != -1) {
						String lName = typeName.substring(typeName.lastIndexOf('.') + 1);
						String lPackage = typeName.substring(0, typeName.lastIndexOf('.'));
						JavaNativeType lNativeType = ((Parameter) object).createNativeTypeAsJavaNativeType(lName);
						lNativeType.setJavaPackage(lPackage);
						((Parameter) object).setType(lNativeType);
					}
					else
						((Parameter) object).setType(((Parameter) object).createNativeTypeAsJavaNativeType(typeName));
				}
			}
		}
		else {
			MetamodelClass lMOMClass = null;
			// Full name is tried first, so an exact key wins over a key that only matches the
			// short name.
			if (mClasses.containsKey(typeName))					// full name first, then the name without package
		        lMOMClass = (MetamodelClass) mClasses.get(typeName);
			else
				lMOMClass = (MetamodelClass) mClasses.get(lNameWithoutPackage);
			if (object instanceof Property) {
				// An imported class is referenced as a model class; otherwise the class is
				// represented as a native type carrying its package and name.
				if (lMOMClass.getImport())
					((Property) object).setType(findModelClass(lMOMClass));
				else {
					JavaNativeType lNativeType = ((Property) object).createNativeTypeAsJavaNativeType(lMOMClass.getName());
					lNativeType.setJavaPackage(lMOMClass.getPackage());
					((Property) object).setType(lNativeType);
				}
			}
			else if (object instanceof Procedure) {
				if (lMOMClass.getImport())
					((Procedure) object).setReturnType(findModelClass(lMOMClass));
				else {
					JavaNativeType lNativeType = ((Procedure) object).createNativeTypeAsJavaNativeType(lMOMClass.getName());
					lNativeType.setJavaPackage(lMOMClass.getPackage());
					((Procedure) object).setReturnType(lNativeType);
				}
			}
			else if (object instanceof Parameter) {
				if (lMOMClass.getImport())
					((Parameter) object).setType(findModelClass(lMOMClass));
				else {
					JavaNativeType lNativeType = ((Parameter) object).createNativeTypeAsJavaNativeType(lMOMClass.getName());
					lNativeType.setJavaPackage(lMOMClass.getPackage());
					((Parameter) object).setType(lNativeType);
				}
			}
		}
	}

	/**
	 * Return the name of a SimpleType or Model Class or JavaNative type (with or without package).
	 * @param type an instance of SimpleType, ModelClass, or JavaNativeType.
	 * @return the name of the type.
	 */
	private String getTypeName(DevelopmentObject type) {
		if (type == null)
			return "<none>";
		if (type instanceof DtSimpleType)
			return ((MetamodelObject) type).getName() + " (DDIC Type)";
		else if (type instanceof ModelClass) {
			String lPackage = ((ModelClass) type).getPackage();
			if (lPackage.equals(""))
				return ((MetamodelObject) type).getName() + " (ModelClass)";
			else
				return lPackage + "." + ((MetamodelObject) type).getName() + " (ModelClass)";
		}
		else if (type instanceof JavaNativeType) {
			// A native type's package may be null or empty, and both cases print just the name.
			String lPackage = ((JavaNativeType) type).getJavaPackage();
			if (lPackage == null || lPackage.equals(""))
				return ((MetamodelObject) type).getName() + " (Java Type)";
			else
				return lPackage + "." + ((MetamodelObject) type).getName() + " (Java Type)";
		}
		else
			return "<unknown>";
	}

	/** Cached class instance of java.util.Collection. */
	static Class collectionClass;

	/** Cached class instance of java.util.Map. */
	static Class mapClass;
	
	/**
	 * Returns java.lang.Class for the given class name
	 */
    static Class loadClass(String className) {
        // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
        // catch clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	/**
	 * Returns true if the class (with package name) implements java.util.Collection or java.util.Map
	 */
	private boolean isJavaCollection(String typeName) {
		// Class.forName needs a fully qualified name loadable from this class's class loader:
		// "java.util.List" returns true, while "List" or a class that exists only in the XMI file
		// throws and gives false.
		try {
			Class lClass = Class.forName(typeName);				// is type a Java collection or map?
			// The Collection and Map Class objects are loaded on first use and cached in the
			// static fields, which all importers share.
			if ((collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))).isAssignableFrom(lClass))
				return true;
			if ((mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map"))).isAssignableFrom(lClass))
				return true;
		}
		catch (Exception ex) { ; }		// not a Java collection or map
		return false;
	}
	
	/**
	 * Finds the public setter for a property.
	 */
	private MetamodelOperation findPublicSetter(MetamodelClass clazz, String roleName, String typeName) {
		// Finds the first operation named "set" + roleName with an empty return type and exactly
		// one parameter whose type text equals typeName, e.g. setName(String) for role "Name" and
		// type "String". renderModel calls it only after non-public operations have been removed
		// from the list.
		Iterator it = clazz.getOperations().iterator();
		while (it.hasNext()) {
			MetamodelOperation lOperation = (MetamodelOperation) it.next();
			if (lOperation.getName().equals("set" + roleName) &&			// corresponding public setter?
				lOperation.getReturnType().equals("") &&
				lOperation.getParameters().size() == 1 &&
				((MetamodelParameter) lOperation.getParameters().get(0)).getType().equals(typeName))
				return lOperation;
		}
		return null;
	}
	
	/**
	 * Finds the public adder for a to-n relation.
	 */
	private MetamodelOperation findPublicAdder(MetamodelClass clazz, String roleName, String typeName) {
		// Matches "addTo" + roleName returning boolean or Boolean (case is ignored) with one
		// parameter of the element type, e.g. boolean addToOrders(com.x.Order).
		Iterator it = clazz.getOperations().iterator();
		while (it.hasNext()) {
			MetamodelOperation lOperation = (MetamodelOperation) it.next();
			if (lOperation.getName().equals("addTo" + roleName) &&			// corresponding public adder?
				lOperation.getReturnType().equalsIgnoreCase("boolean") &&
				lOperation.getParameters().size() == 1 &&
				((MetamodelParameter) lOperation.getParameters().get(0)).getType().equals(typeName))
				return lOperation;
		}
		return null;
	}
	
	/**
	 * Finds the public remover for a to-n relation.
	 */
	private MetamodelOperation findPublicRemover(MetamodelClass clazz, String roleName, String typeName) {
		// Matches "removeFrom" + roleName with the same return type and parameter rules as
		// findPublicAdder.
		Iterator it = clazz.getOperations().iterator();
		while (it.hasNext()) {
			MetamodelOperation lOperation = (MetamodelOperation) it.next();
			if (lOperation.getName().equals("removeFrom" + roleName) &&		// corresponding public remover?
				lOperation.getReturnType().equalsIgnoreCase("boolean") &&
				lOperation.getParameters().size() == 1 &&
				((MetamodelParameter) lOperation.getParameters().get(0)).getType().equals(typeName))
				return lOperation;
		}
		return null;
	}
	
	/**
	 * Checks to-1 role for a to-1 relation.
	 */
	private boolean checkTo1Role(MetamodelAssociationEnd role, String roleName) {
		// roleName comes from a getter suffix and is never empty there; an empty name would throw
		// in substring. The end matches if its name is roleName or roleName with a lowercase first
		// letter ("Customer" or "customer"), is flagged for import, points at an imported class,
		// is navigable and has cardinality 0..1 or 1..1.
		String lLowerCaseName = roleName.substring(0, 1).toLowerCase() + roleName.substring(1);
		if ((role.getName().equals(roleName) || role.getName().equals(lLowerCaseName)) &&
			!role.getNoImport() &&
			role.getRoleClass().getImport() &&
		    role.getNavigable() &&
			(role.getCardinality().equals(CardinalityEnum._0_1.toString()) || role.getCardinality().equals(CardinalityEnum._1_1.toString())))
			return true;
		return false;
	}
	
	/**
	 * Finds the to-1 relation, if any.
	 */
	private MetamodelAssociation findTo1Relation(MetamodelClass class1, MetamodelClass class2, String roleName) {
		// Searches the associations of both classes, because the association may be recorded on
		// either side.
		TreeSet lAssociations = class1.getAssociations();
		lAssociations.addAll(class2.getAssociations());
		boolean found = false;
		MetamodelAssociation lAssociation = null;
		Iterator it = lAssociations.iterator();
		assocIt: while (it.hasNext()) {
			lAssociation = (MetamodelAssociation) it.next();
			// Associations flagged not to import are never turned into relations.
			if (lAssociation.getNoImport())
				continue;
			MetamodelAssociationEnd lRoleA = lAssociation.getRoleA();
			MetamodelAssociationEnd lRoleB = lAssociation.getRoleB();
			// In a self-association both ends point at class2, so either end may carry the role
			// name.
			if (lRoleA.getRoleClass() == class2 && lRoleB.getRoleClass() == class2) {
				found = checkTo1Role(lRoleA, roleName);
				if (!found)
					found = checkTo1Role(lRoleB, roleName);
				if (found)
					break;
			}
			else if (lRoleA.getRoleClass() == class2) {
				found = checkTo1Role(lRoleA, roleName);
				if (found)
					break;
			}
			else if (lRoleB.getRoleClass() == class2) {
				found = checkTo1Role(lRoleB, roleName);
				if (found)
					break;
			}
			else			// this relation does not apply to class2: check the next one
				continue assocIt;
		}
		// found is true only after a break, so lAssociation then holds the match; a loop that runs
		// out without a match returns null rather than the last association visited.
		if (found)
			return lAssociation;
		else
			return null;
	}
	
	/**
	 * Checks to-n role for a to-n relation.
	 */
	private boolean checkToNRole(MetamodelAssociationEnd role, String roleName) {
		// Same rules as checkTo1Role, except the cardinality must be 0..n or 1..n.
		String lLowerCaseName = roleName.substring(0, 1).toLowerCase() + roleName.substring(1);
		if ((role.getName().equals(roleName) || role.getName().equals(lLowerCaseName)) &&
			!role.getNoImport() &&
			role.getRoleClass().getImport() &&
			role.getNavigable() &&
			(role.getCardinality().equals(CardinalityEnum._0_N.toString()) || role.getCardinality().equals(CardinalityEnum._1_N.toString())))
			return true;
		return false;
	}
	
	/**
	 * Finds the to-n relation, if any.
	 */
	private MetamodelAssociation findToNRelation(MetamodelClass clazz, String roleName) {
		// Only clazz's own associations are searched, and either end may match the role name,
		// whichever class that end points at. The first match in iteration order wins.
		boolean found = false;
		MetamodelAssociation lAssociation = null;
		Iterator assocIt = clazz.getAssociations().iterator();
		while (assocIt.hasNext()) {
			lAssociation = (MetamodelAssociation) assocIt.next();
			if (lAssociation.getNoImport())
				continue;
			MetamodelAssociationEnd lRoleA = lAssociation.getRoleA();
			MetamodelAssociationEnd lRoleB = lAssociation.getRoleB();
			found = checkToNRole(lRoleA, roleName);
			if (!found)
				found = checkToNRole(lRoleB, roleName);
			if (found)
				break;
		}
		if (found)
			return lAssociation;
		else
			return null;
	}
	
	/**
	 * Creates a webdynpro model relation based on the given XMI association.
	 */
	private void createModelRelation(MetamodelAssociation association) throws CreateException {
		// The association name is the relation's key; the second getter of a bidirectional
		// association reaches this early return, so each relation is created once.
		if (mModel.hasModelRelation(association.getName())) {
			mLog.addInfoMessage("    bidirectional relation \"" + association.getName() + "\" between classes " +
								"\"" + association.getRoleA().getRoleClass().getName() + "\" and " +
								"\"" + association.getRoleB().getRoleClass().getName() + "\" already added");
			return;			// already created the corresponding relation
		}
		ModelRelation lRelation = mModel.createModelRelation(association.getName());
		// Counts unnamed ends so generated names stay distinct: two unnamed ends of "Assoc" get
		// "Assoc.Untitled1" and "Assoc.Untitled2", and a single unnamed end gets "Assoc.Untitled".
		int lUntitled = 0;
		if (association.getRoleA().getName().equals(""))
			lUntitled++;
		if (association.getRoleB().getName().equals(""))
			lUntitled++;
		// setName changes the parsed association end itself, so later role-name checks against it
		// see the generated name.
		if (association.getRoleA().getName().equals("")) {
			if (lUntitled == 2)
				association.getRoleA().setName(association.getName() + ".Untitled1");
			else
				association.getRoleA().setName(association.getName() + ".Untitled");
		}
		if (association.getRoleB().getName().equals("")) {
			if (lUntitled == 2)
				association.getRoleB().setName(association.getName() + ".Untitled2");
			else
				association.getRoleB().setName(association.getName() + ".Untitled");
		}
		MetamodelAssociationEnd lMOMRole = association.getRoleA();
		ModelRelationRole lRoleA = lRelation.createModelRelationRole(lMOMRole.getName());
		lRoleA.setAggregate(lMOMRole.getAggregation());
		// The cardinality text from the parser is converted through CardinalityEnum.valueOf, so it
		// must be one of that enum's value names.
		lRoleA.setCardinality(CardinalityEnum.valueOf(lMOMRole.getCardinality()));
		if (lMOMRole.getNoImport())			// roles not flagged for import are not navigable
			lRoleA.setNavigable(false);
		else
			lRoleA.setNavigable(lMOMRole.getNavigable());
		// Both role classes must already exist in the model, which the first pass of renderModel
		// ensures for imported classes.
		lRoleA.setModelClass(findModelClass(lMOMRole.getRoleClass()));
		lMOMRole = association.getRoleB();
		ModelRelationRole lRoleB = lRelation.createModelRelationRole(lMOMRole.getName());
		lRoleB.setAggregate(lMOMRole.getAggregation());
		lRoleB.setCardinality(CardinalityEnum.valueOf(lMOMRole.getCardinality()));
		if (lMOMRole.getNoImport())			// roles not flagged for import are not navigable
			lRoleB.setNavigable(false);
		else
			lRoleB.setNavigable(lMOMRole.getNavigable());
		lRoleB.setModelClass(findModelClass(lMOMRole.getRoleClass()));
		mLog.addInfoMessage(
			"    adding relation \"" + ((MetamodelObject) lRelation).getName() + "\" between classes " +
			"\"" + ((MetamodelObject) lRoleA.getModelClass()).getName() + "\" and " +
			"\"" + ((MetamodelObject) lRoleB.getModelClass()).getName() + "\":\n" +
			"              role \"" + ((MetamodelObject) lRoleA).getName() + "\": " +
			"modelclass=" + ((MetamodelObject) lRoleA.getModelClass()).getName() + ", " +
			"aggregate=" + lRoleA.getAggregate() + ", " +
			"cardinality=" + lRoleA.getCardinality() + ", " +
			"navigable=" + lRoleA.getNavigable() + "\n" +
			"              role \"" + ((MetamodelObject) lRoleB).getName() + "\": " +
			"modelclass=" + ((MetamodelObject) lRoleB.getModelClass()).getName() + ", " +
			"aggregate=" + lRoleB.getAggregate() + ", " +
			"cardinality=" + lRoleB.getCardinality() + ", " +
			"navigable=" + lRoleB.getNavigable());
	}
	
	/**
	 * Renders the webdynpro model.
	 */
	private Model renderModel() throws Exception {
		// Returns null without creating a model when there is nothing to import, so doImport's
		// cleanup has nothing to delete.
		if (mClasses.isEmpty()) {
			mLog.addWarningMessage("the XMI file contains no classes");
			return null;
		}
		// Scans every class so that the model is created only if at least one class is flagged for
		// import.
		boolean classToImport = false;
		Iterator it = mClasses.values().iterator();
		while (it.hasNext()) {
			MetamodelClass lClass = (MetamodelClass) it.next();
			if (lClass.getImport())
				classToImport = true;
		}
		if (!classToImport) {
			mLog.addWarningMessage("found 0 classes (out of " + mClasses.size() + ") flagged for Web Dynpro import");
			return null;
		}
		mModel = mWebDynpro.createModel(mModelPackage, mModelName, mSourcePathId);
		mModel.setModelType(mModelType);
		// Marks the model as not needing code generation and links the setting to the model type's
		// definition of it.
		ModelSetting lModelSetting = mModel.createSetting("requiresCodeGeneration");		// no code generation for this model
		((AbstractModelSetting) lModelSetting).setValue("false");
		lModelSetting.setSettingDefinition(mModelType.getModelSettingDefinition("requiresCodeGeneration"));
		int classCount = 0, propertyCount = 0, operationCount = 0, relationCount = 0;
		// First pass creates every model class before any reference is resolved, so later passes
		// find superclasses, interfaces and relation targets whatever the map's order. Removing
		// skipped classes here also keeps them out of every later pass and out of setType's class
		// lookup.
		Iterator publicClassIt = mClasses.values().iterator();
		while (publicClassIt.hasNext()) {
			MetamodelClass lClass = (MetamodelClass) publicClassIt.next();
			if (!lClass.getVisibility().equals("public"))		// weed out non-public classes
			{
				mLog.addInfoMessage("skipping class \"" + lClass.getName() + "\": not public");
				publicClassIt.remove();
				continue;
			}
			if (!lClass.getImport())
			{
				mLog.addInfoMessage("skipping class \"" + lClass.getName() + "\": not flagged for Web Dynpro import");
				publicClassIt.remove();
				continue;
			}
    		ModelClass lModelClass = null;
        	lModelClass = mModel.createModelClass(lClass.getPackage(), lClass.getName(), mSourcePathId);
        	classCount++;
		}
		// Collects the setters, adders and removers consumed by properties and relations; they are
		// removed only after returnOperationIt finishes, so the operation list is not changed
		// outside that iterator while it runs. The list is cleared for each class.
		ArrayList lMethodsToDelete = new ArrayList();
		Iterator classIt = mClasses.values().iterator();
		while (classIt.hasNext()) {
    		MetamodelClass lClass = (MetamodelClass) classIt.next();
    		ModelClass lModelClass = findModelClass(lClass);
    		// Interfaces take their parents from the extended interfaces and classes from their
    		// superclass; a parent not flagged for import is skipped with a warning.
    		if (lClass.getIsInterface()) {
				Iterator extendedIt = lClass.getExtendedInterfaces().iterator();
				while (extendedIt.hasNext()) {
	    			MetamodelClass lExtendedInterface = (MetamodelClass) extendedIt.next(); 
				  	if (lExtendedInterface.getImport())
				  		lModelClass.addInterface(findModelClass(lExtendedInterface)); 
				  	else
				  		mLog.addWarningMessage("skipping inheritance between interface \"" + lClass.getName() + "\" and interface \"" + lExtendedInterface.getName() + "\": \"" + lExtendedInterface.getName() + "\" not flagged for Web Dynpro import");
				}
    		}
    		else if (lClass.hasSuperClass ()) {
    			if (lClass.getSuperClass().getImport())
    				((AppClass) lModelClass).setSuperClass(findModelClass(lClass.getSuperClass()));
    			else
    				mLog.addWarningMessage("skipping inheritance between class \"" + lClass.getName() + "\" and class \"" + lClass.getSuperClass().getName() + "\": \"" + lClass.getSuperClass().getName() + "\" not flagged for Web Dynpro import");
    		}
    		TreeSet lInterfaces = lClass.getImplementedInterfaces();
    		Iterator implementedIt = lInterfaces.iterator();
    		while (implementedIt.hasNext()) {
    			MetamodelClass lInterface = (MetamodelClass) implementedIt.next(); 
			  	if (!lInterface.getImport()) {
			  		mLog.addInfoMessage("skipping \"implements\" relationship between \"" + lClass.getName() + "\" and \"" + lInterface.getName() + "\": \"" + lInterface.getName() + "\" not flagged for Web Dynpro import");
			  		continue;
			  	}
    			lModelClass.addInterface(findModelClass(lInterface));
		  		mLog.addInfoMessage("adding \"implements\" relationship between \"" + lClass.getName() + "\" and \"" + lInterface.getName() + "\"");
    		}
			((AppClass) lModelClass).setVisibility(VisibilityEnum.PUBLIC);
    		if (lClass.getIsAbstract())
    			lModelClass.setIsAbstract(true);
    		if (lClass.getIsInterface()) {
    			lModelClass.setIsInterface(true);
				mLog.addInfoMessage("adding interface \"" + lClass.getName() + "\", package: " + (lClass.getPackage().equals("") ? "<default>" : lClass.getPackage()));
    		}
    		else
				mLog.addInfoMessage("adding " + (lClass.getIsAbstract() ? "abstract " : "") + "class \"" + lClass.getName() + "\", package: " + (lClass.getPackage().equals("") ? "<default>" : lClass.getPackage()));
			// Removes non-public operations and those flagged not to import, so they become
			// neither methods nor accessor candidates, and the find* helpers only see what is
			// left.
			Iterator operationIt = lClass.getOperations().iterator();
			while (operationIt.hasNext()) {
				MetamodelOperation lOperation = (MetamodelOperation) operationIt.next();
				if (!lOperation.getVisibility().equals("public")) {		// weed out non-public operations
					mLog.addInfoMessage("  skipping operation \"" + lOperation.getName() + "\" of class \"" + lClass.getName() + "\": not public");
					operationIt.remove();
				}
				else if (lOperation.getNoImport()) {
					mLog.addInfoMessage("  skipping operation \"" + lOperation.getName() + "\" of class \"" + lClass.getName() + "\": not flagged for Web Dynpro import");
					operationIt.remove();
				}
			}
			lMethodsToDelete.clear();
			Iterator returnOperationIt = lClass.getOperations().iterator();
			while (returnOperationIt.hasNext()) {
				MetamodelOperation lOperation = (MetamodelOperation) returnOperationIt.next();
				String lReturnType = lOperation.getReturnType();						// valid accessor?
				String lOpName = lOperation.getName();
				// A getter needs a return type, a name of "get" followed by an uppercase letter
				// and no parameters. For example, "getName" gives "Name" and the property "name",
				// while "get" or "getname" do not match and stay as methods.
				if (!lReturnType.equals("") &&
					lOpName.length() > 3 &&
					lOpName.startsWith("get") &&
					Character.isUpperCase(lOpName.charAt(3)) &&
					lOperation.getParameters().isEmpty()) {
					mLog.addInfoMessage("  inspecting operation \"" + lReturnType + " " + lOperation.getName() + "()\"");
		    		String lObjectName = lOpName.substring(3);
		    		// A collection return type becomes a to-n relation if a matching association
		    		// exists; the getter and the adder and remover for the other class are then
		    		// consumed.
		    		if (isJavaCollection(lReturnType)) {
		    			MetamodelAssociation lAssociation = findToNRelation(lClass, lObjectName);
		    			if (lAssociation != null) {
		    				createModelRelation(lAssociation);
		    				relationCount++;
							returnOperationIt.remove();
							MetamodelClass lOtherClass = null;
							// The other class is the end that is not lClass; for a
							// self-association both ends are lClass and the result is the same.
							if (lAssociation.getRoleA().getRoleClass() == lClass)
								lOtherClass = lAssociation.getRoleB().getRoleClass();
							else
								lOtherClass = lAssociation.getRoleA().getRoleClass();
							// The adder and remover parameter type must be written exactly like
							// this, package-qualified unless the class is in the default package.
							String lType = lOtherClass.getPackage().equals("") ? lOtherClass.getName() : lOtherClass.getPackage() + "." + lOtherClass.getName();
							MetamodelOperation lOper = findPublicAdder(lClass, lObjectName, lType);
							if (lOper != null)
								lMethodsToDelete.add(lOper);
							lOper = findPublicRemover(lClass, lObjectName, lType);
							if (lOper != null)
								lMethodsToDelete.add(lOper);
							continue;
		    			}
			    		// A collection with no matching to-n association becomes a plain property
			    		// typed with the collection, e.g. "java.util.List" becomes a native type
			    		// "List" in "java.util".
			    		String lName = lObjectName.substring(0, 1).toLowerCase() + lObjectName.substring(1);
						ModelClassProperty lProperty = lModelClass.createProperty(lName);
						((Property) lProperty).setVisibility(VisibilityEnum.PUBLIC);
						setType(lProperty, lReturnType);
						propertyCount++;
						returnOperationIt.remove();
						// Without a matching setter the property is read-only; when a setter
						// exists it is consumed rather than imported as a method.
						MetamodelOperation lOper = findPublicSetter(lClass, lObjectName, lReturnType);
						if (lOper != null)
							lMethodsToDelete.add(lOper);
						else
							((Property) lProperty).setReadonly(true);
						mLog.addInfoMessage("    adding" + (((Property) lProperty).getReadonly() ? " read-only " : " ") + "property \"" + lName + "\", type: " + getTypeName(((Property) lProperty).getType()));
		    		}
		    		else if (mClasses.containsKey(lReturnType)) {
						MetamodelClass lOtherClass = (MetamodelClass) mClasses.get(lReturnType);
						MetamodelAssociation lAssociation = findTo1Relation(lClass, lOtherClass, lObjectName);
						if (lAssociation == null) 
							continue;
	    				createModelRelation(lAssociation);
	    				relationCount++;
						returnOperationIt.remove();
						// A to-1 relation has no read-only flag, so a missing setter changes
						// nothing.
						MetamodelOperation lOper = findPublicSetter(lClass, lObjectName, lReturnType);
						if (lOper != null)
							lMethodsToDelete.add(lOper);
		    		}
		    		else {
			    		// Any other return type becomes a property, e.g. getAge() returning int
			    		// plus setAge(int) give a writable property "age" typed with the simple
			    		// type "integer", and setAge is consumed.
			    		String lName = lObjectName.substring(0, 1).toLowerCase() + lObjectName.substring(1);
						ModelClassProperty lProperty = lModelClass.createProperty(lName);
						((Property) lProperty).setVisibility(VisibilityEnum.PUBLIC);
						setType(lProperty, lReturnType);
						returnOperationIt.remove();
						MetamodelOperation lOper = findPublicSetter(lClass, lObjectName, lReturnType);
						if (lOper != null)
							lMethodsToDelete.add(lOper);
						else
							((Property) lProperty).setReadonly(true);
						propertyCount++;
						mLog.addInfoMessage("    adding" + (((Property) lProperty).getReadonly() ? " read-only " : " ") + "property \"" + lName + "\", type: " + getTypeName(((Property) lProperty).getType()));
		    		}
				}
			}
			// Consumed mutators are removed from the operation list now that the accessor loop is
			// done, so they are not created as methods below.
			Iterator deleteIt = lMethodsToDelete.iterator();
			while (deleteIt.hasNext()) {
				MetamodelOperation lOperation = (MetamodelOperation) deleteIt.next();
				mLog.addInfoMessage("  skipping operation \"" + lOperation.getName() + "\" of class \"" + lClass.getName() + "\": public accessor/mutator");
				lClass.getOperations().remove(lOperation);
			}
			// Whatever operations remain, public and not consumed as accessors or mutators, become
			// methods.
			Iterator methodIt = lClass.getOperations().iterator();
			while (methodIt.hasNext()) {
				MetamodelOperation lOperation = (MetamodelOperation) methodIt.next();
				ModelClassMethod lMethod = lModelClass.createMethod(lOperation.getName());
				((Procedure) lMethod).setVisibility(VisibilityEnum.valueOf(lOperation.getVisibility()));
				// An empty return type means no return type is set on the method.
				if (!lOperation.getReturnType().equals("")) {
					setType(lMethod, lOperation.getReturnType());
					mLog.addInfoMessage("  adding method \"" + lOperation.getName() + "\", return type: " + getTypeName(((Procedure) lMethod).getReturnType()));
				}
				else
					mLog.addInfoMessage("  adding method \"" + lOperation.getName() + "\", return type: <none>");
				operationCount++;
				Iterator paramIt = lOperation.getParameters().iterator();
				while (paramIt.hasNext()) {
					MetamodelParameter lMOMParameter = (MetamodelParameter) paramIt.next();
					Parameter lParameter = ((ParameterizedFeature) lMethod).createParameter(lMOMParameter.getName());
					// Parameter types follow the same rules as property types in setType.
					setType(lParameter, lMOMParameter.getType());
					mLog.addInfoMessage("    adding parameter \"" + ((MetamodelObject) lParameter).getName() + "\", type: " + getTypeName(lParameter.getType()));
				}
			}
		}
		// relationCount goes up on every createModelRelation call, so a bidirectional association
		// reached from both classes counts twice; classCount includes interfaces.
		mLog.addInfoMessage("total added: " + classCount + " classes/interfaces, " + propertyCount + " properties, " + operationCount + " operations, " + relationCount + " relations");
		
		((DevelopmentObject) mModel).validate();
        
		return mModel;
	}

}
