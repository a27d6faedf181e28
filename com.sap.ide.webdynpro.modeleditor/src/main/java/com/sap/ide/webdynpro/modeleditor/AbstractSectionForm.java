/*
 * Base for section forms built with the shared widget factory, holding the model class a subclass
 * displays; the three-argument constructor delegates with equalColumns set to false.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.glpc.form.SectionForm;

public abstract class AbstractSectionForm extends SectionForm {

    protected static final TextPool mTextPool = TextPool.getInstance();

	private ModelClass mModelClass;

    public AbstractSectionForm(String sectionTitle, int columns, ModelClass modelClass) {
        this(sectionTitle, columns, false, modelClass);
    }

    public AbstractSectionForm(String sectionTitle, int columns, boolean equalColumns, ModelClass modelClass) {
        super(ServiceCorePlugin.WIDGET_FACTORY, columns, sectionTitle);
       	mModelClass = modelClass;
    }

    protected ModelClass getModelClass() {
		return mModelClass;
	}
}
