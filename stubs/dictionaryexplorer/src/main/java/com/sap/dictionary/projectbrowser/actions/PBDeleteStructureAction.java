/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: deletes the
 * selected Structure nodes through their model's delete providers.
 */
package com.sap.dictionary.projectbrowser.actions;

/** Deletes as the simple type action does. */
public class PBDeleteStructureAction extends PBDeleteSimpletypeAction {
}
