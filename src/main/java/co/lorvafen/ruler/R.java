package co.lorvafen.ruler;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int rulerAccentColor = 2130969618;
        public static int rulerBackgroundColor = 2130969619;
        public static int rulerDigits = 2130969620;
        public static int rulerMaxValue = 2130969621;
        public static int rulerPlaceValue = 2130969622;
        public static int rulerPointerBackgroundColor = 2130969623;
        public static int rulerPointerOutlineColor = 2130969624;
        public static int rulerPrimaryColor = 2130969625;

        private attr() {
        }
    }

    public static final class drawable {
        public static int pointer = 2131231234;

        private drawable() {
        }
    }

    public static final class id {
        public static int main_unit = 2131362298;
        public static int triangle = 2131362722;
        public static int unit_value = 2131362742;

        private id() {
        }
    }

    public static final class layout {
        public static int units = 2131558613;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951667;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] ScrollingValuePicker = new int[]{2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625};
        public static int ScrollingValuePicker_rulerAccentColor = 0;
        public static int ScrollingValuePicker_rulerBackgroundColor = 1;
        public static int ScrollingValuePicker_rulerDigits = 2;
        public static int ScrollingValuePicker_rulerMaxValue = 3;
        public static int ScrollingValuePicker_rulerPlaceValue = 4;
        public static int ScrollingValuePicker_rulerPointerBackgroundColor = 5;
        public static int ScrollingValuePicker_rulerPointerOutlineColor = 6;
        public static int ScrollingValuePicker_rulerPrimaryColor = 7;

        private styleable() {
        }
    }
}
