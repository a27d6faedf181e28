// Stands in for the RFC metadata access API (com.sap.mdi): the parameters of a function module, in the
// order the backend holds them.
package com.sap.mdi;

import java.util.List;

public class RfmParameters extends BOCollection {
	RfmParameters(List<RfmParameter> parameters) {
		super(parameters);
	}
}
