/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsFolderItemListener {
}
