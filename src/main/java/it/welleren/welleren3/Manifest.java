package it.welleren.welleren3;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the manifest; the permission name is prefixed with the application package.
     */
    public static final String C2D_MESSAGE = "it.welleren.welleren3.permission.C2D_MESSAGE";
  }
}
