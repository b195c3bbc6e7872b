package com.alratra.ymrjapp;

/**
 * 获推对应manifest
 */
public final class Manifest {
  public static final class permission {
    /**
     * Getui's permission, ending with this package's name.
     */
    public static final String ymrjapp = "getui.permission.GetuiService.com.alratra.ymrjapp";
  }
}
