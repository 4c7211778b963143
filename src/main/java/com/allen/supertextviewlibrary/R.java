package com.allen.supertextviewlibrary;

public final class R {
    public static final class attr {
        public static final int sBackgroundColor = 2130772443;
        public static final int sBothLineMargin = 2130772425;
        public static final int sBottomLineMargin = 2130772424;
        public static final int sCenterTextColor = 2130772449;
        public static final int sCenterTextSize = 2130772442;
        public static final int sCenterTextString = 2130772418;
        public static final int sIsChecked = 2130772435;
        public static final int sIsSingLines = 2130772450;
        public static final int sLeftBottomTextColor = 2130772446;
        public static final int sLeftBottomTextColor2 = 2130772447;
        public static final int sLeftBottomTextMarginLeft = 2130772429;
        public static final int sLeftBottomTextMarginLeft2 = 2130772430;
        public static final int sLeftBottomTextSize = 2130772439;
        public static final int sLeftBottomTextSize2 = 2130772440;
        public static final int sLeftBottomTextString = 2130772421;
        public static final int sLeftBottomTextString2 = 2130772422;
        public static final int sLeftIconMarginLeft = 2130772426;
        public static final int sLeftIconRes = 2130772414;
        public static final int sLeftTextColor = 2130772444;
        public static final int sLeftTextMarginLeft = 2130772427;
        public static final int sLeftTextSize = 2130772437;
        public static final int sLeftTextString = 2130772417;
        public static final int sLeftTopTextColor = 2130772445;
        public static final int sLeftTopTextMarginLeft = 2130772428;
        public static final int sLeftTopTextSize = 2130772438;
        public static final int sLeftTopTextString = 2130772420;
        public static final int sLineShow = 2130772453;
        public static final int sMaxEms = 2130772452;
        public static final int sMaxLines = 2130772451;
        public static final int sRightCheckBoxMarginRight = 2130772433;
        public static final int sRightCheckBoxRes = 2130772416;
        public static final int sRightCheckBoxShow = 2130772434;
        public static final int sRightIconMarginRight = 2130772431;
        public static final int sRightIconRes = 2130772415;
        public static final int sRightTextColor = 2130772448;
        public static final int sRightTextMarginRight = 2130772432;
        public static final int sRightTextSize = 2130772441;
        public static final int sRightTextString = 2130772419;
        public static final int sTopLineMargin = 2130772423;
        public static final int sUseRipple = 2130772436;
    }

    public static final class color {
        public static final int common_pressed = 2131493001;
        public static final int white = 2131493299;
    }

    public static final class drawable {
        public static final int progress = 2130837867;
        public static final int selector_white = 2130837899;
    }

    public static final class id {
        public static final int both = 2131624051;
        public static final int bottom = 2131623994;
        public static final int none = 2131623974;
        public static final int sCenterBaseLineId = 2131623946;
        public static final int sCenterTextId = 2131623947;
        public static final int sLeftBottomTextId = 2131623948;
        public static final int sLeftBottomTextId2 = 2131623949;
        public static final int sLeftIconId = 2131623950;
        public static final int sLeftTextId = 2131623951;
        public static final int sLeftTopTextId = 2131623952;
        public static final int sRightIconId = 2131623953;
        public static final int sRightTextId = 2131623954;
        public static final int top = 2131623998;
    }

    public static final class string {
        public static final int app_name = 2131165250;
    }

    public static final class styleable {
        public static final int[] SuperTextView = {2130772414, 2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431, 2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453};
        public static final int SuperTextView_sBackgroundColor = 29;
        public static final int SuperTextView_sBothLineMargin = 11;
        public static final int SuperTextView_sBottomLineMargin = 10;
        public static final int SuperTextView_sCenterTextColor = 35;
        public static final int SuperTextView_sCenterTextSize = 28;
        public static final int SuperTextView_sCenterTextString = 4;
        public static final int SuperTextView_sIsChecked = 21;
        public static final int SuperTextView_sIsSingLines = 36;
        public static final int SuperTextView_sLeftBottomTextColor = 32;
        public static final int SuperTextView_sLeftBottomTextColor2 = 33;
        public static final int SuperTextView_sLeftBottomTextMarginLeft = 15;
        public static final int SuperTextView_sLeftBottomTextMarginLeft2 = 16;
        public static final int SuperTextView_sLeftBottomTextSize = 25;
        public static final int SuperTextView_sLeftBottomTextSize2 = 26;
        public static final int SuperTextView_sLeftBottomTextString = 7;
        public static final int SuperTextView_sLeftBottomTextString2 = 8;
        public static final int SuperTextView_sLeftIconMarginLeft = 12;
        public static final int SuperTextView_sLeftIconRes = 0;
        public static final int SuperTextView_sLeftTextColor = 30;
        public static final int SuperTextView_sLeftTextMarginLeft = 13;
        public static final int SuperTextView_sLeftTextSize = 23;
        public static final int SuperTextView_sLeftTextString = 3;
        public static final int SuperTextView_sLeftTopTextColor = 31;
        public static final int SuperTextView_sLeftTopTextMarginLeft = 14;
        public static final int SuperTextView_sLeftTopTextSize = 24;
        public static final int SuperTextView_sLeftTopTextString = 6;
        public static final int SuperTextView_sLineShow = 39;
        public static final int SuperTextView_sMaxEms = 38;
        public static final int SuperTextView_sMaxLines = 37;
        public static final int SuperTextView_sRightCheckBoxMarginRight = 19;
        public static final int SuperTextView_sRightCheckBoxRes = 2;
        public static final int SuperTextView_sRightCheckBoxShow = 20;
        public static final int SuperTextView_sRightIconMarginRight = 17;
        public static final int SuperTextView_sRightIconRes = 1;
        public static final int SuperTextView_sRightTextColor = 34;
        public static final int SuperTextView_sRightTextMarginRight = 18;
        public static final int SuperTextView_sRightTextSize = 27;
        public static final int SuperTextView_sRightTextString = 5;
        public static final int SuperTextView_sTopLineMargin = 9;
        public static final int SuperTextView_sUseRipple = 22;
    }
}
