/*
 * Resolves a logical port tree node to its proxy definition and file entry: the node's first
 * parameter gives the proxy's qualified name, and its name and location must match a logical port
 * file's name and relative folder. Deletion removes the file on disk, then the entry, and commits
 * the definition.
 */
package com.sap.ide.webservices.tsmodel.prx.provider;

import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.wsproxy.AbstractFile;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logical port files of the web-service proxies, by the unique names of their tree nodes.
 */
public class LogicalPortDeletion {

	/**
	 * True when the proxy named in the unique name lists the logical port and its file exists.
	 */
	public static boolean exists(UniqueName logicalPort, String projectName) {
		AbstractFile file = findFile(logicalPort, findProxy(logicalPort, projectName));
		// False when the name has no parameter, the proxy is not found, no entry matches, or the
		// file is missing.
		return file != null && file.getFile().exists();
	}

	/**
	 * Deletes the logical port file of the element and drops it from its proxy definition.
	 */
	public static void doDeleteFromLPElement(Element element) {
		UniqueName logicalPort = element.getUniqueName();
		ProxyDefinition proxy = findProxy(logicalPort, element.getModel().getUniqueName().getName());
		AbstractFile file = findFile(logicalPort, proxy);
		if (file == null) {
			return;
		}
		// If the file stays, the definition is left unchanged so its entry still points at the
		// file.
		if (file.getFile().exists() && !file.getFile().delete()) {
			ServicesUI.internalError(LogicalPortDeletion.class, "doDeleteFromLPElement", "Could not delete " + file.getFile(), null, null, false);
			return;
		}
		List files = new ArrayList(Arrays.asList(proxy.getFiles()));
		// AbstractFile does not override equals, so this removes by identity; it works because
		// findFile returns the very objects the definition holds.
		files.remove(file);
		proxy.setFiles((AbstractFile[]) files.toArray(new AbstractFile[files.size()]));
		try {
			proxy.commitChanges();
		} catch (SaveException e) {
			ServicesUI.internalError(LogicalPortDeletion.class, "doDeleteFromLPElement", e.getMessage(), e, null, false);
		} catch (DeleteException e) {
			ServicesUI.internalError(LogicalPortDeletion.class, "doDeleteFromLPElement", e.getMessage(), e, null, false);
		}
	}

	private static ProxyDefinition findProxy(UniqueName logicalPort, String projectName) {
		if (logicalPort.getParametersCount() == 0) {
			return null;
		}
		String qualifiedName = logicalPort.getParameter(0);
		// Splits at the last dot: a.b.Stock gives package a.b and name Stock, and a name without
		// dots gives the empty package and the whole name.
		int dot = qualifiedName.lastIndexOf('.');
		return PRXDataSourceManager.getDataSourceManager(projectName).getPRXRoot().getProxyDefinition(
			dot < 0 ? "" : qualifiedName.substring(0, dot), qualifiedName.substring(dot + 1));
	}

	private static AbstractFile findFile(UniqueName logicalPort, ProxyDefinition proxy) {
		if (proxy == null) {
			return null;
		}
		AbstractFile[] files = proxy.getLogicalPorts();
		for (int i = 0; i < files.length; i++) {
			if (files[i].getFileName().equals(logicalPort.getName()) && files[i].getRelativeLocation().equals(logicalPort.getLocation())) {
				return files[i];
			}
		}
		return null;
	}
}
