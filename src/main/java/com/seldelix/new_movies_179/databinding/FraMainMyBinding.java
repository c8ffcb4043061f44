/*
 * Holds the last tab page's views: a SwitchCompat, a text view num, and six LinearLayout rows
 * starting with icSc.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.whyt.xfysbfq.R;

public class FraMainMyBinding extends ViewDataBinding {
    /**
     * setOnClickListener leaves this switch unwired, so whoever holds the binding must handle its
     * changes.
     */
    public final SwitchCompat stGxh;
    public final TextView num;
    public final LinearLayout icSc;
    public final LinearLayout llYinsiSetting;
    public final LinearLayout llMineYinsi;
    public final LinearLayout llMineTiaokuan;
    public final LinearLayout llMineMessage;
    public final LinearLayout llMineAboutUs;

    public FraMainMyBinding(View root) {
        super(root);
        stGxh = root.findViewById(R.id.st_gxh);
        num = root.findViewById(R.id.num);
        icSc = root.findViewById(R.id.ic_sc);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
    }

    /**
     * All six rows share one listener, which tells them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        icSc.setOnClickListener(listener);
        llYinsiSetting.setOnClickListener(listener);
        llMineYinsi.setOnClickListener(listener);
        llMineTiaokuan.setOnClickListener(listener);
        llMineMessage.setOnClickListener(listener);
        llMineAboutUs.setOnClickListener(listener);
    }
}
