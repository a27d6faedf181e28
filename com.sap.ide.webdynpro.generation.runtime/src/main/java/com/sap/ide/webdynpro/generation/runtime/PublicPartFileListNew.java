/*
 * Reads an encoding, an array of public parts and two services from the root context map, and
 * writes them as an indented XML document through the inherited print and nl calls. Output is
 * strictly sequential: declaration, root element, then three nested loops over public parts, their
 * entities and each entity's files. Each property value is printed between fixed tag strings. The
 * opening and closing tags of each level bracket the loop for the next level down, so the document
 * stays well formed whatever the loop counts are.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.pp.Entity;
import com.sap.ide.generationfwk.pp.File;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes an XML listing of public parts, their entities and the files of each entity, declared
 * with the encoding passed in the root context.
 */
public class PublicPartFileListNew extends CompiledTemplateBase {

    /**
     * Supplies a new ArchiveTemplateHelper each time it is called, as this template's helper
     * object.
     */
    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    /**
     * Emits the whole document in one pass. An IOException from any print or nl call ends
     * generation, leaving the output cut off at that point.
     */
    protected void doGenerate(Map rootContext) throws IOException {

        String encoding = null;
        PublicPart[] publicParts = null;
        DependencyService dependencyService = null;
        PublicPart publicPart = null;
        File file = null;
        Entity entity = null;
        NamingService namingService = null;

        // Each lookup is cast straight to its expected type, so a context value of another type
        // throws ClassCastException before anything is written. A missing key yields null. The
        // dependency and naming services are only read here.
        encoding = (String) rootContext.get("encoding");
        publicParts = (PublicPart[]) rootContext.get("publicParts");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        namingService = (NamingService) rootContext.get("namingService");

        print( "<?xml version=\"1.0\" encoding=\"" );
        // The declared encoding is printed as given. If the context holds no "encoding" entry, the
        // declaration carries whatever print emits for null.
        print( encoding );
        print( "\"?>" );
        nl();
        print( "<public-parts>" );
        nl();
        
        // Each element is cast to PublicPart and held in the shared publicPart variable, which the
        // entity loop below reads for its source array.
        Iterator templateHelpIterator1 = iterate(publicParts);
        while (templateHelpIterator1.hasNext()) {
            publicPart = (PublicPart) templateHelpIterator1.next();
            print( "\t<public-part>" );
            nl();
            print( "\t\t<name>" );
            // a failing getter leaves the element empty; write errors are passed on
            try {
                print( publicPart.getName() );
            } catch (IOException ioex) {
                // This catch must precede the generic one: IOException is an Exception subtype, so
                // the reverse order would not compile. Keeping it first lets write failures stop
                // generation while getter failures are dropped.
                throw ioex;
            } catch (Exception ex) {
            }
            print( "</name>" );
            nl();
            print( "\t\t<purpose>" );
            try {
                print( publicPart.getPurpose() );
            } catch (IOException ioex) {
                throw ioex;
            } catch (Exception ex) {
            }
            print( "</purpose>" );
            nl();
            print( "\t\t<entities>" );
            nl();
            
            // Nesting runs public part, then entity, then file. The tabs follow that depth, so
            // moving a loop means adjusting its indentation strings.
            Iterator templateHelpIterator2 = iterate(publicPart.getEntities());
            while (templateHelpIterator2.hasNext()) {
                // The entity variable is reused across iterations. Its getters and its file list
                // are read only within this iteration.
                entity = (Entity) templateHelpIterator2.next();
                print( "\t\t\t<entity>" );
                nl();
                print( "\t\t\t\t<name>" );
                try {
                    print( entity.getName() );
                } catch (IOException ioex) {
                    throw ioex;
                } catch (Exception ex) {
                }
                print( "</name>" );
                nl();
                print( "\t\t\t\t<package>" );
                try {
                    print( entity.getPackage() );
                } catch (IOException ioex) {
                    throw ioex;
                } catch (Exception ex) {
                }
                print( "</package>" );
                nl();
                print( "\t\t\t\t<entity-type>" );
                try {
                    print( entity.getEntityType() );
                } catch (IOException ioex) {
                    throw ioex;
                } catch (Exception ex) {
                }
                print( "</entity-type>" );
                nl();
                print( "\t\t\t\t<entity-sub-type>" );
                try {
                    print( entity.getEntitySubType() );
                } catch (IOException ioex) {
                    throw ioex;
                } catch (Exception ex) {
                }
                print( "</entity-sub-type>" );
                nl();
                print( "\t\t\t\t<files>" );
                nl();
                
                Iterator templateHelpIterator3 = iterate(entity.getFiles());
                while (templateHelpIterator3.hasNext()) {
                    file = (File) templateHelpIterator3.next();
                    print( "\t\t\t\t\t<file path=\"" );
                    try {
                        print( file.getPathType() );
                    } catch (IOException ioex) {
                        throw ioex;
                    } catch (Exception ex) {
                    }
                    print( "\" source=\"" );
                    try {
                        print( file.getSource() );
                    } catch (IOException ioex) {
                        throw ioex;
                    } catch (Exception ex) {
                    }
                    print( "\">" );
                    try {
                        print( file.getName() );
                    } catch (IOException ioex) {
                        throw ioex;
                    } catch (Exception ex) {
                    }
                    print( "</file>" );
                    nl();
                }
                // Closes the file list even when the entity has no files, so an empty entity still
                // yields an empty files element.
                print( "\t\t\t\t</files>" );
                nl();
                print( "\t\t\t</entity>" );
                nl();
            }
            print( "\t\t</entities>" );
            nl();
            print( "\t</public-part>" );
            nl();
        }
        // Closing the root after the outer loop means an empty parts list still produces a
        // declaration followed by an empty public-parts element.
        print( "</public-parts>" );
        nl();
    }
}
