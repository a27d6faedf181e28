package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * 
 * extends JFace:ViewerSorter in order to sort the dictionary tree with local
 * dictionaries and predefined data components on top of the list
 * 
 */
public class DictionaryTreeSorter extends ViewerSorter {
    /**
     * Both categories are -1, below the default category 0, so local dictionaries and predefined
     * packages sort together ahead of all other nodes.
     */
    private static final int CATEGORY_LOCAL_DICTIONARY = -1;
    private static final int CATEGORY_PACKAGE_PREDEFINED = -1;

    public DictionaryTreeSorter() {
        super();
    }

    public int category(Object _node) {
        if (_node instanceof DictionaryTreeContentProvider.LocalDictionary) {
            return CATEGORY_LOCAL_DICTIONARY;
        } else if (_node instanceof DictionaryTreeContentProvider.TypePackage) {
            DictionaryTreeContentProvider.TypePackage aPackage = (DictionaryTreeContentProvider.TypePackage) _node;
            // Only packages whose name begins with this prefix move to the top; all other packages
            // keep the default category.
            if (aPackage.getPackageName().startsWith("com.sap.dictionary.predefined"))
                return CATEGORY_PACKAGE_PREDEFINED;
        }
        return super.category(_node);
    }
}
