/*
 * Holds the app's custom broadcast permission name as a string constant.
 */
package com.elravex.pedo;

public final class Manifest {

    public static final class permission {
        public static final String BROADCAST = "com.elravex.permission.BROADCAST";
    }
}
