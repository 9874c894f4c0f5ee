/*
 * Chat list adapter: type 0 items use the outgoing bubble layout, type 1 items the incoming
 * one with the avatar on the left.
 */
package com.almelio.jkaojinl.adapter;

import com.almelio.jkaojinl.model.AiChatModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<AiChatModel, BaseViewHolder> {

    public ChatAdapter(List<AiChatModel> data) {
        super(data);
        addItemType(0, R.layout.item_chat_send);
        addItemType(1, R.layout.item_chat_receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiChatModel item) {
        helper.setText(R.id.tv_chat_msg, item.getContent());
        if (item.getItemType() == 1) {
            helper.setImageResource(R.id.iv_chat_avatar, item.getImageId());
        }
    }
}
