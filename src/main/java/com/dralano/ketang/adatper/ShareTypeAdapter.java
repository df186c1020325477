/*
 * Shows one share target per row, mapping the numeric type of each entry to an icon and a fixed
 * label.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ShareType;

import edu.dralano.ketang.R;

public class ShareTypeAdapter extends BaseQuickAdapter<ShareType, BaseViewHolder> {

    public ShareTypeAdapter() {
        super(R.layout.item_share_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareType item) {

        String name = "";
        int iconId = 0;

        // Types 1 to 6 each map to one icon and one label. Any other value falls to default,
        // leaving an empty label and resource id 0, so the row still binds but shows no name.
        switch (item.getType()) {
            case 1:
                iconId = R.mipmap.ic_share_friend;
                name = "好友";
                break;
            case 2:
                iconId = R.mipmap.ic_share_library;
                name = "资源库";
                break;
            case 3:
                iconId = R.mipmap.ic_share_island;
                name = "爱智慧岛";
                break;
            case 4:
                iconId = R.drawable.umeng_socialize_wechat;
                name = "微信好友";
                break;
            case 5:
                iconId = R.drawable.umeng_socialize_wxcircle;
                name = "微信朋友圈";
                break;
            case 6:
                iconId = R.drawable.umeng_socialize_qq;
                name = "QQ好友";
                break;
            default:
                break;
        }
        // Both setters run after the switch, so a recycled row is always overwritten, even for an
        // unknown type.
        helper.setText(R.id.tv_name, name);
        helper.setImageResource(R.id.iv_icon, iconId);
    }
}
