/*
 * One chat bubble: the text, the avatar resource (incoming only) and the item type,
 * 0 for an outgoing message and 1 for an incoming reply.
 */
package com.almelio.jkaojinl.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiChatModel implements MultiItemEntity {

    private int imageId;
    private String content;
    private int type;

    public AiChatModel(int imageId, String content, int type) {
        this.imageId = imageId;
        this.content = content;
        this.type = type;
    }

    public AiChatModel(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public int getImageId() {
        return imageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
