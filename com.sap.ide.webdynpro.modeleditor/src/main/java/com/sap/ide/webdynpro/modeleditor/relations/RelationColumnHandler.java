/*
 * Supplies the icon and label for a table column whose cells hold ModelRelationInfo values. Each
 * call reads the cell at the given row in the column fixed at construction.
 */
package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.webdynpro.modeleditor.ImageColumnHandler;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelRelationInfo;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import javax.swing.table.TableModel;

import org.eclipse.swt.graphics.Image;

public class RelationColumnHandler extends ImageColumnHandler {
    
    public RelationColumnHandler(TableModel tableModel, int column) {
        super(tableModel, column);
    }
    
    /**
     * Maps the relation's direction to an icon: 2 gives ICON_MODEL_RELATION_IN, 1 gives
     * ICON_MODEL_RELATION_OUT and 3 gives ICON_MODEL_RELATION_IN_OUT. Any other direction, or a
     * cell that is not a ModelRelationInfo, gives null.
     */
    public Image getImage(int row) {
        Object value = mTableModel.getValueAt(row, mColumn);
            if (value instanceof ModelRelationInfo) {
                ModelRelationInfo info = (ModelRelationInfo) value;
                if (info.getDirection() == 2) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_IN);
                } else if (info.getDirection() == 1) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_OUT);
                } else if (info.getDirection() == 3) {
                    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_IN_OUT);
                }
            }

        return null;
    }
    
    /**
     * Returns the relation's own direction label. For any other cell value, including null, it
     * returns an empty string instead of null.
     */
    public String getText(int row) {
        Object value = mTableModel.getValueAt(row, mColumn);
            if (value instanceof ModelRelationInfo) {
                ModelRelationInfo info = (ModelRelationInfo) value;
                return info.getDirectionLabel();
            }

        return "";
    }
}
