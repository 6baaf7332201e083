/*
 * One entry of the OEM list; UpdateAppTask reads only shortName.
 */
package cn.briretix.plugin.net.rsp;

public class Oem {
   public String name;
   public int oemId;
   public String shortName;
   public String web;
}
