/*
 * Declares a package-private class with no members, so it has only the implicit default
 * constructor.
 */
package com.sap.ide.generationfwk.velocity.runtime;

class CompiledTemplateBaseClosure {

}
