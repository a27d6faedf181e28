package com.sap.ide.ui5.app.wizards;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The view page as the new view wizard creates it, without a title.
 */
public class CreateViewWizardTest {

	@Test
	public void viewPageWithoutTitle() {
		// The page name becomes empty while the title stays null.
		CreateViewPage page = new CreateViewPage(null, new ViewModel(), null);
		assertNull(page.getTitle());
	}
}
