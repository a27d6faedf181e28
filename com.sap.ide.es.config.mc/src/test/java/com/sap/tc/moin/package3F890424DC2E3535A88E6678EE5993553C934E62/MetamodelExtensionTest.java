/*
 * Checks that MetamodelExtension maps MOF ids and qualified names of the mc metamodel to
 * implementation classes, JMI interfaces and name paths, using descriptors of the generated
 * interfaces as the lookup keys.
 */
package com.sap.tc.moin.package3F890424DC2E3535A88E6678EE5993553C934E62;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;

import java.util.Arrays;

import org.junit.Test;

public class MetamodelExtensionTest {

    /** The deployment extension serves the metamodel's classes and elements from its index files. */
    @Test
    public void servesIndexOfTheMetamodel() throws Exception {
        MetamodelExtension extension = new MetamodelExtension();
        String profile = AuthenticationProfile.CLASS_DESCRIPTOR.getMofId();
        assertEquals("com.sap.ide.es.config.mc.model.mc.authentication.__impl.AuthenticationProfileImpl", extension.getMofIDClassNameMapping().get(profile));
        assertEquals(AuthenticationProfile.class, extension.getJmiClass(extension.getNameClassNameMapping().get("mc.authentication.AuthenticationProfile")));
        assertEquals(Arrays.asList("mc", "logicalsystem", "LogicalSystem", "guid"),
            extension.getMofIdQualifiedNameMapping().get(LogicalSystem.DESCRIPTORS.GUID().getMofId()));
        // The element count is asserted exactly, so adding or removing any element of the
        // metamodel changes it.
        assertEquals(48, extension.getMofIdsOfContainedModelElements().size());
        // AuthenticationProfile has no supertypes, and the mapping holds an empty collection for
        // it rather than null.
        assertTrue(extension.getTypeToSupertypeMapping().get(profile).isEmpty());
    }
}
