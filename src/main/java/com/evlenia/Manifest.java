package com.evlenia;

public final class Manifest {

    public final static class permission {

        /** Allows an application to read from external storage. */
        public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    }
}
