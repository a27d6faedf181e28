/*
 * Check context that carries a fixed target view version, which ViewChecker.getViewVersion returns
 * in place of the checked view's own version.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.webdynpro.checklayer.cache.CheckContext;

final class DeprecationCheckContext extends CheckContext {

	private final int mTargetViewVersion;

	DeprecationCheckContext(int targetViewVersion) {
		mTargetViewVersion = targetViewVersion;
	}

	int getTargetViewVersion() {
		return mTargetViewVersion;
	}

}
