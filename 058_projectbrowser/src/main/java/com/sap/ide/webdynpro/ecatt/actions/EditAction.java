package com.sap.ide.webdynpro.ecatt.actions;

import com.sap.dictionary.projectbrowser.actions.PBEditStructureAction;

/**
 * Opens a test script or test script result node: the file its unique name's location names in
 * the node's project, as for a dictionary node.
 */
public class EditAction extends PBEditStructureAction {
}
