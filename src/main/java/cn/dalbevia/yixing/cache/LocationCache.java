/*
 * Stores location strings in shared preferences: one value under a fixed key, and per-entry data
 * under a key made of a prefix plus the given num. Both setters are synchronized on the class and
 * return false if the write throws, true otherwise.
 */
package cn.dalbevia.yixing.cache;

import cn.dalbevia.yixing.YxApplication;

public class LocationCache {

    private static final String LOCATION_NUM_KEY = "city_location_num_key";

    public static synchronized boolean setLocationNum(String locationNum) {
        try {

            SharedPreferenceUtil.setSharedStringData(
                    YxApplication.getInstance(),
                    LOCATION_NUM_KEY,
                    locationNum);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefix joined directly with num, so num "12" gives location_data_12.
     */
    private static final String LOCATION_DATA_KEY = "location_data_";

    public static synchronized boolean setLocationData(String num, String num_data) {
        try {
            SharedPreferenceUtil.setSharedStringData(
                    YxApplication.getInstance(),
                    LOCATION_DATA_KEY + num,
                    num_data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }

}
