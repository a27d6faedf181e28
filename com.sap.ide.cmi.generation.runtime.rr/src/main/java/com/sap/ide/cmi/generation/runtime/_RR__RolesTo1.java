/*
 * Generates Java method declarations for each to-one relation role that the helper reports as a
 * target of one model class, each with a Javadoc block and a GciMethodInfo annotation naming the
 * role. For each role it takes a name from getAPIName and one from getFPIName. The opposite role's
 * aggregate flag picks between aggregation and association wording, and also picks whether create
 * and delete methods or a setter are produced. The FWG and genFPI switches decide which getters
 * and has-method appear and whether names get an "Internal" suffix. Output goes through the
 * inherited print and nl calls in loop order.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _RR__RolesTo1 extends CompiledTemplateBase {
    public _RR__RolesTo1() {
        this(null);
    }

    public _RR__RolesTo1(CompiledTemplateBase parentTemplate) {
        super(parentTemplate);
    }

    /**
     * These are the same four context keys the properties template reads. Missing FWG or genFPI
     * entries fail on unboxing before output starts.
     */
    protected void doGenerate(Map rootContext) throws IOException {
        v_main((RRModelTemplateHelper) rootContext.get("helper"), (ModelClass) rootContext.get("modelClass"), ((Boolean) rootContext.get("FWG")).booleanValue(), ((Boolean) rootContext.get("genFPI")).booleanValue());
    }

	public void v_main(RRModelTemplateHelper _helper, ModelClass _modelClass, boolean _FWG, boolean _genFPI) throws IOException {
		String _roleText = null;
		ModelRelationRole _role = null;
		String _roleInternalModelClassName = null;
		String _roleModelClassName = null;
		String _roleName = null;
		String _roleMethodName = null;

		initialize();




		for(Iterator it = iterate(_helper.getTargetRolesTo1(_modelClass)); it.hasNext() ;  ) {

			_role = (ModelRelationRole) it.next();
			_roleName = _role.getName();
			_roleMethodName = _helper.capitalize(_role.getName());
			// getAPIName is used only as the return type of the getter in the genFPI branch. Every
			// other signature below uses the getFPIName result.
			_roleModelClassName = _helper.getAPIName(_role.getModelClass());
			_roleInternalModelClassName = _helper.getFPIName(_role.getModelClass());
			// The opposite role's aggregate flag is read here for the text and again at the
			// create/delete branch. For a role named parent whose opposite aggregates, the text is
			// "1:1 aggregation parent".
			if(_helper.getOtherRole(_role).getAggregate()) {
				_roleText = literals.aggregationText(_roleName);
			} else {
				_roleText = literals.associationText(_roleName);
			}





			// The has-method, and the getter that returns the getAPIName type, appear only when
			// FWG is false.
			if((isNot(_FWG))) {

				// With FWG false and genFPI true, this getter and hasX are the only methods
				// written for the role, because the gates further down both need FWG or not
				// genFPI.
				if((_genFPI)) {
					print("  /**");
					nl();
					print("   * Getter for ");
					print(_roleText);
					print(".");
					nl();
					print("   * @return value of the Relation Role");
					nl();
					print("   */");
					nl();
					print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
					nl();
					print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_GET, ");
					nl();
					print("    memberName = \"");
					print(_roleName);
					print("\"");
					nl();
					print("  )");
					nl();
					print("  public ");
					print(_roleModelClassName);
					print(" get");
					print(_roleMethodName);
					print("();");
					nl();
					nl();
				}
				print("  /**");
				nl();
				print("   * Checks whether there is an element in ");
				print(_roleText);
				print(".");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_HAS, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public boolean has");
				print(_roleMethodName);
				print("();");
				nl();
				print("  ");
				nl();
			}









			// This getter returns the getFPIName type. When FWG is false and genFPI is false, it
			// is the only getter, since the one above needs genFPI.
			if(((_FWG) || (isNot(_genFPI)))) {

				print("  /**");
				nl();
				print("   * Getter for ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @return value of the Relation Role");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_GET, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_roleInternalModelClassName);
				print(" get");
				print(_roleMethodName);
				// Unlike the create, delete and set names, this getter's suffix follows FWG rather
				// than genFPI. So FWG true with genFPI false gives getXInternal alongside createX
				// without a suffix.
				if((_FWG)) {

					print("Internal");
				}
				print("();");
				nl();
				nl();
			}

            // The create, delete and set declarations share the getter's gate. Each one adds the
            // API warning when FWG is true and the "Internal" suffix when genFPI is true.
            if((_FWG) || (isNot(_genFPI))) {












			// When the opposite role aggregates, five methods are written: four create overloads
			// (no arguments, name, Class, name and Class) that all return the getFPIName type,
			// plus a boolean delete. No setter is written in this case.
			if((_helper.getOtherRole(_role).getAggregate())) {


				print("  /**");
				nl();
				print("   * Creates a new child object for ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @return the newly created child object");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_roleInternalModelClassName);
				print(" create");
				print(_roleMethodName);
				if((_genFPI)) {

					print("Internal");
				}
				print("();");
				nl();
				nl();


				print("  /**");
				nl();
				print("   * Creates a new child object for ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @param name The name of the child object to create");
				nl();
				print("   * @return the newly created child object");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				// The second overload adds a String name parameter and uses the
				// ROLE_CREATE_WITH_NAME annotation type.
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE_WITH_NAME, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_roleInternalModelClassName);
				print(" create");
				print(_roleMethodName);
				if((_genFPI)) {

					print("Internal");
				}
				print("(java.lang.String name);");
				nl();
				print("  ");
				nl();
				print("  /**");
				nl();
				print("   * Creates a new child object for ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @param objectInfo The repository info the new child should be an instance of");
				nl();
				print("   * @return the newly created child object");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				// The third overload takes a java.lang.Class instead of a name.
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE_WITH_CLASS, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_roleInternalModelClassName);
				print(" create");
				print(_roleMethodName);
				if((_genFPI)) {

					print("Internal");
				}
				print("(java.lang.Class objectInfo);");
				nl();
				nl();


				print("  /**");
				nl();
				print("   * Creates a new child object for ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @param name The name of the child object to create");
				nl();
				print("   * @param objectInfo The repository info the new child should be an instance of");
				nl();
				print("   * @return the newly created child object");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				// The fourth overload takes both name and Class, in that order.
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE_WITH_NAME_AND_CLASS, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public ");
				print(_roleInternalModelClassName);
				print(" create");
				print(_roleMethodName);
				if((_genFPI)) {

					print("Internal");
				}
				print("(java.lang.String name, java.lang.Class objectInfo);");
				nl();
				nl();



				// Delete takes no argument, because the role holds at most one target. Its Javadoc
				// promises a boolean telling whether a child existed and was removed.
				print("  /**");
				nl();
				print("   * Deletes the child object from ");
				print(_roleText);
				print(".");
				nl();
				if((_FWG)) {

					print("   * This method is not part of the API. Application code must not use it.");
					nl();
				}
				print("   * @return true if the child existed in this aggregation and was deleted");
				nl();
				print("   */");
				nl();
				print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
				nl();
				print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_DELETE, ");
				nl();
				print("    memberName = \"");
				print(_roleName);
				print("\"");
				nl();
				print("  )");
				nl();
				print("  public boolean delete");
				print(_roleMethodName);
				if((_genFPI)) {

					print("Internal");
				}
				print("();");
				nl();
				nl();






			} else {

				// A setter is written only when neither side aggregates. If this role itself
				// aggregates, the association produces only getters and possibly has, with no
				// create, delete or set.
				if((isNot(_role.getAggregate()))) {


					print("  /**");
					nl();
					print("   * Setter for ");
					print(_roleText);
					print(".");
					nl();
					if((_FWG)) {

						print("   * This method is not part of the API. Application code must not use it.");
						nl();
					}
					print("   * @param value new value for the Relation Role");
					nl();
					print("   */");
					nl();
					print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
					nl();
					print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_SET, ");
					nl();
					print("    memberName = \"");
					print(_roleName);
					print("\"");
					nl();
					print("  )");
					nl();
					print("  public void set");
					print(_roleMethodName);
					// For example, a role address with FWG and genFPI both true and neither side
					// aggregating yields getAddressInternal() and setAddressInternal(value).
					if((_genFPI)) {

						print("Internal");
					}
					print("(");
					print(_roleInternalModelClassName);
					print(" value);");
					nl();
					nl();
				}
			}		}	}

	}

/**
 * Both methods clear the shared buffer first and return a String, so the chosen role text stays
 * intact for every Javadoc emitted for that role.
 */
private static class Literals extends CompiledTemplateBase.Literals {




	private String aggregationText(String _roleName) {

        clear();

         print("1:1 aggregation ");

         print(_roleName);

        return toString();
    }

	private String associationText(String _roleName) {

        clear();

         print("1:1 association ");

         print(_roleName);

        return toString();
    }

}

/**
 * One buffer per template instance, reused for every role; each text method clears it before use.
 */
private _RR__RolesTo1.Literals literals = new _RR__RolesTo1.Literals();

}
