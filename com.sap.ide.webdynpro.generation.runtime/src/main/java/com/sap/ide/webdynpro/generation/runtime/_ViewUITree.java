/*
 * Generates the Java source of a Web Dynpro controller's UI-tree creation methods by printing code
 * fragments through the template base's print and nl. v_main emits wdCreateUITree, then one
 * private method for each delegate in the helper's queue, then one method for each context menu of
 * a view. Each of those bodies comes from vm_createControl, which recurses through an element's
 * layout data, layout, children and aggregations, and delegates property, binding and event code
 * to vm_copyProperties or vm_copyPropertiesJsf. Nested containers are not inlined: they are
 * enqueued on the helper, and the queue loop in v_main emits their methods. One Literals builder
 * per instance supplies the variable names and linking prefixes.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Every emitted line goes through print and nl in call order, so the order of statements in these
 * methods is the order of lines in the generated class.
 */
public class _ViewUITree extends CompiledTemplateBase
{
  /**
   * Creates a new initialized instance.
   */
  public _ViewUITree()
  {
    this(null);
  }


  /**
   * Initialization constructor.
   */
  public _ViewUITree(CompiledTemplateBase parentTemplate)
  {
    super(parentTemplate);
  }


  /**
   * Generates this template using the map supplied as the name/value table.
   */
  protected void doGenerate(Map rootContext) throws IOException
  {
    // Both arguments are read from the root context under the keys "helper" and "controller". A
    // null for either makes v_main throw a NullPointerException at its first dereference of that
    // argument.
    v_main((ComponentTemplateHelper)rootContext.get("helper"), (com.sap.ide.metamodel.webdynpro.component.controller.Controller)rootContext.get("controller"));
  }


  /**
   * Generates the UI tree creation methods of the given controller.
   */
  public void v_main(ComponentTemplateHelper _helper, com.sap.ide.metamodel.webdynpro.component.controller.Controller _controller)  throws IOException
  {
    ViewElement _contextMenu=null;
    AbstractView _view=null;
    ViewElement _viewElement=null;
    String _methodName=null;
    ComponentTemplateHelper.Delegate _delegate=null;
    initialize();

    nl();

    // The view is fetched for every controller type, but it is cast to View only inside the "view"
    // checks below. Interface views and other controllers never use it here.
    _view = _controller.getView();

    nl();



    print("  // ---- UI Tree ---------------------------------------------------------");
    nl();
    nl();


    print("  // create UI tree");
    nl();

    print("  public com.sap.tc.webdynpro.progmodel.api.IWDViewElement wdCreateUITree()");
    nl();

    print("  {");
    nl();


    // The controller type picks the body of wdCreateUITree. An interface view returns a single
    // view container element named after the controller, a view builds its tree inline, and any
    // other controller returns null. The "interface_view" test runs first, so a controller that
    // matched both types would take the interface branch.
    if (_helper.controllerHasType(_controller, "interface_view"))
    {
      
      print("    return wdAlterEgo.createElement(com.sap.tc.webdynpro.clientserver.uielib.standard.api.IWDViewContainerUIElement.class, wdAlterEgo.getName());");
      nl();

      
    }
    else if(_helper.controllerHasType(_controller, "view"))
    {
      // Context menus are attached before the root tree is built. Each call names
      // wdCreateUITreeFor plus the menu name, and that method is emitted by the loop at the end of
      // v_main, so the two printed names must match.
      Iterator it0=iterate(((View)_view).getContextMenus());
      while(it0.hasNext())
      {
        _contextMenu = (ViewElement)it0.next();
        

        print("    wdAlterEgo.addContextMenu( wdCreateUITreeFor");
        print(_contextMenu.getName());
        print("() );");
        nl();

        
      }

      if (((View)_view).hasRootUIElementContainer())
      {
        // With the prefix "return (", the root element's final linking line reads "return
        // (_Root);" for a root named Root, so the generated method returns the fully built root.
        vm_createControl(_helper, ((View)_view).getRootUIElementContainer(), "return (");
      }
      else
      {
        
        print("    return null; // this page intentionally left blank");
        nl();
  
        
      }
    }
    else
    {
      
      print("    return null; // other view like controllers (i.e. windows) have no UI tree");
      nl();

      
    }

    print("  }");
    nl();

    nl();


    // Each queued delegate becomes a private method returning IWDUIElement, named by the helper.
    // Its body is the element's complete creation code, ending in return (_<name>);. These methods
    // follow wdCreateUITree in the output because the queue is read only after that method is
    // closed.
    Iterator it0=iterate(_helper.getQueue());
    while(it0.hasNext())
    {
      _delegate = (ComponentTemplateHelper.Delegate)it0.next();
      _methodName = _delegate.getMethodName();
      _viewElement = _delegate.getViewElement();
      

      print("  // create UI tree for ");
      print(_viewElement.getName());
      nl();


      print("  private com.sap.tc.webdynpro.progmodel.api.IWDUIElement ");
      print(_methodName);
      print("()");
      nl();

      print("  {");
      nl();



      // The queued element is generated exactly like the root, so a container nested inside it is
      // in turn enqueued rather than inlined.
      vm_createControl(_helper, _viewElement, "return (");


      print("  }");
      nl();

      print("  ");
      nl();

    }

    // The type test is repeated so that _view is cast to View only for real views. Each menu
    // method returns IWDViewElement and is built by the same recursion as the root.
    if (_helper.controllerHasType(_controller, "view"))
    {
      Iterator it01=iterate(((View)_view).getContextMenus());
      while(it01.hasNext())
      {
        _contextMenu = (ViewElement)it01.next();
          

        nl();


        print("  // create context menu ");
        print(_contextMenu.getName());
        nl();

        print("  private com.sap.tc.webdynpro.progmodel.api.IWDViewElement wdCreateUITreeFor");
        print(_contextMenu.getName());
        print("()");
        nl();

        print("  {");
        nl();

        vm_createControl(_helper, _contextMenu, "return (");

        print("  }");
        nl();

      }
    }
  }


  /**
   * Copies all property settings of a JSF component from the UI tree meta-model into the runtime tree
   * and binds its properties through the JSF bridge.
   */
  private void vm_copyPropertiesJsf(ComponentTemplateHelper _helper, String _jsfBridgeId, String _jsfComponentId, ViewElement _jsfComponent)  throws IOException
  {
    // Emits setters on the JSF component variable _<component id> for each property that has a
    // value, then binds each context binding through the bridge variable _<bridge id>. Callers
    // pass bare names, because a "_" is printed before each. Unlike vm_copyProperties, bindings go
    // through the bridge, and no formatting options or event bindings are emitted.
    AbstractViewElementPropertyDef _property=null;
    String _type=null;
    UIElementContextBinding _contextBinding=null;
    String _Name=null;
    String _rtTypeName=null;
    String _name=null;
    String _value=null;
    String _factory=null;
    String _dtTypeName=null;
    String _key=null;
    
    //-----------------------------------
    // 1) Set all properties of the runtime UI element
    //-----------------------------------

    Iterator it0=iterate(_helper.getAllProperties(_jsfComponent));
    while(it0.hasNext())
    {
      _property = (AbstractViewElementPropertyDef)it0.next();

      // A property without a value gets no setter line at all.
      if (_helper.hasPropertyValue(_jsfComponent, _property))
      {
        _value = _helper.getPropertyValue(_jsfComponent, _property);
        _Name = _helper.capitalize(_property.getName());


        // Property kinds are tested in a fixed order and the first match wins: enum, translatable
        // text, string, Java primitive, then any other typed property. A valued property that
        // matches none of these and has no type produces no line.
        if (_helper.isEnumTyped(_property))
        {
          _type = _helper.getRuntimeAPIName(_property);
            

          print("    _");
          print(_jsfComponentId);
          print(".set");
          print(_Name);
          print("(");
          print(_type);
          // For a value CENTER and runtime type T, this prints
          // _<id>.set<Name>(T.valueOf("CENTER"));. The value is printed as it is.
          print(".valueOf(\"");
          print(_value);
          print("\"));");
          nl();

        }
        else if(_helper.isTranslatablyTyped(_property))
        {
          _factory = _helper.getFactoryMethod(_property.getType());

          // An empty translatable text still gets a setter, which applies the factory to an empty
          // string literal instead of looking up a text.
          if (_helper.hasNullTranslatableText(_jsfComponent, _property))
          {
            

            print("    _");
            print(_jsfComponentId);
            print(".set");
            print(_Name);
            print("(");
            print(_factory);
            print("(\"\"));");
            nl();

          }
          else
          {
            // Otherwise the value is turned into a text key, escaped, and looked up at runtime
            // through wdAlterEgo.getLocalizedText, and the factory wraps the result.
            _key = _helper.getPropertyValueAsKey(_jsfComponent, _property);
            

            print("    _");
            print(_jsfComponentId);
            print(".set");
            print(_Name);
            print("(");
            print(_factory);
            print("(wdAlterEgo.getLocalizedText(\"");
            print(_helper.escapeString(_key));
            print("\")));");
            nl();

          }
        }
        else if(_helper.isStringTyped(_property))
        {
          

          print("    _");
          print(_jsfComponentId);
          print(".set");
          print(_Name);
          print("(\"");
          // The value lands inside a Java string literal, so it passes through the helper's
          // escapeString first.
          print(_helper.escapeString(_value));
          print("\");");
          nl();

        }
        else if(_helper.isJavaPrimitive(_property.getType()))
        {
          

          print("    _");
          print(_jsfComponentId);
          print(".set");
          print(_Name);
          print("(");
          // Primitive values are printed raw as Java literals. For example, value 3 on a property
          // named width gives _<id>.setWidth(3);.
          print(_value);
          print(");");
          nl();

        }
        else if(_property.hasType())
        {
          // Other typed values are parsed at runtime. The generated code passes the escaped text
          // and the data type URL to wdAlterEgo.parseValueForSimpleType and casts the result to
          // the type's qualified Java class.
          _dtTypeName = _helper.getDataTypeURL(_property.getType());
          _rtTypeName = _helper.getQualifiedJavaClassName(_property.getType());


          print("    _");
          print(_jsfComponentId);
          print(".set");
          print(_Name);
          print("((");
          print(_rtTypeName);
          print(") wdAlterEgo.parseValueForSimpleType(\"");
          print(_helper.escapeString(_value));
          print("\", \"");
          print(_dtTypeName);
          print("\"));");
          nl();

        }
      }
    }


    //-----------------------------------
    // 2) Bind all properties of the runtime UI element
    //-----------------------------------

    Iterator it01=iterate(_jsfComponent.getContextBindings());
    while(it01.hasNext())
    {
      _contextBinding = (UIElementContextBinding)it01.next();

      _name = _contextBinding.getUIElementProperty().getName();


      // Attribute bindings and node bindings call different bridge methods. Both pass the
      // component variable, the property name without capitalization, and the binding path.
      if (_helper.isContextAttribute(_contextBinding.getBoundContextElement()))
      {
        

        print("    _");
        print(_jsfBridgeId);
        print(".bindJsfPropertyToContextAttribute(_");
        print(_jsfComponentId);
        print(", \"");
        print(_name);
        print("\", \"");
        print(_helper.getBindingPath(_contextBinding));
        print("\");");
        nl();

      }
      else
      {
        

        print("    _");
        print(_jsfBridgeId);
        print(".bindJsfPropertyToContextNode(_");
        print(_jsfComponentId);
        print(", \"");
        print(_name);
        print("\", \"");
        print(_helper.getBindingPath(_contextBinding));
        print("\");");
        nl();

      }

    }

  }


  /**
   * Creates one UI element and all its children and element data in the runtime UI tree.
   */
  private void vm_createControl(ComponentTemplateHelper _helper, ViewElement _control, String _linkWithParentMethod)  throws IOException
  {
    // Emits one element's block: its declaration, properties, layout data, layout, inline
    // children, and aggregation targets. The block ends with prefix + "_" + id + ");", which
    // either returns the element or passes it to the parent's addChild, add<Role> or set<Role>.
    // Variable names come straight from element names, so two elements with the same name in one
    // generated method would produce duplicate local variables.
    String _control_rt_type=null;
    String _child_pkg=null;
    String _child_class=null;
    String _layoutData_id=null;
    LayoutData _layoutData=null;
    ViewElementAggregationDef _aggregation=null;
    ViewElement _child=null;
    String _layoutData_rt_type=null;
    String _layout_rt_type=null;
    String _targetRoleName=null;
    String _control_id=null;
    String _child_id=null;
    Layout _layout=null;
    String _separateMethod=null;
    String _layout_id=null;
    

    // The element name serves both as the variable name, after a "_", and as the id string passed
    // to createElement.
    _control_id = literals.controlName(_control);


    _control_rt_type = literals.controlRtType(_control, _helper);


        
    nl();

    

    // For an element Button1 of runtime type T, this prints T _Button1 =
    // wdAlterEgo.createElement(T.class, "Button1");.
    print("    ");
    print(_control_rt_type);
    print(" _");
    print(_control_id);
    print(" =");
    nl();

    print("      wdAlterEgo.createElement(");
    print(_control_rt_type);
    print(".class, \"");
    print(_control_id);
    print("\");  ");
    nl();

    

    // Properties, bindings and events are emitted right after creation, before layout data, layout
    // and children.
    vm_copyProperties(_helper, _control_id, _control);

    //-----------------------------------

    if (_helper.hasLayoutData(_control))
    {
      // The cast to UIElement depends on the hasLayoutData check above.
      _layoutData = ((UIElement)_control).getLayoutData();

      

      // For Button1 the layout data variable is _Button1__LayoutData, created with
      // _Button1.createLayoutData(T.class).
      _layoutData_id = literals.layoutDataId(_control_id);


      _layoutData_rt_type = literals.layoutDataRtType(_helper, _layoutData);


      print("    ");
      print(_layoutData_rt_type);
      print(" _");
      print(_layoutData_id);
      print(" =");
      nl();

      print("      _");
      print(_control_id);
      print(".createLayoutData(");
      print(_layoutData_rt_type);
      print(".class);");
            nl();
      

      vm_copyProperties(_helper, literals.layoutDataRef(_layoutData_id), _layoutData);
      
    }

    //-----------------------------------

    if (_helper.isUIElementContainer(_control))
    {
      // A container gets a layout variable, for example _Panel1__Layout for Panel1, created from
      // the container. Its properties are copied before any child is added.
      _layout = ((UIElementContainer)_control).getLayout();

      

      _layout_id = literals.layoutId(_control_id);


      _layout_rt_type = literals.layoutRtType(_helper, _layout);


      print("    ");
      print(_layout_rt_type);
      print(" _");
      print(_layout_id);
      print(" =");
      nl();

      print("      _");
      print(_control_id);
      print(".createLayout(");
      print(_layout_rt_type);
      print(".class);");
            nl();
      


      vm_copyProperties(_helper, literals.layoutRef(_layout_id), _layout);
    
      

      Iterator it0=iterate(((UIElementContainer)_control).getChildren());
      while(it0.hasNext())
      {
        _child = (ViewElement)it0.next();


        // For a child container, the method name returned by enqueue is the same name the v_main
        // queue loop later prints for that delegate, so the generated addChild call refers to a
        // method that exists.
        if (_helper.isUIElementContainer(_child))
        {
          // nested containers get a separate creation method
          _separateMethod = _helper.enqueue(_child);
          
          

          print("    _");
          print(_control_id);
          print(".addChild(");
          print(_separateMethod);
          print("());");
        nl();

          
        }
        else
        {
          // A leaf child recurses with the prefix _<id>.addChild(, so its block ends with
          // _<id>.addChild(_<child>);.
          vm_createControl(_helper, _child, literals.addChildPrefix(_control_id));
          
        }
      }
    }

    //-----------------------------------

    Iterator it01=iterate(_helper.getAllOutgoingAggregations(_control));
    while(it01.hasNext())
    {
      _aggregation = (ViewElementAggregationDef)it01.next();



      // The capitalized singular name forms the adder or setter. For example, singular name item
      // gives _<id>.addItem( for a multiple aggregation and _<id>.setItem( for a single one.
      _targetRoleName = _helper.capitalize(_aggregation.getSingularName());


      // A multiple aggregation recurses for every target. A single aggregation recurses only when
      // a target is present.
      if (_helper.isMultiple(_aggregation))
      {
        Iterator it1=iterate(_helper.getTargets(_control, _aggregation));
        while(it1.hasNext())
        {
          _child = (ViewElement)it1.next();
          
          

        
          vm_createControl(_helper, _child, literals.addAggregationPrefix(_targetRoleName, _control_id));
          
        }
      }
      else
      {
        if (_helper.hasTarget(_control, _aggregation))
        {
          _child = _helper.getTarget(_control, _aggregation);
          
          

          // A JSF component wrapper target is not created through wdAlterEgo. The generated code
          // instantiates the JSF runtime class with new, copies its properties and bindings with
          // the owning element as the bridge, and then attaches it through setJsfComponent.
          if (_helper.isJsfComponentWrapper(_child))
          {
            _child_id = literals.childId(_child);


            _child_pkg = _helper.getJsfRuntimePackageName(_child);
            _child_class = _helper.getJsfRuntimeClassName(_child);
                
            
            

            print("    ");
            print(_child_pkg);
            print(".");
            print(_child_class);
            print(" _");
            print(_child_id);
            print(" = new ");
            print(_child_pkg);
            print(".");
            print(_child_class);
            print("();");
            nl();

            
            

            vm_copyPropertiesJsf(_helper, literals.controlRef(_control_id), literals.childRef(_child_id), _child);


            print("    _");
            print(_control_id);
            print(".setJsfComponent(_");
            print(_child_id);
            print(");");
        nl();

            
          }
          else
          {
        
            vm_createControl(_helper, _child, literals.setAggregationPrefix(_targetRoleName, _control_id));
      
          }

        }
      }
    }


    // The linking line ends the element's block after all nested content, so the element is
    // attached to its parent, or returned, only once it is fully built.
    print("    ");
    print(_linkWithParentMethod);
    print("_");
    print(_control_id);
    print(");");
nl();

  }


  /**
   * Copies all property settings from UI tree meta-model into runtime tree.
   */
  private void vm_copyProperties(ComponentTemplateHelper _helper, String _control_id, ViewElement _control)  throws IOException
  {
    // Emits three groups of statements for _<id>: setters for valued properties, a bind<Name> call
    // plus any formatting options for each context binding, and an action assignment plus
    // parameter mappings for each event binding. The id may name an element, a layout data
    // variable or a layout variable.
    String _to=null;
    String _constant=null;
    AbstractViewElementPropertyDef _property=null;
    String _from=null;
    String _type=null;
    UIElementContextBinding _contextBinding=null;
    String _Name=null;
    ParameterMapping _parameterMapping=null;
    String _rtTypeName=null;
    UIElementEventBinding _eventBinding=null;
    String _value=null;
    String _factory=null;
    FormattingOption _formattingOption=null;
    String _dtTypeName=null;
    String _key=null;
    
     
    //-----------------------------------
    // 1) Set all properties of the runtime UI element
    //-----------------------------------

    Iterator it0=iterate(_helper.getAllProperties(_control));
    while(it0.hasNext())
    {
      _property = (AbstractViewElementPropertyDef)it0.next();


      if (_helper.hasPropertyValue(_control, _property))
      {
        _value = _helper.getPropertyValue(_control, _property);
        _Name = _helper.capitalize(_property.getName());

        // The dispatch order is the same as in vm_copyPropertiesJsf: enum, translatable, string,
        // primitive, then any other typed property.
        if (_helper.isEnumTyped(_property))
        {
          _type = _helper.getRuntimeAPIName(_property);

            

          print("    _");
          print(_control_id);
          print(".set");
          print(_Name);
          print("(");
          print(_type);
          print(".valueOf(\"");
          print(_value);
          print("\"));");
          nl();

        }
        else if(_helper.isTranslatablyTyped(_property))
        {
          _factory = _helper.getFactoryMethod(_property.getType());

          if (_helper.hasNullTranslatableText(_control, _property))
          {
            

            print("    _");
            print(_control_id);
            print(".set");
            print(_Name);
            print("(");
            print(_factory);
            print("(\"\"));");
            nl();

          }
          else
          {
            _key = _helper.getPropertyValueAsKey(_control, _property);

            

            print("    _");
            print(_control_id);
            print(".set");
            print(_Name);
            print("(");
            print(_factory);
            print("(wdAlterEgo.getLocalizedText(\"");
            print(_helper.escapeString(_key));
            print("\")));");
            nl();

          }
        }
        else if(_helper.isStringTyped(_property))
        {
          

          print("    _");
          print(_control_id);
          print(".set");
          print(_Name);
          print("(\"");
          print(_helper.escapeString(_value));
          print("\");");
          nl();

        }
        else if(_helper.isJavaPrimitive(_property.getType()))
        {
          

          print("    _");
          print(_control_id);
          print(".set");
          print(_Name);
          print("(");
          print(_value);
          print(");");
          nl();

        }
        else if(_property.hasType())
        {
          _dtTypeName = _helper.getDataTypeURL(_property.getType());
          _rtTypeName = _helper.getQualifiedJavaClassName(_property.getType());


          print("    _");
          print(_control_id);
          print(".set");
          print(_Name);
          print("((");
          print(_rtTypeName);
          print(") wdAlterEgo.parseValueForSimpleType(\"");
          print(_helper.escapeString(_value));
          print("\", \"");
          print(_dtTypeName);
          print("\"));");
          nl();

        }
      }
    }


    //-----------------------------------
    // 2) Bind all properties of the runtime UI element
    //-----------------------------------

    Iterator it01=iterate(_control.getContextBindings());
    while(it01.hasNext())
    {
      _contextBinding = (UIElementContextBinding)it01.next();

      // The capitalized property name forms the bind method. For example, property text bound to
      // path P prints _<id>.bindText("P");.
      _Name = _helper.capitalize(_contextBinding.getUIElementProperty().getName());

      

      print("    _");
      print(_control_id);
      print(".bind");
      print(_Name);
      print("(\"");
      print(_helper.getBindingPath(_contextBinding));
      print("\");");
      nl();

      

      
      // Formatting options are keyed by the property name without capitalization, unlike the bind
      // call above.
      if (isGT(_contextBinding.getFormattingOptionCount(), 0))
      {
        
        Iterator it1=iterate(_contextBinding.getFormattingOptions());
        while(it1.hasNext())
        {
          _formattingOption = (FormattingOption)it1.next();



          print("    wdAlterEgo.setFormattingOption(_");
          print(_control_id);
          print(", \"");
          print(_contextBinding.getUIElementProperty().getName());
          print("\", \"");
          print(_formattingOption.getName());
          print("\", \"");
          print(_formattingOption.getValue());
          print("\");");
          nl();

          
        }
      }

    }

    //-----------------------------------

    Iterator it02=iterate(_control.getEventBindings());
    while(it02.hasNext())
    {
      _eventBinding = (UIElementEventBinding)it02.next();

      // The bound action is assigned by name. All later mapping calls for this event go through
      // mappingOf<Event>().
      _Name = _helper.capitalize(_eventBinding.getUIElementEvent().getName());

      

      print("    _");
      print(_control_id);
      print(".set");
      print(_Name);
      print("(wdAlterEgo.getAction(\"");
      print(_eventBinding.getBoundAction().getName());
      print("\"));");
      nl();


      Iterator it1=iterate(_eventBinding.getParameterMappings());
      while(it1.hasNext())
      {
        _parameterMapping = (ParameterMapping)it1.next();

        
        _to = _parameterMapping.getTo().getName();
 
        // A mapping with a source parameter forwards it by name. Otherwise the constant value is
        // set directly.
        if (_parameterMapping.hasFrom())
        {
          _from = _parameterMapping.getFrom().getName();

          print("    _");
          print(_control_id);
          print(".mappingOf");
          print(_Name);
          print("().addSourceMapping(\"");
          print(_from);
          print("\", \"");
          print(_to);
          print("\");");
          nl();

          
        }
        else
        {
          _constant = _parameterMapping.getConstantValue();

          if (_helper.isJavaPrimitive(_parameterMapping.getTo().getType()))
          {
            // If the unqualified name is int, this gives setInt, and a constant 5 prints
            // mappingOf<Event>().setInt("p", 5);. The constant is printed as a raw literal.
            _type = _helper.capitalize(_helper.getUnqualifiedJavaClassName(_parameterMapping.getTo().getType()));
            print("    _");
            print(_control_id);
            print(".mappingOf");
            print(_Name);
            print("().set");
            print(_type);
            print("(\"");
            print(_to);
            print("\", ");
            print(_constant);
            print(");");
        nl();
            
          }
          else
          {
            // A non-primitive target is always set as a string, with the constant escaped and
            // quoted.
            print("    _");
            print(_control_id);
            print(".mappingOf");
            print(_Name);
            print("().setString(\"");
            print(_to);
            print("\", \"");
            print(_helper.escapeString(_constant));
            print("\");");
nl();
          }
        }

      }
    }
  }


  /**
   * Builds the literal strings used by the macros of this template.
   */
  private static class Literals extends CompiledTemplateBase.Literals
  {
    /**
     * Each builder clears the shared buffer, prints its parts and returns the text as a String.
     * The returned value therefore does not change when the next call reuses the buffer.
     */
    private String controlName(ViewElement _control)
    {
      clear();
      print(_control.getName());
      return toString();
    }

    private String controlRtType(ViewElement _control, ComponentTemplateHelper _helper)
    {
      clear();
      print(_helper.getRuntimeAPIName(_control));
      return toString();
    }

    /**
     * Control id Button1 gives Button1__LayoutData.
     */
    private String layoutDataId(String _control_id)
    {
      clear();
      print(_control_id);
      print("__LayoutData");
      return toString();
    }

    private String layoutDataRtType(ComponentTemplateHelper _helper, LayoutData _layoutData)
    {
      clear();
      print(_helper.getRuntimeAPIName(_layoutData));
      return toString();
    }

    private String layoutDataRef(String _layoutData_id)
    {
      clear();
      print(_layoutData_id);
      return toString();
    }

    /**
     * Control id Panel1 gives Panel1__Layout.
     */
    private String layoutId(String _control_id)
    {
      clear();
      print(_control_id);
      print("__Layout");
      return toString();
    }

    private String layoutRtType(ComponentTemplateHelper _helper, Layout _layout)
    {
      clear();
      print(_helper.getRuntimeAPIName(_layout));
      return toString();
    }

    private String layoutRef(String _layout_id)
    {
      clear();
      print(_layout_id);
      return toString();
    }

    /**
     * Control id Panel1 gives _Panel1.addChild(, and vm_createControl then appends _<child>); to
     * finish the call.
     */
    private String addChildPrefix(String _control_id)
    {
      clear();
      print("_");
      print(_control_id);
      print(".addChild(");
      return toString();
    }

    /**
     * Role Item and control id Tree1 give _Tree1.addItem(.
     */
    private String addAggregationPrefix(String _targetRoleName, String _control_id)
    {
      clear();
      print("_");
      print(_control_id);
      print(".add");
      print(_targetRoleName);
      print("(");
      return toString();
    }

    /**
     * The child's name becomes the JSF component variable name, so it follows the same uniqueness
     * rule as element names.
     */
    private String childId(ViewElement _child)
    {
      clear();
      print(_child.getName());
      return toString();
    }

    private String controlRef(String _control_id)
    {
      clear();
      print(_control_id);
      return toString();
    }

    private String childRef(String _child_id)
    {
      clear();
      print(_child_id);
      return toString();
    }

    /**
     * Role Item and control id Tree1 give _Tree1.setItem(, used for single-valued aggregations.
     */
    private String setAggregationPrefix(String _targetRoleName, String _control_id)
    {
      clear();
      print("_");
      print(_control_id);
      print(".set");
      print(_targetRoleName);
      print("(");
      return toString();
    }

  }

  /**
   * One builder per template instance, shared by every macro call, recursive ones included.
   */
  private Literals literals = new Literals();
}
