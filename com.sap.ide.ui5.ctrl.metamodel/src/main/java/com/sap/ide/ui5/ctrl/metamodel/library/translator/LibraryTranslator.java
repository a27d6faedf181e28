/*
 * Builds, on first request, the XML-to-model translator tree for one root EClass by walking its
 * attributes and containment references recursively. getInstance keeps one shared instance and
 * replaces it only when the requested DOM path differs from the last one; the EClass argument is
 * not compared. getChildren starts traverse at the root class. traverse asks
 * createXlatorForStructuralFeature for a translator per feature, chosen by the feature's
 * extended-metadata kind, and nests each contained class's translators under its reference's
 * translator. mVisiting holds the classes on the current recursion path so that cyclic containment
 * ends.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.translator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class LibraryTranslator extends RootTranslator {

    private static LibraryTranslator instance;
    /**
     * Static, so it is shared by all instances and reassigned by every constructor call.
     */
    private static ExtendedMetaData mMetaData;
    /**
     * DOM path of the most recently constructed instance, which getInstance compares against the
     * requested path.
     */
    private static String mDomNameAndPath;
    /**
     * Cached child translators; empty until getChildren first builds them.
     */
    private Translator[] mChildren;
    private final EClass mEClass;
    /**
     * Classes on the current recursion path only. traverse adds a class on entry and removes it on
     * exit, so a class reached through two separate branches is expanded in both.
     */
    private final Set<EClass> mVisiting = new HashSet<EClass>();

    private LibraryTranslator(final String domNameAndPath, final EClass eClass) {
        super(domNameAndPath, eClass);
        mMetaData = ExtendedMetaData.INSTANCE;
        mDomNameAndPath = domNameAndPath;
        mEClass = eClass;
        mChildren = new Translator[] {};
    }

    /**
     * Example: getInstance("library", L) followed by getInstance("library", C) returns the
     * instance built for L, while a later getInstance("control", C) builds a new one.
     */
    public static LibraryTranslator getInstance(final String domNameAndPath, final EClass eClass) {
        if ((instance == null) || (mDomNameAndPath == null)
                || !mDomNameAndPath.equals(domNameAndPath)) {
            instance = new LibraryTranslator(domNameAndPath, eClass);
        }
        return instance;
    }

    @Override
    public Translator[] getChildren() {
        // An empty result is not treated as cached, so a root class with no features is walked
        // again on every call.
        if ((mChildren != null) && (mChildren.length > 0)) {
            // Returns a copy, so replacing elements in the returned array leaves the cache
            // unchanged.
            return Arrays.copyOf(mChildren, mChildren.length);
        }

        // Build the child translators once, starting at the root class
        final GenericTranslator parentXlator = new GenericTranslator(domNameAndPath, mEClass);
        // traverse sets the children on parentXlator, which is only a holder for the top-level
        // list read on the next line.
        traverse(mEClass, parentXlator);
        mChildren = parentXlator.getChildren();
        return Arrays.copyOf(mChildren, mChildren.length);
    }

    private void traverse(final EClass eClass, final Translator parentXlator) {
        final List<EAttribute> attributes = eClass.getEAllAttributes();
        final List<EReference> references = eClass.getEAllContainments();
        final List<Translator> childrenXlator = new ArrayList<Translator>();
        mVisiting.add(eClass);

        // The namespace declaration is added only for the root class and always comes before its
        // feature translators.
        if (eClass.equals(mEClass)) {
            childrenXlator.add(new NameSpaceTranslator("xmlns", "http://www.sap.com/sap.ui.library.xsd"));
        }

        for (final EAttribute attribute : attributes) {
            childrenXlator.add(createXlatorForStructuralFeature(attribute));
        }

        for (final EReference reference : references) {
            final Translator referenceXlator = createXlatorForStructuralFeature(reference);

            // Check if the EReferenceType is already on the current traversal path
            // Avoid circular traversal
            final EClass referredClass = reference.getEReferenceType();
            // This check prevents both direct self-containment and cycles through two or more
            // classes.
            if (!mVisiting.contains(referredClass)) {
                // When the referred class is already on the path, its reference translator is
                // still added but gets no child translators.
                traverse(referredClass, referenceXlator);
            }
            childrenXlator.add(referenceXlator);
        }

        ((GenericTranslator) parentXlator).setChildren(childrenXlator
                .toArray(new Translator[] {}));
        // Must run after the children are set, so that sibling branches can expand this class
        // again.
        mVisiting.remove(eClass);
    }

    /**
     * Chooses the translator from the feature's extended-metadata kind. For a many-valued element
     * reference named "controls" whose type is "Control", the first letter of the type name is
     * lowercased and the path becomes "controls/control", meaning one wrapper element with a child
     * element per value.
     */
    private Translator createXlatorForStructuralFeature(final EStructuralFeature feature) {

        if ((mMetaData.getFeatureKind(feature) == ExtendedMetaData.ELEMENT_FEATURE)
                || (mMetaData.getFeatureKind(feature) == ExtendedMetaData.ELEMENT_WILDCARD_FEATURE)
                || (mMetaData.getFeatureKind(feature) == ExtendedMetaData.GROUP_FEATURE)
                || (mMetaData.getFeatureKind(feature) == ExtendedMetaData.UNSPECIFIED_FEATURE)) {
            if (feature instanceof EAttribute) {
                return new Translator(feature.getName(), feature);
            }
            if (feature.isMany()) {
                String referredClassName = ((EReference) feature).getEReferenceType().getName();
                referredClassName = referredClassName.substring(0, 1).toLowerCase(Locale.ENGLISH)
                        + referredClassName.substring(1);
                return new GenericTranslator(feature.getName() + "/" + referredClassName, feature);
            }
            return new GenericTranslator(feature.getName(), feature);
        }
        if ((mMetaData.getFeatureKind(feature) == ExtendedMetaData.ATTRIBUTE_FEATURE)
                || (mMetaData.getFeatureKind(feature) == ExtendedMetaData.ATTRIBUTE_WILDCARD_FEATURE)) {
            // The style flag 1 is the same one NameSpaceTranslator passes; it maps the feature to
            // an XML attribute rather than a child element.
            return new Translator(feature.getName(), feature, 1);
        }
        if (mMetaData.getFeatureKind(feature) == ExtendedMetaData.SIMPLE_FEATURE) {
            // Maps the feature to the text content of the enclosing element.
            return new Translator("$TEXT_ATTRIBUTE_VALUE", feature);
        }

        // Unhandled Cases
        return new Translator(feature.getName(), feature);
    }

    @Override
    public boolean featureExists(final EObject emfObject) {
        // Guards the superclass check against a null object.
        if (emfObject == null) {
            return false;
        }
        return super.featureExists(emfObject);
    }
}
