package com.sap.ide.webdynpro.service.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The name check of the Web Dynpro wizards: ASCII letters, digits and '_', not starting with a
 * digit or '_', plus the characters a caller allows in addition.
 */
public class CheckServicesTest {

	@Test
	public void identifiersOfDevelopmentObjects() {
		assertTrue(CheckServices.isValidIdentifier("CustomerView2"));
		assertFalse(CheckServices.isValidIdentifier(null));
		assertFalse(CheckServices.isValidIdentifier(""));
		assertFalse(CheckServices.isValidIdentifier("2ndView"));
		assertFalse(CheckServices.isValidIdentifier("_View"));
		// A letter outside ASCII makes the name invalid.
		assertFalse(CheckServices.isValidIdentifier("Kunden\u00e4nderung"));
		assertFalse(CheckServices.isValidIdentifier("my.View"));
		// The second argument adds allowed characters, here '.'.
		assertTrue(CheckServices.isValidIdentifier("my.View", "."));
	}
}
