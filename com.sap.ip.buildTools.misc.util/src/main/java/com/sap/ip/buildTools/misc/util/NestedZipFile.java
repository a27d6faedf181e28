/*
 * Presents a zip archive as though the entries of zip archives stored inside it were also its own
 * entries, one level deep. The constructor reads each outer file entry with ZipInputStream and
 * records every inner name, so entries, getEntry and size answer from the shared name maps.
 * Reading a nested entry reopens its outer entry and scans forward to the matching name. The
 * underscore methods reach plain ZipFile behaviour that the overrides hide.
 */
package com.sap.ip.buildTools.misc.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class NestedZipFile extends ZipFile {

	// nested entry name -> outer entry that contains it
	HashMap nestedentries = new HashMap();

	// outer entry name -> outer entry
	HashMap entries = new HashMap();

	// outer and nested entries by name
	HashMap all = new HashMap();

	/**
	 * An IOException while scanning an outer entry's contents is not caught here and ends
	 * construction.
	 */
	public NestedZipFile(File file) throws ZipException, IOException {
		super(file);

		Enumeration e = _entries();
		while (e.hasMoreElements()) {
			ZipEntry ze = (ZipEntry) e.nextElement();
			entries.put(ze.getName(), ze);
			all.put(ze.getName(), ze);

			if (ze.isDirectory())
				continue;

			// treat each file entry as a possible archive and index its entries
			ZipInputStream nis;
			try {
				nis = new ZipInputStream(_getInputStream(ze));
			} catch (IOException io) {
				continue;
			}

			ZipEntry ne;
			// A file that is not an archive yields no entries here; a repeated name overwrites the
			// earlier one, so an inner entry can hide an outer entry of the same name.
			while ((ne = nis.getNextEntry()) != null) {
				nestedentries.put(ne.getName(), ze);
				all.put(ne.getName(), ne);
			}
		}
	}

	/**
	 * Lets the map iterator serve as the Enumeration that ZipFile.entries must return.
	 */
	private static class IteratorAsEnumeration implements Enumeration {
		Iterator i;

		IteratorAsEnumeration(Iterator i) {
			this.i = i;
		}

		public boolean hasMoreElements() {
			return i.hasNext();
		}

		public Object nextElement() {
			return i.next();
		}
	}

	protected Enumeration _entries() {
		return super.entries();
	}

	protected ZipEntry _getEntry(String name) {
		return super.getEntry(name);
	}

	protected InputStream _getInputStream(ZipEntry ze) throws IOException {
		return super.getInputStream(ze);
	}

	protected int _size() {
		return super.size();
	}

	@Override
	public Enumeration entries() {
		// Order follows the HashMap, not the archive, and each name appears once.
		return new IteratorAsEnumeration(all.values().iterator());
	}

	@Override
	public ZipEntry getEntry(String name) {
		return (ZipEntry) all.get(name);
	}

	@Override
	public InputStream getInputStream(ZipEntry ze) throws IOException {
		// An outer entry object opens its own content; otherwise lookup follows the name maps.
		if (entries.get(ze.getName()) == ze)
			return _getInputStream(ze);
		// Any entry object that is not the stored outer instance, such as a nested entry, is
		// resolved by name.
		return getInputStream(ze.getName());
	}

	public InputStream getInputStream(String name) throws IOException {
		// Nested names are tried first, so when a name is both nested and outer, the nested
		// content is returned.
		ZipEntry ze = (ZipEntry) nestedentries.get(name);
		if (ze != null) {
			ZipInputStream nis = new ZipInputStream(_getInputStream(ze));
			ZipEntry ne;
			while ((ne = nis.getNextEntry()) != null) {
				// The returned ZipInputStream reads only this entry's data, up to its end.
				if (ne.getName().equals(name))
					return nis;
			}
		}
		ze = (ZipEntry) entries.get(name);
		if (ze != null) {
			return _getInputStream(ze);
		}
		// Reached when neither map knows the name, or the rescan found no match.
		return null;
	}

	@Override
	public int size() {
		// Counts distinct names, so a duplicated name is counted once.
		return all.keySet().size();
	}

	public static void main(String[] args) {
		try {
			// One argument lists every name; otherwise the second argument's content is printed as
			// UTF-8 lines.
			if (args.length == 1) {

				NestedZipFile zip = new NestedZipFile(new File(args[0]));
				Enumeration e = zip.entries();
				while (e.hasMoreElements()) {
					ZipEntry ze = (ZipEntry) e.nextElement();
					System.out.println(ze.getName());
				}
			} else {
				NestedZipFile zip = new NestedZipFile(new File(args[0]));

				ZipEntry ze = zip.getEntry(args[1]);
				if (ze == null) {
					System.out.println(args[1] + " not found");
				} else {
					BufferedReader r = new BufferedReader(new InputStreamReader(
							zip.getInputStream(ze), "UTF-8"));
					String s;
					while ((s = r.readLine()) != null) {
						System.out.println(s);
					}
					r.close();
				}
			}
		} catch (IOException io) {
			System.err.println("ERROR: " + io);
		}
	}

}
