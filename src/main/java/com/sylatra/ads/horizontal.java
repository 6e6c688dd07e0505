/*
 * Plain holder of an id, app link and icon link, all initially empty.
 */
package com.sylatra.ads;

public class horizontal
{
  public String id = "";
  public String Applink = "";
  public String iconlink = "";
}
