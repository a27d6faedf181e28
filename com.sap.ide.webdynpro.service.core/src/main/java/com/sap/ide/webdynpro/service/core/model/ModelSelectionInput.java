/*
 * Supplies a JFace list viewer with a Web Dynpro root's models and their name labels, serving as
 * both content and label provider. getElements loads the models, sorts them by name with the inner
 * comparator and keeps those the filter accepts. The filter set at construction is the only state;
 * listener, disposal and input hooks do nothing and no images are given.
 */
package com.sap.ide.webdynpro.service.core.model;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectFilter;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class ModelSelectionInput implements IStructuredContentProvider,
		ILabelProvider {

	/**
	 * Must be non-null before getElements receives a WebDynproRoot, since every loaded model is
	 * passed to it.
	 */
	private DevelopmentObjectFilter mFilter = null;

	public ModelSelectionInput(DevelopmentObjectFilter filter) {
		mFilter = filter;
	}

	public Object[] getElements(Object input) {
		if (input instanceof WebDynproRoot) {
			Model[] models = null;

			try {
				models = ((WebDynproRoot) input).getModels();

			}

			catch (LoadException e) {
				// A load failure is reported and leaves models null, so the viewer gets an empty
				// list instead of an exception.
				ServiceCorePlugin.internalError(this.getClass(),
						"getElements(Object)",
						((MetamodelException) e).getMessage(), e, false);
			}

			if (models == null) {
				return new Model[0];
			}

			// Sorting before filtering keeps the surviving models in name order; for models B, A,
			// C with C rejected, the result is A, B.
			Arrays.sort(models, new ModelComparator());
			ArrayList validModelsList = new ArrayList();

			for (int i = 0; i < models.length; i++) {
				if (mFilter.isValidObject(models[i])) {
					validModelsList.add(models[i]);
				}
			}

			return (Model[]) validModelsList.toArray(new Model[validModelsList
					.size()]);
		}

		// Any input other than a WebDynproRoot yields null rather than an empty array.
		return null;
	}

	public Image getImage(Object object) {
		return null;
	}

	public String getText(Object object) {
		if (object instanceof Model) {
			return ((Model) object).getName();
		}

		return null;
	}

	public void dispose() {
		// ignore, no resources
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// ignore, input fixed
	}

	public void addListener(ILabelProviderListener listener) {
		// no listener support needed
	}

	public boolean isLabelProperty(Object element, String property) {
		// is not becoming true, independant from object
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		// no listener support needed
	}

	/**
	 * Special comparator to sort models by name
	 *
	 */
	private class ModelComparator implements Comparator {

		public int compare(Object mod1, Object mod2) {
			return ((Model) mod1).getName().compareTo(((Model) mod2).getName());
		}

	}

}
