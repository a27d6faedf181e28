/*
 * Each project lookup goes through getDCProject, which returns the DC nature object of an open
 * project or null. The DC node, configuration and build variant are then read from that object,
 * and each project method returns null when there is none. getParentCompartmentNode walks the DC
 * node's configuration to find its software component node by name. The Element overloads hand off
 * to the provider package's class of the same simple name. Project names join the configuration,
 * DC name and vendor.
 */
package com.sap.ide.eclipse.dii.component;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;

/**
 * Finds the development component, software component and development configuration behind a
 * DC project, and names DC projects.
 */
public class ComponentUtil {

    /**
     * Nature id whose nature object is cast to IDCExtendedProject by getDCProject.
     */
    public static final String DC_NATURE = "com.sap.ide.eclipse.component.provider.dcnature";

    private ComponentUtil() {
    }

    /**
     * Gives null for a null, closed or non-DC project, and when the nature lookup throws
     * CoreException. isOpen is checked first because hasNature throws CoreException for a closed
     * project.
     */
    private static IDCExtendedProject getDCProject(IProject project) {
        try {
            if (project != null && project.isOpen() && project.hasNature(DC_NATURE)) {
                return (IDCExtendedProject) project.getNature(DC_NATURE);
            }
        } catch (CoreException e) {
            return null;
        }
        return null;
    }

    public static IDevelopmentComponentNode getDCNode(IProject project) {
        IDCExtendedProject dcProject = getDCProject(project);
        return dcProject == null ? null : dcProject.getDCNode();
    }

    public static IDevelopmentConfiguration getParentDevConf(IProject project) {
        IDCExtendedProject dcProject = getDCProject(project);
        return dcProject == null ? null : dcProject.getConfiguration();
    }

    /** The software component node of the configuration that holds the project's DC. */
    public static ICompartmentNode getParentCompartmentNode(IProject project) {
        // A missing DC node or configuration gives null rather than a NullPointerException.
        IDevelopmentComponentNode dcNode = getDCNode(project);
        if (dcNode == null || dcNode.getConfiguration() == null) {
            return null;
        }
        // Returns the first node, in the configuration's iteration order, whose compartment name
        // equals the DC node's compartment name, or null if none matches.
        for (Iterator it = dcNode.getConfiguration().getCompartmentNodes().iterator(); it.hasNext();) {
            ICompartmentNode compNode = (ICompartmentNode) it.next();
            if (compNode.getCompartment().getName().equals(dcNode.getCompartmentName())) {
                return compNode;
            }
        }
        return null;
    }

    public static ICompartmentNode getParentCompartmentNode(Element element) {
        // Fully qualified because this class has the same simple name.
        return com.sap.ide.eclipse.component.provider.ComponentUtil.getParentCompartmentNode(element);
    }

    public static String getBuildVariant(IProject project) {
        IDCExtendedProject dcProject = getDCProject(project);
        // Only the DCProject implementation carries a build variant, so any other
        // IDCExtendedProject gives null.
        return dcProject instanceof com.sap.ide.eclipse.component.core.DCProject
            ? ((com.sap.ide.eclipse.component.core.DCProject) dcProject).getBuildVariant()
            : null;
    }

    /** The build variant of the configuration of the element; null if it has none. */
    public static String getBuildVariant(Element element) {
        try {
            // Any exception becomes null, so a failed lookup looks the same as a configuration
            // without a variant.
            return com.sap.ide.eclipse.component.provider.ComponentUtil.getBuildVariant(element);
        } catch (Exception e) {
            return null;
        }
    }

    /** The name of the project of a DC: configuration, DC name and vendor, "/" written as "~". */
    public static String createProjectName(String configurationName, String dcName, String vendor) {
        // Example: "LocalDevelopment", "shop/cart", "example.com" gives
        // "LocalDevelopment_shop~cart_example.com".
        return (configurationName + "_" + dcName + "_" + vendor).replace('/', '~');
    }

    public static String createProjectName(IDevelopmentConfiguration devConf, IDevelopmentComponentNode dcNode) {
        // A null devConf or dcNode throws NullPointerException here.
        return createProjectName(devConf.getConfigurationData().getName(), dcNode.getName(), dcNode.getVendor());
    }
}
