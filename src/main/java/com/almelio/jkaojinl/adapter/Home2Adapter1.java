/*
 * Picture tiles of the subject 2/3 home page, one image resource each, with its word in tile order.
 */
package com.almelio.jkaojinl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;

import java.util.List;

public class Home2Adapter1 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public Home2Adapter1(List<Integer> data) {
        super(R.layout.item_home2_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_home2_item, item);
        helper.setText(R.id.tv_home2_item, "图解" + "一二三四五六".charAt(getItemPosition(item)));
    }
}
