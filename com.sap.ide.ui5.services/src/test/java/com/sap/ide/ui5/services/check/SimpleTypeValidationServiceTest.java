/*
 * Checks validation of an enumeration type's value names. Distinct names give an OK diagnostic. A
 * list holding a hyphenated name, an empty name and a repeated name gives an ERROR, with child
 * diagnostics carrying each expected message.
 */
package com.sap.ide.ui5.services.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

import org.eclipse.emf.common.util.Diagnostic;
import org.junit.Test;

public class SimpleTypeValidationServiceTest {

	/**
	 * Builds a type with one enumeration value per given name, in order, and sets each value equal
	 * to its name. Repeated names become separate values, so duplicates reach the validator.
	 */
	private static SimpleType simpleType(String... valueNames) {
		SimpleType simpleType = LibraryFactory.eINSTANCE.createSimpleType();
		simpleType.setName("ButtonStyle");
		for (String name : valueNames) {
			Value value = LibraryFactory.eINSTANCE.createValue();
			value.setName(name);
			value.setValue(name);
			simpleType.getEnumeration().add(value);
		}
		return simpleType;
	}

	@Test
	public void acceptsDistinctEnumerationValues() {
		assertEquals(Diagnostic.OK, SimpleTypeValidationService.validateSimpleType(simpleType("Accept", "Reject")).getSeverity());
	}

	@Test
	public void reportsEmptySpecialAndDuplicateValueNames() {
		Diagnostic diagnostic = SimpleTypeValidationService.validateSimpleType(simpleType("Accept", "Acc-ept", "", "Accept"));
		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		// The children's list text joins every child message, so each contains check passes
		// whichever child reports it, and a failure shows the whole text.
		String messages = diagnostic.getChildren().toString();
		assertTrue(messages, messages.contains("special characters"));
		assertTrue(messages, messages.contains("must start with a letter"));
		assertTrue(messages, messages.contains("already exists"));
	}
}
