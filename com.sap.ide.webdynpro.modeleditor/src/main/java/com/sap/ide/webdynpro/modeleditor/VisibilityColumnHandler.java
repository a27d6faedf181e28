/*
 * Shows a table column whose cells hold VisibilityEnum values, giving each row an icon and a text.
 * getImage maps the private, protected and public constants to their own icons and every other
 * value to a default icon; getText returns the value's own string.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import javax.swing.table.TableModel;

import org.eclipse.swt.graphics.Image;

/**
 * Handler class for table columns, rendering image cells for the "Visibility" column.
 */
public class VisibilityColumnHandler extends ImageColumnHandler {
    /** C'tor. */
    public VisibilityColumnHandler(TableModel tableModel, int column) {
        super(tableModel, column);
    }

    /** @see ImageColumnHandler#getImage(int) */
    public Image getImage(int row) {

        // The cell value is cast to VisibilityEnum, so any other non-null type throws
        // ClassCastException; a null value passes the cast.
        VisibilityEnum visibility = (VisibilityEnum) mTableModel.getValueAt(row, mColumn);

        // Calling equals on the constant keeps a null cell value from throwing and lets it fall
        // through to the default icon.
        if (VisibilityEnum.PRIVATE.equals(visibility)) {

            return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VISIBILITY_PRIVATE);
        } else if (VisibilityEnum.PROTECTED.equals(visibility)) {

            return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VISIBILITY_PROTECTED);
        } else if (VisibilityEnum.PUBLIC.equals(visibility)) {

            return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VISIBILITY_PUBLIC);
        } else {

            return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VISIBILITY_DEFAULT);
        }
    }

    /** @see ImageColumnHandler#getText(int) */
    public String getText(int row) {
        // A null cell value throws NullPointerException here, whereas getImage shows the default
        // icon for it.
        return ((VisibilityEnum) mTableModel.getValueAt(row, mColumn)).toString();
    }
}
