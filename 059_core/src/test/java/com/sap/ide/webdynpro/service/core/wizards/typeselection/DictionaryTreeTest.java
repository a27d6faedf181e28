package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tree the type selection offers (as its page builds it: simple types only): the local
 * dictionary, its packages and their simple types, without the built-in package and with only the
 * currency types of the currency package; a type found again from its package.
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
		mm.shutDown();
		Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	@Test
	public void offersTheSimpleTypesByPackage() throws Exception {
		DtDictionaryRoot root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
		DtSimpleType amount = root.createSimpleType("com.test", "Amount");
		DtSimpleType price = root.createSimpleType("com.test", "Price");
		root.createSimpleType("com.sap.dictionary", "string");
		DtSimpleType currency = root.createSimpleType("com.sap.dictionary.predefined.currency", "currency");
		root.createSimpleType("com.sap.dictionary.predefined.currency", "amount");

		DictionaryTreeContentProvider provider = new DictionaryTreeContentProvider(false, true, false);
		Object[] elements = provider.getElements(new DictionaryTreeContentProvider.DictionaryRoot(root));
		assertArrayEquals(new Object[] {root}, elements);
		Object[] dictionaries = provider.getChildren(root);
		assertEquals(1, dictionaries.length);

		Object[] packages = provider.getChildren(dictionaries[0]);
		assertEquals(2, packages.length);
		Map<String, Object> byName = new HashMap<>();
		for (Object p : packages) {
			byName.put(((DictionaryTreeContentProvider.TypePackage) p).getPackageName(), p);
		}
		assertEquals(new HashSet<>(Arrays.asList(amount, price)), new HashSet<>(Arrays.asList(provider.getChildren(byName.get("com.test")))));
		assertArrayEquals(new Object[] {currency}, provider.getChildren(byName.get("com.sap.dictionary.predefined.currency")));
		assertFalse(provider.hasChildren(price));

		DictionaryTreeContentProvider other = new DictionaryTreeContentProvider(false, true, false);
		Object pack = other.getParent(price);
		assertEquals("com.test", ((DictionaryTreeContentProvider.TypePackage) pack).getPackageName());
		assertSame(root, other.getParent(other.getParent(pack)));
	}
}
