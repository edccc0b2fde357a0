package androidx.test.core;

public final class R {
    private R() {
    }

    public static final class style {
        public static int WhiteBackgroundDialogTheme = 2132017900;
        public static int WhiteBackgroundTheme = 2132017901;

        private style() {
        }
    }
}
