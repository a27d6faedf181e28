/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action.path): an object that lays out entries by the paths of its manager.
 */
package com.tssap.util.action.path;

public interface IPathProviderManagerParticipant {

  PathProviderManager getPathProviderManager();
}
