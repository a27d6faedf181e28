/*
 * Controller contract that extends IController with access to a set of package names, the IPPModel
 * and the IDCModel.
 */
package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;

import java.util.Set;

/**
 * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IController
 */
public interface IPPController extends IController
{
  Set getPackageNames();

  IPPModel getPPModel();

  IDCModel getDCModel();
}
