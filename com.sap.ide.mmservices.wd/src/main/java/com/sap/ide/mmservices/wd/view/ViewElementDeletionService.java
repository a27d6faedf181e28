/*
 * Builds command objects that remove parts of a view model; its only factory returns a service
 * that deletes a context binding, wrapping a DeleteException in an unchecked MMServiceException.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.core.MMServiceException;

public abstract class ViewElementDeletionService extends ViewElementService {
	
	public static ViewElementDeletionService createDeleteBindingService(UIElementContextBinding binding) {
		
		return new DeleteBindingService(binding);
	}
	
	protected ViewElementDeletionService(View view) {

		super(view);

	}
	
	
	private static final class DeleteBindingService extends ViewElementDeletionService {

		private final UIElementContextBinding mBinding;

		private DeleteBindingService(UIElementContextBinding binding) {

			// The view is taken from the binding's MDO, which is assumed to be a View.
			super((View) binding.getMDO());

			mBinding = binding;
		}

		/**
		 * Always ready to run; no checks are made before the delete.
		 */
		protected boolean prepare() {

			return true;
		}
		
		protected void doExecute() {

			try {

				mBinding.delete();

			} catch (DeleteException e) {

				throw new MMServiceException(this.getClass(), "doExecute", e.getMessage(), e);
			}

		}

	}

		
}
