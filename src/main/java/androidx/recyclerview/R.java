package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130968735;
        public static int fastScrollHorizontalThumbDrawable = 2130968736;
        public static int fastScrollHorizontalTrackDrawable = 2130968737;
        public static int fastScrollVerticalThumbDrawable = 2130968738;
        public static int fastScrollVerticalTrackDrawable = 2130968739;
        public static int layoutManager = 2130968788;
        public static int recyclerViewStyle = 2130968879;
        public static int reverseLayout = 2130968886;
        public static int spanCount = 2130968937;
        public static int stackFromEnd = 2130968954;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165309;
        public static int fastscroll_margin = 2131165310;
        public static int fastscroll_minimum_range = 2131165311;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165322;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165323;
        public static int item_touch_helper_swipe_escape_velocity = 2131165324;

        private dimen() {
        }
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968788, 2130968886, 2130968937, 2130968954};

        private styleable() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362098;

        private id() {
        }
    }
}
