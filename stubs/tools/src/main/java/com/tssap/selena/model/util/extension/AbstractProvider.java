/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): base of property providers.
 */
package com.tssap.selena.model.util.extension;

public abstract class AbstractProvider {
}
