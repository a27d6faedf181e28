/*
 * Turns each generator file descriptor into a file reference with the same name, path and root,
 * keeping their order, and sets the whole array on the proxy definition.
 */
package com.sap.ide.wsproxy.core;

import com.sap.ide.metamodel.wsproxy.AbstractFile;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.ws.proxygenerator.FileDescriptor;

/**
 * Records the files generated for a proxy in its definition.
 */
public class WsProxyCreation {

    public static void setFileReferences(ProxyDefinition definition, FileDescriptor[] files) {
        // A null descriptor array fails here, before the definition is changed.
        AbstractFile[] references = new AbstractFile[files.length];
        for (int i = 0; i < files.length; i++) {
            references[i] = new AbstractFile(files[i].name, files[i].path, files[i].root);
        }
        definition.setFiles(references);
    }
}
