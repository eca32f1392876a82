/*
 * Builds a fixed catalogue of 33 amenities, each with a localized label, an icon and a category,
 * and tracks which ones are selected through each item's isEnable flag. getString writes the
 * selection as a comma-separated string of list positions. setString clears every flag and then
 * restores the selection from that string, while reset only clears the flags. The constructor
 * gives each item a code equal to its list position, so positions and codes match. The constructor
 * and the category labels both read AppConfig.applicationContext.
 */
package com.lanberio.home.bean;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * amenity list used by the home filter
 */
public class BeanHouseAmenities extends BeanBase {
    public List<AmenityItem> items = new ArrayList<BeanHouseAmenities.AmenityItem>();

    /**
     * The labels are looked up once, when the enum is first initialized. If the application
     * context is null at that moment, every label stays an empty string for the life of the
     * process.
     */
    public enum AmenityCategory {
        common(getString(R.string.category_comment_fitment)),
        extra(getString(R.string.category_extra_fitment)),
        special(getString(R.string.category_special_fitment)),
        safety(getString(R.string.category_sec_fitment));

        private String name;

        private AmenityCategory(String s) {
            name = s;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Returns the localized string for resId, or an empty string when resId is not positive or no
     * application context exists yet.
     */
    public static String getString(int resId) {
        if (resId <= 0) {
            return "";
        }
        if (AppConfig.applicationContext == null) {// null context returns empty string
            return "";
        }
        return AppConfig.applicationContext.getString(resId);
    }

    /**
     * A non-static inner class, so each item holds a reference to its enclosing
     * BeanHouseAmenities. Items start unselected with an empty detail.
     */
    public class AmenityItem implements Serializable {
        public int iconEnable;
        public String code;
        public String chnName;
        public boolean isEnable;
        public String detail;
        public AmenityCategory category;

        public AmenityItem(String code, String chnName, int icon_enable, AmenityCategory category) {
            this.code = code;
            this.chnName = chnName;
            this.isEnable = false;
            this.detail = "";
            this.iconEnable = icon_enable;
            this.category = category;
        }
    }

    /**
     * Dereferences AppConfig.applicationContext directly, so it must be non-null here. The fitment
     * array must also hold at least 33 labels, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public BeanHouseAmenities() {
        Resources rs = AppConfig.applicationContext.getResources();
        String[] fitments = rs.getStringArray(R.array.fitment);
        // common set
        int idx = 0;
        // Java evaluates arguments left to right, so the code string reads idx before
        // fitments[idx++] advances it. The first item therefore gets code "0" and label
        // fitments[0], and idx becomes 1.
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_towel, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_toothbrush, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_shower, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_shampoo, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_slipper, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_blower, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_bath, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_tv, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_conditioner, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_refrigerator, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_washer, AmenityCategory.common));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_wifi, AmenityCategory.common));

        // extra set
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_kitchen, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_breakfast, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_heating, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_fireplace, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_dryer, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_swimmingpool, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_gymnasium, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_freepark, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_elevator, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_interphone, AmenityCategory.extra));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_concierge, AmenityCategory.extra));

        // special set
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_child, AmenityCategory.special));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_allowsmoke, AmenityCategory.special));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_allowparty, AmenityCategory.special));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_allowpet, AmenityCategory.special));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_pet, AmenityCategory.special));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_barrierfree, AmenityCategory.special));

        // safety set
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_detectsmoke, AmenityCategory.safety));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_detectcm, AmenityCategory.safety));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_firstaid, AmenityCategory.safety));
        items.add(new AmenityItem("" + idx, fitments[idx++], R.drawable.ic_accessory_fireex, AmenityCategory.safety));
    }

    /**
     * Appends the position of every selected item followed by a comma, then drops the final comma.
     * With items 0, 3 and 11 selected, the loop builds "0,3,11," and the result is "0,3,11"; with
     * none selected, the result is an empty string.
     */
    public String getString() {
        String ret = "";
        for (int i = 0; i < items.size(); i++) {
            AmenityItem item = items.get(i);
            ret += item.isEnable ? i + "" + "," : "";
        }

        if (TextUtils.isEmpty(ret) == false) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    public void setString(String fitbits) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isEnable = false;
        }
        // Null or empty input leaves every item unselected.
        if (TextUtils.isEmpty(fitbits)) {
            return;
        }
        // Each token must be a plain decimal position from 0 to 32 with no spaces. Otherwise
        // Integer.valueOf or items.get throws, after all flags were cleared and earlier tokens
        // applied. A repeated token only sets the same flag again.
        String[] bits = fitbits.split(",");
        for (int i = 0; i < bits.length; i++) {
            AmenityItem item = items.get(Integer.valueOf(bits[i]));
            item.isEnable = true;
        }
    }

    public void reset() {
        for (int i = 0; i < items.size(); i++) {
            AmenityItem item = items.get(i);
            item.isEnable = false;
        }
    }
}
