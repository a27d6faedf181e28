/*
 * Creates one model class per element type of a simple-type array, placed in a configurable
 * package and holding a writable value property typed through the dictionary. Classes are cached
 * by element class name, so repeated requests for the same type return the same class.
 * JavaBeanWrapperCreator calls createSimpleTypeModelClass when a bean getter returns an array of a
 * simple type.
 */
package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.webservice.info.TypeInfo;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

import java.util.Hashtable;

import org.eclipse.jdt.core.JavaModelException;

/**
 * This creator will create wrapper model classes for arrays of simple types.
 * Each wrapper holds a single "value" property of the element type.
 * 
 */
public class SimpleTypeWrapperCreator {

  /**
   * mapping between Qualified class Name (String) and IType
   */
  private java.util.Hashtable mClassNameToIType   = null;
  /**
   * Maps an element class name to the wrapper model class created for it, for the lifetime of this
   * creator.
   */
  private Hashtable  alreadyCreatedMc     = new java.util.Hashtable();
  
  private ImportLog warnings;
  
  private Model mModel;
  private ModelType mModelType = null;

  private SourcePathIdentifier mSourcePathId = null;
  private DtDictionaryRoot mDictionary = null;
 
  /**
   * Package for every wrapper created; setPackage affects only wrappers created afterwards.
   */
  private String mPackage = null;

  public SimpleTypeWrapperCreator(final Model model, final ModelType modelType, final SourcePathIdentifier sourcePathId, final String aPackage,
                                  final DtDictionaryRoot dictionary, final Hashtable classes)
  {
    mModel   = model;
    mModelType = modelType;
    mPackage = aPackage;
    mSourcePathId = sourcePathId;
    mClassNameToIType = classes;
    mDictionary = dictionary;
  }
  
  public ModelClass createSimpleTypeModelClass(final TypeInfo simpleTypeInfo) throws org.eclipse.jdt.core.JavaModelException, MetamodelException
  {
    // A cache hit returns the existing wrapper, so each element class name gets one model class.
    ModelClass mc_simpletype = (ModelClass)alreadyCreatedMc.get(simpleTypeInfo.getClassname());
    if (mc_simpletype != null) return mc_simpletype;

    final String lpackage = getPackage();
    final String lname_simpletype = getSimpleTypeName(simpleTypeInfo);
    // The wrapper is created with createModelClass in the configured package, not through
    // get-or-create as the bean creator does.
    mc_simpletype = mModel.createModelClass(lpackage, lname_simpletype, mSourcePathId);
    
    //single property holding the element value
    final ModelClassProperty lModelClassProperty = mc_simpletype.createProperty("value");
    ((Property)lModelClassProperty).setReadonly(false);
    // The value property's type is set through the dictionary from the element class name.
    WebServiceImporterUtil.setTypeOfProperty(mDictionary, lModelClassProperty, simpleTypeInfo.getClassname());
    
    WebServiceImporterUtil.createModelClassSetting(mc_simpletype, mModelType,  "ModelClassType", "SimpleType");
    WebServiceImporterUtil.createModelClassSetting(mc_simpletype, mModelType,  "originalBeanClassName", simpleTypeInfo.getClassname());

    // The cache entry is added only after the property and settings exist, so if any of those
    // steps throws, the type stays uncached and the next call tries creation again.
    alreadyCreatedMc.put(simpleTypeInfo.getClassname(), mc_simpletype);
    
    return mc_simpletype;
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

  public String getPackage() {
    return mPackage;
  }

  public void setPackage(final String mPackage) {
    this.mPackage = mPackage;
  }
  
  /**
   * Primitive element types keep their name, so int gives Array_int; other types pass through
   * getNameOfClassWithoutPackage first.
   */
  private String getSimpleTypeName(final TypeInfo typeInfo) {
    if (typeInfo.isPrimitiveType()) {
      return "Array_" + typeInfo.getClassname();
    } else {
      return "Array_" + WebServiceImporterUtil.getNameOfClassWithoutPackage(typeInfo.getClassname());
    }
  }
}
