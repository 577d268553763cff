/*
 * Maps each tutorial row to the TutorialItem at the same index of the list it was given. That list
 * is held by reference and not copied. Item ids are simply positions. Recycled row views are
 * reused, so both the title and the read mark are written for every row.
 */
package bd.parvez.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bd.parvez.database.TutorialItem;

import java.util.ArrayList;

/**
 * Adapter over tutorial rows: the title, and a read mark shown only when the status is "read".
 */
public class CustomList extends BaseAdapter {
    private Context context;
    private ArrayList<TutorialItem> arrayList;

    public CustomList(Context context, ArrayList<TutorialItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so an id does not follow its item if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when there is no recycled one. A reused row still carries the
        // old title and mark until they are overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_list, viewGroup, false);
        }
        TextView title = view.findViewById(R.id.tv_list_title);
        TextView read = view.findViewById(R.id.tv_list_read);

        title.setText(arrayList.get(i).getTitle());
        // Calling equals on the literal makes a null status count as unread. GONE, rather than
        // INVISIBLE, also frees the mark's space.
        read.setVisibility("read".equals(arrayList.get(i).getStatus()) ? View.VISIBLE : View.GONE);
        return view;
    }
}
