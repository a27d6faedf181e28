/*
 * Reads and edits the data-source-aliases XML of an EAR through its DOM. The root holds an
 * application-name element and aliases groups, and each group has a data-source-name and alias
 * entries. getAliases wraps each group's live element, so changes made through an IAlias go into
 * this descriptor. Readers swallow J2EEException and return an empty array, and each editing
 * method calls changed() first.
 */
package com.sap.ide.j2ee.adapter.ext.ear.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.ext.ear.IAlias;
import com.sap.ide.j2ee.adapter.ext.ear.IDataSource;

/**
 * The data source aliases of an EAR (META-INF/data-source-aliases.xml): the application's name and,
 * per data source, the aliases the application uses for it.
 */
public class DataSourceAliasesModel extends XmlDescriptor implements IDataSource {

	public DataSourceAliasesModel(IFile file) {
		super(file, "data-source-aliases");
	}

	/** Sets the application's name. */
	public void setName(String name, IProgressMonitor monitor) throws J2EEException {
		changed();
		List<Element> names = children(root(), "application-name");
		if (names.isEmpty()) {
			// A missing application-name is created in the root's namespace and inserted as the
			// root's first child, and the list is then read again so that get(0) finds it.
			root().insertBefore(root().getOwnerDocument().createElementNS(root().getNamespaceURI(), "application-name"), root().getFirstChild());
			names = children(root(), "application-name");
		}
		names.get(0).setTextContent(name);
	}

	public IAlias[] getAliases() {
		List<IAlias> aliases = new ArrayList<IAlias>();
		try {
			for (final Element group : children(root(), "aliases")) {
				aliases.add(new IAlias() {
					public void setName(String dataSource, IProgressMonitor monitor) throws J2EEException {
						changed();
						// Reuses the first data-source-name element or appends a new one, then
						// overwrites its text.
						List<Element> names = children(group, "data-source-name");
						(names.isEmpty() ? addChild(group, "data-source-name", null) : names.get(0)).setTextContent(dataSource);
					}

					public void addAlias(String alias, IProgressMonitor monitor) throws J2EEException {
						changed();
						// Appends without checking, so the same alias can appear twice.
						addChild(group, "alias", alias);
					}

					public void removeAlias(String alias, IProgressMonitor monitor) throws J2EEException {
						changed();
						for (Element element : children(group, "alias")) {
							// Every alias whose trimmed text equals the argument is removed, so "
							// ds1 " matches "ds1"; the match is case-sensitive, and if nothing
							// matches the group is left as it was.
							if (alias.equals(element.getTextContent().trim())) {
								group.removeChild(element);
							}
						}
					}
				});
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no aliases
		}
		return aliases.toArray(new IAlias[aliases.size()]);
	}
}
