package pririnor.com.br.whattodraw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name prefixed with the app's package name.
         */
        public static final String C2D_MESSAGE="pririnor.com.br.whattodraw.permission.C2D_MESSAGE";
    }
}
