package com.sap.ide.ui5.services;

import com.sap.ide.ui5.services.ui.editors.AbstractEditor;
import com.sap.ide.ui5.services.ui.editors.ValueProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Some basic EMF utility methods.
 *
 */
public final class EMFUtils {

    /**
     * Don't instantiate.
     */
    private EMFUtils() {
        //no implementation
    }

    /**
     * For a given element determine if it is <code>candidate</code> itself or
     * contained in it.
     * 
     * @param element
     *            the element for which containment is to be checked.
     * @param candidate
     *            the root object to be checked for containment.
     * @return <code>true</code> if <code>element</code> is contained in
     *         <code>candidate</code>, <code>false</code> if not.
     */
    public static boolean isContained(EObject element, EObject candidate) {

        // Walks up the containment chain, so an element counts as contained in itself and in every
        // ancestor.
        EObject ownerCandidate = element;
        // A null candidate would otherwise match the end of the chain and return true for every
        // element.
        if (candidate == null) {
            return false;
        }
        while (ownerCandidate != null) {
            if (ownerCandidate == candidate) {
                return true;
            } else {
                ownerCandidate = ownerCandidate.eContainer();
            }
        }
        return false;
    }

    /**
     * Determine for a given attribute of type <code>EStructuralFeature</code> the
     * set of values that occur within a number of <code>EObjects</code> for that
     * attribute.
     *
     * @param entities
     *            the elements holding an attribute of type
     *            <code>EStructuralFeature</code>.
     * @param attribute
     *            the attribute for which the set of values from
     *            <code>entities</code> is to be determined.
     * @return the set of attribute values.
     */
    public static <T> Set<T> getAttributeValueSet(EList<? extends EObject> entities,
            EStructuralFeature attribute) {

        if (entities == null) {
            // A null list gives an empty set, so callers can iterate without a null check.
            return new LinkedHashSet<T>(0);
        }
        // LinkedHashSet removes duplicate values and keeps the first-seen order; a null value is
        // stored like any other.
        Set<T> attributeValueSet = new LinkedHashSet<T>(entities.size());
        for (EObject entity : entities) {
            @SuppressWarnings("unchecked")
            T attrValue = (T) entity.eGet(attribute);
            attributeValueSet.add(attrValue);
        }
        return attributeValueSet;
    }
    
    /**
     * Given a list with entities that have a String-valued attribute 
     * <code>attribute</code>, determine a proposal for a unique value for this
     * attribute. Normally, this method should only be used with element names,
     * where attribute is referring to the names of the elements.
     *
     *
     * @param entities the 
     *           list of entities which are to be considered for 
     *           the generation of a unique value.
     * @param attribute
     *           String-valued attribute of <code>entities</code>,
     *           for which a unique value is needed.
     * @param baseName
     *           suggestion of a name that has to be unique.
     * 
     *
     * @return
     *      a suggestion for a unique stringValue over <code>attribute</code>
     *      at the given <code>entities</code>.
     */
    public static String createNewUniqueStringValue(
            EList<? extends EObject> entities, 
            EStructuralFeature attribute, 
            String baseName) {

        Set<String> existingValues = getAttributeValueSet(entities, attribute);
        if (!existingValues.contains(baseName)) {
            return baseName;
        }
        int  i=1;
        int  maxLoopCount=1000;
        while( i < maxLoopCount ) {
            // For baseName "button" with "button" and "button_1" taken, this returns "button_2".
            String newStringValue = baseName + '_' + i;
            if (!existingValues.contains(newStringValue)) {
                break;
            }
            i++;
        }

        // After 999 taken suffixes the loop stops and returns baseName_1000 without checking it,
        // so the result may not be unique.
        return baseName + '_' + i;
    }

    /**
     * Adds a command to the EMF command stack of the given editor and modifies
     * the given property value on the object provided by the property provider.
     * 
     * @param editor
     *            the editor
     * @param propertyValue
     *            the new property value
     * @param propertyProvider
     *            the provider for the property object 
     * @param property
     *            the property
     */
    public static void addToEMFCommandStack(AbstractEditor<?> editor, Object propertyValue,
            ValueProvider<EObject> propertyProvider, Object property) {
        EObject propProviderObj = propertyProvider.getValue();
        CompoundCommand compoundCommand = new CompoundCommand();
        EditingDomain editingDomain = editor.getEditingDomain();
        // Creates the target object only when the provider is neither holding a value nor empty;
        // otherwise the command is built on null.
        if (propProviderObj == null && !propertyProvider.isEmpty()) {
            propProviderObj = propertyProvider.create();
        }
        Command doSetPropertyCommand = SetCommand.create(editingDomain, propProviderObj, property, propertyValue);
        compoundCommand.append(doSetPropertyCommand);
        // Only the single command is executed; the compound command is built but never run.
        editor.executeCommand(doSetPropertyCommand);
    }
}
