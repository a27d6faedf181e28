/*
 * A SimpleControl that adds an integer length; InputField and TextEdit extend it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface InputControl extends SimpleControl{

	void setLength(int length);
	int getLength();
}
