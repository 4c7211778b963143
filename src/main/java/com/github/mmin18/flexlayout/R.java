package com.github.mmin18.flexlayout;

public final class R {
    public static final class attr {
        public static final int layout_bottom = 2130772313;
        public static final int layout_centerX = 2130772314;
        public static final int layout_centerY = 2130772315;
        public static final int layout_height = 2130772317;
        public static final int layout_left = 2130772310;
        public static final int layout_right = 2130772311;
        public static final int layout_top = 2130772312;
        public static final int layout_width = 2130772316;
    }

    public static final class styleable {
        public static final int[] FlexLayout_Layout = {2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317};
        public static final int FlexLayout_Layout_layout_bottom = 3;
        public static final int FlexLayout_Layout_layout_centerX = 4;
        public static final int FlexLayout_Layout_layout_centerY = 5;
        public static final int FlexLayout_Layout_layout_height = 7;
        public static final int FlexLayout_Layout_layout_left = 0;
        public static final int FlexLayout_Layout_layout_right = 1;
        public static final int FlexLayout_Layout_layout_top = 2;
        public static final int FlexLayout_Layout_layout_width = 6;
    }
}
