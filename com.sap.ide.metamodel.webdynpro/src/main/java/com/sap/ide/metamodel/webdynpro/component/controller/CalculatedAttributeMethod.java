package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.base.Procedure;

/**
 * A method of a {@code CalculatedAttributeProvider} which is used to calculate or set the value of a {@code ContextAttribute}.
 */
public interface CalculatedAttributeMethod extends Procedure {}
