// Stand-in for the people library's owners list adapter: one text row per account.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

public final class AccountListAdapter extends BaseAdapter {
    private final Context context;
    private List<AccountOwner> accounts = new ArrayList<>();
    public OwnerImageLoader avatarLoader;
    public boolean showCheckmarks;
    boolean showAddAccount = true;
    /** The selected account, checked when showCheckmarks is set. */
    public AccountOwner selected;

    public AccountListAdapter(Context context, int rowLayout) {
        this.context = context;
    }

    public void setShowAddAccount(boolean show) {
        showAddAccount = show;
    }

    public void setAccounts(List<AccountOwner> accounts) {
        this.accounts = accounts == null ? new ArrayList<>() : accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public AccountOwner getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
            : (CheckedTextView) LayoutInflater.from(context).inflate(
                android.R.layout.simple_list_item_single_choice, parent, false);
        AccountOwner owner = getItem(position);
        row.setText(owner.getAccountName());
        row.setChecked(showCheckmarks && owner == selected);
        return row;
    }
}
