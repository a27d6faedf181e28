/*
 * Describes one relation step of a query through an optional name, an optional Java class and a
 * related class name string. The constructors fill these three fields in different combinations.
 * Each constructor then hands the assertion helper the condition that at least one of them is
 * present. getCoreName strips angle brackets from the name, and isGeneric tests the stripped name
 * against three wildcard forms.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;

public class RelatDesc extends XPQueryContextBase
{
  private String aggrName = null; 

  private Class aggrClass = null;
  
  /**
   * Defaults to an empty string, so hasClassName is false unless a constructor sets non-blank
   * text.
   */
  private String relatClassName = "";

  RelatDesc(String name)
  { 
    aggrName=name;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }

  RelatDesc(String name, String className)
  { 
    aggrName=name;
    relatClassName = className;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }
  
  RelatDesc(String name, MetaClass clazz)
  { 
    aggrName=name;
    // Only the meta class's name is kept, as the related class name, and aggrClass stays null.
    relatClassName = clazz.getName();
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }
  
  RelatDesc(String name, Class clazz)
  { 
    aggrName=name;
    aggrClass=clazz;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }

  RelatDesc(String name, Class clazz, String relatClassName)
  { 
    aggrName=name;
    aggrClass=clazz;
    this.relatClassName = relatClassName;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }
  
  RelatDesc(String name, MetaClass metaClass, String relatClassName)
  {
  	aggrName=name;
  	aggrClass = null;
  	this.relatClassName = relatClassName;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }

  RelatDesc(Class clazz)
  { 
    // The name is empty, so hasName is false and only a non-null clazz can satisfy the presence
    // check.
    aggrName="";
    aggrClass=clazz;
    if(DefaultAssertImpl.checkAssert(hasName()||hasClass()||hasClassName()))
    {DefaultAssertImpl.failAssert("Illegal Initialization");}
  }

  public String toString ()
  {
     String res = "RelatDesc::";
     
     if (aggrName!=null)
     {
        res = "AggrName=" + aggrName + ";";
     }
     
     if (aggrClass!=null)
     {
        res = res + "AggrName=" + aggrClass.getName() + ";";
     }
     
     if (relatClassName!=null)
     {
        res = res + "RelatClassNam=" + relatClassName + ";";
     }
     
     return res;   
  }

  public boolean hasName()
  {
    // Whitespace-only names count as absent.
    return (aggrName != null) && (aggrName.trim().length()> 0);
  }

  public String getName()
  {
    return aggrName;
  }
  
  public String getRelatClassName()
  {
    return relatClassName;
  }

  public static String getCoreName(String name)
  { 
    String res=name;
    
    // A null name gives an empty core name, so isGeneric is false for descriptors without a name.
    if(res==null) return "";
    
    // For example, "<ASSOC*>" and ">ASSOC*<" both give "ASSOC*", while "<<x>>" gives "<x>".
    if(res.startsWith ("<")) res=res.substring(1); 
    if(res.endsWith(">")) res=res.substring(0,res.length()-1); 
    if(res.startsWith (">")) res=res.substring(1); 
    if(res.endsWith("<")) res=res.substring(0,res.length()-1); 

    return res;
  }
  
  public String getCoreName()
  { 
    return getCoreName(aggrName);
  }
  
  public boolean hasClass()
  {
    return aggrClass!=null;
  }

  public boolean hasClassName()
  {
    return (relatClassName != null) && (relatClassName.trim().length()> 0);
  }

  public Class theClass()
  {
    return aggrClass;
  }

  public boolean isGeneric ()
  {
	  String cn = getCoreName();

	  // Matching is exact and case-sensitive on the stripped name: "<*>" and "AGGR*" are generic,
	  // while "aggr*" and "AGGR*x" are not.
	  if(cn.equals ("*")) return true;
	  if(cn.equals ("AGGR*")) return true;
	  if(cn.equals ("ASSOC*")) return true;

	  return false;
  }

}
