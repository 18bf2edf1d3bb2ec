/*
 * Read-only list of coin assignments shown for confirmation: each row shows avatar, name, amount
 * and an optional remark. Rows are recycled through a holder kept in the view tag, and every
 * visible field is set again on each bind so a recycled row keeps nothing from its previous item.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoinConfirmAdapter extends BaseAdapter {
    private Context context;
    private List<TXAssignment> assignments = new ArrayList<TXAssignment>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public CoinConfirmAdapter(Context c) {
        this.context = c;
        inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context);
    }

    public List<TXAssignment> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<TXAssignment> assignments) {
        // Keeps the caller's list itself, not a copy; it must not be null, since getCount reads
        // its size.
        this.assignments = assignments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return assignments.size();
    }

    @Override
    public Object getItem(int position) {
        return assignments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfirmViewHolder holder;
        final TXAssignment assignment = assignments.get(position);

        // Any recycled row is reused here, with no user id check, since these rows hold no
        // watchers or editable fields.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.layout_assign_coin_confirm_listitem, null);
            holder = new ConfirmViewHolder(this);

            holder.avatarView = (ImageView)convertView.findViewById(R.id.headerImg);
            holder.nameView = (TextView)convertView.findViewById(R.id.assign_name);
            holder.remarkView = (TextView)convertView.findViewById(R.id.assign_remark);
            holder.amountView = (TextView)convertView.findViewById(R.id.assign_number);
            convertView.setTag(holder);
        } else {
            holder = (ConfirmViewHolder)convertView.getTag();
        }
        // -10000 marks the reimbursement entry
        if (assignment.getUserId() == -10000) {
            convertView.findViewById(R.id.space).setVisibility(View.VISIBLE);
            imageLoader.displayWithSize(holder.avatarView,
                    assignment.getThumbnailAvatarId(),
                    R.drawable.reimbursement_icon,
                    0, 0);
        } else {
            convertView.findViewById(R.id.space).setVisibility(View.GONE);
            imageLoader.displayWithSize(holder.avatarView,
                    assignment.getThumbnailAvatarId(),
                    R.drawable.contact_friend_default_icon,
                    0, 0);
        }
        holder.nameView.setText(assignment.getUserName());
        // An amount of 0 clears the amount text.
        if (assignment.getAmount() != 0) {
            holder.amountView.setText(String.valueOf(assignment.getAmount()));
        } else {
            // Setting empty text explicitly matters on a recycled row, which would otherwise keep
            // the old amount.
            holder.amountView.setText("");
        }
        // A null comment hides the remark line; an empty but non-null one still shows it, blank.
        if (assignment.getComment() != null) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(assignment.getComment());
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
