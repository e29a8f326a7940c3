package androidx.cardview;

public final class R {

    private R() {}

    public static final class attr {
        private attr() {}

        public static int cardBackgroundColor = 0x7f02004c;
        public static int cardCornerRadius = 0x7f02004d;
        public static int cardElevation = 0x7f02004e;
        public static int cardMaxElevation = 0x7f02004f;
        public static int cardPreventCornerOverlap = 0x7f020050;
        public static int cardUseCompatPadding = 0x7f020051;
        public static int cardViewStyle = 0x7f020052;
        public static int contentPadding = 0x7f02007f;
        public static int contentPaddingBottom = 0x7f020080;
        public static int contentPaddingLeft = 0x7f020081;
        public static int contentPaddingRight = 0x7f020082;
        public static int contentPaddingTop = 0x7f020083;
    }

    public static final class color {
        private color() {}

        public static int cardview_dark_background = 0x7f04002d;
        public static int cardview_light_background = 0x7f04002e;
        public static int cardview_shadow_end_color = 0x7f04002f;
        public static int cardview_shadow_start_color = 0x7f040030;
    }

    public static final class dimen {
        private dimen() {}

        public static int cardview_compat_inset_shadow = 0x7f050822;
        public static int cardview_default_elevation = 0x7f050823;
        public static int cardview_default_radius = 0x7f050824;
    }

    public static final class style {
        private style() {}

        public static int Base_CardView = 0x7f0f000c;
        public static int CardView = 0x7f0f00a4;
        public static int CardView_Dark = 0x7f0f00a5;
        public static int CardView_Light = 0x7f0f00a6;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] CardView = { 0x0101013f, 0x01010140, 0x7f02004c, 0x7f02004d,
            0x7f02004e, 0x7f02004f, 0x7f020050, 0x7f020051,
        0x7f02007f, 0x7f020080, 0x7f020081, 0x7f020082, 0x7f020083 };

        public static int CardView_android_minWidth = 0x00000000;

        public static int CardView_android_minHeight = 0x00000001;

        public static int CardView_cardBackgroundColor = 0x00000002;

        public static int CardView_cardCornerRadius = 0x00000003;

        public static int CardView_cardElevation = 0x00000004;

        public static int CardView_cardMaxElevation = 0x00000005;

        public static int CardView_cardPreventCornerOverlap = 0x00000006;

        public static int CardView_cardUseCompatPadding = 0x00000007;

        public static int CardView_contentPadding = 0x00000008;

        public static int CardView_contentPaddingBottom = 0x00000009;

        public static int CardView_contentPaddingLeft = 0X0000000a;

        public static int CardView_contentPaddingRight = 0x0000000b;

        public static int CardView_contentPaddingTop = 0x0000000c;
    }
}
