/*
 * Base for property readers that answer property queries on model elements in two steps. It first
 * picks a name set from the element's sub-domain, then asks the subclass for a string value.
 * getProperty, hasProperty, hasPropertyValue and both properties methods share this gate. An
 * unrecognised sub-domain, a name outside its set, or a null value from getPropertyValue yields
 * null, false or an empty enumeration. The name sets start empty and are filled by subclasses;
 * values are wrapped in PropertyAdapter unless getPropertyAdapter is overridden.
 */
package com.sap.ide.eclipse.component.provider.ui.properties;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.selena.model.util.PropertyAdapter;
import com.tssap.selena.model.util.SingleEnumeration;
import com.tssap.selena.model.util.extension.AbstractProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Superclass for all component element based property readers.
 * <br>
 */
public abstract class AbstractPropertyReader
    extends 
        AbstractProvider
    implements
        PropertyGetProvider {

    /**
     * Three gates in order: a known sub-domain, a listed name and a non-null value. For example, a
     * DC element whose name is in dcNames with value "x" yields PropertyAdapter(name, "x",
     * element).
     */
    public Property getProperty(Element eElement, String sPropName) {
        Set propNames = getPropNames(eElement);

        if (propNames == null) {
            return null;
        }

        if (!propNames.contains(sPropName)) {
            return null;
        }

        String propertyValue = getPropertyValue(eElement, sPropName);

        if (propertyValue == null) {
            return null;
        }

        return getPropertyAdapter(eElement, sPropName, propertyValue);
    }

    /**
     * Because && short-circuits, the subclass is never asked for the value of a name missing from
     * the set.
     */
    public boolean hasProperty(Element eElement, String sPropName) {
        Set propNames = getPropNames(eElement);

        if (propNames == null) {
            return false;
        }

        return 
            (propNames.contains(sPropName) &&
             getPropertyValue(eElement, sPropName) != null);
    }

    /**
     * A null target returns false before any lookup, so it can never match. equals is called on
     * the target, so a null stored value also gives false.
     */
    public boolean hasPropertyValue(Element eElement, String sPropName,
        String targetValue) {
        if (targetValue == null) {
            return false;
        }

        Set propNames = getPropNames(eElement);

        if (propNames == null) {
            return false;
        }

        if (!propNames.contains(sPropName)) {
            return false;
        }

        return targetValue.equals(getPropertyValue(eElement, sPropName));
    }

    /**
     * Never returns null: an empty enumeration when the property is absent, otherwise a
     * single-element one.
     */
    public PropertyEnumeration properties(Element element, String propertyName) {
        Property p = getProperty(element, propertyName);

        return ((p == null) ? EmptyEnumeration.getPropertyEnumeration() :
                              SingleEnumeration.createPropertyEnumeration(p));
    }

    /**
     * Returns null, not an empty enumeration, for an unrecognised sub-domain. Order follows
     * HashSet iteration and is therefore unspecified.
     */
    public PropertyEnumeration properties(Element valuesElement) {
        Set names = getPropNames(valuesElement);

        if (names == null) {
            return null;
        }

        // Sized for every listed name, but names whose value is null are skipped, so the result
        // may hold fewer.
        Collection properties = new ArrayList(names.size());
        Iterator i = names.iterator();

        while (i.hasNext()) {
            String name = (String) i.next();
            Property p = getProperty(valuesElement, name);

            if (p != null) {
                properties.add(p);
            }
        }

        return EnumerationConverter.toPropertyEnumeration(properties.iterator());
    }

    /**
     * A null return means the element lacks the property; every query method here relies on that.
     */
    public abstract String getPropertyValue(Element eElement, String sPropName);

    /**
     * Not called by any method of this class; each subclass decides applicability on its own.
     */
    public abstract boolean isPropertyProviderApplicable(Element eElement,
        String sPropName);

    /**
     * Overridable hook for the Property object built by getProperty once a non-null value has been
     * found.
     */
    protected Property getPropertyAdapter(Element eElement, String sPropName,
        String sPropValue) {
        return new PropertyAdapter(sPropName, sPropValue, eElement);
    }

    /**
     * Declared to return String so it can be written in return position, but it always throws a
     * RuntimeException naming the key.
     */
    protected String unknownProperty(String propertyKey) {
        throw new RuntimeException("Unknown property [" + propertyKey + "]");
    }

    /**
     * Returns the property names supported for the sub domain of the element,
     * or null if the sub domain is not handled.
     */
    protected Set getPropNames(Element eElement) {
        // The sub-domain is compared with equals on the literals, so a null sub-domain matches
        // nothing and ends in null.
        String subDomainKey =
            eElement.getUniqueName().getSubDomain();
        // Both configuration model sub-domains share one set; likewise the compartment and both SC
        // sub-domains below share compartmentNames.
        if (
            "com.sap.ide.eclipse.component.model".equals(subDomainKey) ||
            "com.sap.ide.eclipse.component.local.model".equals(subDomainKey)) { 
            return configurationNames;
        }
        if (
            "com.sap.ide.eclipse.component.compartment".equals(subDomainKey) || 
            "com.sap.ide.eclipse.component.SC.active".equals(subDomainKey) || 
            "com.sap.ide.eclipse.component.SC.inactive".equals(subDomainKey)) {
            return compartmentNames;
        }
        if ("com.sap.ide.eclipse.component.DC".equals(subDomainKey)) {
            return dcNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.Folder"
            .equals(subDomainKey)) {
            return dcMetaDataNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.DCDependency"
            .equals(subDomainKey)) {
            return dependencyNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.AccessList"
            .equals(subDomainKey)) {
            return grantNames;
        }
        // Both access-list sub-domains, the DC one above and the public part one here, share
        // grantNames.
        if ("com.sap.ide.eclipse.component.DCMetaData.PPAccessList"
            .equals(subDomainKey)) {
            return grantNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.PPMetaData"
            .equals(subDomainKey)) {
            return publicPartNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.PPEntity"
            .equals(subDomainKey)) {
            return entityNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.PPEntityReference"
            .equals(subDomainKey)) {
            return entityReferenceNames;
        }
        if ("com.sap.ide.eclipse.component.DCMetaData.Package"
            .equals(subDomainKey)) {
            return packageNames;
        }
        // Null here makes every query method report no properties for the element.
        return null;
    }

    //
    // Members
    //

    protected final Set configurationNames = new HashSet();
    /**
     * Like the other name sets, this one starts empty and getPropNames hands out the live set, so
     * names a subclass adds take effect on the next query.
     */
    protected final Set compartmentNames = new HashSet();
    protected final Set dcNames = new HashSet();
    protected final Set dcMetaDataNames = new HashSet();
    protected final Set grantNames = new HashSet();
    protected final Set dependencyNames = new HashSet();
    protected final Set publicPartNames = new HashSet();
    protected final Set entityNames = new HashSet();
    protected final Set entityReferenceNames = new HashSet();
    protected final Set packageNames = new HashSet();
}
