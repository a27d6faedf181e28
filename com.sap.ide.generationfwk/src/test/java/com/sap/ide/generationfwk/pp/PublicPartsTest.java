/*
 * Writes a public part list with two parts to a temporary file, parses it and checks that the
 * parts and entities come back in file order with their names, purposes, packages and types.
 */
package com.sap.ide.generationfwk.pp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PublicPartsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsPublicPartsAndTheirEntities() throws Exception {
        File file = tmp.newFile("PublicPartList.xml");
        Files.write(file.toPath(), ("<public-parts>\n"
                + " <public-part><name>api</name><purpose>compilation</purpose>\n"
                + "  <entities>\n"
                + "   <entity><name>Orders</name><package>com/acme</package><entity-type> Common Model </entity-type></entity>\n"
                + "   <entity><name>Texts</name><entity-type>Text</entity-type></entity>\n"
                + "  </entities>\n"
                + " </public-part>\n"
                + " <public-part><name>bin</name><purpose>assembly</purpose><entities/></public-part>\n"
                + "</public-parts>\n").getBytes(StandardCharsets.UTF_8));

        PublicPart[] parts = new PublicParts(file.getPath()).parsePublicParts();

        assertEquals(2, parts.length);
        assertEquals("api", parts[0].getName());
        assertEquals("compilation", parts[0].getPurpose());
        Entity[] entities = parts[0].getEntities();
        assertEquals(2, entities.length);
        assertEquals("Orders", entities[0].getName());
        assertEquals("com/acme", entities[0].getPackage());
        // Blanks around the entity type are trimmed.
        assertEquals("Common Model", entities[0].getEntityType());
        // An entity without a package element gets an empty string, not null.
        assertEquals("", entities[1].getPackage());
        assertEquals("assembly", parts[1].getPurpose());
        // An empty entities element gives an empty array rather than null.
        assertEquals(0, parts[1].getEntities().length);
    }
}
