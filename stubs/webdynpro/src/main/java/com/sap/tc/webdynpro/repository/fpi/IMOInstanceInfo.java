// Stand-in for the runtime repository's identification of a repository object.
package com.sap.tc.webdynpro.repository.fpi;

public interface IMOInstanceInfo extends IVmoInstanceInfo {
}
