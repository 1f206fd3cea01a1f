/*
 * Groups enums. Set_Enity pairs each settings row's drawable with its caption.
 */
package com.selvobex.nineblind_diagram.Enity;

import com.selvobex.nineblind_diagram.R;

public class Custom_Enums {
    /** The settings rows, in the order that MainActivity.init_set switches on. */
    public enum Set_Enity {
        /**
         * Declaration order is row order: HomeTest taps row 0 for the mail chooser and row 6 for
         * the settings page, so reordering these moves the drawer rows.
         */
        FEEDBACK(R.drawable.set0, "意见反馈"),
        UPDATE(R.drawable.set1, "检查更新"),
        PRIVACY(R.drawable.set2, "隐私政策"),
        SERVICE(R.drawable.set3, "服务协议"),
        SHARE_LIST(R.drawable.set4, "信息共享清单"),
        SDK_LIST(R.drawable.set5, "第三方SDK清单"),
        SETTINGS(R.drawable.set6, "设置");

        private final int imgs;
        private final String t1;

        Set_Enity(int imgs, String t1) {
            this.imgs = imgs;
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public String getT1() {
            return t1;
        }
    }
}
