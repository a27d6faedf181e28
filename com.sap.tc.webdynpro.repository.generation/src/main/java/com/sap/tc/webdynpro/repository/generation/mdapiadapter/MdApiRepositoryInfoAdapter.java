package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.logging.Location;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

/**
 * Adapter for repository data model meta data.
 * Class infos for metamodel classes and for the configuration classes of the Models referenced by
 * the wrapped {@link WebDynproRoot} are registered on demand, together with their super classes
 * and relations.
 */
public final class MdApiRepositoryInfoAdapter extends RepositoryInfo  {

  /**
   * Logs the source version when the class is loaded.
   */
  static {
    Location.getLocation("ID.com.sap.tc.webdynpro.repository.generation.mdapiadapter")
            .infoT( "$Id: //tc/wd.generation/NW731CORE_08_REL/src/_webdynpro_generation_templates/java/api/com/sap/tc/webdynpro/repository/generation/mdapiadapter/MdApiRepositoryInfoAdapter.java#1 $" );
  }

  /**
   * Constructor. Called by MdApiRepositoryAdapter.
   * 
   * @param repository The repository adapter this info belongs to.
   */
  public MdApiRepositoryInfoAdapter(MdApiRepositoryAdapter repository) {
    // The model info name is this fixed text, which also appears in toString of
    // MdApiRepositoryAdapter.
    super("@todo");
    this.repository = repository;
  }

  /**
   * 
   * Registers meta data information related to a relationship between a source and a target class.
   * The role is ignored if the meta data of either class cannot be found.
   * 
   * @param targetClassInfoName
   *          The name of the target class.
   * @param targetRoleName
   *          The name of the target role.
   * @param cardinality
   *          The cardinality of the target role.
   * @param sourceClassInfoName
   *          The name of the source class.
   * @param isAggregation
   *          Whether the source role describes an aggregation.
   */
  void registerRoleInfo(String targetClassInfoName, String targetRoleName, CMICardinality cardinality, String sourceClassInfoName, boolean isAggregation) {

      // The source role gets a generated name
      String roleName = "sourceOf" + targetRoleName + "In" + sourceClassInfoName;
      
      // These lookups can register missing classes and their hierarchies as a side effect.
      if (getModelClassInfo(sourceClassInfoName) == null) {
          if (logger.beInfo()) {
              logger.infoT("registerRoleInfo", "Cannot find meta data for class {0}. Ignoring role.", new Object[] {sourceClassInfoName});
          }
          return;
      }
      if (getModelClassInfo(targetClassInfoName) == null) {
          if (logger.beInfo()) {
              logger.infoT("registerRoleInfo", "Cannot find meta data for class {0}. Ignoring role.", new Object[] {targetClassInfoName});
          }
          return;
      }
      
      // The source side always has cardinality ONE; the boolean flags for the two sides are passed
      // in opposite order.
      registerRelationRoleInfos(sourceClassInfoName, roleName, CMICardinality.ONE, isAggregation, true, false,
              targetClassInfoName, targetRoleName, cardinality, false, true, true);
  }
  
  /**
   * 
   * Returns the meta data of the given configuration class, registering it together with its
   * hierarchy if not yet registered.
   * 
   * @param modelClass
   *          The configuration class.
   * @return ICMIModelClassInfo The meta data on the requested model class, or <code>null</code>.
   */
  public final ICMIModelClassInfo getModelClassInfo(ModelClass modelClass) {
      if (modelClass == null)
          return null;
      // Only a quick check of what is already registered; registerConfigurationClassHierarchy runs
      // only on a miss.
      final ICMIModelClassInfo modelClassInfo = super.getModelClassInfo(MdApiUtils.getQualifiedName(modelClass));
      if (modelClassInfo != null) {
          return modelClassInfo;
      }
      return registerConfigurationClassHierarchy(modelClass);
  }
  
  /**
   * 
   * Returns the meta data of the named class. If it is not yet registered, metamodel classes
   * (package com.sap.ide.metamodel) are looked up as {@link MetaClass} at the root, and otherwise
   * the Models of the root are searched for a matching configuration class.
   * 
   * @param name
   *          The fully qualified name of the model class.
   * @return ICMIModelClassInfo The meta data on the requested model class, or <code>null</code>.
   */
  @Override
  public final ICMIModelClassInfo getModelClassInfo(String name) {

      ICMIModelClassInfo modelClassInfo = super.getModelClassInfo(name);
      if (modelClassInfo != null) {
          return modelClassInfo;
      }
          
    // A metamodel name not found as a MetaClass still falls through to the search of the models.
    if (name.startsWith(METAMODEL_PACKAGE_PREFIX)) {
        MetaClass result;
        
        // Looks up by unqualified name only; the package part is not checked.
        result = repository.getImplementor().getMetaClass(StringUtil.getUnqualifiedClassName(name));
        if (result != null) {
            return registerMetaClassHierarchy(result);
        } else {
            logger.infoT("Model registration: ignoring metamodel class " + name);
        }
    }
    
    ModelClass result = null;
    Model[] models;
    try {
        // The cast assumes the wrapped root is a WebDynproRoot; any other Root fails with
        // ClassCastException.
        models = ((WebDynproRoot)repository.getImplementor()).getModels();
    } catch (LoadException ex) {
        throw new RepositoryRuntimeException(ex);
    }
    // The first model holding a matching class wins.
    for (int i = 0; i < models.length; i++) {
        result = models[i].getModelClass(StringUtil.getPackageName(name), StringUtil.getUnqualifiedClassName(name));
        if (result != null) {
                return registerConfigurationClassHierarchy(result);
            }
        }
        logger.debugT("Did not find meta model class " + name);
    
    return null;
  }
  
  /**
   * 
   * Wraps the provided {@link MetaClass} instance in a new instance of
   * {@link MdApiRepositoryObjectInfoAdapter}.
   * The hierarchy is also built, with the meta information of recurrent superclasses also mapped.
   * 
   * @param metaClass
   *          The meta class to add to the registry, together with all superclasses.
   */
  private MdApiAbstractObjectInfoAdapter registerMetaClassHierarchy(MetaClass metaClass) {
              MdApiAbstractObjectInfoAdapter adapter = new MdApiRepositoryObjectInfoAdapter(this, metaClass);
              // Registered before its super class and relations, so the registry check for the
              // super class and the relation lookups that come back here find it instead of
              // recursing.
              registerModelClassInfo(adapter);
              
              // Register super class if available and not already registered
              MetaClass superClass = metaClass.getSuperClass();
              // Stops at a super class that is already registered, so shared ancestors are wrapped
              // only once.
              if (superClass != null && super.getModelClassInfo(superClass.getName()) == null) {
                  registerMetaClassHierarchy(superClass);
              }
              
              // Register relations with other objects, if they exist
              adapter.registerRelations(this);
              return adapter;
          }
  
  /**
   * 
   * Wraps the provided {@link ModelClass} instance (a configuration class) in a new instance
   * of {@link MdApiConfigurationObjectInfoAdapter}.
   * The hierarchy is also built, with the meta information of recurrent superclasses also mapped.
   * 
   * @param configClass
   *          The configuration class to add to the registry, together with all superclasses.
   */
  private MdApiAbstractObjectInfoAdapter registerConfigurationClassHierarchy(ModelClass configClass) {
    MdApiAbstractObjectInfoAdapter adapter = new MdApiConfigurationObjectInfoAdapter(this, configClass);
    // Registered first so that super.getModelClassInfo for this class succeeds while its relations
    // are being registered.
    registerModelClassInfo(adapter);
    // Register super class if available and not already registered        
    ModelClass superClass = (ModelClass)configClass.getSuperClass();
    // Super classes are registered depth-first, nearest first, before this class's relations.
    if (superClass != null && super.getModelClassInfo(superClass.getQualifiedName()) == null) {
      registerConfigurationClassHierarchy(superClass);
    }
            
    // Register relations with other objects, if they exist
    adapter.registerRelations(this);
    return adapter;          
  }
  
  
    // internal attributes

  private static final Location logger = Location.getLocation(MdApiRepositoryInfoAdapter.class);
  private final MdApiRepositoryAdapter repository;
  
  /**
   * Names starting with this prefix are first looked up as MetaClasses.
   */
  private static final String METAMODEL_PACKAGE_PREFIX = "com.sap.ide.metamodel";

}
