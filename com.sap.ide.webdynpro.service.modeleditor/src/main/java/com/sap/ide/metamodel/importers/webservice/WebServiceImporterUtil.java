/*
 * Maps Java type names to built-in dictionary simple types and assigns them, or Java native types,
 * to model properties and method return types. Also builds a Metamodel from a project path plus a
 * semicolon-separated list of extra directories and archives, fetches or creates its WebDynpro and
 * dictionary roots, and creates model settings and relations between model classes. allJavaFiles
 * builds a Hashtable from qualified class names to Eclipse ITypes, the shape that findServiceImpl
 * and isSimpleDDICTypeOrJavaNativeType read. All members are static and share no state.
 */
package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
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

import java.io.File;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class provides utilities for the WebServiceImporter.
 */
public class WebServiceImporterUtil
{
  /**
   * Package under which getDDICBuiltInType(DtDictionaryRoot, String) looks up every built-in
   * simple type.
   */
  public static final String  DICTIONARY_PACKAGE = "com.sap.dictionary";

  /**
   * An unmapped name passes null as the type name to getSimpleType; setTypeOfProperty and
   * setReturnTypeOfMethod treat a null result as not built-in.
   */
  public static DevelopmentObject getDDICBuiltInType(DtDictionaryRoot ddicRoot, String typeName) throws LoadException
  {
    String result = getDDICBuiltInType(typeName);
    return ddicRoot.getSimpleType(DICTIONARY_PACKAGE, result);
  }

  public static boolean isDDICBuiltInType(String typeName)
  {
    // Uses only the string mapping below, so no dictionary is touched.
    return getDDICBuiltInType(typeName) != null;
  }

  /**
   * Matching is exact and case-sensitive. Wrapper and java.sql/java.math types accept the fully
   * qualified or simple name, while primitives match only the bare keyword; for example
   * "java.lang.Integer" and "Integer" give "integerObject" but "int" gives "integer".
   * "java.util.Date" matches nothing, and a null typeName throws NullPointerException at the first
   * equals.
   */
  public static String getDDICBuiltInType(String typeName)
  {
    String result = null;
    if (typeName.equals(java.lang.String.class.getName()) || (typeName.equals("String")))
    {
      result = "string";
    }
    else if (typeName.equals(java.sql.Date.class.getName()) || (typeName.equals("Date")))
    {
      result = "date";
    }

    else if (typeName.equals("double"))
    {
      result = "double";
    }

    else if (typeName.equals(java.lang.Double.class.getName()) || (typeName.equals("Double")))
    {
      result = "doubleObject";
    }

    else if (typeName.equals("boolean"))
    {
      result = "boolean";
    }

    else if (typeName.equals(java.lang.Boolean.class.getName()) || (typeName.equals("Boolean")))
    {
      result = "booleanObject";
    }

    else if (typeName.equals(java.sql.Time.class.getName()) || (typeName.equals("Time")))
    {
      result = "time";
    }

    else if (typeName.equals(java.sql.Timestamp.class.getName()) || (typeName.equals("Timestamp")))
    {
      result = "timestamp";
    }

    else if (typeName.equals("short"))
    {
      result = "short";
    }

    else if (typeName.equals(java.lang.Short.class.getName()) || (typeName.equals("Short")))
    {
      result = "shortObject";
    }

    else if (typeName.equals("long"))
    {
      result = "long";
    }

    else if (typeName.equals(java.lang.Long.class.getName()) || (typeName.equals("Long")))
    {
      result = "longObject";
    }

    else if (typeName.equals("float"))
    {
      result = "float";
    }

    else if (typeName.equals(java.lang.Float.class.getName()) || (typeName.equals("Float")))
    {
      result = "floatObject";
    }

    else if (typeName.equals("int"))
    {
      result = "integer";
    }
    else if (typeName.equals(java.lang.Integer.class.getName()) || (typeName.equals("Integer")))
    {
      result = "integerObject";
    }

    else if (typeName.equals(java.math.BigDecimal.class.getName()) || (typeName.equals("BigDecimal")))
    {
      result = "decimal";
    }

    else if (typeName.equals("byte[]"))
    {
      // "byte[]" is the only array spelling recognised.
      result = "binary";
    }
    // Still null for any name not listed above.
    return result;
  }

  /**
   * A built-in type is used directly; otherwise a Java native type is created on the property. For
   * example "a.b.Foo" becomes a native type "Foo" with package "a.b", split at the last dot, while
   * "Foo" gets a native type with no package set.
   */
  public static void setTypeOfProperty(DtDictionaryRoot ddicroot, Property property, String typeName) throws CreateException, LoadException
  {
    DevelopmentObject lType = WebServiceImporterUtil.getDDICBuiltInType(ddicroot, typeName);
    if (lType == null)
    {
      // class is not a ddic built-in type
      if (typeName.indexOf('.') != -1)
      {
        String lName = typeName.substring(typeName.lastIndexOf('.') + 1);
        String lPackage = typeName.substring(0, typeName.lastIndexOf('.'));
        JavaNativeType lNativeType = property.createNativeTypeAsJavaNativeType(lName);
        lNativeType.setJavaPackage(lPackage);
        property.setType(lNativeType);
      }
      else
      {
        property.setType(property.createNativeTypeAsJavaNativeType(typeName));
      }
    }
    else
    {
      // class is a built-in DDIC type
      property.setType(lType);
    }
  }

  /**
   * The method must also be a Procedure, or each cast below throws ClassCastException.
   */
  public static void setReturnTypeOfMethod(DtDictionaryRoot ddicroot, Method method, String typeName) throws CreateException, LoadException
  {
    DevelopmentObject lType = WebServiceImporterUtil.getDDICBuiltInType(ddicroot, typeName);
    // When the type is a DDIC built-in, it becomes the return type, as in setTypeOfProperty.
    if (lType == null)
    {
      // class is not a ddic built-in type
      if (typeName.indexOf('.') != -1)
      {
        String lName = typeName.substring(typeName.lastIndexOf('.') + 1);
        String lPackage = typeName.substring(0, typeName.lastIndexOf('.'));
        JavaNativeType lNativeType = ((Procedure) method).createNativeTypeAsJavaNativeType(lName);
        lNativeType.setJavaPackage(lPackage);
        ((Procedure) method).setReturnType(lNativeType);
      }
      else
      {
        ((Procedure) method).setReturnType(((Procedure) method).createNativeTypeAsJavaNativeType(typeName));
      }
    }
    else
    {
      // class is a built-in DDIC type
      ((Procedure) method).setReturnType(lType);
    }
  }

  /**
   * Splits at the last dot: "a.b.C" gives {"a.b", "C"}, "C" gives {"", "C"}, and "a.b." gives
   * {"a.b", ""}.
   */
  public static String[] splitClassNameFromPackage(String classname)
  {
    String lPackageName = null;
    String lClassName = null;
    if (classname.lastIndexOf('.') >= 0)
    {
      lPackageName = classname.substring(0, classname.lastIndexOf('.'));
      lClassName = classname.substring(classname.lastIndexOf('.') + 1);
    }
    else
    {
      lPackageName = "";
      lClassName = classname;
    }
    return new String[] {lPackageName, lClassName};
  }

  /**
   * Same split as splitClassNameFromPackage, returning only the package half, "" when there is no
   * dot.
   */
  public static String getPackageName(String classname)
  {
    String lPackageName = null;
    if (classname.lastIndexOf('.') >= 0)
    {
      lPackageName = classname.substring(0, classname.lastIndexOf('.'));
    }
    else
    {
      lPackageName = "";
    }
    return lPackageName;
  }

  /**
   * Same split, returning only the part after the last dot, or the whole name when there is none.
   */
  public static String getNameOfClassWithoutPackage(String classname)
  {
    String lClassName = null;
    if (classname.lastIndexOf('.') >= 0)
    {
      lClassName = classname.substring(classname.lastIndexOf('.') + 1);
    }
    else
    {
      lClassName = classname;
    }
    return lClassName;
  }

  /**
   * Each semicolon-separated, trimmed entry ending in ".jar" or ".zip" (case-sensitive) is treated
   * as an archive, the rest as directories; for example "lib/x.jar; gen" gives directories {"gen"}
   * and archives {"lib/x.jar"}. A null or empty list yields no extra content.
   */
  public static Metamodel createMetamodel(String modelname, String projectHomePath, String additionalContentPath) throws MetamodelException
  {
    Metamodel metamodel = null;

    File projectHome = new File(projectHomePath);
    // The metamodel root directory is always <projectHomePath>/src/packages.
    File rootDirectory = new File(projectHome, "src/packages");
    String[] addPaths = divide(additionalContentPath, ';');
    String[] addDirs;
    String[] addArchives;
    // A first pass counts archives so both arrays can be sized exactly before the second pass
    // fills them.
    int nArchives = 0;
    for (int i = 0; i < addPaths.length; i++)
    {
      if (addPaths[i].endsWith(".jar") || addPaths[i].endsWith(".zip"))
      {
        nArchives++;
      }
    }
    if (nArchives > 0)
    {
      addDirs = new String[addPaths.length - nArchives];
      addArchives = new String[nArchives];
      int nDirs = 0;
      // The counter is reset and reused as the fill index for addArchives.
      nArchives = 0;
      for (int i = 0; i < addPaths.length; i++)
      {
        if (addPaths[i].endsWith(".jar") || addPaths[i].endsWith(".zip"))
        {
          addArchives[nArchives++] = addPaths[i];
        }
        else
        {
          addDirs[nDirs++] = addPaths[i];
        }
      }
    }
    else
    {
      // Without archives the split array is passed on as the directory list unchanged.
      addDirs = addPaths;
      addArchives = new String[0];
    }
    // Directories go to the constructor as given, while archives are added afterwards with
    // absolute paths.
    metamodel = new Metamodel(modelname, rootDirectory.getAbsolutePath(), addDirs);
    for (int i = 0; i < addArchives.length; i++)
    {
      metamodel.addArchive(new File(addArchives[i]).getAbsolutePath());
    }

    return metamodel;
  }

  /**
   * Looks the root up under "WebDynpro" and creates it only when absent.
   */
  public static WebDynproRoot getWebDynproRoot(Metamodel metamodel) throws MetamodelException
  {
    WebDynproRoot result = null;
    Root root = metamodel.getRoot("WebDynpro");
    if (root == null)
    {
      root = metamodel.createRoot(WebDynproRoot.class);
    }
    result = (WebDynproRoot) root;
    // Eventing is enabled on every call, whether the root was found or just created.
    result.enableEventing();
    return result;
  }

  /**
   * Same get-or-create pattern under "DtDictionary", without enabling eventing.
   */
  public static DtDictionaryRoot getDtDictionaryRoot(Metamodel metamodel) throws MetamodelException
  {
    DtDictionaryRoot ddicRoot = null;
    Root root = metamodel.getRoot("DtDictionary");
    if (root == null)
    {
      root = metamodel.createRoot(DtDictionaryRoot.class);
    }
    ddicRoot = (DtDictionaryRoot) root;
    return ddicRoot;
  }

  /**
   * Separators are counted first to size the array, then pieces are cut between them and trimmed.
   * For example divide("a; b;", ';') gives {"a", "b", ""}: empty pieces are kept as "", and a null
   * or empty text gives an empty array.
   */
  public static String[] divide(String text, char separator)
  {
    if (text == null || text.length() == 0)
    {
      return new String[] {};
    }

    int separators = 0;
    for (int i = 0; i < text.length(); i++)
    {
      if (text.charAt(i) == separator)
      {
        separators++;
      }
    }

    String[] array = new String[separators + 1];
    int offset = 0;
    for (int i = 0; i < separators; i++)
    {
      int index = text.indexOf(separator, offset);
      array[i] = text.substring(offset, index).trim();
      offset = index + 1;
    }
    array[separators] = text.substring(offset).trim();

    return array;
  }

  /**
   * Delegates to webdynproRoot.getModelType with the package and type name.
   */
  public static ModelType getModelType(WebDynproRoot webdynproRoot, String packageName, String modelTypeName, SourcePathIdentifier sourcePathIdentifier)
      throws MetamodelException
  {
    return webdynproRoot.getModelType(packageName, modelTypeName);
  }

  /**
   * Creates the setting, stores its value through the AbstractModelSetting cast, then links the
   * model type's definition of the same name.
   */
  public static ModelSetting createModelSetting(Model model, ModelType modelType, String name, String value) throws CreateException
  {
    ModelSetting lModelSetting = model.createSetting(name);
    ((AbstractModelSetting) lModelSetting).setValue(value);
    lModelSetting.setSettingDefinition(modelType.getModelSettingDefinition(name));
    return lModelSetting;
  }

  public static ModelClassSetting createModelClassSetting(ModelClass modelClass, ModelType modelType, String name, String value) throws CreateException
  {
    ModelClassSetting result = modelClass.createSetting(name);
    ((AbstractModelSetting) result).setValue(value);
    result.setSettingDefinition(modelType.getModelClassSettingDefinition(name));
    return result;
  }

  /**
   * Reuses a setting with this name if present and overwrites its value; unlike
   * createModelSetting, no setting definition is attached.
   */
  public static ModelSetting getOrCreateModelSetting(Model model, String name, String value) throws CreateException
  {
    ModelSetting result = model.getSetting(name);
    if (result == null)
    {
      result = model.createSetting(name);
    }
    ((AbstractModelSetting) result).setValue(value);
    return result;
  }

  /**
   * Scans every IType in the table and compares each super interface name with both the simple and
   * the fully qualified name of rpcService. When several types match, the one visited last wins,
   * and Hashtable iteration order is unspecified. Returns null if none match, and any exception
   * during the scan is rethrown as a RuntimeException.
   */
  public static IType findServiceImpl(Hashtable classNamesToITypes, String rpcService) throws RuntimeException
  {
    IType theServiceImpl = null;
    Collection allITypes = classNamesToITypes.values();
    Iterator iter = allITypes.iterator();
    while (iter.hasNext())
    {
      IType element = (IType) iter.next();
      try
      {
        String[] intf = element.getSuperInterfaceNames();
        for (int i = 0; i < intf.length; i++)
        {
          String serviceintfpackage = WebServiceImporterUtil.splitClassNameFromPackage(rpcService)[0];
          String serviceintfname = WebServiceImporterUtil.splitClassNameFromPackage(rpcService)[1];
          if (intf[i].equals(serviceintfname) || intf[i].equals(rpcService))
          {
            theServiceImpl = element;
          }
        }
      }
      catch (Exception ex)
      {
        throw new RuntimeException("Service Impl not found. " + ex);
      }
    }

    return theServiceImpl;
  }

  /**
   * Resolves the class as a compilation unit below the given source folder. For example "a.b.C"
   * leads to folder "a/b", file "C.java" and the type named "C" in that unit. Any exception is
   * rethrown as a RuntimeException naming the class.
   */
  public static IType getIType(IFolder folder, String className) throws RuntimeException
  {

    String lService[];
    try
    {
      // package name and simple class name
      lService = WebServiceImporterUtil.splitClassNameFromPackage(className);

      // source file name of the class
      String javaFile = lService[1] + ".java";

      // folder of the package below the source folder
      IFolder iFolder = folder.getFolder(lService[0].replace('.', '/'));
      IFile iFile = iFolder.getFile(javaFile);
      ICompilationUnit unit = JavaCore.createCompilationUnitFrom(iFile);
      IType _iType = unit.getType(lService[1]);

      return _iType;
    }
    catch (Exception _e)
    {
      throw new RuntimeException("IType for " + className + " not generated. " + _e);
    }

  }

  /**
   * Walks the directory mTargetDir + package path and turns each file's path into a class name.
   * For example with mTargetDir "/out/" and package "a.b", the file "/out/a/b/C.java" becomes
   * "a/b/C.java", then "a.b.C.java", then "a.b.C". Any failure is rethrown as a RuntimeException.
   */
  public static Hashtable allJavaFiles(IProject project, String mTargetDir, String mTargetPackage, String sourceFolder) throws RuntimeException
  {

    try
    {
      FileTreeWalker walkerTree = new FileTreeWalker();
      // The walker's elements are cast to File below, so only File instances may appear in the
      // returned Vector.
      Vector walker = (Vector) walkerTree.walkAllElements(new File(mTargetDir + mTargetPackage.replace('.', '/')));

      IFolder iFolder = null;
      Hashtable iTypes = new Hashtable(walker.size());

      File file = null;
      String path = null;
      String className = null;

      for (Iterator iter = walker.iterator(); iter.hasNext();)
      {
        file = (File) iter.next();
        path = file.getAbsolutePath();
        // Cutting by length assumes the absolute path begins exactly with mTargetDir, including a
        // trailing separator; otherwise the class name gains a leading dot or loses characters.
        path = path.substring(mTargetDir.length());
        className = path.replace('/', '.').replace('\\', '.');
        // strip the ".java" extension
        className = className.substring(0, className.length() - 5);

        iFolder = project.getFolder(sourceFolder);

        // Keys are the derived qualified names, and values come from getIType, which resolves each
        // file again under sourceFolder rather than mTargetDir.
        iTypes.put(className, WebServiceImporterUtil.getIType(iFolder, className));
      }
      return iTypes;
    }
    catch (Exception _e)
    {
      throw new RuntimeException("Table with ITypes not generated. Hashtable empty. " + _e);
    }

  }

  /**
   * Returns false only when the name is not a built-in and the table holds an IType for it. For
   * example "int" gives true, "a.b.C" present in the table gives false, and an absent "a.b.D"
   * gives true.
   */
  public static boolean isSimpleDDICTypeOrJavaNativeType(String classname, Hashtable classNames2IType)
  {
    System.out.println("isSimpleDDICTypeOrJavaNativeType(String classname)");
    System.out.println("classname=" + classname);
    IType itype = (IType) classNames2IType.get(classname);

    boolean isDDICType = WebServiceImporterUtil.isDDICBuiltInType(classname);
    if (!isDDICType)
    {
      if (itype == null)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return true;
    }
  }

  /**
   * The relation gets two roles: one named after the source class (0..1, not navigable) and one
   * named by name, pointing at the target. The target role is 0..1, or 0..N when isArray is set.
   * For example name "items" with classes Order and Item in the model's package yields relation
   * "items_Order_Item".
   */
  public static ModelRelation createRelationShip(Model model, ModelClass source, ModelClass target, String name, boolean isArray) throws CreateException
  {
    // qualify the relation name with the packages if the source lies outside the model's package
    String relationName = name + "_" + source.getName() + "_" + target.getName();
    // Qualification needs all three packages to be non-null and the source package to differ from
    // the model package.
    if ((model.getPackage() != null) && (source.getPackage() != null) && (target.getPackage() != null) && !model.getPackage().equals(source.getPackage()))
    {
      relationName = name + "_" + source.getPackage() + "_" + source.getName() + "_" + target.getPackage() + "_" + target.getName();
    }
    ModelRelation class_class = model.createModelRelation(relationName);
    ModelRelationRole role_source = class_class.createModelRelationRole(source.getName());
    role_source.setModelClass(source);
    role_source.setCardinality(CardinalityEnum._0_1);
    role_source.setNavigable(false);
    ModelRelationRole role_target = class_class.createModelRelationRole(name);
    role_target.setModelClass(target);
    if (!isArray)
    {
      role_target.setCardinality(CardinalityEnum._0_1);
    }
    else
    {
      role_target.setCardinality(CardinalityEnum._0_N);
    }
    return class_class;
  }

  /**
   * Like getOrCreateModelSetting, but also attaches the model type's class setting definition on
   * every call, for both reused and new settings.
   */
  public static ModelClassSetting getOrCreateModelClassSetting(ModelClass modelClass, ModelType modelType, String name, String value) throws CreateException
  {
    ModelClassSetting result = modelClass.getSetting(name);
    if (result == null)
    {
      result = modelClass.createSetting(name);
    }
    ((AbstractModelSetting) result).setValue(value);
    result.setSettingDefinition(modelType.getModelClassSettingDefinition(name));
    return result;
  }
}
