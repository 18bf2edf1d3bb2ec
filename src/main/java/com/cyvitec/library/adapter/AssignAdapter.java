/*
 * Editable list of coin assignments: each row shows a person's avatar and name with remark and
 * amount fields, and amount edits are reported through text watchers to the AssignListener. A row
 * view is reused only when its holder was built for the same user id; otherwise a fresh row is
 * inflated. Watchers are kept in view tags so each bind can detach the previous ones before
 * filling in text.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AssignAdapter extends BaseAdapter {
    private Context context;
    private List<TXAssignment> assignments = new ArrayList<TXAssignment>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Read by the amount watcher on each change; when null, amount edits go unreported.
     */
    AssignListener listener;

    public AssignAdapter(Context c) {
        this.context = c;
        inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context);
    }

    public List<TXAssignment> getAssignments() {
        return assignments;
    }

    public void setListener(AssignListener listener) {
        this.listener = listener;
    }

    public void setAssignments(List<TXAssignment> assignments) {
        // Keeps the caller's list itself, not a copy, and it must not be null, since getCount
        // reads its size.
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
        AssignViewHolder holder;
        final TXAssignment assignment = assignments.get(position);

        // Reuse needs a matching user id, so one person's edit fields are never rebound to
        // another; a mismatch costs a fresh inflate.
        if (convertView != null &&
                ((AssignViewHolder)convertView.getTag()).userId == assignment.getUserId()) {
            holder = (AssignViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_assign_coin_listitem, null);
            holder = new AssignViewHolder(this);

            holder.avatarView = (ImageView)convertView.findViewById(R.id.headerImg);
            holder.nameView = (TextView)convertView.findViewById(R.id.assign_name);
            holder.remarkEdit = (EditText)convertView.findViewById(R.id.assign_remark_edit);
            holder.amountEdit = (EditText)convertView.findViewById(R.id.assign_number);
            holder.userId = assignment.getUserId();

            convertView.setTag(holder);
        }
        convertView.findViewById(R.id.assign_remark).setVisibility(View.GONE);
        convertView.findViewById(R.id.item_view).setBackgroundColor(Color.WHITE);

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
        holder.remarkEdit.setVisibility(View.VISIBLE);
        // Old watchers come off before any setText, so filling the fields does not report changes
        // to the previously bound item.
        TextWatcher oldRemarkWatcher = (TextWatcher)holder.remarkEdit.getTag(R.id.assign_remark_edit);
        if (oldRemarkWatcher != null) {
            holder.remarkEdit.removeTextChangedListener(oldRemarkWatcher);
        }
        TextWatcher oldAmountWatcher = (TextWatcher)holder.amountEdit.getTag(R.id.assign_number);
        if (oldAmountWatcher != null) {
            holder.amountEdit.removeTextChangedListener(oldAmountWatcher);
        }
        // The amount is set before the new watchers attach, so showing it is not reported back as
        // an edit.
        holder.amountEdit.setText(String.valueOf(assignment.getAmount()));
        TextWatcher remarkWatcher = new AssignRemarkWatcher(this, assignment);
        TextWatcher amountWatcher = new AssignAmountWatcher(this, assignment, holder);
        holder.remarkEdit.setTag(R.id.assign_remark_edit, remarkWatcher);
        holder.amountEdit.setTag(R.id.assign_number, amountWatcher);
        holder.remarkEdit.addTextChangedListener(remarkWatcher);
        holder.amountEdit.addTextChangedListener(amountWatcher);
        // The remark is set after its watcher attaches, so a non-null comment passes through the
        // remark watcher once; a null comment leaves the field's existing text.
        if (assignment.getComment() != null) {
            holder.remarkEdit.setText(assignment.getComment());
        }

        return convertView;
    }
}
