/*
 * Prints Java member declarations, each with a Javadoc comment and a GciMethodInfo annotation that
 * names the role, for every to-n relation role the helper reports for one model class. doGenerate
 * takes the helper, the model class and three flags out of the root context map and passes them to
 * v_main. v_main loops over the roles and writes text through the inherited print and nl calls.
 * The _FWG and _genFPI flags pick which variant of each accessor is printed, and _genLegacy adds
 * declarations under older names. The aggregate flag of the opposite role chooses between
 * child-management members and add/remove members, and the nested Literals helper builds the role
 * description used in every Javadoc.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _RR__RolesToN extends CompiledTemplateBase {

    /**
     * Creates a top-level template by delegating to the parent-taking constructor with a null
     * parent.
     */
    public _RR__RolesToN()
    {
        this(null);
    }

    /**
     * Hands the parent to CompiledTemplateBase; the literals field is assigned by the instance
     * initializer after super returns, so it is ready before doGenerate can run on the new object.
     */
    public _RR__RolesToN(CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);
    }


    /**
     * Unpacks the root context and forwards it to v_main. The keys helper, modelClass, FWG, genFPI
     * and genLegacy are read by exact name. The three flags are unboxed with booleanValue(), so a
     * missing flag entry throws NullPointerException, and a value of another type throws
     * ClassCastException at the cast.
     */
    protected void doGenerate(Map rootContext)
        throws IOException
    {
        v_main((RRModelTemplateHelper)rootContext.get("helper"), (ModelClass)rootContext.get("modelClass"), ((Boolean)rootContext.get("FWG")).booleanValue(), ((Boolean)rootContext.get("genFPI")).booleanValue(), ((Boolean)rootContext.get("genLegacy")).booleanValue());
    }

    /**
     * Prints declarations for each role in the order the helper returns them and returns nothing.
     * If the helper yields no roles, only initialize() runs and no text is printed. The printed
     * members depend on _FWG, _genFPI and _genLegacy, and a guard for each block below is
     * evaluated anew for every role.
     */
    public void v_main(RRModelTemplateHelper _helper, ModelClass _modelClass, boolean _FWG, boolean _genFPI, boolean _genLegacy)
        throws IOException
    {
        // Working variables that every loop pass reassigns; after the loop they still hold the
        // last role's values.
        ModelClass _targetModelClass = null;
        String _roleText = null;
        String _roleName = null;
        String _roleSingularName = null;
        String _targetInternalModelClassName = null;
        ModelRelationRole _role = null;
        String _roleModelClassName = null;
        String _roleInternalModelClassName = null;
        String _roleMethodName = null;

        // The base-class initialize() runs before any print call for this generation pass.
        initialize();
        // Roles come from the helper's to-n lookup for this model class, wrapped by the inherited
        // iterate call.
        for(Iterator it = iterate(_helper.getTargetRolesToN(_modelClass)); it.hasNext();)
        {
            _role = (ModelRelationRole)it.next();
            _roleName = _role.getName();
            // The capitalized role name is the suffix in every current-style method name; if
            // capitalize turns orders into Orders, the printed names include getOrders,
            // countOfOrders and hasInOrders.
            _roleMethodName = _helper.capitalize(_role.getName());
            // The singular form appears only in the legacy names get<Singular>Count, get<Singular>
            // and has<Singular>.
            _roleSingularName = _helper.getSingularName(_roleName);
            // Two type names are kept per role: the API name types the find, has and legacy
            // signatures, while the FPI name from the next line types the create, delete, add and
            // remove signatures.
            _roleModelClassName = _helper.getAPIName(_role.getModelClass());
            _roleInternalModelClassName = _helper.getFPIName(_role.getModelClass());
            // The opposite role's aggregate flag picks the description; for role orders it gives
            // "1:n aggregation orders", otherwise "1:n association orders". The same test is
            // repeated later to choose the legacy lookup variants and the child-management block.
            if(_helper.getOtherRole(_role).getAggregate())
            {
                _roleText = literals.l0(_roleName);
            } 
            else
            {
                _roleText = literals.l1(_roleName);
            } //  end of if
            // This block runs only when isNot(_FWG) is true. It prints the suffix-free collection
            // getter when _genFPI is set, always prints countOf, and adds the deprecated older
            // names when _genLegacy is set.
            if(isNot(_FWG))
            {
                // Here the getter never gets the Internal suffix. The later getter block appends
                // Internal whenever _genFPI is set, so for _genFPI this branch is where a
                // suffix-free get<Role>() comes from.
                if(_genFPI)
                {
                    print("  /**");
                    nl();
                    print("   * Getter for ");
                    print(_roleText);
                    print(".");
                    nl();
                    print("   * @return java.util.Collection containing elements of the Relation Role");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_GET_COLLECTION, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    print("  public java.util.Collection get");
                    print(_roleMethodName);
                    print("();");
                    nl();
                    print("  ");
                    nl();
                } //  end of if
                // countOf<Role>() is printed whenever the enclosing block runs, whatever the
                // values of _genFPI and _genLegacy.
                print("  /**");
                nl();
                print("   * Determine number of elements in ");
                print(_roleText);
                print(".");
                nl();
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_COUNT, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                print("  public int countOf");
                print(_roleMethodName);
                print("();");
                nl();
                nl();
                // Legacy declarations are printed in addition to the current ones, not instead of
                // them; their Javadoc points readers to countOf, findIn and hasIn.
                if(_genLegacy)
                {
                    print("  /**");
                    nl();
                    print("   * Determine number of elements in ");
                    print(_roleText);
                    print(".");
                    nl();
                    print("   * @deprecated To avoid potential naming conflicts, this method has been renamed ");
                    nl();
                    print("   *   to {@link ");
                    print("#countOf");
                    print(_roleMethodName);
                    print("()}. The method with the old name has been");
                    nl();
                    print("   *   kept for backward compatibility only and may be withdrawn with the first new ");
                    nl();
                    print("   *   NetWeaver release in 2006.");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_COUNT, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    // The old count name is built from the singular form; if getSingularName gives
                    // Order for orders, this prints getOrderCount().
                    print("  public int get");
                    print(_roleSingularName);
                    print("Count();");
                    nl();
                    nl();
                    // Opposite role aggregate: name-based legacy lookups get<Singular>(String) and
                    // has<Singular>(String) are printed. Otherwise only the object-based
                    // has<Singular>(object) is printed, typed with the API class.
                    if(_helper.getOtherRole(_role).getAggregate())
                    {
                        print("  /**");
                        nl();
                        print("   * Getter for element with given name in ");
                        print(_roleText);
                        print(".");
                        nl();
                        print("   * @deprecated For better consistency and clearer names, this method has been");
                        nl();
                        print("   *   superceded by {@link ");
                        print("#findIn");
                        print(_roleName);
                        print("(String)}. The method with the old name ");
                        nl();
                        print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                        nl();
                        print("   *   first new NetWeaver release in 2006.");
                        nl();
                        print("   */");
                        nl();
                        print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                        nl();
                        print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_FIND_WITH_NAME, ");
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
                        print(_roleSingularName);
                        print("(java.lang.String name);");
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Checks whether there is an element with the given name in ");
                        print(_roleText);
                        print(".");
                        nl();
                        print("   * @deprecated For better consistency and clearer names, this method has been");
                        nl();
                        print("   *   superceded by hasIn");
                        print(_roleName);
                        print("(...) methods. The method with the old name ");
                        nl();
                        print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                        nl();
                        print("   *   first new NetWeaver release in 2006.");
                        nl();
                        print("   */");
                        nl();
                        print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                        nl();
                        print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_HAS_WITH_NAME, ");
                        nl();
                        print("    memberName = \"");
                        print(_roleName);
                        print("\"");
                        nl();
                        print("  )");
                        nl();
                        print("  public boolean has");
                        print(_roleSingularName);
                        print("(java.lang.String name);");
                        nl();
                        print("  ");
                        nl();
                    } else
                    {
                        // Association case: membership is checked by object rather than by name,
                        // matching the ROLE_HAS_WITH_OBJECT annotation type.
                        print("  /**");
                        nl();
                        print("   * Checks whether there is an element with the given name in ");
                        print(_roleText);
                        print(".");
                        nl();
                        print("   * @deprecated For better consistency and clearer names, this method has been");
                        nl();
                        print("   *   superceded by hasIn");
                        print(_roleName);
                        print("(...) methods. The method with the old name ");
                        nl();
                        print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                        nl();
                        print("   *   first new NetWeaver release in 2006.");
                        nl();
                        print("   */");
                        nl();
                        print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                        nl();
                        print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_HAS_WITH_OBJECT, ");
                        nl();
                        print("    memberName = \"");
                        print(_roleName);
                        print("\"");
                        nl();
                        print("  )");
                        nl();
                        print("  public boolean has");
                        print(_roleSingularName);
                        print("(");
                        print(_roleModelClassName);
                        print(" object);");
                        nl();
                        nl();
                    } //  end of if
                } //  end of if
            } //  end of if
            // Collection getter for the cases the first block does not cover; runs when _FWG is
            // set or isNot(_genFPI) is true. With _genFPI also set the name gets the Internal
            // suffix, so role orders would print getOrdersInternal().
            if(_FWG || isNot(_genFPI))
            {
                print("  /**");
                nl();
                print("   * Getter for ");
                print(_roleText);
                print(".");
                nl();
                // Throughout the file the not-part-of-API sentence depends only on _FWG, not on
                // _genFPI.
                if(_FWG)
                {
                    print("   * This method is not part of the API. Application code must not use it.");
                    nl();
                } //  end of if
                print("   * @return java.util.Collection containing elements of the Relation Role");
                nl();
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_GET_COLLECTION, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                print("  public java.util.Collection get");
                print(_roleMethodName);
                if(_genFPI)
                {
                    print("Internal");
                } //  end of if
                print("();");
                nl();
                print("  ");
                nl();
            } //  end of if
            // Object-based hasIn<Role>(o) typed with the API class; printed if either isNot call
            // is true, so _FWG and _genFPI both set suppresses it.
            if(isNot(_FWG) || isNot(_genFPI))
            {
                print("  /**");
                nl();
                print("   * Checks whether there is an element with the given name in ");
                print(_roleText);
                print(".");
                nl();
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_HAS_WITH_OBJECT, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                print("  public boolean hasIn");
                print(_roleMethodName);
                print("(");
                print(_roleModelClassName);
                print(" o);");
                nl();
                print("  ");
                nl();
            } //  end of if
            // Opposite role aggregate means this role's targets are children of the owner. In that
            // case name lookups plus create and delete members are printed. Otherwise the else
            // branch prints add and remove members.
            if(_helper.getOtherRole(_role).getAggregate())
            {
                _targetModelClass = _role.getModelClass();
                _targetInternalModelClassName = _helper.getFPIName(_targetModelClass);
                // The name-based findIn<Role>(String) and hasIn<Role>(String) share the guard of
                // the object-based hasIn. For an aggregation both hasIn overloads are therefore
                // printed together or not at all.
                if(isNot(_FWG) || isNot(_genFPI))
                {
                    print("  /**");
                    nl();
                    print("   * Getter for element with given name in ");
                    print(_roleText);
                    print(".");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_FIND_WITH_NAME, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    print("  public ");
                    print(_roleModelClassName);
                    print(" findIn");
                    print(_roleMethodName);
                    print("(java.lang.String name);");
                    nl();
                    print("  ");
                    nl();
                    print("  /**");
                    nl();
                    print("   * Checks whether there is an element with the given name in ");
                    print(_roleText);
                    print(".");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_HAS_WITH_NAME, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    print("  public boolean hasIn");
                    print(_roleMethodName);
                    print("(java.lang.String name);");
                    nl();
                    print("  ");
                    nl();
                } //  end of if
                // Create and delete share the getter's guard and the rule that _genFPI appends
                // Internal. They use the FPI class name for parameters and return types, not the
                // API name.
                if(_FWG || isNot(_genFPI))
                {
                    print("  /**");
                    nl();
                    print("   * Creates a new child object for ");
                    print(_roleText);
                    print(".");
                    nl();
                    if(_FWG)
                    {
                        print("   * This method is not part of the API. Application code must not use it.");
                        nl();
                    } //  end of if
                    print("   * @param name The name of the child object to create");
                    nl();
                    print("   * @return the newly created child object");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE_WITH_NAME, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    // createIn<Role>(String name) returns the FPI type; with _genFPI set the name
                    // becomes createIn<Role>Internal.
                    print("  public ");
                    print(_roleInternalModelClassName);
                    print(" createIn");
                    print(_roleMethodName);
                    if(_genFPI)
                    {
                        print("Internal");
                    } //  end of if
                    print("(java.lang.String name);");
                    nl();
                    nl();
                    print("  /**");
                    nl();
                    print("   * Creates a new child object for ");
                    print(_roleText);
                    print(".");
                    nl();
                    if(_FWG)
                    {
                        print("   * This method is not part of the API. Application code must not use it.");
                        nl();
                    } //  end of if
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
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_CREATE_WITH_NAME_AND_CLASS, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    // The second create overload also takes a java.lang.Class. Its annotation type
                    // ROLE_CREATE_WITH_NAME_AND_CLASS differs from the first overload's, so the
                    // two can be told apart by annotation as well as by signature.
                    print("  public ");
                    print(_roleInternalModelClassName);
                    print(" createIn");
                    print(_roleMethodName);
                    if(_genFPI)
                    {
                        print("Internal");
                    } //  end of if
                    print("(java.lang.String name, java.lang.Class objectInfo);");
                    nl();
                    nl();
                    print("  /**");
                    nl();
                    print("   * Deletes a child object from ");
                    print(_roleText);
                    print(".");
                    nl();
                    if(_FWG)
                    {
                        print("   * This method is not part of the API. Application code must not use it.");
                        nl();
                    } //  end of if
                    print("   * @param o The child to be deleted");
                    nl();
                    print("   * @return true if the child existed in this aggregation and was deleted");
                    nl();
                    print("   */");
                    nl();
                    print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                    nl();
                    print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_DELETE_WITH_OBJECT, ");
                    nl();
                    print("    memberName = \"");
                    print(_roleName);
                    print("\"");
                    nl();
                    print("  )");
                    nl();
                    // deleteFrom returns boolean per its Javadoc and takes the child as the FPI
                    // type, with the same Internal suffix rule.
                    print("  public boolean deleteFrom");
                    print(_roleMethodName);
                    if(_genFPI)
                    {
                        print("Internal");
                    } //  end of if
                    print("(");
                    print(_roleInternalModelClassName);
                    print(" o);");
                    nl();
                    nl();
                } //  end of if
            } else
            if(isNot(_role.getAggregate()) && (_FWG || isNot(_genFPI)))
            {
                // Adds, removes and removeAll form one group. All three follow the getter's guard
                // and Internal suffix rule, and the add and remove parameters are typed with the
                // FPI class name.
                print("  /**");
                nl();
                print("   * Adds an element to ");
                print(_roleText);
                print("\\");
                print(".");
                nl();
                print("   * The element must be of type ");
                print(_roleInternalModelClassName);
                print("\\");
                print(".");
                nl();
                if(_FWG)
                {
                    print("   * This method is not part of the API. Application code must not use it.");
                    nl();
                } //  end of if
                print("   * @param o object to be added to the elements of the Relation Role");
                nl();
                print("   * @return true if element was added");
                nl();
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_ADD, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                // addTo<Role>(o) takes a single element; with _genFPI set and role orders
                // capitalized to Orders it prints addToOrdersInternal.
                print("  public boolean addTo");
                print(_roleMethodName);
                if(_genFPI)
                {
                    print("Internal");
                } //  end of if
                print("(");
                print(_roleInternalModelClassName);
                print(" o);");
                nl();
                nl();
                print("  /**");
                nl();
                print("   * Removes the given element from ");
                print(_roleText);
                print(".");
                nl();
                if(_FWG)
                {
                    print("   * This method is not part of the API. Application code must not use it.");
                    nl();
                } //  end of if
                print("   *  @param o object to be removed from the elements of the Relation Role");
                nl();
                print("   *  @return true if element existed and was removed");
                nl();
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_REMOVE, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                // removeFrom mirrors addTo with the same parameter type and suffix rule.
                print("  public boolean removeFrom");
                print(_roleMethodName);
                if(_genFPI)
                {
                    print("Internal");
                } //  end of if
                print("(");
                print(_roleInternalModelClassName);
                print(" o);");
                nl();
                nl();
                print("  /**");
                nl();
                print("   * Removes the given element from ");
                print(_roleText);
                print(".");
                nl();
                if(_FWG)
                {
                    print("   * This method is not part of the API. Application code must not use it.");
                    nl();
                } //  end of if
                print("   */");
                nl();
                print("  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(");
                nl();
                print("    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.ROLE_REMOVE_ALL, ");
                nl();
                print("    memberName = \"");
                print(_roleName);
                print("\"");
                nl();
                print("  )");
                nl();
                // removeAll takes no argument and returns void, unlike the two boolean-returning
                // mutators above it.
                print("  public void removeAll");
                print(_roleMethodName);
                if(_genFPI)
                {
                    print("Internal");
                } //  end of if
                print("();");
                nl();
                nl();
            } //  end of if
        } //  end of for
    }

    /**
     * Per-instance builder for role descriptions; the initializer below assigns it for every
     * constructor, so v_main can use it without a null check.
     */
    private _RR__RolesToN.Literals literals;

    {this.literals = new _RR__RolesToN.Literals();}

    /**
     * Builds the short descriptions with the inherited Literals printing calls. Each method calls
     * clear() first, prints a fixed prefix and the role name, and returns toString(). The result
     * is a String, so later reuse of the same Literals object does not change text already
     * returned.
     */
    private static class Literals extends CompiledTemplateBase.Literals
    {

        /**
         * Aggregation description: the prefix "1:n aggregation " followed by the name, so orders
         * gives "1:n aggregation orders".
         */
        private String l0(String _roleName)
        {
            clear();
            print("1:n aggregation ");
            print(_roleName);
            
            return toString();
        }

        /**
         * Association description, chosen when the opposite role is not an aggregate: orders gives
         * "1:n association orders".
         */
        private String l1(String _roleName)
        {
            clear();
            print("1:n association ");
            print(_roleName);
            
            return toString();
        }
    }
}
