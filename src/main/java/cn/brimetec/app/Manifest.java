/*
 * Permission name strings for cloud-to-device, JPush and MiPush messaging, each prefixed with the
 * app package, are grouped as constants in a nested class.
 */
package cn.brimetec.app;

public final class Manifest { 
 public static final class permission {
    public static final String C2D_MESSAGE="cn.brimetec.app.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="cn.brimetec.app.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="cn.brimetec.app.permission.MIPUSH_RECEIVE";
  }
}
