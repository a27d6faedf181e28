/*
 * Builds the editor section that shows the interfaces of a model class, wrapping an
 * InterfacesTableModel with one extra button. The constructor passes a boolean that is true only
 * when the model supports inheritance and the class is not itself an interface. It then copies the
 * column widths from the table model, sets the delete menu text and registers an observer.
 * postInitSection enables the extra button only when the model supports interfaces.
 */
package com.sap.ide.webdynpro.modeleditor.overview;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractTableSection;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.util.ui.pane.IGridLayoutPane;

public class InterfacesSection extends AbstractTableSection
{
	protected static final String BUTTONS[] = {
			CoreTextPool.getInstance().getText(157)
	};

	public InterfacesSection(ModelClass modelClass)
	{
		super(new InterfacesTableModel(modelClass), getTitle(modelClass.getIsInterface()), getDescription(modelClass.getIsInterface()), BUTTONS, AbstractTableSection.BUTTONS_STANDARD_ENABLED, MetamodelServices
				.supportsInheritance(modelClass.getModel())
				&& !modelClass.getIsInterface());
		setColumnWidths(((InterfacesTableModel) getTableModel()).getColumnWidths());
		getContextMenuProvider().setItemDeleteText(CoreTextPool.getInstance().getText(158));
		registerDevelopmentObjectObserver();
	}

	private static String getTitle(boolean isInterface)
	{
		// The title is the same for classes and interfaces; the flag has no effect here.
		return mTextPool.getText(343);
	}

	private static String getDescription(boolean isInterface)
	{
		// The description text differs between an interface and a class.
		if (isInterface)
			return mTextPool.getText(221);
		else
			return mTextPool.getText(220);
	}

	protected void postInitSection(IGridLayoutPane glp)
	{
		super.postInitSection(glp);
		boolean isEnabled = MetamodelServices.supportsInterfaces(getModelClass().getModel());
		setButtonEnabled(0, isEnabled);
	}
}
