/*
 * Binds VipData items into R.layout.item_vip_layout2. Each row shows the product name, the current
 * price in tv_item_2 and a struck-through older price built from getProductVrPrice. The selection
 * flag then switches the row between two mipmap backgrounds and sets all four text views to white
 * or black together.
 */
package com.calbevik.common.adapter;

import android.graphics.Paint;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;

import java.util.List;

public class VipAdapter2 extends BaseQuickAdapter<VipData, BaseViewHolder> {

    public VipAdapter2(List<VipData> data) {
        super(R.layout.item_vip_layout2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipData item) {
        // helper ：完成属性的控制（拿到item的布局）
        // item：拿到传递进来的数据源中的要显示的数据
        helper.setText(R.id.tv_vip_name, item.getProductName());

        LinearLayout linearLayout = helper.getView(R.id.ll_item_bg);

        TextView tv_price_old = helper.getView(R.id.tv_price_old);
        // OR-ing keeps the existing paint flags and adds strike-through. Because the flag only
        // accumulates, rebinding a recycled row leaves it set.
        tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String vipName = item.getProductName();
        // All three branches write the same three texts; only the lifetime name also logs the
        // item. The (int) cast drops any fraction, so an old price of 99.9 shows as ￥99.
        if ("终身会员".equals(vipName)) {
            Log.d("sjysjy123", "VipData: " + item);
            helper.setText(R.id.tv_vip_name, "" + item.getProductName());
            helper.setText(R.id.tv_item_2, "" + item.getProductPrice());
            helper.setText(R.id.tv_price_old, "￥" + (int) item.getProductVrPrice());
        } else if ("月度会员".equals(vipName)) {
            helper.setText(R.id.tv_vip_name, "" + item.getProductName());
            helper.setText(R.id.tv_item_2, "" + item.getProductPrice());
            helper.setText(R.id.tv_price_old, "￥" + (int) item.getProductVrPrice());
        } else {
            helper.setText(R.id.tv_vip_name, "" + item.getProductName());
            helper.setText(R.id.tv_item_2, "" + item.getProductPrice());
            helper.setText(R.id.tv_price_old, "￥" + (int) item.getProductVrPrice());
        }

        // Colors are set in both branches so a recycled row never keeps the previous item's
        // selection colors. tv_item_1 is recolored here, although this method never sets its text.
        if (item.isCheck()) {
            linearLayout.setBackgroundResource(R.mipmap.vip_item_buy_select);
            helper.setTextColor(R.id.tv_vip_name, 0xffffffff);
            helper.setTextColor(R.id.tv_item_1, 0xffffffff);
            helper.setTextColor(R.id.tv_item_2, 0xffffffff);
            helper.setTextColor(R.id.tv_price_old, 0xffffffff);
        } else {
            linearLayout.setBackgroundResource(R.mipmap.vip_item_buy_no_select);
            helper.setTextColor(R.id.tv_vip_name, 0xff000000);
            helper.setTextColor(R.id.tv_item_1, 0xff000000);
            helper.setTextColor(R.id.tv_item_2, 0xff000000);
            helper.setTextColor(R.id.tv_price_old, 0xff000000);
        }
    }
}
