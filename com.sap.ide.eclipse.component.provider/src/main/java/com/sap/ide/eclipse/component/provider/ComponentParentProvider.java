package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ParentProvider;

/**
 * Parent provider for the elements of the component model.
 */
public class ComponentParentProvider extends AbstractComponentProvider implements ParentProvider {

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.ParentProvider#getParentUniqueName(com.tssap.selena.model.elements.Element)
     */
    public UniqueName getParentUniqueName(Element element) {

        // need to get the "real" parent (can either be modelparent or parentelement)
        Element e = ObjectUtil.getParent(element);

        // Elements without a real parent are roots of the tree and have no parent name.
        if(e == null)
        {
            return null;
        }

        // The parent can be either the model parent or the parent element; ObjectUtil.getParent
        // decides which.
        return e.getUniqueName();        
    }
}
