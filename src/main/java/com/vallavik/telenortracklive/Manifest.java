/*
 * Declares the maps receive permission name as a string constant.
 */
package com.vallavik.telenortracklive;

 public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.example.telenortracklive.permission.MAPS_RECEIVE";
    }
}
