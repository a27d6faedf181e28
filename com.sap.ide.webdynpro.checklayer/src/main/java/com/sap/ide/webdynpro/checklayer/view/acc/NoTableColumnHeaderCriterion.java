/*
 * Extends the header criterion for table columns. When the inherited lookup yields no header text,
 * it takes the column-label text from the primary binding of the column's table cell editor. It
 * returns null if neither source gives nonempty text.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.wd.view.TextType;
import com.sap.ide.mmservices.wd.view.ViewElementService;

final class NoTableColumnHeaderCriterion extends NoHeaderCriterion {

	protected String getHeaderText(ViewElement columnHeader, ViewElement column) {
		String text = super.getHeaderText(columnHeader, column);
		if (text != null) {
			return text;
		}
		ViewElement cellEditor = ViewElementService.getAggregatedObject(column, "TableCellEditor");
		if (cellEditor == null) {
			// neither header text nor cell editor
			return null;
		}
		// A cell editor without a primary binding offers no column label, so the method falls
		// through to null.
		UIElementContextBinding ceb=ViewElementService.getPrimaryBinding(cellEditor);
		if(ceb!=null){
			text = ViewElementService.getText(ceb, TextType.COLUMN_LABEL);
			if (text != null && text.length() > 0) {
				return text;
			}
		}
		return null;
	}
}
