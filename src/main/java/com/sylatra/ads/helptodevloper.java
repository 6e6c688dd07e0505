/*
 * Plain holder of string fields for one listed app, each initially empty.
 */
package com.sylatra.ads;

public class helptodevloper
{
  public String item = "";
  public String id = "";
  public String name = "";
  public String Applink = "";
  public String iconlink = "";
  public String description = "";

}
