/*
 * Identifies a project or file through three string values: its name, its package name and its
 * path.
 */
package com.sap.ide.webdynpro.tsmodel.application.utils;

// ---------------------------------------------------------------------------------------------------
//
// Objective:               This interface is used to identify projects and files.
//                                                                                         
// ---------------------------------------------------------------------------------------------------
public interface IProjectFileInfo {
    public String getName();
    public String getPackageName();
    public String getPath();
}
