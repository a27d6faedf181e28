// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.metamodels;

import com.sap.tc.moin.repository.Version;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** What a deployed metamodel tells the runtime about its generated classes. */
public interface DeploymentExtension {

    void startup();

    void shutdown();

    Map<String, String> getMofIDClassNameMapping();

    Map<String, String> getNameClassNameMapping();

    List<String> getMofIdsOfContainedModelElements();

    List<String> getAvailableClassNames();

    Map<String, List<String>> getMofIdQualifiedNameMapping();

    Map<String, Set<String>> getTypeToSupertypeMapping();

    Class<RefBaseObject> getJmiClass(String className) throws ClassNotFoundException;

    String getVersion();

    Version getCoreRuntimeVersion();
}
