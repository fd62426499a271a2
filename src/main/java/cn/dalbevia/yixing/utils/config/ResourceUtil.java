/*
 * Builds two lists of drawable ids for rank badges when the class loads, one white set and one
 * blue set. Each list holds 33 entries in rank order, so index i is the image for rank i + 1. The
 * first three entries of both lists are the same jinpai, yinpai and tongpai images. The lists are
 * public and mutable, so a caller that adds or removes entries shifts the mapping for every other
 * reader.
 */
package cn.dalbevia.yixing.utils.config;

import cn.dalbevia.yixing.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceUtil {

    /**
     * Index 9 holds rank10_white, which is rank 10; a rank above 33 maps past the end, and get
     * then throws IndexOutOfBoundsException.
     */
    public static List<Integer> rankWhiteList = new ArrayList<>();
    /**
     * Stays null only until the static block assigns it, which finishes before outside code can
     * read the field.
     */
    public static List<Integer> rankBlueList;

    static {
        // Ranks 1 to 3 use these three images in both lists; separate per-colour images start at
        // rank 4.
        rankWhiteList.add(R.mipmap.jinpai);
        rankWhiteList.add(R.mipmap.yinpai);
        rankWhiteList.add(R.mipmap.tongpai);

        rankWhiteList.add(R.mipmap.rank4_white);
        rankWhiteList.add(R.mipmap.rank5_white);

        rankWhiteList.add(R.mipmap.rank6_white);
        rankWhiteList.add(R.mipmap.rank7_white);
        rankWhiteList.add(R.mipmap.rank8_white);
        rankWhiteList.add(R.mipmap.rank9_white);
        rankWhiteList.add(R.mipmap.rank10_white);

        rankWhiteList.add(R.mipmap.rank11_white);
        rankWhiteList.add(R.mipmap.rank12_white);
        rankWhiteList.add(R.mipmap.rank13_white);
        rankWhiteList.add(R.mipmap.rank14_white);
        rankWhiteList.add(R.mipmap.rank15_white);

        rankWhiteList.add(R.mipmap.rank16_white);
        rankWhiteList.add(R.mipmap.rank17_white);
        rankWhiteList.add(R.mipmap.rank18_white);
        rankWhiteList.add(R.mipmap.rank19_white);
        rankWhiteList.add(R.mipmap.rank20_white);

        rankWhiteList.add(R.mipmap.rank21_white);
        rankWhiteList.add(R.mipmap.rank22_white);
        rankWhiteList.add(R.mipmap.rank23_white);
        rankWhiteList.add(R.mipmap.rank24_white);
        rankWhiteList.add(R.mipmap.rank25_white);

        rankWhiteList.add(R.mipmap.rank26_white);
        rankWhiteList.add(R.mipmap.rank27_white);
        rankWhiteList.add(R.mipmap.rank28_white);
        rankWhiteList.add(R.mipmap.rank29_white);
        rankWhiteList.add(R.mipmap.rank30_white);

        rankWhiteList.add(R.mipmap.rank31_white);
        rankWhiteList.add(R.mipmap.rank32_white);
        rankWhiteList.add(R.mipmap.rank33_white);

        // Filled in the same order as the white list, so one index selects the same rank in either
        // colour.
        rankBlueList = new ArrayList<>();
        rankBlueList.add(R.mipmap.jinpai);
        rankBlueList.add(R.mipmap.yinpai);
        rankBlueList.add(R.mipmap.tongpai);

        rankBlueList.add(R.mipmap.rank4_blue);
        rankBlueList.add(R.mipmap.rank5_blue);

        rankBlueList.add(R.mipmap.rank6_blue);
        rankBlueList.add(R.mipmap.rank7_blue);
        rankBlueList.add(R.mipmap.rank8_blue);
        rankBlueList.add(R.mipmap.rank9_blue);
        rankBlueList.add(R.mipmap.rank10_blue);

        rankBlueList.add(R.mipmap.rank11_blue);
        rankBlueList.add(R.mipmap.rank12_blue);
        rankBlueList.add(R.mipmap.rank13_blue);
        rankBlueList.add(R.mipmap.rank14_blue);
        rankBlueList.add(R.mipmap.rank15_blue);

        rankBlueList.add(R.mipmap.rank16_blue);
        rankBlueList.add(R.mipmap.rank17_blue);
        rankBlueList.add(R.mipmap.rank18_blue);
        rankBlueList.add(R.mipmap.rank19_blue);
        rankBlueList.add(R.mipmap.rank20_blue);

        rankBlueList.add(R.mipmap.rank21_blue);
        rankBlueList.add(R.mipmap.rank22_blue);
        rankBlueList.add(R.mipmap.rank23_blue);
        rankBlueList.add(R.mipmap.rank24_blue);
        rankBlueList.add(R.mipmap.rank25blue);

        rankBlueList.add(R.mipmap.rank26_blue);
        rankBlueList.add(R.mipmap.rank27_blue);
        rankBlueList.add(R.mipmap.rank28_blue);
        rankBlueList.add(R.mipmap.rank29_blue);
        rankBlueList.add(R.mipmap.rank30_blue);

        rankBlueList.add(R.mipmap.rank31_blue);
        rankBlueList.add(R.mipmap.rank32_blue);
        rankBlueList.add(R.mipmap.rank33_blue);
    }
}
