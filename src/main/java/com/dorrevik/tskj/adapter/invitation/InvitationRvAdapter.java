/*
 * Fills a RecyclerView with invitation entries. Each row shows the name, a fixed label, a coin
 * reward with a coin icon, and a round avatar. The adapter reads rows from a list that the caller
 * can replace with updateData, and treats a null list as empty. Rows have no click handling.
 * Avatars come from CommonImageLoader when a head image is present; otherwise the default head
 * image is used.
 */
package com.dorrevik.tskj.adapter.invitation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.CircleImageView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.InvitationInfo;
import com.dorrevik.tskj.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

public class InvitationRvAdapter extends RecyclerView.Adapter<InvitationRvAdapter.ViewHolder> {
    private List<InvitationInfo> invitationInfos;
    private Context mContext;

    public InvitationRvAdapter(Context context, List<InvitationInfo> invitationInfos) {
        this.invitationInfos = invitationInfos;
        mContext = context;
    }

    /**
     * Stores the list reference and rebinds all rows; null shows an empty list.
     */
    public void updateData(List<InvitationInfo> invitationInfos) {
        this.invitationInfos = invitationInfos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invitation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvitationInfo invitationInfo = invitationInfos.get(position);
        holder.tvName.setText(invitationInfo.name);
        // Every row gets the same fixed label text, whatever the entry holds.
        holder.tvOprate.setText("拆祝福奖励");

        //金额乘以10000后按金币数显示
        BigDecimal inviteBigDecimal = new BigDecimal(10000);
        BigDecimal moneyAmountDecimal = new BigDecimal(invitationInfo.money);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the drawable's bounds and shows nothing if they are empty.
        Drawable gameCoinDrawable = mContext.getResources().getDrawable(R.mipmap.icon_sign_coins);
        gameCoinDrawable.setBounds(0, 0, gameCoinDrawable.getMinimumWidth(), gameCoinDrawable.getMinimumHeight());
        holder.tvMoney.setCompoundDrawables(null, null, gameCoinDrawable, null);
        // Worked case: money 0.002 times 10000 is 20, passed as 20.0f to CalcUtils, shown with a
        // leading "+".
        holder.tvMoney.setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(moneyAmountDecimal.multiply(inviteBigDecimal).floatValue())).toString());
        //加载头像
        if (!TextUtils.isEmpty(invitationInfo.headImg)) {
            // The default head image is used both while loading and when loading fails, so a row
            // never shows an empty avatar.
            CommonImageLoader.getInstance().load(invitationInfo.headImg)
                    .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.civImg);
        } else {
            // For a null or empty head image the default is set directly, so a recycled row does
            // not keep the avatar from its previous entry.
            holder.civImg.setImageResource(R.mipmap.icon_defaut_head);
        }
    }

    @Override
    public int getItemCount() {
        return invitationInfos == null ? 0 : invitationInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvOprate;
        public TextView tvMoney;
        public CircleImageView civImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.layout_invitation_item_tv_name);
            tvOprate = itemView.findViewById(R.id.layout_invitation_item_tv_oprate);
            tvMoney = itemView.findViewById(R.id.layout_invitation_item_tv_money);
            civImg = itemView.findViewById(R.id.layout_invitation_item_civ_img);
        }
    }
}
