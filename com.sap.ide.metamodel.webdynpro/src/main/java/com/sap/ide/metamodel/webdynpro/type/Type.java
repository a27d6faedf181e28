/*
 * Links the type interfaces to WebDynproObject; it declares no members itself.
 */
package com.sap.ide.metamodel.webdynpro.type;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface Type extends WebDynproObject {

	}
