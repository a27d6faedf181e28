/*
 * Picks the icon for each row of a property table. It reads the row's cell in the handled column
 * from the table model, then maps the property's visibility and read-only flag to one of eight
 * images.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.webdynpro.modeleditor.ImageColumnHandler;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import javax.swing.table.TableModel;

import org.eclipse.swt.graphics.Image;

/**
 * Draws each property's icon from its visibility and read-only flag; the column shows no text.
 */
public class PropertyColumnHandler extends ImageColumnHandler {
    /**
     * getImage reads the cell at this column, so the column must hold ModelClassProperty values,
     * as column 0 of PropertiesTableModel does.
     */
    public PropertyColumnHandler(TableModel tableModel, int column) {
        super(tableModel, column);
    }

    public Image getImage(int row) {
        // The value in the icon column is the property object itself.
        Object object = mTableModel.getValueAt(row, mColumn);
        if (object instanceof ModelClassProperty) {
            ModelClassProperty property = (ModelClassProperty) object;
            VisibilityEnum vis = ((Property) property).getVisibility();
            // The comparisons call equals on the constants, so a null visibility fails each test
            // and reaches the default branch instead of throwing.
            if (VisibilityEnum.PRIVATE.equals(vis)) {
                // Each visibility branch picks its read-only variant first. For example, a public
                // read-only property gets ICON_MODEL_PROPERTY_PUBLIC_READ_ONLY, while a public
                // writable one gets ICON_MODEL_PROPERTY_PUBLIC.
                if (((Property) property).getReadonly()) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PRIVATE_READ_ONLY);
                }
                return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PRIVATE);
            } else if (VisibilityEnum.PROTECTED.equals(vis)) {
                if (((Property) property).getReadonly()) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PROTECTED_READ_ONLY);
                }
                return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PROTECTED);
            } else if (VisibilityEnum.PUBLIC.equals(vis)) {
                if (((Property) property).getReadonly()) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PUBLIC_READ_ONLY);
                }
                return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PUBLIC);
            } else {
                // Any visibility other than private, protected or public, including null, uses the
                // default pair of icons.
                if (((Property) property).getReadonly()) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_DEFAULT_READ_ONLY);
                }
                return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_DEFAULT);
            }
        } else {
            // Rows whose value is not a property, such as error rows, get no image.
            return null;
        }
    }

    public String getText(int row) {
        // The column shows only the image.
        return "";
    }
}
