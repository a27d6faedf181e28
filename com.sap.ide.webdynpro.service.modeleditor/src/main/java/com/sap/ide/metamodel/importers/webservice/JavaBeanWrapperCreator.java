/*
 * Turns a Java bean type description into a Web Dynpro model class and fills it with properties
 * and relations derived from the bean's getters. Results are cached by qualified class name, so a
 * bean reached twice maps to one model class. Simple non-array return types become typed
 * properties. Bean return types recurse into createWS_JavaBeanWrapperModelClass and become
 * relations. Arrays of simple types are handed to the SimpleTypeWrapperCreator and linked as
 * relations.
 */
package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.WebDynproMetamodelUtil;
import com.sap.ide.metamodel.importers.webservice.info.MethodInfo;
import com.sap.ide.metamodel.importers.webservice.info.ParameterInfo;
import com.sap.ide.metamodel.importers.webservice.info.TypeInfo;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jdt.core.JavaModelException;

/**
 * This generator will create for every Java Bean or Struct a model class.
 * If a Java Bean contains again a Java Bean, this will be resolved
 * recursively. Also Arrays of Java Beans are resolved.
 *
 */
public class JavaBeanWrapperCreator {

  /**
   * Mapping between Qualified class Name (String) and IType
   */
  private java.util.Hashtable   mClassNameToIType   = null;
  /**
   * Maps a bean's qualified class name to its model class; it lives as long as this creator and is
   * shared by every recursive call.
   */
  private Hashtable  alreadyCreatedMc     = new java.util.Hashtable();

  private ImportLog warnings;

  private Model mModel;
  private ModelType mModelType = null;

  private SourcePathIdentifier mSourcePathId = null;
  private DtDictionaryRoot mDictionary = null;

  private SimpleTypeWrapperCreator mSimpleTypeWrapperCreator = null;


  /**
   * Leaves mSimpleTypeWrapperCreator null; the second constructor supplies it for getters that
   * return arrays of simple types.
   */
  public JavaBeanWrapperCreator(final Model model, final ModelType modelType, final SourcePathIdentifier sourcePathId, final DtDictionaryRoot dictionary, final Hashtable classes)
  {
    mModel   = model;
    mModelType = modelType;
    mSourcePathId = sourcePathId;
    mClassNameToIType = classes;
    mDictionary = dictionary;
  }

  public JavaBeanWrapperCreator(final Model model, final ModelType modelType, final SourcePathIdentifier sourcePathId, final DtDictionaryRoot dictionary, final Hashtable classes, final SimpleTypeWrapperCreator aSimpleTypeWrapperCreator)
  {
    mModel   = model;
    mModelType = modelType;
    mSourcePathId = sourcePathId;
    mClassNameToIType = classes;
    mDictionary = dictionary;
    mSimpleTypeWrapperCreator = aSimpleTypeWrapperCreator;
  }

  public ModelClass createWS_JavaBeanWrapperModelClass(final TypeInfo javaBeanInfo) throws org.eclipse.jdt.core.JavaModelException , MetamodelException
  {
    // A bean already converted is returned as is, so each class name yields one model class.
    ModelClass ws_JavaBean = (ModelClass)alreadyCreatedMc.get(javaBeanInfo.getClassname());
    if (ws_JavaBean != null) return ws_JavaBean;


    final String lpackage = WebServiceImporterUtil.splitClassNameFromPackage(javaBeanInfo.getClassname())[0];
    final String lname_JavaBean = JavaBeanWrapperCreator.getJavaBeanWrapperClassName(javaBeanInfo);

    // The model sub-package is whatever follows .proxies.types. in the bean's package, keeping its
    // leading dot. For a.proxies.types.sub.Order the package a.proxies.types.sub yields .sub,
    // which is appended to the model's package. For a.proxies.types.Order nothing follows the
    // marker, so the suffix is empty.
    String newPackage =  javaBeanInfo.getClassname();
    newPackage = newPackage.substring(0, newPackage.lastIndexOf('.'));

    if (newPackage.lastIndexOf(".proxies.types.") != -1) {
      newPackage = newPackage.substring(newPackage.lastIndexOf(".proxies.types.") + 14);
    } else {
      newPackage = "";
    }

    ws_JavaBean = WebDynproMetamodelUtil.getOrCreateModelClass(mModel, ((MainDevelopmentObject)mModel).getPackage() + newPackage, lname_JavaBean, mSourcePathId);
    // The class is cached before its properties are added, so a bean that refers back to itself,
    // directly or through other beans, finds it here instead of recursing without end.
    alreadyCreatedMc.put(javaBeanInfo.getClassname(), ws_JavaBean);

    addAllPropertiesFromJavaBeanToModelClass(ws_JavaBean,  javaBeanInfo);

    // These settings mark the class as a JavaBean wrapper and keep the source class name.
    WebServiceImporterUtil.getOrCreateModelClassSetting(ws_JavaBean, mModelType,  "ModelClassType", "JavaBean");
    WebServiceImporterUtil.getOrCreateModelClassSetting(ws_JavaBean, mModelType,  "originalBeanClassName", javaBeanInfo.getClassname());

    return ws_JavaBean;
  }

  /**
   * Only public methods count. Name-keyed tables collect no-argument get/is methods and set
   * methods of any arity, so among same-named methods only the last one seen is kept.
   */
  protected void addAllPropertiesFromJavaBeanToModelClass(final ModelClass ws_JavaBean, final TypeInfo javaBeanClass) throws org.eclipse.jdt.core.JavaModelException, MetamodelException, CreateException, LoadException
  {
    final MethodInfo[] methods = javaBeanClass.getMethods();
    final Hashtable get_isMethods = new Hashtable();
    final Hashtable seterMethods = new Hashtable();

    //compute getters and setters
    for (int i = 0; i < methods.length; i++) {
      final MethodInfo method = methods[i];
      if (method.isPublic()) {
        final String methodName = method.getName();
        // The prefix test alone decides: a public no-argument method such as isValid or getTotal
        // qualifies whatever its return type.
        if ((methodName.startsWith("get") || methodName.startsWith("is")) && method.getParameters().length == 0) {
          get_isMethods.put(methodName, method);
        } else {
          if (methodName.startsWith("set")) {
            seterMethods.put(methodName, method);
          }
        }
      }
    }

    // Hashtable enumeration order is unspecified, so properties and relations are created in no
    // fixed order; each key is a getter's method name.
    for (Enumeration keys = get_isMethods.keys() ; keys.hasMoreElements() ;)
    {
      final String classname = (String)keys.nextElement();
      final MethodInfo method =(MethodInfo)get_isMethods.get(classname);
      final TypeInfo returnType = method.getReturntype();
      final boolean hasMethodSeter = hasSetter(method, seterMethods);
      final boolean isArray = returnType.isArray();
      final boolean isDDICType = WebServiceImporterUtil.isSimpleDDICTypeOrJavaNativeType(returnType.getClassname(), mClassNameToIType);
      final String propertyname = fieldName(method.getName());

      // There are three cases. A simple non-array type becomes a typed property. Any non-simple
      // type, array or not, becomes a relation to a bean wrapper. An array of a simple type
      // becomes a relation to a value wrapper class.
      if (isDDICType && isArray == false)
      {
        // The property is read-only unless hasSetter finds a matching setter.
        final ModelClassProperty lModelClassProperty = ws_JavaBean.createProperty(propertyname);
        ((Property)lModelClassProperty).setReadonly(!hasMethodSeter);
        WebServiceImporterUtil.setTypeOfProperty(mDictionary, lModelClassProperty, returnType.getClassname());
      }
      else if (isDDICType == false)
      {
          //non-simpletype -> recursive call for that bean
          final ModelClass refBean = createWS_JavaBeanWrapperModelClass(returnType);
          // The referenced bean's class is built or taken from the cache first, and isArray is
          // passed on to the relation.
          WebServiceImporterUtil.createRelationShip(mModel, ws_JavaBean, refBean, propertyname, isArray);
      }
      else if (isDDICType && isArray == true)
      {
        // Relies on the creator given to the second constructor.
        final ModelClass mc_simpleType = mSimpleTypeWrapperCreator.createSimpleTypeModelClass(returnType);
        WebServiceImporterUtil.createRelationShip(mModel, ws_JavaBean, mc_simpleType, propertyname, true);
      }
    }
  }

  /**
   * getName and isName both look for setName. A setter matches only if it has exactly one
   * parameter whose class name equals the getter's return class name, so setTotal(long) does not
   * make a getTotal returning int writable.
   */
  private boolean hasSetter(MethodInfo getmethod, Hashtable seterMethods) 
  {
    final String getmethodName = getmethod.getName();
    final String getreturnType = getmethod.getReturntype().getClassname();
    String field = null;
    if (getmethodName.startsWith("get")) {
      field = getmethodName.substring(3);
    } else {
      field = getmethodName.substring(2);
    }
    String seterName = "set" + field;

    Collection seters = seterMethods.values();
    for (Iterator iter = seters.iterator(); iter.hasNext();) {
      final MethodInfo methodInfo = (MethodInfo)iter.next();
      final ParameterInfo[] parameters = methodInfo.getParameters();

      if (methodInfo.getName().equals(seterName) && 
            parameters.length == 1 && 
              parameters[0].getType().getClassname().equals(getreturnType)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Drops the get or is prefix and lowercases the next letter: getOrderId gives orderId, and
   * isActive gives active. A method named just get or is leaves an empty remainder, and charAt(0)
   * then throws.
   */
  private String fieldName(final String methodName)
  {
    String field = null;
    if (methodName.startsWith("get")) {
      field = methodName.substring(3);
    } else {
      field = methodName.substring(2);
    }
    return String.valueOf(Character.toLowerCase(field.charAt(0)))  + field.substring(1, field.length());
  }

//#############################################################################
// Other Help Functions
//#############################################################################

  private void logTrace(Object msg){System.out.println("TRACE " + this + ": " + msg);}
  private void logException(Throwable t){System.out.println("EXCEPTION occurred");t.printStackTrace(System.out);}
  private void logDebug(Object msg){System.out.println("DEBUG " + this + ": " + msg);}
  private void logInfo(Object msg){System.out.println("INFO " + this + ": " + msg);}
  private void traceEnterMethod(final String meth){System.out.println("ENTER " + meth);}
  private void traceExitMethod(final String meth){System.out.println("EXIT " + meth);}

  public ImportLog getWarnings()
  {
    return warnings;
  }

  public void setWarnings(final ImportLog warnings)
  {
    this.warnings = warnings;
  }

  /**
   * The wrapper name is ComplexType_ followed by element 1 of splitClassNameFromPackage for the
   * bean's class name.
   */
  public static String getJavaBeanWrapperClassName(final TypeInfo logicalPort)
  {
    return "ComplexType_" + WebServiceImporterUtil.splitClassNameFromPackage(logicalPort.getClassname())[1];
  }

}
