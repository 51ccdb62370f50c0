/*
 * Lists technicians, showing each one's round photo, name and service count. A single adapter-wide
 * work flag controls the tv_work label on every row.
 */
package com.norreno.store.ui.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.TechnicianInfoEntity;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;

/**
 * 职责: 服务师列表
 */
public class TechnicianManagementAdapter extends BaseQuickAdapter<TechnicianInfoEntity, BaseViewHolder> {
    /**
     * Applies to all rows alike: tv_work is shown when this is false. A change shows only when
     * rows are bound again.
     */
    private boolean work;

    public boolean isWork() {
        return work;
    }

    public void setWork(boolean work) {
        this.work = work;
    }

    public TechnicianManagementAdapter() {
        super(R.layout.item_technician_management);
    }

    @Override
    protected void convert(BaseViewHolder helper, TechnicianInfoEntity item) {
        ShowImageUtils.showImageViewToCircle(mContext, new CircleDrawable(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.icon_technician_default_avatar)), item.getPhoto(), (ImageView) helper.getView(R.id.img_avatar));
        helper.setText(R.id.name, item.getName());
        // The count is followed by the 次 unit; for example, 12 is shown as "12次".
        helper.setText(R.id.service_count, item.getNum()+"次");
        // setVisible hides with INVISIBLE, so the label keeps its space when work is true.
        helper.setVisible(R.id.tv_work, !isWork());
    }
}
