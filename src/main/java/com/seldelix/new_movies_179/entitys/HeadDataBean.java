/*
 * Holds image resource ids in static lists shared across the app; only the sticker list is filled
 * here, by init_StickersData, which rebuilds it in place and returns that same shared list.
 */
package com.seldelix.new_movies_179.entitys;

import com.whyt.xfysbfq.R;

import java.util.ArrayList;
import java.util.List;

public class HeadDataBean {

    /**
     * Static, so every caller sees one list; an adapter built on the returned list will also see
     * any later clear and refill.
     */
    public static List<Integer> list_stickders = new ArrayList<>();
    public static List<Integer> list_cornerlabels_1 = new ArrayList<>();
    public static List<Integer> list_cornerlabels_2 = new ArrayList<>();
    public static List<Integer> list_background = new ArrayList<>();


    /**
     * Clearing first keeps repeated calls from piling up duplicates: two calls still leave 20
     * entries, ordered st01 to st20, so index 0 is st01.
     */
    public static List<Integer> init_StickersData() {
        list_stickders.clear();
        list_stickders.add(R.mipmap.vbp_ic_head_st01);
        list_stickders.add(R.mipmap.vbp_ic_head_st02);
        list_stickders.add(R.mipmap.vbp_ic_head_st03);
        list_stickders.add(R.mipmap.vbp_ic_head_st04);
        list_stickders.add(R.mipmap.vbp_ic_head_st05);
        list_stickders.add(R.mipmap.vbp_ic_head_st06);
        list_stickders.add(R.mipmap.vbp_ic_head_st07);
        list_stickders.add(R.mipmap.vbp_ic_head_st08);
        list_stickders.add(R.mipmap.vbp_ic_head_st09);
        list_stickders.add(R.mipmap.vbp_ic_head_st10);
        list_stickders.add(R.mipmap.vbp_ic_head_st11);
        list_stickders.add(R.mipmap.vbp_ic_head_st12);
        list_stickders.add(R.mipmap.vbp_ic_head_st13);
        list_stickders.add(R.mipmap.vbp_ic_head_st14);
        list_stickders.add(R.mipmap.vbp_ic_head_st15);
        list_stickders.add(R.mipmap.vbp_ic_head_st16);
        list_stickders.add(R.mipmap.vbp_ic_head_st17);
        list_stickders.add(R.mipmap.vbp_ic_head_st18);
        list_stickders.add(R.mipmap.vbp_ic_head_st19);
        list_stickders.add(R.mipmap.vbp_ic_head_st20);
        // Returns the shared field itself, not a copy.
        return list_stickders;
    }
}
