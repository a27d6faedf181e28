/*
 * Serves a deployment extension's metamodel lookup data, which it reads lazily from two binary
 * index resources stored in this class's package. The mapping getters and getAvailableClassNames
 * share one loader, which reads extension.idxb and fills five fields at once. The MOF id list
 * comes from names.idxb through a separate loader. Each getter checks its field under the instance
 * lock, loads it on the first call and reuses the stored value after that.
 */
package com.sap.tc.moin.package3F890424DC2E3535A88E6678EE5993553C934E62;

import com.sap.tc.moin.repository.Version;
import com.sap.tc.moin.repository.core.jmi.util.MetaModelExtensionRecord;
import com.sap.tc.moin.repository.core.jmi.util.MetaModelExtensionRecordReaderWriter;
import com.sap.tc.moin.repository.core.jmi.util.VersionImpl;
import com.sap.tc.moin.repository.metamodels.DeploymentExtension;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MetamodelExtension implements DeploymentExtension
{
  public MetamodelExtension() {
  }
  
  public void startup() {
  }
  
  public void shutdown() {
  }
  
  /**
   * A null field triggers initRecord, which sets all five record fields, so a later call to
   * another record getter does not read the resource again.
   */
  public Map<String, String> getMofIDClassNameMapping() {
    synchronized (this) {
        if (this.mofIdToClassMapping == null)
            initRecord();
    }
    
    return this.mofIdToClassMapping;
  }
  
  public Map<String, String> getNameClassNameMapping() {
    synchronized (this) {
        if (this.nameToClassMapping == null)
            initRecord();
    }
    
    return this.nameToClassMapping;
  }
  
  /**
   * Unlike the other getters, this one reads names.idxb, and the list is returned exactly as
   * readElementNames produced it, without an unmodifiable wrapper.
   */
  public List<String> getMofIdsOfContainedModelElements() {
    synchronized (this) {
        if (this.mofIds == null)
            initModelElementNames();
    }
    
    return this.mofIds;
  }
  
  public List<String> getAvailableClassNames() {
    synchronized (this) {
        if (this.jmiClasses == null)
            initRecord();
    }
    
    return this.jmiClasses;
  }
  
  public Map<String, List<String>> getMofIdQualifiedNameMapping() {
    synchronized (this) {
        if (this.mofIdToQualifiedNameMapping == null)
            initRecord();
    }
    
    return this.mofIdToQualifiedNameMapping;
  }
  
  public Map<String, Set<String>> getTypeToSupertypeMapping() {
    synchronized (this) {
        if (this.typeToSupertypeMapping == null)
            initRecord();
    }
    
    return this.typeToSupertypeMapping;
  }
  
  // Loads the extension index resource from this class's package
  private void initRecord() {
    // For a package a.b.c the path becomes "a/b/c/extension.idxb", which this class's class loader
    // resolves from its resource root.
    String root = this.getClass().getPackage().getName().replace('.', '/');
    String file = root + "/" + "extension.idxb";

    java.io.InputStream is = this.getClass().getClassLoader().getResourceAsStream(file);

    // The record is read before any field is assigned, so a read failure leaves every field null
    // and the next getter call tries the load again. Checked IOExceptions are rethrown unchecked
    // because the getters declare none.
    try {
        MetaModelExtensionRecord rec = MetaModelExtensionRecordReaderWriter.readMetaModelExtensionRecord(is);

        mofIdToClassMapping = Collections.unmodifiableMap(rec.getMofIdClassNameMap());
        nameToClassMapping = Collections.unmodifiableMap(rec.getNameClassNameMap());
        jmiClasses = Collections.unmodifiableList(rec.getJmiClasses());
        mofIdToQualifiedNameMapping = Collections.unmodifiableMap(rec.getMofIdToQualifiedNameMapping());
        typeToSupertypeMapping = Collections.unmodifiableMap(rec.getTypeMofIdToSuperTypesMapping());
    }
    catch (java.io.IOException e) { throw new RuntimeException(e); }
    finally { try { is.close(); } catch (java.io.IOException e) { throw new RuntimeException(e); } }
  }
  
  // Loads the element names index resource from this class's package
  private void initModelElementNames() {
    String root = this.getClass().getPackage().getName().replace('.', '/');
    String file = root + "/" + "names.idxb";

    java.io.InputStream is = this.getClass().getClassLoader().getResourceAsStream(file);

    try {
        mofIds = MetaModelExtensionRecordReaderWriter.readElementNames(is);
    }
    catch (java.io.IOException e) { throw new RuntimeException(e); }
    finally { try { is.close(); } catch (java.io.IOException e) { throw new RuntimeException(e); } }
  }
  
  /**
   * Class.forName resolves the name through this class's own loader, and the cast does not check
   * that the class really extends RefBaseObject.
   */
  public Class<RefBaseObject> getJmiClass(String className)
  throws ClassNotFoundException {
    return ((Class<RefBaseObject>) Class.forName(className));
  }
  
  public String getVersion() {
    return "MetaModelExtension Version 1.1";
  }
  
  public Version getCoreRuntimeVersion() {
    return new VersionImpl(9, 0);
  }
  
  /**
   * A null value in any field below means it is not loaded yet; the getters test for this.
   */
  private List<String> mofIds;
  
  /**
   * jmiClasses and the four map fields after it are only ever assigned together, in initRecord.
   */
  private List<String> jmiClasses;
  
  private Map<String, String> mofIdToClassMapping;
  
  private Map<String, String> nameToClassMapping;
  
  private Map<String, List<String>> mofIdToQualifiedNameMapping;
  
  private Map<String, Set<String>> typeToSupertypeMapping;
  
}
