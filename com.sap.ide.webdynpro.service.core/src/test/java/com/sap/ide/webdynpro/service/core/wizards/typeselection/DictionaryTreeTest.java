/*
 * Tests the type-selection tree content provider and the page that offers it, against a dictionary
 * root in a metamodel created per test in a temporary directory. The first test creates five
 * simple types in three packages and walks the tree down from a wrapped root. It then walks back
 * up with a second, fresh provider. The second test opens the page on an Xvfb display, selects a
 * tree node and toggles the radio buttons, then checks that the page is incomplete.
 */
package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import webui.ide.testing.Xvfb;

/**
 * The tree the type selection offers (as its page builds it: simple types only): the local
 * dictionary, its packages and their simple types, without the built-in package and with only the
 * currency types of the currency package; a type found again from its package. The page that
 * offers the tree (on an Xvfb display).
 */
public class DictionaryTreeTest {

	private File dir;
	private Metamodel mm;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("typeselection").toFile();
		mm = new Metamodel("type-selection-test", dir.getPath(), "en");
	}

	@After
	public void tearDown() throws Exception {
		// The metamodel is shut down first. The reverse sort then deletes children before the
		// directories that hold them.
		mm.shutDown();
		Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	@Test
	public void offersTheSimpleTypesByPackage() throws Exception {
		DtDictionaryRoot root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
		DtSimpleType amount = root.createSimpleType("com.test", "Amount");
		DtSimpleType price = root.createSimpleType("com.test", "Price");
		// A type in com.sap.dictionary. The package count below shows that this package is not
		// offered.
		root.createSimpleType("com.sap.dictionary", "string");
		DtSimpleType currency = root.createSimpleType("com.sap.dictionary.predefined.currency", "currency");
		// A second type in the currency package, which the provider must leave out so that this
		// package lists only currency.
		root.createSimpleType("com.sap.dictionary.predefined.currency", "amount");

		DictionaryTreeContentProvider provider = new DictionaryTreeContentProvider(false, true, false);
		Object[] elements = provider.getElements(new DictionaryTreeContentProvider.DictionaryRoot(root));
		// Wrapping root in DictionaryRoot makes getElements return the root itself as the only top
		// element. The root then has exactly one child, the dictionary node.
		assertArrayEquals(new Object[] {root}, elements);
		Object[] dictionaries = provider.getChildren(root);
		assertEquals(1, dictionaries.length);

		Object[] packages = provider.getChildren(dictionaries[0]);
		// Two packages remain, com.test and the currency package, since com.sap.dictionary is left
		// out. They are keyed by name because their order is not asserted.
		assertEquals(2, packages.length);
		Map<String, Object> byName = new HashMap<>();
		for (Object p : packages) {
			byName.put(((DictionaryTreeContentProvider.TypePackage) p).getPackageName(), p);
		}
		// Compared as sets, since the order of Amount and Price among the children is not
		// asserted.
		assertEquals(new HashSet<>(Arrays.asList(amount, price)), new HashSet<>(Arrays.asList(provider.getChildren(byName.get("com.test")))));
		assertArrayEquals(new Object[] {currency}, provider.getChildren(byName.get("com.sap.dictionary.predefined.currency")));
		assertFalse(provider.hasChildren(price));

		// A fresh provider that has never walked down the tree still finds the parents. Price
		// leads to com.test, that package to the dictionary node, and that node to root, which the
		// two getParent calls below trace.
		DictionaryTreeContentProvider other = new DictionaryTreeContentProvider(false, true, false);
		Object pack = other.getParent(price);
		assertEquals("com.test", ((DictionaryTreeContentProvider.TypePackage) pack).getPackageName());
		assertSame(root, other.getParent(other.getParent(pack)));
	}

	/** Opened on a simple type, then a node that is none chosen: switching the radio buttons back and forth keeps the page incomplete. */
	@Test
	public void pageIsIncompleteWhenTheTreeShowsNoSimpleType() throws Exception {
		DtDictionaryRoot root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
		DtSimpleType amount = root.createSimpleType("com.test", "Amount");
		// SWT needs a display, so Xvfb.start provides one before Display.getDefault is used.
		Xvfb.start();
		Shell shell = new Shell(Display.getDefault());
		try {
			TypeSelectionPage page = new TypeSelectionPage(root, amount);
			page.createControl(shell);
			assertTrue(page.isPageComplete());

			// Selects the first item and sends the Selection event by hand, because setSelection
			// alone fires no listener. This moves the page off the amount type it was opened on.
			Tree tree = find(shell, Tree.class).get(0);
			tree.setSelection(tree.getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			// The test takes the first two buttons found, in depth-first child order, as the
			// simple-type radio and the Java-type radio.
			List<Button> radios = find(shell, Button.class);
			Button simple = radios.get(0);
			Button javaType = radios.get(1);
			// Each radio is cleared before the other is clicked, because programmatic selection
			// does not deselect the other radio. click then both selects and notifies.
			simple.setSelection(false);
			click(javaType);
			javaType.setSelection(false);
			click(simple);

			assertFalse(page.isPageComplete());
			assertNull(page.getSimpleType());
		} finally {
			// Disposing in finally frees the shell and its widgets even when an assertion fails.
			shell.dispose();
		}
	}

	private static void click(Button radio) {
		radio.setSelection(true);
		radio.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Depth-first search that returns every control of the given type under parent, checking each
	 * child before descending into it.
	 */
	private static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new java.util.ArrayList<T>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(find((Composite) child, type));
			}
		}
		return found;
	}
}
