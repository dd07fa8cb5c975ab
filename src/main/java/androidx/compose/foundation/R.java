package androidx.compose.foundation;

public final class R {
    private R() {}

    public static final class id {
        public static int compose_prefetch_scheduler = 2131361998;

        private id() {}
    }

    public static final class string {
        public static int androidx_compose_foundation_autofill = 2131820614;
        public static int tooltip_description = 2131821777;
        public static int tooltip_label = 2131821778;

        private string() {}
    }
}
