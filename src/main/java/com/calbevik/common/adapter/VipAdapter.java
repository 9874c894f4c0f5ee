/*
 * Binds each VipData item into R.layout.item_vip_layout for a BaseQuickAdapter list: the product
 * name goes to tv_vip_name, and the price gets a period suffix chosen by matching that name. The
 * item's isCheck flag then sets the row background and the text color of both labels.
 */
package com.calbevik.common.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {

    public VipAdapter(List<VipData> data) {
        super(R.layout.item_vip_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipData item) {
        // helper ：完成属性的控制（拿到item的布局）
        // item：拿到传递进来的数据源中的要显示的数据
        helper.setText(R.id.tv_vip_name, item.getProductName());

        LinearLayout linearLayout = helper.getView(R.id.ll_item_bg);

        // An exact name match picks the suffix. The lifetime name gives price + "/终身" and the
        // monthly name gives "/月". Any other name, including null, falls through to "/年". Only the
        // last two branches hide iv_xianshi.
        if ("终身会员".equals(item.getProductName())) {
            helper.setText(R.id.tv_price_day, item.getProductPrice() + "/终身");
        } else if ("月度会员".equals(item.getProductName())) {
            helper.setText(R.id.tv_price_day, item.getProductPrice() + "/月");
            helper.getView(R.id.iv_xianshi).setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_price_day, item.getProductPrice() + "/年");
            helper.getView(R.id.iv_xianshi).setVisibility(View.INVISIBLE);
        }
        // Checked rows use item_vip_normal_bg with opaque 0xffffc400 text, and unchecked rows use
        // item_vip_check_bg with 0xff232323. Both labels get a color on every bind, so a recycled
        // row never keeps the old colors.
        if (item.isCheck()) {
            linearLayout.setBackgroundResource(R.drawable.item_vip_normal_bg);
            helper.setTextColor(R.id.tv_price_day, 0xffffc400);
            helper.setTextColor(R.id.tv_vip_name, 0xffffc400);
        } else {
            linearLayout.setBackgroundResource(R.drawable.item_vip_check_bg);
            helper.setTextColor(R.id.tv_price_day, 0xff232323);
            helper.setTextColor(R.id.tv_vip_name, 0xff232323);
        }

    }

}
