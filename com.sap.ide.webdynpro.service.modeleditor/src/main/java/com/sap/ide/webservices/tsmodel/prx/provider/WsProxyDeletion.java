/*
 * Deletes each generated file that exists, printing failures and going on, then deletes the
 * definition even if some files remained; a refused definition delete is printed, not thrown.
 */
package com.sap.ide.webservices.tsmodel.prx.provider;

import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.wsproxy.AbstractFile;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;

import java.io.File;

/**
 * Deletes a proxy: the files generated for it, then its definition.
 */
public class WsProxyDeletion {

    public static void deletePrxFiles(ProxyDefinition definition) {
        AbstractFile[] files = definition.getFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i].getFile();
            if (file.exists() && !file.delete()) {
                System.err.println("WsProxyDeletion: failed to delete " + file);
            }
        }
        try {
            // Throws DeleteException when the definition is read-only or already deleted.
            definition.delete();
        } catch (DeleteException e) {
            e.printStackTrace();
        }
    }
}
