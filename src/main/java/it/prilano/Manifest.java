/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package it.prilano;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "it.prilano.permission.C2D_MESSAGE";
    }
}
