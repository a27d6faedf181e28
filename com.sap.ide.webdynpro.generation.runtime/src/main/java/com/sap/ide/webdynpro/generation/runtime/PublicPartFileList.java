/*
 * Writes a properties-style text that maps each component, then each component interface
 * definition, to the qualified names of its interface views. doGenerate reads its inputs from the
 * root context map and prints "#" header lines. It then runs two pairs of nested loops, each
 * emitting one "owner/count=view" line per interface view. All output goes through the inherited
 * print and nl calls, so the order of calls is the order of lines.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class PublicPartFileList extends CompiledTemplateBase {

    /**
     * Returns a new ArchiveTemplateHelper on every call to serve as the helper object for the
     * template base.
     */
    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    protected void doGenerate(Map rootContext) throws IOException {

        InterfaceView intfView = null;
        Component[] components = null;
        ComponentInterfaceDefinition componentInterfaceDefinition = null;
        Component component = null;
        String encoding = null;
        DependencyService dependencyService = null;
        String commentChar = null;
        ArchiveTemplateHelper helper = null;
        NamingService namingService = null;
        ComponentInterfaceDefinition[] componentInterfaceDefinitions = null;

        // These keys must match the ones the caller puts in the map. A missing key gives null, and
        // a value of another type makes the cast throw ClassCastException.
        components = (Component[]) rootContext.get("components");
        encoding = (String) rootContext.get("encoding");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        namingService = (NamingService) rootContext.get("namingService");
        componentInterfaceDefinitions = (ComponentInterfaceDefinition[]) rootContext.get("componentInterfaceDefinitions");

        // In properties format "#" starts a comment line, so a properties reader skips these
        // headers.
        commentChar = "#";
        print( commentChar  );
        print( " PublicPartFileList.properties" );
        nl();
        nl();
        print( commentChar  );
        print( " components -> interface views" );
        nl();
        
        Iterator templateHelpIterator1 = iterate(components);
        while (templateHelpIterator1.hasNext()) {
            component = (Component) templateHelpIterator1.next();
            // A component's interface views are reached through its component interface, not
            // through the component itself.
            Iterator templateHelpIterator2 = iterate(component.getComponentInterface().getInterfaceViews());
            while (templateHelpIterator2.hasNext()) {
                intfView = (InterfaceView) templateHelpIterator2.next();
                print( component.getQualifiedName() );
                print( "/" );
                // The key suffix is the inherited _velocityCount value, which follows the slash so
                // that several views of one owner can get distinct keys, shaped like
                // owner.Name/count=view.Name.
                print( _velocityCount );
                print( "=" );
                print( intfView.getQualifiedName() );
                nl();
            }
        }
        // A blank line separates the components section from the definitions section.
        nl();
        print( commentChar  );
        print( " componentInterfaceDefinitions -> interface views" );
        nl();
        
        Iterator templateHelpIterator3 = iterate(componentInterfaceDefinitions);
        while (templateHelpIterator3.hasNext()) {
            componentInterfaceDefinition = (ComponentInterfaceDefinition) templateHelpIterator3.next();
            // A definition holds its interface views directly, with no component interface in
            // between as in the loop above.
            Iterator templateHelpIterator4 = iterate(componentInterfaceDefinition.getInterfaceViews());
            while (templateHelpIterator4.hasNext()) {
                intfView = (InterfaceView) templateHelpIterator4.next();
                print( componentInterfaceDefinition.getQualifiedName() );
                print( "/" );
                print( _velocityCount );
                print( "=" );
                print( intfView.getQualifiedName() );
                nl();
            }
        }
    }

}
