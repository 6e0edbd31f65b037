/*
 * Adapts a FormulaList to a ListView. The count and the items come straight from the list's
 * entries, and getView fills the platform two-line row with an entry's first string as the title
 * and its second as the detail.
 */
package formula;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows each formula of a FormulaList as a row: its name, and the formula below it.
 */
public class FormulaAdapter extends BaseAdapter {
    Context context;
    FormulaList list;

    public FormulaAdapter(Context context, FormulaList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return list.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since entries have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is kept and only its texts are replaced, so every row must use the same
        // two-line layout.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        String[] entry = list.entries.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entry[0]);
        ((TextView) row.findViewById(android.R.id.text2)).setText(entry[1]);
        return row;
    }
}
