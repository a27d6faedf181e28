package com.sap.ide.ws.proxygenerator;

/**
 * A file written by the proxy generator: its name, its folder relative to the target folder, and
 * the target folder.
 */
public class FileDescriptor {

    /**
     * path is relative to root and empty for a file directly in it, as with "lports.xml".
     */
    public String name;
    public String path;
    public String root;

    public FileDescriptor(String name, String path, String root) {
        this.name = name;
        this.path = path;
        this.root = root;
    }
}
