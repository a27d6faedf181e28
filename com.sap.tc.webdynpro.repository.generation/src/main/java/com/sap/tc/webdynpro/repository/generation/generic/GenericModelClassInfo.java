package com.sap.tc.webdynpro.repository.generation.generic;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.webdynpro.repository.generation.helper.RepositoryGenerationHelper;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiUtils;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

/**
 * Description of a model class originating from a Web Dynpro model.
 */

public class GenericModelClassInfo extends RepositoryModelClassInfo {
 
  private final ModelClass implementor;
  private final RepositoryInfo modelInfo;
  private final String superClassName;
  private RepositoryModelClassInfo superClassInfo = null;
 
  /**
   * Returns null when the class has no super class.
   */
  private static String calculateSuperClassName(ICMIModelInfo modelInfo, ModelClass modelClass) {
    String result = MdApiUtils.getQualifiedName((ModelClass) modelClass.getSuperClass());
    if (result != null) {
      // if the super class is located in another model, use a prefix consisting of the model name,
      // followed by colon, for the super class name (otherwise the name of the super class is
      // simply the name of the class handed over as argument to this method)
      String modelName = ((ModelClass) modelClass.getSuperClass()).getModel().getQualifiedName();
      // A super class in the same model keeps its plain name, which matches the name it is
      // registered under in the same model info.
      if (!modelInfo.getName().equals(modelName)) {
        result = modelName + ":" + result;
      }
    }
    return result;
  }

  /**
   * Constructor
   * @param modelClass model class, this modelClass info will describe
   */

  public GenericModelClassInfo(ICMIModelInfo modelInfo, ModelClass modelClass) {
    // Model classes are never layerable.
    super(
      MdApiUtils.getQualifiedName(modelClass),                // uniqueClassName,
      RepositoryGenerationHelper.isVersionable(modelClass),   // isVersionable,
      false                                                   // isLayerable
    );
    this.modelInfo = (RepositoryInfo)modelInfo;
    this.implementor = modelClass;
    // The properties are registered after all fields are assigned, because registerProperties
    // reads implementor.
    this.superClassName = calculateSuperClassName(modelInfo, modelClass);

    registerProperties();
  }

  public ModelClass getImplementor() {
    return implementor;
  }

  public final RepositoryInfo getModelInfo() {
    return modelInfo;
  }

  /**
   * Resolved lazily and cached, because the super class may not yet be registered while the model
   * info is still being built. If the lookup returns null, it is tried again on the next call.
   */
  public final RepositoryModelClassInfo getSuperClass() {
    if (this.superClassInfo == null && this.superClassName != null) {
      this.superClassInfo = (RepositoryModelClassInfo) getModelInfo().getModelClassInfo(superClassName);
    }
    return this.superClassInfo;
  }

  private void registerProperties() {
    Property[] properties = implementor.getProperties();
    for(int i = 0 ; i < properties.length ; i++) {
      Property property = properties[i];
      String type;
      // A native type wins over a dictionary type, and a primitive native type is stored under its
      // Java wrapper name. A property with neither type aborts the whole construction.
      if (property.hasNativeType()) {
        type = property.getNativeType().getName();
        type = RepositoryGenerationHelper.lookUpJavaWrapperTypeForPrimitiveType(type);
      } else if(property.hasType()) {
        type = RepositoryGenerationHelper.determineDDICTypeName((DtSimpleType) property.getType());
      } else {
        throw new RepositoryRuntimeException("Cannot find type information for property " + property);
      }
      registerAttributeInfo(property.getName(), type, false);
    }
  }
}
