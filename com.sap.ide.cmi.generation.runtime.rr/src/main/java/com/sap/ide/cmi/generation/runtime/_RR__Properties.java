/*
 * Generates Java method declarations (signatures ending in ";") for every property the helper
 * returns for one model class, each with a Javadoc block and a GciMethodInfo annotation that
 * carries the property name. doGenerate unpacks the root context and hands it to v_main, which
 * builds a description phrase per property through the Literals buffer and reuses that phrase in
 * every Javadoc it emits for that property. Getters are always written. Locale variants appear
 * only for translatable types. Setters depend on the read-only flag and on the FWG and genFPI
 * switches.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _RR__Properties extends CompiledTemplateBase {
    public _RR__Properties() {
        this(null);
    }

    public _RR__Properties(CompiledTemplateBase parentTemplate) {
        super(parentTemplate);
    }

    /**
     * FWG and genFPI are unboxed directly, so a missing entry for either key throws
     * NullPointerException before any text is printed.
     */
    protected void doGenerate(Map rootContext) throws IOException {
        v_main((RRModelTemplateHelper) rootContext.get("helper"), (ModelClass) rootContext.get("modelClass"), ((Boolean) rootContext.get("FWG")).booleanValue(), ((Boolean) rootContext.get("genFPI")).booleanValue());
    }

	public void v_main(RRModelTemplateHelper _helper, ModelClass _modelClass, boolean _FWG, boolean _genFPI) throws IOException {
		String _propMethodName = null;
		String _propText = null;
		String _dblQ = null;
		ModelClassProperty _prop = null;
		String _propType = null;
		String _propName = null;

		initialize();




		_dblQ = "\"";
		for(Iterator it = iterate(_helper.getProperties(_modelClass)); it.hasNext() ;  ) {

			_prop = (ModelClassProperty) it.next();
			_propName = _prop.getName();
			// The same qualified name serves as the getter's return type and the setter's
			// parameter type, so the generated pair always agrees on the type.
			_propType = _helper.getQualifiedJavaClassName(_prop.getType());
			// The helper's capitalized name is appended to "get" and "set": a property whose
			// capitalized form is Price yields getPrice and setPrice.
			_propMethodName = _helper.capitalize(_prop.getName());
			// The phrase chosen here is the one every Javadoc for this property uses.
			if((isEQ(_prop.getReadonly(), true))) {

				_propText = literals.readOnlyText(_propName);
			} else {

				_propText = literals.writableText(_propName);
			}



			// Wraps the text already chosen instead of replacing it: a read-only translatable
			// property price becomes "translatable read only property price".
			if((_helper.isTranslatable(_prop.getType()))) {

				_propText = literals.translatableText(_propText);
			}




			// The plain getter has no flag checks, so it is emitted for every property, read-only
			// or not.
			print("  /**");
			nl();
				print("   * Getter for ");
				print(_propText);
				print(".");
				nl();
				print("   * @return value of the Property");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.PROPERTY_GET, ");
				nl();
				print("    memberName = \"");
				print(_propName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_propType);
				print(" get");
				print(_propMethodName);
				print("();");
				nl();
				nl();



			// The locale getter shares the return type and member name with the plain getter and
			// differs only in its Locale parameter and annotation type.
			if((_helper.isTranslatable(_prop.getType()))) {

				print("  /**");
				nl();
				print("   * Getter for ");
				print(_propText);
				print(". ");
				nl();
				print("   * @param locale The locale for which to get the value");
				nl();
				print("   * @return value of the Property");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.PROPERTY_GET_WITH_LOCALE, ");
				nl();
				print("    memberName = \"");
				print(_propName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_propType);
				print(" get");
				print(_propMethodName);
				print("(java.util.Locale locale);");
				nl();
				nl();
			}


			// Read-only properties get no setter of either kind, because the locale setter below
			// is nested inside this check.
			if((isNE(_prop.getReadonly(), true))) {



				// With FWG false and genFPI true, no setter is written. Every other combination
				// writes one, and the "Internal" suffix and API warning depend on separate flags.
				if(((_FWG) || (isNot(_genFPI)))) {


					print("  /**");
					nl();
					print("   * Setter for ");
					print(_propText);
					print(".");
					nl();
					if((_FWG)) {

						print("   * This method is not part of the API. Application code must not use it.");
						nl();
					}
					print("   * @param value new value for the Property");
					nl();
					print("   */");
					nl();
					print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
					nl();
					print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.PROPERTY_SET, ");
					nl();
					print("    memberName = \"");
					print(_propName);
					print("\"");
					nl();
					print("  )");
					nl();
					print("  public void set");
					print(_propMethodName);
					// The suffix follows genFPI, not FWG: FWG false with genFPI false gives
					// setPrice, and FWG true with genFPI true gives setPriceInternal.
					if((_genFPI)) {

						print("Internal");
					}
					print("(");
					print(_propType);
					print(" value);");
					nl();
					nl();
				}



				// This uses the same flag gate and suffix rule as the plain setter, so a
				// translatable writable property gets both setters or neither.
				if((_helper.isTranslatable(_prop.getType()))) {



					if(((_FWG) || (isNot(_genFPI)))) {


						print("  /**");
						nl();
						print("   * Setter for ");
						print(_propText);
						print(".");
						nl();
						if((_FWG)) {

							print("   * This method is not part of the API. Application code must not use it.");
							nl();
						}
						print("   * @param value new value for the Property");
						nl();
						print("   * @param locale locale of the value to set");
						nl();
						print("   */");
						nl();
						print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
						nl();
						print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.PROPERTY_SET_WITH_LOCALE, ");
						nl();
						print("    memberName = \"");
						print(_propName);
						print("\"");
						nl();
						print("  )");
						nl();
						print("  public void set");
						print(_propMethodName);
						if((_genFPI)) {

							print("Internal");
						}
						print("(");
						print(_propType);
						print(" value, java.util.Locale locale);");
						nl();
						nl();
					}
				}
			}
		}

	}

/**
 * Each text method clears the shared buffer before printing, so a result never carries text from
 * an earlier call. Each result is taken out as a String before the next call reuses the buffer.
 */
private static class Literals extends CompiledTemplateBase.Literals {




	private String readOnlyText(String _propName) {

        clear();

         print("read only property ");

         print(_propName);

        return toString();
    }





	private String writableText(String _propName) {

        clear();

         print("writable property ");

         print(_propName);

        return toString();
    }



	/**
	 * The input is the String already returned by readOnlyText or writableText, so clearing the
	 * buffer first does not lose it.
	 */
	private String translatableText(String _propText) {

        clear();

         print("translatable ");

         print(_propText);

        return toString();
    }
}

private _RR__Properties.Literals literals = new _RR__Properties.Literals();

}
